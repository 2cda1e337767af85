package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import council.belfast.app.AppStart;
import council.belfast.app.R;
import council.belfast.app.config.AppConstants;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.PrefStore;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkerHomeTest {

    static final Context ctx = RuntimeEnvironment.getApplication();
    WebService server;

    @Before
    public void startServer() throws Exception {
        server = new WebService();
        server.start(8085);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background work posting back). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The start chain, a stored worker login (as UserLoginActivity stores it), then the worker tab
     * opened as HomeFragment's MOBILE_WORKER dispatch opens it; waits for the first sync.
     */
    static Activity workerHome() throws Exception {
        AppStart.walk();
        PrefStore.setUserId(ctx, 201);
        PrefStore.setUserEmail(ctx, "worker@example.org");
        PrefStore.setUserFirstName(ctx, "Ciaran");
        PrefStore.setUserLastName(ctx, "Kelly");
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("User_Role", "COUNCIL").putString("pref_user_role_id", "1").commit();
        Tab tab = null;
        for (Tab t : AppUtils.getTabs(ctx).getTABS())
            if ("MOBILE_WORKER".equals(t.getLOCAL_VIEW())) tab = t;
        AppConstants.enabled = true;
        Activity home = AppStart.open(new Intent(ctx, MWHomeFragmentActivity.class).putExtra("TAB", tab));
        idleUntil(() -> !PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pref_is_sync_required", true));
        return home;
    }

    @Test
    public void workerHomeListsTheWorkersServiceRequests() throws Exception {
        Activity home = workerHome();
        ListView list = home.findViewById(R.id.home_page_listview);
        System.out.println(AppStart.texts(home.getWindow().getDecorView()));
        assertEquals(3, list.getAdapter().getCount());
    }
}
