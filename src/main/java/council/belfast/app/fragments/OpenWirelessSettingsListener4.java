package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings screen through the owning fragment, whichever button is
 * pressed.
 */
class OpenWirelessSettingsListener4 implements DialogInterface.OnClickListener {

    final UserDetailsFragment2 fragment;

    OpenWirelessSettingsListener4(UserDetailsFragment2 userdetailsfragment2) {
        fragment = userdetailsfragment2;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
