/*
 * View click handler that dismisses the dialog given at construction, so a button inside a custom
 * dialog can close that dialog.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
	final MCSMapActivity mapActivity;
	final Dialog dialog;

    DismissClickListener(MCSMapActivity activity, Dialog dailog) {
		mapActivity = activity;
		dialog = dailog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
