/*
 * Empty dialog button handler for MobileWorkerSync; a press triggers nothing beyond the dialog's
 * own handling.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class SyncNoOpClickListener implements DialogInterface.OnClickListener {
    final MobileWorkerSync syncActivity;

    SyncNoOpClickListener(MobileWorkerSync mobileWorkerSync) {
        this.syncActivity = mobileWorkerSync;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
