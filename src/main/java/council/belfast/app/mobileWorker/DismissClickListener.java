/*
 * Dialog button handler that closes the dialog whichever button was pressed, and keeps the
 * report-loading task it was built with.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AssetSRDetailsActivity.LoadReportTask task;

    DismissClickListener(AssetSRDetailsActivity.LoadReportTask loadReportTask) {
        this.task = loadReportTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
