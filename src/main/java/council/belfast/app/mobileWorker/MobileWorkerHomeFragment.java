/*
 * Shows one section of locally stored field work (service requests, tasks, cases or assets) as a
 * swipe-to-refresh list. The section is picked by the SP_CODE of the sub-parameter passed in the
 * fragment arguments, and almost every method branches on it. onResume either starts a
 * MobileWorkerSync, whose onSyncFinished callback reloads the list, or calls reloadCursors
 * directly. reloadCursors queries the SQLite database through DbManager using the sort column and
 * direction saved in the default SharedPreferences, then binds a ReportCursorAdapter. Toolbar
 * titles map to sidebar codes, and dispatchSectionAction routes each code to a per-section handler
 * that opens another screen, shows a dialog, re-sorts or filters. Row option handlers write flag
 * or final state back to the database and reload, and CompleteItemTask posts a completion request
 * to the web service.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.fragments.AutoRouteFragment;
import council.belfast.app.fragments.FormFragment;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @category This class initializes and manages Home Fragment which is a
 *           ListView which shows pending service requests , tasks etc based on
 *           user selection on navigation drawer
 *
 */
public class MobileWorkerHomeFragment extends Fragment
		implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, View.OnClickListener,
		android.widget.SearchView.OnCloseListener,
		android.widget.SearchView.OnQueryTextListener, MobileWorkerSync.SyncFinishedCallback {

	// List view
	private SwipeRefreshLayout swipeRefresh;
	/**
	 * The list whose adapter is replaced by reloadCursors and applySort; search and flagged
	 * actions only swap the cursor inside the existing adapter.
	 */
	private ListView listView;
	private Toolbar toolbar;
	/**
	 * Set in onAttach before onCreate runs; every database, dialog and intent call in this class
	 * goes through it, so nothing here works before attachment.
	 */
	Context context;

	private WebServiceClient apiClient;
	private LookupValues lookupValues;
	private android.widget.SearchView searchView;

	/**
	 * Preference keys that hold the saved sort column for each section. reloadCursors reads them,
	 * falling back to the first option of that section's sort list in mwParams, and applySort
	 * writes them.
	 */
	private static String srSortKey = "sr_sort_column";
	private static String taskSortKey = "task_sort_column";
	private static String assetSortKey = "asset_sort_column";
	private static String caseSortKey = "case_sort_column";
	/**
	 * A single sort-direction key shared by all four sections, defaulting to "DESC".
	 * showSortDialog compares it with each sortOptions code to pick the highlighted direction
	 * button.
	 */
	static String columnOrderKey = "column_order";
	/**
	 * Read from the "TAB" argument; its colours style the toolbar and sort dialog, and it is
	 * forwarded to every screen this fragment starts.
	 */
	private Tab tab;
	// SQLite pojos
	Cursor reportCursor, taskCursor;
	/**
	 * reloadCursors fills at most one of the four section cursors (reportCursor, taskCursor,
	 * caseCursor, assetCursor) after closing all of them. Click and row-option handlers move the
	 * current section's cursor to a list position, so it must be the cursor the adapter is
	 * showing. The search, flagged and sort paths keep this true by reassigning the field together
	 * with the adapter.
	 */
	private Cursor assetCursor, caseCursor;
	/**
	 * One adapter reused for whichever section is active. The flagged and search paths call
	 * changeCursor on it, so they need reloadCursors or applySort to have created it first.
	 */
	ReportCursorAdapter listAdapter;
	/**
	 * Created by CompleteItemTask before its request and dismissed in its handleResponse; onPause
	 * also dismisses it.
	 */
	private ProgressDialog progressDialog;
	SharedPreferences prefs;
	/**
	 * The client-wide sort direction options from AppUtils, drawn as buttons in showSortDialog.
	 * They are separate from the per-section sort column lists held in mwParams.
	 */
	private ArrayList<SUB_PARAM> sortOptions;
	/**
	 * Loaded in onCreate from ObjectStore. It supplies the sidebar and sort option lists for each
	 * section, which the menu, sort and flagged code read without null checks.
	 */
	private MWParams mwParams;
	/**
	 * Localised UI strings, read once when the fragment is constructed, using the application
	 * context rather than the attaching activity.
	 */
	private TEXT_MESSAGES messages = AppUtils
			.getTextMessages(MCSApplication.appContext);
	/**
	 * Comma-joined codes of the task statuses whose IS_FINAL is "1", built in onCreate and passed
	 * to queryOpenTaskIds by rejectAllTasks.
	 */
	private String finalTaskCodes = "";
	/**
	 * StringListAdapter colours the row at this index blue; the starting value 0 highlights the
	 * first sort column.
	 */
	int selectedSortIndex = 0;
	private int requestCode = 101;

	@Override
	public void onAttach(Context activity) {
		// The superclass call must come first; the host is then cast to the support
		// FragmentActivity, so attaching to any other kind of context throws ClassCastException.
		super.onAttach(activity);

		context = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiClient = new WebServiceClient(context, this);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Loaded under the MWParams simple class name with a null default argument. The sidebar,
		// sort and flagged code assume a loaded object.
		mwParams = (MWParams) ObjectStore.load(
				MWParams.class.getSimpleName(), context, null);
		setHasOptionsMenu(true);
		// The "param1" argument holds the section sub-parameter. The next lines read it and the
		// "TAB" argument without checks, so both arguments are required.
		if (getArguments() != null) {
			subParam = (council.belfast.app.mobileWorker.pojos.SUB_PARAM) getArguments().getSerializable("param1");
		}

		Logger.logError(getClass(), "MWHOWME:" + subParam.getSP_CODE());
		tab = (Tab) getArguments().getSerializable("TAB");
		lookupValues = AppUtils.getLookupValues(context);
		// Collects the code of every task status flagged final, trimming each one and adding a
		// trailing comma. For example, with statuses A (IS_FINAL "1"), B ("0") and C ("1"), the
		// string becomes "A,C," before the trim below.
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS()
				.size(); i++) {

			if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
					.getIS_FINAL().equals("1")) {
				finalTaskCodes = finalTaskCodes
						+ lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
								.getCODE().trim() + ",";
			}

		}
		// Drops the single trailing comma, so "A,C," becomes "A,C". When no status is final the
		// string stays empty and this step is skipped.
		if (finalTaskCodes.endsWith(",")) {
			finalTaskCodes = finalTaskCodes.substring(0,
					finalTaskCodes.length() - 1);
		}
		// The unchecked cast assumes the SORT_TYPE sub-parameter list is an ArrayList.
		sortOptions = (ArrayList<SUB_PARAM>) AppUtils.getClientParams(context)
				.getSORT_TYPE().getSUB_PARAMS();

	}

	/**
	 * Its SP_CODE is compared case-insensitively with SERVICE_REQUEST, TASK, CASE and ASSET to
	 * choose a branch in nearly every method. Any other code leaves those methods without a
	 * matching branch.
	 */
	council.belfast.app.mobileWorker.pojos.SUB_PARAM subParam;

	@Override
	public void onResume() {

		super.onResume();
		// Clears the pull-to-refresh spinner that may still be showing from an earlier refresh
		// before the fragment decides whether to sync.
		swipeRefresh.setRefreshing(false);
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Defaults to true, so a device with no saved flag syncs on first display. The mark-final
		// and reject methods set it back to true so the next resume syncs again.
		boolean isSyncRequired = sharedPrefs.getBoolean("pref_is_sync_required",
				true);

		// A sync runs when the stored sync id is "0" or the flag is set. Without a network it only
		// asks the user to open wireless settings, and the list is not reloaded in that branch.
		if (AppUtils.getMwSyncId().equalsIgnoreCase("0") || isSyncRequired) {
			if (AppUtils.isNetworkAvailable(context)) {
				// This fragment is passed to the sync as its SyncFinishedCallback; onSyncFinished
				// reloads the list from the database afterwards.
				MobileWorkerSync syncTask = new MobileWorkerSync(this, context);
				syncTask.setSilent(false);
				syncTask.setShowProgress(true);
				syncTask.start();
			} else {
				showConfirmDialog(messages.getCOMMON_MESSAGE(),
						messages.getCOMMON_CHECK_YOUR_INTERNET(),
						new RequestWirelessSettingsListener(this),
						new RequestNoOpClickListener(this));
			}

		} else {

			// No sync is needed, so the list is rebuilt straight from the local database with the
			// saved sort settings.
			reloadCursors();
		}
	}

	/**
	 * A generic OK/Cancel dialog; the caller supplies both button listeners, and either button
	 * closes the dialog.
	 */
	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener positive,
			DialogInterface.OnClickListener negative) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), positive)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negative)
				.show();
	}

	/**
	 * Rebuilds the cursor and adapter for the current section from the saved sort prefs. All
	 * cursor fields are closed and nulled first, so a failed query leaves null rather than an older cursor.
	 * An unmatched section code leaves listAdapter as it was. A null cursor returns before the
	 * list, its listeners and the refresh colours are touched.
	 */
	final void reloadCursors() {
		if (caseCursor != null) {
			caseCursor.close();
			caseCursor = null;
		}
		if (assetCursor != null) {
			assetCursor.close();
			assetCursor = null;
		}

		if (reportCursor != null) {
			reportCursor.close();
			reportCursor = null;
		}
		if (taskCursor != null) {
			taskCursor.close();
			taskCursor = null;
		}

		// Each branch reads its section's saved sort column, or the first sort option code for
		// that section, plus the shared direction (default "DESC"). It passes 0 as the isFlagged
		// argument, where the show-flagged actions pass 1.
		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {

			reportCursor = queryServiceRequests(
					context,
					prefs.getString(
							MobileWorkerHomeFragment.srSortKey,
							mwParams.getMW_SR_SORT_OPT().getSUB_PARAMS().get(0)
									.getSP_CODE()),
					prefs.getString(
							columnOrderKey, "DESC"), 0);
			Logger.logError(getClass(), "mSRCursor:" + reportCursor.getCount());

			if (reportCursor == null) {
				return;
			}

			listAdapter = new ReportCursorAdapter(context, reportCursor);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			Logger.logError(
					getClass(),
					"Task Sort Column:"
							+ mwParams.getMW_TASK_SORT_OPT().getSUB_PARAMS()
									.get(0).getSP_CODE());
			// Same pattern as the service request branch, using the task sort key and the task
			// sort option list.
			taskCursor = queryTasks(context, prefs.getString(
					MobileWorkerHomeFragment.taskSortKey, mwParams
							.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0)
							.getSP_CODE()), prefs.getString(
					columnOrderKey, "DESC"), 0);

			if (taskCursor == null) {
				return;
			}
			listAdapter = new ReportCursorAdapter(context, taskCursor);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

			caseCursor = queryCases(
					context,
					prefs.getString(
							MobileWorkerHomeFragment.caseSortKey,
							mwParams.getMW_CASE_SORT_OPT().getSUB_PARAMS()
									.get(0).getSP_CODE()),
					prefs.getString(MobileWorkerHomeFragment.columnOrderKey,
							"DESC"), 0);
			if (caseCursor == null) {
				return;
			}
			listAdapter = new ReportCursorAdapter(context, caseCursor);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

			assetCursor = queryAssets(
					context,
					prefs.getString(
							MobileWorkerHomeFragment.assetSortKey,
							mwParams.getMW_ASSET_SORT_OPT().getSUB_PARAMS()
									.get(0).getSP_CODE()),
					prefs.getString(MobileWorkerHomeFragment.columnOrderKey,
							"DESC"), 0);
			if (assetCursor == null) {
				return;
			}
			listAdapter = new ReportCursorAdapter(context, assetCursor);

		}

		// Reached only after one section's query gave a non-null cursor. The adapter, dividers and
		// click and long-click listeners are attached again on every reload, each listener holding
		// this fragment.
		listView.setAdapter(listAdapter);
		listView.setDivider(null);
		listView.setOnItemClickListener(new RequestItemClickListener(this));
		listView.setOnItemLongClickListener(new RequestItemLongClickListener(
				this));
		swipeRefresh.setRefreshing(false);
		// Pulling to refresh calls RequestRefreshLayoutListener; the four colours cycle in the
		// spinner.
		swipeRefresh.setOnRefreshListener(new RequestRefreshLayoutListener(this));
		swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
				Color.CYAN);

	}

	/**
	 * Toolbar colours come from the tab, and parseColor throws on an invalid string. Both subParam
	 * and tab must already be set by onCreate.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The framework SearchView is wired here, not the support one. The fragment implements
		// both listener interfaces, so the casts pick the framework ones, and the same onQueryText
		// and onClose methods serve both.
		View view = inflater.inflate(R.layout.fragment_mwhome_page_list,
				container, false);
		swipeRefresh = (SwipeRefreshLayout) view
				.findViewById(R.id.activity_main_swipe_refresh_layout);
		listView = (ListView) (view.findViewById(R.id.home_page_listview));
		searchView = (android.widget.SearchView) view.findViewById(R.id.search);
		searchView.setVisibility(View.VISIBLE);
		searchView.setOnQueryTextListener((android.widget.SearchView.OnQueryTextListener) this);
		searchView.setOnCloseListener((android.widget.SearchView.OnCloseListener) this);
		// Starts collapsed to its search icon; typing later drives onQueryTextChange.
		searchView.setIconified(true);
		toolbar = (Toolbar) view.findViewById(R.id.app_bar);
		toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		toolbar.setTitle(subParam.getSP_TITLE());
		toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
		toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
		toolbar.setNavigationIcon(getResources().getDrawable(
				R.drawable.menu_material));
		toolbar.setNavigationOnClickListener(new HomeTabClickListener(this));
		// The static settings menu is inflated first, and the section's sidebar titles are
		// appended after it. Those titles are later turned back into codes by
		// getSidebarCodeForTitle.
		toolbar.inflateMenu(R.menu.menu_home_settings);
		addSidebarMenuItems(toolbar);
		toolbar.setOnMenuItemClickListener(new RequestMenuItemListener(this));
		return view;
	}

	/**
	 * Adds one menu item per sidebar entry using only its title, so these items have no id and the
	 * title is the only key back to the entry's code. An unknown section adds nothing.
	 */
	private void addSidebarMenuItems(Toolbar toolbar) {
		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
			for (int i = 0; i < mwParams.getMW_SR_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				toolbar.getMenu().add(
						mwParams.getMW_SR_SIDEBAR().getSUB_PARAMS().get(i)
								.getSP_TITLE());
			}

		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
			for (int i = 0; i < mwParams.getMW_CASE_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				toolbar.getMenu().add(
						mwParams.getMW_CASE_SIDEBAR().getSUB_PARAMS().get(i)
								.getSP_TITLE());
			}
		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			for (int i = 0; i < mwParams.getMW_TASKS_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				toolbar.getMenu().add(
						mwParams.getMW_TASKS_SIDEBAR().getSUB_PARAMS().get(i)
								.getSP_TITLE());
			}
		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

			for (int i = 0; i < mwParams.getMW_ASSET_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				toolbar.getMenu().add(
						mwParams.getMW_ASSET_SIDEBAR().getSUB_PARAMS().get(i)
								.getSP_TITLE());
			}
		}

	}

	/**
	 * Finds the code of the first sidebar entry in the current section whose title matches
	 * case-insensitively. For example, if the service request sidebar holds an entry titled "Map"
	 * with code SR_MAP_VIEW, "map" returns "SR_MAP_VIEW". No match, or an unknown section, returns
	 * "". If two entries share a title, the first one wins.
	 */
	String getSidebarCodeForTitle(String title) {
		Logger.logError(getClass(), "SP TITLE:" + title);

		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
			for (int i = 0; i < mwParams.getMW_SR_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				if (mwParams.getMW_SR_SIDEBAR().getSUB_PARAMS().get(i)
						.getSP_TITLE().equalsIgnoreCase(title)) {
					return mwParams.getMW_SR_SIDEBAR().getSUB_PARAMS().get(i)
							.getSP_CODE();
				}
			}
		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
			for (int i = 0; i < mwParams.getMW_TASKS_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				if (mwParams.getMW_TASKS_SIDEBAR().getSUB_PARAMS().get(i)
						.getSP_TITLE().equalsIgnoreCase(title)) {
					return mwParams.getMW_TASKS_SIDEBAR().getSUB_PARAMS()
							.get(i).getSP_CODE();
				}
			}
			return "";
		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
			for (int i = 0; i < mwParams.getMW_ASSET_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				if (mwParams.getMW_ASSET_SIDEBAR().getSUB_PARAMS().get(i)
						.getSP_TITLE().equalsIgnoreCase(title)) {
					return mwParams.getMW_ASSET_SIDEBAR().getSUB_PARAMS()
							.get(i).getSP_CODE();
				}
			}
			return "";
		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
			for (int i = 0; i < mwParams.getMW_CASE_SIDEBAR().getSUB_PARAMS()
					.size(); i++) {
				if (mwParams.getMW_CASE_SIDEBAR().getSUB_PARAMS().get(i)
						.getSP_TITLE().equalsIgnoreCase(title)) {
					return mwParams.getMW_CASE_SIDEBAR().getSUB_PARAMS()
							.get(i).getSP_CODE();
				}
			}
		}
		return "";
	}

	/**
	 * Sends a sidebar code to the handler for the current section; each handler ignores codes it
	 * does not recognise.
	 */
	void dispatchSectionAction(String sp_code) {
		Logger.logError(getClass(), "sp_code;" + sp_code);

		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {

			handleServiceRequestAction(sp_code);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			handleTaskAction(sp_code);
		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

			handleAssetAction(sp_code);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

			handleCaseAction(sp_code);

		}
	}

	private void handleServiceRequestAction(String sp_code) {
		Logger.logError(getClass(), "sp_code:" + sp_code);

		// The calendar, map and list actions all pass the section sub-parameter and tab on, so the
		// next screen can style itself and know its section.
		if (sp_code.equalsIgnoreCase("SR_CAL_VIEW")) {

			Intent intent = new Intent(context, CalendarViewActivity.class);
			intent.putExtra("SUB_PARAM", subParam);
			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (sp_code.equalsIgnoreCase("SR_LIST_VIEW")) {
			// Switching back to list view clears the auto-route selection and its id lists, so
			// queryServiceRequests takes its plain branch on the reload that follows.
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_report_ids", "");
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.putString("autoroute_asset_ids", "");
			preferenceEditor.commit();
			reloadCursors();

		} else if (sp_code.equalsIgnoreCase("SR_MAP_VIEW")) {

			// Copies latitude, longitude, id and location from every row of the current report
			// cursor into holders for the map screen.
			ArrayList<CursorDataHolder> cursorData = new ArrayList<CursorDataHolder>();
			// moveToFirst is needed before the do-while because the cursor's position is wherever
			// list binding left it. The count check keeps the loop off an empty cursor.
			reportCursor.moveToFirst();
			Logger.logError(getClass(),
					"SR cursor data size:" + reportCursor.getCount());
			if (reportCursor != null && reportCursor.getCount() > 0) {
				do {
					Logger.logError(
							getClass(),
							"Incident location:"
									+ reportCursor.getString(reportCursor
											.getColumnIndexOrThrow("incident_location")));
					Logger.logError(
							getClass(),
							"Incident location lat:"
									+ reportCursor.getString(reportCursor
											.getColumnIndexOrThrow("incident_latitude")));

					CursorDataHolder cursorObj = new CursorDataHolder();
					cursorObj.setMw_reportLat(reportCursor.getString(reportCursor
							.getColumnIndexOrThrow("incident_latitude")));
					cursorObj.setMw_reportLong(reportCursor.getString(reportCursor
							.getColumnIndexOrThrow("incident_longitude")));
					cursorObj.setMw_reportIdTxtVw(reportCursor.getString(reportCursor
							.getColumnIndexOrThrow("report_id")));
					cursorObj.setMw_reportIncidentLocation(reportCursor.getString(reportCursor
							.getColumnIndexOrThrow("incident_location")));
					cursorData.add(cursorObj);

				} while (reportCursor.moveToNext());
			}

			// The map opens only when at least one row was copied; its TYPE extra is the service
			// request type from DbQueries.
			if (cursorData.size() > 0) {
				Intent intent = new Intent(context, MCSMapActivity.class);
				intent.putExtra("TYPE", DbQueries.serviceRequestType);
				intent.putExtra("INCIDENT_LOCATION", cursorData);
				intent.putExtra("SUB_PARAM", subParam);
				intent.putExtra("TAB", tab);
				startActivity(intent);
			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());
			}
		} else if (sp_code.equalsIgnoreCase("SR_AUTO_ROUTE")) {

			// Replaces the content view with an AutoRouteFragment for this section and adds the
			// change to the back stack, so Back returns to this list.
			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			AutoRouteFragment fragment = (AutoRouteFragment) Fragment.instantiate(
					context, AutoRouteFragment.class.getName());
			fragment.setType(subParam.getSP_CODE());
			fragment.setHeaderText(subParam.getSP_TITLE());
			transaction.replace(R.id.content_view, fragment);
			transaction.addToBackStack((String) null);
			transaction.commit();
		} else if (sp_code.equalsIgnoreCase("SR_GET_NEXT_WORK")) {

			// Clears the auto-route selection and its report and task id lists (asset ids are left
			// as they are), then opens the MW_GET_WORK form in place of this list.
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_report_ids", "");
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.commit();

			Tab tabObj = tab;
			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();

			FormFragment compBandFragment = new FormFragment();
			compBandFragment.setFormName("MW_GET_WORK");
			compBandFragment.setTab(tabObj);
			transaction.replace(R.id.content_view, compBandFragment);
			transaction.addToBackStack((String) null);
			transaction.commit();
		} else if (sp_code.equalsIgnoreCase("SR_PICK_WORK")) {
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_report_ids", "");
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.commit();

			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			AutoRouteFragment fragment = (AutoRouteFragment) Fragment.instantiate(
					context, AutoRouteFragment.class.getName());
			fragment.setType(subParam.getSP_CODE());
			fragment.setDoneMode(true);
			fragment.setHeaderText(subParam.getSP_TITLE());
			transaction.replace(R.id.content_view, fragment);
			transaction.addToBackStack((String) null);
			transaction.commit();

		} else if (sp_code.equalsIgnoreCase("SR_REJECT_ALL")) {

			// Shows a non-cancelable confirmation; OK hands the code to RejectAllPrefsListener.
			showRejectConfirm(messages.getMW_REJECT(),
					messages.getMW_REJECT_REPORT_ALERT(), sp_code);
		} else if (sp_code.equalsIgnoreCase("SR_SORT")) {

			showSortDialog(mwParams.getMW_SR_SORT_OPT().getSUB_PARAMS());

		} else if (sp_code.equalsIgnoreCase("SR_SHOW_FLAGGED")) {

			// Queries only flagged rows, using the first sort option column rather than the saved
			// one, together with the saved direction. When rows come back they replace both
			// reportCursor and the adapter's cursor. Otherwise an alert is shown and the list
			// stays as it was.
			Cursor cursor = queryServiceRequests(
					context,
					mwParams.getMW_SR_SORT_OPT().getSUB_PARAMS().get(0)
							.getSP_CODE(), prefs.getString(
							columnOrderKey, "DESC"), 1);

			if (cursor.getCount() > 0) {
				reportCursor = cursor;
				listAdapter.changeCursor(reportCursor);
				listAdapter.notifyDataSetChanged();
			} else {
				DialogHelper helper = new DialogHelper(context);
				helper.showDialog(messages.getCOMMON_ALERT(),
						messages.getMW_NO_DATA(), messages.getOK_BUTTON(),
						new RequestDialogDismissListener(this));

			}

		}
	}

	private void handleAssetAction(String sp_code) {

		if (sp_code.equalsIgnoreCase("ASSET_CAL_VIEW")) {

			Intent intent = new Intent(context, CalendarViewActivity.class);
			intent.putExtra("SUB_PARAM", subParam);
			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (sp_code.equalsIgnoreCase("ASSET_LIST_VIEW")) {
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_report_ids", "");
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.putString("autoroute_asset_ids", "");
			preferenceEditor.commit();
			reloadCursors();

		} else if (sp_code.equalsIgnoreCase("ASSET_MAP_VIEW")) {
			ArrayList<CursorDataHolder> cursorData = new ArrayList<CursorDataHolder>();

			// moveToPosition(-1) puts the cursor before the first row, so the while loop visits
			// every row whatever position binding left it at.
			if (assetCursor != null && assetCursor.getCount() > 0) {
				assetCursor.moveToPosition(-1);
				while (assetCursor.moveToNext()) {
					CursorDataHolder cursorObj = new CursorDataHolder();
					cursorObj.setMw_reportLat(assetCursor.getString(assetCursor
							.getColumnIndexOrThrow("latitude")));
					cursorObj.setMw_reportLong(assetCursor.getString(assetCursor
							.getColumnIndexOrThrow("longitude")));
					cursorObj.setMw_reportIdTxtVw(assetCursor.getString(assetCursor
							.getColumnIndexOrThrow("asset_id")));
					cursorObj.setMw_reportIncidentLocation(assetCursor.getString(assetCursor
							.getColumnIndexOrThrow("location")));
					cursorData.add(cursorObj);

				}
			}

			if (cursorData.size() > 0) {
				Intent intent = new Intent(context, MCSMapActivity.class);
				intent.putExtra("TYPE", DbQueries.assetType);
				intent.putExtra("INCIDENT_LOCATION", cursorData);
				intent.putExtra("SUB_PARAM", subParam);
				intent.putExtra("TAB", tab);
				startActivity(intent);
			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());
			}

		} else if (sp_code.equalsIgnoreCase("ASSET_AUTO_ROUTE")) {

			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			AutoRouteFragment fragment = (AutoRouteFragment) Fragment.instantiate(
					context, AutoRouteFragment.class.getName());
			fragment.setType(subParam.getSP_CODE());
			fragment.setHeaderText(subParam.getSP_TITLE());
			transaction.replace(R.id.content_view, fragment);
			transaction.addToBackStack((String) null);
			transaction.commit();
		} else if (sp_code.equalsIgnoreCase("ASSET_SORT")) {

			showSortDialog(mwParams.getMW_ASSET_SORT_OPT().getSUB_PARAMS());

		} else if (sp_code.equalsIgnoreCase("ASSET_SHOW_FLAGGED")) {

			// Unlike the service request path, the flagged asset cursor goes into the adapter even
			// when it is empty.
			assetCursor = null;
			assetCursor = queryAssets(
					context,
					mwParams.getMW_ASSET_SORT_OPT().getSUB_PARAMS().get(0)
							.getSP_CODE(), prefs.getString(
							columnOrderKey, "DESC"), 1);

			listAdapter.changeCursor(assetCursor);

			listAdapter.notifyDataSetChanged();

		}
	}

	private void handleTaskAction(String sp_code) {
		if (sp_code.equalsIgnoreCase("TASK_CAL_VIEW")) {

			Intent intent = new Intent(context, CalendarViewActivity.class);
			intent.putExtra("SUB_PARAM", subParam);
			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (sp_code.equalsIgnoreCase("TASK_LIST_VIEW")) {

			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_report_ids", "");
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.putString("autoroute_asset_ids", "");
			preferenceEditor.commit();
			reloadCursors();

		} else if (sp_code.equalsIgnoreCase("TASK_MAP_VIEW")) {
			ArrayList<CursorDataHolder> cursorData = new ArrayList<CursorDataHolder>();
			// moveToFirst returns false on an empty cursor, so the loop is skipped and the
			// empty-list alert below is shown.
			if (taskCursor != null && taskCursor.moveToFirst()) {
				do {
					CursorDataHolder cursorObj = new CursorDataHolder();
					cursorObj.setMw_reportLat(taskCursor.getString(taskCursor
							.getColumnIndexOrThrow("latitude")));
					cursorObj.setMw_reportLong(taskCursor.getString(taskCursor
							.getColumnIndexOrThrow("longitude")));
					cursorObj.setMw_reportIdTxtVw(taskCursor.getString(taskCursor
							.getColumnIndexOrThrow("task_id")));
					cursorObj.setMw_reportIncidentLocation(taskCursor.getString(taskCursor
							.getColumnIndexOrThrow("address")));
					cursorData.add(cursorObj);

				} while (taskCursor.moveToNext());
			}
			if (cursorData.size() > 0) {
				Intent intent = new Intent(context, MCSMapActivity.class);
				intent.putExtra("TYPE", DbQueries.taskType);
				intent.putExtra("INCIDENT_LOCATION", cursorData);
				intent.putExtra("SUB_PARAM", subParam);
				intent.putExtra("TAB", tab);
				startActivity(intent);
			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());
			}

		} else if (sp_code.equalsIgnoreCase("TASK_AUTO_ROUTE")) {

			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			AutoRouteFragment fragment = (AutoRouteFragment) Fragment.instantiate(
					context, AutoRouteFragment.class.getName());
			fragment.setType(subParam.getSP_CODE());

			fragment.setHeaderText(subParam.getSP_TITLE());
			transaction.replace(R.id.content_view, fragment);
			transaction.addToBackStack((String) null);
			transaction.commit();

		} else if (sp_code.equalsIgnoreCase("TASK_GET_NEXT_WORK")) {

			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_report_ids", "");
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.commit();
			Tab tabObj = tab;
			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();

			FormFragment compBandFragment = new FormFragment();
			compBandFragment.setFormName("MW_GET_WORK");
			compBandFragment.setTab(tabObj);
			transaction.replace(R.id.content_view, compBandFragment);
			transaction.addToBackStack((String) null);
			transaction.commit();

		} else if (sp_code.equalsIgnoreCase("TASK_PICK_WORK")) {

			// Only the task id list is cleared here; report and asset ids stay as they were.
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("is_autoroute_selected", false);
			preferenceEditor.putString("autoroute_task_ids", "");
			preferenceEditor.commit();
			android.support.v4.app.FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			AutoRouteFragment fragment = (AutoRouteFragment) Fragment.instantiate(
					context, AutoRouteFragment.class.getName());
			fragment.setType(subParam.getSP_CODE());
			fragment.setDoneMode(true);
			fragment.setHeaderText(subParam.getSP_TITLE());
			transaction.replace(R.id.content_view, fragment);
			transaction.addToBackStack((String) null);
			transaction.commit();

		} else if (sp_code.equalsIgnoreCase("TASK_REJECT_ALL")) {

			showRejectConfirm(messages.getMW_REJECT(),
					messages.getMW_REJECT_ALL_TASKS_ALERT(), sp_code);

		} else if (sp_code.equalsIgnoreCase("TASK_SORT")) {

			showSortDialog(mwParams.getMW_TASK_SORT_OPT().getSUB_PARAMS());
		} else if (sp_code.equalsIgnoreCase("TASK_SHOW_FLAGGED")) {

			// Flagged tasks use the first task sort option column with the saved direction, and
			// the result goes into the adapter even when it is empty.
			taskCursor = null;
			taskCursor = queryTasks(
					context,
					mwParams.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0)
							.getSP_CODE(), prefs.getString(
							columnOrderKey, "DESC"), 1);

			listAdapter.changeCursor(taskCursor);
			listAdapter.notifyDataSetChanged();

		}
	}

	private void handleCaseAction(String sp_code) {

		if (sp_code.equalsIgnoreCase("CASE_CAL_VIEW")) {

			Intent intent = new Intent(context, CalendarViewActivity.class);
			intent.putExtra("SUB_PARAM", subParam);
			intent.putExtra("TAB", tab);
			startActivity(intent);
		} else if (sp_code.equalsIgnoreCase("CASE_LIST_VIEW")) {

			// Cases reload without touching the auto-route preferences, because queryCases does
			// not read them.
			reloadCursors();

		} else if (sp_code.equalsIgnoreCase("CASE_SORT")) {

			showSortDialog(mwParams.getMW_CASE_SORT_OPT().getSUB_PARAMS());

		}

		// A separate if rather than another else-if, but it matches only CASE_SHOW_FLAGGED, which
		// none of the branches above handle.
		if (sp_code.equalsIgnoreCase("CASE_SHOW_FLAGGED")) {

			caseCursor = queryCases(context,
					mwParams.getMW_CASE_SORT_OPT().getSUB_PARAMS().get(0)
					.getSP_CODE(), prefs.getString(
							columnOrderKey, "DESC"), 1);

			listAdapter.changeCursor(caseCursor);
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {

		// The superclass call comes first; the completion progress dialog is then dismissed so it
		// does not stay on screen over a paused fragment.
		super.onPause();

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	/**
	 * Same sync task as in onResume(), but without a progress indicator.
	 */
	final void runSync() {
		MobileWorkerSync syncTask = new MobileWorkerSync(this, context);
		syncTask.setShowProgress(false);
		syncTask.setSilent(false);
		syncTask.start();
	}

	/**
	 * Moves the current section's cursor to the clicked position and reads the row id from it.
	 * This depends on the adapter showing that same cursor, so list positions match cursor rows.
	 */
	void handleItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
			reportCursor.moveToPosition(position);
			int reportId = reportCursor.getInt(reportCursor
					.getColumnIndexOrThrow("report_id"));

			// The report id is read a second time with getColumnIndex for the extra; tab colours,
			// the tab and the section sub-parameter go along with it.
			Intent intent = new Intent(context, DetailsFragmentActivity.class);
			intent.putExtra("report_id", reportCursor.getInt(reportCursor
					.getColumnIndex("report_id")));
			intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
			intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
			intent.putExtra("TAB", tab);
			intent.putExtra("SUB_PARAM", subParam);
			context.startActivity(intent);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			taskCursor.moveToPosition(position);
			int task_id = taskCursor.getInt(taskCursor
					.getColumnIndexOrThrow("task_id"));
			Logger.logError(getClass(), "Selected Task ID:" + task_id);

			Intent intent = new Intent(context,
					TaskDetailsFragmentActivity.class);
			intent.putExtra("task_id", task_id);
			intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
			intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
			intent.putExtra("TAB", tab);
			intent.putExtra("SUB_PARAM", subParam);
			context.startActivity(intent);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

			caseCursor.moveToPosition(position);
			int reportId = caseCursor.getInt(caseCursor
					.getColumnIndexOrThrow("report_id"));

			Intent intent = new Intent(context, DetailsFragmentActivity.class);
			intent.putExtra("report_id", caseCursor.getInt(caseCursor
					.getColumnIndex("report_id")));
			intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
			intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
			intent.putExtra("TAB", tab);
			intent.putExtra("SUB_PARAM", subParam);
			context.startActivity(intent);

		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

			assetCursor.moveToPosition(position);
			int asset_id = assetCursor.getInt(assetCursor
					.getColumnIndexOrThrow("asset_id"));

			// Assets open the same details activity as reports but pass asset_id instead of
			// report_id.
			Intent intent = new Intent(context, DetailsFragmentActivity.class);

			intent.putExtra("asset_id", asset_id);
			intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
			intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
			intent.putExtra("TAB", tab);
			intent.putExtra("SUB_PARAM", subParam);
			context.startActivity(intent);

		}
	}

	/**
	 * The dialog is not cancelable, so only OK (RejectAllPrefsListener with the section code) or
	 * Cancel closes it.
	 */
	private void showRejectConfirm(String title, String message,
			String sp_code) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		SharedPreferences.Editor recommendationPrefsEditor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		builder.setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(messages.getOK_BUTTON(),
						new RejectAllPrefsListener(this, sp_code, recommendationPrefsEditor))
				.setNegativeButton(messages.getCANCEL_BUTTON(),
						new RequestDismissListener(this)).show();

	}

	/**
	 * A single-button alert that cannot be dismissed by Back or an outside tap; OK goes to
	 * RequestCancelListener.
	 */
	private void showAlert(String message) {

		new AlertDialog.Builder(context)
				.setTitle(messages.getCOMMON_ALERT())
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(messages.getOK_BUTTON(),
						new RequestCancelListener(this)).show();

	}

	/**
	 * Confirms rejecting one row; OK passes the section code and list position to
	 * RequestDeleteListener.
	 */
	private void showRejectAlert(String message, int position, String sp_code) {

		new AlertDialog.Builder(context)
				.setTitle(messages.getMW_REJECT()).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(messages.getOK_BUTTON(),
						new RequestDeleteListener(this, sp_code, position))
				.setNegativeButton(messages.getCANCEL_BUTTON(),
						new RequestDismissListener(this)).show();

	}

	/**
	 * Marks every open local service request (not the cases, which share the table) is_final
	 * "true" and closes the database before reloadCursors opens its own. It then requests a sync.
	 */
	final void markAllReportsFinal() {

		DbManager db = DbManager.getInstance(context);
		SQLiteDatabase idb = db.getWritableDatabase();

		// Passes the same "false" and 0 arguments that queryServiceRequests uses for its list,
		// without a sort column or order.
		Cursor reportCursor = db.queryReports(idb, null, null, "false", 0, null);
		Logger.logInfo(getClass(), "Count" + reportCursor.getColumnCount());
		if (reportCursor != null && reportCursor.moveToFirst()) {
			do {

				ContentValues values = new ContentValues();
				values.put("is_final", "true");
				// Each row's report_id is read as a string and used as the key of the is_final
				// update.
				db.updateReport(idb, values, reportCursor.getString(reportCursor
						.getColumnIndex("report_id")));

			} while (reportCursor.moveToNext());
		}

		// The writable handle is closed before reloadCursors runs its own queries.
		idb.close();
		SharedPreferences.Editor rejectPrefsEditor = PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit();
		// Sets the flag that makes the check in onResume() start a sync on its next run.
		rejectPrefsEditor.putBoolean("pref_is_sync_required", true);
		rejectPrefsEditor.commit();
		reloadCursors();
	}

	/**
	 * Marks each task returned by queryOpenTaskIds (given finalTaskCodes) as final, appends its id
	 * to pref_reject_task_ids, sets the sync flag and reloads.
	 */
	final void rejectAllTasks() {

		DbManager db = DbManager.getInstance(context);
		SQLiteDatabase idb = db.getWritableDatabase();
		Cursor tasksCursor = db.queryOpenTaskIds(idb, null, null,
				finalTaskCodes);
		Logger.logInfo(getClass(), "Count" + tasksCursor.getColumnCount());
		if (tasksCursor != null && tasksCursor.moveToFirst()) {
			do {

				ContentValues values = new ContentValues();
				values.put("is_final", "true");
				// The task id is read as text and parsed, so a non-numeric id throws
				// NumberFormatException and stops the loop.
				db.updateTaskById(idb, values, Integer.parseInt(tasksCursor
						.getString(tasksCursor.getColumnIndex("task_id"))));

				// The list is read again on every row, and commit writes synchronously, so each
				// append sees the previous one. Starting from "" with ids 5 and 9, it becomes "5"
				// and then "5,9"; starting from "3", it becomes "3,5,9".
				String reject_task_ids = prefs
						.getString("pref_reject_task_ids", "");
				if (reject_task_ids.isEmpty()) {
					SharedPreferences.Editor rejectPrefsEditor = prefs.edit();
					rejectPrefsEditor.putString("pref_reject_task_ids",
							tasksCursor.getString(tasksCursor
									.getColumnIndex("task_id")));
					rejectPrefsEditor.commit();
				} else {

					SharedPreferences.Editor rejectPrefsEditor = prefs.edit();
					rejectPrefsEditor.putString(
							"pref_reject_task_ids",
							reject_task_ids
									+ ","
									+ tasksCursor.getString(tasksCursor
											.getColumnIndex("task_id")));
					rejectPrefsEditor.commit();
				}
			} while (tasksCursor.moveToNext());
		}

		idb.close();
		SharedPreferences.Editor rejectPrefsEditor = PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit();
		// Sets the flag that makes onResume sync, so the rejections can be sent on the next
		// resume.
		rejectPrefsEditor.putBoolean("pref_is_sync_required", true);
		rejectPrefsEditor.commit();
		reloadCursors();
	}

	/**
	 * Returning false leaves the SearchView's default close behaviour in place.
	 */
	public boolean onClose() {

		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		// Wraps the text in % on both sides, so "pipe" is searched as "%pipe%"; returning false
		// lets the SearchView carry on with its default handling.
		filterByText("%" + s + "%");

		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Every keystroke runs a new database search. Clearing the box restores the full sorted
		// list through reloadCursors.
		if (!newText.isEmpty()) {
			filterByText("%" + newText + "%");
		} else {
			reloadCursors();
		}

		return false;
	}

	/**
	 * Runs the section's search and swaps the result into both the section cursor field and the
	 * adapter, so later row clicks index into the filtered rows. Both callers build the argument
	 * by concatenation, so it is never null. As an example of the quoting, "%o'neil%" is passed as
	 * "'%o''neil%'".
	 */
	private void filterByText(String s) {

		Cursor newCursor = null;
		DbManager dbHelper = DbManager.getInstance(context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();
		Logger.logError(getClass(), "Selected Section:" + subParam.getSP_CODE());
		// The search text ends up inside a quoted SQL literal, so single quotes are doubled
		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {

			newCursor = dbHelper.searchReports(idb, s != null ? "'" + s.replace("'", "''") + "'" : "@@@@");
			reportCursor = null;
			reportCursor = newCursor;

		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			newCursor = dbHelper.searchTasks(idb, s != null ? "'" + s.replace("'", "''") + "'" : "@@@@");
			taskCursor = null;
			taskCursor = newCursor;

		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

			newCursor = dbHelper.searchCases(idb, s != null ? "'" + s.replace("'", "''") + "'" : "@@@@");
			caseCursor = null;
			caseCursor = newCursor;

		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

			newCursor = dbHelper.searchAssets(idb, s != null ? "'" + s.replace("'", "''") + "'" : "@@@@");
			assetCursor = null;
			assetCursor = newCursor;

		}

		// changeCursor closes the adapter's previous cursor. If no section matched, the query is
		// cleared instead, and the resulting empty text change reaches onQueryTextChange, which
		// reloads.
		if (newCursor != null) {
			listAdapter.changeCursor(newCursor);
			listAdapter.notifyDataSetChanged();
		} else {
			searchView.setQuery("", true);
		}
	}

	public void onClick(View v) {

		// Clicks from the files, tasks, notes and flag views registered in bindView also arrive
		// here but fall through to default.
		switch (v.getId()) {
		case R.id.expand_view:

			Logger.logError(getClass(), "Button expand View Clicked");
			// The cast requires the expand view to be an ImageView whose parent is a LinearLayout;
			// the horizontal layout is looked up inside that parent.
			LinearLayout parent = (LinearLayout) ((ImageView) v).getParent();

			HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) parent
					.findViewById(R.id.horizontal_layout);

			break;

		default:
			break;

		}

	}

	@Override
	public void onSyncFinished() {

		Logger.logError(getClass(), "MWHomeListFragment onResume");
		reloadCursors();
	}

	/**
	 * Queries cases by flag with the given sort and closes the database handle before returning
	 * the cursor. It ignores the auto-route preferences.
	 */
	private Cursor queryCases(Context context, String sortColumn,
			String orderType, int isFlagged) {

		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getReadableDatabase();

		Cursor caseCursor = dbHelper.queryCasesByFlag(idb, sortColumn,
				orderType, isFlagged, null);
		Logger.logError(getClass(), "Case Count: " + caseCursor.getCount());
		idb.close();
		return caseCursor;

	}

	/**
	 * Uses three paths. If auto-route is selected and asset ids are saved, it queries those ids.
	 * If auto-route is selected with no ids, or not selected, it queries by flag. Unlike the
	 * report and task id queries, the id query here also receives isFlagged.
	 */
	private Cursor queryAssets(Context context, String asset_sort_key, String orderType,
			int isFlagged) {
		Cursor assetCursor = null;

		if (prefs.getBoolean("is_autoroute_selected", false)) {
			if (!prefs.getString("autoroute_asset_ids", "").isEmpty()) {
				String asset_ids = prefs.getString("autoroute_asset_ids", "");
				DbManager dbHelper = DbManager.getInstance(this.context);
				SQLiteDatabase idb = dbHelper.getReadableDatabase();

				assetCursor = dbHelper.queryAssetsByIds(idb,
						asset_sort_key, orderType, asset_ids, isFlagged);
				idb.close();
			} else {

				DbManager dbHelper = DbManager.getInstance(this.context);
				SQLiteDatabase idb = dbHelper.getReadableDatabase();

				assetCursor = dbHelper.queryAssetsByFlag(idb,
						asset_sort_key, orderType, isFlagged, null);
				Logger.logError(getClass(),
						"Asset Count: " + assetCursor.getCount());
				idb.close();

			}
		} else {
			DbManager dbHelper = DbManager.getInstance(this.context);
			SQLiteDatabase idb = dbHelper.getReadableDatabase();

			assetCursor = dbHelper.queryAssetsByFlag(idb, asset_sort_key, orderType,
					isFlagged, null);
			Logger.logError(getClass(), "Asset Count: " + assetCursor.getCount());
			idb.close();

		}

		return assetCursor;
	}

	/**
	 * When auto-route is selected with saved report ids, only those reports are queried and
	 * isFlagged is not used. Otherwise it runs the normal open-report query.
	 */
	private Cursor queryServiceRequests(Context context,
			String sortColumn, String orderType, int isFlagged) {

		Cursor srCursor = null;

		if (prefs.getBoolean("is_autoroute_selected", false)) {
			if (!prefs.getString("autoroute_report_ids", "").equals("")) {
				String reportIds = prefs.getString("autoroute_report_ids", "");
				Logger.logError(getClass(), "Report ID:" + reportIds);
				// Strips one trailing comma before the ids are passed on, so "12,15," becomes
				// "12,15".
				if (reportIds.endsWith(",")) {
					reportIds = reportIds.substring(0, reportIds.length() - 1);
				}

				DbManager dbHelper = DbManager.getInstance(this.context);
				SQLiteDatabase idb = dbHelper.getReadableDatabase();

				srCursor = dbHelper.queryReportsByIds(idb, sortColumn,
						orderType, reportIds);

				Logger.logError(getClass(), "IN MEthod:" + srCursor.getCount());
				idb.close();

			} else {
				DbManager dbHelper = DbManager.getInstance(this.context);
				SQLiteDatabase idb = dbHelper.getReadableDatabase();

				srCursor = dbHelper.queryReports(idb, sortColumn,
						orderType, "false", isFlagged, null);
				Logger.logError(getClass(), "SR Count: " + srCursor.getCount());
				idb.close();

			}
		} else {
			DbManager dbHelper = DbManager.getInstance(this.context);
			SQLiteDatabase idb = dbHelper.getReadableDatabase();

			srCursor = dbHelper.queryReports(idb, sortColumn,
					orderType, "false", isFlagged, null);
			Logger.logError(getClass(), "SR Count: " + srCursor.getCount());
			idb.close();

		}

		return srCursor;

	}

	/**
	 * When auto-route is selected with saved task ids, those tasks are queried, with no trailing
	 * comma stripped and isFlagged not used. Otherwise it runs the normal task query, which
	 * receives the comma-joined final status codes.
	 */
	private Cursor queryTasks(Context context,
			String sortColumn, String orderType, int isFlagged) {

		String finalCodes = "";
		Cursor taskCursor = null;
		String taskIds = "";
		if (prefs.getBoolean("is_autoroute_selected", false)) {

			if (!prefs.getString("autoroute_task_ids", "").equals("")) {
				taskIds = prefs.getString("autoroute_task_ids", "");
				DbManager dbHelper = DbManager.getInstance(this.context);
				SQLiteDatabase idb = dbHelper.getReadableDatabase();

				taskCursor = dbHelper.queryTasksByIds(idb, sortColumn, orderType,
						taskIds);
				idb.close();
			} else {

				LookupValues lookupValues = AppUtils.getLookupValues(this.context);
				for (int i = 0; i < lookupValues.getLOV_VALUES()
						.getTASK_STATUS().size(); i++) {
					// Same final-status list as in onCreate, rebuilt from the current lookup values on
					// every call.
					finalCodes = lookupValues.getLOV_VALUES().getTASK_STATUS()
							.get(i).getIS_FINAL().equals("1") ? finalCodes
							+ lookupValues.getLOV_VALUES().getTASK_STATUS()
									.get(i).getCODE().trim() + "," : finalCodes;
				}
				if (finalCodes.endsWith(",")) {
					finalCodes = finalCodes
							.substring(0, finalCodes.length() - 1);
				}
				DbManager dbHelper = DbManager.getInstance(this.context);
				SQLiteDatabase idb = dbHelper.getReadableDatabase();

				taskCursor = dbHelper.queryTasks(idb, sortColumn,
						orderType, finalCodes, "false", isFlagged, null);
				if (taskCursor != null) {
					Logger.logInfo(getClass(),
							"Task COUNT===>" + taskCursor.getCount());
				}
				idb.close();

			}
		} else {
			LookupValues lookupValues = AppUtils.getLookupValues(this.context);
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS()
					.size(); i++) {
				finalCodes = lookupValues.getLOV_VALUES().getTASK_STATUS()
						.get(i).getIS_FINAL().equals("1") ? finalCodes
						+ lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
								.getCODE().trim() + "," : finalCodes;
			}
			// Same trailing comma trim as in onCreate; "A,C," becomes "A,C", and an empty string
			// stays empty.
			if (finalCodes.endsWith(",")) {
				finalCodes = finalCodes
						.substring(0, finalCodes.length() - 1);
			}
			DbManager dbHelper = DbManager.getInstance(this.context);
			SQLiteDatabase idb = dbHelper.getReadableDatabase();

			taskCursor = dbHelper.queryTasks(idb, sortColumn,
					orderType, finalCodes, "false", isFlagged, null);
			if (taskCursor != null) {
				Logger.logInfo(getClass(), "Task COUNT===>"
						+ taskCursor.getCount());
			}
			idb.close();

		}

		return taskCursor;
	}

	/**
	 * Gets the file, note and task totals for one report. bindView calls this once per bound
	 * service request or case row and closes the returned cursor.
	 */
	private Cursor queryFileCounts(Context context,
			int idForeignServiceRequest) {

		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getReadableDatabase();

		Cursor cursor = dbHelper.queryReportCounts(idb,
				idForeignServiceRequest);
		Logger.logError(getClass(), "Files Count: " + cursor.getCount());
		idb.close();
		return cursor;

	}

	/**
	 * Builds a dialog with two parts: a row of direction buttons from sortOptions, and a list of
	 * the section's sort columns from sort_list. The click listeners receive the dialog and list,
	 * so they can close it and map a choice back to its entry.
	 */
	private void showSortDialog(
			final List<council.belfast.app.mobileWorker.pojos.SUB_PARAM> sort_list) {

		final Dialog dialog = new Dialog(context);
		// 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		ListView categoriesList = (ListView) dialog
				.findViewById(R.id.listview);
		EditText searchText = (EditText) dialog.findViewById(R.id.et_hint);
		TextView sortTitle = (TextView) dialog.findViewById(R.id.sort_title);
		sortTitle.setVisibility(View.VISIBLE);
		sortTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));

		// The tab colour is applied only when present, because Color.parseColor throws on a null
		// or empty string.
		if(tab.getTAB_BG_COLOR()!=null && !tab.getTAB_BG_COLOR().isEmpty())
		{
			sortTitle.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		}
		LinearLayout sortLayout = (LinearLayout) dialog
				.findViewById(R.id.order_layout);
		sortLayout.setVisibility(View.VISIBLE);

		for (int i = 0; i < sortOptions.size(); i++) {

			ParamButton paramButton = new ParamButton(context);
			paramButton.setB_CODE(sortOptions.get(i).getSP_CODE());
			paramButton.setText(sortOptions.get(i).getSP_TITLE());

			// The button whose code equals the saved direction is drawn blue and the rest black.
			// With "DESC" saved, only an option whose code is "DESC" in any case is highlighted.
			if (prefs.getString(
					columnOrderKey, "DESC")
					.equalsIgnoreCase(sortOptions.get(i).getSP_CODE())) {

				paramButton.setTextColor(Color.BLUE);
			} else {
				paramButton.setTextColor(Color.BLACK);
			}

			// The icon is chosen by a substring of the option's image URL. A URL containing
			// neither word gets no icon, and a null URL throws here.
			if (sortOptions.get(i).getSP_IMAGE_URL().contains("ascending")) {

				paramButton
						.setCompoundDrawablesWithIntrinsicBounds(getResources()
								.getDrawable(R.drawable.sort_ascending),
								null, null, null);
			} else if (sortOptions.get(i).getSP_IMAGE_URL()
					.contains("descending")) {

				paramButton
						.setCompoundDrawablesWithIntrinsicBounds(getResources()
								.getDrawable(R.drawable.sort_descending),
								null, null, null);

			}
			paramButton
					.setOnClickListener(new ParamChoiceClickListener(this, dialog, sort_list));

			sortLayout.addView(paramButton);

		}

		searchText.setVisibility(View.GONE);
		// The titles keep sort_list order, so a tapped row position indexes straight back into
		// sort_list.
		String[] categories = new String[sort_list.size()];
		for (int i = 0; i < sort_list.size(); i++) {
			categories[i] = sort_list.get(i).getSP_TITLE();

		}

		StringListAdapter adapter = new StringListAdapter(getActivity(), categories);

		categoriesList.setAdapter(adapter);
		categoriesList
				.setOnItemClickListener(new ParamItemClickListener(this,
						sort_list, dialog));
		dialog.show();

		dialog.setCancelable(true);

	}

	/**
	 * Stores the direction, then the section's sort column, then requeries with isFlagged 0 and
	 * installs a fresh adapter. For example, applySort("C", "ASC") in the task section saves
	 * column_order "ASC" and task_sort_column "C", and the next reloadCursors reuses both.
	 */
	void applySort(String sort_param_code, String sort_order) {

		SharedPreferences.Editor preferenceEditor = prefs.edit();

		preferenceEditor.putString(columnOrderKey, sort_order);
		preferenceEditor.commit();

		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {

			reportCursor = null;
			preferenceEditor.putString(MobileWorkerHomeFragment.srSortKey,
					sort_param_code);
			preferenceEditor.commit();
			reportCursor = queryServiceRequests(context, sort_param_code,
					sort_order, 0);
			listAdapter = new ReportCursorAdapter(context, reportCursor);
			listView.setAdapter(listAdapter);
			listAdapter.changeCursor(reportCursor);
			listAdapter.notifyDataSetChanged();

		} else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			preferenceEditor.putString(MobileWorkerHomeFragment.taskSortKey,
					sort_param_code);
			preferenceEditor.commit();
			taskCursor = null;
			taskCursor = queryTasks(context, sort_param_code, sort_order, 0);

			listAdapter = new ReportCursorAdapter(context, taskCursor);
			listView.setAdapter(listAdapter);
			listAdapter.changeCursor(taskCursor);
			listAdapter.notifyDataSetChanged();

		} else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

			preferenceEditor.putString(MobileWorkerHomeFragment.caseSortKey,
					sort_param_code);
			preferenceEditor.commit();
			caseCursor = null;
			caseCursor = queryCases(context, sort_param_code, sort_order, 0);
			listAdapter = new ReportCursorAdapter(context, caseCursor);
			listView.setAdapter(listAdapter);
			listAdapter.changeCursor(caseCursor);
			listAdapter.notifyDataSetChanged();

		} else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

			preferenceEditor.putString(MobileWorkerHomeFragment.assetSortKey,
					sort_param_code);
			preferenceEditor.commit();
			assetCursor = null;
			assetCursor = queryAssets(context, sort_param_code, sort_order, 0);

			listAdapter = new ReportCursorAdapter(context, assetCursor);
			listView.setAdapter(listAdapter);
			listAdapter.changeCursor(assetCursor);
			listAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Offers five row options for service requests and tasks (directions, reject, flag, closed,
	 * lone worker) and two (directions, flag) for other sections. The row handlers match the
	 * chosen text against the same message strings, so two messages with identical text could not
	 * be told apart.
	 */
	public void showItemOptions(int position) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.list_search_layout);
		ListView categoriesList = (ListView) dialog
				.findViewById(R.id.listview);
		EditText searchText = (EditText) dialog.findViewById(R.id.et_hint);
		// The hint box gets the app background colour even though it is hidden on the next line.
		searchText.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		searchText.setVisibility(View.GONE);
		ArrayList<String> itemsList = new ArrayList<String>();

		if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")
				|| subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

			itemsList.add(messages.getMW_DIRECTIONS());
			itemsList.add(messages.getMW_REJECT());
			itemsList.add(messages.getFLAG());
			itemsList.add(messages.getCLOSED());
			itemsList.add(messages.getLONE_WORKER());

		} else {
			itemsList.add(messages.getMW_DIRECTIONS());
			itemsList.add(messages.getFLAG());
		}

		if (itemsList.size() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout,
					R.id.textview_list_item, itemsList);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			categoriesList.setAdapter(adapter);
			// The listener gets the list position of the row the options are for, plus the dialog
			// so it can close it.
			categoriesList.setOnItemClickListener(new ParamSelectionListener(this, position, dialog));
		}

		dialog.show();

	}

	/**
	 * Acts on the report at the given list position, depending on which option text was chosen.
	 * Closed starts CompleteItemTask with the report id and the service request type. Reject asks
	 * for confirmation. The other options read the row from reportCursor.
	 */
	void handleSrRowAction(int position, String title) {

		if (title.equalsIgnoreCase(messages.getCLOSED())) {

			reportCursor.moveToPosition(position);
			new CompleteItemTask().execute(
					reportCursor.getString(reportCursor
							.getColumnIndexOrThrow("report_id")), DbQueries.serviceRequestType+"");

		} else if (title.equalsIgnoreCase(messages.getFLAG())) {
			// Flag
			reportCursor.moveToPosition(position);
			int reportId = reportCursor.getInt(reportCursor
					.getColumnIndexOrThrow("report_id"));
			// Toggles the flag: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
			int flag = reportCursor.getInt(reportCursor
					.getColumnIndexOrThrow("flag"));
			if (flag == 0) {
				setReportFlag(reportId, 1);
			} else {
				setReportFlag(reportId, 0);
			}

		} else if (title.equalsIgnoreCase(messages.getMW_REJECT())) {

			showRejectAlert(messages.getMW_REJECT_ALERT_MSG(), position,
					subParam.getSP_CODE());
		}

		else if (title.equalsIgnoreCase(messages.getLONE_WORKER())) {
			// Lone Worker
			reportCursor.moveToPosition(position);
			// A Checkin value of "1" opens the lone-worker options screen; null, empty or any
			// other value opens check-in for this report instead.
			String checkinStatus = reportCursor
					.getString(reportCursor
							.getColumnIndexOrThrow("Checkin"));
			if (checkinStatus != null && !checkinStatus.isEmpty()
					&& checkinStatus.equalsIgnoreCase("1")) {

				Intent intent = new Intent(context, LoneWorkerOptions.class);
				intent.putExtra("TAB", tab);
				startActivity(intent);

			} else {
				Intent intent = new Intent(context,
						CheckInFragmentActivity.class);
				Bundle b = new Bundle();

				b.putString("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
				b.putString("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
				b.putSerializable("TAB", tab);
				b.putInt("P_TYPE", DbQueries.serviceRequestType);
				b.putString("TYPE_ID", reportCursor.getString(reportCursor
						.getColumnIndexOrThrow("report_id")));

				intent.putExtras(b);
				startActivity(intent);

			}

		}

		else if (title.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
			// Directions
			reportCursor.moveToPosition(position);
			String latitude = reportCursor.getString(reportCursor
					.getColumnIndexOrThrow("incident_latitude"));
			String longitude = reportCursor.getString(reportCursor
					.getColumnIndexOrThrow("incident_longitude"));
			// Directions need both coordinates. The start point is the current location held in
			// HomeFragment's static fields, so with start 1.5,2.5 and report 3.5,4.5 the query
			// reads saddr=1.5,2.5&daddr=3.5,4.5. The intent names the maps app's activity by class
			// name, so that app must be installed for the launch to succeed.
			if (latitude != null && longitude != null) {

				String url = "http://maps.google.com/maps?saddr="
						+ HomeFragment.latitude + "," + HomeFragment.longitude
						+ "&daddr=" + latitude + "," + longitude;
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url));
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				context.startActivity(intent);

			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());
			}
		}

	}

	/**
	 * Same option handling as for service requests, but using task_id and the task type, and
	 * reading the latitude and longitude columns.
	 */
	void handleTaskRowAction(int position, String title) {

		if (title.equalsIgnoreCase(messages.getCLOSED())) {

			taskCursor.moveToPosition(position);
			new CompleteItemTask().execute(
					taskCursor.getString(taskCursor
							.getColumnIndexOrThrow("task_id")), DbQueries.taskType+"");

		} else if (title.equalsIgnoreCase(messages.getFLAG())) {
			// Flag
			taskCursor.moveToPosition(position);
			int reportId = taskCursor.getInt(taskCursor
					.getColumnIndexOrThrow("task_id"));
			int flag = taskCursor.getInt(taskCursor
					.getColumnIndexOrThrow("flag"));
			if (flag == 0) {
				setTaskFlag(reportId, 1);
			} else {
				setTaskFlag(reportId, 0);
			}

		} else if (title.equalsIgnoreCase(messages.getMW_REJECT())) {

			showRejectAlert(messages.getMW_REJECT_ALERT_MSG(), position,
					subParam.getSP_CODE());
		}

		else if (title.equalsIgnoreCase(messages.getLONE_WORKER())) {
			// Lone Worker

			taskCursor.moveToPosition(position);
			String checkinStatus = taskCursor
					.getString(taskCursor
							.getColumnIndexOrThrow("Checkin"));
			if (checkinStatus != null && !checkinStatus.isEmpty()
					&& checkinStatus.equalsIgnoreCase("1")) {
				Intent intent = new Intent(context, LoneWorkerOptions.class);
				intent.putExtra("TAB", tab);

				startActivity(intent);

			} else {
				Intent intent = new Intent(context,
						CheckInFragmentActivity.class);
				Bundle b = new Bundle();

				b.putString("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
				b.putString("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
				b.putSerializable("TAB", tab);
				b.putInt("P_TYPE", DbQueries.taskType);
				b.putString("TYPE_ID", taskCursor.getString(taskCursor
						.getColumnIndexOrThrow("task_id")));
				intent.putExtras(b);
				startActivity(intent);

			}

		}

		else if (title.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
			// Directions
			taskCursor.moveToPosition(position);
			String latitude = taskCursor.getString(taskCursor
					.getColumnIndexOrThrow("latitude"));
			String longitude = taskCursor.getString(taskCursor
					.getColumnIndexOrThrow("longitude"));
			if (latitude != null && longitude != null) {

				String url = "http://maps.google.com/maps?saddr="
						+ HomeFragment.latitude + "," + HomeFragment.longitude
						+ "&daddr=" + latitude + "," + longitude;
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url));
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				context.startActivity(intent);
			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());
			}

		}

	}

	/**
	 * Cases have only flag and directions. Their flag is written through setReportFlag, keyed by
	 * report_id, like a service request.
	 */
	void handleCaseRowAction(int position, String title) {

		if (title.equalsIgnoreCase(messages.getFLAG())) {
			// Flag
			caseCursor.moveToPosition(position);
			int reportId = caseCursor.getInt(caseCursor
					.getColumnIndexOrThrow("report_id"));
			int flag = caseCursor.getInt(caseCursor
					.getColumnIndexOrThrow("flag"));
			if (flag == 0) {
				setReportFlag(reportId, 1);
			} else {
				setReportFlag(reportId, 0);
			}

		}

		else if (title.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
			// Directions
			caseCursor.moveToPosition(position);
			String latitude = caseCursor.getString(caseCursor
					.getColumnIndexOrThrow("incident_latitude"));
			String longitude = caseCursor.getString(caseCursor
					.getColumnIndexOrThrow("incident_longitude"));
			if (latitude != null && longitude != null) {

				String url = "http://maps.google.com/maps?saddr="
						+ HomeFragment.latitude + "," + HomeFragment.longitude
						+ "&daddr=" + latitude + "," + longitude;
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url));
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				context.startActivity(intent);

			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());

			}
		}

	}

	/**
	 * Assets have only flag and directions; the flag is written by asset id, and directions use
	 * the asset's latitude and longitude columns.
	 */
	final void handleAssetRowAction(int position, String title) {

		if (title.equalsIgnoreCase(messages.getFLAG())) {
			// Flag
			assetCursor.moveToPosition(position);
			int reportId = assetCursor.getInt(assetCursor
					.getColumnIndexOrThrow("asset_id"));
			int flag = assetCursor.getInt(assetCursor
					.getColumnIndexOrThrow("flag"));
			if (flag == 0) {
				setAssetFlag(reportId, 1);
			} else {
				setAssetFlag(reportId, 0);
			}

		} else if (title.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
			// Directions
			assetCursor.moveToPosition(position);
			String latitude = assetCursor.getString(assetCursor
					.getColumnIndexOrThrow("latitude"));
			String longitude = assetCursor.getString(assetCursor
					.getColumnIndexOrThrow("longitude"));
			if (latitude != null && longitude != null) {

				String url = "http://maps.google.com/maps?saddr="
						+ HomeFragment.latitude + "," + HomeFragment.longitude
						+ "&daddr=" + latitude + "," + longitude;
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url));
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				context.startActivity(intent);
			} else {

				showAlert(messages.getNO_LOCATION_AVAILABLE());
			}

		}

	}

	/**
	 * Marks one report final, sets the sync flag so the change goes out on the next resume, and
	 * reloads the list.
	 */
	void markReportFinal(int reportId) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("is_final", "true");

		dbHelper.updateReport(idb, values, "" + reportId);
		idb.close();
		SharedPreferences.Editor recommendationPrefsEditor = PreferenceManager
				.getDefaultSharedPreferences(this.context)
				.edit();
		recommendationPrefsEditor.putBoolean("pref_is_sync_required", true);
		recommendationPrefsEditor.commit();
		reloadCursors();

	}

	/**
	 * Same as markReportFinal, but for one task, updated by its numeric id.
	 */
	void markTaskFinal(int taskId) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("is_final", "true");

		dbHelper.updateTaskById(idb, values, taskId);
		idb.close();
		SharedPreferences.Editor recommendationPrefsEditor = PreferenceManager
				.getDefaultSharedPreferences(this.context)
				.edit();
		recommendationPrefsEditor.putBoolean("pref_is_sync_required", true);
		recommendationPrefsEditor.commit();
		reloadCursors();

	}

	/**
	 * Writes the 0 or 1 flag and reloads so the flag icon updates; unlike the mark-final methods,
	 * it does not set the sync flag.
	 */
	private void setReportFlag(int reportId, int flagValue) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("flag", flagValue);

		dbHelper.updateReport(idb, values, "" + reportId);
		idb.close();
		reloadCursors();

	}

	private void setTaskFlag(int reportId, int flagValue) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("flag", flagValue);

		dbHelper.updateTaskById(idb, values, reportId);
		idb.close();
		reloadCursors();

	}

	private void setAssetFlag(int reportId, int flagValue) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("flag", flagValue);

		dbHelper.updateAssetById(idb, values, reportId);
		idb.close();
		reloadCursors();

	}

	/**
	 * A non-cancelable OK/Cancel dialog. RequestConfirmListener receives id and type exactly as
	 * passed; from handleResponse these are the server's P_RESULT and the item id.
	 */
	private void showCompleteConfirm(String message, int id, int type) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(messages.getCOMMON_MESSAGE())
				.setMessage(message).setCancelable(false)
				.setPositiveButton(messages.getOK_BUTTON(),
						new RequestConfirmListener(this, id, type))
				.setNegativeButton(messages.getCANCEL_BUTTON(),
						new RequestDismissListener(this)).show();

	}

	/**
	 * Deletes one report row by id and reloads; removeTasks does the same for tasks.
	 */
	void removeReports(int reportId) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();
		dbHelper.deleteReportRows(idb,
				new String[] { "" + reportId });
		idb.close();
		reloadCursors();
	}

	void removeTasks(int taskIds) {
		DbManager dbHelper = DbManager.getInstance(this.context);
		SQLiteDatabase idb = dbHelper.getWritableDatabase();
		dbHelper.deleteTaskRows(idb, new String[] { ""
				+ taskIds });
		idb.close();
		reloadCursors();
	}

	/**
	 * Takes the item id and item type as decimal strings. The request runs on a background thread,
	 * and the result is handled on the UI thread. itemId is set in doInBackground and read in
	 * handleResponse, and AsyncTask makes that write visible to onPostExecute.
	 */
	class CompleteItemTask extends AsyncTask<String, Object, JSONObject> {
		int itemId;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(context, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			handleResponse(result);
		}

		protected void handleResponse(JSONObject response) {

			// Any failure is caught and only printed, including a null response after a failed
			// request or a missing P_MESSAGE or P_RESULT. The progress dialog below is dismissed
			// either way.
			try {
				Logger.logError(getClass(), "Response:" + response);
				showCompleteConfirm(response.getString("P_MESSAGE"),
						response.getInt("P_RESULT"), itemId);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (progressDialog != null
					&& progressDialog.isShowing()) {

				progressDialog.dismiss();
			}

		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return requestCompleteItem(params);
		}

		protected JSONObject requestCompleteItem(String... params) {
			JSONObject response = null;
			WebServiceClient apiClient = new WebServiceClient(context);
			try {

				JSONObject wsParams = new JSONObject();
				// A non-numeric id throws here, before any request is sent; it is caught below and
				// the task returns null.
				itemId = Integer.parseInt(params[0]);

				wsParams.put("P_CLIENT_ID", AppUtils.getClientId(context));
				wsParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
				wsParams.put("P_COUNCIL_ID", Integer.parseInt(AppUtils
						.getCouncilId(context)));
				wsParams.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(context));
				wsParams.put("P_WS_NAME", "iCompleteItem");
				wsParams.put("P_DEVICE_DETAIL",
						AppUtils.getDeviceDetailsJson(context));

				wsParams.put("P_USER_ID", AppUtils.getUserId(context));
				wsParams.put("P_TYPE", Integer.parseInt(params[1]));

				wsParams.put("P_TYPE_PK", Integer.parseInt(params[0]));
				// The app id is sent only when it is non-zero.
				if (AppConfig.appId != 0) {
					wsParams.put("P_APP_ID", AppConfig.appId);
				}
				// Client keys are fetched first if none are stored, because the request body is
				// encrypted with AppUtils before it is posted.
				if (!AppUtils.hasStoredKeys(context)) {
					AppUtils.syncClientInfo(context);
				}
				response = apiClient.postForJson(AppUtils
						.encryptRequest(context, wsParams.toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

	}

	public class StringListAdapter extends ArrayAdapter<String> {
		private final android.support.v4.app.FragmentActivity activity;
		private final String[] items;

		/**
		 * Rows use the list_single layout; getView fills the text and hides the image on each row.
		 */
		public StringListAdapter(android.support.v4.app.FragmentActivity activity, String[] items) {
			super(activity, R.layout.list_single, items);
			this.activity = activity;
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = activity.getLayoutInflater().inflate(
					R.layout.list_single, parent, false);
			TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
			ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
			txtTitle.setText(items[position]);
			imageView.setVisibility(View.GONE);
			// Highlight the currently selected sort option
			if (selectedSortIndex == position) {
				txtTitle.setTextColor(Color.BLUE);
			} else {
				txtTitle.setTextColor(Color.BLACK);
			}
			return rowView;
		}
	}

	/**
	 * Fills critical_layout rows for whichever section is active, showing title, address, id,
	 * status, priority, an SLA label, count badges and an optional thumbnail.
	 */
	public class ReportCursorAdapter extends android.support.v4.widget.CursorAdapter {

		public ReportCursorAdapter(Context context, Cursor cursor) {
			super(context, cursor, 0);
		}

		// for Binding date with views
		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			TextView mAddress = (TextView) view
					.findViewById(R.id.list_item_address);
			TextView mId = (TextView) view
					.findViewById(R.id.list_item_id);
			TextView mSLA = (TextView) view.findViewById(R.id.txt_sla);
			TextView mStatus = (TextView) view
					.findViewById(R.id.list_item_status);
			TextView mPriority = (TextView) view
					.findViewById(R.id.list_item_priority);
			TextView mTitle = (TextView) view
					.findViewById(R.id.list_item_title);

			TextView mTaskAction = (TextView) view.findViewById(R.id.list_item_action);

			TextView assetTitle = (TextView) view
					.findViewById(R.id.asset_title);
			TextView emptyTextVw = (TextView) view
					.findViewById(R.id.empty_txtvw);

			TextView emptyGap = (TextView) view
					.findViewById(R.id.empty_gap);

			LinearLayout mLayout1 = (LinearLayout) view
					.findViewById(R.id.layout1);
			LinearLayout mLayout2 = (LinearLayout) view
					.findViewById(R.id.layout2);
			LinearLayout mLayout3 = (LinearLayout) view
					.findViewById(R.id.layout3);
			LinearLayout mLayout4 = (LinearLayout) view
					.findViewById(R.id.layout4);
			LinearLayout mLayout5 = (LinearLayout) view
					.findViewById(R.id.layout5);

			TextView img_files_ll = (TextView) view
					.findViewById(R.id.img_files);
			TextView img_tasks_ll = (TextView) view
					.findViewById(R.id.img_tasks);
			TextView img_notes_ll = (TextView) view
					.findViewById(R.id.img_notes);
			ImageView mImageView = (ImageView) view
					.findViewById(R.id.list_img);
			ImageView mImageViewLoneWorker = (ImageView) view
					.findViewById(R.id.img_timer);
			ImageView mImageViewFlag = (ImageView) view
					.findViewById(R.id.img_flag);
			ImageView mExpand = (ImageView) view
					.findViewById(R.id.expand_view);
			HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view
					.findViewById(R.id.horizontal_layout);
			LinearLayout mParentLayout = (LinearLayout) view
					.findViewById(R.id.parent_layout);

			// These four views send their clicks to the fragment's onClick, which only acts on the
			// expand view id.
			img_files_ll.setOnClickListener(MobileWorkerHomeFragment.this);
			img_tasks_ll.setOnClickListener(MobileWorkerHomeFragment.this);
			img_notes_ll.setOnClickListener(MobileWorkerHomeFragment.this);
			mImageViewFlag.setOnClickListener(MobileWorkerHomeFragment.this);

			String imageUrl = "";
			if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {

				// Unlike the other branches, the lone-worker, SLA and flag values here are read
				// from the reportCursor field. This needs that field to be the adapter's cursor at
				// the same row, which the reload, search, flagged and sort paths maintain.
				String isLoneWorker = reportCursor.getString(reportCursor
						.getColumnIndexOrThrow("Checkin"));
				String reportSla = reportCursor.getString(reportCursor
						.getColumnIndexOrThrow("sla"));
				String labelSla = "";
				// A null or "0" SLA gives an empty label; any other value is formatted by
				// DateUtils.
				if (reportSla != null && !reportSla.equals("0")) {
					labelSla = DateUtils.formatSlaLabel(reportSla);

				} else {
					labelSla = "";
				}

				if (isLoneWorker != null && !isLoneWorker.isEmpty()
						&& isLoneWorker.equalsIgnoreCase("1")) {
					mImageViewLoneWorker.setVisibility(View.VISIBLE);

				} else {
					mImageViewLoneWorker.setVisibility(View.GONE);

				}

				int flagValue = reportCursor.getInt(reportCursor
						.getColumnIndexOrThrow("flag"));
				if (flagValue == 1) {

					mImageViewFlag.setVisibility(View.VISIBLE);

				} else {
					mImageViewFlag.setVisibility(View.GONE);
				}

				int reportID = cursor.getInt(cursor.getColumnIndexOrThrow("report_id"));

				// One extra query per bound row fetches the file, note and task totals; the counts
				// stay 0 when that cursor is empty or a column is missing.
				Cursor fileCursor = queryFileCounts(context,
						reportID);

				int files_count = 0;
				int notes_count = 0;
				int tasks_count = 0;

				if (fileCursor != null && fileCursor.moveToFirst()) {
					try {
						files_count = fileCursor.getInt(fileCursor
								.getColumnIndexOrThrow("tot_file"));
						notes_count = fileCursor.getInt(fileCursor
								.getColumnIndexOrThrow("tot_note"));
						tasks_count = fileCursor.getInt(fileCursor
								.getColumnIndexOrThrow("tot_task"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Logger.logError(getClass(), "=====================================: "+cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
				Logger.logError(
						getClass(),
						"FIles: "
								+ files_count);
				Logger.logError(
						getClass(),
						"Notes count:"
								+ notes_count);
				Logger.logError(
						getClass(),
						"Task count:"
								+ tasks_count);
				if (fileCursor != null) {
					fileCursor.close();
				}

				img_files_ll.setText(files_count + "");
				img_files_ll.setTextColor(MobileWorkerHomeFragment.this.getResources().getColor(R.color.blue_color));
				img_notes_ll.setText(notes_count + "");
				img_notes_ll.setTextColor(MobileWorkerHomeFragment.this.getResources().getColor(R.color.blue_color));
				img_tasks_ll.setText(tasks_count + "");
				img_tasks_ll.setTextColor(MobileWorkerHomeFragment.this.getResources().getColor(R.color.blue_color));
				imageUrl = cursor.getString(cursor
						.getColumnIndexOrThrow("evidence_thumb_url"));
				mTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
				mAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));
				mId.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
				mSLA.setText(labelSla);

				String statusName = cursor
						.getString(cursor.getColumnIndexOrThrow("status_name"));
				String priorityName = cursor.getString(cursor
						.getColumnIndexOrThrow("priority_name"));

				if (statusName != null && !statusName.isEmpty()) {
					mStatus.setText(statusName);
				} else {

					mStatus.setText(messages.getNONE());

				}
				if (priorityName != null && !priorityName.isEmpty()) {

					mPriority.setText(priorityName);
				} else {

					mPriority.setText(messages.getNONE());
				}

			}

			else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
				// Task rows hide layout2 and show the action line that only tasks have.
				mLayout2.setVisibility(View.GONE);

				String mwIsLoneWorker = cursor.getString(cursor
						.getColumnIndexOrThrow("Checkin"));

				if (mwIsLoneWorker != null && !mwIsLoneWorker.isEmpty()
						&& mwIsLoneWorker.equalsIgnoreCase("1")) {
					mImageViewLoneWorker.setVisibility(View.VISIBLE);

				} else {
					mImageViewLoneWorker.setVisibility(View.GONE);
				}
				String reportSla = cursor.getString(cursor
						.getColumnIndexOrThrow("sla"));
				String mwScheduledStart = cursor.getString(cursor
						.getColumnIndexOrThrow("scheduled_start"));
				String mwPlannedStart = cursor.getString(cursor
						.getColumnIndexOrThrow("planned_start"));
				String labelSla = "";
				// The label uses the first of sla, scheduled_start and planned_start that is
				// neither null nor "0". For example, sla "0", scheduled_start null and
				// planned_start "P" give the label formatted from "P". If all three are skipped,
				// the label is empty.
				if (reportSla != null && !reportSla.equalsIgnoreCase("0")) {
					Logger.logError(getClass(), "task sla:" + reportSla);
					labelSla = DateUtils.formatSlaLabel(reportSla);
				} else if (mwScheduledStart != null
						&& !mwScheduledStart.equalsIgnoreCase("0")) {
					labelSla = DateUtils.formatSlaLabel(mwScheduledStart);
				} else if (mwPlannedStart != null
						&& !mwPlannedStart.equalsIgnoreCase("0")) {
					labelSla = DateUtils.formatSlaLabel(mwPlannedStart);
				}
				int mwFlagValue = cursor.getInt(cursor
						.getColumnIndexOrThrow("flag"));
				if (mwFlagValue == 1) {

					mImageViewFlag.setVisibility(View.VISIBLE);

				} else {
					mImageViewFlag.setVisibility(View.GONE);
				}

				imageUrl = cursor.getString(cursor
						.getColumnIndexOrThrow("evidence_thumb_url"));
				mTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
				mAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("address")));
				mId.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
				mSLA.setText(labelSla);

				String statusName = cursor
						.getString(cursor.getColumnIndexOrThrow("status_name"));
				String priorityName = cursor.getString(cursor
						.getColumnIndexOrThrow("priority_name"));

				if (statusName != null && !statusName.isEmpty()) {
					mStatus.setText(statusName);
				} else {

					mStatus.setText(messages.getNONE());
				}

				if (priorityName != null && !priorityName.isEmpty()) {
					mPriority.setText(priorityName);
				} else {

					mPriority.setText(messages.getNONE());
				}

				mTaskAction.setVisibility(View.VISIBLE);
				mTaskAction.setText(cursor.getString
						(cursor.getColumnIndexOrThrow("action")));

			}

			else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {


				// Cases read every value from the cursor parameter and fetch their counts by
				// report_id, the same way as service requests.
				Cursor fileCursor = queryFileCounts(context,
						cursor.getInt(cursor.getColumnIndexOrThrow("report_id")));
				String isLoneWorker = cursor.getString(cursor
						.getColumnIndexOrThrow("Checkin"));
				if (isLoneWorker != null && !isLoneWorker.isEmpty()
						&& isLoneWorker.equalsIgnoreCase("1")) {
					mImageViewLoneWorker.setVisibility(View.VISIBLE);

				} else {

					mImageViewLoneWorker.setVisibility(View.GONE);
				}
				String reportSla = cursor.getString(cursor
						.getColumnIndexOrThrow("sla"));
				String labelSla = "";
				if (reportSla != null && !reportSla.equals("0")) {

					labelSla = DateUtils.formatSlaLabel(reportSla);

				} else {
					labelSla = "";
				}

				int flagValue = cursor.getInt(cursor
						.getColumnIndexOrThrow("flag"));
				if (flagValue == 1) {

					mImageViewFlag.setVisibility(View.VISIBLE);
				} else {
					mImageViewFlag.setVisibility(View.GONE);
				}

				int files_count = 0;
				int notes_count = 0;
				int tasks_count = 0;

				if (fileCursor != null && fileCursor.moveToFirst()) {
					try {
						files_count = fileCursor.getInt(fileCursor
								.getColumnIndexOrThrow("tot_file"));
						notes_count = fileCursor.getInt(fileCursor
								.getColumnIndexOrThrow("tot_note"));
						tasks_count = fileCursor.getInt(fileCursor
								.getColumnIndexOrThrow("tot_task"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (fileCursor != null) {
					fileCursor.close();
				}
				img_files_ll.setText(files_count + "");
				img_files_ll.setTextColor(Color.BLUE);
				img_notes_ll.setText(notes_count + "");
				img_notes_ll.setTextColor(Color.BLUE);
				img_tasks_ll.setText(tasks_count + "");
				img_tasks_ll.setTextColor(Color.BLUE);
				imageUrl = cursor.getString(cursor
						.getColumnIndexOrThrow("evidence_thumb_url"));
				mTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
				mAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));
				mId.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
				mSLA.setText(labelSla);

				String statusName = cursor
						.getString(cursor.getColumnIndexOrThrow("status_name"));
				String priorityName = cursor.getString(cursor
						.getColumnIndexOrThrow("priority_name"));

				if (statusName != null && !statusName.isEmpty()) {
					mStatus.setText(statusName);
				} else {

					mStatus.setText(messages.getNONE());

				}

				if (priorityName != null && !priorityName.isEmpty()) {
					mPriority.setText(priorityName);
				} else {

					mPriority.setText(messages.getNONE());
				}

			}

			else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
				// Asset rows hide the thumbnail, lone-worker icon and priority, show a category
				// header, and put sub_category in the SLA slot.
				mLayout2.setVisibility(View.GONE);
				mImageView.setVisibility(View.GONE);
				emptyTextVw.setVisibility(View.GONE);
				emptyGap.setVisibility(View.GONE);
				mImageViewLoneWorker.setVisibility(View.GONE);
				mPriority.setVisibility(View.GONE);
				int flagValue = cursor.getInt(cursor
						.getColumnIndexOrThrow("flag"));
				if (flagValue == 1) {

					mImageViewFlag.setVisibility(View.VISIBLE);
				} else {
					mImageViewFlag.setVisibility(View.GONE);
				}

				assetTitle.setVisibility(View.VISIBLE);
				assetTitle.setText(cursor.getString(cursor
						.getColumnIndex("category")));
				mTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("asset_name")));
				mAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("location")));
				mAddress.setCompoundDrawables(MobileWorkerHomeFragment.this.getResources().getDrawable(
						R.drawable.place),
						null, null, null);
				mId.setText(cursor.getString(cursor.getColumnIndexOrThrow("asset_id")));
				String statusName = cursor
						.getString(cursor.getColumnIndexOrThrow("status_name"));
				if (statusName != null && !statusName.isEmpty()) {
					mStatus.setText(statusName);
				} else {

					mStatus.setText(messages.getNONE());
				}
				mSLA.setText(cursor.getString(cursor
						.getColumnIndex("sub_category")));

			}

			// A thumbnail is loaded only for a valid URL. It is centre-cropped to a
			// pageHeaderHeight square and then rounded with half that size as radius and a margin
			// of 4; with a height of 96, that gives a 96 by 96 image with radius 48.
			if (URLUtil.isValidUrl(imageUrl)) {
				com.squareup.picasso.Picasso
						.with(MobileWorkerHomeFragment.this.context)
						.load(imageUrl)
						.placeholder(MobileWorkerHomeFragment.this.getResources()
								.getDrawable(
										R.drawable.loading))
						.transform(new RoundedTransform(
								MCSApplication.pageHeaderHeight / 2, 4))
						.centerCrop()
						.resize(MCSApplication.pageHeaderHeight,
								MCSApplication.pageHeaderHeight)
						.into(mImageView);
			}

		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(
					R.layout.critical_layout, parent, false);
		}

	}

	/**
	 * Picasso transformation that draws the source through a BitmapShader into a rounded rectangle
	 * inset by margin on a new bitmap of the same size. With a 96 by 96 source and margin 4, the
	 * drawn rectangle runs from 4 to 92 on both axes.
	 */
	public class RoundedTransform implements com.squareup.picasso.Transformation {
		private final int radius;
		private final int margin;

		public RoundedTransform(final int radius, final int margin) {
			this.radius = radius;
			this.margin = margin;
		}

		@Override
		public Bitmap transform(final Bitmap source) {
			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));
			Bitmap output = Bitmap.createBitmap(source.getWidth(),
					source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			// The bottom edge is computed from the width. Sources here have already been resized
			// to a square, so width and height match.
			canvas.drawRoundRect(new RectF(margin, margin, source.getWidth()
					- margin, source.getWidth() - margin), radius, radius,
					paint);

			// Picasso requires a transformation that returns a new bitmap to recycle its input;
			// output is always a new bitmap here.
			if (source != output) {
				source.recycle();
			}

			return output;
		}

		@Override
		public String key() {
			// Picasso uses this key in its cache key, and it does not include the radius or
			// margin.
			return "rounded";
		}

	}

}
