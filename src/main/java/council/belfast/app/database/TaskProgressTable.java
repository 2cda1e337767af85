/*
 * Wraps the TaskProgress SQLite table of progress notes per task_id with a sync_status. It creates
 * the table, inserts rows, updates them by progress_id, and deletes all rows or the synced ones;
 * exists runs DbQueries.progressByIdQuery with the id as its one bind argument.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class TaskProgressTable {
    public static String tableName = "TaskProgress";

    /**
     * sync_status is TEXT here, unlike the INTEGER column in TaskFormTable, and created_on is
     * DATE, which SQLite stores with NUMERIC affinity.
     */
    private final static String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + TaskProgressTable.tableName
            + "(progress_id INTEGER , task_id INTEGER,progress TEXT,created_by TEXT , created_on DATE , sync_status TEXT ) ";


    public void createTable(SQLiteDatabase db) {
        Logger.logInfo(CitizenTable.class, "Creating Task Progress Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(CitizenTable.class, "Task Progress Table created...");
    }

    public long insert(SQLiteDatabase db, ContentValues cvEvidence) {
        return db.insert(TaskProgressTable.tableName, null, cvEvidence);
    }

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(TaskProgressTable.tableName, null, null);
    }

    public int deleteSynced(SQLiteDatabase db) {

        // With TEXT affinity this is a text comparison; an integer 1 written to this column is
        // stored as "1", so it matches too.
        int deletedRowCount = db.delete(TaskProgressTable.tableName, "sync_status=?", new String[]{"1"});

        Logger.logError(EvidenceTable.class, "===deleted row count====" + deletedRowCount);
        return deletedRowCount;
    }

    public int update(SQLiteDatabase db, ContentValues cvEvidence, String id) {
        String[] whereArgs = new String[]{id};
        // Returns the count of changed rows; 0 when progress_id is absent.
        return db.update(TaskProgressTable.tableName, cvEvidence, "progress_id=?", whereArgs);
    }

    public boolean exists(SQLiteDatabase db, String evidence_id) {
        String[] whereArgs = new String[]{evidence_id};
        Cursor selectEvidenceById = db.rawQuery(DbQueries.progressByIdQuery, whereArgs);
        if (selectEvidenceById.getCount() > 0) {
            selectEvidenceById.close();
            return true;
        } else {
            selectEvidenceById.close();
            return false;
        }
    }

}
