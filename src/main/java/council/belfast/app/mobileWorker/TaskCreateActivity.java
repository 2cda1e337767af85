/*
 * Hosts the create and edit screens reached from a tab; the TYPE_OF_FORM extra picks which
 * fragment fills the content view. Type 7 finds a stored form and category by id, then either
 * reopens the saved survey values or falls back to a blank category form. Type 1 shows a category
 * form directly, and type 3 shows an AddNoteFragment. Types 2, 4, 5, 6 and 8 show the mobile
 * worker create form. Form definitions are loaded from ObjectStore by form id, and the chosen
 * category and form ids are written to the default shared preferences before a blank form is
 * shown.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import council.belfast.app.R;
import council.belfast.app.database.DbQueries;
import council.belfast.app.fragments.AddNoteFragment;
import council.belfast.app.fragments.CategoryReportFragment;
import council.belfast.app.fragments.FormFragment;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskCreateActivity extends FragmentActivity {
	/**
	 * Mode codes compared with the TYPE_OF_FORM extra. The default 0, used when the extra is
	 * missing, matches none of them and leaves the content view empty.
	 */
	public static int TYPE_FORM=1;
	public static int TYPE_TASK=2;
	public static int TYPE_CATEGORY=3;
	public static int TYPE_TASK_FORM=4;
	public static int TYPE_TASK_EDIT=8;
	public static int TYPE_SERVICE = 5;
	public static int TYPE_CASE = 6;
	public static int TYPE_TASK_FORM_ID = 7;
	/**
	 * Mode read in onCreate. It is also passed to FormFragment and decides the TYPE argument.
	 */
	private int typeOfForm;
	Tab tab;
	String tabBgColor;
	String tabTextColor;
	private CATEGORY category;
	private FORMS forms;
	SharedPreferences preferences;
	private int taskId;
	private int categoryType;
	/**
	 * Read from TASK_FORM_ID and handed to the category form fragment by showCategoryForm.
	 */
	private String taskFormId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_create);	
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Intent intent = getIntent();
		typeOfForm = intent.getIntExtra("TYPE_OF_FORM", 0);
		tabBgColor = intent.getStringExtra("TAB_BG_COLOR");
		tabTextColor = intent.getStringExtra("TAB_TXT_COLOR");
		// tab is dereferenced for its colours in openTaskForm and showCategoryForm, so callers
		// that reach those paths must supply the TAB extra.
		tab = (Tab) intent.getSerializableExtra("TAB");
		
		// Missing int extras default to 0, so a missing TASK_ID gives task id 0 and a missing
		// CATEGORY_TYPE gives category type 0.
		taskId= intent.getIntExtra("TASK_ID",0);
		taskFormId = intent.getStringExtra("TASK_FORM_ID");
		categoryType= intent.getIntExtra("CATEGORY_TYPE", 0);
		Logger.logError(getClass(), "Selected Task ID:"+taskId);
		// This check stands apart from the chain below. Type 7 matches none of those branches, so
		// only openTaskForm runs for it.
		if(typeOfForm==TYPE_TASK_FORM_ID){
			String task_formId = intent.getStringExtra("TASK_FORM_ID");
			String form_id = intent.getStringExtra("FORM_ID");
			String category_id = intent.getStringExtra("CAT_ID");
			openTaskForm(task_formId, form_id, category_id);
		}
		if(typeOfForm == TYPE_FORM){
			forms = (FORMS) intent.getSerializableExtra("FORM");
			category = (CATEGORY) intent.getSerializableExtra("CATEGORY");
			showCategoryForm();
		}
		else if(typeOfForm == TYPE_CATEGORY){
			// The category type is passed as text, so 2 becomes "2".
			showCategoryList(categoryType+"");
		}
		else if(typeOfForm == TYPE_TASK || typeOfForm == TYPE_TASK_FORM
				||typeOfForm == TYPE_CASE||typeOfForm == TYPE_SERVICE||typeOfForm == TYPE_TASK_EDIT){
			showMobileWorkerCreate();
		}
	}

	/**
	 * Looks up the form by formId in the stored Forms_Categories, then the category by categoryId
	 * within it. A null taskFormId or a missing category shows nothing. If saved survey values
	 * exist, a CategoryReportFragment is prefilled with them. Otherwise the form and category are
	 * adopted and showCategoryForm builds a blank form.
	 */
	private void openTaskForm(String taskFormId, String formId, String categoryId) {
		CATEGORY selectedCat = null;
		FORMS selectedForm = null;
		Logger.logError(getClass(), "taskFOrmID:"+taskFormId);
		Logger.logError(getClass(), "form_id:"+formId);
		Logger.logError(getClass(), "category_id:"+categoryId);
		if(taskFormId!=null){
			Forms_Categories formCategoriesRetreived = (Forms_Categories) ObjectStore.load(Forms_Categories.class.getSimpleName(), this, null);
			// The outer loop keeps scanning after a form matches; the inner break only ends the
			// category search within that form.
			for(int i=0;i<formCategoriesRetreived.getFORMS().size();i++){
				if(formCategoriesRetreived.getFORMS().get(i).getF_ID().equalsIgnoreCase(formId)){
					selectedForm = formCategoriesRetreived.getFORMS().get(i);
					for(int j=0;j<formCategoriesRetreived.getFORMS().get(i).getCATEGORIES().size();j++){
						if(formCategoriesRetreived.getFORMS().get(i).getCATEGORIES().get(j).getC_ID().equalsIgnoreCase(categoryId)){
							selectedCat = formCategoriesRetreived.getFORMS().get(i).getCATEGORIES().get(j);
							Logger.logError(getClass(), "Pages size:"+selectedCat.getPAGES().size());
							break;
						}
					}

				}
			}
		}

		if(selectedCat!=null){
			// Saved survey data is stored per user: the key is the class name followed by an
			// underscore and the user id.
			SurveyFormsData data = (SurveyFormsData) ObjectStore.load(SurveyFormsData.class.getSimpleName(), this, "_" + AppUtils.getUserId(this));
			
			// Saved values of this task form, if any were stored before
			HashMap<String, String> formValues = new HashMap<String, String>();
			HashMap<String, String> savedDetails = null;
			if(data != null){
				ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = data.getListofSavedSurveyformDetails(); 
				for(int i=0;i<listofSavedSurveyformDetails.size();i++){
					Logger.logError(getClass(), "P_TASK_FORM_ID:" + listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID"));
					// Entries without P_TASK_FORM_ID are skipped, and the first entry whose id
					// equals taskFormId, ignoring case, is used.
					if(listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID")!=null &&
							listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID").equalsIgnoreCase(taskFormId)){
						Logger.logError(getClass(), "Survey form data of task id "+taskFormId+"is retrieved");
						savedDetails = listofSavedSurveyformDetails.get(i);
						Logger.logError(getClass(), "savedDetails:"+savedDetails);
						formValues = savedDetails;
						break;
					}
				}
			}
			// A saved entry that is empty counts as no saved data and falls through to a blank
			// form.
			if(formValues.size()>0){
				// The category shown comes from the full form definition stored under the form id,
				// matched by category id.
				ROOT_COMPONENT root_comp = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), this, "_" + selectedForm.getF_ID());
				CATEGORY mRetCategory = null;
				for (int i=0;i<root_comp.getFORMS().getCATEGORIES().size();i++) {
					if (selectedCat.getC_ID().equalsIgnoreCase(root_comp.getFORMS().getCATEGORIES().get(i).getC_ID())) {
						mRetCategory = root_comp.getFORMS().getCATEGORIES().get(i);
						break;
					}
				}
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				CategoryReportFragment listingFrag = new CategoryReportFragment();
				listingFrag.setCategory(mRetCategory);
				listingFrag.setDraftValues(formValues);
				// The prefilled fragment also gets the task form id and task id, tying its values
				// to this task.
				listingFrag.setTaskFormId(taskFormId);
				listingFrag.setTaskId(taskId);
				listingFrag.setTabColors(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
				transaction.add(R.id.content_view, listingFrag);
				transaction.commit();
			}else{
				forms = selectedForm;
				category = selectedCat;
				showCategoryForm();
			}


		}
	}

	/**
	 * Finds the current category by id in the stored definition of the current form. With no
	 * category or no match, nothing is shown. Otherwise the category id, category name and form id
	 * go to shared preferences, and a blank CategoryReportFragment replaces the content view.
	 */
	private void showCategoryForm() {
		ROOT_COMPONENT root_comp = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), this, "_" + forms.getF_ID());
		CATEGORY mRetCategory = null;
		for (int i=0;i<root_comp.getFORMS().getCATEGORIES().size();i++) {
			if (category!=null && category.getC_ID().equalsIgnoreCase(root_comp.getFORMS().getCATEGORIES().get(i).getC_ID())) {
				mRetCategory = root_comp.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}
		if(mRetCategory!=null){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("category_id", mRetCategory.getC_ID());
			editor.putString("category_name", mRetCategory.getC_NAME());
			editor.putString("form_id", forms.getF_ID());
			// commit writes synchronously, so the values are stored before the fragment is
			// created.
			editor.commit();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			CategoryReportFragment formFragment = new CategoryReportFragment();
			formFragment.setCategory(mRetCategory);
			formFragment.setTabColors(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
			// Draft values are set to null and task form mode is off. taskFormId stays null on the
			// type 1 path, which does not pass it.
			formFragment.setDraftValues((HashMap<String, String>)null);
			formFragment.setTaskFormMode(false);
			formFragment.setTaskId(taskId);
			formFragment.setTaskFormId(taskFormId);
			formFragment.setFormName(forms.getF_NAME());
			transaction.replace(R.id.content_view, formFragment );
			transaction.commit();
		}
	}

	/**
	 * Shows an AddNoteFragment set up with the task id, 0 and the category type as text.
	 */
	private void showCategoryList(String type){
		FragmentTransaction f = getSupportFragmentManager().beginTransaction();
		Fragment frag = Fragment.instantiate(this, AddNoteFragment.class.getName());
		((AddNoteFragment) frag).setIds(taskId,0,type);
		f.replace(R.id.content_view, frag);
		f.commit();
	}

	/**
	 * Loads the mobile worker form named by the client configuration and picks its category coded
	 * MW_TASK_CREATE. Without such a category, the preference writes below throw. The category and
	 * form ids are then saved, and a FormFragment for that form replaces the content view.
	 */
	private void showMobileWorkerCreate(){
		String MWFormId = AppUtils.getClient(this).getForms().getMOBILE_WORKER_FORMS();
		ROOT_COMPONENT root_comp = (ROOT_COMPONENT) ObjectStore.load(
				ROOT_COMPONENT.class.getSimpleName(), this, "_" + MWFormId);
		Logger.logError(getClass(), ""+root_comp.getFORMS().getCATEGORIES().size());
		CATEGORY mRetCategory = null;
		for (int i=0;i<root_comp.getFORMS().getCATEGORIES().size();i++) {
			Logger.logError(getClass(), ""+root_comp.getFORMS().getCATEGORIES().get(i).getC_CODE());
			if (root_comp.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_TASK_CREATE")) {
				mRetCategory = root_comp.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("category_id", mRetCategory.getC_ID());
		editor.putString("category_name", mRetCategory.getC_NAME());
		editor.putString("form_id", MWFormId);
		editor.commit();
		{
			FragmentTransaction f = getSupportFragmentManager().beginTransaction();
			FormFragment mFragment = new FormFragment();
			mFragment.setFormName("MW_TASK_CREATE");
			mFragment.setMode(typeOfForm);
			mFragment.setTab(tab);
			Bundle bundle = new Bundle();
			// TYPE follows the mode: types 4, 6 and 8 map to DbQueries.serviceRequestType, type 5
			// to assetType and type 2 to taskType.
			if(typeOfForm == TYPE_TASK_FORM || typeOfForm == TYPE_CASE||typeOfForm ==TYPE_TASK_EDIT)
				bundle.putInt("TYPE", DbQueries.serviceRequestType);
			else if(typeOfForm == TYPE_SERVICE)
				bundle.putInt("TYPE", DbQueries.assetType);
			else if(typeOfForm == TYPE_TASK)
				bundle.putInt("TYPE", DbQueries.taskType);
			// TYPE_PK carries the task id, which is 0 when TASK_ID was not supplied.
			bundle.putInt("TYPE_PK", taskId);
			mFragment.setArguments(bundle);
			f.replace(R.id.content_view, mFragment);
			f.commit();
		}

	}
}
