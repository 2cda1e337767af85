/*
 * Shares the standard, satellite and hybrid buttons and the dialog with its two sibling listeners,
 * and applies GoogleMap.MAP_TYPE_SATELLITE to the activity's map.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;

import council.belfast.app.MCSApplication;

/**
 * Handler for one button in the map type dialog. It shows this choice in the theme colour, greys
 * the other two and closes the dialog.
 */
class SatelliteMapChoiceListener implements OnClickListener {
	final MCSMapActivity mapActivity;
	final Button firstButton;
	final Button selectedButton;
	final Button thirdButton;
	final Dialog dialog;

	/**
	 * The constructor takes the buttons in standard, satellite, hybrid order, and the middle one
	 * becomes selectedButton.
	 */
	SatelliteMapChoiceListener(MCSMapActivity activity, Button standardButton, Button satelliteButton, Button hybridButton, Dialog dialog) {
		mapActivity = activity;
		firstButton = standardButton;
		selectedButton = satelliteButton;
		thirdButton = hybridButton;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		firstButton.setTextColor(Color.GRAY);
		// Color.parseColor throws on a malformed themeColour, so an invalid theme colour stops the
		// click before the map type changes or the dialog closes.
		selectedButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		thirdButton.setTextColor(Color.GRAY);

		// If googleMap is null, only the button colours change and the dialog still closes.
		if (mapActivity.googleMap != null)
			mapActivity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		dialog.dismiss();
	}
}
