/*
 * Forwards each tap on a marker's info window to the owning ReportLocationMapFragment's
 * handleInfoWindowClick, keeping no state of its own.
 */
package council.belfast.app.fragments;

import com.google.android.gms.maps.GoogleMap;

class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    private final ReportLocationMapFragment owner;

    InfoWindowClickListener(ReportLocationMapFragment mapFragment) {
        owner = mapFragment;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        owner.handleInfoWindowClick(marker);
    }
}
