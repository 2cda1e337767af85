/*
 * Dismisses the dialog, then calls notifyDataSetChanged on the fragment's listAdapter, so the list
 * redraws from its current data without fetching anything new.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestRefreshListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;

    RequestRefreshListener(MobileWorkerHomeFragment mobileWorkerHomeFragment) {
        this.fragment = mobileWorkerHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.fragment.listAdapter.notifyDataSetChanged();
    }
}
