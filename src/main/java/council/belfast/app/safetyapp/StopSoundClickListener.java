/*
 * Handles a stop button in an alarm dialog: hides the keyboard, cancels the dialog, and stops the
 * owner's player only when it is currently playing, leaving an idle player untouched.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.utils.AppUtils;

class StopSoundClickListener implements View.OnClickListener {
    private final AlarmFragment owner;
    private final Dialog dialog;

    StopSoundClickListener(AlarmFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.activity, v);
        dialog.cancel();
        if (owner.player.isPlaying()) {
            owner.player.stop();
        }

    }
}
