/*
 * Keeps the map camera following the device. Each location fix reported by the map moves the
 * camera of the fragment behind the given LoadUsersTask to that point, reaching the map through
 * the task's getFragment.
 */
package council.belfast.app.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class CurrentLocationListener implements GoogleMap.OnMyLocationChangeListener {
final MonitorMapFragment.LoadUsersTask task;

    CurrentLocationListener(MonitorMapFragment.LoadUsersTask loadUsersTask) {
        task = loadUsersTask;
    }

	@Override
	public void onMyLocationChange(Location location) {

		// The fix's latitude and longitude become the camera centre, and the zoom is always 10.
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),10);
		task.getFragment().googleMap.animateCamera(cu);
	}
}
