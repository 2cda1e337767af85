/*
 * Dialog button handler tied to a file-list loading task; a click only dismisses the dialog and
 * does not act on the task itself.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DisplayFilesDialogDismissClickListener implements DialogInterface.OnClickListener {
    final DisplayFilesActivity.DisplayFilesLoadTask owner;

    DisplayFilesDialogDismissClickListener(DisplayFilesActivity.DisplayFilesLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
