/*
 * Dialog button handler that starts the system wireless settings screen from the FormFragment's
 * activity.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class AddTaskWirelessSettingsListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    AddTaskWirelessSettingsListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts the system wireless settings from the fragment's activity field; the dialog is
        // not dismissed by this handler.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The activity field is read at click time; if it is null by then, this throws
        // NullPointerException.
        fragment.activity.startActivity(intent);
    }
}
