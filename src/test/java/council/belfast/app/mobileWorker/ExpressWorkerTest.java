/*
 * Drives the worker's Express work tab against a WebService on port 8085 that is started anew for
 * each test. expressWork() signs in worker 201 with the shared LoneWorkerTest helper, taps the tab
 * and waits until the list that its sync fills shows more than one line. option() long-presses a
 * row and picks a dialog entry by position: entry 0 starts directions, 1 opens the add form, 3
 * closes the task and 4 opens photos. Tests check the list, the task details with its map marker,
 * and these actions.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.maps.Maps;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.TaskTable;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpressWorkerTest {

    /**
     * A new server for each test, created in startServer so nothing is shared between tests.
     */
    WebService server;

    @Before
    public void startServer() throws Exception {
        server = new WebService();
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The worker's Express work tab, once the sync its empty list starts has filled it. */
    static ExpressWorkerActivity expressWork() throws Exception {
        assertTrue(AppStart.tap(LoneWorkerTest.mainScreen(201, "worker@example.org"), "Express work"));
        ExpressWorkerActivity tasks = (ExpressWorkerActivity) AppStart.open(AppStart.settle());
        // The tab alone contributes at most one text line, so more than one line means the sync
        // has put rows in.
        WorkerHomeTest.idleUntil(() -> rows(tasks).size() > 1);
        return tasks;
    }

    static List<String> rows(Activity tasks) {
        // Every visible text of the list in order. Each task adds two lines: "id - subject", then
        // the address.
        return AppStart.texts(tasks.findViewById(R.id.listview));
    }

    /** Long-presses the row and picks the option at this place of its dialog. */
    static void option(ExpressWorkerActivity tasks, int row, int option) {
        ListView list = tasks.findViewById(R.id.listview);
        // The listener is called directly with a null view and the row position as both position
        // and id, so nothing has to be drawn.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The entry view is built from the dialog adapter at that index and clicked at the same
        // position.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    @Test
    public void theOpenTasksAreListedAndATapShowsATaskWithItsMarker() throws Exception {
        ExpressWorkerActivity tasks = expressWork();
        // Tasks are listed newest id first, 6003, 6002, 6001, each followed by its address.
        assertEquals(Arrays.asList("Express work", "6003 - Inspect bin", "Lisburn Road", "6002 - Fill pothole", "Ormeau Road", "6001 - Clean graffiti", "City Hall, Donegall Square"),
                AppStart.texts(tasks.getWindow().getDecorView()));
        ListView list = tasks.findViewById(R.id.listview);
        // Child 1 is the second task, 6002, whose details and Ormeau Road marker at latitude
        // 54.5830 are checked below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ExpressWorkerDetailsActivity details = (ExpressWorkerDetailsActivity) AppStart.open(shadowOf(tasks).getNextStartedActivity());
        assertTrue(AppStart.texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("6002", "In progress", "Medium", "Fill pothole")));
        Marker marker = Maps.markers(details.map).get(0);
        assertEquals("Ormeau Road", marker.getTitle());
        assertEquals(54.5830, marker.getPosition().latitude, 1e-9);

        // Clearing the task table and resuming must empty the adapter at once. The refill that
        // follows shows that the empty list starts a new sync.
        DbManager.getInstance(tasks).getWritableDatabase().delete(TaskTable.tableName, null, null);
        tasks.onResume();
        assertEquals(0, list.getAdapter().getCount());
        WorkerHomeTest.idleUntil(() -> rows(tasks).size() > 1);
    }

    @Test
    public void directionsLeadToTheTasksExactPlaceAndCloseCompletesIt() throws Exception {
        ExpressWorkerActivity tasks = expressWork();
        option(tasks, 1, 0);
        // Directions for row 1 (task 6002) must end at its coordinates 54.583, -5.92.
        assertTrue(shadowOf(tasks).getNextStartedActivity().getDataString().endsWith("&daddr=54.583,-5.92"));

        option(tasks, 1, 3);
        // Closing shows "Closed.". After OK, the list refreshes without 6002, and the other two
        // tasks keep their order.
        assertEquals("Closed.", LoneWorkerTest.message());
        WorkerHomeTest.ok();
        WorkerHomeTest.idleUntil(() -> !rows(tasks).contains("6002 - Fill pothole"));
        assertEquals(Arrays.asList("6003 - Inspect bin", "Lisburn Road", "6001 - Clean graffiti", "City Hall, Donegall Square"), rows(tasks));
    }

    @Test
    public void addFormAndPhotosOpenForTheTask() throws Exception {
        ExpressWorkerActivity tasks = expressWork();
        // Row 2 is task 6001. The form and photo screens both receive 6001, under TASK_ID and
        // TYPE_PK respectively.
        option(tasks, 2, 1);
        Intent form = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CreateTaskFormFragmentActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(6001, form.getIntExtra("TASK_ID", 0));
        option(tasks, 2, 4);
        Intent photos = shadowOf(tasks).getNextStartedActivity();
        assertEquals(AddPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(6001, photos.getIntExtra("TYPE_PK", 0));
    }
}
