/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener6 implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;

    DismissDialogListener6(RegisteredUserDetailsFragment userDetailsFragment) {
        owner = userDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
