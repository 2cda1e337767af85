/*
 * Dialog button handler that closes the dialog it is attached to and does nothing else.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    DismissListener(DetailsFragmentActivity detailsFragmentActivity) {
        this.activity = detailsFragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
