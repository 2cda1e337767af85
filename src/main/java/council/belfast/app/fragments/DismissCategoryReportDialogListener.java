/*
 * Click handler for dialogs in a CategoryReportFragment; dismiss() also runs any OnDismissListener
 * registered on that dialog, so cleanup attached there still happens.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else, whichever button was pressed.
 */
class DismissCategoryReportDialogListener implements DialogInterface.OnClickListener {
    final CategoryReportFragment owner;
    DismissCategoryReportDialogListener(CategoryReportFragment owner){
        this.owner = owner;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
