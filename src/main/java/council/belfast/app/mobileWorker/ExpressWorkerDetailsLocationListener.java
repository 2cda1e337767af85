/*
 * Follows the device location on the task details map: each fix is logged, stored on the activity
 * as a LatLng and, when the activity has no task coordinates, used to move the camera to the
 * device.
 */
package council.belfast.app.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.utils.Logger;

class ExpressWorkerDetailsLocationListener implements GoogleMap.OnMyLocationChangeListener {
    final ExpressWorkerDetailsActivity activity;

    ExpressWorkerDetailsLocationListener(ExpressWorkerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        Logger.logError(getClass(),"onMyLocationChange" + location.getLatitude() + ":" + location.getLongitude());
        //Getting the latitude and longitude
        activity.latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity.latitude == null || activity.longitude == null) {
            if (activity.latLng != null) {
                // Zoom 10 frames the surrounding area; the camera follows the device only while
                // the activity's latitude or longitude is null, so a task location keeps its own
                // framing.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(activity.latLng, 10.0F);
                activity.map.animateCamera(cameraUpdate);
            }
        }

    }
}
