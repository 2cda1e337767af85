/*
 * Handles OK on the registration result dialog. After a successful registration, it resets the
 * guest user id to 0 and restarts the app at MainActivity in a fresh task, finishing the current
 * activity.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;

class RegistrationSuccessClickListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    RegistrationSuccessClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Success is judged only by both keys being present in the response; their values are not
        // checked. If either key is missing, only a log line is written and the screen stays open.
        if (this.owner.response.has("P_IS_REGISTERED") && this.owner.response.has("P_USER_ID")) {
            PrefStore.setGuestUserId(this.owner.activity, 0);
            Intent intent = new Intent(this.owner.activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so MainActivity becomes
            // its root and Back cannot return to registration.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.owner.launchActivity(intent);
            this.owner.activity.finish();
        } else {
            Logger.logInfo(getClass(), "---Registratio failed---");
        }
    }
}
