package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

import council.belfast.app.R;

/**
 * Builds the popup view for a map marker. getInfoWindow() returns null for every marker, so only getInfoContents() produces
 * a view.
 */
class MarkerInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {

    final ExpressWorkerDetailsActivity activity;

    MarkerInfoWindowAdapter(ExpressWorkerDetailsActivity context) {

        this.activity = context;
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {

        return null;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {

        // The layout is inflated fresh on every call and the address row is always hidden.
        View view = activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView note = (TextView) view.findViewById(R.id.note);
        TextView address = (TextView) view.findViewById(R.id.address);
        address.setVisibility(View.GONE);

        // When getTitle() is null the note keeps its layout text. Otherwise it shows getTitle() and getSnippet() on two
        // lines.
        if (marker.getTitle() != null) {
            note.setText(marker.getTitle() + "\n" + marker.getSnippet());
        }

        return view;
    }
}
