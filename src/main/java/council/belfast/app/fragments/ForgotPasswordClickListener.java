package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * View click handler that closes the dialog, starts ForgotPasswordActivity through the login
 * fragment's launchActivity, and then finishes the hosting activity.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment owner;
    final Dialog dialog;

    ForgotPasswordClickListener(LoginFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent forgotIntent = new Intent(this.owner.activity, ForgotPasswordActivity.class);
        // CLEAR_TOP brings an existing ForgotPasswordActivity forward and clears the activities
        // above it. Finishing the host below means Back does not return to it.
        forgotIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.launchActivity(forgotIntent);
        this.owner.activity.finish();
    }
}
