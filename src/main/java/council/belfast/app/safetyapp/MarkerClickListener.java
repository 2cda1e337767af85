/*
 * Returning false tells the map the click was not consumed, so the map runs its default handling:
 * it centres on the marker and shows its info window.
 */
package council.belfast.app.safetyapp;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker taps on the nearby map keep the map's default behaviour: the marker's info window opens,
 * and a tap on that window (InfoWindowClickListener) offers directions and details.
 */
class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final MapActivity activity;

    MarkerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
