package council.belfast.app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class TapHistoryTable {
    public static String tableName = "TapHistory";
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName
            + "("
            + "tap_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "type" + " TEXT,"
            + "type_pk" + " INTEGER,"
            + "start_ts" + " TEXT , "
            + "end_ts" + " TEXT , "
            + "lattitude" + " TEXT, "
            + "longitude" + "  TEXT, "
            + "zip_version" + " INTEGER, "
            + "user_id" + " INTEGER, "
            + "council_id" + " INTEGER, "
            + "active_time" + " INTEGER,"
            + "lang_code" + " TEXT ,"
            + "test_mode" + " INTEGER"
            + ")";

    public void createTable(SQLiteDatabase database) {
        Logger.logInfo(TapHistoryTable.class, "Creating Tap History  Table...");
        database.execSQL(createTableSql);
        Logger.logInfo(TapHistoryTable.class, "Tap History Table created...");

    }


    public long insert(SQLiteDatabase database, ContentValues contentValues) {

        // Returns the new row's rowid, which equals the generated tap_id, or -1 on failure.
        return database.insert(tableName, null, contentValues);
    }

    public int deleteAll(SQLiteDatabase database) {
        return database.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase sqLiteDatabase, ContentValues contentValues, String id) {
        // Matches on tap_id, so id should be a value that insert returned.
        return sqLiteDatabase.update(tableName, contentValues, "tap_id" + "=?", new String[]{id});
    }

}
