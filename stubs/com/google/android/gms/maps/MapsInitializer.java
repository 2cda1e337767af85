package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.MapsInitializer}
 * (play-services-maps 17.0.0). Nothing needs initialising; it answers 0 (ConnectionResult.SUCCESS).
 */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
