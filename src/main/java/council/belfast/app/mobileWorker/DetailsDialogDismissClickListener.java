/*
 * Dialog button handler tied to a details loading task; a click just dismisses the dialog and does
 * not act on the task or its load.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DetailsDialogDismissClickListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity.DetailsLoaderTask owner;

    DetailsDialogDismissClickListener(DetailsFragmentActivity.DetailsLoaderTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
