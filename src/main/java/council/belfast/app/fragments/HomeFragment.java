/*
 * Builds the home screen of tabs and routes a tapped tab to the screen, activity or intent it
 * configures. onAttach stores the host activity, which onCreate uses to build the location client
 * and read client parameters. onCreateView then clears the back stack, takes display settings from
 * the first HOME tab, keeps the top-level tabs in visibleTabs, copies client colours into static
 * MCSApplication fields and lays out the header for the chosen theme. onResume wraps visibleTabs
 * in a list or grid adapter on one GridView and attaches a search watcher. Taps go to openTab,
 * which dispatches on URL_TYPE and LOCAL_VIEW into fragment transactions on R.id.realtabcontent or
 * into startActivity. onStart and onStop connect and disconnect the location client, and onStop
 * also logs the time spent on screen.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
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

import com.squareup.picasso.Picasso;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.mobileWorker.CheckInFragmentActivity;
import council.belfast.app.mobileWorker.ExpressWorkerActivity;
import council.belfast.app.mobileWorker.LoneWorkerOptions;
import council.belfast.app.mobileWorker.MWHomeFragmentActivity;
import council.belfast.app.mobileWorker.MobileManagerActivity;
import council.belfast.app.myreports.MyReportsActivity;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.safetyapp.AlarmFragment;
import council.belfast.app.safetyapp.FriendsOptionsFragment;
import council.belfast.app.safetyapp.QrScanFragment;
import council.belfast.app.safetyapp.SosAlertFragment;
import council.belfast.app.safetyapp.TabListFragment;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * Home Fragment displays as different views like list,grid,text etc
 * 
 */
public class HomeFragment extends ListFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Renders visibleTabs as two-column tiles sized from the screen, with an optional remote icon,
	 * and filters them by name. Its tabs field is the same list object as the fragment's
	 * visibleTabs, so filter() rewrites the fragment's list. allTabs is a separate snapshot taken
	 * when the adapter is built in onResume, and it is the source every filter rebuilds from.
	 */
	class GridAdapter extends BaseAdapter {

		/**
		 * Shared across calls and reassigned on every getView, so it only describes the row
		 * currently being bound.
		 */
		ViewHolder			holder;

		private List<Tab>	tabs	= null;

		LayoutInflater		inflater;

		private ArrayList<Tab>	allTabs;

		/**
		 * The snapshot is taken here, so tabs added to visibleTabs after construction never reach
		 * allTabs and disappear after the next filter call.
		 */
		public GridAdapter() {
			tabs = HomeFragment.this.visibleTabs;
			inflater = LayoutInflater.from(hostActivity);
			allTabs = new ArrayList<Tab>();
			allTabs.addAll(tabs);
		}

		@Override
		public int getCount() {
			// Reading visibleTabs gives the same size as tabs, because both names refer to one
			// list.
			return HomeFragment.this.visibleTabs.size();
		}

		@Override
		public Object getItem(int position) {
			// Item lookup is not used: openTab reads visibleTabs by position directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard view recycling: a new row is inflated once and its child views are cached
			// in the tag, and a recycled row reuses that holder.
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.grid_layout, parent, false);

				holder = new ViewHolder();
				holder.borderLayout = (LinearLayout) convertView.findViewById(R.id.border_layout);
				holder.titleView = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.grid_layout_parent);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// ------------------------Applay Style
			// Properties-------------------------------------------------------

			ViewUtils.applyStyle(holder.parentLayout);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			// Two columns, each 2px narrower than half the screen, leave room for the 1px margins
			// on both sides. For example, 1080px gives 538px per cell.
			int cellWidth = (width / 2) - 2;

			int imageHeight;

			imageHeight = (int) (height * 0.15);

			// The usable height is the screen minus 20% for the header, minus the status bar and
			// the tab bar. Five rows are fitted into it. For example, with 1920px, a 72px status
			// bar and a 144px tab bar: 1920 - 384 - 72 - 144 = 1320, so gridItemHeight is 264 and
			// each tile is 262px high.
			height = (int) (dm.heightPixels - (dm.heightPixels * 0.2) - AppUtils.getStatusBarHeight(hostActivity) - AppUtils.getTabBarHeight(hostActivity));
			// Stored on the fragment so the icon resize below can use it. Each getView call
			// recomputes it from the same metrics.
			gridItemHeight = height / 5;

			LinearLayout.LayoutParams gridItemParams = new LinearLayout.LayoutParams(cellWidth, gridItemHeight - 2);

			gridItemParams.setMargins(1, 1, 1, 1);
			holder.parentLayout.setLayoutParams(gridItemParams);

			
			// Icon Set
			holder.iconView.setVisibility(View.VISIBLE);

			// Colour precedence, first match wins. If the HOME tab set a colour array and a text
			// colour, tiles cycle through the array by position: with 3 colours, position 4 uses
			// index 4 % 3 = 1. Otherwise the tab's own background is used, paired with
			// HEADER_FONT_IMAGE_COLOR or, failing that, TAB_TEXT_COLOR. Otherwise the app-wide
			// colours are used. Color.parseColor throws IllegalArgumentException on a string it
			// cannot parse.
			if (colourList.size() > 0 && tabTextColour != null) {
				holder.parentLayout.setBackgroundColor(Color.parseColor(colourList.get(position % colourList.size())));
				holder.iconView.setColorFilter(Color.parseColor(tabTextColour), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tabTextColour));

			} else if (HomeFragment.this.visibleTabs.get(position).getTAB_BG_COLOR() != null && !HomeFragment.this.visibleTabs.get(position).getTAB_BG_COLOR().isEmpty()) {

				// A tab with a background colour but with neither text colour set matches neither
				// inner branch, so no colours are applied to this tile here.
				if (HomeFragment.this.visibleTabs.get(position).getHEADER_FONT_IMAGE_COLOR() != null && !HomeFragment.this.visibleTabs.get(position).getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
					holder.parentLayout.setBackgroundColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_BG_COLOR()));
					holder.iconView.setColorFilter(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
					holder.titleView.setTextColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getHEADER_FONT_IMAGE_COLOR()));
				} else if (HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR() != null && !HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR().isEmpty()) {

					holder.parentLayout.setBackgroundColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_BG_COLOR()));
					holder.iconView.setColorFilter(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
					holder.titleView.setTextColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR()));
				}
			} else {
				holder.iconView.setColorFilter(Color.parseColor(MCSApplication.titleFontColour), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
				holder.parentLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}

			// Title Set
			holder.titleView.setText(HomeFragment.this.visibleTabs.get(position).getTAB_NAME());
			// The icon is loaded only when the HOME tab's SHOW_ICON is "1" and the tab's icon URL
			// passes URLUtil.isValidUrl. Otherwise the icon is removed and the title fills the
			// whole tile.
			if (showIcon != null && !showIcon.isEmpty() && showIcon.equalsIgnoreCase("1") && URLUtil.isValidUrl(HomeFragment.this.visibleTabs.get(position).getHOME_ICON_URL())) {
				holder.iconView.setVisibility(View.VISIBLE);
				// Picasso scales the icon into a third of the cell width and half the tile height.
				// For example, 538x264 gives 179x132. The loading drawable shows while the image
				// fetches, and the launcher icon shows if the fetch fails.
				Picasso.with(hostActivity).load(HomeFragment.this.visibleTabs.get(position).getHOME_ICON_URL()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher))
						.resize(cellWidth / 3, gridItemHeight / 2).centerInside().into(holder.iconView);

				int textLen = HomeFragment.this.visibleTabs.get(position).getTAB_NAME().length();

				// Title size follows name length only on phone-sized screens that are not TV
				// density. Large screens and TV density always get 18.
				if (!AppConfig.isLargeScreen && !(hostActivity.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_TV)) {

					// The ranges are exclusive. A 25-character name gets 14sp on one line with a
					// marquee, a 17-character name gets 16sp, and a 10-character name gets 18sp.
					// Exactly 20 characters, or 40 and above, match no branch and keep the size
					// already on the view.
					if (textLen > 20 && textLen < 40) {
						holder.titleView.setTextSize(14);
						holder.titleView.setSingleLine(true);
						holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

					} else if (textLen > 14 && textLen < 20) {
						holder.titleView.setTextSize(16);
					} else if (textLen <= 14) {
						holder.titleView.setTextSize(18);

					}
				} else {
					holder.titleView.setTextSize(18);

				}

			} else {
				// With no icon, the title is switched back to multi-line and stretched to fill the
				// tile.
				holder.titleView.setSingleLine(false);
				holder.iconView.setVisibility(View.GONE);
				LinearLayout.LayoutParams texttitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				holder.titleView.setLayoutParams(texttitleParams);
			}

			return convertView;
		}

		/**
		 * Matching is a case-insensitive substring test on TAB_NAME. For example, "BIN" matches
		 * "Bins and Recycling". An empty query restores every tab from allTabs. A null charText
		 * throws at toLowerCase.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase();
			// Clearing tabs also clears the fragment's visibleTabs, because both names refer to
			// the same list.
			tabs.clear();
			if (charText.length() == 0) {
				tabs.addAll(allTabs);
			} else {
				for (Tab Tab : allTabs) {
					if (Tab.getTAB_NAME().toLowerCase().contains(charText)) {
						tabs.add(Tab);
					}
				}
			}
			// Notifies through the fragment's gridAdapter field. After onResume chose grid mode,
			// that field holds this adapter.
			gridAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Cached child views of one row, shared by both adapters. borderLayout is filled only by the
	 * grid layout, and contentView only by the list layout.
	 */
	static class ViewHolder {
		TextView	titleView, contentView;

		ImageView	iconView;

		LinearLayout	parentLayout, borderLayout;
	}

	/**
	 * List form of the home tabs: a title, an optional description and an optional icon per row.
	 * It filters by name like GridAdapter, and its tabs field is likewise the fragment's
	 * visibleTabs list itself.
	 */
	class ListAdapter extends BaseAdapter {

		ViewHolder			holder;

		private List<Tab>	tabs	= null;

		LayoutInflater		inflater;

		private ArrayList<Tab>	allTabs;

		/**
		 * allTabs is copied here, in onResume, so later filters rebuild from the tabs present at
		 * that moment.
		 */
		public ListAdapter() {
			tabs = HomeFragment.this.visibleTabs;
			inflater = LayoutInflater.from(hostActivity);

			allTabs = new ArrayList<Tab>();
			allTabs.addAll(tabs);
		}

		@Override
		public int getCount() {
			// Equals visibleTabs.size(), because tabs is the same list.
			return tabs.size();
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

			if (null == convertView) {
				// Rows reuse the login options item layout. Its IDs for title, content, icon and
				// parent are looked up once and cached in the tag.
				convertView = inflater.inflate(R.layout.login_options_item_layout, parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
				holder.contentView = (TextView) convertView.findViewById(R.id.textContentHomeListItem);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.list_item_parent);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// ------------------------Applay Style
			// Properties-------------------------------------------------------
			ViewUtils.applyStyle(holder.parentLayout);

			// Same colour precedence as the grid, except that the per-tab branch needs both
			// TAB_TEXT_COLOR and TAB_BG_COLOR to be non-empty. The description text takes the same
			// colour as the title.
			if (colourList.size() > 0 && tabTextColour != null) {
				holder.parentLayout.setBackgroundColor(Color.parseColor(colourList.get(position % colourList.size())));
				holder.iconView.setColorFilter(Color.parseColor(tabTextColour), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tabTextColour));
				holder.contentView.setTextColor(Color.parseColor(tabTextColour));
			} else if (visibleTabs.get(position).getTAB_TEXT_COLOR() != null && visibleTabs.get(position).getTAB_BG_COLOR() != null && !visibleTabs.get(position).getTAB_TEXT_COLOR().isEmpty()
					&& !visibleTabs.get(position).getTAB_BG_COLOR().isEmpty()) {
				holder.parentLayout.setBackgroundColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_BG_COLOR()));
				holder.iconView.setColorFilter(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR()));
				holder.contentView.setTextColor(Color.parseColor(HomeFragment.this.visibleTabs.get(position).getTAB_TEXT_COLOR()));
			} else {
				holder.iconView.setColorFilter(Color.parseColor(MCSApplication.titleFontColour), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
				holder.contentView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
				holder.parentLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}

			// Title Set
			holder.titleView.setText(visibleTabs.get(position).getTAB_NAME());

			// The description is shown only when the HOME tab's SHOW_DESC is "1". A null
			// description becomes an empty string, so the row keeps its height.
			if (showDescription != null && !showDescription.isEmpty() && showDescription.equalsIgnoreCase("1")) {
				holder.contentView
						.setText(HomeFragment.this.visibleTabs.get(position).getDESCRIPTION() != null ? HomeFragment.this.visibleTabs.get(position).getDESCRIPTION() : "");
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			// Same icon rule as the grid: SHOW_ICON "1" and a URL that passes URLUtil.isValidUrl.
			// The size comes from dimension resources, not from the screen.
			if (showIcon != null && !showIcon.isEmpty() && showIcon.equalsIgnoreCase("1") && URLUtil.isValidUrl(HomeFragment.this.visibleTabs.get(position).getHOME_ICON_URL())) {
				holder.iconView.setVisibility(View.VISIBLE);
				// height X width
				Picasso.with(hostActivity).load((HomeFragment.this.visibleTabs.get(position).getHOME_ICON_URL())).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher))
						.centerInside().resize((int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width))
						.into(holder.iconView);
			} else {
				holder.iconView.setVisibility(View.GONE);
			}
			return convertView;
		}

		public void filter(String charText) {
			charText = charText.toLowerCase();
			tabs.clear();
			if (charText.length() == 0) {
				tabs.addAll(allTabs);
			} else {
				for (Tab Tab : allTabs) {
					if (Tab.getTAB_NAME().toLowerCase().contains(charText)) {
						tabs.add(Tab);
					}
				}
			}
			// Notifies through the fragment's listAdapter field, which onResume sets to this
			// adapter in list mode.
			listAdapter.notifyDataSetChanged();
		}

	}

	private final static SparseArray<Double>		doubleCache				= new SparseArray<Double>();

	/**
	 * The top-level tabs shown on the home screen, in config order. onCreateView refills it, and
	 * both adapters read it and rewrite it while filtering.
	 */
	ArrayList<Tab>							visibleTabs				= new ArrayList<Tab>();

	private TEXT_MESSAGES				messages;

	private GridView					gridView;

	/**
	 * showIcon is copied from the HOME tab's SHOW_ICON. Only the value "1", in any case, turns
	 * icons on.
	 */
	private String						showIcon, brandColour;

	ListAdapter							listAdapter;

	private String						showDescription;

	/**
	 * Tile background colours parsed from the HOME tab's comma-separated TAB_ARRAY_COLOR. If it is
	 * not empty and tabTextColour is set, it overrides per-tab colours in both adapters.
	 */
	private ArrayList<String>			colourList				= new ArrayList<String>();

	private GoogleApiClient				googleClient;

	/**
	 * Written as text in onConnected from the last known fix, and static so it can be read without
	 * this fragment. It keeps its previous value when no fix is available.
	 */
	public static String				latitude;

	public static String				longitude;

	private Location					lastLocation;

	/**
	 * The HOME tab found in onCreateView. onStop uses its TAB_ID as the usage record's type_pk.
	 */
	private Tab						selectedTab;

	private long						startTime;

	/**
	 * Set in onAttach. Every method that builds views, preferences or transactions goes through
	 * it.
	 */
	FragmentActivity							hostActivity;

	private EditText							searchField;

	/**
	 * Filled from the first tab whose LOCAL_VIEW is HOME. tabBackground and homeBackground both
	 * come from that tab's TAB_BG_COLOR. displayView chooses list or grid in onResume.
	 */
	private String						tabTitle, displayView, homeBackground, tabBackground, tabTextColour;

	/**
	 * Written by GridAdapter.getView and read within the same call to size the icon.
	 */
	private int						gridItemHeight;

	private ArrayList<Tab>			tabList;

	private CLIENT_PARAMS			clientParams;

	private WebServiceClient		sessionTracker;

	DialogInterface.OnClickListener	loginRequiredListener	= new ConfirmDismissListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps fields such as googleClient across configuration changes.
		// The null check below therefore builds the location client only once per instance.
		setRetainInstance(true);
		AppUtils.isTablet(hostActivity);
		if (googleClient == null) {
			// Registers this fragment for connection callbacks and failures on the fused location
			// API. onStart connects it and onStop disconnects it.
			googleClient = new GoogleApiClient.Builder(hostActivity).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
		}

		// The header, theme and colour code in onCreateView reads clientParams without a null
		// check, so this must run first.
		clientParams = AppUtils.getClientParams(hostActivity);

		// The brand colour is kept only when the parameter and its value are both present.
		if (clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}

		sessionTracker = new WebServiceClient(hostActivity, null);
	}

	private void clearBackStack() {
		// Empties any leftover search text before the list is rebuilt.
		if (searchField != null) {
			searchField.setText("");
			searchField.setPadding(5, 5, 5, 5);

		}

		// The entry count is read once before the loop, and fm.popBackStack() is called that many times.
		FragmentManager fm = hostActivity.getSupportFragmentManager();
		final int count = fm.getBackStackEntryCount();

		Logger.logError(AppUtils.class, "Back Stack size==" + count);

		// popBackStack only queues a pop instead of running it at once, so the entry count would
		// not drop inside the loop. The count read before the loop therefore gives one pop per
		// entry.
		for (int i = 0; i < count; i++) {
			fm.popBackStack();
		}
	}

	/**
	 * True for a LOCAL_VIEW of "More" or "Home" in any case, and false when LOCAL_VIEW is null.
	 * These tabs are kept off the home list.
	 */
	private boolean isHomeTab(Tab tab) {
		Logger.logError(getClass(), "Local View: " + tab.getLOCAL_VIEW());
		return (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("More")) || (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("Home"));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Cast to FragmentActivity because transactions need getSupportFragmentManager(). onAttach
		// runs before onCreate, so hostActivity is set before onCreate uses it.
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning home pops every screen that openTab pushed.
		clearBackStack();

		messages = AppUtils.getTextMessages(hostActivity);
		Tabs tabs = AppUtils.getTabs(hostActivity);

		Logger.logError(this.getClass(), "Total TABS Size " + tabs.getTABS().size());
		// Cleared so that recreating the view does not show tabs twice.
		visibleTabs.clear();

		// tabList is the pre-filtered set from AppUtils that the loop below narrows down. The full
		// tabs list is only searched for the HOME tab's settings.
		tabList = AppUtils.getVisibleTabs(tabs, hostActivity);
		// Only the first HOME tab, in any case, is used. The break stops the search there, and
		// later HOME tabs are ignored.
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			if (tabs.getTABS().get(i).getLOCAL_VIEW() != null && tabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("HOME")) {
				displayView = tabs.getTABS().get(i).getDISPLAY_VIEW();
				showDescription = tabs.getTABS().get(i).getSHOW_DESC();
				showIcon = tabs.getTABS().get(i).getSHOW_ICON();
				tabTextColour = tabs.getTABS().get(i).getTAB_TEXT_COLOR();
				tabBackground = tabs.getTABS().get(i).getTAB_BG_COLOR();
				selectedTab = tabs.getTABS().get(i);
				tabTitle = tabs.getTABS().get(i).getTAB_NAME();
				if (tabs.getTABS().get(i).getTAB_ARRAY_COLOR() != null) {
					// The string is trimmed, then split on commas with any spaces around them. For
					// example, " #FF0000 , #00AA00" becomes ["#FF0000", "#00AA00"].
					colourList.addAll(new ArrayList(Arrays.asList(tabs.getTABS().get(i).getTAB_ARRAY_COLOR().trim().split("\\s*,\\s*"))));
					Logger.logError(getClass(), "Array of Colors:" + tabs.getTABS().get(i).getTAB_ARRAY_COLOR());
					Logger.logError(getClass(), "size of Colors array:" + colourList.size());

				}
				if (tabs.getTABS().get(i).getTAB_BG_COLOR() != null) {
					homeBackground = tabs.getTABS().get(i).getTAB_BG_COLOR();
				}

				break;
			}

		}

		// A tab is kept when it is not a Home or More tab and has no PARENT_TAB_ID, so nested tabs
		// appear only inside their group.
		for (int i = 0; i < tabList.size(); i++) {
			if (!isHomeTab(tabList.get(i)) && tabList.get(i).getPARENT_TAB_ID() == null) {

				Tab tab = tabList.get(i);
				// A USER_DETAILS tab is dropped while the stored user ID is 0, which openTab also
				// treats as logged out.
				if (tab != null && tab.getC_CODE() != null && tab.getC_CODE().equals("USER_DETAILS") && PrefStore.getUserId(hostActivity) == 0) {
					tab = null;
				}
				if (tab != null) {
					visibleTabs.add(tab);
				}

			}
		}
		Logger.logError(getClass(), "After removing tabs count:" + visibleTabs.size());

		CLIENT_PARAMS params = MCSApplication.clientParams;
		CLIENT currentClient = MCSApplication.currentClient;

		Logger.logError(getClass(), "After removing tabs count:" + visibleTabs.size());

		// These values are copied into static MCSApplication fields, which the adapters and header
		// use as fallback colours. This step must run before onResume() builds the adapters.
		if (clientParams.getBACKGROUND_COLOUR() != null && clientParams.getBACKGROUND_COLOUR().getVALUE() != null && !clientParams.getBACKGROUND_COLOUR().getVALUE().equals("")) {
			// Each client colour below replaces the matching MCSApplication default only when it
			// is present and non-empty. A blank value keeps the earlier colour.
			Logger.logError(getClass(), "mClientParams background color---------------->" + clientParams.getBACKGROUND_COLOUR().getVALUE());
			MCSApplication.backgroundColour = clientParams.getBACKGROUND_COLOUR().getVALUE();
		}

		if (clientParams.getFONT_COLOUR() != null && clientParams.getFONT_COLOUR().getVALUE() != null && !clientParams.getFONT_COLOUR().getVALUE().equals("")) {
			Logger.logError(getClass(), "mClientParams font color---------------->" + clientParams.getFONT_COLOUR().getVALUE());
			MCSApplication.fontColour = clientParams.getFONT_COLOUR().getVALUE();
		}

		if (clientParams.getIOS_APP_THEME() != null && clientParams.getIOS_APP_THEME().getVALUE() != null && !clientParams.getIOS_APP_THEME().getVALUE().equals("")) {
			Logger.logError(getClass(), "mClientParams ios theme color---------------->" + clientParams.getIOS_APP_THEME().getVALUE());
			MCSApplication.themeColour = clientParams.getIOS_APP_THEME().getVALUE();
		}

		if (clientParams.getTITLE_FONT_COLOR() != null && clientParams.getTITLE_FONT_COLOR().getVALUE() != null && !clientParams.getTITLE_FONT_COLOR().getVALUE().equals("")) {
			MCSApplication.titleFontColour = clientParams.getTITLE_FONT_COLOR().getVALUE();
		}

		if (clientParams.getTAB_SELECT_BACKGROUND() != null && clientParams.getTAB_SELECT_BACKGROUND().getVALUE() != null && !clientParams.getTAB_SELECT_BACKGROUND().getVALUE().equals("")) {
			Logger.logError(getClass(), "mClientParams tab background color---------------->" + clientParams.getTAB_SELECT_BACKGROUND().getVALUE());
			MCSApplication.tabSelectBackgroundColour = clientParams.getTAB_SELECT_BACKGROUND().getVALUE();
		}

		if (clientParams.getTAB_SELECT_FONT() != null && clientParams.getTAB_SELECT_FONT().getVALUE() != null && !clientParams.getTAB_SELECT_FONT().getVALUE().equals("")) {
			Logger.logError(getClass(), "mClientParams font color---------------->" + clientParams.getTAB_SELECT_FONT().getVALUE());
			MCSApplication.tabSelectFontColour = clientParams.getTAB_SELECT_FONT().getVALUE();
		}

		Logger.logError(getClass(), "MCSApplication background color---------------->" + MCSApplication.backgroundColour);

		// Inflated before any header work, because the title, header image, search field and grid
		// are all looked up inside this layout.
		View rootView = inflater.inflate(R.layout.layout_home_with_logo, container, false);

		TextView tittleTextView = (TextView) rootView.findViewById(R.id.home_frag_title);
		tittleTextView.setVisibility(View.GONE);

		ImageView imageView = (ImageView) rootView.findViewById(R.id.header_drawable);

		DisplayMetrics dm = getResources().getDisplayMetrics();

		int height = dm.heightPixels;

		int imageHeight;

		// The header image takes 15% of the screen height on large screens and 20% elsewhere. For
		// example, 1920px gives 288px or 384px.
		if (AppConfig.isLargeScreen) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageHeight = (int) (height * 0.15);
		} else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageHeight = (int) (height * 0.20);
		}

		// The image sits below the title view, so the title's visibility, set later by the theme
		// branch, decides whether a header bar appears above the logo.
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));
		headerParams.addRule(RelativeLayout.BELOW, R.id.home_frag_title);

		imageView.setLayoutParams(headerParams);

		// The HOME tab's background colour wins for the header and the page. The app-wide
		// background is used only when that colour is missing.
		if (tabBackground != null) {
			imageView.setBackgroundColor(Color.parseColor(tabBackground));
			rootView.setBackgroundColor(Color.parseColor(tabBackground));
			rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(tabBackground));
		} else {
			imageView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		// Means a remote load was requested for a valid URL, not that it finished. Picasso shows
		// the bundled header while loading and if the load fails.
		boolean isImageLoaded;
		if (clientParams != null && clientParams.getAPP_HEADER_LOGO() != null && clientParams.getAPP_HEADER_LOGO().getVALUE() != null && !clientParams.getAPP_HEADER_LOGO().getVALUE().isEmpty()
				&& URLUtil.isValidUrl(clientParams.getAPP_HEADER_LOGO().getVALUE())) {

			Logger.logError(getClass(), clientParams.getAPP_HEADER_LOGO().getVALUE() + "");
			Picasso.with(hostActivity).load(clientParams.getAPP_HEADER_LOGO().getVALUE()).placeholder(getResources().getDrawable(R.drawable.home_header)).error(getResources().getDrawable(R.drawable.home_header)).into(imageView);
			isImageLoaded = true;

		} else {
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.home_header));
			isImageLoaded = false;
		}

		searchField = (EditText) rootView.findViewById(R.id.searchField);
		searchField.setVisibility(View.GONE);

		// HOME PAGE THEMES
		if (clientParams.getHOME_PAGE_THEME() != null && clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("only_header")) {
			// only_header hides the logo and shows the HOME tab's name as a bar of
			// pageHeaderHeight. Its colours come from the HOME tab only when both colours are set;
			// otherwise the text is white on the app background.
			Logger.logError(getClass(), "----Only Header---");
			imageView.setVisibility(View.GONE);

			tittleTextView.setVisibility(View.VISIBLE);
			tittleTextView.setText(tabTitle);

			if (tabTextColour != null && tabBackground != null) {
				tittleTextView.setTextColor(Color.parseColor(tabTextColour));
				tittleTextView.setBackgroundColor(Color.parseColor(tabBackground));

			} else {
				tittleTextView.setTextColor(Color.WHITE);
				tittleTextView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}

			RelativeLayout.LayoutParams headerParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
			tittleTextView.setLayoutParams(headerParams1);
		} else if (clientParams.getHOME_PAGE_THEME() != null && clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("only_logo")) {
			Logger.logError(getClass(), "----Only Logo---");
			// only_logo shows the logo, and falls back to the bundled header drawable when no
			// remote logo was requested.
			if (!isImageLoaded) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.home_header));
			} else {
				imageView.setVisibility(View.VISIBLE);
				tittleTextView.setVisibility(View.GONE);
			}
		} else if (clientParams.getHOME_PAGE_THEME() != null && clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("logo_with_header")) {
			// logo_with_header pins the title bar to the top above the logo. Its fallback text
			// colour is the app title colour rather than white.
			Logger.logError(getClass(), "----Logo with Header---");
			tittleTextView.setVisibility(View.VISIBLE);
			tittleTextView.setText(tabTitle);

			if (tabTextColour != null && tabBackground != null) {
				tittleTextView.setTextColor(Color.parseColor(tabTextColour));
				tittleTextView.setBackgroundColor(Color.parseColor(tabBackground));

			} else {
				tittleTextView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
				tittleTextView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
			RelativeLayout.LayoutParams headerParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
			headerParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			tittleTextView.setLayoutParams(headerParams1);

		} else {
			// Any other theme value, or none, hides the logo and uses the server text
			// HOME_VIEW_TITLE, top-aligned.
			Logger.logError(getClass(), "----Only Header---");
			imageView.setVisibility(View.GONE);
			tittleTextView.setText(messages.getHOME_VIEW_TITLE());
			RelativeLayout.LayoutParams headerParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
			headerParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			tittleTextView.setLayoutParams(headerParams1);
		}

		// The adapter is attached in onResume, so this view is only looked up here.
		gridView = (GridView) rootView.findViewById(R.id.grid_view);

		ViewUtils.applyStyle((RelativeLayout) rootView.findViewById(R.id.home_fragment_layout));

		return rootView;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The fused provider's last known location can be null, for example before any fix. In
		// that case the static coordinates are left unchanged.
		lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleClient);
		if (lastLocation != null) {
			// Stored as text by concatenating the doubles. For example, 54.6 becomes "54.6".
			latitude = "" + lastLocation.getLatitude();
			longitude = "" + lastLocation.getLongitude();
			Logger.logError(getClass(), "onConnected: " + latitude);
			Logger.logError(getClass(), "onConnected: " + longitude);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// When user selects an item from the list
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Both the list click and the grid's item listener go through openTab, so every tap is
		// handled there.
		openTab(position);
	}

	/**
	 * Opens the tab at the given position.
	 */
	void openTab(final int position) {
		// The stored tab tags are rebuilt from "size" and "TAB_TAG" + i, and are only written to
		// the log.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(hostActivity);

		ArrayList<String> tabs = new ArrayList<String>();
		int size = settings.getInt("size", 0);
		for (int i = 0; i < size; i++) {
			tabs.add(settings.getString("TAB_TAG" + i, ""));
		}

		Logger.logError(getClass(), "" + tabs);

		// The position indexes visibleTabs, so after a search filter it points into the filtered
		// list rather than the full one.
		Tab tab = visibleTabs.get(position);

		Logger.logError(getClass(), "" + tab.getF_ID());

		String tabUrl = tab.getTAB_URL();

		Logger.logInfo(getClass(), " Selected Tab URL :: " + tab.getURL_TYPE());

		// if the tab requires user authentication, check the authentication
		// status
		Logger.logError(getClass(), "condition:" + ((tab.getURL_TYPE() != null && tab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP"))));
		// Tabs with LOGIN_REQUIRED "1" are blocked while the stored user ID is 0. A dialog
		// explains this and nothing opens.
		if (tab != null && tab.getLOGIN_REQUIRED() != null && tab.getLOGIN_REQUIRED().equals("1")) {
			int userId = PrefStore.getUserId(hostActivity);
			Logger.logError(getClass(), "User ID:" + userId);

			// User isn't logged in
			if (userId == 0) {
				DialogHelper helper = new DialogHelper(hostActivity);
				helper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), loginRequiredListener);
				return;
			}
		}

		// Routing by URL_TYPE, case-insensitive. A null or unknown type does nothing.
		if (tab != null && tab.getURL_TYPE() != null) {
			Logger.logError(getClass(), "condition:" + ((tab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP"))));
			// If the URL is a web view page, open it as a web page
			if (tab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE") || tab.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")) {
				// APEX_PAGE and 3RD_PARTY_URL both open in the in-app web fragment, which needs
				// network access.
				showWebPage(tab, tabUrl);
			} else if (tab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW") || tab.getURL_TYPE().equalsIgnoreCase("PLACES")) {
				openLocalView(tab);
			}

			else if (tab.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")) {
				showDynamicForm(tab);
			}

			else if (tab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
				showRssFeed(tab);
			} else if (tab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")) {
				showTabGroup(tab);
			} else if (tab.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")) {
				showTabContent(tab);
			} else if (tab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")) {
				Logger.logError(getClass(), "" + tab.getTAB_URL());
				if (tab.getTAB_URL() != null && !tab.getTAB_URL().isEmpty()) {

					// The tab URL is used as the only recipient, with an empty subject and body.
					// The chooser lets the user pick which mail app sends it.
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setType("vnd.android.cursor.item/email");
					intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { tab.getTAB_URL() });
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					startActivity(Intent.createChooser(intent, "Send mail using..."));
				}

			} else if (tab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")) {
				// An empty or missing number does nothing.
				if (tab.getTAB_URL() != null && !tab.getTAB_URL().isEmpty()) {
					try {
						// Only surrounding spaces are trimmed. For example, " 0123 456 " becomes
						// "tel:0123 456". ACTION_DIAL fills the dialler without calling. If
						// starting it throws, the tap does nothing.
						String tel = "tel:" + tab.getTAB_URL().trim();
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(tel));
						startActivity(intent);
					} catch (Exception e) {
					}

				}

			}
		}

	}

	/**
	 * Opens the group's child tabs in a nested fragment, tagged with the tab name and added to the
	 * back stack so Back returns home.
	 */
	private void showTabGroup(Tab tab) {
		NestedTabsFragment fragment = new NestedTabsFragment();
		fragment.setSelectedTab(tab);
		FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.realtabcontent, fragment, tab.getTAB_NAME());
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();

	}

	/**
	 * Display the News feed view
	 * 
	 * @param tab
	 */
	private void showRssFeed(Tab tab) {

		// The feed fragment is pushed only when a network is available.
		if (AppUtils.isNetworkAvailable(hostActivity)) {
			hostActivity.getSupportFragmentManager().findFragmentByTag(tab.getTAB_NAME());
			FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
			NewsFragment fragment = NewsFragment.newInstance(tab.getTAB_NAME(), tab.getTAB_URL());
			fragment.setTab(tab);
			ft.replace(R.id.realtabcontent, fragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);
			ft.commit();
		} else {
			// Offline, this offers the wireless settings or a cancel. Both listeners take this
			// fragment.
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsFormListener(this), new CancelDismissListener(this));
		}
	}

	/**
	 * **********************************************************************
	 * Dynamic form functions.
	 * **********************************************************************
	 */

	/**
	 * Collect the form components and display the list of categories when a
	 * form tab is clicked
	 * 
	 * @param tab
	 */
	private void showDynamicForm(Tab tab) {
		// Find the category related to the clicked tab, load the form component
		// object and get the
		// category.

		CATEGORY selected_category = null;
		// Forms are stored locally under a key built from "_" and the form ID. For example, F_ID
		// "12" loads with the suffix "_12". A tab without a form ID opens nothing.
		if (tab.getF_ID() != null) {
			Logger.logError(getClass(), "launchDyanmicFormView---Selected Form ID------->" + tab.getF_ID());
			ROOT_COMPONENT temp_component = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), hostActivity, "_" + tab.getF_ID());

			// If no stored form exists, the tap does nothing.
			if (temp_component != null) {
				// Picks the first category whose C_ID matches the tab's C_ID, ignoring case.
				for (int j = 0; j < temp_component.getFORMS().getCATEGORIES().size(); j++) {
					if (temp_component.getFORMS().getCATEGORIES().get(j).getC_ID().equalsIgnoreCase(tab.getC_ID())) {
						selected_category = temp_component.getFORMS().getCATEGORIES().get(j);
						break;
					}
				}

				// These stored tab tags are read here but never used.
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(hostActivity);

				ArrayList<String> tabs = new ArrayList<String>();
				int size = settings.getInt("size", 0);
				for (int i = 0; i < size; i++) {
					tabs.add(settings.getString("TAB_TAG" + i, ""));
				}

				Logger.logError(getClass(), "Selected Category-------->" + selected_category);

				// No category matches this tab
				if (selected_category == null) {

					// When no category matches the tab, the form's category list is shown instead,
					// so the user can pick one.
					if (tab.getF_ID() != null) {
						TabCategoryFragment fragment = new TabCategoryFragment();

						fragment.setTab(tab);

						FragmentTransaction ft2 = hostActivity.getSupportFragmentManager().beginTransaction();

						ft2.replace(R.id.realtabcontent, fragment, tab.getTAB_NAME());

						ft2.addToBackStack(null);
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
						ft2.commit();
					}

					return;
				}

				// && binds tighter than ||, so this reads as (C_ID non-null and C_CODE is
				// SETTINGS) or C_CODE is ABOUT_US. A null C_CODE matches none of the codes.
				if (selected_category.getC_ID() != null && (selected_category.getC_CODE() != null && selected_category.getC_CODE().equalsIgnoreCase("SETTINGS"))
						|| "ABOUT_US".equalsIgnoreCase(selected_category.getC_CODE())) {
					// Settings and About Us categories open as a plain CategoryFragment, without
					// the access check below.
					Logger.logError(getClass(), "Selcted Category for Settings------------------->" + selected_category);

					CategoryFragment fragment = new CategoryFragment(hostActivity, selected_category);

					FragmentTransaction ft2 = hostActivity.getSupportFragmentManager().beginTransaction();

					ft2.replace(R.id.realtabcontent, fragment, tab.getTAB_NAME());

					ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft2.addToBackStack(null);
					ft2.commit();

				} else if ("COUNCIL_DETAILS".equalsIgnoreCase(selected_category.getC_CODE())) {
					// Council Information
					CouncilInfoFragment infoFragment = new CouncilInfoFragment();

					FragmentTransaction ft3 = hostActivity.getSupportFragmentManager().beginTransaction();
					ft3.replace(R.id.realtabcontent, infoFragment, tab.getTAB_NAME());

					ft3.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft3.addToBackStack(null);
					ft3.commit();

				} else if ("USER_DETAILS_ANON".equalsIgnoreCase(selected_category.getC_CODE())) {
					FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
					UserDetailsFragment userdetailsfragment = new UserDetailsFragment();
					ft.replace(R.id.realtabcontent, userdetailsfragment);
					ft.addToBackStack(null);
					ft.commit();

				} else if ("USER_DETAILS".equalsIgnoreCase(selected_category.getC_CODE())) {
					// Initialize the User Details fragment.
					RegisteredUserDetailsFragment userDetailsfragment = new RegisteredUserDetailsFragment();

					FragmentTransaction ftt = hostActivity.getSupportFragmentManager().beginTransaction();

					ftt.replace(R.id.realtabcontent, userDetailsfragment, tab.getTAB_NAME());

					ftt.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ftt.addToBackStack(null);
					ftt.commit();
				} else {

					Logger.logError(getClass(), "Category ID--------------->" + selected_category.getC_ID());


					Logger.logError(getClass(), "form id------------>" + tab.getF_ID());

					boolean isAccessGranted = false;

					// The form is loaded a second time to run the access check on a fresh category
					// list.
					ROOT_COMPONENT form_component = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), hostActivity, "_" + tab.getF_ID());
					// Access is granted only if the selected category survives the date window and
					// the AppUtils filter. filterCategories empties the list it is given, which
					// here is the category list from this second load.
					ArrayList<CATEGORY> list = this.filterCategories(form_component.getFORMS().getCATEGORIES());
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getC_ID().equalsIgnoreCase(selected_category.getC_ID())) {
							isAccessGranted = true;
							break;
						}

					}

					Logger.logError(getClass(), "isAccessGranted:" + isAccessGranted);

					if (isAccessGranted) {

						// The chosen category and form are saved to default preferences before the
						// report screen opens. commit() writes them right away, so they are in
						// place before the report screen starts.
						SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(hostActivity).edit();
						editor.putString("category_id", selected_category.getC_ID());

						editor.putString("category_name", selected_category.getC_NAME());
						editor.putString("form_id", tab.getF_ID());

						editor.commit();

						FragmentTransaction ft2 = hostActivity.getSupportFragmentManager().beginTransaction();
						CategoryReportFragment cat_fragment = new CategoryReportFragment();
						cat_fragment.setCategory(selected_category);
						cat_fragment.setTabColors(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
						// A null draft means the report starts empty rather than from a saved
						// draft.
						cat_fragment.setDraftValues(null);

						// Display the category view fragment.
						ft2.replace(R.id.realtabcontent, cat_fragment);

						ft2.addToBackStack(null);
						ft2.commit();

					} else {
						
						// Categories outside their date window or removed by the AppUtils filter
						// end here with an access-denied alert.
						showAlert(messages.getCATEGORY_ACCESS_DENIED(), messages.getCOMMON_ALERT());
					}
				}
			}

		}

	}

	/**
	 * Filter out the categories based on the start/end dates.
	 * 
	 * @param categories
	 * @return the categories that are currently in effect
	 */
	private ArrayList<CATEGORY> filterCategories(List<CATEGORY> categories) {
		// Keeps the categories in effect now and then applies AppUtils' own filter. It also
		// empties the caller's list before returning.
		ArrayList<CATEGORY> list = new ArrayList<CATEGORY>();

		for (int i = 0; i < categories.size(); i++) {
			String start_date = categories.get(i).getC_EFS_DATE();
			String end_date = categories.get(i).getC_EFE_DATE();

			// The window is inclusive and applies only when both dates exist. For example, start
			// 1000 and end 5000 keep the category at times 1000 to 5000, and at 6000 it is
			// dropped. The clock is read once for each bound.
			if (start_date != null && end_date != null) {
				long eft_start = DateUtils.parseTime(start_date);
				long eft_end = DateUtils.parseTime(end_date);

				if ((eft_start <= DateUtils.getCurrentTimeMillis()) && (eft_end >= DateUtils.getCurrentTimeMillis())) {
					list.add(categories.get(i));
				}

			} else {
				// A missing start or end date means there is no window, so the category is always
				// kept.
				list.add(categories.get(i));
			}
		}

		// The second pass is done by AppUtils with the host activity.
		list = AppUtils.filterCategories(list, hostActivity);

		// The argument list is emptied, so callers must not reuse it after this call.
		categories.clear();

		return list;

	}

	/**
	 * Open the local view
	 * 
	 * @param tab
	 */
	private void openLocalView(Tab tab) {
		// One transaction is created up front. Branches that only add to ft rely on the single
		// ft.commit() call at the end. Branches that start an activity, show an alert or build their
		// own transaction leave ft empty.
		FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();

		// Check for RSS feeds like news feed or events feeds
		if (tab.getLOCAL_VIEW() != null && (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS") || tab.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS"))) {

			// News and events feed URLs come from the stored council record. With no council
			// record, nothing opens and the shared transaction is committed empty.
			COUNCIL c = AppUtils.getCouncil(hostActivity);

			if (c != null) {

				String url = "";
				if (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS")) {
					Logger.logError(getClass(), "Council's news feed----------->" + c.getNEWS_FEED());
					url = c.getNEWS_FEED();
				} else if (tab.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS")) {
					url = c.getEVENTS_FEED();
				}

				// A council without that feed URL gets a message dialog instead of a feed screen.
				if (url != null) {
					NewsFragment fragment = NewsFragment.newInstance(tab.getTAB_NAME(), url);
					fragment.setTab(tab);
					Logger.logError(getClass(), "url===>" + url);
					ft.replace(R.id.realtabcontent, fragment);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft.addToBackStack(null);
				} else
					showMessage(messages.getNO_URL_FOUND());
			}
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")) {
			// The fragments for MESSAGES, COUNCILLORS, FRIENDS_OPTIONS, ALARM, SOS, QR_CODE,
			// NEAR_BY, MY_LOCATION and EMERGENCY are only added to ft. They appear when the commit
			// at the end of the method runs.
			ft.replace(R.id.realtabcontent, new MessagesFragment());
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
			showRssFeed(tab);
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MOBILE_WORKER")) {

			// The sync flag is raised before the mobile worker activity starts.
			AppConstants.syncRequested = true;
			Intent intent = new Intent(hostActivity, MWHomeFragmentActivity.class);
			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("SUPERVISION")) {
			Intent intent = new Intent(hostActivity, MobileManagerActivity.class);
			intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
			intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("EXPRESS_WORKER")) {
			Intent intent = new Intent(hostActivity, ExpressWorkerActivity.class);

			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("LONE_WORKER")) {

			// The check-in flag in default preferences decides the route. A completed check-in
			// goes straight to the lone worker options; otherwise the check-in screen opens first,
			// with the tab colours and the tab itself.
			boolean isCheckInDone = PreferenceManager.getDefaultSharedPreferences(hostActivity).getBoolean("pref_is_checkin_done", false);

			if (isCheckInDone) {
				Intent intent = new Intent(hostActivity, LoneWorkerOptions.class);

				intent.putExtra("TAB", tab);
				startActivity(intent);
			} else {
				Intent intent = new Intent(hostActivity, CheckInFragmentActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
				bundle.putString("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
				bundle.putSerializable("TAB", tab);
				bundle.putInt("P_TYPE", 201);
				bundle.putString("TYPE_ID", "");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS")) {
			Logger.logError(getClass(), "Launch Local View");
			// Drafts are stored per user under "_" plus the user ID. A missing record and an empty
			// list both show the same no-drafts alert.
			DraftReportData data = (DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), hostActivity, "_" + AppUtils.getUserId(hostActivity));
			if (data != null) {
				// Opens the drafts screen in its own transaction only when at least one draft
				// exists.
				if (data.getListofreports().size() > 0) {
					FragmentTransaction ft2 = hostActivity.getSupportFragmentManager().beginTransaction();
					ft2.replace(R.id.realtabcontent, new DraftReportsFragment());
					ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft2.addToBackStack(null);
					ft2.commit();
				} else {
					showAlert(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
				}
			} else {
				showAlert(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
			}
		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("COUNCILLORS")) {
			WardsFragment fragment = new WardsFragment();
			fragment.setTab(tab);
			ft.replace(R.id.realtabcontent, fragment, tab.getTAB_NAME());
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("FRIENDS_OPTIONS")) {
			FriendsOptionsFragment friendsFragment = new FriendsOptionsFragment();
			friendsFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, friendsFragment, tab.getTAB_NAME());
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("ALARM")) {
			AlarmFragment alarmFragment = new AlarmFragment();
			alarmFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, alarmFragment, tab.getTAB_NAME());
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("SOS")) {
			SosAlertFragment sosAlertFragment = new SosAlertFragment();
			sosAlertFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, sosAlertFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("QR_CODE")) {
			QrScanFragment qrScanFragment = new QrScanFragment();
			qrScanFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, qrScanFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("NEAR_BY")) {
			// NEAR_BY, MY_LOCATION and EMERGENCY all open a TabListFragment built from the tab.
			TabListFragment mTabListFragment = new TabListFragment();
			mTabListFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, mTabListFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_LOCATION")) {
			TabListFragment mTabListFragment = new TabListFragment();
			mTabListFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, mTabListFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("EMERGENCY")) {
			TabListFragment mTabListFragment = new TabListFragment();
			mTabListFragment.setTab(tab);
			ft.replace(R.id.realtabcontent, mTabListFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS")) {
			// My Reports is a separate activity, so ft stays empty on this path.
			startActivity(new Intent(hostActivity, MyReportsActivity.class));
		}

		// The only commit for the branches that just add to ft. Branches that start an activity,
		// show an alert or commit their own transaction commit this one empty.
		ft.commit();

	}

	/**
	 * A one-button message dialog titled with the common message text. Its OK button uses a
	 * listener that takes this fragment.
	 */
	private void showMessage(CharSequence text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(text);
		builder.setPositiveButton(messages.getOK_BUTTON(), new CancelAndExitListener(this));
		builder.show();
	}

	/**
	 * A one-button alert with a caller-supplied title. OK is a neutral button whose listener takes
	 * this fragment.
	 */
	public void showAlert(String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNeutralButton(messages.getOK_BUTTON(), new ResultDismissListener(this));
		builder.show();
	}

	/**
	 * Pasted HTML tabs open in TabHtmlFragment. It is created through Fragment.instantiate and
	 * then cast so the tab can be set.
	 */
	private void showTabContent(Tab tab) {
		FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();

		Fragment fragment = Fragment.instantiate(hostActivity, TabHtmlFragment.class.getName());

		((TabHtmlFragment) fragment).setTab(tab);

		ft.replace(R.id.realtabcontent, fragment);
		ft.addToBackStack(null);
		// Uses the close transition, while every other screen opened here uses the open
		// transition.
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		ft.commit();

	}

	private void showWebPage(Tab tab, String url) {

		// The tab URL is built before the network check, so it runs even when the page is not
		// opened.
		AppUtils.buildTabUrl(tab, url, hostActivity);

		// Messages are reloaded so the offline dialog below uses current text.
		messages = AppUtils.getTextMessages(hostActivity);

		// The web fragment is pushed only with network access; offline, a settings or cancel
		// dialog appears instead.
		if (AppUtils.isNetworkAvailable(hostActivity)) {
			FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();

			Fragment fragment = new TabWebFragment();

			((TabWebFragment) fragment).setTab(tab);

			ft.replace(R.id.realtabcontent, fragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.addToBackStack(null);
			ft.commit();
		} else {
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsDialogListener(this), new ErrorDismissListener(this));
		}

	}

	/**
	 * Two-button dialog with localised OK and Cancel labels. Each caller passes the action for
	 * each button.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
		new AlertDialog.Builder(hostActivity).setTitle(title).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), confirmListener).setNegativeButton(messages.getCANCEL_BUTTON(), cancelListener).show();

	}

	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * Logs time on the home screen since onResume(). For example, a start of 1,000,000 ms and now of
	 * 1,045,000 ms give an active_time of 45,000. type_pk is added only when a HOME tab was found.
	 * The clock is read twice, so end_ts can exceed start_ts + active_time by a few ms.
	 */
	@Override
	public void onStop() {
		// Disconnects the client that onStart connected, so location callbacks stop while the
		// screen is hidden.
		googleClient.disconnect();
		super.onStop();

		ContentValues cv = new ContentValues();

		// active_time and end_ts each read the clock separately.
		cv.put("active_time", (System.currentTimeMillis() - startTime));
		cv.put("end_ts", System.currentTimeMillis());
		cv.put("start_ts", startTime);
		cv.put("type", "TAB");
		if (selectedTab != null) {
			cv.put("type_pk", selectedTab.getTAB_ID());
		}

		AppUtils.logUsage(hostActivity, cv);

	}

	@Override
	public void onResume() {
		super.onResume();

		if (searchField != null) {
			searchField.setText("");
		}
		// This is the start point for the usage entry logged in onStop().
		startTime = System.currentTimeMillis();

		// -- Loading Listview / Grid view
		Logger.logError(getClass(), "----Display View----" + displayView);

		// LIST_VIEW or an empty value gives the list adapter with one watcher, and GRID_VIEW gives
		// the grid adapter with another. Any other value, including null, falls to a list with a
		// third watcher. Adapters are built here, so their allTabs snapshot reflects visibleTabs
		// at resume time.
		if (displayView != null && (displayView.equalsIgnoreCase("LIST_VIEW") || displayView.isEmpty())) {
			listAdapter = new ListAdapter();
			setupGridView(listAdapter);
			searchField.addTextChangedListener(new HomeSearchTextWatcher(this));
		} else if (displayView != null && displayView.equalsIgnoreCase("GRID_VIEW")) {
			// The grid adapter is stored in gridAdapter before setup, because its filter()
			// notifies through that field.
			gridAdapter = new GridAdapter();
			setupGridView(gridAdapter);

			searchField.addTextChangedListener(new SecondarySearchTextWatcher(this));
		} else {
			// searchField is used without a null check, so onCreateView must have run first.
			listAdapter = new ListAdapter();
			setupGridView(listAdapter);
			searchField.addTextChangedListener(new FilterTextWatcher(this));
		}

	}

	/**
	 * Set only in grid mode by onResume; GridAdapter.filter notifies through it.
	 */
	GridAdapter	gridAdapter;

	/**
	 * Both adapters go into the same GridView, so list mode is a grid whose column count comes
	 * from the layout.
	 */
	private void setupGridView(BaseAdapter adapter) {
		gridView.setAdapter(adapter);
		gridView.setVisibility(View.VISIBLE);
		// The HOME tab's background colour is used when present, otherwise the app-wide
		// background.
		if (homeBackground != null)
			gridView.setBackgroundColor(Color.parseColor(homeBackground));
		else
			gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		// Item taps go through a listener that takes this fragment. Taps on the GridView do not
		// pass through ListFragment's onListItemClick.
		gridView.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	public void onStart() {

		// Connecting here pairs with the disconnect in onStop. onConnected then stores the last
		// known coordinates.
		googleClient.connect();

		super.onStart();
	}

}
