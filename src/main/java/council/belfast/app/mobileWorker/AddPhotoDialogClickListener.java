/*
 * Handles a tap on a button inside a dialog that AddPhotoActivity shows. It closes the dialog
 * first, then asks that activity to start recording a video.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;

class AddPhotoDialogClickListener implements View.OnClickListener {
    final AddPhotoActivity activity;
    final Dialog dialog;

    AddPhotoDialogClickListener(AddPhotoActivity addphotoactivity, Dialog dialog) {
        activity = addphotoactivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.recordVideo();
    }
}
