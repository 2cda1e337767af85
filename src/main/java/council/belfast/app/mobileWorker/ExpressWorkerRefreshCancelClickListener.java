/*
 * Dialog cancel button that closes the dialog and then reloads the task list by calling loadData
 * with false, unlike the swipe refresh.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerRefreshCancelClickListener implements DialogInterface.OnClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerRefreshCancelClickListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadData(false);
    }
}
