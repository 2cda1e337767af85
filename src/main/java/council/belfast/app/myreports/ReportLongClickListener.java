/*
 * Long-press handler for the report list. It moves the activity's shared report cursor to the
 * pressed row, reads that row's report_id and delete_flag, and asks the activity to confirm
 * deletion only when the flag equals 1.
 */
package council.belfast.app.myreports;

import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.Logger;

class ReportLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyReportsActivity activity;

    ReportLongClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so cursor rows are offset by one
        this.activity.reportCursor.moveToPosition(position - 1);
        // For example, long-pressing list position 3 reads cursor row 2.
        int reportId = this.activity.reportCursor.getInt(this.activity.reportCursor.getColumnIndex("report_id"));
        int deleteFlag = this.activity.reportCursor.getInt(this.activity.reportCursor.getColumnIndex("delete_flag"));
        Logger.logError(this.getClass(), "Delete flag for report id: " + reportId + " is : " + deleteFlag);
        if (deleteFlag == 1) {
            this.activity.confirmDeleteReport(this.activity.textMessages.getDELETE_REPORT_CONFIRM(), reportId);
        }

        // True marks the long press as handled whether or not a dialog was shown.
        return true;
    }
}
