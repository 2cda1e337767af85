/*
 * Handles the OK button of the SOS result dialog: cancels the dialog, then immediately pops the
 * top entry of the host activity's fragment back stack.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
    private final SosAlertFragment owner;

    AlertOkListener(SosAlertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
