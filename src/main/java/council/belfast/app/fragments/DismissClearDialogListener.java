/*
 * Dialog button handler for the draft reports screen that only closes the dialog; the stored
 * fragment is not read here.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClearDialogListener implements DialogInterface.OnClickListener {

    final DraftReportsFragment fragment;

    DismissClearDialogListener(DraftReportsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
