/*
 * Moves MCSMapActivity's map camera to the device's location each time that location changes, but
 * only while incidentLocations is empty.
 */
package council.belfast.app.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

class MapLocationListener implements com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener {
    final MCSMapActivity activity;

    MapLocationListener(MCSMapActivity mCSMapActivity) {
        this.activity = mCSMapActivity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener
    public void onMyLocationChange(Location location) {
        // Only centre on the device location when there are no incident markers to show
        if (this.activity.incidentLocations.size() > 0) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Centre and zoom level 10 are applied in one animated move, and each later update repeats
        // it while the list stays empty.
        this.activity.googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 10.0f));
    }
}
