/*
 * The destination is the marker's own position rather than a stored place, and the start is the
 * activity's latest fix when there is one.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Directions button of the marker options dialog: closes the dialog and opens map directions to the
 * marker, from the user's position when a fix has arrived.
 */
class DirectionsListener implements View.OnClickListener {
    final MapActivity activity;
    final Dialog dialog;
    final Marker marker;

    DirectionsListener(MapActivity activity, Dialog dialog, Marker marker) {
        this.activity = activity;
        this.dialog = dialog;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // getPosition is read at click time, so the address uses where the marker is now; doubles
        // print in full decimal form, for example daddr=54.5973,-5.9301.
        String uri = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
        // With no fix yet, currentLatLng is null and the saddr parameter is left out entirely.
        if (activity.currentLatLng != null) {
            uri += "&saddr=" + activity.currentLatLng.latitude + "," + activity.currentLatLng.longitude;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
