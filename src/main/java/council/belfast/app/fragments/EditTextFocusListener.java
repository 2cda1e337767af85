/*
 * Dialog button listener that moves input focus back to the text field it was built with,
 * whichever button was pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class EditTextFocusListener implements DialogInterface.OnClickListener {
	final CustomEditText textField;
    final FormFieldFragment form;

    EditTextFocusListener(FormFieldFragment form_, CustomEditText editText_) {
        this.form = form_;
        this.textField = editText_;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		// Set focus on field
		textField.requestFocus();
	}
}
