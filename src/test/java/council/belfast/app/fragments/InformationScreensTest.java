/*
 * Tests the screens opened from the main screen's tabs under Robolectric. Each test drives the UI
 * through AppStart and reads results back with MainScreenTest's shown, texts and await helpers. A
 * local WebService runs on port 8085 around each test, so the screens' requests and the image URL
 * below reach it. A test enters either as a guest or as a stored user whose preferences are
 * committed before the launcher opens. The intents that taps started are then read from the shadow
 * application.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.android.gms.maps.Maps;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.VideoViewActivity;
import council.belfast.app.utils.PrefStore;
import server.WebService;

import static council.belfast.app.fragments.MainScreenTest.await;
import static council.belfast.app.fragments.MainScreenTest.shown;
import static council.belfast.app.fragments.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the main screen's tabs open: messages, council information, councillors, media. */
@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    /**
     * The Robolectric application context, so the preferences written through it below are the
     * ones the app reads in the same test.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final WebService server = new WebService();

    @Before
    public void startServer() throws Exception {
        // Port 8085 matches the localhost URLs the tests pass and assert, such as the image
        // viewer's.
        server.start(8085);
    }

    @After
    public void stopServer() {
        // Stopping after every test frees the port for the next test's start.
        server.stop();
    }

    /** The main screen of a user who logged in before: the launcher goes straight to it. */
    Activity storedUser(int userId) throws Exception {
        // The user id and the four preference keys are in place before the launcher opens; commit
        // writes them synchronously, so nothing is still pending when the first screen reads them.
        PrefStore.setUserId(context, userId);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("User_Role", "CITIZEN")
                .putString("user_selected_council_code", "1").putString("user_selected_country_code", "UK")
                .putString("user_region_id", "1").commit();
        // The launcher intent and then two settle intents are opened in turn, and the activity
        // from the last open is returned.
        AppStart.open(AppStart.launcher());
        AppStart.open(AppStart.settle());
        return AppStart.open(AppStart.settle());
    }

    static Intent nextStarted() {
        // Each call removes the next intent from the shadow application's queue of started
        // activities, so calls made one after another see intents in the order the taps started
        // them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messagesTabListsTheNotificationsSentToTheUserOrToAll() throws Exception {
        Activity main = storedUser(101);

        AppStart.tap(main, "My messages");

        // The messages arrive from background work, so await polls until "street light" appears;
        // the assertion then fixes the order of the three messages and the time shown after each
        // one.
        String shown = await(main, "street light");
        assertEquals("My messages|Your report of a broken street light has been fixed.|12/06/2025 16:05|"
                + "Bin collections move to Saturday this bank holiday week.|10/06/2025 09:00|"
                + "Have your say on the new parks plan.|02/06/2025 12:00", shown);
    }

    @Test
    public void councilInformationTabShowsTheCouncilAndPinsItOnTheMap() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "Council information");

        // Only substrings are checked, so other text on the council screen does not fail the test.
        String shown = texts(main);
        assertTrue(shown, shown.contains("City Council") && shown.contains("City Hall, 1 Main Street") && shown.contains("01234 567890"));
        CouncilInfoFragment info = (CouncilInfoFragment) shown(main);
        Marker[] pin = new Marker[1];
        // getMapAsync hands the map to a callback; the one-element array lets the lambda pass the
        // first marker out, and the idle on the next line runs that callback before pin[0] is
        // read.
        info.mapFragment.getMapAsync(map -> pin[0] = Maps.markers(map).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(54.5965, pin[0].getPosition().latitude, 1e-9);
        assertEquals("City Hall, 1 Main Street", pin[0].getTitle());
    }

    /** The view holder of a row of the list on screen, as its adapter binds it. */
    static Object row(Activity main, int position) {
        // The list is the android.R.id.list inside the fragment's view; getView with a null
        // convert view inflates a fresh row bound for this position alone, and that row is never
        // attached to the screen.
        ListView list = shown(main).getView().findViewById(android.R.id.list);
        return list.getAdapter().getView(position, null, list).getTag();
    }

    @Test
    public void councillorsTabListsWardsThenAWardsCouncillorsWithCallAndMailThenOnesPage() throws Exception {
        Activity main = AppStart.guest();
        AppStart.tap(main, "Councillors");
        // startsWith keeps the test to the heading and the first ward, Castle, which is the row 0
        // clicked below.
        assertTrue(texts(main), texts(main).startsWith("Councillors|Castle|"));

        ((WardsFragment.WardViewHolder) row(main, 0)).contactView.performClick();
        // Idling runs the screen change that the contact click posted, before texts reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Councillors|Castle|Cllr Mary Quinn|Cllr Sean Doyle", texts(main));
        // Sean has no mobile: the call button dials his phone.
        CouncillorsListFragment.MemberListAdapter.ViewHolder sean = (CouncillorsListFragment.MemberListAdapter.ViewHolder) row(main, 1);
        sean.callButton.performClick();
        // nextStarted consumes the dial intent here, so the following call reads the mail intent
        // that the email button started.
        assertEquals("tel:01234 567112", nextStarted().getDataString());
        sean.emailButton.performClick();
        assertEquals("mailto:sean.doyle@council.example", nextStarted().getDataString());

        AppStart.tap(main, "Cllr Sean Doyle");
        // The councillor's biography is shown as raw HTML markup, so the tags appear in the joined
        // texts.
        assertTrue(texts(main), texts(main).contains("Cllr Sean Doyle|<p>Sean chairs the planning committee.</p>"));
        shown(main).getView().findViewById(R.id.email_btn).performClick();
        assertEquals("mailto:sean.doyle@council.example", nextStarted().getDataString());
    }

    @Test
    public void aWardsLocationsListItsSuburbsAndASuburbShowsItsDetails() throws Exception {
        Activity main = AppStart.guest();
        AppStart.tap(main, "Councillors");

        ((WardsFragment.WardViewHolder) row(main, 0)).locationView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole screen is exactly the ward name and its two suburbs, with no separate heading.
        assertEquals("Castle|Old Town|Market Quarter", texts(main));
        AppStart.tap(main, "Market Quarter");

        assertTrue(texts(main), texts(main).contains("Market Quarter: the covered market"));
    }

    @Test
    public void imageViewerShowsAnImageFromTheServer() throws Exception {
        FragmentActivity main = (FragmentActivity) AppStart.guest();

        // The viewer is given a URL on the local server, and it is added over the home screen on
        // the back stack.
        ImageViewerFragment viewer = new ImageViewerFragment("http://localhost:8085/files/pothole.png");
        main.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, viewer).addToBackStack(null).commit();
        // The assertion expects the decoded drawable's intrinsic width to be 4.
        assertEquals(4, shownImageWidth(viewer));

        // On rotation the system makes the viewer again from its class and arguments.
        ImageViewerFragment again = (ImageViewerFragment) Fragment.instantiate(main, ImageViewerFragment.class.getName(), viewer.getArguments());
        // The new instance holds only the arguments of the first one, so a width of 4 again shows
        // that the image address travels in getArguments.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, again).commit();
        assertEquals(4, shownImageWidth(again));
    }

    static int shownImageWidth(ImageViewerFragment viewer) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all, until the image view exists
        // and has a drawable; if the image never arrives, the last line fails with a
        // NullPointerException instead of an assertion message.
        for (int i = 0; i < 100 && (viewer.imageView == null || viewer.imageView.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewer.imageView.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void videoPlayerPlaysTheVideoAndBackCloses() throws Exception {
        AppStart.guest();
        // The player takes the address from the VIDEO_URL extra; setup() runs create, start and
        // resume, so the view already has its URI when it is read.
        Intent play = new Intent(context, VideoViewActivity.class).putExtra("VIDEO_URL", "file:///sdcard/Movies/1718000000000.mp4");
        Activity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();

        VideoView video = player.findViewById(R.id.video);
        assertEquals("file:///sdcard/Movies/1718000000000.mp4", shadowOf(video).getVideoURIString());
        player.findViewById(R.id.btn_back).performClick();
        // isFinishing is true once the back button has called finish on the player.
        assertTrue(player.isFinishing());
    }
}
