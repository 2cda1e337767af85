/*
 * Ignores which button was clicked: it dismisses the dialog, then finishes the RiskViewActivity
 * passed at construction.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RiskExitDialogListener implements DialogInterface.OnClickListener {

    final RiskViewActivity activity;

    RiskExitDialogListener(RiskViewActivity act) {
        activity = act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
