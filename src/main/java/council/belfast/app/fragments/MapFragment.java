/*
 * Shows reports or tasks as pushpin markers on a Google map placed in a child container, with
 * three buttons that switch between standard, satellite and hybrid map types. The caller passes
 * data through setData before the fragment is created, and onCreate reads its text through the
 * stored context. onCreateView builds the root view and adds a MapFragmentWrapper, whose async
 * request ends in onMapReady, which runs initMap to place markers and fit the camera. Tapping an
 * info window goes through MarkerClickListener to openMarkerDetail, which opens report or task
 * details depending on MobileWorkerListFragment.currentSegment. Marker data, focus point and root
 * view sit in static fields shared by every instance.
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
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class MapFragment extends Fragment implements OnClickListener, OnMapReadyCallback {

    /**
     * Set in onAttach; onCreateView, addMapFragment and openMarkerDetail all go through it, so
     * they only work while the fragment is attached.
     */
    FragmentActivity hostActivity;
    SupportMapFragment mapFragment;
    /**
     * Non-null only between onMapReady and the next onPause or onDetach; addMapFragment and every
     * button handler test it before acting.
     */
    private GoogleMap googleMap;
    /**
     * Markers placed by the current initMap pass; the camera bounds are built from this list, so a
     * marker left out of it is not framed.
     */
    private ArrayList<Marker> markers = new ArrayList<Marker>();
    private UiSettings uiSettings;
    /**
     * Static so the view outlives a single instance; onCreateView detaches it from its old parent
     * before building the layout again.
     */
    private static View rootView;
    /**
     * Read in step with cursorDataList in initMap's first branch: position i is paired with data
     * holder i for title and snippet.
     */
    static ArrayList<LatLng> markerPositions = new ArrayList<LatLng>();
    private static ArrayList<CursorDataHolder> cursorDataList = new ArrayList<CursorDataHolder>();
    /**
     * Used together with focusLatLng only when there are neither positions nor data holders to
     * show.
     */
    static String markerTitle;
    /**
     * Camera target; being static, the value left by an earlier pass still drives the
     * single-marker case when no data is given.
     */
    private static LatLng focusLatLng;
    private Button standardButton, satelliteButton, hybridButton;
    private TEXT_MESSAGES textMessages;

    /**
     * Set by setData and read in onCreate, so setData must run before onCreate for the text lookup
     * to get a context.
     */
    private static Context appContext;
    /**
     * True from committing a map request until onMapReady, so onResume does not start a second
     * request while one is pending.
     */
    private boolean mapRequested;


    public MapFragment() {
        super();
    }

    /**
     * Empties both static lists, keeps the context and copies the data holders. markerPositions is
     * reset to a fresh empty list and the positions argument is not stored, so initMap builds
     * markers from the holders unless other code fills markerPositions.
     */
    public void setData(ArrayList<LatLng> markerPositions, ArrayList<CursorDataHolder> dataList, Context context) {

        MapFragment.markerPositions.clear();
        cursorDataList.clear();
        appContext=context;
        MapFragment.markerPositions = new ArrayList<LatLng>();
        Logger.logError(getClass(), "===mCursorDataList===" + dataList.size());
        cursorDataList.addAll(dataList);
        Logger.logError(getClass(), "===mCursorDataList===" + cursorDataList.size());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and depends on appContext having been set by setData.
        textMessages = AppUtils.getTextMessages(appContext);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // the root view is kept across instances; detach it from its previous parent first
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);

            hostActivity.getSupportFragmentManager().beginTransaction().commit();
        }

        try {
            rootView = inflater.inflate(R.layout.layout_council_fragment, container, false);
            ViewUtils.applyStyle((RelativeLayout) rootView.findViewById(R.id.parent_layout));

            standardButton = (Button) rootView.findViewById(R.id.btnStandard);
            satelliteButton = (Button) rootView.findViewById(R.id.btnSattelite);
            hybridButton = (Button) rootView.findViewById(R.id.btnHybrid);

            // With backgrounds cleared the buttons show as plain text, so only the text colour
            // marks the active map type.
            standardButton.setBackgroundResource(0);
            satelliteButton.setBackgroundResource(0);
            hybridButton.setBackgroundResource(0);

            standardButton.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
            satelliteButton.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
            hybridButton.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());

            standardButton.setOnClickListener(this);
            hybridButton.setOnClickListener(this);
            satelliteButton.setOnClickListener(this);

            // On first creation the map is not ready yet; initMap applies the same colouring once
            // it is.
            if (googleMap != null) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
                satelliteButton.setTextColor(Color.GRAY);
                hybridButton.setTextColor(Color.GRAY);
            }

        } catch (InflateException e) {
            e.printStackTrace();
        }

        // Also called from onActivityCreated. Because googleMap stays null until onMapReady, both
        // calls commit, and the second replace puts a new wrapper under the "MWMapView" tag.
        addMapFragment();

        // Locks the host's navigation drawer closed when the host layout has one, so edge swipes
        // do not open it over the map.
        if((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout)!=null) {
            ((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // The registered listener's onGlobalLayout is empty, so layout passes trigger no work.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addMapFragment();
    }

    /**
     * Acts only while no map is held: creates a wrapper bound to this fragment, puts it into
     * R.id.mw_map_view and marks a request as pending.
     */
    private void addMapFragment() {


        if (googleMap == null) {

            mapFragment = new MapFragmentWrapper(this);


            FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mw_map_view, mapFragment, "MWMapView");
            transaction.commit();
            mapRequested = true;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // After onPause has cleared googleMap and onMapReady has cleared mapRequested, resuming
        // asks for the map again, which re-runs initMap with the current data.
        if (googleMap == null && !mapRequested) {
            addMapFragment();
        }
    }

    /**
     * Takes the first marker source that has data: markerPositions, then the data holders read by
     * segment, then the static focus point and title.
     */
    private void initMap() {
        uiSettings = googleMap.getUiSettings();

        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);

        // Empties the Java list only; this removes nothing from the map itself.
        markers.clear();
        if (googleMap != null) {

            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            Logger.logError(getClass(), "===app theme===" + MCSApplication.themeColour);
            standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
            satelliteButton.setTextColor(Color.GRAY);
            hybridButton.setTextColor(Color.GRAY);

            // Position i takes its title from holder i and the snippet "reportId:taskId", for
            // example "12:7"; cursorDataList needs at least as many entries as there are
            // positions.
            if (markerPositions.size() > 0) {
                focusLatLng = markerPositions.get(0);
                for (int i = 0; i < markerPositions.size(); i++) {
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(markerPositions.get(i))
                            .title(cursorDataList.get(i).getMw_reportNameTxtVw())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
                    marker.setSnippet("" + cursorDataList.get(i).getMw_reportIdTxtVw() + ":" + cursorDataList.get(i).getMw_taskID());
                    markers.add(marker);
                }
            } else if (cursorDataList != null && cursorDataList.size() > 0) {
                // In report mode the camera focuses on the first holder's report coordinates, and
                // only holders with a report latitude and a name get a marker. A null id is
                // concatenated as the text "null", giving snippets such as "null:7".
                if (MobileWorkerListFragment.currentSegment.equals("Reports")) {
                    focusLatLng = new LatLng(Double.parseDouble(cursorDataList.get(0).getMw_reportLat()), Double.parseDouble(cursorDataList.get(0).getMw_reportLong()));
                    for (CursorDataHolder holder : cursorDataList) {
                        if (holder.getMw_reportLat() != null && holder.getMw_reportNameTxtVw() != null) {

                            Logger.logError(getClass(), holder.getMw_reportIdTxtVw() + ":" + holder.getMw_taskID());
                            Marker marker = googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(holder.getMw_reportLat()), Double.parseDouble(holder.getMw_reportLong())))
                                    .title(holder.getMw_reportNameTxtVw())
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
                                    .snippet(holder.getMw_reportIdTxtVw() + ":" + holder.getMw_taskID())
                            );

                            markers.add(marker);
                        }
                    }
                } else {
                    // In task mode every holder with both task coordinates gets a marker titled
                    // with its subject, and the task id alone is the snippet. The focus ends on
                    // the last such holder.
                    Logger.logError(getClass(), "" + cursorDataList.get(0));
                    Logger.logError(getClass(), "" + cursorDataList.get(0).getMw_taskLat());
                    Logger.logError(getClass(), "" + cursorDataList.get(0).getMw_taskLong());

                    Logger.logError(getClass(), "" + markerPositions.size());
                    if (cursorDataList.size() > 0) {
                        Logger.logError(getClass(), "" + focusLatLng);
                        for (CursorDataHolder holder : cursorDataList) {
                            Logger.logError(getClass(), "" + holder.getMw_taskLat());
                            if (holder.getMw_taskLat() != null && holder.getMw_taskLong() != null) {
                                focusLatLng = new LatLng(Double.parseDouble(holder.getMw_taskLat()), Double.parseDouble(holder.getMw_taskLong()));

                                Marker marker = googleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(holder.getMw_taskLat()), Double.parseDouble(holder.getMw_taskLong())))
                                        .title(holder.getMw_taskSubject())
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
                                        .snippet(holder.getMw_taskID())
                                );
                                markers.add(marker);
                            }
                        }
                    }


                }
            } else {
                // With no data at all, one marker goes at the remembered focus point. It is not
                // added to markers, so the camera step below leaves the view as it is.
                if (focusLatLng != null && markerTitle != null) {
                    Logger.logError(getClass(), "====Case 333333333==========");
                    googleMap.addMarker(new MarkerOptions()
                            .position(focusLatLng)
                            .title(markerTitle)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
                }
            }
            // The bounds cover every listed marker; newLatLngBounds takes a 200 by 200 pixel area
            // with 10 pixels of padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (markers.size() > 0) {
                for (Marker marker : markers) {
                    builder.include(marker.getPosition());
                }

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 200, 200, 10);
                // Starts a pan toward the focus point, then moveCamera applies the bounds
                // immediately; without a focus point nothing moves.
                if (googleMap != null && focusLatLng != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(focusLatLng));
                    googleMap.moveCamera(cu);
                }
            }
            // Both listeners are attached in every branch, including the single-marker case, whose
            // marker has no snippet.
            googleMap.setOnInfoWindowClickListener(new MarkerClickListener(this));
            googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        }

    }


    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;
    }

    /**
     * Opens details only for markers with a snippet, so the fallback single marker opens nothing.
     */
    void openMarkerDetail(Marker marker) {
        if (marker.getSnippet() != null) {
            // The segment is read at tap time and decides how the snippet is parsed.
            if (MobileWorkerListFragment.currentSegment.equals("Reports")) {
                Bundle bundle = new Bundle();
                ReportDetailsFragment reportDetailsFragment;
                // split drops trailing empty strings, so "12:" gives one part and sets only
                // report_id 12, while "12:7" sets report_id 12 and task_id 7. A part equal to
                // "null" is skipped; any other non-numeric part makes Integer.parseInt throw
                // NumberFormatException.
                String[] data = marker.getSnippet().split(":");
                if (data.length > 1)
                    Logger.logError(getClass(), "" + data[1]);
                Logger.logError(getClass(), "" + data[0]);
                if (data.length == 2) {
                    if (data[0] != null && !data[0].equalsIgnoreCase("null"))
                        bundle.putInt("report_id", Integer.parseInt(data[0]));
                    if (data[1] != null && !data[1].equalsIgnoreCase("null"))
                        bundle.putInt("task_id", Integer.parseInt(data[1]));
                } else {
                    if (data != null && data.length == 1)
                        if (data[0] != null && !data[0].equalsIgnoreCase("null"))
                            bundle.putInt("report_id", Integer.parseInt(data[0]));

                }


                // Replaces the main content frame and adds the change to the back stack, so Back
                // returns to the map.
                FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                reportDetailsFragment = (ReportDetailsFragment) Fragment.instantiate(
                        hostActivity, ReportDetailsFragment.class.getName());
                reportDetailsFragment.setReportArgs(bundle);
                transaction.replace(R.id.content_frame, (Fragment) reportDetailsFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                Logger.logError(getClass(), "====Info Window Clicked===" + marker.getSnippet());
            } else {
                TaskDetailsFragment taskDetailsFragment;
                FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();

                taskDetailsFragment = (TaskDetailsFragment) Fragment
                        .instantiate(hostActivity,
                                TaskDetailsFragment.class.getName());
                // In task mode the whole snippet, which the task branch of initMap sets to the
                // task id, is handed to the details fragment.
                taskDetailsFragment.setSelectedTask(hostActivity,marker.getSnippet());
                transaction.replace(R.id.content_frame, taskDetailsFragment, "taskfragment");
                transaction.addToBackStack("TaskMapFragment");
                transaction.commit();
                Logger.logError(getClass(), "====Info Window Clicked===" + marker.getSnippet());
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // With the map dropped, button taps do nothing until onMapReady runs again; onResume
        // starts that request.
        googleMap = null;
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

        // Each button sets its map type, colours its own text with the theme colour and greys the
        // other two; taps made before the map is ready are ignored.
        switch (v.getId()) {
            case R.id.btnSattelite:

                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    standardButton.setTextColor(Color.GRAY);
                    satelliteButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
                    hybridButton.setTextColor(Color.GRAY);
                }
                break;

            case R.id.btnStandard:

                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    standardButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
                    satelliteButton.setTextColor(Color.GRAY);
                    hybridButton.setTextColor(Color.DKGRAY);
                }

                break;

            case R.id.btnHybrid:

                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    standardButton.setTextColor(Color.GRAY);
                    satelliteButton.setTextColor(Color.GRAY);
                    hybridButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
                }
                break;

            default:
                break;

        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapRequested = false;

        if (this.googleMap != null) {
            initMap();
        }

    }
}
