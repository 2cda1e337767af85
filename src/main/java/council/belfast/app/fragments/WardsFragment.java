/*
 * Shows the stored wards as a list styled with the colours of the Tab given through setTab, and
 * opens a detail fragment when a row's link is tapped. onCreateView loads the wards and builds the
 * header, onResume attaches WardsAdapter when the list is not empty, and onStop records how long
 * the tab was visible. The location link on each row opens WardSuburbsFragment and the contact
 * link opens CouncillorsListFragment; both replace the realtabcontent container and go on the back
 * stack. colorList, filled from the tab's colour array, drives the row colours and the colour of
 * the fragment that is opened.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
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
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.pojos.WARDS;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WardsFragment extends android.support.v4.app.ListFragment implements AdapterView.OnItemClickListener {
    private Tab tab;

    /**
     * Must be called before the view is created, because onCreateView reads tab for the colours,
     * the title and the icon.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * Set in onAttach; it supplies the Context for loading, inflating rows, Picasso and usage
     * logging, and the fragment manager used for navigation.
     */
    private android.support.v4.app.FragmentActivity hostActivity;
    /**
     * Loaded in onCreateView under the key "WARDS", the simple class name; the adapter and both
     * open methods index it by row position.
     */
    WARDS wards;
    private HashMap<String,MEMBER> memberMap = new HashMap<String, MEMBER>();
    /**
     * Stays 0 until onResume() runs; onStop() logs the time elapsed since then as tab usage.
     */
    private long startTime = 0;
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a support FragmentActivity; any other activity makes it
        // throw ClassCastException.
        hostActivity = (android.support.v4.app.FragmentActivity) activity;

    }

    private String headerFontColor, tabBgColor;
    /**
     * Every entry must be a string that Color.parseColor accepts, such as #RRGGBB, or parseColor
     * throws IllegalArgumentException when a row is coloured.
     */
    private ArrayList<String> colorList = new ArrayList<String>();

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        // May be null when nothing is stored; onResume() then leaves the grid without an adapter.
        wards = (WARDS) ObjectStore.load(WARDS.class
                .getSimpleName(), hostActivity, null);

        if (tab != null) {
            headerFontColor = tab.getHEADER_FONT_IMAGE_COLOR();
            tabBgColor = tab.getTAB_BG_COLOR();
            if (tab.getTAB_ARRAY_COLOR() != null) {
                // Example: "#FF0000, #00FF00" gives two entries; the spaces around each comma are
                // trimmed before the pieces reach Color.parseColor.
                colorList.addAll(new ArrayList<String>(Arrays.asList(tab.getTAB_ARRAY_COLOR().trim().split("\\s*,\\s*"))));
                Logger.logError(getClass(), "Array of Colors:" + tab.getTAB_ARRAY_COLOR());
                Logger.logError(getClass(), "size of Colors array:" + colorList.size());
            }
        }


        View v = inflater.inflate(R.layout.nested_tabs_layout, container,
                false);


        RelativeLayout parent_layout = (RelativeLayout) v.findViewById(R.id.home_fragment_layout);
        ViewUtils.applyStyle(parent_layout);

        Logger.logError(getClass(), "===========view height====" + v.getLayoutParams().height);

        TextView headerTitle = (TextView) v.findViewById(R.id.home_frag_title);

        ImageView headerIcon = (ImageView) v.findViewById(R.id.header_icon);

        EditText searchField = (EditText) v.findViewById(R.id.searchField);

        wardsGrid = ((GridView) v.findViewById(R.id.gridview));

        LinearLayout headerLayout = (LinearLayout) v.findViewById(R.id.nestedtabs_header);
        headerIcon.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        // A non-empty tab background colours the whole layout, the grid and the header alike;
        // otherwise all three fall back to MCSApplication.backgroundColour.
        if (tabBgColor != null && !tabBgColor.isEmpty()) {
            v.findViewById(R.id.home_fragment_layout).setBackgroundColor(
                    Color.parseColor(tabBgColor));
            wardsGrid.setBackgroundColor(Color.parseColor(tabBgColor));
            headerLayout.setBackgroundColor(Color.parseColor(tabBgColor));
        } else {
            wardsGrid.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            v.findViewById(R.id.home_fragment_layout).setBackgroundColor(
                    Color.parseColor(MCSApplication.backgroundColour));
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        // The header title and the icon tint use the tab's header colour, or else
        // MCSApplication.fontColour; SRC_ATOP tints only the icon's non-transparent pixels.
        if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            headerTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
        } else {
            headerTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
            headerIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
        }
        headerTitle.setText(tab.getTAB_NAME());

        // Header takes a tenth of the screen height
        int value = (int) (getResources().getDisplayMetrics().heightPixels * .1);
        // Example: a screen 1920 pixels high gives value 192, so the header is 192 pixels high and
        // the icon below is resized to 96 by 96.
        RelativeLayout.LayoutParams llLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                value);
        llLayoutParam.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(llLayoutParam);
        // The icon is fetched only when the network is up and ICON_URL is a valid URL; otherwise
        // the icon view is hidden.
        if (AppUtils.isNetworkAvailable(hostActivity) && URLUtil.isValidUrl(tab.getICON_URL())) {
            // Picasso shows the loading drawable while fetching and ic_launcher on failure, and
            // centerInside keeps the aspect ratio inside the square.
            com.squareup.picasso.Picasso.with(hostActivity)
                    .load(tab.getICON_URL())
                    .placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.ic_launcher))
                    .resize(value/2, value/2).centerInside()
                    .into(headerIcon);
        } else {
            headerIcon.setVisibility(View.GONE);
        }

        return v;
    }

    private GridView wardsGrid;



    // Binds the wards list and starts timing the visit
    @Override
    public void onResume() {
        super.onResume();
        // A WARDS list with no entries is treated the same as a missing one.
        if (wards != null && wards.getWARDS().size() > 0) {
            Logger.logError(getClass(), "" + memberMap);
            setListAdapter(new WardsAdapter());
            getListView().setOnItemClickListener(this);
        }
        // Reset on every resume, so each visible period is timed on its own up to the next onStop.
        startTime = System.currentTimeMillis();
    }

    // Stores how long the tab was shown
    @Override
    public void onStop() {
        super.onStop();

        // Records start_ts, end_ts and their difference as active_time, typed "TAB" with the tab's
        // TAB_ID as type_pk when a tab is set.
        ContentValues values = new ContentValues();
        // If onResume() never ran, startTime is 0 and active_time equals the current epoch milliseconds.
        values.put("active_time", System.currentTimeMillis() - startTime);
        // end_ts comes from a second clock read, so it can exceed start_ts plus active_time by a
        // few milliseconds.
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);

        values.put("type", "TAB");
        if (tab != null) {
            values.put("type_pk", tab.getTAB_ID());
        }
        AppUtils.logUsage(hostActivity, values);
    }

    /**
     * Builds a WardSuburbsFragment for one ward, coloured the same way as the tapped row.
     */
    private void openMemberTab(String filterWardId, String wardName, int pos) {
        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        WardSuburbsFragment suburbsFragment = new WardSuburbsFragment();
        suburbsFragment.setTab(tab);
        suburbsFragment.setWardAndTitle(filterWardId,wardName);
        // Example: with three colours and pos 4 the fragment gets colorList.get(1), the same
        // colour getView gave that row. With no colours the tab background is used, and without
        // one setTabBackground is not called.
        if(colorList.size()>0){
            suburbsFragment.setTabBackground(colorList.get(pos % colorList.size()));
        }else if(tab!= null && tab.getTAB_BG_COLOR() != null){
            suburbsFragment.setTabBackground(tab.getTAB_BG_COLOR());
        }
        // Replacing the container and adding the transaction to the back stack lets Back return to
        // the ward list.
        transaction.replace(R.id.realtabcontent, suburbsFragment,"");
        transaction.addToBackStack((String) null);
        transaction.commit();


    }

    /**
     * Opens CouncillorsListFragment filtered to one ward. pos must be a valid row index because
     * the ward name is read from wards. Unlike openMemberTab it ignores colorList and uses white
     * when the tab has no background colour.
     */
    private void openWardTab(String filterWardId, int pos) {
        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        CouncillorsListFragment councillorsFragment = new CouncillorsListFragment();
        councillorsFragment.setTab(tab);
        councillorsFragment.setWardFilter(filterWardId, wards.getWARDS().get(pos).getWARD_NAME());

        if(tab.getTAB_BG_COLOR()!= null){
            councillorsFragment.setBackgroundColor(tab.getTAB_BG_COLOR());
        } else {
            councillorsFragment.setBackgroundColor("#FFFFFF");
        }
        transaction.replace(R.id.realtabcontent, councillorsFragment,tab.getTAB_NAME());
        transaction.addToBackStack((String) null);
        transaction.commit();


    }

    /**
     * Only logs the position; the rows navigate through the click listeners set on their location
     * and contact views in getView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Logger.logError(getClass(), "===onItemClicked====" + position);

    }

    static class WardViewHolder {
        TextView nameView;
        TextView locationView;
        TextView contactView;
        LinearLayout layout;
    }

    /**
     * The rows are built from wards, so the adapter must be created only while wards is non-null,
     * as onResume ensures.
     */
    class WardsAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater
                .from(hostActivity);
        WardViewHolder holder;

        @Override
        public int getCount() {

            return wards.getWARDS().size();
        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {

            return 0;
        }

        @Override
        public View getView(int position, View child, ViewGroup parent) {
            // With no recycled view, a row is inflated and its holder is stored in the tag; a
            // recycled row gets its holder back from the tag instead of calling findViewById
            // again.
            if (null == child) {
                child = inflater.inflate(
                        R.layout.wards_list_item_layout, parent,
                        false);

                holder = new WardViewHolder();
                holder.nameView = ((TextView) child
                        .findViewById(R.id.ward_name));
                holder.locationView = (TextView) child
                        .findViewById(R.id.ward_location);
                holder.contactView = (TextView) child
                        .findViewById(R.id.ward_contact_council);
                holder.layout = (LinearLayout) child.findViewById(R.id.parent_layout);

                child.setTag(holder);

            } else {
                holder = (WardViewHolder) child.getTag();
            }
            ViewUtils.applyStyle(holder.layout);

            int pos;
            // The colour array comes first: rows cycle through it (with 3 colours, position 5 uses
            // colorList.get(2)) and all text turns white. Otherwise the tab colours apply only
            // when both the background and text colours are set.
            if (colorList.size() > 0) {

                pos = position % colorList.size();
                holder.layout.setBackgroundColor(Color.parseColor((colorList.get(pos))));
                holder.nameView.setTextColor(Color.WHITE);
                holder.contactView.setTextColor(Color.WHITE);
                holder.locationView.setTextColor(Color.WHITE);
            } else if (tab != null && tab.getTAB_BG_COLOR() != null && tab.getTAB_TEXT_COLOR() != null) {
                holder.layout.setBackgroundColor(Color.parseColor((tab.getTAB_BG_COLOR())));
                holder.nameView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.contactView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.locationView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            }
            Logger.logError(getClass(), "" + wards.getWARDS().get(position).getWARD_NAME());
            holder.nameView.setText(wards.getWARDS().get(position)
                    .getWARD_NAME());
            // The row position is kept in the view id for the click handlers
            holder.contactView.setId(position);
            holder.locationView.setId(position);

            // For the client whose CLIENT_ID equals "109", ignoring case, the location link is
            // hidden and only the contact link navigates.
            if (MCSApplication.currentClient.getCLIENT_ID().equalsIgnoreCase("109")) {
                holder.locationView.setVisibility(View.GONE);
            }
            // New listeners are set on each bind and read the row from view.getId() at click time,
            // so a recycled view opens the ward it was last bound to.
            holder.locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position as well as the ward ID and name, so openMemberTab can
                    // pick the colour that matches this row.
                    openMemberTab(wards.getWARDS().get(view.getId()).getWARD_ID(),wards.getWARDS().get(view.getId()).getWARD_NAME(), view.getId());
                }
            });
            holder.contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWardTab(wards.getWARDS().get(view.getId()).getWARD_ID(), view.getId());
                }
            });

            return child;
        }

    }
}
