/*
 * Opens the system wireless settings screen through FormFragment's activity field. The dialog
 * itself is not dismissed by this handler.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsRetryListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;

    WirelessSettingsRetryListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
