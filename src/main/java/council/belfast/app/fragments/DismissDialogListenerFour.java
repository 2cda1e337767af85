/*
 * Dialog button handler that calls dismiss() on the dialog for any button pressed, leaving
 * RegisteredUserDetailsFragment's state untouched.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListenerFour implements DialogInterface.OnClickListener {
    final RegisteredUserDetailsFragment fragment;

    DismissDialogListenerFour(RegisteredUserDetailsFragment userDetailsFragment) {
        fragment = userDetailsFragment;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
