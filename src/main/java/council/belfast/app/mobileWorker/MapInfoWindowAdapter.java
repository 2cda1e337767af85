/*
 * Builds the inside of the Google Maps info window for MCSMapActivity markers from
 * marker_infowindow_layout, while the map keeps drawing its default window frame.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

import council.belfast.app.R;

class MapInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final MCSMapActivity activity;

    MapInfoWindowAdapter(MCSMapActivity mCSMapActivity) {
        this.activity = mCSMapActivity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        // Returning null makes the map use its default frame and then call getInfoContents for the
        // inside.
        return null;
    }

    @Override // com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        // A fresh view is inflated with no parent on every call, so nothing is reused between
        // markers.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.note);
        ((TextView) inflate.findViewById(R.id.address)).setVisibility(8);
        // Without marker.getTitle() the note keeps the layout's text and marker.getSnippet() is not read.
        if (marker.getTitle() != null) {
            // Example: title Pothole and snippet Main St give two lines, Pothole then Main St; a
            // null snippet would print as the text null.
            textView.setText(marker.getTitle() + "\n" + marker.getSnippet());
        }
        return inflate;
    }
}
