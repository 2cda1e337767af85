/*
 * Confirmation dialog button that always dismisses the dialog and, in mode 1, deletes the task at
 * the stored list position.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerConfirmClickListener implements DialogInterface.OnClickListener {
    final ExpressWorkerActivity activity;
    final int mode;
    final int position;

    ExpressWorkerConfirmClickListener(ExpressWorkerActivity activity, int mode, int position) {
        this.activity = activity;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any mode other than 1 only closes the dialog.
        if (mode == 1) {
            activity.deleteTask(position);
        }
    }
}
