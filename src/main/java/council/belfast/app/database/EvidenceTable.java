/*
 * Stores evidence files for a report, keyed by evidence_id and tied to the report through
 * report_id. It offers the schema, insert, update by id, an existence check, full delete, and a
 * read and a delete of rows whose sync_status is "1".
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class EvidenceTable
{

    public static String tableName = "Evidence";

    private static final  String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(" +
            "evidence_id INTEGER  " +
            ",evidence_date DATE" +
            ", evidence_type TEXT " +
            ",file_url TEXT " +
            ", sync_status TEXT" +
            ",report_id INTEGER " +
            ", file_name TEXT " +
            ", file_thumb_url TEXT" +
            ", mime_type TEXT " +
            ") ";


    /**
     * '%image%' matches any mime_type containing "image", such as "image/jpeg"; nonImagesQuery
     * takes the opposite, and neither returns rows whose mime_type is NULL, because LIKE and NOT
     * LIKE on NULL are not true.
     */
    public static final String  imagesQuery = "SELECT * from " + tableName + "  where mime_type like '%image%' ";

    public static final String  nonImagesQuery = "SELECT * from " + tableName + "  where mime_type not like '%image%' ";

    public static final String  byReportIdQuery = "SELECT evidence_id from " + tableName + "  WHERE report_id = ? ";


    public void createTable(SQLiteDatabase db)
    {
        Logger.logInfo(EvidenceTable.class, "Creating Evidence Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(EvidenceTable.class, "Evidence Table created...");
    }

    public long insert(SQLiteDatabase db, ContentValues cv)
    {
        return db.insert(tableName, "", cv);
    }

    /**
     * Returns an open cursor over three columns of the rows with sync_status "1"; the caller must
     * close it and read values by those column names.
     */
    public Cursor getUnsynced(SQLiteDatabase db)
    {
        String[] wargs = new String[] { "1" };
        String[] columns = new String[] { "file_url", "report_id", "evidence_type" };
        return db.query(tableName, columns, "sync_status=?", wargs, null, null, null);
    }

    /**
     * Matches the same sync_status "1" rows that getUnsynced selects, so it removes the rows that
     * call would return at that moment; the count is logged and returned.
     */
    public int deleteSynced(SQLiteDatabase db)
    {
        int d = db.delete(tableName, "sync_status=?", new String[]{"1"});
        Logger.logError(EvidenceTable.class, "===deleted row count===="+d);
        return d;
    }

    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName, null, null);
    }

    public int updateById(SQLiteDatabase db, ContentValues cv, String id)
    {
        String[] wargs = new String[] { id };
        return db.update(tableName, cv, "evidence_id=?", wargs);
    }

    /**
     * Uses DbQueries.evidenceByIdQuery rather than a local query, and closes the cursor on both
     * branches before returning.
     */
    public boolean exists(SQLiteDatabase db, String parameter)
    {
        boolean b = false;
        String[] whereArgs = new String[] { parameter };
        Cursor c = db.rawQuery(DbQueries.evidenceByIdQuery, whereArgs);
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
