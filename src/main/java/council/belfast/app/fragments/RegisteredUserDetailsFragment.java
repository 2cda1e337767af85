/*
 * Shows and edits a registered user's profile as a multi-page form in a ViewPager, built from a
 * stored form definition for the USER_DETAILS tab. onResume starts UserDetailsLoadTask, which
 * fetches details off the main thread through performServiceCall, stores them in preferences and
 * then builds a FormPagerAdapter; that adapter reads the stored details back and has
 * FormFieldFragment create every page view at once. Buttons on those pages call back into
 * dispatchButtonAction, which walks the page's views through validateForm to fill userData and
 * errArray, then moves on, logs out or starts UpdateUserTask. onPageSelected and currentPage stop
 * swipes from passing the furthest page already reached. Guests are sent to UserDetailsFragment,
 * and onStop logs the time since onResume.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.FieldTextView;
import council.belfast.app.ItemLayout;
import council.belfast.app.ItemSpinner;
import council.belfast.app.ItemSwitch;
import council.belfast.app.LoginOptionsActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.forms.ActionType;
import council.belfast.app.forms.ControlType;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AlarmReceiver;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisteredUserDetailsFragment extends Fragment implements
        ViewPager.OnPageChangeListener,
        FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener,
        WebServiceClient.ResultListener {

    /**
     * Has no adapter until UserDetailsLoadTask finishes, so until then the pager shows no pages.
     */
    ViewPager vPager;
    /**
     * Copied from the USER_DETAILS tab in onCreate and passed to every page view; they stay null
     * if no tab has that code.
     */
    private String headerFontColor, tabBgColor, homeIconUrl;
    /**
     * Set to this in onCreate and passed as the callback target to WebServiceClient and
     * FormFieldFragment, so page buttons end up in onButtonClicked.
     */
    private RegisteredUserDetailsFragment host;
    /**
     * Localized texts for every dialog and title here; loaded in onCreate and loaded again in
     * UserDetailsLoadTask.onPreExecute.
     */
    private TEXT_MESSAGES messages;
    /**
     * Filled by validateForm with field names or error texts. The literal entry "REGEX" marks a
     * pattern mismatch whose message comes from invalidField instead. Callers test for an empty
     * list rather than using validateForm's return value.
     */
    private ArrayList<String> errArray = new ArrayList<String>();
    /**
     * Non-cancelable dialog shared by UpdateUserTask; UserDetailsLoadTask uses its own field of
     * the same name instead.
     */
    private ProgressDialog progressDialog;
    /**
     * Values sent as P_USER_DATA on update. Each new adapter replaces it with cph.loadParams(),
     * and validateForm then overwrites entries keyed by field code, so keys no field writes keep
     * their loaded values.
     */
    private HashMap<String, String> userData;
    private ROOT_COMPONENT rootComponent;
    private Tabs mTabs;
    /**
     * One PAGE per pager position, in the same order as pageViews; button branches are looked up
     * here to turn a page id or code into a pager index.
     */
    private List<PAGE> pages;
    /**
     * Values used to prefill the page views. performServiceCall fills it, but the adapter
     * constructor replaces the whole map with parseUserData's result from the stored details.
     */
    private Map<String, String> userDetailsMap;
    private ClientParamsLoader cph;
    /**
     * Created with host as listener in onCreateView; the details fetch in performServiceCall
     * replaces it with a client built without a listener, and a later update reuses whichever
     * client is current.
     */
    private WebServiceClient respChh;
    private SharedPreferences prefs;
    /**
     * Set in onAttach and used as the Context for every dialog, preference and web call, including
     * those made from background tasks.
     */
    private android.support.v4.app.FragmentActivity activity;
    /**
     * Furthest page the user may stand on. Forward swipes past it are snapped back, and it only
     * rises after a successful NEXT validation or an AGREE button.
     */
    private int currentPage;
    /**
     * Set only in onCreateView to the pager's starting position; onPageSelected snaps any position
     * below it back to currentPage.
     */
    private int tempPage;
    /**
     * The USER_DETAILS tab found in onCreate; onStop logs its id with the usage record.
     */
    private Tab currentTab;
    /**
     * Last field whose text failed its I_REGEXP pattern during validateForm; its error message is
     * shown whenever errArray holds "REGEX".
     */
    private CustomEditText invalidField;
    /**
     * Set at the end of onResume; onStop subtracts it from the current time.
     */
    private long startTime;
    /** Set once onResume has sent a guest on to UserDetailsFragment. */
    private boolean guestDetailsShown;
    /**
     * Created in onCreateView, then cleared and refilled by each FormPagerAdapter; onPageSelected
     * reads the current page's view from it.
     */
    private ArrayList<View> pageViews;
    /**
     * Together with responseObject, keeps the last update response parsed by
     * UpdateUserTask.handleResult.
     */
    private JSONTokener tokener = null;
    JSONObject responseObject = null;
    /**
     * Only closes the login-required alert; the fragment keeps building its view behind it.
     */
    DialogInterface.OnClickListener loginAlertListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();

        }
    };

    /**
     * Gives the collections and rootComponent non-null starting values; onCreate replaces
     * rootComponent, and the adapter replaces pages, userData and userDetailsMap.
     */
    public RegisteredUserDetailsFragment() {
        userDetailsMap = new HashMap<String, String>();
        pages = new ArrayList<PAGE>();
        rootComponent = new ROOT_COMPONENT();
        userData = new HashMap<String, String>();

    }

    /**
     * Passed to MessageDialogFragment for the update result; pressing its button runs no extra
     * code.
     */
    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a support FragmentActivity, otherwise this cast throws
        // ClassCastException; the fragment manager calls for the guest redirect and the result
        // dialog depend on it.
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before ClientParamsLoader and the adapters are created, because both receive
        // it as their callback target.
        host = this;
        cph = new ClientParamsLoader(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        mTabs = AppUtils.getTabs(activity);
        messages = AppUtils.getTextMessages(activity);

        String f_id = null;

        // Stops at the first tab whose C_CODE is USER_DETAILS; if none matches, f_id stays null
        // and the colours, icon URL and currentTab stay null.
        for (int i = 0; i < mTabs.getTABS().size(); i++) {

            String tabName = mTabs.getTABS().get(i).getC_CODE();

            if (tabName != null && tabName.equals("USER_DETAILS")) {

                f_id = mTabs.getTABS().get(i).getF_ID();
                tabBgColor = mTabs.getTABS().get(i).getTAB_BG_COLOR();
                headerFontColor = mTabs.getTABS()
                        .get(i).getHEADER_FONT_IMAGE_COLOR();
                homeIconUrl = mTabs.getTABS().get(i).getHOME_ICON_URL();
                currentTab = mTabs.getTABS().get(i);
                break;
            }

        }

        // The stored form is keyed by the class's simple name and "_" plus the tab's form id; with
        // no matching tab the string concatenation yields "_null".
        rootComponent = (ROOT_COMPONENT) ObjectStore.load(
                ROOT_COMPONENT.class.getSimpleName(), activity, "_" + f_id);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {

        View userDetailsLayout = inflater.inflate(
                R.layout.layout_user_details_fragment, container, false);

        Bundle arguments = getArguments();

        // The alert shows only when the argument is "1" (case ignored) and no user id is stored
        // (0); the view is still built and returned either way.
        if (arguments != null && arguments.getString("IS_LOGIN_REQUIRED") != null) {
            String is_login_required = arguments
                    .getString("IS_LOGIN_REQUIRED");
            if (is_login_required != null
                    && !is_login_required.isEmpty()
                    && is_login_required.equalsIgnoreCase("1")
                    && PrefStore
                    .getUserId(activity) == 0) {
                // Uses the application-wide text messages held by MCSApplication rather than the
                // field loaded in onCreate.
                TEXT_MESSAGES messages = MCSApplication.textMessages;
                new DialogHelper(activity).showDialog(messages.getMESSAGES_VIEW_TITLE(),messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(),loginAlertListener);
            }
        }

        vPager = (ViewPager) userDetailsLayout
                .findViewById(R.id.myfivepanelpager);

        // Must exist before onResume starts UserDetailsLoadTask, because the adapter built when it
        // finishes clears and refills this list.
        pageViews = new ArrayList<View>();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Client bound to host so results could come back through onResult and onResultIndexed.
        respChh = new WebServiceClient(activity, host);
        // Both counters start at the pager's position before any adapter is set; onPageSelected() compares
        // swipes against them.
        currentPage = vPager.getCurrentItem();
        tempPage = vPager.getCurrentItem();
        // Registers onPageSelected, which enforces the forward-only paging rule based on
        // currentPage.
        vPager.setOnPageChangeListener(this);
        return userDetailsLayout;
    }

    @Override
    public void onButtonClicked(View view) {
        // Called by FormFieldFragment through ButtonClickListener; the view's tag is logged before
        // dispatching.
        Logger.logError(RegisteredUserDetailsFragment.class, "on clicked dispatched here*"
                + view.getTag());
        // The soft keyboard is hidden before validation, so any alert that follows is not shown
        // under it.
        AppUtils.hideKeyboard(activity, view);
        dispatchButtonAction(view);

    }

    /**
     * Flattens the top-level keys of a JSON object string into a map of strings: numbers become
     * their text (AGE 30 gives "30"), and nested objects or arrays become their JSON text. Bad
     * JSON is logged and an empty map is returned. An empty string also fails to parse and gives
     * an empty map.
     */
    private Map<String, String> parseUserData(String responseString) {

        Map<String, String> valueMap = new HashMap<String, String>();

        JSONObject mFormElement = null;
        try {

            Logger.logError(getClass(), "User Data----------->");
            JSONTokener tokener = new JSONTokener(responseString);
            mFormElement = new JSONObject(tokener);

            prefs.edit();

            Iterator<String> iterator = mFormElement.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                // One key failing to convert is skipped silently so the other keys are still kept.
                try {
                    String newvalue = "";
                    newvalue = mFormElement.get(key).toString();
                    valueMap.put(key, newvalue);
                } catch (JSONException e) {
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return valueMap;

    }

    // dispatchs the button click event
    public void dispatchButtonAction(View src) {

        // Only ParamButton views are handled. A non-null action code picks logout, update or
        // pop-to-login, compared ignoring case. A button without an action code navigates: a
        // LEFT-aligned button with a branch goes back without validation, and anything else
        // validates the page and then moves forward.
        if (src instanceof ParamButton) {

            ParamButton button = (ParamButton) src;

            if (button.getB_ACTION_CODE() != null) {

                if (button.getB_ACTION_CODE().equalsIgnoreCase("iDoLogout")) {

                    // Defaults to false when the preference is missing, so logout goes ahead.
                    Boolean is_sync_required = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_is_sync_required", false);
                    // While a sync is pending, logout is refused and only the sync message is
                    // shown; app data stays as it is.
                    if (is_sync_required) {
                        showMessage(messages.getMW_SYNC_ON_LOGOUT());
                    } else {

                        // App data is reset before the activity finishes, so whatever screen comes
                        // next starts without the user's stored state.
                        AppUtils.resetAppData(activity);
                        activity.finish();

                    }

                } else if (button.getB_ACTION_CODE().equalsIgnoreCase(
                        "iUpdateUser")) {

                    // validateForm fills userData as it checks, so the update task sends the
                    // values collected here.
                    validateForm(button);

                    if (errArray.size() == 0) {
                        // Without a network the task never starts; the dialog's OK opens the
                        // system wireless settings and Cancel just closes it.
                        if (AppUtils.isNetworkAvailable(activity)) {
                            UpdateUserTask task = new UpdateUserTask();
                            task.execute(button.getB_ACTION_CODE());
                        } else {
                            showConfirmDialog(messages.getCOMMON_MESSAGE(),
                                    messages.getCOMMON_CHECK_YOUR_INTERNET(),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            RegisteredUserDetailsFragment.this.startActivity(new Intent(
                                                    Settings.ACTION_WIRELESS_SETTINGS));

                                        }

                                    }, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();

                                        }
                                    });
                        }
                    } else {

                        Logger.logError(getClass(), "REGEX VALIDATION CHK===>" + errArray.contains("REGEX"));

                        // A pattern failure takes priority: only invalidField's message is shown,
                        // and any other missing-field entries in errArray are not reported this
                        // time.
                        if (errArray.contains("REGEX")) {
                            showValidationError(invalidField.getI_ERR_MSG(),
                                    invalidField);
                        } else {
                            showValidationErrors();
                        }


                    }

                } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
                    // Unlike iDoLogout, this path neither checks the pending-sync flag nor resets
                    // app data before returning to the login screen.
                    logout();
                }

            } else {

                // Going back matches the branch against each page's P_ID. The loop does not stop
                // early, so if several pages match, the last one wins. currentPage is left as it
                // is, so the user can swipe forward again up to it.
                if (button.getB_ALIGN() != null
                        && button.getB_ALIGN().equalsIgnoreCase("LEFT")
                        && button.getB_BRANCH() != null) {
                    for (int i = 0; i < pages.size(); i++) {

                        if (pages.get(i).getP_ID()
                                .equalsIgnoreCase(button.getB_BRANCH())) {
                            vPager.setCurrentItem(i);
                        }
                    }
                } else {

                    Logger.logError(getClass(),
                            "Next Branch to------------>" + button.getB_BRANCH());

                    // Forward moves need a clean validation of the page holding the button; on
                    // failure the pager stays where it is.
                    validateForm(button);

                    if (errArray.size() == 0) {

                        // currentPage is raised before setCurrentItem so that onPageSelected() sees the new
                        // position as no further than currentPage and does not snap the pager
                        // back. The counter is raised even when no page matches the branch.
                        currentPage++;

                        if (button.getTag().toString() != null) {

                            // Matches by P_ID, like the back branch; onPageSelected matches NEXT
                            // branches by P_CODE instead.
                            for (int i = 0; i < pages.size(); i++) {
                                if (pages.get(i).getP_ID()
                                        .equalsIgnoreCase(button.getB_BRANCH())) {
                                    vPager.setCurrentItem(i);
                                }
                            }

                        }
                    } else {
                        // Same error choice as the update path: a pattern failure shows only that
                        // field's own message.
                        if (errArray.contains("REGEX")) {
                            showValidationError(invalidField.getI_ERR_MSG(), invalidField);
                        } else {
                            showValidationErrors();
                        }


                    }

                }
            }

        }
    }

    /**
     * Non-cancelable, so the user must press OK, which also moves focus to the failing field so it
     * can be corrected.
     */
    private void showValidationError(String alertMsg, final CustomEditText field) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(messages.getCOMMON_MESSAGE());
        builder.setMessage(alertMsg);
        builder.setPositiveButton(messages.getOK_BUTTON(),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        field.requestFocus();
                    }
                }).show();

    }

    /**
     * Single-button, non-cancelable notice used for the sync-on-logout refusal.
     */
    private void showMessage(String messageStr) {
        new AlertDialog.Builder(activity)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(messageStr)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }

                        }).show();
    }

    /**
     * Builds one message from REPORT_VALIDATION_BODY by replacing everything from its first "#" to
     * the end with the error list. Example: body "Please check: #X" with errors Email and Age
     * gives "Please check: \nEmail\nAge\n", and the last newline is then cut off. The body must
     * contain "#": indexOf returns -1 otherwise and substring throws.
     */
    private void showValidationErrors() {

        StringBuffer sb = new StringBuffer();

        String str = messages.getREPORT_VALIDATION_BODY();
        // Runs from the first "#" to the end of the body, so replace() swaps out exactly that
        // tail.
        String subStr = str.substring(str.indexOf("#"), str.length());

        for (int i = 0; i < errArray.size(); i++) {
            sb.append(errArray.get(i) + "\n");
        }

        String appendAfterStr = "\n" + sb;
        String finalStr = str.replace(subStr, appendAfterStr);
        // Removes only the final newline appended after the last error.
        String finalMsg = finalStr.substring(0, finalStr.length() - 1);

        new AlertDialog.Builder(activity)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(finalMsg)
                .setPositiveButton(messages.getOK_BUTTON(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }


                }).show();

    }

    /**
     * Cancels the auto-sync alarm if one is registered, then starts the login screen in a new task
     * with the existing back stack cleared.
     */
    private void logout() {
        AlarmManager mAlarmManager = (AlarmManager) MCSApplication.appContext
                .getSystemService(Context.ALARM_SERVICE);
        Intent myAlarm = new Intent(MCSApplication.appContext, AlarmReceiver.class);
        myAlarm.setAction("action_mw_auto_sync");

        // FLAG_NO_CREATE returns null when no matching broadcast exists, so nothing is created
        // just to cancel it; the match relies on the same receiver and action used when the alarm
        // was set.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(
                activity, 0, myAlarm, PendingIntent.FLAG_NO_CREATE);
        if (mPendingIntent != null) {
            mAlarmManager.cancel(mPendingIntent);
        }

        Intent logoutIntent = new Intent(activity,
                LoginOptionsActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the current activities, so Back from the login
        // screen does not return here.
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(logoutIntent);
    }

    /**
     * Copies each entry as a string. JSONObject.put with a null value removes the key, so entries
     * left null, such as a name missing from councilIdsByName, are left out of the request.
     */
    public JSONObject mapToJson(Map<String, String> map){
        JSONObject json = new JSONObject();
        for  (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                json.put(key,value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Fetches the details through performServiceCall on a background thread and builds the form on
     * the UI thread when done.
     */
    class UserDetailsLoadTask extends AsyncTask<String, Integer, JSONObject> {

        /**
         * Separate from the fragment's progress dialog; it is created in onPreExecute and
         * dismissed in onPostExecute.
         */
        private ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            return performServiceCall(params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // A null result leaves the pager without an adapter. A result without
                // USER_DETAILS, such as a P_MESSAGE-only reply, throws JSONException at
                // getJSONObject and is logged, so no form is built either.
                if (result != null) {
                    // Stored before the adapter is built because the adapter constructor reads the
                    // details back from PrefStore to prefill the fields.
                    PrefStore
                            .setUserDetails(activity, result.getJSONObject("USER_DETAILS").toString());

                    // A new adapter on every load rebuilds pages, pageViews and userData from
                    // scratch.
                    FormPagerAdapter adapter = new FormPagerAdapter(activity,
                            "USER_DETAILS");
                    vPager.setAdapter(adapter);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Texts are loaded again here, before the please-wait dialog needs them.
            messages = AppUtils.getTextMessages(activity);
            progressDialog = ProgressDialog.show(activity, "",	 messages.getCOMMON_PLEASE_WAIT());
        }
    }

    /**
     * Runs on AsyncTask threads and makes a blocking, encrypted web call. "iGetUserDetails"
     * fetches the profile and copies its fields into preferences and userDetailsMap; "iUpdateUser"
     * sends userData. Any other name returns null, and a JSONException returns whatever json was
     * assigned before it was thrown.
     */
    private JSONObject performServiceCall(String wsName) {

        JSONObject json = null;

        if (wsName.equalsIgnoreCase("iGetUserDetails")) {

            try {

                // Replaces the shared client with one built without a listener; the reply is taken
                // from postForJson's return value.
                respChh = new WebServiceClient(activity);
                JSONObject params = new JSONObject();

                // getRawOffset gives the zone's standard offset in milliseconds without daylight
                // saving; toMillis leaves it unchanged and dividing by 1000 gives seconds, so
                // UTC+05:30 becomes 19800000 and then 19800.
                int offset = new GregorianCalendar().getTimeZone().getRawOffset();
                params.put("P_USER_TIMEZONE_OFFSET", TimeUnit.MILLISECONDS.toMillis(offset)/1000);
                params.put("P_USER_ID", AppUtils.getUserId(activity));
                params.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                params.put("P_OUTPUT_FORMAT", "JSON");
                params.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                params.put("P_WS_NAME", "iGetUserDetails");
                params.put("P_DEVICE_DETAIL",
                        AppUtils.getDeviceDetailsJson(activity));

                // An appId of zero leaves P_APP_ID out of the request.
                if (AppConfig.appId != 0) {
                    params.put("P_APP_ID", AppConfig.appId);
                }

                // Client keys are synced first when none are stored, because encryptRequest below
                // uses them.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }

                String encryptedData = AppUtils.encryptRequest(activity, params.toString());

                json = respChh.postForJson(encryptedData);

                // Only the null check and the presence of USER_DETAILS decide this branch, since a
                // JSONObject never equals a String.
                if (json != null && !json.equals("")
                        && json.has("USER_DETAILS")) {
                    JSONObject json2 = json
                            .getJSONObject("USER_DETAILS");

                    // Only ROLE_ID and ACCESS_ROLES go through this editor, which is committed at
                    // the end; the other preference writes below commit one by one.
                    SharedPreferences.Editor edit = prefs.edit();
                    PrefStore.setUserDetails(activity, json2.toString());

                    Logger.logError(getClass(),
                            "----json format user details============");

                    // The council, region and country codes are also kept under their own
                    // preference keys.
                    if (json2.has("COUNCIL_ID")) {
                        userDetailsMap.put("COUNCIL_ID",
                                json2.getString("COUNCIL_ID"));
                        prefs.edit()
                                .putString("user_selected_council_code",
                                        json2.getString("COUNCIL_ID"))
                                .commit();
                    }

                    if (json2.has("EMAIL")) {
                        userDetailsMap.put("EMAIL",
                                json2.getString("EMAIL"));
                        PrefStore
                                .setUserEmail(activity, json2.getString("EMAIL").toString());
                    }

                    if (json2.has("FIRST_NAME")) {
                        userDetailsMap.put("FIRST_NAME",
                                json2.getString("FIRST_NAME"));
                        PrefStore.setUserFirstName(activity,
                                json2.getString("FIRST_NAME"));
                    }

                    if (json2.has("LAST_NAME")) {
                        userDetailsMap.put("LAST_NAME",
                                json2.getString("LAST_NAME"));
                        PrefStore
                                .setUserLastName(activity,
                                        json2.getString("LAST_NAME"));
                    }

                    if (json2.has("PHONE")) {
                        userDetailsMap.put("PHONE",
                                json2.getString("PHONE"));
                    }

                    if (json2.has("REGION_ID")) {
                        userDetailsMap.put("REGION_ID",
                                json2.getString("REGION_ID"));
                        prefs.edit()
                                .putString("user_region_id",
                                        json2.getString("REGION_ID"))
                                .commit();

                    }

                    if (json2.has("TITLE")) {
                        userDetailsMap.put("TITLE",
                                json2.getString("TITLE"));
                    }

                    if (json2.has("USER_COUNTRY")) {
                        userDetailsMap.put("USER_COUNTRY", json2
                                .getString("USER_COUNTRY"));

                        prefs.edit()
                                .putString("user_selected_country_code",
                                        json2.getString("USER_COUNTRY"))
                                .commit();
                    }

                    // ADDR1, ADDR2, CITY and POSTCODE are reset to "" when missing, so no earlier
                    // value lingers; EMAIL, the names and MOBILE keep their stored value when
                    // missing.
                    if (json2.has("ADDR1")) {
                        userDetailsMap.put("ADDR1",
                                json2.getString("ADDR1"));
                        PrefStore.setUserAddr1(activity,
                                json2.getString("ADDR1"));
                    } else {
                        PrefStore.setUserAddr1(activity, "");
                    }

                    if (json2.has("ADDR2")) {
                        userDetailsMap.put("ADDR2",
                                json2.getString("ADDR2"));
                        PrefStore.setUserAddr2(activity,
                                json2.getString("ADDR2"));
                    } else {
                        PrefStore.setUserAddr2(activity, "");
                    }

                    if (json2.has("CITY")) {
                        userDetailsMap.put("CITY",
                                json2.getString("CITY"));
                        PrefStore.setUserCity(activity,
                                json2.getString("CITY"));
                    } else {
                        PrefStore.setUserCity(activity, "");
                    }

                    if (json2.has("MOBILE")) {
                        userDetailsMap.put("MOBILE",
                                json2.getString("MOBILE"));
                        PrefStore.setUserMobileNo(activity,
                                json2.getString("MOBILE"));
                    }

                    if (json2.has("POSTCODE")) {
                        userDetailsMap.put("POSTCODE",
                                json2.getString("POSTCODE"));
                        PrefStore.setUserPostcode(activity,
                                json2.getString("POSTCODE"));
                    } else {
                        PrefStore.setUserPostcode(activity, "");
                    }

                    if (json2.has("AGE")) {
                        userDetailsMap.put("AGE",
                                json2.getString("AGE"));
                    }

                    // These keys include spaces and exact spellings and must match the server's
                    // keys character for character.
                    if (json2.has("Job Title")) {
                        userDetailsMap.put("Job Title",
                                json2.getString("Job Title"));
                    }
                    if (json2.has("Ethinicity")) {
                        userDetailsMap.put("Ethinicity", json2
                                .getString("Ethinicity"));
                    }
                    if (json2.has("Gender")) {
                        userDetailsMap.put("Gender", json2.getString("Gender"));
                    }
                    if (json2.has("Date Of Birth")) {
                        userDetailsMap.put("Date Of Birth", json2
                                .getString("Date Of Birth"));
                    }
                    if (json2.has("Religion")) {
                        userDetailsMap.put("Religion", json2.getString("Religion"));
                    }

                    if (json2.has("NOTI_GROUP")) {
                        userDetailsMap.put("NOTI_GROUP",
                                json2.getString("NOTI_GROUP"));
                    }
                    if (json2.has("PIN")) {
                        userDetailsMap.put("PIN",
                                json2.getString("PIN"));
                    }
                    if (json2.has("DURESS_PIN")) {
                        userDetailsMap.put("DURESS_PIN",
                                json2.getString("DURESS_PIN"));
                    }

                    if (json2.has("ROLE_ID")) {
                        edit.putString("pref_user_role_id",
                                json2.getString("ROLE_ID"));

                        Logger.logError(getClass(),
                                "===P_ROLE_ID====="
                                        + json2.getString("ROLE_ID"));
                    }

                    // A missing ACCESS_ROLES clears the stored roles to "" rather than keeping the
                    // previous value.
                    if (json2.has("ACCESS_ROLES")) {
                        edit.putString("pref_access_role_ids",
                                json2.getString("ACCESS_ROLES"));
                        Logger.logError(
                                getClass(),
                                "===P_ROLE_ID====="
                                        + json2.getString("ACCESS_ROLES"));
                    } else {
                        edit.putString("pref_access_role_ids", "");
                    }
                    edit.commit();

                } else if (json != null && json.has("P_MESSAGE")) {

                    // This runs in the task's background thread, so the dialog is shown on the UI
                    // thread.
                    final String message = json.getString("P_MESSAGE");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            new DialogHelper(activity).showDialog(
                                    messages.getCOMMON_ALERT(),
                                    message,
                                    messages.getOK_BUTTON(), new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {
                                            arg0.dismiss();

                                        }
                                    });
                        }
                    });

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (wsName.equalsIgnoreCase("iUpdateUser")) {
            try {
                JSONObject params = new JSONObject();
                params.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                params.put("P_USER_DATA", mapToJson(userData));
                params.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(activity));
                params.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                params.put("P_USER_ID", AppUtils.getUserId(activity));
                params.put("P_WS_NAME", "iUpdateUser");
                params.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));

                if (AppConfig.appId != 0) {
                    params.put("P_APP_ID", AppConfig.appId);
                }

                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }

                String encryptedData = AppUtils.encryptRequest(activity, params.toString());

                json = respChh.postForJson(encryptedData);

                // The role preferences are written before the log lines. A missing P_IS_UPDATED or
                // P_MESSAGE throws inside the logging, is caught below, and the already assigned
                // json is still returned.
                if (json != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    if (json.has("P_USER_ROLE")) {
                        edit.putString("User_Role",
                                json.getString("P_USER_ROLE"))
                                .commit();
                    }
                    if (json.has("P_ACCESS_ROLES")) {
                        edit.putString("pref_access_role_ids",
                                json.getString("P_ACCESS_ROLES"))
                                .commit();
                    } else {
                        // With no P_ACCESS_ROLES in the reply, the stored role ids are cleared.
                        edit.putString("pref_access_role_ids", "").commit();
                    }
                    Logger.logError(getClass(), "<----- Update User Response Parameters ------->");
                    Logger.logError(getClass(), "P_IS_UPDATED>>>" + json.getString("P_IS_UPDATED"));
                    Logger.logError(getClass(), "P_MESSAGE>>>" + json.getString("P_MESSAGE"));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return json;
    }

    /**
     * Walks the view tree above the button: its grandparent LinearLayout must hold a ScrollView,
     * whose LinearLayout holds row groups, and each row keeps its field at child index 1. Valid
     * values go into userData; failures go into errArray. isFieldValid reflects only the last
     * field that set it, so callers check errArray instead.
     */
    private boolean validateForm(Button button) {

        Logger.logError(getClass(), "===Map===" + userData);

        boolean isFieldValid = true;
        for (int i = 0; i < ((LinearLayout) button
                .getParent().getParent()).getChildCount(); i++) {

            if (((LinearLayout) button
                    .getParent().getParent()).getChildAt(i) instanceof ScrollView) {
                ScrollView sv = ((ScrollView) ((LinearLayout) button
                        .getParent().getParent()).getChildAt(i));
                LinearLayout innerLayout = (LinearLayout) sv.getChildAt(0);
                // The list is cleared only once a ScrollView is found; if the layout has none,
                // errors from the previous call remain.
                errArray.clear();
                for (int j = 0; j < innerLayout.getChildCount(); j++) {
                    // An ItemLayout placed directly in the inner layout or in a row group is
                    // skipped; switch groups are only read when they are a row's child at index 1.
                    if (innerLayout.getChildAt(j) instanceof ItemLayout) {
                    } else if (innerLayout.getChildAt(j) instanceof LinearLayout) {

                        LinearLayout innerOutterLayout = (LinearLayout) innerLayout
                                .getChildAt(j);

                        for (int k = 0; k < innerOutterLayout.getChildCount(); k++) {

                            if (innerOutterLayout.getChildAt(k) instanceof ItemLayout) {

                            } else if (innerOutterLayout.getChildAt(k) instanceof LinearLayout) {

                                LinearLayout ll = (LinearLayout) innerOutterLayout
                                        .getChildAt(k);

                                if (ll.getChildAt(1) instanceof CustomEditText) {

                                    CustomEditText param = (CustomEditText) ll
                                            .getChildAt(1);

                                    // For country, region and council, the visible text is turned
                                    // into its code through FormFieldFragment.councilIdsByName, and
                                    // that code is what gets sent.
                                    if (param.getI_CODE().equalsIgnoreCase(
                                            "USER_COUNTRY")) {

                                        // I_IS_REQUIRED must be numeric here, as parseInt throws
                                        // NumberFormatException otherwise; the text fields below
                                        // compare it to "1" as a string instead.
                                        if (Integer.parseInt(param
                                                .getI_IS_REQUIRED()) == 1
                                                && (param.getText() == null
                                                || param
                                                .getText()
                                                .toString()
                                                .equals(""))) {

                                            // The country error always uses the field name, while
                                            // region and council prefer I_ERR_MSG when one is set.
                                            errArray.add(param.getI_NAME());

                                            isFieldValid = false;
                                        } else {

                                            userData.put(
                                                    param.getI_CODE(),
                                                    FormFieldFragment.councilIdsByName.get(param
                                                            .getText()
                                                            .toString()));

                                            isFieldValid = true;

                                        }

                                    } else if (param.getI_CODE()
                                            .equalsIgnoreCase("REGION_ID")) {

                                        if (Integer.parseInt(param
                                                .getI_IS_REQUIRED()) == 1
                                                && (param.getText() == null
                                                || param
                                                .getText()
                                                .toString()
                                                .equals(""))) {

                                            if (param.getI_ERR_MSG() != null) {
                                                errArray.add(param
                                                        .getI_ERR_MSG());
                                            } else {
                                                errArray.add(param.getI_NAME());
                                            }
                                            isFieldValid = false;
                                        } else {

                                            Logger.logError(
                                                    getClass(),
                                                    ""
                                                            + FormFieldFragment.councilIdsByName
                                                            .get(param
                                                                    .getText()
                                                                    .toString()));

                                            userData.put(param.getI_CODE(),
                                                    FormFieldFragment.councilIdsByName
                                                            .get(param
                                                                    .getText()
                                                                    .toString()));
                                            isFieldValid = true;

                                        }

                                    } else if (param.getI_CODE()
                                            .equalsIgnoreCase("COUNCIL_ID")) {

                                        if (Integer.parseInt(param
                                                .getI_IS_REQUIRED()) == 1
                                                && (param.getText() == null
                                                || param
                                                .getText()
                                                .toString()
                                                .equals(""))) {

                                            if (param.getI_ERR_MSG() != null) {
                                                errArray.add(param
                                                        .getI_ERR_MSG());
                                            } else {
                                                errArray.add(param.getI_NAME());
                                            }
                                            isFieldValid = false;
                                        } else {
                                            Logger.logError(
                                                    getClass(),
                                                    ""
                                                            + FormFieldFragment.councilIdsByName
                                                            .get(param
                                                                    .getText()
                                                                    .toString()));

                                            userData.put(param.getI_CODE(),
                                                    FormFieldFragment.councilIdsByName
                                                            .get(param.getText()
                                                                    .toString()));

                                            isFieldValid = true;

                                        }

                                    } else if (param.getText() != null
                                            && !param.getText().toString()
                                            .equalsIgnoreCase("")
                                            && param.getI_CODE()
                                            .equalsIgnoreCase("AGE")) {

                                        // Only runs when AGE has text; the text must be an integer
                                        // and lie within I_MIN_VAL to I_MAX_VAL inclusive. With
                                        // bounds 16 and 120, "15" adds the field name to errArray
                                        // and "16" is stored. Empty AGE text falls through to the
                                        // later branches, which store "" when the field is
                                        // optional.
                                        int age = Integer.parseInt(param
                                                .getText().toString());

                                        if (age >= Integer.parseInt(param
                                                .getI_MIN_VAL())
                                                && age <= Integer.parseInt(param
                                                .getI_MAX_VAL())) {

                                            if (param.getText() != null
                                                    && param.getText()
                                                    .toString().length() > 0) {

                                                userData.put(param.getI_CODE(),
                                                        param.getText()
                                                                .toString());

                                            }

                                        } else {

                                            errArray.add(param.getI_NAME());

                                            isFieldValid = false;
                                        }

                                    }

                                    else if (param.getI_CODE().equalsIgnoreCase(
                                            "Password")) {

                                        // Password fields are neither checked nor copied into
                                        // userData by this branch.
                                        isFieldValid = true;

                                    } else if (param.getI_REGEXP() != null
                                            && !param.getText().toString()
                                            .equals("")
                                            && !param.getText().toString()
                                            .matches(param.getI_REGEXP())) {

                                        errArray.add("REGEX");
                                        invalidField = param;
                                        isFieldValid = false;

                                    }

                                    else if (param.getI_IS_REQUIRED()
                                            .equalsIgnoreCase("1")
                                            && param.getText() != null
                                            && param.getText().toString()
                                            .length() == 0) {
                                        errArray.add(param.getI_NAME());
                                        isFieldValid = false;
                                    } else {

                                        userData.put(param.getI_CODE(), param
                                                .getText().toString());

                                    }

                                } else if (ll.getChildAt(1) instanceof EditTextField) {

                                    EditTextField param = (EditTextField) ll
                                            .getChildAt(1);

                                    // Only date pickers are handled; other EditTextField types are
                                    // neither validated nor stored.
                                    if (param.getI_TYPE().equalsIgnoreCase(
                                            ControlType.DATE_PICKER.getLabel())) {

                                        // A required date counts as missing when its text is null
                                        // or empty. Empty date text is not stored.
                                        if (param.getI_IS_REQUIRED()
                                                .equalsIgnoreCase("1")
                                                && (param.getText() == null || param.getText().toString().equals(""))) {

                                            errArray.add(param.getI_NAME());

                                            isFieldValid = false;
                                        } else if (param.getText() != null
                                                && param.getText().toString()
                                                .length() > 0) {

                                            userData.put(param.getI_CODE(),
                                                    param.getText().toString());
                                            isFieldValid = true;

                                        }
                                    }
                                } else if (ll.getChildAt(1) instanceof Spinner) {

                                    // Stored only when the spinner has a placeholder and a
                                    // non-empty selection; spinners get no required check.
                                    ItemSpinner param = (ItemSpinner) ll
                                            .getChildAt(1);

                                    if (param.getI_PLACEHOLDER() != null
                                            && param.getSelectedItem() != null
                                            && !param.getSelectedItem()
                                            .toString()
                                            .equalsIgnoreCase("")) {

                                        userData.put(param.getI_CODE(), param
                                                .getSelectedItem().toString());
                                    }

                                }

                                else if (ll.getChildAt(1) instanceof FieldTextView) {

                                    FieldTextView param = (FieldTextView) ll
                                            .getChildAt(1);

                                    // Same code lookup as the CustomEditText branch, except that a
                                    // missing country reports REGION_SELECTION_MESSAGE_TITLE
                                    // instead of the field name.
                                    if (param.getI_CODE().equalsIgnoreCase(
                                            "USER_COUNTRY")) {

                                        if (Integer.parseInt(param
                                                .getI_IS_REQUIRED()) == 1
                                                && (param.getText() == null
                                                || param
                                                .getText()
                                                .toString()
                                                .equals(""))) {
                                            errArray.add(messages
                                                    .getREGION_SELECTION_MESSAGE_TITLE());
                                            isFieldValid = false;
                                        } else {

                                            userData.put(
                                                    param.getI_CODE(),
                                                    FormFieldFragment.councilIdsByName.get(param
                                                            .getText()
                                                            .toString()));
                                            isFieldValid = true;
                                        }

                                    } else if (param.getI_CODE()
                                            .equalsIgnoreCase("REGION_ID")) {

                                        if (Integer.parseInt(param
                                                .getI_IS_REQUIRED()) == 1
                                                && (param.getText() == null
                                                || param
                                                .getText()
                                                .toString()
                                                .equals(""))) {
                                            if (param.getI_ERR_MSG() != null) {
                                                errArray.add(param
                                                        .getI_ERR_MSG());
                                            } else {
                                                errArray.add(param.getI_NAME());
                                            }
                                            isFieldValid = false;
                                        } else {

                                            userData.put(
                                                    param.getI_CODE(),
                                                    FormFieldFragment.councilIdsByName.get(param
                                                            .getText()
                                                            .toString()));
                                            isFieldValid = true;
                                        }

                                    } else if (param.getI_CODE()
                                            .equalsIgnoreCase("COUNCIL_ID")) {

                                        if (Integer.parseInt(param
                                                .getI_IS_REQUIRED()) == 1
                                                && (param.getText() == null
                                                || param
                                                .getText()
                                                .toString()
                                                .equals(""))) {
                                            if (param.getI_ERR_MSG() != null) {
                                                errArray.add(param
                                                        .getI_ERR_MSG());
                                            } else {
                                                errArray.add(param.getI_NAME());
                                            }

                                            isFieldValid = false;
                                        } else {

                                            userData.put(
                                                    param.getI_CODE(),
                                                    FormFieldFragment.councilIdsByName.get(param
                                                            .getText()
                                                            .toString()));
                                            isFieldValid = true;
                                        }

                                    } else {

                                        // Other read-only text fields are stored only when they
                                        // have text, so an empty one keeps whatever userData
                                        // already had.
                                        if (param.getText() != null
                                                && !param.getText().toString()
                                                .equalsIgnoreCase("")) {

                                            userData.put(param.getI_CODE(),
                                                    param.getText().toString());

                                        }
                                    }
                                }

                                // Collects the codes of the checked switches
                                if (ll.getChildAt(1) instanceof ItemLayout) {
                                    // Checked switch codes are parsed as integers and joined with
                                    // ":", so checked codes 3 and 7 give "3:7"; a non-numeric code
                                    // throws NumberFormatException. This check is separate from
                                    // the branch chain above.
                                    ArrayList<Integer> optionsCode = new ArrayList<Integer>();
                                    ItemLayout swtch = (ItemLayout) ll
                                            .getChildAt(1);
                                    if (swtch.getChildCount() > 0) {
                                        for (int l = 0; l < swtch
                                                .getChildCount(); l++) {
                                            if (swtch.getChildAt(l) instanceof ItemSwitch) {
                                                ItemSwitch itemSwitch = (ItemSwitch) swtch
                                                        .getChildAt(l);
                                                if (itemSwitch.isChecked()) {

                                                    optionsCode
                                                            .add(Integer
                                                                    .parseInt(itemSwitch
                                                                            .getI_CODE()));
                                                }

                                            }
                                        }
                                    }

                                    // A required group with nothing checked adds its name to
                                    // errArray but leaves isFieldValid unchanged; an optional
                                    // empty group writes nothing, keeping any loaded value.
                                    if (swtch.getI_IS_REQUIRED() != null
                                            && swtch.getI_IS_REQUIRED()
                                            .equalsIgnoreCase("1")
                                            && optionsCode.size() == 0)

                                    {
                                        errArray.add(swtch.getI_NAME());

                                    } else {

                                        if (optionsCode.size() > 0) {
                                            String codes = TextUtils.join(":",
                                                    optionsCode);
                                            userData.put(swtch.getI_CODE(),
                                                    codes);

                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return isFieldValid;

    }

    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
        // Selected spinner values are taken from the widget itself during validateForm rather than
        // from this event.
        handleItemSelected(parent, view, position, id);
    }

    private void handleItemSelected(AdapterView<?> parent, View view, int position,
                                    long id) {

    }

    /**
     * Two-button dialog whose OK and Cancel texts come from the localized messages.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener confirmAction, DialogInterface.OnClickListener cancelAction) {

        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), confirmAction)
                .setNegativeButton(messages.getCANCEL_BUTTON(), cancelAction)
                .show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored user id with a network reloads the details and rebuilds the form. Without both,
        // a guest id redirects to UserDetailsFragment, and otherwise the internet dialog is shown,
        // also for a registered user who is offline.
        if (PrefStore.getUserId(activity) != 0
                && AppUtils.isNetworkAvailable(activity)) {

            try {

                // Runs on every resume, so returning to this screen replaces the form and drops
                // edits not yet sent.
                UserDetailsLoadTask task = new UserDetailsLoadTask();
                task.execute("iGetUserDetails");
            } catch (Exception er) {

                er.printStackTrace();

            }
        } else {
            if (PrefStore
                    .getGuestUserId(activity) != 0) {

                // Back from the guest's screen resumes this one, which then closes as well rather
                // than opening the guest's screen again.
                if (guestDetailsShown) {
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
                guestDetailsShown = true;
                // The guest screen replaces this one in the tab content container and is added to
                // the back stack so Back returns here.
                android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.realtabcontent,
                        new UserDetailsFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

            } else {
                showConfirmDialog(messages.getCOMMON_MESSAGE(),
                        messages.getCOMMON_CHECK_YOUR_INTERNET(),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RegisteredUserDetailsFragment.this.startActivity(new Intent(
                                        Settings.ACTION_WIRELESS_SETTINGS));

                            }

                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
            }
        }
        // startTime is set on every branch; onStop() measures active time from it.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        ContentValues values = new ContentValues();
        // Active time is in milliseconds from the last onResume: a start of 1,000 and a stop of
        // 61,000 record 60,000.
        values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        // Without a matching tab, type_pk is left out and the record carries only times and type.
        if (currentTab != null) {
            values.put("type_pk", currentTab.getTAB_ID());

        }
        AppUtils.logUsage(activity, values);
    }

    /**
     * Runs the update request off the main thread and shows the server's message or a failure text
     * afterwards.
     */
    class UpdateUserTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return runUpdate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Uses the fragment's shared, non-cancelable progress dialog, which handleResult
            // dismisses.
            progressDialog.setMessage(messages.getACTIVITY_UPDATING());
            progressDialog.show();
            super.onPreExecute();
        }

        protected String runUpdate(String... paramName) {
            Logger.logError(getClass(), "Parameter to AsyncTask---->"
                    + paramName[0]);
            // The action code from the button is passed on unchanged; performServiceCall matches
            // it ignoring case.
            JSONObject json = performServiceCall(paramName[0]);

            // A missing response becomes "", which handleResult reports with the update-failure
            // text.
            return json != null ? json.toString() : "";
        }

        protected void handleResult(String result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Logger.logError(getClass(), "Asynctask Result-------->" + result);
            // A non-empty reply without P_MESSAGE, or one that does not parse, throws
            // JSONException and is only logged, so no dialog appears.
            if (result == null || result.isEmpty()) {
                showUpdateResult(messages.getUSER_UPDATE_FAILURE());
            } else {
                tokener = new JSONTokener(result);
                try {
                    responseObject = new JSONObject(tokener);
                    showUpdateResult(responseObject
                            .getString("P_MESSAGE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shown as a MessageDialogFragment through the activity's fragment manager under the tag
         * "dialog".
         */
        private void showUpdateResult(String message){

            MessageDialogFragment dlg = MessageDialogFragment.newInstance(
                    messages.getCOMMON_MESSAGE(), message, false, dialogListener);
            dlg.show(activity.getSupportFragmentManager(), "dialog");

        }
    }

    /**
     * ViewPager Adapter
     *
     *
     */
    class FormPagerAdapter extends android.support.v4.view.PagerAdapter {

        /**
         * Builds each page's views from the form definition and gets host so its buttons call back
         * into this fragment.
         */
        private FormFieldFragment pageBuilder;
        Context ctx;

        /**
         * Does all the work at construction: resets pages and pageViews, reloads userData,
         * prefills from the stored details and creates every page view at once. It must run on the
         * UI thread, because views are created here.
         */
        public FormPagerAdapter(Context context, String formId) {
            ctx = context;
            pageBuilder = new FormFieldFragment(context, host);

            pages = new ArrayList<PAGE>();
            pageViews.clear();
            CATEGORY section = new CATEGORY();
            // Starting values for the update request, which validateForm then overwrites field by
            // field.
            userData = cph.loadParams();

            Logger.logError(getClass(), "User details----mUserDetailsMap---");
            userDetailsMap = parseUserData(PrefStore
                    .getUserDetails(context));

            Logger.logError(getClass(), "Form name to be used>>>>>>" + formId);

            List<CATEGORY> mCategoryList = rootComponent
                    .getFORMS().getCATEGORIES();
            // Categories are filtered by AppUtils before lookup, so a form filtered out there is
            // never found here.
            List<CATEGORY> formList = AppUtils.filterCategories(
                    (ArrayList<CATEGORY>) mCategoryList, ctx);


            // The first category whose C_CODE equals formId, ignoring case, is used; with no match
            // the empty CATEGORY created above stays as the section.
            for (int i = 0; i < formList.size(); i++) {
                if (formList.get(i).getC_CODE()
                        .equalsIgnoreCase(formId)) {
                    section = formList.get(i);

                    break;
                }

            }

            // pages and pageViews grow in step, so index i in one matches index i in the other and
            // the pager position.
            for (int i = 0; i < section.getPAGES().size(); i++) {

                pages.add(section.getPAGES().get(i));
                View formView = pageBuilder.createPageView(
                        section.getPAGES().get(i), section
                                .getPAGES().get(i).getP_NAME(),
                        userDetailsMap, tabBgColor, headerFontColor,
                        homeIconUrl);
                pageViews.add(formView);
            }

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Reuses the prebuilt view instead of inflating one, so field values survive paging away
         * and back.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pageViews.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only removed from the container; it stays in pageViews so it can be
            // added again later.
            container.removeView((View) object);

        }

        @Override
        public int getItemPosition(Object object) {
            // A view no longer in pageViews gives -1, which PagerAdapter treats as
            // POSITION_UNCHANGED.
            return pageViews.indexOf(object);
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

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Starting with tempPage and currentPage at 0, a swipe to 1 is greater than currentPage
        // and snaps back to 0. That snap calls this method again with 0, which matches neither
        // branch. The buttons of page 0 then decide whether the user moves on.
        if (position < tempPage) {

            // moving back snaps to the current page
            vPager.setCurrentItem(currentPage);

        } else if (position > currentPage) {

            vPager.setCurrentItem(currentPage);

            // The current page's view must be a LinearLayout whose first child is the
            // RelativeLayout holding the buttons.
            LinearLayout lnrlyt_formbuttons = (LinearLayout) pageViews.get(currentPage);

            if (lnrlyt_formbuttons != null) {
                RelativeLayout formbuttons = (RelativeLayout) lnrlyt_formbuttons.getChildAt(0);

                for (int i = 0; formbuttons != null && i < formbuttons.getChildCount(); i++) {
                    if (formbuttons.getChildAt(i) instanceof ParamButton) {
                        ParamButton button = (ParamButton) formbuttons.getChildAt(i);

                        // An AGREE button raises currentPage without validation. B_CODE must be
                        // non-null for every ParamButton in the bar, since equalsIgnoreCase is
                        // called on it.
                        if (button != null && button.getB_CODE().equalsIgnoreCase(ActionType.AGREE.getLabel())) {
                            currentPage = currentPage + 1;
                        }
                        if (button != null && button.getB_CODE().equalsIgnoreCase(ActionType.NEXT.getLabel())) {
                            Logger.logError(getClass(), "again button next");

                            // A swipe acts like pressing NEXT: a clean validation raises
                            // currentPage and jumps to the page whose P_CODE matches the branch;
                            // otherwise the errors are shown.
                            validateForm(button);
                            if (errArray.size() == 0) {

                                currentPage++;
                                for (int k = 0; k < pages.size(); k++) {
                                    if (pages.get(k).getP_CODE()
                                            .equalsIgnoreCase(button.getB_BRANCH())) {
                                        vPager.setCurrentItem(k);
                                    }
                                }
                            } else {
                                if (errArray.contains("REGEX")) {
                                    showValidationError(
                                            invalidField.getI_ERR_MSG(),
                                            invalidField);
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

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onResult(JSONObject result) {

    }

    @Override
    public void onResultIndexed(JSONObject result, int index) {

    }

}
