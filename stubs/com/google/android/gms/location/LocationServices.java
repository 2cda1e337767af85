package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.location.LocationServices}
 * (play-services-location 17.0.0), with the members the app calls. The fused provider answers
 * from Android's LocationManager: the last location is the newest last-known fix of the enabled
 * providers, and updates come from every enabled provider but the passive one, on the main thread.
 */
public final class LocationServices {
    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

        private LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        }

        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            android.location.LocationListener forward = listener::onLocationChanged;
            registered.put(listener, forward);
            LocationManager lm = manager(client);
            for (String provider : lm.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue; // it repeats the others' fixes
                // Fixes arrive on the main looper whatever thread asks, where the real call
                // delivers them on the calling thread's looper. Only the interval is passed on,
                // with no minimum distance.
                lm.requestLocationUpdates(provider, request.interval, 0f, forward, Looper.getMainLooper());
            }
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = registered.remove(listener);
            if (forward != null) manager(client).removeUpdates(forward);
        }
    };

    private LocationServices() {
    }
}
