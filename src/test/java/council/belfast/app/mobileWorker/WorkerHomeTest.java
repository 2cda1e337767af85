/*
 * Drives the mobile worker home screen end to end under Robolectric against a local WebService on
 * port 8085. A test can change that server's MobileWorker data midway, for example by moving a
 * request or task to the pool. workerHome walks the app from its first start, through a stored
 * worker login, to the "My work" tab, and waits for the first sync. The other helpers tap toolbar
 * menu items, long-press list rows, pick dialog options, pull to refresh and read the row texts
 * back. Background work posts its results to the main looper, so helpers idle the looper after
 * each action, and idleUntil polls with short sleeps wherever a network round trip is involved.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.maps.Maps;
import com.google.android.gms.maps.model.Marker;
import com.special.ResideMenu.ResideMenuItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.DbManager;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import server.MobileWorker;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkerHomeTest {

    /**
     * A new server is built before each test, started in startServer and stopped in stopServer.
     */
    WebService server;
    MobileWorker work;

    @Before
    public void startServer() throws Exception {
        server = new WebService();
        work = MobileWorker.register(server); // the worker data the test changes as a supervisor would
        // Tests also rely on this port elsewhere: it appears in the saved file URLs, and the
        // failed-sync test binds its own HttpServer to it while this server is stopped.
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background work posting back). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of an idle plus a 25 ms sleep, about 5 seconds in all. After that it
        // gives up without failing, and the caller's next assertion reports the problem. The sleep
        // gives background threads time to post their callbacks.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One final idle runs anything posted during the last round, including work posted just as
        // the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's first start, then a worker's login stored as UserLoginActivity stores it; the app
     * started again: splash, start-up, the main screen, its "My work" tab. Waits for the worker
     * sync the home starts.
     */
    static Activity workerHome() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppStart.walk();
        // User id 201 is the same one the tests pass to work.move and use in the "_201" key of the
        // saved forms.
        PrefStore.setUserId(ctx, 201);
        PrefStore.setUserEmail(ctx, "worker@example.org");
        // A worker's role preferences written directly, so the next start goes past login.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("User_Role", "COUNCIL").putString("pref_user_role_id", "1").commit();
        // Each AppStart.open(AppStart.settle()) opens the activity the previous one started, so
        // these calls must stay in this order.
        AppStart.open(AppStart.launcher());
        AppStart.open(AppStart.settle());
        Activity main = AppStart.open(AppStart.settle());
        assertTrue(AppStart.tap(main, "My work"));
        Activity home = AppStart.open(AppStart.settle());
        // The default of true means that a missing key also counts as a sync still running.
        idleUntil(() -> !PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", true));
        return home;
    }

    /** Pulls the list down and waits for the sync it starts. */
    static void pullToRefresh(Activity home) throws InterruptedException {
        SwipeRefreshLayout swipe = home.findViewById(R.id.activity_main_swipe_refresh_layout);
        // setRefreshing(true) does not call the refresh listener. The private mListener is
        // therefore read by reflection and called directly, as a pull gesture would call it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Returns once the home has turned the spinner off again, which marks the end of the sync
        // it started.
        idleUntil(() -> !swipe.isRefreshing());
    }

    /** The first view under root of the class whose texts include text. */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        // Preorder search: the root is tested before its children, so an enclosing match wins over
        // a deeper one. A null text matches any view of the class, which is how the toolbar's
        // first ImageButton is found.
        if (cls.isInstance(root) && (text == null || AppStart.texts(root).contains(text))) return cls.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        return null;
    }

    static List<String> rows(Activity home) {
        View list = home.findViewById(R.id.home_page_listview);
        // Gives an empty list when the section shows no list view, so assertions on an empty
        // section compare against [] instead of hitting a null.
        return list == null ? new ArrayList<>() : AppStart.texts(list);
    }

    /** Taps the toolbar menu item of the current section with this title. */
    static void menu(Activity home, String title) {
        Menu menu = ((Toolbar) home.findViewById(R.id.app_bar)).getMenu();
        for (int i = 0; i < menu.size(); i++)
            if (title.equals(menu.getItem(i).getTitle().toString())) ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service request numbers (or task ids) the list shows, in order. */
    static List<String> ids(Activity home) {
        List<String> ids = new ArrayList<>();
        for (String text : rows(home))
            if (text.matches("(SR|CS)-\\d+|\\d{4}")) ids.add(text);
        return ids;
    }

    /** Long-presses the list row and picks the option with this text in the dialog it opens. */
    static void rowOption(Activity home, int row, String option) {
        ListView list = home.findViewById(R.id.home_page_listview);
        // Calls the long-click listener directly with no row view and id 0, so only the position
        // identifies the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
        // The long press is expected to open a dialog whose R.id.listview holds the option
        // strings.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < options.getCount(); i++)
            if (options.getAdapter().getItem(i).equals(option))
                options.getOnItemClickListener().onItemClick(options, options.getAdapter().getView(i, null, options), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flaggedRowsAreShownAloneUntilUnflagged() throws Exception {
        Activity home = workerHome();
        // In the initial order, row 1 is the request that the filter below is expected to show
        // alone.
        rowOption(home, 1, "Flag");
        menu(home, "Show flagged");
        assertEquals(Arrays.asList("SR-5003"), ids(home));

        // Row 0 of the filtered list is now that flagged request. Flagging it again unflags it,
        // and the filter then has nothing to show and says so in a dialog.
        rowOption(home, 0, "Flag");
        menu(home, "Show flagged");
        assertEquals("Nothing to show.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void directionsOpenTheMapsAppAtTheRequest() throws Exception {
        Activity home = workerHome();
        // Row 2 is expected to open the maps app package, with the request's coordinates as the
        // daddr parameter at the end of the URI.
        rowOption(home, 2, "Directions");
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        assertTrue(maps.getDataString(), maps.getDataString().endsWith("&daddr=54.5966,-5.9301"));
    }

    @Test
    public void closeCompletesTheItemOnTheServerAndTheNextSyncRemovesIt() throws Exception {
        Activity home = workerHome();
        rowOption(home, 0, "Close");
        // Closing runs against the server behind a ProgressDialog. Once the latest dialog is
        // something else, the server's reply has arrived.
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Closed.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ok();
        // The closed request leaves the list at once, and the sync after a pull must not bring it
        // back.
        assertEquals(Arrays.asList("SR-5003", "SR-5001"), ids(home));
        pullToRefresh(home);
        assertEquals(Arrays.asList("SR-5003", "SR-5001"), ids(home));
    }

    @Test
    public void rejectAndRejectAllGiveTheWorkBackToTheServer() throws Exception {
        Activity home = workerHome();
        rowOption(home, 0, "Reject");
        ok();
        assertEquals(Arrays.asList("SR-5003", "SR-5001"), ids(home));
        // Reject all empties the section after its confirm dialog.
        menu(home, "Reject all");
        ok();
        assertEquals(Arrays.asList(), ids(home));
        // Two syncs in a row check that no rejected request comes back after more than one sync.
        pullToRefresh(home);
        pullToRefresh(home);
        assertEquals(Arrays.asList(), ids(home));
        // Cases are a separate section, and the reject steps above are expected to leave its case
        // in place.
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Cases").performClick();
        idleUntil(() -> rows(home).contains("CS-5101"));
        assertEquals(Arrays.asList("CS-5101"), ids(home));
    }

    /** Local edits as the details screens store them: a photo of SR-5002, a video of task 6001, task 6001 started, a note on SR-5001. */
    static void editLocally(Context ctx) throws Exception {
        File photo = new File(ctx.getFilesDir(), "photo.png"), video = new File(ctx.getFilesDir(), "visit.mp4");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG gives the photo valid image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A short fixed byte sequence, so the video file exists and is not empty.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        DbManager db = DbManager.getInstance(ctx);
        SQLiteDatabase sql = db.getWritableDatabase();
        // Evidence rows hang off a report_id, while Files rows use type and type_pk, here 105 and
        // task 6001. Each local row, like the task update below, is written with sync_status "1".
        db.insertRecord(sql, "Evidence", values("report_id", "5002", "file_url", photo.getPath(), "mime_type", "image/png", "evidence_type", "REPORT_EVI", "sync_status", "1"));
        db.insertRecord(sql, "Files", values("type", "105", "type_pk", "6001", "file_url", video.getPath(), "file_name", "visit.mp4", "mime_type", "video/mp4", "sync_status", "1"));
        db.insertRecord(sql, "Note", values("report_id", "5001", "note_title", "Visited", "note_matter", "Paint still wet", "sync_status", "1"));
        db.updateTask(sql, values("status", "2", "status_name", "In progress", "sync_status", "1"), "6001");
        sql.close();
        // Setting the flag marks local work for the next sync. The sync test expects it cleared
        // again afterwards.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("pref_is_sync_required", true).commit();
    }

    static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        // Name and value strings alternate. An odd count throws ArrayIndexOutOfBoundsException
        // when it reaches the unpaired last name.
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        return values;
    }

    /** The text of a view of the list row whose texts include text. */
    static String rowText(Activity home, String text, int id) {
        ListView list = home.findViewById(R.id.home_page_listview);
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row from the adapter instead of reading the child views on screen, so
            // rows scrolled out of view are found too. Returns null when no row holds the text.
            View row = list.getAdapter().getView(i, null, list);
            if (AppStart.texts(row).contains(text)) return ((TextView) row.findViewById(id)).getText().toString();
        }
        return null;
    }

    @Test
    public void pullToRefreshUploadsFilesAndPostsTheLocalChanges() throws Exception {
        Activity home = workerHome();
        editLocally(home);
        pullToRefresh(home);

        // A count of 1 on each row shows that the local photo and note were still there after the
        // sync and are counted on their requests.
        assertEquals("1", rowText(home, "SR-5002", R.id.img_files));
        assertEquals("1", rowText(home, "SR-5001", R.id.img_notes));
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Tasks").performClick();
        idleUntil(() -> rows(home).contains("Clean graffiti"));
        // The local status change made to task 6001 is expected to still show after the sync.
        assertEquals("In progress", rowText(home, "Clean graffiti", R.id.list_item_status));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", true));
    }

    /** Task forms saved for the sync: one whose file went up in an earlier sync, then one with a local photo. */
    @Test
    public void eachSavedTaskFormUploadsItsOwnLocalFilesWithTheSync() throws Exception {
        Activity home = workerHome();
        editLocally(home);
        SurveyFormsData forms = new SurveyFormsData();
        // Form 6001 points at a file already on the server, and form 6002 at the local photo
        // written by editLocally. Each path string ends in "#".
        String[][] saved = {{"6001", "http://localhost:8085/files/1_sample.png#"}, {"6002", new File(home.getFilesDir(), "photo.png").getPath() + "#"}};
        for (String[] form : saved) {
            HashMap<String, String> details = new HashMap<>();
            details.put("IS_UPDATED", "1");
            details.put("P_TASK_ID", form[0]);
            details.put("draft_evidance_paths", form[1]);
            forms.getListofSavedSurveyformDetails().add(details);
            // One empty report data list is added per form, so index i of both lists refers to the
            // same form.
            forms.getmReportDataList().add(new ArrayList<>());
        }
        // Saved under "_201", the suffix for user 201, whom workerHome logs in.
        ObjectStore.save(forms, home, "_201");
        pullToRefresh(home);

        forms = (SurveyFormsData) ObjectStore.load(SurveyFormsData.class.getSimpleName(), home, "_201");
        String paths = forms.getListofSavedSurveyformDetails().get(1).get("draft_evidance_paths");
        // The second form's local path is expected to have been replaced by a server file URL with
        // a numeric prefix and the same trailing "#".
        assertTrue(paths, paths.matches("http://localhost:8085/files/\\d+_sample\\.png#"));
    }

    @Test
    public void aFailedSyncKeepsTheLocalChangesAndTheFlagAndTheNextSyncAppliesTheServersDeletions() throws Exception {
        Activity home = workerHome();
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Tasks").performClick();
        idleUntil(() -> rows(home).contains("Clean graffiti"));
        DbManager db = DbManager.getInstance(home);
        SQLiteDatabase sql = db.getWritableDatabase();
        db.updateTask(sql, values("status", "2", "status_name", "In progress", "sync_status", "1"), "6001");
        sql.close();
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("pref_is_sync_required", true).commit();

        // With nothing listening on the port the sync fails. The flag and the local "In progress"
        // status are expected to survive.
        server.stop();
        pullToRefresh(home);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", false));
        assertEquals("In progress", rowText(home, "Clean graffiti", R.id.list_item_status));

        // Binds loopback port 8085 and answers every path with status 200 and a body of 200 zero
        // bytes, so the sync gets a reply it cannot use.
        HttpServer garbled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8085), 0);
        garbled.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 200);
            exchange.getResponseBody().write(new byte[200]);
            exchange.close();
        });
        garbled.start();
        pullToRefresh(home);
        // stop(0) closes the server without waiting for open exchanges.
        garbled.stop(0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", false));
        assertEquals("In progress", rowText(home, "Clean graffiti", R.id.list_item_status));

        // The real server comes back. Task 6002 is moved to the pool before the sync, so this
        // successful sync also has to drop it from the local list.
        server.start(8085);
        work.move("201", "POOL", "Task", "6002");
        pullToRefresh(home);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", true));
        assertEquals("In progress", rowText(home, "Clean graffiti", R.id.list_item_status));
        // null means that no row of the list mentions that task any longer.
        assertEquals(null, rowText(home, "Fill pothole", R.id.list_item_status));
    }

    @Test
    public void theAutoSyncAlarmSyncsSilently() throws Exception {
        Activity home = workerHome();
        work.move("201", "POOL", "Report", "5003");
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("pref_is_sync_required", true).commit();

        // Fires the PendingIntent of each scheduled alarm whose saved intent has the action
        // action_mw_auto_sync, as the alarm manager would at its time.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(home.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if ("action_mw_auto_sync".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) alarm.operation.send();
        idleUntil(() -> !PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_is_sync_required", true));
        // Right after the alarm's sync, the shown list still holds SR-5003. Switching to the List
        // view is expected to show it gone.
        assertEquals(Arrays.asList("SR-5002", "SR-5003", "SR-5001"), ids(home));
        menu(home, "List");
        assertEquals(Arrays.asList("SR-5002", "SR-5001"), ids(home));
    }

    @Test
    public void calendarMarksTheRequestsDaysAndADayTapListsThatDaysRequests() throws Exception {
        Activity home = workerHome();
        menu(home, "Calendar");
        Activity calendar = AppStart.open(shadowOf(home).getNextStartedActivity());
        CompactCalendarView days = calendar.findViewById(R.id.compactcalendar_view);
        // The parsed day. The calendar is expected to hold three events in its month and two on
        // the day itself.
        Date june3 = new SimpleDateFormat("dd-MM-yyyy").parse("03-06-2025");
        assertEquals(3, days.getEventsForMonth(june3).size());
        assertEquals(2, days.getEvents(june3).size());

        // The day tap goes through the private controller's listener, reached by reflection and
        // called with the parsed day.
        Object controller = ReflectionHelpers.getField(days, "compactCalendarController");
        ((CompactCalendarView.CompactCalendarViewListener) ReflectionHelpers.getField(controller, "listener")).onDayClick(june3);
        List<String> listed = AppStart.texts(calendar.findViewById(R.id.list_view));
        // Both requests of that day are listed and SR-5001 is not, so the list was filtered to the
        // tapped day.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("SR-5002", "SR-5003")) && !listed.contains("SR-5001"));
    }

    @Test
    public void mapsShowTheSectionsItemsAndAnInfoWindowTapOpensItsDetails() throws Exception {
        Activity home = workerHome();
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Tasks").performClick();
        idleUntil(() -> rows(home).contains("Clean graffiti"));
        menu(home, "Map");
        MCSMapActivity map = (MCSMapActivity) AppStart.open(shadowOf(home).getNextStartedActivity());
        // The Tasks section is expected to give three markers.
        List<Marker> markers = Maps.markers(map.googleMap);
        assertEquals(3, markers.size());
        Maps.tapInfoWindow(map.googleMap, markers.get(0));
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(TaskDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        // The marker's snippet holds the task id that the details screen receives as its task_id
        // extra.
        assertEquals(Integer.parseInt(markers.get(0).getSnippet()), details.getIntExtra("task_id", 0));

        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Assets").performClick();
        idleUntil(() -> rows(home).contains("Bench 3"));
        menu(home, "Map");
        map = (MCSMapActivity) AppStart.open(shadowOf(home).getNextStartedActivity());
        // After switching to Assets, the map shows that section's two items, so markers follow the
        // section shown.
        assertEquals(2, Maps.markers(map.googleMap).size());
    }

    @Test
    public void autoRouteListsTheChosenRequestsInTheServersRouteFromTheWorkersPosition() throws Exception {
        Activity home = workerHome();
        Location ormeauPark = new Location(LocationManager.GPS_PROVIDER);
        ormeauPark.setLatitude(54.5860);
        ormeauPark.setLongitude(-5.9150);
        // A last known GPS fix on the shadow LocationManager gives the route its starting point.
        shadowOf(home.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, ormeauPark);
        menu(home, "Auto route");
        AppStart.tap(home, "5003 - Street light");
        AppStart.tap(home, "5001 - Graffiti");
        find(home.findViewById(R.id.content_view), Button.class, "Go").performClick();
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Your route is ready.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ok();

        // The chosen ids are stored as "5001,5003". The list then shows only the routed requests
        // until List restores all three.
        assertEquals("5001,5003", PreferenceManager.getDefaultSharedPreferences(home).getString("autoroute_report_ids", ""));
        assertEquals(Arrays.asList("SR-5003", "SR-5001"), ids(home));
        menu(home, "List");
        assertEquals(Arrays.asList("SR-5002", "SR-5003", "SR-5001"), ids(home));
    }

    @Test
    public void pickWorkKeepsTheTickedRequestsAndRejectsTheRest() throws Exception {
        Activity home = workerHome();
        menu(home, "Pick work");
        AppStart.tap(home, "5003 - Street light");
        // Only SR-5003 was ticked. Done keeps it and rejects the others, and the sync afterwards
        // is expected to keep that result.
        find(home.findViewById(R.id.content_view), Button.class, "Done").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("SR-5003"), ids(home));
        pullToRefresh(home);
        assertEquals(Arrays.asList("SR-5003"), ids(home));
    }

    @Test
    public void getNextWorkAssignsWorkFromThePoolAndListsIt() throws Exception {
        Activity home = workerHome();
        menu(home, "Get next work");
        find(home.findViewById(R.id.content_view), Button.class, "Get work").performClick();
        // Waits until the request assigned from the pool appears. It then sits between SR-5003 and
        // SR-5001 in the current order.
        idleUntil(() -> ids(home).contains("SR-5004"));
        assertEquals(Arrays.asList("SR-5002", "SR-5003", "SR-5004", "SR-5001"), ids(home));
    }

    @Test
    public void sortOrdersByTheChosenColumnAndDirectionAndSearchNarrowsTheList() throws Exception {
        Activity home = workerHome();
        assertEquals(Arrays.asList("SR-5002", "SR-5003", "SR-5001"), ids(home));

        menu(home, "Sort");
        Dialog sort = ShadowDialog.getLatestDialog();
        ListView columns = sort.findViewById(R.id.listview);
        // Picks the second column in the sort dialog, which reorders the list. A second opening of
        // the dialog then switches the direction to ascending.
        shadowOf(columns).performItemClick(1);
        assertEquals(Arrays.asList("SR-5003", "SR-5002", "SR-5001"), ids(home));
        menu(home, "Sort");
        find(ShadowDialog.getLatestDialog().findViewById(R.id.order_layout), Button.class, "Ascending").performClick();
        assertEquals(Arrays.asList("SR-5001", "SR-5002", "SR-5003"), ids(home));

        SearchView search = home.findViewById(R.id.search);
        // The search narrows the list as the query is set. Clearing it restores the full list in
        // the ascending order chosen before.
        search.setQuery("ormeau", false);
        assertEquals(Arrays.asList("SR-5002"), ids(home));
        search.setQuery("", false);
        assertEquals(Arrays.asList("SR-5001", "SR-5002", "SR-5003"), ids(home));
    }

    @Test
    public void sideMenuOpensEachSectionOfTheWorkersWork() throws Exception {
        Activity home = workerHome();
        assertTrue(rows(home).containsAll(Arrays.asList("SR-5001", "SR-5002", "SR-5003")));

        // The first ImageButton in the toolbar opens the side menu, whose texts include the
        // worker's name and e-mail and the four sections.
        find(home.findViewById(R.id.app_bar), ImageButton.class, null).performClick();
        List<String> menu = AppStart.texts(MWHomeFragmentActivity.resideMenu);
        assertTrue(menu.toString(), menu.containsAll(Arrays.asList("Ciaran Kelly", "worker@example.org", "Service requests", "Tasks", "Cases", "Assets")));
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Tasks").performClick();
        idleUntil(() -> rows(home).contains("Clean graffiti"));
        assertTrue(rows(home).toString(), rows(home).containsAll(Arrays.asList("Fill pothole", "Inspect bin")));
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Cases").performClick();
        idleUntil(() -> rows(home).contains("CS-5101"));
        find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, "Assets").performClick();
        idleUntil(() -> rows(home).contains("Bench 3"));
        assertTrue(rows(home).toString(), rows(home).containsAll(Arrays.asList("Bin 7", "Lisburn Road")));
    }
}
