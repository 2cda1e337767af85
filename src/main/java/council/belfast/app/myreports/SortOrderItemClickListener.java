/*
 * Applies the option picked in the sort dialog. It stores the clicked position as the activity's
 * sort index, keeps the current sort order, reloads the reports and closes the dialog.
 */
package council.belfast.app.myreports;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


class SortOrderItemClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final MyReportsActivity activity;

    SortOrderItemClickListener(MyReportsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.reportSortOptions.get(i).getSP_CODE();
        this.activity.sortIndex = i;
        // These branches leave sortOrder as it is, except that a value reading DESC or ASC in any
        // case becomes upper case.
        if (this.activity.sortOrder.equalsIgnoreCase("DESC")) {
            this.activity.sortOrder = "DESC";
        } else if (this.activity.sortOrder.equalsIgnoreCase("ASC")) {
            this.activity.sortOrder = "ASC";
        }
        this.activity.reloadReports();
        this.dialog.dismiss();
    }
}
