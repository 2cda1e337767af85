/*
 * Wraps the TaskForm SQLite table, whose rows link a task_id to a form and category and hold the
 * form as a json string with a report_id and an integer sync_status. Rows are inserted, updated
 * and checked by task_form_id on a database the caller passes in. Deletes remove all rows, one id,
 * a comma-separated id list or one sync_status value; the three single-condition deletes return
 * the count and also write it through Logger.logError.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.Logger;

public class TaskFormTable {

	public static String tableName = "TaskForm";

	public final static String createTableSql   =  "CREATE TABLE IF NOT EXISTS " + TaskFormTable.tableName + "( " + 
    " task_form_id INTEGER " + " ," + 
    "task_id INTEGER" + " ," + 
    "form_id INTEGER" + " ," + 
    " category_id INTEGER" + " ," + 
    " form_name TEXT" + " ," + 
    " category_name TEXT" + " ," + 
    " created_by TEXT" + " ," + 
    " json TEXT" + " ," + 
    " report_id TEXT" + " ," + 
    " sync_status INTEGER" + " ," + 
    " created_on TEXT" + 
    " ) " ;
  /**
   * Used by exists with the id as its one bind argument.
   */
  public final static String selectByIdSql = "SELECT * from " + TaskFormTable.tableName + " where task_form_id = ?  ";

    public void createTable(SQLiteDatabase db) {
        Logger.logInfo(TaskFormTable.class, "Creating "+ TaskFormTable.tableName+"  Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(TaskFormTable.class, "Created "+ TaskFormTable.tableName+" Table...");
    }

    public long insert(SQLiteDatabase db, ContentValues cvWSParams) {
        // Returns the new row id, or -1 on failure; duplicate task_form_id values are not
        // rejected.
        return db.insert(TaskFormTable.tableName, null, cvWSParams);
    
    }

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(TaskFormTable.tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cvWSParams, String id) {
        String[] whereArgs = new String[]{id};
        return db.update(TaskFormTable.tableName, cvWSParams, "task_form_id=?", whereArgs);
    }

    public boolean exists(SQLiteDatabase db, String task_form_id) {
        String[] whereArgs = new String[]{task_form_id};
        Cursor selectTaskForm = db.rawQuery(selectByIdSql, whereArgs);
        if (selectTaskForm.getCount() > 0) {
            selectTaskForm.close();
            return true;
        }
        else {
            selectTaskForm.close();
            return false;
        }
    }
    
    public int deleteSynced(SQLiteDatabase db) {
		
    	ContentValues cvAsset  = new ContentValues();
		cvAsset.put("sync_status", "0");
		// The bound "1" is text, but SQLite gives it the INTEGER column's numeric affinity when
		// comparing, so rows stored as 1 match.
		int deletedRowCount = db.delete(TaskFormTable.tableName , "sync_status=?", new String[]{"1"});
		
		Logger.logError(TaskFormTable.class, "===deleted row count====" + deletedRowCount);
		return deletedRowCount;
	}
    
    public int deleteById(SQLiteDatabase db , String id) {
		
    	ContentValues cvAsset  = new ContentValues();
		cvAsset.put("sync_status", "0");
		// Every row with that id is removed, duplicates included; the return is 0 when none match.
		int deletedRowCount = db.delete(TaskFormTable.tableName , "task_form_id=?", new String[]{id});
		
		Logger.logError(TaskFormTable.class, "===deleted row count====" + deletedRowCount);
		return deletedRowCount;
	}
    
    public int deleteBySyncStatus(SQLiteDatabase db , String status) {
		
    	ContentValues cvAsset  = new ContentValues();
		cvAsset.put("sync_status", "0");
		// With "1" this behaves like deleteSynced; any other value, e.g. "0", removes the rows
		// holding that status instead.
		int deletedRowCount = db.delete(TaskFormTable.tableName , "sync_status=?", new String[]{status});
		
		Logger.logError(TaskFormTable.class, "===deleted row count====" + deletedRowCount);
		return deletedRowCount;
	}

    public void deleteByIdList(SQLiteDatabase db, String idList) {
		try {
			// idList is spliced in as SQL, e.g. "2,5" becomes in (2,5).
			db.execSQL("DELETE  from " + TaskFormTable.tableName+ " WHERE task_form_id in ("+idList+")");
		} catch (Exception e) {
			// A failed statement is only printed; the method returns nothing either way.
			e.printStackTrace();
		}
	}
  
}
