/*
 * Tests the start chain and the bundled content. It walks from the launcher to the login options,
 * unpacks the encrypted asset into the files folder, checks that loaders return null for absent
 * files, and checks that content is extracted again only when it is missing or the stored app
 * version code is lower. The three File fields name where extraction puts the content folder and
 * its client file, and every test reads or writes there.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import council.belfast.app.config.AppConstants;
import council.belfast.app.fragments.ClientParamsLoader;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * No WebService is started in this class, so these tests work only from what the app bundles.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    final Context context = RuntimeEnvironment.getApplication();
    final File contentDir = new File(context.getFilesDir(), AppConstants.appDirectory);
    final File clientFile = new File(contentDir, AppConstants.clientFileName);

    @Test
    public void launcherReachesLoginOptionsWithTheWelcomeAndItsChoices() throws Exception {
        Activity screen = AppStart.walk();

        assertEquals(LoginOptionsActivity.class, screen.getClass());
        String shown = String.join("|", AppStart.texts(screen.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("Welcome"));
        // The texts are joined with "|", so "Log in|" matches only a text ending in "Log in" that
        // is followed by another text on the screen.
        assertTrue(shown, shown.contains("Log in|") && shown.contains("Register|") && shown.contains("Continue as guest"));
    }

    @Test
    public void bundledAssetIsDecryptedAndUnpackedIntoTheFilesFolder() throws Exception {
        InputStream asset = context.getAssets().open(AppConstants.assetZipPath);
        // The whole asset is read into memory and passed as one byte array; decryptAndExtractZip
        // writes its files under contentDir.
        AppUtils.decryptAndExtractZip(asset.readAllBytes(), context);

        File source = new File("src/main/content/" + AppConstants.appDirectory);
        // Byte-for-byte equality with the source tree shows that decryption and unzipping restore
        // the exact files, including the per-language params under en/.
        assertArrayEquals(Files.readAllBytes(new File(source, AppConstants.clientFileName).toPath()), Files.readAllBytes(clientFile.toPath()));
        String params = "en/" + AppConstants.clientParamsFileName;
        assertArrayEquals(Files.readAllBytes(new File(source, params).toPath()), Files.readAllBytes(new File(contentDir, params).toPath()));
        // Extraction also leaves an SK value in PrefStore, which is compared here with a fixed
        // expected string.
        assertEquals("92422B3B627538CDB3369D70C6A02A7AF984A9DD3F3CA591AC62DF9289059F20", PrefStore.getSkValue(context));
    }

    @Test
    public void loadersGiveNullForAMissingFile() {
        // Nothing has been extracted in this test, so both files are absent, and both loaders
        // return null rather than throwing.
        assertNull(new ClientParamsLoader(context).loadClientParams(contentDir + "/en/"));
        assertNull(ObjectStore.load(CLIENT_PARAMS.class.getSimpleName(), context, null));
    }

    @Test
    public void contentIsExtractedAgainOnlyWhenMissingOrTheVersionGrew() throws Exception {
        AppStart.open(AppStart.launcher());
        AppStart.settle();
        // Overwriting the client file with "{}" makes a later re-extraction visible, because
        // extraction would replace it with the multi-line bundled file.
        Files.writeString(clientFile.toPath(), "{}");

        AppStart.open(AppStart.launcher());
        AppStart.settle();
        // The second launch leaves "{}" in place, because the file exists and the stored version
        // code has not changed.
        assertEquals("{}", Files.readString(clientFile.toPath()));

        // A stored version code of 0 is below the app's own, so the third launch extracts again
        // and the file is back to more than one line.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_app_version_code", 0).commit();
        AppStart.open(AppStart.launcher());
        AppStart.settle();
        List<String> lines = Files.readAllLines(clientFile.toPath());
        assertTrue(lines.size() > 1);
    }
}
