/*
 * Dialog button handler for the route task that dismisses the dialog and at once pops the
 * activity's back stack, returning to the previous entry.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissAndRefreshTabListener implements DialogInterface.OnClickListener {
    final AutoRouteFragment.RouteTask owner;

    DismissAndRefreshTabListener(AutoRouteFragment.RouteTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.fragment.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
