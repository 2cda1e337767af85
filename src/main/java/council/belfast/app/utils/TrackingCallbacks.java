/*
 * Declares the callback through which LocationTracker reports each fix with the previous one.
 * After tracking starts, the first report passes a null previous location and a time of 0.
 */
package council.belfast.app.utils;

import android.location.Location;

public interface TrackingCallbacks {

	public interface LocationUpdateCallback {
		/**
		 * Callback method to get updates of the {@link LocationTracker} classes.
		 * 
		 * @param lastLocation
		 *            last known location
		 * @param lastUpdateTime
		 *            last known update time
		 * @param newLocation
		 *            new available location
		 * @param updateTime
		 *            current update time
		 */
		public void onLocationUpdate(Location lastLocation,
				long lastUpdateTime, Location newLocation, long updateTime);
	}

}
