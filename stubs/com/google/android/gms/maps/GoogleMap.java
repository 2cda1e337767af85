package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.GoogleMap}
 * (play-services-maps 17.0.0), with the members the app calls. No map is drawn (Robolectric has no
 * Play services app): the map keeps its type, camera, markers, tile overlays and listeners, so the
 * app's code runs and a test (in this package) can read them back. Camera moves tell the camera
 * listener on the main thread, as the real map does.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    int mapType = MAP_TYPE_NORMAL;
    CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0f);
    boolean myLocationEnabled;
    final List<Marker> markers = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    OnCameraChangeListener onCameraChangeListener;
    /**
     * Nothing in this class calls these listeners. No click, drag, info-window or my-location
     * event ever happens, where the real map raises them on user action.
     */
    OnMarkerClickListener onMarkerClickListener;
    OnMarkerDragListener onMarkerDragListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    InfoWindowAdapter infoWindowAdapter;
    OnMyLocationChangeListener onMyLocationChangeListener;
    OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    GoogleMap() {
    }

    /** Hands this map to the callback on the main thread, as getMapAsync does. */
    void deliverTo(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(this));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        final CameraPosition moved = camera;
        if (onCameraChangeListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange(moved);
            });
        }
    }

    /** Drawing nothing, the animation ends at once where moveCamera would. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Kept without a permission check, where the real map throws SecurityException if location
        // permission is missing.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Padding only shifts what is drawn, and nothing is. */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
