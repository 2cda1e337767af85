package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.UiSettings}
 * (play-services-maps 17.0.0), with the members the app calls; it keeps the settings.
 */
public final class UiSettings {
    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
