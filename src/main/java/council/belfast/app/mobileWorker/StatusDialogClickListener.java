/*
 * Dialog button handler that opens the signature capture screen for the current task, passing the
 * task's values and the status chosen when this listener was built.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.fragments.SignatureCaptureFragment;
import council.belfast.app.pojos.TASK_STATU;

class StatusDialogClickListener implements DialogInterface.OnClickListener
{
	final TaskDetailsFragmentActivity activity;
	final TASK_STATU status;

	StatusDialogClickListener(TaskDetailsFragmentActivity activity, TASK_STATU statu)
	{
		this.activity = activity;
		status = statu;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		Intent signatureIntent = new Intent(activity, SignatureCaptureFragment.class);
		// Adds the task id to the shared map as a string under the key TASK_ID before the map is
		// attached.
		activity.valueMap.put("task_id".toUpperCase(),activity.taskId+"");
		signatureIntent.putExtra("TaskInfo", activity.valueMap);
		signatureIntent.putExtra("TASK_STATUS",status);
		// Request code 12 tags the result that returns to the activity.
		activity.startActivityForResult(signatureIntent, 12);
	}

}
