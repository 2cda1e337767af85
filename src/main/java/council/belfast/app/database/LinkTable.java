/*
 * Stores name and url rows attached to a record by type and type_pk, with the schema, insert,
 * update and existence check by link_id, full delete, and deleteByIds for a comma-separated list
 * of ids. Each method acts on the caller's database.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class LinkTable
{

    public static String tableName = "Link";

    public static final  String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( " +
            " link_id INTEGER  " +
    		",type INTEGER " +
    		",type_pk INTEGER " +
    		", name TEXT " +
    		", url TEXT " +
    		", created_by TEXT " +
            ", created_on TEXT " +
            ") ";


    public static final String byIdQuery =  "SELECT * from " + tableName + " where link_id = ?  ";

    public static final String allOrderedQuery =  "SELECT * from " + tableName + " order by  link_id DESC";

    /**
     * Binds type first, then type_pk.
     */
    public static final String byTypeQuery =  "SELECT * from " + tableName + " where type = ?  AND type_pk = ?";


    public void createTable(SQLiteDatabase db)
    {
        Logger.logInfo(LinkTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(LinkTable.class, "Created " + tableName + " Table...");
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
        return db.update(tableName, cv, "link_id=?", wargs);
    }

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
     * A null list returns without touching the table; any exception from the delete is printed and
     * swallowed, so the caller gets no signal that rows stayed.
     */
    public void deleteByIds(SQLiteDatabase db, String ids)
    {
        if (ids == null)
        {
            return;
        }

        try
        {
            // each id of the comma-separated list is bound as its own argument
            String[] idArgs = ids.split(",");
            StringBuilder placeholders = new StringBuilder();
            // Trimming turns "3, 7,9" into "3","7","9" with placeholders "?,?,?"; an empty string
            // yields one empty argument, which matches no integer id.
            for (int index = 0; index < idArgs.length; index++)
            {
                idArgs[index] = idArgs[index].trim();
                placeholders.append(index == 0 ? "?" : ",?");
            }
            // A list longer than SQLite's bound-parameter limit makes this throw, and the catch
            // below absorbs it.
            db.execSQL("DELETE  from " + tableName + " WHERE link_id in (" + placeholders + ")", idArgs);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
