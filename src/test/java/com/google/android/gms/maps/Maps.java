/*
 * Test helpers that read the app's map objects and fire their callbacks. They access GoogleMap's
 * fields directly: markers, tile overlays, and the listeners and adapter the app registered. They
 * act the way a user's tap or drag would.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Markers;
import com.google.android.gms.maps.model.TileOverlay;

import java.util.List;

/** Reads back what the app put on a map stand-in. */
public class Maps {
    public static List<Marker> markers(GoogleMap map) {
        return map.markers;
    }

    /** A tap on the marker's info window (the info window shows after a marker tap that isn't consumed). */
    public static void tapInfoWindow(GoogleMap map, Marker marker) {
        // The app must have set an info-window click listener, or this throws
        // NullPointerException.
        map.onInfoWindowClickListener.onInfoWindowClick(marker);
    }

    public static List<TileOverlay> tileOverlays(GoogleMap map) {
        return map.tileOverlays;
    }

    /** The user drags the marker to a new place. */
    public static void drag(GoogleMap map, Marker marker, LatLng to) {
        map.onMarkerDragListener.onMarkerDragStart(marker);
        // The move falls between the start and end callbacks, so the end callback sees the marker
        // at its new place.
        Markers.moveTo(marker, to);
        map.onMarkerDragListener.onMarkerDragEnd(marker);
    }

    /** The view the map shows as the marker's info window: the adapter's window, else its contents. */
    public static View infoWindow(GoogleMap map, Marker marker) {
        View window = map.infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : map.infoWindowAdapter.getInfoContents(marker);
    }
}
