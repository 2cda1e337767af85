package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.location.LocationListener}
 * (play-services-location 17.0.0).
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
