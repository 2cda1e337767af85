/*
 * Dialog button handler that dismisses the dialog and then gives input focus to the stored edit
 * text, so the user returns to that field.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusEditTextClickListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;
    final CustomEditText editText;

    FocusEditTextClickListener(LoginFragment owner, CustomEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.editText.requestFocus();
    }
}
