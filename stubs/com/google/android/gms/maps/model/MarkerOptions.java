package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.MarkerOptions}
 * (play-services-maps 17.0.0), with the members the app calls.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions() {
    }

    /**
     * Accepts null, where Play services throws IllegalArgumentException, since a marker needs a
     * position.
     */
    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
