package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

public class NoteTable {

    public static  String tableName="Note";

    public static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "(" +
            "note_id INTEGER " +
            ",created_on DATE " +
            ",note_matter TEXT " +
            ",note_title TEXT" +
            ", note_type TEXT " +
            ",note_visibility TEXT " +
            ", sync_status TEXT  "+
            ", user_id INTEGER " +
            ", photo TEXT " +
            ",user_notes TEXT" +
            ",report_id INTEGER " +
            ")";

    /**
     * Returns notes for all reports, newest note_id first.
     */
    public static final String selectAllQuery="SELECT * from "+tableName+" order by  note_id DESC";
    /**
     * The one placeholder is report_id. One title comes back per note row.
     */
    public static final String selectTitleByReportQuery="SELECT note_title from "+tableName+"  WHERE report_id = ? ";


    /**
     * Creating  Note Table
     * @param db the SQLiteDatabase
     */
    public void  createTable(SQLiteDatabase db){

        Logger.logInfo(NoteTable.class,"Creating Note Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(NoteTable.class,"Note Table created...");

    }

    /**
     *to insert data in  Note Table
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
    }

    /**
     *to delete synced entries from  Note Table
     * @param db the SQLiteDatabase
     */
    public int  deleteSynced(SQLiteDatabase db){
        // Only rows whose sync_status equals the text '1' are removed; unsynced notes stay.
        // Because sync_status has TEXT affinity, a numeric 1 written into it is stored as '1' and
        // still matches.
        int delete_count = db.delete(tableName,"sync_status=?",new String[]{"1"});
        Logger.logError(NoteTable.class,"===deleted row count===="+delete_count);
        return delete_count;
    }


    /**
     *to delete all entries from  Note Table
     * @param db the SQLiteDatabase
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }

    /**
     *to update  Note Table
     * @param db the SQLiteDatabase
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        String whereClause = "note_id"+"=?";
        String [] whereArgs = {listItemID};
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }


    /**
     * use to check weahter a record is exists in the  Note Table or not
     * @param db the SQLiteDatabase
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String noteID)
    {
        boolean flag=false;

        String[] selectionArgs= {noteID};
        // Binds noteID to DbQueries.noteByIdQuery. Returns true for one or more rows and closes
        // the cursor on both branches.
        Cursor cursor= db.rawQuery(DbQueries.noteByIdQuery,selectionArgs);
        int count = cursor.getCount();
        if(count > 0)
        {
            cursor.close();
            flag = true;
        }else
        {
            cursor.close();
            flag = false;
        }
        return flag;
    }

}
