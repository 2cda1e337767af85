/*
 * Dialog button handler that dismisses the dialog it was clicked in, then requests focus on the
 * edit text passed at construction so typing can resume there.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusTextClickListener implements DialogInterface.OnClickListener {

    final CategoryReportFragment owner;
    final CustomEditText editText;

    FocusTextClickListener(CategoryReportFragment fragment, CustomEditText editText) {
        this.owner = fragment;
        this.editText = editText;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        editText.requestFocus();
    }

}
