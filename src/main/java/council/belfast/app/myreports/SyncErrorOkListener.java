/*
 * Dismisses the alert on click whatever the button index; it is constructed with the enclosing
 * SyncIncidentsTask rather than with the activity itself.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * OK button of the sync failure alert. It closes the dialog and does nothing else with the
 * owning task.
 */
class SyncErrorOkListener implements DialogInterface.OnClickListener {
    final MyReportsActivity.SyncIncidentsTask owner;

    SyncErrorOkListener(MyReportsActivity.SyncIncidentsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
