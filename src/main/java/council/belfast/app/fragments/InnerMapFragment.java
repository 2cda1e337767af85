package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Once the superclass step has run, hands the owning TaskDetailsFragment to its mapFragment
 * through getMapAsync().
 */
public class InnerMapFragment
    extends SupportMapFragment {
    final TaskDetailsFragment fragment;

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment.mapFragment.getMapAsync(fragment);
    }

    InnerMapFragment(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }
}
