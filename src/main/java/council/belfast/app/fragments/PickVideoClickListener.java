/*
 * Click handler that closes the given dialog first and then asks the owning CategoryReportFragment
 * to pick a video from the gallery.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class PickVideoClickListener implements View.OnClickListener {

    final CategoryReportFragment owner;
    final Dialog dialog;

    PickVideoClickListener(CategoryReportFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        owner.pickVideoFromGallery();
    }

}
