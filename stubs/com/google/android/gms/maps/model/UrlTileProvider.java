package com.google.android.gms.maps.model;

import java.net.URL;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.UrlTileProvider}
 * (play-services-maps 17.0.0): the base of the app's WMS tile providers.
 */
public abstract class UrlTileProvider implements TileProvider {
    /** The tile size matters only for drawing, which the stand-in map does not do. */
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
