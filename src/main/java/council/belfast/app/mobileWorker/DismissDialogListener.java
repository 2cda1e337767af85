/*
 * Dialog button handler built for a FilterResultListActivity.LoadFilterTask. A click dismisses the
 * dialog and leaves the task and the activity as they are.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final FilterResultListActivity.LoadFilterTask task;

    DismissDialogListener(FilterResultListActivity.LoadFilterTask task) {

        this.task = task;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

}
