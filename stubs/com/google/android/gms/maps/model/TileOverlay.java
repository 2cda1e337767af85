package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.TileOverlay}
 * (play-services-maps 17.0.0), with the members the app calls. GoogleMap.addTileOverlay makes it
 * with the map's overlay list, which remove() leaves.
 */
public final class TileOverlay {
    private final Collection<TileOverlay> map;
    final TileProvider tileProvider;

    public TileOverlay(TileOverlayOptions options, Collection<TileOverlay> map) {
        this.map = map;
        tileProvider = options.tileProvider;
    }

    public void remove() {
        map.remove(this);
    }
}
