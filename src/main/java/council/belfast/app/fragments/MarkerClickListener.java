/*
 * Forwards taps on a marker's info window to MapFragment.openMarkerDetail, which opens the
 * matching report or task details.
 */
package council.belfast.app.fragments;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
  final MapFragment fragment;
  
  MarkerClickListener(MapFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
      this.fragment.openMarkerDetail(marker);
  }
}
