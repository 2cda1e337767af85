/*
 * Creates and fills the LocationTrack table of recorded positions and can empty it. Unlike the
 * other tables here, loc_id is an AUTOINCREMENT primary key, so SQLite gives each inserted row a
 * larger id and callers need not set it.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class LocationTrackTable
{

	public static String tableName = "LocationTrack";

	private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(loc_id INTEGER PRIMARY KEY AUTOINCREMENT" +
			", accuracy TEXT" +
			",app_pp_id TEXT" +
			",date_time TEXT " +
			", itv_token_id TEXT " +
			", latitude TEXT" +
			", longitude  TEXT" +
			",  user_id INTEGER" +
			")";


	public void createTable(SQLiteDatabase db)
	{
		Logger.logInfo(LocationTrackTable.class, "Creating LocationTrackingTable...");
		db.execSQL(createTableSql);
		Logger.logInfo(LocationTrackTable.class, "Tap LocationTrackingTable...");
	}

	public long insert(SQLiteDatabase db, ContentValues cv)
	{
		return db.insert(tableName, null, cv);
	}

	public int deleteAll(SQLiteDatabase db)
	{
		return db.delete(tableName, null, null);
	}

}
