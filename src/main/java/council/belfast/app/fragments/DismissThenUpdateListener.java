/*
 * Dismisses the dialog first, then asks the owning CategoryReportFragment to open its location
 * picker.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissThenUpdateListener implements View.OnClickListener {
    final CategoryReportFragment owner;
    final Dialog dialog;
    DismissThenUpdateListener(CategoryReportFragment owner,Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override public void onClick(View v) {
        dialog.dismiss();
        owner.openLocationPicker();
    }
}
