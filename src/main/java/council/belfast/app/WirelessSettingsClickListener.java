/*
 * Opens the system wireless settings screen, starting it through the MainActivity held by the
 * MainLogoutClickListener that built this listener.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener
        implements DialogInterface.OnClickListener {
    final MainLogoutClickListener listener;

    WirelessSettingsClickListener(MainLogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        listener.act.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
