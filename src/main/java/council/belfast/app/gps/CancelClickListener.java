/*
 * Dialog button handler that only cancels the dialog it was clicked on, which also runs that
 * dialog's cancel listener if one is set.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelClickListener implements OnClickListener {
	final MCSMapActivity mapActivity;

	CancelClickListener(MCSMapActivity activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
