/*
 * Hosts the main screen: onCreate loads the client configuration, parameters and text messages
 * through AppUtils, copies non-empty colour settings into MCSApplication, starts or cancels the
 * repeating location alarms and shows HomeFragment in the tab content area. A location client,
 * connected in onStart and disconnected in onStop, supplies the last known position to
 * HomeFragment and MCSApplication. The settings menu lets a user whose stored name and mobile
 * number match the client's test values pick a server from a dialog. ServerSwitchTask then reads
 * the chosen index from the servers list that dialog filled, syncs client content for the new host
 * and returns to login options. Location updates inside the tracking schedule are recorded as app
 * usage.
 */
package council.belfast.app;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.CitizenTable;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.database.QuestionAnswerTable;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.SERVER;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AlarmReceiver;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PlayServicesHelper;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.TrackingCallbacks;
import council.belfast.app.utils.TrackingLocationListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Of the callbacks implemented here, onConnected and onLocationUpdate do real work, the preference
 * callback only logs the changed key, and onConnectionSuspended is empty.
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        GoogleApiClient.ConnectionCallbacks,
        TrackingCallbacks.LocationUpdateCallback {

    /**
     * Loaded once in onCreate; it supplies the test credentials checked before server selection
     * and the server list shown in the chooser.
     */
    private CLIENT client;
    /**
     * Colour settings read by applyColours; may be null, in which case no colours are copied.
     */
    private CLIENT_PARAMS params = null;
    /**
     * Labels and texts for dialogs; showConfirmDialog, showMessage and the progress dialog read
     * it, so they need onCreate to have run first.
     */
    TEXT_MESSAGES messages;

    /**
     * Filled only by chooseServer and indexed by ServerSwitchTask with the dialog position, so the
     * task depends on the chooser having run and on the list not changing in between.
     */
    private List<SERVER> servers;
    private FragmentManager fragmentManager;

    /**
     * Holds this activity; used as the Context for preference, sync and usage-logging calls,
     * including those made from the background task.
     */
    private Context activityContext;
    private GoogleApiClient googleApiClient;
    /**
     * Written by onConnected and onResume; stays null until a last known location is available.
     */
    private Location lastLocation;

    /**
     * Set in onCreate from the system alarm service; being static, it is shared by all instances
     * of the activity.
     */
    static AlarmManager alarmManager;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, since Android rejects
        // window features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mcs_fragment_tabs_layout);

        // Built here because onStart calls connect on it; without this step onStart would fail on
        // a null client.
        buildGoogleApiClient();

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        fragmentManager = getSupportFragmentManager();
        client = AppUtils.getClient(this);
        params = AppUtils.getClientParams(this);
        messages = AppUtils.getTextMessages(this);
        // Runs on every creation, before the home fragment is shown.
        AppUtils.clearUserSelectedData(this);
        activityContext = MainActivity.this;

        // Runs on every creation; scheduleAlarms keeps alarms that already exist, so recreating
        // the activity does not restart their timing.
        scheduleAlarms();

        applyColours();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        HomeFragment homeFragment = new HomeFragment();
        // replace removes whatever fragment sits in realtabcontent, so a recreated activity always
        // starts on a fresh HomeFragment.
        fragmentTransaction.replace(R.id.realtabcontent, homeFragment);
        fragmentTransaction.commit();
    }

    /**
     * Only connection callbacks and the location API are added; connection results arrive in
     * onConnected.
     */
    protected synchronized void buildGoogleApiClient() {


        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        // connect is asynchronous; the location is read in onConnected once it completes, which
        // may be after onResume has already run.
        googleApiClient.connect();
        super.onStart();
    }


    /**
     * Each of the five settings is copied only when it, its VALUE and a non-empty string are all
     * present. A null or "" VALUE leaves the matching MCSApplication field with its earlier value,
     * and a null params skips all five.
     */
    private void applyColours() {
        if (params != null) {
            if (params.getFONT_COLOUR() != null
                    && params.getFONT_COLOUR().getVALUE() != null
                    && !params.getFONT_COLOUR().getVALUE().isEmpty()) {
                MCSApplication.fontColour = params.getFONT_COLOUR().getVALUE();
            }

            if (params.getBACKGROUND_COLOUR() != null
                    && params.getBACKGROUND_COLOUR().getVALUE() != null
                    && !params.getBACKGROUND_COLOUR().getVALUE().isEmpty()) {
                MCSApplication.backgroundColour = params
                        .getBACKGROUND_COLOUR().getVALUE();
            }

            if (params.getTAB_SELECT_BACKGROUND() != null
                    && params.getTAB_SELECT_BACKGROUND().getVALUE() != null
                    && !params.getTAB_SELECT_BACKGROUND().getVALUE().isEmpty()) {
                MCSApplication.tabSelectBackgroundColour = params
                        .getTAB_SELECT_BACKGROUND().getVALUE();
            }

            if (params.getTAB_SELECT_FONT() != null
                    && params.getTAB_SELECT_FONT().getVALUE() != null
                    && !params.getTAB_SELECT_FONT().getVALUE().isEmpty()) {
                MCSApplication.tabSelectFontColour = params
                        .getTAB_SELECT_FONT().getVALUE();
            }

            if (params.getTITLE_FONT_COLOR() != null
                    && params.getTITLE_FONT_COLOR().getVALUE() != null
                    && !params.getTITLE_FONT_COLOR().getVALUE().isEmpty()) {
                MCSApplication.titleFontColour = params
                        .getTITLE_FONT_COLOR().getVALUE();

            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Update checks and crash reporting are both registered only when this configuration flag
        // is on.
        if (AppConfig.HOCKEYAPP_ENABLED) {
            checkForUpdates();

            registerCrashReporting();
        }

        PlayServicesHelper.isAvailable(this);

        // If the client is not yet connected, lastLocation keeps the value from onConnected or an
        // earlier resume, possibly null; it is logged either way.
        if (googleApiClient.isConnected()) {
            lastLocation = LocationServices.FusedLocationApi
                    .getLastLocation(googleApiClient);
        }
        Logger.logError(getClass(), "" + lastLocation);
        if (lastLocation != null) {
            // The latitude is stored as lastLatitude and the longitude as lastLongitude,
            // both as plain strings, e.g. 54.59 becomes "54.59".
            MCSApplication.lastLatitude = "" + lastLocation.getLatitude();
            MCSApplication.lastLongitude = "" + lastLocation.getLongitude();
        }
    }

    /**
     * With tracking enabled, two repeating wake-up alarms are ensured to exist, one to fetch a
     * location and one to send the collected batch; with tracking disabled, both are cancelled.
     */
    private void scheduleAlarms() {
        AlarmManager am = (AlarmManager) MCSApplication.appContext
                .getSystemService(Context.ALARM_SERVICE);


        if (TrackingLocationListener.isLocationTrackingEnabled(MCSApplication.appContext)) {

            // Both values are multiplied by 60 * 1000 below, so they are taken as minutes.
            long locationFetchInterval = TrackingLocationListener.getTrackingInterval(MCSApplication.appContext);
            long locationSyncInterval = TrackingLocationListener.getBatchProcessFrequency(MCSApplication.appContext);

            //alarm to fetch location as per interval
            {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                Intent intent = new Intent(MCSApplication.appContext, AlarmReceiver.class);
                intent.setAction("action_location_fetching_frequency");
                // With FLAG_NO_CREATE the call returns null when no PendingIntent with this
                // component, action and request code 0 exists, and a non-null result is taken to
                // mean the alarm is set. Both alarms use request code 0, so only their different
                // actions keep them apart.
                boolean alarmUp = (PendingIntent.getBroadcast(MCSApplication.appContext, 0,
                        intent,
                        PendingIntent.FLAG_NO_CREATE) != null);
                Logger.logError(this.getClass(), "alarmUp:" + alarmUp);

                // The alarm is set only when absent, so a changed interval takes effect only after
                // the existing alarm has been cancelled, for example by the else branch when
                // tracking is turned off.
                if (!(alarmUp)) {
                    Intent intent1 = new Intent(MCSApplication.appContext, AlarmReceiver.class);
                    intent1.setAction("action_location_fetching_frequency");

                    PendingIntent pendingIntent = PendingIntent.getBroadcast
                            (MCSApplication.appContext, 0,
                                    intent1, 0);

                    // The first firing is now, then every interval; for an interval of 15 the
                    // repeat is 15 * 60 * 1000 = 900000 ms.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                            locationFetchInterval * 60 * 1000, pendingIntent);
                }
            }


            //alarm to send the location batch as per interval
            {
                Intent intent = new Intent(MCSApplication.appContext, AlarmReceiver.class);
                intent.setAction("action_send_location_batch");
                boolean alarmUp = (PendingIntent.getBroadcast(MCSApplication.appContext, 0,
                        intent,
                        PendingIntent.FLAG_NO_CREATE) != null);

                if (!(alarmUp)) {
                    Intent intent1 = new Intent(MCSApplication.appContext, AlarmReceiver.class);
                    intent1.setAction("action_send_location_batch");

                    PendingIntent pendingIntent = PendingIntent.getBroadcast
                            (MCSApplication.appContext, 0,
                                    intent1, 0);

                    // Same scheme as the fetch alarm, using the batch frequency; for 30 minutes
                    // the repeat is 1800000 ms.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                           locationSyncInterval * 60 * 1000
                            , pendingIntent);

                }
            }
        }else{
            // Tracking is off, so both alarms are cancelled. FLAG_NO_CREATE avoids creating a
            // PendingIntent just to cancel it, and a null result means there is nothing to cancel.
            Intent intent = new Intent(MCSApplication.appContext, AlarmReceiver.class);
            intent.setAction("action_send_location_batch");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                am.cancel(pendingIntent);
            }

            Intent fetchLocationIntent = new Intent(MCSApplication.appContext, AlarmReceiver.class);
            fetchLocationIntent.setAction("action_location_fetching_frequency");
            pendingIntent = PendingIntent.getBroadcast(this, 0, fetchLocationIntent,
                    PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                am.cancel(pendingIntent);
            }

        }
    }

    private void checkForUpdates() {
        net.hockeyapp.android.UpdateManager.register(MainActivity.this, AppConfig.HOCKEYAPP_ID);
    }

    private void registerCrashReporting() {
        net.hockeyapp.android.CrashManager.register(this, AppConfig.HOCKEYAPP_ID, new MainCrashListener(this));
    }


    /**
     * Resets login, selection and profile preferences, deletes every row from seven user tables,
     * then empties and deletes the saved survey form data. Any exception ends the method at that
     * step: earlier steps stay done, later ones are skipped, and nothing is logged or rethrown.
     */
    final void clearUserData()  {
        try {

            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = settings.edit();
            // The PrefStore setters write on their own; only the editor.put calls wait for commit
            // below.
            PrefStore.setUserId(activityContext, 0);
            editor.putString("password", "");
            editor.putString("user_selected_council_name",
                    "");
            editor.putString("user_selected_council_code",
                    "");

            editor.putString("user_region_id",
                    "");
            editor.putString("user_selected_country_code",
                    "");
            // The sync id is reset to "0" rather than emptied, unlike the other string keys.
            editor.putString("MW_SYNC_ID",
                    "0");
            editor.putBoolean("pref_is_reject_all_reports_selected", false);
            editor.putBoolean("pref_is_reject_all_tasks_selected", false);
            editor.putBoolean("pref_is_sync_required", false);
            PrefStore.setUserFirstName(activityContext,
                    "");
            PrefStore.setUserLastName(activityContext, "");
            PrefStore.setUserMobileNo(activityContext, "");
            PrefStore.setUserEmail(activityContext, "");
            PrefStore.setUserAddr1(activityContext, ""); PrefStore.setUserAddr2(activityContext, "");
            // commit writes synchronously, so the cleared values are stored before the table
            // deletes start.
            editor.commit();


            // clear all data from the user's tables
            String deletedRows;
            // All seven deletes share this one writable database; each returns a row count that is
            // logged.
            SQLiteDatabase db = DbManager.getInstance(this).getWritableDatabase();

            deletedRows = String.valueOf(new EvidenceTable().deleteAll(db));

            Logger.logError(DbManager.class,
                    "===deleted Evidence row count====" + deletedRows);

            deletedRows = String.valueOf(new ReportTable().deleteAll(db));
            Logger.logError(DbManager.class,
                    "===deleted ReportTable row count====" + deletedRows);
            deletedRows = String.valueOf(new CitizenTable().deleteAll(db));
            Logger.logError(DbManager.class,
                    "===deleted Citizen row count====" + deletedRows);

            deletedRows = String.valueOf(new TaskTable().deleteAll(db));
            Logger.logError(DbManager.class,
                    "===deleted TaskTable row count====" + deletedRows);

            deletedRows = String.valueOf(new QuestionAnswerTable()
                    .deleteAll(db));
            Logger.logError(DbManager.class,
                    "===deleted QuestionsAndAnswers row count====" + deletedRows);

            deletedRows = String.valueOf(new TaskProgressTable()
                    .deleteAll(db));
            Logger.logError(DbManager.class,
                    "===deleted deletedTaskProgress row count====" + deletedRows);

            deletedRows = String.valueOf(new NoteTable()
                    .deleteAll(db));
            Logger.logError(DbManager.class,
                    "===deleted deletedNotes row count====" + deletedRows);



            // Loaded under the class simple name with the user id suffix; when nothing is stored
            // the result is null and the in-place clearing is skipped.
            SurveyFormsData demoData = (SurveyFormsData) ObjectStore.load(SurveyFormsData.class.getSimpleName(), this, "_" + AppUtils.getUserId(this));
            if (demoData != null) {
                // Both lists are cleared in place and written back, so the stored object holds
                // empty lists before its file is removed below.
                demoData.getListofSavedSurveyformDetails().clear();
                ArrayList<ArrayList<REPORT_DATA>> reportDataList = demoData.getmReportDataList();
                reportDataList.clear();
                demoData.setmReportDataList(reportDataList);
                demoData.setListofSavedSurveyformDetails(demoData.getListofSavedSurveyformDetails());
                ObjectStore.save(demoData, this, "_" + AppUtils.getUserId(this));
            }
            String surveyformFilePath = AppUtils.getAppFilesDir(this) + "/" + AppConstants.OBJECT_STORE_DIR + "/" + SurveyFormsData.class.getSimpleName() + "_" + AppUtils.getUserId(this);
            Logger.logError(getClass(), "===survey form file path is===" + surveyformFilePath);
            File serializedObject = new File(surveyformFilePath);
            // delete returns false when the file is absent, which is only logged.
            boolean isSurveyformDeleted = serializedObject.delete();
            Logger.logError(getClass(), "===Is Survey form deleted-====" + isSurveyformDeleted);
        } catch (Exception e) {

        }
    }

    @Override
    public void onLocationUpdate(final Location lastLocation, long lastTime, final Location location, long time) {
        Logger.logError(getClass(), ">>>>>>Location<<<<<<<<<" + "" + location.getLatitude() + ":" + location.getLongitude());
        ContentValues contentValues = new ContentValues();
        contentValues.put("accuracy", location.getAccuracy());
        contentValues.put("latitude", location.getLatitude());
        contentValues.put("longitude", location.getLongitude());
        // Accuracy, latitude and longitude are logged as app usage only while the tracking
        // schedule allows it; outside it the update is dropped.
        boolean canSendLocation = TrackingLocationListener.isWithinTrackingSchedule(this);
        Logger.logError(this.getClass(), "Can Send Location:" + canSendLocation);
        if (canSendLocation)
            AppUtils.logAppUsage(activityContext, contentValues);
    }


    private void openLoginOptions() {
        Intent intent = new Intent(MainActivity.this,
                LoginOptionsActivity.class);
        // CLEAR_TOP with NEW_TASK starts the login options screen and clears activities above an
        // existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onStop() {
        // Pairs with connect in onStart, so the client is connected only while the activity is
        // visible.
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                // The server chooser opens only when credentialsMatch passes; chooseServer then
                // checks the same values again. The method returns true for every item.
                if (credentialsMatch())
                    chooseServer();
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Exact, case-sensitive comparison of the stored first name, last name and mobile number with
     * the client's test values. A null test value on the client side makes equals return false.
     */
    private boolean credentialsMatch() {
        Logger.logError(this.getClass(), "" + client.getTEST_FIRST_NAME());
        Logger.logError(this.getClass(), "" + client.getTEST_LAST_NAME());
        Logger.logError(this.getClass(), "" + client.getTEST_MOBILE_PATTERN());
        Logger.logError(this.getClass(), "" + PrefStore.getUserFirstName(this));
        Logger.logError(this.getClass(), "" + PrefStore.getUserLastName(this));
        Logger.logError(this.getClass(), "" + PrefStore.getUserMobileNo(this));
        return PrefStore.getUserFirstName(this).
                equals(client.getTEST_FIRST_NAME()) &&
                PrefStore.getUserLastName(this).
                        equals(client.getTEST_LAST_NAME()) &&
                PrefStore.getUserMobileNo(this).
                        equals(client.getTEST_MOBILE_PATTERN());

    }

    /**
     * Builds a single-choice list of the client's servers. The dialog index maps directly to
     * servers.get(index), which ServerSwitchTask relies on.
     */
    private void chooseServer() {
        {
            servers = new ArrayList<SERVER>();
            // The list is the client's V6 server list itself; its order defines the dialog
            // positions passed on as indexes.
            servers = client.getV6_SERVERS();

            CharSequence[] items = new CharSequence[servers.size()];
            // For hosts [A, B, C] and a primary host "b", the loop leaves checked at 1.
            int checked = 0;
            Logger.logError(this.getClass(), "sizeeeeee:" + client.getV6_SERVERS().size());
            for (int i = 0; i < servers.size(); i++) {
                Logger.logError(this.getClass(), "***********************" + servers.get(i).getNAME());
                Logger.logError(this.getClass(), "***********************" + servers.get(i).getHOST());
                Logger.logError(this.getClass(), "***********************" + MCSApplication.primaryServerHost + "       " +
                        servers.get(i).getHOST().equalsIgnoreCase(MCSApplication.primaryServerHost));
                items[i] = servers.get(i).getNAME();
                // The preselected entry is the server whose host matches
                // MCSApplication.primaryServerHost, ignoring case. If none match, the first entry is
                // checked. If several match, the last one wins.
                if (servers.get(i).getHOST().equalsIgnoreCase(MCSApplication.primaryServerHost))
                    checked = i;
            }


            String user_first_name = PrefStore.getUserFirstName(this);
            String user_last_name = PrefStore.getUserLastName(this);
            String user_mobile_no = PrefStore.getUserMobileNo(this);

            String first_name = client.getTEST_FIRST_NAME();
            String last_name = client.getTEST_LAST_NAME();
            String mobile_no = client.getTEST_MOBILE_PATTERN();
            Logger.logError(getClass(), "user_first_name--->" + user_first_name);
            Logger.logError(getClass(), "user_last_name--->" + user_last_name);
            Logger.logError(getClass(), "user_mobile_no--->" + user_mobile_no);

            Logger.logError(getClass(), "first_name--->" + first_name);
            Logger.logError(getClass(), "last_name--->" + last_name);
            Logger.logError(getClass(), "mobile_no--->" + mobile_no);

            // This check ignores case and guards against null client values, while
            // credentialsMatch compares exactly; all three values must match for the dialog to
            // appear.
            if ((first_name != null && first_name.equalsIgnoreCase(user_first_name)) &&
                    (last_name != null && last_name.equalsIgnoreCase(user_last_name)) &&
                    (mobile_no != null && mobile_no.equalsIgnoreCase(user_mobile_no))) {

                Dialog dialog = new Dialog(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select The Server");
                // Picking an entry calls MainLogoutClickListener with its position, and Cancel
                // goes to ServerChoiceDismissListener.
                builder.setSingleChoiceItems(items, checked, new MainLogoutClickListener(this)).setNegativeButton("Cancel", new ServerChoiceDismissListener(this));

                builder.create().show();

            }
        }
    }

    /**
     * Button labels come from messages, so callers need onCreate to have loaded them; the
     * listeners are supplied by the caller.
     */
    public void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener confirmYesListener, DialogInterface.OnClickListener confirmNoListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(messages.getOK_BUTTON(), confirmYesListener)
                .setNegativeButton(messages.getCANCEL_BUTTON(), confirmNoListener)
                .show();
    }

    /**
     * The dialog cannot be cancelled with Back, so the user has to press OK, which is handled by
     * MainDismissListener.
     */
    void showMessage(String msg) {
        new AlertDialog.Builder(this).setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(msg).setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(), new MainDismissListener(this))
                .show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {
        Logger.logError(this.getClass(),"onSharedPref change listener---"+arg1);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Called once connect from onStart succeeds; the first known position is written to both
        // HomeFragment and MCSApplication, as plain strings.
        lastLocation = LocationServices.FusedLocationApi
                .getLastLocation(googleApiClient);
        if (lastLocation != null) {
            HomeFragment.latitude = "" + lastLocation.getLatitude();
            HomeFragment.longitude = "" + lastLocation.getLongitude();
            MCSApplication.lastLatitude = "" + lastLocation.getLatitude();
            MCSApplication.lastLongitude = "" + lastLocation.getLongitude();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Requests go to the PRIMARY server of CLIENT (AppUtils.getPrimaryServerHost), so the chosen
     * host becomes it, also in the stored CLIENT that later starts load.
     */
    private void makePrimary(CLIENT chosen, String host) {
        MCSApplication.primaryServerHost = host;
        for (SERVER server : chosen.getV6_SERVERS()) {
            server.setPRIMARY(server.getHOST().equalsIgnoreCase(host) ? "1" : "0");
        }
        ObjectStore.save(chosen, this, null);
    }

    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground runs switchServer off
     * it, and onPostExecute passes the result to onSwitchDone back on the UI thread.
     */
    class ServerSwitchTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Set in onPreExecute and cleared in onSwitchDone once dismissed.
         */
        ProgressDialog pd;

        @Override
        protected Boolean doInBackground(Integer... arg0) {
            return switchServer(arg0);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSwitchDone(result);
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(MainActivity.this, "",
                    messages.getACTIVITY_UPDATING());
        }

        /**
         * arg0[0] is the index chosen in the server dialog. A sync runs only when the chosen host
         * differs from MCSApplication.primaryServerHost, and only then is true returned.
         */
        protected Boolean switchServer(Integer... arg0) {
            boolean serverSelectionUpdated = false;
            Logger.logError(this.getClass(), "****Selected server is : " + servers.get(arg0[0]).getNAME());
            Logger.logError(this.getClass(), "****Selected server host is : " + servers.get(arg0[0]).getHOST());
            // With primary host A and the chosen server's host B, the branch runs and true is
            // returned; choosing the entry with host A (or "a") returns false without a sync.
            if (!MCSApplication.primaryServerHost.equalsIgnoreCase(servers.get(arg0[0]).getHOST())) {
                MCSApplication.primaryServerHost = servers.get(arg0[0]).getHOST();
                serverSelectionUpdated = true;
                Logger.logDebug(getClass(), "==ZipVersion Before Sync= " + client.getZIP_VERSION());
                String host = MCSApplication.primaryServerHost;
                // The stored CLIENT is reloaded, marked so that only the server with the chosen
                // host is PRIMARY "1", and saved before the sync starts.
                makePrimary(AppUtils.getClient(activityContext), host);
                AppUtils.syncClientZip(client, activityContext,true);
                // The new content's CLIENT names its own primary server: the choice is made again.
                makePrimary(AppUtils.getClient(activityContext), host);

            }

            return serverSelectionUpdated;
        }

        /**
         * The activity always finishes. Only when the server changed are the user's selections
         * cleared and the login options opened first.
         */
        protected void onSwitchDone(Boolean isSelectionUpdated) {
            // The null and showing checks let this run safely even if the dialog was never shown
            // or is already gone.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                pd = null;
            }
            if (isSelectionUpdated) {
                AppUtils.clearUserSelectedData(MainActivity.this);
                //open login option screen
                openLoginOptions();
            }
            finish();
        }
    }

}
