package council.belfast.app.mobileWorker;

import council.belfast.app.database.DbQueries;

class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    final MCSMapActivity activity;

    MapMarkerClickListener(MCSMapActivity mCSMapActivity) {
        this.activity = mCSMapActivity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // Marker clicks are ignored unless the activity's request type equals
        // DbQueries.firstCode101.
        if (this.activity.requestType == DbQueries.firstCode101) {
            this.activity.handleMarkerClick(marker);
        }
    }
}
