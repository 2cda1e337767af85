/*
 * View click handler that closes the dialog, starts UserLoginActivity through the login fragment's
 * launchActivity, and then finishes the hosting activity.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.UserLoginActivity;

class LoginRedirectClickListener implements View.OnClickListener {
    final LoginFragment owner;
    final Dialog dialog;

    LoginRedirectClickListener(LoginFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent loginIntent = new Intent(this.owner.activity, UserLoginActivity.class);
        // CLEAR_TOP brings an existing UserLoginActivity forward and removes the activities above
        // it. Finishing the host afterwards keeps Back from reopening it.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.launchActivity(loginIntent);
        this.owner.activity.finish();
    }
}
