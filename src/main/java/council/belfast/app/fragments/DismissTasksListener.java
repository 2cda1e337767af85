/*
 * Closes the dialog whose button was pressed and nothing more; unlike NotifyAfterDismissListener,
 * it does not notify the shared list adapter.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissTasksListener implements android.content.DialogInterface.OnClickListener {

    DismissTasksListener(MobileWorkerListFragment mobileworkerlistfragment)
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
