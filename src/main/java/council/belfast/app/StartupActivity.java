/*
 * Decides which screen opens first when the app starts. If the stored flag asks for it, the user's
 * language is chosen: a dialog is shown when the client lists several languages, and a single
 * language is saved directly. LoadSettingsTask then reads that language's client parameters and
 * text messages from files off the UI thread, and copies the colour values into MCSApplication's
 * static fields. Afterwards, and also when no language choice is needed, the app routes the same
 * way: with no stored guest or user id the features list opens, otherwise the role id is aligned
 * with the role name and MainActivity starts. This activity then finishes.
 */
package council.belfast.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.config.AppConstants;
import council.belfast.app.fragments.ClientParamsLoader;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import java.util.HashMap;
import java.util.Map;

public class StartupActivity extends BaseActivity {

	Context context;
	/**
	 * Index into languageCodes of the preselected language. It is set in showLanguageDialog; in
	 * the single-language path it stays 0, which matches the only filled slot.
	 */
	int		selectedLanguageIndex = 0;
	AlertDialog dialog;
	private CLIENT client;
	private ClientParamsLoader paramsLoader;
	private Map<String, String> settingsMap;
	TEXT_MESSAGES textMessages;
	private String[] languageNames;
	String[] languageCodes;
	private Tabs	tabs			= null;
	DialogInterface.OnClickListener clickListener = new LanguageDialogOkListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		client = AppUtils.getClient(this);
		SharedPreferences myPref = PreferenceManager
		.getDefaultSharedPreferences(this);
		int guestUserId = PrefStore.getGuestUserId(StartupActivity.this);
		int userId = PrefStore.getUserId(StartupActivity.this);
		// Defaults to true, so a first launch with no stored value goes through language
		// selection. The single-language branch stores false, so later launches skip it.
		boolean showLangDialog = myPref.getBoolean("show_lang_dialog", true);
		paramsLoader = new ClientParamsLoader(context);
		settingsMap = new HashMap<String, String>();
		// Text messages stored under the key "TEXT_MESSAGES" supply the dialog labels and the
		// progress message. They are published to MCSApplication until LoadSettingsTask replaces
		// them with the chosen language's set.
		textMessages = (TEXT_MESSAGES) ObjectStore.load(TEXT_MESSAGES.class.getSimpleName(), this,null);
		MCSApplication.textMessages=textMessages;
		// Both arrays are sized to the language count. In the single-language branch only
		// languageCodes[0] is filled and languageNames stays unfilled.
		languageNames = new String[client.getLANGUAGES().size()];
		languageCodes = new String[client.getLANGUAGES().size()];
		if (showLangDialog) 
		{
			if(languageNames.length>1){
				showLanguageDialog();
			}
			else{
				// Single language: store it directly without showing the dialog
				languageCodes[0] = client.getLANGUAGES().get(0).getLANG_CODE();
		    	SharedPreferences.Editor languagePref = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
		    	languagePref.putString("Language_code", languageCodes[0]);
				languagePref.putBoolean("show_lang_dialog", false);
				// commit writes synchronously, so the false flag is stored before the task starts.
				languagePref.commit();
		    	new LoadSettingsTask().execute();
			}
		}
		else{
			// Both ids are 0 when neither a guest nor a user id is stored, and that case goes to
			// the features list instead of MainActivity.
			if(guestUserId == 0 && userId == 0)
			{
				openFeatures();
			}
			else
			{
				String roleId=AppUtils.getUserRoleId(StartupActivity.this);
				
				// Aligns the role id with the role name, which is compared ignoring case. For
				// example, role "citizen" with stored id "" becomes "2", and a council role whose
				// id is not "2" becomes "1". A citizen holding "1" or a council user holding "2"
				// is left unchanged.
				if(!roleId.equals("1") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("CITIZEN"))
				{
					SharedPreferences.Editor editor = myPref.edit();
					editor.putString("pref_user_role_id", "2");
					editor.commit();
				}
				else if(!roleId.equals("2") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("COUNCIL"))
				{
					SharedPreferences.Editor editor = myPref.edit();
					editor.putString("pref_user_role_id", "1");
					editor.commit();
				}				
				Intent intent = new Intent(context, MainActivity.class);				
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				// Finishing removes this activity, so Back from MainActivity does not return here.
				finish();
			}			
		}		
	}
	
	
	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground loads the files off
	 * it, and onPostExecute dismisses the dialog and routes to the next screen.
	 */
	class LoadSettingsTask extends AsyncTask<Void, Void, Void>{

		ProgressDialog progressDialog;

		

		@Override
		protected Void doInBackground(Void... params) {
			// Always yields null; the loaded values travel through MCSApplication's static fields,
			// not through the result.
			return loadClientParams(params);
		}

		/**
		 * Called once the background activity has completed
		 * 
		 * @param result
		 */
		@Override
		protected void onPostExecute(Void result) {
			applyLoadedSettings(result);
		}

		/**
		 * Reads the client params and text messages for the current language
		 * and applies the configured colours.
		 * 
		 * @param params
		 * @return null
		 */
		protected Void loadClientParams(Void... params) {
			Logger.logError(getClass(), "-------------Default language--------"+languageCodes[selectedLanguageIndex]);
			String languageCode=AppUtils.getLanguageCode(context);
			// Builds the per-language folder, lowercasing the code: a code "EN" gives appFilesDir
			// + "/" + hashKeyP + "/en/". The code comes from AppUtils.getLanguageCode, not from
			// the array entry logged above.
			String filepath = AppUtils.getAppFilesDir(context) + "/"+ AppConstants.hashKeyP+"/"+languageCode.toLowerCase()+"/";
			Logger.logError(getClass(), "-----filepath-----"+filepath);
			try {
				CLIENT_PARAMS client_PARAMS = paramsLoader.loadClientParams(filepath);
				TEXT_MESSAGES languageMessages= paramsLoader.loadTextMessages(filepath);
				// Replaces the messages loaded in onCreate with the set for the selected language.
				MCSApplication.textMessages=languageMessages;
				if(client_PARAMS.getFONT_COLOUR()!=null && client_PARAMS.getFONT_COLOUR().getVALUE()!=null && !client_PARAMS.getFONT_COLOUR().getVALUE().equals("")){
					MCSApplication.fontColour=client_PARAMS.getFONT_COLOUR().getVALUE();
				}
				// Unlike the other colours, the background is copied whenever its value is
				// non-null, even when it is empty.
				if(client_PARAMS.getBACKGROUND_COLOUR()!=null && client_PARAMS.getBACKGROUND_COLOUR().getVALUE()!=null)
					MCSApplication.backgroundColour=client_PARAMS.getBACKGROUND_COLOUR().getVALUE();
				if(client_PARAMS.getIOS_APP_THEME()!=null && client_PARAMS.getIOS_APP_THEME().getVALUE()!=null && !client_PARAMS.getIOS_APP_THEME().getVALUE().equals("")){
					MCSApplication.themeColour=client_PARAMS.getIOS_APP_THEME().getVALUE();
					Logger.logError(getClass(), "===MCSApplication.APP_THEME_COLOR==="+client_PARAMS.getIOS_APP_THEME().getVALUE());
				}
				if(client_PARAMS.getTAB_SELECT_BACKGROUND()!=null && client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE()!=null && !client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE().equals("")){
					Logger.logError(getClass(), "client_PARAMS.getTAB_SELECT_BACKGROUND()---->"+client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE());
					MCSApplication.tabSelectBackgroundColour=client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE();
				}
				if(client_PARAMS.getTAB_SELECT_FONT()!=null && client_PARAMS.getTAB_SELECT_FONT().getVALUE()!=null && !client_PARAMS.getTAB_SELECT_FONT().getVALUE().equalsIgnoreCase(""))
					MCSApplication.tabSelectFontColour=client_PARAMS.getTAB_SELECT_FONT().getVALUE();
				if(client_PARAMS.getTITLE_FONT_COLOR()!=null && client_PARAMS.getTITLE_FONT_COLOR().getVALUE()!=null && !client_PARAMS.getTITLE_FONT_COLOR().getVALUE().equalsIgnoreCase(""))
					MCSApplication.titleFontColour=client_PARAMS.getTITLE_FONT_COLOR().getVALUE();
				
				} catch (Exception e) {
					// Any failure here leaves the earlier MCSApplication values in place.
					// onPostExecute still runs and routes on.
					e.printStackTrace();
				}
			return null;
		}

		@Override
		    protected void onPreExecute() {
					// The message comes from the text messages loaded in onCreate, because the
					// language-specific set is not loaded yet.
					progressDialog = progressDialog.show(
							StartupActivity.this, "", 
							textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
		    	
		        super.onPreExecute();
		    }
		
		    protected void applyLoadedSettings(Void result) {
		    	// Dismisses only a dialog that exists and is still showing.
		    	if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(StartupActivity.this);
				int guestUserId = PrefStore.getGuestUserId(StartupActivity.this);
				int userId = PrefStore.getUserId(StartupActivity.this);
				if(guestUserId == 0 && userId == 0)
				{
					openFeatures();
				}
				else
				{
					String roleId = AppUtils.getUserRoleId(StartupActivity.this);
					// Uses the same role alignment as onCreate, applied once the settings load has
					// finished.
					if(!roleId.equals("1") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("CITIZEN"))
					{
						SharedPreferences.Editor editor = myPref.edit();
						editor.putString("pref_user_role_id", "2");
						editor.commit();
					}
					else if(!roleId.equals("2") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("COUNCIL"))
					{
						SharedPreferences.Editor editor = myPref.edit();
						editor.putString("pref_user_role_id", "1");
						editor.commit();
					}
					Intent intent = new Intent(context, MainActivity.class);				
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
				}
		    }

	}

	
	/**
	 * Shows a dialog for selecting the app language.
	 * Only used when more than one language is available.
	 */
	private void showLanguageDialog() {
		// Multiple Language selection case
		for (int i = 0; i < languageNames.length; i++) {
			// Fills names and codes in list order, so position i in the list view maps to
			// languageCodes[i].
			languageNames[i] = client.getLANGUAGES()
					.get(i).getLANG_NAME();
			languageCodes[i] = client.getLANGUAGES()
					.get(i).getLANG_CODE();
			// Preselects the client's default language, compared ignoring case. With codes
			// ["en","ga"] and CL_LANG_CODE "GA", the index becomes 1; with no match it stays 0.
			if (languageCodes[i].toString().equalsIgnoreCase(client.getCL_LANG_CODE())) {
				selectedLanguageIndex = i;
			}
		}
		final Dialog language_dialog = new Dialog(this);
		language_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		language_dialog.setContentView(R.layout.lang_select_layout);
		// Neither Back nor an outside touch closes the dialog, so it is left through the done
		// button.
		language_dialog.setCancelable(false);
		language_dialog.setCanceledOnTouchOutside(false);
		TextView title_label = (TextView) language_dialog.findViewById(R.id.title);
		
		final Button done = (Button) language_dialog.findViewById(R.id.done);
		final ListView languageList = (ListView) language_dialog.findViewById(R.id.lang_list);
		// Applies the title colour to the title and the button only when it is not white. The
		// value is whatever MCSApplication holds at this point, since this path has not run
		// LoadSettingsTask yet.
		if(!MCSApplication.titleFontColour.equalsIgnoreCase("#FFFFFF")){
			title_label.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
			done.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
		}
		title_label.setText(textMessages.getLAN_HEADER_TEXT());
		done.setText(textMessages.getDONE_BUTTON());
		// A resource id of 0 removes the button's background drawable.
		done.setBackgroundResource(0);
		done.setOnClickListener(new LanguageConfirmListener(this,language_dialog));

		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
				languageNames);
		Logger.logError(getClass(), "Selection:"+selectedLanguageIndex);
		languageList.setAdapter(languageAdapter);
		// The single-choice row layout shows a radio mark, and the preselected language starts
		// checked.
		languageList.setItemChecked(selectedLanguageIndex, true);
		languageList.setOnItemClickListener(new LanguageItemClickListener(this,title_label,done));
		language_dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}
	/**
	 * Used when no guest or user id is stored. Finishing keeps this activity out of the back
	 * stack.
	 */
	private void openFeatures() {
		Intent intent = new Intent(context, FeaturesListActivity.class);
		startActivity(intent);
		finish();
	}
}
