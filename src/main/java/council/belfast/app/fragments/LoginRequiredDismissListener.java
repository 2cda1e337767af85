/*
 * Click handler for the login-required dialog; it only dismisses the dialog and leaves the
 * category view in place.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class LoginRequiredDismissListener implements DialogInterface.OnClickListener{
	final CategoryFragment owner;

	LoginRequiredDismissListener(CategoryFragment categoryFragment) {
		owner = categoryFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
