/*
 * Shows report or task locations on a Google map, with three buttons that switch the map type and
 * info windows that open the matching details screen. Callers create it with newInstance, which
 * loads the shared static location state. onCreate, onCreateView and onActivityCreated then
 * inflate the layout and place a map host fragment in mw_map_view, and once a map arrives
 * onMapReady runs setupMap to colour the buttons, add markers and move the camera. Info-window
 * taps reach handleInfoWindowClick, which replaces content_frame with a report or task details
 * fragment on the back stack. onPause and onDetach drop the map, so the next view setup asks for a
 * new one.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the three map-type buttons and as its own OnMapReadyCallback.
 */
public class ReportLocationMapFragment extends Fragment implements OnClickListener, OnMapReadyCallback {

	/**
	 * Null until a map is delivered and again after onPause or onDetach; setupMapFragment and
	 * onClick test it to decide whether a live map exists.
	 */
	private com.google.android.gms.maps.GoogleMap googleMap;
	private com.google.android.gms.maps.UiSettings uiSettings;

	/**
	 * These fields are static, so every instance shares them; newInstance overwrites them and
	 * clears both lists, leaving only lastLatLng and markerTitle for the next map.
	 */
	private static LatLng lastLatLng;
	/**
	 * Title for the single marker that setupMap places when there are no pending points and no
	 * cursor rows.
	 */
	static String markerTitle;
	private static View rootView;
	Button standardButton;
	Button satelliteButton;
	private Button hybridButton;
	private TEXT_MESSAGES textMessages;
	/**
	 * Static and package-visible. When it holds any point it overrides every other marker source
	 * in setupMap.
	 */
	static ArrayList<LatLng> pendingLatLngs = new ArrayList<LatLng>();
	ArrayList<String> markerTitles = new ArrayList<String>();

	/**
	 * Report or task rows whose coordinates setupMap turns into markers; newInstance empties it.
	 */
	private static ArrayList<CursorDataHolder> cursorHolders = new ArrayList<CursorDataHolder>();

	/**
	 * Static and read only in onCreate, to load the text messages for the button labels.
	 */
	private static Context appContext;
	/**
	 * Set in onAttach; every fragment transaction and the drawer lookup go through it.
	 */
	FragmentActivity hostActivity;
	/**
	 * The newest map host placed by setupMapFragment; onResume asks it for a map when none is
	 * held.
	 */
	SupportMapFragment mapFragment;

	/**
	 * The fragment is returned unattached, so the caller must add it. Example: newInstance(point,
	 * ctx, "Bin 4"), with no pending points or rows, ends in one pushpin titled Bin 4 at point.
	 */
	public static ReportLocationMapFragment newInstance(LatLng latLng, Context text, String name) {
		ReportLocationMapFragment mapFrag = new ReportLocationMapFragment();
		lastLatLng = latLng;
		cursorHolders.clear();
		appContext = text;
		markerTitle = name;
		pendingLatLngs.clear();
		return mapFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// appContext is set only by newInstance, so create this fragment through it. onCreateView
		// dereferences textMessages.
		textMessages = AppUtils.getTextMessages(appContext);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host must be a FragmentActivity, or this cast throws ClassCastException.
		this.hostActivity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A view kept from an earlier instance is detached from its old parent before the static
		// field takes the new one.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			hostActivity.getSupportFragmentManager().beginTransaction().commit();
		}
		try {

			// The view is inflated with attachToRoot false; the framework adds the returned view
			// to container itself.
			rootView = inflater.inflate(R.layout.layout_council_fragment, container, false);
			ViewUtils.applyStyle((RelativeLayout) rootView.findViewById(R.id.parent_layout));

			standardButton = (Button) rootView.findViewById(R.id.btnStandard);
			satelliteButton = (Button) rootView.findViewById(R.id.btnSattelite);
			hybridButton = (Button) rootView.findViewById(R.id.btnHybrid);

			// Removing each button's background leaves the text colour as the only sign of the
			// selected map type.
			standardButton.setBackgroundResource(0);
			satelliteButton.setBackgroundResource(0);
			hybridButton.setBackgroundResource(0);

			standardButton.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
			satelliteButton.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
			// Without a hybrid label the button keeps the text from the layout.
			if(textMessages.getMAP_VIEW_OPTION_HYBRID()!=null)
				hybridButton.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());

			// All three buttons go to onClick below, which tells them apart by view id.
			standardButton.setOnClickListener(this);
			hybridButton.setOnClickListener(this);
			satelliteButton.setOnClickListener(this);

			// When the map survived from before, restore the normal type and its button highlight.
			if (googleMap != null) {
				googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.GRAY);
			}

		} catch (InflateException e) {
			e.printStackTrace();
		}

		// The transaction inside is committed asynchronously, so the map host is only placed once
		// the fragment manager executes it.
		setupMapFragment();

		// The drawer stays locked closed while the map shows. Hosts without a drawer are skipped.
		if(hostActivity.findViewById(R.id.drawer_layout)!=null) {
			DrawerLayout drawerLayout = (DrawerLayout) hostActivity.findViewById(R.id.drawer_layout);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		return rootView;
    }

	private void setupMapFragment() {
		// Runs from both onCreateView and d. Each call while googleMap is null queues another
		// replace into mw_map_view under the tag "mapFragment".
		if (googleMap == null) {
			mapFragment = new MapHostFragment(this);
			FragmentTransaction ftTransaction = hostActivity.getSupportFragmentManager()
					.beginTransaction();
			// replace removes any fragment already in mw_map_view, so only the newest map host
			// remains.
			ftTransaction.replace(R.id.mw_map_view, mapFragment, "mapFragment");
			ftTransaction.commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The callback here only stores the map. It does not run setupMap, so markers, camera and
		// button colours come only from the onMapReady path.
		if (googleMap == null && mapFragment != null) {
			mapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
					googleMap = map;
				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This runs after onCreateView. If the map is still null, a second replace is queued and
		// the later host wins.
		setupMapFragment();

	}

	private void setupMap() {

		// Called only from onMapReady with a non-null map, so the check below never fails.
		uiSettings = googleMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);

		if (googleMap != null) {
			googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
			Logger.logError(this.getClass(), "====App Theme Color====="+MCSApplication.themeColour);
			// MCSApplication.themeColour must be a colour string Color.parseColor accepts, or this
			// throws IllegalArgumentException.
			standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
			satelliteButton.setTextColor(Color.GRAY);
			hybridButton.setTextColor(Color.GRAY);
		}

		// Markers come from only one source, in this order: pending points, then cursor rows, then
		// the single lastLatLng/markerTitle marker. With pending points, the camera centres on the
		// first one.
		if (pendingLatLngs.size()>0) {
			Logger.logError(this.getClass(), "====Case 1111111==========");
			lastLatLng = pendingLatLngs.get(0);

			for (LatLng latLng : pendingLatLngs) {
				// These markers have an empty title and no snippet, so tapping their info window
				// does nothing in handleInfoWindowClick. The map keeps one info window open at a
				// time, so only the last marker's window stays shown.
				googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
						.position(latLng)
						.title("")
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.pushpin))).showInfoWindow();
			}
		} else if (cursorHolders != null && cursorHolders.size() > 0) {
			Logger.logError(this.getClass(), "====Case 222222222222=========="+cursorHolders.size());
			// In the Reports segment, markers take report coordinates and the snippet
			// "reportId:taskId". In any other segment they take task coordinates, and the snippet
			// is the task id alone.
			if(MobileWorkerListFragment.currentSegment.equals("Reports")) {
				for (CursorDataHolder holder : cursorHolders) {
					Logger.logError(this.getClass(), "***********" + holder.getMw_reportIdTxtVw() + ":" + holder.getMw_taskID());

						// Both coordinates are null-checked only; a non-numeric string makes
						// Double.parseDouble throw NumberFormatException and stops adding markers.
						if (holder.getMw_reportLat() != null && holder.getMw_reportLong() != null) {
							// lastLatLng follows each row that has coordinates. For rows A (with
							// coordinates), B (without) and C (with), the camera ends on C.
							lastLatLng = new LatLng(
									Double.parseDouble(holder.getMw_reportLat()),
									Double.parseDouble(holder.getMw_reportLong()));
							googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
									.position(new LatLng(
											Double.parseDouble(holder.getMw_reportLat()),
											Double.parseDouble(holder.getMw_reportLong())))
									.title(holder.getMw_reportNameTxtVw())
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.pushpin))
									.snippet(holder.getMw_reportIdTxtVw()+":"+holder.getMw_taskID()));
						}

				}
			} else {
				// Rows whose task latitude or longitude is null are skipped without a marker.
				for (CursorDataHolder holder : cursorHolders) {

					if (holder.getMw_taskLat() != null && holder.getMw_taskLong() != null) {
						lastLatLng = new LatLng(
								Double.parseDouble(holder.getMw_taskLat()),
								Double.parseDouble(holder.getMw_taskLong()));
						googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
								.position(new LatLng(
										Double.parseDouble(holder.getMw_taskLat()),
										Double.parseDouble(holder.getMw_taskLong())))
								.title(holder.getMw_taskNameTxtVw())
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.pushpin))
								.snippet(holder.getMw_taskID()));
					}
				}

			}



		} else if(lastLatLng!=null && markerTitle!=null) {
			Logger.logError(this.getClass(), "====Case 333333333==========");
			// This branch needs both lastLatLng and markerTitle. With a null title no marker is
			// placed, though the camera still moves to lastLatLng below.
			googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
					.position(lastLatLng)
					.title(markerTitle)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.pushpin))).showInfoWindow();
		}

		// The click listener and the info-window adapter each receive this fragment, and both are
		// set after the markers exist.
		googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
		googleMap.setInfoWindowAdapter(new MarkerInfoAdapter(this));

		// lastLatLng must be non-null here. Only newInstance and the branches above set it. With
		// cursor rows it ends as the last row that had coordinates.
		googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(lastLatLng, 18));
		// The camera jumps to zoom 18 on lastLatLng, then animates out to zoom 12 around the same
		// centre.
		googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(12));

	}

	/**
	 * Package-visible, so other classes in the package can pass a tapped marker here. A marker
	 * without a snippet leads nowhere.
	 */
	void handleInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
		if(marker.getSnippet()!=null) {

			if (MobileWorkerListFragment.currentSegment.equals("Reports")) {

				// Report markers carry "reportId:taskId"
				Bundle args = new Bundle();
				// Java's split drops trailing empty parts. "12:" gives ["12"], so info.length is 1
				// and no ids are put, though the details screen still opens.
				String[] info = marker.getSnippet().split(":");
				if(info.length==2){
					// Skips parts that are the literal "null" from string concatenation: "7:null"
					// puts only report_id=7. Any other non-integer part makes Integer.parseInt
					// throw.
					if(info[0]!=null && !info[0].equals("null")) {
						args.putInt("report_id", Integer.parseInt(info[0]));
					}
					if(info[1]!=null && !info[1].equalsIgnoreCase("null")) {
						args.putInt("task_id", Integer.parseInt(info[1]));
					}
				}

				FragmentTransaction ft =
						hostActivity.getSupportFragmentManager()
								.beginTransaction();

				// Fragment.instantiate uses the no-argument constructor; the cast holds because
				// the class name comes from ReportDetailsFragment itself.
				Fragment fragment = Fragment.instantiate(hostActivity, ReportDetailsFragment.class.getName());
				((ReportDetailsFragment) fragment).setReportArgs(args);
				ft.replace(R.id.content_frame, fragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// Adding to the back stack lets Back return to this map.
				ft.addToBackStack(null);
				ft.commit();


				Logger.logError(this.getClass(), "====Info Window Clicked===" + marker.getSnippet());

			} else {
				FragmentTransaction ft =
						hostActivity.getSupportFragmentManager()
								.beginTransaction();

				// Task markers carry the task id alone, passed unchanged as the selected task.
				Fragment fragment = Fragment.instantiate(hostActivity, TaskDetailsFragment.class.getName());
				((TaskDetailsFragment) fragment).setSelectedTask(hostActivity,marker.getSnippet());
				ft.replace(R.id.content_frame, fragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.addToBackStack(null);
				ft.commit();


				Logger.logError(this.getClass(), "====Info Window Clicked===" + marker.getSnippet());

			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logError(this.getClass(), "==============onPauseonPause===============");
		// Clearing the map makes the next setupMapFragment add a fresh map fragment, so setupMap
		// runs again through onMapReady.
		googleMap = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the static view means the next onCreateView has no old parent to detach it
		// from.
		rootView = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		googleMap = null;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each button sets its map type and takes the theme colour; before the map is ready, taps
		// do nothing.
		switch (v.getId()) {
			case R.id.btnSattelite:
				if (googleMap != null) {
					googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
					standardButton.setTextColor(Color.GRAY);
					satelliteButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
					hybridButton.setTextColor(Color.GRAY);
				}

				break;

			case R.id.btnStandard:
				if (googleMap != null) {
					googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
					standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
					satelliteButton.setTextColor(Color.GRAY);
					hybridButton.setTextColor(Color.DKGRAY);
				}
				break;

			case R.id.btnHybrid:
				if (googleMap != null) {
					googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID);
					standardButton.setTextColor(Color.GRAY);
					satelliteButton.setTextColor(Color.GRAY);
					hybridButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				}
				break;
		}
	}

	@Override
	public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
		// setupMap runs once for every map delivered, so each new map host rebuilds its markers
		// from the static state.
		googleMap = map;
		if (googleMap != null) {
			setupMap();
		}
	}
}
