package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

/** Reads back what the app put on a map stand-in. */
public class Maps {
    public static List<Marker> markers(GoogleMap map) {
        return map.markers;
    }
}
