/*
 * Dialog button handler that dismisses the dialog and then finishes the FilterResultListActivity
 * it was built with, which closes that screen.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final FilterResultListActivity activity;
    DismissAndFinishListener(FilterResultListActivity context) {

        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.finish();
    }

}
