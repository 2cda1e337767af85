/*
 * Drives the app through its real start-up inside Robolectric. launcher() gives the device an id
 * and a contacts profile, then resolves the launcher activity; open() builds, shows and prints a
 * screen; settle() pumps the main looper until the next started screen is known. walk() and
 * guest() chain these calls, so each open must follow a settle that returned the next intent.
 * tap() and texts() walk the view tree and read list rows through their adapters rather than as
 * laid-out children. The start test runs the chain while a WebService listens on port 8085, and
 * always stops it afterwards.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.WebService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the server stand-in in-process, then the manifest's launcher
 * activity, then the screens it opens (tapping Start on the features list), printing each screen
 * and its visible texts. Run alone with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The device owner's profile, as a phone's contacts app holds it. */
    public static class ProfileProvider extends ContentProvider {
        /**
         * Returning true tells the framework the provider loaded, so queries against the contacts
         * authority reach it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row, whatever the uri or selection, so the caller's
            // projection must have exactly two columns (a name, then a zero); any other column
            // count makes addRow throw.
            MatrixCursor profile = new MatrixCursor(projection);
            profile.addRow(new Object[]{"Test Device", 0});
            return profile;
        }

        /**
         * getType, insert, delete and update are inert: nothing is stored, so writes to contacts
         * have no effect on later queries.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The MAIN/LAUNCHER activity of the manifest, as the host resolves it, on a phone with an id and contacts. */
    public static Intent launcher() {
        // A fixed secure id is set before any activity starts, so code that reads ANDROID_ID sees
        // the same value on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c41d07e5b68");
        // Registers ProfileProvider under the contacts authority, so the app's profile lookups
        // resolve to its one row.
        Robolectric.setupContentProvider(ProfileProvider.class, ContactsContract.AUTHORITY);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // The launcher is found in the manifest rather than named here. found.get(0) throws when
        // no activity declares MAIN/LAUNCHER, and when several do, the first one resolved is used.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Making the intent explicit lets open() read the activity class back from getComponent().
        return main.setClassName(pkg, found.get(0).activityInfo.name);
    }

    /** Creates, starts and shows the activity the intent names, and prints what it shows. */
    public static Activity open(Intent intent) throws Exception {
        // The class must be on the test classpath; asSubclass throws ClassCastException if the
        // named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, as
        // the system would.
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        // Drains work that setup posted to the main looper, so the printed texts include what
        // those handlers filled in.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + cls.getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    /** Runs the main looper until background work has posted back; the next screen started, if any. */
    public static Intent settle() throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds, because the app's
        // background threads post back to the main looper only when they finish. Returning null
        // means nothing was started in that time; passing that to open() throws a
        // NullPointerException.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the queue, so each started screen is
            // returned once and a second settle waits for the next one.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Splash, start-up, features list, then Start: the screen the start chain ends on. */
    public static Activity walk() throws Exception {
        // Each settle yields the intent the previous screen started: the splash starts the
        // start-up screen, which starts the features list.
        open(launcher());
        open(settle());
        Activity features = open(settle());
        features.findViewById(R.id.startButtn).performClick();
        return open(settle());
    }

    /** The main screen after a guest entry: the start chain, then Continue as guest. */
    public static Activity guest() throws Exception {
        // The result of tap is ignored, so if no row shows the text, the following settle returns
        // null and open fails.
        tap(walk(), "Continue as guest");
        return open(settle());
    }

    /** Taps the first row on screen, in any list or grid, that shows the text; false when none does. */
    public static boolean tap(Activity screen, String text) {
        // Idling after the click runs the handlers it posted before the caller settles or reads
        // the screen.
        boolean tapped = tap(screen.getWindow().getDecorView(), text);
        shadowOf(Looper.getMainLooper()).idle();
        return tapped;
    }

    static boolean tap(View view, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so nothing hidden is
        // ever tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Rows come from the adapter, so rows scrolled off screen are searched too.
        // performItemClick passes the adapter's own item id, so item listeners run as they would
        // for a real tap.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // List.contains compares whole strings, so a partial text such as the first word
                // of a row never matches.
                if (texts(row).contains(text)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts a person sees: text views, buttons, list rows and the pages of web views. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views add nothing, and recursion stops at them, so the texts of their children
        // are never read.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // TextView also covers buttons and edit fields. Empty texts are skipped, so rows never
        // gain blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            texts.add(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        // The server listens on port 8085. The finally block stops it even when walk throws, so
        // the port is free for the next test.
        WebService server = new WebService();
        server.start(8085);
        try {
            walk();
        } finally {
            server.stop();
        }
    }
}
