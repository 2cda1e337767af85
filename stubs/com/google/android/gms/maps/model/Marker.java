package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.Marker}
 * (play-services-maps 17.0.0), with the members the app calls. GoogleMap.addMarker makes it from
 * the options, with the map's marker list, which remove() leaves.
 */
public final class Marker {
    private final Collection<Marker> map;
    LatLng position;
    String title;
    String snippet;
    final BitmapDescriptor icon;
    final boolean draggable;
    boolean infoWindowShown;

    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        draggable = options.draggable;
    }

    public void remove() {
        map.remove(this);
        infoWindowShown = false;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
