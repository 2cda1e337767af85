/*
 * SupportMapFragment subclass that asks for the map asynchronously once its activity is created,
 * so the owning MapFragment receives onMapReady.
 */
package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

public class MapFragmentWrapper extends SupportMapFragment {
  final MapFragment fragment;
  
  /**
   * No-argument form for the framework to recreate the fragment; with no owner, no map request is
   * made.
   */
  public MapFragmentWrapper() {
      this.fragment = null;
  }

  MapFragmentWrapper(MapFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if (this.fragment != null) {
          // Goes through the owner's mapFragment field, which addMapFragment set when it created a
          // wrapper.
          this.fragment.mapFragment.getMapAsync(this.fragment);
      }
  }
}
