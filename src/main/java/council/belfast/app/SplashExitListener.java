package council.belfast.app;

import android.content.DialogInterface;

import council.belfast.app.utils.AppUtils;

/**
 * Dismisses the dialog, then opens the login screen for the held activity.
 */
class SplashExitListener implements DialogInterface.OnClickListener {
    SplashScreenActivity act;

    SplashExitListener(SplashScreenActivity activity) {
        this.act = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.openLoginScreen(this.act);
    }
}
