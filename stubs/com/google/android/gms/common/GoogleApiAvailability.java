package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.common.GoogleApiAvailability}
 * (play-services-base 17.0.0): the stand-in services are always there.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // The context is ignored, where the real check looks for the Play services app on the
        // device.
        return ConnectionResult.SUCCESS;
    }
}
