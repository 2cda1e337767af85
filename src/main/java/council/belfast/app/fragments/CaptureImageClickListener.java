/*
 * Click handler that closes the given dialog first and then asks the owning CategoryReportFragment
 * to start image capture.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class CaptureImageClickListener implements View.OnClickListener {

    final CategoryReportFragment owner;
    final Dialog dialog;

    CaptureImageClickListener(CategoryReportFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        owner.captureImage();
    }

}
