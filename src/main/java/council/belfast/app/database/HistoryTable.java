/*
 * Holds audit entries for a record identified by type and type_pk, with the schema, insert, update
 * and existence check by audit_id, and a full delete. The history list is read through
 * historyQuery, whose one argument is the owner's type_pk.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class HistoryTable
{

    public static String tableName = "History";

    public static final  String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( " +
            " audit_id INTEGER  " +
			",type INTEGER " +
			",type_pk INTEGER " +
			", content TEXT " +
			", audit_group INTEGER " +
			", colour_code TEXT " +
			", created_by TEXT " +
            ", created_on TEXT " +
            ") ";

    public static final String byIdQuery =  "SELECT * from " + tableName + " where audit_id = ?  ";

    /**
     * Filters on type_pk only and sorts by audit_id descending, so the highest audit_id comes
     * first; audit_id becomes _id for cursor adapters.
     */
    public static final String historyQuery = "SELECT audit_id as _id , created_on,content,colour_code,created_by " +
        "from " + tableName + " WHERE type_pk = ? order by  audit_id DESC";

    public void createTable(SQLiteDatabase db)
    {
        Logger.logInfo(HistoryTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(HistoryTable.class, "Created " + tableName + " Table...");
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
     * audit_id is not unique, so every row carrying that id is updated.
     */
    public int updateById(SQLiteDatabase db, ContentValues cv, String id)
    {
        String[] wargs = new String[] { id };
        return db.update(tableName, cv, "audit_id=?", wargs);
    }

    /**
     * Returns true when any row carries that audit_id; the cursor is closed on both branches.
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

}
