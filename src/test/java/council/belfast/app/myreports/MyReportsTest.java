/*
 * Drives the My Reports screens under Robolectric the way a person would, against a local
 * WebService that is started on port 8085 before each test and stopped after it. Static helpers
 * log in, open the list once its first sync has produced report rows, read each row as its joined
 * texts, and perform taps, long presses, pulls to refresh, dialog choices and filter round trips.
 * Tests compare what is shown with the report JSON the server keeps, and they edit that JSON to
 * make changes that the next sync should pick up. Every helper that starts work runs the main
 * looper afterwards, so assertions see the settled screen.
 */
package council.belfast.app.myreports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Maps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import council.belfast.app.AppStart;
import council.belfast.app.CustomEditText;
import council.belfast.app.MainActivity;
import council.belfast.app.R;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Reports, started from the home tab of a logged-in citizen, against the server stand-in
 * holding the citizen's reports (stubs/server/myreports.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MyReportsTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts and stops its own
     * WebService.
     */
    WebService server = new WebService();

    @Before
    public void startServer() throws Exception {
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- what a person does ----

    static void idle() {
        // Runs every task already due on the main looper without moving its clock, so delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about 5 s, because replies arrive on other
        // threads and post back to the main looper; if the condition never holds it returns
        // quietly and the next assertion fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
    }

    /** The main screen after logging in as the citizen from the login options. */
    static FragmentActivity citizenHome() throws Exception {
        // Each tap that starts a screen is followed by settle() and open() to get the running
        // activity before its views are touched.
        AppStart.tap(AppStart.walk(), "Log in");
        Activity login = AppStart.open(AppStart.settle());
        ((EditText) login.findViewById(R.id.login_username_edittxt)).setText("citizen@example.org");
        ((EditText) login.findViewById(R.id.login_pwd_edittxt)).setText("citizen101");
        login.findViewById(R.id.login_main_btn).performClick();
        return (FragmentActivity) AppStart.open(AppStart.settle());
    }

    /** The home tab "My reports", once its first sync has filled the list. */
    static MyReportsActivity myReports(Activity main) throws Exception {
        assertTrue(AppStart.tap(main, "My reports"));
        MyReportsActivity screen = (MyReportsActivity) AppStart.open(AppStart.settle());
        // The adapter count includes the header row, so a count above 1 means at least one report
        // has arrived.
        idleUntil(() -> list(screen).getCount() > 1);
        return screen;
    }

    static MyReportsActivity myReports() throws Exception {
        return myReports(citizenHome());
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.mylist);
    }

    /** Each report row's texts joined: "BCC-901 - Pothole | OPEN | 02-Nov-2024 09:15". */
    static List<String> rows(Activity screen) {
        ListView list = list(screen);
        List<String> rows = new ArrayList<>();
        // Starts after the header views because list.getAdapter() counts header and report rows
        // alike; with one header and three reports, i runs from 1 to 3.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so reading never depends on
            // which rows are laid out.
            rows.add(String.join(" | ", AppStart.texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        // The title is everything before the first " | ", so "BCC-902 - Graffiti | IN PROGRESS |
        // ..." gives "BCC-902 - Graffiti"; a row without the separator makes indexOf return -1 and
        // substring throw.
        for (String row : rows(screen)) titles.add(row.substring(0, row.indexOf(" | ")));
        return titles;
    }

    static int row(Activity screen, String title) {
        // Turns a title's index among report rows into an adapter position; with one header, an
        // unknown title gives -1 + 1 = 0, the header itself.
        return titles(screen).indexOf(title) + list(screen).getHeaderViewsCount();
    }

    static void longPress(Activity screen, String title) {
        ListView list = list(screen);
        int at = row(screen, title);
        // Calls the long-click listener directly rather than sending touch events, so no
        // long-press timeout has to pass; the position is passed as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(at, null, list), at, at);
        idle();
    }

    static void pullToRefresh(Activity screen) throws InterruptedException {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.activity_main_swipe_refresh_layout);
        // The flag is set first because the loop below waits for the screen to clear it; the
        // listener is read from the private field mListener since SwipeRefreshLayout offers no
        // getter.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Waits up to about 5 s for the refresh to finish and the flag to drop.
        for (int i = 0; i < 200 && swipe.isRefreshing(); i++) {
            idle();
            Thread.sleep(25);
        }
    }

    /** The first view under root that passes the test, depth first. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        // Children are searched in order, and only when root is a ViewGroup; a null result makes
        // callers that use it throw.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    static View item(View root, String code) {
        // Form fields are found by their I_CODE, such as "DESCRIPTION" or "SIZE", not by view id.
        return find(root, v -> v instanceof CustomEditText && code.equals(((CustomEditText) v).getI_CODE()));
    }

    /** Taps the text where it takes taps: on itself or on the row that holds it. */
    static void press(View root, String text) {
        // Only shown TextViews with exactly that text count, so hidden copies of a label are
        // passed over; the walk up through parents ends in an exception if no ancestor takes
        // clicks.
        View view = find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Taps the row of that text in the list dialog on top. */
    static void choose(String text) {
        // The list dialog is expected to hold its rows under the id listview.
        AdapterView<?> list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // contains checks for a whole text equal to the wanted one, not a substring.
            if (AppStart.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        // Fails with the dialog's texts so a wrong label can be seen in the message.
        throw new AssertionError(text + " not in " + AppStart.texts(list));
    }

    /** Runs the looper until an alert other than a progress dialog shows; its message. */
    static String alert() throws InterruptedException {
        // Waits up to about 5 s, since the message usually follows a server reply.
        for (int i = 0; i < 200; i++) {
            idle();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            // Progress dialogs are AlertDialogs too and show while requests run, so they are
            // skipped; the alert must also still be showing, so an earlier one that has been
            // dismissed is not taken for a new one.
            if (alert != null && alert.isShowing() && !(alert instanceof ProgressDialog)) {
                return shadowOf(alert).getMessage().toString();
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no alert");
    }

    static void ok() {
        // Idling afterwards runs whatever the button's handler posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    JsonObject stored(int reportId) {
        // Reports the server keeps under 101; tests edit these objects in place and rely on the
        // next request seeing the change, and get() throws when no report has that REPORT_ID.
        return server.reports.of(101).stream().filter(r -> r.get("REPORT_ID").getAsInt() == reportId).findFirst().get();
    }

    /** Sends a pothole report through the report form, which closes the main screen; the main screen opened again. */
    static FragmentActivity reportPothole(FragmentActivity main) throws Exception {
        AppStart.tap(main, "Report a problem");
        AppStart.tap(main, "Pothole");
        View form = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
        ((TextView) item(form, "DESCRIPTION")).setText("Hole by the bus stop");
        ((TextView) item(form, "DEPTH")).setText("12");
        ((TextView) item(form, "EMAIL")).setText("aoife@example.org");
        item(form, "SIZE").performClick();
        choose("Medium");
        ((RadioButton) ((ViewGroup) find(form, v -> v.getClass().getSimpleName().equals("PageRadioGroup"))).getChildAt(0)).setChecked(true);
        // Next comes before Submit, because press only looks at views that are shown.
        press(form, "Next");
        press(form, "Submit");
        // Waits for the reply message after sending, without checking its text.
        alert();
        ok();
        return (FragmentActivity) AppStart.open(new Intent(main, MainActivity.class));
    }

    // ---- jobs ----

    @Test
    public void listShowsTheUsersReportsNewestFirstAndARefreshBringsTheirChanges() throws Exception {
        // The newly sent report comes back as 1001, which gives four rows.
        MyReportsActivity screen = myReports(reportPothole(citizenHome()));
        List<String> rows = rows(screen);
        assertEquals(List.of("1001 - Pothole", "BCC-901 - Pothole", "BCC-902 - Graffiti", "BCC-903 - Street light out"), titles(screen));
        assertEquals("BCC-902 - Graffiti | IN PROGRESS | 15-Oct-2024 14:30", rows.get(2));
        // Child 0 is the header laid out at the top, which counts the report rows.
        assertEquals("Total: 4", ((TextView) list(screen).getChildAt(0)).getText().toString());

        // Only the server's copy changes, so the new status shows only if the refresh fetches the
        // list again.
        stored(902).addProperty("STATUS", "CLOSED");
        pullToRefresh(screen);
        assertEquals("BCC-902 - Graffiti | CLOSED | 15-Oct-2024 14:30", rows(screen).get(2));
    }

    @Test
    public void aGuestIsAskedToLogInFirst() throws Exception {
        Activity main = AppStart.guest();
        assertTrue(AppStart.tap(main, "My reports"));
        assertEquals("Please log in to use this.", alert());
        // The alert takes the place of navigation: no activity may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void longPressWithdrawsAReportThatAllowsIt() throws Exception {
        MyReportsActivity screen = myReports();
        longPress(screen, "BCC-901 - Pothole");
        assertEquals("Withdraw report 901?", alert());
        ok();
        // Withdrawal goes through the server, so the row is polled until its status changes.
        idleUntil(() -> rows(screen).get(0).contains("WITHDRAWN"));
        assertEquals("BCC-901 - Pothole | WITHDRAWN | 02-Nov-2024 09:15", rows(screen).get(0));
        // The server's stored report must change too, not only the row.
        assertEquals("WITHDRAWN", stored(901).get("STATUS").getAsString());
    }

    @Test
    public void detailsShowTheOverviewAnswersPlaceAndPhotos() throws Exception {
        MyReportsActivity list = myReports();
        assertTrue(AppStart.tap(list, "BCC-901 - Pothole"));
        FragmentActivity screen = (FragmentActivity) AppStart.open(AppStart.settle());
        List<String> shown = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("BCC-901 - Pothole", "Status", "OPEN", "Priority", "High", "Reported on", "02-Nov-2024 09:15")));

        // Each section opens on the same activity, and going back returns to the overview so the
        // next label is shown again.
        press(screen.getWindow().getDecorView(), "Questions and answers");
        shown = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Describe the problem", "Deep hole outside the library", "Size", "Large", "Royal Avenue, Belfast BT1 1EA")));
        screen.onBackPressed();
        idle();

        press(screen.getWindow().getDecorView(), "Location");
        // The map is read from the private googleMap field of the fragment in frame_layout.
        GoogleMap map = ReflectionHelpers.getField(screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout), "googleMap");
        assertEquals(54.5997, Maps.markers(map).get(0).getPosition().latitude, 1e-6);
        assertEquals("Royal Avenue, Belfast BT1 1EA", Maps.markers(map).get(0).getTitle());
        screen.onBackPressed();
        idle();

        press(screen.getWindow().getDecorView(), "Photos");
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void notesAndDocumentsOfAReportAreListedAndANoteIsAdded() throws Exception {
        MyReportsActivity list = myReports();
        assertTrue(AppStart.tap(list, "BCC-902 - Graffiti"));
        FragmentActivity screen = (FragmentActivity) AppStart.open(AppStart.settle());
        View shown = screen.getWindow().getDecorView();
        press(shown, "Documents");
        assertTrue(AppStart.texts(shown).toString(), AppStart.texts(shown).contains("Reply from the council.txt"));
        screen.onBackPressed();
        idle();

        press(shown, "Notes");
        assertTrue(AppStart.texts(shown).toString(), AppStart.texts(shown).contains("A cleaning crew will visit this week."));
        shown.findViewById(R.id.add_note_btn).performClick();
        idle();
        ((TextView) shown.findViewById(R.id.note_title_edtTxt)).setText("Still there");
        ((TextView) shown.findViewById(R.id.note_desc_edtTxt)).setText("The tags are back.");
        shown.findViewById(R.id.addNoteBtn).performClick();
        assertEquals("Your note has been added.", alert());
        // Index 1 means the new note was appended after the one already listed.
        assertEquals("The tags are back.", stored(902).getAsJsonArray("NOTES").get(1).getAsJsonObject().get("NOTE_MATTER").getAsString());
    }

    // ---- rules ----

    @Test
    public void searchMatchesTheCategoryOrThePlace() throws Exception {
        MyReportsActivity screen = myReports();
        SearchView search = screen.findViewById(R.id.search);
        // Passing false filters as typed without submitting; "graff" finds "Graffiti", so case is
        // ignored.
        search.setQuery("graff", false);
        assertEquals(List.of("BCC-902 - Graffiti"), titles(screen));
        // The place text is searched as well as the category.
        search.setQuery("Royal Avenue", false);
        assertEquals(List.of("BCC-901 - Pothole"), titles(screen));
        // An empty query brings back all three reports.
        search.setQuery("", false);
        assertEquals(3, titles(screen).size());
    }

    @Test
    public void theCountAboveTheListTakesNoTaps() throws Exception {
        MyReportsActivity screen = myReports();
        ListView list = list(screen);
        // Half the header's height puts the touch inside the "Total" row.
        float y = list.getChildAt(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Moving the clock one second lets ListView's delayed tap callbacks run, so any click
        // would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sortOrderIsTheChosenColumnAndDirectionAndOutlastsARefresh() throws Exception {
        MyReportsActivity screen = myReports();
        assertEquals(List.of("BCC-901 - Pothole", "BCC-902 - Graffiti", "BCC-903 - Street light out"), titles(screen));
        screen.findViewById(R.id.sort).performClick();
        choose("Category");
        // Category descending: Street light out, then Pothole, then Graffiti.
        assertEquals(List.of("BCC-903 - Street light out", "BCC-901 - Pothole", "BCC-902 - Graffiti"), titles(screen));
        screen.findViewById(R.id.sort).performClick();
        // The search is limited to order_layout so only the order option is matched.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.order_layout), "Ascending");
        assertEquals(List.of("BCC-902 - Graffiti", "BCC-901 - Pothole", "BCC-903 - Street light out"), titles(screen));
        pullToRefresh(screen);
        // The chosen order must still apply after the list is fetched again.
        assertEquals(List.of("BCC-902 - Graffiti", "BCC-901 - Pothole", "BCC-903 - Street light out"), titles(screen));
    }

    /** Opens the filter screen, ticks the value in the field's picker, applies; the list's rows. */
    static List<String> filter(MyReportsActivity screen, String field, String value) {
        screen.findViewById(R.id.filter).performClick();
        // Robolectric records the filter screen's request instead of launching it, so the screen
        // is built from the recorded intent.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        FilterOptionsActivity options = Robolectric.buildActivity(FilterOptionsActivity.class, request).setup().get();
        item(options.getWindow().getDecorView(), field).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView values = picker.findViewById(R.id.listview);
        // Ticks the value by its index among the list's texts; a value not listed gives -1.
        values.setItemChecked(AppStart.texts(values).indexOf(value), true);
        picker.findViewById(R.id.btn_done).performClick();
        press(options.getWindow().getDecorView(), "Apply");
        // Hands the options screen's result back to the list screen, as the system would.
        shadowOf(screen).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        idle();
        return titles(screen);
    }

    @Test
    public void filtersAddUpAndOneWithNoMatchLeavesTheListEmpty() throws Exception {
        MyReportsActivity screen = myReports();
        assertEquals(List.of("BCC-901 - Pothole"), filter(screen, "category_name", "Pothole"));
        // Filters add up: CLOSED on top of Pothole leaves nothing, because 901 is OPEN.
        assertEquals(List.of(), filter(screen, "status", "CLOSED"));
        assertEquals("Total: 0", ((TextView) list(screen).getChildAt(0)).getText().toString());
        // The clear button is reached through its field, not by a search for its text.
        screen.clearFilterButton.performClick();
        assertEquals(3, titles(screen).size());
    }

    @Test
    public void aReportThatDoesNotAllowItIsNotWithdrawn() throws Exception {
        MyReportsActivity screen = myReports();
        // Remembers the latest alert so that the same object afterwards proves no new dialog
        // opened.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        longPress(screen, "BCC-902 - Graffiti");
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

        stored(901).addProperty("DELETE_FLAG", 0); // the council has started work since the last sync
        longPress(screen, "BCC-901 - Pothole");
        // The confirmation is offered from the synced data; the server then refuses, and the
        // report stays OPEN on both sides.
        ok();
        assertEquals("Report 901 can no longer be withdrawn.", alert());
        assertEquals("OPEN", stored(901).get("STATUS").getAsString());
        assertTrue(rows(screen).get(0).contains("OPEN"));
    }
}
