/*
 * Defines the SQLite schema and SQL strings for the Report table, and wraps the inserts, updates,
 * deletes and lookups run against it. Each method takes the open SQLiteDatabase from its caller
 * rather than holding one. The public query strings are either complete statements with ?
 * placeholders or prefixes ending in the table name and a space, to which a caller appends WHERE
 * or ORDER BY text. Rows are matched by report_id, which has no uniqueness constraint, so exists
 * and updateByReportId are how a caller avoids a second row for the same report. createTable must
 * run before any other method touches the table.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.utils.Logger;

import java.util.ArrayList;

public class ReportTable {
    public static String tableName = "Report";

    /**
     * Lists the newest reports first, ordered by report_id rather than by insertion order.
     */
    public static final String selectAllQuery = "SELECT * from " + tableName + " order by  report_id DESC";
    /**
     * Aliases rowid as _id because Android's CursorAdapter classes require a column of that name.
     * The string stops after the table name so that a WHERE or ORDER BY clause can be appended.
     */
    public static final String selectListQuery = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name,Checkin,incident_location,incident_latitude,incident_longitude,flag," +
            "incident_submission_date" + "," + "report_id" + "," + "priority_name" + ","
            + "incident_location" + "," + "sla" + "," + "category_name" + " from " + tableName + " ";
    /**
     * Has the same column list and table as selectListQuery; only the whitespace after the table
     * name differs.
     */
    public static final String selectListPaddedQuery = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name,Checkin,incident_location,incident_latitude,incident_longitude,flag," +
            "incident_submission_date" + "," + "report_id" + "," + "priority_name" + ","
            + "incident_location" + "," + "sla" + "," + "category_name" + " from " + tableName + "  ";
    /**
     * Reduced column set for brief listings, again a prefix ending in the table name so clauses
     * can be appended.
     */
    public static final String selectBriefQuery = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name," + "incident_submission_date" + "," + "report_id" + "," + "category_name" + " from " + tableName + " ";
    /**
     * Binds one argument, the type value, and returns matches newest report_id first.
     */
    public static final String selectBriefByTypeQuery = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name," + "incident_submission_date" + "," + "report_id" + "," + "category_name" + " from " + tableName + "  WHERE type = ? order by  report_id DESC";


    /**
     * Declares no PRIMARY KEY, so rows keep SQLite's implicit rowid and report_id values may
     * repeat. Latitude, longitude and is_final are TEXT columns, which getCoordinates and
     * deleteFinal compare against string values.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( "
            + "report_id" + " INTEGER , "
            + "category_id" + " INTEGER,"
            + "category_name" + " TEXT,"
            + "client_id" + " INTEGER, "
            + "council_id" + " INTEGER , "
            + "council_name" + " TEXT, "
            + "council_rate" + " INTEGER , "
            + "created_on" + " DATE ,"
            + "incident_name" + " TEXT , "
            + "incident_location" + " TEXT , "
            + "incident_latitude" + " TEXT ,"
            + "incident_date" + " DATETIME ,"
            + "incident_longitude" + " TEXT ,"
            + "incident_submission_date" + " DATETIME ,"
            + "incident_ownrer_user_id" + " TEXT,"
            + "priority" + " INTEGER ,"
            + "reject_comment" + " TEXT,"
            + "reject_status" + " TEXT,"
            + "report_close_date" + " DATETIME , "
            + "report_date" + " DATETIME , "
            + "report_sub_date" + " DATETIME ,"
            + "reported_from" + " TEXT , "
            + "status" + " INTEGER ,"
            + "sync_status" + " TEXT,"
            + "test_report" + " INTEGER, "
            + "updated_by" + " TEXT ,"
            + "updated_on" + " DATETIME , "
            + "user_id" + " INTEGER , "
            + "ward_id" + " INTEGER , "
            + "ward_name" + " TEXT,"
            + "created_by" + " TEXT  , "
            + "lifecycle_id" + " INTEGER  , "
            + "disp_report_id" + " INTEGER  , "
            + "asset_id" + " INTEGER  , "
            + "status_name" + " TEXT  , "
            + "evidence_thumb_url" + " TEXT  , "
            + "user_name" + " TEXT  , "
            + "priority_name" + " TEXT  , "
            + "summary" + " TEXT  , "
            + "type" + " INTEGER  , "
            + "Checkin" + " TEXT  , "
            + "sla" + " DATETIME  , "
            + "edit_info" + " TEXT  , "
            + "impact" + " INTEGER  , "
            + "impact_name" + " TEXT  , "
            + "flag" + " INTEGER  , "
            + "is_final" + " TEXT"
            + ") ";

    /**
     * Ends in a space so getCoordinates can append its WHERE and ORDER BY clause directly.
     */
    private final static String selectCoordinatesPrefix = " SELECT " +
            "incident_latitude" + " , " + "incident_longitude" + " FROM " + ReportTable.tableName + " ";


    /**
     * Binds two arguments in this order: type first, then report_id.
     */
    public static final String selectByTypeAndReportQuery = "SELECT * from " + tableName + " where type = ?  and " + "report_id" + " = ?";

    // METHODS

    public void createTable(SQLiteDatabase sqLiteDatabase) {
        Logger.logInfo(ReportTable.class, "Creating Report Table....");
        // IF NOT EXISTS turns a repeat call into a no-op that keeps the existing rows and columns.
        sqLiteDatabase.execSQL(createTableSql);
        Logger.logInfo(ReportTable.class, "Report Table Created");
    }


    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValues) {
        Logger.logInfo(ReportTable.class, "ReportTable Data inserting....");
        // SQLiteDatabase.insert returns the new rowid, or -1 if the insert fails.
        return sqLiteDatabase.insert(tableName, null, contentValues);
    }

    /**
     * Returns true when DbQueries.reportExistsQuery yields at least one row for id. The cursor is
     * closed on both paths.
     */
    public boolean exists(SQLiteDatabase database, String id) {

        Cursor cursor = database.rawQuery(DbQueries.reportExistsQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public int updateByReportId(SQLiteDatabase database, ContentValues contentValues, String report_id) {
        // Changes every row whose report_id equals the argument, which can be more than one row
        // because report_id is not unique; returns the count of rows changed.
        return database.update(tableName, contentValues, "report_id" + "=?", new String[]{report_id});
    }


    public int updateExcluding(SQLiteDatabase database, ContentValues contentValues, String ids) {
        // ids is joined into the SQL as a comma-separated list, so "4,9" gives report_id NOT IN
        // (4,9) and every other row is updated. Nothing is bound, so ids must already be valid SQL
        // list text.
        return database.update(tableName, contentValues, "report_id" + " NOT IN (" + ids + ")", null);
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase) {
        // A null where clause removes every row in the table.
        return sqLiteDatabase.delete(tableName, null, null);
    }


    /**
     * Returns the non-zero incident coordinates of the reports with the given is_final value
     */
    public ArrayList<LatLng> getCoordinates(SQLiteDatabase database, String orderBy, String order, String isFinal) {
        // fields null check and default values
        if (orderBy == null) orderBy = "report_id";
        // A null order becomes DESC, but an empty one becomes ASC, and an empty orderBy falls back
        // to report_id just as a null one does. For example, orderBy null with order "" yields
        // ORDER BY report_id ASC.
        if (order == null) order = "DESC";
        if (orderBy != null && orderBy.equals("")) orderBy = "report_id";
        if (order != null && order.equals("")) order = "ASC";
        // init return list
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();


        // orderBy and order go into the SQL as plain text and are not bound, so they must be a
        // column name and ASC or DESC. Only isFinal uses the placeholder.
        String query = selectCoordinatesPrefix + "WHERE " + "is_final" + " =\t\t\t\t\t\t\t ? ORDER BY " + orderBy + " " + order;

        // String.valueOf turns a null isFinal into the text "null", which then matches only rows
        // storing that text.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(isFinal)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The coordinate columns hold TEXT, and getDouble asks SQLite to convert the
                // stored value to a number.
                double lat = cursor.getDouble(cursor.getColumnIndex("incident_latitude"));
                double lng = cursor.getDouble(cursor.getColumnIndex("incident_longitude"));
                // Only latitude is tested, so a row is skipped whenever its latitude is 0.0: (0.0,
                // -5.93) is dropped while (54.6, 0.0) is kept.
                if (lat != 0.0)
                    latLngArrayList.add(new LatLng(lat, lng));
            }
            cursor.close();
        }


        return latLngArrayList;
    }


    public int deleteFinal(SQLiteDatabase database) {
        // Matches the literal string "true" in the TEXT is_final column.
        return database.delete(tableName, "is_final" + "=?", new String[]{"true"});
    }

    public int deleteByIds(SQLiteDatabase database, String[] report_ids) {
        // The elements of report_ids supply the bound value for the single ? placeholder.
        return database.delete(tableName, "report_id" + "=?", report_ids);
    }
}
