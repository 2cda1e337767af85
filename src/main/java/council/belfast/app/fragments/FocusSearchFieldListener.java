/*
 * Dialog button handler that closes the dialog and then puts input focus on the edit text it was
 * built with, so the user can correct that field.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusSearchFieldListener implements DialogInterface.OnClickListener {
    final FormFragment fragment;
    final CustomEditText editText;

    FocusSearchFieldListener(FormFragment fragment, CustomEditText editText) {

        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        editText.requestFocus();
    }
}
