/*
 * Builds a maps directions address from the place's LAT and LONG and opens it with ACTION_VIEW,
 * letting the system choose the app that handles it.
 */
package council.belfast.app.safetyapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Directions button of the place details: opens map directions to the place, from the user's
 * position when the map screen passed one.
 */
class DirectionsClickListener implements View.OnClickListener {
    final NearByCategoryDetails activity;

    DirectionsClickListener(NearByCategoryDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String uri = "http://maps.google.com/maps?daddr=" + activity.categoryInfo.getLAT() + "," + activity.categoryInfo.getLONG();
        // Both coordinates must be present for the start point to be added; otherwise the address
        // carries only daddr, for example daddr=54.6,-5.93 with no saddr part.
        if (activity.currentLatitude != null && activity.currentLongitude != null) {
            uri += "&saddr=" + activity.currentLatitude + "," + activity.currentLongitude;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
