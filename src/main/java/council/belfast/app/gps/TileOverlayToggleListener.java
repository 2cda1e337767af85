/*
 * Switch handler that adds or removes a map tile overlay. Checking it builds a tile provider from
 * the ITEM passed in the activity's intent and stores the resulting overlay in tileOverlay, which
 * the unchecked branch then removes. The dialog holding the switch is dismissed either way.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.google.android.gms.maps.model.TileOverlayOptions;

import council.belfast.app.pojos.ITEM;

class TileOverlayToggleListener implements OnCheckedChangeListener {
	final MCSMapActivity mapActivity;
	final Dialog dialog;

	TileOverlayToggleListener(MCSMapActivity activity, Dialog dialog)
	{
		mapActivity = activity;
		this.dialog = dialog;
	}

	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {
		if (isChecked) {
			mapActivity.overlayToggleOn = true;
			BaseTileProvider provider = WmsOverlayFactory
					.createOverlay((ITEM) mapActivity.getIntent().getSerializableExtra("ITEM"));
			mapActivity.tileOverlay = mapActivity.googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
		} else {
			mapActivity.overlayToggleOn = false;
			// Expects tileOverlay to hold the overlay added when the switch was last checked.
			mapActivity.tileOverlay.remove();
		}
		dialog.dismiss();
	}
}
