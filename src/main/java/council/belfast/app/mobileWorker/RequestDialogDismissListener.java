/*
 * Dialog button handler for MobileWorkerHomeFragment that only dismisses the dialog, whichever
 * button index arrives.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestDialogDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestDialogDismissListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
