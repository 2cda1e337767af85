package council.belfast.app.gps;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import council.belfast.app.R;

/**
 * This class implements InfoWindowAdapter so customized callouts are provided
 * for markers.
 */
class MarkerInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
	final MCSMapActivity mapActivity;

	MarkerInfoWindowAdapter(MCSMapActivity activity) {
		mapActivity = activity;
	}

	@Override
	public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
		// Returns null here, so only getInfoContents() builds a custom view.
		return null;
	}

	@Override
	public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
		View layout = mapActivity.getLayoutInflater().inflate(R.layout.marker_info_layout,
				null);

		final TextView venueNameView = (TextView) layout
				.findViewById(R.id.note);
		// The marker's title is parsed as HTML. If it is null, the note view keeps its layout
		// default.
		if (marker.getTitle() != null) {
			venueNameView.setText(Html.fromHtml(marker.getTitle()));
		}
		return layout;
	}
}
