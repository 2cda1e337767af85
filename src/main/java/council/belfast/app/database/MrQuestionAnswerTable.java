package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

/**
 * Has only qa_id, question, answer and report_id. QuestionAnswerTable's page and region queries
 * need columns this table lacks.
 */
public class MrQuestionAnswerTable {
    public static String tableName="MR_QuestionAnswer";


    private static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "(" +
            "qa_id INTEGER  " +
            ",question TEXT " +
            ",answer TEXT " +
            ", report_id INTEGER " +
            ") ";
    /**
     * Creating  QuestionAnswer Table
     * @param db  the SQLiteDatabase
     */
    public void createTable(SQLiteDatabase db){

        Logger.logInfo(MrQuestionAnswerTable.class,"Creating QuestionAnswers  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(MrQuestionAnswerTable.class,"QuestionAnswers Table created...");

    }

    /**
     * to insert data in QuestionAnswer Table
     * @param db the SQLiteDatabase
     * @param values contain QuestionAnswer data
     * @return long value
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {
        // Logs on every call, so a bulk load writes one log line per row.
        Logger.logInfo(MrQuestionAnswerTable.class,"insert into QuestionAnswers  Table...");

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

        // qa_id is not a key, so every row with this id is updated.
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
        // Uses DbQueries.mrQaByIdQuery, not the query QuestionAnswerTable uses. The cursor is
        // closed on both branches.
        Cursor cursor= db.rawQuery(DbQueries.mrQaByIdQuery,selectionArgs);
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
