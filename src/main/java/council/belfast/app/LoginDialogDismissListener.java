/*
 * Dialog button handler that dismisses its dialog; it holds a LoadUserDetailsTask reference but
 * makes no calls on it.
 */
package council.belfast.app;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener {

	final UserLoginActivity.LoadUserDetailsTask parent;

	LoginDialogDismissListener(UserLoginActivity.LoadUserDetailsTask parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
