/*
 * Dialog button handler for location error alerts: it cancels the alert, asks the map activity to
 * select the current location, and may then close the activity.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LocationErrorClickListener implements OnClickListener {
	final MCSMapActivity mapActivity;
	final CharSequence message;

	LocationErrorClickListener(MCSMapActivity activity, CharSequence string) {
		mapActivity = activity;
		message = string;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		mapActivity.selectCurrentLocation();
		// An exact string match, so only this wording ends the activity; any other message leaves
		// it open.
		if (message.equals("Unable to fetch current location..!"))
			mapActivity.finish();
	}
}
