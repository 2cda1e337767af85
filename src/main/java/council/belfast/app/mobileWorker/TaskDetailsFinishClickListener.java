/*
 * View click listener that ends the TaskDetailsFragmentActivity passed at construction, whichever
 * view was tapped.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class TaskDetailsFinishClickListener implements View.OnClickListener
{
	final TaskDetailsFragmentActivity activity;

	TaskDetailsFinishClickListener(TaskDetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View v)
	{
		// Closes the whole task details activity, not just a view.
		activity.finish();
	}
}
