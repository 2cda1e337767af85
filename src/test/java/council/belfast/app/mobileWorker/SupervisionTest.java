/*
 * Drives the supervisor's side of the app as user 200 against a local WebService with MobileWorker
 * and Supervision registered. A filter form's search opens a result list, each row has actions,
 * and the side menu leads to a team map and a lone-worker map. supervision() fixes the phone's
 * last known location before the app opens, and results() builds on it. action() and next() move
 * from a row to the dialog or screen it starts. Assertions read the app's views and the server's
 * Supervision records, such as the calls it logged.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.Maps;
import com.google.android.gms.maps.model.Marker;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import council.belfast.app.AppStart;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import server.MobileWorker;
import server.Supervision;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupervisionTest {

    /**
     * A new server for every test, stopped afterwards so port 8085 is free for the next one.
     */
    WebService server;
    Supervision team;

    @Before
    public void startServer() throws Exception {
        server = new WebService();
        team = Supervision.register(server, MobileWorker.register(server));
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The supervisor's Supervision tab, with the phone at City Hall. */
    static Activity supervision() throws Exception {
        Location cityHall = new Location(LocationManager.GPS_PROVIDER);
        cityHall.setLatitude(54.5966);
        cityHall.setLongitude(-5.9301);
        // The last known GPS fix is set on the shadow LocationManager before the app starts, so
        // any location read from that service finds these coordinates.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, cityHall);
        // User 200 is the supervisor; the worker screens use 201.
        Activity main = LoneWorkerTest.mainScreen(200, "supervisor@example.org");
        assertTrue(AppStart.tap(main, "Supervision"));
        return AppStart.open(AppStart.settle());
    }

    /** The filter form's search for this kind of work: the result list. */
    static Activity results(String kind) throws Exception {
        Activity form = supervision();
        WorkerHomeTest.find(form.getWindow().getDecorView(), RadioButton.class, kind).performClick();
        WorkerHomeTest.find(form.getWindow().getDecorView(), ParamButton.class, "Search").performClick();
        Activity list = AppStart.open(AppStart.settle());
        // The list loads from the server behind a progress dialog, so the helper waits for that
        // before returning.
        LoneWorkerTest.idle();
        return list;
    }

    /** Expands the row and taps its action button. */
    static void action(Activity list, int row, String action) {
        View item = ((ListView) list.findViewById(R.id.listview)).getChildAt(row);
        // The row's buttons are reached through its expand view, which is tapped first.
        item.findViewById(R.id.expand_view).performClick();
        WorkerHomeTest.find(item, Button.class, action).performClick();
        // Idles the main looper so the dialog or activity the button posts is in place for the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity next(Activity from) throws Exception {
        // Opens the activity the last tap started, then waits out any progress dialog it shows
        // while loading.
        Activity next = AppStart.open(shadowOf(from).getNextStartedActivity());
        LoneWorkerTest.idle();
        return next;
    }

    /** The image of the user tile whose title starts with this name. */
    static View tile(View tiles, String name) {
        // Each touchable is taken as a tile's image, and its parent cell holds the title. The
        // first cell whose title starts with the name wins; null if none matches.
        for (View title : tiles.getTouchables()) {
            View cell = (View) title.getParent();
            if (((TextView) cell.findViewById(R.id.textTitleHomeListItem)).getText().toString().startsWith(name)) return title;
        }
        return null;
    }

    /** The request numbers (or task ids) of the result list, in order. */
    static List<String> ids(Activity list) {
        List<String> ids = new ArrayList<>();
        for (String text : AppStart.texts(list.findViewById(R.id.listview)))
            if (text.matches("(SR|CS)-\\d+|\\d{4}")) ids.add(text);
        return ids;
    }

    static void toolbarItem(Activity screen, int index) {
        Toolbar bar = screen.findViewById(R.id.app_bar);
        ((MenuBuilder) bar.getMenu()).performItemAction(bar.getMenu().getItem(index), 0);
    }

    @Test
    public void theSearchListsTheTeamsRequestsWhoseRowsCallTheOwnerGiveDirectionsAndListOwners() throws Exception {
        Activity list = results("Service requests");
        assertEquals(Arrays.asList("SR-5001", "SR-5002", "SR-5003", "SR-5004"), ids(list));

        action(list, 0, "Call");
        ExpandableListView people = ShadowDialog.getLatestDialog().findViewById(R.id.expndlst);
        // The call dialog groups people under headers; child 1 is the call entry for the request's
        // owner.
        assertEquals(Arrays.asList("Owners", "Call Ciaran Kelly", "Contacts"), AppStart.texts(people));
        people.performItemClick(people.getChildAt(1), 1, 0);
        assertEquals("Calling Ciaran Kelly…", LoneWorkerTest.message());
        // The server logged exactly one MOBILE_MANAGER call, from 200 to 201.
        assertEquals("[{\"P_GROUP\":\"MOBILE_MANAGER\",\"P_FROM_USER_ID\":\"200\",\"P_TO_USER_ID\":\"201\"}]", team.calls.toString());

        action(list, 0, "Directions");
        // Directions starts an activity whose data string ends with the destination coordinates,
        // here the same ones set as the phone's location.
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().endsWith("&daddr=54.5966,-5.9301"));
        action(list, 1, "Owners");
        // Row 1's Owners opens a screen listing only its heading and a single owner.
        assertEquals(Arrays.asList("Owners", "Ciaran Kelly"), AppStart.texts(next(list).getWindow().getDecorView()));
    }

    @Test
    public void aWorkerClearedFromTheFilterNoLongerNarrowsTheNextSearch() throws Exception {
        // Only this first form's view is kept, so both searches below come from the same form, and
        // the worker field keeps its text between them.
        View form = supervision().getWindow().getDecorView();
        WorkerHomeTest.find(form, RadioButton.class, "Service requests").performClick();
        EditText worker = WorkerHomeTest.find(form, EditText.class, null);
        worker.setText("Ciaran");
        WorkerHomeTest.find(form, ParamButton.class, "Search").performClick();
        Activity filtered = AppStart.open(AppStart.settle());
        LoneWorkerTest.idle();
        // A worker name narrows the four requests to three.
        assertEquals(Arrays.asList("SR-5001", "SR-5002", "SR-5003"), ids(filtered));
        // Clearing the field must widen the search again: the fourth request returns only if the
        // empty value no longer filters.
        worker.setText("");
        WorkerHomeTest.find(form, ParamButton.class, "Search").performClick();
        Activity list = AppStart.open(AppStart.settle());
        LoneWorkerTest.idle();
        assertEquals(Arrays.asList("SR-5001", "SR-5002", "SR-5003", "SR-5004"), ids(list));
    }

    @Test
    public void notesListTheRequestsNotesAndANoteAddedThereIsListedOnRefresh() throws Exception {
        Activity list = results("Service requests");
        action(list, 0, "Notes");
        Activity notes = next(list);
        // Toolbar item 0 of the notes screen starts the add-note screen.
        toolbarItem(notes, 0);
        Activity add = next(notes);
        ((EditText) add.findViewById(R.id.note_title_edtTxt)).setText("Councillor asked");
        ((EditText) add.findViewById(R.id.note_desc_edtTxt)).setText("Please do this first");
        add.findViewById(R.id.addNoteBtn).performClick();
        assertEquals("Your note has been added.", LoneWorkerTest.message());

        SwipeRefreshLayout swipe = notes.findViewById(R.id.activity_main_swipe_refresh_layout);
        // setRefreshing only shows the spinner. The refresh listener is private in
        // SwipeRefreshLayout, so it is read by reflection and called as a pull gesture would call
        // it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        LoneWorkerTest.idle();
        List<String> shown = AppStart.texts(notes.findViewById(R.id.home_page_listview));
        // After the refresh reloads the list, the new note shows with its title, its description
        // and the INTERNAL label.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Councillor asked", "Please do this first", "INTERNAL")));
        // The refresh must also turn the spinner off.
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void allocatingGivesTheRequestToTheChosenWorkersAndDropsItsRow() throws Exception {
        Activity list = results("Service requests");
        action(list, 1, "Allocate");
        // Allocate is started for a result, so its intent is kept to hand the result back later.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        Activity allocate = AppStart.open(started.intent);
        LoneWorkerTest.idle();
        LinearLayout owners = allocate.findViewById(R.id.owner_img_container);
        // Each owner tile shows a name, a count and a timestamp.
        assertTrue(AppStart.texts(owners).containsAll(Arrays.asList("Orla Walsh", "1", "10-06-2025 09:35")));
        tile(owners, "Orla Walsh").performClick();
        tile(owners, "Declan Hughes").performClick();
        toolbarItem(allocate, 0);
        assertEquals("Allocated to Orla Walsh, Declan Hughes.", LoneWorkerTest.message());
        // Answers the confirmation before the result is delivered.
        WorkerHomeTest.ok();

        // Robolectric does not pass results between activities by itself, so the allocate screen's
        // code and intent are handed to the list here. The list then drops the allocated row,
        // SR-5002.
        shadowOf(list).receiveResult(started.intent, shadowOf(allocate).getResultCode(), shadowOf(allocate).getResultIntent());
        assertEquals(Arrays.asList("SR-5001", "SR-5003", "SR-5004"), ids(list));
    }

    @Test
    public void aTaskIsAllocatedToTheOneOwnerTappedLast() throws Exception {
        Activity list = results("Tasks");
        action(list, 0, "Allocate");
        Activity allocate = next(list);
        LinearLayout owners = allocate.findViewById(R.id.owner_img_container);
        tile(owners, "Orla Walsh").performClick();
        tile(owners, "Declan Hughes").performClick();
        // The first owner is tapped again, as a contributor. Only the owner tapped last in the
        // owner container is named, because a task takes a single owner.
        tile(allocate.findViewById(R.id.contributor_img_container), "Orla Walsh").performClick();
        toolbarItem(allocate, 0);
        assertEquals("Allocated to Declan Hughes.", LoneWorkerTest.message());
    }

    @Test
    public void filesShowTheRequestsPhotosAndAPhotoTakenThereIsUploadedToIt() throws Exception {
        Activity list = results("Service requests");
        action(list, 0, "Files");
        // In the Files choice list, item 1 shows the request's files and item 0 adds a photo.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).performItemClick(1);
        assertEquals(1, ((DisplayFilesActivity) next(list)).imagesLayout.getChildCount());

        action(list, 0, "Files");
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).performItemClick(0);
        Activity addPhoto = next(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.alertTakePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(addPhoto).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs, so a small PNG is written to the path the app gave in EXTRA_OUTPUT
        // before RESULT_OK is delivered. The app reads the picture from that path.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(addPhoto).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Waits until the photo screen finishes, so the next listing is not opened before it is
        // done.
        WorkerHomeTest.idleUntil(addPhoto::isFinishing);

        action(list, 0, "Files");
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).performItemClick(1);
        // The new photo raises the count from one image to two.
        assertEquals(2, ((DisplayFilesActivity) next(list)).imagesLayout.getChildCount());
    }

    @Test
    public void riskAndTaskOpenTheirScreensForTheRequest() throws Exception {
        Activity list = results("Service requests");
        action(list, 1, "Risk");
        // Row 1's Risk screen lists the request's risk category, level, type and score.
        assertTrue(AppStart.texts(next(list).getWindow().getDecorView()).containsAll(Arrays.asList("Traffic", "HIGH", "Non-standard", "4")));
        action(list, 0, "Task");
        Intent task = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskCreateActivity.class.getName(), task.getComponent().getClassName());
        // Task starts the task-create screen with row 0's request number, 5001, as TASK_ID.
        assertEquals(5001, task.getIntExtra("TASK_ID", 0));
    }

    /** The supervision screen's side menu entry: its map fragment once the team has loaded. */
    static MonitorMapFragment teamScreen(Activity supervision, String entry) throws Exception {
        // The side menu is a static field of MobileManagerActivity; its item is found by its text
        // and tapped.
        WorkerHomeTest.find(MobileManagerActivity.resideMenu, ResideMenuItem.class, entry).performClick();
        // The fragment is swapped in first and loads its owners afterwards, so the wait needs both
        // before the fragment is returned.
        WorkerHomeTest.idleUntil(() -> content(supervision) instanceof MonitorMapFragment && ((MonitorMapFragment) content(supervision)).owners != null);
        return (MonitorMapFragment) content(supervision);
    }

    static Fragment content(Activity supervision) {
        // Screens replace one another in content_view, so this returns whichever fragment is
        // showing there now.
        return ((FragmentActivity) supervision).getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    @Test
    public void theTeamMapShowsEachWorkerAndATileOpensTheWorkersPosition() throws Exception {
        Activity supervision = supervision();
        MonitorMapFragment map = teamScreen(supervision, "Team map");
        // Each worker shows as a name and a number, with one marker each.
        assertEquals(Arrays.asList("Ciaran Kelly", "0", "Orla Walsh", "1", "Declan Hughes", "2"), AppStart.texts(map.userImageContainer));
        assertEquals(3, Maps.markers(map.googleMap).size());
        ((android.support.v7.widget.SearchView) supervision.findViewById(R.id.owner_search_view)).setQuery("Orla", false);
        // Setting the query without submitting already filters the tiles down to the one match.
        assertEquals(Arrays.asList("Orla Walsh", "1"), AppStart.texts(map.userImageContainer));

        tile(map.userImageContainer, "Orla Walsh").performClick();
        // The details fragment replaces the map, then gets its own map, then its marker. All three
        // are waited for, because checking earlier would find no marker.
        WorkerHomeTest.idleUntil(() -> content(supervision) instanceof MobileWorkerDetailsFragment && ((MobileWorkerDetailsFragment) content(supervision)).googleMap != null
                && !Maps.markers(((MobileWorkerDetailsFragment) content(supervision)).googleMap).isEmpty());
        MobileWorkerDetailsFragment details = (MobileWorkerDetailsFragment) content(supervision);
        // The details show the distance text, and the single marker carries the chosen worker's
        // name and latitude.
        assertEquals("1.4 km", ((TextView) details.getView().findViewById(R.id.distance_txtvw)).getText().toString());
        Marker marker = Maps.markers(details.googleMap).get(0);
        assertEquals("Orla Walsh", marker.getTitle());
        assertEquals(54.6040, marker.getPosition().latitude, 1e-9);
    }

    @Test
    public void loneWorkersShowsOnlyTheWorkersCheckedIn() throws Exception {
        MonitorMapFragment lone = teamScreen(supervision(), "Lone workers");
        // Only the checked-in worker is listed: one tile and one marker.
        assertEquals(Arrays.asList("Orla Walsh", "1"), AppStart.texts(lone.userImageContainer));
        assertEquals(1, Maps.markers(lone.googleMap).size());
    }
}
