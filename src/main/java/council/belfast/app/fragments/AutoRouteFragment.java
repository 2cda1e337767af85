/*
 * Shows local service requests, tasks or assets as a searchable checklist and, depending on done
 * mode, either posts the checked items to the route web service or writes is_final "true" through
 * the table's updateExcluding using the checked ids. Callers must call setType, setHeaderText and
 * optionally setDoneMode before the view is created, because onCreateView queries by type and
 * labels the header from those fields. Checked items live in selectedReports as "id,lat,lon"
 * strings keyed by id; buildAutoRouteList splits them into waypoints, while submitSelection keeps
 * only the id part. The header button goes to RouteTask (background post, then a dialog on the UI
 * thread) or to submitSelection. reportItems is shared with the adapter, whose filter rebuilds it
 * in place.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.AUTOROUTE;
import council.belfast.app.pojos.AUTOROUTELIST;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AutoRouteFragment extends ListFragment implements
		View.OnClickListener {

	/**
	 * Set in onAttach, which the framework calls before onCreate, so every lifecycle method below
	 * can rely on it.
	 */
	FragmentActivity activity;
	private WebServiceClient requestHelper;
	private ProgressDialog progressDialog;
	/**
	 * Only ever switched on by setDoneMode; it picks Done (submitSelection) or Go (RouteTask) for
	 * the header button and lets items without coordinates be checked.
	 */
	private boolean done;
	private String title;
	private CLIENT client;

	private TEXT_MESSAGES messages;

	private EditText searchField;
	private Button addNoteButton;
	private Cursor cursor;
	private ArrayList<ReportItem> reportItems = new ArrayList<ReportItem>();
	ReportAdapter adapter;
	private ArrayList<Integer> checkedPositions;
	String type;
	// report id -> "id,latitude,longitude"
	private HashMap<String, String> selectedReports = new HashMap<String, String>();
	/**
	 * "1" for SERVICE_REQUEST and "2" for any other type, set by setType and copied into the TYPE
	 * of every waypoint sent.
	 */
	private String routeType = "";
	/**
	 * Comma-joined CODE values of task statuses whose IS_FINAL is "1"; built once in onCreate and
	 * passed to the task query, empty when none qualify.
	 */
	private String finalStatusCodes = "";
	ArrayList<AUTOROUTE> autoRoutes = new ArrayList<>();
	private LookupValues lookupValues;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is already assigned here because onAttach has run.
		AppUtils.updateLastLocation(activity);
		lookupValues = AppUtils.getLookupValues(activity);

		// For final codes 3 and 5 this builds "3,5,", and the trim below cuts it to "3,5".
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
			if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
				finalStatusCodes += "" + lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE() + ",";
			}
		}
		if (finalStatusCodes.endsWith(",")) {
			finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
		}
		client = AppUtils.getClient(activity);
	}

	private LinearLayout linearLayout;
	private TextView headerTxt;
	private ImageView headerImg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.questionarries_list_content, container, false);
		view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		messages = AppUtils.getTextMessages(activity);
		headerTxt = (TextView) view.findViewById(R.id.headerTxt);
		headerImg = (ImageView) view.findViewById(R.id.header_img);
		headerImg.setVisibility(View.GONE);
		linearLayout = (LinearLayout) view.findViewById(R.id.questionarre_layout_parent);
		ViewUtils.applyStyle(linearLayout);

		addNoteButton = (Button) view.findViewById(R.id.add_note_title);
		searchField = (EditText) view.findViewById(R.id.searchField);
		searchField.setVisibility(View.VISIBLE);
		// The web client receives this fragment as well as the activity.
		requestHelper = new WebServiceClient(activity, this);
		progressDialog = new ProgressDialog(activity);
		messages = AppUtils.getTextMessages(activity);
		addNoteButton.setVisibility(View.VISIBLE);
		// The title comes from setHeaderText; only the button label differs between done mode and
		// route mode.
		if (done) {
			headerTxt.setText(title);
			addNoteButton.setText((messages.getDONE_BUTTON()));
		} else {
			headerTxt.setText(title);
			addNoteButton.setText((messages.getMW_COMMON_GO()));
		}
		// The navigation drawer, when the activity has one, is locked closed while this list is
		// shown.
		final DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		if (drawerLayout != null) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		addNoteButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		// Needs type to be set already; the rows are read once here, and searching afterwards only
		// filters this in-memory list.
		cursor = queryItems();
		reportItems = loadItems(cursor);
		// The adapter copies the list into its own shown list and a full snapshot, so clearing the
		// search can restore every row.
		adapter = new ReportAdapter(reportItems);

		// Each keystroke in the search field re-filters the adapter.
		searchField.addTextChangedListener(new SearchTextWatcher(AutoRouteFragment.this));

		addNoteButton.setVisibility(View.VISIBLE);
		addNoteButton.setBackgroundResource(0);
		addNoteButton.setOnClickListener(this);
		setListAdapter(adapter);

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	public void setType(String t) {
		type = t;
		if (type.equalsIgnoreCase("SERVICE_REQUEST")) {
			routeType = "1";
		} else {
			routeType = "2";
		}
	}

	/**
	 * Chooses the query by type; a type other than the three handled leaves the returned cursor
	 * null.
	 */
	private Cursor queryItems() {

		Cursor cursor = null;
		if (type.equalsIgnoreCase("SERVICE_REQUEST")) {
			DbManager dbManager = DbManager.getInstance(activity);
			SQLiteDatabase database = dbManager.getReadableDatabase();
			cursor = dbManager.queryFinalByStatus(database, null, null, "false");
			Logger.logError(this.getClass(), "URLcount " + cursor.getCount());
			database.close();

		} else if (type.equalsIgnoreCase("TASK")) {
			DbManager dbManager = DbManager.getInstance(activity);
			SQLiteDatabase database = dbManager.getReadableDatabase();
			// Task rows are queried with the final status codes built in onCreate.
			cursor = dbManager.queryTasks(database, null, null, finalStatusCodes, "false", 0, null);
			Logger.logError(this.getClass(), "URLcount " + cursor.getCount());
			database.close();
		} else if (type.equalsIgnoreCase("ASSET")) {
			DbManager dbManager = DbManager.getInstance(activity);
			SQLiteDatabase database = dbManager.getReadableDatabase();
			// Assets come back ordered by asset_id, newest id first.
			cursor = dbManager.queryAssetsByFlag(database, "asset_id", "DESC", 0, null);
			Logger.logError(this.getClass(), "URLcount " + cursor.getCount());
			database.close();

		}
		return cursor;

	}

	/*
	 * Copies the data from the DB cursor into a list
	 */
	public ArrayList<ReportItem> loadItems(Cursor cursor) {
		int i = 0;
		ArrayList<ReportItem> items = new ArrayList<ReportItem>();

		Logger.logError(this.getClass(), "===Cursor Row Count===" + cursor.getCount());

		// Only a cursor with a first row replaces the reportItems field; an empty cursor returns
		// an empty list and leaves reportItems as it was.
		if (cursor != null && cursor.moveToFirst()) {
			try {
				do {
					i++;
					Logger.logError(this.getClass(), "Row number :" + i);
					if (type.equalsIgnoreCase("SERVICE_REQUEST")) {

						// Service requests fill every item field from their own columns, with
						// ward_name as the address and incident_location as the shown location.
						ReportItem item = new ReportItem();
						Logger.logError(this.getClass(), cursor.getColumnIndex("category_name") + "");
						item.setTitle(cursor.getString(cursor.getColumnIndex("category_name")));
						item.setStatus(cursor.getString(cursor.getColumnIndex("status")));
						item.setId(cursor.getString(cursor.getColumnIndex("report_id")));
						item.setPriority(cursor.getString(cursor.getColumnIndex("priority")));
						item.setLatitude(cursor.getString(cursor.getColumnIndex("incident_latitude")));
						item.setLongitude(cursor.getString(cursor.getColumnIndex("incident_longitude")));
						item.setAddress(cursor.getString(cursor.getColumnIndex("ward_name")));
						item.setLocation(cursor.getString(cursor.getColumnIndex("incident_location")));
						Logger.logError(this.getClass(), "Row number :" + item.getTitle());
						items.add(item);
					} else if (type.equalsIgnoreCase("TASK")) {
						ReportItem item = new ReportItem();
						// Tasks use the address column for both address and location.
						item.setTitle(cursor.getString(cursor.getColumnIndex("subject")));
						item.setStatus(cursor.getString(cursor.getColumnIndex("status_name")));
						item.setId(cursor.getString(cursor.getColumnIndex("task_id")));
						item.setPriority(cursor.getString(cursor.getColumnIndex("priority_name")));
						item.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
						item.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
						item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
						item.setLocation(cursor.getString(cursor.getColumnIndex("address")));
						items.add(item);
						Logger.logError(this.getClass(), "Row number :" + item.getTitle());
					} else if (type.equalsIgnoreCase("ASSET")) {
						ReportItem item = new ReportItem();
						// Assets use the location column for both address and location and get no
						// priority, so search cannot match them on priority.
						item.setTitle(cursor.getString(cursor.getColumnIndex("asset_name")));
						item.setStatus(cursor.getString(cursor.getColumnIndex("status")));
						item.setId(cursor.getString(cursor.getColumnIndex("asset_id")));
						item.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
						item.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
						item.setAddress(cursor.getString(cursor.getColumnIndex("location")));
						item.setLocation(cursor.getString(cursor.getColumnIndex("location")));
						items.add(item);
					}

				} while (cursor.moveToNext());
			} catch (Exception e) {
				// a failing row ends the load with the rows read so far
			} finally {
				// Closed whether the loop finishes or an exception cuts it short.
				cursor.close();
			}
			reportItems.clear();
			reportItems = items;
		}
		return items;
	}

	/**
	 * Button labels come from messages, which onCreateView loads, so this must not be called
	 * before the view exists.
	 */
	public void showChoiceDialog(String title, String msg, DialogInterface.OnClickListener posListener,
			DialogInterface.OnClickListener negListener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(messages.getOK_BUTTON(), posListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negListener).show();
	}

	public void showDialog(String title, String msg, DialogInterface.OnClickListener posListener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(messages.getOK_BUTTON(), posListener).show();
	}

	/**
	 * Not cancelable, so the user must press OK, which passes the raw response JSON on to
	 * AutorouteSelectListener.
	 */
	private void showMessage(String msg, String jsonResponse) {
		Logger.logError(getClass(), "");
		new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(msg).setCancelable(false)
				.setPositiveButton(messages.getOK_BUTTON(), new AutorouteSelectListener(this, jsonResponse)).show();
	}

	/**
	 * Joins the id part of each selected value, e.g. {"12":"12,54.6,-5.9","30":"30,54.5,-5.8"}
	 * gives "12,30", in HashMap iteration order, so the order is not fixed.
	 */
	private void submitSelection() {
		int cntChoice = 0;
		String checkedItems = "";
		autoRoutes.clear();
		Iterator myVeryOwnIterator = null;
		if (selectedReports != null) {
			myVeryOwnIterator = selectedReports.entrySet().iterator();
		}

		while (myVeryOwnIterator != null && myVeryOwnIterator.hasNext()) {
			Map.Entry<String, String> me = (Map.Entry<String, String>) myVeryOwnIterator.next();
			try {
				checkedItems = checkedItems + me.getValue().toString().split(",")[0] + ",";
				cntChoice++;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		// Drops the trailing comma; with nothing selected the id list stays empty.
		if (checkedItems.length() > 0) {
			checkedItems = checkedItems.substring(0, checkedItems.length() - 1);
		}

		Logger.logError(getClass(), "COmma separeted string:" + checkedItems);
		// Only SERVICE_REQUEST and TASK write to a table and pop the back stack; other types skip
		// straight to setting the sync flag.
		if (type.equalsIgnoreCase("SERVICE_REQUEST")) {
			ReportTable table = new ReportTable();
			DbManager dbManager = DbManager.getInstance(activity);
			SQLiteDatabase database = dbManager.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("is_final", "true");
			// Writes is_final "true" through updateExcluding, with the comma-joined checked ids as
			// its argument.
			int rows = table.updateExcluding(database, cv, checkedItems);
			Logger.logError(getClass(), "Number of rows affected:" + rows);
			database.close();
			// Leaves this screen immediately after the write, synchronously.
			activity.getSupportFragmentManager().popBackStackImmediate();
		} else if (type.equalsIgnoreCase("TASK")) {
			TaskTable table = new TaskTable();
			DbManager dbManager = DbManager.getInstance(activity);
			SQLiteDatabase database = dbManager.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("is_final", "true");
			table.updateExcluding(database, cv, checkedItems);
			database.close();
			activity.getSupportFragmentManager().popBackStackImmediate();

		}
		// The sync-required flag is set for every type, including types that wrote nothing above;
		// commit writes it before returning.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putBoolean("pref_is_sync_required", true);
		editor.commit();
	}

	/**
	 * Runs on the RouteTask worker thread and rebuilds autoRoutes from scratch on each call.
	 */
	private AUTOROUTELIST buildAutoRouteList() {
		autoRoutes.clear();
		Iterator myVeryOwnIterator = null;
		if (selectedReports != null) {
			myVeryOwnIterator = selectedReports.entrySet().iterator();
		}

		int i = 1;
		while (myVeryOwnIterator != null && myVeryOwnIterator.hasNext()) {
			Map.Entry<String, String> me = (Map.Entry<String, String>) myVeryOwnIterator.next();
			try {
				Logger.logError(getClass(), "key::" + me.getKey().toString() + "::value::" + me.getValue().toString());
				// "12,54.6,-5.9" gives ID 12, LATTITUDE 54.6, LONGITUDE -5.9; a value like "12,,"
				// splits to just ["12"] because trailing empty parts are dropped, so index 1
				// throws and that entry is skipped.
				String strData[] = me.getValue().toString().split(",");
				AUTOROUTE route = new AUTOROUTE();
				route.setID(strData[0]);
				route.setLATTITUDE(strData[1]);
				route.setLONGITUDE(strData[2]);
				route.setTYPE(routeType);
				// SR numbers run 1, 2, 3 in iteration order and only advance for entries that were
				// added.
				route.setSR("" + i);
				i++;
				autoRoutes.add(route);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		AUTOROUTELIST routeList = new AUTOROUTELIST();
		routeList.setAUTOROUTELIST(autoRoutes);
		// This local type shadows the fragment's type field for the rest of the method; the JSON
		// built here is only logged, and the list object itself is returned.
		Type type = new AutorouteTypeToken(this).getType();
		Gson gson = new Gson();
		String json = gson.toJson(routeList, type);
		Logger.logError(getClass(), "Json data:" + json);
		return routeList;
	}

	@Override
	public void onClick(View v) {
		// Only the header button is handled; any other view id is ignored.
		switch (v.getId()) {
		case R.id.add_note_title:
			if (done) {
				submitSelection();
			} else {
				startRouteTask();
			}
			break;
		}
	}

	private void startRouteTask() {
		// The argument reaches sendRouteRequest, but the waypoints there are rebuilt from
		// selectedReports and take routeType from the field.
		new RouteTask().execute(routeType);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Logger.logError(getClass(), "Position of the item checked:" + position);
		// The waypoint limit comes from the client settings; a missing or empty value falls back
		// to 8, and a non-numeric one throws NumberFormatException.
		String wayPointsLimitStr = client.getWAYPOINT_LIMIT();
		int wayPointlimit;

		if (wayPointsLimitStr != null && !wayPointsLimitStr.isEmpty()) {
			wayPointlimit = Integer.parseInt(wayPointsLimitStr);
		} else {
			wayPointlimit = 8;
		}

		// When the selection already holds the limit, a tap can only uncheck; a new item instead
		// shows AUTOROUTEMAXLIMIT with #LIMIT# replaced, e.g. "8". The size() > 0 check means a
		// limit of 0 never counts as full.
		if (selectedReports != null && selectedReports.size() > 0 && selectedReports.size() == wayPointlimit) {
			if (selectedReports.get(reportItems.get(position).getId()) != null) {
				selectedReports.remove(reportItems.get(position).getId());
			} else {
				String message = messages.getAUTOROUTEMAXLIMIT();
				if (message != null && !message.isEmpty()) {
					message = message.replace("#LIMIT#", wayPointlimit + "");
				}
				showDialog(messages.getCOMMON_ALERT(),
						message,
						new DismissDialogListener(AutoRouteFragment.this));
			}
		} else {
			// Below the limit a tap toggles the item: a second tap on the same id removes it.
			if (selectedReports.get(reportItems.get(position).getId()) != null) {
				selectedReports.remove(reportItems.get(position).getId());
			} else {
				// An item is added only with a non-empty latitude and longitude, unless in done
				// mode, matching the adapter's rule for enabling the checkbox.
				if ((reportItems.get(position).getLatitude() != null
						&& !reportItems.get(position).getLatitude().equals(""))
						&& (reportItems.get(position).getLongitude() != null
								&& !reportItems.get(position).getLongitude().equals(""))
						|| done) {
					// The stored value is "id,lat,lon", e.g. "42,54.6,-5.9", which is the format
					// buildAutoRouteList and submitSelection split.
					selectedReports.put(reportItems.get(position).getId(), reportItems.get(position).getId() + ","
							+ reportItems.get(position).getLatitude() + "," + reportItems.get(position).getLongitude());
				}
			}
		}
		// Redraws so check marks follow selectedReports.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Passing false leaves done unchanged, so once on it stays on for this fragment.
	 */
	public void setDoneMode(boolean mode) {
		if (mode) {
			done = true;
		}
	}

	public void setHeaderText(String title) {
		this.title = title;
	}

	/**
	 * Shows a progress dialog, posts the selected waypoints off the UI thread, then reports the
	 * result in a dialog on the UI thread.
	 */
	class RouteTask extends AsyncTask<String, Void, JSONObject> {
		final AutoRouteFragment fragment = AutoRouteFragment.this;
		
		@Override
		protected JSONObject doInBackground(String... param) {

			return sendRouteRequest(param);
		}
		
		@Override
		protected void onPreExecute() {
			// Replaces the dialog created in onCreateView; handleResponse dismisses this one.
			progressDialog = ProgressDialog.show(activity, "", messages.getACTIVITY_UPDATING());
		}

		@Override
		protected void onPostExecute(JSONObject jsonResponse) {

			handleResponse(jsonResponse);
		}

		protected JSONObject sendRouteRequest(String... params) {
			JSONObject jsonResponse = null;
			SYNC_POJO jsonPojo;
			AUTOROUTELIST tasks = buildAutoRouteList();
			// No usable waypoints returns null before any network check, so handleResponse only
			// dismisses the progress dialog.
			if (tasks.getAUTOROUTELIST().size() == 0) {
				return null;
			}
			if (AppUtils.isNetworkAvailable(activity)) {

				try {
					jsonPojo = new SYNC_POJO();
					jsonPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
					jsonPojo.setP_CLIENT_ID(AppUtils.getClientId(activity));

					// The current position is sent only when both latitude and longitude are
					// non-empty.
					if (MCSApplication.lastLatitude != null && !MCSApplication.lastLatitude.isEmpty()) {
						if (MCSApplication.lastLongitude != null && !MCSApplication.lastLongitude.isEmpty()) {
							jsonPojo.setP_CUR_LAT(MCSApplication.lastLatitude);
							jsonPojo.setP_CUR_LNG(MCSApplication.lastLongitude);
						}
					}
					jsonPojo.setP_WS_NAME("iGetRoute");
					jsonPojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
					jsonPojo.setP_LOC_DATA(tasks);
					jsonPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
					jsonPojo.setP_USER_ID(AppUtils.getUserId(activity));
					// The council id must parse as an int; a failure lands in the catch below and
					// the method returns null.
					jsonPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
					// The app id is left unset when it is 0.
					if (AppConfig.appId != 0) {
						jsonPojo.setP_APP_ID(AppConfig.appId);
					}
					Gson gsonPojo = new Gson();
					Type userDeviceType = new SyncPojoTypeToken(this).getType();
					String jsonStringUserDevice = gsonPojo.toJson(jsonPojo, userDeviceType);

					// Client keys are fetched first if none are stored, since the request body is
					// encrypted next.
					if (!AppUtils.hasStoredKeys(activity)) {
						AppUtils.syncClientInfo(activity);
					}

					jsonStringUserDevice = AppUtils.encryptRequest(activity, jsonStringUserDevice);

					// The encrypted string is the whole request body.
					jsonResponse = requestHelper.postForJson(jsonStringUserDevice);

					if (jsonResponse != null) {
						Logger.logError(getClass(), "P_RESULT" + ">>" + jsonResponse.toString());
					}

				}

				catch (Exception e) {
					// Any failure while building, encrypting or posting is only printed, and
					// jsonResponse stays null unless the post had already returned.
					e.printStackTrace();
				}

			} else {
				// dialogs can only be shown from the UI thread
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The user can open wireless settings or dismiss; the method still returns
						// null, so no result dialog follows.
						showChoiceDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),
								new OpenWirelessSettingsListener(RouteTask.this),
								new DismissCouncilDialogListener(RouteTask.this));
					}
				});
			}

			return jsonResponse;
		}

		/**
		 * Runs on the UI thread. The progress dialog is dismissed first, whatever the outcome. A
		 * route shows the success message and hands the raw JSON to AutorouteSelectListener; a
		 * failure (P_MESSAGE) shows the server's message.
		 */
		protected void handleResponse(JSONObject jsonResponse) {
			if (AutoRouteFragment.this.progressDialog != null && AutoRouteFragment.this.progressDialog.isShowing()) {
				AutoRouteFragment.this.progressDialog.dismiss();
			}

			try {

				// A null response, whether from no selection, no network or a failed post, matches
				// neither branch, so only the progress dialog closes.
				if (jsonResponse != null && !jsonResponse.has("P_MESSAGE")) {
					Logger.logError(getClass(), "jsonResponse>>>>" + jsonResponse);

					showMessage(messages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), jsonResponse.toString());
				} else if (jsonResponse != null && jsonResponse.has("P_MESSAGE")) {
					new DialogHelper(activity).showDialog(messages.getCOMMON_ALERT(),
							jsonResponse.getString("P_MESSAGE"), messages.getOK_BUTTON(),
							new DismissAndRefreshTabListener(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps the rows currently shown in items and a snapshot of every row in allItems; row count
	 * and check state read the fragment's reportItems, which filter keeps identical to items.
	 */
	class ReportAdapter extends BaseAdapter {
		ViewHolder holder;
		LayoutInflater inflater;
		private List<ReportItem> items = new ArrayList<ReportItem>();

		/**
		 * Also resets checkedPositions each time an adapter is built.
		 */
		ReportAdapter(ArrayList<ReportItem> items) {
			inflater = LayoutInflater.from(activity);
			Logger.logError(getClass(), "======" + reportItems.size());
			this.items.addAll(items);
			allItems = new ArrayList<ReportItem>();
			allItems.addAll(this.items);
			checkedPositions = new ArrayList<Integer>();
		}

		private ArrayList<ReportItem> allItems;

		@Override
		public int getCount() {
			Logger.logError(getClass(), "serach list size:" + items.size());
			// Counts reportItems, which holds the same rows as items after any filter.
			return reportItems.size();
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

			// Rows are recycled: a new row caches its two views in a ViewHolder tag, a reused row
			// reads them back.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.mw_report_checkbox_list_item_layout, parent, false);

				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.report_address);
				holder.checkBox = (CheckedTextView) convertView.findViewById(R.id.checkList);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Logger.logError(getClass(), "" + selectedReports);
			Logger.logError(getClass(), "Current list irem report id:" + reportItems.get(position).getId());
			// The box is checked when selectedReports holds an entry whose id part equals this
			// row's id.
			if (selectedReports != null && selectedReports.get(reportItems.get(position).getId()) != null) {
				String strData[] = selectedReports.get(reportItems.get(position).getId()).split(",");
				Logger.logError(getClass(), "strData[0]:" + strData[0]);
				if (strData[0].equalsIgnoreCase(reportItems.get(position).getId())) {
					holder.checkBox.setChecked(true);
					Logger.logError(getClass(), "checked true");
				}
			} else {
				holder.checkBox.setChecked(false);
				Logger.logError(getClass(), "checked false");
			}
			// Same rule as onListItemClick: coordinates are required unless in done mode.
			if ((items.get(position).getLatitude() != null && !items.get(position).getLatitude().equals(""))
					&& (items.get(position).getLongitude() != null && !items.get(position).getLongitude().equals(""))
					|| done) {
				holder.checkBox.setEnabled(true);
			} else {
				holder.checkBox.setEnabled(false);
			}
			// Shows "id - title", e.g. "42 - Pothole", with the location on the line below.
			holder.checkBox.setText(items.get(position).getId() + " - " + items.get(position).getTitle());
			holder.title.setText(items.get(position).getLocation());

			return convertView;
		}

		// Filter Class
		public void filter(String charText) {
			charText = charText.toLowerCase();
			items.clear();
			reportItems.clear();
			// Both lists were cleared above and are refilled together, so positions used by
			// onListItemClick line up with what is drawn.
			if (charText.length() == 0) {
				items.addAll(allItems);
				reportItems.addAll(allItems);
			} else {
				for (ReportItem wp : allItems) {
					if ((wp.getTitle() != null && wp.getTitle().toLowerCase().contains(charText))
							|| (wp.getPriority() != null && wp.getPriority().toLowerCase().contains(charText))
							|| (wp.getStatus() != null && wp.getStatus().toLowerCase().contains(charText))
							|| (wp.getAddress() != null && wp.getAddress().toLowerCase().contains(charText))
							|| (wp.getSummary() != null && wp.getSummary().toLowerCase().contains(charText))
							|| (wp.getLocation() != null && wp.getLocation().toLowerCase().contains(charText))) {
						Logger.logError(getClass(), "filterrrrrrrrrr" + wp.getId());
						items.add(wp);
					}
				}
				// reportItems must get the same rows in the same order as items.
				reportItems.addAll(items);
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Caches the title and checkbox views of one row so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView title;
		CheckedTextView checkBox;
	}

	/*
	 * Model of the list items
	 */
	class ReportItem {
		/**
		 * Has no setter here; filter still reads it and skips it while null.
		 */
		String summary;
		String id;
		String title;
		String status;
		String priority;
		String latitude;
		String longitude;
		String address;
		String location;

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPriority() {
			return priority;
		}

		public void setPriority(String priority) {
			this.priority = priority;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getSummary() {
			return summary;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}
	}
}
