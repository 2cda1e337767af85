/*
 * Tests MCSMapActivity, the location picker opened by the pothole report's location field, and the
 * screens it starts for a result. Each test sets a GPS fix through the shadow LocationManager,
 * fills the form's first page and opens the map with picker(). It then acts on the map through
 * menu rows, pans, drags and dialogs, and hands the Done result back to the form with onForm.
 * Lookups run on AsyncTask's thread pool, so idle() waits for that pool and the main looper before
 * any check. picker() stores the form screen and its request in the fields main and request, so it
 * must run before field(String) or onForm.
 */
package council.belfast.app.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Maps;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import council.belfast.app.AppStart;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.pojos.ADDRESS;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location picker the report form's location field opens, and the address screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LocationPickingTest {
    /**
     * The address the tests expect for the fix at 54.5965, -5.9302, both on the map and on the
     * form.
     */
    static final String CITY_HALL = "Belfast City Hall, Donegall Square North, Belfast BT1 5GS, UK";
    final Context context = RuntimeEnvironment.getApplication();
    final WebService server = new WebService();
    /**
     * Set by picker(); field(String) and onForm read the form from it.
     */
    FragmentActivity main;
    /**
     * The form's request that started the map, kept so that onForm can answer that exact request.
     */
    Intent request;

    @Before
    public void startServer() throws Exception {
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The device's GPS has a fix here. */
    void fix(double lat, double lng) {
        // The shadow LocationManager takes the provider's enabled state and last known location
        // directly, with no real device.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The fix carries the current wall-clock time as its timestamp.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The form item of that code, or the button of that text, on the report screen. */
    static View field(View view, String name) {
        // getI_CODE is found by reflection on the view's runtime class; views without it throw
        // NoSuchMethodException, a ReflectiveOperationException, and only then are checked as a
        // ParamButton by their text.
        try {
            if (name.equals(view.getClass().getMethod("getI_CODE").invoke(view))) return view;
        } catch (ReflectiveOperationException e) {
            if (view instanceof ParamButton && name.contentEquals(((ParamButton) view).getText())) return view;
        }
        // The search is depth-first in child order, and the first match wins; it returns null when
        // no view in the tree matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = field(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    View field(String name) {
        // Searches the fragment now in the main screen's content area, so the form must be the one
        // showing.
        return field(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView(), name);
    }

    /**
     * The map the pothole report's location field opens, on the home screen given (a guest's, or
     * a user's): the first page filled, Next, then the field.
     */
    MCSMapActivity picker(Activity home) throws Exception {
        main = (FragmentActivity) home;
        // tap returns whether it found the text, so the assertion stops the test if either step
        // cannot be reached.
        assertTrue(AppStart.tap(main, "Report a problem") && AppStart.tap(main, "Pothole"));
        ((TextView) field("DESCRIPTION")).setText("Deep hole by the bus stop");
        ((TextView) field("DEPTH")).setText("12");
        ((TextView) field("EMAIL")).setText("aoife@example.org");
        field("SIZE").performClick();
        idle();
        // The SIZE field opens a dialog whose list is R.id.listview, and the row showing "Medium"
        // is picked from it.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.listview), "Medium");
        ((RadioButton) ((ViewGroup) field("DANGER")).getChildAt(0)).setChecked(true);
        // Next moves the form to the page that holds the LOCATION field, which is why the form's
        // first page is filled beforehand.
        field("Next").performClick();
        idle();
        field("LOCATION").performClick();
        // The location field starts the map for a result, and its intent is both kept and opened
        // as the map screen.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        MCSMapActivity map = (MCSMapActivity) AppStart.open(request);
        idle();
        return map;
    }

    MCSMapActivity picker() throws Exception {
        return picker(AppStart.guest());
    }

    /** The map's result handed to the report form: what its location field then shows. */
    String onForm(Intent result) throws Exception {
        // The result is matched to the request by its intent, as the form would receive it from
        // the map.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        return ((TextView) field("LOCATION")).getText().toString();
    }

    /** Runs the main looper until no background task is left and nothing more is posted back. */
    static void idle() throws InterruptedException {
        // THREAD_POOL_EXECUTOR is declared as an Executor, and the cast gives access to the pool's
        // active count and queue.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Done on the map: the result the form receives. */
    static Intent done(MCSMapActivity map) throws Exception {
        map.findViewById(R.id.locationDoneButton).performClick();
        idle();
        // The map must finish with RESULT_OK, and its result intent is what the form then
        // receives.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent();
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(AdapterView<?> list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Every row whose texts contain the text is clicked, not just the first; the position
            // also serves as the row id.
            if (AppStart.texts(row).contains(text)) list.performItemClick(row, i, i);
        }
        idle();
    }

    /** A row of the map's side menu, opened with its button (the drawer's slide is not drawn here). */
    static void menu(MCSMapActivity map, String row) throws Exception {
        map.findViewById(R.id.locationMenuButton).performClick();
        // R.id.left_drawer is the side menu's list, so tapRow finds the row there by its text.
        tapRow(map.findViewById(R.id.left_drawer), row);
    }

    static String shownAddress(MCSMapActivity map) {
        return ((TextView) map.findViewById(R.id.address_txtvw)).getText().toString();
    }

    /** The user pans the map to the place, a gesture longer than a tap. */
    static void pan(MCSMapActivity map, LatLng to) throws Exception {
        // The camera moves first; the touch pair on the map frame's first child then reports a
        // gesture that has ended there.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLng(to));
        View frame = ((ViewGroup) map.findViewById(R.id.content_frame)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // idleFor moves the looper clock 300 ms forward, so the ACTION_UP event's time is 300 ms
        // after the down event's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        frame.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** Opens the screen the activity started for a result. */
    static Activity child(Activity parent) throws Exception {
        // Takes the intent the parent started for a result and opens it as a real activity.
        Activity child = AppStart.open(shadowOf(parent).getNextStartedActivityForResult().intent);
        idle();
        return child;
    }

    /** Hands that screen's result back to the map. */
    static void giveBack(MCSMapActivity map, Activity child) throws Exception {
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        // The child's own intent stands in as the request, so the map receives the result the
        // child set.
        shadowOf(map).receiveResult(child.getIntent(), Activity.RESULT_OK, shadowOf(child).getResultIntent());
        idle();
    }

    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void currentLocationIsLookedUpInTheGazetteerAndReturned() throws Exception {
        // This fix gives CITY_HALL as the address that is both shown and returned.
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        assertEquals(CITY_HALL, shownAddress(map));

        assertEquals(CITY_HALL, onForm(done(map)));
        // Save for later writes the report as a draft, which is loaded back under the key "_9001".
        field("Save for later").performClick();
        idle();
        Map<String, String> draft = ((DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), context, "_9001")).getListofreports().get(0);
        // The first draft report keeps the location text under the form item's key, and latitude
        // and postcode under their own keys.
        assertEquals(CITY_HALL, draft.get("30021"));
        assertEquals("54.5965", draft.get("draft_report_lat"));
        assertEquals("BT1 5GS", draft.get("draft_report_pincode"));
    }

    @Test
    public void draggedPinGetsTheAddressWhereItIsDropped() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        menu(map, "Drop a pin");
        // Drop a pin places one marker, the first in the map's marker list.
        Marker pin = Maps.markers(map.googleMap).get(0);

        Maps.drag(map.googleMap, pin, new LatLng(54.6015, -5.9311));
        idle();
        // After the drag, the marker's title is the address of the point where it was dropped.
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", pin.getTitle());
        // The app goes to the background and back: the device location does not move the pin.
        map.onPause();
        map.onResume();
        idle();

        Intent result = done(map);
        // The returned latitude is the drop point's, not the fix's 54.5965.
        assertEquals(54.6015, result.getDoubleArrayExtra("location")[0], 1e-9);
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", onForm(result));
    }

    @Test
    public void easyPickReturnsTheAddressUnderTheCrossHair() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        menu(map, "Move the map");
        // The "Move the map" mode shows the crosshair over the map.
        assertEquals(View.VISIBLE, map.findViewById(R.id.crossImage).getVisibility());

        pan(map, new LatLng(54.5846, -5.9340));
        assertEquals("University Road, Belfast BT7 1NN, UK", shownAddress(map));

        Intent result = done(map);
        // The asserted 54.5844 differs from the panned 54.5846, so the returned point is not
        // simply the camera target.
        assertEquals(54.5844, result.getDoubleArrayExtra("location")[0], 1e-9);
        assertEquals("University Road, Belfast BT7 1NN, UK", onForm(result));
    }

    /** The main screen of the signed-in citizen, whose home is in the profile, with a fix near it. */
    Activity citizenHome() throws Exception {
        // The fix lies near the profile's home, and user 101 enters through the launcher and two
        // settle intents.
        fix(54.6081, -5.9099);
        PrefStore.setUserId(context, 101);
        AppStart.open(AppStart.launcher());
        AppStart.open(AppStart.settle());
        return AppStart.open(AppStart.settle());
    }

    @Test
    public void homeAddressIsFoundInTheGazetteerFromTheProfile() throws Exception {
        MCSMapActivity map = picker(citizenHome());
        menu(map, "At my home");
        assertEquals(CITY_HALL, shownAddress(map));

        Intent result = done(map);
        // The result's LOCATION_DATA carries REPORT_UPRN as well as the address text.
        assertEquals("185000001", ((LOCATION_DATA) result.getSerializableExtra("custome_address")).getREPORT_UPRN());
        assertEquals(CITY_HALL, onForm(result));
    }

    @Test
    public void homeAddressTheGeocoderCannotFindIsReported() throws Exception {
        Activity main = citizenHome();
        // Clearing the client's LLPG_SERVICE before the map opens sends lookups down the other
        // path.
        AppUtils.getClient(context).setLLPG_SERVICE(null);
        MCSMapActivity map = picker(main);
        // The home address is set after the map opened, so "At my home" looks up this address.
        PrefStore.setUserAddr1(context, "9 Nowhere Lane");
        menu(map, "At my home");

        // The nearby reports' loading dialog follows; the alert stays under it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof AlertDialog
                && "No location is available.".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
    }

    @Test
    public void typedAddressIsGeocodedAndReturnedWithItsParts() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        menu(map, "Find an address");
        // "Find an address" starts an activity for a result, which child opens.
        Activity find = child(map);
        ((EditText) find.findViewById(R.id.edtStreet)).setText("Royal Avenue");
        ((EditText) find.findViewById(R.id.edtCity)).setText("Belfast");
        find.findViewById(R.id.btnFindLocation).performClick();
        idle();
        // The find screen's result goes back to the map before Done, so Done returns the geocoded
        // place.
        giveBack(map, find);

        Intent result = done(map);
        assertEquals(54.6016, result.getDoubleArrayExtra("location")[0], 1e-9);
        assertEquals("BT1 1EA", ((LOCATION_DATA) result.getSerializableExtra("custome_address")).getREPORT_PINCODE());
        // The form shows the typed street and city, and the expected text begins with a space.
        assertEquals(" Royal Avenue, Belfast", onForm(result));
    }

    @Test
    public void gazetteerSearchOffersNearbyAddressesAndReturnsThePickedOne() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        map.findViewById(R.id.searchView).performClick();
        LLPGActivity search = (LLPGActivity) child(map);
        // Done pressed before any address is picked gives the service-unavailable alert.
        search.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals("The service is not available just now. Please try again later.", alert());

        // The field takes focus before the text is set, and the looper is then run 300 ms ahead so
        // delayed suggestion work runs.
        search.addressInput.requestFocus();
        search.addressInput.setText("road");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListAdapter offered = search.addressInput.getAdapter();
        // The adapter offers exactly these three addresses, in this order, for "road".
        assertEquals("University Road, Belfast BT7 1NN, UK|274 Grosvenor Road, Belfast BT12 6BA, UK|Antrim Road, Belfast BT15 5GR, UK",
                ((ADDRESS) offered.getItem(0)).getFULL_ADDRESS() + "|" + ((ADDRESS) offered.getItem(1)).getFULL_ADDRESS() + "|" + ((ADDRESS) offered.getItem(2)).getFULL_ADDRESS());
        search.addressInput.setListSelection(0);
        // performCompletion picks the selected first suggestion, as a tap on it would.
        search.addressInput.performCompletion();
        idle();
        giveBack(map, search);

        assertEquals("University Road, Belfast BT7 1NN, UK", onForm(done(map)));
    }

    @Test
    public void nearbyReportsAreMarkedWithTheirDetailsInTheInfoWindow() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        // The nearby reports load in the background, so idle is repeated, at most 100 times, until
        // two markers exist.
        for (int i = 0; i < 100 && map.markers.size() < 2; i++) idle();

        assertEquals(2, map.markers.size());
        View window = Maps.infoWindow(map.googleMap, map.markers.get(0));
        // The info window's note has three lines: type, reported date and status; trim drops
        // whitespace around them.
        assertEquals("Pothole\nReported 03/06/2025\nOpen", ((TextView) window.findViewById(R.id.note)).getText().toString().trim());
    }

    /** The map-options dialog the info button opens. */
    static Dialog options(MCSMapActivity map) throws Exception {
        map.findViewById(R.id.btnInfo).performClick();
        idle();
        // The options dialog is the latest one shown after the info button.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mapTypeDialogSwitchesToSatellite() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();

        Dialog options = options(map);
        options.findViewById(R.id.btnSattelite).performClick();
        // Map type 2 is the satellite type, and the option button also closes the dialog.
        assertEquals(2, map.googleMap.getMapType());
        assertTrue(!options.isShowing());
    }

    @Test
    public void councilsMapLayerIsShownAndCanBeSwitchedOffAndOnAgain() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        assertEquals(1, Maps.tileOverlays(map.googleMap).size());
        assertEquals("© City Council street lighting", ((TextView) map.findViewById(R.id.copyright_text)).getText().toString());

        options(map).findViewById(R.id.toggle_overlay).performClick();
        assertEquals(0, Maps.tileOverlays(map.googleMap).size());
        // options() is called again, so the second toggle is read from the latest dialog.
        options(map).findViewById(R.id.toggle_overlay).performClick();
        assertEquals(1, Maps.tileOverlays(map.googleMap).size());
    }

    @Test
    public void withoutAFixWithinHalfAMinuteTheUserIsTold() throws Exception {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled but has no last known location, so no fix arrives.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MCSMapActivity map = picker();

        // Moving the looper clock 30 s forward runs the delayed timeout that shows the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Currently location is unavailable please use wifi or network connection to get the current location", alert());
        // The address text stays empty when no fix was found.
        assertEquals("", shownAddress(map));
    }

    @Test
    public void gazetteerWithNoAddressNearTheFixSaysSo() throws Exception {
        // A fix where the lookup finds no nearby address.
        fix(54.70, -5.75);
        MCSMapActivity map = picker();

        assertEquals("No address was found.", alert());
    }

    @Test
    public void geocoderWithNoAddressNearTheFixReturnsNoLocation() throws Exception {
        fix(54.70, -5.75);
        Activity main = AppStart.guest();
        AppUtils.getClient(context).setLLPG_SERVICE(null);
        MCSMapActivity map = picker(main);
        // Without the LLPG service, the map shows the no-location text in the address line.
        assertEquals("No location is available.", shownAddress(map));

        Intent result = done(map);
        // The result still carries the fix's latitude, and the form shows "Current location
        // selected" for it.
        assertEquals(54.70, result.getDoubleArrayExtra("location")[0], 1e-9);
        assertEquals("Current location selected", onForm(result));
    }

    @Test
    public void withoutTheGazetteerThereIsNoSearchAndTheGeocoderNamesThePlace() throws Exception {
        fix(54.5965, -5.9302);
        Activity main = AppStart.guest();
        AppUtils.getClient(context).setLLPG_SERVICE(null);
        MCSMapActivity map = picker(main);
        // Without the LLPG service, the search view is hidden.
        assertEquals(View.GONE, map.findViewById(R.id.searchView).getVisibility());
        menu(map, "Move the map");

        pan(map, new LatLng(54.6015, -5.9311));
        // The pan ends at the same point as the drag test's drop, and the address there is the
        // same.
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", shownAddress(map));
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", onForm(done(map)));
    }
}
