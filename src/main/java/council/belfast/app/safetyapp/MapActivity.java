/*
 * Shows a map of nearby council places for one tab, using data cached in ObjectStore. onCreate
 * loads the NEARBYDATA and Tabs objects, finds the tab whose TAB_ID matches the intent's tab_id,
 * and keeps the COUNCIL_INFO groups whose TYPE equals that tab's LOCAL_VIEW; the intent's index
 * then picks one group. onResume connects the location client and asks for the map asynchronously,
 * and onMapReady stores the map and calls setupMap, which drops a pushpin for each place with
 * coordinates and frames them. A marker click opens a dialog with directions and details actions.
 * The first location fix moves the camera and stops updates, and onPause clears googleMap so the
 * next onResume requests the map again.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.COUNCIL_INFO;
import council.belfast.app.pojos.COUNCIL_INFO_DET;
import council.belfast.app.pojos.NEARBYDATA;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class MapActivity extends FragmentActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback {
    /**
     * Null until onMapReady, and null again after onPause or onDestroy; the methods that use it
     * check it first, and loadMapFragment uses null to decide whether to request a new map.
     */
    GoogleMap googleMap;
    private GoogleApiClient apiClient;
    /**
     * Set only by onLocationChanged. While it is null, setupMap neither adds the user's marker nor
     * zooms to the user first.
     */
    LatLng currentLatLng;
    /**
     * Markers added by setupMap; their positions make up the bounds the camera is fitted to.
     */
    private ArrayList<Marker> markers = new ArrayList<Marker>();
    private UiSettings mapUiSettings;
    private LocationRequest locationRequest;
    private static final LocationRequest defaultLocationRequest = LocationRequest.create().setInterval(5000L)
            .setFastestInterval(16L).setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
    Tab tab;
    /**
     * The COUNCIL_INFO groups whose TYPE matches the tab's LOCAL_VIEW, kept in NEARBYDATA order;
     * selectedIndex indexes into this filtered list, not into the full NEARBYDATA list.
     */
    private ArrayList<COUNCIL_INFO> councilInfos = new ArrayList<COUNCIL_INFO>();
    private NEARBYDATA nearbyData;
    /**
     * Read from the intent extra index, defaulting to 0; the value -1 makes setupMap show the
     * user's position instead of a group.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_location_demo);
        // Built here so that the connect call in onResume has a client; setupLocationClient builds
        // another only if this one is null.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();
        // Both objects are read back from ObjectStore under their simple class names. tabs is
        // dereferenced right away, so it must have been stored before this activity starts.
        nearbyData = (NEARBYDATA) ObjectStore.load(NEARBYDATA.class.getSimpleName(), this, null);
        Intent data = getIntent();
        selectedIndex = data.getIntExtra("index", 0);
        int tabId = data.getIntExtra("tab_id", 0);
        Tabs tabs = (Tabs) ObjectStore.load(Tabs.class.getSimpleName(), this, null);

        // tab_id arrives as an int but TAB_ID is a string, so "" + tabId turns 7 into "7" for the
        // case-insensitive compare; the loop stops at the first match.
        for (int i = 0; i < tabs.getTABS().size(); i++) {
            if (tabs.getTABS().get(i).getTAB_ID().equalsIgnoreCase("" + tabId)) {
                tab = tabs.getTABS().get(i);
                break;
            }
        }
        // If no tab matched, tab stays null and councilInfos stays empty. The TYPE match ignores
        // case, so "Parks" matches "PARKS".
        for (int j = 0; j < nearbyData.getCOUNCILINFO().size(); j++) {
            if (tab != null && tab.getLOCAL_VIEW() != null && nearbyData.getCOUNCILINFO().get(j).getTYPE().equalsIgnoreCase(tab.getLOCAL_VIEW())) {
                councilInfos.add(nearbyData.getCOUNCILINFO().get(j));
            }
        }

        // This must run after tab is resolved, because the header reads the tab's name, colours
        // and icon.
        setupHeader();
    }

    /**
     * Sets up the header from the tab's colours and icon.
     */
    private void setupHeader() {

        // With no tab these stay empty, so the default colours below apply.
        String iconurl = "", background_color = "", textColor = "";
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        TextView title = (TextView) findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) findViewById(R.id.header_icon);
        if (tab != null) {
            iconurl = tab.getICON_URL();
            background_color = tab.getTAB_BG_COLOR();
            textColor = tab.getTAB_TEXT_COLOR();
        }

        // Setting layout height and margin
        double heightVal = .1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The header is 10% of the screen height in pixels, so a 1920 px screen gives 192 px; the
        // value is pixels, not dp.
        int dpHeight = (int) (heightVal * metrics.heightPixels);
        if (tab != null) {
            title.setText(tab.getTAB_NAME());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (dpHeight));
        // A 1 px bottom margin leaves a thin line under the header.
        params.setMargins(0, 0, 0, 1);
        layout.setLayoutParams(params);

        // Setting layout - background, text, font color
        if (background_color == null || background_color.isEmpty()) {
            layout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        } else {
            layout.setBackgroundColor(Color.parseColor(background_color));
        }

        // The same colour tints both the title and the icon so they match; SRC_ATOP keeps the
        // icon's shape and replaces its colours.
        if (textColor == null || textColor.isEmpty()) {
            title.setTextColor(Color.WHITE);
            headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            title.setTextColor(Color.parseColor(textColor));
            headerIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
        }

        // Loading Icon
        if (AppUtils.isNetworkAvailable(this)
                && URLUtil.isValidUrl(iconurl)) {
            com.squareup.picasso.Picasso
                    .with(this)
                    .load(iconurl)
                    .placeholder(
                            (this.getResources()
                                    .getDrawable(R.drawable.loading)))
                    .error(this.getResources().getDrawable(R.drawable.ic_launcher))
                    .resize(dpHeight / 2, dpHeight / 2).centerInside()
                    .into(headerIcon);
        } else {
            // No network or no valid icon URL
            headerIcon.setVisibility(View.GONE);
        }

        ImageView settingsButton = (ImageView) findViewById(R.id.settings_icon_button);

        settingsButton.setOnClickListener(new SettingsButtonListener(this));
    }

    /**
     * Builds and shows a dialog for choosing the standard, satellite or hybrid map type; the
     * choice is made by the listeners attached at the end, each of which receives this activity,
     * the three buttons and the dialog.
     */
    final void showMapSettingsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.map_settings_layout);
        dialog.show();
        // Being cancelable, the dialog can also be closed with the back key without making a
        // choice.
        dialog.setCancelable(true);

        LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.parent_layout);
        ViewUtils.applyStyle(mainLayout);

        //Buttons
        Button standard = (Button) dialog.findViewById(R.id.btnStandard);
        Button satellite = (Button) dialog.findViewById(R.id.btnSattelite);
        Button hybrid = (Button) dialog.findViewById(R.id.btnHybrid);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);

        //Dividers
        final View firstDivider = dialog.findViewById(R.id.first_divider);
        final View secondDivider = dialog.findViewById(R.id.second_divider);
        final LinearLayout nearByIncidentsLayout = (LinearLayout) dialog.findViewById(R.id.nearby_incidents_layout);
        TextView nearByIncidentsBtn = (TextView) dialog.findViewById(R.id.nearByIncidentsBtn);
        final ToggleButton toggle_nearBy = (ToggleButton) dialog.findViewById(R.id.toggle_nearby);
        final LinearLayout showOverLayLayout = (LinearLayout) dialog.findViewById(R.id.show_overlay_layout);
        TextView overlayLabel = (TextView) dialog.findViewById(R.id.mapoverlay_text);
        final ToggleButton toggle_overlay = (ToggleButton) dialog.findViewById(R.id.toggle_overlay);

        //Hide NearBy Incidents, Show Overlay and their dividers
        nearByIncidentsLayout.setVisibility(View.GONE);
        showOverLayLayout.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);

        /* Clear the button backgrounds */
        standard.setBackgroundResource(0);
        satellite.setBackgroundResource(0);
        hybrid.setBackgroundResource(0);
        cancel.setBackgroundResource(0);

        // The labels come from the app-wide TEXT_MESSAGES, so they follow whatever text was loaded
        // into MCSApplication.
        TEXT_MESSAGES messages = MCSApplication.textMessages;

        // Map View type labels
        standard.setText(messages.getMAP_VIEW_OPTION_STANDARD());
        satellite.setText(messages.getMAP_VIEW_OPTION_SATELLITE());
        hybrid.setText(messages.getMAP_VIEW_OPTION_HYBRID());
        cancel.setText(messages.getCANCEL_BUTTON());

        // Highlight the current map type
        if (googleMap != null) {
            // Each named case sets the type it just read, leaving the map as it was. Any other
            // type, such as terrain or none, is switched to normal and shown as standard. With no
            // map yet, all three buttons keep their layout colours.
            switch (googleMap.getMapType()) {
                case GoogleMap.MAP_TYPE_NORMAL:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    standard.setTextColor(Color.parseColor(MCSApplication.themeColour));
                    satellite.setTextColor(Color.GRAY);
                    hybrid.setTextColor(Color.GRAY);
                    break;
                case GoogleMap.MAP_TYPE_SATELLITE:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    standard.setTextColor(Color.GRAY);
                    satellite.setTextColor(Color.parseColor(MCSApplication.themeColour));
                    hybrid.setTextColor(Color.GRAY);
                    break;
                case GoogleMap.MAP_TYPE_HYBRID:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    standard.setTextColor(Color.GRAY);
                    satellite.setTextColor(Color.GRAY);
                    hybrid.setTextColor(Color.parseColor(MCSApplication.themeColour));
                    break;
                default:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    standard.setTextColor(Color.parseColor(MCSApplication.themeColour));
                    satellite.setTextColor(Color.GRAY);
                    hybrid.setTextColor(Color.GRAY);
                    break;
            }
        }

        /* Map Settings onClick Listeners */
        standard.setOnClickListener(new StandardMapListener(this, standard, satellite, hybrid, dialog));
        satellite.setOnClickListener(new SatelliteMapListener(this, standard, satellite, hybrid, dialog));
        hybrid.setOnClickListener(new HybridMapListener(this, standard, satellite, hybrid, dialog));
        cancel.setOnClickListener(new MapSettingsCancelListener(this, dialog));
    }

    /**
     * Connects the client and requests the map only if googleMap is null. setupLocationClient then
     * builds a request, but location updates only start once onConnected runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        apiClient.connect();
        loadMapFragment();
        setupLocationClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleMap = null;
    }

    /**
     * Disconnects the client until onResume reconnects it. Clearing googleMap makes
     * loadMapFragment call getMapAsync again, so setupMap runs again on the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (apiClient != null)
            apiClient.disconnect();
        googleMap = null;
    }

    /**
     * Asks the map fragment in the layout for its map; onMapReady receives it later on the main
     * thread.
     */
    private void loadMapFragment() {
        if (googleMap == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(this);
        }
    }

    /**
     * Called from onMapReady. It enables the zoom and my-location buttons, adds a pushpin for each
     * place in the selected group that has both coordinates, adds the user's own pin when
     * selectedIndex is -1 and a fix exists, then frames every marker in markers.
     */
    private void setupMap() {
        if (googleMap != null) {
            mapUiSettings = googleMap.getUiSettings();
            mapUiSettings.setZoomControlsEnabled(true);
            mapUiSettings.setMyLocationButtonEnabled(true);
            // -1, or an index past councilInfos (no tab matched), skips the council markers.
            if (selectedIndex != -1 && selectedIndex >= 0 && selectedIndex < councilInfos.size()) {
                // Each title is NAME:LOCATION; handleMarkerClick later splits it on ':' to find
                // the place again by NAME.
                for (int j = 0; j < councilInfos.get(selectedIndex).getCOUNCILINFODET().size(); j++) {
                    // A place without coordinates (a phone line, say) gets no marker.
                    if (TextUtils.isEmpty(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLAT()) || TextUtils.isEmpty(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLONG()))
                        continue;
                    // LAT and LONG are strings. Double.parseDouble turns "54.6" into 54.6 and throws
                    // NumberFormatException on non-numeric text.
                    LatLng latlng = new LatLng(Double.parseDouble(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLAT()),
                            Double.parseDouble(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLONG()));
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(latlng)
                            .title(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getNAME() + ":" + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLOCATION())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
                    Logger.logError(getClass(), councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLOCATION() + "");

                    // The snippet holds the raw coordinate strings, e.g. "54.6:-5.9".
                    marker.setSnippet(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLAT()
                            + ":"
                            + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(j).getLONG());
                    // A GoogleMap shows only one info window at a time, so after the loop the last
                    // marker's window is the one left open.
                    marker.showInfoWindow();

                    markers.add(marker);
                }
            }
            // The user's pin is added only in the -1 case, and only if a fix arrived before the
            // map did; it has no title and an empty snippet.
            if (googleMap != null && currentLatLng != null && selectedIndex == -1) {
                Marker current = googleMap.addMarker(new MarkerOptions().position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
                current.setSnippet("");
                markers.add(current);
            }
            // Fit the camera to the bounds of all markers
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // With no markers the builder has no points and build() would throw
            // IllegalStateException, so the camera is left where it is.
            if (markers.size() > 0) {
                for (Marker m : markers) {
                    builder.include(m.getPosition());
                }
                // This form takes an explicit 400 x 400 px area with 10 px padding, so it does not
                // depend on the map view having been laid out.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(),
                        400, 400, 10);
                // With a fix the camera goes to the user first; with or without one it ends on the
                // markers.
                if (googleMap != null && currentLatLng != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
                }
                googleMap.moveCamera(cu);
            }
            googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
            googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
        }
    }

    /**
     * Finds the place behind a clicked marker. It splits the title on ':' and opens
     * showMarkerOptions for the first place in the selected group whose NAME equals the part
     * before the colon, ignoring case. For a title "Library:High St" it matches NAME "Library";
     * two places with the same NAME both resolve to the first one.
     */
    void handleMarkerClick(Marker marker) {
        String[] dets = marker.getTitle().split(":");
        for (int i = 0; i < councilInfos.get(selectedIndex).getCOUNCILINFODET().size(); i++) {
            if (dets.length > 0
                    && dets[0].equalsIgnoreCase(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getNAME())) {
                showMarkerOptions(marker, councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i));
                break;
            }

        }
    }

    /**
     * Reuses the image-pick dialog layout for marker actions. The take-photo and gallery buttons
     * become directions and details, the video and audio buttons are hidden, and each remaining
     * button gets a listener holding this activity and the dialog. The directions listener also
     * gets the marker, and the details listener gets the place.
     */
    private void showMarkerOptions(final Marker marker, final COUNCIL_INFO_DET categoryInfo) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();

        LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.mainregitrationFailedLayout);
        ViewUtils.applyStyle(mainLayout);

        Button directions = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button details = (Button) dialog.findViewById(R.id.alertPickFromGallery);
        Button recordVideo = (Button) dialog.findViewById(R.id.alertRecordVideo);
        Button cancel = (Button) dialog.findViewById(R.id.alertCancelBtn);
        Button recordAudio = (Button) dialog.findViewById(R.id.alertRecordAudio);

        TEXT_MESSAGES labels_msgs = MCSApplication.textMessages;

        directions.setText(labels_msgs.getNEAR_BY_DIRECTIONS());
        details.setText(labels_msgs.getNEAR_BY_DETAILS());
        cancel.setText(labels_msgs.getCANCEL_BUTTON());
        recordAudio.setText("Record Audio");

        recordAudio.setVisibility(View.GONE);
        recordVideo.setVisibility(View.GONE);
        directions.setOnClickListener(new DirectionsListener(this, dialog, marker));
        details.setOnClickListener(new DetailsListener(this, dialog, categoryInfo));
        cancel.setOnClickListener(new MarkerOptionsCancelListener(this, dialog));
    }

    /**
     * Keeps the client from onCreate unless it is null, connects it, and builds a high-accuracy
     * request every 5000 ms that accepts updates as often as every 16 ms. onConnected builds a
     * request with the same values before asking for updates.
     */
    private void setupLocationClient() {
        if (apiClient == null) {
            // Create the client if it does not exist yet
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .build();
        }
        apiClient.connect();
        // Now create the locationRequest
        locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000L);    // 5 seconds in milliseconds
        locationRequest.setFastestInterval(16L);        // 16 milliseconds
    }

    public void showMyLocation(View v) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Location updates can only be requested on a connected client. This activity is the listener,
     * so fixes arrive in onLocationChanged.
     */
    @Override
    public void onConnected(Bundle arg0) {
        locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000L);    // 5 seconds in milliseconds
        locationRequest.setFastestInterval(16L);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }

    /**
     * Keeps only the first fix after each connection. It stores the position, unsubscribes, and
     * zooms to level 16 around it if the map is ready; if the map is not ready yet, setupMap uses
     * currentLatLng when it runs.
     */
    @Override
    public void onLocationChanged(Location location) {

        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Stop updates after the first fix
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);

        if (googleMap != null && currentLatLng != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT)
                .show();
        // Return false so that we don't consume the event and the default
        // behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }

    /**
     * setMyLocationEnabled needs location permission at runtime and throws SecurityException
     * without it. setupMap runs only once a map has been stored.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationButtonClickListener(this);
            setupMap();
        }
    }

}
