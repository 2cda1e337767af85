/*
 * Lets the user pick a form and then one of its categories, each from a list dialog, before
 * creating a task. The form list comes from cached Forms_Categories, keeping only forms of type
 * "2". The category dialog opens only once the forms field is non-null. Done launches
 * TaskCreateActivity for a result, either with the chosen form and category or as a case,
 * depending on TYPE_OF_FORM. Whatever comes back closes this screen with RESULT_OK.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.constants.Constants;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public class CreateTaskFormFragmentActivity extends FragmentActivity implements View.OnClickListener{

	Button doneButton;
	Tab tab;
	/**
	 * Defaults to 0 when the intent has no TASK_ID, and is forwarded unchanged to
	 * TaskCreateActivity.
	 */
	int taskId;
	private TEXT_MESSAGES textMessages;
	/**
	 * Chooses the branch in submit(); when it equals neither TYPE_FORM nor TYPE_CASE, pressing
	 * Done does nothing.
	 */
	private int taskFormType;
	EditText formEditText,categoryEditText;
	FORMS forms;
	CATEGORY category;
	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_select_layout);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		tab = (Tab) getIntent().getSerializableExtra("TAB");
		taskId = getIntent().getIntExtra("TASK_ID", 0);
		taskFormType = getIntent().getIntExtra("TYPE_OF_FORM", 0);
		textMessages=MCSApplication.textMessages;
		
		
		TextView title= (TextView)findViewById(R.id.title);		
		Button submit= (Button)findViewById(R.id.done_btn);
		TextView formTitle= (TextView)findViewById(R.id.form_title);
		TextView categoryTitle= (TextView)findViewById(R.id.Category_title);
		// The layout's own text is replaced only when the message is non-null and non-empty.
		if(textMessages.getFORM()!=null && !(textMessages.getFORM()).isEmpty())
		{
			title.setText(textMessages.getFORM());
			formTitle.setText(textMessages.getFORM());
		}
		if(textMessages.getPROGRESS_CATEGORY()!=null && !(textMessages.getPROGRESS_CATEGORY()).isEmpty())
		{
			categoryTitle.setText(textMessages.getPROGRESS_CATEGORY());
		}
		
		formEditText=(EditText)findViewById(R.id.et_form);
		categoryEditText=(EditText)findViewById(R.id.et_category);
		
		formEditText.setHint(textMessages.getNULL_LOV());
		categoryEditText.setHint(textMessages.getNULL_LOV());
		
		doneButton = (Button) findViewById(R.id.done_btn);
		doneButton.setText(textMessages.getDONE_BUTTON());
		
		// Non-focusable fields never raise the keyboard, so a tap reaches onClick and opens the
		// matching dialog.
		formEditText.setFocusable(false);
		categoryEditText.setFocusable(false);
		
		formEditText.setOnClickListener(this);
		categoryEditText.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.done_btn:
			submit();
			break;
		case R.id.et_form:
			showFormDialog(formEditText);
			break;
		case R.id.et_category:
			// Tapping the category field before any form is set is ignored, because the dialog
			// builds its rows from forms.
			if(forms!=null)
				showCategoryDialog(categoryEditText);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes and every result code, including a cancel, end here the same way:
		// this screen finishes reporting RESULT_OK.
		setResult(Activity.RESULT_OK);
		finish();
	}

	private void submit() {
		// The form branch forwards forms and category, which may still be null if nothing was
		// chosen. The case branch sends no form and sets CATEGORY_TYPE to REQUEST_CASE.
		if (taskFormType == TaskCreateActivity.TYPE_FORM) {
			Intent intent = new Intent(this, TaskCreateActivity.class);
			intent.putExtra("TAB", tab);
			intent.putExtra("TYPE_OF_FORM",  TaskCreateActivity.TYPE_FORM);
			intent.putExtra("TASK_ID", taskId);
			intent.putExtra("FORM", forms);
			intent.putExtra("CATEGORY", category);
			startActivityForResult(intent, Constants.REQUEST_FORM);
		}
		
		else if (taskFormType == TaskCreateActivity.TYPE_CASE){
			Intent intent = new Intent(this, TaskCreateActivity.class);
			intent.putExtra("TAB", tab);
			intent.putExtra("TYPE_OF_FORM",  TaskCreateActivity.TYPE_CASE);
			intent.putExtra("CATEGORY_TYPE",  Constants.REQUEST_CASE);
			intent.putExtra("TASK_ID", taskId);
			startActivityForResult(intent,Constants.REQUEST_CASE);
		}
	}
	
	private void showCategoryDialog(EditText editText) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle("Select");
		ListView view = (ListView) dialog.findViewById(R.id.listview);
		EditText searchEditText = (EditText) dialog.findViewById(R.id.et_hint);
		searchEditText.setVisibility(View.GONE);
		// Labels are built in the same order as forms.getCATEGORIES(), so a list position is also
		// an index into that list.
		int length = forms.getCATEGORIES().size();
		String spinnerList[] = new String[length];
		Logger.logError(getClass(), "Size:" + spinnerList.length);
		for (int i = 0; i < length; i++) {
			Logger.logError(getClass(), "" + forms.getCATEGORIES().get(i).getC_NAME());
			spinnerList[i] = forms.getCATEGORIES().get(i).getC_NAME();
		}
		if (spinnerList.length == 1) {
			view.setSelection(0);
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, spinnerList);
		view.setAdapter(arrayAdapter);
		view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The listener gets this activity and the dialog, so it can act on the screen and close
		// the dialog.
		view.setOnItemClickListener(new CategorySelectListener(this,dialog));
		dialog.show();
	}
	
	private void showFormDialog(final EditText editText) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle("Select");
		ListView view = (ListView) dialog.findViewById(R.id.listview);
		EditText searchEditText = (EditText) dialog.findViewById(R.id.et_hint);
		searchEditText.setVisibility(View.GONE);
		// Loaded with a null key suffix. If nothing is stored or the list is empty, no dialog
		// appears.
		Forms_Categories loggedForm = (Forms_Categories) ObjectStore.load(Forms_Categories.class.getSimpleName(), this,null);
		if (loggedForm != null && (loggedForm == null || loggedForm.getFORMS().size() != 0)) {
			Forms_Categories forms_categories=new Forms_Categories();
			ArrayList<FORMS> forms_list=new ArrayList<FORMS>();
			for (int i = 0; i < loggedForm.getFORMS().size(); i++) {
				// Forms whose F_FORM_TYPE is null or anything other than "2" (ignoring case) are
				// dropped.
				if (loggedForm.getFORMS().get(i).getF_FORM_TYPE()!=null &&loggedForm.getFORMS().get(i).getF_FORM_TYPE().equalsIgnoreCase("2")) {
					forms_list.add(loggedForm.getFORMS().get(i));
				}
			}
			// The listener receives this filtered wrapper, so list positions index into it and not
			// into loggedForm. For example, with stored types "1", "2" and "2", two names are
			// shown and position 0 is the second stored form.
			forms_categories.setFORMS(forms_list);
			
			int length = forms_categories.getFORMS().size();
			String spinnerList[] = new String[length];
			Logger.logError(getClass(), "Size:" + spinnerList.length);
			for (int i = 0; i < length; i++) {
				Logger.logError(getClass(), "" + forms_categories.getFORMS().get(i).getF_NAME());
				spinnerList[i] = forms_categories.getFORMS().get(i).getF_NAME();
			}
			if (spinnerList.length == 1) {
				view.setSelection(0);
			}
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, spinnerList);
			view.setAdapter(arrayAdapter);
			view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			view.setOnItemClickListener(new FormSelectListener(this, forms_categories,dialog));
			dialog.show();
		}
	}

}
