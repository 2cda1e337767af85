package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog and does no other work with the activity.
 */
class CloseDialogClickListener
        implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    CloseDialogClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
