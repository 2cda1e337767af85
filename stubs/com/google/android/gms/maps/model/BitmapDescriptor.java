package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.BitmapDescriptor}
 * (play-services-maps 17.0.0): a marker icon, kept as the resource id or bitmap it came from.
 */
public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
