/*
 * Shows one task from the local SQLite database as an editable screen: a header with back and
 * segment buttons, address and contact rows, a Google map, and two generated form pages (OVERVIEW
 * and PLANNING) taken from the category whose C_CODE is MW_TASK_UPDATE. setSelectedTask must
 * supply the task id and context before onCreate, which runs LoadTaskTask and waits on it so that
 * taskInfoMap, lookupValues, client and category are filled before onCreateView builds the views.
 * Field values travel from the page views through validatePage into localValues, keyed by
 * lower-case field code, and saveTaskDetails writes only the columns that are new or differ from
 * taskInfoMap. Back validates with saving on; a final status can route through submitStatus and a
 * sign-off dialog before the row is saved and the back stack is popped. rootView, mapAddress and
 * mapLatLng are static, so every instance shares them.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.FieldTextView;
import council.belfast.app.ItemSpinner;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.forms.ControlType;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment to view task details selected from task list
 *
 */
public class TaskDetailsFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback, FormFieldFragment.ButtonClickListener {

	/**
	 * Static, so it outlives any one instance; onCreateView detaches the previous view from its
	 * parent before inflating a new one into this field.
	 */
	private static View rootView;

	/**
	 * Set in setupMap from the task's ADDRESS entry and used as the task marker's title; it may be
	 * null when the task has no address.
	 */
	static String mapAddress;

	/**
	 * A new InnerMapFragment is made each time addMapFragment finds googleMap null, so this holds
	 * the most recent one.
	 */
	SupportMapFragment mapFragment;
	/**
	 * Loaded in onCreate before LoadTaskTask starts, because the task's onPreExecute,
	 * bindTaskDetails and every dialog read their labels from it.
	 */
	private TEXT_MESSAGES messages;
	/**
	 * Filled in the background task; holds the TASK_STATUS, TASK_TYPE, TASK_PRIORITY and
	 * TASK_PROGRESS lists of VALUE/CODE pairs. lookupCode and isFinalStatus return a default when
	 * it is null; resolveCode, submitStatus and populateStatusList read it directly.
	 */
	LookupValues lookupValues;
	/**
	 * Rebuilt on each populateStatusList call that finds at least one allowed status.
	 */
	ArrayAdapter<String> statusAdapter;
	private ImageView callButton;
	private Button directionsButton, saveButton, backButton, overviewButton, detailsButton, planningButton;
	private TextView contactNameText, addressText;
	/**
	 * overviewParent, detailsParent and planningParent are the three segment containers whose
	 * visibility onClick switches.
	 */
	private RelativeLayout callContactLayout, addressLayout, overviewParent;
	private LinearLayout detailsParent, planningParent,buttonsParent;
	/**
	 * Set only by setSelectedTask; showStatusPicker and populateStatusList build their Dialog and
	 * adapter with it, so it must be set before a status field is tapped.
	 */
	private Context context;

	private ArrayList<View> views = new ArrayList<View>();
	/**
	 * Loaded in the background; supplies the forms id used to load rootComponent and the
	 * STATUS_LIFECYCLES that limit the status picker.
	 */
	private CLIENT client;
	/**
	 * Replaced in the background by the stored ROOT_COMPONENT whose key is "_" plus the client's
	 * MOBILE_WORKER_FORMS value.
	 */
	private ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	/**
	 * Starts as an empty CATEGORY and is replaced by the first category with C_CODE
	 * MW_TASK_UPDATE; createDynamicPage reads its PAGES.
	 */
	private CATEGORY category = new CATEGORY();
	/**
	 * Id of the task shown; read by LoadTaskTask, the progress history query and each progress row
	 * inserted.
	 */
	private String taskId;
	/**
	 * Built in the background with this fragment passed in, and it creates the page views for
	 * createDynamicPage.
	 */
	private FormFieldFragment formViewFactory;
	/**
	 * Errors of the page being checked; validatePage clears it on entry, so validateSegments moves
	 * each page's entries out before checking the next page.
	 */
	private ArrayList<String> validationErrors = new ArrayList<String>();
	/**
	 * Collected field values keyed by lower-case I_CODE, such as "priority" or "planned_start".
	 * Entries accumulate over every validation pass in this class; saveTaskDetails compares them
	 * with taskInfoMap.
	 */
	private HashMap<String, String> localValues = new HashMap<String, String>();
	/**
	 * Same values as localValues but keyed by I_CODE exactly as the field gives it.
	 */
	private HashMap<String, String> updatedValues = new HashMap<String, String>();
	private ClientParamsLoader syncHelper;
	/**
	 * Task row keyed by upper-case column name, which is why the code looks up
	 * "address".toUpperCase(); it stays empty when taskId is null.
	 */
	HashMap<String, String> taskInfoMap = new HashMap<String, String>();
	/**
	 * latitude and longitude hold the point the map was last centred on, either the task's
	 * coordinates or the last known device position.
	 */
	private Double latitude = null;
	private Double longitude = null;
	/**
	 * Static point the camera was last moved to by setupMap.
	 */
	private static LatLng mapLatLng;
	/**
	 * Set in onAttach, which the framework runs before onCreate, so onCreate and LoadTaskTask can
	 * use it.
	 */
	FragmentActivity hostActivity;
	/**
	 * Set by validatePage whenever a TASK_STATUS field has text; handleBack uses it to decide
	 * between a plain save and the final-status path. It keeps its value across validation passes.
	 */
	private String selectedStatusCode;
	/**
	 * Cleared in onPause and onDetach, so the next addMapFragment call creates a fresh map
	 * fragment.
	 */
	private GoogleMap googleMap;
	UiSettings uiSettings;
	/**
	 * Mobile Worker tab backgound color
	 */
	String backgroundColor = null;
	/**
	 * Mobile Worker Tab text color
	 */
	String textColor = null;
	/**
	 * Mobile Worker header font color
	 */
	String headerFontColor = null;

	/**
	 * Constructor for TaskDetailsFragment
	 */
	public TaskDetailsFragment() {

	}

	/**
	 * Map-ready callback; markers and camera are set only when a map was actually delivered.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
		googleMap = map;
		if (googleMap != null) {
			setupMap();
		}

	}

	/**
	 * Method to set selected task Id and context
	 * 
	 * @param context
	 * @param selectedTaskId
	 */
	public void setSelectedTask(Context context, String selectedTaskId) {
		// Must run before onCreate, because LoadTaskTask reads taskId to fetch the row.
		taskId = selectedTaskId;
		Logger.logError(getClass(), "********Selected Task ID is***********" + selectedTaskId);
		this.context = context;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Text messages have to be ready before execute(), since onPreExecute uses
		// ACTIVITY_UPDATING for the progress dialog.
		messages = AppUtils.getTextMessages(hostActivity);
		LoadTaskTask loadTaskTask = new LoadTaskTask();
		loadTaskTask.execute();
		try {
			// get() blocks the main thread until doInBackground returns, so onCreateView sees the
			// loaded fields; onPostExecute, which dismisses the progress dialog, runs later on the
			// main thread.
			loadTaskTask.get();
		} catch (Exception e) {
			// A failed or interrupted load is only printed; onCreateView then runs with whatever
			// fields were set before the failure.
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Start time for the elapsed-time log at the end of this method.
		long timeStamp = System.currentTimeMillis();

		ViewUtils.applyStyle(hostActivity.findViewById(android.R.id.content));

		// The navigation drawer is locked closed while task details are shown; onResume repeats
		// this after returning from other screens.
		if ((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout) != null) {
			((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		// Because rootView is static, it may still be attached to a parent from an earlier call;
		// it is detached before the fresh inflation below replaces it.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);

			hostActivity.getSupportFragmentManager().beginTransaction().commit();
		}
		try {

			// attachToRoot is false because the framework adds the returned view to the container
			// itself.
			rootView = inflater.inflate(R.layout.mw_layout_taskdetails, container, false);

			// Color.parseColor throws on a malformed colour string; such errors land in the catch
			// below.
			rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			
			LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
			
			ViewUtils.applyStyle(parentLayout);
			


			// Takes colours from the first tab whose LOCAL_VIEW is MOBILE_WORKER, ignoring case.
			// With no such tab the three fields stay null and bindTaskDetails falls back to the
			// app background colour.
			Tabs tabs = MCSApplication.tabs;
			for (int i = 0; i < tabs.getTABS().size(); i++) {
				if (tabs.getTABS().get(i).getLOCAL_VIEW() != null && tabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MOBILE_WORKER")) {

					backgroundColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
					textColor = tabs.getTABS().get(i).getTAB_TEXT_COLOR();
					headerFontColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
					Logger.logError(getClass(), "Background:" + backgroundColor);
					Logger.logError(getClass(), "TextColor:" + textColor);
					Logger.logError(getClass(), "HeaderFontColor:" + headerFontColor);
					break;
				}
			}
			// Binds header, address, contact and button listeners; it must run before the pages
			// are added because it sets detailsParent and planningParent.
			bindTaskDetails(rootView, backgroundColor, textColor, headerFontColor);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The OVERVIEW and PLANNING pages are added once per view. A page missing from the
		// category is skipped.
		View overviewPage = createDynamicPage("OVERVIEW", taskInfoMap);
		// createDynamicPage returns null when the category has no page with that code.
		if (overviewPage != null) {
			detailsParent.addView(overviewPage);
		}
		View planningPage = createDynamicPage("PLANNING", taskInfoMap);
		if (planningPage != null) {
			planningParent.addView(planningPage);
		}
		// Inflating form pages can give an edit field focus, so the keyboard is hidden before the
		// view is shown.
		AppUtils.hideKeyboard(hostActivity, rootView);
		
		Logger.logError(getClass(), "===oncreateView() time take=========" + (System.currentTimeMillis() - timeStamp));
		
		return rootView;
	}

	/**
	 * Method to bind task details in fragment view
	 * 
	 * @param view
	 * @param bgColour
	 * @param textColour
	 * @param headerColour
	 */
	private void bindTaskDetails(View view, String bgColour, String textColour, String headerColour) {
		// Looks up every header, segment and contact view, sets labels from messages, applies
		// theme colours, registers this fragment as click listener and fills address and contact
		// from taskInfoMap.
		callButton = (ImageView) view.findViewById(R.id.btnMapCall);
		directionsButton = (Button) view.findViewById(R.id.btnMapDirections);
		saveButton = (Button) view.findViewById(R.id.btnMWSave);
		backButton = (Button) view.findViewById(R.id.btnMWBack);
		addressText = (TextView) view.findViewById(R.id.tvMWAddress);
		callContactLayout = (RelativeLayout) view.findViewById(R.id.call_contact);
		addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
		contactNameText = (TextView) view.findViewById(R.id.contact_name_mobile);
		overviewButton = (Button) view.findViewById(R.id.btnMWSegOverview);
		detailsButton = (Button) view.findViewById(R.id.btnMWSegDetails);
		buttonsParent = (LinearLayout)view.findViewById(R.id.buttons_parent);
		planningButton = (Button) view.findViewById(R.id.btnMWSegPlanning);
		TextView texttitle = (TextView) view.findViewById(R.id.tvMWTitle);

		texttitle.setText(messages.getMW_TASK_DETAILS());
		overviewButton.setText(messages.getMW_OVERVIEW());
		detailsButton.setText(messages.getMW_REPORT_DETAILS_TITLE());
		planningButton.setText(messages.getMW_TASK_PLANNING());
		TextView contactMobileText = (TextView) view.findViewById(R.id.contact_mobile_no);
		TextView addressTitle = (TextView) view.findViewById(R.id.title_address);
		TextView contactTitle = (TextView) view.findViewById(R.id.title_contact);
		detailsParent = (LinearLayout) view.findViewById(R.id.segDetailsParent);
		planningParent = (LinearLayout) view.findViewById(R.id.segPlanning);
		addressTitle.setText(messages.getMW_TASK_ADDRESS());
		contactTitle.setText(messages.getMW_TASK_CONTACT());
		// Overview starts selected: its text gets the theme colour while Details and Planning stay
		// gray until onClick swaps them.
		detailsButton.setTextColor(Color.GRAY);
		planningButton.setTextColor(Color.GRAY);

		// The parents of the directions and call buttons are cast to RelativeLayout, so the layout
		// must keep those buttons inside RelativeLayouts.
		RelativeLayout directionsButtonParent = (RelativeLayout) directionsButton.getParent();
		RelativeLayout callButtonParent = (RelativeLayout) callButton.getParent();
		overviewParent = (RelativeLayout) view.findViewById(R.id.segOverviewParent);
		overviewParent.setBackgroundColor(Color.parseColor(MCSApplication.themeColour));
		callButtonParent.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		directionsButtonParent.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		overviewButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		addressTitle.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		contactTitle.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		backButton.setTextColor(Color.WHITE);
		texttitle.setTextColor(Color.WHITE);
		addressTitle.setTextColor(Color.WHITE);
		contactTitle.setTextColor(Color.WHITE);

		// The button row takes the full width and the app's page header height.
		LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		buttonsParent.setLayoutParams(buttonsParams);

		Logger.logError(getClass(), "ClientParams BG: " + MCSApplication.backgroundColour);
		Logger.logError(getClass(), "ClientParams App Font Color: " + MCSApplication.fontColour);
		Logger.logError(getClass(), "ClientParams App Theme Color:" + MCSApplication.themeColour);
		Logger.logError(getClass(), "Clientparams Title Font Color: " + MCSApplication.titleFontColour);
		
		// The Mobile Worker tab colour is used only when both its background and text colour are
		// non-empty; if either is missing, the app background colour applies to the row and the
		// whole view.
		if (bgColour != null && !bgColour.isEmpty() && textColour != null && !textColour.isEmpty()) {
			buttonsParent.setBackgroundColor(Color.parseColor(bgColour));
			view.setBackgroundColor(Color.parseColor(bgColour));
			
		} else {
			
			view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			buttonsParent.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			
		}
		

		// All nine views report to onClick; only Back, the three segment buttons and directions
		// have cases there, so the call button and contact views just hide the keyboard.
		callButton.setOnClickListener(this);
		directionsButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		overviewButton.setOnClickListener(this);
		contactNameText.setOnClickListener(this);
		detailsButton.setOnClickListener(this);
		callContactLayout.setOnClickListener(this);
		planningButton.setOnClickListener(this);

		callContactLayout.setBackgroundColor(Color.WHITE);
		callContactLayout.setPadding(10, 10, 10, 10);
		addressLayout.setBackgroundColor(Color.WHITE);
		addressLayout.setPadding(10, 10, 10, 10);


		// A missing ADDRESS entry shows the fixed English text instead of a message from messages.
		if (taskInfoMap.get("address".toUpperCase()) != null) {
			addressText.setText(taskInfoMap.get("address".toUpperCase()));
		} else {
			addressText.setText("No location available.");
		}

		// Contact name and phone are read from CONTACT_NAME and CONTACT_PHONE; a null name leaves
		// the name view blank.
		String contactName = taskInfoMap.get("contact_name".toUpperCase());
		String contactPhone = taskInfoMap.get("contact_phone".toUpperCase());

		contactNameText.setText(contactName);
		// Linkify with Patterns.PHONE turns phone-shaped text into "tel:" links, and
		// LinkMovementMethod makes those links respond to taps.
		if (contactPhone != null) {
			SpannableStringBuilder mobNumber=new SpannableStringBuilder();
			mobNumber.append(contactPhone);
			Linkify.addLinks(mobNumber, Patterns.PHONE, "tel:");
			contactMobileText.setText(mobNumber);
			contactMobileText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// The no-contact message replaces the name only when both entries are null; empty strings
		// still count as present.
		if (contactPhone == null && contactName == null) {
			contactNameText.setText(messages.getMW_NO_CONTACT_DETAILS());

		}

		directionsButton.setText(messages.getMW_DIRECTIONS());
		saveButton.setText(messages.getMW_SAVE());
		// Falls back to the English "Back" when no BACK_BUTTON text is supplied.
		if(messages.getBACK_BUTTON()!=null){
			backButton.setText(messages.getBACK_BUTTON());
		}else{
			backButton.setText("Back");
		}

		// Clear the default backgrounds
		callButton.setBackgroundResource(0);
		saveButton.setBackgroundResource(0);
		backButton.setBackgroundResource(0);
		overviewButton.setBackgroundResource(0);
		detailsButton.setBackgroundResource(0);
		planningButton.setBackgroundResource(0);
	}

	/**
	 * Method to create Dynamic Page, Using Dynamic Form Fragment
	 * 
	 * @param pageCode
	 * @param formValues
	 * @return
	 */
	private View createDynamicPage(String pageCode, HashMap<String, String> formValues) {
		// Builds the view for the page whose P_CODE matches pageCode, ignoring case, passing
		// formValues as the field values and hiding the page's first child. The loop does not stop
		// on a match, so with duplicate codes the last page wins; with no match the result is
		// null.
		long timeStamp = System.currentTimeMillis();
		Logger.logError(getClass(), "createDynamicPage:" + pageCode);

		View view = null;
		if (category != null && category.getPAGES() != null && category.getPAGES().size() > 0) {
			for (int j = 0; j < category.getPAGES().size(); j++) {
				if (pageCode.equalsIgnoreCase(category.getPAGES().get(j).getP_CODE())) {
					view = formViewFactory.createPageView(category.getPAGES().get(j), category.getPAGES().get(j).getP_NAME(), formValues, MCSApplication.backgroundColour, MCSApplication.fontColour,null);

					((LinearLayout) view).getChildAt(0).setVisibility(View.GONE);
				}
			}
		}
		Logger.logError(getClass(), "Total time in Millis:" + (System.currentTimeMillis() - timeStamp));

		return view;
	}


	/**
	 * Method to check whether selected status is final
	 * 
	 * @param lookupType
	 * @param code
	 * @return
	 */
	private boolean isFinalStatus(String lookupType, String code) {
		// True only for a TASK_STATUS entry whose VALUE or CODE equals code, ignoring case, and
		// whose IS_FINAL is exactly "1"; every other type or a null lookupValues gives false.
		Logger.logError(getClass(), "CODE:::" + code);

		if (lookupValues == null)
			return false;

		if (lookupType.equalsIgnoreCase("TASK_STATUS")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
				// A matching but non-final entry does not end the loop, so a later entry with the
				// same value can still return true.
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(code)
						|| lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(code)) {
					if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Method to return lookup code
	 * 
	 * @param type
	 * @param value
	 * @return
	 */
	private String lookupCode(String type, String value) {

		// Returns the CODE of the first entry in the named list whose VALUE or CODE equals value,
		// ignoring case. A code therefore maps to itself: with a TASK_TYPE entry VALUE "Repair",
		// CODE "R", both "repair" and "R" give "R". Unknown types or values give "".
		if (lookupValues == null)
			return "";

		if (type.equalsIgnoreCase("TASK_STATUS")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(value) || lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(value)) {
					return lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE();
				}
			}
		}
		if (type.equalsIgnoreCase("TASK_TYPE")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_TYPE().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE().equalsIgnoreCase(value) || lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getCODE().equalsIgnoreCase(value)) {
					return lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getCODE();
				}
			}
		}
		if (type.equalsIgnoreCase("TASK_PRIORITY")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE().equalsIgnoreCase(value) || lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE().equalsIgnoreCase(value)) {
					return lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE();
				}
			}
		}


		return "";
	}

	/**
	 * Method to validate all the child views (segments present in task details)
	 * 
	 * @param context
	 * @param isSave
	 */
	private void validateSegments(Context context, boolean isSave) {
		// Loops through whole hierarchy of subviews and collects data in
		// hashmap, also sets validation status
		Logger.logError(getClass(), "mMWSegmentDetails:" + detailsParent.getChildCount());
		// Walks every page in the details and planning containers, gathers values into localValues
		// and errors into allErrors, then either shows the errors or hands over to handleBack.
		ArrayList<String> allErrors = new ArrayList<String>();
		for (int i = 0; i < detailsParent.getChildCount(); i++) {
			// Each child is cast to LinearLayout, and the page's fields are expected in its third
			// child as a ScrollView, matching the page views from createPageView.
			LinearLayout segmentParent = (LinearLayout) detailsParent.getChildAt(i);
			if (segmentParent.getChildAt(2) instanceof ScrollView) {

				// Scan the segments for data, lets validate any mandatory
				// fields
				validatePage((ScrollView) segmentParent.getChildAt(2), context);
			}
			// Each page's failures are gathered into allErrors, so the dialog lists the failures
			// of every page.
			allErrors.addAll(validationErrors);
			validationErrors.clear();
		}
		for (int i = 0; i < planningParent.getChildCount(); i++) {
			LinearLayout segmentParent = (LinearLayout) planningParent.getChildAt(i);
			if (segmentParent.getChildAt(2) instanceof ScrollView) {

				// Scan the segments for data, lets validate any mandatory
				// fields
				validatePage((ScrollView) segmentParent.getChildAt(2), context);
			}
			allErrors.addAll(validationErrors);
			validationErrors.clear();
		}
		// handleBack runs only when no page failed and at least one field value has been
		// collected. With nothing collected, Back does nothing.
		validationErrors.addAll(allErrors);
		// Errors are shown even when isSave is false, so switching segments with an empty required
		// field also brings up the dialog.
		if (validationErrors.size() > 0) {
			showValidationErrors();
		} else if (localValues.size() > 0) {
			// With isSave false handleBack does nothing, so segment switches and form opening only
			// refresh localValues and selectedStatusCode.
			handleBack(context, isSave);
		}
	}


	/**
	 * Method to validate provided form fields
	 * 
	 * @param pageView
	 * @param context2
	 * @return
	 */
	private boolean validatePage(ScrollView pageView, Context context2) {

		// Expects ScrollView, then LinearLayout, then field wrapper LinearLayouts, then content
		// wrapper LinearLayouts whose second child is the input control; controls outside this
		// shape are ignored.
		Logger.logError(getClass(), "Page validation called===========");

		// Lets assume the page is valid and then find those fields that are not
		boolean ok = true;

		// instanceof is false only for a null pageView, which returns true without checking
		// anything.
		if (pageView instanceof ScrollView) {
			LinearLayout parentLayout = (LinearLayout) pageView.getChildAt(0);
			validationErrors.clear();
			ok = true;
			// Each control type is handled separately: CustomEditText and date EditTextField get
			// required checks, while spinners and FieldTextViews are only collected.
			for (int i = 0; i < parentLayout.getChildCount(); i++) {
				if (parentLayout.getChildAt(i) instanceof LinearLayout) {
					LinearLayout fieldWrapper = (LinearLayout) parentLayout.getChildAt(i);
					for (int x = 0; x < fieldWrapper.getChildCount(); x++) {
						if (fieldWrapper.getChildAt(x) instanceof LinearLayout) {
							LinearLayout contentWrapper = (LinearLayout) fieldWrapper.getChildAt(x);

							// I_IS_REQUIRED is parsed as an int here, so it must be numeric; a
							// required field with empty text adds its I_NAME to the errors and its
							// value is not collected.
							if (contentWrapper.getChildAt(1) instanceof CustomEditText) {
								CustomEditText editText = (CustomEditText) contentWrapper.getChildAt(1);

								Logger.logError(getClass(), "=====editText=====" + editText.getI_CODE());

								// Check is it required and do we have a valid
								// value?
								if (Integer.parseInt(editText.getI_IS_REQUIRED()) == 1 && (editText.getText() == null || editText.getText().toString().equals(""))) {
									// Field is required but value is empty so
									// we have failed validation
									validationErrors.add(editText.getI_NAME());


								} else {
									// This field is either not mandatory or
									// validated
									// ok so continue and get value

									if (editText.getText() != null && editText.getText().toString().length() > 0) {

										// Lookup-bound fields store the CODE, not the shown text:
										// a TASK_PRIORITY field with I_CODE "PRIORITY" showing
										// "High", whose entry has CODE "H", stores "H" under
										// "priority". Text matching no VALUE stores "".
										if (editText.getI_KEYBOARD_TYPE() != null && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")) {

											localValues.put(editText.getI_CODE().toLowerCase(), resolveCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context2));

											updatedValues.put(editText.getI_CODE(), resolveCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context2));
										} else if (editText.getI_KEYBOARD_TYPE() != null && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {

											localValues.put(editText.getI_CODE().toLowerCase(), resolveCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context2));

											updatedValues.put(editText.getI_CODE(), resolveCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context2));

										} else if (editText.getI_KEYBOARD_TYPE() != null && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {

											// The status code is also kept in selectedStatusCode
											// so handleBack can test whether it is final.
											selectedStatusCode = resolveCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context2);

											localValues.put(editText.getI_CODE().toLowerCase(), selectedStatusCode);

											updatedValues.put(editText.getI_CODE(), selectedStatusCode);

										} else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {

											// PER_COMPLETE text is resolved against the
											// TASK_PROGRESS list, because resolveCode is called
											// with the field code as type.
											localValues.put(editText.getI_CODE().toLowerCase(), resolveCode(editText.getI_CODE(), editText.getText().toString(), context2));

											updatedValues.put(editText.getI_CODE(), resolveCode(editText.getI_CODE(), editText.getText().toString(), context2));

										} else {
											// Any other CustomEditText stores its text as typed.
											localValues.put(editText.getI_CODE().toLowerCase(), editText.getText().toString());

											updatedValues.put(editText.getI_CODE(), editText.getText().toString());
										}
									}

								}

							} else if (contentWrapper.getChildAt(1) instanceof EditTextField) {

								EditTextField editText = (EditTextField) contentWrapper.getChildAt(1);
								// Only EditTextFields whose I_TYPE is the DATE_PICKER label are
								// read; other EditTextFields are skipped.
								if (editText.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel())) {

									Logger.logError(getClass(), "date value---->" + editText.getText().toString());
									// A required date fails when its text is null or empty. For
									// dates the error list shows I_CODE, not I_NAME.
									if (editText.getI_IS_REQUIRED().equalsIgnoreCase("1") && (editText.getText() == null || editText.getText().toString().equals(""))) {

										validationErrors.add(editText.getI_CODE());
										ok = false;

									} else {

										if (editText.getText() != null && editText.getText().toString().length() > 0) {
											// Dates are stored as displayed; saveTaskDetails
											// converts them with toDateTimeNoSeconds before
											// comparing and writing.
											localValues.put(editText.getI_CODE().toLowerCase(), editText.getText().toString());

											updatedValues.put(editText.getI_CODE(), editText.getText().toString());
											ok = true;
										}
									}
								}
							} else if (contentWrapper.getChildAt(1) instanceof Spinner) {

								// Any Spinner in this position is cast to ItemSpinner, so the form
								// must only place ItemSpinners here.
								ItemSpinner fieldSpinner = (ItemSpinner) contentWrapper.getChildAt(1);

								// A spinner is collected only when it has a placeholder and a
								// selection that is not the placeholder text; it stores the
								// selected text, not a lookup code.
								if (fieldSpinner.getI_PLACEHOLDER() != null && fieldSpinner.getSelectedItem() != null) {

									if (!fieldSpinner.getSelectedItem().toString().equalsIgnoreCase(fieldSpinner.getI_PLACEHOLDER())) {
										localValues.put(fieldSpinner.getI_CODE().toLowerCase(), fieldSpinner.getSelectedItem().toString());

										updatedValues.put(fieldSpinner.getI_CODE(), fieldSpinner.getSelectedItem().toString());

									}
								}

							} else if (contentWrapper.getChildAt(1) instanceof FieldTextView) {
								// FieldTextView values are collected when their text is non-empty;
								// no required check is made.
								FieldTextView fieldTextView = (FieldTextView) contentWrapper.getChildAt(1);

								if (fieldTextView.getText() != null && !fieldTextView.getText().toString().equalsIgnoreCase("")) {

									localValues.put(fieldTextView.getI_CODE().toLowerCase(), fieldTextView.getText().toString());

									updatedValues.put(fieldTextView.getI_CODE(), fieldTextView.getText().toString());
								}

							}

						}
					}
				}
			}
		}

		// Only date failures set ok to false; validateSegments does not read this result and
		// relies on validationErrors instead.
		return ok;
	}

	/**
	 * Method to resolve the code based on selected value
	 * 
	 * @param type
	 * @param value
	 * @param context
	 * @return
	 */
	private String resolveCode(String type, String value, Context context) {

		// Maps a displayed VALUE to its CODE within the list chosen by type. Unlike lookupCode, it
		// matches VALUE only, so passing a code yields "" unless some VALUE is spelled the same.
		// lookupValues must be non-null here.
		Logger.logError(getClass(), "" + lookupValues.getLOV_VALUES().getTASK_STATUS().size());
		Logger.logError(getClass(), "" + value);

		// The type checks are separate ifs, but each match returns at once, so at most one list is
		// searched successfully.
		if (type.equalsIgnoreCase("TASK_STATUS")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {

				Logger.logError(getClass(), "************************" + lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE());

				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(value)) {

					return lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE();
				}
			}
		}
		if (type.equalsIgnoreCase("TASK_TYPE")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_TYPE().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE().equalsIgnoreCase(value)) {
					return lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getCODE();
				}
			}
		}
		if (type.equalsIgnoreCase("TASK_PRIORITY")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE().equalsIgnoreCase(value)) {
					return lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE();
				}
			}

		}
		// PER_COMPLETE uses the TASK_PROGRESS list; e.g. a progress entry VALUE "50%" with CODE
		// "5" turns the text "50%" into "5".
		if (type.equalsIgnoreCase("PER_COMPLETE")) {

			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE().equalsIgnoreCase(value)) {
					return lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE();
				}
			}
		}

		// No matching type or value yields an empty string, which is stored as the field's value.
		return "";
	}


	/**
	 * Method to display validation error
	 * 
	 */
	private void showValidationErrors() {
		// Lists each failed field on its own line and splices the list into the
		// REPORT_VALIDATION_BODY text.
		StringBuffer messageBuffer = new StringBuffer();
		String message = messages.getREPORT_VALIDATION_BODY();

		for (int i = 0; i < validationErrors.size(); i++) {
			messageBuffer.append(validationErrors.get(i) + "\n");
		}

		// Everything from the first '#' to the end of the body is replaced, so the body text needs
		// a '#'. E.g. "Fill in: #LIST" with errors Subject and Date becomes "Fill in:
		// \nSubject\nDate\n".
		String tempStr = message.substring(message.indexOf("#"), message.length());
		message = message.replace(tempStr, "\n" + messageBuffer);

		// The OK button is wired to DismissTaskValidationDialogListener, given this fragment.
		new AlertDialog.Builder(hostActivity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), new DismissTaskValidationDialogListener(this)).show();

	}

	/**
	 * Method to handle back navigation
	 * 
	 * @param context
	 * @param isSave
	 */
	private void handleBack(Context context, boolean isSave) {
		// Acts only when saving. A non-empty final status goes through submitStatus; otherwise the
		// changes are saved and the fragment leaves the back stack at once.
		if (isSave) {
			if (selectedStatusCode != null && !selectedStatusCode.equalsIgnoreCase("")) {
				// selectedStatusCode holds a CODE from resolveCode, which isFinalStatus accepts
				// because it matches on either VALUE or CODE.
				if (isFinalStatus("TASK_STATUS", selectedStatusCode)) {
					submitStatus(selectedStatusCode, context, isSave);
				} else {
					saveTaskDetails(context, isSave);

					hostActivity.getSupportFragmentManager().popBackStackImmediate();
				}
			} else {

				saveTaskDetails(context, isSave);

				hostActivity.getSupportFragmentManager().popBackStackImmediate();
			}
		}
	}

	/**
	 * Method to save valiated data into database
	 * 
	 * @param context
	 * @param isSave
	 * @return
	 */
	private int saveTaskDetails(Context context, boolean isSave) {

		// Builds one ContentValues with the columns whose collected value is absent from
		// taskInfoMap or differs from it, ignoring case, then updates the task row and records any
		// progress note. A change in letter case alone is therefore not written.
		Logger.logError(getClass(), "Save Task Details on Back key press//////////////////////");

		// The same database handle serves the task update and the progress insert and is closed
		// after both.
		DbManager dbManager = DbManager.getInstance(context);
		SQLiteDatabase database = dbManager.getWritableDatabase();
		ContentValues values = new ContentValues();

		Logger.logError(getClass(), "====Local data===" + localValues);
		Logger.logError(getClass(), "=====DB data====" + taskInfoMap);

		// Subject, percent complete and description are compared and stored as collected text.
		if (localValues.get("subject") != null) {

			if (taskInfoMap.get("subject".toUpperCase()) != null) {
				if (!taskInfoMap.get("subject".toUpperCase()).equalsIgnoreCase(localValues.get("subject"))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_SUBJECT");
					values.put("subject", localValues.get("subject"));
				}
			} else {
				values.put("subject", localValues.get("subject"));
			}
		}

		if (localValues.get("type") != null) {

			if (taskInfoMap.get("type".toUpperCase()) != null) {

				// Type, priority and status pass through lookupCode first; since validatePage
				// already stored a code, lookupCode usually returns it unchanged, e.g. "R" stays
				// "R" and equals a stored TYPE "R", so nothing is written.
				if (!taskInfoMap.get("type".toUpperCase()).equalsIgnoreCase(lookupCode("TASK_TYPE", localValues.get("type")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_TYPE");
					values.put("type", lookupCode("TASK_TYPE", localValues.get("type")));
				}

			} else {
				values.put("type", lookupCode("TASK_TYPE", localValues.get("type")));
			}

		}
		if (localValues.get("priority") != null) {
			if (taskInfoMap.get("priority".toUpperCase()) != null) {

				if (!taskInfoMap.get("priority".toUpperCase()).equalsIgnoreCase(lookupCode("TASK_PRIORITY", localValues.get("priority")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_PRIORITY");
					values.put("priority", lookupCode("TASK_PRIORITY", localValues.get("priority")));
				}

			} else {
				values.put("priority", lookupCode("TASK_PRIORITY", localValues.get("priority")));
			}

		}
		if (localValues.get("status") != null) {
			if (taskInfoMap.get("status".toUpperCase()) != null) {

				if (!taskInfoMap.get("status".toUpperCase()).equalsIgnoreCase(lookupCode("TASK_STATUS", localValues.get("status")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_STATUS");
					values.put("status", lookupCode("TASK_STATUS", localValues.get("status")));
				}

			} else {
				values.put("status", lookupCode("TASK_STATUS", localValues.get("status")));
			}

		}
		if (localValues.get("per_complete") != null) {

			if (taskInfoMap.get("per_complete".toUpperCase()) != null) {

				// The collected per_complete is already a TASK_PROGRESS code from resolveCode and
				// is compared as is.
				if (!taskInfoMap.get("per_complete".toUpperCase()).equalsIgnoreCase(localValues.get("per_complete"))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_PER_COMPLETE");
					values.put("per_complete", localValues.get("per_complete"));
				}

			} else {
				values.put("per_complete", localValues.get("per_complete"));
			}
		}
		if (localValues.get("planned_start") != null) {

			if (taskInfoMap.get("planned_start".toUpperCase()) != null) {
				// Dates are converted with AppUtils.toDateTimeNoSeconds before comparing, so the check is
				// made in the stored form rather than the displayed one.
				if (!taskInfoMap.get("planned_start".toUpperCase()).equalsIgnoreCase(AppUtils.toDateTimeNoSeconds(localValues.get("planned_start")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_PLANNED_START");
					// Date columns receive the toDateTimeNoSeconds form, the same form used in the
					// comparison above.
					values.put("planned_start", AppUtils.toDateTimeNoSeconds(localValues.get("planned_start")));
				}

			} else {
				values.put("planned_start", AppUtils.toDateTimeNoSeconds(localValues.get("planned_start")));
			}
		}
		if (localValues.get("planned_end") != null) {

			if (taskInfoMap.get("planned_end".toUpperCase()) != null) {
				if (!taskInfoMap.get("planned_end".toUpperCase()).equalsIgnoreCase(AppUtils.toDateTimeNoSeconds(localValues.get("planned_end")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_PLANNED_END");
					values.put("planned_end", AppUtils.toDateTimeNoSeconds(localValues.get("planned_end")));
				}

			} else {
				values.put("planned_end", AppUtils.toDateTimeNoSeconds(localValues.get("planned_end")));
			}
		}
		if (localValues.get("scheduled_start") != null) {

			if (taskInfoMap.get("scheduled_start".toUpperCase()) != null) {
				if (!taskInfoMap.get("scheduled_start".toUpperCase()).equalsIgnoreCase(AppUtils.toDateTimeNoSeconds(localValues.get("scheduled_start")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_SCHEDULED_START");
					values.put("scheduled_start", AppUtils.toDateTimeNoSeconds(localValues.get("scheduled_start")));
				}

			} else {
				values.put("scheduled_start", AppUtils.toDateTimeNoSeconds(localValues.get("scheduled_start")));
			}
		}
		if (localValues.get("scheduled_end") != null) {

			if (taskInfoMap.get("scheduled_end".toUpperCase()) != null) {
				if (!taskInfoMap.get("scheduled_end".toUpperCase()).equalsIgnoreCase(AppUtils.toDateTimeNoSeconds(localValues.get("scheduled_end")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_SCHEDULED_END");
					values.put("scheduled_end", AppUtils.toDateTimeNoSeconds(localValues.get("scheduled_end")));
				}

			} else {
				values.put("scheduled_end", AppUtils.toDateTimeNoSeconds(localValues.get("scheduled_end")));
			}
		}
		if (localValues.get("actual_start") != null) {

			if (taskInfoMap.get("actual_start".toUpperCase()) != null) {

				if (!taskInfoMap.get("actual_start".toUpperCase()).equalsIgnoreCase(AppUtils.toDateTimeNoSeconds(localValues.get("actual_start")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_ACTUAL_START");
					values.put("actual_start", AppUtils.toDateTimeNoSeconds(localValues.get("actual_start")));
				}

			} else {
				values.put("actual_start", AppUtils.toDateTimeNoSeconds(localValues.get("actual_start")));
			}
		}
		if (localValues.get("actual_end") != null) {

			if (taskInfoMap.get("actual_end".toUpperCase()) != null) {

				if (!taskInfoMap.get("actual_end".toUpperCase()).equalsIgnoreCase(AppUtils.toDateTimeNoSeconds(localValues.get("actual_end")))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_ACTUAL_END");
					values.put("actual_end", AppUtils.toDateTimeNoSeconds(localValues.get("actual_end")));
				}

			} else {
				values.put("actual_end", AppUtils.toDateTimeNoSeconds(localValues.get("actual_end")));
			}
		}
		if (localValues.get("task_description") != null) {

			if (taskInfoMap.get("task_description".toUpperCase()) != null) {

				if (!taskInfoMap.get("task_description".toUpperCase()).equalsIgnoreCase(localValues.get("task_description"))) {
					Logger.logError(getClass(), "TaskTable.COLUMN_TASK_DESCRIPTION");
					values.put("task_description", localValues.get("task_description"));
				}

			} else {
				values.put("task_description", localValues.get("task_description"));
			}
		}
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
		Date now = Calendar.getInstance().getTime();
		int result = 0;

		// Audit columns are added only when at least one task column changed, so an unchanged task
		// is not marked for sync.
		if (values.size() > 0) {
			values.put("sync_status", "1");
			values.put("updated_by", PrefStore.getUserName(context));
			values.put("updated_on", AppUtils.formatDate(now));
			// TASK_ID from the loaded row selects the row to update; the result is the count of
			// rows changed.
			result = dbManager.updateTask(database, values, taskInfoMap.get("task_id".toUpperCase()));

		}
		
		
		Logger.logError(getClass(), "progress update ----" + localValues.get("progress_update") + "----");
		// A non-empty progress note is inserted as a new progress row rather than an update of the
		// task row.
		if (localValues.get("progress_update") != null && !localValues.get("progress_update").isEmpty()) {

			ContentValues progressValues = new ContentValues();
			progressValues.put("created_by", PrefStore.getUserName(context));
			progressValues.put("created_on", AppUtils.formatDate(now));
			progressValues.put("progress", localValues.get("progress_update"));
			// progress_id "0" and sync_status "1" mark the row as created on the device and still
			// to be synced.
			progressValues.put("progress_id", "0");
			progressValues.put("task_id", taskId);
			progressValues.put("sync_status", "1");
			
			dbManager.insertRecord(database, TaskProgressTable.tableName, progressValues);
			
			// The note is reset so a later save does not insert it again unless validatePage
			// collects fresh text.
			localValues.put("progress_update", "");
		}
		
		
		
		Logger.logError(getClass(), "update task table Result is====>" + result + " --for task id--->" + taskInfoMap.get("task_id".toUpperCase()));

		// Closing here means the handle from getWritableDatabase must not be reused after this
		// call.
		database.close();

		// The global sync flag is raised only when the task row update changed rows; a progress
		// insert on its own does not raise it.
		if (result > 0) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
		}
		return result;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The map fragment is placed once the view hierarchy with frame_map exists.
		addMapFragment();
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, or this cast throws.
		hostActivity = (FragmentActivity) activity;
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Dropping the map reference makes onResume create a new map fragment.
		googleMap = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if ((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout) != null) {
			((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		// addMapFragment checks googleMap, so after onPause a fresh map fragment replaces the old
		// one.
		addMapFragment();
	}
	
	
	private void addMapFragment() {
		// Replaces whatever sits in frame_map with a new InnerMapFragment tagged "mapFragment",
		// given this fragment; the commit runs asynchronously.
		if (googleMap == null) {
			mapFragment = new InnerMapFragment(this);
			
			FragmentTransaction transaction=hostActivity.getSupportFragmentManager().beginTransaction();

			transaction.replace(R.id.frame_map, mapFragment, "mapFragment");
			transaction.commit();
			
		}
	}
	/**
	 * Plain message dialog whose OK button goes to DismissTaskMessageDialogListener, given this
	 * fragment.
	 */
	private void showMessage(String message) {
		new AlertDialog.Builder(hostActivity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), new DismissTaskMessageDialogListener(this)).show();
	}
	
	
	private void setupMap() {
		// Turns on zoom controls and the my-location button before markers are placed.
		uiSettings = googleMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);
		mapAddress = taskInfoMap.get("ADDRESS");
		
		// Padding is in pixels and keeps markers and controls off the map edges.
		googleMap.setPadding(15, 15, 15, 15);
		
		googleMap.setOnCameraChangeListener(new CameraChangeListener(this));
			
		// Both coordinate entries must be present and non-empty; they must also be numeric, since
		// Double.parseDouble throws otherwise.
		if (taskInfoMap.get("LATITUDE") != null && taskInfoMap.get("LONGITUDE") != null) {
			if(!taskInfoMap.get("LATITUDE").equals("") && !taskInfoMap.get("LONGITUDE").equals("")){
				latitude = Double.parseDouble(taskInfoMap.get("LATITUDE"));
				longitude = Double.parseDouble(taskInfoMap.get("LONGITUDE"));
				mapLatLng = new LatLng(latitude, longitude);
				
				
				// The task pin uses the pushpin drawable and opens its info window with the
				// address as title straight away.
				googleMap.addMarker(new MarkerOptions().position(mapLatLng).title(mapAddress)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();
				
				// Zoom level 17 frames the immediate streets around the point.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLatLng, 17.0F));

				// lastLatitude and lastLongitude are parsed as a latitude and a longitude.
				// When both are set, a blue dot marks that point beside the task pin.
				if (MCSApplication.lastLatitude != null && MCSApplication.lastLatitude.isEmpty() == false 
						&& MCSApplication.lastLongitude != null && MCSApplication.lastLongitude.isEmpty() == false) {
					double currentLatitude = Double.parseDouble(MCSApplication.lastLatitude);
					double currentLongitude = Double.parseDouble(MCSApplication.lastLongitude);

					LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);
					googleMap.addMarker(new MarkerOptions().position(currentLatLng).title("")
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_dot)));
				}
			}
		}else{
			// Without task coordinates, the camera centres at zoom 17 on the point from
			// lastLatitude and lastLongitude.
			if (MCSApplication.lastLatitude != null && MCSApplication.lastLatitude.isEmpty() == false 
					&& MCSApplication.lastLongitude != null && MCSApplication.lastLongitude.isEmpty() == false) {
				// The last known device position is shown with the blue dot and no info window.
				latitude = Double.parseDouble(MCSApplication.lastLatitude);
				longitude = Double.parseDouble(MCSApplication.lastLongitude);
				mapLatLng = new LatLng(latitude, longitude);
				googleMap.addMarker(new MarkerOptions().position(mapLatLng).title(mapAddress)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_dot)));
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLatLng, 17.0F));
			}
		}
	}
	
	
	
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Detaching drops the map so a re-attached fragment builds a new one.
		googleMap = null;
	}

	@Override
	public void onClick(View v) {
		
		// The keyboard is hidden for every click, including views with no case below.
		AppUtils.hideKeyboard(hostActivity, v);

		switch (v.getId()) {

			// Back validates with saving on; navigation happens inside handleBack only when
			// validation passes and values were collected.
			case R.id.btnMWBack:
				
					validateSegments(hostActivity, true);
				break;
				
			// Overview shows detailsParent, the container that received the OVERVIEW page, and
			// hides the other two.
			case R.id.btnMWSegOverview:
				// Values are collected before the page is hidden; with isSave false nothing is
				// saved.
				validateSegments(hostActivity, false);
				overviewButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				planningButton.setTextColor(Color.GRAY);
				detailsButton.setTextColor(Color.GRAY);
				overviewParent.setVisibility(View.GONE);
				detailsParent.setVisibility(View.VISIBLE);
				planningParent.setVisibility(View.GONE);
				break;
				
			case R.id.btnMWSegDetails:
				// Details shows overviewParent and hides the two form containers; validation runs
				// after the switch, which does not affect it because hidden views can still be
				// read.
				overviewParent.setVisibility(View.VISIBLE);
				detailsParent.setVisibility(View.GONE);
				planningParent.setVisibility(View.GONE);
				overviewButton.setTextColor(Color.GRAY);
				planningButton.setTextColor(Color.GRAY);
				detailsButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				validateSegments(hostActivity, false);
				break;
				
			// Planning shows planningParent, which received the PLANNING page.
			case R.id.btnMWSegPlanning:
				validateSegments(hostActivity, false);
				overviewButton.setTextColor(Color.GRAY);
				planningButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				detailsButton.setTextColor(Color.GRAY);
				planningParent.setVisibility(View.VISIBLE);
				overviewParent.setVisibility(View.GONE);
				detailsParent.setVisibility(View.GONE);
				break;
				
			// Directions need both task coordinates; if either key is missing, a no-location
			// message is shown instead.
			case R.id.btnMapDirections:
				if (taskInfoMap.get("LATITUDE") != null && taskInfoMap.get("LONGITUDE") != null) {
					if(!taskInfoMap.get("LATITUDE").equals("") && !taskInfoMap.get("LONGITUDE").equals("")){
						// The start point comes from lastLatitude and lastLongitude, and the
						// end point is the task's coordinates. When the coordinate keys exist but
						// are empty, no message is shown.
						String uri = "http://maps.google.com/maps?saddr=" + MCSApplication.lastLatitude + "," + MCSApplication.lastLongitude + "&daddr=" + taskInfoMap.get("LATITUDE") + "," + taskInfoMap.get("LONGITUDE");
						// The URL carries saddr as the last known device position and daddr as the
						// task's coordinates.
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
						// Setting the class name addresses the Google Maps app's activity directly
						// instead of letting the system choose.
						intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
						hostActivity.startActivity(intent);
					}
				} else {
					showMessage(messages.getNO_LOCATION_AVAILABLE());
				}
				break;
			 default:
			 	break;
		}
	}

	
	@Override
	public void onButtonClicked(final View view) {
		// Handles taps from the generated form fields: FORM text views open the task's report
		// form, TASK_STATUS edits open the status picker, and image views open the progress
		// history.
		Logger.logError(getClass(), "taskInfoMap:" + taskInfoMap);
		AppUtils.hideKeyboard(hostActivity, view);
		
		// Only FieldTextViews whose I_TYPE is FORM, ignoring case, open the report form.
		if (view instanceof FieldTextView && ((FieldTextView) view).getI_TYPE().equalsIgnoreCase("FORM")) {
				// Current values are collected before leaving the screen; with isSave false
				// nothing is written.
				validateSegments(hostActivity, false);
				FragmentTransaction transaction=hostActivity.getSupportFragmentManager().beginTransaction();

				// The report form needs both FORM_ID and CATEGORY_ID on the task row; otherwise
				// the no-form message appears.
				if (taskInfoMap.get("form_id".toUpperCase()) != null && taskInfoMap.get("category_id".toUpperCase()) != null) {
					// This local category hides the field of the same name; the field keeps the
					// MW_TASK_UPDATE category.
					CATEGORY category = loadCategory(taskInfoMap.get("form_id".toUpperCase()), taskInfoMap.get("category_id".toUpperCase()));
					if (category != null) {
						CategoryReportFragment mFragment = new CategoryReportFragment();
						HashMap<String, String> savedDetails = new HashMap<String, String>();
						SurveyFormsData surveyFormsData = null;

						// Saved survey drafts are stored per user; the first entry whose P_TASK_ID
						// equals this task's TASK_ID supplies the draft values, otherwise an empty
						// map is used.
						Object surveFormData = ObjectStore.load(SurveyFormsData.class.getSimpleName(), hostActivity, "_" + AppUtils.getUserId(hostActivity));
						if (surveFormData != null) {
							surveyFormsData = (SurveyFormsData) surveFormData;
						}

						if (surveyFormsData != null) {
							ArrayList<HashMap<String, String>> listofSavedSurveyFormData = surveyFormsData.getListofSavedSurveyformDetails();

							for (int i = 0; i < listofSavedSurveyFormData.size(); i++) {
								if (listofSavedSurveyFormData.get(i).get("P_TASK_ID") != null && listofSavedSurveyFormData.get(i).get("P_TASK_ID").equalsIgnoreCase(taskInfoMap.get("task_id".toUpperCase()))) {
									Logger.logError(getClass(), "Survey form data of task id " + taskInfoMap.get("task_id".toUpperCase()) + "is retrieved");
									savedDetails = listofSavedSurveyFormData.get(i);
									Logger.logError(getClass(), "savedDetails:" + savedDetails);
									break;
								}
							}
						}

						// The report fragment gets the category, draft values, the whole task row
						// and the tab colours before being added over content_frame.
						mFragment.setCategory(category);
						mFragment.setDraftValues(savedDetails);
						mFragment.setUserDetails(taskInfoMap);
						mFragment.setTabColors(backgroundColor, textColor);

						// add, not replace, keeps this fragment underneath, and the back stack
						// entry "CategoryList" lets Back return here.
						transaction.add(R.id.content_frame, mFragment);
						transaction.addToBackStack("CategoryList");
						transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
						transaction.commit();
					}
				} else {
					showMessage(messages.getMW_NO_TASK_FORM());
				}
		} else if (view instanceof CustomEditText && ((CustomEditText) view).getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {

			// showStatusPicker fills its list from the allowed transitions of the task's stored
			// status.
			showStatusPicker(view);
		}
		else if (view instanceof ImageView) {

			Logger.logError(getClass(), "---------progress history view----------");
			// Reads every progress row for taskId into Progres objects for the history list.
			DbManager dbManager = DbManager.getInstance(hostActivity);
			SQLiteDatabase database = dbManager.getReadableDatabase();
			List<Progres> progressList = new ArrayList<Progres>();
			Cursor c = dbManager.queryTaskProgressByTask(database, "", "", taskId);

			try {

				// With no rows, the first read after moveToFirst throws and the empty catch
				// absorbs it, leaving the list empty so no history screen opens.
				c.moveToFirst();
				do {

					Progres aProgress = new Progres();

					aProgress.setCreated_by(c.getString(c.getColumnIndex("created_by")));
					aProgress.setCreated_on(c.getString(c.getColumnIndex("created_on")));
					aProgress.setProgress(c.getString(c.getColumnIndex("progress")));
					aProgress.setProgress_id(c.getString(c.getColumnIndex("progress_id")));
					aProgress.setTask_id(c.getInt(c.getColumnIndex("task_id")));

					progressList.add(aProgress);

				} while (c.moveToNext());
			} catch (Exception e) {
			}

			// The history fragment is added only when at least one progress row was read.
			if (progressList.size() > 0) {
				Logger.logError(getClass(), "-----------Display progress history fragment------------------------" + progressList.size());

			FragmentTransaction transaction=hostActivity.getSupportFragmentManager().beginTransaction();

			// The list fragment gets the rows with the title "Progress" and the theme and font
			// colours for a MOBILE_WORKER header.
			Fragment listFragment = Fragment.instantiate(hostActivity, ReportListFragment.class.getName());
			((ReportListFragment) listFragment).setData(0, progressList, "Progress");

				((ReportListFragment) listFragment).setHeaderParams(MCSApplication.themeColour, MCSApplication.fontColour, "MOBILE_WORKER");

				transaction.add(R.id.content_frame, listFragment);

			// A null back stack name lets Back return here from the history list.
			transaction.addToBackStack((String) null);
			transaction.commit();
		}
		}
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the fragment found by the R.id.map id, if any, when this view is torn down.
		Fragment mapFragment = hostActivity.getSupportFragmentManager().findFragmentById(R.id.map);
		FragmentTransaction transaction=hostActivity.getSupportFragmentManager().beginTransaction();
		if (mapFragment != null) {
			transaction.remove(mapFragment);
			transaction.commit();
		}
	}

	/**
	 * Method to show status picker with available options
	 * 
	 * @param selectedView
	 */
	private void showStatusPicker(View selectedView) {

		// Opens a searchable list dialog titled with the field's I_NAME. It is called only from
		// onButtonClicked for TASK_STATUS fields, so the list is populated on that path.
		CustomEditText editText = (CustomEditText) selectedView;
		Logger.logError(getClass(), "---------Selected Item code------" + editText.getI_CODE());
		// Uses the context field from setSelectedTask, which must not be null here.
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle(editText.getI_NAME());
		ListView listview = (ListView) dialog.findViewById(R.id.listview);
		EditText editSearch = (EditText) dialog.findViewById(R.id.et_hint);
		editSearch.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		// TaskStatusSearchTextWatcher, given this fragment, receives each change to the search
		// text.
		editSearch.addTextChangedListener(new TaskStatusSearchTextWatcher(this));
		if (editText.getI_KEYBOARD_TYPE() != null && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
			populateStatusList(editText, listview, dialog);

		} else {

			// For other keyboard types the dialog opens with an empty list and can be cancelled.
			dialog.setCancelable(true);

		}
		dialog.show();
	}

	
	/**
	 * Method to creat an array of status to display in status picker
	 * 
	 * @param editText
	 * @param listview
	 * @param dialog
	 */
	public void populateStatusList(CustomEditText editText, ListView listview, Dialog dialog) {

		// Offers the statuses reachable from the task's stored STATUS, not from the value being
		// edited. For a type "2" lifecycle matching the task's LIFECYCLE_ID with a transition from
		// "NEW" to "ASSIGNED" and "CLOSED", the list shows the VALUEs of those two lookup entries.
		String selectedCode = "";

		// With no stored status the starting code is "", which matches only transitions whose
		// FROM_STATUS is empty.
		if (taskInfoMap.get("status".toUpperCase()) != null) {
			selectedCode = taskInfoMap.get("status".toUpperCase());

		}

		List<TASK_STATU> mTaskStatus = new ArrayList<>();

		Logger.logError(getClass(), "Editor Text:" + editText.getText().toString());
		Logger.logError(getClass(), "Task Life Cycle ID:" + taskInfoMap.get("lifecycle_id".toUpperCase()));

		Logger.logError(getClass(), "selectedCode:" + selectedCode);
		mTaskStatus.clear();

		List<STATUS_LIFECYCLE> lifeCycleList = new ArrayList<>();

		// A null client leaves the lifecycle list empty, so no statuses are offered.
		if (client != null)
			lifeCycleList = client.getSTATUS_LIFECYCLES();

		for (int i = 0; i < lifeCycleList.size(); i++) {

			// Only lifecycles of TYPE "2" are considered, and LIFECYCLE_ID is compared to the
			// task's value ignoring case.
			if (lifeCycleList.get(i).getTYPE().equalsIgnoreCase("2") && lifeCycleList.get(i).getLIFECYCLE_ID().equalsIgnoreCase(taskInfoMap.get("lifecycle_id".toUpperCase()))) {
				for (int k = 0; k < lifeCycleList.get(i).getLIFECYCLES().size(); k++) {

					// Several matching transitions can add the same status more than once, since
					// nothing removes duplicates.
					if (lifeCycleList.get(i).getLIFECYCLES().get(k).getFROM_STATUS().equalsIgnoreCase(selectedCode)) {

						for (int i1 = 0; i1 < lifeCycleList.get(i).getLIFECYCLES().get(k).getTO_STATUS().size(); i1++) {
							for (int j = 0; j < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); j++) {
								// Each TO_STATUS code is matched against every TASK_STATUS lookup
								// entry, so a code with no lookup entry is dropped from the list.
								if (lifeCycleList.get(i).getLIFECYCLES().get(k).getTO_STATUS().get(i1)
										.equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(j).getCODE())) {
									mTaskStatus.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(j));

								}
							}
						}
					}
				}
			}
		}

		// The dialog list shows display VALUEs in the same order as mTaskStatus.
		String[] arrayStatus = new String[mTaskStatus.size()];

		for (int i = 0; i < arrayStatus.length; i++) {
			arrayStatus[i] = mTaskStatus.get(i).getVALUE();
		}

		// With no allowed statuses no adapter or click listener is set, leaving the dialog list
		// empty.
		if (arrayStatus.length > 0) {
			statusAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item , arrayStatus);

			statusAdapter.setDropDownViewResource(R.layout.spinner_textview);
			listview.setAdapter(statusAdapter);
			// TaskStatusItemClickListener receives the edited field and the dialog so the choice
			// can be written back and the dialog closed.
			listview.setOnItemClickListener(new TaskStatusItemClickListener(this, editText, dialog));
		}

	}


	/**
	 * Method to load category
	 * 
	 * @param formId
	 * @param categoryId
	 * @return
	 */
	private CATEGORY loadCategory(String formId, String categoryId) {

		// Loads the stored ROOT_COMPONENT for formId and returns the category whose C_ID matches,
		// ignoring case, while saving category id, name and form id in default preferences. When
		// no category matches, a blank CATEGORY is returned instead of null.
		CATEGORY category = null;
		syncHelper = new ClientParamsLoader(hostActivity);
		CATEGORY selectedCategory = new CATEGORY();
		// A null form id, a missing stored component or missing FORMS or CATEGORIES all return
		// null, and no preferences are written.
		if (formId != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
			ROOT_COMPONENT tempRootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), hostActivity, "_" + formId);
			if (tempRootComponent != null) {
				if (tempRootComponent.getFORMS() != null && tempRootComponent.getFORMS().getCATEGORIES() != null) {
					for (int i = 0; i < tempRootComponent.getFORMS().getCATEGORIES().size(); i++) {
						// categoryId must be the task's CATEGORY_ID; each C_ID is compared to it
						// ignoring case.
						if (tempRootComponent.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(categoryId)) {
							selectedCategory = tempRootComponent.getFORMS().getCATEGORIES().get(i);
							break;
						}
					}
					category = selectedCategory;
					// The preferences take their ids from taskInfoMap, which match the arguments
					// onButtonClicked passes in.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("category_id", taskInfoMap.get("category_id".toUpperCase()));
					editor.putString("category_name", selectedCategory.getC_NAME());
					editor.putString("form_id", taskInfoMap.get("form_id".toUpperCase()));
					editor.commit();
				}
			}
		}

		return category;
	}

	/**
	 * Method to submit the status
	 * 
	 * @param selectedValue
	 * @param context
	 * @param isSave
	 */
	private void submitStatus(String selectedValue, Context context, boolean isSave) {
		// Finds TASK_STATUS entries whose CODE equals the chosen code; IS_SIGNATURE "1" asks for
		// sign-off, otherwise the changes are saved and the fragment is popped. With no matching
		// entry nothing is saved.
		Logger.logError(getClass(), "Task Status selectedValue:" + selectedValue);

		for (int status = 0; status < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); status++) {

			if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(status).getCODE().equalsIgnoreCase(selectedValue)) {
				// IS_SIGNATURE is compared ignoring case; any value other than "1" skips the
				// sign-off dialog.
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(status).getIS_SIGNATURE().equalsIgnoreCase("1")) {
					showSignOffDialog(context, isSave);
				} else {

					saveTaskDetails(context, isSave);
					hostActivity.getSupportFragmentManager().popBackStackImmediate();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 12 with RESULT_OK (-1) saves the collected changes and leaves this screen;
		// other results leave everything as it is.
		switch (requestCode) {

			case 12: {

				if (resultCode == -1) {

					saveTaskDetails(hostActivity, false);
					hostActivity.getSupportFragmentManager().popBackStackImmediate();

				}
			}
		}
	}

	/**
	 * Method to display the alert dialog for signature 
	 * 
	 * @param context
	 * @param isSave
	 */
	private void showSignOffDialog(Context context, boolean isSave) {

		// Cancel goes to DismissSignOffDialogListener and OK to SignatureStartListener, each given
		// this fragment.
		new AlertDialog.Builder(hostActivity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(messages.getSIGN_OFF()).setNegativeButton(messages.getCANCEL_BUTTON(), new DismissSignOffDialogListener(this)).setPositiveButton(messages.getOK_BUTTON(), new SignatureStartListener(this)).show();

	}





	/**
	 * Class to show progress dialog and executes task details asynchronously
	 * 
	 */
	private class LoadTaskTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Shown for the duration of the background load and dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, using the messages loaded in
			// onCreate.
			progressDialog = ProgressDialog.show(hostActivity, "", messages.getACTIVITY_UPDATING());

		}
		@Override
		protected Void doInBackground(Void... params) {
			// Reads the task row, lookup values, client and form definition off the main thread
			// and selects the MW_TASK_UPDATE category for the form pages.
			DbManager mDbManager = DbManager.getInstance(hostActivity);

			syncHelper = new ClientParamsLoader(hostActivity);

			SQLiteDatabase mDatabase = mDbManager.getReadableDatabase();
			// Without a task id taskInfoMap stays empty, so every field and column comparison sees
			// missing entries.
			if (taskId != null) {
				taskInfoMap = mDbManager.queryTaskDetailMap(mDatabase, taskId);
			}

			// The read handle is closed as soon as the task row is copied into the map.
			mDatabase.close();

			// Lookup values and client settings are loaded after the database read and are needed
			// by the picker, validation and saving.
			lookupValues = AppUtils.getLookupValues(hostActivity);

			client = AppUtils.getClient(hostActivity);

			// The page factory is given this fragment, so onButtonClicked here receives its field
			// taps.
			formViewFactory = new FormFieldFragment(hostActivity, TaskDetailsFragment.this);

			// The stored form definition is keyed by "_" plus the client's MOBILE_WORKER_FORMS
			// value.
			rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), hostActivity, "_" + client.getForms().getMOBILE_WORKER_FORMS());

			// Without FORMS or CATEGORIES, category keeps its earlier value and no page is built
			// from it.
			if (rootComponent.getFORMS() == null || rootComponent.getFORMS().getCATEGORIES() == null) {
				return null;
			}

			// The first category whose C_CODE is MW_TASK_UPDATE, ignoring case, is used; others
			// are ignored.
			for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
				if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_TASK_UPDATE")) {
					category = rootComponent.getFORMS().getCATEGORIES().get(i);
					break;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed only if still showing, so a dialog already gone from the screen is left
			// alone.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
	}



}
