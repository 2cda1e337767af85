/*
 * Dismisses the dialog on click and ignores the button index, so the same instance behaves
 * identically on whichever button of the dialog it is set.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * OK button of the login-required dialog. It only dismisses the dialog and does no other work
 * with the activity.
 */
class LoginRequiredOkListener
        implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    LoginRequiredOkListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
