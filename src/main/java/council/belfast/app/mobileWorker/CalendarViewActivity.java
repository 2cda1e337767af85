/*
 * Shows a month calendar above a list of service requests, tasks, cases or assets, the kind chosen
 * by the SP_CODE of the SUB_PARAM extra. onCreate styles the toolbar from the TAB extra, sets the
 * calendar callbacks and calls loadItems(null). loadItems closes the old cursors, runs one of the
 * four query methods, wraps the result in CalendarCursorAdapter and, on an unfiltered load, has
 * markEvents place a red event for each record date. bindView draws the rows, running a count
 * query per row for service requests and cases, and openSelectedItem opens them.
 * RoundedCornerTransform rounds the thumbnails that Picasso loads into each row.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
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
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The four cursor fields, subParam and tab are shared by loadItems, markEvents, bindView and
 * openSelectedItem. Each of these branches on the same four SP_CODE values, so a new kind has to
 * be added to all of them together.
 */
public class CalendarViewActivity extends FragmentActivity {

    CompactCalendarView calendarView;
    TextView titleView;
    /**
     * After loadItems at most one of these is open: the one matching SP_CODE. It is the same
     * cursor the adapter holds, so openSelectedItem can read a row by its list position.
     */
    private Cursor serviceRequestCursor, taskCursor, caseCursor, assetCursor;
    private SUB_PARAM subParam;
    private MWParams mwParams;
    /**
     * Fixed at DESC; each query method gets it along with a sort column taken from MWParams.
     */
    private String sortOrder = "DESC";
    private SharedPreferences prefs;
    private ListView listView;
    private CalendarCursorAdapter adapter;
    private Tab tab;
    /**
     * Month title: the full month name, a hyphen, a space and the four-digit year, in the device
     * locale.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    String screenName = "CALENDAR VIEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_layout);
        calendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list_view);
        Intent i = getIntent();
        // Both extras are used without null checks, so the logging and toolbar colours below need
        // them present. SP_CODE must match SERVICE_REQUEST, TASK, CASE or ASSET, ignoring case,
        // for any list to appear.
        subParam = (SUB_PARAM) i.getSerializableExtra("SUB_PARAM");
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        Logger.logError(getClass(), "Sub_param" + subParam.getSP_CODE());
        // Holds the per-kind sort options; loadItems uses the SP_CODE of the first SUB_PARAM of
        // the matching option as the sort column.
        mwParams = (MWParams) ObjectStore.load(MWParams.class.getSimpleName(), this, null);
        // The default preferences hold the auto-route switch and the comma-separated id lists that
        // the query methods read.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.app_bar);
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so the tab
        // must carry colours in a form such as #RRGGBB.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.left));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title starts on the current month, and onMonthScroll keeps it in step with the
        // calendar page.
        titleView.setText(monthFormat.format(new Date()));
        // listeners
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // The tapped day goes to the query as the dd-MM-yyyy text the date columns start
                // with.
                loadItems(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(dateClicked));
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // A month scroll reloads every record without a date filter, not just the new
                // month. The null date also makes loadItems redraw the event dots.
                loadItems(null);
                titleView.setText(monthFormat.format(firstDayOfNewMonth));
            }
        });

        // The first load is unfiltered, so markEvents places a dot for every record before any day
        // is picked.
        loadItems(null);


    }


    @Override
    protected void onDestroy() {
        // Closes whichever cursor loadItems left open; the others are null and skipped.
        if (caseCursor != null) {
            caseCursor.close();
        }
        if (assetCursor != null) {
            assetCursor.close();
        }
        if (serviceRequestCursor != null) {
            serviceRequestCursor.close();
        }
        if (taskCursor != null) {
            taskCursor.close();
        }
        super.onDestroy();
    }

    //Load items from Databases
    void loadItems(String date) {
        // Closing and dropping the previous cursors means that after this block only the cursor
        // for the current SP_CODE is set.
        if (caseCursor != null) {
            caseCursor.close();
            caseCursor = null;
        }
        if (assetCursor != null) {
            assetCursor.close();
            assetCursor = null;
        }
        if (serviceRequestCursor != null) {
            serviceRequestCursor.close();
            serviceRequestCursor = null;
        }
        if (taskCursor != null) {
            taskCursor.close();
            taskCursor = null;
        }
        // Service Request List
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            //sort order
            serviceRequestCursor = queryServiceRequests(CalendarViewActivity.this, mwParams.getMW_SR_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), sortOrder, 0, date);
            // The auto-route path returns null when its id list is empty. Returning here skips the
            // new adapter, the click listeners and markEvents.
            if (null == serviceRequestCursor) {
                return;
            }
            Logger.logError(getClass(), "mSRCursor:" + serviceRequestCursor.getCount());
            // Each load builds a new adapter over the new cursor, because the previous adapter's
            // cursor was closed above.
            adapter = new CalendarCursorAdapter(CalendarViewActivity.this, serviceRequestCursor);
        }
        //Task List
        else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            //sort order
            taskCursor = queryTasks(CalendarViewActivity.this, mwParams.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), sortOrder, 0, date);
            // As with service requests, null here means auto-route is on and no task ids are
            // stored.
            if (null == taskCursor) {
                return;
            }
            adapter = new CalendarCursorAdapter(CalendarViewActivity.this, taskCursor);
        }//Case List
        else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            //sort order
            caseCursor = queryCases(CalendarViewActivity.this, mwParams.getMW_CASE_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), sortOrder, 0, date);
            // queryCases has no auto-route branch, so this check only guards whatever
            // DbManager.queryCasesByFlag returns.
            if (null == caseCursor) {
                return;
            }
            adapter = new CalendarCursorAdapter(CalendarViewActivity.this, caseCursor);
        }
        // Asset List
        else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            //sort order
            assetCursor = queryAssets(CalendarViewActivity.this, mwParams.getMW_ASSET_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), sortOrder, 0, date);
            // Null when auto-route is on and autoroute_asset_ids is empty.
            if (null == assetCursor) {
                return;
            }
            adapter = new CalendarCursorAdapter(CalendarViewActivity.this, assetCursor);
        }
        // If SP_CODE matched none of the four branches, adapter keeps its previous value, which is
        // null on the first load.
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // The listeners are set again on every load, and each call replaces the previous listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Below API 14 a plain tap opens the row. On API 14 and later a tap does nothing
                // here, and the long-press listener opens the row instead.
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                    openSelectedItem(arg0, arg1, arg2, arg3);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    openSelectedItem(arg0, arg1, arg2, arg3);
                }
                // Returning false reports the long press as not handled.
                return false;
            }
        });
        // Only an unfiltered load redraws the dots. A day tap filters the list but leaves the dots
        // from the last full load, so the calendar keeps showing every marked day.
        if (date == null)
            markEvents();
    }

    /**
     * Converts a stored date column to epoch milliseconds for a calendar event; markEvents is its
     * only caller.
     */
    private long parseDateToMillis(String givenDateString) {
        // Parses the full stored timestamp: day-month-year, then 24-hour time, then a zone after a
        // space. No Locale is given, so the default locale applies.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        // Stays 0 when parsing fails, so an unreadable date becomes an event at the epoch start
        // rather than an exception.
        long timeInMilliseconds = 0;
        try {
            Date mDate = sdf.parse(givenDateString);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    //Mark events in calender
    private void markEvents() {
        // Clears the old dots first, so a reload after a month scroll does not stack duplicate
        // events for the same records.
        calendarView.removeAllEvents();

        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            // moveToNext starts from the cursor's current position. Every row is visited only
            // while the cursor still sits before its first row, as it does straight after the
            // query in loadItems.
            if (serviceRequestCursor != null && serviceRequestCursor.getCount() > 0) {
                while (serviceRequestCursor.moveToNext()) {
                    // Service requests are dated by incident_date; a row with a null or empty date
                    // gets no dot.
                    String date = serviceRequestCursor.getString(serviceRequestCursor.getColumnIndexOrThrow("incident_date"));
                    if (date != null && !date.isEmpty()) {
                        long dateInMillis = parseDateToMillis(date);
                        // Each record gets its own red event, so a day with three records holds
                        // three events.
                        com.github.sundeepk.compactcalendarview.domain.Event event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, dateInMillis);
                        calendarView.addEvent(event, true);
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            if (taskCursor != null && taskCursor.getCount() > 0) {
                while (taskCursor.moveToNext()) {
                    // Tasks are dated by created_on rather than by an incident date.
                    String date = taskCursor.getString(taskCursor.getColumnIndexOrThrow("created_on"));
                    if (date != null && !date.isEmpty()) {
                        long dateInMillis = parseDateToMillis(date);
                        com.github.sundeepk.compactcalendarview.domain.Event event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, dateInMillis);
                        calendarView.addEvent(event, true);
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            if (caseCursor != null && caseCursor.getCount() > 0) {
                while (caseCursor.moveToNext()) {
                    // Cases use incident_date, like service requests.
                    String date = caseCursor.getString(caseCursor.getColumnIndexOrThrow("incident_date"));
                    if (date != null && !date.isEmpty()) {
                        long dateInMillis = parseDateToMillis(date);
                        com.github.sundeepk.compactcalendarview.domain.Event event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, dateInMillis);
                        calendarView.addEvent(event, true);
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            if (assetCursor != null && assetCursor.getCount() > 0) {
                while (assetCursor.moveToNext()) {
                    // Assets are dated by creation_date.
                    String date = assetCursor.getString(assetCursor.getColumnIndexOrThrow("creation_date"));
                    if (date != null && !date.isEmpty()) {
                        long dateInMillis = parseDateToMillis(date);
                        com.github.sundeepk.compactcalendarview.domain.Event event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, dateInMillis);
                        calendarView.addEvent(event, true);
                    }
                }
            }
        }

    }
//Get file, note and task counts
    private Cursor queryFiles(Context ctx, int report_id) {
        // Returns a cursor of file, note and task totals for one report. bindView calls this once
        // for each service request or case row it draws, reads tot_file, tot_note and tot_task,
        // and closes the cursor.
        DbManager mMcsMobDBHelper = DbManager.getInstance(ctx);
        SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
        Cursor fileCursor = mMcsMobDBHelper.queryReportCounts(db, report_id);
        Logger.logError(getClass(), "Files Count: " + fileCursor.getCount());
        db.close();
        return fileCursor;
    }

    /**
     * Returns a service request cursor, or null when auto-route is on and no report ids are
     * stored.
     */
    private Cursor queryServiceRequests(final Context ctx, final String sortBy, final String sortOrder, int hide, String date) {
        Cursor cursor = null;
        // With auto-route on, only the stored report ids are queried, and the date and hide
        // arguments are not passed. With it off, all reports are queried with the "false" flag,
        // hide and the optional date.
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            // If auto route is selected then query only the auto-routed reports
            if (!prefs.getString("autoroute_report_ids", "").equals("")) {
                String reportIds = prefs.getString("autoroute_report_ids", "");
                Logger.logError(getClass(), "Report ID:" + reportIds);
                // Drops one trailing comma before the list reaches queryReportsByIds; for example,
                // "12,15," becomes "12,15".
                if (reportIds.endsWith(","))
                    reportIds = reportIds.substring(0, reportIds.length() - 1);
                DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
                SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
                cursor = mMcsMobDBHelper.queryReportsByIds(db, sortBy, sortOrder, reportIds);
                Logger.logError(getClass(), "IN MEthod:" + cursor.getCount());
                db.close();
            }
        } else {
            DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
            SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
            // date is null for a full load, or dd-MM-yyyy text after a day tap.
            cursor = mMcsMobDBHelper.queryReports(db, sortBy, sortOrder, "false", hide, date);
            Logger.logError(getClass(), "SR Count: " + cursor.getCount());
            db.close();

        }
        return cursor;
    }

    private Cursor queryTasks(final Context ctx, final String sortBy, final String sortOrder, int hide, String date) {
        // Starts empty, so an empty status list is passed on when no task status is final.
        String final_statuses = "";
        Cursor cursor = null;
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            // If auto route is selected then query only the auto-routed tasks
            if (!prefs.getString("autoroute_task_ids", "").equals("")) {
                String taskIds = prefs.getString("autoroute_task_ids", "");
                DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
                SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
                // Auto-routed tasks are queried by the stored id list as read, with no date
                // filter, hide flag or status list.
                cursor = mMcsMobDBHelper.queryTasksByIds(db, sortBy, sortOrder, taskIds);
                db.close();
            }
        } else {
            LookupValues lookupValues = AppUtils.getLookupValues(CalendarViewActivity.this);
            // Collects the trimmed codes of statuses whose IS_FINAL is "1". For codes A and B this
            // builds "A," and then "A,B,", and the trailing comma is cut below to give "A,B".
            for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
                if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1"))
                    final_statuses += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
            }
            if (final_statuses.endsWith(","))
                final_statuses = final_statuses.substring(0, final_statuses.length() - 1);
            DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
            SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
            cursor = mMcsMobDBHelper.queryTasks(db, sortBy, sortOrder, final_statuses, "false", hide, date);
            Logger.logInfo(getClass(), "Task COUNT===>" + cursor.getCount());
            db.close();
        }
        return cursor;
    }

    private Cursor queryCases(final Context ctx, final String sortBy, final String sortOrder, int hide, String date) {
        DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
        SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
        // Cases always use the flag-based query with hide and date; the auto-route settings do not
        // apply to them.
        Cursor cursor = mMcsMobDBHelper.queryCasesByFlag(db, sortBy, sortOrder, hide, date);
        Logger.logError(getClass(), "Case Count: " + cursor.getCount());
        db.close();
        return cursor;
    }

    private Cursor queryAssets(final Context ctx, final String sortBy, final String sortOrder, int hide, String date) {
        Cursor cursor = null;
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            // Both this isEmpty check and the equals("") checks elsewhere treat a missing key as
            // empty, through the "" default.
            if (!prefs.getString("autoroute_asset_ids", "").isEmpty()) {
                String assetIds = prefs.getString("autoroute_asset_ids", "");
                DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
                SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
                // Unlike the report and task id queries, the asset id query also receives hide;
                // the date filter is still dropped.
                cursor = mMcsMobDBHelper.queryAssetsByIds(db, sortBy, sortOrder, assetIds, hide);
                db.close();
            }
        } else {
            DbManager mMcsMobDBHelper = DbManager.getInstance(CalendarViewActivity.this);
            SQLiteDatabase db = mMcsMobDBHelper.getReadableDatabase();
            cursor = mMcsMobDBHelper.queryAssetsByFlag(db, sortBy, sortOrder, hide, date);
            Logger.logError(getClass(), "Asset Count: " + cursor.getCount());
            db.close();
        }
        return cursor;
    }


    //OPen particular item
    void openSelectedItem(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            // The list position is used directly as the cursor row, since the adapter wraps this
            // same cursor and no header rows are added here.
            serviceRequestCursor.moveToPosition(position);
            int report_id = serviceRequestCursor.getInt(serviceRequestCursor.getColumnIndexOrThrow("report_id"));
            Intent detailsView = new Intent(CalendarViewActivity.this, DetailsFragmentActivity.class);
            detailsView.putExtra("report_id", serviceRequestCursor.getInt(serviceRequestCursor.getColumnIndex("report_id")));
            detailsView.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            detailsView.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            detailsView.putExtra("TAB", tab);
            detailsView.putExtra("SUB_PARAM", subParam);
            startActivity(detailsView);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            taskCursor.moveToPosition(position - 0);
            int task_id = taskCursor.getInt(taskCursor.getColumnIndexOrThrow("task_id"));
            Logger.logError(getClass(), "Selected Task ID:" + task_id);

            // Tasks open TaskDetailsFragmentActivity keyed by task_id; the other three kinds open
            // DetailsFragmentActivity.
            Intent i = new Intent(CalendarViewActivity.this, TaskDetailsFragmentActivity.class);
            i.putExtra("task_id", task_id);
            i.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            i.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            i.putExtra("TAB", tab);
            i.putExtra("SUB_PARAM", subParam);
            startActivity(i);

        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            // Cases open the same details screen as service requests, keyed by report_id.
            caseCursor.moveToPosition(position - 0);
            int report_id = caseCursor.getInt(caseCursor.getColumnIndexOrThrow("report_id"));
            Intent detailsView = new Intent(CalendarViewActivity.this, DetailsFragmentActivity.class);
            detailsView.putExtra("report_id", caseCursor.getInt(caseCursor.getColumnIndex("report_id")));
            detailsView.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            detailsView.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            detailsView.putExtra("TAB", tab);
            detailsView.putExtra("SUB_PARAM", subParam);
            startActivity(detailsView);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            assetCursor.moveToPosition(position - 0);
            int asset_id = assetCursor.getInt(assetCursor.getColumnIndexOrThrow("asset_id"));
            Intent i = new Intent(CalendarViewActivity.this, DetailsFragmentActivity.class);
            // Assets pass asset_id rather than report_id to DetailsFragmentActivity.
            i.putExtra("asset_id", asset_id);
            i.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            i.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            i.putExtra("TAB", tab);
            i.putExtra("SUB_PARAM", subParam);
            startActivity(i);
        }
    }

    //List adapter
    public class CalendarCursorAdapter extends CursorAdapter {

        public CalendarCursorAdapter(Context context, Cursor cursor) {
            // Flag 0 turns off auto-requery and content observers, so the adapter shows only the
            // cursor that loadItems handed it.
            super(context, cursor, 0);

        }

        // The newView method is used to inflate a new view and return it,
        // you don't bind any data to the view at this point.
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Every kind uses critical_layout, and bindView hides the parts that a kind does not
            // use.
            return LayoutInflater.from(context).inflate(R.layout.critical_layout, parent, false);
        }

        // The bindView method is used to bind all data to a given view
        // such as setting the text on a TextView.
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Find fields to populate in inflated template
            TextView textView = (TextView) view.findViewById(R.id.list_item_address);
            TextView textView2 = (TextView) view.findViewById(R.id.list_item_id);
            TextView txt_sla = (TextView) view.findViewById(R.id.txt_sla);
            TextView textView4 = (TextView) view.findViewById(R.id.list_item_status);
            TextView textView5 = (TextView) view.findViewById(R.id.list_item_priority);
            TextView textView6 = (TextView) view.findViewById(R.id.list_item_title);
            TextView textView7 = (TextView) view.findViewById(R.id.list_item_action);
            TextView textView8 = (TextView) view.findViewById(R.id.asset_title);
            TextView txt_empty = (TextView) view.findViewById(R.id.empty_txtvw);
            TextView gap_txtvw1 = (TextView) view.findViewById(R.id.empty_gap);
            LinearLayout mLayout1 = (LinearLayout) view.findViewById(R.id.layout1);
            LinearLayout mLayout2 = (LinearLayout) view.findViewById(R.id.layout2);
            LinearLayout mLayout3 = (LinearLayout) view.findViewById(R.id.layout3);
            LinearLayout mLayout4 = (LinearLayout) view.findViewById(R.id.layout4);
            LinearLayout mLayout5 = (LinearLayout) view.findViewById(R.id.layout5);
            TextView txt_files = (TextView) view.findViewById(R.id.img_files);
            TextView txt_tasks = (TextView) view.findViewById(R.id.img_tasks);
            TextView txt_notes = (TextView) view.findViewById(R.id.img_notes);
            ImageView imView = (ImageView) view.findViewById(R.id.list_img);
            ImageView imView2 = (ImageView) view.findViewById(R.id.img_timer);
            ImageView imView3 = (ImageView) view.findViewById(R.id.img_flag);
            ImageView imView4 = (ImageView) view.findViewById(R.id.expand_view);
            HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_layout);
            LinearLayout mlayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            // Extract SR properties from the cursor
            String evidence_url;
            // This branch reads Checkin and sla through serviceRequestCursor, the same object the
            // adapter passes in as cursor. It reads the other columns through the cursor argument.
            if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
                String checkin = serviceRequestCursor.getString(serviceRequestCursor.getColumnIndexOrThrow("Checkin"));
                String sla = serviceRequestCursor.getString(serviceRequestCursor.getColumnIndexOrThrow("sla"));
                // Here an sla of "0" is shown as the text 0, while the task branch blanks it.
                // Other non-null values go through DateUtils.formatSlaLabel.
                if (sla != null && !sla.equals("0")) {
                    sla = DateUtils.formatSlaLabel(sla);
                }
                // A Checkin value of "1" shows the timer icon; null, empty or any other value
                // hides it.
                if (checkin != null && !checkin.isEmpty() && checkin.equalsIgnoreCase("1"))
                    imView2.setVisibility(View.VISIBLE);
                else
                    imView2.setVisibility(View.GONE);
                // A flag of 1 shows the flag icon, and any other value hides it.
                if (serviceRequestCursor.getInt(serviceRequestCursor.getColumnIndexOrThrow("flag")) == 1) {
                    imView3.setVisibility(View.VISIBLE);
                } else {
                    imView3.setVisibility(View.GONE);
                }
                //FILE, NOTES, TASKS Count
                Cursor counts = queryFiles(CalendarViewActivity.this, cursor.getInt(cursor.getColumnIndexOrThrow("report_id")));
                // The counts default to 0 and stay 0 when the count query returns no row or a
                // column read throws.
                int file = 0, note = 0, task = 0;
                if (counts != null && counts.moveToFirst()) {
                    try {
                        file = counts.getInt(counts.getColumnIndexOrThrow("tot_file"));
                        note = counts.getInt(counts.getColumnIndexOrThrow("tot_note"));
                        task = counts.getInt(counts.getColumnIndexOrThrow("tot_task"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The count cursor is closed on every bind, because a new one is opened for each
                // row drawn.
                if (counts != null) {
                    counts.close();
                }
                txt_files.setText(file + "");
                txt_files.setTextColor(getResources().getColor(R.color.blue_color));
                txt_notes.setText(note + "");
                txt_notes.setTextColor(getResources().getColor(R.color.blue_color));
                txt_tasks.setText(task + "");
                txt_tasks.setTextColor(getResources().getColor(R.color.blue_color));
                evidence_url = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
                textView6.setText(title);
                String address = cursor.getString(cursor.getColumnIndexOrThrow("incident_location"));
                //set address
                textView.setText(address);
                textView2.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
                txt_sla.setText(sla);
                String st_status = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                // A null or empty status or priority name is shown as None.
                String st_priority = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
                //check for empty values
                if (st_status != null && !st_status.isEmpty())
                    textView4.setText(st_status);
                else
                    textView4.setText("None");
                if (st_priority != null && !st_priority.isEmpty())
                    textView5.setText(st_priority);
                else
                    textView5.setText("None");
            }
            //Task Case
            else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
                mLayout3.setVisibility(View.GONE);
                String checkin = cursor.getString(cursor.getColumnIndexOrThrow("Checkin"));
                if (checkin != null && !checkin.isEmpty() && checkin.equalsIgnoreCase("1"))
                    imView2.setVisibility(View.VISIBLE);
                else
                    imView2.setVisibility(View.GONE);
                String sla = cursor.getString(cursor.getColumnIndexOrThrow("sla"));
                // A task sla that is null or "0" becomes empty text; any other value is formatted.
                if (sla != null && !sla.equalsIgnoreCase("0")) {
                    sla = DateUtils.formatSlaLabel(sla);
                } else {
                    sla = "";
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1) {
                    imView3.setVisibility(View.VISIBLE);
                } else {
                    imView3.setVisibility(View.GONE);
                }
                evidence_url = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
                textView6.setText(title);
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                //set address
                textView.setText(address);
                String task_id = cursor.getString(cursor.getColumnIndexOrThrow("task_id"));
                textView2.setText(task_id);
                txt_sla.setText(sla);
                String st_status = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String st_priority = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
                //check for empty values
                if (st_status != null && !st_status.isEmpty())
                    textView4.setText(st_status);
                else
                    textView4.setText("None");
                if (st_priority != null && !st_priority.isEmpty())
                    textView5.setText(st_priority);
                else
                    textView5.setText("None");
                // Only tasks show list_item_action, filled from the action column.
                textView7.setVisibility(View.VISIBLE);
                textView7.setText(cursor.getString(cursor.getColumnIndexOrThrow("action")));
            }
            // Case
            else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
                //FILE, NOTES, TASKS Count
                Cursor counts = queryFiles(CalendarViewActivity.this, cursor.getInt(cursor.getColumnIndexOrThrow("report_id")));
                // The count query for this row's report_id has already run; its cursor is read and
                // closed further down.
                String checkin = cursor.getString(cursor.getColumnIndexOrThrow("Checkin"));
                if (checkin != null && !checkin.isEmpty() && checkin.equalsIgnoreCase("1"))
                    imView2.setVisibility(View.VISIBLE);
                else
                    imView2.setVisibility(View.GONE);
                String sla = cursor.getString(cursor.getColumnIndexOrThrow("sla"));
                // Cases format any non-null sla, including "0".
                if (sla != null) {
                    sla = DateUtils.formatSlaLabel(sla);
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1) {
                    imView3.setVisibility(View.VISIBLE);
                } else {
                    imView3.setVisibility(View.GONE);
                }
                int file = 0, note = 0, task = 0;
                if (counts != null && counts.moveToFirst()) {
                    try {
                        file = counts.getInt(counts.getColumnIndexOrThrow("tot_file"));
                        note = counts.getInt(counts.getColumnIndexOrThrow("tot_note"));
                        task = counts.getInt(counts.getColumnIndexOrThrow("tot_task"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (counts != null) {
                    counts.close();
                }
                txt_files.setText(file + "");
                // Case counts use Color.BLUE, where service requests use the blue_color resource.
                txt_files.setTextColor(Color.BLUE);
                txt_notes.setText(note + "");
                txt_notes.setTextColor(Color.BLUE);
                txt_tasks.setText(task + "");
                txt_tasks.setTextColor(Color.BLUE);
                evidence_url = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                //Parse the data
                textView6.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                textView.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));
                textView2.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
                txt_sla.setText(sla);
                String st_status = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String st_priority = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
                //check for empty values
                if (st_status != null && !st_status.isEmpty())
                    textView4.setText(st_status);
                else
                    textView4.setText("None");
                if (st_priority != null && !st_priority.isEmpty())
                    textView5.setText(st_priority);
                else
                    textView5.setText("None");
            }
            // Asset Case
            else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
                // Assets hide the thumbnail, the timer icon, the priority and the spacer views.
                // evidence_url is set to empty below, so no image load runs for them.
                mLayout3.setVisibility(View.GONE);
                imView.setVisibility(View.GONE);
                txt_empty.setVisibility(View.GONE);
                gap_txtvw1.setVisibility(View.GONE);
                imView2.setVisibility(View.GONE);
                textView5.setVisibility(View.GONE);
                //set Flag
                if (cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1) {
                    imView3.setVisibility(View.VISIBLE);
                } else {
                    imView3.setVisibility(View.GONE);
                }
                // Only assets show asset_title, filled from the category column.
                textView8.setVisibility(View.VISIBLE);
                String cat_name = cursor.getString(cursor.getColumnIndex("category"));
                textView8.setText(cat_name);
                //Parse the data
                String category = cursor.getString(cursor.getColumnIndexOrThrow("asset_name"));
                textView6.setText(category);
                textView.setText(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                textView.setCompoundDrawables(getResources().getDrawable(R.drawable.place), null, null, null);
                //set asset id
                String asset_id = cursor.getString(cursor.getColumnIndexOrThrow("asset_id"));
                textView2.setText(asset_id);
                String st_status = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                //check for empty values
                if (st_status != null && !st_status.isEmpty())
                    textView4.setText(st_status);
                else
                    textView4.setText("None");

                // For assets the sla field shows sub_category instead of a time.
                txt_sla.setText(cursor.getString(cursor.getColumnIndex("sub_category")));
                evidence_url = "";
            } else {
                evidence_url = "";
            }
            // A load starts only for a URL that URLUtil.isValidUrl accepts, so null and empty
            // values skip Picasso.
            if (URLUtil.isValidUrl(evidence_url)) {
                // Picasso resizes and centre-crops the image to a square with sides of
                // pageHeaderHeight, then rounds it with a radius of half that side and a 4-pixel
                // margin. With a side of 80, the radius is 40 and the rectangle spans 4 to 76.
                com.squareup.picasso.Picasso.with(CalendarViewActivity.this).load(evidence_url).placeholder(getResources().getDrawable(R.drawable.loading)).
                        transform(new RoundedCornerTransform(MCSApplication.pageHeaderHeight / 2, 4)).centerCrop().resize(MCSApplication.pageHeaderHeight, MCSApplication.pageHeaderHeight).into(imView);
            }

        }
    }

    //Rounded Image
    public class RoundedCornerTransform implements com.squareup.picasso.Transformation {

        /**
         * Corner radius in pixels, used for both axes.
         */
        private final int radius;
        /**
         * Inset in pixels from the left and top edges and from the right side of the source before
         * the rounded rectangle is drawn.
         */
        private final int margin;

        // radius is the corner radius, margin the inset of the drawn rectangle
        public RoundedCornerTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader paints the source image exactly where it lies under the rectangle. CLAMP
            // tiling repeats the edge pixels outside the source's bounds.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            // The output is the size of the source and has an alpha channel, so the area outside
            // the rounded rectangle stays transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // For a 100 by 100 source with margin 4, the rectangle runs from 4 to 96 on both axes;
            // both the right and bottom edges are computed from the width.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle the source;
            // this check avoids recycling the bitmap that is being returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache.
            return "rounded";
        }
    }

}
