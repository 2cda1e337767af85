package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.TileOverlayOptions}
 * (play-services-maps 17.0.0), with the members the app calls.
 */
public final class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }
}
