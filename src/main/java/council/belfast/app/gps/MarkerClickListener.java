package council.belfast.app.gps;

/**
 * OnMarkerClickListener for map.
 */
class MarkerClickListener implements com.google.android.gms.maps.c.d
{
  final MCSMapActivity mapActivity;

  MarkerClickListener(MCSMapActivity activity)
  {
    mapActivity = activity;
  }
	
	@Override
	public boolean a(com.google.android.gms.maps.model.c paramc) {
		// Every marker click returns false, and no activity state is read or changed.
		return false;
	}
	
}
