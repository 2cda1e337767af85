/*
 * Dismisses the dialog first, then asks the owning CategoryReportFragment to start recording a
 * video.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissThenNextListener implements View.OnClickListener {
    final CategoryReportFragment owner;
    final Dialog dialog;
    DismissThenNextListener(CategoryReportFragment owner,Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.recordVideo();
    }
}
