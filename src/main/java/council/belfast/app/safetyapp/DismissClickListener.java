/*
 * Closes a dialog opened from an alarm fragment: first hides the soft keyboard for the clicked
 * view in the owner's activity, then dismisses the dialog.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.view.View;

import council.belfast.app.utils.AppUtils;

class DismissClickListener implements View.OnClickListener {
    private final AlarmFragment owner;
    private final Dialog dialog;

    DismissClickListener(AlarmFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.activity, v);
        dialog.dismiss();
    }
}
