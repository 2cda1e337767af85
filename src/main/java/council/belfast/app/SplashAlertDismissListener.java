/*
 * A dialog button listener that only dismisses the dialog; it is constructed with a
 * SplashScreenActivity.UserDetailsTask.
 */
package council.belfast.app;

import android.content.DialogInterface;

class SplashAlertDismissListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity.UserDetailsTask task;

    SplashAlertDismissListener(SplashScreenActivity.UserDetailsTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
