/*
 * Message handler that shows a location-unavailable alert only when the map activity has neither a
 * location fix nor a selected position; the message itself is ignored.
 */
package council.belfast.app.gps;

import android.os.Handler;
import android.os.Message;

class LocationUnavailableHandler extends Handler {
	final MCSMapActivity mapActivity;

	LocationUnavailableHandler(MCSMapActivity activity) {
		mapActivity = activity;
	}

	public void handleMessage(Message paramMessage) {
		if ((!mapActivity.hasLocationFix) && (mapActivity.selectedLatLng == null))
			mapActivity.showAlert("Currently location is unavailable please use wifi or network connection to get the current location");
	}
}
