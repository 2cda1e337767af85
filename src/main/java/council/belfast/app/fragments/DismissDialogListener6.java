package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog; the owner field is never read here.
 */
class DismissDialogListener6 implements android.content.DialogInterface.OnClickListener {

    final UserDetailsFragment2 owner;

    DismissDialogListener6(UserDetailsFragment2 userDetailsFragment2) {
        owner = userDetailsFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
