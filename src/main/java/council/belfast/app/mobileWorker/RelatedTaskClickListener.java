/*
 * Click handler on related-task rows of ReportRelationsFragment. It reads the task id from the
 * clicked view's tag and opens TaskDetailsFragmentActivity for that task. It also passes the
 * fragment's tab, its colours and the sub-param.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.view.View;

import council.belfast.app.utils.Logger;

class RelatedTaskClickListener implements View.OnClickListener
{
	final ReportRelationsFragment fragment;

	RelatedTaskClickListener(ReportRelationsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onClick(View v)
	{
		// The tag is the task_id string set in addTaskSection. An empty tag or "0" means there is
		// no task to open.
		String taskId = v.getTag().toString();
		// The id is logged before it is checked, so ignored clicks are logged too.
		Logger.logError(getClass(),"Selected Task ID:"+taskId);
		if(taskId==null || taskId.isEmpty() || taskId.equalsIgnoreCase("0"))
			return;

		Intent intent = new Intent(fragment.activity, TaskDetailsFragmentActivity.class);
		// parseInt throws if the tag is not numeric.
		intent.putExtra("task_id", Integer.parseInt(taskId));
		intent.putExtra("TAB_BG_COLOR", fragment.tab.getTAB_BG_COLOR());
		intent.putExtra("TAB_TXT_COLOR", fragment.tab.getTAB_TEXT_COLOR());
		intent.putExtra("TAB", fragment.tab);
		intent.putExtra("SUB_PARAM", fragment.subParam);
		fragment.activity.startActivity(intent);
	}
}
