/*
 * Builds the category screen for one tab. onCreate loads the tab's stored ROOT_COMPONENT, keeps
 * the categories whose effective date range covers the current time, and records the form id in
 * shared preferences. onCreateView styles the header from the tab's colours, falling back to the
 * MCSApplication defaults. onResume then picks a list or grid adapter from the tab's DISPLAY_VIEW
 * and attaches a search watcher to the search field. Both adapters share the fragment's categories
 * list, so filtering by name changes the same list that openCategory indexes by position when an
 * item is tapped.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.ListFragment;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows the categories of a tab as a list or a grid.
 *
 */
public class TabCategoryFragment extends ListFragment {

    /**
     * Set at the end of each onResume. onStop subtracts it from the current time to log how long
     * the tab was shown.
     */
    private long startTime;
    private SharedPreferences preferences;

    /**
     * Must be called before onCreate, which reads tab to choose the stored form. A null tab falls
     * back to the store key "_null" and to the default colours.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    private String brandColour;
    private TabCategoryFragment thisFragment;
    private TEXT_MESSAGES textMessages;
    private WebServiceClient helper;
    Map<String, String> tabTagMap = new HashMap<String, String>();
    private Tabs tabs;
    private String tabName;
    private String formId;
    private EditText searchField;
    private CLIENT_PARAMS clientParams;
    private GridView gridView;
    /**
     * Starts empty and is replaced in onCreate by the date-filtered list. It is then shared by
     * reference with whichever adapter onResume creates, so adapter filtering changes this list
     * too.
     */
    private ArrayList<CATEGORY> categories = new ArrayList<>();
    /**
     * Filled from TAB_ARRAY_COLOR in onCreate. List and grid rows cycle through these colours by
     * position.
     */
    private ArrayList<String> tabColors = new ArrayList<>();
    private static final SparseArray<Double> doubleValues = new SparseArray<>();

    /**
     * Called when the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Call superclass to perform system initialization.
        super.onCreate(savedInstanceState);

        long t1=System.currentTimeMillis();

        // helper and the preferences below use the activity set in onAttach, which the fragment
        // lifecycle runs before onCreate.
        thisFragment = this;
        helper = new WebServiceClient(activity, thisFragment);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        Logger.logError(getClass(),"mUserSelectedTab------------>" + tab);
        textMessages = AppUtils.getTextMessages(activity);
        tabs = AppUtils.getTabs(activity);

        clientParams = AppUtils.getClientParams(activity);
        // brandColour is set only when both the parameter and its value are present; otherwise it
        // stays null.
        if (clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
            brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        List<String> mTabsTagArray = new ArrayList<String>();

        // Tab tags are read as an indexed run of keys, TAB_TAG0 up to TAB_TAG(size-1), with the
        // count under "size". With no "size" key the list stays empty. Here the tags are only
        // logged.
        int size = prefs.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            mTabsTagArray.add(prefs.getString("TAB_TAG" + i, ""));
        }

        SharedPreferences.Editor editor = prefs.edit();

        Logger.logError(getClass(), "mTabsTagArray--------->" + mTabsTagArray);

        if (tab == null) {
            for (int j = 0; j < tabs.getTABS().size(); j++) {

            }
            // With no tab the key is "_" + null, which Java string concatenation turns into
            // "_null". A missing root component returns early, leaving categories empty and
            // report_id_form_id untouched.
            rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + null);
            if (rootComponent == null) {
                return;
            }
            categories = (ArrayList<CATEGORY>) rootComponent.getFORMS().getCATEGORIES();
            // Writing null replaces any form id stored while an earlier tab was shown.
            editor.putString("report_id_form_id", null);
            editor.commit();
        } else {
            Logger.logError(getClass(),"mUserSelectedTab------------>" + tab.getF_ID());
            // Each tab's root component is stored under its form id; for example, form id 12 loads
            // key "_12".
            rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + tab.getF_ID());
            if (rootComponent == null) {
                return;
            }
            formId = tab.getF_ID();
            tabName = tab.getTAB_NAME();
            categories = (ArrayList<CATEGORY>) rootComponent.getFORMS().getCATEGORIES();
            // commit writes synchronously, so the form id is stored before the views are built.
            editor.putString("report_id_form_id", formId);
            editor.commit();
        }

        if (tab != null && tab.getTAB_ARRAY_COLOR() != null) {
            // The colours are split on commas with surrounding spaces trimmed, since
            // Color.parseColor throws IllegalArgumentException on a value such as "
            // #00FF00" with a leading space.
            tabColors.addAll(new ArrayList<>(Arrays.asList(tab.getTAB_ARRAY_COLOR().trim().split("\\s*,\\s*"))));
        }
        Logger.logError(getClass(), "==Original Size==" + categories.size());
        // Replaces the loaded list with the date-filtered one. categories must still hold the full
        // loaded list when this runs.
        categories = filterCategories();
        long t2=System.currentTimeMillis();
        Logger.logError(getClass(), "Time take in oncreate========="+(t2-t1));
        Logger.logError(getClass(), "==Filtered Size==" + categories.size());
    }

    /**
     * Builds a new list of the categories active now. A category with both C_EFS_DATE and
     * C_EFE_DATE set is kept only when start <= now <= end, with both ends inclusive. A category
     * missing either date is kept. The result then passes through AppUtils.filterCategories. For
     * example, a category running from yesterday to tomorrow is kept, while one that ended
     * yesterday is dropped.
     */
    private ArrayList<CATEGORY> filterCategories()
    {
        ArrayList<CATEGORY> actualList = new ArrayList<CATEGORY>();
        for(int i=0;i<categories.size();i++)
        {
            String stDate=categories.get(i).getC_EFS_DATE();
            String endDate=categories.get(i).getC_EFE_DATE();
            if(stDate!=null && endDate!=null) {
                if( ( DateUtils.parseTime(stDate)<=DateUtils.getCurrentTimeMillis()) && (DateUtils.parseTime(endDate)>=DateUtils.getCurrentTimeMillis()) ) { // valid date, should include in actualList
                    actualList.add(categories.get(i));
                }
            }
            else // no date range, always included
            {
                actualList.add(categories.get(i));
            }
        }
        actualList = AppUtils.filterCategories(actualList, activity);
        // Empties the list object that categories held before returning; onCreate then points the
        // field at the returned list.
        categories.clear();
        return actualList;
    }

    /**
     * Inflates the fragment's layout and sets up its header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Create, or inflate the Fragment's UI, and return it.

        View view = inflater.inflate(R.layout.nested_tabs_layout, container, false);
        // The search field is always shown, and its text drives the adapters' filter methods
        // through the watchers added in onResume.
        searchField = (EditText) view.findViewById(R.id.searchField);
        searchField.setVisibility(View.VISIBLE);
        gridView = (GridView) view.findViewById(R.id.gridview);
        TextView headerTitle = (TextView) view.findViewById(R.id.home_frag_title);
        View viewBG = view.findViewById(R.id.home_fragment_layout);
        ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);
        gridView = (GridView) view.findViewById(R.id.gridview);
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
        headerIcon.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        // Ask for a login when the tab requires a signed-in user
        Bundle data = getArguments();
        // The dialog is shown only when the IS_LOGIN_REQUIRED argument equals "1" (case ignored)
        // and the stored user id is 0. The view is still built behind it, and loginClickListener
        // handles the button.
        if (data != null) {
            if (data.getString("IS_LOGIN_REQUIRED") != null) {
                String IS_LOGIN_REQUIRED = data.getString("IS_LOGIN_REQUIRED");
                if (IS_LOGIN_REQUIRED != null && !IS_LOGIN_REQUIRED.isEmpty() && IS_LOGIN_REQUIRED.equalsIgnoreCase("1") && PrefStore.getUserId(activity) == 0) {
                    // This local shadows the textMessages field and reads the application-wide
                    // messages instead.
                    TEXT_MESSAGES textMessages = MCSApplication.textMessages;
                    DialogHelper helper = new DialogHelper(activity);
                    helper.showDialog(textMessages.getMESSAGES_VIEW_TITLE(), textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(), loginClickListener);
                }
            }
        }

        // background colours
        if (tab != null && tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // these colour values must be in a form such as "#RRGGBB".
            viewBG.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        } else {
            viewBG.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        Logger.logError(getClass(), "====Tab text color=====" + (tab != null ? tab.getTAB_TEXT_COLOR() : null));

        // Header text and icon tint use HEADER_FONT_IMAGE_COLOR first, then TAB_TEXT_COLOR, then
        // the application font colour; empty strings count as unset.
        if (tab != null && tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            headerTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else if (tab != null && tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()) {
            headerTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            headerIcon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            headerTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
            headerIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        // tabName stays null when onCreate ran without a tab.
        headerTitle.setText(tabName);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // header image size
        int imageSize = (int) ((dm.heightPixels) * 0.10);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageSize);
        // A one-pixel bottom margin leaves a gap between the header and the content below it.
        params.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(params);
        // The icon loads only when there is a tab, a network connection and a valid URL; otherwise
        // it is hidden. Picasso shows the loading drawable while fetching and the launcher icon if
        // the load fails.
        if (tab != null && AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(tab.getHOME_ICON_URL()))
            com.squareup.picasso.Picasso.with(activity).load(tab.getHOME_ICON_URL()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize(imageSize / 2, imageSize / 2).centerInside().into(headerIcon);
        else
            headerIcon.setVisibility(View.GONE);

        if(searchField!=null)
        {
            searchField.setText("");
            searchField.setPadding(10,5,5,5);
        }

        ViewUtils.applyStyle((RelativeLayout) view.findViewById(R.id.home_fragment_layout));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private android.support.v4.app.FragmentActivity activity;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // The cast requires a support FragmentActivity host; openCategory uses its support
        // fragment manager.
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

    /**
     * Called when the fragment is resumed.
     */
    @Override
    public void onResume() {

        // Each resume starts with an empty search field.
        if (searchField != null) {
            searchField.setText("");
        }

        // LIST_VIEW or an empty DISPLAY_VIEW gives the list, and GRID_VIEW gives the grid.
        // Anything else, including a null tab or a null DISPLAY_VIEW, gives the list with
        // DefaultListFilterTextWatcher. A new adapter is created on each resume and snapshots
        // categories as it stands at that moment.
        if (tab != null && tab.getDISPLAY_VIEW() != null && (tab.getDISPLAY_VIEW().equalsIgnoreCase("LIST_VIEW") || tab.getDISPLAY_VIEW().isEmpty())) {
            listAdapter = new ListCategoryAdapter();
            setListAdapter(listAdapter);
            // The watcher receives this fragment, so it can reach the adapter created on the line
            // above.
            searchField.addTextChangedListener(new ListFilterTextWatcher(this));
        } else if (tab != null && tab.getDISPLAY_VIEW() != null && tab.getDISPLAY_VIEW().equalsIgnoreCase("GRID_VIEW")) {
            gridAdapter = new GridCategoryAdapter();
            // Only this branch uses the grid, and it leaves the list adapter unset.
            setupGridAdapter(gridAdapter);
            searchField.addTextChangedListener(new GridFilterTextWatcher(this));
        } else {
            listAdapter = new ListCategoryAdapter();
            setListAdapter(listAdapter);
            searchField.addTextChangedListener(new DefaultListFilterTextWatcher(this));
        }

        // The list view's background follows the same tab-colour-or-default rule as the header,
        // whatever adapter was chosen.
        if (tab != null && tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
            getListView().setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }else {
            getListView().setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        Logger.logError(getClass(), "====onResume====");
        super.onResume();
        // startTime is taken after super.onResume, so the logged active time runs from here to
        // onStop.
        startTime = System.currentTimeMillis();
        Logger.logError(getClass(), "TAP: startTime:" + startTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logError(getClass(), "====onStop====");
        Logger.logError(getClass(), "TAP: endTime:" + (System.currentTimeMillis() - startTime));
        // Writes one usage row per stop, with active_time = end - start in milliseconds. For
        // example, resumed at 1000 and stopped at 6000 gives 5000. type_pk is added only when a
        // tab is set.
        ContentValues values = new ContentValues();
        values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        if (tab != null) {
            values.put("type_pk", tab.getTAB_ID());
        }
        AppUtils.logUsage(activity, values);
    }

    /**
     * Replaced in onCreate by the component loaded from ObjectStore.
     */
    ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
    public Tab tab;

    GridCategoryAdapter gridAdapter;
    ListCategoryAdapter listAdapter;

    /**
     * Called only from the GRID_VIEW branch of onResume, where tab is non-null, so tab is read
     * here without a check.
     */
    private void setupGridAdapter(GridCategoryAdapter gridAdapter) {
        gridView.setAdapter(gridAdapter);
        gridView.setVisibility(View.VISIBLE);
        gridView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty() ? tab.getTAB_BG_COLOR() : MCSApplication.backgroundColour));
        gridView.setOnItemClickListener(new CategoryGridItemClickListener(this));
    }

    /**
     * Saves category_id, category_name and form_id with commit and clears saved products whose
     * keys lack "draft". It then replaces realtabcontent with a CategoryReportFragment for the
     * category and adds it to the back stack, so Back returns here. position indexes the
     * fragment's categories, which the adapters filter in place, so a position in a filtered view
     * maps to the category on screen.
     */
    void openCategory(int position, View view) {
        AppUtils.hideKeyboard(activity, view);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("category_id", categories.get(position).getC_ID());
        editor.putString("category_name", categories.get(position).getC_NAME());
        editor.putString("form_id", formId);
        editor.commit();
        clearDraftProducts();
        android.support.v4.app.FragmentTransaction transaction2 = activity.getSupportFragmentManager().beginTransaction();
        CategoryReportFragment item = new CategoryReportFragment();
        CATEGORY categorie = categories.get(position);

        item.setCategory(categorie);
        // tab is read without a null check, so this path requires a tab to have been set.
        item.setTabColors(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
        item.setDraftValues(null);

        transaction2.replace(R.id.realtabcontent, item);
        transaction2.addToBackStack((String) null);
        transaction2.commit();
    }

    /**
     * Keeps a row's child views in the row's tag so recycled rows skip findViewById. subtitle is
     * used only by the list and border only by the grid.
     */
    static class CategoryViewHolder {
        TextView title;
        ImageView icon;
        TextView subtitle;
        LinearLayout container;
        LinearLayout border;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError(getClass(), "===onActivityResult===");
    }


    /**
     * Adapter for the two-column grid. categories is the fragment's own list object, while
     * categoriescopy is a separate snapshot taken at construction that filter refills from.
     */
    class GridCategoryAdapter extends BaseAdapter {
        private List<CATEGORY> categories = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        CategoryViewHolder holder;
        private ArrayList<CATEGORY> categoriescopy;

        GridCategoryAdapter() {
            categories = TabCategoryFragment.this.categories;
            categoriescopy = new ArrayList<CATEGORY>();
            categoriescopy.addAll(categories);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * getItem and getItemId carry no data, so clicks work by position against categories.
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new cell is inflated only when there is no recycled view; recycled cells reuse the
            // holder stored in their tag.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.grid_layout, parent, false);

                holder = new CategoryViewHolder();
                holder.border =(LinearLayout) convertView.findViewById(R.id.border_layout);
                holder.title = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                holder.container = (LinearLayout) convertView.findViewById(R.id.grid_layout_parent);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            ViewUtils.applyStyle(holder.container);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Each cell is half the screen width less 2 px, and the 1 px margins on both sides
            // bring it back to half. On a 1080 px wide screen, w = 538, and 538 + 2 = 540 per
            // column.
            int w = (width / 2) - 2;

            int headerHeightPortrait = (int) (height * 0.20);
            // Cell height is a fifth of what remains after removing 20% of the screen height and
            // the status and tab bar heights. For example, a 1920 px screen with 200 px of bars
            // gives 1536 - 200 = 1336, so h = 267.
            height = (int) ((dm.heightPixels - ((dm.heightPixels) * 0.20)) - (AppUtils.getStatusBarHeight(activity) + AppUtils.getTabBarHeight(activity)));
            int h = height / 5;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
            params.setMargins(1, 1, 1, 1);
            holder.container.setLayoutParams(params);

            holder.icon.setVisibility(View.VISIBLE);

            // With a colour list, cells cycle through it by position. With three colours, position
            // 4 uses index 4 % 3 = 1, the second colour. The icon and title then take
            // TAB_TEXT_COLOR.
            if (tabColors.size() > 0 && tab.getTAB_TEXT_COLOR() != null) {
                int index = (position % tabColors.size());
                holder.container.setBackgroundColor(Color.parseColor(tabColors.get(index)));
                holder.icon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                holder.title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            } else if (tab.getTAB_TEXT_COLOR() != null && tab.getTAB_BG_COLOR() != null) {
                if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                    holder.container.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    holder.icon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.title.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                } else if (tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()) {
                    holder.container.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    holder.icon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                }
            } else {
                holder.icon.setColorFilter(Color.parseColor(MCSApplication.themeColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
                holder.title.setTextColor(Color.parseColor(MCSApplication.themeColour));
            }

            holder.title.setText(categories.get(position).getC_NAME());

            // Check whether the item's image should be shown
            if (tab != null && tab.getSHOW_ICON() != null && tab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(categories.get(position).getC_IMAGE_URL())) {
                holder.icon.setVisibility(View.VISIBLE);
                com.squareup.picasso.Picasso.with(activity).load(categories.get(position).getC_IMAGE_URL()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize(w / 3, h / 2).centerInside().into(holder.icon);
                int length = categories.get(position).getC_NAME().length();

                // Large screens and TV densities use a fixed size of 20 whatever the title length.
                if (AppConfig.isLargeScreen || activity.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_TV) {
                    holder.title.setTextSize(20);
                } else {
                    // Text size for the grid items by title length
                    if (length > 20 && length < 40) {
                        holder.title.setTextSize(11);
                    } else if (length > 14 && length < 20) {
                        holder.title.setTextSize(14);
                    } else if (length <= 14) {
                        holder.title.setTextSize(18);
                    }
                }

            } else {
                // With no icon, the title fills the whole cell and may wrap.
                holder.title.setSingleLine(false);
                holder.icon.setVisibility(View.GONE);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.title.setLayoutParams(params1);
            }

            return convertView;
        }

        // Filters the categories by name
        public void filter(String charText) {
            // Matches C_NAME case-insensitively by substring against the snapshot, and an empty
            // string restores the whole snapshot. For example, "park" matches "Car Parks". Because
            // categories is the fragment's list, this rewrites the list openCategory reads.
            charText = charText.toLowerCase();
            // Clearing first means a repeated query never adds the same category twice.
            categories.clear();

            if (charText.length() == 0) {
                categories.addAll(categoriescopy);
            } else {
                for (CATEGORY wp : categoriescopy) {
                    if (wp.getC_NAME().toLowerCase().contains(charText)) {
                        categories.add(wp);
                    }
                }
            }
            // Redraws the grid from the refilled list.
            notifyDataSetChanged();
        }

    }

    /**
     * Rows map to categories by position, which works because the list adapter filters the
     * fragment's own list.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        openCategory(position, v);
    }

    /**
     * Adapter for the list view. It shares the fragment's categories by reference and refills it
     * from categoriesCopy, the snapshot taken at construction, in the same way as the grid
     * adapter.
     */
    class ListCategoryAdapter extends BaseAdapter {

        private List<CATEGORY> categories = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        CategoryViewHolder holder;
        ImageLoader imageLoader = new ImageLoader(activity, R.drawable.ic_launcher);
        private ArrayList<CATEGORY> categoriesCopy;

        ListCategoryAdapter() {
            categories = TabCategoryFragment.this.categories;
            categoriesCopy = new ArrayList<CATEGORY>();
            categoriesCopy.addAll(categories);
        }

        @Override
        public int getCount() {
            return categories.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new CategoryViewHolder();
                convertView = inflater.inflate(R.layout.login_options_item_layout, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
                holder.subtitle = (TextView) convertView.findViewById(R.id.textContentHomeListItem);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                holder.container = (LinearLayout) convertView.findViewById(R.id.list_item_parent);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            ViewUtils.applyStyle(holder.container);

            // This uses the same colour cycling as the grid: position modulo the number of tab
            // colours picks the row background.
            if (tabColors.size() > 0 && tab.getTAB_TEXT_COLOR() != null) {
                int index = (position % tabColors.size());
                holder.container.setBackgroundColor(Color.parseColor(tabColors.get(index)));
                holder.icon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                holder.title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.subtitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            } else if (tab.getTAB_TEXT_COLOR() != null && tab.getTAB_BG_COLOR() != null) {
                holder.container.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                holder.title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.subtitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.icon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.icon.setColorFilter(Color.parseColor(MCSApplication.themeColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
                holder.title.setTextColor(Color.parseColor(MCSApplication.themeColour));
                holder.subtitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
                holder.icon.setColorFilter(Color.parseColor(MCSApplication.themeColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
            }

            holder.title.setText(categories.get(position).getC_NAME());

            // The description shows only when SHOW_DESC is "1"; otherwise the subtitle is hidden.
            if (tab != null && tab.getSHOW_DESC() != null && tab.getSHOW_DESC().equalsIgnoreCase("1")) {
                holder.subtitle.setText(categories.get(position).getC_DESCRIPTION());
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            // The image loads only when SHOW_ICON is "1" and the URL is valid, sized from the
            // list_item_image dimension resources.
            if (tab != null && tab.getSHOW_ICON() != null && tab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(categories.get(position).getC_IMAGE_URL())) {
                holder.icon.setVisibility(View.VISIBLE);
                com.squareup.picasso.Picasso.with(activity).load(categories.get(position).getC_IMAGE_URL()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).centerInside().resize((int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width)).into(holder.icon);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            return convertView;
        }

        // Filters the categories by name
        public void filter(String charText) {
            // Uses the same substring match as the grid filter: an empty query restores every
            // category from the snapshot, and otherwise only names containing the query remain.
            charText = charText.toLowerCase();
            categories.clear();

            if (charText.length() == 0) {
                categories.addAll(categoriesCopy);
            } else {
                for (CATEGORY wp : categoriesCopy) {
                    if (wp.getC_NAME().toLowerCase().contains(charText)) {
                        categories.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the ProductsDrafts saved under "_" plus the user id, removes every entry whose key
     * does not contain "draft", and saves the map back under the same key. Keys are gathered first
     * and removed after the loop, because removing from a HashMap while walking its entry iterator
     * throws ConcurrentModificationException. For example, keys "draft_1" and "p_2" leave only
     * "draft_1".
     */
    private void clearDraftProducts() {
        ProductsDrafts products = (ProductsDrafts) ObjectStore.load(ProductsDrafts.class.getSimpleName(), activity, "_"
                + AppUtils.getUserId(activity));
        ArrayList storeObj = new ArrayList();
        if (products != null) {
            HashMap listOfProducts = products.getListOfProducts();
            Iterator it = null;
            // The iterator stays null for an empty map, so the loop below is skipped.
            if (listOfProducts != null && listOfProducts.size() != 0) {
                it = listOfProducts.entrySet().iterator();
            }
            while (it != null && it.hasNext()) {
                try {
                    Map.Entry pair = (Map.Entry) it.next();
                    if (!pair.getKey().toString().contains("draft")) {
                        storeObj.add(pair.getKey().toString());
                        Logger.logError(getClass(), "++++++++++++Key to be removed+++++++++++++++" + pair.getKey().toString());
                    }
                    Logger.logError(getClass(), "key::" + pair.getKey().toString() + "::value::"
                            + URLEncoder.encode(pair.getValue().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < storeObj.size(); i++) {
                listOfProducts.remove(storeObj.get(i));
            }
            Logger.logError(getClass(), "===Size of list===" + listOfProducts.size());
            Logger.logError(getClass(), "====after removing size of listofreports====" + listOfProducts.size());
            products.setListOfProducts(listOfProducts);
            // The result of the save is only logged, and the method carries on whether or not it
            // succeeded.
            boolean isSerialized = ObjectStore.save(products, activity, "_" + AppUtils.getUserId(activity));
            Logger.logError(getClass(),"isSerialized:"+isSerialized);
        }
    }

    /**
     * Created with the fragment and passed to the login-required dialog in onCreateView as its
     * button listener.
     */
    DialogInterface.OnClickListener loginClickListener = new TabCategoryLoginRequiredDismissListener(this);
}
