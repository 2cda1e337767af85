/*
 * Starts the system wireless settings screen from the FormFragment's activity when the button is
 * pressed; the literal action string equals Settings.ACTION_WIRELESS_SETTINGS.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that opens the system wireless settings screen, for example when there is no
 * connection.
 */
class GetWorkWirelessSettingsListener implements DialogInterface.OnClickListener {
    /**
     * The fragment's activity field is read at click time, not when the listener is built.
     */
    final FormFragment fragment;

    GetWorkWirelessSettingsListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing in this handler closes the dialog.
        this.fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
