/*
 * Opens TaskCreateActivity when the add-task control is tapped. It passes four extras: the app
 * background and title colours turned into int colours, the service-request type from DbQueries,
 * and the owning TaskListFragment's typePk. Color.parseColor throws on a malformed colour string.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import council.belfast.app.MCSApplication;
import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.TaskCreateActivity;

class AddTaskClickListener implements View.OnClickListener {

    final TaskListFragment fragment;

    AddTaskClickListener(TaskListFragment tasklistfragment) {
        fragment = tasklistfragment;
    }

    @Override
	public void onClick(View v) {
        Intent intent = new Intent(fragment.hostActivity, TaskCreateActivity.class);
        intent.putExtra("TAB_BG_COLOR", Color.parseColor(MCSApplication.backgroundColour));
        intent.putExtra("TAB_TXT_COLOR", Color.parseColor(MCSApplication.titleFontColour));
        intent.putExtra("TYPE", DbQueries.serviceRequestType);
        // typePk keeps its default of 0 unless TaskListFragment.setTypePk was called.
        intent.putExtra("TYPE_PK", fragment.typePk);
        fragment.startActivity(intent);
    }
}
