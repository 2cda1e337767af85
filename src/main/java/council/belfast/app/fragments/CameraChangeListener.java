package council.belfast.app.fragments;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * On every camera change, calls uiSettings.a(true) on the owning fragment.
 */
class CameraChangeListener
    implements com.google.android.gms.maps.c.b {

    final TaskDetailsFragment fragment;

    @Override
    public void a(CameraPosition cameraposition) {
        fragment.uiSettings.a(true);
    }

    CameraChangeListener(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }
}
