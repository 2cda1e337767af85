/*
 * Dialog button listener created by a UserDetailsFragment. onClick closes the DialogInterface it
 * receives, whichever button index was pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Only dismisses; the owner reference is never read.
 */
class UserDetailsLoginRequiredDismissListener implements DialogInterface.OnClickListener{
	final UserDetailsFragment owner;

	UserDetailsLoginRequiredDismissListener(UserDetailsFragment userDetailsFragment) {
		owner = userDetailsFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
