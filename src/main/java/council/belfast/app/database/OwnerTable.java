package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

/**
 * owner_id has no key constraint. type and type_pk are both INTEGER here.
 */
public class OwnerTable {
    public static String tableName="Owner";

    public static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "( "+
            " owner_id INTEGER " +
            " ,type_pk INTEGER"+
            " ,type INTEGER"+
            " , owner_name TEXT"+
            " , email TEXT"+
            " , role TEXT"+
            " , created_by TEXT"+
            " , photo TEXT"+
            " , created_on TEXT"+
            " ) ";

    /**
     * One placeholder, owner_id. The same query backs exists.
     */
    public static final String selectByIdQuery="SELECT * from "+tableName+" where owner_id = ?  ";



    /**
     * Creating  Owner Table
     * @param db the SQLiteDatabase
     */
    public void  createTable(SQLiteDatabase db){

        Logger.logInfo(QuestionAnswerTable.class,"Creating "+tableName+"  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(QuestionAnswerTable.class,"Created "+tableName+" Table...");

    }

    /**
     *to insert data in  Owner Table
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
    }

    /**
     *to delete all entries from  Owner Table
     * @param db the SQLiteDatabase
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }

    /**
     *to update  Owner Table
     * @param db the SQLiteDatabase
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        String whereClause = "owner_id"+"=?";
        String [] whereArgs = {listItemID};
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }


    /**
     * use to check weahter a record is exists in the  Owner Table or not
     * @param db the SQLiteDatabase
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String listItemID)
    {
        boolean flag=false;

        String[] selectionArgs= {listItemID};
        // Returns true for one or more rows with this owner_id. The cursor is closed either way.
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

    /**
     * sentIds is placed into the IN list unchanged, so it must be comma-separated ids such as 2,8.
     * Errors are caught and printed, not rethrown.
     */
    public void deleteByIds(SQLiteDatabase db ,String sentIds){
        try{
            db.execSQL("DELETE  from "+tableName+" WHERE owner_id in ("+sentIds+")");
        }
        catch(Exception e){

            e.printStackTrace();

        }

    }

}
