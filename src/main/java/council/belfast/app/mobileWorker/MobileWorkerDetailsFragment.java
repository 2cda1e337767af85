/*
 * Shows one mobile worker's name, photo, distance and position on an embedded map. onCreateView
 * inflates the views and asks the MapView for its map asynchronously. onMapReady stores the map,
 * turns on the my-location layer and only then starts LoadUserTask, so the fetch never begins
 * before a map exists. The task builds a request from stored credentials, the coordinates kept by
 * HomeFragment and userId, serializes it with Gson, encrypts it and posts it in the background.
 * Back on the UI thread it fills the views or shows the server's message. setUserId must be called
 * before the map is ready, otherwise the request carries the default id 0.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class MobileWorkerDetailsFragment extends Fragment implements OnMapReadyCallback {

    private String secondArgument;
    /**
     * Set in onAttach and used as the Context for the progress dialog, Picasso, the web client and
     * every AppUtils call, so the task needs the fragment to be attached.
     */
    private android.support.v4.app.FragmentActivity hostActivity;
    private DetailsListener listener;
    private TextView nameView;
    private TextView distanceView;
    private ImageView thumbImage;
    /**
     * Filled only by setUserId and sent as P_USER_ID; stays 0 if never set.
     */
    private int userId;
    private String firstArgument;
    private Toolbar toolbar;
    private MapView mapView;
    /**
     * Package-visible so MyLocationChangeListener can reach it through task.fragment; null until
     * onMapReady runs.
     */
    GoogleMap googleMap;

    public MobileWorkerDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments bundle both argument fields stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mobile_worker_details, container, false);
        nameView = (TextView) rootView.findViewById(R.id.mw_name);
        thumbImage = (ImageView) rootView.findViewById(R.id.thumb_img);
        distanceView = (TextView) rootView.findViewById(R.id.distance_txtvw);
        mapView = (MapView) rootView.findViewById(R.id.mymap);
        // MapView needs every lifecycle call forwarded, starting with onCreate and the saved
        // state; getMapAsync later calls onMapReady on this fragment.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        toolbar = (Toolbar) rootView.findViewById(R.id.app_bar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a support FragmentActivity.
        hostActivity = (android.support.v4.app.FragmentActivity) context;
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment, the reverse of onResume's order.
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
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    public interface DetailsListener {

    }

    public void setUserId(String userId) {
        // Throws NumberFormatException for null or non-numeric text; for example "42" stores 42.
        this.userId = Integer.parseInt(userId);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Needs location permission at run time; without it the Maps API throws SecurityException.
        this.googleMap.setMyLocationEnabled(true);
        new LoadUserTask().execute();
    }

    /**
     * Inner class, so it reads and writes the fragment's views and fields directly. execute() is
     * called with no arguments, so params is always an empty array.
     */
    class LoadUserTask extends AsyncTask<String, JSONObject, JSONObject> {

        /**
         * Shown in onPreExecute and dismissed at the end of showUser whatever the outcome.
         */
        ProgressDialog progressDialog;
        // Enclosing fragment, reached by the map listener created inside this task
        final MobileWorkerDetailsFragment fragment = MobileWorkerDetailsFragment.this;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(hostActivity, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Runs off the UI thread and returns null when any step of the request fails.
            return fetchUserDetails(params);

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            showUser(result);
        }

        /**
         * A USER object fills the views; failing that, a P_MESSAGE is shown in a dialog; a null or
         * other result changes nothing except closing the progress dialog.
         */
        protected void showUser(JSONObject result) {
            try {
                if (result != null && result.has("USER")) {
                    JSONObject userObj = result.getJSONObject("USER");
                    if (userObj.has("NAME")) {
                        nameView.setText(userObj.getString("NAME"));
                        toolbar.setTitle(userObj.getString("NAME"));
                    }
                    if (userObj.has("PHOTO")) {
                        // Picasso loads the photo asynchronously, showing the loading drawable
                        // meanwhile and the launcher icon on failure, scaled into a square of
                        // pageHeaderHeight pixels.
                        com.squareup.picasso.Picasso.with(hostActivity)
                                .load(userObj.getString("PHOTO"))
                                .placeholder(getResources().getDrawable(R.drawable.loading))
                                .error(getResources().getDrawable(R.drawable.ic_launcher))
                                .transform(new MonitorMapFragment.RoundedCornerTransform(MCSApplication.pageHeaderHeight, 4))
                                .centerInside()
                                .resize(MCSApplication.pageHeaderHeight, MCSApplication.pageHeaderHeight)
                                .into(thumbImage);
                    }
                    // org.json turns a JSON null into the text "null", so {"DISTANCE":null} hides
                    // the view just as a missing or empty value does.
                    if (userObj.has("DISTANCE") && userObj.getString("DISTANCE") != null
                            && !userObj.getString("DISTANCE").isEmpty()
                            && !userObj.getString("DISTANCE").equalsIgnoreCase("null")) {
                        Logger.logError(getClass(), "Distance" + ":" + userObj.getString("DISTANCE"));
                        distanceView.setText(userObj.getString("DISTANCE"));
                    } else {
                        distanceView.setVisibility(View.GONE);
                    }
                    if (googleMap != null) {
                        // Both coordinates must be present and non-empty. Non-numeric text makes
                        // parseDouble throw, which the outer catch swallows, skipping the marker.
                        if (userObj.has("LATITUDE") && userObj.getString("LATITUDE") != null && !userObj.getString("LATITUDE").isEmpty() && userObj.has("LONGITUDE") && userObj.getString("LONGITUDE") != null && !userObj.getString("LONGITUDE").isEmpty()) {
                            LatLng userLocation = new LatLng(Double.parseDouble(userObj.getString("LATITUDE")), Double.parseDouble(userObj.getString("LONGITUDE")));
                            // The marker title reads NAME with getString, which throws if NAME is
                            // absent, so a user without a name gets no marker or camera move.
                            googleMap.addMarker(new MarkerOptions()
                                    .position(userLocation)
                                    .title(userObj.getString("NAME")));
                            // For example "54.6" and "-5.9" place a marker there and jump the
                            // camera to zoom 10 without animation.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 10));
                        } else {
                            // Without a stored position the camera instead follows each device
                            // location update.
                            googleMap.setOnMyLocationChangeListener(new MyLocationChangeListener(this));

                        }
                    }

                } else if (result != null && result.has("P_MESSAGE")) {
                    // The OK button only closes the dialog.
                    new DialogHelper(hostActivity).showDialog(MCSApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), MCSApplication.textMessages.getOK_BUTTON(), new DialogDismissListener(this));
                }
            } catch (Exception exc) {
                // Any JSON or parsing error is swallowed; the dismissal below still runs because
                // it sits outside the try.
                exc.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        protected JSONObject fetchUserDetails(String[] params) {
            JSONObject jsonObject = null;
            // Uses hostActivity as its Context.
            WebServiceClient client = new WebServiceClient(hostActivity);
            try {
                SYNC_POJO syncPojo = new SYNC_POJO();
                syncPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(hostActivity));
                syncPojo.setP_CLIENT_ID(AppUtils.getClientId(hostActivity));
                // A non-numeric council id throws here, which the catch below turns into a null
                // result.
                syncPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(hostActivity)));
                // Static coordinates shared with HomeFragment, sent as the caller's current
                // position.
                syncPojo.setP_LAT(HomeFragment.latitude);
                syncPojo.setP_LNG(HomeFragment.longitude);
                syncPojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(hostActivity));
                syncPojo.setP_USER_ID(userId);
                syncPojo.setP_WS_NAME("iGetUserLocationDetail");
                syncPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(hostActivity));
                // P_APP_ID is set only for a non-zero app id; otherwise the request object keeps
                // its default.
                if (AppConfig.appId != 0) {
                    syncPojo.setP_APP_ID(AppConfig.appId);
                }
                // The TypeToken subclass gives Gson the exact type to serialize.
                Type t = new UserDetailsSyncPojoTypeToken(this).getType();
                Gson gson = new Gson();
                String myString = gson.toJson(syncPojo, t);
                // Client info is synced first when no keys are stored, before the request is
                // encrypted.
                if (!AppUtils.hasStoredKeys(hostActivity)) {
                    AppUtils.syncClientInfo(hostActivity);
                }
                // The encrypted JSON string is posted and the reply returned as a JSONObject; any
                // exception leaves the result null.
                jsonObject = client.postForJson(AppUtils.encryptRequest(hostActivity, myString));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }


    }


}
