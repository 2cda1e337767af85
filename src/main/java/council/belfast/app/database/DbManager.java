/*
 * Provides one shared entry point to the app's local SQLite database. It opens the database file
 * under the app files directory and sends generic inserts and updates to per-table helper classes
 * chosen by table name. It also runs the list, detail, search and delete queries used by screens
 * and sync code. Callers first obtain the singleton with getInstance, which records the Context
 * that later opens depend on, then open a handle with getReadableDatabase or getWritableDatabase
 * and pass that handle into every other method. Query methods return Cursors that the caller must
 * close; SQL is built from DbQueries or table-class constants plus caller fragments, with some
 * values bound as rawQuery arguments. The list queries share an optional date search in which
 * repeatArg supplies the same search text for every placeholder.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.MCSApplication;
import council.belfast.app.fragments.MobileWorkerListFragment;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no database handle of its own: every method takes the SQLiteDatabase to work on, so the
 * caller decides which handle is used and when it is closed. The only state is the static instance
 * and the static Context.
 */
public class DbManager {
    /**
     * Created lazily by getInstance and never reset, so every caller shares the same object for
     * the life of the process.
     */
    public static DbManager instance;
    /**
     * Static and overwritten on every getInstance call, so the database path is always resolved
     * against the Context most recently passed in, not the one used when the instance was created.
     */
    static Context context;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private DbManager() {
    }

    /**
     * Stores the given Context before the null check, so even a call that finds an existing
     * instance replaces the Context used by later database opens. Must run before either
     * get…Database method, because both build the path from the static Context.
     */
    public static DbManager getInstance(Context context) {
        DbManager.context = context;
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * Builds the path as the app files directory plus a slash plus DbQueries.databaseName and
     * constructs a fresh DatabaseHelper for that path and DbQueries.databaseVersion on every call,
     * then returns that helper's readable handle. No helper is cached between calls.
     */
    public SQLiteDatabase getReadableDatabase() {
        String path = AppUtils.getAppFilesDir(context) + "/" + DbQueries.databaseName;
        DatabaseHelper dbHelper = new DatabaseHelper(context, path, null, DbQueries.databaseVersion);
        return dbHelper.getReadableDatabase();
    }

    /**
     * Uses the same path and version as getReadableDatabase but returns a writable handle, which
     * is the one to pass to insertRecord, updateRecord and the delete methods.
     */
    public SQLiteDatabase getWritableDatabase() {
        String path = AppUtils.getAppFilesDir(context) + "/" + DbQueries.databaseName;
        DatabaseHelper dbHelper = new DatabaseHelper(context, path, null, DbQueries.databaseVersion);
        return dbHelper.getWritableDatabase();
    }


    /**
     * Sends an insert to the helper class whose tableName matches table and returns whatever that
     * helper's insert returns. The same ContentValues object is passed through unchanged, so its
     * keys must be the target table's column names.
     */
    public long insertRecord(SQLiteDatabase db, String table, ContentValues args) {
        // Logs the target table name at error level for every insert, whether or not a branch
        // matches.
        Logger.logError(getClass(), "============insert table =============" + table);
        long ret = 0;
        // The first seven branches compare with equals, so the case must match exactly. From
        // TapHistoryTable onward the comparison uses equalsIgnoreCase, so a name that differs only
        // in case reaches only those later tables.
        if (table.equals(ReportTable.tableName)) {
            ReportTable a = new ReportTable();
            ret = a.insert(db, args);
        } else if (table.equals(CitizenTable.tableName)) {
            CitizenTable a = new CitizenTable();
            ret = a.insert(db, args);
        } else if (table.equals(TaskTable.tableName)) {
            TaskTable a = new TaskTable();
            ret = a.insert(db, args);
        } else if (table.equals(EvidenceTable.tableName)) {
            EvidenceTable a = new EvidenceTable();
            ret = a.insert(db, args);
        } else if (table.equals(QuestionAnswerTable.tableName)) {
            QuestionAnswerTable a = new QuestionAnswerTable();
            ret = a.insert(db, args);
        } else if (table.equals(NoteTable.tableName)) {
            NoteTable a = new NoteTable();
            ret = a.insert(db, args);
        } else if (table.equals(TaskProgressTable.tableName)) {
            TaskProgressTable a = new TaskProgressTable();
            ret = a.insert(db, args);
        }


        else if (table.equalsIgnoreCase(TapHistoryTable.tableName)) {
            TapHistoryTable a = new TapHistoryTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(MrReportTable.tableName)) {
            MrReportTable a = new MrReportTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(MrEvidenceTable.tableName)) {
            MrEvidenceTable a = new MrEvidenceTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(MrNoteTable.tableName)) {
            MrNoteTable a = new MrNoteTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(MrQuestionAnswerTable.tableName)) {
            MrQuestionAnswerTable a = new MrQuestionAnswerTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(AddressTable.tableName)) {
            AddressTable a = new AddressTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(AssetTable.tableName)) {
            AssetTable a = new AssetTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(OwnerTable.tableName)) {
            OwnerTable a = new OwnerTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(FileTable.tableName)) {
            FileTable a = new FileTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(RelationshipTable.tableName)) {
            RelationshipTable a = new RelationshipTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(CommentTable.tableName)) {
            CommentTable a = new CommentTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(ActivityTable.tableName)) {
            ActivityTable a = new ActivityTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(HistoryTable.tableName)) {
            HistoryTable a = new HistoryTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(LinkTable.tableName)) {
            LinkTable a = new LinkTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(OutcomeTable.tableName)) {
            OutcomeTable a = new OutcomeTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(ReportOwnerTable.tableName)) {
            ReportOwnerTable a = new ReportOwnerTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(LocationTrackTable.tableName)) {
            LocationTrackTable a = new LocationTrackTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(RiskTable.tableName)) {
            RiskTable a = new RiskTable();
            ret = a.insert(db, args);
        } else if (table.equalsIgnoreCase(TaskFormTable.tableName)) {
            TaskFormTable a = new TaskFormTable();
            ret = a.insert(db, args);
        }
        // Stays 0 when no branch matches, so a caller cannot tell an unknown table name apart from
        // a helper insert that itself returned 0.
        return ret;
    }

    /**
     * Sends an update to a table helper chosen by name. The first group compares against fixed
     * literals such as "Report" and "MR_Report" rather than the tableName constants, so callers
     * must pass exactly those spellings. The key goes to whichever method that table uses:
     * updateByReportId for reports; updateById for Citizen, Evidence, File, Asset, History and
     * Link; update for the rest. Its meaning therefore depends on the table.
     */
    public long updateRecord(SQLiteDatabase db, String table, ContentValues args, String key) {
        long ret = 0;
        if (table.equals("Report")) {
            ReportTable a = new ReportTable();
            ret = a.updateByReportId(db, args, key);
        } else if (table.equals("Citizen")) {
            CitizenTable a = new CitizenTable();
            ret = a.updateById(db, args, key);
        } else if (table.equals("Task")) {
            TaskTable a = new TaskTable();
            ret = a.update(db, args, key);
        } else if (table.equals("Evidence")) {
            EvidenceTable a = new EvidenceTable();
            ret = a.updateById(db, args, key);
        } else if (table.equals("QuestionAnswer")) {
            QuestionAnswerTable a = new QuestionAnswerTable();
            ret = a.update(db, args, key);
        } else if (table.equals("Note")) {
            NoteTable a = new NoteTable();
            ret = a.update(db, args, key);
        } else if (table.equals("TaskProgress")) {
            TaskProgressTable a = new TaskProgressTable();
            ret = a.update(db, args, key);
        } else if (table.equals("TapHistory")) {
            TapHistoryTable a = new TapHistoryTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase("MR_Report")) {
            MrReportTable a = new MrReportTable();
            ret = a.update(db, args, key);
        } else if (table.equals("MR_QuestionAnswer")) {
            MrQuestionAnswerTable a = new MrQuestionAnswerTable();
            ret = a.update(db, args, key);
        } else if (table.equals("MR_Evidence")) {
            MrEvidenceTable a = new MrEvidenceTable();
            ret = a.update(db, args, key);
        } else if (table.equals("MR_Note")) {
            MrNoteTable a = new MrNoteTable();
            ret = a.update(db, args, key);
        } else if (table.equals(FileTable.tableName)) {
            FileTable a = new FileTable();
            ret = a.updateById(db, args, key);
        } else if (table.equalsIgnoreCase(OwnerTable.tableName)) {
            OwnerTable a = new OwnerTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(AddressTable.tableName)) {
            AddressTable a = new AddressTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(AssetTable.tableName)) {
            AssetTable a = new AssetTable();
            ret = a.updateById(db, args, key);
        } else if (table.equalsIgnoreCase(RelationshipTable.tableName)) {
            RelationshipTable a = new RelationshipTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(ActivityTable.tableName)) {
            ActivityTable a = new ActivityTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(HistoryTable.tableName)) {
            HistoryTable a = new HistoryTable();
            ret = a.updateById(db, args, key);
        } else if (table.equalsIgnoreCase(LinkTable.tableName)) {
            LinkTable a = new LinkTable();
            ret = a.updateById(db, args, key);
        } else if (table.equalsIgnoreCase(OutcomeTable.tableName)) {
            OutcomeTable a = new OutcomeTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(ReportOwnerTable.tableName)) {
            ReportOwnerTable a = new ReportOwnerTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(RiskTable.tableName)) {
            RiskTable a = new RiskTable();
            ret = a.update(db, args, key);
        } else if (table.equalsIgnoreCase(TaskFormTable.tableName)) {
            TaskFormTable a = new TaskFormTable();
            ret = a.update(db, args, key);
        }
        // Returns 0 when no branch matches. This includes names that insertRecord accepts but this
        // method does not list, such as CommentTable's and LocationTrackTable's.
        return ret;
    }


    /**
     * Lists type '101' reports with the given is_final value, optionally only flagged rows,
     * optionally narrowed by the date search, and sorted by one report column. Returns null rather
     * than throwing if the statement fails.
     */
    public Cursor queryReports(SQLiteDatabase db, String field, String order, String mode, int flag, String searchCriteria) {
        Cursor retCur = null;

        // The first pair of checks replaces null and the second pair replaces the empty string.
        // Either way field falls back to report_id and order to ASC, and the chosen field is then
        // prefixed with r. in ORDER BY.
        field = (field == null) ? "report_id" : field;
        order = (order == null) ? "ASC" : order;

        field = (field != null && field.equals("")) ? "report_id" : field;
        order = (order != null && order.equals("")) ? "ASC" : order;

        // Wraps mode in single quotes so it is compared as a text literal. For example, mode false
        // gives r.is_final = 'false'. The value is not escaped, so it must not contain a quote
        // itself.
        mode = "'" + mode + "'";

        String searchWhereClause = "";


        // Adds eight placeholders, each comparing the first ten characters of a report column with
        // the search text. In SQLite, substr with start 0 and length 11 yields characters 1 to 10,
        // so a stored timestamp matches when its leading ten-character date part equals the search
        // text.
        if (searchCriteria != null)
            searchWhereClause = " AND ( substr(r." + "created_on" + ",0,11) = ? " + "OR " +
                    "substr(r." + "incident_date" + ",0,11) = ? " + "OR " +
                    "substr(r." + "report_close_date" + ",0,11) = ? " + "OR " +
                    "substr(r." + "report_date" + ",0,11) = ? " + "OR " +
                    "substr(r." + "updated_by" + ",0,11) = ? " + "OR " +
                    "substr(r." + "updated_on" + ",0,11) = ? " + "OR " +
                    "substr(r." + "created_on" + ",0,11) = ? " + "OR " +
                    "substr(r." + "report_sub_date" + ",0,11) = ?) ";
        // Returns null when there is no search text, which matches the empty clause. Otherwise it
        // returns eight copies, one per placeholder. The count must change if a placeholder is
        // added to or removed from the clause.
        String[] searchArgs = repeatArg(searchCriteria, 8);
        try {
            // An empty MobileWorkerListFragment.priorityCaseSql selects the inline column list;
            // otherwise DbQueries.reportJoinQuery supplies the select. Both paths filter on
            // is_final and type '101' and share the same search and ordering.
            if (MobileWorkerListFragment.priorityCaseSql.isEmpty()) {
                // Only flag 1 adds r.flag = 1; every other flag value, including 0, lists rows
                // whatever their flag.
                if (flag == 1)
                    retCur = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " + "  WHERE r.is_final = " + mode + "AND r.type = '101' AND r.flag = " + flag + " " + " " + searchWhereClause + " ORDER BY " + " ( r." + field + " ) " + order, searchArgs);
                else
                    retCur = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " + "  WHERE r.is_final = " + mode + "AND r.type = '101' " + " " + searchWhereClause + " ORDER BY " + " ( r." + field + " ) " + order, searchArgs);
            } else {
                if (flag == 1)
                    retCur = db.rawQuery(DbQueries.reportJoinQuery + " WHERE r.is_final = " + mode + "AND r.type = '101' AND r.flag = " + flag + searchWhereClause + "   ORDER BY " + " ( r." + field + " )  " + order, searchArgs);
                else
                    retCur = db.rawQuery(DbQueries.reportJoinQuery + " WHERE r.is_final = " + mode + "AND r.type = '101' " + searchWhereClause + " ORDER BY " + " ( r." + field + " )  " + order, searchArgs);
            }
        } catch (Exception e) {
            // Any failure only prints the stack trace and leaves retCur null, so callers must
            // check for a null Cursor before reading.
            e.printStackTrace();
        }
        return retCur;

    }


    /**
     * Lists MR_Report rows with the given is_final value, quoted the same way as in queryReports,
     * with null or empty field and order falling back to report_id ASC.
     */
    public Cursor queryMrReports(SQLiteDatabase db, String field, String order, String mode) {
        Cursor retCur = null;

        field = (field == null) ? "report_id" : field;
        order = (order == null) ? "ASC" : order;

        field = (field != null && field.equals("")) ? "report_id" : field;
        order = (order != null && order.equals("")) ? "ASC" : order;

        mode = "'" + mode + "'";

        try {
            // The CASE term sorts ascending, 0 before 1, so rows with a non-null sort column
            // always come first and NULL rows last, whatever the direction. order applies only to
            // the second key. For example, priority DESC gives the non-null priorities highest
            // first, then the rows with no priority.
            retCur = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.is_final = " + mode + "  ORDER BY  (CASE WHEN " + field + " is NULL then 1 else 0 END), " + field + " " + order, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCur;

    }

    /**
     * Uses the same columns, defaults and NULL-last ordering as queryMrReports, but where is a
     * complete SQL condition inserted as written, with no bind arguments.
     */
    public Cursor queryMrReportsWhere(SQLiteDatabase db, String field, String where, String order) {
        Cursor retCur = null;

        field = (field == null) ? "report_id" : field;
        order = (order == null) ? "ASC" : order;

        field = (field != null && field.equals("")) ? "report_id" : field;
        order = (order != null && order.equals("")) ? "ASC" : order;


        try {
            retCur = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE " + where + "  ORDER BY  (CASE WHEN " + field + " is NULL then 1 else 0 END), " + field + " " + order, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCur;

    }

    /**
     * Selects one caller-named column or expression from every MR_Report row. A failure is
     * swallowed without logging and returns null.
     */
    public Cursor queryMrReportColumn(SQLiteDatabase db, String column) {
        Cursor retCur = null;

        try {
            retCur = db.rawQuery("SELECT " + column + " from " + MrReportTable.tableName, null);
        } catch (Exception e) {

        }
        return retCur;

    }


    /**
     * Lists rows from DbQueries.allReportsQuery whose is_final equals status, quoted as in
     * queryReports. Only null field or order get defaults here; an empty string reaches ORDER BY
     * as it is.
     */
    public Cursor queryFinalByStatus(SQLiteDatabase db, String field, String order, String status) {
        Cursor retCursor = null;
        field = (field == null) ? "report_id" : field;
        order = (order == null) ? "ASC" : order;

        status = "'" + status + "'";
        String query = DbQueries.allReportsQuery + " WHERE is_final = " +
                status + "  ORDER BY " + field + " " + order;
        Logger.logError(getClass(), "Qyery:" + DbQueries.reportJoinQuery + " WHERE is_final = " +
                status + "  ORDER BY " + field + " " + order);
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }

    /**
     * args is a comma-separated id list placed inside IN ( ), for example "12,15" for reports 12
     * and 15. field is prefixed with r. and defaults to report_id ASC when null.
     */
    public Cursor queryReportsByIds(SQLiteDatabase db, String field, String order, String args) {
        Cursor retCursor = null;
        field = (field == null) ? "report_id" : field;
        order = (order == null) ? "ASC" : order;

        String query = "";
        Logger.logError(getClass(), "args:" + args);
        try {
            query = DbQueries.reportJoinQuery + " WHERE r.report_id in ( " + args + " ) " +
                    " ORDER BY r." + field + " " + order;
            Logger.logError(getClass(), "Query:" + query);
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }

    /**
     * Defaults to task_id ASC when field or order is null. args is inserted into IN as written, so
     * text ids must already carry their own quotes.
     */
    public Cursor queryTasksByIds(SQLiteDatabase db, String field, String order, String args) {
        Cursor retCursor = null;
        field = (field == null) ? "task_id" : field;
        order = (order == null) ? "ASC" : order;

        String query = "";
        try {
            query = DbQueries.taskListQuery + " WHERE task_id in ( " + args + " ) " +
                    "  ORDER BY " + field + " " + order;
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }


    /**
     * Lists non-final tasks whose status is not in args. It can require a flag value and can
     * narrow by the eight-placeholder date search, sharing its search handling with queryReports.
     */
    public Cursor queryTasks(SQLiteDatabase db, String field, String order, String args, String mode, int flag, String searchCriteria) {
        Cursor retCursor = null;
        // The default sort casts task_id to INTEGER so ids order numerically. As text, "9" would
        // sort after "10"; as integers, the default DESC gives 10 before 9.
        field = (field == null) ? "CAST(task_id AS INTEGER)" : field;
        order = (order == null) ? "DESC" : order;

        String whereClause = "";
        // Eight date-prefix placeholders over the task's date and sla columns, matching the eight
        // copies that repeatArg produces for the rawQuery call below.
        if (searchCriteria != null)
            whereClause = " AND ( substr(" + "created_on" + ",0,11) = ? " + "OR " +
                    "substr(" + "scheduled_start" + ",0,11) = ? " + "OR " +
                    "substr(" + "scheduled_end" + ",0,11) = ? " + "OR " +
                    "substr(" + "planned_end" + ",0,11) = ? " + "OR " +
                    "substr(" + "planned_start" + ",0,11) = ? " + "OR " +
                    "substr(" + "actual_end" + ",0,11) = ? " + "OR " +
                    "substr(" + "sla" + ",0,11) = ? " + "OR " +
                    "substr(" + "actual_start" + ",0,11) = ? ) ";
        Logger.logError(getClass(), DbQueries.taskListQuery + " WHERE status NOT IN (" + args + ") " + " and is_final = 'false' " + "ORDER BY " + field + " " + order);
        try {

            // args fills NOT IN, so it lists status values to exclude, already formatted for SQL.
            // flag 0 applies no flag filter; any other value requires flag to equal it. Both
            // branches keep only rows with is_final = 'false'.
            String query = (flag == 0) ? DbQueries.taskListQuery + " WHERE status NOT IN (" + args + ") " + " and is_final = 'false' " + whereClause + " ORDER BY " + field + " " + order :
                    DbQueries.taskListQuery + " WHERE status NOT IN (" + args + ") " + " and is_final = 'false' " + "AND flag = " + flag + " " + " " + whereClause + " ORDER BY " + field + " " + order;
            // Passes null bind arguments when searchCriteria is null, matching the empty clause;
            // otherwise eight copies, one per placeholder.
            retCursor = db.rawQuery(query, repeatArg(searchCriteria, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }

    /**
     * Returns every task_id in the task table. A failure is swallowed without logging and gives
     * null.
     */
    public Cursor queryTaskIds(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;
        String query = "SELECT task_id from " + TaskTable.tableName;
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {

        }
        return retCursor;
    }

    /**
     * Returns every asset_id in the asset table, with the same silent null on failure.
     */
    public Cursor queryAssetIds(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;
        String query = "SELECT asset_id from " + AssetTable.tableName;
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {

        }
        return retCursor;
    }

    /**
     * Returns ids of tasks whose status is not in args, a comma list formatted for SQL as in
     * queryTasks.
     */
    public Cursor queryOpenTaskIds(SQLiteDatabase db, String field, String order, String args) {
        Cursor retCursor = null;
        String query = "SELECT task_id from " + TaskTable.tableName + " WHERE status NOT IN (" + args + ")";
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {

        }
        return retCursor;
    }

    /**
     * Returns every report_id in the report table; failures give null without logging.
     */
    public Cursor queryReportIds(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;
        String query = "SELECT report_id from " + ReportTable.tableName;
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {

        }
        return retCursor;
    }

    /**
     * Returns only reports whose is_final text is 'true'.
     */
    public Cursor queryFinalReportIds(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;
        String query = "SELECT report_id from " + ReportTable.tableName + " WHERE is_final = 'true' ";
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }

    /**
     * Binds args as the single task_id value, so it needs no quoting, and returns every
     * TaskProgress column for that task.
     */
    public Cursor queryTaskProgressByTask(SQLiteDatabase db, String field, String order, String args) {
        Cursor retCursor = null;
        String[] selectArgs = {args};
        String query = "SELECT * FROM " + TaskProgressTable.tableName + " where task_id = ? ";
        try {
            retCursor = db.rawQuery(query, selectArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }


    /**
     * field carries the comma list of report ids for IN. execSQL returns nothing, so this method
     * always returns null and reports no count of deleted rows.
     */
    public Cursor deleteReports(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;

        String query = "DELETE  from " + ReportTable.tableName
                + " WHERE report_id in (" + field + ")";
        try {
            db.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }

    /**
     * Same pattern as deleteReports for tasks: field is the comma list of task ids, and the
     * returned Cursor is always null.
     */
    public Cursor deleteTasks(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;

        String query = "DELETE  from " + TaskTable.tableName
                + " WHERE task_id in (" + field + ")";
        try {
            db.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }


    /**
     * Full task list with no filter, sorted by field and order, which default to task_id ASC when
     * null.
     */
    public Cursor queryAllTasks(SQLiteDatabase db, String field, String order) {
        Cursor retCursor = null;
        field = (field == null) ? "task_id" : field;
        order = (order == null) ? "ASC" : order;
        String[] selectionArgs = {""};
        String query = DbQueries.taskListQuery + " ORDER BY " + field + " " + order;
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }

    /**
     * Returns allow_note_add for the MR_Report row whose report_id equals the given int, or null
     * if the statement fails.
     */
    public Cursor queryAllowNoteAdd(SQLiteDatabase db, int reportId) {
        Cursor retCursor = null;
        String query = "SELECT allow_note_add from " + MrReportTable.tableName + " WHERE report_id = " + reportId;
        try {
            retCursor = db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCursor;
    }


    /**
     * Delegates to TaskTable.update keyed by a String id and returns its affected-row count
     * unchanged.
     */
    public int updateTask(SQLiteDatabase db, ContentValues values, String id) {
        TaskTable taskTable = new TaskTable();
        return taskTable.update(db, values, id);

    }

    /**
     * Uses updateByReportId, the same route updateRecord takes for "Report".
     */
    public int updateReport(SQLiteDatabase db, ContentValues values, String id) {
        ReportTable reportTable = new ReportTable();
        return reportTable.updateByReportId(db, values, id);

    }

    /**
     * Int-keyed counterpart of updateTask, sent to TaskTable.updateById.
     */
    public int updateTaskById(SQLiteDatabase db, ContentValues values, int id) {
        TaskTable taskTable = new TaskTable();
        return taskTable.updateById(db, values, id);

    }

    /**
     * Int ids go to AssetTable.updateByIntId, while updateAsset with a String id goes to
     * updateById; callers pick the method by the type of key they hold.
     */
    public int updateAssetById(SQLiteDatabase db, ContentValues values, int id) {
        AssetTable assetTable = new AssetTable();
        return assetTable.updateByIntId(db, values, id);

    }

    public int updateAsset(SQLiteDatabase db, ContentValues values, String id) {
        AssetTable assetTable = new AssetTable();
        return assetTable.updateById(db, values, id);

    }

    /**
     * Removes task rows through TaskTable.deleteSynced and logs how many went.
     */
    public void clearTasks(SQLiteDatabase db) {
        TaskTable taskTable = new TaskTable();
        int deleteCount = taskTable.deleteSynced(db);
        Logger.logError(ReportTable.class, "===deleted row count====" + deleteCount);

    }

    /**
     * Removes task-form rows through TaskFormTable.deleteSynced and logs the count.
     */
    public void clearTaskForms(SQLiteDatabase db) {
        TaskFormTable taskFormTable = new TaskFormTable();
        int deleteCount = taskFormTable.deleteSynced(db);
        Logger.logError(ReportTable.class, "===deleted row count====" + deleteCount);


    }

    /**
     * Deletes task-form rows by id through TaskFormTable.deleteById and logs the returned count.
     */
    public void deleteTaskFormById(SQLiteDatabase db, String id) {
        TaskFormTable taskFormTable = new TaskFormTable();
        int deleted = taskFormTable.deleteById(db, id);
        Logger.logError(ReportTable.class, "===deleted row count====" + deleted);


    }

    /**
     * Deletes task-form rows whose sync status matches, through TaskFormTable.deleteBySyncStatus,
     * and logs the count.
     */
    public void deleteTaskFormsBySyncStatus(SQLiteDatabase db, String syncStatus) {
        TaskFormTable taskFormTable = new TaskFormTable();
        int deleted = taskFormTable.deleteBySyncStatus(db, syncStatus);
        Logger.logError(ReportTable.class, "===deleted row count====" + deleted);


    }

    /**
     * Removes final tasks through TaskTable.deleteFinal; the count is neither logged nor returned.
     */
    public void deleteFinalTasks(SQLiteDatabase db) {
        TaskTable taskTable = new TaskTable();
        int deleteCount = taskTable.deleteFinal(db);
    }

    /**
     * Removes final reports through ReportTable.deleteFinal; the count is neither logged nor
     * returned.
     */
    public void deleteFinalReports(SQLiteDatabase db) {
        ReportTable reportTable = new ReportTable();
        int deleteCount = reportTable.deleteFinal(db);
    }

    /**
     * Deletes the reports whose ids are in deletedList through ReportTable.deleteByIds and logs
     * the count.
     */
    public void deleteReportRows(SQLiteDatabase db, String[] deletedList) {
        ReportTable reportTable = new ReportTable();
        int count = reportTable.deleteByIds(db, deletedList);
        Logger.logError(getClass(), "========is report deleted=====" + count);
    }

    /**
     * Deletes the tasks whose ids are in deletedList through TaskTable.deleteByIds and logs the
     * count.
     */
    public void deleteTaskRows(SQLiteDatabase db, String[] deletedList) {
        TaskTable taskTable = new TaskTable();
        int count = taskTable.deleteByIds(db, deletedList);
        Logger.logError(getClass(), "==========is task id deleted======" + count);
    }

    /**
     * Empties the tap-history table through deleteAll and logs the count.
     */
    public void deleteTapHistory(SQLiteDatabase db, String[] deletedList) {
        TapHistoryTable tapHistoryTable = new TapHistoryTable();
        int count = tapHistoryTable.deleteAll(db);
        Logger.logError(getClass(), "==========is task id deleted======" + count);
    }

    /**
     * Empties the location-tracking table through deleteAll and logs the count.
     */
    public void deleteLocationRows(SQLiteDatabase db, String[] deletedList) {
        LocationTrackTable locationTrackTable = new LocationTrackTable();
        int count = locationTrackTable.deleteAll(db);
        Logger.logError(getClass(), "==========number of rows deleted form Location tracking table======" + count);
    }

    /**
     * Removes note rows through NoteTable.deleteSynced and logs the count.
     */
    public void deleteNoteRows(SQLiteDatabase db) {
        NoteTable noteTable = new NoteTable();
        int deleteCount = noteTable.deleteSynced(db);
        Logger.logError(ReportTable.class, "===deleted row count====" + deleteCount);
    }

    /**
     * Removes outcome rows through OutcomeTable.deleteSynced and logs the count.
     */
    public void deleteOutcomeRows(SQLiteDatabase db) {
        OutcomeTable outcomeTable = new OutcomeTable();
        int deleteCount = outcomeTable.deleteSynced(db);
        Logger.logError(OutcomeTable.class, "===deleted row count====" + deleteCount);

    }

    /**
     * Removes comment rows through CommentTable.deleteSynced and logs the count.
     */
    public void deleteCommentRows(SQLiteDatabase db) {
        CommentTable table = new CommentTable();
        int count = table.deleteSynced(db);
        Logger.logError(CommentTable.class, "===deleted row count====" + count);
    }

    /**
     * Removes file rows through FileTable.deleteSynced and logs the count.
     */
    public void deleteFileRows(SQLiteDatabase db) {
        FileTable table = new FileTable();
        int count = table.deleteSynced(db);
        Logger.logError(FileTable.class, "===deleted row count====" + count);
    }


    /**
     * Binds the int report id as text to DbQueries.qaByReportQuery, which must have exactly one
     * placeholder. Unlike the list methods above, this and the following by-id queries do not
     * catch exceptions, so a failing statement throws to the caller.
     */
    public Cursor queryReportQuestionAnswers(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = DbQueries.qaByReportQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Binds the id as the single argument of DbQueries.reportByIdQuery.
     */
    public Cursor queryReportById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = DbQueries.reportByIdQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id as the single argument of DbQueries.taskByIdQuery.
     */
    public Cursor queryTaskById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = DbQueries.taskByIdQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds type first and typePk second, the order the placeholders of riskByTypeQuery expect.
     * queryAddresses and queryComments bind the other way round, so each array must follow its own
     * query.
     */
    public Cursor queryRisks(SQLiteDatabase db, int typePk, int type) {
        String typeArg = type + "";
        String typePkArg = typePk + "";
        String query = DbQueries.riskByTypeQuery;

        String[] selectionArgs = {typeArg, typePkArg};
        return db.rawQuery(query, selectionArgs);
    }


    public Cursor queryAssetDetailsById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = DbQueries.assetByIdQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * typePk is bound before type here, to match the placeholder order of addressByTypeQuery.
     */
    public Cursor queryAddresses(SQLiteDatabase db, int typePk, int type) {
        String typeArg = type + "";
        String typePkArg = typePk + "";
        String query = DbQueries.addressByTypeQuery;

        String[] selectionArgs = {typePkArg, typeArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Binds typePk then type, as in queryAddresses, for commentByTypeQuery.
     */
    public Cursor queryComments(SQLiteDatabase db, int typePk, int type) {
        String typeArg = type + "";
        String typePkArg = typePk + "";
        String query = DbQueries.commentByTypeQuery;

        String[] selectionArgs = {typePkArg, typeArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * MR counterpart of queryReportQuestionAnswers, binding the report id to mrQaByReportQuery.
     */
    public Cursor queryMrQuestionAnswers(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = DbQueries.mrQaByReportQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Lists tasks whose type_pk is reportId and whose type is 101, both concatenated into the
     * statement. It uses the same CAST(task_id AS INTEGER) DESC default as queryTasks when field
     * or order is null.
     */
    public Cursor queryTasksByReport(SQLiteDatabase db, String field, String order, String finalStatus, String mode, int reportId, int taskId) {
        field = (field == null) ? "CAST(task_id AS INTEGER)" : field;
        order = (order == null) ? "DESC" : order;
        String[] selectionArgs = {finalStatus, mode};
        Logger.logInfo(getClass(), "taskId" + taskId);
        Logger.logInfo(getClass(), "final_status:" + finalStatus);
        Logger.logInfo(getClass(), "is_final:" + "'false'");
        Logger.logInfo(getClass(), "reportId:" + reportId);
        String[] reportArgs = {reportId + ""};
        String query = DbQueries.taskListQuery + " WHERE type_pk = " + reportId + " and type = 101\t\t\t\t\t\t\t\tORDER BY " + field + " " + order;
        return db.rawQuery(query, null);
    }


    /**
     * Aliases asset_id as _id, the column Android's CursorAdapter requires, and also returns the
     * plain asset_id. Exceptions are not caught.
     */
    public Cursor queryAssetById(SQLiteDatabase db, int id) {
        Cursor retCursor = null;
        String idArg = id + "";
        String[] selectionArgs = {idArg};
        String query = "SELECT asset_id as _id,asset_name,asset_description,asset_id " +
                "from " + AssetTable.tableName + " WHERE asset_id = " + id;
        retCursor = db.rawQuery(query, null);

        return retCursor;
    }


    /**
     * Filters OwnerTable on type_pk rather than owner_id, so it returns every owner attached to
     * the record with that id, with owner_id exposed as _id.
     */
    public Cursor queryOwnerById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = "SELECT owner_id as _id,email,owner_name,role,photo from " + OwnerTable.tableName + " where type_pk = ?";
        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);

    }


    /**
     * Returns every report owner for the given report_id, with report_owner_id as _id for
     * adapters.
     */
    public Cursor queryReportOwnerById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = "SELECT report_owner_id as _id,owner_disp,owner_type_disp,photo from " + ReportOwnerTable.tableName + " where report_id = ?";
        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Returns every task-form column for all forms of one task.
     */
    public Cursor queryTaskFormsByTask(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = "SELECT * from  " + TaskFormTable.tableName + " where task_id = ?";
        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Returns the task-form row whose task_form_id matches.
     */
    public Cursor queryTaskFormById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = "SELECT * from  " + TaskFormTable.tableName + " where task_form_id = ?";
        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Each sync-status query binds the status text to one DbQueries query. The + "" turns a null
     * status into the literal text "null" rather than a null bind value.
     */
    public Cursor queryTasksBySyncStatus(SQLiteDatabase db, String syncStatus) {
        String syncStatusArg = syncStatus + "";
        String query = DbQueries.unsyncedTasksQuery;

        String[] selectionArgs = {syncStatusArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Binds the status text to DbQueries.unsyncedAssetsQuery.
     */
    public Cursor queryAssetsBySyncStatus(SQLiteDatabase db, String syncStatus) {
        String syncStatusArg = syncStatus + "";
        String query = DbQueries.unsyncedAssetsQuery;

        String[] selectionArgs = {syncStatusArg};
        return db.rawQuery(query, selectionArgs);

    }


    /**
     * Binds the status text to DbQueries.unsyncedNotesQuery.
     */
    public Cursor queryNotesBySyncStatus(SQLiteDatabase db, String syncStatus) {
        String syncStatusArg = syncStatus + "";
        String query = DbQueries.unsyncedNotesQuery;

        String[] selectionArgs = {syncStatusArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Binds the status text to DbQueries.unsyncedCommentsQuery.
     */
    public Cursor queryCommentsBySyncStatus(SQLiteDatabase db, String syncStatus) {
        String syncStatusArg = syncStatus + "";
        String query = DbQueries.unsyncedCommentsQuery;

        String[] selectionArgs = {syncStatusArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Binds the status text to DbQueries.unsyncedOutcomesQuery.
     */
    public Cursor queryOutcomesBySyncStatus(SQLiteDatabase db, String syncStatus) {
        String syncStatusArg = syncStatus + "";
        String query = DbQueries.unsyncedOutcomesQuery;

        String[] selectionArgs = {syncStatusArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Runs DbQueries.allTapHistoryQuery with no arguments.
     */
    public Cursor queryTapHistory(SQLiteDatabase db) {
        String query = DbQueries.allTapHistoryQuery;

        return db.rawQuery(query, null);

    }


    /**
     * Binds the stored public key, read through MCSApplication.appContext rather than the static
     * Context, as the only argument. A missing key becomes the text "null" through the
     * concatenation.
     */
    public Cursor queryCurrentUserLocations(SQLiteDatabase db) {
        String appIdArg = PrefStore.getPublicKey(MCSApplication.appContext) + "";
        String query = DbQueries.locationByAppIdQuery;

        String[] selectionArgs = {appIdArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Runs DbQueries.lastLocationQuery with no arguments.
     */
    public Cursor queryLastLocation(SQLiteDatabase db) {
        String query = DbQueries.lastLocationQuery;

        return db.rawQuery(query, null);

    }

    /**
     * Binds the status text to DbQueries.unsyncedProgressQuery.
     */
    public Cursor queryTaskProgressBySyncStatus(SQLiteDatabase db, String syncStatus) {
        String syncStatusArg = syncStatus + "";
        String query = DbQueries.unsyncedProgressQuery;

        String[] selectionArgs = {syncStatusArg};
        return db.rawQuery(query, selectionArgs);

    }

    /**
     * Binds the report id to DbQueries.mrNotesByReportQuery.
     */
    public Cursor queryMrReportNotes(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = DbQueries.mrNotesByReportQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the report id to DbQueries.reportNotesQuery.
     */
    public Cursor queryReportNotes(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = DbQueries.reportNotesQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id to DbQueries.taskByTypePkQuery, so the tasks returned are those whose parent
     * record has that primary key.
     */
    public Cursor queryTasksByTypePk(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "assetID:" + id);
        String idArg = id + "";
        String query = DbQueries.taskByTypePkQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id to DbQueries.typeNotesQuery.
     */
    public Cursor queryTypeNotes(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "assetID:" + id);
        String idArg = id + "";
        String query = DbQueries.typeNotesQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Runs DbQueries.relationshipsQuery with no bind arguments.
     */
    public Cursor queryRelationships(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "assetID:" + id);
        String idArg = id + "";
        String query = DbQueries.relationshipsQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, null);
    }

    /**
     * Binds DbQueries.serviceRequestType as the type and the id as type_pk, so only outcomes
     * recorded against that type are listed, with outcome_id as _id.
     */
    public Cursor queryOutcomes(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = "SELECT outcome_id as _id,type,type_pk,activity,activity_name,outcome,outcome_name,result,result_name,created_on FROM  "
                + OutcomeTable.tableName + " WHERE type = ? AND  type_pk = ?";
        String[] selectionArgs = {DbQueries.serviceRequestType + "", idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the report id to DbQueries.mrReportSummaryQuery.
     */
    public Cursor queryMrReportSummary(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = DbQueries.mrReportSummaryQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Binds the report id to DbQueries.reportSummaryQuery.
     */
    public Cursor queryReportSummary(SQLiteDatabase db, int id) {
        Logger.logInfo(getClass(), "reportId" + id);
        String idArg = id + "";
        String query = DbQueries.reportSummaryQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Binds the id to DbQueries.reportSelectQuery.
     */
    public Cursor queryReportByPk(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = DbQueries.reportSelectQuery;

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Returns every MR_Report column for one report_id.
     */
    public Cursor queryMrReportById(SQLiteDatabase db, int id) {
        String idArg = id + "";
        String query = "SELECT * from MR_Report where report_id = ? ";

        String[] selectionArgs = {idArg};
        return db.rawQuery(query, selectionArgs);
    }


    /**
     * Three scalar subqueries count notes by report_id, tasks by type_pk with type '101', and
     * evidence rows by report_id. They are evaluated once per Report row, so every returned row
     * carries the same three totals for the given id, and an empty Report table returns no row at
     * all.
     */
    public Cursor queryReportCounts(SQLiteDatabase db, int id) {
        String idArg = id + "";


        String query = "select " +
                " (select count(1) " +
                "from Note n " +
                "where n.report_id = " + id + " ) as tot_note," +
                " (select count(1) " +
                "from Task t " +
                "where t.type_pk = " + id + " and t.type= '101' )as tot_task," +
                " (select count(1) " +
                "from Evidence e " +
                "where e.report_id = " + id + " ) as tot_file " +
                "from Report r";
        Logger.logError(getClass(), "Query:" + query);
        return db.rawQuery(query, null);
    }

    /**
     * mimeTypePattern is bound as the second argument, after the id, for the comparison that
     * DbQueries.imageEvidenceUrlsQuery makes.
     */
    public Cursor queryEvidenceUrlsByMimeType(SQLiteDatabase db, int id, String mimeTypePattern) {
        String idArg = id + "";
        String query = DbQueries.imageEvidenceUrlsQuery;

        String[] selectionArgs = {idArg, mimeTypePattern};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Same two-argument binding as queryEvidenceUrlsByMimeType, against mrImageEvidenceUrlsQuery.
     */
    public Cursor queryMrEvidenceUrlsByMimeType(SQLiteDatabase db, int id, String mimeTypePattern) {
        String idArg = id + "";
        String query = DbQueries.mrImageEvidenceUrlsQuery;

        String[] selectionArgs = {idArg, mimeTypePattern};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id and then the pattern to nonImageEvidenceQuery.
     */
    public Cursor queryEvidenceFilesExceptMimeType(SQLiteDatabase db, int id, String mimeTypePattern) {
        String idArg = id + "";
        String query = DbQueries.nonImageEvidenceQuery;

        String[] selectionArgs = {idArg, mimeTypePattern};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id and then the pattern to nonImageFilesQuery.
     */
    public Cursor queryFilesExceptMimeType(SQLiteDatabase db, int id, String mimeTypePattern) {
        String idArg = id + "";
        String query = DbQueries.nonImageFilesQuery;

        String[] selectionArgs = {idArg, mimeTypePattern};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id and then the pattern to nonImageMrEvidenceQuery.
     */
    public Cursor queryMrEvidenceFilesExceptMimeType(SQLiteDatabase db, int id, String mimeTypePattern) {
        String idArg = id + "";
        String query = DbQueries.nonImageMrEvidenceQuery;

        String[] selectionArgs = {idArg, mimeTypePattern};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Matches one report by id and by exact is_final text, such as 'true' or 'false' as stored
     * elsewhere in this class.
     */
    public Cursor queryReportByFinal(SQLiteDatabase db, int id, String isFinal) {
        String idArg = id + "";
        String query = "SELECT  r.report_id as _id,r.priority , r.is_final," +
                "r.incident_location,r.category_name,r.status FROM " +
                "Report r " + " where r.report_id = ? " + " and r.is_final = ?";
        Logger.logError(getClass(), query);

        String[] selectionArgs = {idArg, isFinal};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Binds the id and then the is_final text to DbQueries.finalTaskQuery.
     */
    public Cursor queryTaskByIdAndFinal(SQLiteDatabase db, int id, String isFinal) {
        String idArg = id + "";
        String query = DbQueries.finalTaskQuery;

        String[] selectionArgs = {idArg, isFinal};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Delegates to EvidenceTable.getUnsynced for the rows still waiting to be sent.
     */
    public Cursor queryUnsyncedEvidence(SQLiteDatabase db) {
        EvidenceTable table = new EvidenceTable();
        return table.getUnsynced(db);
    }

    /**
     * Delegates to FileTable.getUnsynced.
     */
    public Cursor queryUnsyncedFiles(SQLiteDatabase db) {
        FileTable table = new FileTable();
        return table.getUnsynced(db);
    }

    /**
     * Copies one task row into a map keyed by upper-cased column name. Values are whatever
     * getString returns, so NULL columns become null entries rather than missing keys.
     */
    public HashMap<String, String> queryTaskDetailMap(SQLiteDatabase db, String id) {
        HashMap<String, String> map = new HashMap<>();
        String query = DbQueries.taskDetailQuery;
        String[] selectionArgs = {id + ""};
        Cursor cursor = db.rawQuery(query, selectionArgs);
        // Reads only the first row. No match leaves the map empty rather than null.
        if (cursor.moveToNext()) {
            // For example, actual_end is stored under ACTUAL_END. Every listed column must be in
            // the result of taskDetailQuery, because getColumnIndex returns -1 for a missing
            // column and getString then throws.
            map.put("actual_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("actual_end")));
            map.put("actual_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("actual_start")));
            map.put("address".toUpperCase(), cursor.getString(cursor.getColumnIndex("address")));
            map.put("contact_name".toUpperCase(), cursor.getString(cursor.getColumnIndex("contact_name")));
            map.put("contact_phone".toUpperCase(), cursor.getString(cursor.getColumnIndex("contact_phone")));
            map.put("contributor".toUpperCase(), cursor.getString(cursor.getColumnIndex("contributor")));
            map.put("contributor_type".toUpperCase(), cursor.getString(cursor.getColumnIndex("contributor_type")));
            map.put("created_by".toUpperCase(), cursor.getString(cursor.getColumnIndex("created_by")));
            map.put("created_on".toUpperCase(), cursor.getString(cursor.getColumnIndex("created_on")));
            map.put("disp_seq".toUpperCase(), cursor.getString(cursor.getColumnIndex("disp_seq")));
            map.put("latitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("latitude")));
            map.put("longitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("longitude")));
            map.put("owner".toUpperCase(), cursor.getString(cursor.getColumnIndex("owner")));
            map.put("owner_type".toUpperCase(), cursor.getString(cursor.getColumnIndex("owner_type")));
            map.put("per_complete".toUpperCase(), cursor.getString(cursor.getColumnIndex("per_complete")));
            map.put("planned_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("planned_end")));
            map.put("planned_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("planned_start")));
            map.put("priority".toUpperCase(), cursor.getString(cursor.getColumnIndex("priority")));
            map.put("report_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("report_id")));
            map.put("scheduled_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("scheduled_end")));
            map.put("scheduled_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("scheduled_start")));
            map.put("status".toUpperCase(), cursor.getString(cursor.getColumnIndex("status")));
            map.put("subject".toUpperCase(), cursor.getString(cursor.getColumnIndex("subject")));
            map.put("sync_status".toUpperCase(), cursor.getString(cursor.getColumnIndex("sync_status")));
            map.put("task_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("task_id")));
            map.put("task_description".toUpperCase(), cursor.getString(cursor.getColumnIndex("task_description")));
            map.put("type".toUpperCase(), cursor.getString(cursor.getColumnIndex("type")));
            map.put("updated_by".toUpperCase(), cursor.getString(cursor.getColumnIndex("updated_by")));
            map.put("updated_on".toUpperCase(), cursor.getString(cursor.getColumnIndex("updated_on")));
            map.put("user_confirmation".toUpperCase(), cursor.getString(cursor.getColumnIndex("user_confirmation")));

            // The form, category and lifecycle columns follow the same upper-case key rule, so
            // readers look them up as FORM_ID, CATEGORY_ID and LIFECYCLE_ID.
            map.put("form_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("form_id")));
            map.put("category_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("category_id")));
            map.put("lifecycle_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("lifecycle_id")));
        }
        return map;
    }

    /**
     * Delegates to ReportTable.getCoordinates, which turns report rows into map points sorted by
     * the given column.
     */
    public ArrayList<LatLng> queryReportLocationRows(SQLiteDatabase db, String orderBy, String order, String isFinal) {
        ReportTable table = new ReportTable();
        return table.getCoordinates(db, orderBy, order, isFinal);
    }

    /**
     * Delegates to TaskTable.findCoordinates with the sort, criteria and login user id passed
     * through unchanged.
     */
    public ArrayList<LatLng> queryTaskLocations(SQLiteDatabase db, String columnName, String sortOrder, String criteria, String loginUserId) {
        TaskTable table = new TaskTable();
        return table.findCoordinates(db, columnName, sortOrder, criteria, loginUserId);
    }


    /**
     * Unlike the void delete methods, this returns the deleted count after logging it.
     */
    public int deleteSyncedEvidence(SQLiteDatabase db) {
        EvidenceTable table = new EvidenceTable();
        int count = table.deleteSynced(db);
        Logger.logError(DbManager.class, "===deleted Evidence row count====" + count);
        return count;
    }


    /**
     * Removes TaskProgress rows through deleteSynced and returns the logged count.
     */
    public int deleteSyncedProgress(SQLiteDatabase db) {
        TaskProgressTable table = new TaskProgressTable();
        int count = table.deleteSynced(db);
        Logger.logError(DbManager.class, "===deleted TaskProgress row count====" + count);
        return count;
    }


    /**
     * Delegates to MrReportTable.update with a String id and returns its row count.
     */
    public int updateMrReport(SQLiteDatabase db, ContentValues values, String id) {
        MrReportTable mrReportTable = new MrReportTable();
        return mrReportTable.update(db, values, id);

    }

    /**
     * Searches reports column by column and returns the first Cursor that has any rows.
     */
    public Cursor searchReports(SQLiteDatabase db, String whereClause) {
        // whereClause is appended straight after like, so it must already be a quoted LIKE
        // pattern, for example '%45%' with the quotes included.
        Cursor retCursor =  db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
                ",r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " +
                " " + " WHERE r.report_id like " + whereClause + " " + " ", null);
        // Each later query runs only when the previous one found nothing. The search order is
        // report_id, status_name, category_name, incident_location, priority, then disp_report_id.
        // Matches in later columns are never merged in, and if all six are empty the last empty
        // Cursor is returned.
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
                    ",r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " +
                    " " + " WHERE r.status_name like " + whereClause + " " + " ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
                    ",r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " +
                    " " + " WHERE r.category_name like " + whereClause + " " + " ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
                    ",r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " +
                    " " + " WHERE r.incident_location like " + whereClause + " " + " ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
                    ",r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " +
                    " " + " WHERE r.priority like " + whereClause + " " + " ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
                    ",r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.status FROM Report r " +
                    " " + " WHERE r.disp_report_id like " + whereClause + " " + " ", null);
        }

        return retCursor;
    }

    /**
     * Same cascade as searchReports over ReportTable.selectBriefQuery. Every step also requires
     * type to equal DbQueries.caseType, so non-case reports never match.
     */
    public Cursor searchCases(SQLiteDatabase db, String whereClause) {
        Cursor retCursor =  db.rawQuery(ReportTable.selectBriefQuery
                + " WHERE report_id like " + whereClause + " "
                + " AND type = " + DbQueries.caseType, null);
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(ReportTable.selectBriefQuery
                    + " WHERE status_name like " + whereClause + " "
                    + " AND type = " + DbQueries.caseType, null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(ReportTable.selectBriefQuery
                    + " WHERE category_name like " + whereClause + " "
                    + " AND type = " + DbQueries.caseType, null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(ReportTable.selectBriefQuery
                    + " WHERE incident_location like " + whereClause + " "
                    + " AND type = " + DbQueries.caseType, null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(ReportTable.selectBriefQuery
                    + " WHERE priority like " + whereClause + " "
                    + " AND type = " + DbQueries.caseType, null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(ReportTable.selectBriefQuery
                    + " WHERE disp_report_id like " + whereClause + " "
                    + " AND type = " + DbQueries.caseType, null);
        }

        return retCursor;
    }

    /**
     * Cascades over asset_id, asset_name, status, then category, stopping at the first column with
     * any match. whereClause must be a quoted LIKE pattern.
     */
    public Cursor searchAssets(SQLiteDatabase db, String whereClause) {
        Cursor retCursor =  db.rawQuery(AssetTable.listQuery
                + " WHERE asset_id like " + whereClause + "  ", null);
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(AssetTable.listQuery
                    + " WHERE asset_name like " + whereClause + "  ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(AssetTable.listQuery
                    + " WHERE status like " + whereClause + "  ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(AssetTable.listQuery
                    + " WHERE category like " + whereClause + "  ", null);
        }

        return retCursor;
    }

    /**
     * Cascades over task_id, subject, status_name, then address in DbQueries.taskListQuery,
     * stopping at the first column with a match.
     */
    public Cursor searchTasks(SQLiteDatabase db, String whereClause) {
        Cursor retCursor =  db.rawQuery(DbQueries.taskListQuery
                + " WHERE task_id like " + whereClause + "  ", null);
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(DbQueries.taskListQuery
                    + " WHERE subject like " + whereClause + "  ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(DbQueries.taskListQuery
                    + " WHERE status_name like " + whereClause + "  ", null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor =  db.rawQuery(DbQueries.taskListQuery
                    + " WHERE address like " + whereClause + "  ", null);
        }

        return retCursor;
    }

    /**
     * Cascades over MR_Report report_id, status, category_name, incident_location, priority, then
     * disp_report_id, returning the first Cursor with rows.
     */
    public Cursor searchMrReports(SQLiteDatabase db, String whereClause) {
        Cursor retCursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.report_id like " + whereClause + "  "
                , null);
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.status like " + whereClause + "  "
                    , null);
        }

        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.category_name like " + whereClause + "  "
                    , null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.incident_location like " + whereClause + "  "
                    , null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.priority like " + whereClause + "  "
                    , null);
        }
        if(retCursor!=null&&retCursor.getCount()==0){
             retCursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r " + "  WHERE r.disp_report_id like " + whereClause + "  "
                    , null);
        }

        return retCursor;
    }

    /**
     * Lists case-type reports. The query template and the optional flag filter depend on flag, and
     * the eight-placeholder date search is shared with queryReports.
     */
    public Cursor queryCasesByFlag(SQLiteDatabase db, String field, String order, int flag, String searchCriteria) {
        Cursor retCursor = null;
        String column = "type";
        String doctype = DbQueries.caseType + "";
        String flagCol = "flag";
        String flagValue = flag + "";
        String query = null;
        String[] selectionArgs = {doctype, flagValue};
        String whereClause = "";


        if (searchCriteria != null)
            whereClause = " AND ( substr(" + "created_on" + ",0,11) = ? " + "OR " +
                    "substr(" + "incident_date" + ",0,11) = ? " + "OR " +
                    "substr(" + "report_close_date" + ",0,11) = ? " + "OR " +
                    "substr(" + "report_date" + ",0,11) = ? " + "OR " +
                    "substr(" + "updated_by" + ",0,11) = ? " + "OR " +
                    "substr(" + "updated_on" + ",0,11) = ? " + "OR " +
                    "substr(" + "created_on" + ",0,11) = ? " + "OR " +
                    "substr(" + "report_sub_date" + ",0,11) = ?) ";


        // flag 0 uses selectListPaddedQuery with only the type filter. Any other flag switches to
        // selectListQuery and also requires flag to equal that value. field and order are used as
        // given, with no defaults.
        if (flag == 0) {
            query = ReportTable.selectListPaddedQuery
                    + " WHERE " + column + " = " + doctype + " "
                    + whereClause + " " + " ORDER BY " + field + " " + order;
        } else {

            query = ReportTable.selectListQuery
                    + " WHERE " + column + " =  " + doctype + " AND "
                    + flagCol + " = " + flagValue + " "
                    + whereClause + " ORDER BY " + field + " " + order;
        }
        // Bind arguments come only from repeatArg; null search text means no arguments, matching
        // the empty clause.
        retCursor = db.rawQuery(query, repeatArg(searchCriteria, 8));
        return retCursor;
    }

    /**
     * Lists assets either from listQuery (flag 0) or from listAllQuery filtered to flag 1,
     * optionally narrowed by a three-column date-prefix search.
     */
    public Cursor queryAssetsByFlag(SQLiteDatabase db, String field, String order, int flag, String searchCriteria) {
        Cursor retCursor = null;

        String flagValue = flag + "";
        String query = "";
        String[] selectionArgs = {flagValue};

        String sql = "";


        // Has three placeholders, matched by repeatArg(searchCriteria, 3) below. The clause has no
        // leading AND because, for flag 0, it may open the WHERE itself.
        if (searchCriteria != null)
            sql = "  ( substr(creation_date" + ",0,11) = ? " + "OR " +
                    "substr(expiry_date" + ",0,11) = ? " + "OR " +
                    "substr(created_on" + ",0,11) = ?) ";

        // For flag 0, WHERE is added only when there is a search; for flag 1, listAllQuery is
        // filtered with WHERE flag = 1, and any search is joined with AND.
        if (flag == 0) {
            if (sql.isEmpty())
                query = AssetTable.listQuery;

            else
                query = AssetTable.listQuery + " WHERE  " + sql;
        } else if (flag == 1) {
            if (sql.isEmpty())
                query = AssetTable.listAllQuery + "WHERE flag = " + flag + " ";
            else
                query = AssetTable.listAllQuery + "WHERE flag = " + flag + " AND " + sql;
        }

        // ORDER BY is appended after whichever query was chosen, using field and order as given.
        retCursor = db.rawQuery(query + " ORDER BY " + field + " " + order, repeatArg(searchCriteria, 3));


        return retCursor;
    }

    /**
     * Lists assets whose asset_id is in args, a comma list inserted as written. Flag 0 uses
     * listQuery; any other flag uses listAllQuery and also requires flag to equal that value.
     */
    public Cursor queryAssetsByIds(SQLiteDatabase db, String field, String order, String args, int flag) {
        Cursor retCursor = null;

        String flagValue = flag + "";
        String column = "asset_id";
        String query = null;
        String[] selectionArgs = {flagValue};
        if (flag == 0) {
            query = AssetTable.listQuery + " WHERE " + column + " IN (" + args + ") ";
        } else {
            query = AssetTable.listAllQuery + " WHERE flag = " + flag + " AND " + column + " IN ( " + args + " ) ";
        }

        retCursor = db.rawQuery(query + "ORDER BY " + field + " " + order, null);

        return retCursor;
    }

    /**
     * Binds the id as the single argument of HistoryTable.historyQuery.
     */
    public Cursor queryHistoryByTypePk(SQLiteDatabase db, String type, int id) {
        Logger.logInfo(getClass(), "caseID:" + id);
        String typepk = id + "";
        String query = HistoryTable.historyQuery;
        String[] selectionArgs = {typepk};
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Returns null for a null value, so rawQuery gets no bind arguments. Otherwise it returns
     * count copies of the value, for example ("x", 3) gives {"x", "x", "x"}. count must equal the
     * number of placeholders in the caller's clause.
     */
    private static String[] repeatArg(String value, int count) {
        if (value == null) {
            return null;
        }
        String[] values = new String[count];
        Arrays.fill(values, value);
        return values;
    }

}
