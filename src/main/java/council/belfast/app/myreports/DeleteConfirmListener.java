/*
 * Dialog click handler bound to one report id: on click it dismisses the dialog, then starts the
 * activity's DeleteReportTask with that id as its only string argument.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;
    final int reportId;

    DeleteConfirmListener(MyReportsActivity activity, int reportId) {
        this.activity = activity;
        this.reportId = reportId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.new DeleteReportTask().execute(new String[]{"" + this.reportId});
    }
}
