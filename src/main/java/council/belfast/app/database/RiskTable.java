/*
 * Holds the schema for the Risk table of scores keyed by score_id, plus the insert, update,
 * existence check and batch delete run on a SQLiteDatabase supplied by the caller. exists runs
 * selectByIdQuery, and update, exists and deleteByIds all match rows on score_id.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

/**
 * RiskTable Class providing all table related details
 */
public class RiskTable {

    // table name
    public static String tableName = "Risk";

    // create table sql query
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(  "
            + "score_id" + " INTEGER  ,"
            + "rank" + " TEXT ,"
            + "type" + " INTEGER , "
            + "group_name" + " TEXT , "
            + "st_score" + " TEXT , "
            + "code" + " TEXT , "
            + "type_pk" + " TEXT , "
            + "name" + " TEXT , "
            + "non_st_score" + " INTEGER , "
            + "color_code" + " TEXT "
            + ") ";

    // selection statements
    public static final String selectByIdQuery = "SELECT * from " + tableName + " where score_id = ?  ";
    /**
     * Ends with a trailing space so callers can append clauses.
     */
    public static final String selectAllQuery = "SELECT * from " + tableName + " ";


    public void createTable(SQLiteDatabase sqLiteDatabase) {
        Logger.logInfo(RiskTable.class, "Creating " + tableName + "  Table...");
        sqLiteDatabase.execSQL(createTableSql);
        Logger.logInfo(RiskTable.class, "Created " + tableName + " Table...");
    }


    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValues) {
        return sqLiteDatabase.insert(tableName, null, contentValues);
    }

    public int update(SQLiteDatabase sqLiteDatabase, ContentValues contentValues, String id) {
        // Returns how many rows with this score_id were changed; zero means no such row, which
        // exists can check beforehand.
        return sqLiteDatabase.update(tableName, contentValues, "score_id" + "=?", new String[]{id});
    }

    public boolean exists(SQLiteDatabase database, String id) {
        // Only the row count is used, so no column is read before the cursor closes on either
        // branch.
        Cursor cursor = database.rawQuery(selectByIdQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public void deleteByIds(SQLiteDatabase database, String ids) {

        try {
            // ids is inserted as a comma-separated list, so "3,8" runs DELETE ... WHERE score_id
            // in (3,8).
            database.execSQL("DELETE  from " + tableName + " WHERE " + "score_id" + " in (" + ids + ")");
        } catch (Exception e) {
            // Any SQL failure is only printed, so the method returns normally and the caller
            // cannot tell whether rows were removed.
            e.printStackTrace();
        }
    }

}
