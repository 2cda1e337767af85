/*
 * Keeps the map's zoom controls on by re-enabling them through TaskDetailsFragment's shared
 * uiSettings. That field must be set before the first camera change.
 */
package council.belfast.app.fragments;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * On every camera change, calls uiSettings.setZoomControlsEnabled(true) on the owning fragment.
 */
class CameraChangeListener
    implements com.google.android.gms.maps.GoogleMap.OnCameraChangeListener {

    final TaskDetailsFragment fragment;

    @Override
    public void onCameraChange(CameraPosition cameraposition) {
        fragment.uiSettings.setZoomControlsEnabled(true);
    }

    CameraChangeListener(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }
}
