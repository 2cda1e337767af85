/*
 * Holds a FindAddressActivity reference. onClick touches only the DialogInterface passed in and
 * ignores which button fired.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;

/**
 * OK button of FindAddressActivity's message dialog: closes the dialog, the screen stays open.
 */
class AlertOkListener implements DialogInterface.OnClickListener {
	final FindAddressActivity activity;

	AlertOkListener(FindAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
