/*
 * Click handler for the add-note button of a ReportListFragment; for note list types it opens the
 * add-note screen for the fragment's report.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.utils.Logger;

class AddNoteClickListener implements View.OnClickListener {
    final ReportListFragment list;
    AddNoteClickListener(ReportListFragment list){
        this.list = list;
    }
    @Override
    public void onClick(View v) {

        // Acts only for the three note list types, matched case-insensitively; any other or null
        // listType makes the click do nothing. reportId is turned into a string here and parsed
        // back to an int by showReportDetail.
        if ((list.listType != null && list.listType.equalsIgnoreCase("Note")) ||
                (list.listType != null && list.listType.equalsIgnoreCase("My_Reports_Note_List_Type")) ||
                (list.listType != null && list.listType.equalsIgnoreCase("sr_note_list_type"))) {
            Logger.logError(getClass(), "mList of Notes" + list.items);
            list.showReportDetail("" + list.reportId);
        }
    }
}
