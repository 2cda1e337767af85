/*
 * Dialog button handler that starts the system location-source settings screen through the map
 * activity, so the user can turn location providers on.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements OnClickListener {
	final MCSMapActivity mapActivity;

	LocationSettingsClickListener(MCSMapActivity activity) {
		mapActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		mapActivity.startActivity(new Intent(
			Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
