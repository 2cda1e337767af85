/*
 * Dismisses the dialog and then calls the fragment's runSync, so closing this dialog always starts
 * a new sync from MobileWorkerHomeFragment.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestDismissRefreshListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestDismissRefreshListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.fragment.runSync();
    }
}
