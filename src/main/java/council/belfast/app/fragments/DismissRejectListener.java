/*
 * Dialog button handler that closes the dialog whose button was pressed and does nothing else;
 * which button it was is ignored.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissRejectListener implements android.content.DialogInterface.OnClickListener {

    DismissRejectListener(MobileWorkerListFragment mobileworkerlistfragment)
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
