package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog; the owner field is not used.
 */
class DismissDialogOnClickListener implements android.content.DialogInterface.OnClickListener {

    final UserDetailsFragment2 owner;

    DismissDialogOnClickListener(UserDetailsFragment2 userDetailsFragment2) {
        owner = userDetailsFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
