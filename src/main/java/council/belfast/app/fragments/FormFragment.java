/*
 * Builds a multi-page data-entry form at runtime from a cached form definition and shows it in a
 * ViewPager. The user's entries become question/answer records that are either sent to a web
 * service or stored as a local task row. PageAdapter picks the category whose code matches
 * formName, asks FormFieldFragment to build one view per page, and keeps those views in pageViews.
 * Field taps and buttons come back through onButtonClicked: picker fields open lookup dialogs, and
 * action buttons run validateForm over the page, then hand reportAnswers to one of four AsyncTasks
 * or to addTaskToDatabase. setFormName must be called before onCreate and setTab before
 * onCreateView, and validationErrors, reportAnswers, answerMap and invalidField are state that
 * validateLayout fills and the click handlers read.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.MCSApplication;
import council.belfast.app.PageRadioGroup;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.forms.ControlType;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.database.TaskTable;
import council.belfast.app.mobileWorker.DataImporter;
import council.belfast.app.mobileWorker.FilterResultListActivity;
import council.belfast.app.mobileWorker.TaskCreateActivity;
import council.belfast.app.mobileWorker.pojos.Report;
import council.belfast.app.mobileWorker.pojos.Response;
import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.mobileWorker.pojos.USERS;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Generic form screen. The pages of the selected form category are built
 * at runtime and shown in a ViewPager; each page holds its fields in
 * vertical layouts inside a ScrollView.
 */
public class FormFragment extends Fragment implements ViewPager.OnPageChangeListener,
        FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener {

    /**
     * Static list of the category names of the currently selected form. showCategoryDialog clears
     * and refills it each time it opens and backs the dialog's list adapter with it, so list
     * positions match the order of selectedForm's categories.
     */
    public static ArrayList<String> categoryNames = new ArrayList<String>();
    /**
     * Static list that filterItemsByParent appends matching items to and returns; callers get this
     * same list object back rather than a new one.
     */
    private static ArrayList<ITEM> items = new ArrayList<ITEM>();
    /**
     * Static so that the static filterItemsByParent can read the current page index; onCreateView
     * replaces it with a new pager every time the view is created.
     */
    private static ViewPager viewPager;
    /**
     * Page definitions in the same order as pageViews, so index i in one list matches index i in
     * the other. Branch buttons find their target index here, and filterItemsByParent reads the
     * current page's regions from it.
     */
    private static ArrayList<PAGE> pageList;
    String pendingValue = "";
    /**
     * Scratch string that validateLayout rebuilds for each checkbox or select field; it holds the
     * codes of the chosen values joined with ":".
     */
    String selectedCodes = "";
    ArrayList<String> unusedNames = new ArrayList<String>();
    /**
     * Team list parsed by TeamFetchTask. UserAdapter reads its USERS list on every call, so the
     * owner and contributor pickers need this to be set before they open.
     */
    Response response;
    private String formName;
    private FormFragment self;
    /**
     * One root view per page, built once in the PageAdapter constructor. The adapter adds and
     * removes these same instances rather than creating new ones.
     */
    private ArrayList<View> pageViews;
    private int currentPage;
    /**
     * Created with this fragment as a second argument and used by SyncTask and CheckInTask;
     * TeamFetchTask and AddTaskTask each build their own client with the activity only.
     */
    private council.belfast.app.utils.WebServiceClient serverClient;
    private ClientParamsLoader pageFactory;
    /**
     * Shared by all four tasks: each task's onPreExecute replaces it with a newly shown dialog,
     * and each response handler dismisses whichever dialog it refers to at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Wrapper sent to the server; each submit sets its REPORT_DATA list to reportAnswers before
     * the tasks serialize it into P_DATA or P_TASK_DATA.
     */
    private ROOT_REPORT_DATA reportData;
    private JSONObject syncResponse;
    /**
     * Localized text used for dialog titles, button labels, the validation body and the two server
     * error messages that SyncTask compares against.
     */
    private TEXT_MESSAGES messages;
    private ROOT_COMPONENT rootComponent;
    /**
     * Lookup lists (priority, status, area, parish, task type, radius unit) that map display
     * values to codes during validation.
     */
    private LookupValues lookupValues;
    /**
     * Cleared at the start of each validateForm. It either holds the marker "REGEX" (a single
     * field failed a format, range or email check and invalidField names it) or holds field names
     * and error messages for missing required values; an empty list means the page passed.
     */
    private ArrayList<String> validationErrors = new ArrayList<String>();
    /**
     * Last field that failed a format, range or email check; the click handlers show its I_ERR_MSG
     * through showFieldError.
     */
    private CustomEditText invalidField;
    /**
     * Answers collected across all validated pages. Each page's previous contribution is removed
     * before it is validated again, with pageAnswers recording which entries belong to which page.
     */
    private ArrayList<REPORT_DATA> reportAnswers = new ArrayList<REPORT_DATA>();
    /**
     * The answers each page's last validation added to reportAnswers, keyed by the page layout.
     */
    private HashMap<View, ArrayList<REPORT_DATA>> pageAnswers = new HashMap<View, ArrayList<REPORT_DATA>>();
    /**
     * Client configuration; its mobile-worker forms name forms the suffix of the key the root
     * component is loaded under.
     */
    private CLIENT client;
    /**
     * Form definition whose F_NAME matches the text of the FORM field; set by showCategoryDialog
     * and by category validation, and read for its categories.
     */
    FORMS selectedForm = null;
    private String[] formNames = null;
    private Tab tab;
    /**
     * Category field most recently tapped, kept after the category dialog opens.
     */
    private CustomEditText categoryField;
    private String[] categoryCodes = null;
    /**
     * Field name to value or code, filled by validateLayout. addTaskToDatabase reads it with the
     * keys "Subject", "Type", "TYPE_NAME", "Owner", "Contributor", "Start" and "End", so those
     * must match the fields' I_NAME values.
     */
    private HashMap<String, String> answerMap = new HashMap<String, String>();
    /**
     * Lookup dialog most recently created by one of the show…Dialog methods.
     */
    private Dialog dialog;
    /**
     * Text of the date field whose code is "Alarm", captured during validation; CheckInTask turns
     * it into P_TIME and into the stored check-in offset.
     */
    private String checkInTime = "";
    int selectedIndex = -1;
    android.support.v4.app.FragmentActivity activity;
    /**
     * Task-creation type from TaskCreateActivity, default 0. It decides whether iAddTask stores
     * the task locally or sends it, and which type columns addTaskToDatabase writes.
     */
    private int mode = 0;

    /**
     * The tab supplies the page background and text colors read in the PageAdapter constructor and
     * the LOCAL_VIEW checked by CheckInTask, so it has to be set before onCreateView.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a support FragmentActivity; any other host throws
        // ClassCastException here.
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // The dialogs and web clients below are bound to the activity saved in onAttach, which
        // runs before onCreate.
        pageFactory = new ClientParamsLoader(activity);
        progressDialog = new ProgressDialog(activity);
        serverClient = new council.belfast.app.utils.WebServiceClient(activity, this);
        reportData = new ROOT_REPORT_DATA();
        // Text messages, lookup values and client configuration are read once here and reused for
        // the fragment's lifetime.
        messages = council.belfast.app.utils.AppUtils.getTextMessages(activity);
        lookupValues = council.belfast.app.utils.AppUtils.getLookupValues(activity);
        client = council.belfast.app.utils.AppUtils.getClient(activity);

        String form = client.getForms().getMOBILE_WORKER_FORMS();
        // Loads the cached root component stored under the class's simple name with "_" plus the
        // forms name as suffix; PageAdapter later reads its categories to build the pages.
        rootComponent = (ROOT_COMPONENT) council.belfast.app.utils.ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + form);

        // formName must already be set through setFormName, because this call throws on null. For
        // the task-create form the team list for the owner and contributor pickers is fetched now;
        // offline, the user is offered the wireless settings instead.
        if (formName.equalsIgnoreCase("MW_TASK_CREATE")) {
            if (council.belfast.app.utils.AppUtils.isNetworkAvailable(activity))
                new TeamFetchTask()
                        .execute();
            else
                showConfirmDialog(
                        messages.getCOMMON_ALERT(),
                        messages.getCOMMON_CHECK_YOUR_INTERNET(),
                        new OpenWirelessSettingsDaListener(this),
                        new IgnoreDialogListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // A new pager is created for every view creation, replacing the static reference that
        // filterItemsByParent reads.
        viewPager = new ViewPager(activity);
        pageViews = new ArrayList<View>();
        // When the host has a navigation drawer, it is locked closed while the form is shown.
        if (activity.findViewById(R.id.drawer_layout) != null) {
            DrawerLayout mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Constructing the adapter builds every page view at once and fills pageList and
        // pageViews.
        PageAdapter pageAdapter = new PageAdapter(activity, formName);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        return viewPager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Page changes need no handling here; currentPage is not updated from these callbacks.
     */
    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onButtonClicked(View view) {
        Logger.logError(
                getClass(),
                "==onButtonClicked===");

        // Dispatch on control type and item code, both compared case-insensitively: CHECKBOX
        // fields with codes CATEGORY, PRIORITY, CLEAN_AREA or AREA, STATUS, TASK_TYPE, CONTRIBUTOR
        // or PARISH open multi-choice pickers, while SELECT_LIST fields with codes TYPE or OWNER
        // open single-choice pickers. Only the first matching branch runs, and a field matching
        // none is ignored.
        if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("CATEGORY")) {
            categoryField = (CustomEditText) view;
            Logger.logError(
                    getClass(),
                    "ValidateITEms===checkbox text===="
                            + categoryField.getText().toString());
            showCategoryDialog(categoryField);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("PRIORITY")) {
            showPriorityDialog((CustomEditText) view);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && (((CustomEditText) view).getI_CODE().equalsIgnoreCase("CLEAN_AREA") || ((CustomEditText) view).getI_CODE().equalsIgnoreCase("AREA"))) {
            showCleanAreaDialog((CustomEditText) view);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("STATUS")) {
            showStatusDialog((CustomEditText) view);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("TASK_TYPE")) {
            showTaskTypeDialog((CustomEditText) view, false);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("TYPE")) {
            showTaskTypeDialog((CustomEditText) view, true);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("OWNER")) {
            showUserPicker((CustomEditText) view, true);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("CONTRIBUTOR")) {
            showUserPicker((CustomEditText) view, false);
        } else if ((view instanceof CustomEditText) && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) view).getI_CODE().equalsIgnoreCase("PARISH")) {
            showParishDialog((CustomEditText) view);
        }
        // Buttons are handled after the field checks: a button with an action code submits or
        // leaves the form, and one with only a branch id moves to another page.
        if (view instanceof ParamButton) {
            ParamButton button = (ParamButton) view;
            if (button.getB_ACTION_CODE() != null) {
                Logger.logError(getClass(), "Button Action:" + button.getB_ACTION_CODE());
                if (button.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
                    // Leaves the form by popping the back stack and finishing the host activity.
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    activity.finish();
                } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iGetWork")) {
                    // Each submitting action follows the same order: hide the keyboard, validate
                    // the page, stop if validationErrors is not empty, check the network, then
                    // send.
                    AppUtils.hideKeyboard(activity, button);
                    // Only buttons whose third ancestor is not a ScrollView submit, so buttons
                    // nested inside the scrolling field area do nothing here.
                    if (!(button.getParent().getParent().getParent() instanceof ScrollView)) {
                        // validateForm returns true on every path; the outcome is read from
                        // validationErrors instead.
                        if (validateForm(button)) {
                            if (validationErrors.size() == 0) {
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    // The collected answers become the payload that the tasks
                                    // serialize.
                                    reportData.setREPORT_DATA(reportAnswers);
                                    Logger.logError(getClass(), "size of the report data after removing duplicates---->" + reportAnswers.size());
                                    // The TypeToken gives Gson the concrete type to serialize the
                                    // report data with.
                                    Type splashHandStatTypeToken = new TypeToken<ROOT_REPORT_DATA>() {
                                    }.getType();
                                    String syncHandStatString = new Gson().toJson(reportData, splashHandStatTypeToken);
                                    if (syncHandStatString.contains("Location_Value")) {
                                        // replaceAll renames every occurrence of "Location_Value"
                                        // in this serialized string to "VALUE".
                                        syncHandStatString = syncHandStatString.replaceAll("Location_Value", "VALUE");
                                    }
                                    Logger.logError(getClass(), "json string:" + syncHandStatString);
                                    // The action code is passed to SyncTask as its parameter; the
                                    // request itself is built from reportData.
                                    SyncTask syncTask = new SyncTask();
                                    if (!AppUtils.isNetworkAvailable(activity)) {
                                        showConfirmDialog(
                                                messages.getCOMMON_MESSAGE(),
                                                messages.getCOMMON_CHECK_YOUR_INTERNET(),
                                                new WirelessSettingsListener(this),
                                                new DismissGetWorkDialogListener(this));
                                    }
                                    syncTask
                                            .execute(button.getB_ACTION_CODE());
                                } else {
                                    // Offline: the user may open the wireless settings or cancel,
                                    // with listeners specific to this action.
                                    showConfirmDialog(
                                            messages.getCOMMON_ALERT(),
                                            messages.getCOMMON_CHECK_YOUR_INTERNET(),
                                            new GetWorkWirelessSettingsListener(this),
                                            new NoOpClickListener(this));
                                }
                            } else {
                                // The "REGEX" marker means one field failed a format, range or
                                // email check, so only that field's own message is shown;
                                // otherwise all missing fields are listed by showValidationErrors.
                                Logger.logError(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
                                if (validationErrors.contains("REGEX"))
                                    showFieldError(invalidField.getI_ERR_MSG(), invalidField);
                                else
                                    showValidationErrors();
                            }
                        }
                    }
                } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iFilterData")) {
                    // iFilterData runs the same validation and network check but sends nothing
                    // from here.
                    AppUtils.hideKeyboard(activity, button);
                    if (!(button.getParent().getParent().getParent() instanceof ScrollView)) {
                        if (validateForm(button)) {
                            if (validationErrors.size() == 0) {
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    reportData.setREPORT_DATA(reportAnswers);
                                    Logger.logError(getClass(), "size of the report data after removing duplicates---->" + reportAnswers.size());
                                    Type splashHandStatTypeToken = new TypeToken<ROOT_REPORT_DATA>() {
                                    }.getType();
                                    String syncHandStatString = new Gson().toJson(reportData, splashHandStatTypeToken);
                                    if (syncHandStatString.contains("Location_Value")) {
                                        syncHandStatString = syncHandStatString.replaceAll("Location_Value", "VALUE");
                                    }
                                    Logger.logError(getClass(), "json string:" + syncHandStatString);
                                    // The tab, the report data and the action code are handed to
                                    // FilterResultListActivity as extras.
                                    Intent it = new Intent(activity, FilterResultListActivity.class);
                                    it.putExtra("TAB", tab);
                                    it.putExtra("FILTER_DATA", reportData);
                                    it.putExtra("B_ACTION", button.getB_ACTION_CODE());
                                    startActivity(it);
                                } else {
                                    showConfirmDialog(
                                            messages.getCOMMON_ALERT(),
                                            messages.getCOMMON_CHECK_YOUR_INTERNET(),
                                            new WirelessSettingsRetryListener(this),
                                            new IgnoreDaDialogListener(this));
                                }
                            } else {
                                Logger.logError(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
                                if (validationErrors.contains("REGEX"))
                                    showFieldError(invalidField.getI_ERR_MSG(), invalidField);
                                else
                                    showValidationErrors();
                            }
                        }
                    }
                } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iRegisterTimeLog")) {
                    // iRegisterTimeLog runs the same validation and network check, then registers
                    // the time log.
                    AppUtils.hideKeyboard(activity, button);
                    if (!(button.getParent().getParent().getParent() instanceof ScrollView)) {
                        if (validateForm(button)) {
                            if (validationErrors.size() == 0) {
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    reportData.setREPORT_DATA(reportAnswers);
                                    Logger.logError(getClass(),
                                            "size of the report data after removing duplicates---->" + reportAnswers.size());
                                    Type splashHandStatTypeToken = new TypeToken<ROOT_REPORT_DATA>() {
                                    }.getType();
                                    String syncHandStatString = new Gson().toJson(reportData, splashHandStatTypeToken);
                                    if (syncHandStatString.contains("Location_Value")) {
                                        syncHandStatString = syncHandStatString.replaceAll("Location_Value", "VALUE");
                                    }
                                    Logger.logError(getClass(), "json string:" + syncHandStatString);
                                    // CheckInTask uses checkInTime, which validation captured from
                                    // the "Alarm" field.
                                    new CheckInTask()
                                            .execute();
                                } else {
                                    showConfirmDialog(
                                            messages.getCOMMON_ALERT(),
                                            messages.getCOMMON_CHECK_YOUR_INTERNET(),
                                            new TimeLogWirelessSettingsListener(this),
                                            new IgnoreTimeLogDialogListener(this));
                                }
                            } else {
                                Logger.logError(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
                                if (validationErrors.contains("REGEX"))
                                    showFieldError(invalidField.getI_ERR_MSG(), invalidField);
                                else
                                    showValidationErrors();
                            }
                        }
                    }
                } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iAddTask")) {
                    // iAddTask runs the same validation before deciding where the task goes.
                    AppUtils.hideKeyboard(activity, button);
                    if (!(button.getParent().getParent().getParent() instanceof ScrollView)) {
                        if (validateForm(button)) {
                            if (validationErrors.size() == 0) {
                                // The four task modes store the task locally through
                                // addTaskToDatabase without any network check; every other mode
                                // sends it through AddTaskTask when online.
                                if (mode == TaskCreateActivity.TYPE_TASK || mode == TaskCreateActivity.TYPE_TASK_FORM || mode == TaskCreateActivity.TYPE_SERVICE || mode == TaskCreateActivity.TYPE_TASK_EDIT) {
                                    addTaskToDatabase();
                                } else {
                                    if (AppUtils.isNetworkAvailable(activity)) {
                                        reportData.setREPORT_DATA(reportAnswers);
                                        Logger.logError(getClass(),
                                                "size of the report data after removing duplicates---->" + reportAnswers.size());
                                        Type splashHandStatTypeToken = new TypeToken<ROOT_REPORT_DATA>() {
                                        }.getType();
                                        String syncHandStatString = new Gson().toJson(reportData, splashHandStatTypeToken);
                                        if (syncHandStatString.contains("Location_Value")) {
                                            syncHandStatString = syncHandStatString.replaceAll("Location_Value", "VALUE");
                                        }
                                        Logger.logError(getClass(), "json string:" + syncHandStatString);
                                        new AddTaskTask()
                                                .execute();
                                    } else {
                                        showConfirmDialog(
                                                messages.getCOMMON_ALERT(),
                                                messages.getCOMMON_CHECK_YOUR_INTERNET(),
                                                new AddTaskWirelessSettingsListener(this),
                                                new IgnoreAddTaskDialogListener(this));
                                    }
                                }
                            } else {
                                Logger.logError(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
                                if (validationErrors.contains("REGEX"))
                                    showFieldError(invalidField.getI_ERR_MSG(), invalidField);
                                else
                                    showValidationErrors();
                            }
                        }
                    }
                }
            } else if (button.getB_BRANCH() != null) {
                // Branch buttons aligned LEFT move to their target without validating the page;
                // any other alignment validates first.
                if (!button.getB_ALIGN().equalsIgnoreCase("LEFT")) {
                    validateForm(button);
                }
                if (validationErrors.size() == 0) {
                    currentPage = currentPage + 1;
                    if (button.getB_BRANCH() != null) {
                        // The target page is found by matching each page's P_ID to the button's
                        // branch id; the loop does not stop at a match, so with duplicate ids the
                        // last matching page is shown.
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
                                viewPager.setCurrentItem(i);
                            }
                        }
                    }
                } else {
                    Logger.logError(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
                    if (validationErrors.contains("REGEX"))
                        showFieldError(invalidField.getI_ERR_MSG(), invalidField);
                    else
                        showValidationErrors();

                }
            }
        }
    }

    /**
     * Inserts one row into the task table from answerMap. The type columns depend on mode:
     * TYPE_TASK_FORM and TYPE_TASK_EDIT write the service-request type with the TYPE_PK argument,
     * TYPE_SERVICE writes the asset type, and any other mode writes the user type with the user id
     * and takes TYPE_PK as the parent task id.
     */
    private void addTaskToDatabase() {

        DbManager mgr = DbManager.getInstance(activity);
        SQLiteDatabase db = mgr.getWritableDatabase();
        ContentValues cv = new ContentValues();


        // The creation time is the current moment formatted with its time zone.
        String createdOn = AppUtils.formatDateWithZone(Calendar.getInstance().getTime());
        try {

            if (mode == TaskCreateActivity.TYPE_TASK_FORM) {

                // Any exception while the values are put, such as missing arguments, is printed
                // and the insert below still runs with whatever values were already added.
                Logger.logError(getClass(), getArguments().getInt("TYPE_PK", 0) + "");
                cv.put("type", DbQueries.serviceRequestType);
                cv.put("type_pk", getArguments().getInt("TYPE_PK", 0));
                cv.put("parent_task_id", "");

            } else if (mode == TaskCreateActivity.TYPE_SERVICE) {
                cv.put("type", DbQueries.assetType);
                cv.put("type_pk", getArguments().getInt("TYPE_PK", 0));
                cv.put("parent_task_id", "");
            } else if (mode == TaskCreateActivity.TYPE_TASK_EDIT) {

                cv.put("type", DbQueries.serviceRequestType);
                cv.put("type_pk", getArguments().getInt("TYPE_PK", 0));
                cv.put("parent_task_id", "");


            } else {
                cv.put("type", DbQueries.userType);
                cv.put("type_pk", PrefStore.getUserId(activity));
                cv.put("parent_task_id", getArguments().getInt("TYPE_PK", 0));
            }
            Logger.logError(getClass(), "Owners:" + answerMap.get("Owner"));
            Logger.logError(getClass(), "Contributors:" + answerMap.get("Contributor"));
            Logger.logError(getClass(), "TYPE NAME:" + answerMap.get("TYPE_NAME"));
            cv.put("created_on", createdOn);
            // A locally created row starts with task id 0, is not final, has sync status "1" and
            // zero percent complete.
            cv.put("task_id", 0);
            cv.put("is_final", false);
            cv.put("subject", answerMap.get("Subject"));
            cv.put("task_type", answerMap.get("Type"));
            cv.put("task_type_name", answerMap.get("TYPE_NAME"));
            cv.put("sync_status", "1");
            cv.put("created_by", PrefStore.getUserEmail(activity));
            cv.put("owner", answerMap.get("Owner"));
            cv.put("contributor", answerMap.get("Contributor"));
            // Planned and scheduled start both come from the "Start" answer, and planned and
            // scheduled end both from "End"; actual start and end start empty.
            cv.put("planned_start", answerMap.get("Start"));
            cv.put("planned_end", answerMap.get("End"));
            cv.put("actual_start", "");
            cv.put("actual_end", "");
            cv.put("scheduled_start", answerMap.get("Start"));
            cv.put("scheduled_end", answerMap.get("End"));
            cv.put("user_confirmation", "1");
            cv.put("per_complete", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // insertRecord returns the new row id; a positive id sets the default-preferences flag
        // pref_is_sync_required.
        long id = mgr.insertRecord(db, TaskTable.tableName, cv);
        if (id > 0) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor et = settings.edit();
            et.putBoolean("pref_is_sync_required", true);
            et.commit();
        }
        Logger.logError(getClass(), "Insert Note Result is====>" + id);
        db.close();
        showMessage("Task added successfully.");
    }

    /**
     * Lists the team members from the fetched response in a dialog, radio-style for the owner and
     * multi-select for contributors. Rows whose USER_ID is contained in the field's I_SET_TAG
     * start checked, and the OK listener receives the dialog, the list and the field.
     */
    private void showUserPicker(CustomEditText pickerField, boolean single) {

        Dialog dialog = new Dialog(activity);
        dialog.setTitle(messages.getPLEASE_SELECT() + " " + pickerField.getI_NAME());

        LayoutInflater inflater = (activity).getLayoutInflater();
        final View dialogview = inflater.inflate(R.layout.alert_list, null);

        ListView lvw = (ListView) dialogview.findViewById(R.id.choice_list);
        // The choice mode sets how many rows the list keeps checked; UserAdapter draws the
        // matching check mark.
        if (single) {
            lvw.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else {
            lvw.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        }

        Button ok = (Button) dialogview.findViewById(R.id.button1);
        ok.setText(messages.getOK_BUTTON());
        ok.setOnClickListener(new EmailContactsClickListener(this, dialog, lvw, pickerField));

        // The adapter reads response on every call, so response must already be set by
        // TeamFetchTask; checking the saved rows uses the adapter's items in position order.
        lvw.setAdapter(new UserAdapter(activity, single));
        if (pickerField.getI_SET_TAG() != null) {
            for (int i = 0; i < lvw.getCount(); i++) {
                if (pickerField.getI_SET_TAG().contains(((USERS) (lvw.getAdapter().getItem(i))).getUSER_ID())) {
                    lvw.setItemChecked(i, true);
                }
            }
        }
        lvw.setOnItemClickListener(new IgnoreItemClickListener(this));
        dialog.setContentView(dialogview);
        dialog.show();
    }

    /**
     * Adapter over the fetched team's USERS. Each row shows the user's name as a checked text
     * view, the email, and an optional photo.
     */
    public class UserAdapter extends BaseAdapter {


        private LayoutInflater inflater = null;
        private boolean singleChoice;

        /**
         * Initialize the adapter
         *
         * @param context the calling context
         */
        public UserAdapter(Context context, boolean singleChoice) {
            inflater = LayoutInflater.from(context);
            this.singleChoice = singleChoice;
        }

        @Override
        public int getCount() {
            // The count comes straight from response; a null response or user list throws here.
            return response.getUSERS().size();
        }

        @Override
        public Object getItem(int position) {
            return response.getUSERS().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, matching the indices the list uses for checked rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
            // rows skip the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_entry_owners, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (CheckedTextView) (convertView
                        .findViewById(R.id.user_name));
                viewHolder.emailView = (TextView) convertView
                        .findViewById(R.id.user_email);
                viewHolder.iconView = (ImageView) (convertView
                        .findViewById(R.id.user_icon));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(response.getUSERS().get(position).getNAME());
            viewHolder.emailView.setText(response.getUSERS().get(position).getEMAIL());

            // The check mark is resolved from the theme: the single-choice indicator for owner
            // lists and the multiple-choice indicator for contributor lists.
            if (singleChoice) {
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
                int res = typedValue.resourceId;
                viewHolder.nameView.setCheckMarkDrawable(res);
            } else {
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
                int res = typedValue.resourceId;
                viewHolder.nameView.setCheckMarkDrawable(res);
            }
            // The photo is requested only when online and when PHOTO is a valid URL; otherwise the
            // icon view is cleared.
            if (AppUtils.isNetworkAvailable(activity) && (URLUtil.isValidUrl(response.getUSERS().get(position).getPHOTO()))) {
                // Loads into the icon with a loading placeholder, the launcher icon on error, and
                // RoundedTransform with radius pageHeaderHeight / 2 and margin 4; a header height
                // of 96 gives a radius of 48.
                com.squareup.picasso.Picasso.with(activity).load(response.getUSERS().get(position).getPHOTO()).placeholder(getResources().getDrawable(R.drawable.loading)).transform(new RoundedTransform(MCSApplication.pageHeaderHeight / 2, 4)).error(getResources().getDrawable(R.drawable.ic_launcher)).into(viewHolder.iconView);

            } else {
                // Cancelling stops a request for the row's previous user from filling this
                // recycled view later.
                com.squareup.picasso.Picasso.with(activity).cancelRequest(viewHolder.iconView);
                viewHolder.iconView.setImageDrawable(null);
            }
            return convertView;
        }

    }

    /**
     * Picasso transformation that draws the source through a clamped BitmapShader into a rounded
     * rectangle inset by margin, on a new ARGB_8888 bitmap of the same size; pixels outside the
     * rectangle stay transparent.
     */
    public class RoundedTransform implements com.squareup.picasso.Transformation {
        private final int radius;
        private final int margin;

        public RoundedTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader paints source pixels at their own coordinates, so the rectangle shows the
            // image cut to its shape.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The left and top edges sit margin pixels in; for a 100-pixel-wide source and margin
            // 4 the rectangle runs from 4 to 96 horizontally.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);

            // Picasso requires a transformation that returns a new bitmap to recycle the source.
            if (source != output) {
                source.recycle();
            }

            return output;

        }

        @Override
        public String key() {
            // Picasso combines this key with the request to cache the result; it is the same for
            // every radius and margin.
            return "rounded";
        }
    }

    /**
     * Row views cached on each UserAdapter row through setTag.
     */
    static class ViewHolder {
        CheckedTextView nameView;
        TextView emailView;
        ImageView iconView;
    }

    /**
     * The name is matched against category codes in PageAdapter and compared with "MW_TASK_CREATE"
     * in onCreate, so it must be set before the fragment is created.
     */
    public void setFormName(String formName) {
        this.formName = formName;
    }

    private void showFieldError(String message, final CustomEditText editText) {

        // Shows the failing field's error message; the field itself is handed to the OK button's
        // listener.
        new AlertDialog.Builder(activity)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new FocusSearchFieldListener(this, editText)).show();
    }

    /**
     * Used for the result of a local insert and for server messages from CheckInTask and
     * AddTaskTask.
     */
    public void showMessage(String message) {
        new AlertDialog.Builder(activity)
                .setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new FinishWithResultListener(this)).show();
    }

    /**
     * Generic two-button dialog; callers supply both listeners, which handle the settings and
     * cancel choices.
     */
    public void showConfirmDialog(String title, String message,
                                  DialogInterface.OnClickListener positiveHandler, DialogInterface.OnClickListener negativeHandler) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), positiveHandler)
                .setNegativeButton(messages.getCANCEL_BUTTON(), negativeHandler).show();

    }

    /**
     * Builds a numbered list of validationErrors and puts it in place of everything from the first
     * "#" of the message body onward; the body must contain "#" or the substring call throws.
     */
    private void showValidationErrors() {
        StringBuffer buffer = new StringBuffer();
        String body = messages.getREPORT_VALIDATION_BODY();
        for (int i = 0; i < validationErrors.size(); i++) {
            buffer.append((i + 1) + ". " + validationErrors.get(i) + "\n");
        }
        // Example: body "Please fill: #" with errors Name and Date gives "Please fill: \n1.
        // Name\n2. Date\n", and the next step drops the final newline.
        String hash = body.substring(body.indexOf("#"), body.length());
        String result = body.replace(hash, "\n" + buffer);
        result = result.substring(0, result.length() - 1);
        new AlertDialog.Builder(activity)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(result)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new DismissDaDialogListener(this)).show();
    }

    /**
     * Collects the answers of the page that contains the button; the button's grandparent is taken
     * as the page layout. The walk goes page, ScrollView, inner layout, region layouts, item
     * layouts, and calls validateLayout for each item layout. validateLayout's result is ignored,
     * so a format failure stops only the item layout it occurs in and later layouts are still
     * checked.
     */
    private boolean validateForm(ParamButton button) {

        validationErrors.clear();
        View page = (View) button.getParent().getParent();
        ArrayList<REPORT_DATA> previous = pageAnswers.get(page);
        // Removing this page's entries from its previous validation keeps repeated submits or
        // back-and-forth navigation from adding the same answers twice.
        if (previous != null) {
            reportAnswers.removeAll(previous);
        }
        // New answers for this page are appended after this index; with 5 answers from other pages
        // and 3 new ones, the page's slice is positions 5 to 8.
        int start = reportAnswers.size();
        for (int pos = 0; pos < ((LinearLayout) button.getParent().getParent()).getChildCount(); pos++) {
            // Only ScrollView children of the page hold fields; buttons and other direct children
            // are skipped.
            if (((LinearLayout) button.getParent().getParent()).getChildAt(pos) instanceof ScrollView) {
                LinearLayout scrollInnerLayout = (LinearLayout) ((ScrollView) ((LinearLayout) button.getParent().getParent()).getChildAt(pos)).getChildAt(0);
                for (int j = 0; j < scrollInnerLayout.getChildCount(); j++) {
                    if (scrollInnerLayout.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout regionLayout = (LinearLayout) scrollInnerLayout.getChildAt(j);
                        for (int k = 0; k < regionLayout.getChildCount(); k++) {
                            if (regionLayout.getChildAt(k) instanceof LinearLayout) {
                                LinearLayout itemLayout = (LinearLayout) regionLayout.getChildAt(k);
                                validateLayout(itemLayout);

                            }
                        }
                    }
                }
            }
        }
        // The slice is copied because a subList view becomes unusable once reportAnswers is
        // structurally changed, which the next validation does.
        pageAnswers.put(page, new ArrayList<REPORT_DATA>(reportAnswers.subList(start, reportAnswers.size())));

        return true;
    }

    /**
     * Validates one layout's fields in child order. Each valid non-empty value is appended to
     * reportAnswers as question id and name plus answer, and answerMap gets the field's value or
     * code under its name. Nested LinearLayouts are walked recursively. A format, range or email
     * failure returns false at once and leaves the remaining children unvisited.
     */
    private boolean validateLayout(LinearLayout layout) {
        boolean result = true;
        for (int k = 0; k < layout.getChildCount(); k++) {
            if (layout.getChildAt(k) instanceof CustomEditText) {
                CustomEditText edt = (CustomEditText) layout.getChildAt(k);

                Logger.logError(getClass(), "----Report validation item name---->" + edt.getI_NAME() + "");
                ///////////////validate using reg expression
                if (edt.getI_REGEXP() != null && !edt.getText().toString().equals("")) {
                    // String.matches needs the whole text to match: with the pattern \d{4}, "1234"
                    // passes and "12345" fails.
                    if (!(edt.getText().toString().matches(edt.getI_REGEXP()))) {
                        Logger.logError(getClass(), "======validation falied==========");
                        // The "REGEX" marker tells the click handlers to show this field's own
                        // error message instead of the numbered list.
                        validationErrors.add("REGEX");
                        invalidField = edt;
                        return false;
                    } else {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(edt.getI_ID());
                        question.setVALUE(edt.getI_NAME());
                        answer.setID("");
                        answer.setValue(edt.getText().toString());
                        if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportAnswers.add(reportData);
                        }
                        answerMap.put(edt.getI_NAME(), edt.getText().toString());
                        result = true;
                    }
                } else if (edt.getI_VALIDATION_TYPE() != null && edt.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")) {
                    if (!edt.getText().toString().equals("")) {
                        int min = Integer.parseInt(edt.getI_MIN_VAL());
                        int max = Integer.parseInt(edt.getI_MAX_VAL());
                        int value = Integer.parseInt(edt.getText().toString());
                        if (value > max || value < min) {
                            Logger.logError(getClass(), "======validation falied==========");
                            validationErrors.add("REGEX");
                            invalidField = edt;
                            return false;
                        } else {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            question.setID(edt.getI_ID());
                            question.setVALUE(edt.getI_NAME());
                            answer.setID("");
                            answer.setValue(edt.getText().toString());
                            answerMap.put(edt.getI_NAME(), edt.getText().toString());
                            if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                reportAnswers.add(reportData);
                            }
                            result = true;
                        }


                    }

                } else if ((edt.getText() != null) && (edt.getI_CODE().equalsIgnoreCase("EMAIL") || (edt.getI_VALIDATION_TYPE() != null && edt.getI_VALIDATION_TYPE().equalsIgnoreCase("VALID_EMAIL")))) {
                    if (!AppUtils.isValidEmail(edt.getText().toString())) {
                        validationErrors.add("REGEX");
                        invalidField = edt;
                        return false;
                    } else {
                        if (edt.getText() != null && edt.getText().toString().length() > 0) {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            question.setID(edt.getI_ID());
                            question.setVALUE(edt.getI_NAME());
                            answer.setID("");
                            answer.setValue(edt.getText().toString());
                            answerMap.put(edt.getI_NAME(), edt.getText().toString());
                            if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                reportAnswers.add(reportData);
                            }
                            result = true;
                        }
                    }
                } else if ((edt.getI_IS_REQUIRED() != null) && (edt.getI_IS_REQUIRED().equalsIgnoreCase("1")) && (edt.getText().toString() != null) && (edt.getText().toString().equalsIgnoreCase(""))) {
                    if (edt.getI_VALIDATION_TYPE() != null && edt.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")) {
                        if (edt.getText() != null && !edt.getText().toString().equals("")) {
                            int min = Integer.parseInt(edt.getI_MIN_VAL());
                            int max = Integer.parseInt(edt.getI_MAX_VAL());
                            int value = Integer.parseInt(edt.getText().toString());
                            if (value > max || value < min) {
                                Logger.logError(getClass(), "======validation falied==========");
                                validationErrors.add(edt.getI_ERR_MSG());
                                result = false;
                            } else {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();
                                question.setID(edt.getI_ID());
                                question.setVALUE(edt.getI_NAME());
                                answer.setID("");
                                answer.setValue(edt.getText().toString());
                                answerMap.put(edt.getI_NAME(), edt.getText().toString());
                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    reportAnswers.add(reportData);
                                }
                                result = true;
                            }
                        }

                    } else {
                        // The field name goes into the numbered list shown by
                        // showValidationErrors.
                        validationErrors.add(edt.getI_NAME());
                        result = false;
                    }

                } else {
                    // Remaining fields are optional or already filled; they fall into three kinds:
                    // checkboxes with text, select lists and toggle switches, and everything else.
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();

                    // Checkbox text holds display names joined with commas. Each name is mapped to
                    // its code from the source matching the field's code, and the codes are joined
                    // with ":". Example: text "High,Low" with PRIORITY codes H and L gives "H:L:",
                    // which the trim below makes "H:L".
                    if (edt.getI_TYPE() != null && edt.getI_TYPE().equals("CHECKBOX") && edt.getText() != null && !edt.getText().toString().equals("")) {
                        String[] stringArray = edt.getText().toString().split(",");

                        // Category names are resolved against the form chosen in the FORM field
                        // next to this one, found by getFormCode; when no form is chosen, no codes
                        // are produced.
                        if (edt.getI_CODE().equalsIgnoreCase("CATEGORY")) {
                            String this_form = getFormCode(edt, false);
                            Forms_Categories forms_categories = (Forms_Categories) council.belfast.app.utils.ObjectStore.load(Forms_Categories.class.getSimpleName(), activity, null);
                            selectedCodes = "";
                            if (!this_form.equals("")) {
                                for (int i = 0; i < forms_categories.getFORMS().size(); i++) {
                                    if (forms_categories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(this_form)) {
                                        selectedForm = forms_categories.getFORMS().get(i);
                                        break;
                                    }
                                }

                                // Names are compared case-insensitively; a name that matches no
                                // category adds nothing.
                                for (int i = 0; i < stringArray.length; i++) {
                                    for (int j = 0; j < selectedForm.getCATEGORIES().size(); j++) {
                                        if (stringArray[i].equalsIgnoreCase(selectedForm.getCATEGORIES().get(j).getC_NAME())) {
                                            selectedCodes = selectedCodes + selectedForm.getCATEGORIES().get(j).getC_ID() + ":";
                                            Logger.logError(getClass(), "====category id:" + selectedForm.getCATEGORIES().get(j).getC_ID());
                                        }
                                    }
                                }
                            }
                        } else if (edt.getI_CODE().equalsIgnoreCase("PRIORITY")) {
                            // Each lookup branch starts selectedCodes from empty, so codes from an
                            // earlier field never carry over.
                            selectedCodes = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                for (int j = 0; j < lookupValues.getLOV_VALUES().getPRIORITY().size(); j++) {
                                    {
                                        if (stringArray[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getPRIORITY().get(j).getVALUE())) {
                                            selectedCodes = selectedCodes + lookupValues.getLOV_VALUES().getPRIORITY().get(j).getCODE() + ":";
                                        }
                                    }
                                }
                            }
                        } else if (edt.getI_CODE().equalsIgnoreCase("CLEAN_AREA") || edt.getI_CODE().equalsIgnoreCase("AREA")) {
                            // CLEAN_AREA and AREA fields both resolve against the CLEAN_AREA
                            // lookup list.
                            selectedCodes = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                for (int j = 0; j < lookupValues.getLOV_VALUES().getCLEAN_AREA().size(); j++) {
                                    {
                                        if (stringArray[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getCLEAN_AREA().get(j).getVALUE())) {
                                            selectedCodes = selectedCodes + lookupValues.getLOV_VALUES().getCLEAN_AREA().get(j).getCODE() + ":";
                                        }
                                    }
                                }
                            }
                        } else if (edt.getI_CODE().equalsIgnoreCase("PARISH")) {
                            selectedCodes = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                for (int j = 0; j < lookupValues.getLOV_VALUES().getPARISH().size(); j++) {
                                    {
                                        if (stringArray[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getPARISH().get(j).getVALUE())) {
                                            selectedCodes = selectedCodes + lookupValues.getLOV_VALUES().getPARISH().get(j).getCODE() + ":";
                                        }
                                    }
                                }
                            }
                        } else if (edt.getI_CODE().equalsIgnoreCase("STATUS")) {
                            selectedCodes = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                for (int j = 0; j < lookupValues.getLOV_VALUES().getSTATUS().size(); j++) {
                                    {
                                        if (stringArray[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getSTATUS().get(j).getVALUE())) {
                                            selectedCodes = selectedCodes + lookupValues.getLOV_VALUES().getSTATUS().get(j).getCODE() + ":";
                                        }
                                    }
                                }
                            }
                        } else if (edt.getI_CODE().equalsIgnoreCase("TYPE")) {
                            // Multi-select task types resolve against TASK_TYPE and also keep the
                            // display text under TYPE_NAME, which addTaskToDatabase writes to
                            // task_type_name.
                            selectedCodes = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                for (int j = 0; j < lookupValues.getLOV_VALUES().getTASK_TYPE().size(); j++) {
                                    {
                                        if (stringArray[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_TYPE().get(j).getVALUE())) {
                                            selectedCodes = selectedCodes + lookupValues.getLOV_VALUES().getTASK_TYPE().get(j).getCODE() + ":";
                                        }
                                    }
                                }
                            }
                            answerMap.put("TYPE_NAME", edt.getText().toString());

                        } else if (edt.getI_CODE().equalsIgnoreCase("CONTRIBUTOR")) {
                            // Contributors use the field's I_SET_TAG as their codes; the trim
                            // below drops its last character as well.
                            selectedCodes = edt.getI_SET_TAG();

                        } else {
                            // Other checkboxes map through the field's own lookup list from
                            // I_LU_ANSWER to I_LU_ANSWER_LOOKUP_CODE_ID, skipping entries without
                            // an answer text.
                            selectedCodes = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                for (int j = 0; j < edt.getI_LOOKUPS_LIST().size(); j++) {
                                    {
                                        if (edt.getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null && stringArray[i].equalsIgnoreCase(edt.getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER())) {
                                            selectedCodes = selectedCodes + edt.getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID() + ":";
                                        }
                                    }
                                }
                            }
                        }
                        // Drops the trailing ":" left by the joining loops.
                        if (selectedCodes.length() > 0) {
                            selectedCodes = selectedCodes.substring(0, selectedCodes.length() - 1);
                        }
                        question = new QUESTION();
                        answer = new ANSWER();
                        reportData = new REPORT_DATA();
                        Logger.logError(getClass(), "view.getI_ID()---------------" + edt.getI_ID());
                        question.setID(edt.getI_ID());
                        question.setVALUE(edt.getI_NAME());
                        answer.setID(selectedCodes);
                        answer.setValue(edt.getText().toString());
                        // answerMap gets the codes while the answer value keeps the display text,
                        // so the local task row stores codes.
                        answerMap.put(edt.getI_NAME(), selectedCodes);
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        reportAnswers.add(reportData);
                    } else if (edt.getI_TYPE() != null && (edt.getI_TYPE().equals("SELECT_LIST") || edt.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()))) {
                        if (edt.getI_IS_REQUIRED().equalsIgnoreCase("1") && edt.getText() != null && edt.getText().toString().equals("")) {
                            validationErrors.add(edt.getI_NAME());
                        } else {
                            reportData = new REPORT_DATA();
                            question = new QUESTION();
                            answer = new ANSWER();
                            question.setID(edt.getI_ID());
                            question.setVALUE(edt.getI_NAME());

                            // FORM stores the matching form's F_ID as the answer id and in
                            // answerMap; with no matching name the id stays unset.
                            if (edt.getI_CODE().equalsIgnoreCase("FORM")) {
                                Forms_Categories forms_categories = (Forms_Categories) council.belfast.app.utils.ObjectStore.load(Forms_Categories.class.getSimpleName(), activity, null);

                                for (int i = 0; i < forms_categories.getFORMS().size(); i++) {
                                    Logger.logError(getClass(), "" + forms_categories.getFORMS().get(i).getF_NAME());
                                    Logger.logError(getClass(), "" + edt.getText().toString());
                                    if (forms_categories.getFORMS().get(i).getF_NAME() != null && forms_categories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(edt.getText().toString())) {
                                        answer.setID(forms_categories.getFORMS().get(i).getF_ID());

                                        break;
                                    }
                                }
                                answer.setValue(edt.getText().toString());
                                answerMap.put(edt.getI_NAME(), answer.getID());
                            } else if (edt.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")) {
                                String selected_element = edt.getText().toString();
                                for (int i = 0; i < lookupValues.getLOV_VALUES().getRADIUS_UNIT().size(); i++) {
                                    if (selected_element.equalsIgnoreCase(lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE())) {
                                        answer.setID(lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getCODE());
                                        answer.setValue(edt.getText().toString());
                                    }
                                }
                                answerMap.put(edt.getI_NAME(), answer.getID());

                            } else if (edt.getI_LOOKUPS_LIST() != null && edt.getI_LOOKUPS_LIST().size() > 0) {
                                for (int i = 0; i < edt.getI_LOOKUPS_LIST().size(); i++) {
                                    if (edt.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER().equalsIgnoreCase(edt.getText().toString())) {
                                        answer.setID(edt.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID());
                                        break;
                                    }
                                }
                                answer.setValue(edt.getText().toString());
                                answerMap.put(edt.getI_NAME(), answer.getID());
                            } else if (edt.getI_CODE().equalsIgnoreCase("OWNER")) {
                                if (edt.getI_SET_TAG() != null) {
                                    answer.setID(edt.getI_SET_TAG());
                                    answer.setValue(edt.getText().toString());
                                    answerMap.put(edt.getI_NAME(), edt.getI_SET_TAG());
                                }
                            }else if(edt.getI_CODE().equalsIgnoreCase("TYPE")){
                                // Single task type: the code of the last TASK_TYPE entry whose
                                // value matches is kept, and the display text goes under TYPE_NAME
                                // as well.
                                selectedCodes="";
                                for (int j = 0; j < lookupValues.getLOV_VALUES().getTASK_TYPE().size(); j++) {
                                    if (edt.getText().toString() != null && edt.getText().toString().equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_TYPE().get(j).getVALUE())) {
                                        selectedCodes = lookupValues.getLOV_VALUES().getTASK_TYPE().get(j).getCODE();
                                    }

                                }

                                answer.setID(selectedCodes);
                                answer.setValue(edt.getText().toString());
                                answerMap.put(edt.getI_NAME(), selectedCodes);
                                answerMap.put("TYPE_NAME", edt.getText().toString());
                                }else {
                                answer.setID("");
                                answer.setValue(edt.getText().toString());
                                answerMap.put(edt.getI_NAME(), edt.getText().toString());
                            }

                            // answerMap is updated even for an empty value, but only non-empty
                            // values are added to the report.
                            if (edt.getText().toString().length() > 0) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                reportAnswers.add(reportData);
                            }
                        }
                    } else {
                        // Plain text fields send their text with an empty answer id; empty text is
                        // recorded in answerMap but not in the report.
                        question.setID(edt.getI_ID());
                        question.setVALUE(edt.getI_NAME());
                        answer.setID("");
                        answer.setValue(edt.getText().toString());
                        answerMap.put(edt.getI_NAME(), edt.getText().toString());
                        if (!edt.getText().toString().equals("")) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportAnswers.add(reportData);
                        }
                    }
                    result = true;
                }
            } else if (layout.getChildAt(k) instanceof PageRadioGroup) {
                PageRadioGroup rdoGroup = (PageRadioGroup) layout
                        .getChildAt(k);
                Logger.logError(getClass(), "CustomRadion BUtton is========>" + rdoGroup.getCheckedRadioButtonId());
                if (rdoGroup.getI_IS_REQUIRED().equalsIgnoreCase("1")
                        && rdoGroup.getCheckedRadioButtonId() == -1) {
                    validationErrors.add(rdoGroup.getI_NAME());

                    result = false;
                } else if (rdoGroup.getCheckedRadioButtonId() == -1) {

                } else {
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();
                    question.setID(rdoGroup.getI_ID());
                    question.setVALUE(rdoGroup.getI_NAME());

                    RadioButton chkd = (RadioButton) rdoGroup.findViewById(rdoGroup
                            .getCheckedRadioButtonId());
                    // The answer id is the checked RadioButton's view id as text and the value is
                    // its label.
                    answer.setID(rdoGroup.getCheckedRadioButtonId() + "");
                    answer.setValue(chkd.getText().toString());
                    answerMap.put(rdoGroup.getI_NAME(), chkd.getText().toString());
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    reportAnswers.add(reportData);

                    result = true;
                }
            } else if (layout.getChildAt(k) instanceof EditTextField) {
                EditTextField edtDate = (EditTextField) layout.getChildAt(k);
                REPORT_DATA reportData = new REPORT_DATA();
                QUESTION question = new QUESTION();
                ANSWER answer = new ANSWER();
                question.setID(edtDate.getI_ID());
                question.setVALUE(edtDate.getI_NAME());
                if (edtDate.getI_IS_REQUIRED()
                        .equalsIgnoreCase("1")
                        && edtDate.getText() != null
                        && edtDate.getText().toString().isEmpty()) {
                    validationErrors.add(edtDate.getI_NAME());
                    result = false;

                } else {

                    // DATETIME values get seconds appended for the report, so "14:30" becomes
                    // "14:30:00", while answerMap gets the value through toDateTimeNoSeconds.
                    if (edtDate.getI_KEYBOARD_TYPE()
                            .equalsIgnoreCase("DATETIME")) {
                        answer.setID("");
                        answer.setValue(edtDate.getText().toString() + ":00");
                    } else {
                        answer.setID("");
                        answer.setValue(edtDate.getText().toString());
                    }
                    // The "Alarm" field's raw text is kept for CheckInTask.
                    if (edtDate.getI_CODE().equalsIgnoreCase("Alarm")) {
                        checkInTime = edtDate.getText().toString();
                    }
                    if (edtDate.getI_KEYBOARD_TYPE()
                            .equalsIgnoreCase("DATETIME")) {

                        answerMap.put(edtDate.getI_NAME(), AppUtils.toDateTimeNoSeconds(edtDate.getText().toString()));
                    } else {
                        answerMap.put(edtDate.getI_NAME(), edtDate.getText().toString());
                    }
                    if (!edtDate.getText().toString().equals("")) {
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        reportAnswers.add(reportData);
                    }
                }
            } else if (layout.getChildAt(k) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) layout.getChildAt(k);
                result = validateLayout(linearLayout);
            }
        }
        return result;
    }

    /**
     * Builds every page view once in its constructor and serves those same views by position;
     * pages are never rebuilt while the adapter lives.
     */
    class PageAdapter extends android.support.v4.view.PagerAdapter {
        Context context;
        private FormFieldFragment pageBuilder;

        public PageAdapter(Context context, String formName) {
            this.context = context;
            // FormFieldFragment builds the page views and reports clicks back to this fragment
            // through its listener interfaces.
            pageBuilder = new FormFieldFragment(context, FormFragment.this);

            pageList = new ArrayList<PAGE>();
            // If no category code matches formName, this empty CATEGORY is the one whose pages are
            // read.
            CATEGORY category = new CATEGORY();
            Logger.logError(getClass(), "Form name to be used>>>>>>" + formName);
            // Without forms or categories in the root component no pages are built and the pager
            // shows nothing.
            if(rootComponent.getFORMS()!=null&&rootComponent.getFORMS().getCATEGORIES()!=null) {
                for (int k = 0; k < rootComponent.getFORMS().getCATEGORIES().size(); k++) {
                    // Category codes are compared with formName case-insensitively, and the first
                    // match is used.
                    if (rootComponent.getFORMS().getCATEGORIES().get(k).getC_CODE().equalsIgnoreCase(formName)) {
                        category = rootComponent.getFORMS().getCATEGORIES().get(k);
                        break;
                    }
                }
                for (int i = 0; i < category.getPAGES().size(); i++) {
                    pageList.add(category.getPAGES().get(i));
                    // Each page view gets the page definition, its name and the tab's colors;
                    // pageList and pageViews are filled in the same order.
                    View pageView = pageBuilder.createPageView(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), null, tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR(), null);
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException otherwise.
                    pageView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    pageViews.add(pageView);
                }
            }
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page views themselves are the keys returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added back each time; destroyItem removes it from the
            // container first, so it never has two parents.
            View currentView = pageViews.get(position);
            container.addView(currentView);
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getItemPosition(Object object) {
            // A view not in pageViews yields -1, which ViewPager reads as POSITION_UNCHANGED.
            int index = pageViews.indexOf(object);
            return index;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }
    }

    /**
     * Fetches the team list with the "iGetMWTeam" web service and parses it into response for the
     * owner and contributor pickers.
     */
    class TeamFetchTask extends AsyncTask<String, Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            return sendRequest(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleTeamResponse(result);
        }

        @Override
        protected void onPreExecute() {
            // Replaces the shared progress dialog with one that stays up until the response is
            // handled.
            progressDialog = ProgressDialog.show(activity, "",
                    MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        protected void handleTeamResponse(JSONObject result) {
            try {

                syncResponse = result;
                Gson gson = new Gson();
                // A null result, meaning the request failed, throws here and is caught, leaving
                // response unchanged.
                response = gson.fromJson(result.toString(),
                        Response.class);
            } catch (Exception ex) {
                // When the result cannot be parsed but carries P_MESSAGE, that server message is
                // shown in an alert.
                if (result != null && result.has("P_MESSAGE")) {
                    try {
                        DialogHelper dialog = new DialogHelper(activity);
                        dialog.showDialog(messages
                                        .getCOMMON_ALERT(),
                                result.getString("P_MESSAGE"),
                                messages
                                        .getOK_BUTTON(),
                                new SyncDismissListener(this));
                    } catch (Exception e) {

                    }
                }
                ex.printStackTrace();
            }
            // The progress dialog is dismissed whether parsing succeeded or not.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Builds the request bean, serializes it with Gson, encrypts it and posts it; any
         * exception is printed and null is returned. The other three tasks follow the same order.
         */
        protected JSONObject sendRequest(String[] params) {
            JSONObject returnJSON = null;
            WebServiceClient serverClient = new WebServiceClient(activity);
            try {

                SYNC_POJO syncBean = new SYNC_POJO();
                syncBean.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncBean.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // A council id that is not numeric throws here, so the task returns null.
                syncBean.setP_COUNCIL_ID(Integer.parseInt(AppUtils
                        .getCouncilId(activity)));
                // Coordinates come from HomeFragment's static fields.
                syncBean.setP_CUR_LAT(HomeFragment.latitude);
                syncBean.setP_CUR_LNG(HomeFragment.longitude);

                syncBean.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));

                syncBean.setP_USER_ID(AppUtils.getUserId(activity));
                syncBean.setP_WS_NAME("iGetMWTeam");

                syncBean.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));

                // The app id is sent only when it is not 0.
                if (AppConfig.appId != 0)
                    syncBean.setP_APP_ID(AppConfig.appId);


                Type splashSyncTypeToken = new TypeToken<SYNC_POJO>() {
                }.getType();
                String syncJson = new Gson().toJson(syncBean,
                        splashSyncTypeToken);
                // Client keys are fetched first when none are stored, because the request is
                // encrypted next.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }
                String enryptedSyncJson = AppUtils.encryptRequest(activity,
                        syncJson);
                returnJSON = serverClient.postForJson(enryptedSyncJson);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return returnJSON;
        }
    }

    /**
     * Sends the collected report with the "iMWSync" web service. On a "success" reply it clears
     * local task and report data, imports the downloaded files from the iMWIncident directory,
     * deletes the reports and tasks the server lists as deleted, resets the sync preferences and
     * leaves the form.
     */
    class SyncTask extends AsyncTask<String, Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonResponse = sendSync(params);
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleSyncResponse(result);
        }

        @Override
        protected void onPreExecute() {
            // Shows the updating message until handleSyncResponse dismisses it.
            progressDialog = ProgressDialog.show(activity, "",
                    messages.getACTIVITY_UPDATING());
        }

        protected void handleSyncResponse(JSONObject result) {
            try {
                // P_MESSAGE holds the raw string returned by syncData, and success is the word
                // "success" in any case; a null result throws and only the dialog dismissal runs.
                String msg = result.getString("P_MESSAGE");

                Logger.logError(getClass(), "GetWork sync response: " + msg);
                if (msg != null && msg.equalsIgnoreCase("success")) {
                    DbManager mgr = DbManager.getInstance(activity);
                    SQLiteDatabase db = mgr.getWritableDatabase();
                    // Local tasks, notes, synced progress and final tasks and reports are removed
                    // before the files are imported.
                    mgr.clearTasks(db);
                    mgr.deleteNoteRows(db);
                    mgr.deleteSyncedProgress(db);
                    mgr.deleteFinalTasks(db);
                    mgr.deleteFinalReports(db);
                    db.close();

                    File dir = new File(AppUtils.getAppFilesDir(activity) + "/iMWIncident");
                    Logger.logError(getClass(), "Test:" + dir.exists());
                    Logger.logError(getClass(), "" + dir.listFiles());
                    // listFiles returns null when the directory is missing; the resulting
                    // exception is caught, which skips the preference reset and the back-stack
                    // pop.
                    for (File file : dir.listFiles()) {
                        Object responseBean = DataImporter.importFile(
                                activity, file.getName(), new FileInputStream(
                                        file), true);
                        String reportSql = "";
                        // Only imported files that produce REJECT_REPORTS_TASKS lead to deletions;
                        // other imported results are not examined here.
                        if (responseBean instanceof REJECT_REPORTS_TASKS) {
                            REJECT_REPORTS_TASKS resp = (REJECT_REPORTS_TASKS) responseBean;

                            List<Report> reportList = resp.getDeleted().getReport();
                            // Ids are joined with commas and the trailing comma is removed: report
                            // ids 7 and 9 give "7,9".
                            for (int i = 0; i < reportList.size(); i++) {
                                reportSql = reportSql + reportList.get(i).getReport_id() + ",";
                            }

                            List<Task> taskList = resp.getDeleted().getTask();
                            String taskSql = "";
                            for (int i = 0; i < taskList.size(); i++) {
                                taskSql = taskSql + taskList.get(i).getTask_id() + ",";
                            }
                            if (reportSql.length() > 0)
                                reportSql = reportSql.substring(0, reportSql.length() - 1);
                            if (taskSql.length() > 0)
                                taskSql = taskSql.substring(0, taskSql.length() - 1);

                            Logger.logError(getClass(), "Report Ids to be delted:" + reportSql);
                            Logger.logError(getClass(), "Task Ids to be delted:" + taskSql);
                            SQLiteDatabase dbQ = mgr.getReadableDatabase();
                            mgr.deleteReports(dbQ, reportSql, null);
                            mgr.deleteTasks(dbQ, taskSql, null);
                        }
                    }

                    // The reject and sync-required flags are cleared only after a successful sync.
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor et = settings.edit();
                    et.putBoolean("pref_is_reject_all_reports_selected", false);
                    et.putBoolean("pref_is_reject_all_tasks_selected", false);
                    et.putBoolean("pref_is_sync_required", false);
                    et.commit();
                    activity.getSupportFragmentManager().popBackStackImmediate();
                } else {
                    // Only the "server not reachable" and "server issue" messages are shown; any
                    // other failure message just dismisses the progress dialog.
                    if (msg.equalsIgnoreCase(messages.getSERVER_NOT_REACHABLE()) || msg.equalsIgnoreCase(messages.getSERVER_ISSUE())) {

                        DialogHelper dialog = new DialogHelper(activity);
                        dialog.showDialog(messages.getCOMMON_ALERT(),
                                msg,
                                messages.getOK_BUTTON(),
                                new SyncErrorDismissListener(this));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Besides the common fields, the request carries reportData as P_DATA, sync id 0, input
         * format JSON and an empty SURVAY_POJO. The plain string reply is wrapped in a JSONObject
         * under P_MESSAGE so the handler reads it like the other replies.
         */
        protected JSONObject sendSync(String[] params) {
            JSONObject returnJSON = null;
            try {

                SYNC_POJO syncBean = new SYNC_POJO();
                syncBean.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncBean.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncBean.setP_COUNCIL_ID(Integer.parseInt(AppUtils
                        .getCouncilId(activity)));
                syncBean.setP_CUR_LAT(HomeFragment.latitude);
                syncBean.setP_CUR_LNG(HomeFragment.longitude);
                syncBean.setP_DATA(reportData);
                syncBean.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
                syncBean.setP_SYNC_ID(0);
                syncBean.setP_USER_ID(AppUtils.getUserId(activity));
                syncBean.setP_WS_NAME("iMWSync");
                syncBean.setP_INPUT_FORMAT("JSON");
                syncBean.setP_SYNC_DATA(new SURVAY_POJO());
                syncBean.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));

                if (AppConfig.appId != 0)
                    syncBean.setP_APP_ID(AppConfig.appId);

                Type splashSyncTypeToken = new TypeToken<SYNC_POJO>() {
                }.getType();
                String syncJson = new Gson().toJson(syncBean,
                        splashSyncTypeToken);
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }
                String enryptedSyncJson = AppUtils.encryptRequest(activity,
                        syncJson);
                String syncResponse = serverClient
                        .syncData(enryptedSyncJson);
                returnJSON = new JSONObject();
                returnJSON.put("P_MESSAGE", syncResponse);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return returnJSON;
        }
    }

    /**
     * Registers a check-in time with the "iRegisterTimeLog" web service and, on success, stores
     * the check-in state and the alarm offset in preferences.
     */
    class CheckInTask extends AsyncTask<String, Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonResponse = sendCheckIn(params);
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleCheckInResponse(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    messages.getACTIVITY_UPDATING());
        }

        protected void handleCheckInResponse(JSONObject result) {
            try {
                // A P_RESULT of 1 counts as success; a missing or different result only shows
                // P_MESSAGE when present.
                if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor et = settings.edit();
                    et.putBoolean("pref_is_checkin_done", true);
                    et.putString("pref_check_in_time", checkInTime);
                    // The offset is the alarm time minus the current time cut to minutes and
                    // parsed with the same helper as the alarm. Example: alarm 14:30 and current
                    // time 14:10:45 give 20 minutes, or 1,200,000 ms.
                    Date alarmDate = AppUtils.parseDateTime(checkInTime);
                    Calendar currCal = Calendar.getInstance();
                    String currDateStr = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(currCal.getTime());
                    Date currDate = AppUtils.parseDateTime(currDateStr);
                    Logger.logError(getClass(), "userAlaramTime:" + checkInTime);
                    Logger.logError(getClass(), "alarmDate:" + alarmDate);
                    Logger.logError(getClass(), "currDate:" + currDate);
                    long checkInDurInMillis = alarmDate.getTime() - currDate.getTime();
                    long checkInDurationInSeconds =
                            TimeUnit.MILLISECONDS.toSeconds(checkInDurInMillis);
                    et.putLong("pref_check_in_time_in_millis", checkInDurInMillis);
                    // LONE_WORKER tabs check in against the user with type 201; other tabs take
                    // the type and key from the P_TYPE and TYPE_ID arguments, matching
                    // sendCheckIn.
                    if (tab != null && tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("LONE_WORKER")) {
                        et.putInt("pref_checkin_type_pk", AppUtils.getUserId(activity));
                        et.putInt("pref_check_in_type", 201);
                    } else {
                        et.putInt("pref_checkin_type_pk", Integer.parseInt(getArguments().getString("TYPE_ID")));
                        et.putInt("pref_check_in_type", getArguments().getInt("P_TYPE"));
                    }
                    et.commit();
                    // The server message is shown on both success and failure, with the OK button
                    // running the finish listener of showMessage.
                    if (result.has("P_MESSAGE")) {
                        showMessage(result.getString("P_MESSAGE"));
                    }
                } else {
                    if (result.has("P_MESSAGE")) {
                        showMessage(result.getString("P_MESSAGE"));
                    }
                }
                Logger.logError(getClass(), "Json Response: " + result.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Besides the common fields, the request carries the check-in type and key, action SET,
         * P_TIME from checkInTime reformatted with its zone, the report data and the position as
         * P_LAT and P_LNG.
         */
        protected JSONObject sendCheckIn(String[] params) {
            JSONObject returnJSON = null;
            try {

                SYNC_POJO syncBean = new SYNC_POJO();
                if (tab != null && tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("LONE_WORKER")) {
                    syncBean.setP_TYPE(201);
                    syncBean.setP_TYPE_PK(AppUtils.getUserId(activity));
                } else {
                    syncBean.setP_TYPE(getArguments().getInt("P_TYPE"));
                    syncBean.setP_TYPE_PK(Integer.parseInt(getArguments().getString("TYPE_ID")));
                }
                syncBean.setP_TIME(AppUtils.formatDateWithZone(AppUtils.parseDateTime(checkInTime)));
                syncBean.setP_ACTION("SET");

                syncBean.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncBean.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncBean.setP_COUNCIL_ID(Integer.parseInt(AppUtils
                        .getCouncilId(activity)));
                syncBean.setP_LAT(HomeFragment.latitude);
                syncBean.setP_LNG(HomeFragment.longitude);
                syncBean.setP_DATA(reportData);
                syncBean.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));

                syncBean.setP_USER_ID(AppUtils.getUserId(activity));
                syncBean.setP_WS_NAME("iRegisterTimeLog");

                syncBean.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));

                if (AppConfig.appId != 0)
                    syncBean.setP_APP_ID(AppConfig.appId);

                Type splashSyncTypeToken = new TypeToken<SYNC_POJO>() {
                }.getType();
                String syncJson = new Gson().toJson(syncBean,
                        splashSyncTypeToken);
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }
                String enryptedSyncJson = AppUtils.encryptRequest(activity,
                        syncJson);
                returnJSON = serverClient
                        .postForJson(enryptedSyncJson);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return returnJSON;
        }
    }

    /**
     * Sends a new task with the "iAddTask" web service for modes that are not stored locally, then
     * shows the server's P_MESSAGE.
     */
    class AddTaskTask extends AsyncTask<String, Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonResponse = sendRequest(params);
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResponse(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        protected void handleResponse(JSONObject result) {
            try {
                if (result.has("P_MESSAGE")) {
                    showMessage(result.getString("P_MESSAGE"));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        protected JSONObject sendRequest(String[] params) {
            JSONObject returnJSON = null;
            WebServiceClient serverClient = new WebServiceClient(activity);
            try {

                SYNC_POJO syncBean = new SYNC_POJO();
                syncBean.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncBean.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncBean.setP_COUNCIL_ID(Integer.parseInt(AppUtils
                        .getCouncilId(activity)));

                syncBean.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));

                syncBean.setP_USER_ID(AppUtils.getUserId(activity));
                syncBean.setP_WS_NAME("iAddTask");

                syncBean.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));

                // Bundle.getInt returns 0 for a missing key, so absent TYPE_PK or TYPE arguments
                // send 0.
                syncBean.setP_TYPE_PK(getArguments().getInt("TYPE_PK"));
                syncBean.setP_TYPE(getArguments().getInt("TYPE"));
                // The task's answers travel as P_TASK_DATA, together with the creator's email.
                syncBean.setP_TASK_DATA(reportData);
                syncBean.setP_CREATED_BY(PrefStore.getUserEmail(activity));

                if (AppConfig.appId != 0)
                    syncBean.setP_APP_ID(AppConfig.appId);


                Type splashSyncTypeToken = new TypeToken<SYNC_POJO>() {
                }.getType();
                String syncJson = new Gson().toJson(syncBean,
                        splashSyncTypeToken);
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }
                String enryptedSyncJson = AppUtils.encryptRequest(activity,
                        syncJson);
                returnJSON = serverClient.postForJson(enryptedSyncJson);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return returnJSON;
        }
    }

    /**
     * Scans every region of the page the pager currently shows for items whose
     * I_PARENT_LOOKUP_CODE_ID equals parentID (case-insensitive) and appends them to the static
     * items list, which it returns. With no page list, pager or parent id, the list is returned
     * unchanged.
     */
    static ArrayList<ITEM> filterItemsByParent(String P_CODE, String S_CODE, String parentID) {

        if (pageList != null && viewPager != null && parentID != null) {
            PAGE page = pageList.get(viewPager.getCurrentItem());
            for (int i = 0; i < page.getREGIONS().size(); i++) {
                for (int j = 0; j < page.getREGIONS().get(i).getITEMS().size(); j++) {
                    if (page.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID() != null) {
                        if (parentID.equalsIgnoreCase(page.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID())) {
                            items.add(page.getREGIONS().get(i).getITEMS().get(j));
                        }
                    }
                }
            }
            Logger.logError(FormFragment.class, "Number of items;" + items.size());
            return items;
        } else {
            return items;
        }


    }

    /**
     * Multi-choice dialog over the PRIORITY lookup values, with the entries already named in the
     * field's text checked. The OK listener receives the same checks array, which AlertDialog
     * updates in place as entries are toggled, plus the options and the field.
     */
    private void showPriorityDialog(CustomEditText editText) {
        Logger.logError(
                getClass(),
                "showCheckBoxDialog---");

        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        String[] options = new String[lookupValues.getLOV_VALUES().getPRIORITY().size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE();
        }

        boolean[] checks = new boolean[options.length];
        String[] stringArray;

        // The text is split on commas without trimming, so "High, Low" checks High but not " Low".
        if (editText.getText() != null && editText.getText().toString() != null) {
            stringArray = editText.getText().toString().split(",");
        } else {
            stringArray = null;
        }

        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                for (int j = 0; j < options.length; j++) {
                    // Names are compared case-insensitively, so "high" checks the option "High".
                    if (stringArray[i].equalsIgnoreCase(options[j])) {
                        checks[j] = true;
                    }
                }
            }
        }

        final List<Integer> listOfChecks = new ArrayList<>();
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);

        b.setTitle(editText.getI_NAME());
        b.setMultiChoiceItems(options, checks, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    listOfChecks.add(which);
                } else {
                    listOfChecks.remove(Integer.valueOf(which));
                }
            }
        })
                .setPositiveButton(messages.getOK_BUTTON(), new MultiChoiceApplyListener(this, checks, options, editText))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissDaAltDialogListener(this));
        // The builder's dialog replaces the placeholder created above, so dialog refers to the
        // dialog actually shown.
        dialog = b.create();
        dialog.show();
    }

    /**
     * Same multi-choice dialog as the priority picker, over the STATUS lookup values, with its own
     * OK and cancel listeners.
     */
    private void showStatusDialog(CustomEditText editText) {
        Logger.logError(
                getClass(),
                "showCheckBoxDialog---");

        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        String[] options = new String[lookupValues.getLOV_VALUES().getSTATUS().size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = lookupValues.getLOV_VALUES().getSTATUS().get(i).getVALUE();
        }

        boolean[] checks = new boolean[options.length];
        String[] stringArray;

        if (editText.getText() != null && editText.getText().toString() != null) {
            stringArray = editText.getText().toString().split(",");
        } else {
            stringArray = null;
        }

        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                for (int j = 0; j < options.length; j++) {
                    if (stringArray[i].equalsIgnoreCase(options[j])) {
                        checks[j] = true;
                    }
                }
            }
        }

        final List<Integer> listOfChecks = new ArrayList<>();
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);

        b.setTitle(editText.getI_NAME());
        b.setMultiChoiceItems(options, checks, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    listOfChecks.add(which);
                } else {
                    listOfChecks.remove(Integer.valueOf(which));
                }
            }
        })
                .setPositiveButton(messages.getOK_BUTTON(), new StatusMultiChoiceApplyListener(this, checks, options, editText))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissStatusDialogListener(this));
        dialog = b.create();
        dialog.show();
    }

    /**
     * Task-type picker over the TASK_TYPE lookup values: radio-style with nothing preselected when
     * single, otherwise a multi-choice list checked from the field's text. The OK listener gets
     * the field and options, plus the in-place checks array in the multi-choice case.
     */
    private void showTaskTypeDialog(CustomEditText editText, boolean single) {
        Logger.logError(
                getClass(),
                "showCheckBoxDialog---");

        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        String[] options = new String[lookupValues.getLOV_VALUES().getTASK_TYPE().size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE();
        }

        boolean[] checks = new boolean[options.length];
        String[] stringArray;

        if (editText.getText() != null && editText.getText().toString() != null) {
            stringArray = editText.getText().toString().split(",");
        } else {
            stringArray = null;
        }

        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                for (int j = 0; j < options.length; j++) {
                    if (stringArray[i].equalsIgnoreCase(options[j])) {
                        checks[j] = true;
                    }
                }
            }
        }

        final List<Integer> listOfChecks = new ArrayList<>();
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);

        b.setTitle(editText.getI_NAME());
        if (single) {
            // The index -1 preselects nothing, so in single mode the current text does not set a
            // checked entry.
            b.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listOfChecks.clear();
                    listOfChecks.add(which);
                }
            })
                    .setPositiveButton(messages.getOK_BUTTON(), new ChoiceTextListener(this, editText, options))
                    .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissListener(this));
        } else {
            b.setMultiChoiceItems(options, checks, new DialogInterface.OnMultiChoiceClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (isChecked) {
                        listOfChecks.add(which);
                    } else {
                        listOfChecks.remove(Integer.valueOf(which));
                    }
                }
            })
                    .setPositiveButton(messages.getOK_BUTTON(), new CheckedItemsListener(this, checks, options, editText))
                    .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissTaskTypeDialogListener(this));
        }
        dialog = b.create();
        dialog.show();
    }

    /**
     * Same multi-choice dialog as the priority picker, over the PARISH lookup values.
     */
    private void showParishDialog(CustomEditText editText) {
        Logger.logError(
                getClass(),
                "showCheckBoxDialog---");

        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        String[] options = new String[lookupValues.getLOV_VALUES().getPARISH().size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = lookupValues.getLOV_VALUES().getPARISH().get(i).getVALUE();
        }

        boolean[] checks = new boolean[options.length];
        String[] stringArray;

        if (editText.getText() != null && editText.getText().toString() != null) {
            stringArray = editText.getText().toString().split(",");
        } else {
            stringArray = null;
        }

        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                for (int j = 0; j < options.length; j++) {
                    if (stringArray[i].equalsIgnoreCase(options[j])) {
                        checks[j] = true;
                    }
                }
            }
        }

        final List<Integer> listOfChecks = new ArrayList<>();
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);

        b.setTitle(editText.getI_NAME());
        b.setMultiChoiceItems(options, checks, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    listOfChecks.add(which);
                } else {
                    listOfChecks.remove(Integer.valueOf(which));
                }
            }
        })
                .setPositiveButton(messages.getOK_BUTTON(), new CheckedParishesListener(this, checks, options, editText))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissParishDialogListener(this));
        dialog = b.create();
        dialog.show();
    }

    /**
     * Same multi-choice dialog as the priority picker, over the CLEAN_AREA lookup values, used for
     * both CLEAN_AREA and AREA fields.
     */
    private void showCleanAreaDialog(CustomEditText editText) {
        Logger.logError(
                getClass(),
                "showCheckBoxDialog---");

        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        String[] options = new String[lookupValues.getLOV_VALUES().getCLEAN_AREA().size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = lookupValues.getLOV_VALUES().getCLEAN_AREA().get(i).getVALUE();
        }

        boolean[] checks = new boolean[options.length];
        String[] stringArray;

        if (editText.getText() != null && editText.getText().toString() != null) {
            stringArray = editText.getText().toString().split(",");
        } else {
            stringArray = null;
        }

        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                for (int j = 0; j < options.length; j++) {
                    if (stringArray[i].equalsIgnoreCase(options[j])) {
                        checks[j] = true;
                    }
                }
            }
        }

        final List<Integer> listOfChecks = new ArrayList<>();
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);

        b.setTitle(editText.getI_NAME());
        b.setMultiChoiceItems(options, checks, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    listOfChecks.add(which);
                } else {
                    listOfChecks.remove(Integer.valueOf(which));
                }
            }
        })
                .setPositiveButton(messages.getOK_BUTTON(), new CheckedCleanAreasListener(this, checks, options, editText))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissCleanAreaDialogListener(this));
        dialog = b.create();
        dialog.show();

    }

    /**
     * Lists the categories of the form chosen in the neighbouring FORM field and checks those
     * already named in the field's text. When no form is chosen, nothing is shown.
     */
    private void showCategoryDialog(CustomEditText editText) {
        Logger.logError(
                getClass(),
                "showCheckBoxDialog---");
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.alert_list);
        dialog.setTitle(editText.getI_NAME());
        dialog.setCancelable(true);

        Forms_Categories forms_categories = (Forms_Categories) council.belfast.app.utils.ObjectStore.load(Forms_Categories.class.getSimpleName(), activity, null);
        String selected_form = getFormCode(editText, false);
        if (!selected_form.equals("")) {
            Logger.logError(getClass(), "selected_form:" + selected_form);
            // categoryNames is rebuilt in the same order as selectedForm's categories, so index j
            // in the list is category j.
            categoryNames.clear();
            for (int i = 0; i < forms_categories.getFORMS().size(); i++) {
                if (forms_categories.getFORMS().get(i).getF_NAME() != null && forms_categories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(selected_form)) {
                    selectedForm = forms_categories.getFORMS().get(i);
                    break;
                }
            }
            for (int i = 0; i < selectedForm.getCATEGORIES().size(); i++) {
                categoryNames.add(selectedForm.getCATEGORIES().get(i).getC_NAME());
                Logger.logError(getClass(), "====category Name:" + selectedForm.getCATEGORIES().get(i).getC_NAME());
            }
            ListView lvw = (ListView) dialog.findViewById(R.id.choice_list);
            lvw.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice, categoryNames));
            lvw.setItemsCanFocus(false);
            lvw.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

            if (editText.getText() != null && !editText.getText().toString().equalsIgnoreCase("")) {
                String[] stringArray = editText.getText().toString().split(",");
                for (int i = 0; i < stringArray.length; i++) {
                    for (int j = 0; j < selectedForm.getCATEGORIES().size(); j++) {
                        {
                            if (stringArray[i].equalsIgnoreCase(selectedForm.getCATEGORIES().get(j).getC_NAME())) {
                                // Matching names check the row at the category's index, which
                                // works because the list follows the category order.
                                lvw.setItemChecked(j, true);
                            }
                        }
                    }
                }
            }
            lvw.setOnItemClickListener(new NoOpItemClickListener(this));
            Button ok = (Button) dialog.findViewById(R.id.button1);
            ok.setText(messages.getOK_BUTTON());
            // The OK listener receives the list, the field and the dialog.
            ok.setOnClickListener(new CategorySelectListener(this, lvw, editText, dialog));
            dialog.show();
        }

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks through the item layouts around the given field for a CustomEditText with code FORM at
     * child index 1 and returns its id when id is true, else its text. It returns "" when none is
     * found. The field's grandparent is the layout searched.
     */
    private String getFormCode(CustomEditText editText, boolean id) {
        LinearLayout scrollInnerLayout = (LinearLayout) editText.getParent().getParent();
        for (int h = 0; h < scrollInnerLayout.getChildCount(); h++) {
            if (scrollInnerLayout.getChildAt(h) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) scrollInnerLayout.getChildAt(h);
                if (linearLayout.getChildAt(1) instanceof CustomEditText) {
                    CustomEditText comp = (CustomEditText) linearLayout.getChildAt(1);
                    if (comp.getI_CODE().equalsIgnoreCase("FORM")) {
                        if (id)
                            return comp.getI_ID();

                        return comp.getText().toString();
                    }
                }
            } else if (scrollInnerLayout.getChildAt(1) instanceof CustomEditText) {
                CustomEditText comp = (CustomEditText) scrollInnerLayout.getChildAt(1);
                if (comp.getI_CODE().equalsIgnoreCase("FORM")) {
                    if (id)
                        return comp.getI_ID();
                    return comp.getText().toString();
                }
            }
        }
        return "";
    }

    @Override
    public void onItemPicked(AdapterView<?> list, View v, int pos, long id) {
    }
}
