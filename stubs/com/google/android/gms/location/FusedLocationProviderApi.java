package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.location.FusedLocationProviderApi}
 * (play-services-location 17.0.0), with the members the app calls. The answers come from
 * Android's LocationManager (see LocationServices).
 */
public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);

    /**
     * Returns nothing here, where the real method returns a PendingResult of Status.
     */
    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);

    void removeLocationUpdates(GoogleApiClient client, LocationListener listener);
}
