package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Only dismisses; the owner reference is never read.
 */
class DismissListener3 implements DialogInterface.OnClickListener{
	final UserDetailsFragment owner;

	DismissListener3(UserDetailsFragment userDetailsFragment) {
		owner = userDetailsFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
