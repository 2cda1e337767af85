/*
 * Handles a click inside a dialog shown by AddPhotoActivity: the dialog is closed first, then the
 * activity is asked to pick a photo from the gallery.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;

class AddPhotoDismissListener implements View.OnClickListener {
    final AddPhotoActivity activity;
    final Dialog dialog;

    AddPhotoDismissListener(AddPhotoActivity addPhotoActivity, Dialog dialog) {
        this.activity = addPhotoActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.pickFromGallery();
    }
}
