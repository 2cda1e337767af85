package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.FieldTextView;
import council.belfast.app.ItemSpinner;
import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.PageRadioGroup;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.forms.ControlType;
import council.belfast.app.forms.InputType;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LANGUAGE;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.pojos.USER_REGION;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Factory class to convert page definitions to form UI
 *
 * Turns a PAGE into a header with title and buttons, a scrollable list of regions, and a footer of
 * buttons. Every button created here uses this instance as its click listener.
 * Builds and manages form field behaviour: date and time pickers with optional ranges, lookup code
 * resolution, cascading field resets and the language refresh restart.
 */
public class FormFieldFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Context for every view, dialog, resource lookup and ObjectStore load; both constructors set
	 * it and nothing here replaces it.
	 */
	Context context;
	/**
	 * Localised strings for dialog titles, button labels, spinner placeholders and the language
	 * update message; loaded by buildPage and createPageView, so dialogs and spinners that read it
	 * depend on one of those having run first.
	 */
	TEXT_MESSAGES textMessages;
	/**
	 * Receives every click routed through onClick; the constructors set it only when the host
	 * activity or fragment implements ButtonClickListener.
	 */
	ButtonClickListener buttonListener;
	/**
	 * Receives spinner selections forwarded by onItemSelected and the picks made in the list
	 * dialogs; set by the constructors only when the host implements OnItemPickedListener, and the
	 * dialog handlers check it for null first.
	 */
	OnItemPickedListener listener;
	/**
	 * Adapter most recently built for a dialog list; each setup, show and populate method that
	 * fills a list overwrites it.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * Category names for the FORM lookup, built by populateForms only while this is null, so a
	 * list built once is reused by later dialogs on this instance.
	 */
	String[] categoryNames;
	String[] categoryCodes;
	String selectedName;
	String selectedCode;
	String selectedId;
	String[] optionNames;
	/**
	 * Created by the fragment constructor and created again by createLanguageSpinner and
	 * loadCategory.
	 */
	private ClientParamsLoader formDataLoader;
	/**
	 * Language display names, index-aligned with fieldValues: entry i of one belongs to entry i of
	 * the other.
	 */
	private String[] fieldNames;
	/**
	 * Language codes filled by createLanguageSpinner; the position whose code matches the current
	 * app language becomes selectedIndex.
	 */
	String[] fieldValues;
	String currentValue = "";
	String defaultCategoryId = "";
	/**
	 * Client settings loaded only by the fragment constructor; supplies the languages, the
	 * location tracking default, the default country, region and council, the status lifecycles
	 * and the version strings shown on display fields.
	 */
	private CLIENT client;

	/**
	 * Lists of lookup values (task status, type, priority, progress, on/off, radius unit and
	 * others); loaded only by the fragment constructor, and createLookupSpinner and createSpinner
	 * leave their spinners without options when it is null.
	 */
	LookupValues lookupValues;
	/**
	 * Index of the language matching the current app language, set by createLanguageSpinner; the
	 * dialog pick handlers also pass it as the id argument of onItemPicked, so it holds whatever
	 * value was last set.
	 */
	int selectedIndex;
	/**
	 * COUNCILS model most recently loaded by getCouncilName, showCouncilList or
	 * createDisplayField.
	 */
	COUNCILS council = null;
	/**
	 * Date picker dialog most recently created by showDateTimePicker; rebuilt on each call.
	 */
	BoundedDatePickerDialog helper;

	/**
	 * Saved answers keyed by item id, with a few entries keyed by item code (USER_COUNTRY,
	 * REGION_ID, COUNCIL_ID, FORM_ID, CATEGORY_ID); buildPage replaces it only with a non-null
	 * map, while createPageView and createRegionView replace it with whatever they are given.
	 */
	private Map<String, String> answers = new HashMap<String, String>();

	/**
	 * Adapts TextWatcher so subclasses only implement onTextValueChanged, which gets the wrapped
	 * field and its full text after every edit; the other two callbacks are final no-ops so
	 * subclasses cannot react to partial changes.
	 */
	public abstract class EditTextWatcher implements TextWatcher {
		private CustomEditText editText;

		public EditTextWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		@Override
		public final void afterTextChanged(Editable editTextValue) {
			// Reads the text from the wrapped field instead of the Editable argument; both hold
			// the same content once the change is applied.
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

	/**
	 * Reports an ACTION_DOWN that lands on a TextView's right-hand compound drawable, such as the
	 * help icon, to onDrawableTouched; any other touch returns false so the view keeps its normal
	 * handling.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		/**
		 * Tolerance in pixels added around the drawable's hit area on every side.
		 */
		private int touchSlop = 10;
		Drawable drawable;

		public DrawableTouchListener(TextView targetTextView) {
			// Get the compound drawables of the TextView
			Drawable[] compoundDrawables = targetTextView
					.getCompoundDrawables();
			// getCompoundDrawables returns left, top, right and bottom in that order, so index 2
			// is the right drawable; when the view has none, drawable stays null and onTouch
			// returns false for every event.
			if (compoundDrawables != null && compoundDrawables.length == 4) {
				// Look for drawables on the right side of the TextView
				this.drawable = compoundDrawables[2];
			}
		}

		public abstract boolean onDrawableTouched(MotionEvent e);

		@Override
		public boolean onTouch(View v, MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
				int touchX = (int) e.getX(); // where the user touched, relative
											 // to the View
				int touchY = (int) e.getY();

				Rect bounds = drawable.getBounds();

				// Horizontal hit band runs from the view's right edge minus twice the drawable
				// width minus the slop to the right edge minus right padding plus the slop: with
				// getRight 500, a 40-pixel drawable and no padding, x from 410 to 510 counts; the
				// vertical band is the padded content height widened by the slop at top and
				// bottom.
				if ((touchX >= ((v.getRight() - bounds.width()
								* 2 - this.touchSlop)) && touchX <= ((v
								.getRight() - v.getPaddingRight()) + this.touchSlop))
						&& touchY >= v.getPaddingTop() - this.touchSlop
						&& touchY <= (v.getHeight() - v.getPaddingBottom())
								+ this.touchSlop)
					return onDrawableTouched(e);
			}
			// Returning false leaves the event unconsumed, so taps outside the drawable still
			// reach the view's click handling.
			return false;
		}
	}


	/**
	 * Shows a progress dialog, refreshes the cached app data off the main thread through
	 * AppRefresher, then restarts MainActivity so every screen is rebuilt with the newly chosen
	 * language.
	 */
	class LanguageUpdateTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the worker thread; the refresh must finish before onPostExecute restarts the
			// app on the main thread.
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
			// Runs on the main thread before the background work, and needs textMessages to be
			// loaded for the message text.
			progressDialog = ProgressDialog.show(context, "",
					textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}

		protected void restartApp(Void result) {
			// The dialog is dismissed only while it is still showing, so a dialog already closed
			// is left alone before the restart.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Intent intent = new Intent(context, MainActivity.class);
			// The flags clear the existing activity stack so the relaunched MainActivity starts
			// fresh instead of returning to screens built in the old language.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}

	}

	/**
	 * Collects the dependent items for a lookup answer: getLookupCode turns the chosen answer text
	 * into a lookup code id, CategoryReportFragment.findPageItems returns the page's items tied to
	 * that id, and AppUtils.filterItems narrows them; when no code id is found the result is
	 * empty.
	 */
	private ArrayList<ITEM> loadLookupItems(CustomEditText lookup, String val) {
		ArrayList<ITEM> items=new ArrayList<>();
		Logger.logError(this.getClass(),"===page id=="+ lookup.getPAGE_ID());
		Logger.logError(this.getClass(),"===code=="+ lookup.getI_CODE());
		Logger.logError(this.getClass(),"===value===="+ val);

		//first determine the lookupid
		String lookupCodeId=getLookupCode(lookup.getI_ID(),val);
		Logger.logError(this.getClass(), "Selected lookup code id is--->" + lookupCodeId);

		ArrayList<ITEM> itemt_items=new ArrayList<>();
		// A null code id means the answer matched no lookup entry, so no child items are fetched
		// and the caller gets an empty list.
		if(lookupCodeId!=null){
			itemt_items.addAll(CategoryReportFragment.findPageItems(val, lookupCodeId, lookup.getPAGE_ID()));
			items.addAll(AppUtils.filterItems(itemt_items,context));
		}
		return items;
	}

	/**
	 * Divides pixels by the display's scaledDensity: a 42-pixel text size at scaledDensity 2.625
	 * gives 16 sp; used to give display-only fields the same text size as a default EditText.
	 */
	public float convertPixelsToSp(Context context, Float px){
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		float sp = px / scaledDensity;
		return sp;
	}

	/**
	 * Builds the language picker from the client's languages and preselects the entry whose code
	 * matches the current app language; changes go to LanguageSelectListener with the default
	 * shared preferences. client must be loaded, which only the fragment constructor does.
	 */
	private Spinner createLanguageSpinner(ITEM item) {
		Spinner spinner = new Spinner(context);
		formDataLoader = new ClientParamsLoader(context);
		fieldNames = new String[client.getLANGUAGES().size()];
		fieldValues = new String[client.getLANGUAGES().size()];

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		for (int i = 0; i < fieldNames.length; i++) {
			fieldNames[i] = client.getLANGUAGES().get(i).getLANG_NAME();
			fieldValues[i] = client.getLANGUAGES().get(i).getLANG_CODE();
			// Comparison ignores case; if several codes match, the last one wins, and if none
			// matches selectedIndex keeps its earlier value, which starts at 0.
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
		// The initial selection is set before the selection listener is attached.
		spinner.setSelection(selectedIndex);
		spinner.setOnItemSelectedListener(new LanguageSelectListener(this,prefs));

		return spinner;

	}



	/**
	 * Builds the DISPLAY_MESSAGES spinner: position 0 holds the item placeholder or the NULL_LOV
	 * text, and positions 1 to n hold the lookup values, with each value's code at the same index
	 * in optionCodes. The spinner's answer, answer code and lookup code id are overwritten on
	 * every pass, so after the loop they hold the last entry's values.
	 */
	private Spinner createLookupSpinner(ITEM item) {
		ItemSpinner spinner = new ItemSpinner(context);
		spinner.setI_CODE(item.getI_CODE());
		spinner.setP_ID(item.getP_ID());
		spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		spinner.setI_NAME(item.getI_NAME());
		spinner.setI_ID(item.getI_ID());

		if(lookupValues!=null){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			spinner.setOnItemSelectedListener(new LookupSelectListener(this,prefs));
			// One slot more than the number of values, to make room for the placeholder at
			// position 0; optionCodes[0] stays null.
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
				// Preselects the entry whose code equals the stored preference, ignoring case,
				// with "10" when no preference is stored: with codes null, "5", "10", "20" the
				// value "10" selects position 2, and a value matching nothing selects the
				// placeholder at 0.
				String value = prefs.getString("No of messages to be displayed", "10");
				// An empty stored value leaves the spinner at the adapter's default first
				// position.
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

		return 0;
	}

	/**
	 * Implemented by the host to handle every click routed through onClick.
	 */
	public interface ButtonClickListener {
		public void onButtonClicked(View v);
	}

	/**
	 * Implemented by the host to handle spinner selections and dialog list picks.
	 */
	public interface OnItemPickedListener {
		public void onItemPicked(AdapterView<?> parentView,
				View selectedItemView, int position, long id);
	}

	/**
	 * Every page button, and each field that registers this instance as its click listener,
	 * arrives here; the host tells them apart by the view it receives.
	 */
	@Override
	public void onClick(View arg0) {
		Logger.logError(FormFieldFragment.class,"on clicked*");
		buttonListener.onButtonClicked(arg0);
	}

	/**
	 * Spinners built by createSpinner and createPrioritySpinner register this instance, so their
	 * selections are forwarded to the host unchanged.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Logger.logError(FormFieldFragment.class,"onItemSelected called***"+arg2);
		listener.onItemPicked(arg0, arg1, arg2, arg3);

	}



	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Opens the searchable list dialog for a read-only picker field. The checks run in a fixed
	 * order and the first match wins: a non-empty lookup list first, then item codes USER_COUNTRY,
	 * REGION_ID and COUNCIL_ID, keyboard types TASK_TYPE, TASK_PRIORITY and TASK_STATUS, then
	 * codes FORM, CATEGORY, RADIUS_UNIT, PER_COMPLETE and the three product codes; a field
	 * matching none gets no dialog.
	 */
	void showLookupDialog(View view){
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
		// parseColor throws IllegalArgumentException when the configured title colour is not a
		// valid colour string.
		titleText.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
		titleText.setVisibility(View.VISIBLE);


		hintEditText.addTextChangedListener(new HintTextWatcher(this));
		if (sender.getI_LOOKUPS_LIST() != null
				&& sender.getI_LOOKUPS_LIST().size() > 0) {
			// Each call adds one more ParentItemWatcher to the field, so a pick clears the fields
			// that name it as their parent. The child branch does not show the dialog here.
			sender.addTextChangedListener(new ParentItemWatcher(this,sender));
			// A field with a parent item lists only the answers belonging to its parent's chosen
			// answer; showChildLookupList shows the dialog itself, or closes it with a message
			// when the parent is still empty.
			if (sender.getI_PARENT_ITEM_ID() != null && !sender.getI_PARENT_ITEM_ID().isEmpty()) {
				Logger.logError(this.getClass(), "Parent ID:" + sender.getI_PARENT_ITEM_ID());
				showChildLookupList(sender,listView,dialog);
			}else {
				// Top-level lookup fields list every answer in their lookup list.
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

	/**
	 * Lists the RADIUS_UNIT values; with no values the list gets no adapter, yet the caller still
	 * shows the empty dialog.
	 */
	private void setupRadiusUnitList(CustomEditText id,ListView list,Dialog dialog){
		Logger.logError(this.getClass(), "lov_values---->" + lookupValues);
		String[] lookups = new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];

		for (int j = 0; j < lookups.length; j++) {
			lookups[j] = lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(j).getVALUE();
		}
		if (lookups.length > 0) {
			Logger.logError(this.getClass(), "category size>>>>" + lookups.length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lookups);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(adapter);
			// TextChoiceClickListener receives the field and the dialog so a pick can write the
			// text and close it.
			list.setOnItemClickListener(new TextChoiceClickListener(this,id,dialog));
		}
	}


	/**
	 * Lists the TASK_PROGRESS values; the array goes to ArrayPickListener so a clicked position
	 * maps straight back to its text.
	 */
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
			list.setOnItemClickListener(new ArrayPickListener(this,id,lookups,dialog));
		}
	}

	/**
	 * Lists the names of the product categories held in ObjectStore under the PRODUCT_CATEGORIES
	 * class name.
	 */
	private void setupProductCategoryList(CustomEditText id,ListView list,Dialog dialog){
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
			list.setOnItemClickListener(new ProductCategoryPickListener(this,id,dialog));
		}
	}

	/**
	 * Lists the subcategories of the category currently shown in the sibling PROD_CATEGORY field,
	 * matched by name without regard to case; an empty or missing category field leaves the list
	 * empty.
	 */
	private void setupSubCategoryList(CustomEditText id,ListView list,Dialog dialog){
		View v=findFieldByCode(id, "PROD_CATEGORY");
		CustomEditText categoryField=new CustomEditText(context);

		if(v instanceof CustomEditText){
			categoryField=(CustomEditText)v;
			if(categoryField.getText()!=null&&!categoryField.getText().toString().equals("")){
				PRODUCT_CATEGORIES p=(PRODUCT_CATEGORIES)ObjectStore.load(PRODUCT_CATEGORIES.class.getSimpleName(),context,null);
				// The loop has no break, so when several categories share the name, the last
				// match's subcategories are the ones shown.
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
							list.setOnItemClickListener(new ProductPickListener(this, id, dialog));
						}
					}
				}
			}
		}

	}



	/**
	 * Listener given to the date picker dialogs; rebuilt on each showDateTimePicker call for the
	 * field being edited.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener;

	/**
	 * Listener for the inline DatePicker in the combined date and time dialog.
	 */
	private DatePicker.OnDateChangedListener dateChangedListener;


	/**
	 * Opens the right picker for a date field. Without keyboard type DATETIME, DATE or TIME, a
	 * plain date dialog starting today is shown. Otherwise a min and max date are worked out from
	 * the validation type and values, then TIME opens a time dialog, DATE opens a date dialog
	 * limited to that range, and DATETIME shows the combined date and time dialog, limited when a
	 * range exists.
	 */
	public void showDateTimePicker(final EditTextField field) {
		Logger.logError(getClass(), "Test:" + field.getI_CODE());
		final Dialog dateTimeDialog = new Dialog(context);
		dateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dateTimeDialog.setContentView(R.layout.date_time_picker_layout);
		dateTimeDialog.setCancelable(true);
		Logger.logError(getClass(), field.getI_KEYBOARD_TYPE() + "");
		final DatePicker datePicker = (DatePicker) dateTimeDialog
				.findViewById(R.id.datePicker1);
		final TimePicker timePicker = (TimePicker) dateTimeDialog
				.findViewById(R.id.timePicker1);
		Button btnConfirm = (Button) dateTimeDialog.findViewById(R.id.okBtn);
		timePicker.setIs24HourView(true);
		final Calendar calendar = Calendar.getInstance();
		timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
		btnConfirm.setText(textMessages.getDONE_BUTTON());
		// The Done button gets the shared calendar, the field and the dialog so it can write the
		// chosen date and time and close the dialog.
		btnConfirm.setOnClickListener(new DateTimeConfirmListener(this, calendar, field, dateTimeDialog));

		final Calendar c = Calendar.getInstance();
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		timePicker.setOnTimeChangedListener(new TimeChangedTracker(this));

		// Any keyboard type other than the three date and time types, including null, takes the
		// plain unbounded date dialog.
		if (field.getI_KEYBOARD_TYPE() == null
				|| !(field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")
						|| field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE") || field
						.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME"))) {
			dateSetListener = new DateTimeSetListener(this,field);
			Calendar calendar1 = Calendar.getInstance();
			int year = calendar1.get(Calendar.YEAR);
			int month = calendar1.get(Calendar.MONTH);
			int day = calendar1.get(Calendar.DAY_OF_MONTH);
			helper = new BoundedDatePickerDialog(context,
					dateSetListener, year, month, day);
			helper.show();

		} else {
			dateSetListener = new DateSetLogListener(this,field);
			dateChangedListener = new DateChangedFieldListener(this,field);
			Calendar calendar1 = Calendar.getInstance();
			int year = calendar1.get(Calendar.YEAR);
			int month = calendar1.get(Calendar.MONTH);
			int day = calendar1.get(Calendar.DAY_OF_MONTH);
			// Both bounds start at today; bounds left equal are later read as having no range at
			// all.
			int intMinYear = year;
			int intMinMonth = month;
			int intMinDay = day;
			int intMaxYear = year;
			int intMaxMonth = month;
			int intMaxDay = day;
			// DAYS_NOW moves each bound by whole days from today: on 10 March, min "5" and max
			// "30" give a range from 5 March to 9 April.
			if (field.getI_VALIDATION_TYPE() != null
					&& field.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW")) {
				if (field.getI_MIN_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					ca.add(Calendar.DAY_OF_YEAR,
							-Integer.parseInt(field.getI_MIN_VAL()));
					intMinDay = ca.get(Calendar.DAY_OF_MONTH);
					intMinMonth = ca.get(Calendar.MONTH);
					intMinYear = ca.get(Calendar.YEAR);
				}

				if (field.getI_MAX_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					ca.add(Calendar.DAY_OF_YEAR,
							Integer.parseInt(field.getI_MAX_VAL()));
					intMaxDay = ca.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = ca.get(Calendar.MONTH);
					intMaxYear = ca.get(Calendar.YEAR);
				}
			} else if (field.getI_VALIDATION_TYPE() != null
					&& field.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"MONTHS_NOW")) {
				if (field.getI_MIN_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					ca.add(Calendar.MONTH,
							-Integer.parseInt(field.getI_MIN_VAL()));
					intMinDay = ca.get(Calendar.DAY_OF_MONTH);
					intMinMonth = ca.get(Calendar.MONTH);
					intMinYear = ca.get(Calendar.YEAR);
				}

				if (field.getI_MAX_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					ca.add(Calendar.MONTH,
							Integer.parseInt(field.getI_MAX_VAL()));
					intMaxDay = ca.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = ca.get(Calendar.MONTH);
					intMaxYear = ca.get(Calendar.YEAR);
				}
			} else if (field.getI_VALIDATION_TYPE() != null
					&& field.getI_VALIDATION_TYPE()
							.equalsIgnoreCase("YEARS_NOW")) {
				// YEARS_NOW changes only the year and keeps today's day and month: min "18" on 10
				// March 2030 gives 10 March 2012.
				if (field.getI_MIN_VAL() != null) {
					intMinYear = intMinYear
							- Integer.parseInt(field.getI_MIN_VAL());
				}

				if (field.getI_MAX_VAL() != null) {
					intMaxYear = intMaxYear
							+ Integer.parseInt(field.getI_MAX_VAL());
				}
			}
			// Built with today as the starting date; the range, if any, is applied to it further
			// down for DATE fields.
			helper = new BoundedDatePickerDialog(context,
					dateSetListener, year, month, day);
			datePicker.init(year, month, day, dateChangedListener);
			Logger.logError(getClass(), "KeyboardType:"
					+ field.getI_KEYBOARD_TYPE());

			Logger.logError(getClass(), "intMinDay:" + intMinDay);
			Logger.logError(getClass(), "intMaxDay:" + intMaxDay);
			Logger.logError(getClass(), "intMinMonth:" + intMinMonth);
			Logger.logError(getClass(), "intMaxMonth:" + intMaxMonth);
			Logger.logError(getClass(), "intMinYear:" + intMaxYear);
			if (field.getI_KEYBOARD_TYPE() != null && field.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")) {
				showTimePicker(field);

			}
			else if ((field.getI_KEYBOARD_TYPE() != null && field
					.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE"))) {

				// Equal bounds mean no validation type matched or neither offset moved a bound (as
				// with min "0" and max "0"), so an unrestricted dialog is shown instead.
				if (intMinDay == intMaxDay && intMinMonth == intMaxMonth && intMaxYear == intMinYear) {
				new BoundedDatePickerDialog(context,
						dateSetListener, year, month, day).show();
				} else {
					// The range is set on the dialog before it is shown, and the inline picker
					// gets the same limits.
					helper.setDateRange(intMinYear, intMinMonth, intMinDay, intMaxYear, intMaxMonth,
							intMaxDay);
					helper.show();
					Calendar checkMax = Calendar.getInstance();
					// Calendar.set fixes the hour and minute at 00:00, while seconds and
					// milliseconds keep their current values.
					checkMax.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					datePicker.setMinDate(checkMax.getTimeInMillis());

					checkMax.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					datePicker.setMaxDate(checkMax.getTimeInMillis());
				}
				Calendar newdate = Calendar.getInstance();
				dateSetListener = new DateSetTextListener(this,field);
			} else if ((field.getI_KEYBOARD_TYPE() != null && field
					.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))) {
				// For DATETIME the inline picker is limited only when the bounds differ, and is
				// then initialised again with DateChangedLogListener in place of
				// dateChangedListener.
				if (intMinDay != intMaxDay || intMinMonth != intMaxMonth
						|| intMaxYear != intMinYear) {
					Calendar checkMax = Calendar.getInstance();

					checkMax.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					datePicker.setMinDate(checkMax.getTimeInMillis());

					checkMax.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					datePicker.setMaxDate(checkMax.getTimeInMillis());
					datePicker.init(year, month, day, new DateChangedLogListener(this,field));

				}
				// The combined dialog is shown whether or not a range applies; its Done button
				// writes the result.
				dateTimeDialog.show();
			}
		}
	}

	/**
	 * Opens a 24-hour time dialog starting at the current time; TimeSetTextListener writes the
	 * chosen time into the field.
	 */
	private void showTimePicker(final EditTextField field) {
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		TimePickerDialog timeDialog = new TimePickerDialog(context,
				new TimeSetTextListener(this,field), hour, minute, true);
		timeDialog.setTitle("Select Time");
		timeDialog.show();
	}


	/**
	 * Finds the region holding the item through CategoryReportFragment.findRegionByItemId, then
	 * the item itself. A Priority item matches the value against the PRIORITY values without
	 * regard to case and returns that entry's code; any other item matches its own lookup answers
	 * exactly and returns the lookup code id. When nothing matches it returns null.
	 */
	private String getLookupCode(String itemID, String value) {
		Logger.logError(getClass(), " sri    itemID:" + itemID);
		REGION currentRegion=CategoryReportFragment.findRegionByItemId(itemID);
		Logger.logError(getClass(), "regionID:" + (currentRegion == null ? null : currentRegion.getR_ID()));
		if(currentRegion!=null)
		{
			for (ITEM item : currentRegion.getITEMS())
			{
				if(item.getI_ID().equals(itemID)){
					if(item.getI_TYPE().equalsIgnoreCase("Priority"))
					{
						for (int j = 0; j < lookupValues.getLOV_VALUES()
								.getPRIORITY().size(); j++) {
							if (lookupValues.getLOV_VALUES().getPRIORITY().get(j)
									.getVALUE().equalsIgnoreCase(value)) {
								return lookupValues.getLOV_VALUES().getPRIORITY()
										.get(j).getCODE();
							}
						}
					}else
					{
						if (item.getI_LOOKUPS() != null) {
							for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
								if (item.getI_LOOKUPS().get(j)
										.getI_LU_ANSWER().equals(value)) {
									return item.getI_LOOKUPS().get(j)
											.getI_LU_ANSWER_LOOKUP_CODE_ID();
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the name of the country whose code matches, ignoring case, or "" when the list is
	 * missing or no code matches.
	 */
	private String getCountryName(String countryCode) {
		USER_COUNTRIES countries = AppUtils.getUserCountries(context);
		String countryName = "";
		if (countries != null) {
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				if (countries.getCOUNTRIES().get(i).getCODE()
						.equalsIgnoreCase(countryCode)) {
					countryName = countries.getCOUNTRIES().get(i).getNAME();
					break;
				}

			}

		}
		return countryName;
	}

	/**
	 * Returns the name of the region with the given id inside the matching country, or "" when
	 * either is missing; the break leaves only the region loop, so later countries with the same
	 * code are still searched.
	 */
	private String getRegionName(String countryCode, String regionId) {
		String regionName = "";
		USER_COUNTRIES countries = AppUtils.getUserCountries(context);
		if (countries != null) {
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				if (countries.getCOUNTRIES().get(i).getCODE()
						.equalsIgnoreCase(countryCode)) {

					for (int j = 0; j < countries.getCOUNTRIES().get(i)
							.getREGIONS().size(); j++) {
						if (countries.getCOUNTRIES().get(i).getREGIONS().get(j)
								.getREGION_ID().equalsIgnoreCase(regionId)) {
							regionName = countries.getCOUNTRIES().get(i)
									.getREGIONS().get(j).getNAME();
							break;
						}
					}
				}

			}
		}

		return regionName;
	}

	/**
	 * Loads the COUNCILS file chosen by AppUtils.getCouncilFileSuffix for the country, region and
	 * council, keeps it in the council field, and returns the name of the council matching both
	 * region and council id. A match also records name to id in councilIdsByName so a later pick
	 * can be turned back into an id; no match returns "".
	 */
	private String getCouncilName(String countryCode, String regionId,
			String councilId) {
		String extraCode = AppUtils.getCouncilFileSuffix(countryCode, regionId,
				councilId, context);
		Logger.logError(getClass(), "extra code:" + extraCode);
		council = (COUNCILS) ObjectStore.load(COUNCILS.class.getSimpleName(),
				context, extraCode);
		if (council != null) {
			for (int i = 0; i < council.getCOUNCILS().size(); i++) {
				if (council.getCOUNCILS().get(i).getREGION_ID()
						.equalsIgnoreCase(regionId)
						&& council.getCOUNCILS().get(i).getCOUNCIL_ID()
								.equalsIgnoreCase(councilId)) {
					String councilName = council.getCOUNCILS().get(i)
							.getCOUNCIL_NAME();
					councilIdsByName.put(council.getCOUNCILS().get(i)
							.getCOUNCIL_NAME(), council.getCOUNCILS().get(i)
							.getCOUNCIL_ID());
					return councilName;
				}
			}
			return "";
		}
		return "";
	}

	/**
	 * Swaps the child item rows under a lookup field: every nested LinearLayout beside the field
	 * is removed, then one vertical row per item is added, each 5 pixels apart; an empty list only
	 * removes the old rows.
	 */
	private void populateItemViews(CustomEditText customEditText,
			ArrayList<ITEM> items) {
		AppUtils.hideKeyboard(context, customEditText);
		LinearLayout parent = (LinearLayout) customEditText.getParent();
		if (items.size() > 0) {
			LinearLayout ll = (LinearLayout) customEditText.getParent();

			int count = ll.getChildCount();
			// The index steps back after each removal because the next child shifts into the same
			// slot; count is read once, and getChildAt returns null past the end, which fails the
			// instanceof check, so the extra passes do nothing.
			for (int i = 0; i < count; i++) {
				View v = ll.getChildAt(i);
				if (v instanceof LinearLayout) {
					ll.removeViewAt(i);
					i--;
				}
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 5, 0, 5);
			for (ITEM item : items) {
				// false asks createItemView for the vertical label-above-field layout.
				ll.addView(createItemView(item, item.getI_CODE(), false),
						params);
			}

		} else {
			LinearLayout ll = (LinearLayout) customEditText.getParent();

			int count = ll.getChildCount();
			for (int i = 0; i < count; i++) {
				View v = ll.getChildAt(i);
				if (v instanceof LinearLayout) {
					ll.removeViewAt(i);
					i--;
				}
			}
		}
	}

	// Procedure to reset the fields belonging to item by its code

	private void resetFieldsByCode(CustomEditText customEditText, String code) {
		LinearLayout parent;

		parent = (LinearLayout) customEditText.getParent().getParent();

		View v;

		for (int x = 0; x < parent.getChildCount(); x++) {
			v = parent.getChildAt(x);
			if (v instanceof LinearLayout) {
				LinearLayout l = (LinearLayout) parent.getChildAt(x);
				for (int index = 0; index < l.getChildCount(); index++) {
					if (l.getChildAt(index) instanceof CustomEditText) {
						if (((CustomEditText) l.getChildAt(index)).getI_CODE()
								.equalsIgnoreCase(code)) {
							CustomEditText v1 = (CustomEditText) l
									.getChildAt(index);
							v1.setText("");
							if (v1.getI_DEFAULT_VALUE() != null) {
								v1.setText(v1.getI_DEFAULT_VALUE());
							} else if (v1.getI_PLACEHOLDER() != null) {
								v1.setHint(v1.getI_PLACEHOLDER());
							}
						}

					}
				}

			} else if (v instanceof CustomEditText) {
				if (((CustomEditText) v).getI_CODE()
						.equalsIgnoreCase(code)) {
					CustomEditText v1 = (CustomEditText) v;
					v1.setText("");
					if (v1.getI_DEFAULT_VALUE() != null) {
						v1.setText(v1.getI_DEFAULT_VALUE());
					} else if (v1.getI_PLACEHOLDER() != null) {
						v1.setHint(v1.getI_PLACEHOLDER());
					}
				}

			}
		}

	}

	// Procedure to reset the fields belonging to item by Parent

	void resetChildFieldsByParent(CustomEditText customEditText,
			String code) {
		LinearLayout parent;

		// The field sits in its own row layout, so its grandparent is the region layout whose rows
		// hold the sibling fields.
		parent = (LinearLayout) customEditText.getParent().getParent();

		View v;

		for (int x = 0; x < parent.getChildCount(); x++) {
			v = parent.getChildAt(x);
			if (v instanceof LinearLayout) {
				LinearLayout l = (LinearLayout) parent.getChildAt(x);
				for (int index = 0; index < l.getChildCount(); index++) {
					if (l.getChildAt(index) instanceof CustomEditText) {
						if (((CustomEditText) l.getChildAt(index))
								.getI_PARENT_ITEM_ID() != null) {
							if (((CustomEditText) l.getChildAt(index))
									.getI_PARENT_ITEM_ID().equalsIgnoreCase(
											code)) {
								CustomEditText v1 = (CustomEditText) l
										.getChildAt(index);
								v1.setText("");
								if (v1.getI_DEFAULT_VALUE() != null) {
									v1.setText(v1.getI_DEFAULT_VALUE());
								} else if (v1.getI_PLACEHOLDER() != null) {
									v1.setHint(v1.getI_PLACEHOLDER());
								}

								if (v1.getI_ID() != null) {
									resetChildFieldsByParent(v1,
											v1.getI_ID());
									// After a match has been cleared and its own children handled,
									// the rest of that row is skipped.
									break;
								}
							}

						}

					}
				}

			}
		}

	}

	/**
	 * Searches the rows under the view's grandparent for a CustomEditText or FieldTextView with
	 * the given item code, ignoring case; with no break, the last match in row order wins.
	 */
	View findFieldByCode(View view, String code) {
		LinearLayout parent;
		parent = (LinearLayout) view.getParent().getParent();

		View relatedView = null;
		// A blank View stands in for no match, so callers testing instanceof CustomEditText get
		// false instead of a null.
		relatedView = new View(context);
		for (int x = 0; x < parent.getChildCount(); x++) {

			LinearLayout l = (LinearLayout) parent.getChildAt(x);
			for (int index = 0; index < l.getChildCount(); index++) {
				if (l.getChildAt(index) instanceof CustomEditText) {
					if (((CustomEditText) l.getChildAt(index)).getI_CODE()
							.equalsIgnoreCase(code)) {
						relatedView = l.getChildAt(index);

					}

				}
				if (l.getChildAt(index) instanceof FieldTextView) {
					if (((FieldTextView) l.getChildAt(index)).getI_CODE()
							.equalsIgnoreCase(code)) {
						relatedView = l.getChildAt(index);

					}

				}
			}

		}

		return relatedView;
	}

	/**
	 * Looks for the field with the given item id, ignoring case, first among rows under the view's
	 * great-grandparent, so a parent in another region is found, then among rows under its
	 * grandparent; returns a blank View when neither search finds it.
	 */
	private View findFieldById(View view, String id) {
		LinearLayout parent;
		boolean isFound = false;
		View relatedView = null;
		// search from the great-grandparent first, then fall back to the grandparent
		if (view.getParent().getParent().getParent() instanceof LinearLayout) {
			parent = (LinearLayout) view.getParent().getParent().getParent();
			relatedView = new View(context);
			for (int x = 0; x < parent.getChildCount(); x++) {
				if (parent.getChildAt(x) instanceof LinearLayout) {
					LinearLayout l = (LinearLayout) parent.getChildAt(x);
					for (int index = 0; index < l.getChildCount(); index++) {
						if (l.getChildAt(index) instanceof CustomEditText) {
							if (((CustomEditText) l.getChildAt(index)).getI_ID()
									.equalsIgnoreCase(id)) {
								relatedView = l.getChildAt(index);
								isFound = true;
								// This break ends only the scan of the current row; isFound makes
								// the grandparent search below be skipped.
								break;

							}

						}
					}

				}
			}
		}

		if (!isFound) {
			if (view.getParent().getParent() instanceof LinearLayout) {
				parent = (LinearLayout) view.getParent().getParent();
				relatedView = new View(context);
				for (int x = 0; x < parent.getChildCount(); x++) {
					if (parent.getChildAt(x) instanceof LinearLayout) {
						LinearLayout l = (LinearLayout) parent.getChildAt(x);
						for (int index = 0; index < l.getChildCount(); index++) {
							if (l.getChildAt(index) instanceof CustomEditText) {
								if (((CustomEditText) l.getChildAt(index))
										.getI_ID().equalsIgnoreCase(id)) {
									relatedView = l.getChildAt(index);
									break;

								}

							}
						}

					}
				}
			}
		}
		return relatedView;
	}

	/**
	 * Colour code of the status last resolved by lookupLovValue; callers read it right after that
	 * call to colour the text.
	 */
	private String statusColor;
	/**
	 * Colour code of the priority last resolved by lookupLovValue.
	 */
	private String priorityColor;
	/**
	 * Country and region codes, resolved from the displayed names, used to choose the council file
	 * to load.
	 */
	String countryCode, regionCode, councilValue;
	/**
	 * Static map from a displayed name to its code or id, shared by every instance; pickers fill
	 * it while listing choices and later code reads it to turn chosen text back into ids. A later
	 * put with the same name replaces the earlier code.
	 */
	public static Map<String, String> councilIdsByName = new HashMap<String, String>();

	/**
	 * Cached region names for the country currently picked; cleared when another country is
	 * picked.
	 */
	String[] choiceLabels;
	/**
	 * Cached council names for the region currently picked; cleared when another country or region
	 * is picked.
	 */
	String[] choiceValues;

	// Checking for Default fields Names
	private String resolveDefaults(String defaultValue) {
		// The non-greedy pattern has one group, so groupCount is 1 and the loop below runs once,
		// for the first token found.
		Pattern p = Pattern.compile("#(.*?)#");
		Matcher m = p.matcher(defaultValue);

		Logger.logError(getClass(), "###############################"
				+ m.groupCount());
		String finalValue = defaultValue;
		if (m.find()) {

			for (int i = 1; i <= m.groupCount(); i++) {
				Logger.logError(getClass(), "==Default value for===" + m.group(i));

				if (m.group(i).equalsIgnoreCase("CUR_DATE")) {
					String dname = AppUtils.formatDate(Calendar.getInstance().getTime());
					// String.replace swaps every occurrence of the token, so a token used twice is
					// filled in one pass.
					finalValue = defaultValue.replace("#" + m.group(1) + "#",
							dname);

					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}
				if (m.group(i).equalsIgnoreCase("CUR_DATE_TIME")) {
					String dname = AppUtils.formatDateTime(Calendar.getInstance().getTime());
					finalValue = defaultValue.replace("#" + m.group(1) + "#",
							dname);

					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}
				if (m.group(i).equalsIgnoreCase("CUR_TIME")) {

					Calendar c = Calendar.getInstance();
					String dname = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
					dname += ":";
					// Hour and minute are not zero-padded: 9:05 becomes "9:5".
					dname += String.valueOf(c.get(Calendar.MINUTE));

					finalValue = defaultValue.replace("#" + m.group(1) + "#",
							dname);

					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}

				// readSetting returns null when the details cannot be parsed or have no such key.
				String valueForFiledCode = readSetting(m.group(1));

				if (valueForFiledCode == null) {
					finalValue = defaultValue.replace("#" + m.group(i)
							+ "#", "");
					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}

				if (m.group(i).equalsIgnoreCase("USER_COUNTRY")) {

					USER_COUNTRIES userCountries = (USER_COUNTRIES) ObjectStore
							.load(USER_COUNTRIES.class.getSimpleName(),
									context, null);
					for (int ind = 0; ind < userCountries
							.getCOUNTRIES().size(); ind++) {

						if (userCountries.getCOUNTRIES().get(ind)
								.getCODE()
								.equalsIgnoreCase(valueForFiledCode)) {

							finalValue = defaultValue.replace("#"
									+ m.group(i) + "#", userCountries
									.getCOUNTRIES().get(ind).getNAME());
							finalValue = resolveDefaults(finalValue);
							return finalValue;
						}

					}
				} else if (m.group(i).equalsIgnoreCase("REGION_ID")) {

					String countryCode = readSetting("USER_COUNTRY");
					USER_COUNTRIES userCountries = (USER_COUNTRIES) ObjectStore
							.load(USER_COUNTRIES.class.getSimpleName(),
									context, null);
					for (int ind = 0; ind < userCountries
							.getCOUNTRIES().size(); ind++) {

						if (userCountries.getCOUNTRIES().get(ind).getCODE()
								.equalsIgnoreCase(countryCode)) {

							for (int reg = 0; reg < userCountries
									.getCOUNTRIES().get(ind).getREGIONS()
									.size(); reg++) {

								if (userCountries.getCOUNTRIES().get(ind)
										.getREGIONS().get(reg).getREGION_ID()
										.equalsIgnoreCase(valueForFiledCode)) {

									finalValue = defaultValue.replace("#"
											+ m.group(1) + "#",
											userCountries.getCOUNTRIES()
													.get(ind).getREGIONS()
													.get(reg).getNAME());
									finalValue = resolveDefaults(finalValue);
									return finalValue;
								}
							}
						}

					}

				} else if (m.group(i).equalsIgnoreCase("COUNCIL_ID")) {

					String cntryCode = readSetting("USER_COUNTRY");
					String regnId = readSetting("REGION_ID");
					String extraCode = AppUtils.getCouncilFileSuffix(
							cntryCode, regnId, "", context);
					COUNCILS councilsObj = (COUNCILS) ObjectStore.load(
							COUNCILS.class.getSimpleName(), context,
							extraCode);

					for (int councilsIndex = 0; councilsIndex < councilsObj
							.getCOUNCILS().size(); councilsIndex++) {

						if (councilsObj.getCOUNCILS()
								.get(councilsIndex).getCOUNCIL_ID()
								.equalsIgnoreCase(valueForFiledCode)
								&& valueForFiledCode != null) {

							Logger.logError(getClass(),
									"######### default value ##########"
											+ valueForFiledCode);

							finalValue = defaultValue
									.replace("#" + m.group(i)
											+ "#", councilsObj
											.getCOUNCILS()
											.get(councilsIndex)
											.getCOUNCIL_NAME());
							finalValue = resolveDefaults(finalValue);
							return finalValue;
						}
					}
				} else {
					Logger.logError(getClass(),
							"######### default value ##########"
									+ valueForFiledCode);
					finalValue = defaultValue.replace("#" + m.group(i)
							+ "#", valueForFiledCode);
					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}
			}
			// Reached when a USER_COUNTRY, REGION_ID or COUNCIL_ID code matches no stored name;
			// the token is removed and the rest resolved.
			finalValue = resolveDefaults(defaultValue.replace("#" + m.group(1) + "#", ""));
		}
		return finalValue;
	}

	// Fills the list dialog with the field's lookup answers
	private void showLookupList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {
		// hiding softinput from dialog

		AppUtils.hideKeyboard(context, listView);
		String countries[] = new String[view.getI_LOOKUPS_LIST().size()];
		for (int i = 0; i < countries.length; i++) {
			countries[i] = view.getI_LOOKUPS_LIST().get(i)
					.getI_LU_ANSWER();
			councilIdsByName.put(countries[i], view.getI_LOOKUPS_LIST().get(i)
					.getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				countries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {

				TextView textViewItem = ((TextView) arg1
						.findViewById(R.id.textview_list_item));
				view.setText(textViewItem.getText().toString());
				if (listener != null) {
					listener.onItemPicked(arg0, arg1, index,
							selectedIndex);
				}

				listDialog.dismiss();
			}
		});

	}

	/**
	 * Lists only the child answers that belong to the parent field's current answer. The parent is
	 * found by I_PARENT_ITEM_ID, its text is matched to one of its own lookup answers to get that
	 * answer's lookup code id, and child lookups whose parent answer code id equals it are listed
	 * and recorded in councilIdsByName. When the parent view is not found nothing is shown.
	 */
	private void showChildLookupList(final CustomEditText view,
			ListView listView, final Dialog listDialog) {

		// hiding softinput from dialog
		AppUtils.hideKeyboard(context, listView);

		// Retrieving value based on parent item id
		View vParent = findFieldById(view, view
				.getI_PARENT_ITEM_ID());

		String countries[];
		CustomEditText parent;
		if (vParent instanceof CustomEditText) {
			parent = (CustomEditText) vParent;

			Logger.logError(getClass(), "====item parent id===" + parent);

			String parentValue = parent.getText().toString();

			// Stays "" when the parent's text matches none of its lookup answers, and then only
			// child lookups with an empty parent answer code id are listed.
			String parentAnswerId = "";
			if (parent.getText() != null && parent.getText().toString() != null
					&& !parent.getText().toString().isEmpty()) {

				for (int i = 0; i < parent.getI_LOOKUPS_LIST().size(); i++) {

					if (parent.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER()
							.equalsIgnoreCase(parentValue)) {
						parentAnswerId = parent.getI_LOOKUPS_LIST().get(i)
								.getI_LU_ANSWER_LOOKUP_CODE_ID();
						break;
					}
				}
			} else {

				// An empty parent closes the dialog and asks for the parent's value first.
				listDialog.dismiss();
				showMessage("Please enter value for " + parent.getI_NAME());
				return;
			}

			ArrayList<String> countriesList = new ArrayList<String>();

			for (int i = 0; i < view.getI_LOOKUPS_LIST().size(); i++) {

				if (view.getI_LOOKUPS_LIST().get(i)
						.getI_LU_PARENT_ANSWER_CODE_ID()
						.equalsIgnoreCase(parentAnswerId)) {

					countriesList.add(view.getI_LOOKUPS_LIST().get(i)
							.getI_LU_ANSWER());

					councilIdsByName.put(view.getI_LOOKUPS_LIST().get(i)
							.getI_LU_ANSWER(), view.getI_LOOKUPS_LIST().get(i)
							.getI_LU_ANSWER_LOOKUP_CODE_ID());
				}
			}
			countries = countriesList
					.toArray(new String[countriesList.size()]);
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					countries);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {

					view.setText(((TextView) arg1
							.findViewById(R.id.textview_list_item)).getText()
							.toString());
					if (listener != null) {
						listener.onItemPicked(arg0, arg1, index,
								selectedIndex);
					}
					listDialog.dismiss();
				}
			});
			listDialog.setCancelable(true);
			listDialog.show();
		}
	}

	// creating country list
	private void showCountryList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {

		// Loading country list
		final USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);

		// The loop writes each country's code into the field in turn, so until a pick the field
		// holds the last listed country's code.
		String countries[] = new String[userCountries.getCOUNTRIES().size()];
		for (int i = 0; i < countries.length; i++) {
			view.setI_COUNTRY_CODE(userCountries.getCOUNTRIES().get(i)
					.getCODE());
			countries[i] = userCountries.getCOUNTRIES().get(i).getNAME();

			councilIdsByName.put(userCountries.getCOUNTRIES().get(i).getNAME(),
					userCountries.getCOUNTRIES().get(i).getCODE());

		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				countries);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {

				view.setText(((TextView) arg1
						.findViewById(R.id.textview_list_item)).getText()
						.toString());
				// pop up country list and set country code
				view.setI_COUNTRY_CODE(userCountries.getCOUNTRIES().get(index)
						.getCODE());
				// Another country has other regions and councils, so both lists are built again.
				choiceLabels = null;
				choiceValues = null;

				if (listener != null) {
					listener.onItemPicked(arg0, arg1, index,
							selectedIndex);
				}

				listDialog.dismiss();

			}
		});

	}

	// Creating region list for the selected country

	private void showRegionList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {

		// Regions are built from the country picked in the USER_COUNTRY field, and kept until
		// another country is picked
		if (choiceLabels == null) {

			// Depends on a USER_COUNTRY field among the sibling rows; its displayed name is
			// matched to a country without regard to case.
			String currentSelectedCountryName = ((CustomEditText) (findFieldByCode(
					view, "USER_COUNTRY"))).getText().toString();
			USER_COUNTRY selectedCountryRegions = new USER_COUNTRY();
			USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
			for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
				if (userCountries.getCOUNTRIES().get(i).getNAME()
						.equalsIgnoreCase(currentSelectedCountryName)) {
					selectedCountryRegions = userCountries.getCOUNTRIES()
							.get(i);
					break;
				}

			}

			choiceLabels = new String[selectedCountryRegions.getREGIONS()
					.size()];
			for (int i = 0; i < choiceLabels.length; i++) {
				choiceLabels[i] = selectedCountryRegions.getREGIONS().get(i)
						.getNAME();

				councilIdsByName.put(selectedCountryRegions.getREGIONS().get(i)
						.getNAME(), selectedCountryRegions.getREGIONS().get(i)
						.getREGION_ID());

			}
		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				choiceLabels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				view.setText(((TextView) arg1
						.findViewById(R.id.textview_list_item)).getText()
						.toString());
				// Another region has other councils, so that list is built again.
				choiceValues = null;

				if (listener != null) {
					listener.onItemPicked(arg0, arg1, index,
							selectedIndex);
				}
				listDialog.dismiss();
			}
		});

	}

	// Lookup values
	private String lookupLovValue(String lookupType, String lookupValue) {
		String lookupText = "";
		if (lookupValues == null) {
			return "";
		}
		if (lookupType.equalsIgnoreCase("TASK_STATUS")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES()
					.getTASK_STATUS().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
						.getCODE().equalsIgnoreCase(lookupValue)) {
					lookupText = lookupValues.getLOV_VALUES()
							.getTASK_STATUS().get(i).getVALUE();
					Logger.logError(getClass(), "TASK_STATUS:" + lookupText);
					statusColor = lookupValues.getLOV_VALUES()
							.getTASK_STATUS().get(i).getCOLOR_CODE();
				}
			}
		}

		if (lookupType.equalsIgnoreCase("TASK_TYPE")) {

			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_TYPE()
					.size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
						.getCODE().equalsIgnoreCase(lookupValue)) {
					lookupText = lookupValues.getLOV_VALUES().getTASK_TYPE()
							.get(i).getVALUE();
					Logger.logError(getClass(), "TASK_TYPE:" + lookupText);
				}
			}
		}
		if (lookupType.equalsIgnoreCase("TASK_PRIORITY")) {

			for (int i = 0; i < lookupValues.getLOV_VALUES()
					.getTASK_PRIORITY().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i)
						.getCODE().equalsIgnoreCase(lookupValue)) {
					lookupText = lookupValues.getLOV_VALUES().getTASK_PRIORITY()
							.get(i).getVALUE();
					Logger.logError(getClass(), "TASK_PRIORITY:" + lookupText);
					priorityColor = lookupValues.getLOV_VALUES()
							.getTASK_PRIORITY().get(i).getCOLOR_CODE();
				}
			}
		}

		return lookupText.trim();
	}

	/**
	 * Lists the councils of the region currently picked. Without a cached list, it reads the
	 * USER_COUNTRY and REGION_ID fields in sibling rows, turns their displayed names into codes
	 * through councilIdsByName, loads the matching COUNCILS file and keeps the councils of that
	 * region, recording each council name to id. The result is cached in choiceValues; an empty
	 * result is rebuilt on the next call because the reuse check requires at least one entry.
	 */
	private void showCouncilList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {

		// Once a non-empty council list has been built, it is reused on later calls until another
		// country or region is picked.
		if (choiceValues != null && choiceValues.length > 0) {
			Logger.logError(getClass(), "mCouncil----" + "--->"
					+ choiceValues.length);
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {

					view.setText(((TextView) arg1
							.findViewById(R.id.textview_list_item)).getText()
							.toString());

					listDialog.dismiss();
					if (listener != null) {
						listener.onItemPicked(arg0, arg1, index,
								selectedIndex);
					}

				}
			});
		} else {

			LinearLayout currentLinearLayout = (LinearLayout) (view.getParent()
					.getParent());
			String currentSelectedRegionId = "";
			for (int i = 0; i < currentLinearLayout.getChildCount(); i++) {
				LinearLayout linearLayout = ((LinearLayout) currentLinearLayout
						.getChildAt(i));
				for (int j = 0; j < linearLayout.getChildCount(); j++) {
					if (linearLayout.getChildAt(j) instanceof CustomEditText) {
						if (((CustomEditText) linearLayout.getChildAt(j))
								.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
							CustomEditText countryEditText = ((CustomEditText) linearLayout
									.getChildAt(j));
							countryCode = councilIdsByName
									.get(countryEditText.getText().toString());
						}
						if (((CustomEditText) linearLayout.getChildAt(j))
								.getI_CODE().equalsIgnoreCase("REGION_ID")) {
							CustomEditText regionEditText = ((CustomEditText) linearLayout
									.getChildAt(j));
							regionCode = councilIdsByName
									.get(regionEditText.getText().toString());
							currentSelectedRegionId = regionEditText.getText()
									.toString();
						}

					}
				}
			}

			ArrayList<String> councils = new ArrayList<String>();

			String extraCode = AppUtils.getCouncilFileSuffix(countryCode,
					regionCode, "", context);

			Logger.logError(getClass(), "extraCode---2940--->" + extraCode);

			List<COUNCIL> updatedCouncils = new ArrayList<COUNCIL>();

			// No council file is loaded when no suffix could be worked out, which leaves the list
			// empty.
			if (extraCode != null && !extraCode.isEmpty()) {
				council = ((COUNCILS) ObjectStore.load(
						COUNCILS.class.getSimpleName(), context, extraCode));
				updatedCouncils.addAll(council.getCOUNCILS());

				Logger.logError(getClass(), "=====councils size======="
						+ updatedCouncils.size());

				Logger.logError(getClass(), "=====councils size======="
						+ updatedCouncils);

				Logger.logError(getClass(), "=====councils size======="
						+ updatedCouncils.size());
			}

			for (int i = 0; i < updatedCouncils.size(); i++) {
				// The region's displayed name is turned back into its id through councilIdsByName
				// before being compared with each council's region id, ignoring case.
				if (councilIdsByName.get(currentSelectedRegionId)
						.equalsIgnoreCase(
								updatedCouncils.get(i).getREGION_ID())) {
					councils.add(updatedCouncils.get(i).getCOUNCIL_NAME());
					councilIdsByName.put(updatedCouncils.get(i)
							.getCOUNCIL_NAME(), updatedCouncils.get(i)
							.getCOUNCIL_ID());
				}
			}

			choiceValues = councils.toArray(new String[councils.size()]);

			Logger.logError(getClass(), "mCouncils=======" + choiceValues.length);

			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {

					view.setText(((TextView) arg1
							.findViewById(R.id.textview_list_item)).getText()
							.toString());

					listDialog.dismiss();
					if (listener != null) {
						listener.onItemPicked(arg0, arg1, index,
								selectedIndex);
					}
				}
			});
		}
	}


	/**
	 * Spinner adapter for the lookup and on/off spinners: the closed spinner shows a plain
	 * 18-point TextView, and in the drop-down position 0, the placeholder, is collapsed to zero
	 * height so it can be seen when selected but not picked from the list.
	 */
	class LookupArrayAdapter extends ArrayAdapter {

		String[] countries;

		public LookupArrayAdapter(Context context, int textViewResourceId,
				String[] countries) {
			super(context, textViewResourceId, countries);
			this.countries = countries;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Logger.logError(getClass(), "countryList[position]---->"
					+ countries[position]);
			// A new TextView is made on every call; convertView is not reused.
			TextView view = new TextView(context);
			view.setText(countries[position]);
			view.setPadding(10, 0, 0, 0);
			view.setTextSize(18f);
			return view;
		}

		public int positionOfName(String name) {
			return super.getPosition(name);
		}

		public String getItemText(int index) {
			return (String) super.getItem(index);
		}

		@Override
		public Object getItem(int position) {
			return getItemText(position);
		}

		@Override
		public int getPosition(Object item) {
			return positionOfName((String) item);
		}

		/**
		 * Count comes from the array given at construction.
		 */
		@Override
		public int getCount() {
			return countries.length;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			TextView txtView = (TextView) View.inflate(context,
					R.layout.spinner_textview, null);
			// Collapsing the placeholder row keeps position 0 in the adapter, so the value
			// positions stay 1 to n.
			if (position == 0) {
				// the first entry is collapsed in the drop-down
				txtView.setHeight(0);
				txtView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				txtView.setText(countries[position]);
			}

			return txtView;
		}
	}

	static ArrayList<ITEM> items = new ArrayList<>();
	int pageIndex;
	int rowCount;
	int columnCount;
	/**
	 * Client parameters loaded only by the fragment constructor; createImageGallery reads the
	 * brand colour switch from it.
	 */
	private CLIENT_PARAMS clientParams;

	/**
	 * Constructor for Activity Object.
	 *
	 **/
	public FormFieldFragment(Context context, Activity activity) {
		// An activity that implements ButtonClickListener or OnItemPickedListener gets those
		// callbacks; otherwise they stay null. Lookup values, client and client params are
		// not loaded by this constructor.
		this.context = context;

		if (activity instanceof ButtonClickListener) {
			buttonListener = (ButtonClickListener) activity;
		}
		if (activity instanceof OnItemPickedListener) {
			listener = (OnItemPickedListener) activity;
		}
	}

	/**
	 * Constructor for Fragment.
	 *
	 **/
	public FormFieldFragment(Context context, Fragment fragment) {
		// A fragment that implements ButtonClickListener or OnItemPickedListener gets those
		// callbacks; otherwise they stay null.
		this.context = context;
		formDataLoader = new ClientParamsLoader(this.context);

		lookupValues = AppUtils.getLookupValues(this.context);

		client = AppUtils.getClient(this.context);

		clientParams = AppUtils.getClientParams(this.context);

		if (fragment instanceof ButtonClickListener) {
			buttonListener = (ButtonClickListener) fragment;
		}

		if (fragment instanceof OnItemPickedListener) {
			listener = (OnItemPickedListener) fragment;
		}
	}

	/***
	 * Creates the view for a page.
	 *
	 * @param page                  The page to build.
	 * @param separatorCode         The separator code.
	 * @param defaultAnswersCheck   The map of answers.
	 * @param tab                   The selected tab.
	 */

	public View buildPage(Object page, String separatorCode, Map<String, String> defaultAnswersCheck, Tab tab) {
		PAGE separatorPage = null;

		if (page instanceof PAGE) {
			separatorPage = (PAGE) page;
		}

		textMessages = AppUtils.getTextMessages(context);

		// A null map keeps the answers already held, so a rebuild can reuse earlier values.
		if (defaultAnswersCheck != null) {
			answers = defaultAnswersCheck;
		}

		Logger.logError(this.getClass(), "--------Page Construction--------" + separatorCode);

		ScrollView pagePane = null;
		ArrayList<REGION> regions = null;
		LinearLayout pageLayout = null;

		int mw = context.getResources().getDisplayMetrics().widthPixels;

		int buttonMargin = (int) (0.3 * mw);
		int headerMargin = (int) (0.4 * mw);

		pagePane = new ScrollView(context);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		frameLayoutParams.setMargins(5, 5, 5, 5);
		pagePane.setLayoutParams(frameLayoutParams);
		// Tab colours go through Color.parseColor, which throws on an invalid colour string.
		pagePane.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		pageLayout = new LinearLayout(context);
		LinearLayout.LayoutParams pageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pageLayout.setLayoutParams(pageLayoutParams);
		pageLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout headerLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

				MCSApplication.pageHeaderHeight);
		headerLayout.setLayoutParams(headLayoutParams);
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView pageName = new TextView(context);
		pageName.setText(separatorPage.getP_NAME());
		pageName.setGravity(Gravity.CENTER);
		pageName.setWidth(headerMargin);
		pageName.setSingleLine(true);
		pageName.setEllipsize(TruncateAt.END);
		pageName.setTextSize(20);

		pageName.setTag(separatorPage.getP_CODE());

		if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
			pageName.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

		}

		ParamButton[] buttons = null;
		ArrayList<BUTTON> newButtons = new ArrayList<BUTTON>();
		newButtons.addAll(separatorPage.getBUTTONS());

		if (newButtons != null && newButtons.size() > 0) {
			buttons = new ParamButton[newButtons.size()];

			for (int i = 0; i < buttons.length; i++) {
				buttons[i] = new ParamButton(context);

				LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);

				buttons[i].setLayoutParams(buttonLayoutParams);

				buttons[i].setText(newButtons.get(i).getB_NAME());
				buttons[i].setTag(newButtons.get(i).getB_BRANCH());
				buttons[i].setB_ACTION_CODE(newButtons.get(i).getB_ACTION_CODE());
				buttons[i].setB_CODE(newButtons.get(i).getB_CODE());
				buttons[i].setB_ID(newButtons.get(i).getB_ID());
				buttons[i].setB_BRANCH(newButtons.get(i).getB_BRANCH());
				buttons[i].setB_ALIGN(newButtons.get(i).getB_ALIGN());

				buttons[i].setOnClickListener(this);
				buttons[i].setGravity(Gravity.CENTER);
				buttons[i].setWidth(buttonMargin);
				buttons[i].setTextSize(18);
				buttons[i].setBackgroundResource(0);

				if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
					buttons[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

				}

				buttons[i].setSingleLine(true);
				buttons[i].setEllipsize(TruncateAt.END);

				// With a single button the title is centred when that button is handled; with two
				// or more it is added while handling the second, so it is added once in either
				// case.
				if (buttons.length == 1) {
					RelativeLayout.LayoutParams pageNameParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					pageNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					pageNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(pageName, pageNameParams);
				}

				if (i == 1) {
					RelativeLayout.LayoutParams pageNameParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					pageNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					pageNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(pageName, pageNameParams);
				}
				// Header buttons go to the right or left edge by B_ALIGN; a header button with any
				// other alignment is not added to the layout.
				if ("header".equalsIgnoreCase(newButtons.get(i).getB_DISP_POS())) {
					if ("right".equalsIgnoreCase(newButtons.get(i).getB_ALIGN())) {
						RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
						buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttons[i], buttonParams);
					} else if ("left".equalsIgnoreCase(newButtons.get(i).getB_ALIGN())) {
						RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
						buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttons[i], buttonParams);
					}
				} else if ("footer".equalsIgnoreCase(newButtons.get(i).getB_DISP_POS())) {
					headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

							MCSApplication.pageHeaderHeight));
					buttons[i].setBackgroundResource(0);

					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						buttons[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

					}

					LinearLayout.LayoutParams buttonCompoundParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					buttonCompoundParams.setMargins(0, 0, 0, 5);
					buttons[i].setLayoutParams(buttonCompoundParams);
					footerLayout.addView(buttons[i]);
				}
			}
		} else {
			RelativeLayout.LayoutParams pageNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			pageNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerLayout.addView(pageName, pageNameParams);
		}

		pageLayout.addView(headerLayout);

		if (separatorPage.getREGIONS() != null) {
			LinearLayout regionLayout = new LinearLayout(context);

			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
				regionLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			}

			regionLayout.setOrientation(LinearLayout.VERTICAL);

			regions = AppUtils.filterRegions(separatorPage.getREGIONS(), context);

			for (int a = 0; a < regions.size(); a++) {
				// Regions marked HTML show their header through a WebView with JavaScript enabled;
				// any other region shows its header text, or its name when the header is empty.
				if (regions.get(a).getR_TEXT_TYPE() != null && regions.get(a).getR_TEXT_TYPE().equals("HTML")) {
					WebView webPanel = new WebView(context);
					webPanel.getSettings().setJavaScriptEnabled(true);
					webPanel.loadDataWithBaseURL(null, regions.get(a).getR_HEADER(), "text/html", "UTF-8", null);
					if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
						webPanel.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
					}

					regionLayout.addView(webPanel);
				} else {
					TextView header = new TextView(context);

					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						header.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					}

					Logger.logError(this.getClass(), "---Region Title--------" + regions.get(a).getR_HEADER());

					if (regions.get(a).getR_HEADER() != null && !regions.get(a).getR_HEADER().equals("")) {
						header.setText(regions.get(a).getR_HEADER());
						header.setTextSize(20);
						header.setPadding(10, 8, 8, 8);

						LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						headerLayoutParams.setMargins(0, 0, 0, 0);
						header.setLayoutParams(headerLayoutParams);
						regionLayout.addView(header);
					} else {
						header.setText(regions.get(a).getR_NAME());
						header.setTextSize(20);
						header.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						headerLayoutParams.setMargins(0, 0, 0, 0);
						header.setLayoutParams(headerLayoutParams);
						regionLayout.addView(header);
					}

				}

				TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				tableParams.setMargins(0, 5, 0, 5);
				// Each region's fields are built with the page id so every item and field knows
				// which page it belongs to.
				regionLayout.addView(createRegionView(regions.get(a), answers, false, separatorPage.getP_ID()),
						tableParams);

				if (regions.get(a).getR_FOOTER() != null && !regions.get(a).getR_FOOTER().equalsIgnoreCase("")) {
					TextView footer = new TextView(context);
					footer.setText(regions.get(a).getR_FOOTER());

					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						footer.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					}

					footer.setTextSize(18);
					LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					footerLayoutParams.setMargins(0, 0, 0, 0);
					regionLayout.addView(footer);
				}

			}

			// The footer buttons go inside the scroll content, after the last region, so they
			// scroll with the fields.
			regionLayout.addView(footerLayout);
			pagePane.addView(regionLayout);
		}
		pageLayout.addView(pagePane);

		// Styling runs last so it reaches every view in the finished tree.
		ViewUtils.applyStyle(pageLayout);

		return pageLayout;
	}

    private String backgroundColor;
    private String headerColor;

    /**
     * Captures Page object and converts it to corresponding form of UI
     *
     * @return Corresponding View of the page
     */
    public View createPageView(Object pageObject, final String pageCode, Map<String, String> answerMap, String _backgroundColor, String _headerColor, String title) {
        this.backgroundColor = _backgroundColor;
        this.headerColor = _headerColor;
        PAGE pageModel = null;
        if (pageObject instanceof PAGE)
            pageModel = (PAGE) pageObject;
        // The answers are replaced even when the map given is null, so fields then show defaults
        // and placeholders only.
        this.answers = answerMap;
        Logger.logError(getClass(), "createViewforReports:" + answers);
        textMessages = AppUtils.getTextMessages(context);
        Logger.logError(getClass(), "----Construction of Page----" + pageCode);


        ScrollView scrollview = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scrollParams.setMargins(5, 5, 5, 5);
        scrollview.setLayoutParams(scrollParams);

        if (_backgroundColor != null)
            scrollview.setBackgroundColor(Color.parseColor(_backgroundColor));
        else
            scrollview.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        LinearLayout pageLayout = new LinearLayout(context);
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout headerLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayoutParams.setMargins(0, 0, 0, 1);
        if (_backgroundColor != null)
            headerLayout.setBackgroundColor(Color.parseColor(_backgroundColor));
        else
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        LinearLayout footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView titleView = new TextView(context);
        titleView.setText(pageModel.getP_NAME());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTag(pageModel.getP_CODE());
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(20);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        titleView.setWidth((int) (width * 0.4));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setId(Integer.parseInt(pageModel.getP_ID()));
        if (_headerColor != null)
            titleView.setTextColor(Color.parseColor(_headerColor));
        else
            titleView.setTextColor(Color.WHITE);
        ParamButton[] buttons = null;

        ArrayList<BUTTON> buttonList = new ArrayList<BUTTON>();
        Logger.logError(getClass(), titleView.getText().toString());
        for (int i = 0; i < pageModel.getBUTTONS().size(); i++) {
            buttonList.add(pageModel.getBUTTONS().get(i));
        }

        if (buttonList != null && buttonList.size() > 0) {
            buttons = new ParamButton[buttonList.size()];

            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = new ParamButton(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                buttons[i].setLayoutParams(layoutParams);
                buttons[i].setText(buttonList.get(i).getB_NAME());
                buttons[i].setTag(buttonList.get(i).getB_BRANCH());
                buttons[i].setB_ACTION_CODE(buttonList.get(i).getB_ACTION_CODE());
                buttons[i].setB_CODE(buttonList.get(i).getB_CODE());
                buttons[i].setB_ID(buttonList.get(i).getB_ID());
                buttons[i].setB_BRANCH(buttonList.get(i).getB_BRANCH());
                buttons[i].setOnClickListener(this);
                buttons[i].setGravity(Gravity.CENTER);
                buttons[i].setB_ALIGN(buttonList.get(i).getB_ALIGN());

                buttons[i].setTextSize(18);
                width = context.getResources().getDisplayMetrics().widthPixels;
                buttons[i].setWidth((int) (width * 0.3));
                buttons[i].setSingleLine(true);
                buttons[i].setEllipsize(TextUtils.TruncateAt.END);

                Logger.logError(getClass(), "" + buttons[i].getB_CODE());


                Logger.logError(getClass(), "Header color:" + _headerColor);
                if (_headerColor != null)
                    buttons[i].setTextColor(Color.parseColor(_headerColor));
                else
                    buttons[i].setTextColor(Color.WHITE);
                // As in buildPage, the title is added once: with one button when handling it,
                // otherwise when handling the second.
                if (buttons.length == 1) {

                    RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pageHeadingParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    buttons[i].setBackgroundResource(0);
                    headerLayout.addView(titleView, pageHeadingParams);

                } else if (i == 1) {
                    RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The -1 passed here is RelativeLayout.TRUE, the value a boolean layout rule
                    // expects.
                    pageHeadingParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    buttons[i].setBackgroundResource(0);
                    headerLayout.addView(titleView, pageHeadingParams);
                }


                if ("header".equalsIgnoreCase(buttonList.get(i).getB_DISP_POS())) {
                    buttons[i].setBackgroundResource(0);
                    if ("right".equalsIgnoreCase(buttonList.get(i).getB_ALIGN())) {

                        RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        pageHeadingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        headerLayout.addView(buttons[i], pageHeadingParams);

                    } else if ("left".equalsIgnoreCase(buttonList.get(i).getB_ALIGN())) {
                        RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        pageHeadingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                        pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        headerLayout.addView(buttons[i], pageHeadingParams);

                    }
                } else if ("footer".equalsIgnoreCase(buttonList.get(i).getB_DISP_POS())) {
                    Logger.logError(getClass(), "==============FOOTER BUTTON FOUND==============================================");
                    RelativeLayout.LayoutParams pageHeadingParams = null;

                    // Footer buttons take the button text colour resource instead of the header
                    // colour set above.
                    buttons[i].setTextColor(context.getResources().getColor(R.color.button_text_color));
                    pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);


                    buttons[i].setBackgroundColor(Color.WHITE);
                    buttons[i].setGravity(Gravity.CENTER);

                    footerLayout.addView(buttons[i], pageHeadingParams);
                }
            }

        } else {
            RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            pageHeadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            headerLayout.addView(titleView, pageHeadingParams);
        }
        pageLayout.addView(headerLayout);


        View lineView = new View(context);
        lineView.setBackgroundColor(Color.WHITE);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        pageLayout.addView(lineView);

        if (pageModel.getREGIONS() != null) {

            LinearLayout regionLayout = new LinearLayout(context);
            regionLayout.setOrientation(LinearLayout.VERTICAL);
            if (_backgroundColor != null)
                regionLayout.setBackgroundColor(Color.parseColor(_backgroundColor));
            else
                regionLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));


            ArrayList<REGION> regions = AppUtils.filterRegions(pageModel.getREGIONS(), context);
            for (int i = 0; i < regions.size(); i++) {
                // Regions with a header use the header colour argument; regions without one show
                // their name in the application font colour.
                if (regions.get(i).getR_HEADER() != null && !regions.get(i).getR_HEADER().equalsIgnoreCase("")) {
                    TextView regionHeader = new TextView(context);
                    if (headerColor != null)
                        regionHeader.setTextColor(Color.parseColor(headerColor));
                    else
                        regionHeader.setTextColor(Color.parseColor(MCSApplication.fontColour));
                    regionHeader.setText(regions.get(i).getR_HEADER());

                    regionHeader.setTextSize(20);
                    regionHeader.setPadding(10, 8, 8, 8);

                    LinearLayout.LayoutParams regionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    regionLayoutParams.setMargins(0, 0, 0, 0);
                    regionHeader.setLayoutParams(regionLayoutParams);
                    regionLayout.addView(regionHeader);
                } else {
                    TextView regionName = new TextView(context);
                    regionName.setTextColor(Color.parseColor(MCSApplication.fontColour));

                    regionName.setText(regions.get(i).getR_NAME());

                    regionName.setTextSize(20);
                    regionName.setPadding(10, 8, 8, 8);

                    LinearLayout.LayoutParams regionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    regionLayoutParams.setMargins(0, 0, 0, 0);
                    regionName.setLayoutParams(regionLayoutParams);

                    regionLayout.addView(regionName);
                }

                TableLayout.LayoutParams regionLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                regionLayoutParams.setMargins(0, 5, 0, 5);

                regionLayout.addView(createRegionView(regions.get(i), answers, false, pageModel.getP_ID()), regionLayoutParams);

                if (regions.get(i).getR_FOOTER() != null && !regions.get(i).getR_FOOTER().equalsIgnoreCase("")) {
                    TextView regionFooter = new TextView(context);
                    regionFooter.setTextColor(Color.parseColor(MCSApplication.fontColour));
                    regionFooter.setText(regions.get(i).getR_FOOTER());
                    regionFooter.setTextSize(18);
                    regionFooter.setPadding(10, 8, 8, 8);

                    LinearLayout.LayoutParams regionLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    regionLayoutParams1.setMargins(0, 0, 0, 0);
                    regionLayout.addView(regionFooter);
                }
            }

            regionLayout.addView(footerLayout);
            scrollview.addView(regionLayout);
        }


        pageLayout.addView(scrollview);


        ViewUtils.applyStyle(pageLayout);
        return pageLayout;
    }


    /**
     * Captures Region Object and converts it to corresponding form of UI
     *
     * @return Corresponding View of the region
     */
    public LinearLayout createRegionView(REGION region, Map<String, String> answerMap, boolean setClickEventStatus, String pageID) {
        Logger.logError(getClass(), "---Construct Region for Reports-----" + region.getR_NAME());
        this.answers = answerMap;
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<ITEM> items = AppUtils.filterItems(region.getITEMS(), context);
        Logger.logError(getClass(), "===No of Items===" + items.size());

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                TextView itemView = new TextView(context);
                itemView.setText(items.get(i).getI_NAME());
                itemView.setPadding(0, 5, 0, 5);

                items.get(i).setP_ID(pageID);
                // Child items are built by their parent lookup item
                if (items.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
                    // Items with a parent lookup code id are skipped here; they appear only when
                    // their parent's answer selects them, through populateItemViews.
                    itemLayout.addView(createItemView(items.get(i), items.get(i).getI_CODE(), setClickEventStatus));
                }
            }
        }
        return itemLayout;
    }


	boolean helpEnabled;


	/**
	 * Builds one row: a label followed by the control chosen for the item. twoElementView gives a
	 * horizontal row split 40 to 60 between label and control and turns on help icons; otherwise
	 * the label sits above the control with its own background. Special codes LANGUAGE,
	 * LOC_TRACK_ENABLED and DISPLAY_MESSAGES get spinners, then the item type picks the control,
	 * and values come from answers, defaults or placeholders in that order.
	 */
	public View createItemView(
			ITEM item, String groupName, boolean twoElementView) {
		Logger.logError(
				this.getClass(),
				"-----createItemView for reports Type is------------"
						+ item.getI_TYPE());
		LinearLayout layoutf = new LinearLayout(context);
		if (item.getI_TYPE() != null) {
			// Stored in the field so the builders called below, which take no such argument, know
			// whether to add help icons.
			helpEnabled = twoElementView;
			layoutf.setBackgroundColor(context.getResources().getColor(
					R.color.item_bg_color));
			layoutf.setGravity(Gravity.LEFT);
			layoutf.setTag(groupName);
			if (twoElementView) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				params.setMargins(0, 0, 0, 2);
				layoutf.setLayoutParams(params);
				layoutf.setOrientation(LinearLayout.HORIZONTAL);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 2);
				layoutf.setLayoutParams(params);
				layoutf.setOrientation(LinearLayout.VERTICAL);
			}
			TextView label = new TextView(context);
			label.setTextSize(18);
			label.setText(item.getI_NAME());
			if (helpEnabled) {
				label.setTextColor(Color
						.parseColor(MCSApplication.titleFontColour));
			} else {
				label.setTextColor(Color.BLACK);
			}
			label.setPadding(0, 5, 0, 5);
			if (twoElementView) {
				label.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f));
				// In the two-column layout a required item gets a star on the left; other labels
				// are padded by 15 pixels so their text lines up with starred ones.
				if (item.getI_IS_REQUIRED() != null
						&& item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
					label.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.star), null,
							null, null);
				} else {
					label.setPadding(15, 5, 0, 5);
				}
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				label.setLayoutParams(params);
				label.setBackgroundColor(context.getResources().getColor(
						R.color.report_question_bg_color));
				// In the vertical layout the star and a right-hand info icon are combined as
				// needed, and the touch listener attached responds to taps on that icon.
				if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& item.getI_HELP_TEXT() != null) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.progress_info);
					drawable.setColorFilter(
							Color.parseColor(MCSApplication.themeColour),
							PorterDuff.Mode.SRC_ATOP);
					label.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.star),
							null, drawable, null);
					label.setOnTouchListener(new HelpFieldTouchListener(this, label,
							item));
				} else if (item.getI_HELP_TEXT() != null) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.progress_info);
					drawable.setColorFilter(
							Color.parseColor(MCSApplication.themeColour),
							PorterDuff.Mode.SRC_ATOP);
					label.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawable, null);
					label.setPadding(15, 5, 0, 5);
					label.setOnTouchListener(new HelpInfoLabelTouchListener(this, label,
							item));
				} else {
					if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
						label.setCompoundDrawablesWithIntrinsicBounds(context
								.getResources().getDrawable(R.drawable.star),
								null, null, null);
						label.setOnTouchListener(new HelpRequiredLabelTouchListener(
								this, label, item));
					} else {
						label.setPadding(15, 5, 0, 5);
					}
				}
			}
			// Location items keep a zero-weight label that is not added, and HTML items show no
			// label; every other type shows its label above or beside the control.
			if (item.getI_TYPE().equalsIgnoreCase(
					ControlType.DISPLAY_LOCATION.getLabel()) == true) {
				label.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			} else if (item.getI_TYPE() != null
					&& !item.getI_TYPE().equalsIgnoreCase(
							ControlType.HTML_TEXT.getLabel())) {
				layoutf.addView(label);
			}
			
		
			if (item.getI_CODE().equalsIgnoreCase("LANGUAGE")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
				Spinner spinner = createLanguageSpinner(item);
				spinner.setLayoutParams(params);
				layoutf.addView(spinner);
			} else if (item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
				ItemSpinner spinner = new ItemSpinner(context);
				spinner.setP_ID(item.getP_ID());
				spinner = createSpinner(item);
				spinner.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
				layoutf.addView(spinner);
			} else if (item.getI_CODE() != null
					&& item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
				Spinner spinner = createLookupSpinner(item);
				spinner.setLayoutParams(params);
				layoutf.addView(spinner);
			}
			
			// Toggle and select list items, other than the three codes that got spinners above,
			// become read-only text fields that open a list dialog when tapped.
			if (item.getI_TYPE() != null
					&& (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TOGGLE_SWITCH.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.SELECT_LIST.getLabel()) || item
							.getI_TYPE().equalsIgnoreCase("SELECT_LIST_DYNAMIC"))
					&& !item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")
					&& !item.getI_CODE().equalsIgnoreCase("LANGUAGE")
					&& !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
				CustomEditText field = createTextField(item);
				field.setPAGE_ID(item.getP_ID());
				if (twoElementView) {
					field.setLayoutParams(new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					layoutf.addView(field);
				} else {
					layoutf.addView(field);
				}
				Logger.logError(
						this.getClass(),
						"########################::::"
								+ item.getI_DEFAULT_VALUE());
				// A saved answer is stored as a code, so country, region and council codes are
				// turned back into names and recorded in councilIdsByName, task lookups become
				// their display text and colour, progress codes become their text, and anything
				// else is shown as stored.
				if (answers != null && answers.get(item.getI_ID()) != null) {

					if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
						String displayText = getCountryName(answers.get(item
								.getI_ID()));
						if (displayText != null && displayText.equals("")) {
							field.setHint(field.getI_PLACEHOLDER());
						} else {
							field.setText(displayText);
						}
						councilIdsByName.put(displayText,
								answers.get(item.getI_ID()));
						countryCode = answers.get(item.getI_ID());

					} else if (item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
						// The region name is resolved with the country code stored under the key
						// USER_COUNTRY.
						String displayText = getRegionName(
								answers.get("USER_COUNTRY"),
								answers.get(item.getI_ID()));
						if (displayText != null && displayText.equals("")) {
							field.setHint(field.getI_PLACEHOLDER());
						} else {
							field.setText(displayText);
						}
						councilIdsByName.put(displayText,
								answers.get(item.getI_ID()));
						regionCode = answers.get(item.getI_ID());

					} else if (item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
						String displayText = getCouncilName(
								answers.get("USER_COUNTRY"),
								answers.get("REGION_ID"),
								answers.get("COUNCIL_ID"));
						if (displayText != null && displayText.equals("") == false) {
							field.setText(displayText);
						} else {
							field.setHint(field.getI_PLACEHOLDER());
						}
						councilIdsByName.put(displayText,
								answers.get(item.getI_ID()));

					} else if (field.getI_KEYBOARD_TYPE() != null
							&& (field.getI_KEYBOARD_TYPE().equalsIgnoreCase(
									"TASK_TYPE")
									|| field.getI_KEYBOARD_TYPE()
											.equalsIgnoreCase("TASK_PRIORITY") || field
									.getI_KEYBOARD_TYPE().equalsIgnoreCase(
											"TASK_STATUS"))) {
						field.setText(lookupLovValue(
								field.getI_KEYBOARD_TYPE(),
								answers.get(field.getI_ID())));
						if (field.getI_KEYBOARD_TYPE().equalsIgnoreCase(
								"TASK_STATUS")) {
							if (statusColor != null
									&& statusColor.equals("") == false) {
								field.setTextColor(Color
										.parseColor(statusColor));
							}
						}

						if (field.getI_KEYBOARD_TYPE().equalsIgnoreCase(
								"TASK_PRIORITY")) {
							if (priorityColor != null
									&& priorityColor.equals("") == false) {
								field.setTextColor(Color
										.parseColor(priorityColor));
							}
						}

					} else if (field.getI_CODE() != null
							&& field.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {

						for (int i = 0; i < lookupValues.getLOV_VALUES()
								.getTASK_PROGRESS().size(); i++) {
							if (lookupValues.getLOV_VALUES()
									.getTASK_PROGRESS().get(i).getCODE()
									.equalsIgnoreCase(
											answers.get(item.getI_ID()))) {
								field.setText(lookupValues.getLOV_VALUES()
										.getTASK_PROGRESS().get(i).getVALUE());
								break;
							}
						}
					} else {
						field.setText(answers.get(item.getI_ID()));
						Logger.logError(
								this.getClass(),
								"****************" + answers.get(item.getI_ID()));

						// A lookup answer may bring dependent child rows; they are built under the
						// field when the answer has any, otherwise old child rows are removed.
						if (item.getI_LOOKUPS() != null) {
							ArrayList<ITEM> itemsList = loadLookupItems(field,
									answers.get(item.getI_ID()));
							if (itemsList.size() > 0) {
								populateItemViews(field, itemsList);
							} else {
								LinearLayout parentLayout = (LinearLayout) field
										.getParent();
								int viewCount = parentLayout.getChildCount();
								for (int i = 0; i < viewCount; i++) {
									View childView = parentLayout
											.getChildAt(i);
									if (childView instanceof LinearLayout) {
										parentLayout.removeViewAt(i);
										i--;
									}
								}
							}
						}
					}
				} else if (item.getI_DEFAULT_VALUE() != null) {
					String displayText = item.getI_DEFAULT_VALUE();
					Pattern patternId = Pattern
							.compile("#(.*?)#");
					Matcher matcherId = patternId.matcher(displayText);
					// A default containing "javascript" is run as script after removing the
					// "javascript:" prefix, and EditTextSetCallback writes the result into the
					// field when it arrives.
					if (displayText != null && displayText.isEmpty() == false
							&& displayText.contains("javascript")) {
						com.evgenii.jsevaluator.JsEvaluator aq = new com.evgenii.jsevaluator.JsEvaluator(
								context);
						aq.callFunction(displayText.replace("javascript:", ""), new EditTextSetCallback(this, field), "executeScript");
					} else if (matcherId.find()) {
						String updateText = "";
						// Each token type sets the field text and carries the result forward in
						// displayText, using the same rules as resolveDefaults: current date,
						// date-time or time, or a stored user detail, with country, region and
						// council codes turned into names.
						for (int i = 1; i <= matcherId.groupCount(); i++) {
							Logger.logError(
									this.getClass(),
									"==Default value for==="
											+ matcherId.group(1));
							if (matcherId.group(i)
									.equalsIgnoreCase("CUR_DATE")) {
								String currentDate = AppUtils.formatDate(Calendar.getInstance().getTime());
								updateText = displayText.replace("#"
										+ matcherId.group(1) + "#", currentDate);
								field.setText(updateText);
								displayText = updateText;
							} else if (matcherId.group(i).equalsIgnoreCase(
									"CUR_DATE_TIME")) {
								String currentDateTime = AppUtils.formatDateTime(Calendar.getInstance().getTime());
								updateText = displayText.replace("#"
										+ matcherId.group(1) + "#",
										currentDateTime);
								field.setText(updateText);
								displayText = updateText;
							} else if (matcherId.group(i).equalsIgnoreCase("CUR_TIME")) {
								Calendar calendar = Calendar.getInstance();
								int hour = calendar.get(Calendar.HOUR_OF_DAY);
								int minute = calendar.get(Calendar.MINUTE);
								String currentTime = hour + ":" + minute;
								updateText = displayText.replace("#"
										+ matcherId.group(1) + "#",
										currentTime);
								field.setText(updateText);
								displayText = updateText;
							} else {
								String group = readSetting(matcherId.group(1));
								if (group != null) {
									if (matcherId.group(i).equalsIgnoreCase("USER_COUNTRY")) {
										USER_COUNTRIES countrySettings = (USER_COUNTRIES) ObjectStore
												.load(USER_COUNTRIES.class
														.getSimpleName(),
														context, null);
										for (int j = 0; j < countrySettings
												.getCOUNTRIES().size(); j++) {
											if (countrySettings.getCOUNTRIES()
													.get(j).getCODE()
													.equalsIgnoreCase(group)) {
												updateText = displayText
														.replace(
																"#"
																		+ matcherId
																				.group(i)
																		+ "#",
																countrySettings
																		.getCOUNTRIES()
																		.get(j)
																		.getNAME());
												field.setText(updateText);
												displayText = updateText;
												break;
											}
										}
									} else if (matcherId.group(i)
											.equalsIgnoreCase("REGION_ID")) {
										String countryId = readSetting("USER_COUNTRY");
										USER_COUNTRIES countrySettings = (USER_COUNTRIES) ObjectStore
												.load(USER_COUNTRIES.class
														.getSimpleName(),
														context, null);
										for (int k = 0; k < countrySettings
												.getCOUNTRIES().size(); k++) {
											if (countrySettings.getCOUNTRIES()
													.get(k).getCODE()
													.equalsIgnoreCase(countryId)) {
												for (int r = 0; r < countrySettings
														.getCOUNTRIES().get(k)
														.getREGIONS().size(); r++) {
													if (countrySettings.getCOUNTRIES().get(k).getREGIONS().get(r).getREGION_ID().equalsIgnoreCase(group)) {
														updateText = displayText.replace("#"+ matcherId.group(1) + "#", countrySettings.getCOUNTRIES().get(k).getREGIONS().get(r).getNAME());
														field.setText(updateText);
														displayText = updateText;
														break;
													}
												}
											}
										}
									} else if (matcherId.group(i).equalsIgnoreCase("COUNCIL_ID")) {
										String selectedCouncilFileId = AppUtils.getCouncilFileSuffix(readSetting("USER_COUNTRY"), readSetting("REGION_ID"), "", context);
										COUNCILS councilSettings = (COUNCILS) ObjectStore
												.load(COUNCILS.class
														.getSimpleName(),
														context,
														selectedCouncilFileId);
										for (int z = 0; z < councilSettings
												.getCOUNCILS().size(); z++) {
											if (councilSettings.getCOUNCILS()
													.get(z).getCOUNCIL_ID()
													.equalsIgnoreCase(group) && group != null) {
												Logger.logError(
														this.getClass(),
														"######### default value ##########"
																+ group);
												updateText = displayText
														.replace(
																"#"
																		+ matcherId
																				.group(i)
																		+ "#",
																councilSettings
																		.getCOUNCILS()
																		.get(z)
																		.getCOUNCIL_NAME());
												field.setText(updateText);
												displayText = updateText;
												break;
											}
										}
									} else {
										Logger.logError(this.getClass(),"######### default value ##########" + group);
										updateText = displayText.replace("#" + matcherId.group(i) + "#", group);
										field.setText(updateText);
										displayText = updateText;
									}
								} else {
									// A token with no stored user detail is removed from the text.
									updateText = displayText.replace("#"+ matcherId.group(i) + "#", "");
									field.setText(updateText);
									displayText = updateText;
								}
							}
						}
						// After the tokens are filled, a result equal to a lookup answer code
						// shows that answer's text instead: a default "#PREF#" resolving to "2",
						// with a lookup whose code is "2" and answer "High", shows "High".
						for (int t = 0; item.getI_LOOKUPS() != null && t < item.getI_LOOKUPS().size(); t++) {
							Logger.logError(this.getClass(), "####displayText####"+ updateText);
							if (item.getI_LOOKUPS().get(t).getI_LU_ANSWER_CODE()
									.equalsIgnoreCase(updateText)) {
								field.setText(item.getI_LOOKUPS().get(t).getI_LU_ANSWER());
							}
						}
					} else {
						// A plain default is first treated as a lookup answer code, ignoring case:
						// default "2" with a lookup of code "2" and answer "High" shows "High",
						// and a default matching no code is shown as is.
						if (item.getI_LOOKUPS() != null && item.getI_LOOKUPS().size() > 0) {
							int flag =0;
							for (int t = 0; t < item.getI_LOOKUPS().size(); t++) {
								Logger.logError(this.getClass(),"####displayText####" + item.getI_DEFAULT_VALUE());
								if (item.getI_LOOKUPS().get(t).getI_LU_ANSWER_CODE().equalsIgnoreCase(item.getI_DEFAULT_VALUE())) {
									field.setText(item.getI_LOOKUPS().get(t).getI_LU_ANSWER());
									flag = 1;
								}
							}
							if(flag == 0){
								field.setText(item.getI_DEFAULT_VALUE());
							}
						}else{
							field.setText(item.getI_DEFAULT_VALUE());
						}
						
					}
				} else {
					if (item.getI_PLACEHOLDER() != null) {
						field.setHint(item.getI_PLACEHOLDER());
					}

				}
			} else if (item.getI_TYPE().equalsIgnoreCase(
					ControlType.DISPLAY_LOCATION.getLabel()) == true) {

			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.DISPLAY_ONLY.getLabel())
					&& !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
				// Display-only text takes the left padding and text size of a default EditText,
				// converted from pixels to sp, so it lines up with the editable fields.
				FieldTextView displayOnlyTextView = new FieldTextView(context);
				displayOnlyTextView = createDisplayField(item);
				EditText editText = new EditText(context);
				displayOnlyTextView.setPadding(editText.getPaddingLeft(), 0, 0,
						0);
				editText.getTextSize();
				displayOnlyTextView.setTextSize(convertPixelsToSp(context,
						editText.getTextSize()));
				if (twoElementView) {
					displayOnlyTextView.setLayoutParams(new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					displayOnlyTextView.setGravity(Gravity.LEFT);
					layoutf.addView(displayOnlyTextView);
				} else {
					layoutf.addView(displayOnlyTextView);
				}
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("Priority")) {
				layoutf.addView(createPrioritySpinner(item));
			} else if (item.getI_TYPE() != null
					&& (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TEXT_FIELD.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.READ_ONLY.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.TEXTAREA.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.PASSWORD.getLabel()) || item
							.getI_TYPE().equalsIgnoreCase(
									ControlType.NUMBER.getLabel()))) {
				// Items with no length limit get one here: 2000 characters for text fields and
				// 3750 for text areas; the item model itself is changed, and other types stay
				// without a limit.
				if (item.getI_MAX_CHAR_LENGTH() == null
						|| (item.getI_MAX_CHAR_LENGTH() != null && item
								.getI_MAX_CHAR_LENGTH().isEmpty())) {
					if (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TEXT_FIELD.getLabel())) {
						item.setI_MAX_CHAR_LENGTH("2000");
					} else if (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TEXTAREA.getLabel())) {
						item.setI_MAX_CHAR_LENGTH("3750");
					}
				}
				CustomEditText field = createValidatedField(item);
				field.setPAGE_ID(item.getP_ID());
				if (item.getI_MAX_CHAR_LENGTH() != null
						&& item.getI_MAX_CHAR_LENGTH().isEmpty() == false) {
					// Sets a single length filter on the field, in place of any filters it already
					// has.
					InputFilter[] FilterArray = new InputFilter[1];
					FilterArray[0] = new InputFilter.LengthFilter(
							Integer.parseInt(item.getI_MAX_CHAR_LENGTH()));
					field.setFilters(FilterArray);
				}
				if (item.getI_TYPE().equalsIgnoreCase(
						ControlType.TEXTAREA.getLabel())) {
					// Text areas show four lines and scroll inside the field for longer text.
					field.setInputType(android.text.InputType.TYPE_CLASS_TEXT
							| android.text.InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
					field.setLines(4);
					field.setMinLines(4);
					field.setMaxLines(5);
					field.setVerticalScrollBarEnabled(true);
					field.setSingleLine(false);
					field.setScroller(new Scroller(context));
					field.setMovementMethod(new ScrollingMovementMethod());
				}
				if (twoElementView) {
					// PROGRESS_UPDATE gets half the row for the field and a tenth for an info icon
					// whose clicks go to onClick.
					if (item.getI_CODE().equalsIgnoreCase("PROGRESS_UPDATE")) {
						Logger.logError(this.getClass(),
								"PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								0, LinearLayout.LayoutParams.WRAP_CONTENT, .5f);
						Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
						drawable.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
						field.setLayoutParams(params2);
						field.setGravity(Gravity.LEFT);
						layoutf.addView(field);
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
						imageParams.gravity = Gravity.CENTER;
						ImageView downArrow = new ImageView(context);
						downArrow.setLayoutParams(imageParams);
						downArrow.setImageDrawable(drawable);
						downArrow.setOnClickListener(this);
						layoutf.addView(downArrow);
						
					} else if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
						// Quantity fields get ProductQuantityWatcher so edits to the quantity are
						// seen as they are typed.
						field.addTextChangedListener(new ProductQuantityWatcher(this, field));
						field.setLayoutParams(new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
						field.setGravity(Gravity.LEFT);
						layoutf.addView(field);
					} else {
						field.setLayoutParams(new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
						field.setGravity(Gravity.LEFT);
						layoutf.addView(field);
					}
				} else {
					if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
						field.addTextChangedListener(new ProductQuantityWatcher(this, field));
						layoutf.addView(field);
					} else {
						layoutf.addView(field);
					}
				}
			} else if (item.getI_TYPE() != null
					&& (item.getI_TYPE().equalsIgnoreCase(
							ControlType.DATE_PICKER.getLabel()) || item
							.getI_TYPE().equalsIgnoreCase("INCIDENT_DATE"))) {
				// Date picker and INCIDENT_DATE items get a read-only field that opens the date
				// picker when tapped.
				EditTextField displayOnlyTextView = new EditTextField(context);
				displayOnlyTextView = createDatePickerField(item);
				if (twoElementView) {
					displayOnlyTextView.setLayoutParams(new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					layoutf.addView(displayOnlyTextView);
				} else {
					layoutf.addView(displayOnlyTextView);
				}

			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.LOCATION_PICKER.getLabel())) {
				layoutf.addView(createLocationField(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("ASSETS")) {
				layoutf.addView(createSimpleField(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.IMAGE_PICKER.getLabel())) {
				layoutf.addView(createImageGallery(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.HTML_TEXT.getLabel())) {
				layoutf.addView(createHtmlView(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.CHECKBOX.getLabel())) {
				layoutf.addView(createLookupField(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.RADIOGROUP.getLabel())) {
				// One radio button per lookup answer: its id is the lookup code id parsed as an
				// int, so a non-numeric id throws NumberFormatException, and its tag is the answer
				// code. With a saved answer, the button whose code id equals it, ignoring case, is
				// checked.
				PageRadioGroup radioGroup = createRadioGroup(item);
				layoutf.addView(radioGroup);
				Logger.logError(this.getClass(), "Def Value:" + item.getI_DEFAULT_VALUE());
				if (item.getI_LOOKUPS() != null) {
					for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
						RadioButton radioButton = new RadioButton(context);
						if (answers != null && answers.get(item.getI_ID()) != null) {
							radioButton.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
							radioButton.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
							radioButton.setTag(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE());
							radioGroup.addView(radioButton);
							
								if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID().equalsIgnoreCase(answers.get(item.getI_ID()))) {
									radioButton.setChecked(true);
								}
						} else {
							radioButton.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
							radioButton.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
							radioButton.setTag(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE());
							radioGroup.addView(radioButton);
						}
					}
				}
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("FORM")) {
				FieldTextView displayOnlyTextView = createDisplayField(item);
				displayOnlyTextView.setPadding(15, 0, 0, 0);
				EditText editText = new EditText(context);
				editText.getTextSize();
				displayOnlyTextView.setTextSize(convertPixelsToSp(context,
						editText.getTextSize()));
				if (twoElementView) {
					displayOnlyTextView.setLayoutParams(new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					displayOnlyTextView.setGravity(Gravity.LEFT);
					layoutf.addView(displayOnlyTextView);
				} else {
					layoutf.addView(displayOnlyTextView);
				}
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
				layoutf.addView(createProductOrderField(item));
			}

		}
		return layoutf;
	}

    Forms_Categories formCategories;

    /**
     * Lists the products for the PROD_PRODUCT field. The sibling PROD_CATEGORY and
     * PROD_SUB_CATEGORY texts are turned into codes by exact name match; products in that category
     * and subcategory are listed, or every product in the category when no subcategory code was
     * found. ProductPriceListener handles the pick with the product list.
     */
    private void populateProductSubCategories(final CustomEditText view,
                                              ListView listview, final Dialog dialog) {
        View item1;
        item1 = view;
        CustomEditText field = (CustomEditText) findFieldByCode(item1,
                "PROD_CATEGORY");
        CustomEditText field1 = (CustomEditText) findFieldByCode(item1,
                "PROD_SUB_CATEGORY");

        Logger.logError(getClass(),
                "==Prod Category==" + field.getText().toString());
        Logger.logError(getClass(),
                "==Prod Sub Category==" + field1.getText().toString());

        String prodCatCode = "";
        String prodSubCatCode = "";

        if ((field.getText() != null)
                && !field.getText().toString().equals("")
                && (field1.getText() != null)) {
            PRODUCT_CATEGORIES prodCat = (PRODUCT_CATEGORIES) ObjectStore
                    .load(PRODUCT_CATEGORIES.class.getSimpleName(), context,
                            null);

            for (int i = 0; i < prodCat.getPROD_CATEGORIES().size(); i++) {

                if (prodCat.getPROD_CATEGORIES().get(i).getC_NAME()
                        .equals(field.getText().toString())) {

                    prodCatCode = prodCat.getPROD_CATEGORIES().get(i)
                            .getC_CODE();

                    for (int a = 0; a < prodCat.getPROD_CATEGORIES().get(i)
                            .getSUB_CATEGORIES().size(); a++) {
                        // The conditional keeps the code found so far when a name does not match,
                        // so the last matching subcategory's code wins.
                        prodSubCatCode = prodCat.getPROD_CATEGORIES().get(i)
                                .getSUB_CATEGORIES().get(a).getSC_NAME()
                                .equals(field1.getText().toString()) ? prodCat
                                .getPROD_CATEGORIES().get(i)
											.getSUB_CATEGORIES().get(a).getSC_CODE()
								: prodSubCatCode;
                    }

                }

            }
            Logger.logError(getClass(), "==prodCatCode==" + prodCatCode);
            Logger.logError(getClass(), "==prodSubCatCode==" + prodSubCatCode);

            PRODUCT_PLUGIN prodPlugin = (PRODUCT_PLUGIN) ObjectStore.load(
                    PRODUCT_PLUGIN.class.getSimpleName(), context, null);
            List<String> products = new ArrayList<String>();
            // Whitespace is trimmed so a padded code still compares equal to the product's
            // subcategory code.
            prodSubCatCode = prodSubCatCode.trim();
            for (int c = 0; c < prodPlugin.getPRODUCTS().size(); c++) {
                if (prodCatCode.equals(prodPlugin.getPRODUCTS().get(c)
                        .getC_CODE())
                        && prodSubCatCode.equals(prodPlugin.getPRODUCTS()
                        .get(c).getSC_CODE())) {
                    products.add(prodPlugin.getPRODUCTS().get(c).getNAME());
                } else if (prodCatCode.equals(prodPlugin.getPRODUCTS().get(c)
                        .getC_CODE()) && prodSubCatCode.equals("")) {
                    products.add(prodPlugin.getPRODUCTS().get(c).getNAME());
                }
            }
            String[] prodName = new String[products.size()];
            for (int b = 0; b < prodName.length; b++) {
                prodName[b] = products.get(b);
                Logger.logError(getClass(), "===Prod Name-===" + prodName[b]);
            }

            if (prodName.length > 0) {
                Logger.logError(getClass(), "category size>>>>"
                        + prodName.length);
                adapter = new ArrayAdapter<String>(context,
                        R.layout.customtextview_layout,
                        R.id.textview_list_item, prodName);
                adapter.setDropDownViewResource(R.layout.spinner_textview);
                listview.setAdapter(adapter);

                listview.setOnItemClickListener(new ProductPriceListener(this, view, prodPlugin,dialog));
            }
        }
    }

    /**
     * Lists the categories of the FORMS entry whose name equals, ignoring case, the text of the
     * sibling USER_COUNTRY field, recording each name to category id in councilIdsByName. With no
     * matching entry an empty FORMS is used.
     */
    private void populateForms(final CustomEditText view, ListView listview,
                               final Dialog dialog) {
        if (categoryNames == null) {
            CustomEditText countryfield = (CustomEditText) findFieldByCode(view, "USER_COUNTRY");
            String country = countryfield.getText().toString();

            FORMS form = new FORMS();
            Forms_Categories formsCat = (Forms_Categories) ObjectStore.load(
                    Forms_Categories.class.getSimpleName(), context, null);

            for (int i = 0; i < formsCat.getFORMS().size(); i++) {
                if (formsCat.getFORMS().get(i).getF_NAME().equalsIgnoreCase(country)){
                    form = formsCat.getFORMS().get(i);
                    break;
                }
            }

            this.categoryNames = new String[form.getCATEGORIES().size()];
            for (int i = 0; i < this.categoryNames.length; i++) {
                categoryNames[i] = form.getCATEGORIES().get(i).getC_NAME();
                councilIdsByName.put(form.getCATEGORIES().get(i).getC_NAME(), form.getCATEGORIES().get(i).getC_ID());
            }
        }
        adapter = new ArrayAdapter<String>(context,
                R.layout.customtextview_layout, R.id.textview_list_item,
                categoryNames);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new LookupItemClickListener(this, view, dialog));
    }

    /**
     * Lists the names of all stored forms and records each name to form code in councilIdsByName;
     * when nothing is stored it returns early, leaving the list empty while the caller still shows
     * the dialog.
     */
    private void populateFormCategories(final CustomEditText view,
                                        ListView listview, final Dialog dialog) {
        formCategories = (Forms_Categories) ObjectStore.load(
                Forms_Categories.class.getSimpleName(), context, null);
        if (formCategories == null || formCategories.getFORMS().size() == 0) {
            return;
        }

        List<String> categoriesList = new ArrayList<String>();
        for (int i = 0; i < formCategories.getFORMS().size(); i++) {
            if (formCategories.getFORMS().get(i).getF_NAME() != null) {
                categoriesList.add(formCategories.getFORMS().get(i).getF_NAME());
                councilIdsByName.put(formCategories.getFORMS().get(i).getF_NAME(), formCategories.getFORMS().get(i).getF_CODE());
            }
        }
        String[] categoryName = new String[categoriesList.size()];

        for (int i = 0; i < categoryName.length; i++) {
            categoryName[i] = categoriesList.get(i);
        }
        adapter = new ArrayAdapter<String>(context,
                R.layout.customtextview_layout, R.id.textview_list_item,
                categoryName);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new FormCategoryClickListener(this, view, categoryName, dialog));
    }

    /**
     * Lists only the statuses the task may move to from its saved status: lifecycle groups of TYPE
     * "2" are searched for rules whose FROM_STATUS equals the saved answer, ignoring case, and
     * each TO_STATUS code is turned into its status entry. A status named by more than one rule is
     * listed more than once.
     */
    private void populateStatuses(final CustomEditText view,
                                  ListView listview, final Dialog dialog) {

        String statusCode = view.getI_KEYBOARD_TYPE();
        String value = this.answers.get(view.getI_ID());
        // Called for its side effect of updating the status and priority colours; the text it
        // returns is not used here.
        lookupLovValue(statusCode, value);

        List<STATUS_LIFECYCLE> statusLifeCycyles;
        List<TASK_STATU> taskStats = new ArrayList<TASK_STATU>();
        if (client != null) {
            statusLifeCycyles = client.getSTATUS_LIFECYCLES();
            for (int i = 0; i < statusLifeCycyles.size(); i++) {
                if (statusLifeCycyles.get(i).getTYPE().equalsIgnoreCase("2")) {
                    for (int a = 0; a < statusLifeCycyles.get(i).getLIFECYCLES()
                            .size(); a++) {
                        if (statusLifeCycyles.get(i).getLIFECYCLES().get(a)
                                .getFROM_STATUS()
                                .equalsIgnoreCase(this.answers.get(view.getI_ID()))) {
                            for (int b = 0; b < statusLifeCycyles.get(i)
                                    .getLIFECYCLES().get(a).getTO_STATUS()
                                    .size(); b++) {
                                for (int c = 0; c < lookupValues
                                        .getLOV_VALUES().getTASK_STATUS()
                                        .size(); c++) {
                                    if (statusLifeCycyles.get(i).getLIFECYCLES()
                                            .get(a).getTO_STATUS().get(b)
                                            .equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(c).getCODE())) {
                                        Logger.logError(getClass(), "Life cycle code:"
                                                + lookupValues.getLOV_VALUES().getTASK_STATUS().get(c).getCODE());
                                        taskStats.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(c));
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        Logger.logError(getClass(), "lov_values---->"
                + lookupValues.getLOV_VALUES().getTASK_STATUS().size());
        String[] taskStatuses = new String[taskStats.size()];

        for (int c = 0; c < taskStatuses.length; c++) {
            taskStatuses[c] = taskStats.get(c).getVALUE();
            Logger.logError(getClass(), "-----" + taskStatuses[c]);
        }

        if (taskStatuses.length > 0) {
            Logger.logError(getClass(), "category size>>>>"
                    + taskStatuses.length);
            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item,
                    taskStatuses);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new ButtonChoiceClickListener(this, view, dialog));
        }
    }

    /**
     * Lists the TASK_PRIORITY values; DropdownPlainPickListener handles the pick.
     */
    private void populatePriorities(final CustomEditText view,
                                    ListView listview, final Dialog dialog) {
        String[] priorities = new String[lookupValues.getLOV_VALUES()
                .getTASK_PRIORITY().size()];
        for (int i = 0; i < priorities.length; i++) {
            priorities[i] = lookupValues.getLOV_VALUES().getTASK_PRIORITY()
                    .get(i).getVALUE();
        }
        if (priorities.length > 0) {
            Logger.logError(getClass(), "category size>>>>" + priorities.length);
            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item,
                    priorities);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new DropdownPlainPickListener(this, view, dialog));
        }
    }

    /**
     * Lists the TASK_TYPE values; SimplePickListener handles the pick.
     */
    private void populateTaskTypes(final CustomEditText view, ListView listview,
                                   final Dialog dialog) {
        String[] taskTypes = new String[lookupValues.getLOV_VALUES()
                .getTASK_TYPE().size()];
        for (int i = 0; i < taskTypes.length; i++) {
            taskTypes[i] = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
                    .getVALUE();
        }
        if (taskTypes.length > 0) {
            Logger.logError(getClass(), "category size>>>>" + taskTypes.length);
            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item,
                    taskTypes);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new SimplePickListener(this, view, dialog));
        }
    }

    /**
     * Shows an error for one field; the OK handler is given the field so it can focus it.
     */
    void showAlertForField(String errorMsg, final CustomEditText view) {
        new AlertDialog.Builder(context)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(errorMsg)
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        new RequestFocusClickListener(this, view)).show();
    }

    /**
     * Shows a message with a single OK button that closes it.
     */
    void showMessage(String message) {
        new AlertDialog.Builder(context)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        new DismissClickListener(this)).show();
    }

  /**
   * Builds the location tracking spinner from the ON_OFF values with a placeholder at position 0,
   * and preselects the value whose code matches the client's LOC_TRACK_ENABLED setting, ignoring
   * case. The spinner's answer fields are overwritten on each pass and end holding the last on/off
   * entry.
   */
  private ItemSpinner createSpinner(ITEM ch) {
	  ItemSpinner spinner = new ItemSpinner(context);
	  spinner.setP_ID(ch.getP_ID());
	  spinner.setI_CODE(ch.getI_CODE());
	  spinner.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
    spinner.setI_NAME(ch.getI_NAME());
	  spinner.setI_ID(ch.getI_ID());
    spinner.setOnItemSelectedListener(this);
    if(lookupValues != null){
    	  String[] lookups = new String[lookupValues.getLOV_VALUES().getON_OFF().size()+1];
        String LOCATION_ENABLED = "";

        //Set the user's location tracking preference in the spinner otherwise leave as default
        for (int i = 0; i < lookupValues.getLOV_VALUES().getON_OFF().size(); i++) {
          if (client != null && client.getLOC_TRACK_ENABLED()!= null && client.getLOC_TRACK_ENABLED().equalsIgnoreCase(lookupValues.getLOV_VALUES().getON_OFF().get(i).getCODE())) {
            LOCATION_ENABLED = lookupValues.getLOV_VALUES().getON_OFF().get(i).getVALUE();
            Logger.logError(getClass(), "====default location track value:" + LOCATION_ENABLED);
          }
        }

        Logger.logError(getClass(), "--Place Holder for Spinner  hotspot---" + textMessages.getNULL_LOV());
        for (int i = 0; i < lookups.length; i++) {
          if (i == 0)
              if(ch.getI_PLACEHOLDER()!=null)
    	          lookups[i] = ch.getI_PLACEHOLDER();
              else
                  lookups[i] = textMessages.getNULL_LOV();
          else {
            lookups[i] = lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getVALUE();
            spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getVALUE());
            spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
            spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
          }
          Logger.logError(getClass(), "===lookups[i]===" + lookups[i]);
        }
        if (lookups.length > 0) {
          ArrayAdapter<String> adapter = new LookupArrayAdapter(context, android.R.layout.simple_spinner_item, lookups);
          adapter.setDropDownViewResource(R.layout.spinner_textview);
          spinner.setAdapter(adapter);
          for (int i = 0; i < lookups.length; i++) {
            // The selection falls back to 0 until a label matches, then stops: with values On
            // (code "1") and Off (code "0") and a client setting "0", the labels are placeholder,
            // On, Off and position 2 is selected.
            if (!LOCATION_ENABLED.isEmpty() && LOCATION_ENABLED.equals(lookups[i])) {
              spinner.setSelection(i);
	        	    break;
	          }else{
	          spinner.setSelection(0);
	          }
	        }
	    	}
    }   
    return spinner;
  }
  /**
   * Builds a read-only text field for select-type items; it cannot take focus, so no keyboard
   * opens and a tap goes to FieldClickRouter. It carries the lookup list, keyboard type and parent
   * item id that showLookupDialog uses to choose and fill its list.
   */
  private CustomEditText createTextField(ITEM ch) { 
    CustomEditText textView = new CustomEditText(context);
    textView.setI_ID(ch.getI_ID());
    textView.setI_CODE(ch.getI_CODE());
    textView.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
    textView.setI_NAME(ch.getI_NAME());
    textView.setFocusable(false);
    textView.setI_TYPE(ch.getI_TYPE());
    textView.setI_PLACEHOLDER(ch.getI_PLACEHOLDER());
    textView.setI_KEYBOARD_TYPE(ch.getI_KEYBOARD_TYPE());
    textView.setI_PARENT_ITEM_ID(ch.getI_PARENT_ITEM_ID());
    textView.setI_LOOKUPS_LIST(ch.getI_LOOKUPS());
    textView.setPAGE_ID(ch.getP_ID());
    textView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    textView.setSingleLine(true); // prevents adding new line characters

    // The help icon is added only when the current row was built with help enabled and the item
    // has help text.
    if(helpEnabled&&ch.getI_HELP_TEXT()!=null) {
      Drawable informationIcon = context.getResources().getDrawable(R.drawable.progress_info);
      informationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, informationIcon, null);
      textView.setOnTouchListener(new HelpLookupTouchListener(this,textView,ch,textView));
    }
    textView.setI_LOOKUPS_LIST(ch.getI_LOOKUPS());
    textView.setOnClickListener(new FieldClickRouter(this,textView));
    Logger.logError(getClass(), "======Selected list text size====="+textView.getTextSize());
    
    return textView;
  } 
  /**
   * Loads the form model stored under the suffix "_" plus the form id, and returns its category
   * whose id matches, ignoring case, or an empty CATEGORY when none does; it returns null when the
   * form or its categories are missing. When categories exist it also writes the category id,
   * category name and form id to the default shared preferences.
   */
  private CATEGORY loadCategory(String formId,String categoryId) {

    formDataLoader = new ClientParamsLoader(context);
	CATEGORY category = null;
    CATEGORY NULL_category = new CATEGORY();
  	if(formId!=null){
    	Logger.logError(getClass(), "======Parse form and get category=====================");
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	ROOT_COMPONENT Form = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), context, "_" + formId);
      if(Form != null){
    	  if(Form.getFORMS()!=null){
        if(Form.getFORMS().getCATEGORIES() != null){
        category =  NULL_category;
        for(int i=0;i<Form.getFORMS().getCATEGORIES().size();i++)
        	if(Form.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(categoryId)){
            category =  Form.getFORMS().getCATEGORIES().get(i);
            break;
          }
	      SharedPreferences.Editor editor = prefs.edit();
        // The answers are read under the upper-case keys CATEGORY_ID and FORM_ID.
        editor.putString("category_id", answers.get("category_id".toUpperCase()));
        editor.putString("category_name", category.getC_NAME());
        editor.putString("form_id", answers.get("form_id".toUpperCase()));
        // commit writes the preferences synchronously before returning.
        editor.commit();
      }}
    }}
    return category;
  }
  /**
   * Parses the stored user details as JSON and returns the string under the key; a parse failure
   * or a missing key, for which getString throws JSONException, gives null.
   */
  private String readSetting(String key) {
    String value = null;
    String json = PrefStore.getUserDetails(context);
    Logger.logError(getClass(), "" + json);
    try {
      JSONTokener tokener = new JSONTokener(json);
      JSONObject finalResult = new JSONObject(tokener);
      value = finalResult.getString(key);
      
    } catch (Exception e) {
    }
    return value;
  }
  /**
   * Builds a non-editable text view whose starting text is the item's date value, then applies
   * later assignments in order, each replacing earlier text: saved answers or task lookups, the
   * client's default country, region and council (which also disables the view), web and phone
   * links, version strings, and finally any non-null default value, except for PROD_TOTAL.
   */
  private FieldTextView createDisplayField(ITEM ch) {
	  FieldTextView date = new FieldTextView(context);
	  date.setTag(ch.getI_CODE());
	  date.setText(ch.getI_DATE_VAL());
	  date.setI_TYPE(ch.getI_TYPE());
	  date.setI_CODE(ch.getI_CODE());
	  date.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
	  date.setI_NAME(ch.getI_NAME());
	  date.setI_PLACEHOLDER(ch.getI_PLACEHOLDER());
	  date.setClickable(false);
      date.setFocusable(false);
      date.setI_KEYBOARD_TYPE(ch.getI_KEYBOARD_TYPE());
      date.setI_ID(ch.getI_ID());
      date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    // FORM fields show the saved category name, when both a form id and a category id are saved,
    // with a selection arrow; their clicks go to ButtonForwardClickListener.
    if (ch.getI_TYPE().equalsIgnoreCase("FORM")) {
        if (answers != null) {
            if (answers.get("form_id".toUpperCase()) != null) {
                if (answers.get("category_id".toUpperCase()) != null) {
                    Logger.logError(getClass(), "====frrrr====" + answers.get("form_id".toUpperCase()));
                    CATEGORY category = loadCategory(answers.get("form_id".toUpperCase()), answers.get("category_id".toUpperCase()));
                    date.setText(category.getC_NAME());
                }
            }
        }
        date.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
        date.setOnClickListener(new ButtonForwardClickListener(this));
    } 
    if(helpEnabled&&ch.getI_HELP_TEXT()!=null) {
      Drawable informationIcon = context.getResources().getDrawable(R.drawable.progress_info);
      informationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      // When help is on, the info icon replaces the arrow set above as the right-hand drawable.
      date.setCompoundDrawablesWithIntrinsicBounds(null, null, informationIcon, null);
      date.setOnTouchListener(new HelpDisplayFieldTouchListener(this,date,ch));
    }
    if(date.getI_KEYBOARD_TYPE() != null && (date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")||date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")||date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
	    if(answers != null && answers.get(date.getI_ID()) != null){
      date.setText(lookupLovValue(date.getI_KEYBOARD_TYPE(), answers.get(date.getI_ID())));
      }
      if(date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
    	  if(statusColor != null && !statusColor.equals("")){
    		  date.setTextColor(Color.parseColor(statusColor));
    	  }
      }  if(date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
    	  if(priorityColor != null && !priorityColor.equals("")){
    		  date.setTextColor(Color.parseColor(priorityColor));
    	  }	    	  
      }
    }else if(answers != null && answers.get(ch.getI_ID()) != null){
      // Planned start and end times are shortened by AppUtils.shortenDateTimeString before being
      // shown.
      if(ch.getI_CODE().equalsIgnoreCase("PLANNED_START") || ch.getI_CODE().equalsIgnoreCase("PLANNED_END")){
        date.setText(AppUtils.shortenDateTimeString(answers.get(ch.getI_ID())));
      } else {
        date.setText(answers.get(ch.getI_ID()));
      }
    }
    if(ch.getI_CODE()!= null &&  ch.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
    	USER_COUNTRIES countries = AppUtils.getUserCountries(context);
    	for(int j=0;j<countries.getCOUNTRIES().size();j++){
    		// The client's default country is shown and the view disabled, so that value cannot be
    		// changed here.
    		if(client!=null&&!client.getDEF_COUNTRY_CODE().equals("")&&client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(j).getCODE())){
	    		date.setText(countries.getCOUNTRIES().get(j).getNAME());
            councilIdsByName.put(countries.getCOUNTRIES().get(j).getNAME(), countries.getCOUNTRIES().get(j).getCODE());

            date.setEnabled(false);
    		}
    	}
    }else if(ch.getI_CODE()!= null &&  ch.getI_CODE().equalsIgnoreCase("REGION_ID")){
    	USER_COUNTRIES countries = AppUtils.getUserCountries(context);
    	List<USER_REGION> region = new ArrayList<USER_REGION>();
    	for(int j=0;j<countries.getCOUNTRIES().size();j++){
    		if(client!=null&&!client.getDEF_COUNTRY_CODE().equals("")&&client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(j).getCODE())){
    			region = countries.getCOUNTRIES().get(j).getREGIONS();
    			break;
    		}
    	}
    	for(int i=0;i<region.size();i++){
    		// The default region is looked up inside the client's default country, and found
    		// regions are shown and disabled in the same way.
    		if(client!=null&&!client.getDEF_REGION_ID().equals("")&&client.getDEF_REGION_ID().equalsIgnoreCase(region.get(i).getREGION_ID())){
	    		date.setText(region.get(i).getNAME());
            councilIdsByName.put(region.get(i).getNAME(),region.get(i).getREGION_ID());

            date.setEnabled(false);
    		}
    	}
     }else if(ch.getI_CODE()!= null &&  ch.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
    	 String extraCode = AppUtils.getCouncilFileSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID(),context);
    	Logger.logError(getClass(), "extraCode----->"+extraCode);
	    council = (COUNCILS) ObjectStore.load(COUNCILS.class.getSimpleName(), context,extraCode);
	    String selectedCouncil = getCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID());
    	// A council name found for the client's defaults is shown and fixed; otherwise the
    	// placeholder hint is shown.
    	if(selectedCouncil != null && !selectedCouncil.equals("")){
    		date.setText(selectedCouncil);
	    	date.setEnabled(false);
	    }else{			
	        date.setHint(date.getI_PLACEHOLDER());
	    }
     }
     if (answers != null && answers.get(ch.getI_CODE()) != null && (ch.getI_CODE().equalsIgnoreCase("WEBSITE_URL")||ch.getI_CODE().equalsIgnoreCase("PHONE_NUMBER"))) {
    	 SpannableString s = new SpannableString(answers.get(ch.getI_ID()));
    	date.setText(s);
		if(ch.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
			Linkify.addLinks(date,Linkify.WEB_URLS);
		}
		if(ch.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
			SpannableStringBuilder spannable = new SpannableStringBuilder();	
			spannable.append(answers.get(ch.getI_ID()));
			// Phone numbers found in the text become tel: links, and LinkMovementMethod makes the
			// links respond to taps.
			Linkify.addLinks(spannable, Patterns.PHONE, "tel:");
			date.setText(spannable);
			date.setMovementMethod(LinkMovementMethod.getInstance());
		}
		date.setMovementMethod(LinkMovementMethod.getInstance());
	}
      // ZIP_VERSION shows the client's zip version, and STORE_VERSION shows app version and zip
      // version joined by a dot.
      if(ch.getI_CODE().equalsIgnoreCase("ZIP_VERSION")){
    	   date.setText(client.getZIP_VERSION());
      	   date.setPadding (18,0,0,0);
 
      }else if(ch.getI_CODE().equalsIgnoreCase("STORE_VERSION")){
    	   date.setText(client.getAPP_VERSION()+"."+client.getZIP_VERSION());
      }else if(ch.getI_DEFAULT_VALUE() != null&&!ch.getI_CODE().equals("PROD_TOTAL")){
    	  date.setText( ch.getI_DEFAULT_VALUE());
      }
      return date;
  }
  /**
   * Builds the radio group that holds one button per lookup answer; the caller adds the buttons,
   * and RadioGroupFieldCheckListener handles a change of choice.
   */
  private PageRadioGroup createRadioGroup(ITEM ch) {
	  PageRadioGroup ltable = new PageRadioGroup(context);
	  ltable.setPAGE_ID(ch.getP_ID());
	  ltable.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	  ltable.setI_TYPE(ch.getI_TYPE());
	  ltable.setI_CODE(ch.getI_CODE());
	  ltable.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
	  ltable.setI_NAME(ch.getI_NAME());
	  ltable.setI_ID(ch.getI_ID());
	  ltable.setOrientation(LinearLayout.VERTICAL);
      ltable.setOnCheckedChangeListener(new RadioGroupFieldCheckListener(this,ltable));

      return ltable;
  }
  /**
   * Builds the checkbox-style field, which is not typed into and sends its taps to onClick. A
   * default holds answer codes separated by colons that are shown as their answers joined by
   * commas: "A:C" with lookups A Apple, B Banana, C Cherry shows "Apple,Cherry". A saved answer
   * under the item id, or else under the item code, replaces that text.
   */
  private CustomEditText createLookupField(ITEM ch) {
    CustomEditText textView = new CustomEditText(context);
    textView.setPAGE_ID(ch.getP_ID());
    if(ch.getI_PLACEHOLDER() != null)
    	textView.setHint(ch.getI_PLACEHOLDER());
    textView.setInputType(android.text.InputType.TYPE_NULL);
    textView.setI_CODE(ch.getI_CODE());
    textView.setI_NAME(ch.getI_NAME());
    textView.setI_ERR_MSG(ch.getI_ERR_MSG());
    textView.setI_TYPE(ch.getI_TYPE());
    textView.setI_DEFAULT_VALUE(ch.getI_DEFAULT_VALUE());
    textView.setI_LOOKUPS_LIST(ch.getI_LOOKUPS());
    textView.setI_ID(ch.getI_ID());
    textView.setImeOptions(EditorInfo.IME_ACTION_NEXT);

    if(helpEnabled&&ch.getI_HELP_TEXT()!=null) {
      Drawable addImageIcon = context.getResources().getDrawable(R.drawable.addevidence);
      addImageIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      Drawable informationIcon = context.getResources().getDrawable(R.drawable.progress_info);
      informationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      textView.setCompoundDrawablesWithIntrinsicBounds(addImageIcon, null, informationIcon, null);
      textView.setOnTouchListener(new HelpCheckBoxTouchListener(this,textView,ch));
    }
    if(ch.getI_DEFAULT_VALUE()!= null){
	   String[] defaultvals = ch.getI_DEFAULT_VALUE().split(":");
	   StringBuffer defaultList = new StringBuffer();
	   for(int i=0;i<defaultvals.length;i++){
		   for(int j=0;j<ch.getI_LOOKUPS().size();j++){
			   	if(ch.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE()!=null && defaultvals[i].equalsIgnoreCase(ch.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE())){
			    	defaultList.append(ch.getI_LOOKUPS().get(j).getI_LU_ANSWER()+",");
			    }
		   }
	   }
	     if(defaultList.length() > 0){
		    // Drops the trailing comma left by the join.
		    String modLov = defaultList.substring(0, defaultList.length()-1);
	        textView.setText(modLov);
	    }
    }
    if(answers != null){
      if(answers.get(ch.getI_ID()) != null){
        textView.setText(answers.get(ch.getI_ID()));
      }else if(answers != null && answers.get(ch.getI_CODE()) != null)
        textView.setText(answers.get(ch.getI_CODE()));    
    }
    textView.setOnClickListener(this);   
    textView.setFocusable(false);
    
    return textView;
  } 
	
	/**
	 * Builds the read-only field that opens the date or time picker when tapped; it copies the
	 * keyboard type, min and max values and validation type that showDateTimePicker reads to
	 * choose the picker and its range. Saved scheduling times are shortened for display, and a
	 * default value, or its JavaScript result, replaces any saved answer.
	 */
	private EditTextField createDatePickerField(ITEM item){
		Logger.logError(getClass(), "My Edit Text: "+item.getI_DEFAULT_VALUE());
		EditTextField field = new EditTextField(context);
		
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setInputType(android.text.InputType.TYPE_NULL);
		field.setI_CODE(item.getI_CODE());
		field.setI_ERR_MSG(item.getI_ERR_MSG());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_DATE_VAL(item.getI_DATE_VAL());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_ID(item.getI_ID());
		field.setI_NAME(item.getI_NAME());
		field.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		field.setI_MIN_VAL(item.getI_MIN_VAL());
		field.setI_MAX_VAL(item.getI_MAX_VAL());
		field.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new HelpButtonTouchListener(this, field,  item));
			}
		}
		// Without focus no keyboard opens, so a tap reaches ConfirmClickListener instead.
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		
		if (answers!=null && answers.get(item.getI_ID())!=null){
			if(item.getI_CODE().equalsIgnoreCase("PLANNED_START")|| item.getI_CODE().equalsIgnoreCase("PLANNED_END")||
					item.getI_CODE().equalsIgnoreCase("SCHEDULED_START")|| item.getI_CODE().equalsIgnoreCase("SCHEDULED_END")||
				    item.getI_CODE().equalsIgnoreCase("ACTUAL_START")|| item.getI_CODE().equalsIgnoreCase("ACTUAL_END")){
				field.setText(AppUtils.shortenDateTimeString(answers.get(item.getI_ID())));
			}else{
				field.setText(answers.get(item.getI_ID()));
			}
		}else{
			if (item.getI_PLACEHOLDER()!=null)
				field.setHint(item.getI_PLACEHOLDER());
		}
		if (item.getI_DEFAULT_VALUE()!=null){
			String url = item.getI_DEFAULT_VALUE();
		    com.evgenii.jsevaluator.JsEvaluator o = new com.evgenii.jsevaluator.JsEvaluator(context);
		    if(url != null && !url.isEmpty() && url.contains("javascript")) {
	            Logger.logError(getClass(), "Def value:"+url);
	            o.callFunction(url.replace("javascript:", ""), new TextSetCallback(this, field), "executeScript");
		    } else {
	        	field.setText(url);
		    }
		}
		field.setOnClickListener(new ConfirmClickListener(this, field));
		
		return field;
	}

	/**
	 * creates html component
	 */
	private WebView createHtmlView(ITEM item){
		WebView htmlView = new WebView(context);
		if (item.getI_DEFAULT_VALUE()!=null){
			String htmlText = item.getI_DEFAULT_VALUE();
			if(MCSApplication.customTabsBackground) {
			   String headStyleText = MCSApplication.headStyle;
			   htmlText = "<html>"+headStyleText+"<body>"+item.getI_DEFAULT_VALUE()+"</body></html>";
			   Logger.logError(getClass(),"#### HTML TEXT #####"+htmlText);
			}
			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.loadDataWithBaseURL("", htmlText, "text/html", "UTF-8", null);
			htmlView.setFocusable(false);
	        htmlView.setFocusableInTouchMode(false);
	        if(backgroundColor != null && !backgroundColor.isEmpty())	{
			   htmlView.setBackgroundColor(Color.parseColor(backgroundColor));
			} else {
			   htmlView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
		}
		return htmlView;
	}

	/**
	 * To create image gallery
	 */
	private LinearLayout createImageGallery(ITEM item){
		LinearLayout llOutside = new LinearLayout(context);
		llOutside.setOrientation(LinearLayout.VERTICAL);
		LinearLayout imageRoot = new LinearLayout(context);
		HorizontalScrollView hListView = new HorizontalScrollView(context);
		hListView.addView(imageRoot);
		CustomEditText field = new CustomEditText(context);
		field.setOnClickListener(this);
		llOutside.addView(field);
		llOutside.addView(hListView);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		field.setLayoutParams(param);
		Drawable gal = context.getResources().getDrawable(R.drawable.addevidence);
		gal.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
		field.setCompoundDrawablesWithIntrinsicBounds(gal, null,null,null);
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_IS_PRIMARY(item.getI_IS_PRIMARY());
	
		if (this.answers != null){
			if (this.answers.get(field.getI_ID())!=null){
				String raw = answers.get(field.getI_ID());
				StringBuffer buffer = new StringBuffer();
				buffer.append(raw);
				if(raw!=null && !raw.equalsIgnoreCase("")){
					// The trailing separator is removed so split does not leave an empty last
					// path.
					if(buffer.length()>0 && buffer.toString().endsWith("#")){
						buffer.delete(buffer.length()-1, buffer.length());	
					}
					String[] paths = buffer.toString().split("#");
					for (int i=0;i<paths.length;i++){
						Logger.logError(getClass(), "Image Path:"+paths[i]);
						Bitmap image = null;
						// Local videos get a thumbnail from ThumbnailUtils; remote videos get
						// none.
						if(paths[i].endsWith(".mp4")||paths[i].endsWith(".3gp")){
							if(!paths[i].contains("http:")){
								image = ThumbnailUtils.createVideoThumbnail(paths[i], android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
							}
						}else{
                            ImageView targetImage = new ImageView(context);
                            targetImage.setTag(paths[i]);
                            targetImage.setOnClickListener(new ListenerForwardClick(this));
                            imageRoot.addView(targetImage);
						    String filePath = paths[i];
							if(filePath != null && filePath.contains("http:")) {
							    // remote images are shown through their server-side thumbnail
							    if(filePath.contains(".png")) {
							       // Remote images load their thumbnail version: "photo.png"
							       // becomes "photo_THUMB.png", and the same is done for .jpeg and
							       // .jpg.
							       filePath = filePath.replace(".png", "_THUMB.png");
							    }
							    if(filePath.contains(".jpeg")) {
									   filePath = filePath.replace(".jpeg", "_THUMB.jpeg");
								}
							    if(filePath.contains(".jpg")) {
								   filePath = filePath.replace(".jpg", "_THUMB.jpg");
							    }
							    // Picasso loads the remote thumbnail into the view, showing a
							    // loading image until it arrives and the launcher icon on failure,
							    // cropped to the gallery image size.
							    com.squareup.picasso.Picasso.with(context).load(filePath)
						        .placeholder(context.getResources().getDrawable(R.drawable.loading))
						        .error(context.getResources().getDrawable(R.drawable.ic_launcher))
						        .resize((int)context.getResources().getDimension(R.dimen.gallery_image_width), (int)context.getResources().getDimension(R.dimen.gallery_image_height))
						        .centerCrop()
						        .into(targetImage);
							}else{
								File file = new File(filePath);
							    // Local images that exist are decoded and reduced to the gallery
							    // image size; a missing file adds no thumbnail.
							    if(file.exists()) {
							    	Bitmap temp = BitmapFactory.decodeFile(file.getAbsolutePath());
							        image = ThumbnailUtils.extractThumbnail(temp,(int)context.getResources().getDimension(R.dimen.gallery_image_width),(int)context.getResources().getDimension(R.dimen.gallery_image_height));
						         	}
							}
					     }
						System.gc();
						
						if(image!=null){
							ImageView iv = new ImageView(context);
							iv.setImageBitmap(image);
							RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.gallery_image_width),(int)context.getResources().getDimension(R.dimen.gallery_image_height));
							iv.setLayoutParams(param2);
							iv.setTag(paths[i]);
							iv.setPadding(5, 5, 5, 5);
							iv.setOnClickListener(new ClickForwardListener(this));
							imageRoot.addView(iv);
						}
					}
				}
			}
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d2 = context.getResources().getDrawable(R.drawable.addevidence);
				// The add icon takes the theme colour only when the client's brand colour switch
				// is "1"; otherwise its colour filter is cleared.
				if(clientParams.getAPPLY_BRAND_COLOUR()!=null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE()!=null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE().equals("1")){
					d2.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				}else{
					d2.setColorFilter(null);
				}
				Drawable d3 = context.getResources().getDrawable(R.drawable.progress_info);
				d3.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds(d2, null, d3, null);
				field.setOnTouchListener(new HelpTooltipTouchListener(this, field,item));
			}
		}
		field.setFocusable(false);
		return llOutside;
	}

	
	/**
	 * creates location field
	 */
	private CustomEditText createLocationField(ITEM item){
		CustomEditText field = new CustomEditText(context);
		field.setOnClickListener(this);
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setI_ID(item.getI_ID());
		field.setPAGE_ID(item.getP_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		field.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		field.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		field.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		field.setI_LOC_UNIT(item.getI_LOC_UNIT());
		field.setI_MAP_COPYRIGHTS(item.getI_MAP_COPYRIGHTS());
		field.setI_MAP_OVERLAY(item.getI_MAP_OVERLAY());
		field.setI_MAP_OVERLAY_URL(item.getI_MAP_OVERLAY_URL());
		field.setI_LAYERS(item.getI_LAYERS());
		if (answers!=null){
			if (answers.get(field.getI_ID())!=null){
				field.setText(answers.get(field.getI_ID()));
			}
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new HelpTitleTouchListener(this, field,item));
			}
		}
		
		return field;
	}

	/**
	 * creates simple text field
	 */
	private CustomEditText createSimpleField(ITEM item){
		CustomEditText field = new CustomEditText(context);
		field.setOnClickListener(this);
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		if (answers!=null){
			if (answers.get(field.getI_ID())!=null){
				field.setText(answers.get(field.getI_ID()));
			}
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new HelpErrorTouchListener(this, field,item));
			}
		}
		return field;
	}
	
	/**
	 * Builds the read-only product order field, which shows the PRODUCT_VIEW_ORDER text and sends
	 * taps to onClick.
	 */
	private CustomEditText createProductOrderField(ITEM item){
		CustomEditText field = new CustomEditText(context);
		field.setPAGE_ID(item.getP_ID());
		field.setOnClickListener(this);
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		field.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		field.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		field.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		field.setI_LOC_UNIT(item.getI_LOC_UNIT());
		
		if(item.getI_TYPE()!=null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")){
			Logger.logError(getClass(), "====PRODUCT_VIEW_ORDER=********=="+textMessages.getPRODUCT_VIEW_ORDER());
			field.setText(textMessages.getPRODUCT_VIEW_ORDER());
		}
		return field;
	}
	
	/**
	 * creates lookup spinner
	 */
	private ItemSpinner createPrioritySpinner(ITEM item){
		ItemSpinner spinner = new ItemSpinner(context);
		spinner.setI_CODE(item.getI_CODE());
		spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		spinner.setI_NAME(item.getI_NAME());
		spinner.setI_ID(item.getI_ID());
		spinner.setP_ID(item.getP_ID());
		spinner.setOnItemSelectedListener(this);
		String[] options = new String[lookupValues.getLOV_VALUES().getPRIORITY().size()+1];
		for (int i=0;i<options.length;i++){
			if (i==0){
				if (item.getI_PLACEHOLDER()!=null)
					options[i]  = item.getI_PLACEHOLDER();
			}else{
				options[i] = lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getVALUE());
				spinner.setI_LU_ANSWER_CODE( lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getCODE());
			}
		}
		if (options.length > 0){	
			ArrayAdapter dataAdapter = new LookupArrayAdapter(context, android.R.layout.simple_spinner_item, options);
			dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(dataAdapter);
			if(answers!=null && answers.get(item.getI_ID())!=null){
				spinner.setSelection(Integer.parseInt(answers.get(item.getI_ID())));
			}
		}
		return spinner;
	}
	
	/**
	 * creates validated component
	 */
	private CustomEditText createValidatedField(ITEM item){
		final CustomEditText field = new CustomEditText(context);
		field.setPAGE_ID(item.getP_ID());
		field.setI_REGEXP(item.getI_REGEXP());
		field.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		
		field.setI_MIN_VAL(item.getI_MIN_VAL());
		field.setI_MAX_VAL(item.getI_MAX_VAL());
		field.setI_ERR_MSG(item.getI_ERR_MSG());
		field.setI_DATE_VAL(item.getI_DATE_VAL());
		
		field.setI_TYPE(item.getI_TYPE());
		field.setI_MAX_CHAR_LENGTH(item.getI_MAX_CHAR_LENGTH());
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		field.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
		
		if(item.getI_MAX_CHAR_LENGTH()!=null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
		   field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH())) });
		   // LengthTextWatcher is attached only when a length limit exists, so it always has a
		   // limit to check.
		   field.addTextChangedListener(new LengthTextWatcher(this, field, field));
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new HelpIconTouchListener(this, field,item,field));
			}
		}
		if (item.getI_DEFAULT_VALUE()!=null){
			String url = item.getI_DEFAULT_VALUE();
		    com.evgenii.jsevaluator.JsEvaluator o = new com.evgenii.jsevaluator.JsEvaluator(context);
		    if(url != null && !url.isEmpty() && url.contains("javascript")) {
	            Logger.logError(getClass(), "Def value:"+url);
	            o.callFunction(url.replace("javascript:", ""), new EditTextSetCallback(this, field), "executeScript");
		    } else {
	           field.setText(resolveDefaults(item.getI_DEFAULT_VALUE()));
		    }
		}else{
			if(item.getI_PLACEHOLDER()!=null){
				field.setHint(item.getI_PLACEHOLDER());
			}
		}
		if(item.getI_KEYBOARD_TYPE()!=null){
			// A keyboard type label decides the input type; without one, NUMBER items fall back to
			// a numeric keyboard.
			field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
		}
		else if(item.getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())){
			field.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		}
		 if(item.getI_KEYBOARD_TYPE()!=null){
		    if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("AGE")){
			   field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()) | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
			   // AGE fields also get AgeTextWatcher to check the entered age as it changes.
			   field.addTextChangedListener(new AgeTextWatcher(this, field, field));
		    }
		    field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
		}
	
		
		if(answers!=null && answers.get(item.getI_ID())!=null ){
			field.setText(answers.get(item.getI_ID()));
			
			// A saved answer that selects dependent items brings in their rows under this field.
			ArrayList<ITEM> items = loadLookupItems(field, answers.get(item.getI_ID()));
			if(items.size()>0){
			   populateItemViews(field, items);
		    }
			
		}
		// Read-only fields show the saved answer, or the item's help text when there is none, and
		// are disabled so they cannot be edited.
		if(item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())){
			if(answers!=null && answers.get(item.getI_ID())!=null)	{
		       field.setText(answers.get(item.getI_ID()));
			} else
			   if(item.getI_HELPT_TEXT()!=null){
		          field.setText(item.getI_HELPT_TEXT());
			   }
			field.setEnabled(false);
		}
		
		if(item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())){
			  if(item.getI_HELPT_TEXT()!=null && (answers==null || answers.get(item.getI_ID())==null)){
		        field.setText(item.getI_HELPT_TEXT());
			  }
			  field.setEnabled(false);
		}
		
		Logger.logError(getClass(), "======dynamic lovs===="+item.getI_DEFAULT_VALUE());
		
		return field;
	}
	
}
