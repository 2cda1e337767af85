/*
 * Dialog button handler that dismisses the dialog it was clicked in and makes no change to the
 * worker list or its adapter.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissTaskDialogListener implements android.content.DialogInterface.OnClickListener {

    DismissTaskDialogListener(MobileWorkerListFragment mobileworkerlistfragment)
    {
        owner = mobileworkerlistfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
