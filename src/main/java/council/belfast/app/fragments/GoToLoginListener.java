/*
 * Dialog button handler on the forgot-password screen. It closes the dialog and starts the login
 * activity with the clear-top and clear-task flags.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.UserLoginActivity;

class GoToLoginListener implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;

    GoToLoginListener(ForgotPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent mainIntent = new Intent(activity,
                UserLoginActivity.class);
        // Both flags are combined with a bitwise OR into one value, and setFlags replaces any
        // flags set before.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mainIntent);
    }
}
