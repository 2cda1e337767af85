/*
 * Creates the Citizen table and offers insert, full delete and update by user_id against a
 * database the caller supplies; createTable must have run before the other methods.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class CitizenTable
{

    public static String tableName = "Citizen";

    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(" +
            "user_id INTEGER " +
            ", firstname TEXT" +
            ",lastname TEXT" +
            ",email TEXT " +
            ", mobile TEXT " +
            ",title TEXT" +
            ", address TEXT" +
            ", home_phone TEXT" +
            ",updated_on DATE" +
            ") ";




    public void createTable(SQLiteDatabase db)
    {
        Logger.logInfo(CitizenTable.class, "Creating Citizen Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(CitizenTable.class, "Citizen Table created...");
    }

    public long insert(SQLiteDatabase db, ContentValues cv)
    {
        return db.insert(tableName, null, cv);
    }

    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName, null, null);
    }

    /**
     * Updates every row whose user_id equals the given text; since user_id has no unique
     * constraint this can be more than one row, and the returned count is 0 when none match.
     */
    public int updateById(SQLiteDatabase db, ContentValues cv, String id)
    {
        String[] wargs = new String[] { id };
        return db.update(tableName, cv, "user_id=?", wargs);
    }

}
