package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Once the superclass step has run, hands the owning TaskDetailsFragment to its mapFragment
 * through a().
 */
class InnerMapFragment
    extends SupportMapFragment {
    final TaskDetailsFragment fragment;

    @Override
	public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        fragment.mapFragment.a(fragment);
    }

    InnerMapFragment(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }
}
