package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

public class MapHostFragment extends SupportMapFragment {

    final CouncilMapFragment2 host;

    public MapHostFragment() {
        this.host = null;
    }

    MapHostFragment(CouncilMapFragment2 host) {
        this.host = host;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // host.mapFragment is this instance when setupMapFragment added it; host receives
        // onMapReady.
        if (host != null) {
            host.mapFragment.getMapAsync(host);
        }

    }

}
