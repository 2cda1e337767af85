/*
 * Forwards the tapped marker to MapActivity.handleMarkerClick, so this class keeps no state beyond
 * the activity it was given.
 */
package council.belfast.app.safetyapp;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A tap on a marker's info window opens the directions/details dialog for that place.
 */
class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final MapActivity activity;

    InfoWindowClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        activity.handleMarkerClick(marker);
    }
}
