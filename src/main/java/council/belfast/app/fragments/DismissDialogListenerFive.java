package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button is pressed. The stored fragment is not used.
 */
class DismissDialogListenerFive implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 fragment;

    DismissDialogListenerFive(UserDetailsFragment2 userdetailsfragment2) {
        fragment = userdetailsfragment2;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
