package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

public class QuestionAnswerTable {
    public static String tableName="QuestionAnswer";

    public static final String selectAllQuery="SELECT * from "+tableName+"  ";

    /**
     * DISTINCT applies to the whole pair (page_number, page_name), not to page_number alone. A
     * page stored under two names gives two rows. The one argument is report_id.
     */
    public  static final String selectPageNamesQuery="SELECT DISTINCT(page_number),page_name from "+tableName+" where report_id = ?";

    /**
     * Arguments in order: page_number, then report_id.
     */
    public  static final String selectByPageQuery="SELECT * from "+tableName+" where page_number = ? and report_id = ?";

    /**
     * Returns one row per distinct (region_number, region_name) pair. Arguments in order:
     * page_number, then report_id.
     */
    public  static final String selectRegionNumbersQuery="SELECT DISTINCT(region_number),region_name from "+tableName+" where page_number = ? and report_id = ?";

    /**
     * Filters on region_name, not region_number. Arguments in order: page_number, region_name,
     * report_id.
     */
    public  static final String selectByPageRegionQuery="SELECT * from "+tableName+" where page_number = ? and region_name = ? and report_id = ?";

    /**
     * item_id and the page and region columns are also added by ALTER in DatabaseHelper.onUpgrade.
     * Change both places together.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "(" +
            "qa_id INTEGER  " +
            ",question TEXT " +
            ",item_id INTEGER " +
            ",page_number INTEGER " +
            ",page_name TEXT " +
            ",region_number INTEGER " +
            ",region_name TEXT " +

            ",type TEXT " +
            ",type_pk TEXT " +
            ",answer TEXT " +
            ", report_id INTEGER " +
            ") ";
    /**
     * Creating  QuestionAnswer Table
     * @param db  the SQLiteDatabase
     */
    public void createTable(SQLiteDatabase db){

        Logger.logInfo(QuestionAnswerTable.class,"Creating QuestionAnswers  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(QuestionAnswerTable.class,"QuestionAnswers Table created...");

    }

    /**
     * to insert data in QuestionAnswer Table
     * @param db the SQLiteDatabase
     * @param values contain QuestionAnswer data
     * @return long value
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        return db.insert(tableName, null, values);
    }

    /**
     * to delete all entries from QuestionAnswerTable
     * @param db the SQLiteDatabase
     * @return number of rows
     */
    public int deleteAll(SQLiteDatabase db)
    {
        return db.delete(tableName,null,null);
    }

    /**
     * to update QuestionAnswerTable
     * @param db the SQLiteDatabase
     * @param values contain QuestionAnswer data
     * @param listItemID to identify the record to update
     * @return number of rows
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        String whereClause = "qa_id"+"=?";
        String [] whereArgs = {listItemID};
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }

    /**
     * use to check weahter a record already exists in the QuestionAnswer Table or not
     * @param db the SQLiteDatabase
     * @param listItemID to identify the record
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String listItemID)
    {
        boolean flag=false;

        String[] selectionArgs= {listItemID};
        // Returns true when DbQueries.qaByIdQuery yields any row. The cursor is closed on both
        // branches.
        Cursor cursor= db.rawQuery(DbQueries.qaByIdQuery,selectionArgs);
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
