/*
 * Deletes one report or task chosen in MobileWorkerHomeFragment once the dialog is confirmed: the
 * matching cursor is moved to the stored list position, and that row's id goes to the fragment's
 * remove method.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class RequestDeleteListener implements DialogInterface.OnClickListener {
    final MobileWorkerHomeFragment fragment;
    final String itemType;
    final int position;

    RequestDeleteListener(MobileWorkerHomeFragment mobileWorkerHomeFragment, String str, int i) {
        this.fragment = mobileWorkerHomeFragment;
        this.itemType = str;
        this.position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // SERVICE_REQUEST is matched with equals, so its case must be exact, while TASK ignores
        // case; any other type only closes the dialog.
        if (this.itemType.equals("SERVICE_REQUEST")) {
            this.fragment.reportCursor.moveToPosition(this.position);
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no report_id
            // column.
            this.fragment.removeReports(this.fragment.reportCursor.getInt(this.fragment.reportCursor.getColumnIndexOrThrow("report_id")));
        } else if (this.itemType.equalsIgnoreCase("TASK")) {
            this.fragment.taskCursor.moveToPosition(this.position);
            this.fragment.removeTasks(this.fragment.taskCursor.getInt(this.fragment.taskCursor.getColumnIndexOrThrow("task_id")));
        }
    }
}
