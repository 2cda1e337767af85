/*
 * Handles a button press on a confirmation dialog of MyReportDetailsActivity. The dialog is always
 * dismissed. Only when the flag given at construction equals "1", ignoring case, is the activity's
 * fragment back stack also popped.
 */
package council.belfast.app.myreports;

import android.content.DialogInterface;

class ConfirmDialogClickListener
        implements DialogInterface.OnClickListener {
    final String confirmFlag;
    final MyReportDetailsActivity activity;

    ConfirmDialogClickListener(final MyReportDetailsActivity activity, final String confirmFlag) {
        this.activity = activity;
        this.confirmFlag = confirmFlag;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // An empty flag, or any other value such as "0", only closes the dialog.
        if (this.confirmFlag.isEmpty() || !this.confirmFlag.equalsIgnoreCase("1")) {
            dialogInterface.dismiss();
            return;
        }
        dialogInterface.dismiss();
        this.activity.getSupportFragmentManager().popBackStack();
    }
}
