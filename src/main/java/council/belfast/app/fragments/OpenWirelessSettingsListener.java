/*
 * Dialog button handler for the route task that opens the system wireless settings screen through
 * the owning fragment's activity; it does not dismiss the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    final AutoRouteFragment.RouteTask owner;

    OpenWirelessSettingsListener(AutoRouteFragment.RouteTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.fragment.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
