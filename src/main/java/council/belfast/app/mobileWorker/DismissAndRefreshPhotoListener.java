/*
 * Button click handler that dismisses its Dialog and then calls captureImage() on the
 * AddPhotoActivity, so the dialog closes before the capture is requested.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshPhotoListener implements View.OnClickListener {

    final AddPhotoActivity activity;
    final Dialog dialog;

    DismissAndRefreshPhotoListener(AddPhotoActivity context,
                                          Dialog dialog) {

        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        activity.captureImage();
    }

}
