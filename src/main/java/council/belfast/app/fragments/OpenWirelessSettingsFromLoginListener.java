/*
 * Dialog button handler that opens the system wireless settings screen through the login
 * fragment's activity; the dialog itself is not dismissed here.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsFromLoginListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    OpenWirelessSettingsFromLoginListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
