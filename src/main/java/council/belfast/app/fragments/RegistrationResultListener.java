/*
 * Dialog button handler for the registration result. It closes the dialog, then either sends the
 * pager back to its first page or starts the task that loads the user's details.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.utils.Logger;

class RegistrationResultListener implements android.content.DialogInterface.OnClickListener {

    final RegisteredUserDetailsFragment owner;

    RegistrationResultListener(RegisteredUserDetailsFragment userDetailsFragment) {
        owner = userDetailsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A response counts as a success only when it exists and has both P_IS_UPDATED and
        // P_MESSAGE keys; their values are not checked.
        if (owner.responseObject == null || !owner.responseObject.has("P_IS_UPDATED") || !owner.responseObject.has("P_MESSAGE")) {
            Logger.logInfo(getClass(), "---Registratio failed---");
            owner.vPager.setCurrentItem(0);
            return;
        }
        RegisteredUserDetailsFragment.UserDetailsLoadTask userDetailsLoadTask = owner.new UserDetailsLoadTask();
        userDetailsLoadTask.execute(new String[]{"iGetUserDetails"});
    }
}
