package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that passes the system wireless-settings intent action to its owning
 * fragment.
 */
class WifiSettingsClickListener implements android.content.DialogInterface.OnClickListener {

    final UserDetailsFragment2 owner;

    WifiSettingsClickListener(UserDetailsFragment2 userDetailsFragment2) {
        owner = userDetailsFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
