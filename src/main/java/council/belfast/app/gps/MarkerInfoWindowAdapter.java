package council.belfast.app.gps;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import council.belfast.app.R;

/**
 * This class implements InfoWindowAdapter so customized callouts are provided
 * for markers.
 */
class MarkerInfoWindowAdapter implements com.google.android.gms.maps.c.a_2 {
	final MCSMapActivity mapActivity;

	MarkerInfoWindowAdapter(MCSMapActivity activity) {
		mapActivity = activity;
	}

	@Override
	public View a(com.google.android.gms.maps.model.c marker) {
		// Returns null here, so only b() builds a custom view.
		return null;
	}

	@Override
	public View b(com.google.android.gms.maps.model.c marker) {
		View layout = mapActivity.getLayoutInflater().inflate(R.layout.marker_info_layout,
				null);

		final TextView venueNameView = (TextView) layout
				.findViewById(R.id.note);
		// The marker's c() text is parsed as HTML. If it is null, the note view keeps its layout
		// default.
		if (marker.c() != null) {
			venueNameView.setText(Html.fromHtml(marker.c()));
		}
		return layout;
	}
}
