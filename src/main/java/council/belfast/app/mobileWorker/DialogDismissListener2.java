package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener
{
	final TaskDetailsFragmentActivity activity;

	DialogDismissListener2(TaskDetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		// Only closes the dialog; the stored activity is not used here.
		dialog.dismiss();
	}
}
