/*
 * Shows incident locations passed in the launching intent as pushpin markers on a Google map, and
 * opens a details screen for a marker's record. onCreate reads the sub-parameter, tab and location
 * list from the intent, then asks the MapView for its map asynchronously. onMapReady later places
 * the markers, frames the camera and attaches the info-window handlers. The MapView must receive
 * each lifecycle callback the activity gets, which the overriding methods forward. The markers
 * list, sub-parameter and tab fields are shared between map setup and marker handling.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.tabs.Tab;

import java.util.ArrayList;

/**
 * Implements OnMapReadyCallback so getMapAsync can call back into onMapReady once the map is
 * usable.
 */
public class MCSMapActivity extends FragmentActivity implements
		OnMapReadyCallback {

	MapView mapView;
	int requestType;
	private SUB_PARAM subParam;
	private Tab tab;

	/**
	 * Filled by onMapReady with one marker for each incidentLocations entry that has both
	 * coordinates, in list order; the camera bounds are built from it.
	 */
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	GoogleMap googleMap;
	/**
	 * Replaced in onCreate by the intent's INCIDENT_LOCATION list, so this empty list only holds
	 * until then.
	 */
	ArrayList<CursorDataHolder> incidentLocations = new ArrayList<CursorDataHolder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.map_view);
		final Intent intent = getIntent();
		requestType = intent.getIntExtra("TYPE", 0);
		subParam = (SUB_PARAM) intent.getSerializableExtra("SUB_PARAM");
		tab = (Tab) intent.getSerializableExtra("TAB");

		incidentLocations = (ArrayList<CursorDataHolder>) intent
				.getSerializableExtra("INCIDENT_LOCATION");

		mapView = (MapView) findViewById(R.id.map);
		// The MapView takes the saved state in its own onCreate before getMapAsync; onMapReady
		// runs later, so the fields read above are set when markers are built.
		mapView.onCreate(savedInstanceState);
		mapView.getMapAsync(this);
	}

	/**
	 * Each lifecycle override forwards to the MapView, which does not follow the activity
	 * lifecycle by itself; without these the map would not resume, pause, save its camera state or
	 * release resources.
	 */
	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	/**
	 * Opens the report or task details for the given marker, depending on the sub-parameter code.
	 */
	void handleMarkerClick(Marker marker) {
		// The snippet holds the record id as text, so a non-numeric snippet makes Integer.parseInt
		// throw NumberFormatException. SP_CODE is matched ignoring case, and a code outside the
		// four listed opens nothing.
		if (marker.getSnippet() != null && subParam != null && subParam.getSP_CODE() != null) {
			if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("CASE") || subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

				int reportId = Integer.parseInt(marker.getSnippet());
				Intent intent = new Intent(this, DetailsFragmentActivity.class);
				// ASSET sends the id under asset_id, while SERVICE_REQUEST and CASE send it under
				// report_id, all to the same details activity.
				intent.putExtra(subParam.getSP_CODE().equalsIgnoreCase("ASSET") ? "asset_id" : "report_id", reportId);
				intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
				intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
				intent.putExtra("TAB", tab);
				intent.putExtra("SUB_PARAM", subParam);
				startActivity(intent);
			} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
				int taskId = Integer.parseInt(marker.getSnippet());
				Intent intent = new Intent(this, TaskDetailsFragmentActivity.class);
				intent.putExtra("task_id", taskId);
				intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
				intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
				intent.putExtra("TAB", tab);
				intent.putExtra("SUB_PARAM", subParam);
				startActivity(intent);
			}
		}

	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		googleMap.setMyLocationEnabled(true);
		googleMap.setOnMyLocationChangeListener(new MapLocationListener(this));

		try {
			MapsInitializer.initialize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Ends up holding the position of the last entry with coordinates; it stays null, and the
		// camera is left alone, when no entry has both latitude and longitude.
		LatLng newLatLng = null;
		markers.clear();
		for (CursorDataHolder incidentLocation : incidentLocations) {
			Marker marker = null;
			if (incidentLocation.getMw_reportLat() != null
					&& incidentLocation.getMw_reportLong() != null) {
				// Coordinates arrive as strings; text that is not a number makes
				// Double.parseDouble throw, which ends this method before the info-window handlers
				// are set.
				newLatLng = new LatLng(Double.parseDouble(incidentLocation
						.getMw_reportLat()), Double.parseDouble(incidentLocation
						.getMw_reportLong()));
				// The snippet carries the report id that handleMarkerClick later parses, and the
				// title is the incident location text.
				marker = googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(Double.parseDouble(incidentLocation
								.getMw_reportLat()), Double
								.parseDouble(incidentLocation.getMw_reportLong())))
						.title(incidentLocation.getMw_reportIncidentLocation())
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
						.snippet(incidentLocation.getMw_reportIdTxtVw()));
				markers.add(marker);
			}
		}
		
		if (newLatLng != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (markers.size() > 0) {

                for (Marker marker : markers) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                // Bounds cover every placed marker; this overload fits them into a 200 by 200
                // pixel area with 10 pixels of padding, and a single marker gives bounds of just
                // that point.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200, 200, 10);
                if (googleMap != null && newLatLng != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(newLatLng));
                    // moveCamera applies the bounds update right after the animation towards the
                    // last marker has been started.
                    googleMap.moveCamera(cu);
                }
            }
        }

		// Taps on a marker's info window, not on the marker itself, go to MapMarkerClickListener,
		// which is given this activity.
		googleMap.setOnInfoWindowClickListener(new MapMarkerClickListener(this));
		googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
	}
}
