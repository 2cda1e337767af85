/*
 * Builds the page view for a category and, for SETTINGS, wraps it in a pull-to-refresh layout
 * whose gesture starts an upload-then-update chain. RefreshListener picks either UsageStatsTask,
 * which posts tap history and then always starts ZipUpdateTask, or ZipUpdateTask directly; the zip
 * result dialog may restart MainActivity. onResume and onStop bracket a usage interval logged
 * against the tab matched in onCreateView. The helper listeners and tasks read the activity,
 * refreshLayout and textMessages fields, so onAttach and onCreateView must have run first.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.SplashScreenActivity;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.WS_PARAMS;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one category. A CATEGORY from the constructor is rendered directly. Otherwise the bundle
 * from getArguments() supplies F_ID and C_CODE: SETTINGS is rendered here with pull-to-refresh, and any other
 * code hands over to CategoryReportFragment.
 */
public class CategoryFragment extends Fragment implements FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener 
{
	/**
	 * Set by the two-argument constructor or looked up by C_CODE in onCreateView; while it is
	 * null, onCreateView works from the bundle arguments.
	 */
	private CATEGORY category;
	/**
	 * Host activity cast in onAttach; the listener classes and both tasks read it, so they depend
	 * on the fragment being attached.
	 */
	FragmentActivity activity;
	
	/**
	 * The context argument is not kept; a non-null category sends onCreateView down the
	 * direct-render branch.
	 */
	public CategoryFragment(Context context, CATEGORY category)
	{
		this.category = category;
	}
	
	/**
	 * Leaves category null, so rendering relies on the F_ID and C_CODE arguments.
	 */
	public CategoryFragment()
	{
		
	}
	
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		this.activity = (FragmentActivity)activity;
	}

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);



	}

	/**
	 * Tab matched by C_CODE in onCreateView; its TAB_ID becomes type_pk in the usage record
	 * written by onStop.
	 */
	private Tab currentTab;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A new FormFieldFragment builds the page views, and the map passed to createPageView
		// starts empty.
		FormFieldFragment form = new FormFieldFragment(activity, new CategoryFragment());
		View pageView = null;
	
		// Recreated on every view creation; SETTINGS wraps its page in it, while the report
		// hand-off and the missing-category cases return it empty.
		refreshLayout = new SwipeRefreshLayout(activity);
		refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
		
		textMessages = AppUtils.getTextMessages(activity);

		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		
		
		HashMap<String, String> map = new HashMap<String, String>();

		// The login dialog appears only when IS_LOGIN_REQUIRED is "1" (any case) and PrefStore
		// reports user id 0; its listener only dismisses, and the view below is built either way.
		Bundle args = getArguments();
		if(args != null)
		{
			if(args.getString("IS_LOGIN_REQUIRED") != null)
			{
				String isLoginRequired = args.getString("IS_LOGIN_REQUIRED");
				if(isLoginRequired != null && !isLoginRequired.isEmpty())
				{
					if(isLoginRequired.equalsIgnoreCase("1"))
					{
						if(PrefStore.getUserId(activity) == 0)
						{
							TEXT_MESSAGES textMessages = MCSApplication.textMessages;
							DialogHelper helper = new DialogHelper(activity);
							helper.showDialog(textMessages.getMESSAGES_VIEW_TITLE(), textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(), loginRequiredListener);
						}
					}
				}
			}
		}

		
		if(category 	== null 
			&& getArguments()	!= null	)
		{
			Bundle bundle 	= getArguments();
			final String formId		= bundle.getString("F_ID");
			final String c_code	= bundle.getString("C_CODE");
			
			// Only SETTINGS is drawn in this fragment; any other code replaces it with
			// CategoryReportFragment further down.
			if(c_code.equalsIgnoreCase("SETTINGS"))
			{
				String tabBgColor 		= null;
				String fonttabTxtColor 	= null;
				String iconUrl		= null;
				
				Tabs tabs = MCSApplication.tabs;
				
				// The first tab with a matching C_CODE wins. With no match, colours and icon stay
				// null and currentTab stays unset, so onStop() logs without type_pk.
				for(int i =0;i<tabs.getTABS().size();i++){
					if( tabs.getTABS().get(i).getC_CODE() != null &&
							tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase("SETTINGS")){
						tabBgColor 		= tabs.getTABS().get(i).getTAB_BG_COLOR();
						fonttabTxtColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
						iconUrl			= tabs.getTABS().get(i).getHOME_ICON_URL();
						currentTab		= tabs.getTABS().get(i);
						break;
					}
				}
				
				// The stored ROOT_COMPONENT is keyed by form id with a leading underscore, so F_ID
				// "7" loads the entry saved under "_7".
				rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_"+formId);
				
				for(int i=0;i<rootComponent.getFORMS().getCATEGORIES().size();i++)
				{
					if(rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase(c_code))
					{
						category = rootComponent.getFORMS().getCATEGORIES().get(i);
						break;
					}
				}
				
				// With no SETTINGS category in the form, nothing is returned here and control
				// falls through to the final return of the empty refreshLayout.
				if(category != null)
				{
					// Each iteration overwrites pageView, so createPageView runs for every page
					// but only the last page's view is wrapped.
					for(int j=0;j<category.getPAGES().size();j++)
					{
						pageView = form.createPageView(category.getPAGES().get(j), category.getPAGES().get(j).getP_NAME(), map, tabBgColor, fonttabTxtColor, iconUrl);
					}
					
					return setupRefresh(pageView);
				}
			}
			else
			{
				String tabBgColor 		= null;
				String fonttabTxtColor 	= null;
				String iconUrl		= null;
				
				Tabs tabs = MCSApplication.tabs;
				
				// Unlike the SETTINGS lookup, the tab must match both C_CODE and F_ID, and the
				// text colour comes from TAB_TEXT_COLOR instead of HEADER_FONT_IMAGE_COLOR.
				for(int i =0;i<tabs.getTABS().size();i++){
					if(	tabs.getTABS().get(i).getC_CODE() != null &&
							tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase(c_code) && 
								tabs.getTABS().get(i).getF_ID() != null &&
									tabs.getTABS().get(i).getF_ID().equalsIgnoreCase(formId)
								){
						tabBgColor 		= tabs.getTABS().get(i).getTAB_BG_COLOR();
						fonttabTxtColor = tabs.getTABS().get(i).getTAB_TEXT_COLOR();
						iconUrl			= tabs.getTABS().get(i).getHOME_ICON_URL();
						currentTab		= tabs.getTABS().get(i);
						break;
					}
				}
				
				rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_"+formId);
				
				for(int i=0;i<rootComponent.getFORMS().getCATEGORIES().size();i++)
				{
					if(rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase(c_code))
					{
						category = rootComponent.getFORMS().getCATEGORIES().get(i);
						break;
					}
				}
				
				if(category == null)
				{
					return refreshLayout;
				}
				
				{
					// Saves the chosen category and form to default shared preferences; commit()
					// writes synchronously before the report fragment is shown.
					SharedPreferences.Editor edit = prefs.edit();
					Logger.logError(getClass(), "Category ID--------------->"+c_code+"");
					Logger.logError(getClass(), "form id------------>"+formId);
					edit.putString("category_id", category.getC_ID());
					edit.putString("category_name", category.getC_NAME());
					edit.putString("form_id", formId);
					edit.commit();
				}
				
					// Puts CategoryReportFragment in realtabcontent on the back stack, so Back returns
					// here. This path then returns the empty refreshLayout.
					final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
					CategoryReportFragment itemRepository = new CategoryReportFragment();
					itemRepository.setCategory(category);
					itemRepository.setTabColors(tabBgColor, fonttabTxtColor);
					
					transaction.replace(R.id.realtabcontent, (Fragment)itemRepository);
					transaction.addToBackStack(null);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					transaction.commit();
			}
		}
		else
		{
			// The category field keeps what the first pass looked up, so when Back returns from
			// CategoryReportFragment the view is rebuilt here rather than handed over again.
			if(category == null)
			{
				return refreshLayout;
			}
			String tabBgColor 		= null;
			String fonttabTxtColor 	= null;
			String iconUrl		= null;
			Tabs tabs = MCSApplication.tabs;
			
			for(int i =0;i<tabs.getTABS().size();i++){
				if( tabs.getTABS().get(i).getC_CODE() != null &&
						tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase(category.getC_CODE())){
					tabBgColor 		= tabs.getTABS().get(i).getTAB_BG_COLOR();
					fonttabTxtColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
					iconUrl			= tabs.getTABS().get(i).getHOME_ICON_URL();
					currentTab		= tabs.getTABS().get(i);
					break;
				}
			}

			
			for(int j=0;j<category.getPAGES().size();j++)
			{
				pageView = form.createPageView(category.getPAGES().get(j), category.getPAGES().get(j).getP_NAME(), map, tabBgColor, fonttabTxtColor, iconUrl);
			}
			
			// Only SETTINGS gets pull-to-refresh; other categories return the bare page view,
			// which stays null when the category has no pages.
			if(category.getC_CODE() != null && category.getC_CODE().equalsIgnoreCase("SETTINGS"))
			{
				return setupRefresh(pageView);
			}
			else return pageView;
		}
		return refreshLayout;
	}
	
	
	/**
	 * Connects the refresh gesture to RefreshListener and adds the page as the layout's child;
	 * onCreateView calls it at most once on each new refreshLayout.
	 */
	private SwipeRefreshLayout setupRefresh(View pageView)
	{
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		
		refreshLayout.addView(pageView);
		return refreshLayout;
	}



	SwipeRefreshLayout refreshLayout;
	TEXT_MESSAGES textMessages;

	private SharedPreferences prefs;
	/**
	 * The listeners get this fragment from the field initialisers and read activity and
	 * textMessages only when clicked.
	 */
	DialogInterface.OnClickListener mainActivityListener = new ExitToMainListener(this);

	/**
	 * Zero until onResume runs; onStop takes active_time as the current time minus this value.
	 */
	private long resumeTime;
	@Override
	public void onResume() {
		super.onResume();
		// Start of the usage interval that onStop() closes.
		resumeTime 		= System.currentTimeMillis();
	}
	@Override
	public void onStop() {
		super.onStop();

		// One TAB usage row per stop: a resume at 1000 ms and a stop near 4500 ms give start_ts
		// 1000, active_time about 3500 and end_ts about 4500.
		ContentValues cv 	= new ContentValues();
		cv.put("active_time", (System.currentTimeMillis() - resumeTime));
		cv.put("end_ts", 	System.currentTimeMillis());
		cv.put("start_ts", 	resumeTime);
		cv.put("type", 		"TAB");

		if(currentTab != null)
		{
			cv.put("type_pk", currentTab.getTAB_ID());
		}
		AppUtils.logUsage(activity, cv);
	}
	
	@Override
	public void onItemPicked(AdapterView<?> parent, View view, int position,long row_id) 
	{	
	}

	@Override
	public void onButtonClicked(View view) {
		// Only ParamButton views with B_CODE exactly TWEET_ABOUT_US are handled, and only by
		// logging; the comparison is case-sensitive, unlike the C_CODE checks.
		if(view instanceof ParamButton){
			ParamButton btn = (ParamButton)view;
			if(btn != null && btn.getB_CODE().equals("TWEET_ABOUT_US")){
				Logger.logError(getClass(), "Share button clicked");
			}
		}
	}

	
	/**
	 * Number of stored tap-history rows; RefreshListener uploads usage stats before the zip check
	 * only when this is above zero.
	 */
	final int getItemCount()
	{
		int listSize = SplashScreenActivity.queryTapHistory(activity).getCount();
		return listSize;
	}
	
	/**
	 * First stage of the refresh chain: a wait dialog, an upload of tap history and usage
	 * parameters, then the zip update task.
	 */
	class UsageStatsTask extends AsyncTask<Void, Void, Boolean>
	{
		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_PLEASE_WAIT());
		}

		protected Boolean doInBackground(Void...params)
		{
			try
			{
				WebServiceClient client = new WebServiceClient(activity);
				WS_PARAMS wsParams = new WS_PARAMS();
				
				wsParams.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
				// APP_VERSION is parsed as a float and reformatted through AppUtils.decimalFormat
				// before it becomes a Double.
				wsParams.setP_APP_VERSION(Double.valueOf(AppUtils.decimalFormat.format(Float.parseFloat(MCSApplication.currentClient.getAPP_VERSION()))));
				wsParams.setP_CLIENT_ID(AppUtils.getClientId(activity));
				wsParams.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
				wsParams.setP_WS_NAME("iUsageStats");
				wsParams.setP_TAP_HISTORY(SplashScreenActivity.loadTapHistory(activity));
				
				if(AppConfig.appId != 0)
				{
					wsParams.setP_APP_ID(AppConfig.appId);
				}
				
				Type typeOfSrc 	= new WsParamsTypeToken(this).getType();
		        Gson gson 		= new Gson();
		        String json 	= gson.toJson(wsParams, typeOfSrc);
		        
		        // Client keys are synced when none are stored, before the request is encrypted and
		        // posted.
		        if(!AppUtils.hasStoredKeys(activity))
		        {
		        	AppUtils.syncClientInfo(activity);
		        }
		        
		        JSONObject jSONObject = client.postForJson(AppUtils.encryptRequest(activity, json));
		        
		        Logger.logError(getClass(), "=======json response======"+jSONObject);
		        
		        // Only P_RESULT 1 clears the local usage logs and returns true; any other value
		        // returns false, and a null response, a missing P_RESULT or a JSONException
		        // returns true without clearing.
		        if(jSONObject != null && jSONObject.has("P_RESULT"))
		        {
		        	int result = jSONObject.getInt("P_RESULT");
		        	if(result == 1)
		        	{
						AppUtils.clearUsageLogs(activity);
		        		return true;
		        	}
		        	else return false;
		        }
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			return true;
		}
		
		/**
		 * Dismisses the wait dialog and starts ZipUpdateTask whatever the result, so the zip check
		 * follows every upload attempt.
		 */
		protected void finishSending(Boolean result)
		{
			super.onPostExecute(result);
			if(progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			new ZipUpdateTask().execute();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			finishSending(result);
		};
	}
	
	/**
	 * Second stage: syncs the client zip in the background and reports through a dialog whether an
	 * update was applied.
	 */
	class ZipUpdateTask extends AsyncTask<Void,Void,Boolean>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		protected Boolean doInBackground(Void... params)
		{
			CLIENT client = AppUtils.getClient(activity);
			return AppUtils.syncClientZip(client, activity, false);
		}
		protected void showUpdateResult(Boolean isZipUpdated)
		{
			super.onPostExecute(isZipUpdated);
			// Stops the refresh spinner before either dialog appears.
			refreshLayout.setRefreshing(false);
			DialogHelper helper = new DialogHelper(activity);

			TEXT_MESSAGES textMessages = AppUtils.getTextMessages(activity);
			CLIENT client = AppUtils.getClient(activity);
			if(isZipUpdated)
			{
				if(textMessages != null)
				{
					String alertBody = textMessages.getZIP_UPDATE_ALERT_BODY();
					// The template is cut at its first '#' and the version appended, so
					// APP_VERSION "2.1" and ZIP_VERSION "5" give the suffix "2.1.5".
					alertBody = alertBody.substring(0, alertBody.indexOf("#"));
					alertBody = alertBody + client.getAPP_VERSION()+"."+client.getZIP_VERSION();
					
					// Confirming this dialog restarts MainActivity through ExitToMainListener.
					helper.showDialog(textMessages.getCOMMON_MESSAGE(), alertBody, textMessages.getOK_BUTTON(), mainActivityListener);
				}
			}
			else
			{
				// Built the same way, but the version suffix is empty when no client is stored,
				// and the dialog's listener only dismisses it.
				String alertBody = textMessages.getZIP_NO_UPDATE_ALERT_BODY();
				alertBody = alertBody.substring(0, alertBody.indexOf("#"));
				alertBody = alertBody + (client != null ? client.getAPP_VERSION()+"."+client.getZIP_VERSION() : "");
				
				helper.showDialog(textMessages.getCOMMON_MESSAGE(), alertBody, textMessages.getOK_BUTTON(), noUpdateListener);
			}
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			showUpdateResult(result);
		}
	}
	DialogInterface.OnClickListener noUpdateListener = new NoUpdateDismissListener(this);
	private ROOT_COMPONENT rootComponent;
	
	
	/**
	 * OK and Cancel dialog labelled from textMessages; RefreshListener uses it for the no-network
	 * prompt.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				  alertDialog.setTitle(title);
				  alertDialog.setMessage(message);
				  alertDialog.setPositiveButton(textMessages.getOK_BUTTON(), positiveListener);
				  alertDialog.setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeListener);
					  alertDialog.show();
	}
	DialogInterface.OnClickListener loginRequiredListener = new LoginRequiredDismissListener(this);
}
