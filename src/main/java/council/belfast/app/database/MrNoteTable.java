package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

/**
 * Same columns as NoteTable except photo. note_id has no key constraint, so update changes every
 * row carrying the id.
 */
public class MrNoteTable {

    public static  String tableName="MR_Note";

    public static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "(" +
            "note_id INTEGER " +
            ",created_on DATE " +
            ",note_matter TEXT " +
            ",note_title TEXT" +
            ", note_type TEXT " +
            ",note_visibility TEXT " +
            ", sync_status TEXT  "+
            ", user_id INTEGER " +
            ",user_notes TEXT" +
            ",report_id INTEGER " +
            ")";



    /**
     * Creating  Note Table
     * @param db the SQLiteDatabase
     */
    public void  createTable(SQLiteDatabase db){

        Logger.logInfo(MrNoteTable.class,"Creating Note Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(MrNoteTable.class,"Note Table created...");

    }

    /**
     *to insert data in  Note Table
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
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

        // A result of 0 means no row had this note_id. Nothing is inserted in that case.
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
        // Binds noteID to DbQueries.mrNoteByIdQuery, not the query NoteTable uses. Returns true
        // for one or more rows and always closes the cursor.
        Cursor cursor= db.rawQuery(DbQueries.mrNoteByIdQuery,selectionArgs);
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
