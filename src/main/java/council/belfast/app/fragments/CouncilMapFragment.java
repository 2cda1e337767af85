/*
 * Map fragment that, once its activity is created, requests the GoogleMap asynchronously and
 * passes it to the owning fragment's onMapReady.
 */
package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

public class CouncilMapFragment extends SupportMapFragment {
    final CouncilInfoFragment owner;

    CouncilMapFragment(CouncilInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // owner.mapFragment must already refer to this instance; showMapFragment assigns it before
        // committing the transaction.
        this.owner.mapFragment.getMapAsync(this.owner);
    }
}
