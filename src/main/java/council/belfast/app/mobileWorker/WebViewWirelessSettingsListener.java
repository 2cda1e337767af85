/*
 * Opens the system wireless settings screen on a dialog button press; MCSWebViewActivity starts it
 * itself, and the dialog is not dismissed here.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

class WebViewWirelessSettingsListener implements DialogInterface.OnClickListener {
    final MCSWebViewActivity activity;

    WebViewWirelessSettingsListener(MCSWebViewActivity mCSWebViewActivity) {
        this.activity = mCSWebViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
