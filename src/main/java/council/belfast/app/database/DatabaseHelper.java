/*
 * Builds and migrates the app's local SQLite schema by handing the database to one table class per
 * table, each of which runs its own CREATE statement. SQLiteOpenHelper calls onCreate when no
 * database file exists yet, and onUpgrade when the stored schema version is lower than the version
 * given to the constructor. onUpgrade first makes sure the later-added tables exist. For databases
 * older than version 9 it then adds columns to tables that onCreate already builds with those
 * columns. No table object keeps state between calls; each one is created, used once and dropped.
 */
package council.belfast.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import council.belfast.app.utils.Logger;

/**
 * To help create all the table in the local database
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * The database is not opened here. SQLiteOpenHelper opens it on the first getReadableDatabase
     * or getWritableDatabase call, then compares the stored version with version to choose
     * onCreate, onUpgrade or neither.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.logError(DatabaseHelper.class, "--Creating MobileWorker Tables...--");

        // This runs once, on a new database, so each table is made in its current full form and no
        // ALTER is needed on this path. A table left out of this list would never exist on fresh
        // installs.
        ReportTable reportTable = new ReportTable();
        reportTable.createTable(db);

        EvidenceTable evidenceTable = new EvidenceTable();
        evidenceTable.createTable(db);

        NoteTable noteTable = new NoteTable();
        noteTable.createTable(db);

        CitizenTable citizenTable = new CitizenTable();
        citizenTable.createTable(db);

        TaskTable taskTable = new TaskTable();
        taskTable.createTable(db);

        QuestionAnswerTable qaTable = new QuestionAnswerTable();
        qaTable.createTable(db);

        TaskProgressTable taskProgressTable = new TaskProgressTable();
        taskProgressTable.createTable(db);

        TapHistoryTable tapHistoryTable = new TapHistoryTable();
        tapHistoryTable.createTable(db);

        MrReportTable mrReportTable = new MrReportTable();
        mrReportTable.createTable(db);

        MrEvidenceTable mrEvidenceTable = new MrEvidenceTable();
        mrEvidenceTable.createTable(db);

        MrNoteTable mrNoteTable = new MrNoteTable();
        mrNoteTable.createTable(db);

        MrQuestionAnswerTable mrQuestionAnswerTable = new MrQuestionAnswerTable();
        mrQuestionAnswerTable.createTable(db);

        RelationshipTable relationshipTable=new RelationshipTable();
        relationshipTable.createTable(db);

        AddressTable addressTable=new AddressTable();
        addressTable.createTable(db);

        AssetTable assetTable=new AssetTable();
        assetTable.createTable(db);

        FileTable fileTable=new FileTable();
        fileTable.createTable(db);

        OwnerTable ownerTable=new OwnerTable();
        ownerTable.createTable(db);

        CommentTable commentTable=new  CommentTable();
        commentTable.createTable(db);

        ActivityTable activityTable=new ActivityTable();
        activityTable.createTable(db);

        HistoryTable historyTable=new HistoryTable();
        historyTable.createTable(db);

        LinkTable linkTable=new LinkTable();
        linkTable.createTable(db);

        OutcomeTable outcomeTable=new OutcomeTable();
        outcomeTable.createTable(db);

        ReportOwnerTable reportOwnerTable=new ReportOwnerTable();
        reportOwnerTable.createTable(db);

        LocationTrackTable locationTrackTable=new LocationTrackTable();
        locationTrackTable.createTable(db);

        TaskFormTable taskFormTable=new TaskFormTable();
        taskFormTable.createTable(db);

        RiskTable riskTable=new RiskTable();
        riskTable.createTable(db);

    }

    /**
     * SQLiteOpenHelper runs this inside a transaction and stores newVersion only if it returns
     * normally. Any exception from execSQL below rolls back the changes made here, and the upgrade
     * is tried again on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Logger.logError(getClass(), "OldVersion:"+oldVersion);
        Logger.logError(getClass(), "newVersion:"+newVersion);
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this test
        // holds on each call from it. A direct call with equal versions does nothing.
        if(newVersion>oldVersion) {
            // These calls repeat the tail of onCreate, from RelationshipTable to RiskTable.
            // Relationship, Owner, Outcome and ReportOwner use CREATE TABLE IF NOT EXISTS, so a
            // table already present is left as it is. A table added to onCreate must also be added
            // here, or upgraded installs will lack it.
            RelationshipTable relationshipTable=new RelationshipTable();
            relationshipTable.createTable(db);

            AddressTable addressTable=new AddressTable();
            addressTable.createTable(db);

            AssetTable assetTable=new AssetTable();
            assetTable.createTable(db);

            FileTable fileTable=new FileTable();
            fileTable.createTable(db);

            OwnerTable ownerTable=new OwnerTable();
            ownerTable.createTable(db);

            CommentTable commentTable=new  CommentTable();
            commentTable.createTable(db);

            ActivityTable activityTable=new ActivityTable();
            activityTable.createTable(db);

            HistoryTable historyTable=new HistoryTable();
            historyTable.createTable(db);

            LinkTable linkTable=new LinkTable();
            linkTable.createTable(db);

            OutcomeTable outcomeTable=new OutcomeTable();
            outcomeTable.createTable(db);

            ReportOwnerTable reportOwnerTable=new ReportOwnerTable();
            reportOwnerTable.createTable(db);

            LocationTrackTable locationTrackTable=new LocationTrackTable();
            locationTrackTable.createTable(db);

            TaskFormTable taskFormTable=new TaskFormTable();
            taskFormTable.createTable(db);

            RiskTable riskTable=new RiskTable();
            riskTable.createTable(db);

            // The columns below came with version 9 and are in the CREATE statements, so a
            // database made or upgraded at version 9 or later already has them.
            if(oldVersion>=9) {
                // SQLite rejects ADD COLUMN for a column that already exists, and execSQL then
                // throws, which would fail the whole upgrade. For example, an upgrade from 9 to 10
                // stops here, while 8 to 10 goes on to the statements below.
                return;
            }

            /*
            * add required columns to Report Table
            * */
            String disp_report_id="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN disp_report_id TEXT DEFAULT 0";
            // DEFAULT 0 gives every existing row the value 0 in disp_report_id and asset_id. The
            // other Report columns added here start as NULL on old rows.
            String asset_id="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN asset_id TEXT DEFAULT 0";

            String evidence_thumb_url="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN evidence_thumb_url TEXT";
            String status_name="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN status_name TEXT ";
            String user_name="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN user_name TEXT ";
            String summary="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN summary TEXT ";
            String priority_name="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN priority_name TEXT ";
            String type="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN type TEXT ";
            String flag="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN flag TEXT ";
            String impact_name="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN impact_name TEXT ";
            String impact="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN impact TEXT ";
            String edit_info="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN edit_info TEXT ";
            String sla="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN sla TEXT ";
            String Checkin="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN Checkin TEXT ";
            String incident_date="ALTER TABLE " + ReportTable.tableName + " ADD COLUMN incident_date TEXT ";

            // None of the tables altered below are in the create list above. They must already
            // exist from when the database was first made, or execSQL throws.
            db.execSQL(disp_report_id);
            db.execSQL(asset_id);
            db.execSQL(evidence_thumb_url);
            db.execSQL(status_name);
            db.execSQL(user_name);
            db.execSQL(summary);
            db.execSQL(priority_name);
            db.execSQL(type);
            db.execSQL(flag);
            db.execSQL(impact_name);
            db.execSQL(impact);
            db.execSQL(edit_info);
            db.execSQL(sla);
            db.execSQL(Checkin);
            db.execSQL(incident_date);

            /*
            * Add required columns to QuestionAnswer Table
            * */
            String item_id="ALTER TABLE " + QuestionAnswerTable.tableName + " ADD COLUMN item_id INTEGER ";
            // The QuestionAnswerTable page and region queries filter on these columns, so upgraded
            // databases need them before those queries run.
            String page_number="ALTER TABLE " + QuestionAnswerTable.tableName + " ADD COLUMN page_number INTEGER ";
            String page_name="ALTER TABLE " + QuestionAnswerTable.tableName + " ADD COLUMN page_name TEXT ";
            String region_name="ALTER TABLE " + QuestionAnswerTable.tableName + " ADD COLUMN region_name TEXT ";
            String region_number="ALTER TABLE " + QuestionAnswerTable.tableName + " ADD COLUMN region_number INTEGER ";

            db.execSQL(item_id);
            db.execSQL(page_number);
            db.execSQL(page_name);
            db.execSQL(region_name);
            db.execSQL(region_number);

            /*
            * Add required columns to Task Table
            * */
            String type_pk="ALTER TABLE " + TaskTable.tableName + " ADD COLUMN type_pk TEXT ";
            // On the Task table this column is also named status_name. Only the Java variable
            // carries the task_ prefix, to keep it apart from the Report statement above.
            String task_status_name="ALTER TABLE " + TaskTable.tableName + " ADD COLUMN status_name TEXT ";
            String task_evidence_thumb_url ="ALTER TABLE " + TaskTable.tableName + " ADD COLUMN evidence_thumb_url TEXT ";
            String task_asset_id="ALTER TABLE " + TaskTable.tableName + " ADD COLUMN asset_id TEXT ";
            String task_flag="ALTER TABLE " + TaskTable.tableName + " ADD COLUMN flag TEXT ";

            db.execSQL(type_pk);
            db.execSQL(task_status_name);
            db.execSQL(task_evidence_thumb_url);
            db.execSQL(task_asset_id);
            db.execSQL(task_flag);

            // Unlike the Report table's disp_report_id, this column has no default, so existing
            // MR_Report rows get NULL.
            String mr_disp_report_id="ALTER TABLE " + MrReportTable.tableName + " ADD COLUMN disp_report_id TEXT";
            db.execSQL(mr_disp_report_id);

            // On Evidence the column is named file_thumb_url, not evidence_thumb_url as on Report
            // and Task.
            String ev_thumb_url="ALTER TABLE " + EvidenceTable.tableName + " ADD COLUMN file_thumb_url TEXT ";
            db.execSQL(ev_thumb_url);


        }

    }
}
