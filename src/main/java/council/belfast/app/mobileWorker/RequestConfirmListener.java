/*
 * Confirms a finalise step from a MobileWorkerHomeFragment dialog: after dismissing, and only when
 * action is 1, rowId goes to the report or task finalise method chosen by the fragment's current
 * subParam code.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestConfirmListener implements DialogInterface.OnClickListener {
    final int action;
    final MobileWorkerHomeFragment fragment;
    final int rowId;

    RequestConfirmListener(MobileWorkerHomeFragment mobileWorkerHomeFragment, int action, int rowId) {
        this.fragment = mobileWorkerHomeFragment;
        this.action = action;
        this.rowId = rowId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Any other action value, or a code other than SERVICE_REQUEST or TASK, just closes the
        // dialog.
        if (this.action == 1) {
            if (this.fragment.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
                this.fragment.markReportFinal(this.rowId);
            } else if (this.fragment.subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
                this.fragment.markTaskFinal(this.rowId);
            }
        }
    }
}
