/*
 * A view click handler that only dismisses the dialog passed to its constructor; it refreshes
 * nothing and writes no stored state.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    final Dialog dialog;

    DismissDialogClickListener(MobileWorkerListFragment mobileworkerlistfragment, Dialog shownDialog)
    {
        owner = mobileworkerlistfragment;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
