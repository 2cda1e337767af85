/*
 * Tests the main screen's tab list and what a tap on each kind of tab does: web, HTML, mail,
 * phone, feed, login-only and grouped tabs. Its static helpers shown, texts and await are also
 * imported by InformationScreensTest. A WebService runs on port 8085 around each test, so web tabs
 * and feeds load from localhost. Screen content is compared as the view's texts joined with "|"
 * into one string.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, their dispatch, and the tab groups. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The test server; the web tab's URL and the news links point at localhost on the port it is
     * started on.
     */
    final WebService server = new WebService();

    @Before
    public void startServer() throws Exception {
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The fragment showing in the main screen's content area. */
    static Fragment shown(Activity main) {
        // The tests also add and replace fragments in R.id.realtabcontent, so this returns the one
        // most recently put there.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    static String texts(Activity main) {
        // Fails with a NullPointerException if the container holds no fragment or the fragment has
        // no view yet.
        return String.join("|", AppStart.texts(shown(main).getView()));
    }

    /** Idles the main looper until background work has shown the text, for at most 5 s. */
    static String await(Activity main, String text) throws InterruptedException {
        // Sleeping lets background threads work, and idle then runs what they posted to the main
        // thread; after 100 rounds of 50 ms the current texts are returned even without the text,
        // so callers must still assert on the result.
        for (int i = 0; i < 100 && !texts(main).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return texts(main);
    }

    @Test
    public void guestEntryListsTheTopLevelTabs() throws Exception {
        Activity main = AppStart.guest();

        String shown = texts(main);
        // A guest's top-level list pairs each title with its subtitle, ending with the More group.
        assertTrue(shown, shown.startsWith("Council tax|Bands, payments and discounts|Opening hours"));
        assertTrue(shown, shown.endsWith("|More|Recycling, notices and help"));
        // Neither a Home tab nor a group's children such as Recycling centres appear at the top
        // level.
        assertFalse(shown, shown.contains("Home|") || shown.contains("Recycling centres"));
    }

    @Test
    public void searchFilterKeepsTheMatchingTabsAndATapOpensTheShownOne() throws Exception {
        Activity main = AppStart.guest();
        EditText search = shown(main).getView().findViewById(R.id.searchField);

        // The upper-case query still keeps the tabs whose titles contain "council", so matching
        // ignores case, and each kept tab is listed with its subtitle.
        search.setText("COUNCIL");
        assertEquals("Council tax|Bands, payments and discounts|E-mail the council|Write to customer services|Call the council|"
                + "Customer services by phone|Councillors|Your ward and its councillors|Council information|Address, phone and map", texts(main));
        // A tap on a filtered list opens the tab that is shown, here the wards screen.
        AppStart.tap(main, "Councillors");
        assertTrue(shown(main) instanceof WardsFragment);
    }

    @Test
    public void aLoginRequiredTabShowsTheLoginAlertToAGuestAndOpensNothing() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "My messages");

        assertEquals("Please log in to use this.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The home fragment stays in place, so a guest's tap on a login-only tab changes nothing
        // but the alert.
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void aTabOfAnUnknownLocalViewOpensNothing() throws Exception {
        Activity main = AppStart.guest();
        ((HomeFragment) shown(main)).visibleTabs.get(0).setLOCAL_VIEW("PARKING");
        ((HomeFragment) shown(main)).visibleTabs.get(0).setURL_TYPE("LOCAL_VIEW");

        // The two setters above made the first visible tab, Council tax, a local view named
        // PARKING.
        AppStart.tap(main, "Council tax");

        assertTrue(shown(main) instanceof HomeFragment);
        // null means no activity was started, so an unknown local view neither opens a fragment
        // nor leaves the app.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void webTabLoadsItsUrlWithTheRequestEnvelopeAndTheServerAnswersWithThePage() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "Council tax");

        WebView web = shown(main).getView().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL carries the request envelope as the query parameter p.
        assertTrue(url, url.startsWith("http://localhost:8085/web/council-tax?p="));
        // Fetching the recorded URL directly checks what the server answers for that exact
        // envelope.
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Council 1: bands A to H"));
        }
    }

    @Test
    public void htmlTabShowsItsContent() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "Opening hours");

        // The HTML content shows as raw markup in the joined texts.
        assertTrue(texts(main), texts(main).contains("Opening hours|<h3>City Hall</h3><p>Monday to Friday, 9am to 5pm."));
    }

    @Test
    public void mailTabOffersTheMailAppsAddressedToTheCouncil() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "E-mail the council");

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser, and the mail intent itself is wrapped in its
        // EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("enquiries@council.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void phoneTabOpensTheDialerWithTheNumber() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "Call the council");

        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234 567890", dial.getDataString());
    }

    @Test
    public void newsTabListsTheCouncilFeedAndATapOpensTheStory() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "News");

        // The feed loads in the background, so await waits for the first story's title before the
        // texts are checked.
        String shown = await(main, "New cycle lanes open");
        // The title and the summary of each story appear in that order, and "&" shows as a plain
        // character.
        assertTrue(shown, shown.contains("News|New cycle lanes open|Three new lanes link the city centre & the river."));
        assertTrue(shown, shown.contains("Summer opening hours at the parks"));
        AppStart.tap(main, "Summer opening hours at the parks");
        // A tap on a story starts an activity whose data is the story's link on the local server.
        assertEquals("http://localhost:8085/web/council", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNewsTabTheSystemMakesAgainKeepsItsOwnFeed() throws Exception {
        FragmentActivity main = (FragmentActivity) AppStart.guest();
        AppStart.tap(main, "News");
        Fragment news = shown(main);
        // Back returns to the home list, so that Events can be tapped and the feed last loaded is
        // a different one.
        main.onBackPressed();
        AppStart.tap(main, "Events");
        await(main, "Farmers' market at City Hall");

        // instantiate rebuilds the fragment from its class name and the saved arguments alone, so
        // the News feed coming back shows that the feed is chosen from those arguments, not from
        // what was loaded last.
        Fragment again = Fragment.instantiate(main, NewsFragment.class.getName(), news.getArguments());
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, again).commit();
        assertTrue(await(main, "New cycle lanes open").contains("New cycle lanes open"));
    }

    @Test
    public void tabGroupsOpenTheirChildrenAndNestedGroups() throws Exception {
        Activity main = AppStart.guest();

        AppStart.tap(main, "More");
        // Tapping a group replaces the list with its children, and a nested group such as Help
        // opens the same way.
        assertTrue(texts(main), texts(main).contains("Recycling centres|Public notices|Help"));
        AppStart.tap(main, "Help");
        AppStart.tap(main, "Accessibility");

        assertTrue(texts(main), texts(main).contains("screen reader"));
    }

    @Test
    public void aFeedTabInAGroupListsAOneItemFeed() throws Exception {
        Activity main = AppStart.guest();
        AppStart.tap(main, "More");

        AppStart.tap(main, "Public notices");

        // await's result serves as the failure message, and the condition rechecks the texts for
        // both lines of the notice.
        assertTrue(await(main, "Road closure"), texts(main).contains("Road closure: Harbour Way|Closed from 16 to 20 June"));
    }
}
