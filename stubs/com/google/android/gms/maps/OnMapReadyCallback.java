package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.OnMapReadyCallback}
 * (play-services-maps 17.0.0).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
