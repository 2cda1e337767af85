/*
 * Dialog cancel button for the task list screen; it only dismisses the dialog and leaves the list
 * and its data untouched.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerCancelClickListener implements DialogInterface.OnClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerCancelClickListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
