/*
 * Confirms a reject-all from a MobileWorkerHomeFragment dialog: after dismissing, it stores a true
 * flag in shared preferences, then asks the fragment to act on all reports or all tasks.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RejectAllPrefsListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;
    final MobileWorkerHomeFragment fragment;
    final String rejectType;

    RejectAllPrefsListener(MobileWorkerHomeFragment mobileWorkerHomeFragment, String str, SharedPreferences.Editor editor) {
        this.fragment = mobileWorkerHomeFragment;
        this.rejectType = str;
        this.editor = editor;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // rejectType is matched ignoring case; any value other than SR_REJECT_ALL or
        // TASK_REJECT_ALL only closes the dialog.
        if (this.rejectType.equalsIgnoreCase("SR_REJECT_ALL")) {
            this.editor.putBoolean("pref_is_reject_all_reports_selected", true);
            // The flag is committed before the fragment call, so it is already stored when that
            // work starts.
            this.editor.commit();
            this.fragment.markAllReportsFinal();
        } else if (this.rejectType.equalsIgnoreCase("TASK_REJECT_ALL")) {
            this.editor.putBoolean("pref_is_reject_all_tasks_selected", true);
            this.editor.commit();
            this.fragment.rejectAllTasks();
        }
    }
}
