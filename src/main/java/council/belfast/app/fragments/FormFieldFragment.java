package council.belfast.app.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import council.belfast.app.CustomEditText;
import council.belfast.app.ItemSpinner;
import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.R;
import council.belfast.app.forms.InputType;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LANGUAGE;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FormFieldFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Context context;
	TEXT_MESSAGES textMessages;
	ButtonClickListener buttonListener;
	OnItemPickedListener listener;
	ArrayAdapter<String> adapter;
	String[] categoryNames;
	String[] categoryCodes;
	String selectedName;
	String selectedCode;
	String selectedId;
	String[] optionNames;
	private ClientParamsLoader formDataLoader;
	private String[] fieldNames;
	String[] fieldValues;
	String currentValue = "";
	String defaultCategoryId = "";
	private CLIENT client;

	LookupValues lookupValues;
	private int selectedIndex;
	COUNCILS council = null;
	BoundedDatePickerDialog helper;

	private Map<String, String> answers = new HashMap<String, String>();

	public abstract class EditTextWatcher implements TextWatcher {
		private CustomEditText editText;

		public EditTextWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		@Override
		public final void afterTextChanged(Editable editTextValue) {
			// The text is read from the field, not from the Editable argument. The before and on
			// callbacks are final and empty, so subclasses only hear about the finished value.
			String editTextString = editText.getText().toString();
			onTextValueChanged(editText, editTextString);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public abstract void onTextValueChanged(CustomEditText field,
				String newValue);
	}

	public abstract class DrawableTouchListener implements View.OnTouchListener {
		private int touchSlop = 10;
		Drawable drawable;

		/**
		 * getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
		 * drawable. If there is none, drawable stays null and onTouch never reports a touch.
		 */
		public DrawableTouchListener(TextView targetTextView) {
			// Get the compound drawables of the TextView
			Drawable[] compoundDrawables = targetTextView
					.getCompoundDrawables();
			if (compoundDrawables != null && compoundDrawables.length == 4) {
				// Look for drawables on the right side of the TextView
				this.drawable = compoundDrawables[2];
			}
		}

		public abstract boolean onDrawableTouched(MotionEvent e);

		@Override
		public boolean onTouch(View v, MotionEvent e) {
			// Only ACTION_DOWN is checked. Every other action returns false so the view still
			// handles it normally.
			if (e.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
				int touchX = (int) e.getX(); // where the user touched, relative
											 // to the View
				int touchY = (int) e.getY();

				Rect bounds = drawable.getBounds();

				// The hit box reaches two drawable widths left of the view's right edge, plus the
				// slop on each side. With right 500, width 40, slop 10 and right padding 20, x
				// must lie between 410 and 490.
				if ((touchX >= ((v.getRight() - bounds.width()
								* 2 - this.touchSlop)) && touchX <= ((v
								.getRight() - v.getPaddingRight()) + this.touchSlop))
						&& touchY >= v.getPaddingTop() - this.touchSlop
						&& touchY <= (v.getHeight() - v.getPaddingBottom())
								+ this.touchSlop)
					return onDrawableTouched(e);
			}
			return false;
		}
	}


	class LanguageUpdateTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			return clearCaches(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			restartApp(result);
		}

		protected Void clearCaches(Void... params) {
			AppRefresher.refresh(context);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog is shown on the UI thread before the cache refresh starts on the
			// worker thread.
			progressDialog = ProgressDialog.show(context, "",
					textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}

		/**
		 * The dialog is dismissed before MainActivity is started again with the clear flags.
		 */
		protected void restartApp(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Intent intent = new Intent(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}

	}

	private ArrayList<ITEM> loadLookupItems(CustomEditText lookup, String val) {
		ArrayList<ITEM> items=new ArrayList<>();
		Logger.logError(this.getClass(),"===page id=="+ lookup.getPAGE_ID());
		Logger.logError(this.getClass(),"===code=="+ lookup.getI_CODE());
		Logger.logError(this.getClass(),"===value===="+ val);

		//first determine the lookupid
		String lookupCodeId=getLookupCode(lookup.getI_ID(),val);
		Logger.logError(this.getClass(), "Selected lookup code id is--->" + lookupCodeId);

		ArrayList<ITEM> itemt_items=new ArrayList<>();
		// A value with no matching lookup code gives an empty list, not null. Only items that pass
		// AppUtils.filterItems are returned.
		if(lookupCodeId!=null){
			itemt_items.addAll(ItemRepository.findPageItems(val, lookupCodeId, lookup.getPAGE_ID()));
			items.addAll(AppUtils.filterItems(itemt_items,context));
		}
		return items;
	}

	/**
	 * For example, 30 px at a scaled density of 1.5 gives 20 sp. A null px throws when it is
	 * unboxed.
	 */
	public float convertPixelsToSp(Context context, Float px){
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		float sp = px / scaledDensity;
		return sp;
	}

	private Spinner createLanguageSpinner(ITEM item) {
		Spinner spinner = new Spinner(context);
		formDataLoader = new ClientParamsLoader(context);
		fieldNames = new String[client.getLANGUAGES().size()];
		fieldValues = new String[client.getLANGUAGES().size()];

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// fieldNames and fieldValues are parallel by index. If no code matches the current
		// language, selectedIndex keeps its previous value, and if several match, the last one
		// wins.
		for (int i = 0; i < fieldNames.length; i++) {
			fieldNames[i] = ((LANGUAGE) client.getLANGUAGES().get(i)).getLANG_NAME();
			fieldValues[i] = ((LANGUAGE) client.getLANGUAGES().get(i)).getLANG_CODE();
			if(fieldValues[i].toString().equalsIgnoreCase(AppUtils.getLanguageCode(context)))
			{
				Logger.logError(this.getClass(), "mSelected indexxxxxxxxxx---->"+fieldValues[i]);
				selectedIndex = i;
			}
		}

		ArrayAdapter testAdapter = new ArrayAdapter(context,
				android.R.layout.simple_spinner_item, fieldNames);
		testAdapter.setDropDownViewResource(R.layout.spinner_textview);

		spinner.setAdapter(testAdapter);
		spinner.setSelection(selectedIndex);
		spinner.setOnItemSelectedListener(new LanguageSelectListener(this,prefs));

		return spinner;

	}



	private Spinner createLookupSpinner(ITEM item) {
		ItemSpinner spinner = new ItemSpinner(context);
		spinner.setI_CODE(item.getI_CODE());
		spinner.setP_ID(item.getP_ID());
		spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		spinner.setI_NAME(item.getI_NAME());
		spinner.setI_ID(item.getI_ID());

		// Without lookup values the spinner comes back with no adapter and no listener.
		if(lookupValues!=null){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			spinner.setOnItemSelectedListener(new LookupSelectListener(this,prefs));
			// Slot 0 holds the placeholder, so the array is one longer than the message list. For
			// example, 3 messages give 4 entries, with codes at indexes 1 to 3 and optionCodes[0]
			// left null.
			String[] lookups = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];

			String[] optionCodes=new String[lookups.length];

			for (int j = 0; j < lookups.length; j++) {
				if(j==0){
					Logger.logError(this.getClass(),"--Place Holder for Spinner---"+textMessages.getNULL_LOV());
					if(item.getI_PLACEHOLDER()!=null){
						lookups[j]=item.getI_PLACEHOLDER();
					}else {
						lookups[j] = textMessages.getNULL_LOV();
					}
				}else {
					lookups[j] = lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(j - 1).getVALUE();
					optionCodes[j] = lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(j - 1).getCODE();


					// These setters are called once per entry. After the loop the spinner holds
					// the values of the last message only.
					spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(j - 1).getVALUE());
					spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(j - 1).getCODE());
					spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(j - 1).getCODE());

				}

				Logger.logError(this.getClass(), "===lookups[i]===" + lookups[j]);
			}
			if(lookups.length>0) {
				LookupArrayAdapter testAdapter = new LookupArrayAdapter(context,
						android.R.layout.simple_spinner_item, lookups);
				testAdapter.setDropDownViewResource(R.layout.spinner_textview);
				spinner.setAdapter(testAdapter);
				// The stored preference value is matched against the option codes, with "10" as
				// the default when nothing is stored. The null code at index 0 never matches.
				String value = prefs.getString("No of messages to be displayed", "10");
				if (!value.equals("")) {
					// Falls back to the first entry when no code matches
					int selection = 0;
					for (int index = 0; index < optionCodes.length; index++) {
						if (value.equalsIgnoreCase(optionCodes[index])) {
							selection = index;
							break;
						}
					}
					spinner.setSelection(selection);
				}
			}

		}
		return spinner;

	}

	// Returns android.text.InputType flag combinations for the field type label
	private int getInputType(String type) {

		// Each value is an input class plus its variation bits. 33 is text (1) with the email
		// variation (32), 129 is text with the password variation (128), and 8194 is number (2)
		// with the decimal flag (8192). 3 is the phone class and 4 is datetime. A null type throws
		// here, before any label is compared.
		if (type.equalsIgnoreCase(InputType.STRING.getLabel())) {
			return 1;
		}

		if (type.equalsIgnoreCase(InputType.EMAIL.getLabel())) {
			return 33;
		}

		if (type.equalsIgnoreCase(InputType.PASSWORD.getLabel())) {
			return 129;
		}

		if (type.equalsIgnoreCase(InputType.PHONE.getLabel())) {
			return 3;
		}

		if (type.equalsIgnoreCase(InputType.NUMBER.getLabel())) {
			return 8194;
		}

		if (type.equalsIgnoreCase(InputType.DATE.getLabel())) {
			return 4;
		}

		// An unmatched label gives 0, which is TYPE_NULL, so the field gets no input class.
		return 0;
	}

	public interface ButtonClickListener {
		public void onButtonClicked(View v);
	}

	public interface OnItemPickedListener {
		public void onItemPicked(AdapterView<?> parentView,
				View selectedItemView, int position, long id);
	}

	@Override
	public void onClick(View arg0) {
		Logger.logError(FormFieldFragment.class,"on clicked*");
		buttonListener.onButtonClicked(arg0);
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Logger.logError(FormFieldFragment.class,"onItemSelected called***"+arg2);
		listener.onItemPicked(arg0, arg1, arg2, arg3);

	}



	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	private void showLookupDialog(View view){
		AppUtils.hideKeyboard(context, view);
		final CustomEditText sender=(CustomEditText)view;
		Logger.logError(this.getClass(), "---------Selected Item code------" + sender.getI_CODE());

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.list_search_layout);
		ListView listView = (ListView) dialog.findViewById(R.id.listview);
		final EditText hintEditText = (EditText) dialog.findViewById(R.id.et_hint);
		final TextView titleText = (TextView) dialog.findViewById(R.id.dialog_title);
		titleText.setText(sender.getI_NAME());
		titleText.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
		titleText.setVisibility(View.VISIBLE);


		hintEditText.addTextChangedListener(new HintTextWatcher(this));
		// Order matters here. A field with its own lookup list takes this path before any
		// code-based branch is checked.
		if (sender.getI_LOOKUPS_LIST() != null
				&& sender.getI_LOOKUPS_LIST().size() > 0) {
			// The child branch does not show the dialog here. Each call also adds one more
			// ParentItemWatcher to the field.
			if (sender.getI_PARENT_ITEM_ID() != null && !sender.getI_PARENT_ITEM_ID().isEmpty()) {
				Logger.logError(this.getClass(), "Parent ID:" + sender.getI_PARENT_ITEM_ID());
				showChildLookupList(sender,listView,dialog);
				sender.addTextChangedListener(new ParentItemWatcher(this,sender));
			}else {
				showLookupList(sender,listView,dialog);
				dialog.setCancelable(true);
				dialog.show();
			}

		}
		else if (sender.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {

			showCountryList(sender,listView,dialog);
			dialog.setCancelable(true);
			dialog.show();

		} else if (sender.getI_CODE().equalsIgnoreCase("REGION_ID")) {
			showRegionList(sender,listView,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else  if(sender.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
			showCouncilList(sender,listView,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(sender.getI_KEYBOARD_TYPE()!=null&&sender.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")){
			populateTaskTypes(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(sender.getI_KEYBOARD_TYPE()!=null&&sender.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
			populatePriorities(sender,listView,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(sender.getI_KEYBOARD_TYPE()!=null&&sender.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
			populateStatuses(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equalsIgnoreCase("FORM")){
			populateForms(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equals("CATEGORY")){
			populateFormCategories(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")){
			setupRadiusUnitList(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equalsIgnoreCase("PER_COMPLETE")){
			setupTaskProgressList(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equalsIgnoreCase("PROD_CATEGORY")){
			setupProductCategoryList(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equalsIgnoreCase("PROD_SUB_CATEGORY")){
			setupSubCategoryList(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if(sender.getI_CODE()!=null&&sender.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")){
			populateProductSubCategories(sender, listView, dialog);
			dialog.setCancelable(true);
			dialog.show();

		}
	}

	private void setupRadiusUnitList(CustomEditText id,ListView list,Dialog dialog){
		Logger.logError(this.getClass(), "lov_values---->" + lookupValues);
		// lookupValues must already be loaded. If the list is empty, the ListView gets no adapter
		// and no click listener.
		String[] lookups = new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];

		for (int j = 0; j < lookups.length; j++) {
			lookups[j] = lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(j).getVALUE();
		}
		if (lookups.length > 0) {
			Logger.logError(this.getClass(), "category size>>>>" + lookups.length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lookups);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new RadiusUnitClickListener(this,id,dialog));
		}
	}


	private void setupTaskProgressList(CustomEditText id,ListView list,Dialog dialog){
		Logger.logError(this.getClass(), "lov_values---->" + lookupValues);
		String[] lookups = new String[lookupValues.getLOV_VALUES().getTASK_PROGRESS().size()];

		for (int j = 0; j < lookups.length; j++) {
			lookups[j] = lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(j).getVALUE();
		}
		if (lookups.length > 0) {
			Logger.logError(this.getClass(), "category size>>>>" + lookups.length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lookups);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(adapter);
			// The labels are handed to the click listener so it can resolve a clicked position to
			// its value.
			list.setOnItemClickListener(new TaskProgressClickListener(this,id,lookups,dialog));
		}
	}

	private void setupProductCategoryList(CustomEditText id,ListView list,Dialog dialog){
		// This expects product categories to be present in the ObjectStore, since the size is read
		// straight away.
		PRODUCT_CATEGORIES p=(PRODUCT_CATEGORIES)ObjectStore.load(PRODUCT_CATEGORIES.class.getSimpleName(),context,null);
		Logger.logError(this.getClass(), "lov_values---->" + p.getPROD_CATEGORIES().size());
		String[] lookups = new String[p.getPROD_CATEGORIES().size()];

		for (int j = 0; j < lookups.length; j++) {
			lookups[j] = p.getPROD_CATEGORIES().get(j).getC_NAME();
		}
		if (lookups.length > 0) {
			Logger.logError(this.getClass(), "category size>>>>" + lookups.length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lookups);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new ProductCategoryClickListener(this,id,dialog));
		}
	}

	private void setupSubCategoryList(CustomEditText id,ListView list,Dialog dialog){
		// Sub-categories depend on the PROD_CATEGORY field in the same form. If that field is
		// missing or empty, the list is left unset.
		View v=findFieldByCode(id, "PROD_CATEGORY");
		CustomEditText categoryField=new CustomEditText(context);

		if(v instanceof CustomEditText){
			categoryField=(CustomEditText)v;
			if(categoryField.getText()!=null&&!categoryField.getText().toString().equals("")){
				PRODUCT_CATEGORIES p=(PRODUCT_CATEGORIES)ObjectStore.load(PRODUCT_CATEGORIES.class.getSimpleName(),context,null);
				// Category names are compared ignoring case, and the loop does not stop at a
				// match. If two categories share a name, the later one's adapter replaces the
				// earlier one.
				for(int k=0;k<p.getPROD_CATEGORIES().size();k++) {
					if(p.getPROD_CATEGORIES().get(k).getC_NAME().equalsIgnoreCase(categoryField.getText().toString())) {
						Logger.logError(this.getClass(), "lov_values---->" + p.getPROD_CATEGORIES().get(k).getSUB_CATEGORIES().size());
						String[] lookups = new String[p.getPROD_CATEGORIES().get(k).getSUB_CATEGORIES().size()];

						for (int j = 0; j < lookups.length; j++) {
							lookups[j] = p.getPROD_CATEGORIES().get(k).getSUB_CATEGORIES().get(j).getSC_NAME();
						}
						if (lookups.length > 0) {
							Logger.logError(this.getClass(), "category size>>>>" + lookups.length);
							adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lookups);
							adapter.setDropDownViewResource(R.layout.spinner_textview);
							list.setAdapter(adapter);
							list.setOnItemClickListener(new SubCategoryClickListener(this, id, dialog));
						}
					}
				}
			}
		}

	}



}
