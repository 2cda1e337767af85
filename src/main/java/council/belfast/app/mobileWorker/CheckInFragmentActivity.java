/*
 * Loads a cached form definition for the client's mobile worker form and looks for its category
 * coded MW_FILTER_DATA. When that category is found, its id, its name and the form id go into the
 * default shared preferences. A FormFragment set to the MW_LONE_WORKER form is then placed in the
 * content view, carrying the type values taken from the launching intent. If no category matches,
 * the screen stays empty.
 */
package council.belfast.app.mobileWorker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.fragments.FormFragment;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class CheckInFragmentActivity extends FragmentActivity {

	/**
	 * Read from the intent and only passed on to the fragment as P_TYPE.
	 */
	private int pType;
	
	String tabBgColor;
	String tabTextColor;

	Tab tab;
	private TEXT_MESSAGES textMessages;
	SharedPreferences preferences;
	private String typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_visioin);

		textMessages=MCSApplication.textMessages;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The launching intent must carry extras, because getExtras() is dereferenced straight
		// away for every key.
		tabBgColor = getIntent().getExtras().getString("TAB_BG_COLOR");
		tabTextColor = getIntent().getExtras().getString("TAB_TXT_COLOR");
		tab = (Tab) getIntent().getExtras().getSerializable("TAB");
		pType = getIntent().getExtras().getInt("P_TYPE");
		// The fallback is the same key's value, so an absent TYPE_ID yields null.
		typeId = getIntent().getExtras().getString("TYPE_ID",getIntent().getExtras().getString("TYPE_ID"));

		Logger.logError(getClass(), "BAckground color:" +tabBgColor);
		Logger.logError(getClass(), "Text Color:" + tabTextColor);
		
		// Runs on every onCreate, so a recreated activity reloads the form and replaces the
		// fragment again.
		loadLoneWorkerForm();
	}

	private void loadLoneWorkerForm() {
		CATEGORY filterCategory = null;
		String formId = AppUtils.getClient(this).getForms().getMOBILE_WORKER_FORMS();
		// The definition is cached under the key suffix "_" plus formId, and it must exist because
		// the next line dereferences it.
		ROOT_COMPONENT component=(ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(),this,"_"+formId);
		Logger.logError(getClass(), ""+component.getFORMS().getCATEGORIES().size());
		// Linear scan in which the first category whose code matches MW_FILTER_DATA, ignoring
		// case, wins.
		for (int i = 0; i < component.getFORMS().getCATEGORIES().size(); i++) {
			Logger.logError(getClass(), ""+component.getFORMS().getCATEGORIES().get(i).getC_CODE());
			if(component.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_FILTER_DATA")){
				filterCategory = component.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}
		if(filterCategory!=null){
			// commit() writes synchronously, so the three values are stored before the fragment
			// transaction starts.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("category_id", filterCategory.getC_ID());
			editor.putString("category_name", filterCategory.getC_NAME());
			editor.putString("form_id", formId);
			editor.commit();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			FormFragment newFrag = new FormFragment();
            newFrag.setFormName("MW_LONE_WORKER");
			newFrag.setTab(tab);
			Bundle bundle=new Bundle();
			bundle.putInt("P_TYPE", pType);
			bundle.putString("TYPE_ID", typeId);
			newFrag.setArguments(bundle);
            // replace() removes any fragment already in content_view before adding the new one.
            ft.replace(R.id.content_view, newFrag);
            ft.commit();

		}
	}

}
