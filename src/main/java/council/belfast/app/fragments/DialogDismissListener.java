/*
 * Dialog button listener that dismisses the dialog it was clicked in, whichever button fired it.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final FormFieldFragment form;

    DialogDismissListener(FormFieldFragment form_) {
        this.form = form_;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismiss the dialog
		dialog.dismiss();
	}
}
