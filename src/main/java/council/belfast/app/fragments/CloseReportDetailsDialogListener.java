/*
 * Button handler for a ReportDetailsFragment dialog; whichever button index arrives, the dialog is
 * dismissed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses the dialog. The stored owner is never read.
 */
class CloseReportDetailsDialogListener implements android.content.DialogInterface.OnClickListener {

    CloseReportDetailsDialogListener(ReportDetailsFragment reportdetailsfragment)
    {
        owner = reportdetailsfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    /**
     * A final field may be declared after the methods; the constructor assigns it exactly once.
     */
    final council.belfast.app.fragments.ReportDetailsFragment owner;
}
