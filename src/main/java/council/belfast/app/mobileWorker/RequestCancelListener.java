/*
 * Dialog button handler for MobileWorkerHomeFragment whose sole effect is to dismiss the dialog,
 * leaving the fragment's data and state unchanged.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestCancelListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
