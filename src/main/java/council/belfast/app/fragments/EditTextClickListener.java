package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.CustomEditText;

class EditTextClickListener implements View.OnClickListener {
	final CustomEditText textField;
    final FormFieldFragment form;

    EditTextClickListener(FormFieldFragment form_, CustomEditText editText_) {
        this.form = form_;
        this.textField = editText_;
    }

    @Override
	public void onClick(View view) {
		// TASK_STATUS fields (any casing) go to buttonListener. All other types, including null,
		// open the lookup dialog.
		if (textField.getI_KEYBOARD_TYPE() != null
				&& textField.getI_KEYBOARD_TYPE().equalsIgnoreCase(
						"TASK_STATUS")) {
			form.buttonListener.onButtonClicked(view);
		} else {
			form.showLookupDialog(view);
		}

	}
}
