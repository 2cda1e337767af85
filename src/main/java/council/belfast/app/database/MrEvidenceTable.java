/*
 * Wraps the MR_Evidence SQLite table: createTable builds it, insert adds rows, update and exists
 * find rows by an id, and deleteAll empties it. No method opens or closes a database; each takes
 * the caller's SQLiteDatabase, so the caller owns the connection and any transaction. createTable
 * has to run on that database before the other methods, or their SQL fails because the table is
 * missing.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import council.belfast.app.utils.Logger;

/**
 * Rows live in MR_Evidence. No column is a key, so nothing in the schema stops the same
 * evidence_id from being inserted twice.
 */
public class MrEvidenceTable {
    /**
     * Public and not final; createTableSql reads it once when the class initializes, so a later
     * reassignment redirects insert, update and delete but not the table that gets created.
     */
    public static String tableName="MR_Evidence";


    /**
     * SQLite has no DATE type, so evidence_date gets NUMERIC affinity. A formatted date string is
     * stored as text; a plain number is stored as a number.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS " +tableName+ "(" +
            "evidence_id INTEGER  " +
            ",evidence_date DATE " +
            ", evidence_type TEXT " +
            ",file_url TEXT " +
            ", sync_status TEXT" +
            ",report_id INTEGER " +
            ", file_name TEXT " +
            ", mime_type TEXT " +
            ") ";
    /**
     * Creating  Evidence Table
     * @param db  the SQLiteDatabase
     */
    public void createTable(SQLiteDatabase db){

        Logger.logInfo(MrEvidenceTable.class,"Creating Evidence Table...");
        // IF NOT EXISTS makes repeat calls harmless but leaves an existing table's columns exactly
        // as they are.
        db.execSQL(createTableSql);
        // Logged only when execSQL did not throw.
        Logger.logInfo(MrEvidenceTable.class,"Evidence Table created...");

    }

    /**
     * to insert data in Evidence Table
     * @param db the SQLiteDatabase
     * @param values contain Evidence data
     * @return long value
     */
    public long insert(SQLiteDatabase db, ContentValues values)
    {

        // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails.
        return db.insert(tableName, "", values);
    }

    /**
     * to delete all entries from EvidenceTable
     * @param db the SQLiteDatabase
     * @return number of rows
     */
    public int deleteAll(SQLiteDatabase db)
    {
        // A null where clause matches every row; the return is how many rows were removed.
        return db.delete(tableName,null,null);
    }

    /**
     * to update EvidenceTable
     * @param db the SQLiteDatabase
     * @param values contain Evidence data
     * @param listItemID to identify the record to update
     * @return number of rows
     */
    public int update(SQLiteDatabase db, ContentValues values,String listItemID)
    {

        // The id is bound as text; because evidence_id has INTEGER affinity, SQLite converts the
        // bound value for the comparison, so "12" matches a row stored as 12.
        String whereClause = "evidence_id"+"=?";
        String [] whereArgs = {listItemID};
        // Returns the number of rows changed. This is 0 when no row has the id, and more than 1
        // when the id was inserted twice.
        int rows = db.update(tableName, values, whereClause, whereArgs);

        return rows;
    }

    /**
     * use to check weahter a record already exists in the Evidence Table or not
     * @param db the SQLiteDatabase
     * @param listItemID to identify the record
     * @return boolean
     */
    public boolean exists(SQLiteDatabase db,String listItemID)
    {
        boolean flag=false;

        // The query must hold exactly one placeholder, since exactly one argument is bound.
        String[] selectionArgs= {listItemID};
        // Returns true for one or more matching rows. The cursor is closed on both branches.
        Cursor cursor= db.rawQuery(DbQueries.mrEvidenceByIdQuery,selectionArgs);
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
