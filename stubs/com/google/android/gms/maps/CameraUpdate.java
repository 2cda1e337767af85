package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.CameraUpdate}
 * (play-services-maps 17.0.0): a camera move made by CameraUpdateFactory. A move to bounds
 * centres the camera on them; with nothing drawn there is no zoom that fits them.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final LatLngBounds bounds;
    private final Float zoom;

    CameraUpdate(LatLng target, LatLngBounds bounds, Float zoom) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = current.target;
        if (target != null) newTarget = target;
        if (bounds != null) newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return CameraPosition.fromLatLngZoom(newTarget, zoom != null ? zoom : current.zoom);
    }
}
