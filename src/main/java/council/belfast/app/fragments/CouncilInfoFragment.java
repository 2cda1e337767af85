/*
 * Shows a council's details tab. It builds a form page from the stored category coded
 * COUNCIL_DETAILS, fills it with the council's name, address, post code, phone and website, and
 * shows a map with a pin at the council's coordinates. onAttach must run first, because onCreate
 * uses the activity to load the tabs, messages, client and stored form before picking the matching
 * tab and loading council info. onCreateView renders the page into a view shared through a static
 * field. onResume installs a CouncilMapFragment whose map arrives later in onMapReady, and onStop
 * logs how long the tab was active. Form buttons call back into onButtonClicked, which opens the
 * website or offers the wireless settings when offline.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.FieldTextView;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import java.util.HashMap;
import java.util.Map;

public class CouncilInfoFragment extends Fragment implements OnMapReadyCallback, FormFieldFragment.ButtonClickListener {
    /**
     * Set in onAttach and package-visible because the listener classes and CouncilMapFragment
     * reach the activity through it.
     */
    FragmentActivity activity;
    private CouncilInfoFragment self;
    String councilAddress;
    /**
     * Both are filled by loadCouncilInfo; a null councilLatLng makes onButtonClicked stop at a
     * toast and setupMap skip the marker.
     */
    LatLng councilLatLng;
    /**
     * Set by onMapReady and cleared in onPause and onDetach, so each onResume builds a new map
     * fragment.
     */
    private GoogleMap map;
    private UiSettings uiSettings;
    private FormFieldFragment pageRenderer;
    private CATEGORY category;
    private ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
    /**
     * Keys are the item codes the page renderer is given; loadCouncilInfo writes into this same
     * map on every call, so later values overwrite earlier ones.
     */
    private Map<String, String> councilInfo = new HashMap<>();
    private String tabBgColor;
    private String headerFontColor;
    private Tabs tabs;
    private String homeIconUrl;
    /**
     * Static, so it is shared by every instance; it is cleared when the fragment's view is
     * destroyed. It is detached from its old parent before reuse.
     */
    private static View cachedView;
    /**
     * Package-visible because CouncilMapFragment reads it back to request the map.
     */
    SupportMapFragment mapFragment;
    /**
     * Set in onResume; onStop measures the active time from it.
     */
    private long startTimeMillis;
    private ClientParamsLoader formsHelper;
    private CLIENT client;
    private Tab currentTab;

    DialogInterface.OnClickListener dismissListener = new CouncilInfoDismissListener(this);
    TEXT_MESSAGES messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extraCode = null;
        // Keeps this instance across configuration changes, so the data loaded here is not
        // reloaded when the activity is recreated.
        setRetainInstance(true);
        this.self = this;
        // The renderer is given this fragment, which implements its ButtonClickListener interface.
        this.pageRenderer = new FormFieldFragment(this.activity, this.self);
        this.formsHelper = new ClientParamsLoader(this.activity);
        this.tabs = AppUtils.getTabs(this.activity);
        this.messages = AppUtils.getTextMessages(this.activity);
        this.client = AppUtils.getClient(this.activity);
        // Takes the first tab whose C_CODE contains COUNCIL_DETAILS. Its F_ID becomes the key
        // suffix for the stored ROOT_COMPONENT, and its colours and home icon style the page. If
        // no tab matches, extraCode stays null and the suffix becomes "_null".
        for (int i = 0; i < this.tabs.getTABS().size(); i++) {
            Logger.logError(getClass(), "" + this.tabs.getTABS().get(i).getTAB_NAME());
            if (this.tabs.getTABS().get(i).getC_CODE() != null && this.tabs.getTABS().get(i).getC_CODE().contains("COUNCIL_DETAILS")) {
                extraCode = this.tabs.getTABS().get(i).getF_ID();
                this.tabBgColor = this.tabs.getTABS().get(i).getTAB_BG_COLOR();
                this.headerFontColor = this.tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
                this.homeIconUrl = this.tabs.getTABS().get(i).getHOME_ICON_URL();
                this.currentTab = this.tabs.getTABS().get(i);
                break;
            }
        }
        Logger.logError(getClass(), "" + this.tabBgColor);
        Logger.logError(getClass(), "" + this.headerFontColor);
        Logger.logError(getClass(), "" + this.homeIconUrl);
        Logger.logError(getClass(), "--------------------------------------Extracode:" + extraCode);
        this.rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), this.activity, "_" + extraCode);
        this.category = new CATEGORY();
        // Called here for its effect on councilInfo, councilAddress and councilLatLng;
        // onCreateView calls it again to get the map it returns.
        loadCouncilInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.updateLastLocation(this.activity);
        Bundle args = getArguments();
        // The alert shows only when the argument is "1" (case ignored) and the stored user id is
        // 0. The page is still built below either way.
        if (!(args == null || args.getString("IS_LOGIN_REQUIRED") == null)) {
            String isLoginRequired = args.getString("IS_LOGIN_REQUIRED");
            if (!(isLoginRequired == null || isLoginRequired.isEmpty() || !isLoginRequired.equalsIgnoreCase("1") || PrefStore.getUserId(this.activity) != 0)) {
                TEXT_MESSAGES t_msg = MCSApplication.textMessages;
                new DialogHelper(this.activity).showDialog(t_msg.getMESSAGES_VIEW_TITLE(), t_msg.getCOMMON_ALERT_LOGIN_REQUIRED(), t_msg.getOK_BUTTON(), this.dismissListener);
            }
        }
        // Detach the view kept from an earlier creation before inflating a new one
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            this.activity.getSupportFragmentManager().beginTransaction().commit();
        }
        try {
            int i;
            int i2 = 0;
            // Finds the first category whose C_CODE equals COUNCIL_DETAILS, ignoring case; with no
            // match, category stays the empty CATEGORY made in onCreate.
            while (true) {
                i = i2;
                if (i >= this.rootComponent.getFORMS().getCATEGORIES().size()) {
                    break;
                }
                i2 = i;
                if (this.rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("COUNCIL_DETAILS")) {
                    this.category = this.rootComponent.getFORMS().getCATEGORIES().get(i);
                    break;
                }
                i2 = i + 1;
            }
            View mainView = null;
            i = 0;
            // Builds a view for each page in turn, and mainView ends as the view of the last page.
            // For three pages, the view of page index 2 is the one added to the layout.
            while (true) {
                i2 = i;
                if (i2 >= this.category.getPAGES().size()) {
                    break;
                }
                i = i2;
                mainView = this.pageRenderer.createPageView(this.category.getPAGES().get(i2), this.category.getPAGES().get(i2).getP_NAME(), loadCouncilInfo(), this.tabBgColor, this.headerFontColor, this.homeIconUrl);
                i = i2 + 1;
            }
            // backgroundColour must be a string Color.parseColor accepts, such as "#RRGGBB";
            // anything else throws into the catch below.
            mainView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            // Inflated only after the page view exists, so a failure above leaves cachedView as it
            // was before this call.
            cachedView = inflater.inflate(R.layout.council_info_layout, container, false);
            ((LinearLayout) cachedView.findViewById(R.id.dynamic_view)).addView(mainView);
        } catch (Exception e) {
            // Any failure, including a missing form or a category without pages, is only printed,
            // and the method returns cachedView as it stands.
            e.printStackTrace();
        }
        return cachedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.map = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause cleared map, this installs a new map fragment on every resume.
        showMapFragment();
        this.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs one usage row for the tab. For example, resuming at 1000 ms and stopping at 4000 ms
        // gives an active_time of 3000. type_pk is added only when onCreate found a matching tab.
        ContentValues values = new ContentValues();
        values.put("active_time", Long.valueOf(System.currentTimeMillis() - this.startTimeMillis));
        values.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        values.put("start_ts", Long.valueOf(this.startTimeMillis));
        values.put("type", "TAB");
        if (this.currentTab != null) {
            values.put("type_pk", this.currentTab.getTAB_ID());
        }
        AppUtils.logUsage(this.activity, values);
    }

    @Override
    public void onDestroy() {
        super.onDestroyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the shared view so that the next onCreateView inflates a fresh one.
        cachedView = null;
    }

    /**
     * Uses the client's default council when its country code, council id and region id are all
     * set, and otherwise the council from AppUtils. A null council leaves the map, address and
     * coordinates unchanged.
     */
    private Map<String, String> loadCouncilInfo() {
        COUNCIL council;
        // Use the client's default council when one is configured
        if (!(this.client.getDEF_COUNTRY_CODE() == null || this.client.getDEF_COUNCIL_ID() == null || this.client.getDEF_REGION_ID() == null)) {
            council = findSelectedCouncil();
        } else {
            council = AppUtils.getCouncil(this.activity);
        }
        if (council != null) {
            this.councilInfo.put("COUNCIL_NAME", council.getCOUNCIL_NAME());
            this.councilInfo.put("CONTACT_POINT", council.getCOUNCIL_NAME());
            this.councilInfo.put("ADDRESS", council.getADDRESS());
            this.councilInfo.put("POST_CODE", council.getPOST_CODE());
            this.councilInfo.put("PHONE_NUMBER", council.getPHONE_NUMBER());
            this.councilInfo.put("WEBSITE_URL", council.getWEBSITE_URL());
            this.councilInfo.put("Map", "");
            String Latitude = council.getLATITUDE();
            String Longitude = council.getLONGITUDE();
            this.councilAddress = council.getADDRESS();
            Logger.logError(getClass(), "council address:" + this.councilAddress);
            // Coordinates are parsed only when both strings are non-empty; "1.5" and "-2.25" give
            // LatLng(1.5, -2.25). Text that is not a number throws NumberFormatException out of
            // this method.
            if (!(Latitude == null || Latitude.equals("") || Longitude == null || Longitude.equals(""))) {
                this.councilLatLng = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
            }
        }
        return this.councilInfo;
    }

    /**
     * Loads the stored COUNCILS list under a suffix built from the client's default country,
     * region and council. It returns the entry whose COUNCIL_ID equals DEF_COUNCIL_ID, or null if
     * no entry matches. The log line reads entry 0, so the list must be loaded and non-empty.
     */
    private COUNCIL findSelectedCouncil() {
        String extraCode = AppUtils.getCouncilFileSuffix(this.client.getDEF_COUNTRY_CODE(), this.client.getDEF_REGION_ID(), this.client.getDEF_COUNCIL_ID(), this.activity);
        Logger.logError(getClass(), "extraCode:" + extraCode);
        Logger.logError(getClass(), "" + this.client.getDEF_COUNCIL_ID());
        Logger.logError(getClass(), "" + this.client.getDEF_COUNTRY_CODE());
        Logger.logError(getClass(), "" + this.client.getDEF_REGION_ID());
        COUNCILS councils = (COUNCILS) ObjectStore.load(COUNCILS.class.getSimpleName(), this.activity, extraCode);
        Logger.logError(getClass(), "address:" + councils.getCOUNCILS().get(0).getADDRESS());
        for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
            if (this.client.getDEF_COUNCIL_ID() != null && councils.getCOUNCILS().get(i).getCOUNCIL_ID().equals(this.client.getDEF_COUNCIL_ID())) {
                Logger.logError(getClass(), "client.getDEF_COUNCIL_ID()====" + this.client.getDEF_COUNCIL_ID());
                return councils.getCOUNCILS().get(i);
            }
        }
        return null;
    }

    @Override
    public void onButtonClicked(View view) {
        // Without council coordinates, no button does more than show this short toast.
        if (this.councilLatLng == null) {
            Toast.makeText(this.activity, "No Council details found...", 0).show();
            return;
        }
        // The clicked view must be a FieldTextView; its I_CODE chooses the action.
        FieldTextView txtView = (FieldTextView) view;
        boolean isNetworkAvailable = AppUtils.isNetworkAvailable(this.activity);
        if (isNetworkAvailable) {
            // Online, only a WEBSITE_URL item acts. It replaces realtabcontent with the fragment
            // tagged APEX_WEBVIEW and adds it to the back stack, so Back returns here. An existing
            // fragment with that tag is reused, and the clicked text is passed only when a new one
            // is created.
            if (txtView.getI_CODE().equalsIgnoreCase("WEBSITE_URL")) {
                FragmentTransaction fragmentManager = this.activity.getSupportFragmentManager().beginTransaction();
                TabWebFragment webFragment = (TabWebFragment) this.activity.getSupportFragmentManager().findFragmentByTag("APEX_WEBVIEW");
                if (webFragment == null) {
                    webFragment = TabWebFragment.newInstance(this.activity, txtView.getText().toString());
                }
                fragmentManager.replace(R.id.realtabcontent, webFragment, "APEX_WEBVIEW");
                fragmentManager.addToBackStack("APEX_WEBVIEW");
                fragmentManager.commit();
            }
        } else {
            // Offline, OK in the dialog opens the wireless settings and Cancel does nothing.
            showConfirmDialog(this.messages.getCOMMON_MESSAGE(), this.messages.getCOMMON_CHECK_YOUR_INTERNET(), new CouncilInfoWirelessListener(this), new CouncilInfoNoOpListener(this));
        }
    }

    /**
     * Button labels come from messages, so onCreate must have loaded them first.
     */
    public void showConfirmDialog(String title, String message, android.content.DialogInterface.OnClickListener positiveListener, android.content.DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(this.activity).setTitle(title).setMessage(message).setPositiveButton(this.messages.getOK_BUTTON(), positiveListener).setNegativeButton(this.messages.getCANCEL_BUTTON(), negativeListener).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing map here makes the next onResume install a new map fragment.
        this.map = null;
    }

    /**
     * Replaces frame_council_map with a new CouncilMapFragment, which requests the map once its
     * activity exists; onMapReady then sets map. Errors from the transaction are only printed.
     */
    private void showMapFragment() {
        if (this.map == null) {
            this.mapFragment = new CouncilMapFragment(this);
            try {
                FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_council_map, this.mapFragment);
                fragmentTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires map to be set. The marker needs both the address and the coordinates; the camera
     * jumps to zoom 20 on the council and then animates out to zoom 17.
     */
    private void setupMap() {
        this.uiSettings = this.map.getUiSettings();
        this.uiSettings.setZoomControlsEnabled(true);
        this.uiSettings.setMyLocationButtonEnabled(true);
        if (!(this.councilAddress == null || this.councilLatLng == null)) {
            this.map.addMarker(new MarkerOptions().position(this.councilLatLng).title(this.councilAddress).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.councilLatLng, 20.0f));
            this.map.animateCamera(CameraUpdateFactory.zoomTo(17.0f));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        if (this.map != null) {
            setupMap();
        }
    }
}
