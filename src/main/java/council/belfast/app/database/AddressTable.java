/*
 * Wraps the Address SQLite table of locations with coordinates, address text and uprn and usrn
 * values, keyed by location_id without a uniqueness constraint. The caller passes the open
 * database to each method; rows are inserted and updated as ContentValues whose keys must match
 * the declared columns, including locaiton_address as spelled. Deletion removes either all rows or
 * an id list spliced into SQL.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class AddressTable {

	public static String tableName = "Address";

	public final static String createTableSql   =  "CREATE TABLE IF NOT EXISTS " + AddressTable.tableName + "( " + 
    " location_id INTEGER " + " ," + 
    "type INTEGER" + " ," + 
    "type_pk INTEGER" + " ," + 
    " location_latitude TEXT" + " ," + 
    " location_longitude TEXT" + " ," + 
    " locaiton_address TEXT" + " ," + 
    " uprn TEXT" + " ," + 
    " usrn TEXT" + " ," + 
    " purpose TEXT" + " ," + 
    " is_default INTEGER" + " ," + 
    " created_by TEXT" + " ," + 
    " created_on TEXT" + " ," + 
    " updated_by TEXT" + " ," + 
    " updated_on TEXT" + 
    " ) " ;
	public final static String selectByIdSql = "SELECT * from " + AddressTable.tableName + " where location_id = ?  ";
	public final static String selectAllSql = "SELECT * from " + AddressTable.tableName + " order by  location_id";	

	public void createTable(SQLiteDatabase db) {
		Logger.logInfo(AddressTable.class, "Creating "+ AddressTable.tableName+"  Table...");
		db.execSQL(createTableSql);
		Logger.logInfo(AddressTable.class, "Created "+ AddressTable.tableName+" Table...");
	}

	public long insert(SQLiteDatabase db, ContentValues cvWSParams) {
		return db.insert(AddressTable.tableName, null, cvWSParams);
	}
	
	public int deleteAll(SQLiteDatabase db) {
		return db.delete(AddressTable.tableName, null, null);
	}

	public int update(SQLiteDatabase db, ContentValues cvWSParams, String id) {
		String[] whereArgs = new String[] { id };
		// Returns the number of rows changed; 0 when location_id is absent.
		return db.update(AddressTable.tableName, cvWSParams, "location_id=?",
				whereArgs);
	}
    public boolean exists(SQLiteDatabase db, String location_id) {
        String[] whereArgs = new String[]{location_id};
        Cursor selectWorkById = db.rawQuery(selectByIdSql, whereArgs);
        // The cursor is closed on both branches before returning.
        if (selectWorkById.getCount() > 0) {
            selectWorkById.close();
            return true;
        } else {
            selectWorkById.close();
            return false;
        }
    }

	public void deleteByIdList(SQLiteDatabase db, String idList) {
		try {
			// idList is pasted in as comma-separated SQL, e.g. "4,9" gives WHERE location_id in
			// (4,9).
			db.execSQL("DELETE  from " + AddressTable.tableName+ " WHERE location_id in ("
					+idList+")");

		} catch (Exception e) {
			// Errors are only printed, so the caller cannot tell whether any rows were removed.
			e.printStackTrace();
		}
	}
}
