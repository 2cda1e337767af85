/*
 * Button listener that closes the dialog it is attached to, with no other effect when the button
 * is pressed.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerDetailsFragment.LoadUserTask task;

    DialogDismissListener(MobileWorkerDetailsFragment.LoadUserTask loadUserTask) {
        this.task = loadUserTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; the stored task is not used here.
        dialog.dismiss();
    }
}
