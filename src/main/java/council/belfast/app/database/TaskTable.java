/*
 * Wraps the Task SQLite table, a wide record of a work task: planned, scheduled and actual times,
 * owner and contributor, location, status, priority, flags and links to a report, form, category,
 * asset and parent task. Callers pass the open database to each method and supply rows as
 * ContentValues. Rows are updated by task_id or by excluding an id list, and deleted all at once,
 * by sync_status, by is_final or by id; findCoordinates reads the positions of tasks whose
 * is_final is 'false' and whose status is outside a given list.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import council.belfast.app.utils.Logger;

public class TaskTable {

	public static String tableName = "Task";

	/**
	 * is_final is TEXT holding words, so findCoordinates and deleteFinal match it against the
	 * literal strings 'false' and "true"; sync_status is TEXT as well.
	 */
	private final static String createTableSql   =  "CREATE TABLE IF NOT EXISTS " + TaskTable.tableName + "(" +
    "task_id INTEGER" + "," + 
    " task_description TEXT" + " ," + 
    "task_type INTEGER" + " , " + 
    "actual_start DATE" + " ," + 
    "actual_end DATE" + ", " +
    "address TEXT" + " ,"+
    "contributor TEXT" + "," + 
    " contributor_type TEXT" + "," + 
    "disp_seq INTEGER" + " , " + 
    "latitude TEXT" + "," + 
    "longitude TEXT" + "," + 
    "owner TEXT" + " , " + 
    "owner_type TEXT" + "," +
    "per_complete INTEGER" + ", " + 
    "planned_start DATE" + " , " + 
    "planned_end DATE" + ", " + 
    "priority INTEGER" + ", " + 
    "scheduled_start DATE" + "," +
    "scheduled_end DATE" + "," +
    "status INTEGER"+ " ," +
    "subject TEXT" + "," +
    "sync_status TEXT"+ ", " + 
    "user_confirmation INTEGER" + ", " + 
    "created_by TEXT" + " , " + 
    "created_on DATE" + ", "+
    "updated_by TEXT" + ", " + 
    "updated_on DATE" + "," +
    "type TEXT" + "," +

    "Checkin TEXT" + "," +
    "sla TEXT" + "," +  
    "priority_name TEXT" + "," + 
    "action TEXT" + "," +  
    "asset_id TEXT" + "," + 
        "type_pk TEXT" + "," +
    "parent_task_id INTEGER" + "," +
    "status_name TEXT" + "," +
    "evidence_thumb_url TEXT" + "," +
    "planned_travel_time TEXT" + "," +
    "actual_travel_time TEXT" + "," +
    "duration TEXT" + "," +
    "duration_uom TEXT" + "," +

    "task_type_name TEXT" + "," +
    "flag INTEGER"+ " , " +
    "contact_name TEXT" + ", " +
    "contact_phone TEXT" + ", " +
    "report_id INTEGER" + ", "+
    "signature TEXT" + ", "+
    "form_id INTEGER" + ", "+
    "category_id INTEGER" + " , "+
    "lifecycle_id INTEGER" + "  , "+
    "is_final TEXT" + " )";

  /**
   * A fragment: findCoordinates appends its WHERE and ORDER BY clauses to it.
   */
  private final static String latitudeLongitudeSql   =  " SELECT latitude , longitude FROM " +  TaskTable.tableName + " ";
  /**
   * Newest first by task_id; both placeholders must be bound.
   */
  public final static String selectByTypeSql = "SELECT * from " + TaskTable.tableName + " WHERE type = ? AND type_pk  = ? order by  task_id DESC";
    public final static String selectByAssetIdSql = "SELECT * from " + TaskTable.tableName + "   " +
          " where asset_id = ? order by task_id DESC";

    /**
     * Returns only task_id for tasks tied to the bound report_id.
     */
    public final static String selectReportIdSql = "SELECT task_id from " + TaskTable.tableName + "  WHERE report_id = ? ";


  public void createTable(SQLiteDatabase db) {
        Logger.logInfo(TaskTable.class, "Creating Task Table...");
        db.execSQL(createTableSql);
        Logger.logInfo(TaskTable.class, "Task Table created...");
    }

    public long insert(SQLiteDatabase db, ContentValues cvTask) {
        return db.insert(TaskTable.tableName, null, cvTask);
    }

    public int update(SQLiteDatabase db, ContentValues cvTask, String id) {
        String[] whereArgs = new String[]{id};
        return db.update(TaskTable.tableName, cvTask, "task_id=?", whereArgs);

    }

    public int updateById(SQLiteDatabase db, ContentValues cvTask, int id) {
        // Same as update but takes the id as an int; 42 is bound as "42".
        String[] whereArgs = new String[]{"" + id};
        return db.update(TaskTable.tableName, cvTask, "task_id=?", whereArgs);
    }

    public int updateExcluding(SQLiteDatabase db, ContentValues cvTask, String taskIds) {
        // taskIds is spliced in as SQL, e.g. "5,9" updates every row whose task_id is neither 5
        // nor 9; rows with a NULL task_id are left out, since NOT IN yields NULL for them. Nothing
        // is bound, hence the null arguments.
        String where = "task_id NOT IN (" + taskIds + ")";
        return db.update(TaskTable.tableName, cvTask, where, null);
    }

    /**
     * The id is the single bind argument of DbQueries.taskExistsQuery. The cursor is closed on
     * both outcomes.
     */
    public boolean exists(SQLiteDatabase db, String task_id) {
        String[] whereArgs = new String[]{task_id};
        Cursor selectWorkTaskById = db.rawQuery(DbQueries.taskExistsQuery, whereArgs);
        if (selectWorkTaskById.getCount() > 0) {
            selectWorkTaskById.close();
            return true;
        } else {
            selectWorkTaskById.close();
            return false;
        }
    }

    public int deleteSynced(SQLiteDatabase db) {

        ContentValues cvTask = new ContentValues();
        cvTask.put("sync_status", "0");
        // sync_status is TEXT, so this is a text match on "1".
        int deletedRowCount = db.delete(TaskTable.tableName, "sync_status=?", new String[]{"1"});

        Logger.logError(TaskTable.class, "===deleted row count====" + deletedRowCount);
        return deletedRowCount;
    }

    public int deleteFinal(SQLiteDatabase db) {

        ContentValues cvTask = new ContentValues();
        cvTask.put("sync_status", "0");
        // Case matters: only the exact text "true" is deleted, so "TRUE" would stay.
        int deletedRowCount = db.delete(TaskTable.tableName, "is_final=?", new String[]{"true"});

        Logger.logError(TaskTable.class, "===deleted row count====" + deletedRowCount);
        return deletedRowCount;
    }

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(TaskTable.tableName, null, null);
    }

    public ArrayList<LatLng> findCoordinates(SQLiteDatabase db, String columnName, String sortorder,
                                             String criteria,String loginUserId) {
        // The defaults give newest-first numeric ordering by task_id; both strings are pasted raw
        // into ORDER BY.
        if (columnName == null) {
            columnName = "CAST(task_id AS INTEGER)";
        }

        if (sortorder == null) {
            sortorder = "DESC";
        }

        ArrayList<LatLng> coordinatesList = new ArrayList<LatLng>();
        // E.g. criteria "3,4" with the defaults gives ... WHERE status NOT IN (3,4)  and is_final
        // = 'false' ORDER BY CAST(task_id AS INTEGER) DESC.
        String sql = latitudeLongitudeSql + " WHERE status NOT IN (" + criteria + ") "
                +" and is_final = 'false' ORDER BY "
                + columnName + " " + sortorder;
        Cursor selectTaskCoordinates = db.rawQuery(sql, null);
        if (selectTaskCoordinates != null) {
            while (selectTaskCoordinates.moveToNext()) {
                // latitude and longitude are TEXT columns read as doubles, so each stored string
                // is converted when it is read.
                double taskLatitude = selectTaskCoordinates.getDouble(selectTaskCoordinates
                        .getColumnIndex("latitude"));
                double taskLongitude = selectTaskCoordinates.getDouble(selectTaskCoordinates
                        .getColumnIndex("longitude"));
                // A row whose latitude reads as 0.0 is skipped; longitude is not checked, so a 0.0
                // longitude with a nonzero latitude is kept.
                if (taskLatitude != 0.0) {
                    coordinatesList.add(new LatLng(taskLatitude, taskLongitude));
                }
            }
            selectTaskCoordinates.close();
        }
        return coordinatesList;
    }


    public int deleteByIds(SQLiteDatabase db, String[] ids) {

        // The clause has one placeholder, so ids supplies one id per call, e.g. {"12"} deletes
        // every row with task_id 12 and returns that count.
        return db.delete(TaskTable.tableName, "task_id" + "=?", ids);
    }
}
