package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.common.ConnectionResult}
 * (play-services-basement 17.0.0). The app names it as the parameter of
 * OnConnectionFailedListener (the stand-in client never fails, so none is ever made) and compares
 * the availability check with SUCCESS.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
