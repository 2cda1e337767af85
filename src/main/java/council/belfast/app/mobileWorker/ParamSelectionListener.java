/*
 * Handles a choice from a row action list in a MobileWorkerHomeFragment dialog. The action label
 * is read from the clicked item, and the fragment's current subParam code picks the handler that
 * receives it together with the row index given at construction.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ParamSelectionListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final MobileWorkerHomeFragment fragment;
    final int index;

    ParamSelectionListener(MobileWorkerHomeFragment mobileWorkerHomeFragment, int i, Dialog dialog) {
        this.fragment = mobileWorkerHomeFragment;
        this.index = i;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Each item view must be a LinearLayout whose first child is a TextView, or these casts
        // throw.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        // Codes are matched ignoring case, so task and TASK both reach the task handler.
        if (this.fragment.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            this.fragment.handleSrRowAction(this.index, textView.getText().toString());
            this.dialog.dismiss();
        } else if (this.fragment.subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            this.fragment.handleTaskRowAction(this.index, textView.getText().toString());
            this.dialog.dismiss();
        } else if (this.fragment.subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            this.fragment.handleCaseRowAction(this.index, textView.getText().toString());
            this.dialog.dismiss();
        } else if (this.fragment.subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            this.fragment.handleAssetRowAction(this.index, textView.getText().toString());
            this.dialog.dismiss();
        }
        // For any code other than the four above, no handler runs and only the dialog closes.
        this.dialog.dismiss();
    }
}
