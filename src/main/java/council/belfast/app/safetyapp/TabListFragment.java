/*
 * Shows the council entries from the stored nearby data whose type matches the tab's local view,
 * either as a list or as a two-column grid, and opens MapActivity at the tapped position. Entries
 * are filtered once in onCreate, so setTab must be called before the fragment is created; the
 * activity from onAttach is already set for that load. onCreateView styles the header and finds
 * the grid, and onResume picks a list or grid adapter from the tab's display view. Both adapters
 * read the same filtered councilInfos and colorList, so the position sent to the map is a position
 * in the filtered list.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.COUNCIL_INFO;
import council.belfast.app.pojos.NEARBYDATA;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TabListFragment extends ListFragment {
	FragmentActivity activity;
	Tab tab;
	private GridView gridView;

	/**
	 * Filled in onCreate in stored order; both adapters index it by position.
	 */
	private ArrayList<COUNCIL_INFO> councilInfos = new ArrayList<COUNCIL_INFO>();
	private NEARBYDATA nearbyData;
	/**
	 * Recomputed in each GridAdapter.getView and reused for the icon resize in the same call.
	 */
	private int gridItemHeight;
	/**
	 * Cycled by position modulo its size; when empty, the adapters use the tab's own colours or
	 * the theme colour instead.
	 */
	private ArrayList<String> colorList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onAttach runs before onCreate, so activity is already set for this load.
		nearbyData = (NEARBYDATA) ObjectStore.load(NEARBYDATA.class
				.getSimpleName(), activity, null);
		Logger.logError(this.getClass(), nearbyData.getCOUNCILINFO().size()
				+ "");
		for (int i = 0; i < nearbyData.getCOUNCILINFO().size(); i++) {
			// With no tab or no LOCAL_VIEW nothing is selected and both adapters report zero
			// items; the type match ignores case.
			if ((tab != null) && (tab.getLOCAL_VIEW() != null)) {
				if (nearbyData.getCOUNCILINFO().get(i).getTYPE()
						.equalsIgnoreCase(tab.getLOCAL_VIEW())) {
					councilInfos.add(nearbyData.getCOUNCILINFO().get(i));

					// The colour array is appended once per matching entry, so "#f00, #0f0" with
					// three matches gives six entries; position modulo six gives the same
					// alternation as modulo two.
					if (tab.getTAB_ARRAY_COLOR() != null) {
						// Every entry is later passed straight to Color.parseColor, so spaces
						// around the commas are trimmed.
						colorList.addAll(new ArrayList<String>(Arrays
								.asList(tab.getTAB_ARRAY_COLOR().trim().split("\\s*,\\s*"))));
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_messages_list, container,
				false);

		ViewUtils.applyStyle((LinearLayout) view.findViewById(R.id.parent_layout));

		setupHeader(view);
		return view;
	}

	private void setupHeader(View view) {

		RelativeLayout headerLayout = (RelativeLayout) view
				.findViewById(R.id.nestedtabs_header);
		TextView tabText = (TextView) view.findViewById(R.id.home_frag_title);

		ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);

		String url = "";
		// The app-wide colours are only defaults: a non-null tab replaces both with its own values
		// even when those are null or empty, and the checks below then fall back to the app
		// background and to white.
		String backgroundColor = MCSApplication.backgroundColour;
		String textColor = MCSApplication.fontColour;
		gridView = (GridView) view.findViewById(R.id.grid_view);

		if (tab != null) {
			url = tab.getICON_URL();
			backgroundColor = tab.getTAB_BG_COLOR();
			textColor = tab.getTAB_TEXT_COLOR();
			if ((backgroundColor != null) && (!backgroundColor.isEmpty())) {
				view.setBackgroundColor(Color.parseColor(backgroundColor));
			}
		}

		// A tenth of the screen height, for example 192 pixels on a 1920-pixel screen, with the
		// icon resized to 96 by 96.
		int headerHeight = (int) (getResources()
				.getDisplayMetrics().heightPixels * 0.1);

		if (tab != null) {
			tabText.setText(tab.getTAB_NAME());
		}

		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerParams.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams(headerParams);

		if ((backgroundColor != null) && (!backgroundColor.isEmpty())) {
			headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		} else {
			headerLayout.setBackgroundColor(Color
					.parseColor(MCSApplication.backgroundColour));
		}

		if ((textColor != null) && (!textColor.isEmpty())) {
			tabText.setTextColor(Color.parseColor(textColor));
			headerIcon.setColorFilter(Color.parseColor(textColor),
					PorterDuff.Mode.SRC_ATOP);
		} else {
			tabText.setTextColor(Color.WHITE);
			headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}

		// The icon is only fetched when online and the URL is valid; otherwise it is hidden.
		if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(url)) {
			com.squareup.picasso.Picasso.with(activity).load(url).placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.resize(headerHeight / 2, headerHeight / 2).centerInside().into(headerIcon);
		} else {
			headerIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * Keeps a reference to the parent activity
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		this.activity = (FragmentActivity) activity;
	}

	/**
	 * Setting the tab Obj
	 */
	public void setTab(Tab tab) {

		this.tab = tab;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("index", position);
		// The tab id must be numeric text, or Integer.parseInt throws NumberFormatException.
		intent.putExtra("tab_id", Integer.parseInt(tab.getTAB_ID()));
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a tab no adapter is set, so neither the list nor the grid shows anything.
		if (tab == null) {
			return;
		}

		Logger.logError(getClass(), "Display View:"
				+ tab.getDISPLAY_VIEW());
		// Only "LIST_VIEW", in any letter case, picks the list; any other or missing value shows
		// the grid found earlier in setupHeader.
		if (tab.getDISPLAY_VIEW() != null && tab.getDISPLAY_VIEW().equalsIgnoreCase("LIST_VIEW")) {
			// This fills the ListFragment's own list, whose taps reach onListItemClick; grid taps
			// go through TabItemClickListener.
			setListAdapter(new CouncilListAdapter());
		} else {
			GridAdapter adapter = new GridAdapter();
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);

			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
				gridView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			} else {
				gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
			gridView.setOnItemClickListener(new TabItemClickListener(this));
		}
	}

	/**
	 * Row adapter for list mode; the inflater is taken from activity when the adapter is built, so
	 * it must be built after onAttach.
	 */
	class CouncilListAdapter extends BaseAdapter {
		LayoutInflater inflater = activity.getLayoutInflater();
		/**
		 * Holds the holder of the row most recently bound, reassigned at the start of every
		 * getView.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {
			return councilInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// No item objects are returned; row data is read from councilInfos by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated and their child views cached in the tag; recycled rows reuse
			// the cached lookups.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.login_options_item_layout, parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textTitleHomeListItem);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.textContentHomeListItem);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.imageHomeListItem);
				holder.parentLayout = (LinearLayout) convertView
						.findViewById(R.id.list_item_parent);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ViewUtils.applyStyle(holder.parentLayout);

			// The colour cycle needs both a non-empty colorList and a text colour; next come the
			// tab's background and text colours together; otherwise only the icon and text get the
			// theme colour and the row background is left as applyStyle set it.
			if ((colorList.size() > 0) && (tab.getTAB_TEXT_COLOR() != null)) {
				// For example, with three colours the row at position 4 uses index 4 % 3 = 1, the
				// second colour.
				int colorPosition = position % colorList.size();
				holder.parentLayout.setBackgroundColor(Color
						.parseColor(colorList.get(colorPosition)));
				holder.iconView.setColorFilter(
						Color.parseColor(tab.getTAB_TEXT_COLOR()),
						PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tab
						.getTAB_TEXT_COLOR()));
				holder.contentView.setTextColor(Color.parseColor(tab
						.getTAB_TEXT_COLOR()));
			} else {

				if ((tab.getTAB_TEXT_COLOR() != null)
						&& (tab.getTAB_BG_COLOR() != null)
						&& (!tab.getTAB_TEXT_COLOR().isEmpty())
						&& (!tab.getTAB_BG_COLOR().isEmpty())) {

					holder.parentLayout.setBackgroundColor(Color.parseColor(tab
							.getTAB_BG_COLOR()));
					holder.iconView.setColorFilter(
							Color.parseColor(tab.getTAB_TEXT_COLOR()),
							PorterDuff.Mode.SRC_ATOP);
					holder.titleView.setTextColor(Color.parseColor(tab
							.getTAB_TEXT_COLOR()));
					holder.contentView.setTextColor(Color.parseColor(tab
							.getTAB_TEXT_COLOR()));
				} else {
					holder.iconView.setColorFilter(
							Color.parseColor(MCSApplication.themeColour),
							PorterDuff.Mode.SRC_ATOP);
					holder.titleView.setTextColor(Color
							.parseColor(MCSApplication.themeColour));
					holder.contentView.setTextColor(Color
							.parseColor(MCSApplication.themeColour));
				}
			}

			holder.titleView.setText(councilInfos.get(position).getNAME());
			// List rows show only the name; the content line is always hidden.
			holder.contentView.setVisibility(View.GONE);

			// An icon appears only when SHOW_ICON is "1" and the entry's icon is a valid URL.
			if ((tab.getSHOW_ICON() != null) && (!tab.getSHOW_ICON().isEmpty())
					&& (tab.getSHOW_ICON().equalsIgnoreCase("1"))
					&& (URLUtil.isValidUrl(councilInfos.get(position).getICON()))) {

				holder.iconView.setVisibility(View.VISIBLE);
				com.squareup.picasso.Picasso.with(activity)
						.load(councilInfos.get(position).getICON())
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher)).centerInside()
						.resize(
								(int) getResources().getDimension(
										R.dimen.list_item_image_height),
								(int) getResources().getDimension(
										R.dimen.list_item_image_width))
						.into(holder.iconView);
			} else {
				// Hiding it here also clears the icon that a recycled row showed for an earlier
				// entry.
				holder.iconView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * Caches child lookups for one row or cell; grid cells leave contentView unset.
	 */
	static class ViewHolder {
		TextView titleView;
		TextView contentView;
		ImageView iconView;
		LinearLayout parentLayout;
	}

	/**
	 * Cell adapter for grid mode, building cells two to a row with heights from the screen size.
	 */
	class GridAdapter extends BaseAdapter {

		LayoutInflater inflater;
		ViewHolder holder;

		public GridAdapter() {
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			return councilInfos.size();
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

				convertView = inflater
						.inflate(R.layout.grid_layout, parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textTitleHomeListItem);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.imageHomeListItem);
				holder.parentLayout = (LinearLayout) convertView
						.findViewById(R.id.grid_layout_parent);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ViewUtils.applyStyle(holder.parentLayout);

			DisplayMetrics displayMetrics = getResources()
					.getDisplayMetrics();

			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;

			// Half the screen width less 2 pixels for the 1-pixel side margins, for example 538
			// pixels on a 1080-pixel-wide screen.
			int tabWidth = (width / 2) - 2;
			int tabHeight = (int) (height * 0.15);

			// Row height: a fifth of the screen height less 20% and the status and tab bars
			int statusBarHeight = AppUtils.getStatusBarHeight(activity);
			int tabBarHeight = AppUtils.getTabBarHeight(activity);
			int mainViewHeight = (int) (displayMetrics.heightPixels
					- (displayMetrics.heightPixels * 0.2) - (statusBarHeight + tabBarHeight));
			// For example, 1920 pixels high with a 75-pixel status bar and a 150-pixel tab bar
			// gives 1920 - 384 - 225 = 1311, so rows are 262 pixels: 260 for the cell plus its
			// 1-pixel top and bottom margins.
			gridItemHeight = mainViewHeight / 5;

			LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
					tabWidth, gridItemHeight - 2);
			gridParams.setMargins(1, 1, 1, 1);
			holder.parentLayout.setLayoutParams(gridParams);

			holder.iconView.setVisibility(View.VISIBLE);

			// Same order as the list, except that with a tab background the grid prefers
			// HEADER_FONT_IMAGE_COLOR over TAB_TEXT_COLOR for icon and text, and sets no colours
			// when both are missing.
			if ((colorList.size() > 0) && (tab.getTAB_TEXT_COLOR() != null)) {
				int colorPosition = position % colorList.size();
				holder.parentLayout.setBackgroundColor(Color
						.parseColor(colorList.get(colorPosition)));
				holder.iconView.setColorFilter(
						Color.parseColor(tab.getTAB_TEXT_COLOR()),
						PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(tab
						.getTAB_TEXT_COLOR()));
			} else {
				if ((tab.getTAB_BG_COLOR() != null)
						&& (!tab.getTAB_BG_COLOR().isEmpty())) {
					if ((tab.getHEADER_FONT_IMAGE_COLOR() != null)
							&& (!tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())) {
						holder.parentLayout.setBackgroundColor(Color
								.parseColor(tab.getTAB_BG_COLOR()));
						holder.iconView.setColorFilter(
								Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()),
								PorterDuff.Mode.SRC_ATOP);
						holder.titleView.setTextColor(Color.parseColor(tab
								.getHEADER_FONT_IMAGE_COLOR()));
					} else {
						if ((tab.getTAB_TEXT_COLOR() != null) && (!tab.getTAB_TEXT_COLOR().isEmpty())) {
							holder.parentLayout.setBackgroundColor(Color
									.parseColor(tab.getTAB_BG_COLOR()));
							holder.iconView.setColorFilter(
									Color.parseColor(tab.getTAB_TEXT_COLOR()),
									PorterDuff.Mode.SRC_ATOP);
							holder.titleView.setTextColor(Color.parseColor(tab
									.getTAB_TEXT_COLOR()));
						}
					}
				} else {
					holder.iconView.setColorFilter(
							Color.parseColor(MCSApplication.themeColour),
							PorterDuff.Mode.SRC_ATOP);
					holder.titleView.setTextColor(Color
							.parseColor(MCSApplication.themeColour));
				}
			}

			holder.titleView.setText(councilInfos.get(position).getNAME());

			if ((tab.getSHOW_ICON() != null) && (!tab.getSHOW_ICON().isEmpty())
					&& (tab.getSHOW_ICON().equalsIgnoreCase("1"))
					&& (URLUtil.isValidUrl(councilInfos.get(position).getICON()))) {
				holder.iconView.setVisibility(View.VISIBLE);
				// The icon is fitted into a third of the cell width by half the row height, for
				// example 179 by 131 pixels for the cell sizes above.
				com.squareup.picasso.Picasso.with(activity)
						.load(councilInfos.get(position).getICON())
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher))
						.resize(tabWidth / 3, gridItemHeight / 2).centerInside()
						.into(holder.iconView);

				// Title size depends on name length.
				int textLength = councilInfos.get(position).getNAME().length();
				Logger.logError(this.getClass(), "Screen Density:" + activity.getResources().getDisplayMetrics().densityDpi);

				// Screens at the TV density always get 20 sp.
				if(activity.getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_TV) {
					// Names of 21 to 39 characters get 14 sp on one line with an ellipsis; names
					// of exactly 20 or of 40 or more characters match no branch and keep the size
					// that the recycled view last had.
					if(textLength > 20 && textLength < 40) {
						holder.titleView.setTextSize(14);
						holder.titleView.setSingleLine(true);
						holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
					} else if(textLength > 14 && textLength < 20) {
						holder.titleView.setTextSize(16);
					} else if(textLength <= 14) {
						holder.titleView.setTextSize(18);
					}
				} else {
					holder.titleView.setTextSize(20);
				}
			} else {
				// Without an icon the title may wrap and fills the whole cell.
				holder.titleView.setSingleLine(false);
				holder.iconView.setVisibility(View.GONE);
				LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				holder.titleView.setLayoutParams(headerParams);
			}

			return convertView;
		}
	}
}
