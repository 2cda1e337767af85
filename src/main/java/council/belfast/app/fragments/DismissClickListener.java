/*
 * Closes the dialog whichever button was pressed; the button index is ignored and nothing else
 * happens.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FormFieldFragment owner;

    DismissClickListener(FormFieldFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
