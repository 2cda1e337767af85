/*
 * Opens the system wireless settings screen when its dialog button is pressed, starting it from
 * the reports activity that the refresh listener holds.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener
        implements DialogInterface.OnClickListener {
    final MyReportsRefreshListener refreshListener;

    WirelessSettingsClickListener(final MyReportsRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.refreshListener.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
