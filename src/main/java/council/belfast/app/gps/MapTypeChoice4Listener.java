package council.belfast.app.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import council.belfast.app.MCSApplication;

/**
 * Handler for the third button in the map type dialog. The clicked button takes the theme colour
 * and the other two turn grey.
 */
class MapTypeChoice4Listener implements OnClickListener {
	final MCSMapActivity mapActivity;
	final Button firstButton;
	final Button secondButton;
	final Button selectedButton;
	final Dialog dialog;

	MapTypeChoice4Listener(MCSMapActivity activity, Button button, Button button1, Button button2, Dialog dailog) {
		mapActivity = activity;
		firstButton = button;
		secondButton = button1;
		selectedButton = button2;
		dialog = dailog;
	}

	public void onClick(View view) {
		firstButton.setTextColor(Color.GRAY);
		secondButton.setTextColor(Color.GRAY);
		selectedButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		// If googleMap is null, 4 is not passed on, but the dialog still closes.
		if (mapActivity.googleMap != null)
			mapActivity.googleMap.setMapType(4);
		dialog.dismiss();
	}
}
