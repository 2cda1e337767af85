/*
 * Handles one choice in the sort dialog: each option is a ParamButton carrying its sort code in
 * getB_CODE. A click closes the dialog, writes the code into the activity's sortOrder and asks it
 * to reload the list.
 */
package council.belfast.app.myreports;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.ParamButton;

class SortTypeClickListener implements View.OnClickListener {
    final MyReportsActivity activity;
    final Dialog dialog;

    SortTypeClickListener(MyReportsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The view must be a ParamButton, or this cast throws ClassCastException.
        ParamButton button = (ParamButton)view;
        this.dialog.dismiss();
        // Reload only when the choice differs from the current sort order. Picking the same one
        // just closes the dialog.
        if (this.activity.sortOrder != button.getB_CODE()) {
            // sortOrder is written before reloadReports runs, so the activity already holds the
            // new code for the whole reload.
            this.activity.sortOrder = button.getB_CODE();
            this.activity.reloadReports();
        }

    }
}
