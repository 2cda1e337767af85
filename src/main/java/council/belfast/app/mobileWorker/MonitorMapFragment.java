/*
 * Shows a team of mobile workers on a Google map, with a row of user tiles. The first argument
 * picks all users ("MONITOR") or only checked-in users ("LONE_WORKERS"). Once the map is ready,
 * LoadUsersTask sends an encrypted request in the background. It parses the reply into owners,
 * adds a marker for each user with coordinates, fits the camera and builds the tiles.
 * SearchQueryListener later reads owners and userImageContainer to rebuild the tiles from
 * searchUsers. Taps on markers or tiles go to showDetailFragment, which swaps in a
 * MobileWorkerDetailsFragment.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.OWNERS;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.mobileWorker.pojos.USERS;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.JsonParser;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class MonitorMapFragment extends Fragment implements OnMapReadyCallback {

    static final LatLng defaultLatLng = new LatLng(53.558, 9.927);
    static final LatLng secondaryLatLng = new LatLng(53.551, 9.993);

    private View rootView;
    /**
     * Set only in onMapReady, and onMapReady is where LoadUsersTask starts. So the map is
     * available before the task adds markers or listeners to it.
     */
    GoogleMap googleMap;

    private FrameLayout frameLayout;
    private Toolbar toolbar;
    private android.support.v4.app.FragmentActivity activity;
    /**
     * Compared ignoring case against "MONITOR" and "LONE_WORKERS". Any other value adds no markers
     * and no tiles, and makes searchUsers return an empty list.
     */
    private String userListType;
    private SearchView searchView;
    /**
     * Package-visible so that SearchQueryListener can refill it with search results.
     */
    LinearLayout userImageContainer;
    /**
     * Saved in onCreateView and reused by populateUserViews to inflate one tile per user, so tiles
     * can only be built after onCreateView has run.
     */
    private LayoutInflater layoutInflater;
    private MapView mapView;
    private String title;
    private Tab tab;

    /**
     * Holds the latest raw reply and is replaced on every handleResponse call.
     */
    private JSONObject jsonObject;
    /**
     * Parsed user list from the last successful reply. It is null until the first load, and
     * searchUsers and MarkerInfoClickListener both read it.
     */
    OWNERS owners;

    /**
     * Kept only so that onAttach can require the host to implement FragmentInteractionListener,
     * which declares no methods.
     */
    private FragmentInteractionListener listener;

    /**
     * Stores the list type, tab and title in the argument Bundle under param1, param2 and param3,
     * so they survive re-creation. onCreate reads them back using the same keys.
     */
    public static MonitorMapFragment newInstance(String param1, Tab tab, String title) {
        MonitorMapFragment fragment = new MonitorMapFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param3", title);
        args.putSerializable("param2", tab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Constructor
     */
    public MonitorMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userListType, title and tab stay null. onCreateView needs tab for its
        // colours.
        if (getArguments() != null) {
            userListType = getArguments().getString("param1");
            title = getArguments().getString("param3");
            tab = (Tab) getArguments().getSerializable("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Everything runs inside one try block. A failure part way through, such as a colour
        // string that Color.parseColor rejects, skips the rest of the setup, but whatever rootView
        // was inflated is still returned.
        try {
            // Inflate the layout for this fragment.
            rootView = inflater.inflate(R.layout.fragment_monitor, container, false);
            layoutInflater = inflater;
            searchView = (SearchView) rootView.findViewById(R.id.owner_search_view);
            userImageContainer = (LinearLayout) rootView.findViewById(R.id.owner_img_container);
            frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
            LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
            mapView = (MapView) rootView.findViewById(R.id.map);
            // MapView does not follow the fragment lifecycle by itself. This call and the
            // onResume, onPause, onDestroy, onSaveInstanceState and onLowMemory overrides pass
            // each event on to it.
            mapView.onCreate(savedInstanceState);
            // The map arrives later through onMapReady, which is what starts the user load.
            mapView.getMapAsync(this);
            parentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            Drawable drawable = getResources().getDrawable(R.drawable.menu_material);
            toolbar = (Toolbar) rootView.findViewById(R.id.app_bar);
            // The header colour is optional. When it is set, it tints the navigation icon and the
            // title text, and SRC_ATOP keeps the icon's shape while replacing its colour.
            if (tab.getHEADER_FONT_IMAGE_COLOR() != null) {
                drawable.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
                toolbar.setTitleTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            }
            toolbar.setNavigationIcon(drawable);
            toolbar.setTitle(title);
            toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));

            // Get a handle to the Map Fragment
            com.google.android.gms.maps.MapFragment mapFragment = (com.google.android.gms.maps.MapFragment) activity.getFragmentManager()
                    .findFragmentById(R.id.map);
            // activity is already set here because onAttach runs before onCreateView.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment's own onPause, the reverse of onResume, where the map
        // resumes after the fragment.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a support FragmentActivity; another kind of context throws
        // ClassCastException before the interface check below.
        activity = (android.support.v4.app.FragmentActivity) context;
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        // The my-location layer needs location permission at run time. It also feeds
        // CurrentLocationListener when no user has coordinates.
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.setMyLocationEnabled(true);
        // Users load only after the map exists, so handleResponse can add markers straight away.
        new LoadUsersTask().execute();
    }

    /**
     * Replaces the contents of content_view with details for the given user id. The transaction is
     * not added to the back stack, so Back does not return to this map.
     */
    void showDetailFragment(String USER_ID) {
        android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        MobileWorkerDetailsFragment mobileWorkerDetailsFragment = new MobileWorkerDetailsFragment();
        mobileWorkerDetailsFragment.setUserId(USER_ID);
        ft.replace(R.id.content_view, mobileWorkerDetailsFragment);
        ft.commit();
    }

    public interface FragmentInteractionListener {
        /**
         * Fragment Interaction Listener
         */
    }

    /**
     * Calls fetchSyncData off the main thread and shows a progress dialog while it runs. It then
     * hands the reply to handleResponse on the main thread. The map listeners are given the task
     * so they can reach the fragment through getFragment.
     */
    class LoadUsersTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog mProgressHUD;

        /**
         * Method executed on doInBackground
         *
         * @param params Parameters passed
         * @return jsonObject JSONObject containing success or error status
         */
        @Override
        protected JSONObject doInBackground(String... params) {
            return fetchSyncData(params);
        }

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressDialog.show(activity, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResponse(jsonObject);
        }

        protected void handleResponse(JSONObject jSonObject) {
            try {
                jsonObject = jSonObject;
                // A reply counts as success when it is non-null and does not carry P_RESULT equal
                // to 0. For example, {"P_RESULT":1} or a reply with no P_RESULT is parsed, while
                // {"P_RESULT":0,"P_MESSAGE":...} shows an alert with that message. A null reply
                // shows the check-your-internet alert.
                if (jsonObject != null && !(jsonObject.has("P_RESULT") && jsonObject.getInt("P_RESULT") == 0)) {
                    owners = (OWNERS) JsonParser.fromJson(jsonObject.toString(), OWNERS.class);
                    ArrayList<LatLng> latLngArrayList = new ArrayList<LatLng>();

                    // In monitor mode every user gets a tile. Only users whose latitude and
                    // longitude strings are both non-null and non-empty get a marker.
                    if (userListType.equalsIgnoreCase("MONITOR")) {
                        populateUserViews(owners.getUSERS(), userImageContainer);
                        for (int i = 0; i < owners.getUSERS().size(); i++) {
                            //Markers
                            if (owners.getUSERS().get(i).getLATITUDE() != null && owners.getUSERS().get(i).getLONGITUDE() != null && !owners.getUSERS().get(i).getLATITUDE().isEmpty() && !owners.getUSERS().get(i).getLONGITUDE().isEmpty()) {
                                // Coordinates are parsed from strings. Non-numeric text throws
                                // NumberFormatException, which the catch below absorbs, and any
                                // remaining users are not processed.
                                LatLng latLng = new LatLng(Double.parseDouble(owners.getUSERS().get(i).getLATITUDE()), Double.parseDouble(owners.getUSERS().get(i).getLONGITUDE()));
                                latLngArrayList.add(latLng);
                                // The title puts the name and the last update time on separate
                                // lines. The snippet carries the email that
                                // MarkerInfoClickListener matches.
                                String markerTitle = owners.getUSERS().get(i).getNAME() + "\n" + owners.getUSERS().get(i).getLAST_UPDATED();
                                MarkerOptions options = new MarkerOptions().position(latLng).title(markerTitle).snippet(owners.getUSERS().get(i).getEMAIL());
                                googleMap.addMarker(options);
                            }
                        }
                    } else if (userListType.equalsIgnoreCase("LONE_WORKERS")) {

                        ArrayList<USERS> listUsers = new ArrayList<USERS>();
                        for (int i = 0; i < owners.getUSERS().size(); i++) {
                            // Only users whose CHECK_IN equals "1" are kept, and both the tiles
                            // and the markers come from this subset.
                            if (owners.getUSERS().get(i).getCHECK_IN() != null && owners.getUSERS().get(i).getCHECK_IN().equalsIgnoreCase("1")) {
                                listUsers.add(owners.getUSERS().get(i));
                                //Markers
                                if (owners.getUSERS().get(i).getLATITUDE() != null && !owners.getUSERS().get(i).getLATITUDE().isEmpty() && owners.getUSERS().get(i).getLONGITUDE() != null && !owners.getUSERS().get(i).getLONGITUDE().isEmpty()) {
                                    LatLng latLng = new LatLng(Double.parseDouble(owners.getUSERS().get(i).getLATITUDE()), Double.parseDouble(owners.getUSERS().get(i).getLONGITUDE()));
                                    latLngArrayList.add(latLng);
                                    String markerTitle = owners.getUSERS().get(i).getNAME() + "\n" + owners.getUSERS().get(i).getLAST_UPDATED();
                                    MarkerOptions options = new MarkerOptions().position(latLng).title(markerTitle).snippet(owners.getUSERS().get(i).getEMAIL());
                                    googleMap.addMarker(options);
                                }
                            }
                        }
                        populateUserViews(listUsers, userImageContainer);

                    }
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // With at least one marker, the camera is fitted to all of them. With none,
                    // the camera follows the device's own location instead.
                    if (latLngArrayList.size() > 0) {
                        for (LatLng latLng : latLngArrayList) {
                            builder.include(latLng);
                        }
                        LatLngBounds bounds = builder.build();
                        // Fits the bounds inside a 200 by 200 pixel area with 10 pixels of
                        // padding.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200, 200, 10);

                        if (googleMap != null) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLngArrayList.get(0)));
                            // moveCamera places the fitted view directly after the animation
                            // toward the first point is requested.
                            googleMap.moveCamera(cu);
                        }
                    }else {
                        // Each later location fix re-centres the map on the device at zoom 10.
                        googleMap.setOnMyLocationChangeListener(new CurrentLocationListener(this));
                    }
                    if (googleMap != null) {
                        // Info-window taps open user details, as MarkerInfoClickListener matches
                        // the marker's snippet email back to a user id.
                        googleMap.setOnInfoWindowClickListener(new MarkerInfoClickListener(this));
                    }
                } else {
                    //show dialog
                    new DialogHelper(activity).showDialog(MCSApplication.textMessages.getCOMMON_ALERT(), jsonObject != null ? jsonObject.getString("P_MESSAGE") : MCSApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), MCSApplication.textMessages.getOK_BUTTON(), new MonitorMapDismissDialogListener(this));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Placed after the try block so the progress dialog closes on success, on an error
            // reply and when parsing throws.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }


        /**
         * Fills a SYNC_POJO with the stored access key, client id, council id, user id, device
         * details and language, plus HomeFragment's current coordinates. It names the service
         * "iGetMWTeam", turns the object into JSON with Gson, encrypts it and posts it. Any
         * exception leaves the result null, which handleResponse reports as a connection problem.
         */
        protected JSONObject fetchSyncData(String... urls) {

            JSONObject jsObject = null;
            WebServiceClient webServiceClient = new WebServiceClient(activity);
            try {
                SYNC_POJO syncPojo = new SYNC_POJO();
                syncPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncPojo.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // The stored council id must be numeric text; otherwise parseInt throws and the
                // method returns null.
                syncPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                syncPojo.setP_CUR_LAT(HomeFragment.latitude);
                syncPojo.setP_CUR_LNG(HomeFragment.longitude);
                syncPojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
                syncPojo.setP_USER_ID(AppUtils.getUserId(activity));
                syncPojo.setP_WS_NAME("iGetMWTeam");
                syncPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                // An appId of 0 means none is configured, so P_APP_ID is not set in that case.
                if (AppConfig.appId != 0) {
                    syncPojo.setP_APP_ID(AppConfig.appId);
                }
                Type type = new MonitorMapSyncPojoTypeToken(this).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String requesData = gson.toJson(syncPojo, type);

                // When no keys are stored, the client info is synced first, so that step finishes
                // before the request is encrypted just below.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }
                jsObject = webServiceClient.postForJson(AppUtils.encryptRequest(activity, requesData));


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return jsObject;
        }

        // Gives the separate map listener classes access to the enclosing fragment.
        MonitorMapFragment getFragment() {
            return MonitorMapFragment.this;
        }

    }


    /**
     * Returns users whose name, user id or email starts with searchText, both lower-cased. Empty
     * text matches every user. In lone-worker mode, users must also be checked in. Needs owners to
     * be loaded.
     */
    public ArrayList<USERS> searchUsers(String searchText) {
        // Both the search text and each user field are lower-cased with the default locale before
        // the startsWith checks.
        searchText = searchText.toLowerCase();

        final ArrayList<USERS> searchedUserList = new ArrayList<USERS>();

        Logger.logError(getClass(), "Search String:" + searchText);
        for (USERS users : owners.getUSERS()) {
            Logger.logError(getClass(), "TYPE:" + userListType);
            // Example: "jo" matches a user named "John" or with an email starting "jo". In
            // lone-worker mode that user must also have CHECK_IN "1". A null field is skipped
            // rather than excluding the user.
            if (userListType.equalsIgnoreCase("LONE_WORKERS")) {
                if (users.getCHECK_IN() != null && users.getCHECK_IN().equalsIgnoreCase("1")
                        && (users.getNAME() != null && users.getNAME().toLowerCase().startsWith(searchText) ||
                        (users.getUSER_ID() != null && users.getUSER_ID().toLowerCase().startsWith(searchText)) ||
                        (users.getEMAIL() != null && users.getEMAIL().toLowerCase().startsWith(searchText)))) {
                    searchedUserList.add(users);
                }

            } else if (userListType.equalsIgnoreCase("MONITOR")) {
                if ((users.getNAME() != null && users.getNAME().toLowerCase().startsWith(searchText)) ||
                        (users.getUSER_ID() != null && users.getUSER_ID().toLowerCase().startsWith(searchText)) ||
                        (users.getEMAIL() != null && users.getEMAIL().toLowerCase().startsWith(searchText))) {
                    searchedUserList.add(users);
                }
            }
        }


        Logger.logError(getClass(), "search list size:" + searchedUserList.size());


        return searchedUserList;
    }


    /**
     * Clears the container, then adds one inflated tile per user in list order. Each tile shows
     * the name and distance, and its image is tagged with the user id.
     */
    void populateUserViews(ArrayList<USERS> listUsers, LinearLayout view) {

        view.removeAllViews();

        for (int i = 0; i < listUsers.size(); i++) {

            LinearLayout dynamicView = (LinearLayout) layoutInflater.inflate(R.layout.grid_layout, null);
            TextView textTitleHomeList = (TextView) dynamicView.findViewById(R.id.textTitleHomeListItem);
            TextView txtDistance = (TextView) dynamicView.findViewById(R.id.txt_distance);
            TextView txtLastUpdated = (TextView) dynamicView.findViewById(R.id.txt_last_updated);
            ImageView imageHomeList = (ImageView) dynamicView.findViewById(R.id.imageHomeListItem);
            txtDistance.setVisibility(View.VISIBLE);
            long distance = 0;
            if (listUsers.get(i).getDISTANCE() != null) {
                // DISTANCE is parsed as a whole number and divided by 1000 with integer division,
                // so "2500" shows as 2. A missing value shows 0.
                distance = Long.parseLong(listUsers.get(i).getDISTANCE()) / 1000;
            }
            textTitleHomeList.setText(listUsers.get(i).getNAME());
            txtDistance.setText(distance + "");
            imageHomeList.setVisibility(View.VISIBLE);
            // UserImageClickListener reads this tag back as the user id to open.
            imageHomeList.setTag(listUsers.get(i).getUSER_ID());
            imageHomeList.setOnClickListener(new UserImageClickListener(this));
            // Photos load only when the string is non-null and URLUtil accepts it as a URL;
            // otherwise the tile keeps its layout image. While loading, Picasso shows the loading
            // drawable, and on failure the launcher icon. The picture is rounded and resized to a
            // square twice pageHeaderHeight on each side.
            if (listUsers.get(i).getPHOTO() != null) {
                if (URLUtil.isValidUrl(listUsers.get(i).getPHOTO())) {
                    com.squareup.picasso.Picasso.with(activity).load(listUsers.get(i).getPHOTO())
                            .placeholder(getResources().getDrawable(R.drawable.loading))
                            .error(getResources().getDrawable(R.drawable.ic_launcher))
                            .transform(new RoundedCornerTransform(MCSApplication.pageHeaderHeight, 4))
                            .resize(MCSApplication.pageHeaderHeight * 2, MCSApplication.pageHeaderHeight * 2).into(imageHomeList);
                }
            }
            view.addView(dynamicView);
        }

    }


    /**
     * Picasso transformation that paints the source through a clamped bitmap shader into a rounded
     * rectangle inset by margin, leaving the area outside the shape transparent.
     */
    public static class RoundedCornerTransform implements com.squareup.picasso.Transformation {
        private final int cornerRadius;
        private final int margin;

        public RoundedCornerTransform(int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // ARGB_8888 keeps an alpha channel, so the rounded corners can stay transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), cornerRadius, cornerRadius, paint);
            // Picasso expects a transformation that returns a new bitmap to recycle the input.
            // Here output is always a fresh bitmap, so source is recycled.
            if (source != output) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // Picasso uses this string as part of the cache key for transformed images.
            return "rounded";
        }
    }
}
