/*
 * Dialog button handler that just dismisses the clicked dialog; the AddressSearchTask it holds is
 * not consulted when the button is pressed.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoticeDismissClickListener implements OnClickListener {
	final MCSMapActivity.AddressSearchTask listener;

	NoticeDismissClickListener(MCSMapActivity.AddressSearchTask listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
