/*
 * Forwards taps on a marker's info window on MCSMapActivity's map to handleMarkerClick, passing
 * the tapped marker as it is.
 */
package council.belfast.app.mobileWorker;

class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    final MCSMapActivity activity;

    MapMarkerClickListener(MCSMapActivity mCSMapActivity) {
        this.activity = mCSMapActivity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // handleMarkerClick picks the details screen from the section.
        this.activity.handleMarkerClick(marker);
    }
}
