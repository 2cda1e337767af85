/*
 * Dialog button handler that opens the system wireless settings screen from the details screen.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    WirelessSettingsListener(DetailsFragmentActivity detailsFragmentActivity) {
        this.activity = detailsFragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The settings screen is started through the details activity with the platform's wireless
        // settings action.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
