/*
 * Lists the signed-in user's own reports from the local database, after first pulling fresh report
 * data from the server. setupHeader finds the MY_REPORTS tab, styles the header and either shows a
 * login-required dialog or starts SyncIncidentsTask. On a "success" response, ReportImportTask
 * imports the downloaded files into the database and reloadReports fills the list with the chosen
 * filters and sort. Search, filter and sort all go through reloadReports or searchReports, which
 * build SQL text from the shared filters, sortIndex and sortOrder fields and swap reportCursor
 * into reportAdapter. Because the list carries a header row, item positions run one ahead of
 * cursor rows.
 */
package council.belfast.app.myreports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.DataImporter;
import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEST;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Screen listing the user's reports; it is its own SearchView listener, so typing, submitting and
 * closing the search box all route into searchReports or reloadReports.
 */
public class MyReportsActivity extends FragmentActivity implements OnCloseListener,
		OnQueryTextListener {

	private WebServiceClient webService;
	private ListView reportList;
	private DbManager reportDbHelper;
	private SearchView searchView;
	/**
	 * Message texts supplied by the application object; every dialog label, button caption and the
	 * count line read from it.
	 */
	TEXT_MESSAGES textMessages;

	private TextView countText;
	private ProgressDialog progressDialog;
	private ReportCursorAdapter reportAdapter;
	/**
	 * Rows currently shown in the list; each reload, search or import replaces it, and
	 * openReportDetails reads it by list position, so it must stay the same cursor the adapter
	 * holds.
	 */
	Cursor reportCursor;
	private EditText filterEdit;
	private ImageView sortButton;
	private ImageView filterButton;
	private SwipeRefreshLayout swipeRefresh;
	ImageView clearFilterButton;
	/**
	 * Sort column choices from the client parameters; each SP_CODE is used as a column name, each
	 * SP_TITLE is shown in the sort dialog, and sortIndex indexes this list.
	 */
	ArrayList<SUB_PARAM> reportSortOptions;
	/**
	 * Sort direction choices; their SP_CODE values are compared case-insensitively with sortOrder
	 * to pick the highlighted button.
	 */
	private ArrayList<SUB_PARAM> sortTypes;
	/**
	 * The MY_REPORTS tab found in setupHeader; its colours style the header, list divider and sort
	 * dialog, and it is passed on to the detail and filter screens.
	 */
	private Tab selectedTab;
	/**
	 * Maps a column name to its allowed values, as returned by FilterOptionsActivity; null or
	 * empty means no filtering, and reloadReports then takes its unfiltered path.
	 */
	HashMap<String, ArrayList<String>> filters = null;

	// Sort order and index of the selected sort option
	String sortOrder = "DESC";
	/**
	 * Starts at 0, so the first configured sort option applies until the user picks another one in
	 * the sort dialog.
	 */
	int sortIndex = 0;

	/**
	 * Handler for the OK button of the login-required dialog that setupHeader shows when no user
	 * is signed in.
	 */
	DialogInterface.OnClickListener okClickListener = new LoginRequiredOkListener(
			MyReportsActivity.this);

	/**
	 * Builds the list and wires refresh and click handling; setupHeader runs last because it needs
	 * the views and sort lists prepared above and it starts the first sync.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_myreports_list);

		LinearLayout parentLayout = (LinearLayout) MyReportsActivity.this
				.findViewById(R.id.parent_layout);

		reportDbHelper = DbManager.getInstance(this);
		webService = new WebServiceClient(this);
		textMessages = MCSApplication.textMessages;

		// Row showing the report total, added to the list as a header that cannot be selected; it
		// is the reason list positions are shifted by one.
		countText = new TextView(this);
		countText.setPadding(3, 0, 0, 0);
		reportList = (ListView) findViewById(R.id.mylist);
		reportList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		textMessages = MCSApplication.textMessages;

		// Adding header to get count of reports just below the header; it takes no taps
		reportList.addHeaderView(countText, null, false);

		// Setup refresh listener which triggers new data loading
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		swipeRefresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Each pull starts a fresh sync; the refresh indicator is switched off by
						// SyncIncidentsTask or ReportImportTask when they finish.
						new SyncIncidentsTask().execute();
					}
				});
		swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
				Color.CYAN);

		reportList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openReportDetails(parent, view, position, id);
			}
		});

		// Both lists must be non-empty: reloadReports reads the entry at sortIndex, and the sort
		// dialog is built from them.
		CLIENT_PARAMS cPARAMS = AppUtils.getClientParams(MyReportsActivity.this);
		reportSortOptions = (ArrayList<SUB_PARAM>) cPARAMS
				.getREPORT_SORT_OPT().getSUB_PARAMS();
		sortTypes = (ArrayList<SUB_PARAM>) cPARAMS.getSORT_TYPE()
				.getSUB_PARAMS();

		reportList
				.setOnItemLongClickListener(new ReportLongClickListener(this));

		// Shared dialog that DeleteReportTask shows while its request runs; it cannot be
		// cancelled, so the user waits for the server reply.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		setupHeader();

	}

	/**
	 * Two-button dialog whose OK and Cancel captions come from the server-supplied texts; the
	 * caller decides what each button does.
	 */
	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), positiveListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeListener);
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs after onCreate on every return, so it relies on searchView, clearFilterButton and
	 * selectedTab having been set by setupHeader.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Empties the search box on each return so earlier search text does not stay in place.
		searchView.setQuery("", true);

		// The clear-filter button is shown only while at least one filter entry exists; a map
		// emptied by the filter screen hides it.
		if (filters != null && filters.size() > 0) {
			clearFilterButton.setVisibility(View.VISIBLE);
		} else {
			clearFilterButton.setVisibility(View.GONE);
		}

		clearFilterButton
				.setOnClickListener(new ClearFilterClickListener(this));

		// The divider takes the tab background colour only when one is set; otherwise the default
		// divider stays, thinned to 1 px below.
		if (selectedTab.getTAB_BG_COLOR() != null
				&& !selectedTab.getTAB_BG_COLOR().isEmpty()) {
			reportList.setDivider(new ColorDrawable(Color
					.parseColor(selectedTab.getTAB_BG_COLOR())));
		}
		reportList.setDividerHeight(1);
	}

	/**
	 * Fills the "#REPORT_ID#" placeholder, so "Delete report #REPORT_ID#?" with id 42 reads
	 * "Delete report 42?"; the dialog cannot be dismissed by tapping outside, and OK hands the id
	 * to DeleteConfirmListener.
	 */
	void confirmDeleteReport(String message, final int incidentId) {
		message = message.replace("#REPORT_ID#", "" + incidentId);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(textMessages.getCOMMON_ALERT()).setMessage(message)
				.setCancelable(false)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(),
						new DeleteCancelListener(this))
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new DeleteConfirmListener(this, incidentId));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Opens the detail screen for the tapped row, passing the database report id and the tab so
	 * that screen can use the same colours.
	 */
	void openReportDetails(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		Logger.logError(getClass(), "Position:" + position);
		// The list has a header row, so list positions are shifted by one
		reportCursor.moveToPosition(position - 1);
		// The id comes from the row the cursor was just moved to; tapping the first report gives
		// position 1 and cursor row 0.
		int reportId = reportCursor.getInt(reportCursor
				.getColumnIndexOrThrow("report_id"));
		Logger.logError(getClass(), reportId + " selected report id ");

		// Missing tab colours are filled with the app defaults before the tab is passed on; this
		// also changes the shared selectedTab for later uses.
		if (selectedTab.getTAB_BG_COLOR() == null) {
			selectedTab.setTAB_BG_COLOR(MCSApplication.backgroundColour);
		}
		if (selectedTab.getTAB_TEXT_COLOR() == null) {
			selectedTab.setTAB_TEXT_COLOR(MCSApplication.titleFontColour);
		}

		Intent detailViewIntent = new Intent(MyReportsActivity.this,
				MyReportDetailsActivity.class);
		detailViewIntent.putExtra("Report_ID", reportId);
		detailViewIntent.putExtra("SELECTED_TAB", selectedTab);
		startActivity(detailViewIntent);
	}

	/**
	 * Finds the MY_REPORTS tab, styles and sizes the header icons and title from it, and then
	 * either blocks with a login prompt or starts the first sync.
	 */
	private void setupHeader() {
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
		TextView titleView = (TextView) findViewById(R.id.home_frag_title);
		ImageView titleImageView = (ImageView) findViewById(R.id.header_icon);
		filterEdit = (EditText) findViewById(R.id.myFilter);
		clearFilterButton = (ImageView) findViewById(R.id.clear_filter);
		sortButton = (ImageView) findViewById(R.id.sort);
		filterButton = (ImageView) findViewById(R.id.filter);

		filterButton.setOnClickListener(new FilterClickListener(this));
		sortButton.setOnClickListener(new SortClickListener(this));

		// Show selected Reports view tab page records here
		Tabs tabs = (Tabs) ObjectStore.load(Tabs.class.getSimpleName(), this,
				null);
		String iconUrl = "";
		String title = "";
		String bgColor = "";
		String fontColor = "";
		String loginRequired = "0";

		searchView = (SearchView) findViewById(R.id.search);
		searchView.setVisibility(View.VISIBLE);
		searchView.setIconifiedByDefault(true);
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);

		// The first tab whose LOCAL_VIEW equals MY_REPORTS, ignoring case, wins; the stored Tabs
		// must contain such a tab, because selectedTab is read straight after the loop.
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			if (tabs.getTABS().get(i).getLOCAL_VIEW() != null
					&& tabs.getTABS().get(i).getLOCAL_VIEW()
							.equalsIgnoreCase("MY_REPORTS")) {
				iconUrl = tabs.getTABS().get(i).getICON_URL();
				title = tabs.getTABS().get(i).getTAB_NAME();
				bgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
				fontColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
				loginRequired = tabs.getTABS().get(i).getLOGIN_REQUIRED();
				selectedTab = tabs.getTABS().get(i);
				break;
			}
		}

		// Tints the sort and filter icons with the header colour only when a colour is set,
		// leaving their own colours otherwise.
		if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
				&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
			sortButton.setColorFilter(
					Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()),
					Mode.SRC_ATOP);
			filterButton.setColorFilter(
					Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()),
					Mode.SRC_ATOP);
		}

		// Set up background image colour
		View viewLayout = findViewById(R.id.count_view);
		if (selectedTab.getTAB_BG_COLOR() != null
				&& !selectedTab.getTAB_BG_COLOR().isEmpty()) {
			viewLayout.setBackgroundColor(Color.parseColor(selectedTab
					.getTAB_BG_COLOR()));
		}

		// Login is needed only when the tab flag is "1" and no user id is stored (0); in that case
		// no sync runs and the header keeps its layout defaults.
		if (loginRequired != null && !loginRequired.isEmpty()
				&& loginRequired.equalsIgnoreCase("1")
				&& PrefStore.getUserId(this) == 0) {
			DialogHelper dialogHelper = new DialogHelper(this);
			dialogHelper.showDialog(textMessages.getMESSAGES_VIEW_TITLE(),
					textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(),
					textMessages.getOK_BUTTON(), okClickListener);
		} else {

			// The header height is 9% of the screen height, so a 1920 px tall screen gives (int)
			// 172.8 = 172 px, and each icon becomes 86 px square.
			double height = 0.09;
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			int desiredPx = (int) (metrics.heightPixels * height);

			titleView.setText(title);
			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					desiredPx);
			headerParams.setMargins(0, 0, 0, 1);
			headerParams.gravity = Gravity.CENTER_VERTICAL;
			headerLayout.setGravity(Gravity.CENTER_VERTICAL);

			headerLayout.setLayoutParams(headerParams);

			ImageView sortImage = (ImageView) findViewById(R.id.sort);

			if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
					&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				sortImage.setColorFilter(Color.parseColor(selectedTab
						.getHEADER_FONT_IMAGE_COLOR()), Mode.SRC_ATOP);
			}

			ImageView filterImage = (ImageView) findViewById(R.id.filter);

			if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
					&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				filterImage.setColorFilter(Color.parseColor(selectedTab
						.getHEADER_FONT_IMAGE_COLOR()), Mode.SRC_ATOP);
			}

			// The sort icon sits left of the filter icon, and both take half the header height;
			// the margins add a gap on the right side.
			RelativeLayout.LayoutParams paramsSortImage = new RelativeLayout.LayoutParams(
					desiredPx / 2, desiredPx / 2);
			paramsSortImage.addRule(RelativeLayout.LEFT_OF, R.id.filter);
			// Set the proportions of margins
			paramsSortImage.setMargins(5, 5, 15, 5);

			RelativeLayout.LayoutParams paramsFilterImage = new RelativeLayout.LayoutParams(
					desiredPx / 2, desiredPx / 2);
			paramsFilterImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Set the proportions of margins
			paramsFilterImage.setMargins(5, 5, 15, 5);

			// The clear-filter button uses the same right-edge placement as the filter icon, with
			// a larger top margin.
			RelativeLayout.LayoutParams paramsClearFilterImage = new RelativeLayout.LayoutParams(
					desiredPx / 2, desiredPx / 2);
			paramsClearFilterImage
					.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Set the proportions of margins
			paramsClearFilterImage.setMargins(5, 10, 15, 5);

			sortImage.setLayoutParams(paramsSortImage);
			filterImage.setLayoutParams(paramsFilterImage);
			clearFilterButton.setLayoutParams(paramsClearFilterImage);

			sortImage.setScaleType(ScaleType.CENTER_INSIDE);
			filterImage.setScaleType(ScaleType.CENTER_INSIDE);
			clearFilterButton.setScaleType(ScaleType.CENTER_INSIDE);

			if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
					&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				clearFilterButton.setColorFilter(Color.parseColor(selectedTab
						.getHEADER_FONT_IMAGE_COLOR()), Mode.SRC_ATOP);
			}

			// The header falls back to the app-wide background colour when the tab has none.
			if (selectedTab.getTAB_BG_COLOR() != null
					&& !selectedTab.getTAB_BG_COLOR().isEmpty()) {
				headerLayout.setBackgroundColor(Color.parseColor(selectedTab
						.getTAB_BG_COLOR()));
			} else {
				headerLayout.setBackgroundColor(Color
						.parseColor(MCSApplication.backgroundColour));
			}

			if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
					&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				titleView.setTextColor(Color.parseColor(selectedTab
						.getHEADER_FONT_IMAGE_COLOR()));
				titleImageView.setColorFilter(Color.parseColor(selectedTab
						.getHEADER_FONT_IMAGE_COLOR()), Mode.SRC_ATOP);
			}

			// The title icon is fetched only when a network is available and the URL is valid;
			// otherwise the icon view is removed from the layout.
			if (AppUtils.isNetworkAvailable(this)
					&& URLUtil.isValidUrl(iconUrl)) {
				Picasso
						.with(this)
						.load(iconUrl)
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher))
						.resize(desiredPx / 2, desiredPx / 2).centerInside()
						.into(titleImageView);
			} else {
				titleImageView.setVisibility(View.GONE);
			}

			/**
			 * Syncs reports with the server and then loads them from the local
			 * database
			 */
			try {
				// Reached only when login is not needed or a user is signed in; the sync and
				// import chain ends in reloadReports, which fills the list.
				SyncIncidentsTask syncTask = new SyncIncidentsTask();
				syncTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a dialog with one button per sort direction above a list of sort columns; the click
	 * listeners receive the dialog so they can update the state and close it.
	 */
	final void showSortDialog() {

		final Dialog sortDialog = new Dialog(MyReportsActivity.this);
		sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sortDialog.setContentView(R.layout.list_search_layout);

		sortDialog.setCancelable(true);
		sortDialog.setCanceledOnTouchOutside(true);

		ListView lv = (ListView) sortDialog.findViewById(R.id.listview);
		EditText myFilter = (EditText) sortDialog.findViewById(R.id.et_hint);
		TextView sortTitle = (TextView) sortDialog
				.findViewById(R.id.sort_title);
		sortTitle.setVisibility(View.VISIBLE);

		sortTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
		if (selectedTab.getTAB_BG_COLOR() != null
				&& !selectedTab.getTAB_BG_COLOR().isEmpty()) {
			sortTitle.setBackgroundColor(Color
					.parseColor(selectedTab.getTAB_BG_COLOR()));
		}

		LinearLayout orderLayout = (LinearLayout) sortDialog
				.findViewById(R.id.order_layout);
		orderLayout.setVisibility(View.VISIBLE);

		// The button whose code matches sortOrder is coloured with the tab colour, or with the
		// theme colour when the tab colour is missing or "#FFFFFF"; the other buttons are black.
		for (int i = 0; i < sortTypes.size(); i++) {
			ParamButton button = new ParamButton(MyReportsActivity.this);
			button.setB_CODE(sortTypes.get(i).getSP_CODE());
			button.setText(sortTypes.get(i).getSP_TITLE());
			if (sortOrder.equalsIgnoreCase(sortTypes.get(i).getSP_CODE())) {
				if (selectedTab.getTAB_BG_COLOR() != null
						&& !selectedTab.getTAB_BG_COLOR().isEmpty()
						&& !selectedTab.getTAB_BG_COLOR()
								.equalsIgnoreCase("#FFFFFF")) {
					button.setTextColor(Color.parseColor(selectedTab
							.getTAB_BG_COLOR()));
				} else {
					button.setTextColor(Color
							.parseColor(MCSApplication.themeColour));
				}

			} else {
				button.setTextColor(Color.BLACK);
			}
			Drawable img = null;
			Drawable imgDes = null;
			// The theme-aware getDrawable overload exists only from API 21, so older devices use
			// the single-argument form.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				img = getResources().getDrawable(R.drawable.sort_ascending,
						getTheme());
				imgDes = getResources().getDrawable(
						R.drawable.sort_descending, getTheme());
			} else {
				// no need for getTheme()
				img = getResources().getDrawable(R.drawable.sort_ascending);
				imgDes = getResources().getDrawable(R.drawable.sort_descending);
			}

			if (sortTypes.get(i).getSP_IMAGE_URL().contains("ascending")) {
				button.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
						null);
			} else if (sortTypes.get(i).getSP_IMAGE_URL().contains("descending")) {
				button.setCompoundDrawablesWithIntrinsicBounds(imgDes, null,
						null, null);
			}
			button.setOnClickListener(new SortTypeClickListener(this, sortDialog));
			orderLayout.addView(button);
		}

		// The dialog's text filter field is hidden; only the fixed lists are offered here.
		myFilter.setVisibility(View.GONE);

		// Titles keep the order of reportSortOptions, so a list position in the dialog equals the
		// sortIndex it selects.
		String[] sortOptions = new String[reportSortOptions.size()];

		for (int i = 0; i < reportSortOptions.size(); i++) {
			sortOptions[i] = reportSortOptions.get(i).getSP_TITLE();
		}
		SortOptionAdapter adapter = new SortOptionAdapter(this, sortOptions);

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new SortOrderItemClickListener(this,
				sortDialog));
		sortDialog.show();
		sortDialog.setCancelable(true);
	}

	/**
	 * Opens the filter screen with the current filters and the tab; request code 10 is matched in
	 * onActivityResult.
	 */
	final void openFilterScreen() {
		Intent newIntent = new Intent(this, FilterOptionsActivity.class);
		newIntent.putExtra("Data", filters);
		newIntent.putExtra("SELECTED_TAB", selectedTab);
		startActivityForResult(newIntent, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 10 with non-null data replaces the filters; the result code is not
		// checked, and when no data comes back the old filters stay.
		if (requestCode == 10) {
			if (data != null) {
				filters = (HashMap<String, ArrayList<String>>) data
						.getSerializableExtra("Data");
				Logger.logError(getClass(), filters + " Result Activity ");
				reloadReports();
			}
		}

	}

	/**
	 * Re-queries the reports with the current filters, sort column and order, updating the count
	 * row and the adapter.
	 */
	final void reloadReports() {
		if (filters != null && filters.size() > 0) {

			// For filters {status: [Open, It's]} the loop builds "status IN ('Open','It''s') AND
			// ", doubling single quotes inside values; the HashMap decides the order of the keys.
			StringBuffer whereQuery = new StringBuffer();

			Set set = filters.entrySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Map.Entry filterItem = (Map.Entry) iterator.next();

				String key = filterItem.getKey().toString();
				ArrayList<String> valueSet = (ArrayList<String>) filterItem
						.getValue();

				StringBuffer valValueSet = new StringBuffer();
				for (int i = 0; i < valueSet.size(); i++) {
					valValueSet.append("'"
							+ String.valueOf(valueSet.get(i)).replace("'", "''")
							+ "',");
				}

				String incQueryString = valValueSet.toString();

				// A key with an empty value list produces no trailing comma, so it adds nothing to
				// the query and is skipped.
				if (incQueryString.endsWith(",")) {
					incQueryString = incQueryString.substring(0,
							incQueryString.length() - 1);
					incQueryString = key + " IN (" + incQueryString + ")"
							+ " AND ";
				}
				whereQuery.append(incQueryString);
			}

			// Removes the last "AND " (4 characters), leaving a trailing space after the final IN
			// clause.
			if (whereQuery.toString().endsWith("AND ")) {
				whereQuery.replace(whereQuery.length() - 4,
						whereQuery.length(), "");
			}

			Logger.logError(getClass(), "Final Query STring:"
					+ whereQuery.toString());

			SQLiteDatabase db = reportDbHelper.getReadableDatabase();
			reportCursor = null;
			// The filtered path passes the raw SP_CODE column and reuses the adapter made on an
			// earlier unfiltered load; changeCursor closes the adapter's previous cursor.
			reportCursor = reportDbHelper.queryMrReportsWhere(db,
					reportSortOptions.get(sortIndex).getSP_CODE(),
					whereQuery.toString(), sortOrder);
			if (reportCursor != null) {
				countText.setVisibility(View.VISIBLE);
				if (textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
					countText.setText(textMessages
							.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace(
									"#Count#", reportCursor.getCount() + ""));
				} else {
					countText
							.setText("Total reports " + reportCursor.getCount());
				}
				reportAdapter.changeCursor(reportCursor);
				reportAdapter.notifyDataSetChanged();
			}
		} else {
			SQLiteDatabase db = reportDbHelper.getReadableDatabase();
			String sortColumn = "";
			String columnName = reportSortOptions.get(sortIndex).getSP_CODE();

			// Date columns are sorted through SQLite datetime(), so a code such as "x_date"
			// becomes "datetime(r.x_date)"; other codes become "r.<code>".
			if (columnName.contains("date")) {

				sortColumn = "r." + columnName;
				sortColumn = "datetime(" + sortColumn + ")";
			} else {
				sortColumn = "r." + columnName;
			}

			reportCursor = null;
			Logger.logError(getClass(), "order:" + sortOrder);
			Logger.logError(getClass(), "Column:" + sortColumn);
			reportCursor = reportDbHelper.queryMrReports(db, sortColumn,
					sortOrder, "" + false);
			if (reportCursor != null) {
				Logger.logInfo(getClass(), "Count" + reportCursor.getCount());
				countText.setVisibility(View.VISIBLE);
				if (textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
					countText.setText(textMessages
							.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace(
									"#Count#", reportCursor.getCount() + ""));
				} else {
					countText
							.setText("Total reports " + reportCursor.getCount());
				}

				// The unfiltered path builds a new adapter and sets it on the list each time, and
				// it is the adapter the filtered path and searchReports later reuse.
				reportAdapter = new ReportCursorAdapter(MyReportsActivity.this,
						reportCursor);
				reportList.setAdapter(reportAdapter);
				reportAdapter.changeCursor(reportCursor);
				reportAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onClose() {
		reloadReports();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Wraps the text in SQL LIKE wildcards, so "pot" becomes "%pot%".
		query = "%" + query + "%";
		searchReports(query);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Clearing the text restores the full list, and any other text is searched as "%text%" on
		// each keystroke.
		if (!newText.isEmpty()) {
			newText = "%" + newText + "%";
			searchReports(newText);
		} else {
			reloadReports();
		}
		return false;
	}

	/**
	 * Runs a text search, combined with the filters when any are set, and swaps the result into
	 * the existing adapter.
	 */
	private void searchReports(String newText) {
		if (filters != null && filters.size() > 0) {

			StringBuffer whereQuery = new StringBuffer();

			Set set = filters.entrySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Map.Entry filterItem = (Map.Entry) iterator.next();

				String key = filterItem.getKey().toString();
				ArrayList<String> valueSet = (ArrayList<String>) filterItem
						.getValue();

				StringBuffer valValueSet = new StringBuffer();
				for (int i = 0; i < valueSet.size(); i++) {
					valValueSet.append("'"
							+ String.valueOf(valueSet.get(i)).replace("'", "''")
							+ "',");
				}

				String incQueryString = valValueSet.toString();

				if (incQueryString.endsWith(",")) {
					incQueryString = incQueryString.substring(0,
							incQueryString.length() - 1);
					incQueryString = key + " IN (" + incQueryString + ")"
							+ " AND ";
				}
				whereQuery.append(incQueryString);
			}

			if (whereQuery.toString().endsWith("AND ")) {
				whereQuery.replace(whereQuery.length() - 4,
						whereQuery.length(), "");
			}

			Logger.logError(getClass(), "Final Query STring:"
					+ whereQuery.toString());

			SQLiteDatabase db = reportDbHelper.getReadableDatabase();
			reportCursor = null;
			if (newText != null) {
				// Makes the pattern a quoted SQL literal and appends the filter clause, so
				// "%it's%" with a status filter becomes "'%it''s%' AND status IN ('Open')".
				newText = "'" + newText.replace("'", "''") + "'";
				newText = newText + " AND " + whereQuery.toString();
			}

			if (newText != null) {
				reportCursor = reportDbHelper.searchMrReports(db, newText + "");
			} else {
				reportCursor = reportDbHelper.searchMrReports(db, "@@@@");
			}
			if (reportCursor != null) {
				Logger.logInfo(getClass(), "Count" + reportCursor.getCount());
				countText.setVisibility(View.VISIBLE);
				if (textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
					countText.setText(textMessages
							.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace(
									"#Count#", reportCursor.getCount() + ""));
				} else {
					countText
							.setText("Total reports " + reportCursor.getCount());
				}

				reportAdapter.changeCursor(reportCursor);
				reportAdapter.notifyDataSetChanged();
			}
		} else {
			// Without filters only the quoted pattern is passed, and it is searched through a
			// writable database handle.
			DbManager helper = DbManager.getInstance(this);
			SQLiteDatabase db = helper.getWritableDatabase();

			if (newText != null) {
				newText = "'" + newText.replace("'", "''") + "'";
			}

			if (newText != null) {
				reportCursor = helper.searchMrReports(db, newText + "");
			} else {
				reportCursor = helper.searchMrReports(db, "@@@@");
			}

			if (textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
				countText.setText(textMessages
						.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#",
								reportCursor.getCount() + ""));
			} else {
				countText.setText("Total reports " + reportCursor.getCount());
			}

			if (reportCursor != null) {
				reportAdapter.changeCursor(reportCursor);
				reportAdapter.notifyDataSetChanged();
			} else {
				searchView.setQuery("", true);
			}
		}
	}


	/**
	 * Marks the report with the server's status and blocks further notes. The list is then
	 * reloaded with the chosen filters and sort.
	 */
	private void updateReportStatus(int reportId, String newStatus) {

		DbManager helper = DbManager.getInstance(this);
		SQLiteDatabase db = helper.getWritableDatabase();

		ContentValues args = new ContentValues();
		args.put("status", newStatus);
		// Notes can no longer be added to this report
		args.put("allow_note_add", Integer.valueOf(0));
		// The report id is passed as text; reloadReports runs afterwards so the list shows the new
		// status with the current filters and sort.
		helper.updateMrReport(db, args, "" + reportId);
		reloadReports();
	}

	/**
	 * Shows a server message with a single OK button whose handler is MessageOkListener.
	 */
	private void showMessage(String message) {
		new AlertDialog.Builder(this)
				.setTitle(textMessages.getCOMMON_MESSAGE())
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new MessageOkListener(this)).show();
	}

	/**
	 * Deletes children first, since File.delete does not remove a directory that still has
	 * entries, and then deletes the file or directory itself.
	 */
	void deleteRecursively(File file) {
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				deleteRecursively(f);
			}
		}
		file.delete();
	}
/**
 * Following task syncs reports with the server and then imports them into
 * the local database
 */
	class SyncIncidentsTask extends AsyncTask<Void, Void, String> {

		/**
		 * Set when the request starts being built in doInBackground.
		 */
		long startTime = 0;
		long syncTime = 0;

		ProgressDialog progressDialog;

		/**
		 * Builds the sync request, encrypts it and posts it; any exception makes the result null,
		 * which onPostExecute treats as a plain failure.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String response = null;
			try {

				startTime = System.currentTimeMillis();

				// Client keys are fetched first if none are stored, because the access key and
				// client id read below depend on them.
				if (!AppUtils.hasStoredKeys(MyReportsActivity.this)) {
					AppUtils.syncClientInfo(MyReportsActivity.this);
				}

				SYNC_POJO syncObject = new SYNC_POJO();

				syncObject
						.setP_ACCESS_KEY(AppUtils
								.getAccessKey(MyReportsActivity.this));
				syncObject.setP_CLIENT_ID(AppUtils
						.getClientId(MyReportsActivity.this));
				// A council id that does not parse as an integer throws here, so the request is
				// never sent and the result is null.
				syncObject.setP_COUNCIL_ID(Integer.parseInt(AppUtils
						.getCouncilId(MyReportsActivity.this)));
				syncObject.setP_DEVICE_DETAIL(AppUtils
						.getDeviceDetail(MyReportsActivity.this));
				syncObject
						.setP_SYNC_ID((AppUtils.getReportsSyncId()));
				syncObject.setP_USER_ID((AppUtils
						.getUserId(MyReportsActivity.this)));

				syncObject.setP_WS_NAME("iSyncIncidents");
				syncObject.setP_LANGUAGE_CODE(AppUtils
						.getLanguageCode(MyReportsActivity.this));

				SURVAY_POJO survay_POJO = new SURVAY_POJO();
				syncObject.setP_SYNC_DATA(survay_POJO);

				TEST test = new TEST();
				syncObject.setP_DATA(test);

				if (AppConfig.appId != 0) {
					syncObject.setP_APP_ID(AppConfig.appId);
				}

				// Gson serialises the request object using its declared type, giving the JSON text
				// that is then encrypted.
				Type syncPojoType = new TypeToken<SYNC_POJO>() {
				}.getType();
				Gson gson = new Gson();
				String jsonData = gson.toJson(syncObject,
						syncPojoType);

				// Encryption happens before sending; the server's text reply becomes the task
				// result.
				jsonData = AppUtils.encryptRequest(MyReportsActivity.this,
						jsonData);
				response = webService.syncDataWithLog(jsonData);
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String response) {
			Logger.logError(getClass(), "=========" + response);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (response != null
					&& response.equalsIgnoreCase("success")) {
				// Synced successfully
				new ReportImportTask().execute();
			} else if (response != null
					&& (response.equalsIgnoreCase(textMessages.getSERVER_NOT_REACHABLE())
					|| response.equalsIgnoreCase(textMessages.getSERVER_ISSUE()))) {

				// The indicator is stopped before the dialog so it is not left spinning behind the
				// alert.
				swipeRefresh.setRefreshing(false);

				// Server is down or Server has not been configured
				DialogHelper dialogHelper = new DialogHelper(
						MyReportsActivity.this);
				dialogHelper.showDialog(
						MyReportsActivity.this.textMessages
								.getCOMMON_ALERT(), response,
						textMessages.getOK_BUTTON(),
						new SyncErrorOkListener(this));

			} else {
				swipeRefresh.setRefreshing(false);
			}
		}
	}

	/**
	 * Imports the report files downloaded by the sync into the local database, then rebuilds the
	 * list on the UI thread.
	 */
	class ReportImportTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// The downloaded files are read from the "iMyReports" folder under the app files
				// directory.
				File dir = new File(AppUtils.getAppFilesDir(MyReportsActivity.this)
						+ "/iMyReports");


				Logger.logError(getClass(), dir.listFiles() + "");
				for (File f : dir.listFiles()) {
				  // Each file is opened as a stream and handed to the importer together with its
				  // name.
				  DataImporter.importFile(MyReportsActivity.this, f.getName(),
						new FileInputStream(f), false);
				}

				// The folder is deleted after a full import, so the next sync does not import the
				// same files again.
				deleteRecursively(dir);
			} catch (Exception e) {
				// An exception ends the loop and skips the delete, so files not yet imported stay
				// on disk.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onReportsImported(result);
		}

		/**
		 * Rebuilds the adapter from every stored report, sets the count, enables sort and filter
		 * only when reports exist, then reloads with the user's choices.
		 */
		protected void onReportsImported(Void result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			SQLiteDatabase db = reportDbHelper.getReadableDatabase();
			// Reads every report, which the buttons below depend on; the list is then reloaded
			// with the chosen filters and sort order.
			reportCursor = reportDbHelper.queryMrReports(db, "", "DESC", "" + false);
			reportAdapter = new ReportCursorAdapter(MyReportsActivity.this,
					reportCursor);

			countText.setVisibility(View.VISIBLE);
			if (textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
				countText.setText(textMessages
						.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#",
								reportCursor.getCount() + ""));
			} else {
				countText.setText("Total reports " + reportCursor.getCount());
			}

			reportList.setVisibility(View.VISIBLE);
			reportList.setAdapter(reportAdapter);

			// Following case handles when we dont have any reports in My Reports
			if (reportCursor.getCount() == 0) {
				filterButton.setClickable(false);
				sortButton.setClickable(false);
			} else {
				filterButton.setClickable(true);
				sortButton.setClickable(true);
			}
			// Replaces the cursor read above with the one for the current filters and sort, which
			// is what the list finally shows.
			reloadReports();

			swipeRefresh.setRefreshing(false);
		}

	}

	/**
	 * Following Async Task (AsyncTask) deletes a report on the server and
	 * updates its status in the local database
	 */
	class DeleteReportTask extends AsyncTask<String, Void, JSONObject> {

		/**
		 * Kept from params so onPostExecute knows which local report to update.
		 */
		int reportId = 0;

		@Override
		protected void onPreExecute() {
			// Uses the activity's shared progress dialog, which onPostExecute dismisses.
			super.onPreExecute();
			progressDialog.setMessage(textMessages.getCOMMON_PLEASE_WAIT());
			progressDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			String request = "";

			try {
				// params[0] must be the report id as decimal text.
				reportId = Integer.parseInt(params[0]);
				JSONObject obj = new JSONObject();
				obj.put("P_REPORT_ID", reportId); // report id
				obj.put("P_ACCESS_KEY", AppUtils.getAccessKey(MyReportsActivity.this));
				obj.put("P_USER_ID", AppUtils.getUserId(MyReportsActivity.this));
				obj.put("P_DEVICE_DETAIL",
						AppUtils.getDeviceDetailsJson(MyReportsActivity.this));
				obj.put("P_WS_NAME", "iDeleteReport");
				obj.put("P_CLIENT_ID", AppUtils.getClientId(MyReportsActivity.this));
				obj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MyReportsActivity.this));
				if (AppConfig.appId != 0) {
					obj.put("P_APP_ID", AppConfig.appId);
				}

				// Client keys are fetched if needed before encryption, since encryption uses them.
				if (!AppUtils.hasStoredKeys(MyReportsActivity.this)) {
					AppUtils.syncClientInfo(MyReportsActivity.this);
				}

				request = AppUtils.encryptRequest(MyReportsActivity.this,
						obj.toString());
			} catch (Exception e) {
			}
			return webService.postForJson(request);

		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null result shows nothing; P_RESULT 1 with P_STATUS updates the local report, and
			// any other result shows P_MESSAGE when present.
			if (result != null) {
				try {

					if (result.has("P_RESULT")
							&& result.getInt("P_RESULT") == 1) {
						if (result.has("P_STATUS")) {
							updateReportStatus(reportId,
									result.getString("P_STATUS"));
						}
					} else {
						if (result.has("P_MESSAGE")) {
							showMessage(result.getString("P_MESSAGE"));
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Lists sort column titles and colours the entry at sortIndex, using the same colour rule as
	 * the sort direction buttons.
	 */
	public class SortOptionAdapter extends ArrayAdapter<String> {
		private final Activity activity;
		private final String[] items;

		public SortOptionAdapter(Activity activity, String[] items) {
			super(activity, R.layout.list_single, items);
			this.activity = activity;
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on each call, and its image view is hidden because these
			// rows show text only.
			LayoutInflater inflater = activity.getLayoutInflater();
			View singleItem = inflater.inflate(R.layout.list_single, parent,
					false);
			TextView tview = (TextView) singleItem.findViewById(R.id.txt);
			ImageView imgVew = (ImageView) singleItem.findViewById(R.id.img);
			tview.setText(items[position]);
			imgVew.setVisibility(View.GONE);
			if (sortIndex == position) {
				if (selectedTab.getTAB_BG_COLOR() != null
						&& !selectedTab.getTAB_BG_COLOR().isEmpty()
						&& !selectedTab.getTAB_BG_COLOR()
								.equalsIgnoreCase("#FFFFFF")) {
					tview.setTextColor(Color.parseColor(selectedTab
							.getTAB_BG_COLOR()));
				} else {
					tview.setTextColor(Color
							.parseColor(MCSApplication.themeColour));
				}

			} else {
				tview.setTextColor(Color.BLACK);
			}

			return singleItem;
		}
	}

	/**
	 * Binds each report row to the list item layout: label, status, formatted date and an optional
	 * rounded evidence image.
	 */
	public class ReportCursorAdapter extends CursorAdapter {

		public ReportCursorAdapter(Context context, Cursor cursor) {
			super(context, cursor, 0);
		}

		// The newView method is used to inflate a new view and return it,
		// you don't bind any data to the view at this point.
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(
					R.layout.layout_mobile_worker_list_item, parent, false);
		}

		// The bindView method is used to bind all data to a given view
		// such as setting the text on a TextView.
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Find fields to populate in inflated template
			TextView reportName = (TextView) view
					.findViewById(R.id.mw_report_name);
			TextView statusView = (TextView) view
					.findViewById(R.id.mw_task_address_txt);
			TextView incidentDate = (TextView) view
					.findViewById(R.id.incident_date);
			incidentDate.setVisibility(View.VISIBLE);
			ImageView reportImg = (ImageView) view
					.findViewById(R.id.mw_report_item_image);

			// Extract properties from cursor
			String imageEvidence = cursor.getString(cursor
					.getColumnIndexOrThrow("evidence"));
			String disp_rep_id = cursor.getString(cursor
					.getColumnIndexOrThrow("disp_report_id"));
			String incidentCategoryName = cursor.getString(cursor
					.getColumnIndexOrThrow("category_name"));
			String incidentDateText = cursor.getString(cursor
					.getColumnIndexOrThrow("incident_submission_date"));
			String status = cursor.getString(cursor
					.getColumnIndexOrThrow("status"));

			// Populate fields with extracted properties
			if (cursor.getString(cursor
					.getColumnIndexOrThrow("disp_report_id")) != null
					&& cursor.getString(
							cursor.getColumnIndexOrThrow("disp_report_id"))
							.length() > 1) {
				// The display id is used only when it is longer than one character, so "A7" gives
				// "A7 - category", while a null or single-character value falls back to report_id.
				reportName.setText(disp_rep_id + " - "
						+ incidentCategoryName);
			} else {
				String reportId = cursor.getString(cursor
						.getColumnIndexOrThrow("report_id"));
				reportName.setText(reportId + " - "
						+ incidentCategoryName);
			}

			// The stored submission date is reformatted with a month name before it is shown.
			String dateReported = AppUtils
					.reformatWithMonthName(incidentDateText);
			statusView.setText(status);
			incidentDate.setText(dateReported);

			String urlString = imageEvidence;

			// An image is loaded only when the evidence value is a valid URL.
			if (urlString != null && URLUtil.isValidUrl(urlString)) {
				Drawable placeHolder = MyReportsActivity.this.getResources()
						.getDrawable(R.drawable.loading);
				// Picasso crops the image to a square of pageHeaderHeight pixels before running
				// custom transforms, so the rounding uses half that height as radius and a 4 px
				// margin.
				Picasso
						.with(MyReportsActivity.this)
						.load(urlString)
						.placeholder(placeHolder)
						.transform(new RoundedTransform(MCSApplication.pageHeaderHeight / 2, 4))
						.centerCrop()
						.resize(MCSApplication.pageHeaderHeight,
								MCSApplication.pageHeaderHeight)
						.into(reportImg);
			}
		}

	}

	/**
	 * A transform to convert a bitmap to a rounded-corner bitmap
	 */
	public class RoundedTransform implements Transformation {

		/**
		 * radius is the corner radius in pixels and margin is the inset from each edge of the
		 * bitmap.
		 */
		private final int radius;
		private final int margin;

		public RoundedTransform(final int radius, final int margin) {
			this.radius = radius;
			this.margin = margin;
		}

		/**
		 * Draws the source through a clamped BitmapShader into a rounded rectangle on a new
		 * ARGB_8888 bitmap of the same size, so the area outside the rectangle stays transparent.
		 */
		@Override
		public Bitmap transform(final Bitmap source) {
			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(new BitmapShader(source, TileMode.CLAMP,
					TileMode.CLAMP));
			Bitmap output = Bitmap.createBitmap(source.getWidth(),
					source.getHeight(), Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			// For a 100x100 source with margin 4 the rectangle spans 4 to 96 on both axes.
			canvas.drawRoundRect(new RectF(margin, margin,
					source.getWidth() - margin, source.getWidth() - margin),
					radius, radius, paint);
			// Picasso requires a transformation that returns a new bitmap to recycle its source.
			if (source != output) {
				source.recycle();
			}
			return output;
		}

		@Override
		public String key() {
			// Picasso adds this key to its cache key to tell transformed results apart.
			return "rounded";
		}

	}




}
