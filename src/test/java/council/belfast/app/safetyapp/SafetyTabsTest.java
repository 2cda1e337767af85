/*
 * Exercises the safety app's tabs as a guest under Robolectric, with a local WebService on port
 * 8085 started and stopped around each test. Helpers open the guest main screen through AppStart,
 * tap a tab or row by its text and return the fragment now in R.id.realtabcontent. Tests can
 * therefore check both which screen opened and what it did. Timed screens are advanced with
 * idleFor on the main looper. Dialogs, started intents, media player state and map markers are
 * read back through Robolectric shadows and the Maps helper.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.google.android.gms.maps.Maps;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.fragments.TabWebFragment;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyTabsTest {

    final WebService server = new WebService();
    FragmentActivity main;

    @Before
    public void startServer() throws Exception {
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The phone's contacts: a friend with a mobile number and a home e-mail. */
    public static class Friends extends AppStart.ProfileProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, and MatrixCursor throws if a row's length
            // differs from the column count. So the app's projection has to have five columns, in
            // the order these values take.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{7L, "Aoife Byrne", Phone.CONTENT_ITEM_TYPE, "07700 900123", Phone.TYPE_MOBILE});
            rows.addRow(new Object[]{7L, "Aoife Byrne", Email.CONTENT_ITEM_TYPE, "aoife@home.example", Email.TYPE_HOME});
            return rows;
        }
    }

    /** The row or tab of that name on the screen shown: what it opened in the tab content. */
    Fragment tap(String name) {
        // Fails with the name as its message when nothing on the main screen carries that text.
        assertTrue(name, AppStart.tap(main, name));
        return shown();
    }

    /** The main screen of a guest, then the tab of that name on it. */
    Fragment openTab(String name) throws Exception {
        // Each call replaces main with a fresh guest main screen, which later calls to tap and
        // shown use.
        main = (FragmentActivity) AppStart.guest();
        return tap(name);
    }

    /** The places of a nearby tab's category, on the map. */
    MapActivity map(String tab, String category) throws Exception {
        openTab(tab);
        tap(category);
        // Tapping a category starts MapActivity, which settle and open then bring up.
        return (MapActivity) AppStart.open(AppStart.settle());
    }

    Fragment shown() {
        // null when no fragment sits in the tab container.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    static void idle(int seconds) {
        // Moves the main looper clock forward by that many seconds and runs every task due within
        // it. idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Message of the most recent AlertDialog, as text.
     */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Any sound plays for a second (the host reads no audio). Opening and closing the asset's file
     * descriptor needs java.io opened to the host (surefire argLine).
     */
    static void playable() {
        // Every data source reports a duration of 1000 ms and no preparation delay, so the shadow
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void sosCountsDownThenReportsTheAlertSent() throws Exception {
        SosAlertFragment sos = (SosAlertFragment) openTab("SOS");
        // After 4 seconds the display shows 6, so the countdown started at 10 and drops one per
        // second. Six more seconds take it to zero and the send.
        idle(4);
        assertEquals("6", sos.countDownText.getText().toString());
        idle(6);
        assertEquals("Alert sent to support@safety-alerts.example", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted by the confirm, after which the home fragment is shown again.
        idle(0);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void abortStopsTheCountdown() throws Exception {
        SosAlertFragment sos = (SosAlertFragment) openTab("SOS");
        idle(3);
        // Aborting after 3 seconds freezes the display at 7, which is still the value after 10
        // more seconds.
        sos.getView().findViewById(R.id.btn_abort).performClick();
        idle(10);
        assertEquals("7", sos.countDownText.getText().toString());
        assertEquals("Sending Aborted", alert());
    }

    @Test
    public void alarmLoopsUntilMutedThroughThePinDialog() throws Exception {
        playable();
        AlarmFragment alarm = (AlarmFragment) openTab("Alarm");
        // The alarm is expected to loop from the moment the tab opens.
        assertTrue(alarm.player.isPlaying() && alarm.player.isLooping());
        alarm.getView().findViewById(R.id.mute_btn).performClick();
        // Cancel in the PIN dialog leaves the sound playing, while OK in a second dialog stops it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertTrue(alarm.player.isPlaying());
        alarm.getView().findViewById(R.id.mute_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertFalse(alarm.player.isPlaying());
    }

    @Test
    public void leavingTheAlarmEndsTheSound() throws Exception {
        playable();
        AlarmFragment alarm = (AlarmFragment) openTab("Alarm");
        main.onBackPressed();
        idle(0);
        // END is the shadow player's state after release, not merely after a stop.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm.player).getState());
    }

    @Test
    public void scannedUrlOpensInTheWebTab() throws Exception {
        openTab("Scan a QR code");
        // Opening the tab starts the scanner's SCAN intent for a result. The result is fed back
        // with a URL in SCAN_RESULT.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://localhost:8085/parking"));
        idle(0);
        WebView page = ((TabWebFragment) shown()).getView().findViewById(R.id.webview);
        assertEquals("http://localhost:8085/parking", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void scanScreenTheSystemRecreatedStillOpensTheScannedUrl() throws Exception {
        Fragment qr = openTab("Scan a QR code");
        QrScanFragment again = new QrScanFragment();
        // Builds a new scan fragment from the original's saved state and puts it in its place. The
        // result is then delivered to the new instance, as happens when the system recreates the
        // screen while the scanner is open.
        again.setInitialSavedState(main.getSupportFragmentManager().saveFragmentInstanceState(qr));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, again).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        again.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://localhost:8085/parking"));
        idle(0);

        WebView page = ((TabWebFragment) shown()).getView().findViewById(R.id.webview);
        assertEquals("http://localhost:8085/parking", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void cancelledScanStaysOnTheScanScreen() throws Exception {
        Fragment qr = openTab("Scan a QR code");
        // A cancelled result with no data is expected to leave the very same fragment instance
        // shown.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertSame(qr, shown());
    }

    @Test
    public void placeOpensOnTheMapThenItsDetails() throws Exception {
        MapActivity map = map("Around me", "Parks");
        List<Marker> markers = Maps.markers(map.googleMap);
        assertEquals(2, markers.size());
        // The marker title joins the place's name and address with a colon.
        assertEquals("Botanic Gardens:Stranmillis Road, Belfast BT7 1LP", markers.get(0).getTitle());

        Maps.tapInfoWindow(map.googleMap, markers.get(0));
        // The info window opens a dialog, and its alertPickFromGallery button leads on to the
        // place's details.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPickFromGallery).performClick();
        NearByCategoryDetails details = (NearByCategoryDetails) AppStart.open(AppStart.settle());
        assertTrue(AppStart.texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("Botanic Gardens", "+44 28 9649 6121", "parks@belfast.example")));
        details.findViewById(R.id.catgory_directions_btn).performClick();
        // Directions open a maps URI with the place's coordinates as daddr.
        assertEquals("http://maps.google.com/maps?daddr=54.5826,-5.9324", shadowOf(details).getNextStartedActivity().getDataString());
        TextView phone = details.findViewById(R.id.category_phone_value);
        // The phone text is linkified. Clicking its first URL span dials the number with its
        // spaces removed.
        phone.getUrls()[0].onClick(phone);
        assertEquals("tel:+442896496121", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.category_email_value).performClick();
        // The e-mail goes through a chooser, so the mail intent itself is in EXTRA_INTENT.
        Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("parks@belfast.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void placeWithoutCoordinatesGetsNoMarker() throws Exception {
        MapActivity map = map("Emergency", "Police");
        List<Marker> markers = Maps.markers(map.googleMap);
        // Only one police place gets a marker, and the camera is expected to centre on its
        // latitude, compared within 1e-9.
        assertEquals(1, markers.size());
        assertEquals("Musgrave Street Station:Ann Street, Belfast BT1 4DL", markers.get(0).getTitle());
        assertEquals(54.5992, map.googleMap.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void friendIsSentTheAddressOfWhereIAm() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(54.5966);
        here.setLongitude(-5.9305);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The last known fix is set before the guest main screen opens.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        main = (FragmentActivity) AppStart.guest();
        // The fake contacts provider is registered before the contact list is opened.
        Robolectric.setupContentProvider(Friends.class, ContactsContract.AUTHORITY);
        tap("Contact a friend");
        ContactDetailsFragment contact = (ContactDetailsFragment) tap("Aoife Byrne");
        // Waits up to 100 rounds of 50 ms, about 5 seconds, for the contact screen to fill in an
        // address for the fix.
        for (int i = 0; i < 100 && contact.address == null; i++) {
            idle(0);
            Thread.sleep(50);
        }

        String said = "Hi Aoife Byrne, My current location is Belfast City Hall, Donegall Square North, Belfast BT1 5GS, UK";
        contact.getView().findViewById(R.id.mobile_number).performClick();
        // The number's dialog offers two actions: alertTakePhoto sends an SMS carrying the
        // location message as sms_body, and alertPickFromGallery dials.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertTakePhoto).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("sms:07700 900123", sms.getDataString());
        assertEquals(said, sms.getStringExtra("sms_body"));
        contact.getView().findViewById(R.id.mobile_number).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPickFromGallery).performClick();
        assertEquals("tel:07700 900123", shadowOf(main).getNextStartedActivity().getDataString());
        contact.getView().findViewById(R.id.home_email).performClick();
        // The e-mail also goes through a chooser, and carries the same location message as
        // EXTRA_TEXT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(said, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
