/*
 * Turns downloaded JSON files into rows of the device's SQLite data base, and reads selected rows
 * back out as model objects. importFile picks a target type from the file name, parses the stream
 * with JsonParser and passes the result to saveToDatabase. saveToDatabase branches on the runtime
 * type and writes each item through DbManager: it updates the row when the table's exists check
 * finds the item's key and inserts it otherwise, and for several record kinds a delete flag
 * removes the stored row instead. The get methods go the other way: a private query helper fetches
 * a Cursor, and the getter copies its non-null columns into fresh model objects.
 */
package council.belfast.app.mobileWorker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.database.ActivityTable;
import council.belfast.app.database.AddressTable;
import council.belfast.app.database.AssetTable;
import council.belfast.app.database.CitizenTable;
import council.belfast.app.database.CommentTable;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.MrEvidenceTable;
import council.belfast.app.database.FileTable;
import council.belfast.app.database.HistoryTable;
import council.belfast.app.database.LinkTable;
import council.belfast.app.database.MrNoteTable;
import council.belfast.app.database.MrQuestionAnswerTable;
import council.belfast.app.database.MrReportTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.database.OutcomeTable;
import council.belfast.app.database.OwnerTable;
import council.belfast.app.database.QuestionAnswerTable;
import council.belfast.app.database.RelationshipTable;
import council.belfast.app.database.ReportOwnerTable;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.RiskTable;
import council.belfast.app.database.TaskFormTable;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.mobileWorker.pojos.ASTAddress;
import council.belfast.app.mobileWorker.pojos.ASTAssets;
import council.belfast.app.mobileWorker.pojos.ASTComments;
import council.belfast.app.mobileWorker.pojos.ASTFile;
import council.belfast.app.mobileWorker.pojos.ASTOwner;
import council.belfast.app.mobileWorker.pojos.ASTRelationships;
import council.belfast.app.mobileWorker.pojos.Activity;
import council.belfast.app.mobileWorker.pojos.Address;
import council.belfast.app.mobileWorker.pojos.Asset;
import council.belfast.app.mobileWorker.pojos.CaseActivity;
import council.belfast.app.mobileWorker.pojos.CaseHistory;
import council.belfast.app.mobileWorker.pojos.CaseLink;
import council.belfast.app.mobileWorker.pojos.CaseOutcome;
import council.belfast.app.mobileWorker.pojos.CaseReportOwner;
import council.belfast.app.mobileWorker.pojos.Citizen;
import council.belfast.app.mobileWorker.pojos.Comment;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Evidences;
import council.belfast.app.mobileWorker.pojos.Files;
import council.belfast.app.mobileWorker.pojos.History;
import council.belfast.app.mobileWorker.pojos.Link;
import council.belfast.app.mobileWorker.pojos.MREvidence;
import council.belfast.app.mobileWorker.pojos.MRNote;
import council.belfast.app.mobileWorker.pojos.MRQueAns;
import council.belfast.app.mobileWorker.pojos.MRReport;
import council.belfast.app.mobileWorker.pojos.MRReports;
import council.belfast.app.mobileWorker.pojos.MWCitizens;
import council.belfast.app.mobileWorker.pojos.MWEvidences;
import council.belfast.app.mobileWorker.pojos.MWNotes;
import council.belfast.app.mobileWorker.pojos.MWQueAns;
import council.belfast.app.mobileWorker.pojos.MWReports;
import council.belfast.app.mobileWorker.pojos.MWTaskForms;
import council.belfast.app.mobileWorker.pojos.MWTasks;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.Notes;
import council.belfast.app.mobileWorker.pojos.Outcome;
import council.belfast.app.mobileWorker.pojos.Owner;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.mobileWorker.pojos.QueAnss;
import council.belfast.app.mobileWorker.pojos.Relationship;
import council.belfast.app.mobileWorker.pojos.Report;
import council.belfast.app.mobileWorker.pojos.ReportOwner;
import council.belfast.app.mobileWorker.pojos.Risk;
import council.belfast.app.mobileWorker.pojos.ServiceRisk;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.mobileWorker.pojos.TaskForm;
import council.belfast.app.mobileWorker.pojos.TaskProgress;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.JsonParser;
import council.belfast.app.utils.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has only static methods and no fields. Each call gets its own DbManager instance and data base
 * handle from the Context it receives, so calls share nothing here beyond whatever DbManager
 * itself keeps. Writes go through saveToDatabase only, and reads go through the get methods and
 * their query helpers.
 */
public class DataImporter {

    /**
     * @param name File name which selects the type the stream is parsed into.
     * @param file Input stream which content file contents.
     * @param type Not used.
     * @return Parsed object, or null if the file name is not known.
     */

    public static Object importFile(Context mContext, String name, InputStream file, boolean type) {

        // Stays null when no branch below matches the name, for example "Unknown.json". The null
        // is still handed to saveToDatabase, where every instanceof test fails so nothing is
        // written, and it is then returned to the caller.
        Object object = null;
        // The name must not be null: the concatenation here copes with null, but
        // name.equalsIgnoreCase on the next line would throw NullPointerException. That exception
        // comes before the try block, so it reaches the caller and no parsing or storing happens.
        Logger.logError(DataImporter.class, "Files Name:" + name);

        // Names are compared whole and case-insensitively, so "mrreport.json" selects MRReports
        // but "MRReport.json.bak" matches nothing. Because the comparisons are exact, the
        // "Report.json" test cannot catch "MRReport.json", and the same holds for the Note and
        // QueAns pairs. Only the plain Evidence test further down matches by substring.
        if (name.equalsIgnoreCase("MRReport.json")) {

            object = JsonParser.fromJsonStream(file, MRReports.class);

        } else if (name.equalsIgnoreCase("Report.json")) {

            object = JsonParser.fromJsonStream(file, MWReports.class);

        } else if (name.equalsIgnoreCase("Citizen.json")) {

            object = JsonParser.fromJsonStream(file, MWCitizens.class);
        } else if (name.equalsIgnoreCase("MREvidence.json")) {
           // This test has to stay ahead of the contains test on the next branch.
           // "MREvidence.json" also contains "Evidence.json", so if the order were swapped it
           // would be parsed as MWEvidences and stored in EvidenceTable instead of going through
           // Evidences to MrEvidenceTable.
           object = JsonParser.fromJsonStream(file, Evidences.class);
        } else if (name.contains("Evidence.json")) {
            // This is the only substring match, and String.contains is case-sensitive.
            // "Old_Evidence.json" lands here and is parsed as MWEvidences, while "evidence.json"
            // in lower case matches no branch at all and leaves object null.
            object = JsonParser.fromJsonStream(file, MWEvidences.class);
        } else if (name.equalsIgnoreCase("MRNote.json")) {
            object = JsonParser.fromJsonStream(file, Notes.class);

        } else if (name.equalsIgnoreCase("Note.json")) {
            object = JsonParser.fromJsonStream(file, MWNotes.class);
        } else if (name.equalsIgnoreCase("MRQueAns.json")) {
            object = JsonParser.fromJsonStream(file, QueAnss.class);
        } else if (name.equalsIgnoreCase("QueAns.json")) {
            object = JsonParser.fromJsonStream(file, MWQueAns.class);
        } else if (name.equalsIgnoreCase("TaskProgress.json")) {
            Logger.logError(DataImporter.class, "-----task progress file found-----------");
            // TaskProgress is both the type parsed here and the type saveToDatabase tests for. Its
            // getProgress list supplies the rows, which are written to TaskProgressTable.
            object = JsonParser.fromJsonStream(file, TaskProgress.class);
        } else if (name.equalsIgnoreCase("Task.json")) {
            object = JsonParser.fromJsonStream(file, MWTasks.class);
        } else if (name.equalsIgnoreCase("Deleted.json")) {
            // A Deleted.json file gives a REJECT_REPORTS_TASKS object. saveToDatabase has no
            // branch for that type, so nothing is written to the data base for it here, and the
            // caller gets the parsed object back.
            object = JsonParser.fromJsonStream(file, REJECT_REPORTS_TASKS.class);
        } else if (name.equalsIgnoreCase("Relationship.json")) {
            object = JsonParser.fromJsonStream(file, ASTRelationships.class);
        } else if (name.equalsIgnoreCase("Address.json")) {
            object = JsonParser.fromJsonStream(file, ASTAddress.class);
        } else if (name.equalsIgnoreCase("Asset.json")) {
            object = JsonParser.fromJsonStream(file, ASTAssets.class);

        } else if (name.equalsIgnoreCase("Files.json")) {
            object = JsonParser.fromJsonStream(file, ASTFile.class);

        } else if (name.equalsIgnoreCase("Owner.json")) {
            object = JsonParser.fromJsonStream(file, ASTOwner.class);
        } else if (name.equalsIgnoreCase("Comment.json")) {
            object = JsonParser.fromJsonStream(file, ASTComments.class);
        } else if (name.equalsIgnoreCase("Activity.json")) {
            object = JsonParser.fromJsonStream(file, CaseActivity.class);
        } else if (name.equalsIgnoreCase("History.json")) {
            object = JsonParser.fromJsonStream(file, CaseHistory.class);
        } else if (name.equalsIgnoreCase("Link.json")) {
            object = JsonParser.fromJsonStream(file, CaseLink.class);
        } else if (name.equalsIgnoreCase("Outcome.json")) {
            object = JsonParser.fromJsonStream(file, CaseOutcome.class);
        } else if (name.equalsIgnoreCase("ReportOwner.json")) {
            object = JsonParser.fromJsonStream(file, CaseReportOwner.class);
        } else if (name.equalsIgnoreCase("TaskForm.json")) {
            object = JsonParser.fromJsonStream(file, MWTaskForms.class);
        } else if (name.equalsIgnoreCase("Risk.json")) {
            object = JsonParser.fromJsonStream(file, ServiceRisk.class);
        }

        // Any exception thrown while storing is caught and printed, and the parsed object is still
        // returned. An example is NumberFormatException from Integer.parseInt on an id such as
        // "7x". Items stored before the failure keep their rows, because no transaction is opened
        // around the loop here, and the items after it are not processed.
        try {
            // Store in data base
            saveToDatabase(mContext, object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Stores data in device data base.
     * @param mContext Context used to open the data base.
     * @param object Instance of any marshaled object. Instance check needs to be performed to know which type of object is being passed.
     */
    private static void saveToDatabase(Context mContext, Object object) {

        // One ContentValues instance is reused for every item of whichever list is being stored.
        // Branches that call clear() at the top of their loop start each row from empty. That
        // matters where a column is put only when the item has a value for it.
        ContentValues values = new ContentValues();
        // Holds the result of the latest updateRecord or insertRecord call. It is only logged, in
        // some branches, and is never returned or checked, so one write's result does not change
        // what happens to the next item.
        long rowCount = 0;

        DbManager db = DbManager.getInstance(mContext);
        // The writable handle is opened once and reused by every exists, update, insert and delete
        // call of the branch that runs. It is closed at the end of the method.
        SQLiteDatabase dBase = db.getWritableDatabase();

        // At most one branch of this chain runs, chosen by the runtime type of object. A null
        // object, or a type with no branch such as REJECT_REPORTS_TASKS, fails every test, so only
        // the opening and closing of the data base happen.
        if (object instanceof MWReports) {
            // Logs the item count before the loop. getReport() must return a non-null list here
            // and in the loop header, or a NullPointerException ends the import through the catch
            // in importFile.
            Logger.logError(DataImporter.class, "" + ((MWReports) object).getReport().size());

            for (Report ModelReport : ((MWReports) object).getReport()) {
                // Cleared for each report because impact, asset_id, disp_report_id and type are
                // put only when present. Without the clear, a report that lacks them would carry
                // over the previous report's values in those columns.
                values.clear();

                values.put("report_id", ModelReport.getReport_id());
                values.put("category_id", ModelReport.getCategory_id());
                values.put("category_name", ModelReport.getCategory_name());
                values.put("client_id", ModelReport.getClient_id());
                values.put("council_id", ModelReport.getCouncil_id());
                values.put("council_name", ModelReport.getCouncil_name());
                values.put("council_rate", ModelReport.getCouncil_rate());
                values.put("created_on", ModelReport.getCreated_on());
                values.put("created_by", ModelReport.getCreated_by());
                values.put("incident_date", ModelReport.getIncident_date());
                values.put("incident_latitude", ModelReport.getIncident_latitude());
                values.put("incident_location", ModelReport.getIncident_location());
                values.put("incident_longitude", ModelReport.getIncident_longitude());
                values.put("incident_ownrer_user_id", ModelReport.getOwner_user_id());
                values.put("priority", ModelReport.getPriority());
                values.put("reject_comment", ModelReport.getReject_comment());
                values.put("reject_status", ModelReport.getReject_status());
                values.put("report_close_date", ModelReport.getReport_close_date());
                values.put("report_date", ModelReport.getReport_date());
                values.put("reported_from", ModelReport.getReported_from());
                values.put("status", ModelReport.getStatus());
                values.put("sync_status", ModelReport.getSync_status());
                values.put("test_report", ModelReport.getTest_report());
                values.put("updated_by", ModelReport.getUpdated_by());
                values.put("updated_on", ModelReport.getUpdated_on());
                values.put("user_id", ModelReport.getUser_id());
                values.put("ward_id", ModelReport.getWard_id());
                values.put("ward_name", ModelReport.getWard_name());
                values.put("lifecycle_id", ModelReport.getLifecycle_id());
                // Every imported report is written with is_final "false" and, below, flag 0,
                // whatever the stored row held before. An update from a later import therefore
                // resets these two columns each time.
                values.put("is_final", "false");
                values.put("status", ModelReport.getStatus());
                values.put("evidence_thumb_url", ModelReport.getEvidence_thumb_url());
                values.put("user_name", ModelReport.getUser_name());
                values.put("priority_name", ModelReport.getPriority_name());
                values.put("status_name", ModelReport.getStatus_name());
                values.put("summary", ModelReport.getSummary());
                values.put("Checkin", ModelReport.getCheckin());
                values.put("edit_info", ModelReport.getEdit_info());
                values.put("impact_name", ModelReport.getImpact_name());
                values.put("flag", 0);
                // A non-empty SLA string is turned into a long by DateUtils.parseFullTimestamp. A
                // null or empty string stores 0 instead, so the column always gets a number.
                // incident_submission_date just below follows the same rule.
                if (ModelReport.getSla() != null && !ModelReport.getSla().isEmpty()) {
                    long date = DateUtils.parseFullTimestamp(ModelReport.getSla());
                    values.put("sla", date);
                } else {
                    values.put("sla", 0);
                }

                if (ModelReport.getIncident_submission_date() != null && !ModelReport.getIncident_submission_date().isEmpty()) {
                    long date = DateUtils.parseFullTimestamp(ModelReport.getIncident_submission_date());
                    values.put("incident_submission_date", date);
                } else {
                    values.put("incident_submission_date", 0);
                }

                // impact, asset_id and type arrive as strings and are stored as ints: "12" becomes
                // 12, while "12a" throws NumberFormatException and aborts the rest of the import
                // through importFile's catch. A missing or empty value leaves the column out of
                // this row, so an update keeps the stored value and an insert does not write that
                // column.
                if (ModelReport.getImpact() != null && !ModelReport.getImpact().isEmpty()) {
                    int impact = Integer.parseInt(ModelReport.getImpact());
                    values.put("impact", impact);
                }

                if (ModelReport.getAsset_id() != null && !ModelReport.getAsset_id().isEmpty()) {
                    int asset_id = Integer.parseInt(ModelReport.getAsset_id());
                    values.put("asset_id", asset_id);
                }

                // disp_report_id is copied as the received string, not parsed. Like the numeric
                // fields around it, it is left out of the row when null or empty.
                if (ModelReport.getDisp_report_id() != null && !ModelReport.getDisp_report_id().isEmpty()) {
                    values.put("disp_report_id", ModelReport.getDisp_report_id());
                }

                if (ModelReport.getType() != null && !ModelReport.getType().isEmpty()) {
                    int type = Integer.parseInt(ModelReport.getType());
                    values.put("type", type);
                }
                // Upserts by report_id: exists chooses between updateRecord, keyed by the same id,
                // and insertRecord. If exists and updateRecord use the same key, a report received
                // in two imports updates one row instead of being inserted twice.
                ReportTable reportTable = new ReportTable();
                if (reportTable.exists(dBase, ModelReport.getReport_id())) {
                    rowCount = db.updateRecord(dBase, ReportTable.tableName, values, ModelReport.getReport_id());
                } else {
                    rowCount = db.insertRecord(dBase, ReportTable.tableName, values);
                }
                Logger.logInfo(DataImporter.class, " ReportTable rowCount" + rowCount);
            }

        } else if (object instanceof MRReports) {

            Logger.logError(DataImporter.class, "" + ((MRReports) object).getMRReport().size());

            // MR reports go to MrReportTable with a different column set from the plain reports.
            // incident_submission_date is stored as received rather than parsed to a long, and
            // delete_flag, evidence and allow_note_add are added. The upsert key is report_id, as
            // with the plain reports.
            for (MRReport ModelReport : ((MRReports) object).getMRReport()) {

                values.put("report_id", ModelReport.getReport_id());
                values.put("category_id", ModelReport.getCategory_id());
                values.put("category_name", ModelReport.getCategory_name());
                values.put("client_id", ModelReport.getClient_id());
                values.put("council_id", ModelReport.getCouncil_id());
                values.put("council_name", ModelReport.getCouncil_name());
                values.put("council_rate", ModelReport.getCouncil_rate());
                values.put("created_on", ModelReport.getCreated_on());
                values.put("created_by", ModelReport.getCreated_by());
                values.put("incident_latitude", ModelReport.getIncident_latitude());
                values.put("incident_location", ModelReport.getIncident_location());
                values.put("incident_longitude", ModelReport.getIncident_longitude());
                values.put("incident_date", ModelReport.getIncident_date());
                values.put("disp_report_id", ModelReport.getDisp_report_id());
                values.put("incident_submission_date", ModelReport.getIncident_submission_date());
                values.put("incident_ownrer_user_id", ModelReport.getOwner_user_id());
                values.put("priority", ModelReport.getPriority());
                values.put("reject_comment", ModelReport.getReject_comment());
                values.put("report_close_date", ModelReport.getReport_close_date());
                values.put("report_date", ModelReport.getReport_date());
                values.put("report_sub_date", ModelReport.getReport_sub_date());
                values.put("reported_from", ModelReport.getReported_from());
                values.put("status", ModelReport.getStatus());
                values.put("sync_status", ModelReport.getSync_status());
                values.put("test_report", ModelReport.getTest_report());
                values.put("updated_by", ModelReport.getUpdated_by());
                values.put("updated_on", ModelReport.getUpdated_on());
                values.put("user_id", ModelReport.getUser_id());
                values.put("ward_id", ModelReport.getWard_id());
                values.put("ward_name", ModelReport.getWard_name());
                values.put("lifecycle_id", ModelReport.getLifecycle_id());
                values.put("is_final", "false");
                values.put("delete_flag", ModelReport.getDelete_flag());
                values.put("evidence", ModelReport.getEvidence());
                values.put("allow_note_add", ModelReport.getAllow_note_add());
                // exists is called twice for each MR report, once for this log line and once for
                // the decision on the next line. Both calls run against the same handle before
                // this item's write, so they see the same state.
                Logger.logError(DataImporter.class.getClass(),">>>>"+new MrReportTable().exists(dBase, ModelReport.getReport_id()));
                if (new MrReportTable().exists(dBase, ModelReport.getReport_id())) {
                    rowCount = db.updateRecord(dBase, MrReportTable.tableName, values, ModelReport.getReport_id());
                } else {
                    rowCount = db.insertRecord(dBase, MrReportTable.tableName, values);
                }
                Logger.logInfo(DataImporter.class, " ReportTable rowCount" + rowCount + " " + ModelReport.getAllow_note_add());
            }

        } else if (object instanceof MWCitizens) {
            Logger.logError(DataImporter.class, "" + ((MWCitizens) object).getCitizen().size());

            for (Citizen ModelCitizen : ((MWCitizens) object).getCitizen()) {
                values.put("address", ModelCitizen.getAddress());
                values.put("email", ModelCitizen.getEmail());
                values.put("firstname", ModelCitizen.getFirstname());
                values.put("lastname", ModelCitizen.getLastname());
                values.put("home_phone", ModelCitizen.getHome_phone());
                values.put("mobile", ModelCitizen.getMobile());
                values.put("title", ModelCitizen.getTitle());
                values.put("updated_on", ModelCitizen.getUpdated_on());
                values.put("user_id", ModelCitizen.getUser_id());
                // Citizens are inserted with no exists check and no update path. Importing the
                // same citizen twice therefore makes two insert calls, and what the second one
                // does depends on the CitizenTable schema behind insertRecord.
                rowCount = db.insertRecord(dBase, CitizenTable.tableName, values);
                Logger.logInfo(DataImporter.class, " CitizenTable rowCount" + rowCount);

            }
        } else if (object instanceof MWQueAns) {

            for (QueAns ModelQueAns : ((MWQueAns) object).getQueAns()) {

                values.put("qa_id", ModelQueAns.getQa_id());
                values.put("question", ModelQueAns.getQuestion());
                values.put("answer", ModelQueAns.getAnswer());
                values.put("report_id", ModelQueAns.getReport_id());
                // item_id is the only question-answer field converted here. Integer.parseInt
                // throws NumberFormatException for a null, empty or non-numeric item_id, which
                // ends the import through importFile's catch. Every other field is written as
                // received.
                values.put("item_id", Integer.parseInt(ModelQueAns.getItem_id()));
                values.put("page_name", ModelQueAns.getPage_name());
                values.put("page_number", ModelQueAns.getPage_number());
                values.put("region_name", ModelQueAns.getRegion_name());
                values.put("region_number", ModelQueAns.getRegion_number());
                values.put("type", ModelQueAns.getType());
                values.put("type_pk", ModelQueAns.getType_pk());


                // Keyed by qa_id: an existing question-answer row is updated in place, and a new
                // qa_id is inserted. MR question-answers below use the same pattern against
                // MrQuestionAnswerTable, with only qa_id, question, answer and report_id.
                if (new QuestionAnswerTable().exists(dBase, ModelQueAns.getQa_id())) {
                    rowCount = db.updateRecord(dBase, QuestionAnswerTable.tableName, values, ModelQueAns.getQa_id());
                } else {
                    rowCount = db.insertRecord(dBase, QuestionAnswerTable.tableName, values);
                }

            }
        } else if (object instanceof QueAnss) {

            for (MRQueAns ModelQueAns : ((QueAnss) object).getMRQueAns()) {

                values.put("qa_id", ModelQueAns.getQa_id());
                values.put("question", ModelQueAns.getQuestion());
                values.put("answer", ModelQueAns.getAnswer());
                values.put("report_id", ModelQueAns.getReport_id());

                if (new MrQuestionAnswerTable().exists(dBase, ModelQueAns.getQa_id())) {
                    rowCount = db.updateRecord(dBase, MrQuestionAnswerTable.tableName, values, ModelQueAns.getQa_id());
                } else {
                    rowCount = db.insertRecord(dBase, MrQuestionAnswerTable.tableName, values);
                }

            }
        } else if (object instanceof MWTasks) {

            // Task fields are copied one to one from the model, except sla, planned_start and
            // scheduled_start, which are converted after this block. is_final "false" and flag 0
            // are forced on each import, as for reports.
            Logger.logError(DataImporter.class, "" + ((MWTasks) object).getTask().size());

            for (Task ModelTask : ((MWTasks) object).getTask()) {


                values.put("actual_end", ModelTask.getActual_end());
                values.put("actual_start", ModelTask.getActual_start());
                values.put("address", ModelTask.getAddress());
                values.put("contributor", ModelTask.getContributor());
                values.put("contributor_type", ModelTask.getContributor_type());
                values.put("created_by", ModelTask.getCreated_by());
                values.put("created_on", ModelTask.getCreated_on());
                values.put("disp_seq", ModelTask.getDisp_seq());
                values.put("latitude", ModelTask.getLatitude());
                values.put("longitude", ModelTask.getLongitude());
                values.put("owner", ModelTask.getOwner());
                values.put("owner_type", ModelTask.getOwner_type());
                values.put("per_complete", ModelTask.getPer_complete());
                values.put("planned_end", ModelTask.getPlanned_end());
                values.put("priority", ModelTask.getPriority());
                values.put("report_id", ModelTask.getReport_id());
                values.put("scheduled_end", ModelTask.getScheduled_end());
                values.put("scheduled_start", ModelTask.getScheduled_start());
                values.put("status", ModelTask.getStatus());
                values.put("subject", ModelTask.getSubject());
                values.put("sync_status", ModelTask.getSync_status());
                values.put("task_description", ModelTask.getTask_description());
                values.put("task_id", ModelTask.getTask_id());
                values.put("task_type", ModelTask.getTask_type());
                values.put("updated_by", ModelTask.getUpdated_by());
                values.put("updated_on", ModelTask.getUpdated_on());
                values.put("user_confirmation", ModelTask.getUser_confirmation());
                values.put("form_id", ModelTask.getForm_id());
                values.put("category_id", ModelTask.getCategory_id());
                values.put("lifecycle_id", ModelTask.getLifecycle_id());
                values.put("is_final", "false");
                values.put("contact_name", ModelTask.getContact_name());
                values.put("contact_phone", ModelTask.getContact_phone());
                values.put("asset_id", ModelTask.getAsset_id());
                values.put("type", ModelTask.getType());
                values.put("type_pk", ModelTask.getType_pk());
                values.put("status_name", ModelTask.getStatus_name());
                values.put("evidence_thumb_url", ModelTask.getEvidence_thumb_url());
                values.put("Checkin", ModelTask.getCheckin());
                values.put("action", ModelTask.getAction());
                values.put("priority_name", ModelTask.getPriority_name());
                values.put("parent_task_id", ModelTask.getParent_task_id());
                values.put("flag", 0);
                values.put("planned_travel_time", ModelTask.getPlanned_travel_time());
                values.put("actual_travel_time", ModelTask.getActual_travel_time());
                values.put("duration", ModelTask.getDuration());
                values.put("duration_uom", ModelTask.getDuration_uom());
                values.put("task_type_name", ModelTask.getTask_type_name());

                // sla and planned_start follow the report rule. A non-empty string becomes a long
                // through DateUtils.parseFullTimestamp, and null or empty becomes 0, so getTasks
                // later sees either a number or the 0 placeholder.
                if (ModelTask.getSla() != null && !ModelTask.getSla().isEmpty()) {
                    long date = DateUtils.parseFullTimestamp(ModelTask.getSla());
                    values.put("sla", date);
                } else {
                    values.put("sla", 0);
                }

                if (ModelTask.getPlanned_start() != null && !ModelTask.getPlanned_start().isEmpty()) {
                    long date = DateUtils.parseFullTimestamp(ModelTask.getPlanned_start());
                    values.put("planned_start", date);
                } else {
                    values.put("planned_start", 0);
                }

                // scheduled_start was already put as received further up. ContentValues keeps one
                // value per key, so this put replaces it and the stored value is the parsed long
                // or 0. getTasks relies on this: it reads scheduled_start back with getLong and
                // skips the 0 placeholder.
                if (ModelTask.getScheduled_start() != null && !ModelTask.getScheduled_start().isEmpty()) {
                    long date = DateUtils.parseFullTimestamp(ModelTask.getScheduled_start());
                    values.put("scheduled_start", date);
                } else {
                    values.put("scheduled_start", 0);
                }
                // task_id is joined to an empty string to form the String key that exists and
                // updateRecord take. For example, task id 42 becomes "42". The same key is used
                // for both calls, so an existing task row is updated rather than inserted again.
                if (new TaskTable().exists(dBase, ModelTask.getTask_id() + "")) {
                    rowCount = db.updateRecord(dBase, TaskTable.tableName, values, ModelTask.getTask_id() + "");
                } else {
                    rowCount = db.insertRecord(dBase, TaskTable.tableName, values);
                }
            }

        } else if (object instanceof MWEvidences) {

            // Evidence rows are upserted by evidence_id. file_thumb_url is written only for this
            // type; the MR evidence branch below stores the same fields without it and writes to
            // MrEvidenceTable instead of EvidenceTable.
            for (Evidence ModelEvidence : ((MWEvidences) object).getEvidence()) {

                values.put("evidence_date", ModelEvidence.getEvidence_date());
                values.put("evidence_id", ModelEvidence.getEvidence_id());
                values.put("evidence_type", ModelEvidence.getEvidence_type());
                values.put("file_url", ModelEvidence.getFile_url());
                values.put("report_id", ModelEvidence.getReport_id());
                values.put("sync_status", ModelEvidence.getSync_status());
                values.put("file_name", ModelEvidence.getFile_name());
                values.put("mime_type", ModelEvidence.getMime_type());
                values.put("file_thumb_url", ModelEvidence.getFile_thumb_url());

                if (new EvidenceTable().exists(dBase, ModelEvidence.getEvidence_id())) {
                    rowCount = db.updateRecord(dBase, EvidenceTable.tableName, values, ModelEvidence.getEvidence_id());
                } else {
                    rowCount = db.insertRecord(dBase, EvidenceTable.tableName, values);
                }
            }
        } else if (object instanceof Evidences) {

            for (MREvidence ModelEvidence : ((Evidences) object).getMREvidence()) {

                values.put("evidence_date", ModelEvidence.getEvidence_date());
                values.put("evidence_id", ModelEvidence.getEvidence_id());
                values.put("evidence_type", ModelEvidence.getEvidence_type());
                values.put("file_url", ModelEvidence.getFile_url());
                values.put("report_id", ModelEvidence.getReport_id());
                values.put("sync_status", ModelEvidence.getSync_status());
                values.put("file_name", ModelEvidence.getFile_name());
                values.put("mime_type", ModelEvidence.getMime_type());

                Logger.logError(DataImporter.class, "Evidence:" + values);
                Logger.logError(DataImporter.class, "Evidence URL:" + ModelEvidence.getFile_url());
                if (new MrEvidenceTable().exists(dBase, ModelEvidence.getEvidence_id())) {
                    rowCount = db.updateRecord(dBase, MrEvidenceTable.tableName, values, ModelEvidence.getEvidence_id());
                } else {
                    rowCount = db.insertRecord(dBase, MrEvidenceTable.tableName, values);
                }
            }
        } else if (object instanceof MWNotes) {

            // Notes are upserted into NoteTable by note_id and include photo. MR notes in the next
            // branch have the same fields apart from photo and go to MrNoteTable.
            for (Note ModelNote : ((MWNotes) object).getNote()) {

                values.put("created_on", ModelNote.getCreated_on());
                values.put("note_id", ModelNote.getNote_id());
                values.put("note_matter", ModelNote.getNote_matter());
                values.put("note_title", ModelNote.getNote_title());
                values.put("note_type", ModelNote.getNote_type());
                values.put("note_visibility", ModelNote.getNote_visibility());
                values.put("report_id", ModelNote.getReport_id());
                values.put("sync_status", ModelNote.getSync_status());
                values.put("user_id", ModelNote.getUser_id());
                values.put("photo", ModelNote.getPhoto());

                if (new NoteTable().exists(dBase, ModelNote.getNote_id())) {
                    rowCount = db.updateRecord(dBase, NoteTable.tableName, values, ModelNote.getNote_id());
                } else {
                    rowCount = db.insertRecord(dBase, NoteTable.tableName, values);
                }
            }
        } else if (object instanceof Notes) {

            for (MRNote ModelNote : ((Notes) object).getMRNote()) {

                values.put("created_on", ModelNote.getCreated_on());
                values.put("note_id", ModelNote.getNote_id());
                values.put("note_matter", ModelNote.getNote_matter());
                values.put("note_title", ModelNote.getNote_title());
                values.put("note_type", ModelNote.getNote_type());
                values.put("note_visibility", ModelNote.getNote_visibility());
                values.put("report_id", ModelNote.getReport_id());
                values.put("sync_status", ModelNote.getSync_status());
                values.put("user_id", ModelNote.getUser_id());
                if (new MrNoteTable().exists(dBase, ModelNote.getNote_id())) {
                    rowCount = db.updateRecord(dBase, MrNoteTable.tableName, values, ModelNote.getNote_id());
                } else {
                    rowCount = db.insertRecord(dBase, MrNoteTable.tableName, values);
                }
            }
        } else if (object instanceof TaskProgress) {
            Logger.logError(DataImporter.class, "instance of taskprogress*********************");
            for (Progres ModelProgress : ((TaskProgress) object).getProgress()) {

                values.put("created_by", ModelProgress.getCreated_by());
                values.put("created_on", ModelProgress.getCreated_on());
                values.put("progress", ModelProgress.getProgress());
                values.put("progress_id", ModelProgress.getProgress_id());
                values.put("task_id", ModelProgress.getTask_id());
                // Every progress row is stored with sync_status "0", whatever the file contains.
                // The queryTaskProgress helper later passes "1" as its sync-status argument, so
                // the status on imported rows is set here and not taken from the server.
                values.put("sync_status", "0");

                if (new TaskProgressTable().exists(dBase, ModelProgress.getProgress_id())) {
                    rowCount = db.updateRecord(dBase, TaskProgressTable.tableName, values, ModelProgress.getProgress_id());
                } else {
                    rowCount = db.insertRecord(dBase, TaskProgressTable.tableName, values);
                }
            }
        } else if (object instanceof ASTRelationships) {
            Logger.logError(DataImporter.class, "instance of Relationships*********************");

            for (Relationship ModelRelation : ((ASTRelationships) object).getRelationship()) {
                // Cleared per relationship because every id below is put only when present. With
                // the clear, an empty relationship_id leaves that column out of the row instead of
                // keeping the previous item's id.
                values.clear();
                if (ModelRelation.getRelationship_id() != null && !ModelRelation.getRelationship_id().isEmpty()) {
                    int relationship_id = Integer.parseInt(ModelRelation.getRelationship_id());
                    values.put("relationship_id", relationship_id);
                }

                // Both relationship_type here and getType further down write the same "type"
                // column. ContentValues keeps the last put, so when both are present the value
                // from getType is stored. For example, relationship_type "2" and type "7" store 7.
                if (ModelRelation.getRelationship_type() != null && !ModelRelation.getRelationship_type().isEmpty()) {
                    int relationshiptype = Integer.parseInt(ModelRelation.getRelationship_type());
                    values.put("type", relationshiptype);
                }

                if (ModelRelation.getFrom_type_id() != null && !ModelRelation.getFrom_type_id().isEmpty()) {
                    int fromtypeid = Integer.parseInt(ModelRelation.getFrom_type_id());
                    values.put("from_type_id", fromtypeid);
                }

                // to_type_id is kept as the received string, unlike from_type_id, which is parsed
                // to an int. It is still left out when null or empty.
                if (ModelRelation.getTo_type_id() != null && !ModelRelation.getTo_type_id().isEmpty()) {
                    values.put("to_type_id", ModelRelation.getTo_type_id());
                }

                if (ModelRelation.getType() != null && !ModelRelation.getType().isEmpty()) {
                    int totypeid = Integer.parseInt(ModelRelation.getType());
                    values.put("type", totypeid);
                }

                values.put("created_by", ModelRelation.getCreated_by());
                values.put("created_on", ModelRelation.getCreated_on());
                values.put("type_pk", ModelRelation.getType_pk());
                values.put("from_data", ModelRelation.getFrom_data());
                values.put("to_data", ModelRelation.getTo_data());
                values.put("from_relationship", ModelRelation.getFrom_relationship());
                values.put("to_relationship", ModelRelation.getTo_relationship());

                String delete_flag = ModelRelation.getDelete_flag();
                Logger.logError(DataImporter.class, "Delete Flag: " + delete_flag);

                // The lookup is done once, before the flag test, so the same result decides both
                // the upsert path and the delete path.
                boolean isRecordAvailable = new RelationshipTable().exists(dBase, ModelRelation.getRelationship_id());
                // Only a delete flag equal to "1" removes the row; null, empty or any other value,
                // such as "0", upserts. A flagged record that is not stored locally is skipped, so
                // no row is created for it. Owners, links, outcomes, report owners, risks and task
                // forms below follow the same rule.
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, RelationshipTable.tableName, values, ModelRelation.getRelationship_id());
                    } else {
                        rowCount = db.insertRecord(dBase, RelationshipTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    // Deletion uses the raw relationship_id string, the same key that was passed
                    // to exists, so a row found by the lookup is the one removed.
                    new RelationshipTable().deleteByIds(dBase, ModelRelation.getRelationship_id());
                }
            }

        } else if (object instanceof ASTAddress) {

            for (Address ModelAddress : ((ASTAddress) object).getAddress()) {
                values.clear();
                values.put("created_by", ModelAddress.getCreated_by());
                values.put("created_on", ModelAddress.getCreated_on());
                values.put("is_default", ModelAddress.getIs_default());
                values.put("locaiton_address", ModelAddress.getLocation_address());
                values.put("location_latitude", ModelAddress.getLocation_latitude());
                values.put("location_longitude", ModelAddress.getLocation_longitude());
                values.put("purpose", ModelAddress.getPurpose());

                if (ModelAddress.getType() != null && !ModelAddress.getType().isEmpty()) {
                    int incident_id = Integer.parseInt(ModelAddress.getType());
                    values.put("type", incident_id);
                }

                if (ModelAddress.getType_pk() != null && !ModelAddress.getType_pk().isEmpty()) {
                    int type_pk = Integer.parseInt(ModelAddress.getType_pk());
                    values.put("type_pk", type_pk);
                }

                // is_default is first put above as the received string. When that string is
                // non-empty it is replaced here by its parsed int, so for "1" the row holds the
                // int 1.
                if (ModelAddress.getIs_default() != null && !ModelAddress.getIs_default().isEmpty()) {
                    int is_default = Integer.parseInt(ModelAddress.getIs_default());
                    values.put("is_default", is_default);
                }

                if (ModelAddress.getLocation_id() != null && !ModelAddress.getLocation_id().isEmpty()) {
                    int location_id = Integer.parseInt(ModelAddress.getLocation_id());
                    values.put("location_id", location_id);
                }

                values.put("updated_by", ModelAddress.getUpdated_by());
                values.put("updated_on", ModelAddress.getUpdated_on());
                values.put("uprn", ModelAddress.getUprn());
                values.put("usrn", ModelAddress.getUsrn());
                String delete_flag = ModelAddress.getDelete_flag();
                Logger.logError(DataImporter.class, "Delete Flag: " + delete_flag);

                // Keyed by the raw location_id string. The delete path below calls deleteByIdList
                // with that single id string, where the other delete-flag branches, apart from
                // task forms, call deleteByIds.
                boolean isRecordAvailable = new AddressTable().exists(dBase, ModelAddress.getLocation_id());

                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, AddressTable.tableName, values, ModelAddress.getLocation_id());
                    } else {
                        rowCount = db.insertRecord(dBase, AddressTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new AddressTable().deleteByIdList(dBase, ModelAddress.getLocation_id());
                }

            }

        } else if (object instanceof ASTAssets) {

            for (Asset ModelAsset : ((ASTAssets) object).getAsset()) {
                values.clear();
                // Asset ids are ints, and 0 is treated as absent, so asset_id and erp_code are
                // left out of the row when they are 0. The exists check at the end still runs,
                // with the key "0" in that case.
                if (ModelAsset.getAsset_id() != 0) {
                    values.put("asset_id", ModelAsset.getAsset_id());
                }

                if (ModelAsset.getErp_code() != 0) {
                    values.put("erp_code", ModelAsset.getErp_code());
                }

                values.put("asset_name", ModelAsset.getAsset_name());
                values.put("category", ModelAsset.getCategory());
                values.put("asset_code", ModelAsset.getAsset_code());
                values.put("created_by", ModelAsset.getCreated_by());
                values.put("created_on", ModelAsset.getCreated_on());
                values.put("creation_date", ModelAsset.getCreation_date());
                values.put("asset_description", ModelAsset.getAsset_description());
                values.put("expiry_date", ModelAsset.getExpiry_date());
                values.put("status", ModelAsset.getStatus());
                values.put("status_name", ModelAsset.getStatus_name());
                values.put("sub_category", ModelAsset.getSub_category());
                values.put("flag", 0);
                values.put("location", ModelAsset.getLocation());
                values.put("latitude", ModelAsset.getLatitude());
                values.put("longitude", ModelAsset.getLongitude());

                // reports is stored as the string the model holds; it is logged and written
                // without being parsed here.
                String strJson = ModelAsset.getReports();
                Logger.logError(DataImporter.class, "strJson:" + strJson);
                values.put("reports", strJson);

                Logger.logError(DataImporter.class, "instance of Asset*********************" + ModelAsset.getAsset_id());
                Logger.logError(DataImporter.class, "instance of Asset*********************" + ModelAsset.getAsset_name());

                // asset_id is joined to an empty string to form the lookup key, the same
                // conversion used for tasks. For example, asset 15 is looked up and updated as
                // "15".
                if (new AssetTable().exists(dBase, ModelAsset.getAsset_id() + "")) {
                    rowCount = db.updateRecord(dBase, AssetTable.tableName, values, ModelAsset.getAsset_id() + "");
                } else {
                    rowCount = db.insertRecord(dBase, AssetTable.tableName, values);
                }

            }

        } else if (object instanceof ASTFile) {

            for (Files ModelFile : ((ASTFile) object).getFiles()) {
                values.clear();
                // file_id, type, type_pk and file_size are parsed to ints when present. A
                // file_size of "2048" stores 2048. A size beyond int range, such as "3000000000",
                // throws NumberFormatException and ends the import through importFile's catch.
                if (ModelFile.getFile_id() != null && !ModelFile.getFile_id().isEmpty()) {
                    int file_id = Integer.parseInt(ModelFile.getFile_id());
                    values.put("file_id", file_id);
                }

                if (ModelFile.getType() != null && !ModelFile.getType().isEmpty()) {
                    int type = Integer.parseInt(ModelFile.getType());
                    values.put("type", type);
                }

                if (ModelFile.getType_pk() != null && !ModelFile.getType_pk().isEmpty()) {
                    int type_pk = Integer.parseInt(ModelFile.getType_pk());
                    values.put("type_pk", type_pk);
                }

                if (ModelFile.getFile_size() != null && !ModelFile.getFile_size().isEmpty()) {
                    int file_size = Integer.parseInt(ModelFile.getFile_size());
                    values.put("file_size", file_size);
                }

                values.put("created_by", ModelFile.getCreated_by());
                values.put("created_on", ModelFile.getCreated_on());
                values.put("file_name", ModelFile.getFile_name());
                values.put("file_url", ModelFile.getFile_url());
                values.put("file_thumb_url", ModelFile.getFile_thumb_url());
                values.put("mime_type", ModelFile.getMime_type());

                Logger.logError(DataImporter.class, "File Content:" + ModelFile.getType());
                Logger.logError(DataImporter.class, "File Content:" + ModelFile.getCreated_by());
                Logger.logError(DataImporter.class, "File Content:" + ModelFile.getFile_thumb_url());
                Logger.logError(DataImporter.class, "File Content:" + ModelFile.getFile_thumb_url());

                // exists and updateRecord take the original file_id string, while the row itself
                // holds the parsed int put above.
                if (new FileTable().exists(dBase, ModelFile.getFile_id())) {
                    rowCount = db.updateRecord(dBase, FileTable.tableName, values, ModelFile.getFile_id());
                } else {
                    rowCount = db.insertRecord(dBase, FileTable.tableName, values);
                }
            }

        } else if (object instanceof ASTOwner) {

            for (Owner ModelOwner : ((ASTOwner) object).getOwner()) {
                values.clear();
                // Owners follow the same rules as relationships: owner_id, type and type_pk are
                // parsed when present, and the delete flag decides between upsert and removal,
                // keyed by the raw owner_id string.
                if (ModelOwner.getOwner_id() != null && !ModelOwner.getOwner_id().isEmpty()) {
                    int owner_id = Integer.parseInt(ModelOwner.getOwner_id());
                    values.put("owner_id", owner_id);
                }

                if (ModelOwner.getType() != null && !ModelOwner.getType().isEmpty()) {
                    int type = Integer.parseInt(ModelOwner.getType());
                    values.put("type", type);
                }

                if (ModelOwner.getType_pk() != null && !ModelOwner.getType_pk().isEmpty()) {
                    int type_pk = Integer.parseInt(ModelOwner.getType_pk());
                    values.put("type_pk", type_pk);
                }

                values.put("created_by", ModelOwner.getCreated_by());
                values.put("created_on", ModelOwner.getCreated_on());
                values.put("email", ModelOwner.getEmail());
                values.put("owner_name", ModelOwner.getOwner_name());
                values.put("role", ModelOwner.getRole());
                values.put("photo", ModelOwner.getPhoto());

                String delete_flag = ModelOwner.getDelete_flag();
                Logger.logError(DataImporter.class, "Delete Flag: " + delete_flag);

                boolean isRecordAvailable = new OwnerTable().exists(dBase, ModelOwner.getOwner_id());
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, OwnerTable.tableName, values, ModelOwner.getOwner_id());
                    } else {
                        rowCount = db.insertRecord(dBase, OwnerTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new OwnerTable().deleteByIds(dBase, ModelOwner.getOwner_id());
                }

            }

        } else if (object instanceof ASTComments) {

            for (Comment ModelComment : ((ASTComments) object).getComment()) {
                values.clear();
                Logger.logError(DataImporter.class, "Comment:" + ModelComment.getNote_id());
                Logger.logError(DataImporter.class, "Comment:" + ModelComment.getNote_matter());
                Logger.logError(DataImporter.class, "Comment:" + ModelComment.getNote_visibility());
                Logger.logError(DataImporter.class, "Comment:" + ModelComment.getUser_id());

                // Comment ids are ints, and 0 is treated as absent. note_id, type, type_pk and
                // user_id are each left out of the row when 0.
                if (ModelComment.getNote_id() != 0) {
                    values.put("note_id", ModelComment.getNote_id());
                }

                if (ModelComment.getType() != 0) {
                    values.put("type", ModelComment.getType());
                }

                if (ModelComment.getType_pk() != 0) {
                    values.put("type_pk", ModelComment.getType_pk());
                }

                if (ModelComment.getUser_id() != 0) {
                    values.put("user_id", ModelComment.getUser_id());
                }

                values.put("created_by", ModelComment.getCreated_by());
                values.put("created_on", ModelComment.getCreated_on());
                values.put("note_title", ModelComment.getNote_title());
                values.put("note_matter", ModelComment.getNote_matter());
                values.put("note_visibility", ModelComment.getNote_visibility());
                values.put("photo", ModelComment.getPhoto());

                // Comments have no delete flag, so every item is upserted. The key is note_id as a
                // string, so a comment whose note_id is 0 is looked up as "0".
                if (new CommentTable().exists(dBase, ModelComment.getNote_id() + "")) {
                    rowCount = db.updateRecord(dBase, CommentTable.tableName, values, ModelComment.getNote_id() + "");
                } else {
                    rowCount = db.insertRecord(dBase, CommentTable.tableName, values);
                }

            }

        } else if (object instanceof CaseActivity) {

            for (Activity ModelActivity : ((CaseActivity) object).getActivity()) {
                values.clear();
                // activity_id is kept as a string and written only when non-empty. Because of the
                // clear above, an empty id leaves the column unset on insert. Activities are only
                // upserted; there is no delete path.
                if (ModelActivity.getActivity_id() != null && !ModelActivity.getActivity_id().isEmpty()) {
                    values.put("activity_id", ModelActivity.getActivity_id());
                }

                values.put("created_on", ModelActivity.getCreated_on());
                values.put("created_by", ModelActivity.getCreated_by());
                values.put("activity_type", ModelActivity.getActivity_type());
                values.put("type", ModelActivity.getType());
                values.put("type_pk", ModelActivity.getType_pk());
                values.put("interaction_id", ModelActivity.getInteraction_id());
                values.put("start_time", ModelActivity.getStart_time());
                values.put("end_time", ModelActivity.getEnd_time());
                values.put("duration", ModelActivity.getDuration());
                values.put("activity_time", ModelActivity.getActivity_time());
                values.put("activity_description", ModelActivity.getActivity_description());
                values.put("logged_by_user", ModelActivity.getLogged_by_user());

                if (new ActivityTable().exists(dBase, ModelActivity.getActivity_id())) {
                    rowCount = db.updateRecord(dBase, ActivityTable.tableName, values, ModelActivity.getActivity_id());
                } else {
                    rowCount = db.insertRecord(dBase, ActivityTable.tableName, values);
                }

            }

        } else if (object instanceof CaseHistory) {

            for (History ModelHistory : ((CaseHistory) object).getHistory()) {
                values.clear();
                // audit_id is a string that is stored as received when non-empty. History rows are
                // only upserted here, keyed by that same string, and never deleted.
                if (ModelHistory.getAudit_id() != null && !ModelHistory.getAudit_id().isEmpty()) {
                    values.put("audit_id", ModelHistory.getAudit_id());
                }

                values.put("created_on", ModelHistory.getCreated_on());
                values.put("created_by", ModelHistory.getCreated_by());
                values.put("type", ModelHistory.getType());
                values.put("type_pk", ModelHistory.getType_pk());
                values.put("content", ModelHistory.getContent());
                values.put("audit_group", ModelHistory.getAudit_group());
                values.put("colour_code", ModelHistory.getColour_code());

                if (new HistoryTable().exists(dBase, ModelHistory.getAudit_id())) {
                    rowCount = db.updateRecord(dBase, HistoryTable.tableName, values, ModelHistory.getAudit_id());
                } else {
                    rowCount = db.insertRecord(dBase, HistoryTable.tableName, values);
                }

            }

        } else if (object instanceof CaseLink) {

            for (Link ModelLink : ((CaseLink) object).getLink()) {
                values.clear();
                // link_id, type and type_pk are parsed to ints when present. exists, updateRecord
                // and deleteByIds below all receive the raw link_id string.
                if (ModelLink.getLink_id() != null && !ModelLink.getLink_id().isEmpty()) {
                    int link_id = Integer.parseInt(ModelLink.getLink_id());
                    values.put("link_id", link_id);
                }

                if (ModelLink.getType() != null && !ModelLink.getType().isEmpty()) {
                    int type = Integer.parseInt(ModelLink.getType());
                    values.put("type", type);
                }

                if (ModelLink.getType_pk() != null && !ModelLink.getType_pk().isEmpty()) {
                    int type_pk = Integer.parseInt(ModelLink.getType_pk());
                    values.put("type_pk", type_pk);
                }

                values.put("created_on", ModelLink.getCreated_on());
                values.put("created_by", ModelLink.getCreated_by());
                values.put("name", ModelLink.getName());
                values.put("url", ModelLink.getUrl());

                String delete_flag = ModelLink.getDelete_flag();
                Logger.logError(DataImporter.class, "Delete Flag: " + delete_flag);

                boolean isRecordAvailable = new LinkTable().exists(dBase, ModelLink.getLink_id());
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, LinkTable.tableName, values, ModelLink.getLink_id());
                    } else {
                        rowCount = db.insertRecord(dBase, LinkTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new LinkTable().deleteByIds(dBase, ModelLink.getLink_id());
                }

            }

        } else if (object instanceof CaseOutcome) {

            for (Outcome ModelOutcome : ((CaseOutcome) object).getOutcome()) {
                values.clear();
                // outcome_id, type and type_pk are ints, and 0 is treated as absent. The key for
                // exists, update and delete is outcome_id joined to an empty string, so an outcome
                // with id 0 is looked up as "0".
                if (ModelOutcome.getOutcome_id() != 0) {
                    values.put("outcome_id", ModelOutcome.getOutcome_id());
                }

                if (ModelOutcome.getType() != 0) {
                    values.put("type", ModelOutcome.getType());
                }

                if (ModelOutcome.getType_pk() != 0) {
                    values.put("type_pk", ModelOutcome.getType_pk());
                }

                values.put("created_on", ModelOutcome.getCreated_on());
                values.put("created_by", ModelOutcome.getCreated_by());
                values.put("note", ModelOutcome.getNote());
                values.put("activity", ModelOutcome.getActivity());
                values.put("activity_name", ModelOutcome.getActivity_name());
                values.put("result", ModelOutcome.getResult());
                values.put("result_name", ModelOutcome.getResult_name());
                values.put("outcome", ModelOutcome.getOutcome());
                values.put("outcome_name", ModelOutcome.getOutcome_name());

                String delete_flag = ModelOutcome.getDelete_flag();
                Logger.logError(DataImporter.class, "Delete Flag: " + delete_flag);

                boolean isRecordAvailable = new OutcomeTable().exists(dBase, ModelOutcome.getOutcome_id() + "");
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, OutcomeTable.tableName, values, ModelOutcome.getOutcome_id() + "");
                    } else {
                        rowCount = db.insertRecord(dBase, OutcomeTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new OutcomeTable().deleteByIds(dBase, ModelOutcome.getOutcome_id() + "");
                }

            }

        } else if (object instanceof CaseReportOwner) {

            for (ReportOwner ModelReportOwner : ((CaseReportOwner) object).getReportOwner()) {
                values.clear();
                // report_owner_id is parsed to an int when present. The raw string is the key for
                // exists, update and delete below. The delete flag rule is the same as for
                // relationships.
                if (ModelReportOwner.getReport_owner_id() != null && !ModelReportOwner.getReport_owner_id().isEmpty()) {
                    int report_owner_id = Integer.parseInt(ModelReportOwner.getReport_owner_id());
                    values.put("report_owner_id", report_owner_id);
                }

                values.put("created_on", ModelReportOwner.getCreated_on());
                values.put("created_by", ModelReportOwner.getCreated_by());
                values.put("edit", ModelReportOwner.getEdit());
                values.put("owner", ModelReportOwner.getOwner());
                values.put("owner_disp", ModelReportOwner.getOwner_disp());
                values.put("owner_type", ModelReportOwner.getOwner_type());
                values.put("report_id", ModelReportOwner.getReport_id());
                values.put("photo", ModelReportOwner.getPhoto());
                values.put("owner_type_disp", ModelReportOwner.getOwner_type_disp());
                values.put("comments", ModelReportOwner.getComments());

                String delete_flag = ModelReportOwner.getDelete_flag();
                boolean isRecordAvailable = new ReportOwnerTable().exists(dBase, ModelReportOwner.getReport_owner_id());
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, ReportOwnerTable.tableName, values, ModelReportOwner.getReport_owner_id());
                    } else {
                        rowCount = db.insertRecord(dBase, ReportOwnerTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new ReportOwnerTable().deleteByIds(dBase, ModelReportOwner.getReport_owner_id());
                }

            }

        } else if (object instanceof ServiceRisk) {

            for (Risk ModelRisk : ((ServiceRisk) object).getRisk()) {
                values.clear();
                // score_id is parsed to an int when present, and the raw string keys the upsert
                // and the delete. The model's group value is written to the group_name column.
                if (ModelRisk.getScore_id() != null && !ModelRisk.getScore_id().isEmpty()) {
                    int score_id = Integer.parseInt(ModelRisk.getScore_id());
                    values.put("score_id", score_id);
                }

                values.put("code", ModelRisk.getCode());
                values.put("color_code", ModelRisk.getColor_code());
                values.put("group_name", ModelRisk.getGroup());
                values.put("name", ModelRisk.getName());
                values.put("rank", ModelRisk.getRank());
                values.put("st_score", ModelRisk.getSt_score());
                values.put("type", ModelRisk.getType());
                values.put("type_pk", ModelRisk.getType_pk());
                values.put("non_st_score", ModelRisk.getNon_st_score());

                String delete_flag = ModelRisk.getDelete_flag();
                boolean isRecordAvailable = new RiskTable().exists(dBase, ModelRisk.getScore_id());
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, RiskTable.tableName, values, ModelRisk.getScore_id());
                    } else {
                        rowCount = db.insertRecord(dBase, RiskTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new RiskTable().deleteByIds(dBase, ModelRisk.getScore_id());
                }

            }

        } else if (object instanceof MWTaskForms) {

            for (TaskForm ModelTaskForm : ((MWTaskForms) object).getTaskForm()) {
                values.clear();
                // task_form_id, task_id, form_id and category_id are ints, and 0 is treated as
                // absent, so any of them that is 0 is left out of the row.
                if (ModelTaskForm.getTask_form_id() != 0) {
                    values.put("task_form_id", ModelTaskForm.getTask_form_id());
                }

                if (ModelTaskForm.getTask_id() != 0) {
                    values.put("task_id", ModelTaskForm.getTask_id());
                }

                if (ModelTaskForm.getForm_id() != 0) {
                    values.put("form_id", ModelTaskForm.getForm_id());
                }

                if (ModelTaskForm.getCategory_id() != 0) {
                    values.put("category_id", ModelTaskForm.getCategory_id());
                }

                values.put("created_by", ModelTaskForm.getCreated_by());
                values.put("created_on", ModelTaskForm.getCreated_on());
                values.put("category_name", ModelTaskForm.getCategory_name());
                values.put("form_name", ModelTaskForm.getForm_name());
                values.put("report_id", ModelTaskForm.getReport_id());

                Logger.logError(DataImporter.class, "File Content:" + ModelTaskForm.getTask_form_id());
                Logger.logError(DataImporter.class, "File Content:" + ModelTaskForm.getCategory_name());
                Logger.logError(DataImporter.class, "File Content:" + ModelTaskForm.getForm_name());
                Logger.logError(DataImporter.class, "File Content:" + ModelTaskForm.getCategory_id());

                String delete_flag = ModelTaskForm.getDelete_flag();
                // The key is task_form_id joined to an empty string. The delete path below uses
                // deleteByIdList with that same string.
                boolean isRecordAvailable = new TaskFormTable().exists(dBase, ModelTaskForm.getTask_form_id() + "");
                Logger.logError(DataImporter.class, " Pat Test: " + ModelTaskForm.getTask_form_id());
                Logger.logError(DataImporter.class, " Pat Test: " + isRecordAvailable);
                if ((delete_flag == null || delete_flag.isEmpty() || !delete_flag.equalsIgnoreCase("1"))) {
                    if (isRecordAvailable) {
                        rowCount = db.updateRecord(dBase, TaskFormTable.tableName, values, ModelTaskForm.getTask_form_id() + "");
                    } else {
                        rowCount = db.insertRecord(dBase, TaskFormTable.tableName, values);
                    }
                } else if (isRecordAvailable) {
                    new TaskFormTable().deleteByIdList(dBase, ModelTaskForm.getTask_form_id() + "");
                }

            }

        }
        // Closes the handle opened at the top of the method, after the chosen branch has processed
        // all of its items.
        dBase.close();

    }

    /**
     * Builds one Asset for each row returned by queryAssets. A null or empty cursor gives an empty
     * list, so the result is never null. A column is copied only when its text is non-null, so a
     * null column leaves the Asset's default value in place.
     */
    public static ArrayList<Asset> getAssets(Context mContext) {
        Cursor cursor = queryAssets(mContext);
        ArrayList<Asset> mAllAssetsList = new ArrayList<Asset>();
        // Checks getCount() > 0 as well as null, so an empty result skips both the loop and its
        // log line. getTasks checks only for null.
        if (cursor != null && cursor.getCount() > 0) {
            Logger.logError(DataImporter.class, "mTask Curson Size------------>" + cursor.getCount());
            while (cursor.moveToNext()) {
                Asset map = new Asset();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the cursor. The empty catch then stops filling this Asset, but the Asset is
                // still added to the list with the fields set so far.
                try {

                    if (cursor.getString(cursor.getColumnIndexOrThrow("creation_date")) != null) {
                        String location = cursor.getString(cursor.getColumnIndexOrThrow("creation_date"));
                        map.setCreation_date(location);
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow("location")) != null) {
                        // Location
                        String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                        map.setLocation(location);
                    }


                    // The null test reads the column as text, and the value is then read with
                    // getInt. A stored 17 gives asset_id 17. status, asset_code and erp_code are
                    // read the same way.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("asset_id")) != null) {
                        map.setAsset_id(cursor.getInt(cursor.getColumnIndexOrThrow("asset_id")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("asset_name")) != null) {
                        map.setAsset_name(cursor.getString(cursor.getColumnIndexOrThrow("asset_name")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("status_name")) != null) {
                        map.setStatus_name(cursor.getString(cursor.getColumnIndexOrThrow("status_name")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("creation_date")) != null) {
                        map.setCreation_date(cursor.getString(cursor.getColumnIndexOrThrow("creation_date")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("status")) != null) {
                        map.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("asset_code")) != null) {
                        map.setAsset_code(cursor.getInt(cursor.getColumnIndexOrThrow("asset_code")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("category")) != null) {
                        map.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("created_by")) != null) {
                        map.setCreated_by(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("created_on")) != null) {
                        map.setCreated_on(cursor.getString(cursor.getColumnIndexOrThrow("created_on")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("asset_description")) != null) {
                        map.setAsset_description(cursor.getString(cursor.getColumnIndexOrThrow("asset_description")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("erp_code")) != null) {
                        map.setErp_code(cursor.getInt(cursor.getColumnIndexOrThrow("erp_code")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("expiry_date")) != null) {
                        map.setExpiry_date(cursor.getString(cursor.getColumnIndexOrThrow("expiry_date")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("sub_category")) != null) {
                        map.setSub_category(cursor.getString(cursor.getColumnIndexOrThrow("sub_category")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("latitude")) != null) {
                        map.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
                    }

                    if (cursor.getString(cursor.getColumnIndexOrThrow("longitude")) != null) {
                        map.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
                    }

                } catch (Exception e) {
                }

                Logger.logError(DataImporter.class, "map:" + map);
                mAllAssetsList.add(map);
            }

        }
        return mAllAssetsList;
    }

    /**
     * Builds one Task for each row of queryTasks and never returns null. An empty cursor needs no
     * special case, because moveToNext returns false at once and the list stays empty. Columns are
     * found with getColumnIndex rather than the throwing variant used in getAssets.
     */
    public static ArrayList<Task> getTasks(Context mContext) {
        Cursor cursor = queryTasks(mContext);
        ArrayList<Task> mAllTasksList = new ArrayList<Task>();
        if (cursor != null) {
            Logger.logError(DataImporter.class, "mTask Curson Size------------>" + cursor.getCount());
            while (cursor.moveToNext()) {
                Task map = new Task();
                // An exception while reading a row ends the filling of that Task in the empty
                // catch, but the Task is still added, with only the fields read before the
                // failure.
                try {

                    if (cursor.getString(cursor.getColumnIndex("subject")) != null) {
                        String location = cursor.getString(cursor.getColumnIndex("subject"));
                        map.setSubject(location);
                    }

                    if (cursor.getString(cursor.getColumnIndex("actual_end")) != null) {
                        String location = cursor.getString(cursor.getColumnIndex("actual_end"));
                        map.setActual_end(location);
                    }
                    if (cursor.getString(cursor.getColumnIndex("actual_start")) != null) {
                        String risk_score = cursor.getString(cursor.getColumnIndex("actual_start"));
                        map.setActual_start(risk_score);
                    }
                    if (cursor.getString(cursor.getColumnIndex("actual_travel_time")) != null) {
                        map.setActual_travel_time(cursor.getString(cursor.getColumnIndex("actual_travel_time")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("address")) != null) {
                        String website = cursor.getString(cursor.getColumnIndex("address"));
                        map.setAddress(website);

                    }
                    if (cursor.getString(cursor.getColumnIndex("contributor")) != null) {
                        String number = cursor.getString(cursor.getColumnIndex("contributor"));
                        map.setContributor(number);
                    }
                    if (cursor.getString(cursor.getColumnIndex("contributor_type")) != null) {
                        String web_password = cursor.getString(cursor.getColumnIndex("contributor_type"));
                        map.setContributor_type(web_password);
                    }
                    if (cursor.getString(cursor.getColumnIndex("disp_seq")) != null) {
                        int address = cursor.getInt(cursor.getColumnIndex("disp_seq"));
                        map.setDisp_seq(address);
                    }
                    if (cursor.getString(cursor.getColumnIndex("latitude")) != null) {
                        String dob = cursor.getString(cursor.getColumnIndex("latitude"));
                        map.setLatitude(dob);
                    }
                    if (cursor.getString(cursor.getColumnIndex("longitude")) != null) {
                        String dob = cursor.getString(cursor.getColumnIndex("longitude"));
                        map.setLongitude(dob);
                    }
                    if (cursor.getString(cursor.getColumnIndex("owner")) != null) {
                        String number = cursor.getString(cursor.getColumnIndex("owner"));
                        map.setOwner(number);
                    }
                    if (cursor.getString(cursor.getColumnIndex("owner_type")) != null) {
                        String web_password = cursor.getString(cursor.getColumnIndex("owner_type"));
                        map.setOwner_type(web_password);
                    }

                    if (cursor.getString(cursor.getColumnIndex("per_complete")) != null) {

                        int type = cursor.getInt(cursor.getColumnIndex("per_complete"));
                        map.setPer_complete(type);
                    }

                    // planned_end, planned_start, scheduled_end and created_on are skipped when
                    // their stored text is "0". saveToDatabase writes 0 for an empty planned_start
                    // or scheduled_start, so that placeholder comes back as an unset field.
                    // planned_start is handed out as the stored number's text, not reformatted.
                    if (cursor.getString(cursor.getColumnIndex("planned_end")) != null && !cursor.getString(cursor.getColumnIndex("planned_end")).equalsIgnoreCase("0")) {
                        String user_id = cursor.getString(cursor.getColumnIndex("planned_end"));
                        map.setPlanned_end(user_id);
                    }

                    if (cursor.getString(cursor.getColumnIndex("planned_start")) != null && !cursor.getString(cursor.getColumnIndex("planned_start")).equalsIgnoreCase("0")) {
                        String auto_save_app = cursor.getString(cursor.getColumnIndex("planned_start"));
                        map.setPlanned_start(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("priority")) != null) {
                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("priority"));
                        map.setPriority(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("report_id")) != null) {
                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("report_id"));
                        map.setReport_id(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("scheduled_end")) != null && !cursor.getString(cursor.getColumnIndex("scheduled_end")).equalsIgnoreCase("0")) {
                        String auto_save_app = cursor.getString(cursor.getColumnIndex("scheduled_end"));
                        map.setScheduled_end(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("scheduled_start")) != null && !cursor.getString(cursor.getColumnIndex("scheduled_start")).equalsIgnoreCase("0")) {
                        // Stored as epoch millis, handed out as formatted text
                        long date = cursor.getLong(cursor.getColumnIndex("scheduled_start"));
                        // Only scheduled_start is turned back into formatted text, using the
                        // pattern passed to DateUtils.formatTime. planned_start, sla and the other
                        // time columns stay as their stored text.
                        String date1 = DateUtils.formatTime(date, "dd-MM-yyyy HH:mm:ss ZZZZZ");
                        map.setScheduled_start(date1);
                    }

                    // status 0 is treated as unset: a row with status 0 leaves the Task's default,
                    // while a status of 3 is copied as 3.
                    if (cursor.getString(cursor.getColumnIndex("status")) != null && cursor.getInt(cursor.getColumnIndex("status")) != 0) {

                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("status"));
                        map.setStatus(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("subject")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("subject"));
                        map.setSubject(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("sync_status")) != null) {
                        String auto_save_app = cursor.getString(cursor.getColumnIndex("sync_status"));
                        map.setSync_status(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("task_description")) != null) {
                        String auto_save_app = cursor.getString(cursor.getColumnIndex("task_description"));
                        map.setTask_description(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("task_id")) != null) {
                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("task_id"));
                        map.setTask_id(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("task_type")) != null) {
                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("task_type"));
                        map.setTask_type(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("user_confirmation")) != null) {
                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("user_confirmation"));
                        map.setUser_confirmation(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("created_by"));
                        map.setCreated_by(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("created_on")) != null && !cursor.getString(cursor.getColumnIndex("created_on")).equalsIgnoreCase("0")) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("created_on"));
                        map.setCreated_on(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("updated_by")) != null) {
                        String auto_save_app = cursor.getString(cursor.getColumnIndex("updated_by"));
                        map.setUpdated_by(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("updated_on")) != null) {
                        String auto_save_app = cursor.getString(cursor.getColumnIndex("updated_on"));
                        map.setUpdated_on(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("contact_name")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("contact_name"));
                        map.setContact_name(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("contact_phone")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("contact_phone"));
                        map.setContact_phone(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("signature")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("signature"));
                        map.setSignature(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("form_id")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("form_id"));
                        map.setForm_id(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("category_id")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("category_id"));
                        map.setCategory_id(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("parent_task_id")) != null) {

                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("parent_task_id"));
                        map.setParent_task_id(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("priority_name")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("priority_name"));
                        map.setPriority_name(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("action")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("action"));
                        map.setAction(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("Checkin")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("Checkin"));
                        map.setCheckin(auto_save_app);
                    }

                    // sla comes back as the stored long's text. A task imported without an SLA
                    // yields "0" here, because this column is not filtered for "0" like the
                    // planned and scheduled columns above.
                    if (cursor.getString(cursor.getColumnIndex("sla")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("sla"));
                        map.setSla(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("evidence_thumb_url")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("evidence_thumb_url"));
                        map.setEvidence_thumb_url(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("status_name")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("status_name"));
                        map.setStatus_name(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("type")) != null) {

                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("type"));
                        map.setType(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {

                        int auto_save_app = cursor.getInt(cursor.getColumnIndex("type_pk"));
                        map.setType_pk(auto_save_app);
                    }

                    if (cursor.getString(cursor.getColumnIndex("asset_id")) != null) {

                        String auto_save_app = cursor.getString(cursor.getColumnIndex("asset_id"));
                        map.setAsset_id(auto_save_app);
                    }

                } catch (Exception e) {

                }

                // Every row yields a Task in the list, including one whose reading stopped early
                // in the catch above.
                Logger.logError(DataImporter.class, "map:" + map);
                mAllTasksList.add(map);
            }

        }
        return mAllTasksList;
    }

    // The query helpers below open the data base, run the query and close the data base again.

    private static Cursor queryNotes(Context mContext) {
        // Each helper passes "1" as the sync-status argument of its DbManager query and logs the
        // row count.
        DbManager db = DbManager.getInstance(mContext);
        SQLiteDatabase dBase = db.getReadableDatabase();
        Cursor cursor = db.queryNotesBySyncStatus(dBase, "1");
        // getCount() is called on the returned cursor right here, so this helper needs DbManager
        // to return a non-null Cursor. The null checks in the getters run only after this point.
        // The same holds for every helper below.
        Logger.logInfo(DataImporter.class, "Notes COUNT===>" + cursor.getCount());
        dBase.close();
        return cursor;
    }

    private static Cursor queryComments(Context mContext) {
        DbManager db = DbManager.getInstance(mContext);
        SQLiteDatabase dBase = db.getReadableDatabase();
        Cursor cursor = db.queryCommentsBySyncStatus(dBase, "1");
        Logger.logInfo(DataImporter.class, "Notes COUNT===>" + cursor.getCount());
        dBase.close();
        return cursor;
    }

    private static Cursor queryOutcomes(Context mContext) {
        DbManager db = DbManager.getInstance(mContext);
        SQLiteDatabase dBase = db.getReadableDatabase();
        Cursor cursor = db.queryOutcomesBySyncStatus(dBase, "1");
        Logger.logInfo(DataImporter.class, "Notes COUNT===>" + cursor.getCount());
        dBase.close();
        return cursor;
    }

    private static Cursor queryTaskProgress(Context mContext) {
        DbManager db = DbManager.getInstance(mContext);
        SQLiteDatabase dBase = db.getReadableDatabase();
        Cursor cursor = db.queryTaskProgressBySyncStatus(dBase, "1");
        Logger.logInfo(DataImporter.class, "Task Progress COUNT===>" + cursor.getCount());
        dBase.close();
        return cursor;
    }

    private static Cursor queryTasks(Context mContext) {
        DbManager db = DbManager.getInstance(mContext);
        SQLiteDatabase dBase = db.getReadableDatabase();
        Cursor cursor = db.queryTasksBySyncStatus(dBase, "1");
        Logger.logInfo(DataImporter.class, "Task COUNT===>" + cursor.getCount());
        dBase.close();
        return cursor;
    }

    private static Cursor queryAssets(Context mContext) {
        DbManager db = DbManager.getInstance(mContext);
        SQLiteDatabase dBase = db.getReadableDatabase();
        Cursor cursor = db.queryAssetsBySyncStatus(dBase, "1");
        Logger.logInfo(DataImporter.class, "Task COUNT===>" + cursor.getCount());
        dBase.close();
        return cursor;
    }

    /**
     * Builds one Note for each row of queryNotes. report_id and user_id are read as ints and the
     * other columns as strings. If a read fails, the rest of that Note stays unset, and the Note
     * is still added.
     */
    public static ArrayList<Note> getNotes(Context mContext) {
        Cursor cursor = queryNotes(mContext);
        ArrayList<Note> mAllNotesList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {

                HashMap<String, String> map = new HashMap<>();
                Note note = new Note();
                try {
                    if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
                        String name = cursor.getString(cursor.getColumnIndex("created_on"));
                        note.setCreated_on(name);
                    }

                    if (cursor.getString(cursor.getColumnIndex("note_id")) != null) {
                        String note_id = cursor.getString(cursor.getColumnIndex("note_id"));
                        note.setNote_id(note_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("note_matter")) != null) {
                        String note_matter = cursor.getString(cursor.getColumnIndex("note_matter"));
                        note.setNote_matter(note_matter);
                    }
                    if (cursor.getString(cursor.getColumnIndex("note_title")) != null) {
                        String note_title = cursor.getString(cursor.getColumnIndex("note_title"));
                        note.setNote_title(note_title);

                    }
                    if (cursor.getString(cursor.getColumnIndex("note_type")) != null) {
                        String note_type = cursor.getString(cursor.getColumnIndex("note_type"));
                        note.setNote_type(note_type);
                    }
                    if (cursor.getString(cursor.getColumnIndex("note_visibility")) != null) {
                        String note_visibility = cursor.getString(cursor.getColumnIndex("note_visibility"));
                        note.setNote_visibility(note_visibility);
                    }
                    if (cursor.getString(cursor.getColumnIndex("report_id")) != null) {
                        int report_id = cursor.getInt(cursor.getColumnIndex("report_id"));
                        note.setReport_id(report_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("user_id")) != null) {
                        int user_id = cursor.getInt(cursor.getColumnIndex("user_id"));
                        note.setUser_id(user_id);
                    }
                    cursor.getString(cursor.getColumnIndex("user_notes"));

                } catch (Exception e) {

                }
                mAllNotesList.add(note);
            }

        }
        return mAllNotesList;
    }

    /**
     * Builds one Comment for each row of queryComments. note_id, type_pk, type and user_id are
     * read as ints, and the creator, date, title, text and visibility columns as strings. A
     * failure leaves the rest of that Comment unset, and it is still added.
     */
    public static ArrayList<Comment> getComments(Context mContext) {
        Cursor cursor = queryComments(mContext);
        ArrayList<Comment> mAllNotesList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {

                HashMap<String, String> map = new HashMap<>();
                Comment note = new Comment();
                try {
                    if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
                        String name = cursor.getString(cursor.getColumnIndex("created_by"));
                        note.setCreated_by(name);
                    }

                    if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
                        String note_id = cursor.getString(cursor.getColumnIndex("created_on"));
                        note.setCreated_on(note_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("note_id")) != null) {
                        int note_matter = cursor.getInt(cursor.getColumnIndex("note_id"));
                        note.setNote_id(note_matter);
                    }
                    if (cursor.getString(cursor.getColumnIndex("note_matter")) != null) {
                        String note_title = cursor.getString(cursor.getColumnIndex("note_matter"));
                        note.setNote_matter(note_title);

                    }
                    if (cursor.getString(cursor.getColumnIndex("note_title")) != null) {
                        String note_type = cursor.getString(cursor.getColumnIndex("note_title"));
                        note.setNote_title(note_type);
                    }
                    if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
                        int note_visibility = cursor.getInt(cursor.getColumnIndex("type_pk"));
                        note.setType_pk(note_visibility);
                    }
                    if (cursor.getString(cursor.getColumnIndex("note_visibility")) != null) {
                        String report_id = cursor.getString(cursor.getColumnIndex("note_visibility"));
                        note.setNote_visibility(report_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("type")) != null) {
                        int user_id = cursor.getInt(cursor.getColumnIndex("type"));
                        note.setType(user_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("user_id")) != null) {
                        int user_notes = cursor.getInt(cursor.getColumnIndex("user_id"));
                        note.setUser_id(user_notes);
                    }

                } catch (Exception e) {

                }
                mAllNotesList.add(note);
            }

        }
        return mAllNotesList;
    }

    /**
     * Builds one Outcome for each row of queryOutcomes. outcome_id, type, activity, result,
     * outcome and type_pk are read as ints, and the name, note and creator columns as strings. The
     * result is an empty list rather than null when no rows come back.
     */
    public static ArrayList<Outcome> getOutcomes(Context mContext) {
        Cursor cursor = queryOutcomes(mContext);
        ArrayList<Outcome> mAllNotesList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {

                HashMap<String, String> map = new HashMap<>();
                Outcome note = new Outcome();
                try {
                    if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
                        String name = cursor.getString(cursor.getColumnIndex("created_on"));
                        note.setCreated_on(name);
                    }

                    if (cursor.getString(cursor.getColumnIndex("activity_name")) != null) {
                        String note_id = cursor.getString(cursor.getColumnIndex("activity_name"));
                        note.setActivity_name(note_id);
                    }

                    if (cursor.getString(cursor.getColumnIndex("outcome_name")) != null) {
                        String note_id = cursor.getString(cursor.getColumnIndex("outcome_name"));
                        note.setOutcome_name(note_id);
                    }

                    if (cursor.getString(cursor.getColumnIndex("note")) != null) {
                        String note_matter = cursor.getString(cursor.getColumnIndex("note"));
                        note.setNote(note_matter);
                    }
                    if (cursor.getString(cursor.getColumnIndex("outcome_id")) != null) {
                        int note_title = cursor.getInt(cursor.getColumnIndex("outcome_id"));
                        note.setOutcome_id(note_title);

                    }
                    if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
                        String note_title = cursor.getString(cursor.getColumnIndex("created_by"));
                        note.setCreated_by(note_title);

                    }
                    if (cursor.getString(cursor.getColumnIndex("type")) != null) {
                        int note_type = cursor.getInt(cursor.getColumnIndex("type"));
                        note.setType(note_type);
                    }
                    if (cursor.getString(cursor.getColumnIndex("activity")) != null) {
                        int note_visibility = cursor.getInt(cursor.getColumnIndex("activity"));
                        note.setActivity(note_visibility);
                    }
                    if (cursor.getString(cursor.getColumnIndex("result")) != null) {
                        int report_id = cursor.getInt(cursor.getColumnIndex("result"));
                        note.setResult(report_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("result_name")) != null) {
                        String user_id = cursor.getString(cursor.getColumnIndex("result_name"));
                        note.setResult_name(user_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("outcome")) != null) {
                        int user_notes = cursor.getInt(cursor.getColumnIndex("outcome"));
                        note.setOutcome(user_notes);
                    }
                    if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
                        int user_notes = cursor.getInt(cursor.getColumnIndex("type_pk"));
                        note.setType_pk(user_notes);
                    }

                } catch (Exception e) {

                }
                mAllNotesList.add(note);
            }

        }
        return mAllNotesList;
    }

    /**
     * Builds one Progres for each row of queryTaskProgress. Unlike the other getters, it prints
     * any exception instead of ignoring it.
     */
    public static ArrayList<Progres> getTaskProgress(Context mContext) {
        Cursor cursor = queryTaskProgress(mContext);
        ArrayList<Progres> mAllNotesList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {

                Progres note = new Progres();
                try {
                    if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
                        String name = cursor.getString(cursor.getColumnIndex("created_on"));
                        note.setCreated_on(name);
                    }

                    if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
                        String note_id = cursor.getString(cursor.getColumnIndex("created_by"));
                        note.setCreated_by(note_id);
                    }
                    if (cursor.getString(cursor.getColumnIndex("progress")) != null) {
                        String note_matter = cursor.getString(cursor.getColumnIndex("progress"));
                        note.setProgress(note_matter);
                    }
                    if (cursor.getString(cursor.getColumnIndex("progress_id")) != null) {
                        String note_title = cursor.getString(cursor.getColumnIndex("progress_id"));
                        note.setProgress_id(note_title);

                    }
                    if (cursor.getString(cursor.getColumnIndex("task_id")) != null) {
                        String note_type = cursor.getString(cursor.getColumnIndex("task_id"));
                        // task_id is read as text and parsed with Integer.parseInt. Text that is
                        // not an int, such as "12.5", throws NumberFormatException, which is
                        // printed. Because task_id is read last, that Progres keeps every other
                        // field and only lacks its task_id when it is added to the list.
                        note.setTask_id(Integer.parseInt(note_type));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mAllNotesList.add(note);
            }

        }
        return mAllNotesList;
    }
}
