/*
 * Closes the given dialog on click and does nothing else; the owner fragment is stored but never
 * used.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissOnlyListener2 implements View.OnClickListener {
    final CategoryReportFragment owner;
    final Dialog dialog;
    DismissOnlyListener2(CategoryReportFragment owner,Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
