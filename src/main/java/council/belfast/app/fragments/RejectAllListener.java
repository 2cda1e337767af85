/*
 * Confirms a reject-all choice: it closes the dialog, stores a preference flag for the chosen
 * kind, reports or tasks, and asks the fragment to mark those items final.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RejectAllListener implements android.content.DialogInterface.OnClickListener {

    final String action;
    final SharedPreferences.Editor editor;

    RejectAllListener(MobileWorkerListFragment mobileworkerlistfragment, String selectedAction, SharedPreferences.Editor prefsEditor)
    {
        owner = mobileworkerlistfragment;
        action = selectedAction;
        editor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The action is matched ignoring case against two codes only; any other action just closes
        // the dialog.
        if(action.equalsIgnoreCase("MW_REJECT_ALL_SR"))
        {
            editor.putBoolean("pref_is_reject_all_reports_selected", true);
            // commit() stores the flag synchronously before the fragment is asked to mark anything
            // final.
            editor.commit();
            owner.markReportsFinal();
        } else
        if(action.equalsIgnoreCase("MW_REJECT_ALL_TASK"))
        {
            editor.putBoolean("pref_is_reject_all_tasks_selected", true);
            editor.commit();
            owner.markTasksFinal();
        }
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
