/*
 * Dialog button handler that closes the dialog, then calls notifyDataSetChanged on the worker
 * list's shared static adapter so its rows are redrawn from the adapter's current data.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NotifyAfterDismissListener implements android.content.DialogInterface.OnClickListener {

    NotifyAfterDismissListener(MobileWorkerListFragment mobileworkerlistfragment)
    {
        owner = mobileworkerlistfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
