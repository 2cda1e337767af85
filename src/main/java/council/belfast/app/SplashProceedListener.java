/*
 * After dismissing the dialog, picks the splash screen's next step: with a nonzero
 * AppUtils.getUserId it runs UserDetailsTask; otherwise it runs UsageStatsTask when the client's
 * USAGE_COLLECTION is "1" and taps are recorded, or else opens StartupActivity and finishes the
 * splash.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.utils.AppUtils;

class SplashProceedListener implements DialogInterface.OnClickListener {
    SplashScreenActivity act;

    SplashProceedListener(SplashScreenActivity activity) {
        this.act = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppUtils.getUserId(act) == 0) {
            CLIENT clientData = AppUtils.getClient(act);
            // The null checks come before equals, so a missing client or flag falls through to
            // StartupActivity.
            if (clientData != null && clientData.getUSAGE_COLLECTION() != null && clientData.getUSAGE_COLLECTION().equals("1") && this.act.getTapHistoryCount() > 0) {
                act.new UsageStatsTask().execute();
            } else {
                Intent intent = new Intent(act.appContext, StartupActivity.class);
                act.startActivity(intent);
                act.finish();
            }
        } else {
            act.new UserDetailsTask().execute("");
        }

    }
}
