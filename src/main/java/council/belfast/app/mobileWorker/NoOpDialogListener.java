/*
 * Dialog button handler with an empty body, for buttons that need a listener but no action.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    NoOpDialogListener(DetailsFragmentActivity detailsFragmentActivity) {
        this.activity = detailsFragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
