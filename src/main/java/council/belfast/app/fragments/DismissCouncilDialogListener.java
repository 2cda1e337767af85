/*
 * Dialog button handler for the route task that only dismisses the dialog; the task it stores is
 * never read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissCouncilDialogListener implements DialogInterface.OnClickListener {
    final AutoRouteFragment.RouteTask owner;

    DismissCouncilDialogListener(AutoRouteFragment.RouteTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
