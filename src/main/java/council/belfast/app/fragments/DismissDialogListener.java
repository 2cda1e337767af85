/*
 * Dialog button handler for the auto-route fragment that only dismisses the dialog; the stored
 * fragment is never read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AutoRouteFragment fragment;

    DismissDialogListener(AutoRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
