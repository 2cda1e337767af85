/*
 * Dialog button listener, built with a FormFragment, that opens the system wireless settings
 * screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class TimeLogWirelessSettingsListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    TimeLogWirelessSettingsListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts the system wireless settings from the fragment's activity; the dialog is not
        // dismissed here.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // fragment.activity is read when the button is clicked, so the fragment must still hold
        // its activity at that point.
        fragment.activity.startActivity(intent);
    }
}
