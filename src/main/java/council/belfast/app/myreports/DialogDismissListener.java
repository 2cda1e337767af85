package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * Closes the clicked dialog and does nothing else with the activity.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    DialogDismissListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
