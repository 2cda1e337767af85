package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

import council.belfast.app.R;

class MapInfoWindowAdapter implements com.google.android.gms.maps.c.a_2 {
    final MCSMapActivity activity;

    MapInfoWindowAdapter(MCSMapActivity mCSMapActivity) {
        this.activity = mCSMapActivity;
    }

    @Override // com.google.android.gms.maps.c.a_2
    public View a(com.google.android.gms.maps.model.c marker) {
        // Returns null unconditionally.
        return null;
    }

    @Override // com.google.android.gms.maps.c.a_2
    public View b(com.google.android.gms.maps.model.c marker) {
        // A new view is inflated with no parent on every call, so nothing is reused between
        // markers.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.note);
        ((TextView) inflate.findViewById(R.id.address)).setVisibility(8);
        // Without marker.c() the note keeps the layout's text and marker.d() is not read.
        if (marker.c() != null) {
            textView.setText(marker.c() + "\n" + marker.d());
        }
        return inflate;
    }
}
