package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppUtils;

/**
 * Runs when a status is picked from the list dialog. It hides the keyboard, hands the tapped row,
 * code and colour to ReportDetailsFragment.confirmStatusChange, then closes the dialog.
 */
class StatusItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final String statusCode;
    final String statusColor;
    final android.app.Dialog dialog;

    StatusItemClickListener(ReportDetailsFragment reportdetailsfragment, String code, String color, Dialog statusDialog)
    {
        owner = reportdetailsfragment;
        statusCode = code;
        statusColor = color;
        dialog = statusDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        AppUtils.hideKeyboard(owner.activity, view);
        owner.confirmStatusChange(view, statusCode, statusColor);
        dialog.dismiss();
    }

    final council.belfast.app.fragments.ReportDetailsFragment owner;
}
