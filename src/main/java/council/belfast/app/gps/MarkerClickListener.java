/*
 * Marker click handler that returns false, so the map keeps its default behaviour of centring on
 * the marker and opening its info window.
 */
package council.belfast.app.gps;

/**
 * OnMarkerClickListener for map.
 */
class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
{
  final MCSMapActivity mapActivity;

  MarkerClickListener(MCSMapActivity activity)
  {
    mapActivity = activity;
  }
	
	@Override
	public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
		return false;
	}
	
}
