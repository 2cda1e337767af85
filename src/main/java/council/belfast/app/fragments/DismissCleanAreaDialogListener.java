/*
 * Button handler for a FormFragment dialog; since which is ignored, one instance can serve the
 * positive, negative or neutral button alike.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissCleanAreaDialogListener implements DialogInterface.OnClickListener {
	final FormFragment fragment;

	DismissCleanAreaDialogListener(FormFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog for any button, with no other effect.
		dialog.dismiss();
	}
}
