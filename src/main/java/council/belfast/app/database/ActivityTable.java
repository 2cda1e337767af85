/*
 * Wraps the Activity SQLite table: creates it if missing, and inserts, updates, deletes and checks
 * rows on a database the caller opens and passes in. ContentValues keys must match the column
 * names in createTableSql. activity_id has no PRIMARY KEY or UNIQUE constraint, so insert accepts
 * duplicate ids; exists lets a caller choose between update and insert.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class ActivityTable {

	public static String tableName = "Activity";

	/**
	 * IF NOT EXISTS lets createTable run again on an existing database without error; it never
	 * alters the columns of a table that is already there.
	 */
	public final static String createTableSql   =  "CREATE TABLE IF NOT EXISTS " + ActivityTable.tableName + "( " + 
    " activity_id INTEGER " + " ," + 
    "type INTEGER" + " ," + 
    "type_pk INTEGER" + " ," + 
    " activity_type TEXT" + " ," + 
    " interaction_id TEXT" + " ," + 
    " start_time TEXT" + " ," + 
    " end_time TEXT" + " ," + 
    " duration TEXT" + " ," + 
    " activity_time TEXT" + " ," + 
    " logged_by_user INTEGER" + " ," + 
    " created_by TEXT" + " ," + 
    " created_on TEXT" + " ," + 
    " activity_description TEXT" + 
    " ) " ;
  public final static String selectByIdSql = "SELECT * from " + ActivityTable.tableName + " where activity_id = ?  ";
    public final static String selectAllSql = "SELECT * from " + ActivityTable.tableName + " order by  activity_id";
    /**
     * Both placeholders must be bound; a row matches only when type and type_pk both equal the
     * arguments.
     */
    public final static String selectByTypeSql = "SELECT * from " + ActivityTable.tableName + " WHERE type = ? AND type_pk  = ?   order by  activity_id";

    public void createTable(SQLiteDatabase db) {
        Logger.logInfo(ActivityTable.class, "Creating "+ ActivityTable.tableName+"  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(ActivityTable.class, "Created "+ ActivityTable.tableName+" Table...");
    }

    public long insert(SQLiteDatabase db, ContentValues cvWSParams) {
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(ActivityTable.tableName, null, cvWSParams);
    }

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(ActivityTable.tableName, null, null);
    }

    public boolean exists(SQLiteDatabase db, String id) {
        Cursor cursor = db.rawQuery(selectByIdSql, new String[]{id});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public int update(SQLiteDatabase db, ContentValues cvWSParams, String id) {
        String[] whereArgs = new String[]{id};
        // Returns how many rows changed; this is 0 when no row has that id, and no row is inserted
        // in that case.
        return db.update(ActivityTable.tableName, cvWSParams, "activity_id=?", whereArgs);
    }
}
