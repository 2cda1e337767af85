package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

/** Reads the stand-in map back for tests, and taps it where a user would. */
public class MapState {

    public static List<Marker> markers(GoogleMap map) {
        return map.markers;
    }

    /** A tap on the marker's info window (the info window shows after a marker tap that isn't consumed). */
    public static void tapInfoWindow(GoogleMap map, Marker marker) {
        map.onInfoWindowClickListener.onInfoWindowClick(marker);
    }
}
