package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

/** Reads back what the app put on a map stand-in. */
public class Maps {
    public static List<Marker> markers(GoogleMap map) {
        return map.markers;
    }

    /** A tap on the marker's info window (the info window shows after a marker tap that isn't consumed). */
    public static void tapInfoWindow(GoogleMap map, Marker marker) {
        map.onInfoWindowClickListener.onInfoWindowClick(marker);
    }
}
