/*
 * Exercises the lone-worker flow against a local WebService. A council worker, user 201, sends a
 * check-in deadline and then checks in with a PIN, extends the deadline, or alerts their manager.
 * Each test checks the app's dialogs and stored preferences, and also the check-ins and calls that
 * reached the server's Supervision records. checkedIn builds on mainScreen. The dialog helpers
 * pin, extendBy and message all act on the latest dialog Robolectric recorded, so they must be
 * called in the order the dialogs appear.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import council.belfast.app.AppStart;
import council.belfast.app.EditTextField;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.utils.PrefStore;
import server.MobileWorker;
import server.Supervision;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoneWorkerTest {

    /**
     * Recreated for every test. Supervision is registered on top of the MobileWorker registration,
     * and its checkIns and calls are what the tests read to see what the app sent.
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
        // Every test binds port 8085, so the server must be stopped here before the next test
        // starts its own.
        server.stop();
    }

    /** The main screen of a council user stored as UserLoginActivity stores one, the app started again. */
    static Activity mainScreen(int user, String email) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppStart.walk();
        // The user id and email go in through PrefStore. The role keys go straight into the
        // default preferences with commit(), which writes synchronously, so the launch below
        // already finds a council user.
        PrefStore.setUserId(ctx, user);
        PrefStore.setUserEmail(ctx, email);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("User_Role", "COUNCIL").putString("pref_user_role_id", "1").commit();
        // Opens the launcher, then twice the activity that settle reports; the last one opened is
        // returned as the main screen.
        AppStart.open(AppStart.launcher());
        AppStart.open(AppStart.settle());
        return AppStart.open(AppStart.settle());
    }

    static String inMinutes(int minutes) {
        // Adds the offset to now and formats it in the app's deadline pattern, which has no
        // seconds. For 90 the deadline is 5,400,000 ms ahead; a negative offset gives a deadline
        // already past.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    /** Runs the main looper until no progress dialog shows (background work posted back). */
    static void idle() throws InterruptedException {
        // Idling stops once the latest dialog is no longer a showing progress dialog, so the
        // dialog the finished request shows is the latest one afterwards.
        WorkerHomeTest.idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    static String message() throws InterruptedException {
        idle();
        // Reads the second text in the dialog's view tree. This only works after idle() has let
        // the server's reply come back.
        return AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(1);
    }

    /** The worker's Lone worker tab: the check-in form sent with this deadline, then the tab again. */
    static Activity checkedIn(String deadline) throws Exception {
        // User 201 is the worker; the Supervision records key its check-in by that id.
        Activity main = mainScreen(201, "worker@example.org");
        assertTrue(AppStart.tap(main, "Lone worker"));
        Activity form = AppStart.open(AppStart.settle());
        WorkerHomeTest.find(form.getWindow().getDecorView(), EditTextField.class, null).setText(deadline);
        WorkerHomeTest.find(form.getWindow().getDecorView(), ParamButton.class, "Start").performClick();
        assertEquals("Stay safe. Please check in by " + deadline + ".", message());
        // The form is closed and the tab tapped again, so the tab reopens with the check-in stored
        // and yields the screen with the countdown.
        form.finish();
        assertTrue(AppStart.tap(main, "Lone worker"));
        return AppStart.open(AppStart.settle());
    }

    static void pin(String pin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText(pin);
        dialog.findViewById(R.id.okBtn).performClick();
    }

    static void extendBy(Activity options, int hours, String pin) {
        options.findViewById(R.id.btn_extend).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker1)).setCurrentHour(hours);
        picker.findViewById(R.id.okBtn).performClick();
        // An extension also asks for the PIN, which is entered after the picker's OK.
        pin(pin);
    }

    static String title(Activity options) {
        return ((TextView) options.findViewById(R.id.checkin_title)).getText().toString();
    }

    @Test
    public void theCheckInFormStartsTheCountdownAndCheckingInWithThePinEndsIt() throws Exception {
        Activity options = checkedIn(inMinutes(90));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(options);
        assertEquals("Time left to check in:", title(options));
        // A 90-minute deadline shows as a countdown starting 01:, one hour and some minutes.
        assertTrue(((TextView) options.findViewById(R.id.timer)).getText().toString().startsWith("01:"));
        assertEquals("201", team.checkIns.get("201").get("P_TYPE_PK").getAsString());

        options.findViewById(R.id.btn_checkin).performClick();
        pin("1234");
        assertEquals("You have checked in. Thank you.", message());
        assertFalse(team.checkIns.containsKey("201"));
        // With a default of true, this passes only if the app stored false, not if the key is
        // missing.
        assertFalse(prefs.getBoolean("pref_is_checkin_done", true));
    }

    /** The stored deadline in minutes from now. */
    static long minutesLeft(Activity options) throws Exception {
        String deadline = PreferenceManager.getDefaultSharedPreferences(options).getString("pref_check_in_time", "");
        // Rounds to whole minutes. The stored text drops seconds, so a deadline about 120 minutes
        // away can read as 119.x. That is why the tests allow a tolerance of 1.
        return Math.round((new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(deadline).getTime() - System.currentTimeMillis()) / 60_000.0);
    }

    @Test
    public void extendingMovesTheDeadlineAndTheCountdownRunsToTheNewOne() throws Exception {
        Activity options = checkedIn(inMinutes(60));
        extendBy(options, 1, "1234");
        assertTrue(message().startsWith("Please check in by "));
        // The 60-minute deadline plus a one-hour extension gives about 120 minutes, and the
        // server's deadline must equal the stored text.
        assertEquals(120, minutesLeft(options), 1);
        assertEquals(PreferenceManager.getDefaultSharedPreferences(options).getString("pref_check_in_time", ""), team.checkIns.get("201").get("DEADLINE").getAsString());

        // 75 minutes is past the first deadline of 60 but short of the extended one of about 120,
        // so the countdown must still be running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(75));
        assertEquals("Time left to check in:", title(options));
    }

    @Test
    public void callSupervisorAndSosAlertTheWorkersManager() throws Exception {
        Activity options = checkedIn(inMinutes(30));
        options.findViewById(R.id.supervisor_layout).performClick();
        assertEquals("Eamon Rafferty has been asked to call you.", message());
        options.findViewById(R.id.sos_layout).performClick();
        assertEquals("Your SOS alert has gone to Eamon Rafferty.", message());
        // Both alerts go from user 201 to user 200, in tap order: LONE_WORKER for the call
        // request, SOS for the alert.
        assertEquals("[{\"P_GROUP\":\"LONE_WORKER\",\"P_FROM_USER_ID\":\"201\",\"P_TO_USER_ID\":\"200\"}, {\"P_GROUP\":\"SOS\",\"P_FROM_USER_ID\":\"201\",\"P_TO_USER_ID\":\"200\"}]", team.calls.toString());
    }

    @Test
    public void aWrongPinIsRefusedAndTheCheckInStaysOpen() throws Exception {
        Activity options = checkedIn(inMinutes(30));
        options.findViewById(R.id.btn_checkin).performClick();
        pin("4321");
        assertEquals("That PIN is not right.", message());
        assertTrue(team.checkIns.containsKey("201"));
        // The default here is false, so only a stored true passes, meaning the check-in is still
        // open locally.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(options).getBoolean("pref_is_checkin_done", false));
    }

    @Test
    public void anOverdueCheckInIsShownAndAnExtensionCountsFromNow() throws Exception {
        // A deadline ten minutes in the past opens the options screen already overdue, with an
        // alert on top.
        Activity options = checkedIn(inMinutes(-10));
        assertEquals("Check-in time passed", title(options));
        assertEquals("Your check-in time has passed. Please extend it or check in.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        extendBy(options, 2, "1234");
        assertTrue(message().startsWith("Please check in by "));
        // Two hours counted from now leaves about 120 minutes; counting from the passed deadline
        // would leave about 110.
        assertEquals(120, minutesLeft(options), 1);
    }
}
