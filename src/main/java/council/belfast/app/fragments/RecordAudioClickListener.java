/*
 * Click handler that closes the given dialog first and then asks the owning CategoryReportFragment
 * to start audio recording.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class RecordAudioClickListener implements View.OnClickListener {

    final CategoryReportFragment owner;
    final Dialog dialog;

    RecordAudioClickListener(CategoryReportFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        owner.recordAudio();
    }

}
