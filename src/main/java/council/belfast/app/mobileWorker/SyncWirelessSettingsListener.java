/*
 * Opens the system wireless settings screen through MobileWorkerSync's context on a dialog button
 * press, and does not dismiss the dialog itself.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

class SyncWirelessSettingsListener implements DialogInterface.OnClickListener {
    final MobileWorkerSync syncActivity;

    SyncWirelessSettingsListener(MobileWorkerSync mobileWorkerSync) {
        this.syncActivity = mobileWorkerSync;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.syncActivity.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
