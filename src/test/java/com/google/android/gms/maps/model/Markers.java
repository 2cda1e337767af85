/*
 * Sets a marker's position field directly, with no listener call; Maps.drag adds the callbacks
 * around it.
 */
package com.google.android.gms.maps.model;

/** Moves a marker of the map stand-in, as a drag by the user does. */
public class Markers {
    public static void moveTo(Marker marker, LatLng to) {
        marker.position = to;
    }
}
