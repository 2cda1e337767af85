/*
 * Switch handler that turns the map's nearby-incident markers on or off. Checking it sets
 * nearbyToggleOn and, when a position is selected and nearbyReportFlag is "1", starts a
 * NearbyIncidentsTask for that latitude and longitude. Unchecking it removes each drawn marker
 * from the map and empties the list. Either way the dialog holding the switch is dismissed
 * afterwards.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import council.belfast.app.utils.Logger;

class LocationToggleListener implements OnCheckedChangeListener {
	final MCSMapActivity mapActivity;
	final Dialog dialog;

	LocationToggleListener(MCSMapActivity activity, Dialog dialog)
	{
		mapActivity = activity;
		this.dialog = dialog;
	}
	
	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {
		Logger.logError(this.getClass(), "isChecked:" + isChecked);
		Logger.logError(this.getClass(), "Current Lat Long:"
				+ (mapActivity.selectedLatLng != null ? mapActivity.selectedLatLng.latitude : null));
		if (isChecked) {
			mapActivity.nearbyToggleOn = true;
			if (mapActivity.selectedLatLng != null && mapActivity.nearbyReportFlag != null && mapActivity.nearbyReportFlag.equals("1"))
				try {
					// Coordinates are passed as strings built by concatenation; any exception from
					// starting the task is swallowed, so the dialog is still dismissed.
					mapActivity.new NearbyIncidentsTask().execute(new String[] {"" + mapActivity.selectedLatLng.latitude, "" + mapActivity.selectedLatLng.longitude });
				} catch (Exception localException) {
				}
		} else {
			mapActivity.nearbyToggleOn = false;
			if (mapActivity.markers != null && mapActivity.markers.size() > 0) {
				for (int i = 0; i < mapActivity.markers.size(); i++)
					if (mapActivity.markers.get(i) != null)
						mapActivity.markers.get(i).remove();
			}
			mapActivity.markers.clear();
		}
		dialog.dismiss();
	}
}
