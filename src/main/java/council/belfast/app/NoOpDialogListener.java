/*
 * Dialog click handler whose onClick does nothing, for buttons that need a listener but no action
 * of their own.
 */
package council.belfast.app;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final UserLoginActivity activity;
	
	NoOpDialogListener(UserLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int id) {}
}
