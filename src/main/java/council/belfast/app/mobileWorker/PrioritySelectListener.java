/*
 * Turns a tap in a priority dialog into the matching PRIORITY lookup entry, hands it to the
 * details screen through updatePriority and closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PRIORITY;

class PrioritySelectListener implements AdapterView.OnItemClickListener {
    final DetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    PrioritySelectListener(DetailsFragmentActivity activity,
            LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list row must be a LinearLayout whose first child is the TextView holding the
        // priority text.
        LinearLayout vg=(LinearLayout)view;
        TextView textView=(TextView) vg.getChildAt(0);
        PRIORITY priority = null;
        // Compares that text with every priority value, ignoring case. The loop never stops early,
        // so with duplicate values the last match wins. With no match, null is passed to
        // updatePriority.
        for(int i=0;i<values.getLOV_VALUES().getPRIORITY().size();i++){
            priority = values.getLOV_VALUES().getPRIORITY().get(i).getVALUE().equalsIgnoreCase(textView.getText().toString())?values.getLOV_VALUES().getPRIORITY().get(i):priority;
        }
        activity.updatePriority(priority);
        dialog.dismiss();
    }
}
