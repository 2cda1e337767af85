/*
 * Process-wide singleton that registers with LocationManager for one provider and passes each fix
 * to a single callback, together with the previous fix and both times. getInstance builds it on
 * the first call; later calls only switch the static provider name. The new provider takes effect
 * at the next startTracking, because an active registration keeps the provider it started with.
 * requestUpdates starts tracking and then sets the listener, and stopTracking unregisters and
 * clears it. Fixes arrive on the main looper.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * {@link LocationTracker} queries and listens to location updates depend on
 * which {@link ProviderType} device is available with.
 */
public class LocationTracker implements LocationListener, TrackingCallbacks {


    /**
     * Instance object of {@link LocationTracker}
     */
    private static LocationTracker instance = null;

    /**
     * Wall-clock time of the last fix, or 0 before the first fix since tracking started.
     */
    public long lastUpdateTime;

    private Location lastLocation;

    /**
     * Min time interval in ms between location updates, i.e. any
     * {@link ProviderType}, consumes some specific amount of time to get
     * current location from given {@link LocationListener}
     */
    private static long updateInterval = 1000 * 60;
    /**
     * Flag to check if client is registered to listener or not, i.e true, then
     * tracking is on else off.
     */
    private boolean tracking;
    /**
     * Callback receiving the location updates.
     */
    private TrackingCallbacks.LocationUpdateCallback listener;

    private LocationManager locationManager;

    /**
     * Name of location listener provider, either GPS of Network
     */
    private static String provider;

    private Context gcontext;

    /**
     * Get instance object of {@link LocationTracker} if already created
     * otherwise, create a new instance and return.
     *
     * @param context    Context of manager classes, either Service Context or Activity
     *                   Context.
     * @param type       {@link ProviderType}, provider to query, depending on availability of
     *                   provider type, it returns respective instance of {@link LocationTracker}
     * @return instance objects of {@link LocationTracker}
     */
    public static LocationTracker getInstance(Context context, ProviderType type,
                                              long updateInterval) {
        // Once the instance exists, the context and updateInterval arguments are ignored; only the
        // provider type is applied.
        if (instance == null) {
            instance = new LocationTracker(context, type, updateInterval);
        } else {
            if (type == ProviderType.GPS) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }
        return instance;
    }

    /**
     * Private constructor, to create object of {@link LocationTracker}
     *
     * @param context
     * @param type
     */
    private LocationTracker(Context context, ProviderType type, long updateInterval) {
        this.gcontext = context;
        // The argument is multiplied by 60,000, i.e. read as minutes; e.g. 5 gives 300,000 ms, and
        // 0 asks the provider for updates as often as it delivers them.
        LocationTracker.updateInterval = 60 * updateInterval * 1000;
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        if (type == ProviderType.GPS) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            provider = LocationManager.NETWORK_PROVIDER;
        }
    }

    /**
     * @return instance if is already created.
     */
    public static LocationTracker getInstanceIfCreated() {
        return instance;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Repeat calls while tracking do nothing. requestLocationUpdates throws SecurityException if
     * the app lacks location permission.
     */
    public void startTracking() {
        if (!tracking) {
            tracking = true;
            // The third argument is a minimum distance of 2 metres between updates. Passing the
            // main looper delivers callbacks on the main thread whatever thread calls this.
            locationManager.requestLocationUpdates(provider, updateInterval, 2,
                    this, Looper.getMainLooper());
            // Clearing the history makes the first callback after each start report a null
            // previous location and time 0.
            lastLocation = null;
            lastUpdateTime = 0;
        }
    }

    /**
     * A second call replaces the earlier listener. When called on the main thread, no fix can be
     * delivered between startTracking and the assignment, because delivery goes through the same
     * looper.
     */
    public void requestUpdates(TrackingCallbacks.LocationUpdateCallback listener) {
        startTracking();
        this.listener = listener;
    }

    public boolean isTracking() {
        return tracking;
    }

    /**
     * Clearing the listener means a later requestUpdates must supply one again.
     */
    public void stopTracking() {
        if (tracking) {
            locationManager.removeUpdates(this);
            tracking = false;
            listener = null;
        }
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        long updateTime = System.currentTimeMillis();
        Logger.logError(getClass(), "onlocation chaned:" + newLocation.getAccuracy());

        // Without a listener, the fix is still recorded as the previous one for the next callback.
        if (listener != null) {
            listener.onLocationUpdate(lastLocation, lastUpdateTime,
                    newLocation, updateTime);
        }
        lastLocation = newLocation;
        lastUpdateTime = updateTime;

    }

    /**
     * Provider enable, disable and status events are ignored; the registration stays in place.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public enum ProviderType {
        NETWORK, GPS
    }


}
