/*
 * Dialog button handler that only dismisses the clicked dialog and leaves the LoneWorkerOptions
 * screen open.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class LoneWorkerDismissListener implements DialogInterface.OnClickListener {

    final LoneWorkerOptions options;

    LoneWorkerDismissListener(LoneWorkerOptions context) {

        this.options = context;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        arg0.dismiss();
    }

}
