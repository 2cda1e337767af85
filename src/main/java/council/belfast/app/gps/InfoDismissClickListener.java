package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class InfoDismissClickListener implements OnClickListener {
	final MCSMapActivity.InfoTask listener;

	InfoDismissClickListener(MCSMapActivity.InfoTask listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only dismisses the clicked dialog; the InfoTask is not touched.
		dialog.dismiss();
	}
}
