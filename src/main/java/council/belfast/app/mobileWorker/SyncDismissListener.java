/*
 * Dialog button handler for MobileWorkerSync's SyncDataTask; whichever button is pressed, its only
 * effect is to dismiss the dialog.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class SyncDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerSync.SyncDataTask syncTask;

    SyncDismissListener(MobileWorkerSync.SyncDataTask syncDataTask) {
        this.syncTask = syncDataTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
