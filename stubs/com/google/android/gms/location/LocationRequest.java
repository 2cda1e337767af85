package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.location.LocationRequest}
 * (play-services-location 17.0.0), with the members the app calls. The stand-in fused provider
 * reads the interval; the other settings are kept as given.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    long fastestInterval = 600000L;
    int priority = 102;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * No value is checked here, where the real request throws on a negative interval.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
