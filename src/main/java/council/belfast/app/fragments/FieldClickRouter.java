/*
 * Decides what tapping a form field does. A TASK_STATUS keyboard type, ignoring case, goes to the
 * owner's button listener; otherwise the field's I_CODE decides.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.CustomEditText;

class FieldClickRouter implements View.OnClickListener {
    final FormFieldFragment owner;
    final CustomEditText textField;

    FieldClickRouter(FormFieldFragment fragment, CustomEditText field) {
        owner = fragment;
        textField = field;
    }

    @Override
    public void onClick(View view) {
        if (!(textField.getI_KEYBOARD_TYPE() == null) && textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            owner.buttonListener.onButtonClicked(view);
        } else {
            // Passes the click on only when I_CODE is non-null and equals TYPE or OWNER, ignoring
            // case. A null code, or any other code, opens the owner's lookup dialog.
            if (!(textField.getI_CODE() == null ||
                    !textField.getI_CODE().equalsIgnoreCase("TYPE") &&
                            !textField.getI_CODE().equalsIgnoreCase("OWNER"))) {
                owner.buttonListener.onButtonClicked(view);
            } else {
                owner.showLookupDialog(view);
            }
        }
    }
}
