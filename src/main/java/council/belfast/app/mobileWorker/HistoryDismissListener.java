/*
 * Dialog button handler that dismisses the dialog and then finishes HistoryActivity, so
 * acknowledging the dialog closes that screen.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class HistoryDismissListener implements DialogInterface.OnClickListener {

    final HistoryActivity activity;

    HistoryDismissListener(HistoryActivity context) {

        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        arg0.dismiss();
        activity.finish();
    }

}
