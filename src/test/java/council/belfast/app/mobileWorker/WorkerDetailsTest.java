/*
 * Walks the worker's detail screens against a local WebService running only the MobileWorker
 * service. A row of the worker's lists opens a details screen, and the tests drive its pager
 * pages, toolbar sub-menus and list dialogs. Edits are checked in three places: the pages shown,
 * the local database through local(), and the server's record through work.find after a
 * pull-to-refresh on the home screen. details() opens a screen, menu() and pick() act on it, and
 * pull() or WorkerHomeTest.pullToRefresh start the sync that sends local changes up.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.special.ResideMenu.ResideMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.utils.CircleProgressView;
import server.MobileWorker;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The worker's request, case, asset and task details and their menus, each opened from a row of the worker's lists. */
@RunWith(RobolectricTestRunner.class)
public class WorkerDetailsTest {

    WebService server;
    /**
     * The MobileWorker registration is also where the server keeps its records. find(user, table,
     * id) returns the record a test checks after a sync, and a test can edit it directly to change
     * the server's state.
     */
    MobileWorker work;

    @Before
    public void startServer() throws Exception {
        server = new WebService();
        work = MobileWorker.register(server);
        server.start(8085);
    }

    @After
    public void stopServer() {
        // Frees port 8085 for the next test. One test also stops and restarts the server mid-test
        // so that a sync fails.
        server.stop();
    }

    /** Taps the row of the worker's list (in the side menu's section, if given) and opens the screen it starts. */
    static Activity details(Activity home, String section, String row) throws Exception {
        if (section != null) {
            // Switching section reloads the home list, so the row is waited for rather than tapped
            // straight away.
            WorkerHomeTest.find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, section).performClick();
            WorkerHomeTest.idleUntil(() -> WorkerHomeTest.rows(home).contains(row));
        }
        // With no section given, the row must already be in the list on screen.
        AppStart.tap(home, row);
        return next(home);
    }

    static Activity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started, as for menu items that only open a dialog.
        return next == null ? null : AppStart.open(next);
    }

    static List<String> texts(Activity screen) {
        return AppStart.texts(screen.getWindow().getDecorView());
    }

    /** The texts of each page of the details pager, swiping through them. */
    static List<List<String>> pages(Activity details) {
        ViewPager pager = details.findViewById(R.id.vpPager);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Switches without smooth scrolling and idles afterwards, so the page's fragment
            // exists before it is looked up.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its
            // pages, so this lookup relies on the pager's adapter tagging pages that way.
            Fragment page = ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            pages.add(AppStart.texts(page.getView()));
        }
        return pages;
    }

    /** Pulls the page of the details pager down and waits for the sync it starts; the page's view. */
    static View pull(Activity details, int page) throws InterruptedException {
        ViewPager pager = details.findViewById(R.id.vpPager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
        SwipeRefreshLayout swipe = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The page turns its spinner off when the sync ends; returning earlier would read the page
        // before the reply.
        WorkerHomeTest.idleUntil(() -> !swipe.isRefreshing());
        return view;
    }

    /** Picks the item with this title from the toolbar's sub-menus; the screen it starts, if any. */
    static Activity menu(Activity screen, String title) throws Exception {
        Menu menu = ((Toolbar) screen.findViewById(R.id.app_bar)).getMenu();
        for (int i = 0; i < menu.size(); i++)
            for (int j = 0; menu.getItem(i).hasSubMenu() && j < menu.getItem(i).getSubMenu().size(); j++) {
                MenuItem item = menu.getItem(i).getSubMenu().getItem(j);
                if (title.equals(item.getTitle().toString())) ((MenuBuilder) menu).performItemAction(item, 0);
            }
        // Lets the action's dialog or activity start before next() looks for one.
        shadowOf(Looper.getMainLooper()).idle();
        return next(screen);
    }

    /** The rows of the list dialog on screen. */
    static List<String> choices() {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        List<String> texts = new ArrayList<>();
        // String.valueOf turns each adapter item into its text; with no adapter the list comes
        // back empty.
        for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) texts.add(String.valueOf(list.getAdapter().getItem(i)));
        return texts;
    }

    /** Taps the row with this text in the list dialog on screen. */
    static void pick(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        int i = choices().indexOf(text);
        // The row view comes from the adapter rather than the list's children, so a row that is
        // not laid out can still be clicked. Position and id are both the index, and the text must
        // be one of choices().
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message() {
        // The latest dialog must be an AlertDialog. String.valueOf makes an absent message read as
        // "null" instead of throwing.
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    static void waitForServer() throws InterruptedException {
        // Done once the latest dialog is not a progress dialog or is no longer showing, the same
        // condition LoneWorkerTest.idle uses.
        WorkerHomeTest.idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    static void tap(View screen, String button) {
        WorkerHomeTest.find(screen, Button.class, button).performClick();
        // Idling lets whatever the button posts to the main looper run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, String button) {
        tap(screen.getWindow().getDecorView(), button);
    }

    /** The first column of the first local row the query finds. */
    static String local(Activity screen, String sql) {
        Cursor c = DbManager.getInstance(screen).getReadableDatabase().rawQuery(sql, null);
        // moveToFirst is false when no row matches, which gives null; tests use that to assert
        // that no row is left.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    static boolean syncRequired(Activity screen) {
        // The app sets this flag while local edits wait for a sync, and clears it after a sync
        // that succeeds. It reads false if never set.
        return PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("pref_is_sync_required", false);
    }

    /** The camera app: writes a picture where the app asked and answers with no data, as camera apps do. */
    static void camera(Activity photo, int resultCode) throws Exception {
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The folder the app named may not exist yet, so it is created before the 40 by 30 PNG is
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers with a null data intent, as camera apps do when they wrote to EXTRA_OUTPUT. The
        // app must then find the file by the path it asked for.
        shadowOf(photo).receiveResult(capture, resultCode, null);
    }

    // ---- service requests, cases and assets ----

    @Test
    public void requestDetailsShowTheRequestAndItsTasksOnThreePages() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), null, "SR-5001");
        List<List<String>> pages = pages(details);
        // Page 0 holds the request with its question and answer, page 1 its tasks, page 2 its
        // notes.
        assertTrue(pages.get(0).toString(), pages.get(0).containsAll(Arrays.asList("SR-5001", "Open", "High", "What is the graffiti on?", "The front wall")));
        assertTrue(pages.get(1).toString(), pages.get(1).containsAll(Arrays.asList("Tasks", "City Hall, Donegall Square", "Clean")));
        // There are no notes yet, so the page shows only its heading and the empty text.
        assertEquals(Arrays.asList("Notes", "Nothing to show."), pages.get(2));
        // After a pull on page 0 and its sync, the document list holds one document.
        assertEquals(1, ((ViewGroup) pull(details, 0).findViewById(R.id.mw_incidentdocuments)).getChildCount());
    }

    @Test
    public void assetDetailsShowTheAssetItsAddressNotesTasksAndRequests() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        // Assets are in another side-menu section, so that section is chosen first.
        Activity details = details(home, "Assets", "Bin 7");
        List<List<String>> pages = pages(details);
        // The category and type show on the screen outside the pager.
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("Bins", "Litter bin")));
        assertTrue(pages.get(0).toString(), pages.get(0).containsAll(Arrays.asList("7001", "In use", "Litter bin by the bus stop", "12 Lisburn Road")));
        assertTrue(pages.get(1).toString(), pages.get(1).containsAll(Arrays.asList("Emptied", "Emptied on Friday")));
        assertTrue(pages.get(2).toString(), pages.get(2).containsAll(Arrays.asList("Inspect bin", "5201 - Overflowing bin")));
        // Home stays on the Assets section, so the second asset is opened without choosing the
        // section again. Its third page ends in the empty text.
        List<String> bench = pages(details(home, null, "Bench 3")).get(2);
        assertEquals("Nothing to show.", bench.get(bench.size() - 1));
    }

    @Test
    public void aNoteAddedToARequestIsKeptLocallyAndGoesUpWithTheNextSync() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity details = details(home, null, "SR-5001");
        Activity note = menu(details, "Add note");
        ((EditText) note.findViewById(R.id.note_title_edtTxt)).setText("Visited");
        ((EditText) note.findViewById(R.id.note_desc_edtTxt)).setText("Paint still wet");
        note.findViewById(R.id.addNoteBtn).performClick();
        assertEquals("Your note has been added.", message());
        WorkerHomeTest.ok();
        // The add-note screen was started for a result from details. Its result is handed back
        // here so details reloads its notes.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, shadowOf(note).getResultCode(), null);
        assertTrue(pages(details).get(2).containsAll(Arrays.asList("Visited", "Paint still wet")));
        // sync_status 1 marks a local change waiting to go up; it becomes 0 once sent.
        assertEquals("1", local(home, "select sync_status from Note where note_title = 'Visited'"));
        assertTrue(syncRequired(home));

        WorkerHomeTest.pullToRefresh(home);
        assertEquals("0", local(home, "select sync_status from Note where note_title = 'Visited'"));
        // The server's copy of the note is filed under request 5001.
        assertEquals("5001", work.find("201", "Note", local(home, "select note_id from Note where note_title = 'Visited'")).get("report_id").getAsString());
    }

    @Test
    public void aTaskAddedToARequestGetsTheServersIdWithTheNextSync() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity task = menu(details(home, null, "SR-5001"), "Add task");
        WorkerHomeTest.find(task.getWindow().getDecorView(), EditText.class, null).setText("Repaint wall");
        tap(task, "Add task");
        assertEquals("Task added successfully.", message());
        // Until the sync, the new task's id is 0, and type_pk ties it to request 5001.
        assertEquals("0", local(home, "select task_id from Task where subject = 'Repaint wall' and type_pk = 5001"));

        WorkerHomeTest.pullToRefresh(home);
        // After the sync the id is read again without the type filter, and the server's record
        // under that id must point to 5001.
        String id = local(home, "select task_id from Task where subject = 'Repaint wall'");
        assertEquals("5001", work.find("201", "Task", id).get("type_pk").getAsString());
    }

    @Test
    public void aPhotoTakenForARequestIsUploadedWithTheNextSync() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity photo = menu(details(home, null, "SR-5002"), "Add photo");
        // The add-photo screen asks in a dialog whether to take a photo or record a video.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Take a photo");
        camera(photo, Activity.RESULT_OK);
        // A successful capture closes the add-photo screen straight away.
        assertTrue(photo.isFinishing());
        assertEquals("image/*", local(home, "select mime_type from Evidence where report_id = 5002 and sync_status = '1'"));

        WorkerHomeTest.pullToRefresh(home);
        // After the sync no Evidence row is left waiting, and the file URL points at the server's
        // files path.
        assertNull(local(home, "select * from Evidence where sync_status = '1'"));
        assertTrue(local(home, "select file_url from Evidence where report_id = 5002").startsWith("http://localhost:8085/files/"));
    }

    @Test
    public void aVideoFromACameraAppThatAnswersWithNoDataIsKeptAndACancelledCaptureClosesTheScreen() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), null, "SR-5002");
        Activity photo = menu(details, "Add photo");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Record a video");
        camera(photo, Activity.RESULT_OK);
        assertTrue(local(details, "select file_url from Evidence where report_id = 5002 and mime_type = 'video/*'").endsWith(".mp4"));

        // A second add-photo screen is opened from the same details.
        photo = menu(details, "Add photo");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Take a photo");
        camera(photo, Activity.RESULT_CANCELED);
        assertTrue(photo.isFinishing());
        // A cancelled capture closes the screen and passes RESULT_CANCELED on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photo).getResultCode());
    }

    @Test
    public void updateStatusOffersTheLifecyclesNextStepAndTheServerAppliesIt() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), null, "SR-5001");
        menu(details, "Update status");
        // Only the next step of the lifecycle is offered, not every status.
        assertEquals(Arrays.asList("Assigned"), choices());
        pick("Assigned");
        WorkerHomeTest.ok();
        // The change is sent to the server behind a progress dialog.
        waitForServer();
        assertEquals("The status is now Assigned.", message());
        // The server stores the new status as its code, here 2.
        assertEquals("2", work.find("201", "Report", "5001").get("status").getAsString());
        assertTrue(pages(details).get(0).contains("Assigned"));

        menu(details, "Update status");
        // Once the request is Assigned, the next step offered is In progress.
        assertEquals(Arrays.asList("In progress"), choices());
    }

    @Test
    public void theServerRefusesAStatusChangeFromAStatusTheRequestNoLongerHas() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), null, "SR-5001");
        work.find("201", "Report", "5001").addProperty("status", "3"); // a supervisor moved it on meanwhile
        // The app still holds Open, so it offers Assigned, a move from a status the server no
        // longer has.
        menu(details, "Update status");
        pick("Assigned");
        WorkerHomeTest.ok();
        waitForServer();
        assertEquals("The request's status has changed; please sync first.", message());
        // The server keeps status 3 and the local row stays Open, so neither side applies the
        // refused change.
        assertEquals("3", work.find("201", "Report", "5001").get("status").getAsString());
        assertEquals("Open", local(details, "select status_name from Report where report_id = 5001"));
    }

    @Test
    public void aCasePriorityIsChangedLocallyAndTheStatusWaitsForTheSync() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity details = details(home, "Cases", "CS-5101");
        menu(details, "Priority");
        pick("High");
        assertTrue(pages(details).get(0).contains("High"));
        // The priority changes only locally, and the case's row is marked for sync.
        assertEquals("1", local(home, "select sync_status from Report where report_id = 5101"));

        menu(details, "Update status");
        // A status change is refused while the row has unsynced edits.
        assertEquals("Please sync your changes before changing the status.", message());
        WorkerHomeTest.pullToRefresh(home);
        menu(details, "Update status");
        // After the sync, the status picker opens again.
        assertEquals(Arrays.asList("Assigned"), choices());
    }

    @Test
    public void anOutcomeIsPickedActivityOutcomeResultAndListedOnTheCase() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), "Cases", "CS-5101");
        Activity outcome = menu(details, "Add outcome");
        // Activity, outcome and result are picked in that order, each from a list dialog opened by
        // tapping its field.
        outcome.findViewById(R.id.activity_name_et).performClick();
        assertEquals(Arrays.asList("Site visit", "Phone call"), choices());
        pick("Site visit");
        outcome.findViewById(R.id.outcome_name_et).performClick();
        assertEquals(Arrays.asList("Noise heard", "No noise heard"), choices());
        pick("Noise heard");
        outcome.findViewById(R.id.outcome_result_et).performClick();
        pick("Warning letter");
        outcome.findViewById(R.id.addOutcomeBtn).performClick();
        assertTrue(outcome.isFinishing());

        // The outcome screen's result is delivered to details here, so page 2 reloads.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(pages(details).get(2).containsAll(Arrays.asList("Site visit", "Noise heard", "Warning letter")));
        // The outcome is stored against case 5101 and waits for the sync.
        assertEquals("1", local(details, "select sync_status from Outcome where type_pk = 5101"));
    }

    @Test
    public void historyListsTheRequestsAuditTrail() throws Exception {
        Activity history = menu(details(WorkerHomeTest.workerHome(), null, "SR-5001"), "History");
        // Each entry shows its text, its time and who made it, newest first.
        assertEquals(Arrays.asList("5001 - History", "Assigned to Ciaran Kelly", "02-Jun-2025 09:40", "supervisor@example.org",
                "Request opened", "02-Jun-2025 09:15", "system"), texts(history));
    }

    @Test
    public void riskShowsTheStandardScoreAsACircleAndTheNonStandardScoreAsText() throws Exception {
        Activity risk = menu(details(WorkerHomeTest.workerHome(), null, "SR-5001"), "Risk");
        List<List<String>> pages = pages(risk);
        assertTrue(pages.get(0).toString(), pages.get(0).containsAll(Arrays.asList("Standard", "Health and safety", "HS")));
        // The circle is found in the pager's view. Its score sits in a private field named value
        // and is read by reflection.
        CircleProgressView circle = WorkerHomeTest.find(risk.findViewById(R.id.vpPager), CircleProgressView.class, null);
        assertEquals(40f, (float) ReflectionHelpers.getField(circle, "value"), 0);
        assertTrue(pages.get(1).toString(), pages.get(1).containsAll(Arrays.asList("Non-standard", "Moderate")));
    }

    @Test
    public void anAssetStatusIsChangedLocallyAndGoesUpWithTheNextSync() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity details = details(home, "Assets", "Bin 7");
        menu(details, "Asset status");
        pick("Damaged");
        // Picking a status closes the asset details.
        assertTrue(details.isFinishing());
        // Reopened from home, the asset shows the new status before any sync.
        assertTrue(pages(details(home, null, "Bin 7")).get(0).contains("Damaged"));

        WorkerHomeTest.pullToRefresh(home);
        assertEquals("Damaged", work.find("201", "Asset", "7001").get("status_name").getAsString());
    }

    @Test
    public void masterDataShowsTheAssetsRecordFromTheServerInTabs() throws Exception {
        Activity mdm = menu(details(WorkerHomeTest.workerHome(), "Assets", "Bin 7"), "Master data");
        // The master data screen reads the asset's record from the server behind a progress
        // dialog.
        waitForServer();
        ((TabHost) mdm.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Bin 7"); // the tab's tap
        // Idling lets the tab change build the tab's content.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(mdm).toString(), texts(mdm).containsAll(Arrays.asList("Identity", "Category", "Bins", "Location", "Lisburn Road")));
    }

    @Test
    public void anAssetsRequestIsReadFromTheServer() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), "Assets", "Bin 7");
        // Going through the pages builds them, so the request row tagged 5201 exists to be found.
        pages(details);
        details.getWindow().getDecorView().findViewWithTag("5201").performClick();
        Activity request = next(details);
        // The pager gets its adapter only once the request has been read from the server.
        WorkerHomeTest.idleUntil(() -> ((ViewPager) request.findViewById(R.id.vpPager)).getAdapter() != null);
        List<List<String>> pages = pages(request);
        assertTrue(pages.get(0).toString(), pages.get(0).containsAll(Arrays.asList("5201", "Open", "Medium", "How full is the bin?", "Overflowing")));
        assertTrue(pages.get(1).toString(), pages.get(1).containsAll(Arrays.asList("Lisburn Road", "Empty")));
        assertTrue(pages.get(2).toString(), pages.get(2).containsAll(Arrays.asList("Seen again", "Rubbish on the footpath")));
    }

    @Test
    public void aRequestsPhotoOpensTheSlideshowAndItsDocumentTheWebViewer() throws Exception {
        Activity details = details(WorkerHomeTest.workerHome(), null, "SR-5001");
        ((ViewGroup) details.findViewById(R.id.mw_incidentImages)).getChildAt(0).performClick();
        Activity slideshow = next(details);
        assertEquals(Arrays.asList("5001 Graffiti", "1/1"), texts(slideshow));

        ((ViewGroup) details.findViewById(R.id.mw_incidentdocuments)).getChildAt(0).performClick();
        WebView viewer = next(details).findViewById(R.id.webview);
        // The document opens in a web view through a viewer URL that carries the file's server
        // URL, URL-encoded.
        assertEquals("https://docs.google.com/viewer?url=http%3A%2F%2Flocalhost%3A8085%2Ffiles%2F8002_survey.pdf", shadowOf(viewer).getLastLoadedUrl());
    }

    // ---- tasks ----

    @Test
    public void taskDetailsShowTheTaskAndAPickedActualStartIsSaved() throws Exception {
        Activity task = details(WorkerHomeTest.workerHome(), "Tasks", "Clean graffiti");
        assertTrue(pages(task).get(0).containsAll(Arrays.asList("6001", "Open", "High", "Clean graffiti", "Clean")));
        task.findViewById(R.id.actual_start_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is saved as 06 in the dd-MM-yyyy text, with
        // a time after the space.
        picker.updateDate(2025, 5, 10);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String saved = local(task, "select actual_start from Task where task_id = 6001");
        assertTrue(saved, saved.startsWith("10-06-2025 "));
        assertEquals("1", local(task, "select sync_status from Task where task_id = 6001"));
        // Page 2 then shows the saved start exactly as stored.
        assertTrue(pages(task).get(2).contains(saved));
    }

    @Test
    public void taskPriorityAndProgressAreSavedLocally() throws Exception {
        Activity task = details(WorkerHomeTest.workerHome(), "Tasks", "Clean graffiti");
        menu(task, "Priority");
        assertEquals(Arrays.asList("High", "Medium", "Low"), choices());
        pick("Low");
        menu(task, "Progress");
        pick("50%");
        // Priority, percent complete and sync status are joined into one string, so a single
        // assertion checks all three.
        assertEquals("Low 50 1", local(task, "select priority_name || ' ' || per_complete || ' ' || sync_status from Task where task_id = 6001"));
        assertTrue(syncRequired(task));
        // Both edits are local: the sync flag is set and page 0 shows Low.
        assertTrue(pages(task).get(0).contains("Low"));
    }

    @Test
    public void taskStatusFollowsTheLifecycleAndItsFinalStepNeedsTheSignature() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity task = details(home, "Tasks", "Clean graffiti");
        menu(task, "Update status");
        assertEquals(Arrays.asList("In progress"), choices());
        pick("In progress");
        menu(task, "Update status");
        assertEquals(Arrays.asList("Signed off"), choices());

        pick("Signed off");
        // Signed off is a final step, and it asks for the customer's signature before it applies.
        assertEquals("This status needs the customer's signature. Sign now?", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declining leaves the status unchanged.
        assertEquals("In progress", local(home, "select status_name from Task where task_id = 6001"));

        menu(task, "Update status");
        pick("Signed off");
        WorkerHomeTest.ok();
        Activity signature = next(task);
        signature.findViewById(R.id.btnMWCancel).performClick();
        // Cancelling the signature screen also leaves the status unchanged.
        assertEquals("In progress", local(home, "select status_name from Task where task_id = 6001"));

        // The task is opened afresh from home before the last attempt.
        task = details(home, null, "Clean graffiti");
        menu(task, "Update status");
        pick("Signed off");
        WorkerHomeTest.ok();
        signature = next(task);
        signature.findViewById(R.id.btnMWSave).performClick();
        // Saving the signature applies the status and marks the task final. It also writes the
        // signature image as <task id>.png in the app's files folder.
        assertEquals("Signed off 1", local(home, "select status_name || ' ' || is_final from Task where task_id = 6001"));
        assertTrue(new File(home.getFilesDir(), "6001.png").exists());

        WorkerHomeTest.pullToRefresh(home);
        // On the server, Signed off is code 10, and the signature becomes a Files row with a
        // server URL.
        assertEquals("10", work.find("201", "Task", "6001").get("status").getAsString());
        assertTrue(local(home, "select file_url from Files where type_pk = 6001").startsWith("http://localhost:8085/files/"));
    }

    @Test
    public void aSubTaskIsAddedUnderTheTask() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity sub = menu(details(home, "Tasks", "Clean graffiti"), "Add sub-task");
        WorkerHomeTest.find(sub.getWindow().getDecorView(), EditText.class, null).setText("Buy paint");
        tap(sub, "Add task");
        // The sub-task points to its parent, 6001, and waits for the sync.
        assertEquals("6001 1", local(home, "select parent_task_id || ' ' || sync_status from Task where subject = 'Buy paint'"));
        WorkerHomeTest.pullToRefresh(home);
        // After the sync, the server's copy keeps the parent.
        assertEquals("6001", work.find("201", "Task", local(home, "select task_id from Task where subject = 'Buy paint'")).get("parent_task_id").getAsString());
    }

    @Test
    public void aTaskFormIsChosenFilledAndSentWithTheNextSync() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity choose = menu(details(home, "Tasks", "Clean graffiti"), "Fill a form");
        // A form is picked, then a category; the done button opens the chosen form.
        choose.findViewById(R.id.et_form).performClick();
        pick("Site inspection");
        choose.findViewById(R.id.et_category).performClick();
        pick("Bin check");
        choose.findViewById(R.id.done_btn).performClick();
        Activity form = next(choose);
        WorkerHomeTest.find(form.getWindow().getDecorView(), EditText.class, null).setText("Lid broken");
        tap(form, "Save");
        assertTrue(form.isFinishing());
        // One TaskForm row is stored for task 6001 with category 650, waiting for the sync.
        assertEquals("6001 650 1", local(home, "select task_id || ' ' || category_id || ' ' || sync_status from TaskForm"));

        List<String> page = AppStart.texts(pull(details(home, null, "Clean graffiti"), 1));
        // After the sync the category appears exactly once, so the form is neither lost nor listed
        // twice.
        assertEquals(page.toString(), 1, page.stream().filter("Bin check"::equals).count());
    }

    @Test
    public void aDocumentIsMadeFromATemplateFilledForTheTask() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        Activity task = details(home, "Tasks", "Clean graffiti");
        menu(task, "Create document");
        assertEquals(Arrays.asList("Inspection report", "Completion notice"), choices());
        pick("Inspection report");
        // The template dialog is confirmed with btn_done after the pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        Activity document = next(task);
        // The filled document comes from the server, and its HTML holds the task's number, subject
        // and address.
        waitForServer();
        assertTrue(texts(document).toString(), texts(document).toString().contains("<p>Task 6001: Clean graffiti</p><p>Address: City Hall, Donegall Square</p>"));

        document.findViewById(R.id.done_btn).performClick();
        // The output format is picked from a list, then confirmed with the Done button inside
        // order_layout.
        pick("pdf");
        WorkerHomeTest.find(ShadowDialog.getLatestDialog().findViewById(R.id.order_layout), Button.class, "Done").performClick();
        waitForServer();
        // The file name is a fixed prefix, then the task id, then a varying part, and ends in
        // .pdf.
        assertTrue(message(), message().matches("Document City Council_6001_.*\\.pdf created\\."));
        WorkerHomeTest.ok();
        ViewGroup documents = pull(task, 2).findViewById(R.id.mw_incidentdocuments);
        assertEquals(1, documents.getChildCount());
        // Page 2 lists exactly one document, and its tag ends in .pdf.
        assertTrue(documents.getChildAt(0).getTag().toString().endsWith(".pdf"));
    }

    @Test
    public void anEditMadeOfflineIsKeptThroughAFailedSyncAndGoesUpWithTheNextOne() throws Exception {
        Activity home = WorkerHomeTest.workerHome();
        // The server is stopped before any edit, so the first sync below cannot reach it.
        server.stop();
        Activity task = details(home, "Tasks", "Clean graffiti");
        menu(task, "Priority");
        pick("Low");
        // The sync fails; the local edit must survive it and stay marked for sync.
        WorkerHomeTest.pullToRefresh(home);
        assertTrue(syncRequired(home));
        assertEquals("Low 1", local(home, "select priority_name || ' ' || sync_status from Task where task_id = 6001"));
        // The server still holds the old priority.
        assertEquals("High", work.find("201", "Task", "6001").get("priority_name").getAsString());

        // Restarted on the same port, so the app's server address still works.
        server.start(8085);
        WorkerHomeTest.pullToRefresh(home);
        // A sync that succeeds clears the flag and sends the edit, and the local row keeps Low
        // afterwards.
        assertFalse(syncRequired(home));
        assertEquals("Low", work.find("201", "Task", "6001").get("priority_name").getAsString());
        assertEquals("Low", local(home, "select priority_name from Task where task_id = 6001"));
    }
}
