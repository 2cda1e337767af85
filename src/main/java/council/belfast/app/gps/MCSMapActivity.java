/*
 * Lets the user choose a report location on a map and hands it back to the calling activity as an
 * activity result. The modes come from the LOC_SIDE_BAR entries: current location, pick location,
 * find address, home address and easy pick. Each mode sets selectedLatLng and selectedAddress,
 * then places a pin or shows a crosshair. Address lookups run on AsyncTasks. When the client's
 * LLPG_SERVICE is "1" they post encrypted JSON to the web service, and otherwise they read
 * AppConfig.GEOCODE_URL with Gson; LLPG replies are rebuilt into a REVERSEGEOCODING so both paths
 * return the same extras. Shared boolean flags record the active mode and decide which branch
 * onLocationChanged and returnLocation take, and each drawer selection resets them all first. The
 * map arrives later through onMapReady and device positions arrive through onConnected and
 * onLocationChanged, so most steps check googleMap and selectedLatLng for null before using them.
 */
package council.belfast.app.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.ADDRESS;
import council.belfast.app.pojos.Address_component;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.Geometry;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.LOC_SIDE_BAR;
import council.belfast.app.pojos.NEAR_BY_INCIDENTS;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.Result;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the map, the fused-location client, marker drags and the My
 * Location button. onMapReady and configureMap register the map listeners, and onConnected
 * registers the location listener. onLocationChanged(Location) has the same signature in both
 * LocationListener interfaces, so one method serves both of them.
 */
public class MCSMapActivity extends Activity implements LocationListener, View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		com.google.android.gms.location.LocationListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerDragListener,
		GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, TouchInterceptFrameLayout.UserInteractionListener {

	/**
	 * onCreate never sets this. Each geocodeAddress call resets it to null, and showGeocodeResult
	 * reads it only when the task result is null, to choose whether to show an alert.
	 */
	private static String geocodeStatus;
	static final Handler handler = new Handler();
	static final LatLng defaultLocation = new LatLng(53.551, 9.993);
	/**
	 * A 5000 ms interval, a 16 ms fastest interval and high accuracy. onConnected builds its own
	 * request with the same three values.
	 */
	private static final LocationRequest defaultLocationRequest = LocationRequest.create().setInterval(5000L).setFastestInterval(16L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	/**
	 * The structured address sent back as the "custome_address" extra by the home/custom branch of
	 * returnLocation. geocodeAddress, onActivityResult and showUprnAddress set it.
	 */
	private LOCATION_DATA mLocationData;
	private TEXT_MESSAGES textMessages;
	/**
	 * sideBarTitles, sideBarValues, sideBarImageUrls, sideBarCodes and sideBarBrandColours are
	 * parallel arrays filled in onCreate in LOC_SIDE_BAR order. A drawer row position therefore
	 * indexes the same entry in every one of them.
	 */
	private String[] sideBarTitles;
	private String[] sideBarValues;
	private String[] sideBarImageUrls;
	private String[] sideBarCodes;
	boolean hasLocationFix;
	private GoogleApiClient googleApiClient;
	private LocationRequest locationRequest;
	private ListView leftDrawerList;
	DrawerLayout drawerLayout;
	/**
	 * Starts as the caller's "INCIDENTS" extra. NearbyIncidentsTask replaces it on its background
	 * thread before refreshRunnable runs.
	 */
	NEAR_BY_INCIDENTS nearbyIncidents;
	private CLIENT_PARAMS clientParams;
	private String brandColour;
	private String[] sideBarBrandColours;
	private CLIENT client;
	/**
	 * True only when SHOW_NEARBY, NEARBY_BUTTON and DEFAULT_NEARBY_DISP are all "1". placeMarker
	 * also needs it before it fetches nearby reports automatically.
	 */
	private boolean nearbyEnabled;
	/**
	 * The caller's "I_NEARBY_REPORT" extra. Nearby reports are fetched only when it equals "1",
	 * whether by placeMarker or by the settings toggle.
	 */
	String nearbyReportFlag;
	private TextView copyrightText;
	TileOverlay tileOverlay;
	private String defaultOption;
	private TextView addressText;
	private Button menuButton;
	/**
	 * Set by selectHomeAddress even when no user is stored. While it is true, onLocationChanged
	 * stops following the device and either re-places the home position or looks it up again.
	 */
	private boolean atHomeSelected;
	CLIENT settings;
	URL url;
	Bitmap bitmap;
	String address;
	LatLng latLng;
	private MapView mapView;
	private View mapLayout;
	private ImageView crossImage;
	GoogleMap googleMap;
	private UiSettings uiSettings;
	private Context context;
	private Marker marker;
	LatLng selectedLatLng;
	private String selectedAddress;
	/**
	 * Starts as an empty object, and every successful lookup replaces it. returnLocation and the
	 * finishing tasks send it back as the "Object" extra.
	 */
	private REVERSEGEOCODING geocodeResult = new REVERSEGEOCODING();
	/**
	 * Stays 0 in the code shown; placeMarker always zooms to 18.
	 */
	private float zoomLevel = 0.0F;
	/**
	 * Easy-pick mode. placeMarker drops the pin and shows crossImage instead, and returnLocation
	 * and updateMapAfterUserInteraction take the position from the camera target.
	 */
	private boolean easyPickClicked = false;
	/**
	 * Set only by selectPickLocation. While it is true, returnLocation skips the camera-target
	 * branch even if crossImage is visible.
	 */
	private boolean pickLocationClicked = false;
	/**
	 * Set when a home-address lookup starts. returnLocation then uses its last branch, which also
	 * sends mLocationData.
	 */
	private boolean homeAddressClicked = false;
	/**
	 * Set when FindAddressActivity returns an OK result through onActivityResult. It sends
	 * returnLocation through its last branch, and onMarkerDragEnd clears it.
	 */
	private boolean customAddressChosen = false;
	/**
	 * True when the caller passed a "USER_SELECTED_VALUE" position. The current and pick modes
	 * then re-place that position instead of reading the device location.
	 */
	private boolean userSelectedLocation = false;
	/**
	 * Nearby-report markers. Both the toggle-off path and NearbyIncidentsTask call remove() on each
	 * entry and then clear the list.
	 */
	ArrayList<Marker> markers = new ArrayList<Marker>();
	/**
	 * The header and footer colours. onCreate overrides them with the "tab_bg_color" and
	 * "tab_text_color" extras. They go through Color.parseColor, so they must be valid colour
	 * strings or it throws IllegalArgumentException.
	 */
	private String tabBgColor = MCSApplication.backgroundColour;
	private String tabTextColor = "#FFFFFF";
	/**
	 * Read by showMapSettingsDialog to set the initial state of its nearby and overlay toggles.
	 */
	boolean nearbyToggleOn = true;
	boolean overlayToggleOn = true;
	/**
	 * Set by onMarkerDragEnd and cleared by the drawer menu. While it is true, the
	 * device-following branch of onLocationChanged is skipped, so a dragged pin stays where it was
	 * dropped.
	 */
	private boolean markerDragged = false;
	Bitmap iconBitmap = null;
	/**
	 * Built with this activity. NearbyIncidentsTask.onPostExecute starts it on a new Thread after
	 * it removes the old nearby markers.
	 */
	Runnable refreshRunnable = new MarkerBuilderTask(this);
	/**
	 * onCreate posts message 0 with a 30 second delay, and onPause removes it. The handler
	 * therefore only receives it if the activity stays in front for those 30 seconds.
	 */
	final Handler timeoutHandler = new LocationUnavailableHandler(this);

	/**
	 * Builds the screen in a fixed order. It creates the location client, reads the client
	 * settings and intent colours, styles the header and footer, wraps the map layout, fills the
	 * side bar and reads the selection extras. It then starts the MapView and calls setupControls
	 * last, which applies the first side bar option. The map and the location client are usually
	 * not ready at that point, so the first option often only requests them, and onMapReady and
	 * onConnected finish the work.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView. Requesting a window feature after the content is set
		// throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		
		LayoutInflater inflater = LayoutInflater.from(this);
		setContentView(R.layout.map_navigation_menu_layout);
		
		// The client is only built here. onStart and onResume connect it, and onConnected then
		// starts location updates.
		googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
				.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).build();
		settings = AppUtils.getClient(this);
		
		leftDrawerList = (ListView)findViewById(R.id.left_drawer);
		leftDrawerList.setBackgroundColor(Color.TRANSPARENT);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		clientParams = AppUtils.getClientParams(this);
		textMessages = AppUtils.getTextMessages(context);
		
		if(getIntent() != null){
			if(getIntent().getStringExtra("tab_bg_color") != null){
				tabBgColor= getIntent().getStringExtra("tab_bg_color");
			}
			
			if(getIntent().getStringExtra("tab_text_color") != null){
				tabTextColor= getIntent().getStringExtra("tab_text_color");
			}
		}
		
		if(clientParams.getAPPLY_BRAND_COLOUR() != null){
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		
		// Only the GPS provider is checked. When it is off, the non-cancelable dialog from
		// showGpsDisabledDialog is shown on top of the screen as it builds.
		final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
		if ( !manager.isProviderEnabled(LocationManager.GPS_PROVIDER ) ) {
		    showGpsDisabledDialog();
		}

		timeoutHandler.sendEmptyMessageDelayed(0, 30000L);
		// The inflated map layout is kept in the field. From the next statement on, the plain name
		// mapLayout means the local top_layout view, and the field is reached as this.mapLayout.
		mapLayout = inflater.inflate(R.layout.gps_map_layout, null);

		menuButton = (Button) mapLayout.findViewById(R.id.locationMenuButton);
		menuButton.setText(textMessages.getMENU_BUTTON());
		
		RelativeLayout mapLayout = (RelativeLayout) this.mapLayout.findViewById(R.id.top_layout);
		ViewUtils.applyStyle(mapLayout);
		ImageView searchView = (ImageView)this.mapLayout.findViewById(R.id.searchView);
		Logger.logError(getClass(), "LLP_SERVICE:"+settings.getLLPG_SERVICE());
		// The same LLPG_SERVICE "1" test picks the LLPG web service over the geocode URL in every
		// lookup in this class. Here it only controls whether the search icon is visible.
		if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
			searchView.setVisibility(View.VISIBLE);
		}else{
			searchView.setVisibility(View.GONE);
		}
		searchView.setOnClickListener(new LlpgLaunchListener(this));
		
		crossImage = (ImageView) this.mapLayout.findViewById(R.id.crossImage);
		copyrightText = (TextView) this.mapLayout.findViewById(R.id.copyright_text);
		addressText = (TextView) this.mapLayout.findViewById(R.id.address_txtvw);
		addressText.setTextColor(Color.parseColor(tabTextColor));
		RelativeLayout relativeLayout = (RelativeLayout) this.mapLayout.findViewById(R.id.mapTitleLayout);
		LinearLayout linearLayout = (LinearLayout) this.mapLayout.findViewById(R.id.bottomLayout1);
		relativeLayout.setBackgroundColor(Color.parseColor(tabBgColor));
		linearLayout.setBackgroundColor(Color.parseColor(tabBgColor));
		// One LayoutParams object sized MATCH_PARENT by MCSApplication.pageHeaderHeight is set on
		// both the title bar and the bottom bar, so the two get the same height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		relativeLayout.setLayoutParams(params);
		linearLayout.setLayoutParams(params);

		FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
		// The view added is the local mapLayout, the top_layout RelativeLayout, wrapped in a
		// TouchInterceptFrameLayout built with this activity. That wrapper then goes into
		// content_frame.
		TouchInterceptFrameLayout interceptFrameLayout = new TouchInterceptFrameLayout(this);
		interceptFrameLayout.addView(mapLayout);
		
		contentFrameLayout.addView(interceptFrameLayout);
		
		// Turns the application-wide analytics flag off if it is on. Nothing in this class turns
		// it back on.
		if (MCSApplication.analyticsEnabled) {
			MCSApplication.analyticsEnabled = false;
		}

		client = AppUtils.getClient(this);
		// The arrays are sized from the LOC_SIDE_BAR sub-parameters. The get(0) calls below need
		// at least one entry, or onCreate throws IndexOutOfBoundsException.
		LOC_SIDE_BAR sidebar = clientParams.getLOC_SIDE_BAR();
		sideBarTitles = new String[sidebar.getSUB_PARAM().size()];
		sideBarValues = new String[sidebar.getSUB_PARAM().size()];
		sideBarImageUrls = new String[sidebar.getSUB_PARAM().size()];
		sideBarCodes = new String[sidebar.getSUB_PARAM().size()];
		sideBarBrandColours = new String[sidebar.getSUB_PARAM().size()];
		
		Logger.logError(getClass(), "Location side bar:"+sidebar);
		Logger.logError(getClass(), "Location side bar:"+sidebar.getSUB_PARAM().size());
		Logger.logError(getClass(), "Location side bar:"+sidebar.getSUB_PARAM().get(0).getSP_VALUE());
		Logger.logError(getClass(), "Location side bar:"+sidebar.getSUB_PARAM().get(0).getSP_CODE());
		// The first entry's code is the start-up mode that setupControls passes to
		// applyDefaultOption. It must not be null, because applyDefaultOption calls
		// equalsIgnoreCase on it.
		defaultOption = sidebar.getSUB_PARAM().get(0).getSP_CODE();
		for (int i = 0; i < sidebar.getSUB_PARAM().size(); i++){
			sideBarTitles[i] = sidebar.getSUB_PARAM().get(i).getSP_TITLE();
			sideBarValues[i] = sidebar.getSUB_PARAM().get(i).getSP_VALUE();
			sideBarImageUrls[i] = sidebar.getSUB_PARAM().get(i).getSP_IMAGE_URL();
			sideBarCodes[i] = sidebar.getSUB_PARAM().get(i).getSP_CODE();
			sideBarBrandColours[i] = sidebar.getSUB_PARAM().get(i).getSP_APPLY_BRAND_COLOUR();
			Logger.logError(getClass(), "Menu subtext============" + sideBarValues[i]);
		}
		leftDrawerList.setAdapter(new SideBarAdapter());
		leftDrawerList.setOnItemClickListener(new MenuItemClickListener());

		// A non-null "USER_SELECTED_VALUE" marks a caller-chosen position, and the "Object" and
		// "address" extras are read only then. If a cast fails the exception is printed, and any
		// extras after the failing one in this block are not read.
		if (getIntent() != null) {
			try {
				selectedLatLng = getIntent().getParcelableExtra("USER_SELECTED_VALUE");
				nearbyReportFlag = getIntent().getStringExtra("I_NEARBY_REPORT");
				nearbyIncidents = (NEAR_BY_INCIDENTS) getIntent().getSerializableExtra("INCIDENTS");
				if (null != selectedLatLng) {
					geocodeResult = (REVERSEGEOCODING) getIntent().getSerializableExtra("Object");
					selectedAddress = getIntent().getStringExtra("address");
					userSelectedLocation = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.logError(getClass(), "=====in MCSMAPACTIVITY Selected Lat and Lng======="+selectedLatLng);
		}

		// MapView needs every lifecycle call forwarded to it: onCreate here, and onResume,
		// onPause, onSaveInstanceState and onDestroy further down. MapsInitializer prepares the
		// map library before the view is used.
		mapView = (MapView) this.mapLayout.findViewById(R.id.map);
		MapsInitializer.initialize(this);
		mapView.onCreate(savedInstanceState);
		// Requests the map only while googleMap is null. configureMap runs once the map arrives
		// through onMapReady(map).
		initMap();
		Logger.logError(getClass(), "===CLIENT SHOW_NEARBY===="+client.getSHOW_NEARBY());
		Logger.logError(getClass(), "===CLIENT NEAR BY BUTTON===="+client.getNEARBY_BUTTON());
		Logger.logError(getClass(), "===CLIENT DEFAULT NEAR BY DISP===="+client.getDEFAULT_NEARBY_DISP());
		// The first two flags are compared with equalsIgnoreCase and DEFAULT_NEARBY_DISP with
		// equals. For example, SHOW_NEARBY "1", NEARBY_BUTTON "1" and DEFAULT_NEARBY_DISP "0" give
		// false.
		nearbyEnabled = client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equalsIgnoreCase("1") 
				&& client.getNEARBY_BUTTON() != null && client.getNEARBY_BUTTON().equalsIgnoreCase("1")
				&& client.getDEFAULT_NEARBY_DISP() != null && client.getDEFAULT_NEARBY_DISP().equals("1")?true: false;
		
		// Runs last because applyDefaultOption needs the side bar fields, the intent extras and
		// the views that are set above.
		setupControls();
		
	}
	
	/**
	 * Connects the client on each start. onResume calls connect as well, and either way
	 * onConnected requests updates and feeds the last known location to onLocationChanged.
	 */
	@Override
	protected void onStart() {
			Logger.logError(getClass(),"----- onStart() ------");
			if(googleApiClient != null){
				googleApiClient.connect(); 			
				Logger.logError(getClass(),""+googleApiClient.isConnected());
			}
			super.onStart();
		}
	
	/**
	 * Maps a side bar code to its mode. These are the same codes that MenuItemClickListener
	 * handles, and an unknown code does nothing. At start-up the client is not yet connected, so
	 * CUR_LOC and PICK_LOC usually only call initMap, and onConnected places the first position
	 * later.
	 */
	private void applyDefaultOption(String defaultOption) {
		
		Logger.logError(getClass(), "default_option:"+defaultOption);
		Logger.logError(getClass(), "isUserSelectedLocation:"+userSelectedLocation);
		if (defaultOption.equalsIgnoreCase("CUR_LOC")) {
			selectCurrentLocation();
			
		}else if(defaultOption.equalsIgnoreCase("PICK_LOC")){
			selectPickLocation();
		}else if(defaultOption.equalsIgnoreCase("FIND_ADDR")){
			// Request code 100 lets onActivityResult accept the chosen address, and it stays
			// silent when the user cancels.
			Intent intent = new Intent(this, FindAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 100);
			crossImage.setVisibility(View.GONE);
		}else if(defaultOption.equalsIgnoreCase("AT_HOME")){
			selectHomeAddress();
		}else if(defaultOption.equalsIgnoreCase("EASY_PICK")){
			selectEasyPick();
		}
		
	}


	  /**
	   * When checked, fetches nearby reports for the current selection, but only if one exists and
	   * the caller passed I_NEARBY_REPORT "1". When unchecked, calls remove() on every entry of markers
	   * and empties the list.
	   */
	  public void onToggleClicked(View view) {
		    boolean on = ((ToggleButton) view).isChecked();
		    if (on) {
		    if(selectedLatLng != null && nearbyReportFlag !=null && nearbyReportFlag.equals("1")){
			try {
				NearbyIncidentsTask nearbyTask = new NearbyIncidentsTask();
				nearbyTask.execute(""+selectedLatLng.latitude,
						""+selectedLatLng.longitude);
				} catch (Exception e) {
			}
		    }
		       
		    } else {
		    	if(markers != null && markers.size()>0){
					for (int i = 0; i < markers.size(); i++) {
						Logger.logError(getClass(),"======Test==  Removed ====="+i);
						if(markers.get(i) != null)
							markers.get(i).remove();
						Logger.logError(getClass(),"======Test== Marker Removed ====="+i);
				}
					 
				}
		    	markers.clear();
		    }
		  }
	  
	  /**
	   * When checked, builds a WMS tile provider from the intent's "ITEM" and adds it, keeping the
	   * overlay in tileOverlay. When unchecked, removes that overlay. googleMap must already be
	   * set. Each check adds a new overlay, and tileOverlay refers only to the latest one.
	   */
	  public void onOverLayToggleClicked(View view) {
		    boolean on = ((ToggleButton) view).isChecked();
		    if (on) {
		       BaseTileProvider provider = WmsOverlayFactory.createOverlay((ITEM) getIntent().getSerializableExtra("ITEM"));
		       TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(provider);
		       tileOverlay = googleMap.addTileOverlay(tileOverlayOptions);
		    }else{
		    	tileOverlay.remove();
		    }
		  }

	/**
	 * The lookup tasks call this in onPreExecute, so the drawer stays closed and the menu button
	 * disabled while a lookup runs. unlockDrawer reverses it when the result is handled.
	 */
	private void lockDrawer() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		menuButton.setEnabled(false);
	}

	private void unlockDrawer() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		menuButton.setEnabled(true);
	}

	/**
	 * initMap asks for the map in onCreate, in onResume and when no location is known yet, and
	 * each request delivers it; only the first delivery sets it up, so one overlay is added.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
			if (googleMap != null)
				return;
			googleMap = map;
		  if (googleMap != null) {
			  
		        uiSettings = googleMap.getUiSettings();
		        // Enabling the My Location layer needs location permission at run time, or the
		        // maps library throws SecurityException.
		        googleMap.setMyLocationEnabled(true);
		        uiSettings.setMyLocationButtonEnabled(true);
		        googleMap.setOnMyLocationButtonClickListener((GoogleMap.OnMyLocationButtonClickListener) this);
			  configureMap();
		        
		    }
		
	}
	
	
	/**
	 * Built with setCancelable(false), so the user has to choose OK, which goes to
	 * LocationSettingsClickListener, or Cancel, which goes to CancelClickListener.
	 */
	private void showGpsDisabledDialog() {
	    final String message = "Your GPS seems to be disabled, do you want to enable it?";
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                builder
	                 .setMessage(message)
	                 .setCancelable(false)
	                 .setPositiveButton(textMessages.getOK_BUTTON(), new LocationSettingsClickListener(this))
	                 .setNegativeButton(textMessages.getCANCEL_BUTTON(), new CancelClickListener(this));
	                builder.create().show();
	}
	
	/**
	 * Wires the Done, Menu and info controls and sets their texts and colours, then applies the
	 * default option. The Done button sends its clicks to onClick on this activity.
	 */
	private void setupControls() {
		Button doneButton = (Button) mapLayout.findViewById(R.id.locationDoneButton);
		doneButton.setOnClickListener(this);
		doneButton.setText(textMessages.getDONE_BUTTON());
		doneButton.setBackgroundResource(0);
		
		menuButton = (Button) mapLayout.findViewById(R.id.locationMenuButton);
		menuButton.setText(textMessages.getMENU_BUTTON());
		menuButton.setBackgroundResource(0);
		menuButton.setOnClickListener(new DrawerToggleClickListener(this));
		
		TextView textView = (TextView) mapLayout.findViewById(R.id.title_map);
		textView.setText(textMessages.getLOC_MAP());

		ImageView optionButton = (ImageView) mapLayout.findViewById(R.id.btnInfo);
		// With a non-empty tabTextColor, the Done button, the Menu button, the title and the info
		// icon tint all take that colour.
		if(tabTextColor != null && !tabTextColor.isEmpty()){
			doneButton.setTextColor(Color.parseColor(tabTextColor));
			menuButton.setTextColor(Color.parseColor(tabTextColor));
			textView.setTextColor(Color.parseColor(tabTextColor));
			optionButton.setColorFilter(Color.parseColor(tabTextColor), PorterDuff.Mode.SRC_ATOP);
		}else{
			doneButton.setTextColor(Color.WHITE);
			menuButton.setTextColor(Color.parseColor(tabTextColor));
			textView.setTextColor(Color.WHITE);
			optionButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}

		// The map is requested asynchronously, so googleMap is usually still null here, and the
		// map type is then left as it is.
		if(googleMap != null)
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		applyDefaultOption(defaultOption);
		
	}

	 /**
	  * Because of the null check, a map that has already arrived is not requested again. Only
	  * requests made before the first delivery can reach onMapReady.
	  */
	 private void initMap() {
		 if(googleMap == null) {
		        ((MapView) mapLayout.findViewById(R.id.map)).getMapAsync(this);
		    }
	}
	
	 private void configureMap() {
		 
		 uiSettings = googleMap.getUiSettings();
		 uiSettings.setZoomControlsEnabled(true);
		 uiSettings.setMyLocationButtonEnabled(true);
		 googleMap.setMyLocationEnabled(true);
	     googleMap.setOnCameraChangeListener((GoogleMap.OnCameraChangeListener) this);
		 googleMap.setOnMarkerDragListener((GoogleMap.OnMarkerDragListener) this);
	     if(googleMap != null && null != selectedLatLng) 
	    	 googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18.0F));
	     googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
	     googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
	     ITEM item = (ITEM) getIntent().getSerializableExtra("ITEM");
	     if(item != null && item.getI_MAP_OVERLAY() != null && item.getI_MAP_OVERLAY().equals("1")){
	    	 copyrightText.setText(item.getI_MAP_COPYRIGHTS());
	    	 copyrightText.setVisibility(View.VISIBLE);
	       BaseTileProvider provider = WmsOverlayFactory.createOverlay(item);
	       TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(provider);
	       tileOverlay = googleMap.addTileOverlay(tileOverlayOptions);
	     }else{
	    	 copyrightText.setVisibility(View.GONE);
	     }
	 }
	 
	/**
	 * Rebuilds the client only when it is null and never connects it. onResume calls connect right
	 * after this.
	 */
	private void ensureLocationClient() {
		Logger.logError(getClass(),"setUpLocationClientIfNeeded==========>");
		if (googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
					.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).build();
		}
		Logger.logError(getClass(),"setUpLocationClientIfNeeded==========>"+googleApiClient.isConnected());
	}

	/**
	 * Called when the My Location button is tapped. It needs a connected client and a last known
	 * location, and otherwise does nothing. It replaces selectedLatLng with the device position
	 * and starts the matching address lookup.
	 */
	public void showMyLocation() {
		Logger.logError(getClass(),"======showMyLocation======");

		if(googleApiClient != null && googleApiClient.isConnected() && LocationServices.FusedLocationApi.getLastLocation(googleApiClient) != null){
			Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			selectedLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
			try {
				if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
					LatLngAddressTask task = new LatLngAddressTask();
					task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
					// showLatLngAddress runs on the main thread only after this method ends. So
					// placeMarker below places the pin before the looked-up address is applied,
					// and the task's result handler fills in the address text afterwards. Any
					// failure to start the lookup is ignored, and the pin is still placed.
				}else{
					// Without the LLPG service, MarkerAddressTask reverse geocodes the position
					// and puts the result on the marker's title and on addressText.
					MarkerAddressTask addressTask = new MarkerAddressTask();
					addressTask.execute(selectedLatLng);
				}
				
			} catch (Exception e) {
			}
			placeMarker(false);
		}
	}
	
	/**
	 * Forwards onResume to the MapView, asks for the map again if it has not arrived, and
	 * reconnects the location client. Reconnecting leads to a new onConnected, which gives
	 * onLocationChanged one more position.
	 */
	@Override
	protected void onResume() {
        super.onResume();
        mapView.onResume();
        initMap();
        ensureLocationClient();
        googleApiClient.connect();
	}

	/**
	 * Cancels the pending 30 second timeout, pauses the map and disconnects the client. Location
	 * updates from that client stop until the next connect.
	 */
	@Override
	public void onPause() {
        super.onPause();
        timeoutHandler.removeMessages(0);
		mapView.onPause();
		if (googleApiClient != null) googleApiClient.disconnect();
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

	/**
	 * Hides the info window before removing the pin. The marker field keeps the removed marker,
	 * and placeMarker replaces it when it adds a new pin.
	 */
	private void removeMarker() {
		if(null != marker) {
			if (marker.isInfoWindowShown()) marker.hideInfoWindow();
			marker.remove();
		}
	}
	
	/**
	 * Moves the camera to selectedLatLng at zoom 18, and does nothing while the selection or the
	 * map is null. In easy-pick mode the pin is dropped and crossImage is shown instead, and
	 * returnLocation reads the position from googleMap.getCameraPosition().target. isPickLocation does not change what
	 * happens here.
	 */
	private void placeMarker(boolean isPickLocation) {
		if(null != selectedLatLng && googleMap != null) {
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18.0F));
			Logger.logError(getClass(), "is Easy Picker Shown:"+crossImage.isShown());
			Logger.logError(getClass(), "is Easy Picker clicked:"+easyPickClicked);
			// Outside easy-pick mode the old pin is replaced by a draggable pushpin. Its title is
			// selectedAddress, which an address lookup still running may later overwrite.
			if (!easyPickClicked) {
				removeMarker();
				marker = googleMap
						.addMarker(new MarkerOptions()
								.position(selectedLatLng)
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
								.draggable(true));
				marker.setTitle(selectedAddress);
				marker.showInfoWindow();
			}else{
				crossImage.setVisibility(View.VISIBLE);
				removeMarker();
			}
			// The address bar is changed only for a non-empty address, so a null or empty
			// selectedAddress leaves the previous text in place.
			if(selectedAddress != null && !selectedAddress.isEmpty()){
				addressText.setVisibility(View.VISIBLE);
				addressText.setText(selectedAddress);	
			}
			// A nearby-report fetch starts each time a position is placed while SHOW_NEARBY and
			// DEFAULT_NEARBY_DISP are "1", the caller's flag is "1" and nearbyEnabled is true.
			if (client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equals("1") 
					&& client.getDEFAULT_NEARBY_DISP() != null && client.getDEFAULT_NEARBY_DISP().equals("1")
					&& nearbyReportFlag!=null && nearbyReportFlag.equals("1")
					&& nearbyEnabled) {
				try {
					NearbyIncidentsTask nearbyTask = new NearbyIncidentsTask();
					nearbyTask.execute(""+selectedLatLng.latitude,
							""+selectedLatLng.longitude);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Only the Done button, locationDoneButton, is handled here; other ids fall through.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.locationDoneButton: {
				returnLocation();
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Ends the screen by one of three branches. In easy-pick mode, or while crossImage is visible
	 * without pick-location mode, it starts a lookup at the camera target, and that task finishes
	 * the activity. A plain selection without home or custom mode returns "location", "address"
	 * and "Object" at once. Home or custom mode also returns "custome_address". When no branch
	 * matches, for example with no selection yet, nothing happens.
	 */
	private void returnLocation() {
		Logger.logError(getClass(), " Send Data To Parent: currentLatLng:"+selectedLatLng);

		Intent intent = new Intent();
		Logger.logError(getClass(), "isEasyPickClicked:"+easyPickClicked);
		Logger.logError(getClass(), "isPickLocationClicked:"+pickLocationClicked);
		Logger.logError(getClass(), "isHomeAddress:"+homeAddressClicked);
		Logger.logError(getClass(), "isCustomAddress:"+customAddressChosen);
		if ((easyPickClicked || crossImage.isShown()) && !pickLocationClicked) {
			// The camera target is the map centre, which is the point under the crosshair.
			selectedLatLng = googleMap.getCameraPosition().target;
			try {
				if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
					LlpgAddressResultTask task = new LlpgAddressResultTask();
					task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
				}else{
					ReverseGeocodeTask task = new ReverseGeocodeTask();
					task.execute(selectedLatLng);
				}
				
			} catch (Exception e) {
			}
		Logger.logError(getClass(), "currentLatLng1:"+selectedLatLng);
			
		}else if(null != selectedLatLng && !homeAddressClicked && !customAddressChosen){
				Logger.logError(getClass(), "currentLatLng2:"+selectedLatLng);
				intent.putExtra("location", new double[]{
						selectedLatLng.latitude, selectedLatLng.longitude});
				intent.putExtra("address", selectedAddress);
				intent.putExtra("Object", geocodeResult);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else if((selectedLatLng != null && homeAddressClicked) || customAddressChosen){
				Logger.logError(getClass(), "currentLatLng3:"+selectedLatLng);
				intent.putExtra("location", new double[]{
						selectedLatLng.latitude, selectedLatLng.longitude});
				intent.putExtra("address", selectedAddress);
				intent.putExtra("Object", geocodeResult);
				intent.putExtra("custome_address", mLocationData);
				setResult(Activity.RESULT_OK, intent);
				Logger.logError(getClass(), "---PLEASE POPULATE HOME ADDRESS---");
				finish();
			}

	}

	// Looks up the address of a position through the LLPG service and returns it to the caller in easy-pick mode
	class LlpgAddressResultTask extends AsyncTask<String, Void, JSONObject> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchAddressFromService(params);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			showLlpgResult(result);
		}
		
		/**
		 * Runs on the background thread. It builds the iGetAddress request with the position as
		 * strings, the access key, device details, client id, language and an optional app id,
		 * then encrypts it and posts it. If building fails, encryptionString stays empty and that
		 * string is still posted. The parse below only logs, and the raw JSON is returned for
		 * showLlpgResult.
		 */
		protected JSONObject fetchAddressFromService(String... params) {
			String encryptionString="";
			WebServiceClient client = new WebServiceClient(MCSMapActivity.this,null);
			try {
				JSONObject jObject = new JSONObject();
				jObject.put("P_LATITUDE", params[0]);
				jObject.put("P_LONGITUDE", params[1]);
				jObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
				jObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(MCSMapActivity.this));
				jObject.put("P_WS_NAME", "iGetAddress");
				jObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
				jObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
				// P_APP_ID is sent only when AppConfig.appId is non-zero.
				if(AppConfig.appId != 0){
					jObject.put("P_APP_ID", AppConfig.appId);
				}
				// When AppUtils reports no stored keys, syncClientInfo runs before encryptRequest
				// is called.
				if(!AppUtils.hasStoredKeys(MCSMapActivity.this)){
					AppUtils.syncClientInfo(MCSMapActivity.this);
				}
				encryptionString = AppUtils.encryptRequest(MCSMapActivity.this, jObject.toString());
			} catch (Exception e) {
			}
			JSONObject result = client.postForJson(encryptionString);
			try {
				if (result != null && result.has("ADDRESS_DETAILS")) {
					Logger.logError(getClass(), "WebService Response:"
							+ result);
					JSONObject objJSONObject = result
							.getJSONObject("ADDRESS_DETAILS");

					Gson gson = new Gson();
					ADDRESS address = gson.fromJson(
							objJSONObject.toString(),
							ADDRESS.class);

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADMINISTRATIVE_AREA());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADDRESS_NUMBER());

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NAME());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NUMBER());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getTOWN_NAME());
				}
			} catch (Exception e) {
					e.printStackTrace();
			}
			return result;
		}
		
		/**
		 * A response with only P_MESSAGE shows it. Any other response without ADDRESS_DETAILS makes
		 * getJSONObject throw. The catch logs it and no result is set.
		 */
		protected void showLlpgResult(JSONObject result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Logger.logError(getClass(), "Result:" + result);
			try {
				if (result != null && !result.has("ADDRESS_DETAILS") && result.has("P_MESSAGE")) {
					DialogHelper dialogHelper = new DialogHelper(MCSMapActivity.this);
					dialogHelper.showDialog(textMessages.getCOMMON_ALERT(),
							result.getString("P_MESSAGE"),textMessages.getOK_BUTTON(),new ReportDismissClickListener(this));
				} else if (result != null) {
					Logger.logError(getClass(), "WebService Response:"
							+ result);
					JSONObject objJSONObject = result
							.getJSONObject("ADDRESS_DETAILS");

					Gson gson = new Gson();
					ADDRESS address = gson.fromJson(
							objJSONObject.toString(),
							ADDRESS.class);

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADMINISTRATIVE_AREA());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADDRESS_NUMBER());

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NAME());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NUMBER());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getTOWN_NAME());

					LOCATION_DATA locationData = new LOCATION_DATA();
					locationData.setGEO_LOCATION_TYPE(address
							.getLOCALITY_NAME());
					locationData.setREPORT_ADDRESS_NUMBER(address
							.getADDRESS_NUMBER());
					locationData.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
					locationData.setREPORT_CITY(address.getPOST_TOWN());
					locationData.setREPORT_TOWN(address.getTOWN_NAME());
					locationData.setREPORT_PINCODE(address.getPOSTCODE());
					locationData.setREPORT_COUNTRY(address.getCOUNTRY());
					locationData.setGEO_LOCATION_TYPE(address
							.getGEO_LOCATION_TYPE());
					locationData.setLOCATION(address.getFULL_ADDRESS());
					locationData.setREPORT_USRN(address.getUSRN());
					locationData.setREPORT_UPRN(address.getUPRN());

					Intent intent = new Intent();
					intent.putExtra("LLPG_ADDRESS", address);

					// The returned position comes from the service's LATITUDE and LONGITUDE, not
					// from the camera target. A null or non-numeric value makes parseDouble throw,
					// the catch at the end prints it, and the activity is not finished.
					double latitude = Double.parseDouble(address
							.getLATITUDE());
					double longitude = Double.parseDouble(address
							.getLONGITUDE());
					double[] location = new double[] { latitude, longitude };

					REVERSEGEOCODING reverseGeoCoding = new REVERSEGEOCODING();
					List<Result> results = new ArrayList<Result>();
					List<Address_component> addressComponents = new ArrayList<Address_component>();
					Result geocodeEntry = new Result();
					Address_component addressComponent = new Address_component();
					if (address != null) {

						// [START] address component
						reverseGeoCoding.setStatus("ok");

						List<String> geoTypeList = new ArrayList<String>();
						// A comma-separated value splits into separate types:
						// "street_address,premise" becomes ["street_address", "premise"]. A value
						// with no comma, even an empty one, becomes a single-item list. A null
						// GEO_TYPES throws and ends the handler in the catch.
						if (!address.getGEO_TYPES().isEmpty()
								&& address.getGEO_TYPES().contains(",")) {
							if (address.getGEO_TYPES().split(",").length > 0) {
								String[] geoTypeArray = address
										.getGEO_TYPES().split(",");
								for (int k = 0; k < geoTypeArray.length; k++) {
									geoTypeList
											.add(geoTypeArray[k]);
								}
							}

							geocodeEntry.setTypes(geoTypeList);
						} else {
							geoTypeList.add(address.getGEO_TYPES());
							geocodeEntry.setTypes(geoTypeList);
						}

						// Each non-empty service field becomes one component with a single type.
						// Post town becomes locality, country becomes country, postcode becomes
						// postal_code, thoroughfare becomes route, town becomes postal_town, and
						// country is added a second time as administrative_area_level_2.
						if (address.getPOST_TOWN() != null
										&& !address.getPOST_TOWN()
												.isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getPOST_TOWN());
							List<String> types = new ArrayList<String>();
							types.add("locality");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getCOUNTRY() != null
								&& !address.getCOUNTRY().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getCOUNTRY());
							List<String> types = new ArrayList<String>();
							types.add("country");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
					
						if (address.getPOSTCODE() != null
								&& !address.getPOSTCODE().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getPOSTCODE());
							List<String> types = new ArrayList<String>();
							types.add("postal_code");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getTHOROUGHFARE_NAME() != null
								&& !address.getTHOROUGHFARE_NAME().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getTHOROUGHFARE_NAME());
							List<String> types = new ArrayList<String>();
							types.add("route");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getTOWN_NAME() != null
								&& !address.getTOWN_NAME().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getTOWN_NAME());
							List<String> types = new ArrayList<String>();
							types.add("postal_town");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getCOUNTRY() != null
								&& !address.getCOUNTRY().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getCOUNTRY());
							List<String> types = new ArrayList<String>();
							types.add("administrative_area_level_2");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}

						// Results gets exactly one entry, whose formatted address is FULL_ADDRESS.
						// Readers of geocodeResult such as returnLocation's callers therefore find
						// the address at index 0.
						geocodeEntry.setFormatted_address(address.getFULL_ADDRESS()); 
						geocodeEntry.setAddress_components(addressComponents);

						Geometry geometry = new Geometry();
						council.belfast.app.pojos.Location entryLocation = new council.belfast.app.pojos.Location();
						entryLocation.setLat(latitude);
						entryLocation.setLng(longitude);
						geometry.setLocation(entryLocation);
						geometry.setLocation_type(address
								.getGEO_LOCATION_TYPE());
						geocodeEntry.setGeometry(geometry);
						
						// add geocodeEntry list to main reverse geo coding list.
						results.add(geocodeEntry);
						reverseGeoCoding.setResults(results);
					}
					// The activity is finished only when easy-pick mode is on and the crosshair is
					// still visible. The result carries "location", "address", "Object" and the
					// raw "LLPG_ADDRESS". In every other case the drawer is just unlocked.
					if (easyPickClicked && crossImage.isShown()) {
						intent.putExtra("location", location);
						intent.putExtra("address",
								address.getFULL_ADDRESS());
						intent.putExtra("Object",
								reverseGeoCoding);
						setResult(Activity.RESULT_OK, intent);
						finish();
						unlockDrawer();
					}
					unlockDrawer();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// Looks up the address of a position through the LLPG service and shows it on the marker
	class LatLngAddressTask extends AsyncTask<String, Void, JSONObject> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchAddressFromService(params);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			showLatLngAddress(result);
		}
		
		/**
		 * The same iGetAddress request as LlpgAddressResultTask sends, built and encrypted the
		 * same way. Here the reply only updates the address shown on screen.
		 */
		protected JSONObject fetchAddressFromService(String... params) {
			String encryptionString="";
			WebServiceClient client = new WebServiceClient(MCSMapActivity.this,null);
			try {
				JSONObject jObject = new JSONObject();
				jObject.put("P_LATITUDE", params[0]);
				jObject.put("P_LONGITUDE", params[1]);
				jObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
				jObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(MCSMapActivity.this));
				jObject.put("P_WS_NAME", "iGetAddress");
				jObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
				jObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
				if(AppConfig.appId != 0){
					jObject.put("P_APP_ID", AppConfig.appId);
				}
				if(!AppUtils.hasStoredKeys(MCSMapActivity.this)){
					AppUtils.syncClientInfo(MCSMapActivity.this);
				}
				encryptionString = AppUtils.encryptRequest(MCSMapActivity.this, jObject.toString());
			} catch (Exception e) {
			}
			JSONObject result = client.postForJson(encryptionString);
			try {
				if (result != null && result.has("ADDRESS_DETAILS")) {
					Logger.logError(getClass(), "WebService Response:"
							+ result);
					JSONObject objJSONObject = result
							.getJSONObject("ADDRESS_DETAILS");

					Gson gson = new Gson();
					ADDRESS address = gson.fromJson(
							objJSONObject.toString(),
							ADDRESS.class);

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADMINISTRATIVE_AREA());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADDRESS_NUMBER());

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NAME());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NUMBER());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getTOWN_NAME());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		
		/**
		 * Rebuilds the LLPG reply into a one-result REVERSEGEOCODING, in the same way
		 * showLlpgResult does, and stores it as geocodeResult. It then shows the formatted
		 * address, or NO_LOCATION_AVAILABLE when that address is null or empty, in the address bar
		 * and as the pin's title. It never finishes the activity, and a P_MESSAGE-only reply opens
		 * a dialog instead.
		 */
		protected void showLatLngAddress(JSONObject result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Logger.logError(getClass(), "Result:" + result);
			try {
				if (result != null && !result.has("ADDRESS_DETAILS") && result.has("P_MESSAGE")) {
					DialogHelper dialogHelper = new DialogHelper(MCSMapActivity.this);
					dialogHelper.showDialog(textMessages.getCOMMON_ALERT(),
							result.getString("P_MESSAGE"),textMessages.getOK_BUTTON(),new InfoDismissClickListener(this));
				} else if (result != null) {
					Logger.logError(getClass(), "WebService Response:"
							+ result);
					JSONObject objJSONObject = result
							.getJSONObject("ADDRESS_DETAILS");

					Gson gson = new Gson();
					ADDRESS address = gson.fromJson(
							objJSONObject.toString(),
							ADDRESS.class);

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADMINISTRATIVE_AREA());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getADDRESS_NUMBER());

					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NAME());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getBUILDING_NUMBER());
					Logger.logError(getClass(), "Address>>>>>>>>"
							+ address.getTOWN_NAME());

					LOCATION_DATA locationData = new LOCATION_DATA();
					locationData.setGEO_LOCATION_TYPE(address
							.getLOCALITY_NAME());
					locationData.setREPORT_ADDRESS_NUMBER(address
							.getADDRESS_NUMBER());
					locationData.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
					locationData.setREPORT_CITY(address.getPOST_TOWN());
					locationData.setREPORT_TOWN(address.getTOWN_NAME());
					locationData.setREPORT_PINCODE(address.getPOSTCODE());
					locationData.setREPORT_COUNTRY(address.getCOUNTRY());
					locationData.setGEO_LOCATION_TYPE(address
							.getGEO_LOCATION_TYPE());
					locationData.setLOCATION(address.getFULL_ADDRESS());
					locationData.setREPORT_USRN(address.getUSRN());
					locationData.setREPORT_UPRN(address.getUPRN());

					Intent intent = new Intent();
					intent.putExtra("LLPG_ADDRESS", address);

					double latitude = Double.parseDouble(address
							.getLATITUDE());
					double longitude = Double.parseDouble(address
							.getLONGITUDE());
					double[] location = new double[] { latitude, longitude };

					REVERSEGEOCODING reverseGeoCoding = new REVERSEGEOCODING();
					List<Result> results = new ArrayList<Result>();
					List<Address_component> addressComponents = new ArrayList<Address_component>();
					Result geocodeEntry = new Result();
					Address_component addressComponent = new Address_component();
					if (address != null) {

						// [START] address component
						reverseGeoCoding.setStatus("ok");

						List<String> geoTypeList = new ArrayList<String>();
						if (!address.getGEO_TYPES().isEmpty()
								&& address.getGEO_TYPES().contains(",")) {
							if (address.getGEO_TYPES().split(",").length > 0) {
								String[] geoTypeArray = address
										.getGEO_TYPES().split(",");
								for (int k = 0; k < geoTypeArray.length; k++) {
									geoTypeList
											.add(geoTypeArray[k]);
								}
							}

							geocodeEntry.setTypes(geoTypeList);
						} else {
							geoTypeList.add(address.getGEO_TYPES());
							geocodeEntry.setTypes(geoTypeList);
						}

						if (address.getPOST_TOWN() != null
								&& !address.getPOST_TOWN().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getPOST_TOWN());
							List<String> types = new ArrayList<String>();
							types.add("locality");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getCOUNTRY() != null
								&& !address.getCOUNTRY().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getCOUNTRY());
							List<String> types = new ArrayList<String>();
							types.add("country");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
					
						if (address.getPOSTCODE() != null
								&& !address.getPOSTCODE().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getPOSTCODE());
							List<String> types = new ArrayList<String>();
							types.add("postal_code");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getTHOROUGHFARE_NAME() != null
								&& !address.getTHOROUGHFARE_NAME().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getTHOROUGHFARE_NAME());
							List<String> types = new ArrayList<String>();
							types.add("route");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getTOWN_NAME() != null
								&& !address.getTOWN_NAME().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getTOWN_NAME());
							List<String> types = new ArrayList<String>();
							types.add("postal_town");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}
						
						if (address.getCOUNTRY() != null
								&& !address.getCOUNTRY().isEmpty()) {
							addressComponent = new Address_component();
							addressComponent.setLong_name(address.getCOUNTRY());
							List<String> types = new ArrayList<String>();
							types.add("administrative_area_level_2");
							addressComponent.setTypes(types);
							addressComponents.add(addressComponent);
						}

						geocodeEntry.setFormatted_address(address.getFULL_ADDRESS()); 
						geocodeEntry.setAddress_components(addressComponents);

						Geometry geometry = new Geometry();
						council.belfast.app.pojos.Location entryLocation = new council.belfast.app.pojos.Location();
						entryLocation.setLat(latitude);
						entryLocation.setLng(longitude);
						geometry.setLocation(entryLocation);
						geometry.setLocation_type(address
								.getGEO_LOCATION_TYPE());
						geocodeEntry.setGeometry(geometry);
						
						// add geocodeEntry list to main reverse geo coding list.
						results.add(geocodeEntry);
						reverseGeoCoding.setResults(results);
					}
					
						// geocodeResult and selectedAddress change here, on the main thread, after
						// the pin has been placed. A Done tap made before this point returns the
						// previous address.
						geocodeResult = reverseGeoCoding;
						if (null != geocodeResult
						&& null != geocodeResult.getStatus()
						&& geocodeResult.getStatus().equalsIgnoreCase("ok")
						&& geocodeResult.getResults().size() > 0
						&& null != geocodeResult.getResults().get(0)
						.getFormatted_address()
						&& !geocodeResult.getResults().get(
								0).getFormatted_address()
								.isEmpty()) {
					selectedAddress = geocodeResult
							.getResults().get(0)
							.getFormatted_address();
					Logger.logError(getClass(),
							"====mAddress from Reverse geocoding====="
									+ selectedAddress);

				} else {
					selectedAddress = textMessages
							.getNO_LOCATION_AVAILABLE();
				}
				addressText.setText(selectedAddress);
				// The info window is hidden and shown again so it is redrawn with the new title.
				if (marker != null)
				{
					if(marker.isInfoWindowShown())
					marker.hideInfoWindow();
					marker
					.setTitle(selectedAddress);
					marker.showInfoWindow();
				}
					
					unlockDrawer();
					
				}

			} catch (Exception e) {
					e.printStackTrace();
			}
		}
	}

	/**
	 * Requests 100 and 500 are handled the same way. An OK result whose "Object" has status "ok"
	 * and a non-null first result becomes the new selection from that result's geometry, with the
	 * "address" and "custome_address" extras. customAddressChosen is then set and the pin is
	 * placed. The "Object" extra and its status must be non-null, or the cast result throws.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Logger.logError(getClass(), "request code:"+requestCode);
		switch (requestCode) {
		case 100:
		case 500:
			Logger.logError(getClass(), "Test");
			if (resultCode == Activity.RESULT_OK) {
				Logger.logError(getClass(), "onActivityResult"+intent);
				if (intent != null) {

					REVERSEGEOCODING result = (REVERSEGEOCODING) intent
							.getSerializableExtra("Object");

					if (result.getStatus()
							.equalsIgnoreCase("ok")
							&& result.getResults().size() > 0
							&& null != result.getResults()
									.get(0)) {
						selectedLatLng = new LatLng(result
								.getResults().get(0)
								.getGeometry().getLocation()
								.getLat(), result.getResults()
								.get(0).getGeometry().getLocation()
								.getLng());

						geocodeResult = result;
						String address = intent.getStringExtra("address");
						mLocationData = (LOCATION_DATA) intent
								.getSerializableExtra("custome_address");
						if (null != mLocationData) {
							Logger.logError(getClass(), "mLocationData:"+mLocationData.getLOCATION());
						}
						selectedAddress = address;
						customAddressChosen = true;
						placeMarker(false);
						
					}
				}

			} else if(resultCode == Activity.RESULT_CANCELED && requestCode != 100){
				showAlert(textMessages.getNO_LOCATION_AVAILABLE());
			}
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Builds the map settings dialog from the current state. The nearby row is visible when
	 * SHOW_NEARBY and NEARBY_BUTTON are "1". Its toggle is on only when DEFAULT_NEARBY_DISP is
	 * also "1" and nearbyToggleOn is true. The overlay row appears only for an "ITEM" with
	 * I_MAP_OVERLAY "1". The current map type is highlighted in the theme colour. Each button
	 * listener gets all three type buttons and the dialog.
	 */
	private void showMapSettingsDialog() {
		final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.map_settings_layout);
        dialog.show();
        dialog.setCancelable(true);

        LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.parent_layout);
        ViewUtils.applyStyle(dialogLayout);
        
        final Button standardButton = (Button) dialog.findViewById(R.id.btnStandard);
        final Button satelliteButton = (Button) dialog.findViewById(R.id.btnSattelite);
        final Button hybridButton = (Button) dialog.findViewById(R.id.btnHybrid);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        View firstDivider = dialog.findViewById(R.id.first_divider);
        View secondDivider = dialog.findViewById(R.id.second_divider);
        LinearLayout nearByLayout = (LinearLayout)dialog.findViewById(R.id.nearby_incidents_layout);
        TextView textView = (TextView) dialog.findViewById(R.id.nearByIncidentsBtn);
		final ToggleButton toggleBtn = (ToggleButton)dialog.findViewById(R.id.toggle_nearby);
		
		LinearLayout show_overlay_layout = (LinearLayout)dialog.findViewById(R.id.show_overlay_layout);
		TextView overlayMapTextView = (TextView) dialog.findViewById(R.id.mapoverlay_text);	
		final ToggleButton overlayToggle = (ToggleButton)dialog.findViewById(R.id.toggle_overlay);
		
		
		if(client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equalsIgnoreCase("1") 
				&& client.getNEARBY_BUTTON() != null && client.getNEARBY_BUTTON().equalsIgnoreCase("1")){
			nearByLayout.setVisibility(View.VISIBLE);
			firstDivider.setVisibility(View.VISIBLE);
		}else{
			nearByLayout.setVisibility(View.GONE);
			firstDivider.setVisibility(View.GONE);
		}
		
		if(client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equalsIgnoreCase("1") 
				&& client.getNEARBY_BUTTON() != null && client.getNEARBY_BUTTON().equalsIgnoreCase("1") 
				&& client.getDEFAULT_NEARBY_DISP() != null && client.getDEFAULT_NEARBY_DISP().equals("1")
				&& nearbyToggleOn){
			toggleBtn.setChecked(true);
		}else{
			toggleBtn.setChecked(false);
		}
		
		
		ITEM item = (ITEM) getIntent().getSerializableExtra("ITEM");
		if(item != null && item.getI_MAP_OVERLAY() != null && item.getI_MAP_OVERLAY().equals("1")){
			copyrightText.setText(item.getI_MAP_COPYRIGHTS());
			copyrightText.setVisibility(overlayToggleOn ? View.VISIBLE : View.GONE);
			show_overlay_layout.setVisibility(View.VISIBLE);
			overlayToggle.setChecked(overlayToggleOn);
			secondDivider.setVisibility(View.VISIBLE);
		}else{
			copyrightText.setVisibility(View.GONE);
			show_overlay_layout.setVisibility(View.GONE);
			overlayToggle.setChecked(false);
			secondDivider.setVisibility(View.GONE);
		}
		
		standardButton.setBackgroundResource(0);
		satelliteButton.setBackgroundResource(0);
		hybridButton.setBackgroundResource(0);
		cancelButton.setBackgroundResource(0);
		standardButton.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
		satelliteButton.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
		hybridButton.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());
		textView.setText(textMessages.getMAPS_SHOW_NEARBY());
		overlayMapTextView.setText(textMessages.getMAP_SHOW_WMSOVERLAY());
		cancelButton.setText(textMessages.getCANCEL_BUTTON());
		
		//Highlight the previous selected map theme
		if(googleMap!= null){
			// Each case sets the same map type again and colours its own button with
			// MCSApplication.themeColour and the other two gray. An unknown type falls back to the
			// standard map.
			switch (googleMap.getMapType()) {
			case GoogleMap.MAP_TYPE_NORMAL:
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.GRAY);
				break;
			case GoogleMap.MAP_TYPE_SATELLITE:
				googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				standardButton.setTextColor(Color.GRAY);
				satelliteButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				hybridButton.setTextColor(Color.GRAY);
				break;
			case GoogleMap.MAP_TYPE_HYBRID:
				googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				standardButton.setTextColor(Color.GRAY);
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				break;
			default:
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.GRAY);
				break;
			}
		}
        
        standardButton.setOnClickListener(new StandardMapChoiceListener(this, standardButton, satelliteButton, hybridButton, dialog));
        satelliteButton.setOnClickListener(new SatelliteMapChoiceListener(this, standardButton, satelliteButton, hybridButton, dialog));
        hybridButton.setOnClickListener(new HybridMapChoiceListener(this, standardButton, satelliteButton, hybridButton, dialog));
        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
		
		//NearByIncidents Toggle
		toggleBtn.setOnCheckedChangeListener(new LocationToggleListener(this, dialog));
		
		overlayToggle.setOnCheckedChangeListener(new TileOverlayToggleListener(this, dialog));

	}
	
	
	/**
	 * Only the btnInfo view opens the settings dialog; other ids are ignored.
	 */
	public void onOptionButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btnInfo:
			showMapSettingsDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a titled alert with a single OK button. That button goes to
	 * LocationErrorClickListener, which is given the same message.
	 */
	void showAlert(CharSequence message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(textMessages.getCOMMON_MESSAGE());
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton(textMessages.getOK_BUTTON(), new LocationErrorClickListener(this, message));
		alertDialogBuilder.show();
	}

	/**
	 * Current-location mode. A caller-given or find-address position is placed again as it is.
	 * Otherwise the last known device location becomes the selection and its address is looked up.
	 * With no connected client or no last location, it only requests the map, and the next
	 * onLocationChanged then places the device position. The crosshair is hidden in every case.
	 */
	final void selectCurrentLocation() {
		
		if(googleMap != null)
			googleMap.setMyLocationEnabled(true);
		Logger.logError(getClass(), "=======onCurrentLocationClicked========="+googleApiClient.isConnected());
		 // Both flags need a non-null selectedLatLng. A flag set without a position falls through
		 // to the device location.
		 if((customAddressChosen || userSelectedLocation) && selectedLatLng != null){
			 placeMarker(true);				

		 }else{
			 if(googleApiClient!=null && googleApiClient.isConnected() && LocationServices.FusedLocationApi.getLastLocation(googleApiClient)!= null){
					Logger.logError(getClass(), "=======Current Location=========");
					Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
					if(currentLocation != null){
						selectedLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
						Logger.logError(getClass(), "currentLatLng===>"+selectedLatLng);
						try {
							if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
								LatLngAddressTask task = new LatLngAddressTask();
								task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
							}else{
								MarkerAddressTask addressTask = new MarkerAddressTask();
								addressTask.execute(selectedLatLng);
							}
							
						} catch (Exception e) {
						}
						placeMarker(true);
					}
				}else{
					initMap();
				}
		 }
		crossImage.setVisibility(View.GONE);
		
	}
	
	/**
	 * Pick-location mode. It sets pickLocationClicked so returnLocation never reads the camera
	 * target, and clears easy-pick mode. It treats a home position like a caller-given or custom
	 * one. Otherwise it follows the same device-location path as selectCurrentLocation.
	 */
	private void selectPickLocation() {
		if(googleMap != null)
		googleMap.setMyLocationEnabled(true);
			pickLocationClicked = true;
			easyPickClicked =false;
			if((customAddressChosen || userSelectedLocation || atHomeSelected) && selectedLatLng != null){
				 placeMarker(true);				

			 }else{
			
				if(googleApiClient!=null && googleApiClient.isConnected() && LocationServices.FusedLocationApi.getLastLocation(googleApiClient) != null){
						Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
						selectedLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
						try {
							if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
								LatLngAddressTask task = new LatLngAddressTask();
								task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
							}else{
								MarkerAddressTask addressTask = new MarkerAddressTask();
								addressTask.execute(selectedLatLng);
							}
							
						} catch (Exception e) {
						}
						placeMarker(true);

				}else{
					initMap();
				}
			}
        crossImage.setVisibility(View.GONE);
		
	}

	/**
	 * Home-address mode. It clears easy-pick mode and sets atHomeSelected before anything else.
	 * When both stored ids, guest and user, are 0 it shows the no-address alert; otherwise it
	 * starts the home lookup.
	 */
	private void selectHomeAddress() {
		easyPickClicked = false;
			atHomeSelected = true;
			final int guestUserId = PrefStore.getGuestUserId(this);
			final int userId = PrefStore.getUserId(this);
			if(guestUserId ==0 && userId ==0){
				showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());
			}
			else{
				lookupHomeAddress();
			}
        crossImage.setVisibility(View.GONE);
		
	}

	/**
	 * Easy-pick mode. An existing selection is re-centred at zoom 18, and because easyPickClicked
	 * is already true, placeMarker drops the pin and shows the crosshair. The crosshair is shown
	 * even with no selection, and the toast asks for a tap on Done.
	 */
	private void selectEasyPick() {
		easyPickClicked = true;
		if (null != selectedLatLng) {
			placeMarker(true);
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(selectedAddress);
		}
		crossImage.setVisibility(View.VISIBLE);
		Toast.makeText(this, "Please tap on done button after selecting location.", Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the stored home address fields. The PrefStore getters must return non-null strings,
	 * because they are compared with equals and replace is called on them. With LLPG, it joins the
	 * fields and starts an address search that ends in UprnAddressTask. Without LLPG, it builds a
	 * geocode query and starts GeocodeAddressTask.
	 */
	private void lookupHomeAddress() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String country = "";
		String selectedCountryCode = "";
		String addr1 = PrefStore.getUserAddr1(this);
		String addr2 = PrefStore.getUserAddr2(this);
		String cityOrTown = PrefStore.getUserCity(this);
		String postCode = PrefStore.getUserPostcode(this);
		String addr4 = "";
		
		if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
			homeAddressClicked = true;
			
			// For example, "1 High St", "", "Town" and "AB1 2CD" join to "1 High St , ,Town, AB1
			// 2CD".
			String addressString = addr1+" ,"+addr2+" ,"+cityOrTown+", "+postCode;
			
			AddressSearchTask task = new AddressSearchTask();
			task.execute(addressString);
		}else{
			USER_COUNTRIES countryInfo = AppUtils.getUserCountries(this);
			// Converts the stored country code into a country name. If several entries match, the
			// last one wins, and with no match the name stays empty.
			for (int j = 0; j < countryInfo.getCOUNTRIES().size(); j++) {
				if (sp.getString("user_selected_country_code", "")
						.equalsIgnoreCase(countryInfo.getCOUNTRIES().get(j).getCODE())) {
					country = countryInfo.getCOUNTRIES().get(j).getNAME();
				}
			}
			// Any two of addr1, city and postcode being empty stops the lookup with an alert. At
			// least two of the three must be filled in.
			if(addr1.equals("") && cityOrTown.equals("") && postCode.equals("")){
				showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());
			}else if(cityOrTown.equals("") && postCode.equals("")) {
				showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());
			}
			else if(addr1.equals("") && cityOrTown.equals("")) {
				showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());
			}
			else if(addr1.equals("") && postCode.equals("")) {
				showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());
			} else {
				 homeAddressClicked = true;
                 // Spaces become "+" and the parts are joined with ",+". For example, "1 High St",
                 // "", "", "Town", "AB1 2CD", "Country Name" and "" give
                 // "1+High+St,+,+,+Town,+AB1+2CD,+Country+Name,+".
                 String addressString = addr1.replace(" ", "+") + ",+" + addr2.replace(" ", "+") + ",+"+ addr4.replace(" ", "+") + ",+"+ cityOrTown.replace(" ", "+")+ ",+" + postCode.replace(" ", "+") + ",+" + country.replace(" ", "+") + ",+" + selectedCountryCode.replace(" ", "+");
				
				GeocodeAddressTask geoCodeTask = new GeocodeAddressTask();
				geoCodeTask.execute(addressString);
			}
			
		}
	}
	
	/** Display confirm dialog */
	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		// Built on the context field that onCreate sets. Both buttons take their labels from
		// textMessages.
		new AlertDialog.Builder(context)
				.setTitle(title).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), positiveListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeListener)
				.show();

	}
	
	/**
	 * Makes a blocking HTTP GET, so it must run off the main thread; GeocodeAddressTask calls it.
	 * On an OK reply it merges the stored home fields into the first result, and sets
	 * mLocationData, geocodeResult and selectedAddress. It returns the first result's position as
	 * "lat,lng", for example "12.5,34.25". A non-OK reply returns NO_LOCATION_AVAILABLE, and any
	 * exception returns "".
	 */
	public String geocodeAddress(String params) {
		InputStream inputStream = null;
		 geocodeStatus = null;
		try{
			// params is already "+"-joined and is appended without further encoding. The region
			// comes from the stored country code.
			URL url = new URL(AppConfig.GEOCODE_URL + "?address=" + params + "&key=YOUR_GOOGLE_MAPS_API_KEY&region="
					+ PreferenceManager.getDefaultSharedPreferences(this).getString("user_selected_country_code", ""));
				Logger.logError(MCSMapActivity.class,"--google_api_address--"+params);
				HttpURLConnection urlConn = (HttpURLConnection) url .openConnection();
				urlConn.setRequestMethod("GET");
				// The read timeout is 10 000 ms.
				urlConn.setReadTimeout(10000);
				urlConn.connect();			
				try {
					inputStream = urlConn.getInputStream();

					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					
					Gson gson = new Gson();
					REVERSEGEOCODING reverseGeoCoding = gson.fromJson(bufferedReader, REVERSEGEOCODING.class);

					if (reverseGeoCoding != null && reverseGeoCoding.getStatus().equalsIgnoreCase("OK")) {

						String country = "";
						mLocationData = new LOCATION_DATA();
						String addr1 = PrefStore.getUserAddr1(this);
						String addr2 = PrefStore.getUserAddr2(this);
						String cityOrTown = PrefStore.getUserCity(this);
						String postCode = PrefStore.getUserPostcode(this);

						USER_COUNTRIES countryInfo = AppUtils.getUserCountries(this);
						for (int j = 0; j < countryInfo.getCOUNTRIES().size(); j++) {
							if (PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_country_code", "")
									.equalsIgnoreCase(countryInfo.getCOUNTRIES().get(j).getCODE())) {
								country = countryInfo.getCOUNTRIES().get(j).getNAME();
							}
						}
						// Goes through the first result's components, and the first matching type
						// in this else-if chain decides what happens to each one. For locality,
						// country, postal_code, route and street_number, a stored user value
						// replaces the component's name. When there is no stored value, the
						// service value goes into mLocationData instead. The state, sublocality,
						// postal_town and county types are always copied into mLocationData.
						for(int i=0;i<reverseGeoCoding.getResults().get(0).getAddress_components().size();i++){
							if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("locality")){
								if(cityOrTown != null && !cityOrTown.isEmpty()){
									reverseGeoCoding.getResults().get(0).getAddress_components().get(i).setLong_name(cityOrTown);
								}else{
									mLocationData.setREPORT_CITY(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								}
								
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("country")){
								if(country != null && !country.isEmpty()){
									reverseGeoCoding.getResults().get(0).getAddress_components().get(i).setLong_name(country);
								}else{
									mLocationData.setREPORT_COUNTRY(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								}
								
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_code")){
								if(postCode != null && !postCode.isEmpty()){
									reverseGeoCoding.getResults().get(0).getAddress_components().get(i).setLong_name(postCode);
								}else{
									mLocationData.setREPORT_PINCODE(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								}
								
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("route")){
									if(addr2 != null && !addr2.isEmpty()){
										reverseGeoCoding.getResults().get(0).getAddress_components().get(i).setLong_name(addr2);
									}else{
										mLocationData.setREPORT_ADDRESS2(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
									}
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("street_number")){
								Logger.logError(getClass(), "street_number:"+reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								if(addr1 != null && !addr1.isEmpty()){
									reverseGeoCoding.getResults().get(0).getAddress_components().get(i).setLong_name(addr1);
								}else{
									mLocationData.setREPORT_ADDRESS1(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								}
							}
							else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_1")){
								mLocationData.setREPORT_STATE(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("sublocality")){
								Logger.logError(getClass(), "sublocality:"+reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								mLocationData.setREPORT_SUBLOCALITY(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_town")){
								Logger.logError(getClass(), "postal_town:"+reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								mLocationData.setREPORT_TOWN(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}else if(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_2")){
								Logger.logError(getClass(), "administrative_area_level_2:"+reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
								mLocationData.setREPORT_COUNTY(reverseGeoCoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}
						}

							//Setting Geo Location Type  [START]
							if(!reverseGeoCoding.getResults().get(0).getGeometry().getLocation_type().isEmpty()){
								Logger.logError(getClass(), "Geo Location Type:"+ reverseGeoCoding.getResults().get(0).getGeometry().getLocation_type());
								mLocationData.setGEO_LOCATION_TYPE(reverseGeoCoding.getResults().get(0).getGeometry().getLocation_type());
							}
							
							//Setting Geo Location Type [END] 
							
							// Setting Geo Types [START]
							if(reverseGeoCoding.getResults().get(0).getTypes().size()>0){
								String geoTypeSelected = "";
								for (int i = 0; i < reverseGeoCoding.getResults().get(0).getTypes().size(); i++) {
									geoTypeSelected = geoTypeSelected+reverseGeoCoding.getResults().get(0).getTypes().get(i)+",";
						         }
								if(geoTypeSelected.endsWith(",")){
									geoTypeSelected = geoTypeSelected.substring(0,geoTypeSelected.length()-1);
									
								}
								Logger.logError(getClass(), "GEO_TYPE:"+geoTypeSelected);
								mLocationData.setGEO_TYPES(geoTypeSelected);
							}
							//Setting Geo Types [END]
							geocodeResult = reverseGeoCoding;
							
							// The display address is built only from stored values, with no data
							// from the reply. For example, "1 High St", "Flat 2", "Town", "AB1
							// 2CD" and "Country Name" give "1 High St Flat 2, Town, AB1 2CD,
							// Country Name". The same stored values overwrite the matching
							// mLocationData fields.
							StringBuffer addressBuffer = new StringBuffer();
							if(addr1 != null && !addr1.isEmpty()){
								addressBuffer.append(addr1.trim());
								mLocationData.setREPORT_ADDRESS1(addr1);
							}
							if(addr2 != null && !addr2.isEmpty()){
								addressBuffer.append(" "+addr2.trim());
								mLocationData.setREPORT_ADDRESS2(addr2);
							}
							if(cityOrTown != null && !cityOrTown.isEmpty()){
								addressBuffer.append(", "+cityOrTown.trim());
								mLocationData.setREPORT_CITY(cityOrTown);
							}
							if(postCode != null && !postCode.isEmpty()){
								addressBuffer.append(", "+postCode.trim());
								mLocationData.setREPORT_PINCODE(postCode);
							}
							if(country != null && !country.isEmpty()){
								addressBuffer.append(", "+country.trim());
								mLocationData.setREPORT_COUNTRY(country);
							}
							
							selectedAddress = addressBuffer.toString();
							Logger.logError(getClass(), "===home address ===="+selectedAddress);
							
							return reverseGeoCoding.getResults().get(0).getGeometry().getLocation().getLat()+","+reverseGeoCoding.getResults().get(0).getGeometry().getLocation().getLng();
					
					}else{
						return textMessages.getNO_LOCATION_AVAILABLE();
					}
				} catch (Exception e) {
					
					e.printStackTrace();
					
				}
			}catch(Exception e){
				
				e.printStackTrace();
			}
		
		return "";

	}
	
	/**
	 * Home-address geocoding. It locks the drawer and shows a progress dialog, runs geocodeAddress
	 * in the background, and then applies the returned "lat,lng" on the main thread.
	 */
	class GeocodeAddressTask extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			lockDrawer();
			progressDialog = ProgressDialog.show(MCSMapActivity.this, "",textMessages.getMAP_FETCH_LOCATION_DETAILS());
		}

		@Override
		protected String doInBackground(String... params) {
			return geocodeInBackground(params);
		}
		
		protected String geocodeInBackground(String... params) {
			return geocodeAddress(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			showGeocodeResult(result);		
		}
		
		/**
		 * A result that does not split into exactly two non-empty parts, a refusal or a failure,
		 * leaves selectedLatLng unchanged and shows the no-location alert. placeMarker still runs
		 * on the old position.
		 */
		protected void showGeocodeResult(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (result != null) {
				// "12.5,34.25" splits into ["12.5", "34.25"] and becomes the new selection. ""
				// splits into [""] of length 1, which shows the no-location alert.
				String[] points = result.split(",");
				if (points.length > 0 && points.length == 2 && points[0] != null
						&& !points[0].equals("") && points[1] != null
						&& !points[1].equals("")) {
					double lat = Double.parseDouble(points[0]);
					double lng = Double.parseDouble(points[1]);
					Logger.logError(getClass(), "Home After"+lat+" "+lng);
					selectedLatLng = new LatLng(lat, lng);
				} else {
					showAlert(textMessages.getNO_LOCATION_AVAILABLE());
				}
				placeMarker(false);
			}else if(geocodeStatus != null && geocodeStatus.equals("ZERO_RESULTS")){
				showAlert(result);
			}
			
			unlockDrawer();
		}
		
	}
	
	/**
	 * Makes a blocking reverse-geocode GET on the caller's background thread and parses the whole
	 * reply with Gson. It returns null on any failure and does not check the status, so callers
	 * must test both. The read timeout is 10 000 ms.
	 */
	private REVERSEGEOCODING reverseGeocode(double latitude, double longitude) {
		 InputStream inputStream = null;
		 REVERSEGEOCODING reverseGeoCoding = null;

			try{
				URL url = new URL(AppConfig.GEOCODE_URL + "?latlng="+ latitude + ","+ longitude + "&key=YOUR_GOOGLE_MAPS_API_KEY&region="
						+ PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_country_code", ""));
				Logger.logError(getClass(), "latlng=" + latitude + "," + longitude);
						HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
						urlConn.setRequestMethod("GET");
						urlConn.setReadTimeout(10000);
						urlConn.connect();					
					try {

						inputStream = urlConn.getInputStream();

						BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
						
						Gson gson = new Gson();
						reverseGeoCoding = gson.fromJson(
								bufferedReader,
								REVERSEGEOCODING.class);
				
					} catch (Exception ex) {
						ex.printStackTrace();
						Logger.logError(getClass(), "objReverseGeoCoding: exception 1");
						
						reverseGeoCoding = null;
					}
				}catch(Exception ex){
					ex.printStackTrace();
					Logger.logError(getClass(), "objReverseGeoCoding: Exception 2");
					
					reverseGeoCoding = null;
				}
			
			Logger.logError(getClass(), "objReverseGeoCoding:"+reverseGeoCoding);
			return reverseGeoCoding;
	}

	
	/**
	 * First step of the LLPG home-address lookup. It sends the joined address as P_VALUE to
	 * iGetAddressData and asks for one record with P_TOTAL_REC 1. The first returned record's UPRN
	 * is then passed to UprnAddressTask.
	 */
	class AddressSearchTask extends AsyncTask<String, String, JSONObject> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchAddressData(params);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			showSearchResult(result);
		}
		
		/**
		 * Built like the other LLPG requests: access key, device details, client id, language, an
		 * optional app id and a key sync when needed. Then it is encrypted and posted.
		 */
		protected JSONObject fetchAddressData(String... params) {
			String encryptionString="";
			WebServiceClient client = new WebServiceClient(MCSMapActivity.this,null);
			try {
				JSONObject jObject = new JSONObject();
				jObject.put("P_VALUE", params[0]);
				jObject.put("P_TOTAL_REC", 1);
				
				jObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
				jObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(MCSMapActivity.this));
				jObject.put("P_WS_NAME", "iGetAddressData");
				jObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
				jObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
				if(AppConfig.appId != 0){
					jObject.put("P_APP_ID", AppConfig.appId);
				}
				if(!AppUtils.hasStoredKeys(MCSMapActivity.this)){
					AppUtils.syncClientInfo(MCSMapActivity.this);
				}
				encryptionString = AppUtils.encryptRequest(MCSMapActivity.this, jObject.toString());
			} catch (Exception e) {
			}
			return client.postForJson(encryptionString);
		}
		
		protected void showSearchResult(JSONObject result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
				try {
					if(result != null && result.has("ADDRESS")) {
						Logger.logError(getClass(), "WebService Response:"+result);
						JSONArray jsonArray = result.getJSONArray("ADDRESS");
						// getJSONObject(0) and getString throw JSONException for an empty ADDRESS
						// array or a missing UPRN. The catch prints it and no second request
						// starts.
						if(jsonArray.getJSONObject(0) != null && jsonArray.getJSONObject(0).getString("UPRN") != null) {
							String uprn = jsonArray.getJSONObject(0).getString("UPRN");
							UprnAddressTask task = new UprnAddressTask();
							task.execute(""+uprn);
						}
					}else if(result != null && result.has("P_MESSAGE")) {
						DialogHelper dialogHelper = new DialogHelper(MCSMapActivity.this);
						dialogHelper.showDialog(textMessages.getCOMMON_ALERT(),
								result.getString("P_MESSAGE"),textMessages.getOK_BUTTON(),new NoticeDismissClickListener(this));
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
	
	
	/**
	 * Second step of the LLPG home-address lookup. It fetches the full record for one UPRN and
	 * makes it the current selection. homeAddressClicked was set before the search, so
	 * returnLocation later sends this record's mLocationData as "custome_address".
	 */
	private class UprnAddressTask extends AsyncTask<String, String, JSONObject> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(MCSMapActivity.this, "",textMessages.getCOMMON_LOADING());
			}
			
		}
		
		@Override
		protected JSONObject doInBackground(String... params) {
			return fetchAddressDetails(params);
		}
		@Override
		protected void onPostExecute(JSONObject result) {
			showUprnAddress(result);
		}
		
		protected JSONObject fetchAddressDetails(String... params) {
			String encryptionString = "";
			WebServiceClient client = new WebServiceClient(MCSMapActivity.this,null);
			try {
				JSONObject jObject = new JSONObject();
				// A UPRN that does not parse as a long throws NumberFormatException here. The
				// catch leaves encryptionString empty, and that empty string is still posted.
				jObject.put("P_UPRN", Long.parseLong(params[0]));
				jObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
				jObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(MCSMapActivity.this));
				jObject.put("P_WS_NAME", "iGetAddressDetails");
				jObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
				jObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
				if(AppConfig.appId != 0){
					jObject.put("P_APP_ID", AppConfig.appId);
				}
				if(!AppUtils.hasStoredKeys(MCSMapActivity.this)){
					AppUtils.syncClientInfo(MCSMapActivity.this);
				}
				encryptionString = AppUtils.encryptRequest(MCSMapActivity.this, jObject.toString());
			} catch (Exception e) {
			}
			return client.postForJson(encryptionString);
		}
			
		
		/**
		 * Takes the position and FULL_ADDRESS from the record, builds mLocationData and a
		 * one-result REVERSEGEOCODING as the other LLPG handlers do, and places the pin. An error
		 * reply shows its P_MESSAGE, or NO_LOCATION_AVAILABLE when there is none. Unlike the
		 * earlier LLPG handlers, this one always keeps the location data it builds.
		 */
		protected void showUprnAddress(JSONObject result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				if(result != null) {
					if(result.has("ADDRESS_DETAILS")) {
						JSONObject objJSONObject = result.getJSONObject("ADDRESS_DETAILS");
						Gson gson = new Gson();
						ADDRESS address = gson.fromJson(objJSONObject.toString(), ADDRESS.class);
						
						double latitude = Double.parseDouble(address.getLATITUDE());
						double longitude = Double.parseDouble(address.getLONGITUDE());
						
						double[] latLng = new double[] { latitude, longitude };
						selectedAddress = address.getFULL_ADDRESS();
						
						selectedLatLng = new LatLng(latitude, longitude);
						
						LOCATION_DATA locationData = new LOCATION_DATA();
						locationData.setGEO_LOCATION_TYPE(address.getLOCALITY_NAME()); 
						locationData.setREPORT_ADDRESS_NUMBER(address.getADDRESS_NUMBER());
						locationData.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
						locationData.setREPORT_CITY(address.getPOST_TOWN());
						locationData.setREPORT_TOWN(address.getTOWN_NAME());
						locationData.setREPORT_PINCODE(address.getPOSTCODE());
						locationData.setREPORT_COUNTRY(address.getCOUNTRY());
						locationData.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
						locationData.setLOCATION(address.getFULL_ADDRESS());
						locationData.setREPORT_UPRN(address.getUPRN());
						locationData.setREPORT_USRN(address.getUSRN());
						
						Intent intent = new Intent();
						intent.putExtra("LLPG_ADDRESS", address);
						
						REVERSEGEOCODING reverseGeoCoding = new REVERSEGEOCODING();

						List<Result> results = new ArrayList<Result>();
						List<Address_component> addressComponents = new ArrayList<Address_component>();
						Result geocodeEntry = new Result();
						Address_component addressComponent = new Address_component();
						if (address != null) {

							// [START] address component
							reverseGeoCoding.setStatus("ok");

							List<String> geoTypeList = new ArrayList<String>();
							// The GEO_TYPES rule matches the other LLPG handlers: "a,b" becomes
							// ["a", "b"], and a value without a comma becomes one item.
							if (!address.getGEO_TYPES().isEmpty()
									&& address.getGEO_TYPES().contains(",")) {
								if (address.getGEO_TYPES().split(",").length > 0) {
									String[] geoTypeArray = address.getGEO_TYPES().split(",");
									for (int k = 0; k < geoTypeArray.length; k++) {
										geoTypeList.add(geoTypeArray[k]);
									}
								} else
									geoTypeList.add(address.getGEO_TYPES());

								geocodeEntry.setTypes(geoTypeList);
							} else {
								geoTypeList.add(address.getGEO_TYPES());
								geocodeEntry.setTypes(geoTypeList);
							}

							if (address.getPOST_TOWN() != null
									&& !address.getPOST_TOWN().isEmpty()) {
								addressComponent = new Address_component();
								addressComponent.setLong_name(address.getPOST_TOWN());
								List<String> types = new ArrayList<String>();
								types.add("locality");
								addressComponent.setTypes(types);
								addressComponents.add(addressComponent);
							}
							
							if (address.getCOUNTRY() != null
									&& !address.getCOUNTRY().isEmpty()) {
								addressComponent = new Address_component();
								addressComponent.setLong_name(address.getCOUNTRY());
								List<String> types = new ArrayList<String>();
								types.add("country");
								addressComponent.setTypes(types);
								addressComponents.add(addressComponent);
							}
						
							if (address.getPOSTCODE() != null
									&& !address.getPOSTCODE().isEmpty()) {
								addressComponent = new Address_component();
								addressComponent.setLong_name(address.getPOSTCODE());
								List<String> types = new ArrayList<String>();
								types.add("postal_code");
								addressComponent.setTypes(types);
								addressComponents.add(addressComponent);
							}
							
							if (address.getTHOROUGHFARE_NAME() != null
									&& !address.getTHOROUGHFARE_NAME().isEmpty()) {
								addressComponent = new Address_component();
								addressComponent.setLong_name(address.getTHOROUGHFARE_NAME());
								List<String> types = new ArrayList<String>();
								types.add("route");
								addressComponent.setTypes(types);
								addressComponents.add(addressComponent);
							}
							
							if (address.getTOWN_NAME() != null
									&& !address.getTOWN_NAME().isEmpty()) {
								addressComponent = new Address_component();
								addressComponent.setLong_name(address.getTOWN_NAME());
								List<String> types = new ArrayList<String>();
								types.add("postal_town");
								addressComponent.setTypes(types);
								addressComponents.add(addressComponent);
							}
							
							if (address.getCOUNTRY() != null
									&& !address.getCOUNTRY().isEmpty()) {
								addressComponent = new Address_component();
								addressComponent.setLong_name(address.getCOUNTRY());
								List<String> types = new ArrayList<String>();
								types.add("administrative_area_level_2");
								addressComponent.setTypes(types);
								addressComponents.add(addressComponent);
							}

							geocodeEntry.setFormatted_address(address.getFULL_ADDRESS()); 
							geocodeEntry.setAddress_components(addressComponents);

							Geometry geometry = new Geometry();
							council.belfast.app.pojos.Location entryLocation = new council.belfast.app.pojos.Location();
							entryLocation.setLat(latitude);
							entryLocation.setLng(longitude);
							geometry.setLocation(entryLocation);
							geometry.setLocation_type(address.getGEO_LOCATION_TYPE());
							geocodeEntry.setGeometry(geometry);

							results.add(geocodeEntry);
							reverseGeoCoding.setResults(results);
						}
						
						geocodeResult = reverseGeoCoding;
						mLocationData = locationData;
						if (geocodeResult != null
								&& geocodeResult.getStatus() != null
								&& geocodeResult.getStatus().equalsIgnoreCase("ok")
								&& geocodeResult.getResults().size() > 0) {
							selectedAddress = geocodeResult.getResults()
									.get(0).getFormatted_address();
							Logger.logError(getClass(),
									"====mAddress from Reverse geocoding====="
											+ selectedAddress);
						} else {
							selectedAddress = textMessages.getNO_LOCATION_AVAILABLE();
						}
						addressText.setText(selectedAddress);
						placeMarker(false);
						
					}else if(result != null && result.has("P_MESSAGE")) {
						showAlert(result.getString("P_MESSAGE"));
					} else {
						showAlert(textMessages.getNO_LOCATION_AVAILABLE());
					}
					unlockDrawer();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	@Override
	public void onMarkerDrag(Marker arg0) {
		Logger.logError(getClass(), "====onMarkerDrag=====");
		
	}
	/**
	 * Runs for a moved pin. It clears easy-pick, home and custom modes, so returnLocation sends
	 * the new position through its plain branch, and then looks up the address there.
	 * markerDragged blocks the first branch of onLocationChanged, and the second branch only
	 * places a first position, so a later device location does not move the dropped pin.
	 */
	@Override
	public void onMarkerDragEnd(Marker arg0) {
		easyPickClicked = false;
		homeAddressClicked = false;
		customAddressChosen= false;
		markerDragged = true;
		LatLng dragPosition = arg0.getPosition();

		selectedLatLng = dragPosition;
		Logger.logError(getClass(), "==Dragging End==="+dragPosition);
		try {
			if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
				LatLngAddressTask task = new LatLngAddressTask();
				task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
			}else{
				MarkerAddressTask addressTask = new MarkerAddressTask();
				addressTask.execute(dragPosition);
			}
			
		} catch (Exception e) {
		}

	}
	/**
	 * Hides the pin's info window while the pin is being moved. onMarkerDragEnd then looks up the
	 * new address.
	 */
	@Override
	public void onMarkerDragStart(Marker arg0) {
		if(marker != null && marker.isInfoWindowShown()){
			marker.hideInfoWindow();
		}
		
	}
	
	/**
	 * Also marks that a fix has arrived. Branch one follows the device while no mode, custom
	 * position, home position or drag holds the selection. Branch two sets a first position only
	 * when none exists, for example in easy-pick mode before any fix. Branch three places or looks
	 * up the home position, or re-places a custom or caller-given one. Updates are removed after
	 * every call, so each connection gives one position: the one onConnected passes in straight
	 * away.
	 */
	@Override
	public void onLocationChanged(Location location) {
		hasLocationFix = true;
		
		if(!customAddressChosen && !userSelectedLocation && !easyPickClicked && !atHomeSelected && !markerDragged && location!= null){
			selectedLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			
			try {
				if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
					LatLngAddressTask task = new LatLngAddressTask();
					task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
				}else{
					MarkerAddressTask addressTask = new MarkerAddressTask();
					addressTask.execute(selectedLatLng);
				}
				
			} catch (Exception e) {
			}
				placeMarker(true);
		}else if(!customAddressChosen && !userSelectedLocation && !atHomeSelected && selectedLatLng == null){
			if(!customAddressChosen && !userSelectedLocation && !atHomeSelected && location != null){
				selectedLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				
				try {
					if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
						LatLngAddressTask task = new LatLngAddressTask();
						task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
					}else{
						MarkerAddressTask addressTask = new MarkerAddressTask();
						addressTask.execute(selectedLatLng);
					}
					
				} catch (Exception e) {
				}
				placeMarker(true);
				// selectedAddress may still hold the previous address here. The lookup started
				// above replaces the address bar text when its result arrives.
				addressText.setText(selectedAddress);
			}
			
		}else{
			if(atHomeSelected && selectedLatLng != null){
				placeMarker(true);
				
			}else if(atHomeSelected && selectedLatLng == null){
				lookupHomeAddress();
			}
			if((customAddressChosen || userSelectedLocation) && selectedLatLng!=null){
				placeMarker(true);
			}
		}

		try {
			if(googleApiClient!= null && googleApiClient.isConnected())
				LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
		} catch (Exception e) {
		}
		
	}


	/**
	 * Required by android.location.LocationListener. This activity receives positions only through
	 * the fused client, so these provider callbacks have no work to do.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

		/**
		 * A failed connection is ignored. No positions arrive, and the screen keeps whatever
		 * selection it already has.
		 */
		@Override
		public void onConnectionFailed(ConnectionResult arg0) {
			
		}
     	
		/**
		 * Requests high-accuracy updates at 5000 ms, with a 16 ms fastest interval, and then
		 * passes any last known location straight to onLocationChanged. That first call already
		 * removes the updates just requested.
		 */
		@Override
		public void onConnected(Bundle arg0) {
            Logger.logError(getClass(),"====onConnected===="+googleApiClient.isConnected());
			locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			locationRequest.setInterval(5000L);
			locationRequest.setFastestInterval(16L);
			LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
			Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			if(lastLocation != null){
				onLocationChanged(lastLocation);
			}
		}

		@Override
		public void onConnectionSuspended(int arg0) {
			
		}
		
		
		// Reverse geocodes a position, returns it to the caller and finishes
	    class ReverseGeocodeTask extends AsyncTask<LatLng, Void, Object> {
	        private ProgressDialog progressDialog;

	        @Override
	        protected void onPreExecute() {
	        	lockDrawer();
	            progressDialog = ProgressDialog.show(MCSMapActivity.this, "",
	                    textMessages.getMAP_FETCH_LOCATION_DETAILS());
	        }

	        @Override
	        protected Object doInBackground(LatLng... params) {
	            return geocodeInBackground(params);
	        }

	        /**
	         * Runs on the background thread. It sets selectedLatLng to the same position before
	         * the blocking reverse-geocode call.
	         */
	        protected Object geocodeInBackground(LatLng... params) {
	        	LatLng latLng = params[0];
	        	
	    		selectedLatLng= latLng;
	        	Logger.logError(getClass(), "currentLatLng:"+String.valueOf(selectedLatLng));
	        	return reverseGeocode(latLng.latitude, latLng.longitude);
	        }

			@Override
	        protected void onPostExecute(Object result) {
	            if (progressDialog != null) {
	                progressDialog.dismiss();
	                progressDialog = null;
	            }
	            geocodeResult = (REVERSEGEOCODING) result;
	            // On status "ok" the first formatted address becomes selectedAddress. Otherwise
	            // the previous address is returned unchanged, together with the geocodeResult that
	            // failed or is null.
	            if(null != geocodeResult && geocodeResult.getStatus().equalsIgnoreCase("ok")) {
	            	selectedAddress = geocodeResult.getResults().get(0).getFormatted_address();
	            }
	            addressText.setText(selectedAddress);
	            
	            Logger.logError(getClass(), "result:"+result);
	            Intent intent = new Intent();
	            
				intent.putExtra("location", new double[]{
						selectedLatLng.latitude, selectedLatLng.longitude});
				intent.putExtra("address", selectedAddress);
				intent.putExtra("Object", geocodeResult);
				setResult(Activity.RESULT_OK, intent);
				finish();
				unlockDrawer();
	        }
	    }
	    
	    
	 /**
	  * Easy-pick address refresh without LLPG. updateMapAfterUserInteraction starts it with the
	  * camera target. It updates only the address bar, showing NO_LOCATION_AVAILABLE for a failed
	  * or empty reply, and never touches the pin.
	  */
	 class ReverseGeocodeAddressTask extends AsyncTask<LatLng, Void, Object> {
	        private ProgressDialog progressDialog;
	        LatLng latLng;

	        @Override
	        protected void onPreExecute() {
	        	lockDrawer();
	            progressDialog = ProgressDialog.show(MCSMapActivity.this, "",
	                    textMessages.getMAP_FETCH_LOCATION_DETAILS());
	        }

	        @Override
	        protected Object doInBackground(LatLng... params) {
	            return geocodeInBackground(params);
	        }

	        protected Object geocodeInBackground(LatLng... params) {
	        	latLng = params[0];
	        	
	    		selectedLatLng= latLng;
	        	Logger.logError(getClass(), "currentLatLng:"+String.valueOf(selectedLatLng));
	        	return reverseGeocode(latLng.latitude, latLng.longitude);
	        }

			@Override
	        protected void onPostExecute(Object result) {
	            if (progressDialog != null) {
	                progressDialog.dismiss();
	                progressDialog = null;
	            }
	            geocodeResult = (REVERSEGEOCODING) result;
	            if(null != geocodeResult && geocodeResult.getStatus() != null && geocodeResult.getStatus().equalsIgnoreCase("ok") && geocodeResult.getResults().size() > 0) {
	            	selectedAddress = geocodeResult.getResults().get(0).getFormatted_address();
	    	        Logger.logError(getClass(), "====mAddress from Reverse geocoding====="+selectedAddress);
	    	    }else{
	    	       	selectedAddress = textMessages.getNO_LOCATION_AVAILABLE();
	    	    }
	            
	            addressText.setVisibility(View.VISIBLE);
	            addressText.setText(selectedAddress);
	            unlockDrawer();
	        }
	    }
	 
	
	 /**
	  * Reverse geocodes a pin position without LLPG. It shows the first formatted address, or
	  * NO_LOCATION_AVAILABLE, in the address bar and as the pin's title. It redraws the info
	  * window if a pin exists.
	  */
	 class MarkerAddressTask extends AsyncTask<LatLng, Void, Object> {
	        private ProgressDialog progressDialog;
	        LatLng latLng;

	        @Override
	        protected void onPreExecute() {
	        	lockDrawer();
	            progressDialog = ProgressDialog.show(MCSMapActivity.this, "",
	                    textMessages.getMAP_FETCH_LOCATION_DETAILS());
	        }

	        @Override
	        protected Object doInBackground(LatLng... params) {
	            return geocodeInBackground(params);
	        }

	        protected Object geocodeInBackground(LatLng... params) {
	        	latLng = params[0];
	        	
	    		selectedLatLng= latLng;
	        	Logger.logError(getClass(), "currentLatLng:"+String.valueOf(selectedLatLng));
	        	return reverseGeocode(latLng.latitude, latLng.longitude);
	        }

			@Override
	        protected void onPostExecute(Object result) {
	            if (progressDialog != null) {
	                progressDialog.dismiss();
	                progressDialog = null;
	            }
	            geocodeResult = (REVERSEGEOCODING) result;
	            if(null != geocodeResult && geocodeResult.getStatus() != null && geocodeResult.getStatus().equalsIgnoreCase("ok") && geocodeResult.getResults().size() > 0) {
	            	selectedAddress = geocodeResult.getResults().get(0).getFormatted_address();
	    	        Logger.logError(getClass(), "====mAddress from Reverse geocoding====="+selectedAddress);
	    	    }else{
	    	       	selectedAddress = textMessages.getNO_LOCATION_AVAILABLE();
	    	    }
	            addressText.setText(selectedAddress);
	            if(marker != null){
	            	if( marker.isInfoWindowShown()){
	            		marker.hideInfoWindow();
	            	}
	            	marker.setTitle(selectedAddress);
	            	marker.showInfoWindow();
	            }
	      
	            unlockDrawer();
	        }
	    }

	/**
	 * Handles a drawer row tap. It removes the pin and closes the drawer, and warns when there is
	 * no network while still going on. It then clears every mode flag and the drag flag before
	 * starting the mode for sideBarCodes[position]. Clearing first stops a flag from the previous
	 * mode from steering onLocationChanged or returnLocation.
	 */
	class MenuItemClickListener implements AdapterView.OnItemClickListener {
		final MCSMapActivity activity = MCSMapActivity.this;

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			removeMarker();
			if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				drawerLayout.closeDrawer(Gravity.LEFT);
			if (!AppUtils.isNetworkAvailable(context)) {
				showConfirmDialog(
						textMessages.getCOMMON_MESSAGE(),
						textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
						new WirelessSettingsClickListener(this), new DrawerCloseDialogListener(this));
			}
			easyPickClicked = false;
			pickLocationClicked = false;
			homeAddressClicked = false;
			customAddressChosen = false;
			userSelectedLocation = false;
			atHomeSelected = false;			
			markerDragged= false;
			if (sideBarCodes[position] != null && sideBarCodes[position].equalsIgnoreCase("CUR_LOC")) {
				selectCurrentLocation();

			}else if(sideBarCodes[position] != null && sideBarCodes[position].equalsIgnoreCase("PICK_LOC")){
				selectPickLocation();
			}else if(sideBarCodes[position] != null && sideBarCodes[position].equalsIgnoreCase("FIND_ADDR")){
				Intent intent = new Intent(MCSMapActivity.this, FindAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 100);
				crossImage.setVisibility(View.GONE);
			}else if(sideBarCodes[position] != null && sideBarCodes[position].equalsIgnoreCase("AT_HOME")){
				selectHomeAddress();
			}else if(sideBarCodes[position] != null && sideBarCodes[position].equalsIgnoreCase("EASY_PICK")){
				selectEasyPick();
			}
			
		}
		
	}

	/**
	 * Caches the four row views in the row's tag, so a recycled row skips the findViewById calls.
	 */
	static class ViewHolder {
		TextView titleView;
		TextView subtitleView;
		ImageView imageView;
		LinearLayout parentLayout;
	}
	
	/**
	 * Draws the drawer rows from the parallel side bar arrays. The row count is
	 * sideBarTitles.length, and getItem and getItemId return placeholders because the click
	 * listener reads sideBarCodes by position.
	 */
	class SideBarAdapter extends BaseAdapter {

		LayoutInflater inflater;
		ViewHolder holder;
		ImageLoader imageLoader;
		public SideBarAdapter() {
			inflater = LayoutInflater.from(MCSMapActivity.this);
			imageLoader = new ImageLoader(MCSMapActivity.this, R.drawable.ic_launcher);
		}

		@Override
		public int getCount() {
			return sideBarTitles.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = inflater.inflate(R.layout.list_item, parent, false);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.textView1);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.textView2);
				holder.imageView = (ImageView) convertView.findViewById(R.id.iamgeview);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			ViewUtils.applyStyle(holder.parentLayout);
			
			// Tints the icon with MCSApplication.themeColour when AppUtils.isFlagEnabled accepts
			// the client's brand colour flag and this entry's flag. Otherwise it clears the tint,
			// because a recycled row may still carry one.
			if (AppUtils.isFlagEnabled(brandColour, sideBarBrandColours[position])) {
				holder.imageView.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
			} else {
				holder.imageView.setColorFilter(null);
			}
			
			// Picasso loads the entry's image URL, with the launcher icon as both placeholder and
			// error image.
			Picasso.with(MCSMapActivity.this).load(sideBarImageUrls[position]).placeholder(getResources().getDrawable(R.drawable.ic_launcher)).error(getResources().getDrawable(R.drawable.ic_launcher)).into(holder.imageView);
			
			holder.titleView.setText(sideBarTitles[position]);
			holder.titleView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
			holder.subtitleView.setText(sideBarValues[position]);
			return convertView;
		}
		
	}
    
    /**
     * Fetches reports near the given position. It locks the drawer and shows a progress dialog,
     * then posts an encrypted iGetNearByReports request and parses the reply into nearbyIncidents.
     * On the main thread it removes the previous nearby markers and starts refreshRunnable to
     * build the new ones.
     */
    public class NearbyIncidentsTask extends AsyncTask<String, String, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			
			lockDrawer();
			if (progressDialog == null) {

				progressDialog = ProgressDialog.show(MCSMapActivity.this, "",
						textMessages.getCOMMON_LOADING());
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			String categoryId = getIntent().getStringExtra("I_NEARBY_CATEGORY_ID");
			String councilId = getIntent().getStringExtra("I_NEARBY_COUNCIL");
			String item_id = getIntent().getStringExtra("P_ITEM_ID");
			WebServiceClient client = new WebServiceClient(MCSMapActivity.this);
			JSONObject jObject = new JSONObject();
			try {
				jObject.put("P_WS_NAME", "iGetNearByReports");
				jObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this.context));
				jObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
				jObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this.context));				
				// The request fields are added in order. An "P_ITEM_ID" extra that is missing or
				// not numeric throws at parseInt, so the later fields are left out, and the
				// request is still encrypted and posted.
				jObject.put("P_LATITUDE", params[0]);
				jObject.put("P_LONGITUDE", params[1]);
				jObject.put("P_ITEM_ID", Integer.parseInt(item_id));
				jObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(MCSMapActivity.this));
				if(AppConfig.appId != 0){
					jObject.put("P_APP_ID", AppConfig.appId);
				}
				
				if (categoryId != null && !categoryId.equals("")) {
					jObject.put("P_CATEGORY_ID",Integer.parseInt(categoryId));
				}
				if (councilId != null && !councilId.equals("")) {
					jObject.put("P_COUNCIL_ID",Integer.parseInt(councilId));
				}
				if(!AppUtils.hasStoredKeys(context)){
					AppUtils.syncClientInfo(context);
				}
			} catch (Exception e) {
			}
			JSONObject result = client.postForJson(AppUtils.encryptRequest(MCSMapActivity.this.context, jObject.toString()));
			Logger.logError(getClass(),"--------Get Near By Incidents  WebService Response is---------"+result);
			if (result != null) {
				Logger.logError(getClass(), "P_RESULT>>" + result.toString());
				Gson gson = new Gson();
				// nearbyIncidents is replaced on this background thread. refreshRunnable reads it
				// only after onPostExecute starts it.
				nearbyIncidents = gson.fromJson(result.toString(), NEAR_BY_INCIDENTS.class);
				if (nearbyIncidents != null && nearbyIncidents.getREPORTS().size()>0) {
					Logger.logError(getClass(),
							"near by reports size:"
									+ nearbyIncidents.getREPORTS().size());
					Logger.logError(getClass(),
							"Report name:"
									+ nearbyIncidents.getREPORTS().get(0)
											.getUNAME());
					Logger.logError(getClass(),
							"Marker url:"
									+ nearbyIncidents.getREPORTS().get(0)
											.getMARKER_URL());
					Logger.logError(getClass(), "Category name:"
							+ nearbyIncidents.getREPORTS().get(0)
									.getCATEGORY());
					Logger.logError(getClass(), "Date reported:"
							+ nearbyIncidents.getREPORTS().get(0)
									.getDATE_REPORTED());
				}
			}
			
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Old markers are removed before the new build starts, so markers from two fetches do
			// not pile up.
			if (markers != null && markers.size() > 0) {
				for (int i = 0; i < markers.size(); i++) {
					Logger.logError(getClass(),"======Test==  Removed ====="+i);
					if(markers.get(i) != null)
						markers.get(i).remove();
					Logger.logError(getClass(),"======Test== Marker Removed ====="+i);
				}
				
			}
			markers.clear();
			new Thread(refreshRunnable).start();
			unlockDrawer();
		}
		
	}

		/**
		 * Returning false lets the map still move the camera to the device position in its usual
		 * way, after showMyLocation has updated the selection.
		 */
		@Override
		public boolean onMyLocationButtonClick() {
			Logger.logError(getClass(), "======onMyLocationButtonClick=====");
			showMyLocation();
			return false;
		}

		/**
		 * Only logs the camera position. Address updates after panning come from
		 * updateMapAfterUserInteraction.
		 */
		@Override
		public void onCameraChange(CameraPosition position) {
			Logger.logError(getClass(), "camera position:"+position.toString());
			
		}

		/**
		 * In easy-pick mode, the new camera target becomes selectedLatLng and its address is
		 * looked up, by LatLngAddressTask with LLPG or by ReverseGeocodeAddressTask without.
		 * Outside easy-pick mode it does nothing.
		 */
		@Override
		public void updateMapAfterUserInteraction() {
			Logger.logError(getClass(), "onUpdateMapAfterUserInterection");
			
			if(easyPickClicked){
				selectedLatLng = googleMap.getCameraPosition().target;
				try {
					if(settings.getLLPG_SERVICE() != null && settings.getLLPG_SERVICE().equalsIgnoreCase("1")){
						LatLngAddressTask task = new LatLngAddressTask();
						task.execute(""+selectedLatLng.latitude, ""+selectedLatLng.longitude);
					}else{
						ReverseGeocodeAddressTask addressTask = new ReverseGeocodeAddressTask();
						addressTask.execute(selectedLatLng);
					}
					
				} catch (Exception e) {
				}
				
			}
		}
}
