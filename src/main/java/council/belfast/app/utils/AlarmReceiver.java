/*
 * Receives alarm broadcasts and routes each by its action string, compared without regard to case.
 * Two actions start location work in a background service, and one calls an empty notify hook. The
 * auto-sync action starts a silent mobile-worker sync, but only when a stored preference asks for
 * it and a network is available. Null actions and actions that match nothing do nothing.
 */
package council.belfast.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import council.belfast.app.MCSApplication;
import council.belfast.app.MyIntentService;
import council.belfast.app.mobileWorker.MobileWorkerSync;

public class AlarmReceiver extends BroadcastReceiver {

    private static int retryDelay = 22;

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        Logger.logError(getClass(), "ALarmmmmmmmmmmmmmm" + action);
        if (action != null && action.equalsIgnoreCase("action_send_location_batch")) {
            // Services are started with the application context, not the context handed to this
            // receiver.
            MyIntentService.startLocationBatchSend(MCSApplication.appContext, "Foo1", "Foo2");
        } else if (action != null && action.equalsIgnoreCase("action_location_fetching_frequency")) {
            MyIntentService.startLocationFetch(MCSApplication.appContext, "Foo1", "Foo2");
        } else if (action != null && action.equalsIgnoreCase("action_notify_user")) {
            notifyUser();
        } else if (action != null && action.equalsIgnoreCase("action_mw_auto_sync")) {
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(MCSApplication.appContext);
            // The preference defaults to true, so a sync runs when the value has never been
            // stored.
            if (sp.getBoolean("pref_is_sync_required", true)) {
                if (AppUtils.isNetworkAvailable(MCSApplication.appContext)) {
                    MobileWorkerSync mwSync = new MobileWorkerSync();
                    mwSync.setSilent(true);
                    mwSync.setShowProgress(false);
                    mwSync.start();
                }
            }
        }
    }

    protected void notifyUser() {

    }
}
