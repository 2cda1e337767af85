/*
 * Empty dialog button handler for MCSWebViewActivity; a press adds nothing beyond the dialog's own
 * handling.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class WebViewNoOpClickListener implements DialogInterface.OnClickListener {
    final MCSWebViewActivity activity;

    WebViewNoOpClickListener(MCSWebViewActivity mCSWebViewActivity) {
        this.activity = mCSWebViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
