/*
 * Listener for the standard map button of the map type dialog. It is one of three listeners that
 * share the same three buttons, the activity and the dialog, and it applies the normal map type.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;

import council.belfast.app.MCSApplication;

class StandardMapChoiceListener implements View.OnClickListener {
    final Dialog dialog;
    final Button firstButton;
    final MCSMapActivity mapActivity;
    final Button secondButton;
    final Button thirdButton;

    /**
     * The buttons are taken in standard, satellite, hybrid order, and this listener treats the
     * first as its own.
     */
    StandardMapChoiceListener(MCSMapActivity activity, Button standardButton, Button satelliteButton, Button hybridButton, Dialog dialog) {
        this.mapActivity = activity;
        this.firstButton = standardButton;
        this.secondButton = satelliteButton;
        this.thirdButton = hybridButton;
        this.dialog = dialog;
    }

    /**
     * The first button takes the theme colour and the other two take fixed colours. themeColour
     * must be parseable by Color.parseColor. The map call is skipped before the map exists, but
     * the dialog closes either way.
     */
    public void onClick(View view) {
        this.firstButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
        this.secondButton.setTextColor(Color.GRAY);
        // Here the hybrid button gets DKGRAY. HybridMapChoiceListener and
        // SatelliteMapChoiceListener colour every unselected button GRAY.
        this.thirdButton.setTextColor(Color.DKGRAY);
        if (this.mapActivity.googleMap != null) {
            this.mapActivity.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        this.dialog.dismiss();
    }
}
