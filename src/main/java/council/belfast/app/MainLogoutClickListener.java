/*
 * Handles the logout confirmation click. After dismissing the dialog it checks for a network: with
 * one, it refuses logout while the default preferences mark a pending sync, and otherwise clears
 * user data and starts MainActivity's ServerSwitchTask; without one, it offers wireless settings,
 * handing itself to both button listeners so they can reach the activity.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import council.belfast.app.utils.AppUtils;

class MainLogoutClickListener
        implements DialogInterface.OnClickListener {
    final MainActivity act;

    MainLogoutClickListener(MainActivity act) {
        this.act = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(act)) {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(act);
            // A missing flag defaults to false and allows logout.
            if (shared.getBoolean("pref_is_sync_required", false)) {
                act.showMessage("You have unsaved data in mobile worker. Please sync and then logout.");
            } else {
                // clearUserData runs before the task starts, and the clicked button id is passed
                // to the task.
                act.clearUserData();
                act.new ServerSwitchTask().execute(new Integer[]{which});
            }
        } else {
            act.showConfirmDialog(act.messages.getCOMMON_MESSAGE(), act.messages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsClickListener(this), new CancelClickListener(this));
        }
    }
}
