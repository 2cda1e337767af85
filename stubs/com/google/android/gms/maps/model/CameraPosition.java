package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.CameraPosition}
 * (play-services-maps 17.0.0), with the members the app and the stand-in map use.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
