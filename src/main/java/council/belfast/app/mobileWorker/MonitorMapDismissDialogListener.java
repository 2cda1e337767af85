/*
 * Dialog click handler that closes the dialog whatever button was pressed, ignoring which. It
 * keeps the LoadUsersTask it was built with in a field.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog shown when the user fetch reports an error.
 */
class MonitorMapDismissDialogListener
		implements android.content.DialogInterface.OnClickListener
{

	final MonitorMapFragment.LoadUsersTask task;

	MonitorMapDismissDialogListener(MonitorMapFragment.LoadUsersTask loadUsersTask) {
		super();
		task = loadUsersTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}

	
	
}
