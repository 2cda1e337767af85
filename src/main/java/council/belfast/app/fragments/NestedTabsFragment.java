/*
 * Shows the child tabs of one parent tab as a list or a two-column grid, and opens whichever child
 * the user taps. The caller sets the parent with setSelectedTab before the view is built.
 * onCreateView then loads the cached tab set, keeps the visible tabs whose PARENT_TAB_ID matches
 * the parent's TAB_ID, and styles the header from the parent's colours. onResume picks
 * TabListAdapter or TabGridAdapter from the parent's DISPLAY_VIEW setting. Taps from either view
 * go to openTab, which checks login and then, by URL_TYPE, either swaps a fragment into
 * R.id.realtabcontent on the back stack or starts an activity. onStop logs how long the screen was
 * shown, measured from the time onResume recorded.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NestedTabsFragment extends ListFragment {
	// Stores tabs belongs to this fragment
	ArrayList<Tab> tabs = new ArrayList<Tab>();
	/**
	 * Host activity stored in onAttach; it is the context for every ObjectStore load, preference
	 * read, dialog and fragment transaction below, so none of them work before attachment.
	 */
	FragmentActivity activity;
	/**
	 * Parent tab whose children are listed; only set through setSelectedTab, so the instance must
	 * receive it before onCreateView runs or no header is styled and no child tabs are collected.
	 */
	Tab selectedTab;
	private GridView gridView;

	/**
	 * Optional palette from the parent's TAB_ARRAY_COLOR; both adapters cycle through it by
	 * position, but only when tabTextColor is also set.
	 */
	private ArrayList<String> tabColors = new ArrayList<String>();
	/**
	 * Display settings copied from the parent tab in onCreateView and read later by onResume and
	 * both adapters; a null or empty value means the matching default branch is taken.
	 */
	private String displayView, showDesc, showIcon, tabTextColor, tabBgColor,
			headerFontColor, gridBgColor;
	/**
	 * Start time in milliseconds, set on every onResume and read by onStop to compute active_time.
	 */
	private long st;
	private CLIENT_PARAMS clientParams;
	/**
	 * Taken from the client parameters' APPLY_BRAND_COLOUR entry when present.
	 */
	private String brandColour;
	/**
	 * Localised strings from AppUtils.getTextMessages, used for every dialog title, message and
	 * button here.
	 */
	TEXT_MESSAGES messages;

	public NestedTabsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps selectedTab, which is passed by setter rather than by
		// arguments, across configuration changes; the same tabs list then survives too, which is
		// why onCreateView clears it first.
		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.nested_tabs_layout, container,
				false);
		// Clearing first keeps a retained instance from adding every child tab a second time when
		// the view is rebuilt.
		tabs.clear();
		// Client parameters and the full tab set are read from the ObjectStore cache by class
		// name, with no key suffix.
		clientParams = (CLIENT_PARAMS) ObjectStore.load(
				CLIENT_PARAMS.class.getSimpleName(), activity, null);

		if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}

		Tabs tabApi = (Tabs) ObjectStore.load(
				Tabs.class.getSimpleName(), activity, null);

		messages = AppUtils.getTextMessages(activity);
		Logger.logError(getClass(), " Total TABS Size " + tabApi.getTABS().size());

		// Only tabs that AppUtils.getVisibleTabs returns are candidates; the parent/child match
		// below runs on this filtered list.
		ArrayList<Tab> allTabs = AppUtils.getVisibleTabs(tabApi, activity);
		Logger.logError(getClass(), " Filtered TABS Size " + allTabs.size());

		// Header height is a tenth of the screen height, e.g. 1920 px gives 192 px, and the header
		// icon is loaded at half that, 96 by 96 px.
		int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);
		TextView textViewTitle = (TextView) view.findViewById(R.id.home_frag_title);
		ImageView imgViewIcon = (ImageView) view.findViewById(R.id.header_icon);
		EditText searchField = (EditText) view.findViewById(R.id.searchField);

		gridView = (GridView) view.findViewById(R.id.gridview);

		// Read the selected tab's display settings and set up the header
		if (selectedTab != null) {
			displayView = selectedTab.getDISPLAY_VIEW();
			showDesc = selectedTab.getSHOW_DESC();
			showIcon = selectedTab.getSHOW_ICON();
			tabTextColor = selectedTab.getTAB_TEXT_COLOR();
			tabBgColor = selectedTab.getTAB_BG_COLOR();
			headerFontColor = selectedTab.getHEADER_FONT_IMAGE_COLOR();

			// If the whole group requires login ("1", case-insensitive) and the stored user id is
			// 0, a dialog is shown and null is returned, so no view exists; onResume then returns
			// early because getView() is null.
			String loginReq = selectedTab.getLOGIN_REQUIRED();
			if (loginReq != null && !loginReq.isEmpty()
					&& loginReq.equalsIgnoreCase("1")) {
				if (PrefStore.getUserId(activity) == 0) {
					DialogHelper helper = new DialogHelper(activity);
					helper.showDialog(messages.getMESSAGES_VIEW_TITLE(),
							messages.getCOMMON_ALERT_LOGIN_REQUIRED(),
							messages.getOK_BUTTON(), loginRequiredExitListener);
					return null;
				}

			}
			Logger.logError(getClass(), "##### Header and Font Color#######"
					+ selectedTab.getHEADER_FONT_IMAGE_COLOR());
			Logger.logError(getClass(), "=====Display View=======" + displayView);
			Logger.logError(getClass(), "=====Show Description======" + showDesc);

			// The comma-separated palette is split with the spaces around each comma trimmed.
			if (selectedTab.getTAB_ARRAY_COLOR() != null) {
				// Palette entries are appended to tabColors rather than replacing it.
				tabColors.addAll(new ArrayList<String>(Arrays
						.asList(selectedTab.getTAB_ARRAY_COLOR().trim().split("\\s*,\\s*"))));

				Logger.logError(getClass(), "Array of Colors:"
						+ selectedTab.getTAB_ARRAY_COLOR());
				Logger.logError(getClass(), "size of Colors array:"
						+ tabColors.size());
			}
			// gridBgColor is applied only to the grid, in createGridView, on top of the background
			// set further down.
			if (selectedTab.getTAB_BG_COLOR() != null) {
				gridBgColor = selectedTab.getTAB_BG_COLOR();
			}

			textViewTitle.setText(selectedTab.getTAB_NAME());
			// The header icon is fetched only with a network connection and a valid ICON_URL;
			// Picasso shows a loading drawable meanwhile and the launcher icon if loading fails.
			if (AppUtils.isNetworkAvailable(activity)) {
				if (URLUtil.isValidUrl(selectedTab.getICON_URL())) {
					Picasso
							.with(activity)
							.load(selectedTab.getICON_URL())
							.placeholder(getResources().getDrawable(R.drawable.loading))
							.error(getResources().getDrawable(
									R.drawable.ic_launcher))
							.resize(height / 2, height / 2)
							.centerInside().into(imgViewIcon);
				} else {
					imgViewIcon.setVisibility(View.GONE);
				}

			} else {
				imgViewIcon.setVisibility(View.GONE);
			}
		}

		// Children are matched by comparing each tab's PARENT_TAB_ID to the parent's TAB_ID,
		// ignoring case; list order is kept, so the adapters show tabs in the order getVisibleTabs
		// returned them.
		for (int i = 0; i < allTabs.size(); i++) {
			Logger.logError(getClass(),"Parent ID:" + (selectedTab != null ? selectedTab.getTAB_ID() : null));
			Logger.logError(getClass(),"Child ID:" + allTabs.get(i).getPARENT_TAB_ID());
			Logger.logError(getClass(),"Child Tab Name:" + allTabs.get(i).getTAB_NAME());
				if (selectedTab != null
						&& allTabs.get(i).getPARENT_TAB_ID() != null) {
					if (selectedTab.getTAB_ID().equalsIgnoreCase(
							allTabs.get(i).getPARENT_TAB_ID())) {
						Tab tab = allTabs.get(i);
						if (tab != null) {
							// A USER_DETAILS tab is dropped while the stored user id is 0, so it
							// appears only after sign-in.
							if (tab != null && tab.getC_CODE() != null
									&& tab.getC_CODE().equals("USER_DETAILS")) {
								if (PrefStore.getUserId(activity) == 0)
									tab = null;
							}
							if (tab != null)
								tabs.add(tab);
						}

					}
				}
		}

		Logger.logError(this.getClass(), "===========view height====" + view.getLayoutParams().height);
		LinearLayout headerlayout = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
		imgViewIcon.setVisibility(View.VISIBLE);
		headerlayout.setVisibility(View.VISIBLE);

		// Layout, grid and header share one background: the parent's TAB_BG_COLOR if set,
		// otherwise the app-wide MCSApplication.backgroundColour.
		if (tabBgColor != null && !tabBgColor.isEmpty()) {
			view.findViewById(R.id.home_fragment_layout).setBackgroundColor(
					Color.parseColor(tabBgColor));
			gridView.setBackgroundColor(Color.parseColor(tabBgColor));
			headerlayout.setBackgroundColor(Color.parseColor(tabBgColor));

		} else {
			gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			view.findViewById(R.id.home_fragment_layout)
					.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			headerlayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		// Title text and icon tint use HEADER_FONT_IMAGE_COLOR first, then TAB_TEXT_COLOR, then
		// white; SRC_ATOP recolours the icon's visible pixels and keeps its shape.
		if (headerFontColor != null && !headerFontColor.isEmpty()) {
			textViewTitle.setTextColor(Color.parseColor(headerFontColor));
			imgViewIcon.setColorFilter(Color.parseColor(headerFontColor), Mode.SRC_ATOP);

		} else if (tabTextColor != null && !tabTextColor.isEmpty()) {

			textViewTitle.setTextColor(Color.parseColor(tabTextColor));
			imgViewIcon.setColorFilter(Color.parseColor(tabTextColor), Mode.SRC_ATOP);

		} else {
			textViewTitle.setTextColor(Color.WHITE);
			imgViewIcon.setColorFilter(Color.WHITE, Mode.SRC_ATOP);

		}

		// The header keeps the same tenth-of-screen height as the icon sizing above, with a 1 px
		// bottom margin that separates it from the content.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		params.setMargins(0, 0, 0, 1);
		headerlayout.setLayoutParams(params);
		ViewUtils
				.applyStyle((RelativeLayout) view
						.findViewById(R.id.home_fragment_layout));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);

	}

	@Override
	public void onAttach(Activity ctx) {
		super.onAttach(ctx);
		activity = (FragmentActivity) ctx;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// st marks when the tabs were shown. onStop() reads it to log active_time as now minus st. For
		// example, st = 1000 and now = 61000 gives 60000 ms.
		st = System.currentTimeMillis();
		if (getView() == null) {
			return;
		}
		Logger.logError(getClass(), "" + tabs.size());
		Logger.logError(getClass(), "" + displayView);
		// Only an exact GRID_VIEW (any case) gives the grid; LIST_VIEW, an empty value, null or
		// any other text all fall back to the list with the grid hidden.
		if (displayView != null && (displayView.equalsIgnoreCase("LIST_VIEW")
				|| displayView.isEmpty())) {
			gridView.setVisibility(View.GONE);
			// A new adapter is built on every resume, so the rows reflect the current tabs and
			// colours each time the screen returns.
			TabListAdapter adapter = new TabListAdapter();
			setListAdapter(adapter);
		} else if (displayView != null
				&& displayView.equalsIgnoreCase("GRID_VIEW")) {
			createGridView();
		} else {
			gridView.setVisibility(View.GONE);
			TabListAdapter adapter = new TabListAdapter();
			setListAdapter(adapter);
		}
		// The ListFragment's own list is given a background even in grid mode, using the same
		// tab-colour-or-default rule as the header.
		if (tabBgColor != null && !tabBgColor.isEmpty()) {
			getListView().setBackgroundColor(Color.parseColor(tabBgColor));
		} else {
			getListView().setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

	}

	@Override
	public void onStop() {
		super.onStop();

		Logger.logError(getClass(), "==onStop==");
		// Each stop writes one usage row of type TAB with start, end and elapsed milliseconds;
		// type_pk is added only when a parent tab exists.
		ContentValues cv = new ContentValues();
		cv.put("active_time",
				System.currentTimeMillis() - st);
		cv.put("end_ts", System.currentTimeMillis());
		cv.put("start_ts", st);
		cv.put("type", "TAB");
		if (selectedTab != null) {
			cv.put("type_pk", selectedTab.getTAB_ID());
		}

		AppUtils.logUsage(activity, cv);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logError(getClass(), "==onDestroyView==");
	}

	private void createGridView() {

		Logger.logError(getClass(), "====Grid View is Created====");
		// The grid has no onListItemClick path, so its own item listener sends taps to openTab,
		// the same entry point the list uses.
		TabGridAdapter adapter = new TabGridAdapter();
		gridView.setAdapter(adapter);
		gridView.setVisibility(View.VISIBLE);
		if (gridBgColor != null && !gridBgColor.isEmpty()) {
			gridView.setBackgroundColor(Color.parseColor(gridBgColor));
		}

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				openTab(position);
			}
		});

	}

	/**
	 * Position indexes the tabs list directly, since both adapters return null from getItem. The
	 * local selectedTab here is the tapped child, not the parent field.
	 */
	void openTab(int position) {
		Tab selectedTab = tabs.get(position);

		Logger.logInfo(getClass(), " Selected Tab URL :: "	+ selectedTab.getURL_TYPE());

		// Login is checked per child, here with a case-sensitive "1"; without a user id the tap
		// only shows a dialog whose button dismisses it.
		if (selectedTab != null && selectedTab.getLOGIN_REQUIRED() != null
				&& selectedTab.getLOGIN_REQUIRED().equals("1")) {
			if (PrefStore.getUserId(activity) == 0) {
				DialogHelper helper = new DialogHelper(activity);
				helper.showDialog(
						messages.getMESSAGES_VIEW_TITLE(),
						messages.getCOMMON_ALERT_LOGIN_REQUIRED(),
						messages.getOK_BUTTON(), loginRequiredListener);
				return;
			}

		}

		// Dispatch is by URL_TYPE, ignoring case; a null or unrecognised type makes the tap do
		// nothing.
		if (selectedTab != null && selectedTab.getURL_TYPE() != null) {
			if (selectedTab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE")
					|| selectedTab.getURL_TYPE().equalsIgnoreCase(
							"3RD_PARTY_URL")) {
				String url = selectedTab.getTAB_URL();
				openWebView(selectedTab, url);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW")
					|| selectedTab.getURL_TYPE().equalsIgnoreCase("PLACES")) {
				openLocalView(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase(
					"DYNAMIC_FORM")) {
				openDynamicForm(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
				openRssFeed(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")) {
				openTabGroup(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")) {
				showHtmlTab(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")) {
				Logger.logError(getClass(), "" + selectedTab.getTAB_URL());
				if (selectedTab.getTAB_URL() != null
						&& !selectedTab.getTAB_URL().isEmpty()) {
					// TAB_URL is used as the recipient address, with an empty subject and body,
					// and the user picks the mail app from a chooser.
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					emailIntent.setType("vnd.android.cursor.item/email");
					emailIntent.putExtra(
							Intent.EXTRA_EMAIL,
							new String[] { selectedTab.getTAB_URL() });

					emailIntent.putExtra(Intent.EXTRA_SUBJECT,
							"");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
				}

			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")) {
				if (selectedTab.getTAB_URL() != null
						&& !selectedTab.getTAB_URL().isEmpty()) {
					try {
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call; any exception from starting it is caught and the tap has
						// no effect.
						String unistr = "tel:" + selectedTab.getTAB_URL().trim();
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(unistr));
						startActivity(intent);
					} catch (Exception ex) {
					}
				}

			}
		}
	}

	/**
	 * Grid adapter over the tabs list; cell size, colours and icon are recomputed on every
	 * getView, because recycled cells keep whatever the previous position set.
	 */
	class TabGridAdapter extends BaseAdapter {

		LayoutInflater inflater;
		/**
		 * One holder field per adapter, reassigned on every getView from a new holder or the
		 * recycled view's tag.
		 */
		TabViewHolder holder;

		public TabGridAdapter() {
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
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

			View view = convertView;
			if (convertView == null) {
				view = inflater.inflate(R.layout.grid_layout, parent, false);
				holder = new TabViewHolder();
				holder.borderLayout = (LinearLayout) view
						.findViewById(R.id.border_layout);
				holder.titleView = (TextView) view
						.findViewById(R.id.textTitleHomeListItem);
				holder.iconView = (ImageView) view
						.findViewById(R.id.imageHomeListItem);
				holder.parentLayout = (LinearLayout) view
						.findViewById(R.id.grid_layout_parent);

				view.setTag(holder);
			} else {
				holder = (TabViewHolder) convertView.getTag();
			}

			ViewUtils.applyStyle(holder.parentLayout);

			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int width = displayMetrics.widthPixels;
			int hight = displayMetrics.heightPixels;
			// Two columns: half the screen width minus 2 px, so with the 1 px margin on each side
			// a column takes exactly half, e.g. 1080 px gives 538 + 2 = 540 px.
			int colViewW = width / 2 - 2;

			// Five rows fit the height left after 20 % of the screen, the status bar and the tab
			// bar; e.g. 1920 - 384 - (75 + 150) = 1311, and 1311 / 5 gives 262 px per row.
			int rowViewH = (int) (displayMetrics.heightPixels - (displayMetrics.heightPixels * 0.2) - (AppUtils
					.getStatusBarHeight(activity) + AppUtils.getTabBarHeight(activity))) / 5;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(colViewW, rowViewH);
			layoutParams.setMargins(1, 1, 1, 1);
			holder.parentLayout.setLayoutParams(layoutParams);
			holder.iconView.setVisibility(View.VISIBLE);

			Logger.logError(getClass(), "array size:" + tabColors.size());
			Logger.logError(getClass(), "teb text color:" + tabTextColor);
			// With a palette, the colour index cycles by position, e.g. three colours and position
			// 4 gives 4 % 3 = 1, the second colour; text and icon all use tabTextColor.
			if (tabColors.size() > 0 && tabTextColor != null) {
				int cnt = position % tabColors.size();
				holder.parentLayout.setBackgroundColor(Color.parseColor(tabColors.get(cnt)));
				holder.iconView.setColorFilter(Color.parseColor(tabTextColor), Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tabTextColor));
			} else {
				// Without a palette, a child's own TAB_BG_COLOR is used together with its
				// HEADER_FONT_IMAGE_COLOR, or failing that its TAB_TEXT_COLOR, for text and icon;
				// a child with no background colour gets the app-wide title and background
				// colours.
				if (tabs.get(position).getTAB_BG_COLOR() != null
						&& !tabs.get(position).getTAB_BG_COLOR()
								.isEmpty()) {
					if (tabs.get(position).getHEADER_FONT_IMAGE_COLOR() != null
							&& !tabs.get(position).getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						holder.parentLayout.setBackgroundColor(Color.parseColor(tabs.get(position).getTAB_BG_COLOR()));
						holder.iconView.setColorFilter(Color.parseColor(tabs.get(position).getHEADER_FONT_IMAGE_COLOR()),Mode.SRC_ATOP);
						holder.titleView.setTextColor(Color.parseColor(tabs.get(position).getHEADER_FONT_IMAGE_COLOR()));
					} else if (tabs.get(position).getTAB_TEXT_COLOR() != null && !tabs.get(position).getTAB_TEXT_COLOR().isEmpty()) {
						holder.parentLayout.setBackgroundColor(Color.parseColor(tabs.get(position).getTAB_BG_COLOR()));
						holder.iconView.setColorFilter(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()),Mode.SRC_ATOP);
						holder.titleView.setTextColor(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()));
					}
				}
				else {
					holder.iconView.setColorFilter(   Color.parseColor(MCSApplication.titleFontColour), Mode.SRC_ATOP);
					holder.titleView.setTextColor( Color.parseColor(MCSApplication.titleFontColour));
					holder.parentLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
				}
			}

			Logger.logDebug(getClass(), "TAB Name--------->"+ tabs.get(position).getTAB_NAME() + "----------"+ tabs.get(position).getURL_TYPE());
			// Icons appear only when the parent's SHOW_ICON is "1" and the child has a valid
			// ICON_URL, sized to a third of the cell width and half its height.
			if (showIcon != null && !showIcon.isEmpty()
					&& showIcon.equalsIgnoreCase("1") && URLUtil.isValidUrl(tabs.get(position).getICON_URL())) {
				holder.iconView.setVisibility(View.VISIBLE);

				Picasso
						.with(activity)
						.load(tabs.get(position).getICON_URL())
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher))
						.resize(colViewW / 3, rowViewH / 2)
						.centerInside().into(holder.iconView);

				int titleLen = tabs.get(position).getTAB_NAME().length();
				// On phones that are not TV density the title shrinks as it grows: 21 to 39
				// characters gives 12, 15 to 19 gives 16, 14 or fewer gives 18; exactly 20 or 40
				// and above match no branch, so no size is set here.
				if (!AppConfig.isTablet && activity.getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_TV) {
					if (titleLen > 20 && titleLen < 40) {
						holder.titleView.setTextSize(12);
					} else if (titleLen > 14 && titleLen < 20) {
						holder.titleView.setTextSize(16);
					} else if (titleLen <= 14) {
						holder.titleView.setTextSize(18);
					}
				} else {
					holder.titleView.setTextSize(20);
				}
			} else {
				// Without an icon the title fills the whole cell, may wrap onto several lines, and
				// uses size 20.
				holder.titleView.setTextSize(20);
				holder.titleView.setSingleLine(false);
				holder.iconView.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				holder.titleView.setLayoutParams(params);
			}
			holder.titleView.setText(tabs.get(position).getTAB_NAME());
			return view;
		}
	}

	/**
	 * List adapter over the same tabs list, using the login options row layout, which adds a
	 * description line the grid does not have.
	 */
	class TabListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		TabViewHolder holder;

		public TabListAdapter() {
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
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

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.login_options_item_layout, parent, false);
				holder = new TabViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textTitleHomeListItem);
				holder.descriptionView = (TextView) convertView
						.findViewById(R.id.textContentHomeListItem);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.imageHomeListItem);
				holder.parentLayout = (LinearLayout) convertView
						.findViewById(R.id.list_item_parent);

				convertView.setTag(holder);
			} else {
				holder = (TabViewHolder) convertView.getTag();
			}

			ViewUtils.applyStyle(holder.parentLayout);
			Logger.logError(getClass(), "" + tabs.get(position).getTAB_NAME());
			Logger.logError(getClass(), ""+ tabs.get(position).getTAB_TEXT_COLOR());
			Logger.logError(getClass(), ""+ tabs.get(position).getTAB_BG_COLOR());

			// The palette rule matches the grid's; without it, a child needs both TAB_TEXT_COLOR
			// and TAB_BG_COLOR to use its own colours, otherwise all text, icon and background
			// take the app-wide defaults.
			if (tabColors.size() > 0 && tabTextColor != null) {
				int cnt = position % tabColors.size();
				holder.parentLayout.setBackgroundColor(Color.parseColor(tabColors.get(cnt)));
				holder.iconView.setColorFilter( Color.parseColor(tabTextColor),Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tabTextColor));
				holder.descriptionView.setTextColor(Color.parseColor(tabTextColor));
			} else if (tabs.get(position).getTAB_TEXT_COLOR() != null
					&& tabs.get(position).getTAB_BG_COLOR() != null
					&& !tabs.get(position).getTAB_TEXT_COLOR().isEmpty()
					&& !tabs.get(position).getTAB_BG_COLOR().isEmpty()) {
				holder.parentLayout.setBackgroundColor(Color.parseColor(tabs.get(position).getTAB_BG_COLOR()));
				holder.iconView.setColorFilter(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()), Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()));
				holder.descriptionView.setTextColor(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()));

			}else {
				holder.iconView.setColorFilter(   Color.parseColor(MCSApplication.titleFontColour), Mode.SRC_ATOP);
				holder.titleView.setTextColor( Color.parseColor(MCSApplication.titleFontColour));
				holder.descriptionView.setTextColor( Color.parseColor(MCSApplication.titleFontColour));
				holder.parentLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}

			Logger.logError(getClass(),"=======Tab Name===" + tabs.get(position).getTAB_NAME());
			holder.titleView.setText(tabs.get(position).getTAB_NAME());

			// The description shows for every row when the parent's SHOW_DESC is "1", even if a
			// child's description is empty; otherwise only for a child whose own SHOW_DESC is "1"
			// and whose description is non-empty.
			if ((showDesc != null && !showDesc.isEmpty() && showDesc.equalsIgnoreCase("1"))
					|| (tabs.get(position).getSHOW_DESC() != null
					&& tabs.get(position).getSHOW_DESC().equalsIgnoreCase("1")
					&& tabs.get(position).getDESCRIPTION() != null
					&& !tabs.get(position).getDESCRIPTION().isEmpty())) {
				holder.descriptionView.setText(tabs.get(position).getDESCRIPTION() != null ? tabs
						.get(position).getDESCRIPTION() : "");
				holder.descriptionView.setVisibility(View.VISIBLE);

			} else {
				holder.descriptionView.setVisibility(View.GONE);
			}
			// Icons use the same show-and-valid-URL rule as the grid, but are sized from the list
			// item dimension resources instead of the cell.
			if (showIcon != null && !showIcon.isEmpty()
					&& showIcon.equals("1") && URLUtil.isValidUrl(tabs.get(position).getICON_URL())) {
				holder.iconView.setVisibility(View.VISIBLE);
				Picasso
						.with(activity)
						.load(tabs.get(position).getICON_URL())
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher))
						.centerInside()
						.resize((int) getResources()
								.getDimension(
										R.dimen.list_item_image_height),
								(int) getResources()
										.getDimension(
												R.dimen.list_item_image_width))
						.into(holder.iconView);

			} else {
				holder.iconView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * Holds row views for reuse through setTag; borderLayout is filled only by the grid and
	 * descriptionView only by the list.
	 */
	static class TabViewHolder {
		TextView titleView;
		TextView descriptionView;
		ImageView iconView;
		LinearLayout parentLayout, borderLayout;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int index, long id) {
		// List taps share openTab with the grid, so login checks and routing behave the same in
		// both views.
		openTab(index);
	}

	/**
	 * Must be called before the fragment's view is created, because onCreateView reads it once to
	 * style the header and collect children.
	 */
	public void setSelectedTab(Tab selectedTab) {
		this.selectedTab = selectedTab;
	}

	/**
	 * Each destination replaces the content of R.id.realtabcontent and is put on the back stack,
	 * so Back returns to this tab group.
	 */
	private void showHtmlTab(Tab selectedTab) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		TabHtmlFragment htmlFragment = (TabHtmlFragment) Fragment.instantiate(
				activity, TabHtmlFragment.class.getName());
		htmlFragment.setTab(selectedTab);
		ft.replace(R.id.realtabcontent, htmlFragment);
		ft.addToBackStack((String) null);
		ft.commit();
	}

	/**
	 * A TAB_GROUP tab opens another instance of this fragment with the group as its parent, so
	 * groups can nest to any depth, each level on the back stack and tagged with the tab name.
	 */
	private void openTabGroup(Tab selectedTab) {
		NestedTabsFragment nestedTabsFragment = new NestedTabsFragment();
		nestedTabsFragment.setSelectedTab(selectedTab);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.realtabcontent, nestedTabsFragment, selectedTab.getTAB_NAME());
		ft.addToBackStack((String) null);
		ft.commit();
		
	}

	/**
	 * F_ID is saved under report_id_form_id before any check, even when it is null; everything
	 * after runs only for a non-null F_ID.
	 */
	private void openDynamicForm(Tab selectedTab) {
		Logger.logError(getClass(),
				"launchDyanmicFormView---Selected Form ID------->"
						+ selectedTab.getF_ID());
		Logger.logError(getClass(),
				"launchDyanmicFormView---Selected Category ID------->"
						+ selectedTab.getC_ID());
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(activity);
		Editor editor = pref.edit();
		editor.putString("report_id_form_id", selectedTab.getF_ID());
		editor.commit();

		if (selectedTab.getF_ID() != null) {

			// The form definition is cached under the ROOT_COMPONENT class name plus "_" and the
			// form id; the category whose C_ID matches the tab's C_ID, ignoring case, is taken. If
			// the definition is missing, nothing opens.
			ROOT_COMPONENT component = (ROOT_COMPONENT) ObjectStore
					.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_"
							+ selectedTab.getF_ID());
			
			CATEGORY selectedCategory = null;
			if (component != null) {
				
				for (int i = 0; i < component.getFORMS().getCATEGORIES().size(); i++) {
					if (component.getFORMS().getCATEGORIES().get(i).getC_ID()
							.equalsIgnoreCase(selectedTab.getC_ID())) {
						selectedCategory = component.getFORMS().getCATEGORIES()
								.get(i);
						break;
					}
				}

			List<String> tabs = new ArrayList<String>();
			int size = pref.getInt("size", 0);
			for (int i = 0; i < size; i++) {
				tabs.add(pref.getString("TAB_TAG" + i, ""));
			}
		
			Logger.logError(getClass(), "Selected Category-------->"
					+ selectedCategory);
			
			if (selectedCategory != null) {
				// Special categories bypass the date and access filtering: SETTINGS or ABOUT_US
				// open CategoryFragment, COUNCIL_DETAILS the council info, and USER_DETAILS_ANON
				// or USER_DETAILS the anonymous or registered user details screen.
				if ((selectedCategory.getC_ID() != null
						&& selectedCategory.getC_CODE() != null
						&& selectedCategory.getC_CODE().equalsIgnoreCase(
								"SETTINGS")) || "ABOUT_US".equalsIgnoreCase(
								selectedCategory.getC_CODE())) {
					Logger.logError(getClass(),
							"Selcted Category for Settings------------------->"
									+ selectedCategory);
					CategoryFragment fragment = new CategoryFragment(activity,
							selectedCategory);
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

					ft.replace(R.id.realtabcontent, fragment, selectedTab.getTAB_NAME());
					ft.addToBackStack((String) null);
					ft.commit();
					return;
				}

				if ("COUNCIL_DETAILS".equalsIgnoreCase(
						selectedCategory.getC_CODE())) {
					CouncilInfoFragment fragment = new CouncilInfoFragment();
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
					ft.replace(R.id.realtabcontent, fragment, "");
					ft.addToBackStack((String) null);
					ft.commit();
					return;
				}
				UserDetailsFragment fragment = null;
				if ("USER_DETAILS_ANON".equalsIgnoreCase(
								selectedCategory.getC_CODE())) {
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

					fragment = new UserDetailsFragment();
					ft.replace(R.id.realtabcontent, fragment);
					ft.addToBackStack((String) null);
					ft.commit();
					return;
				} else if ("USER_DETAILS".equalsIgnoreCase(
								selectedCategory.getC_CODE())) {
					RegisteredUserDetailsFragment fragment2 = new RegisteredUserDetailsFragment();
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

					ft.replace(R.id.realtabcontent, fragment2, selectedTab.getTAB_NAME());
					ft.addToBackStack((String) null);
					ft.commit();
					return;
				}

				Logger.logError(getClass(), "Category ID--------------->"
						+ selectedCategory.getC_ID());
				Logger.logError(getClass(), "form id------------>"
						+ selectedTab.getF_ID());
				// The form is loaded a second time because filterCategories empties the list it is
				// given; the selected category is allowed only if it survives that filtering.
				ROOT_COMPONENT component1 = (ROOT_COMPONENT) ObjectStore
						.load(ROOT_COMPONENT.class.getSimpleName(), activity,
								"_" + selectedTab.getF_ID());
				Logger.logError(getClass(), "Before filter: "
						+ component1.getFORMS().getCATEGORIES().size());

				// Filter categories by their effective dates
				ArrayList<CATEGORY> categories = filterCategories(component1
						.getFORMS().getCATEGORIES());
				Logger.logError(getClass(), "After  filter: "
						+ categories.size());

				boolean isAccessGranted = false;
				for (int i = 0; i < categories.size(); i++) {
					Logger.logError(getClass(),
							"Accesssssss: " + categories.get(i).getC_ID());
					if (categories.get(i).getC_ID()
							.equalsIgnoreCase(selectedCategory.getC_ID())) {
						isAccessGranted = true;
						break;
					}
				}

				Logger.logError(getClass(), "isAccessGranted:"
						+ isAccessGranted);
				// Before the report screen opens, the category id, category name and form id are
				// saved in default preferences with the same editor used above; the report screen
				// starts with no draft values and gets the tab's colours.
				if (isAccessGranted) {
					PreferenceManager.getDefaultSharedPreferences(activity);
					editor.putString("category_id", selectedCategory.getC_ID());
					editor.putString("category_name", selectedCategory.getC_NAME());
					editor.putString("form_id", selectedTab.getF_ID());
					editor.commit();
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
					CategoryReportFragment categoryFragment = new CategoryReportFragment();
					categoryFragment.setCategory(selectedCategory);
					categoryFragment.setTabColors(selectedTab.getTAB_BG_COLOR(),
							selectedTab.getTAB_TEXT_COLOR());
					categoryFragment.setDraftValues(null);
					ft.replace(R.id.realtabcontent,
							categoryFragment);
					ft.addToBackStack((String) null);
					ft.commit();

				} else {
						showAlert(messages.getCATEGORY_ACCESS_DENIED(),
								messages.getCOMMON_ALERT());
				}
			}
			else{
				// A form that loaded but has no category matching the tab's C_ID opens the tab's
				// category list instead.
				if(selectedTab.getF_ID() != null){
					TabCategoryFragment fragment = new TabCategoryFragment();
					fragment.setTab(selectedTab);
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
					ft.replace(R.id.realtabcontent, fragment, selectedTab.getTAB_NAME());
					ft.addToBackStack((String) null);
					ft.commit();
				}
			}
			}
		}
	}

	/**
	 * Keeps a category when it has no start or end date, or when now lies within the inclusive
	 * start and end range, e.g. start 10:00, end 18:00, now 18:00 is kept. The result is then
	 * passed through AppUtils.filterCategories, and the input list is emptied, so callers must use
	 * the returned list.
	 */
	private ArrayList<CATEGORY> filterCategories(List<CATEGORY> actualCategories) {

		ArrayList<CATEGORY> dateFilteredCategories = new ArrayList<CATEGORY>();

		for (int i = 0; i < actualCategories.size(); i++) {

			String startDate = actualCategories.get(i).getC_EFS_DATE();
			String endDate = actualCategories.get(i).getC_EFE_DATE();

			if (startDate != null && endDate != null) {
				if (DateUtils.parseTime(startDate) <= DateUtils.getCurrentTimeMillis()
						&& DateUtils.parseTime(endDate) >= DateUtils.getCurrentTimeMillis()) {
					dateFilteredCategories.add(actualCategories.get(i));
				}

			} else {
				dateFilteredCategories.add(actualCategories.get(i));
			}

		}

		ArrayList<CATEGORY> dataFilteredCategories = AppUtils
				.filterCategories(dateFilteredCategories, activity);
		actualCategories.clear();

		return dataFilteredCategories;
	}

	private void openLocalView(Tab selectedTab) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();


// ft is shared by every branch below, and the ft.commit() call at the end runs on every path, including
// the ones that only start an activity or show a dialog.
if (selectedTab.getLOCAL_VIEW() != null
				&& (selectedTab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS") || selectedTab
				.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS"))) {

			// News and events feeds come from the council record, not from TAB_URL; if no council
			// is found nothing is queued, and an empty feed URL shows the no-URL message.
			COUNCIL council = AppUtils.getCouncil(activity);
			String url = null;

			if (council != null) {

				if (selectedTab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS")) {

					Logger.logError(getClass(),
							"Council's news feed----------->"
									+ council.getNEWS_FEED());
					url = council.getNEWS_FEED();

				} else if (selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"EVENTS_RSS")) {

					url = council.getEVENTS_FEED();

				}
				if (url != null) {
					NewsFragment newFrag = NewsFragment.newInstance(
							selectedTab.getTAB_NAME(),
							url);
					newFrag.setTab(selectedTab);
					Logger.logError(getClass(), "url===>" + url);
					// This path uses add rather than replace, so the news fragment is laid over
					// the current content instead of swapping it out.
					ft.add(R.id.realtabcontent, newFrag);
					ft.addToBackStack((String) null);
				} else {
					showMessageDialog(messages
							.getNO_URL_FOUND());
				}
			}

		}else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")) {
			ft.replace(R.id.realtabcontent, new MessagesFragment());
			ft.addToBackStack((String) null);

		}  else if (!selectedTab.getTAB_NAME().equalsIgnoreCase("Settings")) {
			if (selectedTab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
				openRssFeed(selectedTab);
			}

				else if (selectedTab.getLOCAL_VIEW() != null
					&& selectedTab.getLOCAL_VIEW()
							.equalsIgnoreCase("MOBILE_WORKER")) {
				// The sync flag is raised before the mobile worker home screen starts, and the tab
				// goes along as an extra.
				AppConstants.syncRequested=true;
				Intent intent = new Intent(activity,
						MWHomeFragmentActivity.class);
				intent.putExtra("TAB", selectedTab);
				startActivity(intent);

			} else if (selectedTab.getLOCAL_VIEW() != null
					&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
							"SUPERVISION")) {
				Intent intent = new Intent(activity,
						MobileManagerActivity.class);
				intent.putExtra("TAB_BG_COLOR", selectedTab.getTAB_BG_COLOR());
				intent.putExtra("TAB_TXT_COLOR",
						selectedTab.getTAB_TEXT_COLOR());
				intent.putExtra("TAB", selectedTab);
				startActivity(intent);

			} else if (selectedTab.getLOCAL_VIEW() != null
					&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
							"EXPRESS_WORKER")) {
				Intent intent = new Intent(activity, ExpressWorkerActivity.class);
				intent.putExtra("TAB", selectedTab);
				startActivity(intent);

			} else if (selectedTab.getLOCAL_VIEW() != null
					&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
							"LONE_WORKER")) {
				// Lone worker goes straight to its options when pref_is_checkin_done is true,
				// otherwise to the check-in screen, which gets the tab, its colours, P_TYPE 201
				// and an empty TYPE_ID.
				boolean is_checkin_done = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_is_checkin_done", false);
				if (is_checkin_done) {
					Intent intent= new Intent(activity, LoneWorkerOptions.class);
					intent.putExtra("TAB", selectedTab);
					startActivity(intent);
				}else {
			Intent	intent = new Intent(activity, CheckInFragmentActivity.class);
				Bundle args = new Bundle();
				args.putString("TAB_BG_COLOR", selectedTab.getTAB_BG_COLOR());
				args.putString("TAB_TXT_COLOR",selectedTab.getTAB_TEXT_COLOR());
				args.putSerializable("TAB", selectedTab);
				args.putInt("P_TYPE", 201);
				args.putString("TYPE_ID", "");
				intent.putExtras(args);
				startActivity(intent);
				}

			} else if ("DRAFT_REPORTS".equalsIgnoreCase(
					selectedTab.getLOCAL_VIEW())) {
				Logger.logError(getClass(), "Launch Local View");
				// Drafts are cached per user, keyed by "_" plus the user id; a missing record and
				// an empty report list both show the same no-drafts alert. This branch commits its
				// own transaction.
				DraftReportData data = (DraftReportData) ObjectStore.load(
						DraftReportData.class.getSimpleName(),
						activity,
						"_" + AppUtils.getUserId(activity));
				if (data != null) {
					if (data.getListofreports().size() > 0) {

						FragmentTransaction ft1 = activity.getSupportFragmentManager().beginTransaction();
						DraftReportsFragment dReportsFragment = new DraftReportsFragment();
						ft1.replace(R.id.realtabcontent, dReportsFragment);
						ft1.addToBackStack((String) null);
						ft1.commit();
					} else {
						showAlert(messages.getNO_DRAFTS(),
								messages.getCOMMON_MESSAGE());
					}
				} else {
					showAlert(messages.getNO_DRAFTS(),
							messages.getCOMMON_MESSAGE());
				}

			} else if ("COUNCILLORS".equalsIgnoreCase(
					selectedTab.getLOCAL_VIEW())) {
				WardsFragment fragment = new WardsFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment, selectedTab.getTAB_NAME());
				ft.addToBackStack((String) null);

			} else if ("FRIENDS_OPTIONS".equalsIgnoreCase(
					selectedTab.getLOCAL_VIEW())) {
				FriendsOptionsFragment fragment = new FriendsOptionsFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment, selectedTab.getTAB_NAME());
				ft.addToBackStack((String) null);

			} else if ("ALARM".equalsIgnoreCase(selectedTab.getLOCAL_VIEW())) {
				AlarmFragment fragment = new AlarmFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment, selectedTab.getTAB_NAME());
				ft.addToBackStack((String) null);

			} else if ("SOS".equalsIgnoreCase(selectedTab.getLOCAL_VIEW())) {
				SosAlertFragment fragment = new SosAlertFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment);
				ft.addToBackStack((String) null);

			} else if ("QR_CODE".equalsIgnoreCase(selectedTab.getLOCAL_VIEW())) {
				QrScanFragment fragment = new QrScanFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment);
				ft.addToBackStack((String) null);

			}else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase("NEAR_BY")) {
				// NEAR_BY, MY_LOCATION and EMERGENCY all open the same list fragment, which
				// receives the tab itself.
				TabListFragment fragment = new TabListFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment);
				ft.addToBackStack((String) null);

			}else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase("MY_LOCATION")) {
				TabListFragment fragment = new TabListFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment);
				ft.addToBackStack((String) null);

			}else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase("EMERGENCY")) {
				TabListFragment fragment = new TabListFragment();
				fragment.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, fragment);
				ft.addToBackStack((String) null);

			}else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS")) {
				Intent intent = new Intent(activity,	MyReportsActivity.class);
				startActivity(intent);
			}


		}
		// Commits whatever the chosen branch queued; when a branch only started an activity or
		// showed a dialog, the transaction is empty.
		ft.commit();
	}

	/**
	 * Simple alert whose single neutral button closes it; used for access-denied and no-drafts
	 * messages.
	 */
	public void showAlert(String msg, String tite) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setTitle(tite);
		builder.setNeutralButton(messages.getOK_BUTTON(),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();

	}

	private void showMessageDialog(CharSequence msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(msg);
		// The OK button gets a CancelDialogListener bound to this fragment.
		builder.setPositiveButton(messages.getOK_BUTTON(), new CancelDialogListener(this));
		builder.show();
	}

	private void openWebView(Tab selectedTab, String url) {
		Logger.logError(getClass(), "=======Loading webview fragment========");
		// The web tab opens only with a network connection; otherwise a confirm dialog offers OK
		// and Cancel, with NestedTabsWirelessSettingsListener on OK and
		// NestedTabsNoOpDialogListener on Cancel.
		if (AppUtils.isNetworkAvailable(activity)) {
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			TabWebFragment f = new TabWebFragment();
			f.setTab(selectedTab);
				ft.replace(R.id.realtabcontent, f);
			ft.addToBackStack((String) null);
			ft.commit();
		} else {
			showConfirmDialog(messages.getCOMMON_MESSAGE(),messages.getCOMMON_CHECK_YOUR_INTERNET(), new NestedTabsWirelessSettingsListener(this), new NestedTabsNoOpDialogListener(this));

		}

	}
	
	/**
	 * Two-button dialog: the first listener is attached to OK and the second to Cancel.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onClicklistener,DialogInterface.OnClickListener onClicklistener2) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(messages.getOK_BUTTON(), 
				onClicklistener)
		.setNegativeButton(messages.getCANCEL_BUTTON(), 
				onClicklistener2);
		alertDialog.show();
	}

	/**
	 * Unlike the council feeds in openLocalView, RSS_FEEDS tabs read their feed from the tab's own
	 * TAB_URL and replace the content rather than adding to it.
	 */
	private void openRssFeed(Tab selectedTab) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		NewsFragment newFrag = NewsFragment.newInstance(selectedTab.getTAB_NAME(),
				selectedTab.getTAB_URL());
		newFrag.setTab(selectedTab);
		ft.replace(
				R.id.realtabcontent, newFrag);
		ft.addToBackStack((String) null);
		ft.commit();
	}
	
	/**
	 * Used when a tapped child requires login; it only dismisses the dialog, so the user stays on
	 * this list.
	 */
	DialogInterface.OnClickListener loginRequiredListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	/**
	 * Used when the parent group itself requires login, in which case onCreateView has returned no
	 * view.
	 */
	DialogInterface.OnClickListener loginRequiredExitListener = new CancelDialogListener(this);
}
