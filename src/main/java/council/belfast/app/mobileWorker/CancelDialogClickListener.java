/*
 * Button click handler that dismisses the Dialog passed at construction and does nothing else on
 * the LoneWorkerOptions screen.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final LoneWorkerOptions activity;
    final Dialog dialog;

    CancelDialogClickListener(LoneWorkerOptions context, Dialog dialog) {

        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

}
