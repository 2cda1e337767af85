/*
 * One of three sibling listeners that share the same three buttons: a click colours the satellite
 * button with the theme colour and greys the others, so only one looks selected.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;

import council.belfast.app.MCSApplication;

/**
 * Satellite button of the map-type dialog: highlights itself, greys the other two, sets the map type
 * (once the map exists) and closes the dialog.
 */
class SatelliteMapListener implements View.OnClickListener {
    final MapActivity activity;
    final Button standard, satellite, hybrid;
    final Dialog dialog;

    SatelliteMapListener(MapActivity activity, Button standard, Button satellite, Button hybrid, Dialog dialog) {
        this.activity = activity;
        this.standard = standard;
        this.satellite = satellite;
        this.hybrid = hybrid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // themeColour must parse with Color.parseColor, for example #RRGGBB; any other text throws
        // IllegalArgumentException before the map type changes.
        satellite.setTextColor(Color.parseColor(MCSApplication.themeColour));
        standard.setTextColor(Color.GRAY);
        hybrid.setTextColor(Color.GRAY);
        // googleMap is null until the map is ready; the check skips the type change then instead
        // of throwing, while the recolouring and dismissal still happen.
        if (activity.googleMap != null) {
            activity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        dialog.dismiss();
    }
}
