/*
 * Map fragment that, after its activity is created, requests the map asynchronously through the
 * host's mapFragment, with the host receiving the ready callback.
 */
package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

public class MapHostFragment extends SupportMapFragment {

    final ReportLocationMapFragment host;

    public MapHostFragment() {
        this.host = null;
    }

    MapHostFragment(ReportLocationMapFragment host) {
        this.host = host;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Instances built with the no-argument constructor have no host, so they skip this
        // request.
        if (host != null) {
            host.mapFragment.getMapAsync(host);
        }

    }

}
