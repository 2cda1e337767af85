package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings screen through the owning fragment, whichever button is
 * pressed.
 */
class OpenWirelessSettingsListener4 implements DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment fragment;

    OpenWirelessSettingsListener4(RegisteredUserDetailsFragment userDetailsFragment) {
        fragment = userDetailsFragment;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
