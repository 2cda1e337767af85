/*
 * Shows the suburb-type locations of one ward and opens a chosen suburb's details as an HTML page.
 * The setup methods store the tab, ward id, title and background colour. onCreateView loads the
 * stored LOCATIONS and colours the header and grid from the tab or the app-wide defaults. onResume
 * filters those locations by ward id into suburbs and installs SuburbListAdapter over that list,
 * and onItemClick writes the details into the tab and swaps in a TabHtmlFragment on the back
 * stack. onResume and onStop bracket a timed usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.LOCATIONS;
import council.belfast.app.pojos.Location;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lists the suburb locations of one ward. Tapping a suburb that has details opens them as HTML in
 * the tab content area. Callers set the tab, the ward, the title and the background colour before
 * the fragment is shown.
 */
public class WardSuburbsFragment extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Looked up in onCreateView only to receive the background colour. The suburbs appear in the
     * ListFragment's own list view, which is set up in onResume.
     */
    private GridView gridView;
    /**
     * Set in onAttach and used to load locations, build the adapter's inflater, log usage and run
     * fragment transactions, so all of those steps need the fragment to be attached.
     */
    private FragmentActivity hostActivity;
    /**
     * Set by setTabBackground. A null or empty value selects MCSApplication.backgroundColour, and
     * the raw value is also passed on to TabHtmlFragment.
     */
    private String backgroundColor;
    /**
     * Copied from the tab in onCreateView. A null or empty value falls back to
     * MCSApplication.fontColour for both the header text and the icon.
     */
    private String headerColor;
    private String tabBgColor;
    private Tab tab;
    /**
     * Reloaded from ObjectStore on every onCreateView. onResume treats a null value or an empty
     * location list as nothing to show.
     */
    private LOCATIONS locations;
    private ArrayList<Location> suburbs;
    /**
     * Set at the end of every onResume and read by onStop, so each visible period is timed from
     * its own resume.
     */
    private long startTime;
    private HashMap<String, MEMBER> members = new HashMap<String, MEMBER>();
    private ArrayList<String> tabColors = new ArrayList<String>();

    /**
     * The tab supplies the header colour and the usage key, and it receives a suburb's details on
     * tap. onItemClick therefore needs it set whenever a tapped suburb has details.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * Compared with each location's WARD_ID in onResume. A null ward id matches no location.
     */
    private String wardId = "";
    /**
     * Shown as the header text. It is read in onCreateView, so setWardAndTitle must run before the
     * view is created for the title to appear.
     */
    private String title = "";

    /**
     * The list is created once and refilled in place, so the adapter always reads the same
     * instance.
     */
    public WardSuburbsFragment() {
        suburbs = new ArrayList<Location>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FragmentActivity. onItemClick
        // needs a FragmentActivity for getSupportFragmentManager.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //loading locations
        locations = (LOCATIONS) ObjectStore.load(LOCATIONS.class.getSimpleName(), hostActivity, null);

        // Without a tab, headerColor and tabBgColor keep their current values, which start as
        // null, and the header falls back to the app-wide font colour.
        if (tab != null) {
            headerColor = tab.getHEADER_FONT_IMAGE_COLOR();
            tabBgColor = tab.getTAB_BG_COLOR();
            if (tab.getTAB_ARRAY_COLOR() != null) {
                // TAB_ARRAY_COLOR is a comma-separated list, e.g. "#FFFFFF,#000000" gives two
                // entries. Entries are not trimmed, so spaces after commas stay in them.
                tabColors.addAll(new ArrayList<String>(Arrays.asList(tab.getTAB_ARRAY_COLOR().split(","))));
                Logger.logError(getClass(), "Array of Colors:" + tab.getTAB_ARRAY_COLOR());
                Logger.logError(getClass(), "size of Colors array:" + tabColors.size());
            }
        }

        // The nested tabs layout supplies the header, the search field and the grid used below. It
        // is inflated without being attached, as a fragment's view must be.
        View v = inflater.inflate(R.layout.nested_tabs_layout, container, false);
        RelativeLayout parent = (RelativeLayout) v.findViewById(R.id.home_fragment_layout);
        ViewUtils.applyStyle(parent);

        //Header config
        Logger.logError(getClass(), "===========view height====" + v.getLayoutParams().height);
        TextView headerTitle = (TextView) v.findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) v.findViewById(R.id.header_icon);
        EditText searchEditText = (EditText) v.findViewById(R.id.searchField);
        gridView = (GridView) v.findViewById(R.id.gridview);

        LinearLayout headerLayout = (LinearLayout) v.findViewById(R.id.nestedtabs_header);

        // The header and its icon are switched to VISIBLE for every view this fragment creates.
        headerIcon.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);

        // Falls back to the app-wide colour when no tab background was set. The same colour goes
        // to the grid, the root layout and the header so they read as one surface.
        if (backgroundColor == null || backgroundColor.isEmpty()) {

            // Color.parseColor throws IllegalArgumentException on a string it cannot read. Both
            // the stored colour and the app-wide default must therefore be valid colour strings
            // such as "#RRGGBB".
            gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            v.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        } else {
            gridView.setBackgroundColor(Color.parseColor(backgroundColor));
            v.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(backgroundColor));
            headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        // Header text and icon share one colour. SRC_ATOP tints only the icon's opaque pixels.
        if (headerColor == null || headerColor.isEmpty()) {
            headerTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
            headerIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
        } else {
            headerTitle.setTextColor(Color.parseColor(headerColor));
            headerIcon.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.SRC_ATOP);
        }

        headerTitle.setText(title);

        // The header takes 10% of the screen height, e.g. 1920 px tall gives 192 px.
        double value = 0.1;
        int headerHeight = (int) ((getResources().getDisplayMetrics().heightPixels) * (value));
        // The MATCH_PARENT width and the computed height replace the layout's own header
        // parameters.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
        // The 1 px bottom margin leaves a one-pixel gap under the header.
        headerParams.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(headerParams);

        return v;
    }

    /**
     * Records a usage entry of type TAB for the time since startTime, which is set at the end of
     * onResume(). type_pk is left out when no tab was set.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Example: resumed at startTime 1000 and stopped at about 4000 gives active_time 3000,
        // start_ts 1000 and end_ts 4000.
        ContentValues values = new ContentValues();
        values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        if (tab != null)
            values.put("type_pk", tab.getTAB_ID());
        // The record is logged with the host activity, so hostActivity must still be set when the
        // fragment stops.
        AppUtils.logUsage(hostActivity, values);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared first so that running this again does not duplicate suburbs.
        suburbs.clear();
        // locations may be null or empty. In that case no adapter or list styling is applied, but
        // startTime is still reset.
        if (locations != null && locations.getLOCATIONS().size() > 0) {

            // Each location is checked against both the ward id and the SUBURB type. Suburbs keep
            // the order they have in LOCATIONS.
            for (int i = 0; i < locations.getLOCATIONS().size(); i++) {

                // Keeps only locations of this ward whose type is SUBURB, matched
                // case-insensitively. Locations with a null type are skipped.
                if (wardId != null && wardId.equals(locations.getLOCATIONS().get(i).getWARD_ID())) {
                    if (locations.getLOCATIONS().get(i).getLOCATION_TYPE() != null && locations.getLOCATIONS().get(i).getLOCATION_TYPE().equalsIgnoreCase("SUBURB")) {

                        suburbs.add(locations.getLOCATIONS().get(i));
                    }
                }
            }
            Logger.logError(getClass(), "" + members);

            // A new adapter is set on every resume, so the list reflects the refill above.
            setListAdapter(new SuburbListAdapter());
            // The list and its divider use the same colour as the header, with the same fallback
            // to MCSApplication.backgroundColour.
            String listColor = (backgroundColor == null || backgroundColor.isEmpty()) ? MCSApplication.backgroundColour : backgroundColor;
            getListView().setBackgroundColor(Color.parseColor(listColor));
            // Row taps go to this fragment's onItemClick. When there are no locations, no listener
            // is set.
            getListView().setOnItemClickListener(this);
            getListView().setDivider(new ColorDrawable(Color.parseColor(listColor)));
            // The divider uses the background colour and is 2 px high, so rows look separated by
            // spacing rather than a line.
            getListView().setDividerHeight(2);

        }

        // Marks the start of the active period that onStop() reports.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logError(getClass(), "===onItemClicked====" + position);

        // Rows with no details do nothing when tapped.
        if (suburbs.get(position).getDETAILS() != null && !suburbs.get(position).getDETAILS().isEmpty()) {

            // The details are written into the shared Tab object, and TabHtmlFragment reads them
            // as its HTML content. Anyone else holding this tab sees the change.
            tab.setHTML_CONTENT(suburbs.get(position).getDETAILS());

            // The transaction uses the host activity's fragment manager, so TabHtmlFragment
            // replaces whatever fills R.id.realtabcontent in that activity.
            FragmentTransaction fTransaction = hostActivity.getSupportFragmentManager().beginTransaction();

            // Fragment.instantiate builds the fragment through its no-argument constructor. The
            // setters that follow hand it the tab, the colour and the suburb name directly, not
            // through arguments.
            Fragment fragment = Fragment.instantiate(hostActivity, TabHtmlFragment.class.getName());

            ((TabHtmlFragment) fragment).setTab(this.tab);
            ((TabHtmlFragment) fragment).setBackgroundColor(this.backgroundColor);
            ((TabHtmlFragment) fragment).setHeaderTitle(suburbs.get(position).getLOCATION());

            fTransaction.replace(R.id.realtabcontent, fragment);
            // Adding the transaction to the back stack lets the back button return to this suburb
            // list.
            fTransaction.addToBackStack((String) null);
            fTransaction.setTransition(8194);
            fTransaction.commit();
        }

    }

    /**
     * wardId drives the filter in onResume and title sets the header in onCreateView, so both
     * should be set before the fragment is shown.
     */
    public void setWardAndTitle(String wardId, String title) {
        this.wardId = wardId;
        this.title = title;
    }

    /**
     * A null or empty colour selects the app-wide background everywhere this fragment applies a
     * colour.
     */
    public void setTabBackground(String color) {
        this.backgroundColor = color;
    }

    /**
     * The adapter reads suburbs directly, so it reflects the list as last refilled.
     */
    class SuburbListAdapter extends BaseAdapter {
        /**
         * Created together with the adapter, which onResume builds only after onAttach has set
         * hostActivity.
         */
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        /**
         * A single holder field is reused by every getView call, so it is valid only for the row
         * being bound at that moment.
         */
        SuburbViewHolder holder;

        @Override
        public int getCount() {
            return suburbs.size();
        }

        /**
         * Rows expose no item object or id. onItemClick looks suburbs up by position instead.
         */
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
            // Child views are looked up only for newly inflated rows. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wards_list_item_layout, parent, false);
                holder = new SuburbViewHolder();
                holder.wardName = (TextView) convertView.findViewById(R.id.ward_name);
                holder.wardLocation = (TextView) convertView.findViewById(R.id.ward_location);
                holder.wardContactCouncil = (TextView) convertView.findViewById(R.id.ward_contact_council);
                holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
                convertView.setTag(holder);
            } else {
                holder = (SuburbViewHolder) convertView.getTag();
            }

            // The style is reapplied on every bind, recycled rows included.
            ViewUtils.applyStyle(holder.parentLayout);
            holder.wardName.setText(suburbs.get(position).getLOCATION());
            // The ward row layout is reused, so only the name is shown. The other two fields are
            // hidden on every bind.
            holder.wardContactCouncil.setVisibility(View.GONE);
            holder.wardLocation.setVisibility(View.GONE);
            return convertView;
        }

    }

    /**
     * Holds a row's child views so that a recycled row skips findViewById. wardLocation and
     * wardContactCouncil are kept only so they can be hidden.
     */
    static class SuburbViewHolder {
        TextView wardName;
        TextView wardLocation;
        TextView wardContactCouncil;
        LinearLayout parentLayout;
    }


}
