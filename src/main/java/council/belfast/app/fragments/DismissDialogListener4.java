package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else, whichever button was pressed.
 */
class DismissDialogListener4 implements DialogInterface.OnClickListener {
    final CategoryReportFragment owner;
    DismissDialogListener4(CategoryReportFragment owner){
        this.owner = owner;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
