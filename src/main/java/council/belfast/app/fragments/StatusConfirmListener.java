/*
 * Confirms a status change on the report details screen: it reads the chosen row's label, starts a
 * StatusUpdateTask for each lookup status whose value matches it ignoring case, then closes the
 * dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.STATUS;

class StatusConfirmListener implements android.content.DialogInterface.OnClickListener {

    final View statusRow;
    final String refId;
    final String refType;

    StatusConfirmListener(ReportDetailsFragment reportdetailsfragment, View view, String id, String type)
    {
        owner = reportdetailsfragment;
        statusRow = view;
        refId = id;
        refType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The row must be a LinearLayout whose first child is a TextView, or these casts throw
        // ClassCastException.
        TextView text = (TextView)((LinearLayout)statusRow).getChildAt(0);
        // Send an update for the status whose label matches the selected row
        for(int k = 0; k < owner.lookupValues.getLOV_VALUES().getSTATUS().size(); k++)
        {
            // The loop does not stop at a match, so two statuses sharing a label start two tasks;
            // each gets code, id, type, label, colour and final flag in that order.
            if(owner.lookupValues.getLOV_VALUES().getSTATUS().get(k).getVALUE().equalsIgnoreCase(text.getText().toString()))
                (owner.new StatusUpdateTask()).execute(new String[] {
    owner.lookupValues.getLOV_VALUES().getSTATUS().get(k).getCODE(), refId, refType, text.getText().toString(), owner.lookupValues.getLOV_VALUES().getSTATUS().get(k).getCOLOR_CODE(), owner.lookupValues.getLOV_VALUES().getSTATUS().get(k).getIS_FINAL()
});
        }

        dialog.dismiss();
    }

    final council.belfast.app.fragments.ReportDetailsFragment owner;
}
