/*
 * View click handler that closes its dialog and then signals the worker list's shared adapter
 * twice, first that its data changed and then that it is invalidated.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class RefreshAfterDismissListener implements android.view.View.OnClickListener {

    final Dialog dialog;

    RefreshAfterDismissListener(MobileWorkerListFragment mobileworkerlistfragment, Dialog shownDialog)
    {
        owner = mobileworkerlistfragment;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
        MobileWorkerListFragment.listAdapter.notifyDataSetInvalidated();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
