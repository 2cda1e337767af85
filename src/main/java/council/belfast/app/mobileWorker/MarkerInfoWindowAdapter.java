package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

import council.belfast.app.R;

/**
 * Builds the popup view for a map marker. a() returns null for every marker, so only b() produces
 * a view.
 */
class MarkerInfoWindowAdapter implements com.google.android.gms.maps.c.a_2 {

    final ExpressWorkerDetailsActivity activity;

    MarkerInfoWindowAdapter(ExpressWorkerDetailsActivity context) {

        this.activity = context;
    }

    @Override
    public View a(com.google.android.gms.maps.model.c marker) {

        return null;
    }

    @Override
    public View b(com.google.android.gms.maps.model.c marker) {

        // The layout is inflated fresh on every call and the address row is always hidden.
        View view = activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView note = (TextView) view.findViewById(R.id.note);
        TextView address = (TextView) view.findViewById(R.id.address);
        address.setVisibility(View.GONE);

        // When c() is null the note keeps its layout text. Otherwise it shows c() and d() on two
        // lines.
        if (marker.c() != null) {
            note.setText(marker.c() + "\n" + marker.d());
        }

        return view;
    }
}
