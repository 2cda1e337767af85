/*
 * Feeds JSON sync files into the app database through DataImporter.importFile, either from test
 * resources or from inline strings, and then checks what the DbManager list queries read back.
 * Most tests get a database from the one shared DbManager, query it and close it at the end. Some
 * tests import the same file name a second time, or import several rows at once, to check that a
 * later import updates existing rows in place and that one row's values do not carry over to the
 * next.
 */
package council.belfast.app.mobileWorker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.database.DatabaseHelper;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

/**
 * The files a worker sync and My Reports deliver, imported as the sync imports them and read back
 * through the queries of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataImporterTest {

    /**
     * The one Robolectric application context, handed both to the importer and to
     * DbManager.getInstance.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final DbManager dbManager = DbManager.getInstance(ctx);

    /**
     * Streams the classpath resource /folder/name and passes the bare name alongside it. The
     * import result is returned so a caller can cast it, as the Deleted.json test does. A missing
     * resource gives a null stream.
     */
    private Object importFile(String folder, String name) {
        return DataImporter.importFile(ctx, name, getClass().getResourceAsStream("/" + folder + "/" + name), true);
    }

    /**
     * Like importFile, but the stream comes from an in-memory string. getBytes uses the platform
     * default charset, and the import result is dropped.
     */
    private void importJson(String name, String json) {
        DataImporter.importFile(ctx, name, new ByteArrayInputStream(json.getBytes()), true);
    }

    /**
     * moveToFirst followed by getColumnIndexOrThrow, so a misspelled column fails loudly. An empty
     * cursor makes getString throw. A SQL NULL comes back as null.
     */
    private static String first(Cursor cursor, String column) {
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Test
    public void workerSyncFillsAndUpdatesTheLists() {
        for (String name : new String[]{"Report.json", "Task.json", "Asset.json", "Note.json", "Evidence.json"}) {
            importFile("iMWIncident", name);
        }
        // Re-imports Report.json with one row for report 11 whose status is now Closed. The checks
        // below expect that row updated in place, not added.
        importJson("Report.json", "{\"Report\":[{\"report_id\":\"11\",\"type\":\"101\",\"status_name\":\"Closed\",\"summary\":\"Paint on the wall\",\"user_name\":\"Ann Kerr\"}]}");
        SQLiteDatabase db = dbManager.getReadableDatabase();

        // With these arguments the query is expected to return exactly one report, so the second
        // import added no duplicate.
        Cursor requests = dbManager.queryReports(db, null, null, "false", 0, null);
        assertEquals(1, requests.getCount());
        assertEquals("Closed", first(requests, "status_name"));
        // Reads the raw column straight from the Report table, bypassing DbManager's queries.
        assertEquals("Paint on the wall", DatabaseUtils.stringForQuery(db, "SELECT summary FROM Report WHERE report_id = 11", null));
        // Cases come from the same Report.json. The first case by ascending report_id is expected
        // to be 12.
        assertEquals("12", first(dbManager.queryCasesByFlag(db, "report_id", "ASC", 0, null), "report_id"));
        Cursor tasks = dbManager.queryTasks(db, null, null, "9", "false", 0, null);
        assertEquals(1, tasks.getCount());
        assertEquals("Clean wall", first(tasks, "subject"));
        assertEquals("Bin 7", first(dbManager.queryAssetsByFlag(db, "asset_id", "ASC", 0, null), "asset_name"));
        // Report 11 is expected to have 1 note, 2 tasks and 1 file. The three counts are joined as
        // "1 2 1" so one assertion compares them all.
        Cursor counts = dbManager.queryReportCounts(db, 11);
        assertEquals("1 2 1", first(counts, "tot_note") + " " + first(counts, "tot_task") + " " + first(counts, "tot_file"));
        db.close();
    }

    @Test
    public void aLaterVersionOpensADatabaseMadeAtThisOne() {
        // Creates upgrade.db at the current version and closes it. The second helper then finds an
        // existing file at a lower version, so SQLiteOpenHelper runs its upgrade path.
        new DatabaseHelper(ctx, "upgrade.db", null, DbQueries.databaseVersion).getWritableDatabase().close();
        SQLiteDatabase db = new DatabaseHelper(ctx, "upgrade.db", null, DbQueries.databaseVersion + 1).getWritableDatabase();

        // getVersion reports the new number only once the upgrade has finished without throwing.
        assertEquals(DbQueries.databaseVersion + 1, db.getVersion());
        db.close();
    }

    @Test
    public void deletedListsTheRowsTheSyncRemoves() {
        importFile("iMWIncident", "Report.json");
        importFile("iMWIncident", "Task.json");
        // The importer returns Deleted.json as a REJECT_REPORTS_TASKS holding the report and task
        // ids to remove. The test applies the first of each itself.
        REJECT_REPORTS_TASKS deleted = (REJECT_REPORTS_TASKS) importFile("iMWIncident", "Deleted.json");
        SQLiteDatabase db = dbManager.getWritableDatabase();

        dbManager.deleteReports(db, deleted.getDeleted().getReport().get(0).getReport_id(), null);
        // deleteTasks takes a string, so the int task id is concatenated onto "".
        dbManager.deleteTasks(db, "" + deleted.getDeleted().getTask().get(0).getTask_id(), null);
        // After the deletions, report 11 is expected to be the first report left and exactly one
        // task to remain.
        assertEquals("11", first(dbManager.queryReportIds(db, null, null), "report_id"));
        assertEquals(1, dbManager.queryTaskIds(db, null, null).getCount());
        db.close();
    }

    @Test
    public void myReportsFillTheirList() {
        importFile("iMyReports", "MRReport.json");
        importFile("iMyReports", "MRNote.json");
        SQLiteDatabase db = dbManager.getReadableDatabase();

        // ""+false passes the boolean as the string "false", which is the type this query takes.
        assertEquals("R-51", first(dbManager.queryMrReports(db, "", "DESC", "" + false), "disp_report_id"));
        assertEquals("Cleared", first(dbManager.queryMrReportNotes(db, 51), "note_matter"));
        db.close();
    }

    @Test
    public void aRowKeepsNoValueOfThePreviousRow() {
        // Asset 7 carries erp_code 70 and asset 8 carries none. If values were reused from row to
        // row, asset 8 would read 70 instead of NULL.
        importJson("Asset.json", "{\"Asset\":[{\"asset_id\":7,\"erp_code\":70},{\"asset_id\":8}]}");
        SQLiteDatabase db = dbManager.getReadableDatabase();

        assertEquals(null, first(dbManager.queryAssetDetailsById(db, 8), "erp_code"));
        db.close();
    }

    @Test
    public void anAddressKeepsItsLatitudeAndLongitude() {
        // The coordinates arrive as strings and are read back as text, so the stored value has to
        // stay exactly "54.59".
        importJson("Address.json", "{\"Address\":[{\"location_id\":\"1\",\"type\":\"101\",\"type_pk\":\"11\","
                + "\"location_latitude\":\"54.59\",\"location_longitude\":\"-5.93\"}]}");
        SQLiteDatabase db = dbManager.getReadableDatabase();

        assertEquals("54.59", first(dbManager.queryAddresses(db, 11, 101), "location_latitude"));
        db.close();
    }

    @Test
    public void aReimportedActivityUpdatesItsRow() {
        // The same activity_id 5 is imported twice, and the table is expected to end up with one
        // row.
        String json = "{\"Activity\":[{\"activity_id\":\"5\",\"type\":\"102\",\"type_pk\":\"12\"}]}";
        importJson("Activity.json", json);
        importJson("Activity.json", json);
        SQLiteDatabase db = dbManager.getReadableDatabase();

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "Activity"));
        db.close();
    }

    @Test
    public void tasksByIdsReadsTheAutoRoutedTasks() {
        importFile("iMWIncident", "Task.json");
        SQLiteDatabase db = dbManager.getReadableDatabase();

        // Given the single id "21", the query is expected to return the "Clean wall" task from
        // Task.json.
        assertEquals("Clean wall", first(dbManager.queryTasksByIds(db, null, null, "21"), "subject"));
        db.close();
    }
}
