/*
 * Dialog button on the details screen that opens the system wireless settings; the dialog is not
 * dismissed here, and the activity keeps running.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    WirelessSettingsClickListener(DetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
