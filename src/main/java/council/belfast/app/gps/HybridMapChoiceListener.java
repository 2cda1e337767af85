/*
 * One of three map type listeners that share the same standard, satellite and hybrid buttons and
 * the same dialog. This one puts the activity's map into hybrid mode.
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
 * Handler for the third button in the map type dialog. The clicked button takes the theme colour
 * and the other two turn grey.
 */
class HybridMapChoiceListener implements OnClickListener {
	final MCSMapActivity mapActivity;
	final Button firstButton;
	final Button secondButton;
	final Button selectedButton;
	final Dialog dialog;

	/**
	 * The buttons arrive in standard, satellite, hybrid order, and this listener treats the last
	 * one as its own.
	 */
	HybridMapChoiceListener(MCSMapActivity activity, Button standardButton, Button satelliteButton, Button hybridButton, Dialog dialog) {
		mapActivity = activity;
		firstButton = standardButton;
		secondButton = satelliteButton;
		selectedButton = hybridButton;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		firstButton.setTextColor(Color.GRAY);
		secondButton.setTextColor(Color.GRAY);
		// themeColour must be a string Color.parseColor accepts. Otherwise the click throws before
		// the map type is set or the dialog closes.
		selectedButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		// If googleMap is null, MAP_TYPE_HYBRID is not passed on, but the dialog still closes.
		if (mapActivity.googleMap != null)
			mapActivity.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		dialog.dismiss();
	}
}
