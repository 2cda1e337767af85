/*
 * Keeps relationship records that link a from side to a to side, each keyed by relationship_id and
 * carrying its own type and type_pk. Each helper runs a single statement on a database the caller
 * owns. exists and update match by relationship_id, deleteByIds removes a list of ids given by the
 * caller, and deleteAll empties the table.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

public class RelationshipTable {
    public static String tableName="Relationship";

    public static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "( "+
            " relationship_id INTEGER " +
            " ,from_type_id INTEGER"+
            " ,type INTEGER"+
            " , to_type_id INTEGER"+
            " , relationship_type INTEGER"+
            " , created_by TEXT"+
            " , type_pk TEXT"+
            " , from_data TEXT"+

            " , to_data TEXT"+
            " , from_relationship TEXT"+
            " , to_relationship TEXT"+
            " , created_on TEXT"+
            " ) ";

    public static final String selectByIdQuery="SELECT * from "+tableName+" where relationship_id = ?  ";
    /**
     * There is no ORDER BY, so SQLite returns the rows in no guaranteed order.
     */
    public static final String selectAllQuery="SELECT * from "+tableName+" ";



    /**
     * Creating  Relationship Table
     * @param db the SQLiteDatabase
     */
    public void  createTable(SQLiteDatabase db){

        Logger.logInfo(QuestionAnswerTable.class,"Creating "+tableName+"  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(QuestionAnswerTable.class,"Created "+tableName+" Table...");

    }

    /**
     *to insert data in  Relationship Table
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
    }

    /**
     *to delete all entries from  Relationship  Table
     * @param db the SQLiteDatabase
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }

    /**
     *to update  Relationship Table
     * @param db the SQLiteDatabase
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        String whereClause = "relationship_id"+"=?";
        String [] whereArgs = {listItemID};
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }


    /**
     * use to check weahter a record is exists in the Table or not
     * @param db the SQLiteDatabase
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String listItemID)
    {
        boolean flag=false;

        String[] selectionArgs= {listItemID};
        // listItemID is bound against an INTEGER column, and SQLite converts text such as "12" to
        // a number before comparing, so a numeric string matches. One or more matching rows makes
        // the result true.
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
            // sentIds goes into the IN list as raw text and must be ids joined by commas, for
            // example "4,9". A syntax error from a badly formed list is caught below and only
            // printed.
            db.execSQL("DELETE  from "+tableName+" WHERE relationship_id in ("+sentIds+")");
        }
        catch(Exception e){

            e.printStackTrace();

        }

    }

}
