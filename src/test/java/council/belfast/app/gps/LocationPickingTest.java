package council.belfast.app.gps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.pojos.ADDRESS;
import council.belfast.app.pojos.I_LAYER;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.PrefStore;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location picker the report form's location field opens, and the address screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LocationPickingTest {
    static final String CITY_HALL = "Belfast City Hall, Donegall Square North, Belfast BT1 5GS, UK";
    final Context context = RuntimeEnvironment.getApplication();
    final WebService server = new WebService();
    final ITEM item = new ITEM();
    String nearby;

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
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The map the report form's location field opens, for a guest or for the user whose home screen is given. */
    MCSMapActivity picker(Activity main) throws Exception {
        Intent intent = new Intent(main, MCSMapActivity.class).putExtra("P_ITEM_ID", "30021").putExtra("ITEM", item);
        if (nearby != null) intent.putExtra("I_NEARBY_REPORT", nearby);
        MCSMapActivity map = (MCSMapActivity) AppStart.open(intent);
        idle();
        return map;
    }

    MCSMapActivity picker() throws Exception {
        return picker(AppStart.guest());
    }

    /** Runs the main looper until no background task is left and nothing more is posted back. */
    static void idle() throws InterruptedException {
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
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent();
    }

    /** A row of the map's side menu, opened with its button (the drawer's slide is not drawn here). */
    static void menu(MCSMapActivity map, String row) throws Exception {
        map.findViewById(R.id.locationMenuButton).performClick();
        ListView rows = map.findViewById(R.id.left_drawer);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (AppStart.texts(rows.getAdapter().getView(i, null, rows)).contains(row)) rows.performItemClick(null, i, i);
        }
        idle();
    }

    static String shownAddress(MCSMapActivity map) {
        return ((TextView) map.findViewById(R.id.address_txtvw)).getText().toString();
    }

    /** The user pans the map to the place, a gesture longer than a tap. */
    static void pan(MCSMapActivity map, LatLng to) throws Exception {
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLng(to));
        View frame = ((ViewGroup) map.findViewById(R.id.content_frame)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        frame.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** Opens the screen the activity started for a result and hands that screen's result back. */
    static Activity child(Activity parent) throws Exception {
        Activity child = AppStart.open(shadowOf(parent).getNextStartedActivityForResult().intent);
        idle();
        return child;
    }

    static void giveBack(MCSMapActivity map, Activity child) throws Exception {
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        shadowOf(map).receiveResult(child.getIntent(), Activity.RESULT_OK, shadowOf(child).getResultIntent());
        idle();
    }

    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void currentLocationIsLookedUpInTheGazetteerAndReturned() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        assertEquals(CITY_HALL, shownAddress(map));

        Intent result = done(map);
        assertEquals(CITY_HALL, result.getStringExtra("address"));
        assertEquals(54.5965, result.getDoubleArrayExtra("location")[0], 1e-9);
        assertEquals("ok", ((REVERSEGEOCODING) result.getSerializableExtra("Object")).getStatus());
    }

    @Test
    public void draggedPinGetsTheAddressWhereItIsDropped() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        menu(map, "Drop a pin");
        Marker pin = Maps.markers(map.googleMap).get(0);

        Maps.drag(map.googleMap, pin, new LatLng(54.6015, -5.9311));
        idle();
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", pin.getTitle());

        Intent result = done(map);
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", result.getStringExtra("address"));
        assertEquals(54.6015, result.getDoubleArrayExtra("location")[0], 1e-9);
    }

    @Test
    public void easyPickReturnsTheAddressUnderTheCrossHair() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        menu(map, "Move the map");
        assertEquals(View.VISIBLE, map.findViewById(R.id.crossImage).getVisibility());

        pan(map, new LatLng(54.5846, -5.9340));
        assertEquals("University Road, Belfast BT7 1NN, UK", shownAddress(map));

        Intent result = done(map);
        assertEquals("University Road, Belfast BT7 1NN, UK", result.getStringExtra("address"));
        assertEquals(54.5844, result.getDoubleArrayExtra("location")[0], 1e-9);
    }

    @Test
    public void homeAddressIsFoundInTheGazetteerFromTheProfile() throws Exception {
        fix(54.6081, -5.9099);
        PrefStore.setUserId(context, 101);
        AppStart.open(AppStart.launcher());
        AppStart.open(AppStart.settle());
        MCSMapActivity map = picker(AppStart.open(AppStart.settle()));
        menu(map, "At my home");
        assertEquals(CITY_HALL, shownAddress(map));

        Intent result = done(map);
        assertEquals(CITY_HALL, result.getStringExtra("address"));
        LOCATION_DATA home = (LOCATION_DATA) result.getSerializableExtra("custome_address");
        assertEquals("185000001", home.getREPORT_UPRN());
        assertEquals("BT1 5GS", home.getREPORT_PINCODE());
    }

    @Test
    public void typedAddressIsGeocodedAndReturnedWithItsParts() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        menu(map, "Find an address");
        Activity find = child(map);
        ((EditText) find.findViewById(R.id.edtStreet)).setText("Royal Avenue");
        ((EditText) find.findViewById(R.id.edtCity)).setText("Belfast");
        ((EditText) find.findViewById(R.id.edtCountry)).setText("United Kingdom");
        find.findViewById(R.id.btnFindLocation).performClick();
        idle();
        giveBack(map, find);

        Intent result = done(map);
        assertEquals(" Royal Avenue, Belfast, United Kingdom", result.getStringExtra("address"));
        assertEquals(54.6016, result.getDoubleArrayExtra("location")[0], 1e-9);
        assertEquals("BT1 1EA", ((LOCATION_DATA) result.getSerializableExtra("custome_address")).getREPORT_PINCODE());
    }

    @Test
    public void gazetteerSearchOffersNearbyAddressesAndReturnsThePickedOne() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();
        map.findViewById(R.id.searchView).performClick();
        LLPGActivity search = (LLPGActivity) child(map);
        search.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals("The service is not available just now. Please try again later.", alert());

        search.addressInput.requestFocus();
        search.addressInput.setText("road");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListAdapter offered = search.addressInput.getAdapter();
        assertEquals("University Road, Belfast BT7 1NN, UK|274 Grosvenor Road, Belfast BT12 6BA, UK|Antrim Road, Belfast BT15 5GR, UK",
                ((ADDRESS) offered.getItem(0)).getFULL_ADDRESS() + "|" + ((ADDRESS) offered.getItem(1)).getFULL_ADDRESS() + "|" + ((ADDRESS) offered.getItem(2)).getFULL_ADDRESS());
        search.addressInput.setListSelection(0);
        search.addressInput.performCompletion();
        idle();
        giveBack(map, search);

        Intent result = done(map);
        assertEquals("University Road, Belfast BT7 1NN, UK", result.getStringExtra("address"));
    }

    @Test
    public void nearbyReportsAreMarkedWithTheirDetailsInTheInfoWindow() throws Exception {
        fix(54.5965, -5.9302);
        nearby = "1";
        MCSMapActivity map = picker();
        for (int i = 0; i < 100 && map.markers.size() < 2; i++) idle();

        assertEquals(2, map.markers.size());
        View window = Maps.infoWindow(map.googleMap, map.markers.get(0));
        assertEquals("Pothole\nReported 03/06/2025\nOpen", ((TextView) window.findViewById(R.id.note)).getText().toString().trim());
    }

    /** The map-options dialog the info button opens. */
    static Dialog options(MCSMapActivity map) throws Exception {
        map.findViewById(R.id.btnInfo).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mapTypeDialogSwitchesToSatellite() throws Exception {
        fix(54.5965, -5.9302);
        MCSMapActivity map = picker();

        Dialog options = options(map);
        options.findViewById(R.id.btnSattelite).performClick();
        assertEquals(2, map.googleMap.getMapType());
        assertTrue(!options.isShowing());
    }

    @Test
    public void councilsMapLayerIsShownAndCanBeSwitchedOffAndOnAgain() throws Exception {
        fix(54.5965, -5.9302);
        I_LAYER layer = new I_LAYER();
        layer.setI_OL_LAYER_CODE("streetlights");
        item.setI_MAP_OVERLAY("1");
        item.setI_MAP_OVERLAY_URL("http://localhost:8085/wms?");
        item.setI_MAP_COPYRIGHTS("© City Council");
        item.setI_LAYERS(Arrays.asList(layer));
        MCSMapActivity map = picker();
        assertEquals(1, Maps.tileOverlays(map.googleMap).size());
        assertEquals("© City Council", ((TextView) map.findViewById(R.id.copyright_text)).getText().toString());

        options(map).findViewById(R.id.toggle_overlay).performClick();
        assertEquals(0, Maps.tileOverlays(map.googleMap).size());
        options(map).findViewById(R.id.toggle_overlay).performClick();
        assertEquals(1, Maps.tileOverlays(map.googleMap).size());
    }

    @Test
    public void withoutAFixWithinHalfAMinuteTheUserIsTold() throws Exception {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MCSMapActivity map = picker();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Currently location is unavailable please use wifi or network connection to get the current location", alert());
        assertEquals("", shownAddress(map));
    }

    @Test
    public void gazetteerWithNoAddressNearTheFixSaysSo() throws Exception {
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
        assertEquals("No location is available.", shownAddress(map));

        Intent result = done(map);
        assertEquals("No location is available.", result.getStringExtra("address"));
        assertEquals(54.70, result.getDoubleArrayExtra("location")[0], 1e-9);
    }

    @Test
    public void withoutTheGazetteerThereIsNoSearchAndTheGeocoderNamesThePlace() throws Exception {
        fix(54.5965, -5.9302);
        Activity main = AppStart.guest();
        AppUtils.getClient(context).setLLPG_SERVICE(null);
        MCSMapActivity map = picker(main);
        assertEquals(View.GONE, map.findViewById(R.id.searchView).getVisibility());
        menu(map, "Move the map");

        pan(map, new LatLng(54.6015, -5.9311));
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", shownAddress(map));
        assertEquals("Royal Avenue, Belfast BT1 1EA, UK", done(map).getStringExtra("address"));
    }
}
