/*
 * Builds the contents of a marker's info window from a layout inflated through the host fragment's
 * activity. It puts the marker title in the note text and, for markers with a snippet, a
 * theme-tinted arrow on the right of that text. Returning null from getInfoWindow keeps the
 * default window frame around these contents.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;

class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private final ReportLocationMapFragment owner;

    MarkerInfoAdapter(ReportLocationMapFragment mapFragment) {
        owner = mapFragment;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        View v = owner.hostActivity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.note);

        // The tinted arrow appears only when marker.getSnippet() is non-null, the same markers
        // handleInfoWindowClick acts on.
        if(marker.getSnippet() != null) {
            Drawable drawable = owner.getResources().getDrawable(R.drawable.progress_info);
            // SRC_ATOP tints the drawable's opaque pixels with the theme colour while keeping its
            // shape; parseColor throws if themeColour is not a valid colour string.
            drawable.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }

        if(marker.getTitle() != null) {
            tv.setText(marker.getTitle());
        }
        return v;
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }
}
