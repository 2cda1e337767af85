/*
 * Dismisses the dialog first, then asks the owning CategoryReportFragment to start picking an
 * image from the gallery.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissThenCloseListener implements View.OnClickListener {
    final CategoryReportFragment owner;
    final Dialog dialog;
    DismissThenCloseListener(CategoryReportFragment owner,Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override public void onClick(View v) {
        dialog.dismiss();
        owner.pickImageFromGallery();
    }
}
