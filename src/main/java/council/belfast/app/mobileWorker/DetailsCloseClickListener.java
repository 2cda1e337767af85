/*
 * Dialog button handler for the details screen whose only effect is dismissing the dialog it is
 * attached to, leaving the activity open.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DetailsCloseClickListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    DetailsCloseClickListener(DetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
