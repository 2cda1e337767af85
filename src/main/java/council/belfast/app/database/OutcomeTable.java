/*
 * Stores outcome records tied to a parent item by type and type_pk. Each helper runs one statement
 * on a database that the caller supplies and keeps open. Lookups and single-row updates go by
 * outcome_id, while deleteSynced and deleteByIds remove rows in bulk.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

public class OutcomeTable {
    public static String tableName="Outcome";

    /**
     * No column is declared a key or unique, so the same outcome_id can be inserted twice. update,
     * exists and deleteByIds then act on every matching row.
     */
    public static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "( "+
            " outcome_id INTEGER " +
            " ,type INTEGER"+
            " ,type_pk INTEGER"+
            " , activity TEXT"+
            " , activity_name TEXT"+
            " , outcome TEXT"+
            " , outcome_name TEXT"+
            " , result TEXT"+
            " , result_name TEXT"+
            " , note TEXT"+
            " , created_by TEXT"+
            " , sync_status TEXT"+
            " , created_on TEXT"+
            " ) ";

    public static final String selectByIdQuery="SELECT * from "+tableName+" where outcome_id = ?  ";
    public static final String selectAllQuery="SELECT * from "+tableName+" order by  outcome_id DESC";
    /**
     * Binds type and then type_pk, in that order, for example {"2","15"}. SQLite applies the
     * INTEGER column affinity, so the text "15" matches a stored 15.
     */
    public static final String selectByTypeQuery="SELECT * from "+tableName+" where type = ?  AND type_pk = ?";



    /**
     * Creating  Outcome Table
     * @param db the SQLiteDatabase
     */
    public void  createTable(SQLiteDatabase db){

        Logger.logInfo(OutcomeTable.class,"Creating "+tableName+"  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(OutcomeTable.class,"Created "+tableName+" Table...");

    }

    /**
     *to insert data in Outcome Table
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
    }

    /**
     *to delete all entries from Outcome Table
     * @param db the SQLiteDatabase
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }

    /**
     *to update Outcome Table
     * @param db the SQLiteDatabase
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        String whereClause = "outcome_id"+"=?";
        String [] whereArgs = {listItemID};
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }


    /**
     *to delete synced entries from  Table
     * @param db the SQLiteDatabase
     */
    public int  deleteSynced(SQLiteDatabase db){
        // sync_status is TEXT, so only rows holding the string "1" are removed. The method returns
        // the number of deleted rows.
        int delete_count = db.delete(tableName,"sync_status=?",new String[]{"1"});
        Logger.logError(NoteTable.class,"===deleted row count===="+delete_count);
        return delete_count;
    }

    /**
     * use to check weahter a record is exists in the  Table or not
     * @param db the SQLiteDatabase
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String noteID)
    {
        boolean flag=false;

        String[] selectionArgs= {noteID};
        Cursor cursor= db.rawQuery(selectByIdQuery,selectionArgs);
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

    public void deleteByIds(SQLiteDatabase db ,String sentIds){
        try{
            // sentIds is placed inside the IN list as raw text, so it must be a comma-separated
            // list of ids. For example, "3,7" deletes the rows whose outcome_id is 3 or 7.
            db.execSQL("DELETE  from "+tableName+" WHERE outcome_id in ("+sentIds+")");
        }
        catch(Exception e){

            // The exception is printed and dropped, so the caller cannot tell whether any rows
            // were deleted.
            e.printStackTrace();

        }

    }



}
