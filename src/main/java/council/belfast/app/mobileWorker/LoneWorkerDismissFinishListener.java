/*
 * Dialog button handler that dismisses the dialog and then finishes LoneWorkerOptions, so
 * accepting the dialog also closes that screen.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class LoneWorkerDismissFinishListener implements DialogInterface.OnClickListener {

    final LoneWorkerOptions options;

    LoneWorkerDismissFinishListener(LoneWorkerOptions context) {

        this.options = context;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        arg0.dismiss();
        options.finish();
    }

}
