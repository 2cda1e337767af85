/*
 * Handles the click that completes a checked-in task: it closes the dialog, clears the stored
 * check-in flag, time and task id in the default shared preferences, refreshes the worker list's
 * shared static adapter and shows a confirmation toast.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class CompleteTaskListener implements android.view.View.OnClickListener {

    final Dialog dialog;

    CompleteTaskListener(MobileWorkerListFragment mobileworkerlistfragment, Dialog shownDialog)
    {
        owner = mobileworkerlistfragment;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        // Clear the stored check-in state
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MobileWorkerListFragment.appContext).edit();
        editor.putBoolean("pref_is_checkin_done", false);
        editor.putString("pref_check_in_time", "");
        editor.putString("pref_check_in_task_id", "");
        // commit() writes synchronously, so the cleared values are stored before the list is
        // refreshed.
        editor.commit();
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
        MobileWorkerListFragment.listAdapter.notifyDataSetInvalidated();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(MobileWorkerListFragment.appContext, "Task has been completed", 0).show();
    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
