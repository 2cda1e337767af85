/*
 * Dialog button listener for the task details screen that dismisses the dialog and does nothing
 * more, whatever button index it receives.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class TaskDetailsDialogDismissListener implements DialogInterface.OnClickListener
{
	final TaskDetailsFragmentActivity activity;

	TaskDetailsDialogDismissListener(TaskDetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		// Only closes the dialog; the stored activity is not used here.
		dialog.dismiss();
	}
}
