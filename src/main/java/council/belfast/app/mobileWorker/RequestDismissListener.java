/*
 * Closes the dialog on a button press and does nothing else; the held MobileWorkerHomeFragment is
 * left untouched.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestDismissListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
