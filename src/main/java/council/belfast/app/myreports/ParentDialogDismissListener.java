package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * Closes the clicked dialog and does nothing else with the owning task.
 */
class ParentDialogDismissListener implements DialogInterface.OnClickListener {
    final MyReportsActivity.SyncIncidentsTask owner;

    ParentDialogDismissListener(MyReportsActivity.SyncIncidentsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
