/*
 * Empty button handler used by a CategoryReportFragment dialog; an AlertDialog button still
 * dismisses the dialog once this returns.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Adds no action. The dialog's own button handling still applies.
 */
class CategoryReportNoOpClickListener implements DialogInterface.OnClickListener {

    final CategoryReportFragment owner;

    CategoryReportNoOpClickListener(CategoryReportFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
