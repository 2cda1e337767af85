/*
 * Applies a task progress value chosen from a dialog list. The tapped row's first text is
 * compared, ignoring case, with each progress lookup value; the matching entry is handed to the
 * activity's changeProgress before the dialog closes.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.mobileWorker.pojos.TASK_PROGRESS;
import council.belfast.app.pojos.LookupValues;

class ProgressItemClickListener implements AdapterView.OnItemClickListener {
    final TaskDetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    ProgressItemClickListener(TaskDetailsFragmentActivity activity, LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must be a LinearLayout whose first child is a TextView, or these casts throw
        // ClassCastException.
        LinearLayout Layout = (LinearLayout) view;
        TextView itemValueTV = (TextView) Layout.getChildAt(0);
        TASK_PROGRESS selectedItem = null;
        // Every entry is checked, so the last case-insensitive match wins; if none matches,
        // changeProgress is called with null.
        for (int i = 0; i < values.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
            if (values.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE().equalsIgnoreCase(itemValueTV.getText().toString())) {
                selectedItem = values.getLOV_VALUES().getTASK_PROGRESS().get(i);
            }
        }
        activity.changeProgress(selectedItem);
        dialog.dismiss();
    }
}
