package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class InfoDismissClickListener implements OnClickListener {
	final MCSMapActivity.LatLngAddressTask listener;

	InfoDismissClickListener(MCSMapActivity.LatLngAddressTask listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only dismisses the clicked dialog; the LatLngAddressTask is not touched.
		dialog.dismiss();
	}
}
