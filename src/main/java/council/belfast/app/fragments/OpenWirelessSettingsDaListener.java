/*
 * Dialog button handler that opens the system wireless settings screen from the form fragment. The
 * dialog itself is not dismissed here.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsDaListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    OpenWirelessSettingsDaListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
