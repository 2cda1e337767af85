/*
 * On any dialog button press, launches the system wireless settings screen from the host
 * fragment's activity using the Settings.ACTION_WIRELESS_SETTINGS intent.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final AddNoteFragment host;

    WirelessSettingsClickListener(AddNoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.hostActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
