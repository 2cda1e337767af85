/*
 * Opens the system wireless settings screen through the fragment's context when the dialog button
 * is pressed; the dialog is not dismissed here.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

class RequestWirelessSettingsListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestWirelessSettingsListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
