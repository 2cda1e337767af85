package council.belfast.app.mobileWorker;

import council.belfast.app.database.DbQueries;

class MapMarkerClickListener implements com.google.android.gms.maps.c.c_2 {
    final MCSMapActivity activity;

    MapMarkerClickListener(MCSMapActivity mCSMapActivity) {
        this.activity = mCSMapActivity;
    }

    @Override // com.google.android.gms.maps.c.c_2
    public void a(com.google.android.gms.maps.model.c marker) {
        // Marker clicks are ignored unless the activity's request type equals
        // DbQueries.firstCode101.
        if (this.activity.requestType == DbQueries.firstCode101) {
            MCSMapActivity.handleMarkerClick(this.activity, marker);
        }
    }
}
