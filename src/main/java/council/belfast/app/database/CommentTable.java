/*
 * Keeps comment rows attached to another record through the pair type and type_pk, and offers the
 * schema, insert, full delete, an existence check by note_id and removal of rows whose sync_status
 * is "1". Callers pass the open database on every call.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class CommentTable
{

    public static String tableName = "Comment";

    public static final  String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( " +
            " note_id INTEGER  " +
    		",type INTEGER " +
    		",type_pk INTEGER " +
    		", user_id INTEGER " +
    		", note_visibility TEXT " +
    		", note_title TEXT " +
    		", note_matter TEXT " +
    		", created_by TEXT " +
    		", photo TEXT " +
    		", sync_status TEXT " +
            ", created_on TEXT " +
            ") ";

    public static final String byIdQuery = "SELECT * from " + tableName + " where note_id = ?  ";

    /**
     * Sorted by note_id descending, so the highest id comes first.
     */
    public static final String allOrderedQuery = "SELECT * from " + tableName + " order by  note_id DESC";

    /**
     * Binds type first, then type_pk, the reverse of DbQueries.commentByTypeQuery.
     */
    public static final String byTypeQuery = "SELECT * from " + tableName + " WHERE  type = ? AND type_pk  = ?" +
        "order by  note_id DESC";

    public void createTable(SQLiteDatabase db)
    {
        Logger.logInfo(CommentTable.class, "Creating " + tableName + "  Table...");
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

    /**
     * Returns true when any row has the given note_id; the cursor is closed on both branches
     * before returning.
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
     * Deletes only rows whose sync_status equals the text "1", logs how many went and returns that
     * count.
     */
    public int deleteSynced(SQLiteDatabase db)
    {
        int d = db.delete(tableName, "sync_status=?", new String[]{"1"});
        Logger.logError(CommentTable.class, "===deleted row count===="+d);
        return d;
    }
}
