/*
 * Keeps file records attached to another record by the pair type and type_pk. It provides the
 * schema, insert, update and existence check by file_id, full delete, and a read and a delete of
 * rows whose sync_status is "1". Every method works on the database handed in by the caller and
 * opens no connection itself.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class FileTable
{

    public static String tableName = "Files";

    public static final  String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( " +
            " file_id INTEGER  " +
    		",type_pk INTEGER " +
    		",type INTEGER " +
    		", file_name TEXT " +
    		", mime_type TEXT " +
    		", file_size INTEGER " +
    		", file_url TEXT " +
    		", file_thumb_url TEXT " +
    		", created_by TEXT " +
    		", sync_status TEXT " +
            ", created_on TEXT " +
            ") ";

    public static final String byIdQuery = "SELECT * from " + tableName + " where file_id = ?  ";


    /**
     * Binds type first, then type_pk; the image filter is fixed in the text, so only the two owner
     * values are arguments.
     */
    public static final String imagesByTypeQuery = "SELECT * from " + tableName + " where  mime_type like '%image%' " +
        "and type = ?  and type_pk  = ? ";

    public static final String imagesQuery = "SELECT * from " + tableName + "  where mime_type like '%image%' ";

    public static final String  nonImagesQuery = "SELECT * from " + tableName + "  where mime_type not like '%image%' ";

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
        return db.update(tableName, cv, "file_id=?", wargs);
    }

    /**
     * Returns true when any row has that file_id; the cursor is closed before either return.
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
     * Returns an open cursor limited to five columns of the sync_status "1" rows; the caller owns
     * the cursor and must close it.
     */
    public Cursor getUnsynced(SQLiteDatabase db)
    {
        String[] wargs = new String[] { "1" };
        String[] columns = new String[] { "file_name", "mime_type", "type", "type_pk", "file_url" };
        return db.query(tableName, columns, "sync_status=?", wargs, null, null, null);
    }

    /**
     * Deletes the same sync_status "1" rows that getUnsynced selects, then logs and returns the
     * count.
     */
    public int deleteSynced(SQLiteDatabase db)
    {
        int d = db.delete(tableName, "sync_status=?", new String[]{"1"});
        Logger.logError(FileTable.class, "===deleted row count===="+d);
        return d;
    }
}
