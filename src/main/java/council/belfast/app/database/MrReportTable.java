package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

public class MrReportTable {

    public static String tableName="MR_Report";

    /**
     * DATE and DATETIME are not SQLite types; these columns get NUMERIC affinity, so formatted
     * date strings stay text and sort as text. report_id is not a key. disp_report_id is also
     * added by ALTER in DatabaseHelper.onUpgrade, so the two must be changed together.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+
            "( " +
            "report_id INTEGER " +
            ", category_id INTEGER" +
            ", category_name TEXT" +
            ",client_id INTEGER" +
            ", council_id INTEGER " +
            ", council_name TEXT" +
            ", council_rate INTEGER " +
            ", created_on DATE " +
            ",incident_name TEXT " +
            ", incident_location TEXT " +
            ", incident_latitude TEXT " +
            ", incident_longitude TEXT " +
            ", allow_note_add TEXT " +
            ", incident_date DATETIME " +
            ",incident_submission_date DATETIME " +
            ",incident_ownrer_user_id TEXT" +
            ",priority INTEGER " +
            ",reject_comment TEXT" +
            ",report_close_date DATE " +
            ", report_date DATE " +
            ", report_sub_date DATETIME " +
            ",reported_from TEXT "+
            ", status INTEGER "+
            ",sync_status TEXT"+
            ",test_report INTEGER" +
            ", updated_by TEXT " +
            ",updated_on DATE " +
            ", user_id INTEGER " +
            ", ward_id INTEGER " +
            ", ward_name TEXT" +
            ",created_by TEXT  " +
            ", lifecycle_id INTEGER  "+
            ", is_final TEXT "+
            ", delete_flag INTEGER "+
            ",evidence TEXT "+
            ",disp_report_id TEXT "+
            ") ";

    private static final String selectLatLngQuery= " SELECT incident_latitude , incident_longitude FROM "+tableName+" ";


    /**
     * Creating  Report Table
     * @param db  the SQLiteDatabase
     */
    public void createTable(SQLiteDatabase db){

        Logger.logInfo(MrReportTable.class,"Creating Report Table....");
        db.execSQL(createTableSql);
        Logger.logInfo(MrReportTable.class,"Report Table Created");

    }

    /**
     * to insert data in Report Table
     * @param db  the SQLiteDatabase
     * @return long value
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        // Returns the new rowid, or -1 when the insert fails.
        Logger.logInfo(MrReportTable.class,"ReportTable Data inserting....");

        return db.insert(tableName, null, values);
    }

    /**
     * use to check weahter a record is exists in the Report Table or not
     * @param db the SQLiteDatabase
     * @param pkId to identify the record
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String pkId)
    {
        boolean flag=false;
        String[] selectionArgs= {pkId};
        // Returns true when DbQueries.mrReportByIdQuery yields any row for pkId. The cursor is
        // closed either way.
        Cursor cursor= db.rawQuery(DbQueries.mrReportByIdQuery,selectionArgs);
        int count = cursor.getCount();
        if(count > 0)
        {
            cursor.close();
            flag = true;
        }else
        {
            cursor.close();
            flag = false;
        }
        return flag;
    }


    /**
     * use to update the record
     * @param db   the SQLiteDatabase
     * @param values contain data {@link ContentValues}
     * @param pkId to identify the record
     * @return number of rows
     */
    public int update(SQLiteDatabase db, ContentValues values,String pkId)
    {

        // No key on report_id, so a repeated id is updated in every row that has it. A result of 0
        // means no such report.
        String whereClause = "report_id"+"=?";
        String [] whereArgs = {pkId};
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }
    /**
     * Removes every row; the table itself stays.
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }
}
