/*
 * Dialog button handler for MCSWebViewActivity; whichever button is pressed, its only effect is to
 * dismiss the dialog.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class WebViewDismissListener implements DialogInterface.OnClickListener {
    final MCSWebViewActivity activity;

    WebViewDismissListener(MCSWebViewActivity mCSWebViewActivity) {
        this.activity = mCSWebViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
