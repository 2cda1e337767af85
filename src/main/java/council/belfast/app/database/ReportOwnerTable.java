/*
 * Holds owner entries attached to reports through report_id, each with its own report_owner_id and
 * display fields. Each helper runs one statement on a database the caller owns. Single-row update
 * and exists go by report_owner_id, while deleteByIds and deleteAll remove rows in bulk.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

public class ReportOwnerTable {
    public static String tableName="ReportOwner";

    /**
     * No column is declared a key, so a second insert with the same report_owner_id adds a
     * duplicate row rather than replacing the first.
     */
    public static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "( "+
            " report_owner_id INTEGER " +
            " ,edit INTEGER"+
            " ,report_id INTEGER"+
            " , owner_type_disp TEXT"+
            " , owner_disp TEXT"+
            " , owner_type TEXT"+
            " , owner TEXT"+
            " , photo TEXT"+
            " , comments TEXT"+
            " , created_by TEXT"+
            " , created_on TEXT"+
            " ) ";

    public static final String selectByIdQuery="SELECT * from "+tableName+" where report_owner_id = ?  ";
    /**
     * Rows come back with the highest report_owner_id first, for example 12, then 9, then 3.
     */
    public static final String selectAllQuery="SELECT * from "+tableName+" order by  report_owner_id DESC";



    /**
     * Creating  ReportOwner Table
     * @param db the SQLiteDatabase
     */
    public void  createTable(SQLiteDatabase db){

        Logger.logInfo(ReportOwnerTable.class,"Creating "+tableName+"  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(ReportOwnerTable.class,"Created "+tableName+" Table...");

    }

    /**
     *to insert data in ReportOwner Table
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
    }

    /**
     *to delete all entries from  ReportOwner Table
     * @param db the SQLiteDatabase
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }

    /**
     *to update  ReportOwner Table
     * @param db the SQLiteDatabase
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        String whereClause = "report_owner_id"+"=?";
        String [] whereArgs = {listItemID};
        // Returns 0 when no row has that id, and more than 1 when the id appears in duplicate
        // rows.
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }


    /**
     * use to check weahter a record is exists in the  ReportOwner Table or not
     * @param db the SQLiteDatabase
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String listItemID)
    {
        boolean flag=false;

        String[] selectionArgs= {listItemID};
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
            // sentIds is pasted into the IN list, so it must be ids joined by commas, for example
            // "5,8". Errors are caught below, printed and not passed on to the caller.
            db.execSQL("DELETE  from "+tableName+" WHERE report_owner_id in ("+sentIds+")");
        }
        catch(Exception e){

            e.printStackTrace();

        }

    }

}
