/*
 * Defines the Assets table and the statements that read and write it, each method acting on the
 * SQLiteDatabase the caller passes in. Rows are matched by asset_id, which has no key or unique
 * constraint, so inserting a repeated id stores a second row rather than failing, and later
 * updates by that id change every copy; exists lets a caller check first.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class AssetTable
{

    public static String tableName = "Assets";

    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( " +
            " asset_id INTEGER  " +
            ",category TEXT " +
            ",sub_category TEXT " +
            ", asset_code TEXT " +
            ", asset_name TEXT " +
            ", erp_code INTEGER " +
            ", asset_description TEXT " +
            ", creation_date TEXT " +
            ", expiry_date TEXT " +
            ", status TEXT " +
            ", created_by TEXT " +
            ", status_name TEXT " +
            ", sync_status TEXT " +
            ", flag INTEGER " +
            ", location TEXT " +
            ", latitude TEXT " +
            ", longitude TEXT " +
            ", reports TEXT " +
            ", created_on TEXT " +
            ") ";


    public static final String byIdQuery =  "SELECT * from " + tableName + " where asset_id = ?  ";

    /**
     * Aliases rowid as _id because Android's CursorAdapter requires a column of that name; rowid
     * is SQLite's own row number, not asset_id.
     */
    public static final String listQuery = "SELECT  rowid as _id ,asset_id,asset_name,creation_date,status,flag,sub_category," +
            "location,latitude,longitude,reports,status_name,asset_description,created_by,category from " + tableName + "  ";

    public static final String listAllQuery = "SELECT  rowid as _id ,asset_id,asset_name,creation_date,status,flag,sub_category," +
            "location,latitude,longitude,reports,status_name,asset_description,created_by,category from " + tableName + " ";

    /**
     * CREATE TABLE IF NOT EXISTS makes a repeat call on an existing database leave the table and
     * its rows untouched.
     */
    public void createTable(SQLiteDatabase db)
    {
        Logger.logInfo(QuestionAnswerTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(QuestionAnswerTable.class, "Created " + tableName + " Table...");
    }

    public long insert(SQLiteDatabase db, ContentValues cv)
    {
        return db.insert(tableName, null, cv);
    }

    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName, null, null);
    }

    public int updateById(SQLiteDatabase db, ContentValues cv, String id)
    {
        String[] wargs = new String[] { id };
        return db.update(tableName, cv, "asset_id=?", wargs);
    }


    /**
     * Runs byIdQuery and returns true when at least one row has that asset_id; the cursor is
     * closed on both branches before returning.
     */
    public boolean exists(SQLiteDatabase db, String id)
    {
        boolean b = false;
        String[] whereArgs = new String[] { id };
        Cursor c = db.rawQuery(byIdQuery, whereArgs);
        if(c.getCount() > 0)
        {
            c.close();
            b = true;
        }
        else
        {
            c.close();
        }
        return b;
    }

    /**
     * The int becomes its decimal text, e.g. 42 becomes "42"; SQLite applies asset_id's INTEGER
     * affinity to the bound text, so it still matches a stored 42.
     */
    public int updateByIntId(SQLiteDatabase db, ContentValues cv, int id)
    {
        String[] wargs = new String[] { id+"" };
        return db.update(tableName, cv, "asset_id=?", wargs);
    }

}
