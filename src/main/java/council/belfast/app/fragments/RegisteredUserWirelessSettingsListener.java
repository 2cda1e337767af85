/*
 * Dialog button listener that sends the user from RegisteredUserDetailsFragment to the platform's
 * wireless settings screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings screen through the owning fragment, whichever button is
 * pressed.
 */
class RegisteredUserWirelessSettingsListener implements DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment fragment;

    RegisteredUserWirelessSettingsListener(RegisteredUserDetailsFragment userDetailsFragment) {
        fragment = userDetailsFragment;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        // Fragment.startActivity needs the fragment to be attached to an activity when the button
        // is pressed; otherwise the platform throws IllegalStateException.
        fragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
