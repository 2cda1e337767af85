/*
 * Dialog button handler that first closes the dialog and then asks the draft reports fragment to
 * submit its pending reports.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissRefreshDialogListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    DismissRefreshDialogListener(DraftReportsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.submitPendingReports();
    }
}
