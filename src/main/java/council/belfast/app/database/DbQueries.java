/*
 * Gathers shared SQL text and settings: numeric type codes, the database file name and version,
 * and SELECT statements built from each table class's tableName. The strings are concatenated when
 * DbQueries is first loaded, so renaming a table class's tableName in source changes these queries
 * too. Queries with ? placeholders take their arguments in the order the placeholders appear, and
 * those aliasing a key as _id are shaped for Android cursor adapters.
 */
package council.belfast.app.database;

import council.belfast.app.fragments.MobileWorkerListFragment;

public class DbQueries
{
	/**
	 * taskTypeAlias holds the same value as taskType, so a check against either matches the
	 * same code.
	 */
	public static int serviceRequestType=101,caseType=102,typeCode103=103,typeCode104=104,taskType=105,typeCode106=106,userType=201,
			typeCode202=202,typeCode203=203,typeCode204=204,typeCode205=205,typeCode301=301,
			assetType=302,typeCode303=303,typeCode304=304,taskTypeAlias=105;

	public static String databaseName = "mcs_db.db";
	public static int databaseVersion = 9;

	public static String	citizenTable = "Citizen",
							evidenceTable = "Evidence",
							qnaTable = "QtnAns",
							noteTable = "Note",
							taskTable = "Task";


	/**
	 * MobileWorkerListFragment.priorityCaseSql is spliced between "r.incident_submission_date,"
	 * and "r.incident_location", so it must end with its own comma for the column list to parse.
	 */
	public static final String reportJoinQuery = "SELECT r.evidence_thumb_url,r.disp_report_id,r.report_id as _id " +
			",r.status_name,r.report_id, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority " +
			",r.sla,r.flag,r.incident_date,r.report_id as _id,r.priority_name,r.incident_submission_date,"
			+ MobileWorkerListFragment.priorityCaseSql + "r.incident_location,r.category_name,r.status" +
			" FROM Report r  ";

	public static final String allReportsQuery = "SELECT * from " + ReportTable.tableName;


	/**
	 * Aliases task_id as _id for cursor adapters while also selecting task_id by name, so both are
	 * readable from the same row.
	 */
	public static final String taskListQuery = "SELECT task_id as _id" +
			",task_id" +
			",subject" +
			",status_name" +
			",latitude" +
			",longitude" +
			",flag" +
			",task_id" +
			",form_id" +
			",task_type_name" +
			",category_id" +
			",Checkin" +
			",created_on" +
			",scheduled_start" +
			",scheduled_end" +
			",planned_end" +
			",planned_start" +
			",actual_end" +
			",sla" +
			",actual_start" +
			",status" +
			",address" +
			",priority_name" +
			",sla" +
			",action" +
			",evidence_thumb_url" +
			",address from " + TaskTable.tableName + "  ";

	public static final String reportIdsQuery = "SELECT report_id from " + ReportTable.tableName;

	public static final String taskIdsQuery = "SELECT task_id from " + TaskTable.tableName;

	public static final String qaByReportQuery = "SELECT qa_id as _id, question,answer,page_name,page_number," +
			"region_name,region_number  from " + QuestionAnswerTable.tableName + " where report_id= ?";

	public static final String reportByIdQuery = "SELECT * from " + ReportTable.tableName + " where report_id = ? ";

	public static final String taskByIdQuery = "SELECT * from " + TaskTable.tableName + " where task_id = ? ";

	/**
	 * Binds type first and type_pk second.
	 */
	public static final String riskByTypeQuery = "SELECT * from " + RiskTable.tableName + " where type = ? AND type_pk = ?";
	public static final String assetByIdQuery = "SELECT * from " + AssetTable.tableName + " where asset_id = ? ";

	/**
	 * Binds type_pk first and type second, the opposite order from riskByTypeQuery.
	 */
	public static final String addressByTypeQuery = "SELECT * from " + AddressTable.tableName + " where type_pk = ? AND type = ? ";
	/**
	 * Same reversed order as addressByTypeQuery: type_pk, then type.
	 */
	public static final String commentByTypeQuery = "SELECT * from " + CommentTable.tableName + " where type_pk = ? AND type = ? ";

	public static final String mrQaByReportQuery = "SELECT qa_id as _id, question,answer " +
			"from " + MrQuestionAnswerTable.tableName + " where report_id= ?";

	public static final String taskByReportQuery = "SELECT * from " + TaskTable.tableName + " where report_id = ? ";


	/**
	 * These sync_status queries take the status value to match as their single argument, compared
	 * as text because the sync_status columns are TEXT.
	 */
	public static final String unsyncedTasksQuery = "SELECT * from " + TaskTable.tableName + " where sync_status = ?";

	public static final String unsyncedAssetsQuery = "SELECT * from " + AssetTable.tableName + " where sync_status = ?";

	public static final String unsyncedTaskFormsQuery = "SELECT * from " + TaskFormTable.tableName + " where sync_status = ?";


	public static final String taskDetailQuery = "SELECT * from " + TaskTable.tableName + " where task_id = ? ";

	/**
	 * Lists the reports linked to one asset through the report's asset_id column, with report_id
	 * both aliased as _id and kept by name.
	 */
	public static final String assetReportsQuery = "SELECT report_id as _id,report_id,status_name,category_name,incident_location" +
			",evidence_thumb_url from " + ReportTable.tableName + " where asset_id = ? ";

	/**
	 * Filters on type_pk alone, so tasks of different types that share a type_pk value are all
	 * returned.
	 */
	public static final String taskByTypePkQuery = "SELECT * from " + TaskTable.tableName + " where type_pk = ? ";

	public static final String reportNotesQuery = "SELECT note_id as _id,note_title,note_matter," +
			"note_visibility,created_on,photo from " + NoteTable.tableName + " where report_id = ?  ORDER BY note_id DESC";

	/**
	 * Reads CommentTable, not NoteTable, filters only on type_pk and puts the highest note_id
	 * first.
	 */
	public static final String typeNotesQuery = "SELECT note_id as _id,note_title,note_matter," +
			"note_visibility,created_on,photo from " + CommentTable.tableName + " where type_pk = ?  ORDER BY note_id DESC";


	/**
	 * Takes no argument and returns every relationship, highest relationship_id first.
	 */
	public static final String relationshipsQuery = "SELECT * from " + RelationshipTable.tableName + "  ORDER BY relationship_id DESC";


	public static final String mrNotesByReportQuery = "SELECT * from " + MrNoteTable.tableName + " where report_id = ? ";


	public static final String unsyncedNotesQuery = "SELECT * from "+ NoteTable.tableName + " where sync_status = ? ";

	public static final String unsyncedCommentsQuery="SELECT * from "+ CommentTable.tableName + " where sync_status = ? ";

	public static final String unsyncedOutcomesQuery = "SELECT * from "+ OutcomeTable.tableName + " where sync_status = ? ";

	public static final String allTapHistoryQuery = "SELECT * from "+ TapHistoryTable.tableName + " ";


	/**
	 * Matches app_pp_id as text, so the argument must equal the stored string exactly.
	 */
	public static final String locationByAppIdQuery = "SELECT * from "+ LocationTrackTable.tableName + " WHERE app_pp_id = ?";

	/**
	 * The inner query finds the largest loc_id; since loc_id is AUTOINCREMENT in
	 * LocationTrackTable this is the last inserted row, and on an empty table MAX yields NULL so
	 * no row comes back.
	 */
	public static final String lastLocationQuery = "SELECT * from "+ LocationTrackTable.tableName + " WHERE loc_id = (SELECT MAX(loc_id) from "+ LocationTrackTable.tableName + ")";


	public static final String unsyncedProgressQuery = "SELECT * from "+ TaskProgressTable.tableName + " where sync_status = ? ";

	public static final String reportSummaryQuery = "SELECT report_id as _id,incident_name,incident_location, incident_latitude," +
			"incident_longitude FROM "+ ReportTable.tableName + " where report_id = ?";

	public static final String mrReportSummaryQuery = "SELECT report_id as _id,incident_name,incident_location, incident_latitude," +
			"incident_longitude FROM "+ MrReportTable.tableName + " where report_id = ?";


	/**
	 * The second argument is a LIKE pattern carrying its own wildcards; for example "%image%"
	 * matches a mime_type of "image/png".
	 */
	public static final String imageEvidenceUrlsQuery = "SELECT file_url FROM " + EvidenceTable.tableName + " where report_id = ? and mime_type like ?";


	/**
	 * Uses the same pattern argument as imageEvidenceUrlsQuery but negated, so passing "%image%"
	 * returns the non-image attachments such as "application/pdf".
	 */
	public static final String nonImageEvidenceQuery = "SELECT file_url,file_name,file_thumb_url,mime_type" +
			" FROM "+ EvidenceTable.tableName + " where report_id = ? and mime_type not like  ?";

	/**
	 * Reads FileTable by owner type_pk only, with the same NOT LIKE pattern argument.
	 */
	public static final String nonImageFilesQuery = "SELECT file_url,file_name,file_thumb_url,mime_type" +
			" FROM "+ FileTable.tableName + " where type_pk = ? and mime_type not like  ?";

	public static final String nonImageMrEvidenceQuery = "SELECT file_url,file_name,mime_type" +
			" FROM "+ MrEvidenceTable.tableName + " where report_id = ? and mime_type not like  ?";

	public static final String reportSelectQuery = "SELECT * from " + ReportTable.tableName + " where report_id = ? ";

	public static final String allReportsAltQuery = "SELECT * from " + ReportTable.tableName;

	/**
	 * Takes task_id then the is_final value, both bound as text.
	 */
	public static final String finalTaskQuery = "SELECT * from " + TaskTable.tableName + " where task_id = ? and is_final = ? ";

	public static final String reportExistsQuery =  "SELECT * from " + ReportTable.tableName + " where report_id = ?  ";


	public static final String taskExistsQuery = "SELECT * from " + TaskTable.tableName + " where task_id = ?  ";


	public static final String evidenceByIdQuery = "SELECT * from " + EvidenceTable.tableName + " where evidence_id = ?  ";


	public static final String noteByIdQuery = "SELECT * from " + NoteTable.tableName + " where note_id = ?  ";


	public static final String progressByIdQuery = "SELECT * from " + TaskProgressTable.tableName + " where progress_id = ?  ";

	public static final String qaByIdQuery = "SELECT * from " + QuestionAnswerTable.tableName + " where qa_id = ?  ";


	public static final String mrReportByIdQuery = "SELECT * from " + MrReportTable.tableName + " where report_id = ?  ";



	public static final String mrEvidenceByIdQuery = "SELECT * from " + MrEvidenceTable.tableName + " where evidence_id = ?  ";


	public static final String mrNoteByIdQuery = "SELECT * from " + MrNoteTable.tableName + " where note_id = ?  ";


	public static final String mrQaByIdQuery = "SELECT * from " + MrQuestionAnswerTable.tableName + " where qa_id = ?  ";

	public static final String mrImageEvidenceUrlsQuery = "SELECT file_url FROM " + MrEvidenceTable.tableName + " where report_id = ? and mime_type like ?";


}
