package council.belfast.app.mobileWorker;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener
{
	final TaskDetailsFragmentActivity activity;

	FinishClickListener2(TaskDetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(View v)
	{
		// Closes the whole task details activity, not just a view.
		activity.finish();
	}
}
