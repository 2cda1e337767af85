/*
 * Checks what the splash screen does at launch against a WebService on port 8085. It stores the
 * keys the server issues, fetches and announces a newer content package, refreshes a stored user
 * and registers the device, logs out a closed account, uploads and then clears usage rows, and
 * turns an error reply into the server-issue message. Each test starts the server itself, and
 * stopServer stops it afterwards. Several tests launch twice: the first run puts content and keys
 * in place, and the second exercises the state set between the two runs.
 */
package council.belfast.app;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.PrefStore;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash's work against the server stand-in, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Holds a changed copy of the bundled content for the package test; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * One test replaces this field with a server that serves another folder; stopServer stops
     * whichever instance is current.
     */
    WebService server = new WebService();

    /** Opens the launcher and lets the splash finish; the short name of the screen it opens. */
    String start() throws Exception {
        AppStart.open(AppStart.launcher());
        // If the splash starts nothing, settle returns null and this throws, so tests that expect
        // no new screen call settle directly.
        return AppStart.settle().getComponent().getShortClassName();
    }

    AlertDialog dialogSays(String message) {
        // Reads the most recently created alert and compares its whole message exactly. It returns
        // the dialog so the caller can press a button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void keysAreStoredAfterTheFirstStart() throws Exception {
        server.start(8085);
        assertEquals(".StartupActivity", start());
        assertEquals(WebService.PUB, PrefStore.getPublicKey(context));
        assertEquals(WebService.K, PrefStore.getStoredValue(context));
        assertEquals(WebService.I, PrefStore.getWebserviceIv(context));
    }

    @Test
    public void aNewerServerPackageIsFetchedUnpackedAndAnnounced() throws Exception {
        // Every file under src/main/content is copied with ZIP_VERSION changed from "1" to "2", so
        // the server offers a newer package than the app holds. readString decodes as UTF-8 and
        // throws on bytes that are not valid text, so the copy only works while the folder holds
        // text files.
        Path bundled = Path.of("src/main/content");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(bundled)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path file : files) {
            Path copy = folder.getRoot().toPath().resolve(bundled.relativize(file));
            Files.createDirectories(copy.getParent());
            Files.writeString(copy, Files.readString(file).replace("\"ZIP_VERSION\": \"1\"", "\"ZIP_VERSION\": \"2\""));
        }
        server = new WebService(folder.getRoot());
        server.start(8085);

        AppStart.open(AppStart.launcher());
        // No screen is started yet, because the splash waits for the announcement dialog; only
        // after its positive button is pressed does StartupActivity start.
        assertNull(AppStart.settle());
        assertEquals("2", AppUtils.getClient(context).getZIP_VERSION());
        dialogSays("New content is ready: version 6.2").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(StartupActivity.class.getName(), AppStart.settle().getComponent().getClassName());
    }

    @Test
    public void aStoredUserGetsTheirDetailsRefreshedAndTheDeviceRegistered() throws Exception {
        server.start(8085);
        start();
        // The user id is set after the first start, so the second start treats the user as already
        // stored and refreshes their role, access ids and name from the server.
        PrefStore.setUserId(context, 201);
        AppUtils.clearCachedData(context); // a new process: no content loaded yet

        assertEquals(".StartupActivity", start());
        assertEquals("COUNCIL", prefs.getString("User_Role", null));
        assertEquals("1:3", prefs.getString("pref_access_role_ids", null));
        assertEquals("Ciaran", PrefStore.getUserFirstName(context));
        String token = prefs.getString("PREF_GCM_REG_ID", null);
        // The registration id saved in prefs is the key of server.tokens. The entry stored under
        // it must carry the same ITV token id the app saved, and user 201.
        assertEquals(prefs.getString("pref_itv_token_id", null), server.tokens.get(token).get("P_ITV_TOKEN_ID").getAsString());
        assertEquals(201, server.tokens.get(token).get("P_USER_ID").getAsInt());
    }

    @Test
    public void aUserMarkedForLogoutIsLoggedOutAtTheSplash() throws Exception {
        server.start(8085);
        // User 102 is set before any start. The splash finds this user marked for logout, resets
        // the id to 0 and goes to login options; pressing OK on the notice starts nothing further.
        PrefStore.setUserId(context, 102);

        assertEquals(".LoginOptionsActivity", start());
        assertEquals(0, AppUtils.getUserId(context));
        dialogSays("Your account has been closed. Please sign in again.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void usageRowsAreUploadedAndClearedOnAPhoneWithDecimalCommas() throws Exception {
        server.start(8085);
        start();
        // The guest id 9001 and council "1" give the usage row an owner. The one TAB row with
        // type_pk 3 has to reach the server with USER_ID 9001 and then be deleted, leaving
        // queryTapHistory empty.
        PrefStore.setGuestUserId(context, 9001);
        prefs.edit().putString("guest_user_council", "1").commit();
        ContentValues tap = new ContentValues();
        tap.put("type", "TAB");
        tap.put("type_pk", 3);
        AppUtils.logUsage(context, tap);

        assertEquals(".StartupActivity", start());
        assertEquals(0, SplashScreenActivity.queryTapHistory(context).getCount());
        assertEquals("TAB", server.usageRows.get(0).get("TYPE").getAsString());
        assertEquals(9001, server.usageRows.get(0).get("USER_ID").getAsInt());
    }

    @Test
    public void aReplyWithAnErrorStatusBecomesTheServerIssueMessage() throws Exception {
        server.start(8085);
        start();
        PrefStore.setUserId(context, 201);
        PrefStore.setPublicKey(new StringBuilder(WebService.PUB).reverse().toString(), context); // a key this server never issued

        // The splash still moves on to StartupActivity. The error shows only as a dialog, whose
        // text is the SERVER_ISSUE message from the text messages the first start loaded.
        assertEquals(".StartupActivity", start());
        dialogSays(AppUtils.getTextMessages(context).getSERVER_ISSUE());
    }
}
