/*
 * Empty dialog click handler for the forgot-password screen; a click runs no code, and the
 * activity reference is not read.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class IgnoreForgotPasswordListener implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;

    IgnoreForgotPasswordListener(ForgotPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
