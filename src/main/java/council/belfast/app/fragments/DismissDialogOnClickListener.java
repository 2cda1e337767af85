package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was clicked and does nothing else; it ignores the which argument,
 * so it fits any button.
 */
class DismissDialogOnClickListener implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;

    DismissDialogOnClickListener(RegisteredUserDetailsFragment userDetailsFragment) {
        owner = userDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
