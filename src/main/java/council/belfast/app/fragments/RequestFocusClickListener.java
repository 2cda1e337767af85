/*
 * Dialog button handler that gives input focus back to the field set at construction. It ignores
 * which button was pressed and does not dismiss the dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class RequestFocusClickListener implements DialogInterface.OnClickListener {
    final FormFieldFragment owner;
    final CustomEditText textField;

    RequestFocusClickListener(FormFieldFragment fragment, CustomEditText field) {
        owner = fragment;
        textField = field;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        textField.requestFocus();
    }
}
