/*
 * Keeps the map camera on the device's position whenever the map reports a new own location, used
 * when the loaded user has no stored coordinates.
 */
package council.belfast.app.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {
    final MobileWorkerDetailsFragment.LoadUserTask task;

    MyLocationChangeListener(MobileWorkerDetailsFragment.LoadUserTask loadUserTask) {
        this.task = loadUserTask;
    }


    @Override
    public void onMyLocationChange(Location location) {

        // Each update builds a zoom-10 camera move centred on the new position.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10);
        // Reaches the map through the task's enclosing fragment and animates rather than jumps.
        task.fragment.googleMap.animateCamera(cu);

    }


}
