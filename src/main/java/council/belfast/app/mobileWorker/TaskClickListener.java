/*
 * Opens the task details screen for a tapped task row, passing along the owning fragment's tab
 * colours, tab and sub-parameter.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.view.View;

import council.belfast.app.utils.Logger;

class TaskClickListener implements View.OnClickListener {
    final ReportTasksFragment owner;

    TaskClickListener(ReportTasksFragment reportTasksFragment) {
        this.owner = reportTasksFragment;
    }

    @Override
    public void onClick(View v) {
        // The row's tag carries the task id. A missing tag or a non-numeric one throws before the
        // screen opens.
        String taskId=v.getTag().toString();
        Logger.logError(this.getClass(), "Selected Task ID:"+taskId);
        Intent intent = new Intent(owner.activity,TaskDetailsFragmentActivity.class);
        // The id is sent as an int, so "42" arrives as 42 under task_id.
        intent.putExtra("task_id", Integer.parseInt(taskId));
        intent.putExtra("TAB_BG_COLOR", owner.tab.getTAB_BG_COLOR());
        intent.putExtra("TAB_TXT_COLOR", owner.tab.getTAB_TEXT_COLOR());
        intent.putExtra("TAB", owner.tab);
        intent.putExtra("SUB_PARAM", owner.subParam);
        owner.activity.startActivity(intent);
    }
}
