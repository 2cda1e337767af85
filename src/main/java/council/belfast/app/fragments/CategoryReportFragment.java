package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.ItemSpinner;
import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.PageRadioGroup;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.VideoViewActivity;
import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.TaskFormTable;
import council.belfast.app.forms.ControlType;
import council.belfast.app.gps.MCSMapActivity;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.ASSET_DATA;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.EvidenceImagePaths;
import council.belfast.app.pojos.FindMyBin;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.LOCATION_VALUE;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.Report_Request_Params;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays the category pages with all components.
 *
 */
public class CategoryReportFragment extends Fragment implements
		ViewPager.OnPageChangeListener, FormFieldFragment.ButtonClickListener,
		FormFieldFragment.OnItemPickedListener, WebServiceClient.ResultListener {

	/**
	 * Builds the page and item views. It is created in onCreateView with this fragment as its
	 * listener, so its button clicks arrive in onButtonClicked and its list picks in onItemPicked.
	 */
	private FormFieldFragment viewFactory;
	/**
	 * Set in onAttach, which the fragment lifecycle runs before onCreateView. It is the context
	 * for dialogs, preferences, the database, ObjectStore and intents.
	 */
	FragmentActivity activity;
	static int unusedCounter = 0;
	/**
	 * Static, so the static findPageItems can reach it. onCreateView replaces it with a new pager
	 * each time the view is built.
	 */
	private static ViewPager pager;
	/**
	 * Index of the page the user has been allowed to reach. Button navigation sets it before
	 * moving the pager, and onPageSelected pulls a swipe that goes past it back to it.
	 */
	private int pageIndex;
	/**
	 * Set once in onCreateView to the pager's starting item. onPageSelected compares the selected
	 * position with it.
	 */
	private int lastPageIndex;
	/**
	 * The ParamButton clicked last. Submit, save and bin-day actions disable it while they run; a
	 * validation failure, SubmitReportTask, FindBinDayTask or onResult enables it again.
	 */
	ParamButton lastButton;
	/*
	 * an array list that holds the required components from the database which
	 * helps to dynamically update the view.
	 */
	private static ArrayList<ITEM> items = new ArrayList<ITEM>();
	/**
	 * Answer texts of the checkbox field whose dialog is open. showCheckBoxDialog refills the list
	 * each time and uses it as the dialog's list data, so row j matches lookup j.
	 */
	public static ArrayList<String> lookupAnswers = new ArrayList<String>();
	/**
	 * Copy of the category's pages, in pager order. The EvidencePagerAdapter constructor rebuilds
	 * it; branch navigation, findPageItems and findRegionByItemId search it.
	 */
	private static ArrayList<PAGE> pages = new ArrayList<PAGE>();
	/**
	 * Wrapper whose REPORT_DATA list is set just before it is serialized, in saveReportToDatabase,
	 * SubmitReportTask and FindBinDayTask.
	 */
	private ROOT_REPORT_DATA rootReportData;
	/**
	 * Read from the category_id preference in onCreateView, with "1" as default. It is part of the
	 * product cart keys, the map picker extras and the stored report rows.
	 */
	private int categoryId;
	/**
	 * Answers sent or stored. validateLayout appends what passes validation. On submit and bin-day
	 * lookup it is replaced by collectFormData's return value, which is the tempReportData list
	 * itself, so anything added to either list later reaches the request.
	 */
	private ArrayList<REPORT_DATA> reportDataList = new ArrayList<REPORT_DATA>();
	/**
	 * Number of evidence files in the running submit. onResultIndexed starts the report submit
	 * when an upload reports this index; onResult and a finished upload reset it to 0.
	 */
	static int fileCount = 0;
	/**
	 * Passed to every EvidenceUploadTask for the uploader to fill. onResultIndexed treats the
	 * content as a ':'-separated list, trims one trailing ':' and sends it as the image question's
	 * answer.
	 */
	private StringBuffer uploadedPaths = new StringBuffer();
	CustomEditText checkboxField;
	/**
	 * locationField is the location field last clicked, whose text the map result sets.
	 * invalidField is the field that failed a pattern or range test, named in showRegexError.
	 * assetsField shows the chosen asset's name.
	 */
	private CustomEditText locationField, invalidField, assetsField;
	/**
	 * Asset returned by the asset picker (request 333). collectLayoutData sends it as the answer
	 * of an ASSETS field; it stays null until an asset is picked.
	 */
	private ASSET_DATA assetData;
	/**
	 * Shared progress dialog. The evidence path opens it before the uploads, and SubmitReportTask
	 * then changes its message instead of opening a second dialog.
	 */
	ProgressDialog progressDialog;
	private HashMap<String, String> userDetailsMap = new HashMap<String, String>();
	/**
	 * State of the image picker field clicked or met last. isPrimary chooses the upload code in
	 * EvidenceUploadTask, imageFieldId and questionValue identify the question of the final
	 * evidence answer, and address holds the text last returned by the map picker.
	 */
	private String checkboxId, imageCode, questionValue, isPrimary, address;

	String pendingText = "", pendingNote = "", imageFieldId;
	ArrayList<String> extraStrings = new ArrayList<String>();

	/**
	 * Layout that holds the image picker field. Thumbnails of new evidence go into the
	 * LinearLayout inside its HorizontalScrollView child, and validateLayout counts those
	 * thumbnails for a required image field.
	 */
	LinearLayout imageContainer;
	/*
	 * Map that holds all the saved items in the form of evidence id and items
	 * path list
	 */
	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByKey = new HashMap<String, ArrayList<EvidenceImagePaths>>();

	/**
	 * Latitude at index 0 and longitude at index 1 from the last location result. With
	 * reverseGeocoding it lets openLocationPicker reopen the map at the earlier point.
	 */
	private double[] coordinates;
	private SharedPreferences prefs;
	/**
	 * Flat draft of the form: field id to display text, plus draft_report_* keys for address
	 * parts, evidence and category. The draft and survey form stores save it, and onCreateView
	 * uses it to refill rebuilt pages.
	 */
	private HashMap<String, String> mDraftReportMap = new HashMap<String, String>();
	/**
	 * One root view per page, in the same order as pages. The adapter serves these stored views,
	 * and collectFormData walks them.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * File the camera or video recorder is asked to write to. The request 1 result reads the photo
	 * path from this field.
	 */
	private Uri outputUri;
	/**
	 * Last thumbnail made from a result. It is set on the new ImageView, so a result that builds
	 * no thumbnail shows the previous one.
	 */
	private Bitmap thumbnail;
	private String formName;
	private String taskFormId;
	/**
	 * True when the form belongs to a task. iSubmitTaskForm and the success alert then pop the
	 * back stack instead of finishing the activity.
	 */
	private boolean taskFormMode;

	/**
	 * Local paths of evidence gained in this session, each followed by '#', for example
	 * "/a.png#/b.mp4#". It is split on '#' for the uploads and cleared once they all succeed.
	 */
	StringBuffer capturedPaths = new StringBuffer();
	/**
	 * Built on submit when the draft already holds evidence: new captures first, then the draft's
	 * stored paths.
	 */
	private StringBuffer evidencePaths;

	/**
	 * Created in onCreateView with this fragment as ResultListener. It compresses images for
	 * thumbnails, posts the report JSON and uploads evidence, answering through onResult and
	 * onResultIndexed.
	 */
	private WebServiceClient fileUploader;

	/**
	 * Page to return to after the product cart. While it is non-zero onPageSelected does nothing;
	 * onResume moves the pager back to it and sets it to 0.
	 */
	private int savedPageIndex;

	/**
	 * Values of the draft being edited, or null for a new report. It uses the same keys as
	 * mDraftReportMap, and its "draft_report_index" is the draft's position in the stored draft
	 * list.
	 */
	HashMap<String, String> draftValues = null;

	private CATEGORY category;

	/**
	 * Cart key of the PRODUCT_ORDER field, "draft_<category>_<code>" for a draft or
	 * "<category>_<code>" otherwise, matching showProductCartFragment. SubmitReportTask removes
	 * that cart after a submit.
	 */
	private String productOrderKey = "";

	private int taskId;
	/**
	 * Location answer under construction, from the map result or rebuilt from draft values. A
	 * location question gets it only when it has both latitude and longitude.
	 */
	LOCATION_DATA locationData;

	/**
	 * Item code to validated text, filled by validateLayout, plus the image picker keys.
	 */
	private HashMap<String, String> validatedValues = new HashMap<String, String>();

	/**
	 * Item code to answer text or lookup code, filled by collectLayoutData. iFindBinDay clears it
	 * before collecting.
	 */
	private HashMap<String, String> codeValues = new HashMap<String, String>();

	/**
	 * Reverse-geocoding response returned by the map picker. Its first result fills the address
	 * parts, and it is sent back to the picker on reopen.
	 */
	REVERSEGEOCODING reverseGeocoding;

	/**
	 * Localized texts, loaded in onCreateView; dialogs, buttons and location texts read them.
	 */
	TEXT_MESSAGES messages;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Everything built here is rebuilt whenever the view is recreated, for example on return
		// from the product cart, while the field values such as mDraftReportMap survive.
		Logger.logError(getClass(), "******onCreateView()*************");
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		viewFactory = new FormFieldFragment(activity, this);
		fileUploader = new WebServiceClient(activity, this);
		rootReportData = new ROOT_REPORT_DATA();
		// parseInt throws NumberFormatException if the stored category_id is not a whole number.
		categoryId = Integer.parseInt(prefs.getString("category_id", "1"));
		pager = new ViewPager(activity);
		messages = AppUtils.getTextMessages(activity);
		Logger.logError(getClass(), "*************mSavedPageIndex***********"
				+ savedPageIndex);

		// Picks the map that prefills the pages. Without a draft, values gathered earlier in this
		// fragment are used. With both, the current values are merged over the draft's, so edits
		// win. Otherwise the draft values, or null for an empty form, are used.
		if (draftValues == null && mDraftReportMap != null
				&& mDraftReportMap.size() > 0) {
			pager.setAdapter(new EvidencePagerAdapter(activity, mDraftReportMap));
		} else if (mDraftReportMap != null && mDraftReportMap.size() > 0) {
			// putAll changes draftValues itself, so later draft lookups in collectLayoutData and
			// onActivityResult see the merged values.
			draftValues.putAll(mDraftReportMap);
			pager.setAdapter(new EvidencePagerAdapter(activity, draftValues));
		} else if (draftValues != null && draftValues.size() > 0) {
			pager.setAdapter(new EvidencePagerAdapter(activity, draftValues));
		} else {
			pager.setAdapter(new EvidencePagerAdapter(activity, draftValues));
		}
		// A new pager starts at item 0, so both indexes start at 0.
		pageIndex = pager.getCurrentItem();
		lastPageIndex = pager.getCurrentItem();
		// Page changes go to onPageSelected, which keeps swipes from skipping validation.
		pager.setOnPageChangeListener(this);
		return pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logError(getClass(), "******onCreate()*************");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.logError(getClass(), "******onDetach()*************");
	}

	private ArrayList<REPORT_DATA> tempReportData = new ArrayList<REPORT_DATA>();

	/**
	 * Must be set before a task form is submitted, because the submit path and
	 * showNonCancelableAlert read it.
	 */
	public void setTaskFormMode(boolean isTaskForm) {
		this.taskFormMode = isTaskForm;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public void setTaskFormId(String taskFormId) {
		this.taskFormId = taskFormId;
	}

	/**
	 * Cleared at the start of each validatePage. It holds field names or error messages, or the
	 * marker "REGEX", which tells callers to show invalidField's own message through
	 * showRegexError instead of the numbered list.
	 */
	private ArrayList<String> validationErrors = new ArrayList<String>();

	private void showValidationErrors() {
		// Numbers the errors from 1, one per line; for errors [Name, Email] the list is "1.
		// Name\n2. Email\n".
		StringBuffer sb = new StringBuffer();
		String temp = messages.getREPORT_VALIDATION_BODY();
		for (int i = 0; i < validationErrors.size(); i++) {
			sb.append((i + 1) + ". " + validationErrors.get(i) + "\n");
		}
		// Everything from the first '#' of the template is replaced by a newline and the list. The
		// template must contain '#', because indexOf returns -1 otherwise and substring then
		// throws.
		temp = temp.replace(temp.substring(temp.indexOf("#"), temp.length()), "\n" + sb);
		// Drops the final newline of the last list entry.
		temp = temp.substring(0, temp.length() - 1);
		new AlertDialog.Builder(activity)
				.setTitle(messages.getCOMMON_MESSAGE())
				.setMessage(temp)
				.setPositiveButton(messages.getOK_BUTTON(),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	/*
	 * 
	 * Replace category view with product cart fragment
	 */
	private void showProductCartFragment(CustomEditText customEditText) {
		// Dynamic mode and the "draft_" key prefix are both chosen by whether a draft is open, so
		// the cart and the later lookups in collectLayoutData and validateLayout use the same key.
		ProductCartFragment cartFragment = new ProductCartFragment();
		if (draftValues != null) {
			cartFragment.setDynamicFlag(true);
		} else {
			cartFragment.setDynamicFlag(false);
		}

		FragmentManager fm = activity.getSupportFragmentManager();

		if (draftValues != null) {
			// With category 7 and item code "BAGS", the key is "draft_7_BAGS" for a draft and
			// "7_BAGS" otherwise.
			cartFragment.setProductKey("draft_" + categoryId + "_"
					+ customEditText.getI_CODE());
		} else {
			cartFragment.setProductKey(categoryId + "_"
					+ customEditText.getI_CODE());
		}
		cartFragment.setTitle(customEditText.getI_NAME());
		FragmentTransaction ft = fm.beginTransaction();
		// Replacing the content and adding the transaction to the back stack destroys this
		// fragment's view but keeps the fragment, so Back rebuilds the pages in onCreateView from
		// the saved values.
		ft.replace(R.id.realtabcontent, cartFragment, "PRODUCT_CART");
		ft.addToBackStack("category");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		ft.commit();

	}

	/*
	 * Called when fields are clicked
	 * params : field which is clicked.
	 */
	void onFieldClicked(View view) {
		Logger.logError(getClass(), "perFormClick called--->");
		AppUtils.hideKeyboard(activity, view);
		// Dispatch on the view's class and its I_TYPE, compared without case. A ParamButton or
		// ImageView is handled further down.
		if ((view instanceof CustomEditText)
				&& (((CustomEditText) view).getI_TYPE()
				.equalsIgnoreCase(
						ControlType.LOCATION_PICKER.getLabel()))) {
			locationField = (CustomEditText) view;
			// An empty location field opens the map picker at once; a filled one first offers to
			// edit the address or pick a new location.
			if (locationField.getText() == null
					|| locationField.getText().toString() == null
					|| locationField.getText().toString().isEmpty()) {
				openLocationPicker();
			} else {
				showLocationOptions();
			}
		} else if ((view instanceof CustomEditText)
				&& (((CustomEditText) view).getI_TYPE()
				.equalsIgnoreCase(
						ControlType.IMAGE_PICKER.getLabel()))) {
			CustomEditText editText = (CustomEditText) view;
			// The field's identity is stored before the dialog opens, because the pick result
			// comes back later in onActivityResult, which needs imageFieldId and imageContainer.
			isPrimary = editText.getI_IS_PRIMARY();
			imageCode = editText.getI_CODE();
			imageFieldId = editText.getI_ID();
			mDraftReportMap.put("draft_report_is_primary", isPrimary);
			showImagePickOptions(editText);
			imageContainer = (LinearLayout) editText.getParent();
		} else if (view instanceof CustomEditText
				&& ((CustomEditText) view).getI_TYPE()
				.equalsIgnoreCase("ASSETS")) {
			assetsField = (CustomEditText) view;
			openAssetPicker();
		} else if ((view instanceof CustomEditText)
				&& (((CustomEditText) view)
				.getI_TYPE()
				.equalsIgnoreCase(
						ControlType.CHECKBOX.getLabel()))) {
			checkboxField = (CustomEditText) view;
			showCheckBoxDialog(checkboxField);
		} else if ((view instanceof CustomEditText)
				&& (((CustomEditText) view)
				.getI_TYPE()
				.equalsIgnoreCase("PRODUCT_ORDER"))) {
			// The page root lies five parents above the field; its first child is the
			// RelativeLayout with the page's buttons.
			Logger.logError(getClass(),
					"" + view.getParent().getParent().getParent().getParent()
							.getParent());
			LinearLayout layout = (LinearLayout) view.getParent().getParent()
					.getParent().getParent().getParent();
			RelativeLayout relativeLayout = (RelativeLayout) layout
					.getChildAt(0);

			// Recorded so onResume can return to this page once the cart closes; while it is
			// non-zero onPageSelected ignores page changes.
			savedPageIndex = pager.getCurrentItem();
			Logger.logError(getClass(), "*************mSavedPageIndex***********"
					+ savedPageIndex);

			// If the page holds a ParamButton, current values are gathered into mDraftReportMap
			// before the view is replaced, so the rebuilt pages show them.
			for (int i = 0; i < relativeLayout.getChildCount(); i++) {
				if (relativeLayout.getChildAt(i) instanceof ParamButton) {
					Logger.logError(
							getClass(),
							"***********************Validation Item found*****************************");
					collectFormData();
					break;
				}
			}
			showProductCartFragment((CustomEditText) view);
		}
		if (view instanceof ParamButton) {
			lastButton = (ParamButton) view;
			Logger.logError(getClass(),
					"perFormButtonClick called- action is--"
							+ lastButton.getB_ACTION_CODE());
			Logger.logError(getClass(),
					"perFormButtonClick called and branch to---"
							+ lastButton.getB_BRANCH());
			// A button with a branch navigates to the page whose P_ID equals the branch; a button
			// without one runs its action code.
			if (lastButton.getB_BRANCH() != null) {
				// Buttons not aligned LEFT move forward and must pass validation first; LEFT
				// buttons move without it.
				if (!lastButton.getB_ALIGN().equalsIgnoreCase("LEFT")) {
					validatePage(lastButton);
					if (validationErrors.size() == 0) {
						// A provisional step that the matching page index replaces. If no page has
						// the branch id, pageIndex stays one higher and the pager does not move.
						pageIndex++;
						if (lastButton.getB_BRANCH() != null) {
							for (int j = 0; j < pages.size(); j++) {
								Logger.logError(
										getClass(),
										"P_ID"
												+ pages.get(j).getP_ID());
								if (pages.get(j).getP_ID().equalsIgnoreCase(
										lastButton.getB_BRANCH())) {
									Logger.logError(
											getClass(),
											"Curent page index:  610"
													+ pager.getCurrentItem());
									// pageIndex is set before the pager moves because
									// setCurrentItem calls onPageSelected, which leaves the pager
									// alone only when the new position does not pass pageIndex. On
									// page 0 with a branch to the page at index 2, pageIndex
									// becomes 2 and the pager goes there.
									pageIndex = j;
									pager.setCurrentItem(j, true);
									Logger.logError(
											getClass(),
											"Pages count:"
													+ pager.getChildCount());
									Logger.logError(getClass(), "j:" + j);
									Logger.logError(
											getClass(),
											"after page index:"
													+ pager.getCurrentItem());
									break;

								}
							}

						}
					} else {
						// A failed pattern or range test shows that field's own message and then
						// focuses it; other failures are listed together.
						if(validationErrors.contains("REGEX")) {
							showRegexError(invalidField.getI_ERR_MSG(), invalidField);
						} else {
							showValidationErrors();
						}
					}
				} else {
					// Backward navigation has no break, so if several pages have the branch id the
					// last of them is shown.
					pageIndex++;
					if (lastButton.getB_BRANCH() != null) {
						for (int j = 0; j < pages.size(); j++) {
							if (pages.get(j).getP_ID().equalsIgnoreCase(
									lastButton.getB_BRANCH())) {
								Logger.logError(
										getClass(),
										"Curent page index:  639   "
												+ pager.getCurrentItem());
								pageIndex = j;
								pager.setCurrentItem(j);
							}
						}

					}
				}
			} else {
				// Report submit: validate, gather all pages, upload evidence if any, then post the
				// report.
				if (lastButton.getB_ACTION_CODE() != null
						&& (lastButton.getB_ACTION_CODE().equalsIgnoreCase(
						"iSubmitReport") || lastButton
						.getB_ACTION_CODE().equalsIgnoreCase("doSubmit"))) {

					// Only validationErrors from this call decides the outcome here;
					// reportDataList is cleared next and later replaced by collectFormData's list.
					validatePage(lastButton);
					// Disabled so repeated taps start no second submit; the failure branches
					// below, SubmitReportTask and onResult enable it again.
					lastButton.setEnabled(false);
					reportDataList.clear();
					ContentValues cv = new ContentValues();
					// Time since onResume set startTime; resumed at 1000 ms and tapped at 61000 ms
					// gives an active time of 60000 ms.
					cv.put("active_time",
							System.currentTimeMillis() - startTime);
					cv.put("end_ts",
							System.currentTimeMillis());
					cv.put("start_ts", startTime);
					cv.put("type", "BUTTON");
					cv.put("type_pk",
							lastButton.getB_ID());
					AppUtils.logUsage(activity, cv);
					if (AppUtils.isNetworkAvailable(activity)) {
						if (validationErrors.size() == 0) {
							// From here reportDataList and tempReportData are one list, so the
							// evidence answer that onResultIndexed adds to tempReportData is part
							// of the submitted data.
							reportDataList = collectFormData();

							/*
							 * Check for evidence images in draft first
							 */
							if (draftValues != null
									&& draftValues.get(imageFieldId) != null) {
								String tempEvidences = draftValues
										.get(imageFieldId);
								evidencePaths = new StringBuffer();
								Logger.logError(getClass(), "capturedImagePaths:"
										+ capturedPaths);
								if (capturedPaths.length() > 0) {
									// With capturedPaths "/new.png#" and a draft value
									// "/old.png#", the combined text is "/new.png#/old.png#",
									// which is trimmed and split into two files.
									evidencePaths.append(capturedPaths);
								}
								if (tempEvidences != null
										&& (!tempEvidences.equals(""))) {
									evidencePaths.append(tempEvidences);

								}
								// The combined paths are written back into the draft map so that a
								// draft saved later keeps both sets.
								mDraftReportMap.put(imageFieldId,
										evidencePaths.toString());
								mDraftReportMap.put("draft_evidance_paths",
										evidencePaths.toString());
								if (evidencePaths != null
										&& !evidencePaths.equals("")) {
									if (evidencePaths.toString().endsWith("#")) {
										evidencePaths.delete(
												evidencePaths.length() - 1,
												evidencePaths.length());
									}
								}
								Logger.logError(getClass(), "Image paths: "
										+ evidencePaths);
								String[] images = evidencePaths.toString()
										.split("#");

								// One upload per file; onResultIndexed starts the report submit
								// when an upload reports this count as its index.
								fileCount = images.length;
								// Both false flags make the dialog indeterminate and not
								// cancelable, so it stays until a callback dismisses it.
								progressDialog = ProgressDialog.show(activity,
										"", messages.getSUBMIT_FILE_INFO(),
										false, false);
								// Each pass also overwrites draft_report_evidence, which ends up
								// holding the last path.
								for (int i = 0; i < images.length; i++) {

									/*
									 * Upload the evidence
									 */
									mDraftReportMap.put(
											"draft_report_evidence", images[i]);
									// executeOnExecutor with THREAD_POOL_EXECUTOR lets the uploads
									// run in parallel; the method exists only from API 11, hence
									// the branch.
									if (Build.VERSION.SDK_INT >= 11) {
										new EvidenceUploadTask()
												.executeOnExecutor(
														AsyncTask.THREAD_POOL_EXECUTOR,
														new String[] { images[i] });
									} else {
										new EvidenceUploadTask()
												.execute(new String[] { images[i] });
									}
								}
							} else if (capturedPaths.length() > 0) {
								// The trailing '#' is removed before splitting. If an upload
								// fails, onResult puts it back so later captures still join with a
								// separator.
								if (capturedPaths.toString().endsWith("#")) {
									capturedPaths
											.delete(capturedPaths.length() - 1,
													capturedPaths.length());
								}
								String[] images = capturedPaths.toString()
										.split("#");
								fileCount = images.length;
								progressDialog = ProgressDialog.show(activity,
										"", messages.getSUBMIT_FILE_INFO(),
										false, false);
								for (int i = 0; i < images.length; i++) {
									if (Build.VERSION.SDK_INT >= 11) {
										new EvidenceUploadTask()
												.executeOnExecutor(
														AsyncTask.THREAD_POOL_EXECUTOR,
														new String[] { images[i] });
									} else {
										new EvidenceUploadTask()
												.execute(new String[] { images[i] });
									}
								}
							
							} else {
								// With no evidence, the image question is sent with an empty
								// answer and the report is posted at once, without uploads.
								QUESTION question = new QUESTION();
								ANSWER answer = new ANSWER();
								REPORT_DATA report_Data = new REPORT_DATA();

								question.setID(imageFieldId);
								question.setVALUE(questionValue);
								answer.setID("");
								answer.setValue("");

								report_Data.setQUESTION(question);
								report_Data.setANSWER(answer);
								reportDataList.add(report_Data);
								new SubmitReportTask().execute();
							}
						} else {
							// Validation failed: the button is enabled again and the errors are
							// shown.
							lastButton.setEnabled(true);
							if(validationErrors.contains("REGEX")) {
								showRegexError(invalidField.getI_ERR_MSG(), invalidField);
							} else {
								showValidationErrors();
							}
						}
					} else {
						// Offline: the button is enabled again, and the dialog's OK opens the
						// system settings.
						lastButton.setEnabled(true);
						showConfirmDialog(messages.getCOMMON_MESSAGE(),
								messages.getCOMMON_CHECK_YOUR_INTERNET(),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

										// A device with no settings screen throws
										// ActivityNotFoundException, which is only printed.
										try {
											Intent settingsIntent = new Intent(
													Settings.ACTION_SETTINGS);
											startActivity(settingsIntent);
										} catch (ActivityNotFoundException e) {
											e.printStackTrace();
										}

									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

									}
								});
					}
				} else if (lastButton.getB_ACTION_CODE() != null
						&& lastButton.getB_ACTION_CODE().equalsIgnoreCase(
						"iPopView")) {
					// Returns to the previous screen of the back stack.
					activity.getSupportFragmentManager().popBackStack();
				} else if (lastButton.getB_ACTION_CODE() != null
						&& lastButton.getB_ACTION_CODE().equalsIgnoreCase(
						"iSaveForLater")) {
					// A draft is saved whatever validatePage finds. collectFormData fills
					// mDraftReportMap and tempReportData, which saveDraftReport stores before it
					// pops the back stack.
					validatePage(lastButton);
					collectFormData();
					saveDraftReport();
				} else if (lastButton.getB_ACTION_CODE() != null
						&& lastButton.getB_ACTION_CODE().equalsIgnoreCase(
						"iSubmitTaskForm")) {
					// Task form submit: the answers are stored locally for later sync instead of
					// being posted now.
					if (taskFormMode) {

						/*
						 * Save report check validations
						 */
						lastButton.setEnabled(false);
						validatePage(lastButton);
						if (validationErrors.size() == 0) {
							// collectFormData's return is not kept here; saveReportToDatabase
							// serializes reportDataList, which validatePage has just filled, while
							// collectFormData brings mDraftReportMap up to date.
							collectFormData();
							saveReportToDatabase();
							// saveReportToDatabase already asked the activity to finish; the pop
							// also removes this fragment from the back stack.
							activity.getSupportFragmentManager().popBackStack();
						} else {
							lastButton.setEnabled(true);
							if(validationErrors.contains("REGEX")) {
								showRegexError(invalidField.getI_ERR_MSG(), invalidField);
							} else {
								showValidationErrors();
							}
						}
					} else {
						/*
						 * Save report check validations
						 */
						lastButton.setEnabled(false);
						validatePage(lastButton);

						if (validationErrors.size() == 0) {
							collectFormData();
							saveReportToDatabase();
							// finish() in saveReportToDatabase only schedules the activity's end,
							// so the survey form is still saved here with the map collectFormData
							// just filled.
							saveSurveyForm();
							activity.finish();
						} else {
							lastButton.setEnabled(true);
							if(validationErrors.contains("REGEX")) {
								showRegexError(invalidField.getI_ERR_MSG(), invalidField);
							} else {
								showValidationErrors();
							}
						}
					}

				} else if (lastButton.getB_ACTION_CODE() != null
						&& lastButton
						.getB_ACTION_CODE()
						.equalsIgnoreCase("iFindBinDay")) {
					lastButton.setEnabled(false);
					validatePage(lastButton);

					// Cleared so the lookup sees only the codes of this collection, since
					// collectLayoutData adds to the map and never removes.
					codeValues.clear();
					reportDataList.clear();
					if (validationErrors.size() == 0) {
						reportDataList = collectFormData();
						// The action code becomes the web service name of the request.
						new FindBinDayTask().execute(lastButton
								.getB_ACTION_CODE());
					} else {
						lastButton.setEnabled(true);
						if(validationErrors.contains("REGEX")) {
							showRegexError(invalidField.getI_ERR_MSG(), invalidField);
						} else {
							showValidationErrors();
						}
					}

				}
			}
		}

		if (view instanceof ImageView) {
			openEvidence(view);
		}
	}

	/**
	 * Stores the answers as a task form row for later sync and then ends the activity.
	 */
	private void saveReportToDatabase() {
		DbManager manager = DbManager.getInstance(activity);
		SQLiteDatabase db = manager.getWritableDatabase();
		ContentValues cv = new ContentValues();
		String r = AppUtils.formatDateWithZone(Calendar.getInstance().getTime());

		// reportDataList at this point holds the answers collected by the caller's path.
		rootReportData.setREPORT_DATA(reportDataList);
		Type p = new TypeToken<ROOT_REPORT_DATA>() {
		}.getType();
		// The TypeToken gives Gson the declared type, so ROOT_REPORT_DATA is serialized by its own
		// fields.
		String json = new Gson().toJson(rootReportData, p);
		Logger.logError(getClass(), "Created ON date for Note----->" + r);
		cv.put("created_on", r);
		cv.put("task_form_id", "");
		cv.put("task_id", taskId);
		// The form id preference is parsed with "0" as default; a value that is not a whole number
		// throws.
		cv.put("form_id",
				Integer.parseInt(prefs.getString("form_id", "0")));
		cv.put("category_id", categoryId);
		// 1 marks the row as waiting for sync.
		cv.put("sync_status", 1);
		cv.put("form_name", formName);
		cv.put("category_name", category.getC_NAME());
		cv.put("json", json);
		cv.put("created_by", PrefStore.getUserEmail(activity));
		long result = manager.insertRecord(db, TaskFormTable.tableName, cv);
		// A positive insert result counts as success and sets the pref_is_sync_required flag; on
		// failure the flag is left as it was.
		if (result > 0) {
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(activity).edit();
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
		}
		Logger.logError(getClass(), "Insert Note Result is====>" + result);
		// The database is closed before the activity is told RESULT_OK and finished.
		db.close();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/*
	 * Callback when fragment is attached to the activity set the instance of
	 * activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a FragmentActivity host, because the fragment manager calls need the
		// support library's manager.
		this.activity = (FragmentActivity) activity;
	}

	/*
	 * Stores the task form details, replacing an existing entry with the same
	 * task form id.
	 */
	private void saveSurveyForm() {

		boolean isDraftReplaced = false;
		// Task forms are stored per user; the key suffix is "_" followed by the user id.
		SurveyFormsData obj = (SurveyFormsData) ObjectStore.load(
				SurveyFormsData.class.getSimpleName(), activity,
				"_" + AppUtils.getUserId(activity));
		String res = AppUtils.formatDateWithZone(Calendar.getInstance().getTime());
		Logger.logError(getClass(), "mDraftReportDataMap: " + mDraftReportMap);
		Logger.logError(getClass(), "tempReportDataList: " + tempReportData);
		// The map is tagged with form, category, task and creator so the stored entry can be
		// matched and shown later.
		mDraftReportMap.put("P_FORM_ID", prefs.getString("form_id", "0"));
		mDraftReportMap.put("P_CATEGORY_ID", "" + categoryId);
		mDraftReportMap.put("P_TASK_ID", "" + taskId);
		mDraftReportMap.put("P_TASK_FORM_ID", taskFormId);
		mDraftReportMap.put("IS_UPDATED", "1");
		mDraftReportMap.put("created_on", res);
		mDraftReportMap.put("form_name", formName);
		mDraftReportMap.put("category_name", category.getC_NAME());
		mDraftReportMap.put("created_by", PrefStore.getUserEmail(activity));
		mDraftReportMap.put("task_form_id", "");
		if (obj != null) {
			// The two stored lists are parallel: entry j of the details list belongs with entry j
			// of the report data list, so both change at the same index.
			ArrayList<HashMap<String, String>> list = obj.getListofSavedSurveyformDetails();
			// This local list hides the field of the same name; this.tempReportData below is the
			// fragment's collected answers.
			ArrayList<ArrayList<REPORT_DATA>> tempReportData = obj.getmReportDataList();

			Logger.logError(getClass(), "list of reprots size: " + list.size());
			for (int j = 0; j < list.size(); j++) {
				Logger.logError(getClass(),
						"Task FOrm ID:" + list.get(j).get("P_TASK_FORM_ID"));
				Logger.logError(getClass(), "map: " + taskFormId);
				// Entries without a task form id are skipped; a null taskFormId matches nothing,
				// because equalsIgnoreCase(null) is false, so such a form is appended.
				if (list.get(j).get("P_TASK_FORM_ID") == null) {

				} else if (list.get(j).get("P_TASK_FORM_ID")
						.equalsIgnoreCase(taskFormId)) {
					isDraftReplaced = true;
					// Removing and inserting at j keeps the stored order of the other entries.
					list.remove(j);
					tempReportData.remove(j);

					list.add(j, this.mDraftReportMap);
					tempReportData.add(j, this.tempReportData);
					obj.setmReportDataList(tempReportData);
					obj.setListofSavedSurveyformDetails(list);
					ObjectStore.save(obj, activity,
							"_" + AppUtils.getUserId(activity));

					break;
				}

			}
			if (!isDraftReplaced) {
				list.add(this.mDraftReportMap);
				tempReportData.add(this.tempReportData);
				obj.setmReportDataList(tempReportData);
				obj.setListofSavedSurveyformDetails(list);
				ObjectStore.save(obj, activity,
						"_" + AppUtils.getUserId(activity));
			}
		} else {

			// First task form for this user: a new store with one entry in each parallel list.
			obj = SurveyFormsData.getInstance();
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			list.add(mDraftReportMap);
			ArrayList<ArrayList<REPORT_DATA>> templist = new ArrayList<ArrayList<REPORT_DATA>>();
			templist.add(tempReportData);
			obj.setListofSavedSurveyformDetails(list);
			obj.setmReportDataList(templist);
			boolean isSerialized = ObjectStore.save(obj, activity,
					"_" + AppUtils.getUserId(activity));
			Logger.logError(getClass(), "isSerialized:" + isSerialized);

		}
		return;

	}

	private ArrayList<REPORT_DATA> collectFormData() {

		// Rebuilds the answers of all pages from scratch; clearing tempReportData first keeps
		// repeated calls from adding duplicates.
		Logger.logError(getClass(),
				"Number of pages in category:" + pageViews.size());
		tempReportData.clear();
		Logger.logError(getClass(), "temp size:" + tempReportData.size());
		// Pattern yyyy/MM/dd HH:mm:ss, in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date res = new Date();
		// Category fields are stamped on every collection, so a saved draft can be listed with its
		// category and time.
		mDraftReportMap.put("draft_report_category_id", "" + categoryId);
		mDraftReportMap.put("draft_report_category_name", category.getC_NAME());
		mDraftReportMap.put("draft_report_created_on", sdf.format(res));

		// Each page root holds a ScrollView whose first child is a LinearLayout of rows; the
		// LinearLayouts inside each row are handed to collectLayoutData, which goes further down
		// through nested LinearLayouts.
		for (int f = 0; f < pageViews.size(); f++) {
			ScrollView sv;
			LinearLayout dynamicLayout = (LinearLayout) pageViews.get(f);
			for (int a = 0; a < dynamicLayout.getChildCount(); a++) {
				if (dynamicLayout.getChildAt(a) instanceof ScrollView) {
					sv = (ScrollView) dynamicLayout.getChildAt(a);
					LinearLayout linearLayout = (LinearLayout) sv.getChildAt(0);
					for (int b = 0; b < linearLayout.getChildCount(); b++) {
						if (linearLayout.getChildAt(b) instanceof LinearLayout) {
							LinearLayout ll = (LinearLayout) linearLayout
									.getChildAt(b);
							for (int l = 0; l < ll.getChildCount(); l++) {
								if (ll.getChildAt(l) instanceof LinearLayout) {
									collectLayoutData((LinearLayout) ll
											.getChildAt(l));
								}
							}
						}
					}
				}
			}

		}
		Logger.logError(getClass(), "mDraftReportDataMap-------->"
				+ mDraftReportMap);
		Logger.logError(getClass(),
				"After Collection temp size:" + tempReportData.size());

		// Returns the field itself, not a copy, so a caller that keeps it shares later changes
		// with tempReportData.
		return tempReportData;
	}

	private void collectLayoutData(LinearLayout layout) {
		REPORT_DATA report_Data;
		QUESTION question;
		ANSWER answer;

		// Children are handled in order, and nested LinearLayouts are visited depth first, so
		// answers keep the on-screen order.
		for (int h = 0; h < layout.getChildCount(); h++) {

			if (layout.getChildAt(h) instanceof CustomEditText
					) {


				CustomEditText editText = (CustomEditText) layout.getChildAt(h);
				// Three cases: a fresh location with both coordinates is used as is; otherwise a
				// draft value for this field rebuilds the location from the stored draft keys;
				// otherwise the question gets an empty LOCATION_VALUE.
				if(editText.getI_TYPE() != null && editText.getI_TYPE().equalsIgnoreCase("LOCATION_PICKER")){

					LOCATION_VALUE lv = new LOCATION_VALUE();
					if (locationData != null && locationData.getINCIDENT_LATITUDE() != null
							&& locationData.getINCIDENT_LONGITUDE() != null) {
						Logger.logError(getClass(), "if 1");
						lv.setLOCATION_DATA(locationData);
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						question.setID(editText.getI_ID());
						question.setVALUE(editText.getI_NAME());
						answer.setID("");
						answer.setValue(lv);

						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						tempReportData.add(report_Data);
					}else if (draftValues != null &&
							draftValues.get(editText.getI_ID()) != null) {
						Logger.logError(getClass(), "if 2");
						Logger.logError(getClass(), "test   " + draftValues
								.get("draft_report_address"));
						// A draft address other than the no-location and current-location texts is
						// a geocoded address, so all of its parts are restored and marked as
						// reverse geocoded.
						if(draftValues
								.get("draft_report_address") != null
								&& !draftValues.get("draft_report_address").equalsIgnoreCase
								(messages.getNO_LOCATION_AVAILABLE()) &&
                                !draftValues.get(
								"draft_report_address").equalsIgnoreCase(messages
                                .getCURRENT_LOCATION_SELECTED())) {
							Logger.logError(getClass(), "if 3");
							// locationData is assigned here, so the next collection takes the
							// first branch with these values.
							locationData = new LOCATION_DATA();
							locationData.setREPORT_PINCODE(draftValues
									.get("draft_report_pincode"));
							locationData.setREPORT_COUNTRY(draftValues
									.get("draft_report_country"));
							locationData.setREPORT_CITY(draftValues
									.get("draft_report_city"));
							locationData.setINCIDENT_LATITUDE(draftValues
									.get("draft_report_lat"));
							locationData.setINCIDENT_LONGITUDE(draftValues
									.get("draft_report_long"));
							locationData.setLOCATION(draftValues
									.get("draft_report_address"));
							locationData.setREPORT_ADDRESS1(draftValues
									.get("draft_report_address1"));
							locationData.setREPORT_ADDRESS2(draftValues
									.get("draft_report_address2"));
							locationData.setREPORT_STATE(draftValues
									.get("draft_report_state"));

							locationData.setGEO_LOCATION_TYPE(draftValues
									.get("draft_report_geo_location_type"));
							locationData.setGEO_TYPES(draftValues
									.get("draft_report_geo_types"));

							locationData.setREPORT_COUNTY(draftValues
									.get("draft_report_county"));
							locationData.setREPORT_TOWN(draftValues
									.get("draft_report_town"));
							locationData.setREPORT_SUBLOCALITY(draftValues
									.get("draft_report_sublocality"));
							locationData.setREPORT_UPRN(draftValues
									.get("draft_report_uprn"));
							locationData.setREPORT_USRN(draftValues
									.get("draft_report_usrn"));
							locationData.setIS_REVERSEGEOCODE_DONE(1);
							mDraftReportMap.put("draft_report_city",
									draftValues.get("draft_report_city"));
							mDraftReportMap.put("draft_report_country",
									draftValues.get("draft_report_country"));
							mDraftReportMap.put("draft_report_pincode",
									draftValues.get("draft_report_pincode"));

							mDraftReportMap.put("draft_report_state",
									draftValues.get("draft_report_state"));

							mDraftReportMap.put("draft_report_sublocality",
									draftValues.get("draft_report_sublocality"));
							mDraftReportMap.put("draft_report_address2",
									draftValues.get("draft_report_address2"));
							mDraftReportMap.put("draft_report_address_number",
									draftValues.get("draft_report_address_number"));
							mDraftReportMap.put("draft_report_address1",
									draftValues.get("draft_report_address1"));

							mDraftReportMap.put("draft_report_town",
									draftValues.get("draft_report_town"));
							mDraftReportMap.put("draft_report_county",
									draftValues.get("draft_report_county"));

							mDraftReportMap.put("draft_report_geo_location_type",
									draftValues.get("draft_report_geo_location_type"));
							mDraftReportMap.put("draft_report_geo_types",
									draftValues.get("draft_report_geo_types"));
							mDraftReportMap.put("draft_report_lat",
									draftValues.get("draft_report_lat"));
							mDraftReportMap.put("draft_report_long",
									draftValues.get("draft_report_long"));
							mDraftReportMap.put("draft_report_address",
									draftValues.get("draft_report_address"));
							mDraftReportMap.put("draft_report_uprn",
									draftValues.get("draft_report_uprn"));
							mDraftReportMap.put("draft_report_usrn",
									draftValues.get("draft_report_usrn"));
							// "1" and "0" in this key match the IS_REVERSEGEOCODE_DONE flag set on
							// locationData.
							mDraftReportMap.put("draft_is_reversegeocoding_done","1");
							if(editText.getText() != null){
								mDraftReportMap.put(editText.getI_ID(),editText.getText().toString());
							}
						} else { Logger.logError(getClass(), "if 4");
							Logger.logError(
									getClass(),
									"Draft 1 :"
											+ draftValues.get("draft_report_long"));
							Logger.logError(
									getClass(),
									"Draft 1 :"
											+ draftValues.get("draft_report_lat"));
							// Only coordinates are known, so reverse geocoding is marked 0 and the
							// address text becomes the current-location message.
							locationData = new LOCATION_DATA();
							locationData.setIS_REVERSEGEOCODE_DONE(0);
							mDraftReportMap.put("draft_is_reversegeocoding_done","0");
							mDraftReportMap.put("draft_report_long",
									draftValues.get("draft_report_long"));
							mDraftReportMap.put("draft_report_lat",
									draftValues.get("draft_report_lat"));
							mDraftReportMap.put("draft_report_address",
									messages.getCURRENT_LOCATION_SELECTED());
							mDraftReportMap.put(editText.getI_ID(),messages.getCURRENT_LOCATION_SELECTED());
							locationData.setINCIDENT_LONGITUDE(draftValues
									.get("draft_report_long"));
							locationData.setINCIDENT_LATITUDE(draftValues
									.get("draft_report_lat"));
							locationData.setLOCATION(messages.getCURRENT_LOCATION_SELECTED());

						}

						lv.setLOCATION_DATA(locationData);
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						question.setID(editText.getI_ID());
						question.setVALUE(editText.getI_NAME());
						answer.setID("");
						answer.setValue(lv);

						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						tempReportData.add(report_Data);
					}else {
						// No location is known: the answer is a LOCATION_VALUE without
						// LOCATION_DATA.
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						question.setID(editText.getI_ID());
						question.setVALUE(editText.getI_NAME());
						answer.setID("");
						answer.setValue(lv);

						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						tempReportData.add(report_Data);
					}

				}else if (editText.getI_TYPE() != null
						&& editText.getI_TYPE().equals("IMAGE_PICKER")) {
					// No answer is added for an image field here; its answer is added after the
					// uploads in onResultIndexed, or empty when nothing is to be uploaded.
					imageFieldId = editText.getI_ID();
					imageCode = editText.getI_CODE();
					questionValue = editText.getI_NAME();
					isPrimary = editText.getI_IS_PRIMARY();
					mDraftReportMap.put("draft_report_is_primary", isPrimary);
					mDraftReportMap.put("draft_report_imagepicker_id",
							imageFieldId);
					mDraftReportMap.put("draft_report_imagepicker_code",
							imageCode);
					if (draftValues != null
							&& draftValues.get(editText.getI_ID()) != null) {

						if (draftValues.get(imageFieldId) != null) {
							// The first stored draft path is the evidence the draft map shows.
							String[] imagePaths = draftValues.get(imageFieldId)
									.split("#");
							if (imagePaths.length > 0) {
								mDraftReportMap.put("draft_report_evidence",
										imagePaths[0]);
							}
						}
						// New captures go in front of the draft's stored paths, for example
						// "/c.png#" plus "/d.png#" gives "/c.png#/d.png#".
						mDraftReportMap.put(
								editText.getI_ID(),
								capturedPaths.toString()
										+ draftValues.get(imageFieldId));

						mDraftReportMap
								.put("draft_evidance_paths",
										capturedPaths.toString()
												+ draftValues
												.get("draft_evidance_paths"));
						mDraftReportMap.put("draft_report_is_primary",
								draftValues.get("draft_report_is_primary"));
						mDraftReportMap.put("draft_report_imagepicker_id",
								draftValues.get("draft_report_imagepicker_id"));
						mDraftReportMap.put("draft_report_imagepicker_code",
								draftValues.get("draft_report_imagepicker_code"));
					}

				} else if (editText.getI_TYPE() != null
						&& editText.getI_TYPE().equals("CHECKBOX")) {
					// The field text is the comma-joined answers written by showCheckBoxDialog;
					// each answer is matched without case to a lookup and the matching lookup code
					// ids are joined with ':'.
					String code = "";
					checkboxId = editText.getI_ID();
					if (editText.getText() != null
							&& (!editText.getText().toString().equals(""))) {
						if (editText.getText().toString().contains(",")) {

							String[] answerList = editText.getText().toString()
									.split(",");

							// With text "Glass,Paper" and lookups Glass with code id 12 and Paper
							// with 15, code becomes "12:15:" and is trimmed to "12:15". An answer
							// that matches no lookup adds nothing.
							for (int i = 0; i < answerList.length; i++) {

								for (int j = 0; j < editText.getI_LOOKUPS_LIST()
										.size(); j++) {
									if (editText.getI_LOOKUPS_LIST().get(j)
											.getI_LU_ANSWER() != null
											&& answerList[i]
											.equalsIgnoreCase(editText
													.getI_LOOKUPS_LIST().get(j)
													.getI_LU_ANSWER())) {
										code += editText.getI_LOOKUPS_LIST()
												.get(j)
												.getI_LU_ANSWER_LOOKUP_CODE_ID()
												+ ":";
									}
								}

							}
						} else {
							// A single answer takes the code id of the last matching lookup, with
							// no ':' added.
							for (int j = 0; j < editText.getI_LOOKUPS_LIST()
									.size(); j++) {
								if (editText.getI_LOOKUPS_LIST().get(j)
										.getI_LU_ANSWER() != null
										&& editText
										.getText()
										.toString()
										.equalsIgnoreCase(
												editText.getI_LOOKUPS_LIST()
														.get(j)
														.getI_LU_ANSWER())) {
									code = editText.getI_LOOKUPS_LIST()
											.get(j)
											.getI_LU_ANSWER_LOOKUP_CODE_ID();
								}
							}
						}
						if (code.length() > 0) {
							if (code.contains(":")) {
								code = code.substring(0, code.length() - 1);
							}
						}
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						QUESTION ques = new QUESTION();
						ANSWER ans = new ANSWER();
						REPORT_DATA rd = new REPORT_DATA();
						question.setID(editText.getI_ID());
						question.setVALUE(editText.getI_NAME());
						answer.setID(code);
						answer.setValue(editText.getText().toString());

						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						tempReportData.add(report_Data);

						mDraftReportMap.put(editText.getI_ID(), editText
								.getText().toString());
					} else {

						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						QUESTION ques = new QUESTION();
						ANSWER ans = new ANSWER();
						REPORT_DATA rd = new REPORT_DATA();
						question.setID(editText.getI_ID());
						question.setVALUE(editText.getI_NAME());
						answer.setID("");
						answer.setValue("");

						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						tempReportData.add(report_Data);
					}

				} else if (editText.getI_TYPE() != null
						&& (editText.getI_TYPE().equals("SELECT_LIST") || editText.getI_TYPE()
						.equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()))) {

					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();

					question.setID(editText.getI_ID());
					question.setVALUE(editText.getI_NAME());
					if (editText.getText().toString().length() > 0) {
						Logger.logError(
								getClass(),
								"lookup code id:"
										+ findAnswerId(editText.getI_ID(),
										editText.getText()
												.toString()));
						// The answer id is the matching lookup's code id, or null when the text
						// matches no lookup of the item.
						answer.setID(findAnswerId(editText.getI_ID(), editText
								.getText().toString()));
						answer.setValue(editText.getText().toString());
					} else {
						answer.setID("");
						answer.setValue("");
					}
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);
					mDraftReportMap.put(editText.getI_ID(), editText.getText()
							.toString());
					// codeValues gets the lookup's answer code, not its code id, for the bin-day
					// lookup; it is null when nothing matches.
					codeValues.put(
							editText.getI_CODE(),
							findAnswerCode(editText.getI_ID(), editText
									.getText().toString()));
				} else if (editText.getI_TYPE() != null
						&& editText.getI_TYPE().equalsIgnoreCase(
						"PRODUCT_ORDER")) {
					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();
					// Carts are stored per user; the key below picks this field's cart, with the
					// "draft_" prefix while a draft is open.
					ProductsDrafts productsDrafts = (ProductsDrafts) ObjectStore
							.load(ProductsDrafts.class.getSimpleName(),
									activity, "_"
											+ AppUtils.getUserId(activity));
					if (productsDrafts != null) {
						HashMap<String, PRODUCT_ORDER> listOfProducts = productsDrafts
								.getListOfProducts();
						Logger.logError(getClass(), "====mUserDetailsMap===="
								+ draftValues);
						if (draftValues != null) {
							productOrderKey = "draft_" + categoryId + "_"
									+ editText.getI_CODE();
						} else {
							productOrderKey = categoryId + "_"
									+ editText.getI_CODE();
						}
						Logger.logError(getClass(),
								"===mKeyToRetriveProductOrder==="
										+ productOrderKey);
						PRODUCT_ORDER order = listOfProducts.get(productOrderKey);
						Logger.logError(getClass(),
								order
										+ "********************************"
										+ editText.getI_CODE());
						// A cart with order lines is totalled before being sent; an empty or
						// missing cart adds no answer for this field.
						if (order != null && order.getOrders() != null
								&& order.getOrders().getOrder().size() != 0) {
							// Lines of 2.50 and 3.25 give a total of 5.75 after rounding to two
							// decimals, and the lines are numbered 1 and 2.
							Double value = 0.0;
							for (int k = 0; k < order.getOrders().getOrder()
									.size(); k++) {
								value = value
										+ order.getOrders().getOrder().get(k)
										.getTotal();
								order.getOrders().getOrder().get(k).setSrno(k
										+ 1);
							}
							order.getOrders().setTotal(
									AppUtils.roundTo2Decimals(value));
							// The updated order is also put under the bare item code. The order
							// object under productOrderKey was changed in place, so the save
							// stores the new totals under that key as well.
							listOfProducts.put(editText.getI_CODE(), order);
							productsDrafts.setListOfProducts(listOfProducts);
							boolean isSerialized = ObjectStore.save(
									productsDrafts, activity,
									"_" + AppUtils.getUserId(activity));

							Logger.logError(getClass(), "isSerialized:"
									+ isSerialized);

							// The order sent as the answer is the one read back from the store
							// under productOrderKey.
							ProductsDrafts returnedProductsDrafts = (ProductsDrafts) ObjectStore
									.load(ProductsDrafts.class.getSimpleName(),
											activity, "_"
													+ AppUtils
													.getUserId(activity));
							listOfProducts.clear();
							PRODUCT_ORDER productOrder = returnedProductsDrafts
									.getListOfProducts().get(productOrderKey);

							report_Data = new REPORT_DATA();
							question = new QUESTION();
							answer = new ANSWER();

							question.setID(editText.getI_ID());
							question.setVALUE(editText.getI_NAME());
							Logger.logError(
									getClass(),
									"anser id is---->"
											+ findAnswerId(editText.getI_CODE(),
											editText.getText()
													.toString()));
							answer.setID("");
							answer.setValue(productOrder);
							report_Data.setQUESTION(question);
							report_Data.setANSWER(answer);
							tempReportData.add(report_Data);
							mDraftReportMap.put(editText.getI_ID(), editText
									.getText().toString());
						}
					}
				} else if (editText.getI_TYPE() != null
						&& editText.getI_TYPE().equalsIgnoreCase("ASSETS")) {
					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();

					question.setID(editText.getI_ID());
					question.setVALUE(editText.getI_NAME());
					answer.setID("");
					// assetData stays null until an asset is picked, so the answer then carries no
					// asset.
					answer.setASSET_DATA(assetData);
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);
					mDraftReportMap.put(editText.getI_ID(), editText.getText()
							.toString());
				} else {

					// Plain text item: the typed text is the answer, and codeValues gets it under
					// the item code.
					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();

					question.setID(editText.getI_ID());
					question.setVALUE(editText.getI_NAME());
					if (!(editText.getText().toString().equals(""))) {

						answer.setID("");
						answer.setValue(editText.getText().toString());
					} else {

						answer.setID("");
						answer.setValue("");
					}
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);
					mDraftReportMap.put(editText.getI_ID(), editText.getText()
							.toString());
					codeValues.put(editText.getI_CODE(), editText.getText()
							.toString());
				}
			} else if (layout.getChildAt(h) instanceof PageRadioGroup) {
				PageRadioGroup radioGroup = (PageRadioGroup) layout
						.getChildAt(h);
				report_Data = new REPORT_DATA();
				question = new QUESTION();
				answer = new ANSWER();

				question.setID(radioGroup.getI_ID());
				question.setVALUE(radioGroup.getI_NAME());
				// -1 means no button is checked. The answer id is the checked button's view id as
				// text, and the draft stores that same id.
				if (radioGroup.getCheckedRadioButtonId() != -1) {
					RadioButton rb = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
					answer.setID("" + radioGroup.getCheckedRadioButtonId());
					answer.setValue(rb.getText().toString());
					mDraftReportMap.put(radioGroup.getI_ID(), ""
							+ radioGroup.getCheckedRadioButtonId());

				} else {
					answer.setID("");
					answer.setValue("");
				}
				report_Data.setQUESTION(question);
				report_Data.setANSWER(answer);
				tempReportData.add(report_Data);
				// With nothing checked, codeValues gets the answer value, which was set to the
				// empty string just above.
				codeValues.put(radioGroup.getI_CODE(), ""
						+ answer.getValue());
			} else if (layout.getChildAt(h) instanceof ItemSpinner) {

				ItemSpinner spinner = (ItemSpinner) layout.getChildAt(h);
				report_Data = new REPORT_DATA();
				question = new QUESTION();
				answer = new ANSWER();

				question.setID(spinner.getI_ID());
				question.setVALUE(spinner.getI_NAME());
				// The answer id is the lookup code id of the selected text. The draft stores the
				// selected position, even with no selection.
				if (spinner.getSelectedItem() != null) {

					answer.setID(findAnswerId(spinner.getI_ID(), spinner
							.getSelectedItem().toString()));
					answer.setValue(spinner.getSelectedItem().toString());
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);
					mDraftReportMap.put(spinner.getI_ID(),
							"" + spinner.getSelectedItemPosition());
				} else {
					answer.setID("");
					answer.setValue("");
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);
					mDraftReportMap.put(spinner.getI_ID(),
							"" + spinner.getSelectedItemPosition());
				}

			} else if (layout.getChildAt(h) instanceof LinearLayout) {

				// Nested rows are collected recursively with the same rules.
				collectLayoutData((LinearLayout) layout.getChildAt(h));
			} else if (layout.getChildAt(h) instanceof EditTextField) {
				EditTextField editText = (EditTextField) layout.getChildAt(h);
				report_Data = new REPORT_DATA();
				question = new QUESTION();
				answer = new ANSWER();

				question.setID(editText.getI_ID());
				question.setVALUE(editText.getI_NAME());

				// A value is set only for DATETIME, DATE and TIME fields with text. The check
				// below adds a blank answer whenever the value is null or empty, and only a
				// non-blank value reaches mDraftReportMap.
				if (editText.getI_KEYBOARD_TYPE() != null
						&& editText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
						"DATETIME")
						&& !editText.getText().toString().equals("")) {

					Logger.logError(
							getClass(),
							"=====DATETIME====="
									+ AppUtils.toDateTimeNoSeconds(editText
									.getText().toString()));

					answer.setID("");
					// DATETIME text is converted by AppUtils.toDateTimeNoSeconds, TIME text by
					// AppUtils.currentTimeString; DATE text is sent as typed.
					answer.setValue(AppUtils.toDateTimeNoSeconds(editText
							.getText().toString()));
				} else if (!(editText.getText().toString().equals(""))
						&& editText.getI_KEYBOARD_TYPE() != null
						&& editText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
						"DATE")) {

					answer.setID("");
					answer.setValue(editText.getText().toString());
				} else if (!(editText.getText().toString().equals(""))
						&& editText.getI_KEYBOARD_TYPE() != null
						&& editText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
						"TIME")) {

					answer.setID("");
					answer.setValue(AppUtils.currentTimeString(editText
							.getText().toString()));
				}
				if (answer.getValue() != null
						&& !((String) answer.getValue())
						.equalsIgnoreCase("")) {
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);

					mDraftReportMap.put(editText.getI_ID(), editText.getText()
							.toString());
				} else {
					answer.setID("");
					answer.setValue("");
					report_Data.setQUESTION(question);
					report_Data.setANSWER(answer);
					tempReportData.add(report_Data);
				}
			}
		}
		Logger.logError(getClass(), "----Report data size-----"
				+ tempReportData.size());
		return;
	}

	/**
	 * Displays list of lookup values in a dialog which can be checked
	 * multiples. This can be used for CHECK_BOX UI type.
	 */
	private void showCheckBoxDialog(final CustomEditText editText) {
		Logger.logError(getClass(), "showCheckBoxDialog---");

		final Dialog dialog2 = new Dialog(activity);
		dialog2.setContentView(R.layout.alert_list);
		dialog2.setTitle(editText.getI_NAME());
		dialog2.setCancelable(true);
		// The array only sizes the loop; the answers go into the shared lookupAnswers list in
		// lookup order.
		String[] l = new String[editText.getI_LOOKUPS_LIST().size()];
		lookupAnswers.clear();
		for (int k = 0; k < l.length; k++) {
			lookupAnswers.add(editText.getI_LOOKUPS_LIST().get(k)
					.getI_LU_ANSWER());
		}

		final ListView lv = (ListView) dialog2.findViewById(R.id.choice_list);

		// The adapter is built from lookupAnswers, so row j is lookup j; the checking and the OK
		// handler below rely on that.
		lv.setAdapter(new ArrayAdapter(activity,
				android.R.layout.simple_list_item_multiple_choice,
				lookupAnswers));
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Now set those values which are already saved if any.

		if (editText.getText() != null
				&& !editText.getText().toString().equalsIgnoreCase("")) {
			// Answers saved earlier are split on ',' and checked again in the list by
			// case-insensitive match.
			String str = editText.getText().toString();
			String[] selectedValues;
			selectedValues = str.split(",");

			/*
			 * outer loop is user entered values inner loop is all lookups value
			 * loop compare each user entered value with lookup list value if
			 * there is a match, check that value in the dialog list view
			 */

			for (int i = 0; i < selectedValues.length; i++) {
				for (int j = 0; j < editText.getI_LOOKUPS_LIST().size(); j++) {
					if (editText.getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null
							&& selectedValues[i]
							.equalsIgnoreCase(editText.getI_LOOKUPS_LIST()
									.get(j).getI_LU_ANSWER())) {
						lv.setItemChecked(j, true);
					}
				}
			}
		}
		// The list's multiple-choice mode handles the checking, so this listener adds nothing.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {

			}
		});

		Button bt = (Button) dialog2.findViewById(R.id.button1);
		bt.setText(messages.getOK_BUTTON());
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The OK handler reads the checked rows in list order, not in tap order: with
				// lookups [Glass, Paper, Tins], checking Tins and then Glass gives "Glass,Tins".
				ArrayList<String> selectedItemsList = new ArrayList<String>();
				for (int i = 0; i < lv.getCount(); i++) {
					if (lv.isItemChecked(i)) {

						selectedItemsList.add(editText
								.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER());

					}
				}

				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < selectedItemsList.size(); i++) {

					sb.append(selectedItemsList.get(i) + ",");
				}
				String values = sb.toString();
				// Drops the separator after the last answer; with nothing checked the text becomes
				// empty.
				if (values.endsWith(",")) {
					values = values.substring(0, values.length() - 1);
				}
				Logger.logError(getClass(), "checkboxed selected list will be"
						+ values);
				editText.setText(values);
				dialog2.dismiss();

			}

		});
		dialog2.show();

	}

	private void showImagePickOptions(final CustomEditText editText) {

		// Each option closes the dialog and starts an activity whose result returns under its
		// request code: camera 1, gallery 3, video recording 19, audio 9, video from gallery 25.
		final Dialog dialog2 = new Dialog(activity);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.image_pick_options);
		dialog2.show();
		ViewUtils.applyStyle(
				(LinearLayout) dialog2
						.findViewById(R.id.mainregitrationFailedLayout));

		Button takePhotoButton = (Button) dialog2
				.findViewById(R.id.alertTakePhoto);
		Button pickFromGalleryButton = (Button) dialog2
				.findViewById(R.id.alertPickFromGallery);

		Button recordVideoButton = (Button) dialog2
				.findViewById(R.id.alertRecordVideo);
		Button cancelButton = (Button) dialog2
				.findViewById(R.id.alertCancelBtn);
		Button alertRecordAudio = (Button) dialog2
				.findViewById(R.id.alertRecordAudio);
		Button alertPickVideo = (Button) dialog2.findViewById(R.id.alertpickvideo);
		takePhotoButton.setText(messages.getEVIDENCE_CAMERA());
		pickFromGalleryButton.setText(messages.getEVIDENCE_LIBRARY());
		recordVideoButton.setText(messages.getEVIDENCE_VIDEO());
		cancelButton.setText(messages.getCANCEL_BUTTON());
		alertRecordAudio.setText("Record Audio");
		alertPickVideo.setText("Select video from gallery");

		// Made visible and then hidden at once, so the video-from-gallery option is not shown.
		alertPickVideo.setVisibility(View.VISIBLE);
		alertPickVideo.setVisibility(View.GONE);

		alertRecordAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				recordAudio();

			}
		});

		alertPickVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				pickVideoFromGallery();

			}
		});

		takePhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				captureImage();
			}
		});
		pickFromGalleryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				pickImageFromGallery();
			}
		});

		recordVideoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				recordVideo();

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});

	}

	private void showLocationOptions() {

		// Reuses the evidence options layout: the photo button becomes "edit location" and the
		// gallery button "change location", and the video and audio buttons are hidden.
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.image_pick_options);
		dialog.show();
		ViewUtils.applyStyle(
				(LinearLayout) dialog
						.findViewById(R.id.mainregitrationFailedLayout));

		Button takePhotoButton = (Button) dialog
				.findViewById(R.id.alertTakePhoto);
		Button pickFromGalleryButton = (Button) dialog
				.findViewById(R.id.alertPickFromGallery);

		Button recordVideoButton = (Button) dialog
				.findViewById(R.id.alertRecordVideo);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.alertCancelBtn);
		Button alertRecordAudio = (Button) dialog
				.findViewById(R.id.alertRecordAudio);
		takePhotoButton.setText(messages.getEDIT_LOCATION());
		pickFromGalleryButton.setText(messages.getCHANGE_LOCATION());
		cancelButton.setText(messages.getCANCEL_BUTTON());
		alertRecordAudio.setText("Record Audio");
		alertRecordAudio.setVisibility(View.GONE);
		recordVideoButton.setVisibility(View.GONE);
		// The address is edited in FindAddressActivity; its result comes back under request 100.
		takePhotoButton.setOnClickListener(new FindAddressClickListener(this, dialog));
		// Picking a new location opens the map picker, whose result returns under request 2.
		pickFromGalleryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openLocationPicker();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * 
	 * Shows alert with yes and no option.
	 * 
	 * @param title
	 * @param message
	 * @param okClickListener
	 * @param cancelClickListener
	 */

	public void showConfirmDialog(String title, String message,
								  DialogInterface.OnClickListener okClickListener,
								  DialogInterface.OnClickListener cancelClickListener) {

		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), okClickListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), cancelClickListener).show();
	}

	public void pickImageFromGallery() {
		// The result (request 3) is resolved to a file path through the MediaStore DATA column.
		Intent pickPhoto = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pickPhoto, 3);

	}

	public void pickVideoFromGallery() {
		// The result is handled with recorded videos (request 25 shares the 19 branch) and uses
		// the returned URI's path.
		Intent pickPhoto = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pickPhoto, 25);

	}

	public void recordVideo() {
		// Movies folder on external storage, created if missing.
		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
						.getAbsolutePath());

		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdir();
		}
		Logger.logError(getClass(), "Image: " + mediaStorageDir.getAbsolutePath());
		// File name <current millis>.mp4 inside that folder.
		String photoFileName = System.currentTimeMillis() + "";
		outputUri = Uri.fromFile(new File(mediaStorageDir.getAbsolutePath()
				+ "/" + photoFileName + ".mp4"));

		Logger.logError(getClass(), "outputFileUri:" + outputUri);
		Intent videoIntent = new Intent();
		videoIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
		// A 10 second limit and quality 0, the lower of the two EXTRA_VIDEO_QUALITY levels.
		videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);

		videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		// The result reads the video from the returned intent's data, not from outputUri.
		startActivityForResult(videoIntent, 19);

	}

	/**
	 * Opens google map to set the user location.
	 */
	final void openLocationPicker() {

		Intent mapPickerIntent = new Intent(activity, MCSMapActivity.class);
		// locationField must be set, because its id and map settings go to the picker.
		final CustomEditText editText = locationField;
		if (editText.getI_ID() != null) {
			mapPickerIntent.putExtra("P_ITEM_ID", editText.getI_ID());
		}
		// The picker gets the category and council for its nearby reports, and the field's map
		// overlays and layers through an ITEM.
		if (categoryId != 0) {
			mapPickerIntent.putExtra("I_NEARBY_CATEGORY_ID", categoryId + "");
		}
		if(AppUtils.getCouncilId(activity) != null) {
			mapPickerIntent.putExtra("I_NEARBY_COUNCIL",
					AppUtils.getCouncilId(activity));
		}
		ITEM item = new ITEM();
		item.setI_MAP_COPYRIGHTS(editText.getI_MAP_COPYRIGHTS());
		item.setI_MAP_OVERLAY(editText.getI_MAP_OVERLAY());
		item.setI_MAP_OVERLAY_URL(editText.getI_MAP_OVERLAY_URL());
		item.setI_LAYERS(editText.getI_LAYERS());
		mapPickerIntent.putExtra("ITEM", item);
		if(editText.getI_NEARBY_REPORT() != null) {
			mapPickerIntent.putExtra("I_NEARBY_REPORT", editText.getI_NEARBY_REPORT());
		}
		// After an earlier pick, the old point, address and geocoding response go back so the
		// picker opens where the user left it.
		if (!(coordinates == null || reverseGeocoding == null)) {
			mapPickerIntent.putExtra("address", address);
			mapPickerIntent.putExtra("Object", reverseGeocoding);
			mapPickerIntent.putExtra("USER_SELECTED_VALUE", new LatLng(
					coordinates[0], coordinates[1]));
		}
		Logger.logError(getClass(), tabBackgroundColor + "");
		Logger.logError(getClass(), tabTextColor + "");
		mapPickerIntent.putExtra("tab_bg_color", tabBackgroundColor);
		mapPickerIntent.putExtra("tab_text_color", tabTextColor);

		// The result returns under request 2 and fills locationField and locationData.
		startActivityForResult(mapPickerIntent, 2);
	}

	private void openAssetPicker() {
		// The chosen asset returns under request 333 as an ASSET_DATA extra.
		startActivityForResult(new Intent(activity, AddAssetActivity.class),
				333);
	}

	/**
	 * Opens camera to take the picture.
	 */
	final void captureImage() {
		// DCIM folder on external storage, created if missing; the photo is named <current
		// millis>.png.
		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
						.getAbsolutePath());

		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdir();
		}
		Logger.logError(getClass(), "Image: " + mediaStorageDir.getAbsolutePath());
		String photoFileName = System.currentTimeMillis() + "";
		outputUri = Uri.fromFile(new File(mediaStorageDir.getAbsolutePath()
				+ "/" + photoFileName + ".png"));

		Logger.logError(getClass(), "outputFileUri:" + outputUri);
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes to outputUri, which is why the request 1 result
		// reads the path from that field.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

		startActivityForResult(intent, 1);
	}

	final void recordAudio() {
		try {

			// An action given as a plain string; a device with no matching recorder throws, which
			// is caught and printed.
			Intent myIntent = new Intent(
					"android.provider.MediaStore.RECORD_SOUND");
			myIntent.putExtra(MediaStore.EXTRA_OUTPUT, new File(AppUtils.getAppFilesDir(activity)
					+ "/" + AppConstants.AUDIO_FOLDER + "/"));
			// A 20 second limit; the result returns under request 9.
			myIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
			startActivityForResult(myIntent, 9);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openEvidence(View view) {
		try {
			// The view's tag is the evidence file path. Paths ending in .mp4 or .3gp play in
			// VideoViewActivity; other paths open in ImageViewerFragment.
			if (activity instanceof MobileWorkerActivity) {
				if (view.getTag().toString().endsWith(".mp4")
						|| view.getTag().toString().endsWith(".3gp")) {
					Intent videoIntent = new Intent(activity,
							VideoViewActivity.class);
					videoIntent.putExtra("VIDEO_URL", view.getTag().toString());
					startActivity(videoIntent);
				} else {
					Logger.logError(getClass(), "Image clicked ");
					ImageViewerFragment imageViewFragment = new ImageViewerFragment(
							view.getTag().toString());
					FragmentTransaction ft = activity
							.getSupportFragmentManager().beginTransaction();
					// MobileWorkerActivity hosts content in content_frame, other hosts in
					// realtabcontent. The viewer is added on top and back-stacked, so Back closes
					// it and leaves the form intact.
					ft.add(R.id.content_frame, imageViewFragment);
					ft.addToBackStack(null);
					ft.commit();
				}
			} else {
				if (view.getTag().toString().endsWith(".mp4")
						|| view.getTag().toString().endsWith(".3gp")) {
					Intent videoIntent = new Intent(activity,
							VideoViewActivity.class);
					videoIntent.putExtra("VIDEO_URL", view.getTag().toString());
					startActivity(videoIntent);
				} else {
					Logger.logError(getClass(), "Image clicked ");
					ImageViewerFragment imageViewFragment = new ImageViewerFragment(
							view.getTag().toString());
					FragmentTransaction ft = activity.getSupportFragmentManager()
							.beginTransaction();
					ft.add(R.id.realtabcontent, imageViewFragment);
					ft.addToBackStack(null);
					ft.commit();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logError(getClass(), "===onActivityResult===");
		// The request codes are tested one after another; each block handles one source of
		// evidence, location or asset.
		if (requestCode == 1
				&& resultCode == Activity.RESULT_OK) {
			ImageView imgView = null;

			// The photo path gets a '#' separator and becomes the shown draft evidence.
			if (!(outputUri.getPath().isEmpty())) {
				mDraftReportMap.put("draft_report_evidence", outputUri.getPath());
				capturedPaths.append(outputUri.getPath());
				capturedPaths.append("#");

				File imageFile = new File(outputUri.getPath());
				if (imageFile.exists()) {
					// The compressed bytes are decoded and cut to the gallery thumbnail size; if
					// the file is missing, thumbnail keeps its previous bitmap.
					byte[] scaledImageBytes = fileUploader.compressImage(imageFile.getAbsolutePath());
					final Bitmap scaledBitmap = BitmapFactory.decodeByteArray(
							scaledImageBytes, 0, scaledImageBytes.length);
					thumbnail = ThumbnailUtils.extractThumbnail(scaledBitmap,
							(int) getResources().getDimension(
									R.dimen.gallery_image_width), (int) getResources().getDimension(
									R.dimen.gallery_image_height));
				}
				imgView = new ImageView(activity);
				imgView.setImageBitmap(thumbnail);
				imgView.setPadding(5, 5, 5, 5);
				imgView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources()
						.getDimension(R.dimen.gallery_image_width), (int) getResources()
						.getDimension(R.dimen.gallery_image_height)));
				// The tag holds the file path so a click on the thumbnail can open the evidence.
				imgView.setTag(outputUri.getPath());
			}
			// The draft field holds all captures of this session followed by the draft's stored
			// paths, or the captures alone for a new report.
			if (draftValues != null && draftValues.get(imageFieldId) != null) {
				mDraftReportMap.put(imageFieldId, capturedPaths.toString()
						+ draftValues.get(imageFieldId));

				mDraftReportMap.put("draft_evidance_paths",
						capturedPaths.toString()
								+ draftValues.get(imageFieldId));
			} else {
				mDraftReportMap.put(imageFieldId, capturedPaths.toString());

				mDraftReportMap.put("draft_evidance_paths",
						capturedPaths.toString());
			}
			imgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openEvidence(v);
				}
			});

			// The thumbnail is added to the LinearLayout inside each HorizontalScrollView of
			// imageContainer; validateLayout counts these for a required image field.
			for (int p = 0; p < imageContainer.getChildCount(); p++) {
				if (imageContainer.getChildAt(p) instanceof HorizontalScrollView) {
					LinearLayout l = (LinearLayout) ((HorizontalScrollView) (imageContainer
							.getChildAt(p))).getChildAt(0);
					l.addView(imgView);
					Logger.logError(getClass(),
							"----Child is a horizontal scrollview----");

				}
			}

		}

		// The map picker (2) and the address editor (100) return the same extras and share this
		// handling.
		if (requestCode == 2 ||
				requestCode == 100) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					if (data != null) {
						locationData = new LOCATION_DATA();
						coordinates = data.getDoubleArrayExtra("location");
						address = data.getStringExtra("address");
						// An address typed by the user takes precedence: its parts are copied into
						// the draft map, and the returned coordinates and address text are stamped
						// on it.
						LOCATION_DATA customAddress = (LOCATION_DATA) data.getSerializableExtra("custome_address");
						reverseGeocoding = (REVERSEGEOCODING) data.getSerializableExtra("Object");

						Logger.logError(getClass(), "custome address:"
								+ customAddress);
						if (customAddress != null) {
							if (locationField != null && address != null) {
								if (address.equalsIgnoreCase(messages
										.getNO_LOCATION_AVAILABLE())) {
									// The field shows the current-location text in place of the
									// no-location text, while the draft map keeps the returned
									// text.
									locationField.setText(messages.getCURRENT_LOCATION_SELECTED());
								} else {
									locationField.setText(address);
								}
								mDraftReportMap.put(locationField.getI_ID(),
										address);
								// coordinates[0] is the latitude and coordinates[1] the longitude,
								// stored as text.
								customAddress.setINCIDENT_LATITUDE(coordinates[0]
										+ "");
								customAddress.setINCIDENT_LONGITUDE(coordinates[1]
										+ "");
								customAddress.setLOCATION(address);
								customAddress.setIS_REVERSEGEOCODE_DONE(1);
								mDraftReportMap.put("draft_report_city",
										customAddress.getREPORT_CITY());
								mDraftReportMap.put("draft_report_country",
										customAddress.getREPORT_COUNTRY());
								mDraftReportMap.put("draft_report_pincode",
										customAddress.getREPORT_PINCODE());
								mDraftReportMap.put("draft_report_state",
										customAddress.getREPORT_STATE());
								mDraftReportMap.put(
										"draft_report_sublocality",
										customAddress.getREPORT_SUBLOCALITY());
								mDraftReportMap.put("draft_report_address2",
										customAddress.getREPORT_ADDRESS2());
								// The address number and address1 both take REPORT_ADDRESS1.
								mDraftReportMap.put(
										"draft_report_address_number",
										customAddress.getREPORT_ADDRESS1());
								mDraftReportMap.put("draft_report_address1",
										customAddress.getREPORT_ADDRESS1());

								mDraftReportMap.put("draft_report_town",
										customAddress.getREPORT_TOWN());
								mDraftReportMap.put("draft_report_county",
										customAddress.getREPORT_COUNTY());

								mDraftReportMap.put(
										"draft_report_geo_location_type",
										customAddress.getGEO_LOCATION_TYPE());
								mDraftReportMap.put("draft_report_geo_types",
										customAddress.getGEO_TYPES());

								mDraftReportMap.put("draft_report_usrn",
										customAddress.getREPORT_USRN());
								mDraftReportMap.put("draft_report_uprn",
										customAddress.getREPORT_UPRN());

								mDraftReportMap.put("draft_report_lat",
										coordinates[0] + "");
								mDraftReportMap.put("draft_report_long",
										coordinates[1] + "");

								mDraftReportMap.put("draft_report_address",
										address);

								locationData = customAddress;
							}
						} else {
							// No typed address: the parts come from the geocoding response, or
							// only coordinates are kept when no address text came back.
							if (locationField != null) {
								if (address != null) {
									if (address.equalsIgnoreCase(messages
											.getNO_LOCATION_AVAILABLE())) {
										if (messages
												.getCURRENT_LOCATION_SELECTED() != null && !messages
												.getCURRENT_LOCATION_SELECTED().isEmpty()) {
											locationField
													.setText(messages.getCURRENT_LOCATION_SELECTED());
										} else {
											locationField
													.setText("Current location selected");
										}
										mDraftReportMap.put(locationField.getI_ID(),
												messages.getCURRENT_LOCATION_SELECTED());
									} else {
										locationField.setText(address);
										mDraftReportMap.put(locationField.getI_ID(), address);
									}


									locationData.setINCIDENT_LATITUDE(coordinates[0]
											+ "");
									locationData.setINCIDENT_LONGITUDE(coordinates[1]
											+ "");

									locationData.setLOCATION(address);

									// The status must be "ok" without case, and only the first
									// result is read.
									if (reverseGeocoding != null && reverseGeocoding.getStatus() != null &&
											reverseGeocoding.getStatus().equalsIgnoreCase("ok")) {
										if (reverseGeocoding.getResults().size() > 0) {
											if (reverseGeocoding.getResults().size() > 0) {
												if (reverseGeocoding.getResults().get(0) != null) {
													for (int i = 0; i < reverseGeocoding
															.getResults().get(0).getAddress_components()
															.size(); i++) {

														// A component takes the first matching type in this
														// order; a component whose types list both locality
														// and sublocality fills the city only. A component
														// typed ["postal_town"] fills REPORT_TOWN and
														// draft_report_town.
														if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes().contains
																("locality")) {
															Logger.logError(
																	getClass(),
																	"Locality:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_CITY(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap.put(
																	"draft_report_city",
																	reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("country")) {
															Logger.logError(
																	getClass(),
																	"country:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_COUNTRY(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap.put(
																	"draft_report_country",
																	reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());

														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("postal_code")) {
															Logger.logError(
																	getClass(),
																	"postal_code:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_PINCODE(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_pincode",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());
														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("administrative_area_level_1")) {
															Logger.logError(
																	getClass(),
																	"administrative_area_level_1:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_STATE(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap.put(
																	"draft_report_state",
																	reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("sublocality")) {
															Logger.logError(
																	getClass(),
																	"sublocality:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_SUBLOCALITY(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_sublocality",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());
														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("route")) {
															Logger.logError(
																	getClass(),
																	"route:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_ADDRESS2(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_address2",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());
														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("street_number")) {
															Logger.logError(
																	getClass(),
																	"street_number:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															// A street number fills both address1 and the
															// address number key.
															locationData.setREPORT_ADDRESS1(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_address_number",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_address1",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());
														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("postal_town")) {
															Logger.logError(
																	getClass(),
																	"postal_town:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_TOWN(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_town",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());

														} else if (reverseGeocoding
																.getResults().get(0).getAddress_components()
																.get(i).getTypes()
																.contains("administrative_area_level_2")) {
															Logger.logError(
																	getClass(),
																	"administrative_area_level_2:"
																			+ reverseGeocoding
																			.getResults().get(0).getAddress_components()
																			.get(i).getLong_name());
															locationData.setREPORT_COUNTY(reverseGeocoding
																	.getResults().get(0).getAddress_components()
																	.get(i).getLong_name());
															mDraftReportMap
																	.put("draft_report_county",
																			reverseGeocoding
																					.getResults().get(0).getAddress_components()
																					.get(i).getLong_name());

														}

														// The geometry's location type and the result's
														// types are read inside the component loop, giving
														// the same values on each pass.
														if (!reverseGeocoding.getResults()
																.get(0).getGeometry()
																.getLocation_type()
																.isEmpty()) {
															Logger.logError(
																	getClass(),
																	"Geo Location Type:"
																			+ reverseGeocoding
																			.getResults().get(0).getGeometry()
																			.getLocation_type());

															locationData.setGEO_LOCATION_TYPE(reverseGeocoding
																	.getResults().get(0).getGeometry()
																	.getLocation_type());
															mDraftReportMap
																	.put("draft_report_geo_location_type",
																			reverseGeocoding
																					.getResults().get(0).getGeometry()
																					.getLocation_type());
														}
														if (reverseGeocoding
																.getResults().get(0).getTypes().size() > 0) {
															// Types ["street_address", "premise"] join to
															// "street_address,premise".
															String geoTypes = "";
															for (int s = 0; s < reverseGeocoding
																	.getResults().get(0).getTypes().size(); s++) {
																geoTypes = geoTypes
																		+ reverseGeocoding
																		.getResults().get(0).getTypes().get(s)
																		+ ",";
															}
															if (geoTypes.endsWith(",")) {
																geoTypes = geoTypes.substring(
																		0, geoTypes.length() - 1);
															}
															Logger.logError(getClass(),
																	"GEO_TYPE:"
																			+ geoTypes);

															locationData.setGEO_TYPES(geoTypes);
															mDraftReportMap.put(
																	"draft_report_geo_types",
																	geoTypes);
														}
													}
												}
											}
										}
									}
									mDraftReportMap.put("draft_report_lat",
											coordinates[0] + "");
									mDraftReportMap.put("draft_report_long",
											coordinates[1] + "");

									mDraftReportMap.put("draft_report_address",
											address);
									// The location counts as reverse geocoded once an address text
									// came back, even when the response had no components.
									locationData.setIS_REVERSEGEOCODE_DONE(1);
									mDraftReportMap.put(
											"draft_is_reversegeocoding_done", "1");
								} else {
									// No address text: the coordinates are kept, reverse geocoding
									// is marked 0 and the field shows the current-location text,
									// or a fixed English text when that message is empty.
									mDraftReportMap.put("draft_report_lat",
											coordinates[0] + "");
									mDraftReportMap.put("draft_report_long",
											coordinates[1] + "");
									mDraftReportMap
											.put("draft_is_reversegeocoding_done",
													"0");

									if (messages
											.getCURRENT_LOCATION_SELECTED() != null && !messages
											.getCURRENT_LOCATION_SELECTED().isEmpty()) {
										locationField
												.setText(messages.getCURRENT_LOCATION_SELECTED());
									} else {
										locationField
												.setText("Current location selected");
									}

									locationData.setINCIDENT_LATITUDE(coordinates[0]
											+ "");
									locationData.setINCIDENT_LONGITUDE(coordinates[1]
											+ "");

									locationData.setIS_REVERSEGEOCODE_DONE(0);

								}

								Logger.logError(getClass(), "address:" + address);
							}
						}
						Logger.logError(getClass(), "lat\t" + coordinates[0] + "\t"
								+ "Lng\t" + coordinates[1] + "");
					} else {
						Logger.logError(getClass(), "===No Data found====");
					}
					break;
				case Activity.RESULT_CANCELED:
					Logger.logError(getClass(), "===No Data found====");
					Logger.logError(getClass(), "=== Result Cancelled ====");
					break;
				default:
					break;
			}

		}


		if (requestCode == 19 || requestCode == 25) {
			ImageView imgView;
			switch (resultCode) {
				case Activity.RESULT_OK:
					// Recorded and picked videos both use the returned URI's path; data must be
					// present for a RESULT_OK here.
					Uri videoUri = data.getData();
					if (videoUri != null) {
						if (videoUri.getPath() != null) {
							mDraftReportMap.put("draft_report_evidence",
									videoUri.getPath());
							Log.i("TAG", "Uri Path   " + videoUri.getPath());
							capturedPaths.append(videoUri.getPath());
							capturedPaths.append("#");
							File f = new File(videoUri.getPath());
							if (f.exists()) {

								// MICRO_KIND gives the small video thumbnail; for a missing file
								// thumbnail keeps its previous bitmap.
								thumbnail = ThumbnailUtils.createVideoThumbnail(
										f.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
							}
						}
						if (draftValues != null
								&& draftValues.get(imageFieldId) != null) {
							mDraftReportMap.put(imageFieldId,
									capturedPaths.toString()
											+ draftValues.get(imageFieldId));
							mDraftReportMap.put("draft_evidance_paths",
									capturedPaths.toString()
											+ draftValues.get(imageFieldId));
						} else {
							mDraftReportMap.put(imageFieldId,
									capturedPaths.toString());
							mDraftReportMap.put("draft_evidance_paths",
									capturedPaths.toString());
						}
						imgView = new ImageView(activity);
						imgView.setImageBitmap(thumbnail);
						imgView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources()
								.getDimension(R.dimen.gallery_image_width),
								(int) getResources().getDimension(
										R.dimen.gallery_image_height)));
						imgView.setPadding(5, 5, 5, 5);
						imgView.setTag(videoUri.getPath());
						imgView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								openEvidence(v);
							}
						});
						// Buttons in imageContainer are skipped; the thumbnail goes into the
						// LinearLayout inside each HorizontalScrollView.
						for (int p = 0; p < imageContainer.getChildCount(); p++) {
							if (imageContainer.getChildAt(p) instanceof Button) {
								Logger.logError(getClass(),
										"----CHild is a button----");
							} else if (imageContainer.getChildAt(p) instanceof HorizontalScrollView) {
								LinearLayout l = (LinearLayout) ((HorizontalScrollView) (imageContainer
										.getChildAt(p))).getChildAt(0);

								l.addView(imgView);
								Logger.logError(getClass(),
										"----CHild is a horizontal scrollview----");

							}
						}

					}
					break;
				default:
					break;
			}

		}

		if (requestCode == 3) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					Uri selectedImage = data.getData();
					ImageView imgView;
					ContentResolver cr = activity.getContentResolver();
					if (selectedImage != null) {
						// Index 2 of the projection is the DATA column, the image's file path on
						// the device.
						String[] projection = {MediaStore.Images.ImageColumns._ID,
								MediaStore.Images.ImageColumns.DATE_TAKEN,
								MediaStore.Images.ImageColumns.DATA};
						String orderBy = MediaStore.Images.ImageColumns.DATE_TAKEN
								+ " DESC";
						Cursor videoCursor = cr.query(selectedImage, projection, null,
								null, orderBy);
						// No row for the picked URI: the cursor is closed and the pick is dropped
						// without adding evidence.
						if (videoCursor == null || videoCursor.getCount() == 0) {
							if (videoCursor != null) {
								videoCursor.close();
							}
							break;
						}
						if (videoCursor.moveToFirst()) {
							mDraftReportMap.put("draft_report_evidence",
									videoCursor.getString(2));
							capturedPaths.append(videoCursor.getString(2));
							capturedPaths.append("#");
							Log.i("TAG", "Uri Path   " + selectedImage.getPath());
							File imageFile = new File(videoCursor.getString(2));
							if (imageFile.exists()) {
								try {

									// Compression or decoding errors are printed, and thumbnail
									// then keeps its previous bitmap.
									byte[] scaledImageBytes = fileUploader.compressImage(imageFile.getAbsolutePath());
									final Bitmap scaledBitmap = BitmapFactory
											.decodeByteArray(scaledImageBytes, 0,
													scaledImageBytes.length);
									thumbnail = ThumbnailUtils
											.extractThumbnail(
													scaledBitmap,
													(int) getResources()
															.getDimension(
																	R.dimen.gallery_image_width),
													(int) getResources()
															.getDimension(
																	R.dimen.gallery_image_height));

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}
						if (draftValues != null
								&& draftValues.get(imageFieldId) != null) {
							mDraftReportMap.put(imageFieldId,
									capturedPaths.toString()
											+ draftValues.get(imageFieldId));
							mDraftReportMap.put("draft_evidance_paths",
									capturedPaths.toString()
											+ draftValues.get(imageFieldId));
						} else {
							mDraftReportMap.put(imageFieldId,
									capturedPaths.toString());
							mDraftReportMap.put("draft_evidance_paths",
									capturedPaths.toString());
						}
						imgView = new ImageView(activity);
						imgView.setImageBitmap(thumbnail);
						imgView.setPadding(5, 5, 5, 5);
						imgView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources()
								.getDimension(R.dimen.gallery_image_width),
								(int) getResources().getDimension(
										R.dimen.gallery_image_height)));
						// The tag is read from the cursor before it is closed on the next line.
						imgView.setTag(videoCursor.getString(2));
						videoCursor.close();
						imgView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								openEvidence(v);
							}
						});
						for (int p = 0; p < imageContainer.getChildCount(); p++) {
							if (imageContainer.getChildAt(p) instanceof Button) {
								Logger.logError(getClass(),
										"----CHild is a button----");
							} else if (imageContainer.getChildAt(p) instanceof HorizontalScrollView) {
								LinearLayout l = (LinearLayout) ((HorizontalScrollView) (imageContainer
										.getChildAt(p))).getChildAt(0);

								l.addView(imgView);
								Logger.logError(getClass(),
										"----CHild is a horizontal scrollview----");

							}
						}

					}
					break;

				case Activity.RESULT_CANCELED:
					// A cancelled gallery pick clears the thumbnail.
					thumbnail = null;

					break;
				default:
					break;
			}
		}
		if (requestCode == 9) {
			Logger.logError(getClass(), "===audio captured======="
					+ (data != null ? data.getData() : null));
			switch (resultCode) {
				case Activity.RESULT_OK:
					Uri audioUri = data.getData();
					Logger.logError(getClass(), audioUri + "");
					ContentResolver cr = activity.getContentResolver();
					if (audioUri != null) {
						// The Video column constants name the same shared MediaColumns columns, so
						// index 2 is the recording's file path.
						String[] projection = {MediaStore.Audio.AudioColumns._ID,
								MediaStore.Audio.AudioColumns.DATE_ADDED,
								MediaStore.Video.VideoColumns.DATA};
						String orderBy = MediaStore.Video.VideoColumns.DATE_ADDED
								+ " DESC";
						Cursor audioCursor = cr.query(audioUri, projection, null,
								null, orderBy);
						// The recording joins capturedPaths for upload, but no thumbnail is added
						// for it.
						if (audioCursor.moveToFirst()) {
							mDraftReportMap.put("draft_report_evidence",
									audioCursor.getString(2));
							capturedPaths.append(audioCursor.getString(2));
							capturedPaths.append("#");
						}

						audioCursor.close();
					}
					break;
				default:
					break;

			}

		}

		if (requestCode == 333
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				assetData = (ASSET_DATA) data
						.getSerializableExtra("ASSET_DATA");
				// A result without an ASSET_DATA extra leaves assetData null, and getASSET_NAME
				// then throws.
				assetsField.setText(assetData.getASSET_NAME());
			}
		}

	}

	/**
	 * Shows simple alert with an ok button.
	 * 
	 * @param message
	 * @param title
	 */
	public void showAlert(String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNeutralButton(messages.getOK_BUTTON(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();

	}

	private void markDraftSubmitted(String index) {
		// Draft reports are stored per user in one list; the index is the draft's position in it.
		DraftReportData drafts = (DraftReportData) ObjectStore
				.load(DraftReportData.class.getSimpleName(), activity, "_"
						+ AppUtils.getUserId(activity));
		if (drafts != null) {
			ArrayList<HashMap<String, String>> listofreports = drafts
					.getListofreports();
			// Index "2" marks the third stored draft as submitted; parseInt throws for text that
			// is not a whole number.
			HashMap<String, String> map = listofreports
					.get(Integer.parseInt(index));
			map.put("draft_report_is_submitted", "true");
			listofreports.set(Integer.parseInt(index), map);

			drafts.setListofreports(listofreports);
			boolean isSerialized = ObjectStore.save(drafts, activity,
					"_" + AppUtils.getUserId(activity));

			Logger.logError(getClass(), "isSerialized:" + isSerialized);
		}

	}

	/**
	 * Saves the report as draft on mobile
	 * 
	 */
	private void saveDraftReport() {
		// Three cases: no store yet creates one with this draft; an opened draft with an index is
		// replaced in place; otherwise the draft is appended.
		DraftReportData locObj = (DraftReportData) ObjectStore.load(
				DraftReportData.class.getSimpleName(), activity,
				"_" + AppUtils.getUserId(activity));
		Logger.logError(getClass(), "mDraftReportDataMap:" + mDraftReportMap);
		if (locObj == null) {
			// The unique id is refreshed when a draft is created or appended, but not when one is
			// replaced.
			locObj = DraftReportData.getInstance();
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			list.add(mDraftReportMap);

			ArrayList<ArrayList<REPORT_DATA>> templist = new ArrayList<ArrayList<REPORT_DATA>>();
			templist.add(tempReportData);
			locObj.setListofreports(list);
			locObj.setReportDataArrayList(templist);
			locObj.setUniqueId(System.currentTimeMillis());
			boolean isSerialized = ObjectStore.save(locObj, activity, "_"
					+ AppUtils.getUserId(activity));
			Logger.logError(getClass(), "isSerialized:" + isSerialized);

		} else if (draftValues != null && draftValues.size() > 0
				&& draftValues.get("draft_report_index") != null) {

			ArrayList<HashMap<String, String>> listofreports = locObj
					.getListofreports();
			// The details list and the report data list are parallel, so both are replaced at the
			// same index.
			listofreports.set(Integer.parseInt(draftValues
							.get("draft_report_index")),
					mDraftReportMap);

			ArrayList<ArrayList<REPORT_DATA>> templist = locObj
					.getReportDataArrayList();
			templist.set(Integer.parseInt(draftValues
					.get("draft_report_index")), tempReportData);
			locObj.setListofreports(listofreports);
			locObj.setReportDataArrayList(templist);
			boolean isSerialized = ObjectStore.save(locObj, activity, "_"
					+ AppUtils.getUserId(activity));
			Logger.logError(getClass(), "isSerialized:" + isSerialized);
		} else {

			ArrayList<HashMap<String, String>> listofreports = locObj
					.getListofreports();
			listofreports.add(mDraftReportMap);

			ArrayList<ArrayList<REPORT_DATA>> templist = locObj
					.getReportDataArrayList();
			templist.add(tempReportData);
			locObj.setUniqueId(System.currentTimeMillis());
			locObj.setReportDataArrayList(templist);
			locObj.setListofreports(listofreports);
			ObjectStore.save(locObj, activity,
					"_" + AppUtils.getUserId(activity));
		}
		// Saving a draft ends the form by popping it off the back stack.
		activity.getSupportFragmentManager().popBackStack();

	}

	class SubmitReportTask extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			// Opens a dialog when the evidence path did not; otherwise the upload dialog stays and
			// only its message changes.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(activity, "",
						messages.getSUBMIT_REPORT_INFO(), false, false);
			} else {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.setMessage(messages.getSUBMIT_REPORT_INFO());
					}
				});
			}

		}

		@Override
		protected JSONObject doInBackground(Void... params) {

			// reportDataList holds the collected answers, plus the evidence answer when uploads
			// ran.
			rootReportData.setREPORT_DATA(reportDataList);
			JSONObject jsonObject = null;
			try {
				Report_Request_Params reportRequestParams = new Report_Request_Params();
				// Council and form id are parsed as whole numbers; with no form_id preference
				// parseInt("") throws, the catch closes the dialog and null is returned, which
				// onPostExecute reports as a failure.
				reportRequestParams.setP_COUNCIL_ID(Integer
						.parseInt(AppUtils.getCouncilId(activity)));

				reportRequestParams.setP_CATEGORY_ID(categoryId);
				reportRequestParams.setP_DEVICE_DETAIL(AppUtils
						.getDeviceDetail(activity));
				reportRequestParams.setP_LANGUAGE_CODE(AppUtils
						.getLanguageCode(activity));
				reportRequestParams.setP_FORM_ID(Integer.parseInt(prefs
						.getString("form_id", "")));
				reportRequestParams.setP_USER_ID(AppUtils.getUserId(activity));
				reportRequestParams.setP_WS_NAME("iSubmitReport");
				reportRequestParams.setP_ACCESS_KEY(AppUtils
						.getAccessKey(activity));
				reportRequestParams.setP_REPORT_DATA(rootReportData);
				reportRequestParams.setP_CLIENT_ID(AppUtils
						.getClientId(activity));
				// The app id is sent only when it is configured as non-zero.
				if (AppConfig.appId != 0) {
					reportRequestParams.setP_APP_ID(AppConfig.appId);
				}
				Type requestType = new TypeToken<Report_Request_Params>() {
				}.getType();
				String json = new Gson().toJson(reportRequestParams, requestType);

				// Client keys are fetched first when none are stored, because the request is
				// encrypted with them before posting.
				if (!(AppUtils.hasStoredKeys(activity))) {
					AppUtils.syncClientInfo(activity);
				}

				String finalJson = AppUtils.encryptRequest(activity, json);

				jsonObject = fileUploader.postForJson(finalJson);

				Logger.logError(getClass(),
						"--------Submit Report WebService Response is---------");
				if (jsonObject != null) {
					Logger.logError(getClass(),
							"P_RESULT>>" + jsonObject.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Clears the collected answers, which after a submit are the same list as
			// reportDataList.
			tempReportData.clear();
			ProductsDrafts productsDrafts = (ProductsDrafts) ObjectStore.load(
					ProductsDrafts.class.getSimpleName(), activity,
					"_" + AppUtils.getUserId(activity));
			if (productsDrafts != null) {
				HashMap<String, PRODUCT_ORDER> listOfProducts = productsDrafts
						.getListOfProducts();
				int indexToClear = -1;
				// indexToClear ends non-negative when the store has a cart and one of them is
				// under productOrderKey, so the submitted cart is removed and the rest kept.
				for (int i = 0; i < listOfProducts.size(); i++) {
					if (!productOrderKey.equals("")
							&& listOfProducts.get(productOrderKey) != null) {
						indexToClear = i;
					}
				}
				if (indexToClear != -1) {
					listOfProducts.remove(productOrderKey);
				}
				productsDrafts.setListOfProducts(listOfProducts);
				boolean isSerialized = ObjectStore.save(productsDrafts,
						activity, "_" + AppUtils.getUserId(activity));
				Logger.logError(getClass(), "isSerialized:" + isSerialized);
			}

			// A null result means the request failed or threw. Any other result, for a report
			// opened from a draft, marks that draft submitted. The success alert appears only when
			// both P_RESULT and P_MESSAGE are present.
			lastButton.setEnabled(true);
			if (result != null) {

				if (draftValues != null
						&& draftValues.get("draft_report_index") != null) {
					markDraftSubmitted(draftValues
							.get("draft_report_index"));
				}

				if (result.has("P_RESULT")
						&& result.has("P_MESSAGE")) {

					try {

						showNonCancelableAlert(result.getString("P_MESSAGE"),
								messages.getSUBMIT_SUCCESS_TITLE());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {
				showNonCancelableAlert(messages.getSUBMIT_REPORT_FAILURE(),
						messages.getCOMMON_MESSAGE());
			}
		}

	}

	class FindBinDayTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog dialog;

		/**
		 * Private constructor; only this fragment starts the task, with the action code as its
		 * argument.
		 */
		private FindBinDayTask() {
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "",
					messages.getCOMMON_LOADING(), false, false);
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject jsonObject = null;
			new WebServiceClient(activity, null);
			rootReportData.setREPORT_DATA(reportDataList);
			try {
				Report_Request_Params reportRequestParams = new Report_Request_Params();
				reportRequestParams.setP_COUNCIL_ID(Integer
						.parseInt(AppUtils.getCouncilId(activity)));
				reportRequestParams.setP_DEVICE_DETAIL(AppUtils
						.getDeviceDetail(activity));
				reportRequestParams.setP_LANGUAGE_CODE(AppUtils
						.getLanguageCode(activity));
				reportRequestParams.setP_WS_NAME(params[0]);
				reportRequestParams.setP_USER_ID(AppUtils.getUserId(activity));
				reportRequestParams.setP_ACCESS_KEY(AppUtils
						.getAccessKey(activity));
				// The answers go in P_JSON_DATA, and the category comes from the preference with
				// "0" as default.
				reportRequestParams.setP_JSON_DATA(rootReportData);
				reportRequestParams.setP_CLIENT_ID(AppUtils
						.getClientId(activity));
				reportRequestParams.setP_FORM_ID(Integer.parseInt(prefs
						.getString("form_id", "0")));
				reportRequestParams.setP_CATEGORY_ID(Integer.parseInt(prefs
						.getString("category_id", "0")));
				if (AppConfig.appId != 0) {
					reportRequestParams.setP_APP_ID(AppConfig.appId);
				}
				Type requestType = new TypeToken<Report_Request_Params>() {
				}.getType();
				String json = new Gson().toJson(reportRequestParams, requestType);

				if (!(AppUtils.hasStoredKeys(activity))) {
					AppUtils.syncClientInfo(activity);
				}

				String finalJson = AppUtils.encryptRequest(activity, json);

				// Any failure leaves jsonObject null.
				jsonObject = fileUploader.postForJson(finalJson);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
				// The button is enabled before the result is read. A null result throws inside the
				// try, and the empty catch then shows nothing.
				lastButton.setEnabled(true);
				// Success needs P_RESULT equal to 1 and a P_DATA field; otherwise a P_MESSAGE is
				// shown as an alert.
				if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1
						&& result.has("P_DATA")) {
					FindMyBin findMyBin = new Gson().fromJson(result.toString(),
							FindMyBin.class);
					Logger.logInfo(getClass(), "Note: " + findMyBin.getP_NOTE());
					Logger.logInfo(getClass(), "Result: " + findMyBin.getP_RESULT());
					Logger.logInfo(getClass(), "P_DATA: " + findMyBin.getP_DATA().size());
					FragmentTransaction ft = activity.getSupportFragmentManager()
							.beginTransaction();
					// The header gets the tab colors, the category_name preference and P_NOTE; a
					// missing P_NOTE throws before the commit, so no screen is shown.
					FindBinDayFragment binDayFragment = new FindBinDayFragment();
					binDayFragment.setHeader(tabBackgroundColor, tabTextColor,
							prefs.getString("category_name", ""),
							result.getString("P_NOTE"));
					binDayFragment.setFindMyBin(findMyBin);
					// The result screen replaces the form and is back-stacked, so Back returns to
					// the form.
					ft.replace(R.id.realtabcontent, binDayFragment, "");
					ft.addToBackStack(null);
					ft.commit();
					for (int i = 0; i < findMyBin.getP_DATA().size(); i++) {
						Logger.logError(getClass(), ""
								+ findMyBin.getP_DATA().get(i).getTitle());
						Logger.logError(getClass(), ""
								+ findMyBin.getP_DATA().get(i).getDateTime());
						Logger.logError(getClass(), ""
								+ findMyBin.getP_DATA().get(i).getMessage());
						Logger.logError(getClass(), ""
								+ findMyBin.getP_DATA().get(i).getIconURL());
					}
				} else if (result.has("P_MESSAGE")) {
					showAlert(result.getString("P_MESSAGE"),
							messages.getCOMMON_ALERT());
				}
			} catch (Exception e) {
			}
		}
	}

	class EvidenceUploadTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// An isPrimary of "1" uploads under REPORT_EVI, anything else under REPORT_QA_EVI.
			String doCode = isPrimary != null && isPrimary.equalsIgnoreCase("1")
					? "REPORT_EVI" : "REPORT_QA_EVI";
			// The file at params[0] is uploaded; the uploader fills the shared uploadedPaths and
			// reports through onResult or onResultIndexed.
			fileUploader.uploadEvidenceFile(params[0], uploadedPaths, -1,
					doCode, null, "", "","");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

	}

	private void showNonCancelableAlert(String message, String title) {

		// Not cancelable, so the user must tap OK, which leaves the form by popping the back stack
		// in task form mode or finishing the activity otherwise.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(messages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (taskFormMode) {
							activity.getSupportFragmentManager().popBackStack();

						} else {
							activity.finish();
						}

					}
		}).show();

	}

	private void showRegexError(String message, final CustomEditText editText) {

		new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK puts the cursor at the end of the field that failed.
						editText.requestFocus();
						editText.setSelection(editText.getText().length());
					}
				}).show();

	}

	private boolean validatePage(ParamButton button) {

		// Cleared first, so callers see only this page's errors.
		validationErrors.clear();
		ScrollView sv;
		// The button sits in the page's button bar, so its grandparent is the page root; only that
		// page is validated.
		LinearLayout dynamicLayout = (LinearLayout) button.getParent()
				.getParent();
		// Same tree shape as collectFormData: ScrollView, content LinearLayout, rows, then the
		// LinearLayouts checked by validateLayout.
		for (int f = 0; f < dynamicLayout.getChildCount(); f++) {

			if (dynamicLayout.getChildAt(f) instanceof ScrollView) {
				sv = (ScrollView) dynamicLayout.getChildAt(f);

				LinearLayout linearLayout = (LinearLayout) sv.getChildAt(0);

				for (int b = 0; b < linearLayout.getChildCount(); b++) {

					if (linearLayout.getChildAt(b) instanceof LinearLayout) {

						LinearLayout ll = (LinearLayout) linearLayout
								.getChildAt(b);

						for (int l = 0; l < ll.getChildCount(); l++) {
							if (ll.getChildAt(l) instanceof LinearLayout) {
								validateLayout((LinearLayout) ll.getChildAt(l));
							}

						}
					}
				}
			}
		}

		// Returns true in every case; callers read validationErrors instead.
		return true;

	}

	private boolean validateLayout(LinearLayout internalLayout) {
		boolean isValid = true;
		REPORT_DATA report_Data;
		QUESTION question;
		ANSWER answer;
		// Appends validated answers to reportDataList and validatedValues and errors to
		// validationErrors. A failed pattern or range test returns at once and ends the checks of
		// this layout only.
		for (int h = 0; h < internalLayout.getChildCount(); h++) {
			if (internalLayout.getChildAt(h) instanceof CustomEditText) {
				CustomEditText itemText = (CustomEditText) internalLayout
						.getChildAt(h);
				Logger.logError(getClass(),
						"----Report validation item name---->"
								+ itemText.getI_ID());
				// A pattern is tested only on a non-empty text, and String.matches needs the whole
				// text to match: pattern "[0-9]{5}" rejects "1234".
				if (itemText.getI_REGEXP() != null
						&& !itemText.getText().toString().isEmpty()) {

					if (!itemText.getText().toString()
							.matches(itemText.getI_REGEXP())) {
						Logger.logError(getClass(),
								"Regex:" + itemText.getI_REGEXP());
						Logger.logError(getClass(),
								"======validation falied==========3");
						validationErrors.add("REGEX");
						invalidField = itemText;
						return false;
					}

					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();

					question.setID(itemText.getI_ID());
					question.setVALUE(itemText.getI_NAME());
					answer.setID("");
					answer.setValue(itemText.getText().toString());
					if (!((String) answer.getValue())
							.equalsIgnoreCase("")) {

						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						reportDataList.add(report_Data);

						validatedValues.put(itemText.getI_CODE(),
								itemText.getText().toString());

					}
					isValid = true;
				} else if (itemText.getI_VALIDATION_TYPE() != null
						&& itemText.getI_VALIDATION_TYPE().equalsIgnoreCase(
						"VALUE_BETWEEN")) {

					if (!itemText.getText().toString().equals("")) {
						int b = Integer.parseInt(itemText.getI_MIN_VAL());
						int i = Integer.parseInt(itemText.getI_MAX_VAL());
						int a = Integer
								.parseInt(itemText.getText().toString());
						if (a > i || a < b) {
							Logger.logError(
									getClass(),
									"======validation falied==========1");
							validationErrors.add("REGEX");
							invalidField = itemText;
							return false;
						}
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						question.setID(itemText.getI_ID());
						question.setVALUE(itemText.getI_NAME());
						answer.setID("");
						answer.setValue(itemText.getText().toString());
						if (!((String) answer.getValue())
								.equalsIgnoreCase("")) {
							report_Data.setQUESTION(question);
							report_Data.setANSWER(answer);
							reportDataList.add(report_Data);
							validatedValues.put(itemText.getI_CODE(),
									itemText.getText().toString());
						}
						isValid = true;
					} else if (itemText.getI_IS_REQUIRED() != null
							&& itemText.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
						validationErrors.add(itemText.getI_NAME());
						isValid = false;
					}

				} else if (itemText.getText() != null
						&& itemText.getI_CODE().equalsIgnoreCase("EMAIL")) {
					if (itemText.getI_REGEXP() != null
							&& !itemText.getText().toString()
							.matches(itemText.getI_REGEXP())) {
						validationErrors.add("REGEX");
						invalidField = itemText;
						return false;
					}
					if (itemText.getText() != null
							&& itemText.getText().toString().length() > 0) {
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();

						question.setID(itemText.getI_ID());
						question.setVALUE(itemText.getI_NAME());
						answer.setID("");
						answer.setValue(itemText.getText().toString());
						if (!((String) answer.getValue())
								.equalsIgnoreCase("")) {
							report_Data.setQUESTION(question);
							report_Data.setANSWER(answer);
							reportDataList.add(report_Data);
							validatedValues.put(itemText.getI_CODE(),
									itemText.getText().toString());
						}
						isValid = true;
					}
				} else if (itemText.getI_IS_REQUIRED() != null
						&& itemText.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& itemText.getText().toString() != null
						&& itemText.getText().toString()
						.equalsIgnoreCase("")) {

					Logger.logError(getClass(), "IMAGE PICKER:"
							+ itemText.getI_TYPE());
					// imageContainer is taken from this field when nothing set it yet, so
					// thumbnails can be counted without a prior click.
					if (imageContainer == null) {
						imageContainer = (LinearLayout) itemText.getParent();
					}
					if (itemText.getI_TYPE() != null
							&& itemText.getI_TYPE().equals("IMAGE_PICKER")
							&& imageContainer != null) {

						imageFieldId = itemText.getI_ID();
						isPrimary = itemText.getI_IS_PRIMARY();
						mDraftReportMap.put("draft_report_is_primary",
								isPrimary);
						mDraftReportMap.put("draft_report_imagepicker_id",
								imageFieldId);
						mDraftReportMap.put("draft_report_imagepicker_code",
								imageCode);
						validatedValues.put("draft_report_is_primary",
								isPrimary);
						validatedValues.put("draft_report_imagepicker_id",
								imageFieldId);
						validatedValues.put("draft_report_imagepicker_code",
								imageCode);
						imageContainer = (LinearLayout) itemText.getParent();
						imageCode = itemText.getI_CODE();
						Logger.logError(getClass(), "imageEditorCode:"
								+ imageCode);
						// A required image field passes when its thumbnail row holds at least one
						// view.
						for (int p = 0; p < imageContainer.getChildCount(); p++) {
							if (imageContainer.getChildAt(p) instanceof HorizontalScrollView) {
								LinearLayout l = (LinearLayout) ((HorizontalScrollView) (imageContainer
										.getChildAt(p))).getChildAt(0);
								Logger.logError(getClass(), "Evidence count:"
										+ l.getChildCount());
								if (l.getChildCount() > 0) {
									isValid = true;
								} else {
									validationErrors
											.add(itemText.getI_NAME());
									isValid = false;
								}

							}

						}

					} else if (itemText.getI_VALIDATION_TYPE() != null
							&& itemText.getI_VALIDATION_TYPE()
							.equalsIgnoreCase("VALUE_BETWEEN")) {
						if (itemText.getText() != null
								&& (!itemText.getText().toString()
								.equals(""))) {
							int b = Integer.parseInt(itemText.getI_MIN_VAL());
							int i = Integer.parseInt(itemText.getI_MAX_VAL());
							int a = Integer
									.parseInt(itemText.getText().toString());
							if (a <= i && a >= b) {
								report_Data = new REPORT_DATA();
								question = new QUESTION();
								answer = new ANSWER();

								question.setID(itemText.getI_ID());
								question.setVALUE(itemText.getI_NAME());
								answer.setID("");
								answer.setValue(itemText.getText().toString());
								if (!((String) answer.getValue())
										.equalsIgnoreCase("")) {
									report_Data.setQUESTION(question);
									report_Data.setANSWER(answer);
									reportDataList.add(report_Data);
									validatedValues.put(itemText.getI_CODE(),
											itemText.getText().toString());
								}
								isValid = true;
							} else {
								Logger.logError(
										getClass(),
										"======validation falied==========2");
								validationErrors
										.add(itemText.getI_ERR_MSG());
								isValid = false;
							}
						}
					} else if (itemText.getI_TYPE() != null
							&& itemText.getI_TYPE().equalsIgnoreCase(
							"PRODUCT_ORDER")) {
						if (itemText.getI_IS_REQUIRED() != null
								&& itemText.getI_IS_REQUIRED()
								.equalsIgnoreCase("1")) {
							ProductsDrafts productsDrafts = (ProductsDrafts) ObjectStore
									.load(ProductsDrafts.class.getSimpleName(),
											activity, "_"
													+ AppUtils
													.getUserId(activity));
							// The cart key uses the same "draft_" rule as showProductCartFragment,
							// so the cart filled there is the one checked here.
							if (productsDrafts != null) {
								// Required orders are looked up by category id and item code,
								// with the "draft_" prefix while a draft is open.
								PRODUCT_ORDER order = productsDrafts
										.getListOfProducts().get((draftValues != null ? "draft_" : "")
												+ categoryId
														+ "_"
														+ itemText
														.getI_CODE());
								if (order == null
										|| order.getOrders() == null
										|| order.getOrders().getOrder()
										.size() == 0) {
									validationErrors.add(itemText
											.getI_NAME());
									isValid = false;
								}
							} else {
								validationErrors.add(itemText.getI_NAME());
								isValid = false;
							}

						}
					} else {
						validationErrors.add(itemText.getI_NAME());
						isValid = false;
					}

				} else {
					// Fields that are not required or have a value are added to the answers
					// without errors.
					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();
					if (itemText.getI_TYPE() != null && itemText.getI_TYPE()
													   .equalsIgnoreCase("LOCATION_PICKER")) {

						LOCATION_VALUE lv = new LOCATION_VALUE();
						// A location is sent only when both coordinates are known; otherwise the
						// question is left out here.
						if (locationData != null && locationData.getINCIDENT_LATITUDE() != null
								&& locationData.getINCIDENT_LONGITUDE() != null) {
							lv.setLOCATION_DATA(locationData);

							question.setID(itemText.getI_ID());
							question.setVALUE(itemText.getI_NAME());
							answer.setID("");
							answer.setValue(lv);

							report_Data.setQUESTION(question);
							report_Data.setANSWER(answer);
							reportDataList.add(report_Data);
							validatedValues.put(itemText.getI_CODE(),
									itemText.getText().toString());
						}
					} else if (itemText.getI_TYPE() != null
							&& itemText.getI_TYPE().equals("IMAGE_PICKER")) {
						// Image fields only record their id and code; their answer comes after the
						// uploads.
						imageFieldId = itemText.getI_ID();
						imageCode = itemText.getI_CODE();
						mDraftReportMap.put("draft_report_imagepicker_id",
								imageFieldId);
						mDraftReportMap.put("draft_report_imagepicker_code",
								imageCode);
						validatedValues.put("draft_report_imagepicker_id",
								imageFieldId);
						validatedValues.put("draft_report_imagepicker_code",
								imageCode);

					} else if (itemText.getI_TYPE() != null
							&& itemText.getI_TYPE().equals("CHECKBOX")
							&& itemText.getText() != null
							&& (!itemText.getText().toString()
							.equals(""))) {

						String code = "";
						checkboxId = itemText.getI_ID();
						String[] answerList = itemText.getText()
								.toString().split(",");

						// Same code joining as in collectLayoutData: matched lookup code ids
						// joined with ':'.
						for (int i = 0; i < answerList.length; i++) {

							for (int j = 0; j < itemText
									.getI_LOOKUPS_LIST().size(); j++) {
								if (itemText.getI_LOOKUPS_LIST().get(j)
										.getI_LU_ANSWER() != null
										&& answerList[i]
										.equalsIgnoreCase(itemText
												.getI_LOOKUPS_LIST()
												.get(j)
												.getI_LU_ANSWER())) {
									code += itemText
											.getI_LOOKUPS_LIST()
											.get(j)
											.getI_LU_ANSWER_LOOKUP_CODE_ID()
											+ ":";
								}
							}

						}

						if (code.length() > 0) {
							code = code.substring(0, code.length() - 1);
						}
						QUESTION ques = new QUESTION();
						ANSWER ans = new ANSWER();
						REPORT_DATA rd = new REPORT_DATA();

						Logger.logError(getClass(),
								"view.getI_ID()---------------"
										+ itemText.getI_ID());
						ques.setID(itemText.getI_ID());
						ques.setVALUE(itemText.getI_NAME());
						ans.setID(code);
						ans.setValue(itemText.getText().toString());
						rd.setQUESTION(ques);
						rd.setANSWER(ans);
						reportDataList.add(rd);
						validatedValues.put(itemText.getI_CODE(),
								itemText.getText().toString());

					} else if (itemText.getI_TYPE() != null
							&& (itemText.getI_TYPE()
							.equals("SELECT_LIST") || itemText.getI_TYPE()
							.equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()))) {

						if (itemText.getI_IS_REQUIRED()
								.equalsIgnoreCase("1")
								&& itemText.getText() != null
								&& itemText.getText().toString()
								.equals("")) {

							validationErrors.add(itemText.getI_NAME());
						} else {

							REPORT_DATA rd = new REPORT_DATA();
							QUESTION ques = new QUESTION();
							ANSWER ans = new ANSWER();

							ques.setID(itemText.getI_ID());
							ques.setVALUE(itemText.getI_NAME());
							Logger.logError(
									getClass(),
									"anser id is---->"
											+ findAnswerId(
											itemText.getI_ID(),
											itemText.getText()
													.toString()));
							ans.setID(findAnswerId(itemText.getI_ID(),
									itemText.getText().toString()));
							ans.setValue(itemText.getText().toString());
							// An empty selection adds no answer.
							if (itemText.getText().toString().length() > 0) {
								rd.setQUESTION(ques);
								rd.setANSWER(ans);
								reportDataList.add(rd);
								validatedValues.put(itemText.getI_CODE(),
										itemText.getText().toString());
							}
						}

					} else if (itemText.getI_TYPE() != null
							&& itemText.getI_TYPE()
							.equalsIgnoreCase("PRODUCT_ORDER")) {
						if (itemText.getI_IS_REQUIRED() != null
								&& itemText.getI_IS_REQUIRED()
								.equalsIgnoreCase("1")) {
							ProductsDrafts orderObj = (ProductsDrafts) ObjectStore
									.load(ProductsDrafts.class.getSimpleName(),
											activity, "_"
													+ AppUtils
													.getUserId(activity));
							if (orderObj != null) {
								// The cart key of an open draft carries the "draft_" prefix.
								PRODUCT_ORDER order = orderObj
										.getListOfProducts().get((draftValues != null ? "draft_" : "")
												+ categoryId
														+ "_"
														+ itemText
														.getI_CODE());
								if (order == null
										|| order.getOrders() == null
										|| order.getOrders().getOrder()
										.size() == 0) {
									validationErrors.add(itemText
											.getI_NAME());
								}
							} else {
								validationErrors.add(itemText.getI_NAME());

							}

						} else {
							ProductsDrafts orderObj = (ProductsDrafts) ObjectStore
									.load(ProductsDrafts.class.getSimpleName(),
											activity, "_"
													+ AppUtils
													.getUserId(activity));
							if (orderObj != null) {
								PRODUCT_ORDER order = orderObj
										.getListOfProducts().get(
												categoryId
														+ "_"
														+ itemText
														.getI_CODE());
								if (order != null
										&& order.getOrders() != null
										&& order.getOrders().getOrder()
										.size() != 0) {

								}
							}
						}
					} else {
						question.setID(itemText.getI_ID());
						question.setVALUE(itemText.getI_NAME());
						answer.setID("");
						answer.setValue(itemText.getText().toString());

						if (!(itemText.getText().toString().equals(""))) {

							report_Data.setQUESTION(question);
							report_Data.setANSWER(answer);
							reportDataList.add(report_Data);
							validatedValues.put(itemText.getI_CODE(),
									itemText.getText().toString());

						}
					}
					isValid = true;
				}
			} else if (internalLayout.getChildAt(h) instanceof PageRadioGroup) {

				PageRadioGroup radioGroup = (PageRadioGroup) internalLayout
						.getChildAt(h);
				Logger.logError(
						getClass(),
						"CustomRadion BUtton is========>"
								+ radioGroup.getCheckedRadioButtonId());
				// A required group with no checked button adds its name; a checked button's view
				// id becomes the answer id.
				if (radioGroup.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& radioGroup.getCheckedRadioButtonId() == -1) {
					validationErrors.add(radioGroup.getI_NAME());
					isValid = false;
				} else {
					if (radioGroup.getCheckedRadioButtonId() != -1) {
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();
						question.setID(radioGroup.getI_ID());
						question.setVALUE(radioGroup.getI_NAME());
						RadioButton rb = (RadioButton) radioGroup
								.findViewById(radioGroup
										.getCheckedRadioButtonId());
						answer.setID(""
								+ radioGroup.getCheckedRadioButtonId());
						answer.setValue(rb.getText().toString());
						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						reportDataList.add(report_Data);
						validatedValues.put(radioGroup.getI_CODE(),
								rb.getText().toString());
						isValid = true;
					}
				}

			} else if (internalLayout.getChildAt(h) instanceof ItemSpinner) {
				ItemSpinner spinner = (ItemSpinner) internalLayout
						.getChildAt(h);
				Logger.logError(getClass(),
						"Crash:" + spinner.getSelectedItem());
				// A required spinner fails only with no selection at all.
				if (spinner.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& spinner.getSelectedItem() == null) {
					validationErrors.add(spinner.getI_NAME());
					isValid = false;
				} else {
					if (spinner.getSelectedItem() != null) {
						report_Data = new REPORT_DATA();
						question = new QUESTION();
						answer = new ANSWER();
						question.setID(spinner.getI_ID());
						question.setVALUE(spinner.getI_NAME());
						answer.setID(findAnswerId(spinner.getI_ID(),
								spinner.getSelectedItem().toString()));
						answer.setValue(spinner.getSelectedItem().toString());

						// Entries equal to the NULL_LOV text or the placeholder are left out of
						// reportDataList and validatedValues.
						if (!(spinner.getSelectedItem().toString()
								.equalsIgnoreCase(messages.getNULL_LOV()) || spinner
								.getSelectedItem()
								.toString()
								.equalsIgnoreCase(
										spinner.getI_PLACEHOLDER()))) {
							report_Data.setQUESTION(question);
							report_Data.setANSWER(answer);
							reportDataList.add(report_Data);
							validatedValues.put(spinner.getI_CODE(), spinner
									.getSelectedItem().toString());

						}
						isValid = true;
					}
				}
			} else if (internalLayout.getChildAt(h) instanceof LinearLayout) {
				// Nested rows are validated recursively, and isValid takes the nested result.
				isValid = validateLayout((LinearLayout) internalLayout
						.getChildAt(h));
			} else if (internalLayout.getChildAt(h) instanceof EditTextField) {
				EditTextField textField = (EditTextField) internalLayout
						.getChildAt(h);
				// A required text field with no text adds its name; otherwise a non-empty text is
				// added as the answer.
				if (textField.getI_IS_REQUIRED() != null
						&& textField.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& textField.getText().toString() != null
						&& textField.getText().toString().equalsIgnoreCase("")) {

					validationErrors.add(textField.getI_NAME());
					isValid = false;

				} else {
					report_Data = new REPORT_DATA();
					question = new QUESTION();
					answer = new ANSWER();

					question.setID(textField.getI_ID());
					question.setVALUE(textField.getI_NAME());

					if (textField.getI_KEYBOARD_TYPE() != null
							&& textField.getI_KEYBOARD_TYPE()
							.equalsIgnoreCase("DATETIME")) {

						answer.setID("");
						answer.setValue(textField.getText().toString());
					} else {
						answer.setID("");
						answer.setValue(textField.getText().toString());
					}
					if (!((String) answer.getValue())
							.equalsIgnoreCase("")) {
						report_Data.setQUESTION(question);
						report_Data.setANSWER(answer);
						reportDataList.add(report_Data);
						validatedValues.put(textField.getI_CODE(),
								textField.getText().toString());
					}
					isValid = true;
				}
			}
		}

		return isValid;
	}

	@Override
	public void onButtonClicked(View view) {
		// FormFieldFragment's button callback; all clicks go through one dispatcher.
		onFieldClicked(view);
	}

	/**
	 * Picking an entry rebuilds the items that depend on this spinner. Position 0 is ignored, and
	 * so are the builder's list dialogs, which report their picks here too.
	 */
	@Override
	public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
		if (!(parent instanceof ItemSpinner)) {
			return;
		}
		ItemSpinner spinner = (ItemSpinner) parent;
		if (position != 0) {
			Logger.logError(getClass(), "onSpinnerItemselected----------->"
					+ spinner.getI_NAME());

			// items is static and findPageItems fills and returns that same list.
			items.clear();
			String lookpCodeId = findLookupCodeId(spinner.getI_ID(),
					spinner.getSelectedItem().toString());

			items = findPageItems(spinner.getSelectedItem().toString(),
					lookpCodeId, spinner.getP_ID());
			// The results are copied before clearing, because the returned list and items are the
			// same object and clearing would empty both.
			ArrayList<ITEM> tempItemsList = new ArrayList<ITEM>();
			tempItemsList.addAll(items);
			items.clear();
			items.addAll(AppUtils.filterItems(tempItemsList, activity));
			// Dependent items live as LinearLayout children of the spinner's parent; the old ones
			// are removed and views for the filtered items are added.
			LinearLayout parentView = (LinearLayout) spinner.getParent();
			Logger.logError(getClass(), "itemsList size----------->"
					+ items.size());
			if (items.size() > 0) {
				LinearLayout tempParentView = (LinearLayout) spinner.getParent();
				int count = tempParentView.getChildCount();

				for (int i = 0; i < count; i++) {
					if (tempParentView.getChildAt(i) instanceof LinearLayout) {
						// Stepping i back after a removal re-checks the child that moved into slot
						// i; indexes past the shrinking child count give null, which fails
						// instanceof.
						tempParentView.removeViewAt(i);
						i--;
					}

				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 5, 0, 5);
				for (ITEM item : items) {
					View childView = viewFactory.createItemView(item,
							item.getI_CODE(), false);

					tempParentView.addView(childView, params);
				}
			} else {
				// No dependent items for this pick: earlier dependents are removed and none are
				// added.
				LinearLayout tempParentView = (LinearLayout) spinner.getParent();
				int count = tempParentView.getChildCount();

				for (int i = 0; i < count; i++) {

					if (tempParentView.getChildAt(i) instanceof LinearLayout) {
						tempParentView.removeViewAt(i);
						i--;
					}

				}
			}
		}
	}

	private String findLookupCodeId(String itemCode, String answer) {
		Logger.logError(getClass(), answer + "4143 itemCode: " + itemCode);
		// The argument is compared with item ids. A "Priority" item maps the answer to a PRIORITY
		// code by case-insensitive value; other items match lookup answers with case and return
		// the code id. Returns null when nothing matches.
		REGION region = findRegionByItemId(itemCode);

		if (region != null) {
			for (ITEM item : region.getITEMS()) {
				Logger.logError(getClass(), "REgion Item: " + item.getI_ID());
				if (item.getI_ID().equals(itemCode)) {
					if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
						LookupValues lookupValues = AppUtils.getLookupValues(activity);

						for (int i = 0; i < lookupValues.getLOV_VALUES()
								.getPRIORITY().size(); i++) {

							if (lookupValues.getLOV_VALUES().getPRIORITY()
									.get(i).getVALUE()
									.equalsIgnoreCase(answer)) {
								return lookupValues.getLOV_VALUES()
										.getPRIORITY().get(i).getCODE();
							}
						}

					} else {
						if (item.getI_LOOKUPS() != null) {
							for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {

								if (item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER().equals(answer)) {
									return item.getI_LOOKUPS().get(i)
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

	private String findAnswerId(String id, String answer) {
		Logger.logError(getClass(), "4191 temCode: " + id);
		// Like findLookupCodeId, but null lookups and answers are skipped; it returns the lookup
		// code id that becomes an answer's id.
		REGION region = findRegionByItemId(id);

		if (region != null) {
			for (ITEM item : region.getITEMS()) {
				if (item.getI_ID().equals(id)) {
					Logger.logError(getClass(), "4202 REgion Item: " + item.getI_ID());
					if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
						LookupValues lookupValues = AppUtils.getLookupValues(activity);

						for (int i = 0; i < lookupValues.getLOV_VALUES()
								.getPRIORITY().size(); i++) {

							if (lookupValues.getLOV_VALUES().getPRIORITY()
									.get(i).getVALUE()
									.equalsIgnoreCase(answer)) {
								return lookupValues.getLOV_VALUES()
										.getPRIORITY().get(i).getCODE();
							}
						}

					} else {

						for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
							if (item.getI_LOOKUPS().get(i) != null &&
									item.getI_LOOKUPS().get(i).getI_LU_ANSWER() != null
									&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
									.equals(answer)) {
								return item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID();
							}
						}
					}
				}

			}
		}
		return null;
	}

	private String findAnswerCode(String id, String answer) {
		Logger.logError(getClass(), " 4235 itemCode: " + id);
		// Same search as findAnswerId, but it returns the lookup's answer code, which goes into
		// codeValues.
		REGION region = findRegionByItemId(id);

		if (region != null) {
			for (ITEM item : region.getITEMS()) {
				if (item.getI_ID().equals(id)) {
					Logger.logError(getClass(), "4248 REgion Item: " + item.getI_ID());
					if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
						LookupValues lookupValues = AppUtils.getLookupValues(activity);
						for (int i = 0; i < lookupValues.getLOV_VALUES()
								.getPRIORITY().size(); i++) {

							if (lookupValues.getLOV_VALUES().getPRIORITY()
									.get(i).getVALUE()
									.equalsIgnoreCase(answer)) {
								return lookupValues.getLOV_VALUES()
										.getPRIORITY().get(i).getCODE();
							}
						}

					} else {
						for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
							if (item.getI_LOOKUPS().get(i) != null &&
									item.getI_LOOKUPS().get(i).getI_LU_ANSWER() != null
									&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
									.equals(answer)) {
								return item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_CODE();
							}
						}
					}
				}

			}
		}
		return null;
	}

	static ArrayList<ITEM> findPageItems(String lookupValueAnswer, String lookupCode, String selectedTabCode) {
		Logger.logError(CategoryReportFragment.class, "mPageList:" + pages.size());
		Logger.logError(CategoryReportFragment.class, "mViewPager:" + pager);
		Logger.logError(CategoryReportFragment.class, "lookupcode:" + lookupCode);
		Logger.logError(CategoryReportFragment.class, "lookupcode:" + selectedTabCode);
		// A missing pager or lookup code, or a page not found, returns items unchanged.
		if (pages != null && pager != null && lookupCode != null) {
			PAGE pageObj = null;
			for (int i = 0; i < pages.size(); i++) {
				if (pages.get(i).getP_ID().equalsIgnoreCase(selectedTabCode)) {
					pageObj = pages.get(i);
					break;
				}
			}
			if (pageObj == null) {
				return items;
			}
			Logger.logError(CategoryReportFragment.class,
					"pageObj:" + pageObj.getP_CODE());
			items.clear();

			for (int m = 0; m < pageObj.getREGIONS().size(); m++) {
				for (int n = 0; n < pageObj.getREGIONS().get(m).getITEMS()
						.size(); n++) {
					Logger.logError(CategoryReportFragment.class, "I_PARENT_LOOKUP_CODE_ID:"
							+ pageObj.getREGIONS().get(m).getITEMS().get(n)
							.getI_PARENT_LOOKUP_CODE_ID());
					// An item is a dependent when its parent lookup code id equals the picked
					// lookup code, without case; its P_ID is set to the page id on the shared
					// ITEM.
					if (pageObj.getREGIONS().get(m).getITEMS().get(n)
							.getI_PARENT_LOOKUP_CODE_ID() != null) {
						if (lookupCode.equalsIgnoreCase(pageObj.getREGIONS()
								.get(m).getITEMS().get(n)
								.getI_PARENT_LOOKUP_CODE_ID())) {
							ITEM item = pageObj.getREGIONS().get(m).getITEMS()
									.get(n);
							item.setP_ID(selectedTabCode);
							items.add(item);
						}
					}
				}
			}
			return items;
		}
		return items;
	}

	private static REGION cachedRegionItem;

	static REGION findRegionByItemId(String itemCode) {
		// Searches all pages and regions for the item id without case and caches the region found.
		for (int i = 0; i < pages.size(); i++) {
			for (int j = 0; j < pages.get(i).getREGIONS().size(); j++) {
				for (int k = 0; k < pages.get(i).getREGIONS().get(j).getITEMS()
						.size(); k++) {
					if (itemCode.equalsIgnoreCase(pages.get(i).getREGIONS()
							.get(j).getITEMS().get(k).getI_ID())) {
						cachedRegionItem = pages.get(i).getREGIONS().get(j);
						return cachedRegionItem;
					}
				}

			}
		}

		// On a miss the region of the last hit is returned, or null before any hit; callers then
		// find no matching item in it and return null.
		return cachedRegionItem;

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {

		// While returning from the cart, savedPageIndex is non-zero and page changes are left
		// alone.
		if (savedPageIndex == 0) {
			// A swipe past pageIndex is pulled back, then the page's branch buttons are handled as
			// if tapped, so swiping cannot skip validation. With pageIndex 1, a swipe to 2 returns
			// to 1 and moves on only if page 1 passes.
			if (pos < lastPageIndex) {
				pager.setCurrentItem(pageIndex);
			} else if (pos > pageIndex) {

				pager.setCurrentItem(pageIndex);
				final View countryLayoutView = pageViews.get(pageIndex);
				LinearLayout tablayout = null;
				if (countryLayoutView != null) {
					tablayout = (LinearLayout) countryLayoutView;
					RelativeLayout relativeLayout = (RelativeLayout) tablayout
							.getChildAt(0);
					// Child 0 of the page root is the RelativeLayout of the page's buttons; this
					// local lastButton hides the field of the same name.
					for (int j = 0; relativeLayout != null
							&& j < relativeLayout.getChildCount(); j++) {
						if (relativeLayout.getChildAt(j) instanceof Button) {
							ParamButton lastButton = (ParamButton) relativeLayout
									.getChildAt(j);
							if (lastButton != null
									&& lastButton.getB_BRANCH() != null) {
								if (!lastButton.getB_ALIGN().equalsIgnoreCase(
										"LEFT")) {
									validatePage(lastButton);
								}
								if (validationErrors.size() == 0) {
									pageIndex++;
									for (int k = 0; k < pages.size(); k++) {
										if (pages
												.get(k)
												.getP_ID()
												.equalsIgnoreCase(
														lastButton.getB_BRANCH())) {
											pageIndex = k;
											pager.setCurrentItem(k);
										}
									}
								} else {
									if(validationErrors.contains("REGEX")) {
										showRegexError(invalidField.getI_ERR_MSG(), invalidField);
									} else {
										showValidationErrors();
									}
								}
							}
						}
					}
				}

			}
		}
	}

	public void setCategory(CATEGORY category) {
		// Must be called before onCreateView, because the pager adapter builds the pages from this
		// category; a null category throws here.
		this.category = category;
		Logger.logError(getClass(), "mCategory:" + this.category.getC_NAME());
		Logger.logError(getClass(),
				"mCategory:" + this.category.getPAGES().size());
	}

	public void setDraftValues(HashMap<String, String> mDraftValues) {
		// Kept by reference; onCreateView may merge the current values into this map.
		this.draftValues = mDraftValues;
	}

	/**
	 * A failed upload ends the uploads without a submit, on the upload's thread. The counters are
	 * reset, the captured paths keep their evidence (with the separator the submit trimmed) for
	 * the next submit, the progress dialog closes and the submit button is enabled again.
	 */
	@Override
	public void onResult(JSONObject result) {
		Logger.logError(getClass(), "---Error Received--" + result);
		fileCount = 0;
		uploadedPaths.setLength(0);
		fileUploader.resetCounter();
		// The '#' is added back only when missing, so repeated failures add no empty entries.
		if (capturedPaths.length() > 0 && !capturedPaths.toString().endsWith("#")) {
			capturedPaths.append("#");
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// View changes must run on the main thread, and this callback may arrive on the upload's
		// thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				lastButton.setEnabled(true);
			}
		});
	}

	@Override
	public void onResultIndexed(JSONObject result, int index) {
		Logger.logError(getClass(), "== Files Uploaded Response ==" + result
				+ " and position " + index);

		// A P_MESSAGE in any upload reply shows that message and starts no report submit.
		if (result.has("P_MESSAGE")) {
			try {
				showNonCancelableAlert(result.getString("P_MESSAGE"), messages.getCOMMON_ALERT());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Only the reply whose index equals fileCount triggers the submit; with two files,
			// index 1 does nothing and index 2 sends the report.
			if (index == fileCount) {
				Logger.logError(getClass(), "== Files Upload done===");
				fileCount = 0;
				if (capturedPaths != null) {
					capturedPaths.delete(0, capturedPaths.length());
				}

				if (evidencePaths != null) {
					evidencePaths.delete(0, evidencePaths.length());
				}

				fileUploader.resetCounter();
				QUESTION question = new QUESTION();
				ANSWER answer = new ANSWER();
				REPORT_DATA report_Data = new REPORT_DATA();

				question.setID(imageFieldId);
				question.setVALUE(questionValue);
				// "a.png:b.png:" becomes "a.png:b.png" before it is sent as the image answer.
				if (uploadedPaths.toString().endsWith(":")) {
					uploadedPaths.delete(uploadedPaths.length() - 1,
							uploadedPaths.length());
				}
				answer.setValue(uploadedPaths.toString());
				answer.setID("");

				report_Data.setQUESTION(question);
				report_Data.setANSWER(answer);
				// tempReportData is reportDataList after the submit started, so this answer is
				// part of the report SubmitReportTask posts.
				tempReportData.add(report_Data);

				new SubmitReportTask().execute();
			}
		}
	}

	public void setUserDetails(HashMap<String, String> userDetailsMap) {
		this.userDetailsMap = userDetailsMap;
	}

	class EvidencePagerAdapter extends PagerAdapter {

		Context context;

		public EvidencePagerAdapter(Context context,
									Map<String, String> mDraftReportMap) {
			// Rebuilds the static page list and one view per page, prefilled from the given map
			// and styled with the tab colors.
			this.context = context;
			pages.clear();

			pageViews.clear();
			if (category != null) {
				for (int i = 0; i < category.getPAGES().size(); i++) {
					pages.add(category.getPAGES().get(i));

					View view = viewFactory.createPageView(category.getPAGES().get(i),
							category.getPAGES().get(i).getP_NAME(), mDraftReportMap, tabBackgroundColor, tabTextColor, null);

					pageViews.add(view);
				}
			}
		}

		@Override
		public int getCount() {
			// The count is fixed by the views built in the constructor.
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Stored views are attached and detached but kept, so entries survive paging and
			// collectFormData can read pages that are off screen.
			View view = pageViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public int getItemPosition(Object object) {
			// A view not in the list gives -1, which PagerAdapter reads as POSITION_UNCHANGED.
			return pageViews.indexOf(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			super.restoreState(arg0, arg1);
		}

	}

	private String tabBackgroundColor, tabTextColor;

	public void setTabColors(String backgroundColor, String textColor) {
		// Used for the page views, the map picker extras and the bin-day header, so it must be set
		// before onCreateView.
		this.tabBackgroundColor = backgroundColor;
		this.tabTextColor = textColor;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	private long startTime;

	@Override
	public void onResume() {
		super.onResume();
		Logger.logError(getClass(), "=====Number of Pages in ViewPager===="
				+ pager.getChildCount());
		// Back from the cart: return to the saved page, then clear the index so onPageSelected
		// checks swipes again.
		if (savedPageIndex != 0) {

			pager.setCurrentItem(savedPageIndex, true);
			savedPageIndex = 0;
		}
		Logger.logError(AppUtils.class, "Back Stack size=="
				+ activity.getSupportFragmentManager().getBackStackEntryCount());
		// Start of the active time that onStop and the submit button log.
		startTime = System.currentTimeMillis();

	}

	@Override
	public void onStop() {
		super.onStop();
		ContentValues cv = new ContentValues();
		cv.put("active_time",
				System.currentTimeMillis() - startTime);
		cv.put("end_ts", System.currentTimeMillis());
		cv.put("start_ts", startTime);
		cv.put("type", "CATEGORY");
		// Logs the time spent on this category; category must be non-null here.
		if (category.getC_ID() != null) {
			cv.put("type_pk", category.getC_ID());
		}

		AppUtils.logUsage(activity, cv);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logError(getClass(), "**********onPause()***********");
	}

}
