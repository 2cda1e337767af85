/*
 * Robolectric tests that drive the app's account features through its own screens: login, profile,
 * registration, guest entry, password reset, settings, push messages, location tracking and server
 * choice. Each test gets a fresh WebService listening on port 8085, and the app's requests are
 * checked against what that server records (users, resets, tokens, fixes, usage rows). Navigation
 * goes through the AppStart helpers: tap a row, settle to get the intent of the next started
 * screen or null, then open it. The static helpers here locate views by exact text or by a custom
 * field's code and read the newest alert dialog's message.
 */
package council.belfast.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import council.belfast.app.fragments.ForgotPasswordActivity;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.fragments.UserDetailsFragment;
import council.belfast.app.pojos.LANGUAGE;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.PrefStore;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each started where a user starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * JUnit builds a new test instance per test, so each test has its own server whose recorded
     * state starts as the server sets it up.
     */
    final WebService server = new WebService();

    @Before
    public void startServer() throws Exception {
        // Started before any screen opens, so every request the app makes during the test has
        // something listening on 8085.
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The login options' row with the title tapped, and the screen it opens. */
    static Activity option(String title) throws Exception {
        // Walks to the login options, taps the titled row, then turns the screen that row starts
        // into a live activity.
        AppStart.tap(AppStart.walk(), title);
        return AppStart.open(AppStart.settle());
    }

    /** Log in from the login options with the e-mail address and password; the login screen. */
    static Activity login(String email, String password) throws Exception {
        Activity login = option("Log in");
        // Submitting does not wait for the result; callers settle themselves to see which screen,
        // if any, the click started.
        submit(login, email, password);
        return login;
    }

    /**
     * Only fills the two fields and clicks, so it can be repeated on the same login screen for
     * several attempts.
     */
    static void submit(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_username_edittxt)).setText(email);
        ((EditText) login.findViewById(R.id.login_pwd_edittxt)).setText(password);
        login.findViewById(R.id.login_main_btn).performClick();
    }

    /** The first view under root that passes the test, depth first. */
    static View find(View root, Predicate<View> test) {
        // Pre-order search: the root is tested before its children, so a matching parent wins over
        // a matching child. Returns null when nothing matches, and callers dereference the result
        // directly.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        return null;
    }

    static View text(View root, String text) {
        // Matches the whole text exactly and case-sensitively, so "Save" would not find a view
        // reading "Save changes".
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static void type(View root, String code, String text) {
        // Fails with a NullPointerException if no field carries the code.
        field(root, code).setText(text);
    }

    /** Taps the main screen's row of the tab with the given name; the screen. */
    static View openTab(Activity main, String name) throws Exception {
        // Tabs change content inside the same activity, so the result is the main window's root,
        // and later searches cover whatever the tab put there.
        AppStart.tap(main, name);
        AppStart.settle();
        return main.getWindow().getDecorView();
    }

    static EditText field(View root, String code) {
        // Fields are found by the code the form gives each CustomEditText, not by resource id.
        return (EditText) find(root, v -> v instanceof CustomEditText && code.equals(((CustomEditText) v).getI_CODE()));
    }

    static String message() {
        // Only the newest alert dialog is read, so each check sees the message from the step just
        // before it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void loginFetchesTheUserAndOpensTheMainScreen() throws Exception {
        Activity login = login("citizen@example.org", "citizen101");

        // The settled intent names the screen the login started.
        assertEquals(MainActivity.class.getName(), AppStart.settle().getComponent().getClassName());
        assertEquals(101, PrefStore.getUserId(login));
        // The role is read straight from default preferences under the key "User_Role".
        assertEquals("CITIZEN", PreferenceManager.getDefaultSharedPreferences(login).getString("User_Role", ""));
        assertEquals("Murphy", PrefStore.getUserLastName(login));
    }

    @Test
    public void profileShowsTheUserSavesAChangeAndLogsOut() throws Exception {
        login("citizen@example.org", "citizen101");
        Activity main = AppStart.open(AppStart.settle());
        View screen = openTab(main, "My details");
        // The form is filled from the logged-in user's record before any change is typed.
        assertEquals("Aoife", field(screen, "FIRST_NAME").getText().toString());
        type(screen, "CITY", "Lisburn");
        text(screen, "Save").performClick();
        AppStart.settle();
        assertEquals("Your details have been updated.", message());
        // The server's first user is the one logged in, so the saved city shows up in that record.
        assertEquals("Lisburn", server.accounts.users.get(0).get("CITY").getAsString());
        text(screen, "Log out").performClick();
        // Logging out resets the stored user id to 0 and finishes the main screen.
        assertEquals(0, PrefStore.getUserId(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileOfAUserTheServerNoLongerKnowsShowsItsMessage() throws Exception {
        login("citizen@example.org", "citizen101");
        Activity main = AppStart.open(AppStart.settle());
        // Drops the logged-in user from the server before the profile is fetched, so the fetch
        // gets the server's "Unknown user" reply.
        server.accounts.users.remove(0);
        openTab(main, "My details");

        assertEquals("Unknown user", message());
    }

    @Test
    public void detailsResumedOfflineWithAGuestIdShowTheGuestsAndBackLeavesThem() throws Exception {
        login("citizen@example.org", "citizen101");
        Activity main = AppStart.open(AppStart.settle());
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        openTab(main, "My details");
        // The screen resumes offline, with a guest id kept from an earlier guest entry.
        PrefStore.setGuestUserId(main, 7);
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // onResume is called directly to re-run the tab's resume work under the changed network
        // and guest-id state, and idle runs whatever it posted.
        fragments.findFragmentById(R.id.realtabcontent).onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(R.id.realtabcontent) instanceof UserDetailsFragment);

        // Back from the details tab returns to the home tab inside the same activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(R.id.realtabcontent) instanceof HomeFragment);
    }

    @Test
    public void loginIsRefusedWithoutAnEmailAWrongPasswordOrARole() throws Exception {
        // The empty address is refused before any request; the dialog shows "Login".
        Activity login = login("", "citizen101");
        assertEquals("Login", message());

        submit(login, "citizen@example.org", "wrong");
        // A null settle means the wrong password started no new screen.
        assertNull(AppStart.settle());
        assertEquals("The e-mail address or password is not correct.", message());

        submit(login, "pending@example.org", "pending103");
        assertNull(AppStart.settle());
        assertEquals("Your account is waiting for the council's approval.", message());
        // A pending account is refused with its own message and leaves no user id stored.
        assertEquals(0, PrefStore.getUserId(login));
    }

    /** Fills in both pages of the registration form from the login options and registers; the form. */
    static Activity register(String firstName, String lastName, String email) throws Exception {
        Activity form = option("Register");
        // Both form pages live in the same window, so one root serves the fields before and after
        // "Next".
        View screen = form.getWindow().getDecorView();
        type(screen, "FIRST_NAME", firstName);
        type(screen, "LAST_NAME", lastName);
        text(screen, "Next").performClick();
        type(screen, "EMAIL", email);
        type(screen, "PASSWORD", "a-password");
        text(screen, "Register").performClick();
        AppStart.settle();
        return form;
    }

    @Test
    public void registrationCreatesTheUserAndOpensTheMainScreen() throws Exception {
        Activity form = register("Maeve", "Walsh", "maeve@example.org");

        assertEquals("Thank you for registering.", message());
        // Confirming the thank-you dialog is what moves on to the main screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity main = AppStart.open(AppStart.settle());
        // The server gives the new user id 204, which the app keeps.
        assertEquals(204, PrefStore.getUserId(form));
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("My details"));
    }

    @Test
    public void registeringAnEmailAlreadyInUseOffersLogin() throws Exception {
        Activity form = register("Aoife", "Murphy", "citizen@example.org");

        // The offer is a plain dialog, so it is read with getLatestDialog rather than as an alert
        // dialog.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(0, PrefStore.getUserId(form));
        // Clicks the first button with any text, which opens the login screen.
        find(offer.getWindow().getDecorView(), v -> v instanceof Button && ((Button) v).getText().length() > 0).performClick();
        assertEquals(UserLoginActivity.class.getName(), AppStart.settle().getComponent().getClassName());
    }

    @Test
    public void guestEntersWithTheClientsDefaults() throws Exception {
        Activity main = AppStart.guest();

        assertEquals(MainActivity.class, main.getClass());
        // With the client's defaults present, guest entry stores guest id 9001 and council "1"
        // without showing a form.
        assertEquals(9001, PrefStore.getGuestUserId(main));
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(main).getString("guest_user_council", ""));
    }

    @Test
    public void guestWithoutTheClientsDefaultsPicksTheirArea() throws Exception {
        Activity options = AppStart.walk();
        // Clearing the default council makes guest entry show the area form instead of going
        // straight in.
        AppUtils.getClient(options).setDEF_COUNCIL_ID(null);
        AppStart.tap(options, "Continue as guest");
        Activity form = AppStart.open(AppStart.settle());
        text(form.getWindow().getDecorView(), "Continue").performClick();
        // Continuing with nothing chosen lists the three missing fields in the message.
        assertEquals("Please enter \nCountry\nRegion\nCouncil\n", message());
        // Picks in the order country, region, council, as the form lists them; each field opens a
        // dialog whose list takes the first item.
        for (String code : new String[] {"USER_COUNTRY", "REGION_ID", "COUNCIL_ID"}) {
            field(form.getWindow().getDecorView(), code).performClick();
            ListView choices = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
            // performItemClick needs the row's view, so it is built from the adapter at position
            // 0.
            choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        }
        text(form.getWindow().getDecorView(), "Continue").performClick();

        assertEquals(MainActivity.class.getName(), AppStart.settle().getComponent().getClassName());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(form).getString("guest_user_council", ""));
        assertEquals(9001, PrefStore.getGuestUserId(form));
    }

    @Test
    public void forgottenPasswordSendsTheLinkAndShowsTheServersMessage() throws Exception {
        Activity login = option("Log in");
        login.findViewById(R.id.frgtpwd_butn).performClick();
        Activity forgot = AppStart.open(AppStart.settle());
        ((EditText) forgot.findViewById(R.id.username_for_forgotpwd)).setText("citizen@example.org");
        forgot.findViewById(R.id.submit_btn).performClick();
        AppStart.settle();

        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        assertEquals("A link to set a new password has been sent to citizen@example.org.", message());
        assertTrue(server.accounts.resets.contains("citizen@example.org"));
    }

    @Test
    public void guestSeesTheirAreaWithLoginAndRegistration() throws Exception {
        View screen = openTab(AppStart.guest(), "My area");
        text(screen, "Register").performClick();
        assertEquals(CitizenRegistrationActivity.class.getName(), AppStart.settle().getComponent().getClassName());
    }

    @Test
    public void settingsChangeTheMessageCountRefreshAndSwitchTheLanguage() throws Exception {
        Activity main = AppStart.guest();
        // A logged tap gives the refresh local usage to send; after the refresh the server has
        // usage rows and the local tap history is empty.
        ContentValues tap = new ContentValues();
        tap.put("type", "TAB");
        AppUtils.logUsage(main, tap);
        // A second language makes position 1 in the language spinner exist.
        LANGUAGE welsh = new LANGUAGE();
        welsh.setLANG_CODE("CY");
        welsh.setLANG_NAME("Cymraeg");
        AppUtils.getClient(main).getLANGUAGES().add(welsh);
        View screen = openTab(main, "Settings");

        ((Spinner) find(screen, v -> v instanceof ItemSpinner)).setSelection(3);
        AppStart.settle();
        assertEquals("50", AppUtils.getMessagesPerPage(main));

        // A pull calls the listener when the spinner's animation ends, which only drawing runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(find(screen, v -> v instanceof SwipeRefreshLayout))).onRefresh();
        AppStart.settle();
        assertFalse(server.usageRows.isEmpty());
        assertEquals(0, SplashScreenActivity.queryTapHistory(main).getCount());
        assertEquals("You have the latest content: version 6.1", message());

        ((Spinner) find(screen, v -> v instanceof Spinner && !(v instanceof ItemSpinner))).setSelection(1);
        // Switching the language restarts the main screen.
        assertEquals(MainActivity.class.getName(), AppStart.settle().getComponent().getClassName());
        assertEquals("CY", AppUtils.getLanguageCode(main));
    }

    @Test
    public void pushRegistersOnLoginAndAMessageShowsANotificationOpeningTheMainScreen() throws Exception {
        Activity login = login("citizen@example.org", "citizen101");
        AppStart.settle();
        // The push token is kept in preferences under PREF_GCM_REG_ID, and the server files the
        // registration under that token.
        String token = PreferenceManager.getDefaultSharedPreferences(login).getString("PREF_GCM_REG_ID", "");
        assertEquals(101, server.tokens.get(token).get("P_USER_ID").getAsInt());

        // Cleared so the next started service is the one the broadcast starts.
        shadowOf(login.getApplication()).clearStartedServices();
        login.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(login.getPackageName())
                .putExtra("message", "Your bin collection moves to Friday."));
        shadowOf(Looper.getMainLooper()).idle();
        Intent push = shadowOf(login.getApplication()).getNextStartedService();
        // Robolectric records started services without running them, so the test builds the
        // service and runs onHandleIntent itself.
        Robolectric.buildIntentService(GCMIntentService.class, push).create().get().onHandleIntent(push);

        // The message is shown as notification id 1.
        Notification shown = shadowOf((NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Your bin collection moves to Friday.", shadowOf(shown).getContentText());
        // Tapping the notification would start the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Fires the main screen's repeating alarm with the action and runs the service it starts. */
    static void alarm(Activity main, String action) throws Exception {
        // Clearing first means the next started service is the one the alarm starts. Every
        // scheduled alarm with the action fires, and the helper runs only the first service
        // started.
        shadowOf(main.getApplication()).clearStartedServices();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(main.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(MyIntentService.class, start).create().get().onHandleIntent(start);
    }

    @Test
    public void trackingSavesAFixInsideTheScheduleAndTheBatchUploadClearsIt() throws Exception {
        login("warden@example.org", "warden203");
        Activity main = AppStart.open(AppStart.settle());
        LocationManager locations = main.getSystemService(LocationManager.class);
        // With the network provider on, the service's location request can be answered by the
        // simulated fix.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        alarm(main, "action_location_fetching_frequency");
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(54.597);
        fix.setLongitude(-5.93);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // A single fix produces exactly one stored row.
        assertEquals(1, AppUtils.getLocationRows(main).getCount());

        alarm(main, "action_send_location_batch");
        AppStart.settle();
        // A successful upload removes the local rows.
        assertEquals(0, AppUtils.getLocationRows(main).getCount());
        // The server keeps uploaded fixes per user id, here the warden's 203.
        assertEquals("54.597", server.accounts.fixes.get(203).get(0).get("LATITUDE").getAsString());
    }

    @Test
    public void theTestUsersServerChoiceTakesEffect() throws Exception {
        WebService test = new WebService();
        // A second server on 8086 is the choice the test user switches to.
        test.start(8086);
        try {
            login("tester@example.org", "tester202");
            Activity main = AppStart.open(AppStart.settle());
            shadowOf(main).clickMenuItem(R.id.menu_settings);
            // Stopping the first server means the later login can only succeed through the server
            // just chosen.
            server.stop();
            // Item 1 in the settings dialog is the second server; choosing it sends the app back
            // to the login options.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Activity options = AppStart.open(AppStart.settle());

            AppStart.tap(options, "Log in");
            submit(AppStart.open(AppStart.settle()), "tester@example.org", "tester202");
            assertEquals(MainActivity.class.getName(), AppStart.settle().getComponent().getClassName());
        } finally {
            // Stopped in finally so port 8086 is freed even when an assertion fails.
            test.stop();
        }
    }

    @Test
    public void theBatchKeepsTheFixesWhenTheUploadFails() throws Exception {
        login("warden@example.org", "warden203");
        Activity main = AppStart.open(AppStart.settle());
        ContentValues fix = new ContentValues();
        fix.put("latitude", 54.597);
        fix.put("longitude", -5.93);
        // The fix is inserted directly, with no location provider involved.
        AppUtils.logAppUsage(main, fix);

        // With the server down the batch upload fails, and the stored fix must remain.
        server.stop();
        alarm(main, "action_send_location_batch");
        AppStart.settle();
        assertEquals(1, AppUtils.getLocationRows(main).getCount());
    }
}
