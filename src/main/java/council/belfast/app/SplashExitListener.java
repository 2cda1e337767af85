package council.belfast.app;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and closes the splash; resetAppData has already opened the login screen.
 */
class SplashExitListener implements DialogInterface.OnClickListener {
    SplashScreenActivity act;

    SplashExitListener(SplashScreenActivity activity) {
        this.act = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.act.finish();
    }
}
