/*
 * Dialog button handler that opens the system wireless settings screen with the
 * android.settings.WIRELESS_SETTINGS action, started from the owner fragment; it does not dismiss
 * the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;

    WifiSettingsClickListener(RegisteredUserDetailsFragment userDetailsFragment) {
        owner = userDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
