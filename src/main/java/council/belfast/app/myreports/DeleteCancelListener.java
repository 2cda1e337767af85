/*
 * Dismisses the dialog this button belongs to; the button index is ignored, so any button wired to
 * this listener behaves the same way.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-report confirmation. It closes the dialog and does nothing else
 * with the activity.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    DeleteCancelListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
