package council.belfast.app.mobileWorker.pojos;

/**
 * Pojo specific to MobileWorker Report
 * 
 */
public class MRReport {

	/**
	 * Every field below is a String, ids, dates, flags and coordinates included, and each is null
	 * until set. No setter parses, trims or checks its value.
	 */
	private String summary;
	private String type;
	private String evidence_thumb_url;
	/**
	 * priority_name and status_name sit beside priority and status. Nothing here keeps each name
	 * consistent with its partner field.
	 */
	private String priority_name;
	private String user_name;
	private String status_name;
	/**
	 * disp_report_id is held apart from report_id. Nothing here derives one from the other.
	 */
	private String disp_report_id;
	private String ward_name;
	/**
	 * delete_flag, allow_note_add and test_report are Strings rather than booleans. This class
	 * fixes no accepted values, so writer and reader must agree on them.
	 */
	private String delete_flag;
	private String lifecycle_id;
	/**
	 * report_id is a String here but an int in MRNote.
	 */
	private String report_id;
	private String user_id;
	private String owner_user_id;
	private String client_id;
	private String council_id;
	private String council_name;
	private String ward_id;
	/**
	 * Several dates are kept side by side: incident, incident submission, report, report_sub,
	 * close, created and updated. As Strings they get no format or ordering check here.
	 */
	private String incident_date;
	private String incident_submission_date;
	private String status;
	private String reported_from;
	private String priority;
	private String category_id;
	private String category_name;
	private String council_rate;
	private String reject_comment;
	private String report_close_date;
	private String report_date;
	private String report_sub_date;
	private String incident_location;
	/**
	 * Latitude and longitude are text and must be parsed before numeric use. A null or non-numeric
	 * value fails at that parse, not when set here.
	 */
	private String incident_latitude;
	private String incident_longitude;
	/**
	 * evidence is one String, not a list of Evidence objects.
	 */
	private String evidence;
	private String allow_note_add;
	private String test_report;
	private String sync_status;
	private String created_by;
	private String created_on;
	private String updated_by;
	private String updated_on;
	
	
	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the evidence_thumb_url
	 */
	public String getEvidence_thumb_url() {
		return evidence_thumb_url;
	}
	/**
	 * @param evidence_thumb_url the evidence_thumb_url to set
	 */
	public void setEvidence_thumb_url(String evidence_thumb_url) {
		this.evidence_thumb_url = evidence_thumb_url;
	}
	/**
	 * @return the priority_name
	 */
	public String getPriority_name() {
		return priority_name;
	}
	/**
	 * @param priority_name the priority_name to set
	 */
	public void setPriority_name(String priority_name) {
		this.priority_name = priority_name;
	}
	/**
	 * @return the user_name
	 */
	public String getUser_name() {
		return user_name;
	}
	/**
	 * @param user_name the user_name to set
	 */
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * @return the status_name
	 */
	public String getStatus_name() {
		return status_name;
	}
	/**
	 * @param status_name the status_name to set
	 */
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	/**
	 * @return the disp_report_id
	 */
	public String getDisp_report_id() {
		return disp_report_id;
	}
	/**
	 * @param disp_report_id the disp_report_id to set
	 */
	public void setDisp_report_id(String disp_report_id) {
		this.disp_report_id = disp_report_id;
	}
	/**
	 * @return the allow_note_add
	 */
	public String getAllow_note_add() {
		return allow_note_add;
	}
	/**
	 * @param allow_note_add the allow_note_add to set
	 */
	public void setAllow_note_add(String allow_note_add) {
		this.allow_note_add = allow_note_add;
	}
	/**
	 * @return the evidence
	 */
	public String getEvidence() {
		return evidence;
	}
	/**
	 * @param evidence the evidence to set
	 */
	public void setEvidence(String evidence) {
		this.evidence = evidence;
	}
	/**
	 * @return the delete_flag
	 */
	public String getDelete_flag() {
		return delete_flag;
	}
	/**
	 * @param delete_flag the delete_flag to set
	 */
	public void setDelete_flag(String delete_flag) {
		this.delete_flag = delete_flag;
	}
	/**
	 * @return the lifecycle_id
	 */
	public String getLifecycle_id() {
		return lifecycle_id;
	}
	/**
	 * @param lifecycle_id the lifecycle_id to set
	 */
	public void setLifecycle_id(String lifecycle_id) {
		this.lifecycle_id = lifecycle_id;
	}
	/**
	 * @return the report_id
	 */
	public String getReport_id() {
		return report_id;
	}
	/**
	 * @param report_id the report_id to set
	 */
	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}
	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	/**
	 * @return the owner_user_id
	 */
	public String getOwner_user_id() {
		return owner_user_id;
	}
	/**
	 * @param owner_user_id the owner_user_id to set
	 */
	public void setOwner_user_id(String owner_user_id) {
		this.owner_user_id = owner_user_id;
	}
	/**
	 * @return the client_id
	 */
	public String getClient_id() {
		return client_id;
	}
	/**
	 * @param client_id the client_id to set
	 */
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}
	/**
	 * @return the council_id
	 */
	public String getCouncil_id() {
		return council_id;
	}
	/**
	 * @param council_id the council_id to set
	 */
	public void setCouncil_id(String council_id) {
		this.council_id = council_id;
	}
	/**
	 * @return the council_name
	 */
	public String getCouncil_name() {
		return council_name;
	}
	/**
	 * @param council_name the council_name to set
	 */
	public void setCouncil_name(String council_name) {
		this.council_name = council_name;
	}
	/**
	 * @return the ward_id
	 */
	public String getWard_id() {
		return ward_id;
	}
	/**
	 * @param ward_id the ward_id to set
	 */
	public void setWard_id(String ward_id) {
		this.ward_id = ward_id;
	}
	/**
	 * @return the incident_date
	 */
	public String getIncident_date() {
		return incident_date;
	}
	/**
	 * @param incident_date the incident_date to set
	 */
	public void setIncident_date(String incident_date) {
		this.incident_date = incident_date;
	}
	/**
	 * @return the incident_submission_date
	 */
	public String getIncident_submission_date() {
		return incident_submission_date;
	}
	/**
	 * @param incident_submission_date the incident_submission_date to set
	 */
	public void setIncident_submission_date(String incident_submission_date) {
		this.incident_submission_date = incident_submission_date;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the reported_from
	 */
	public String getReported_from() {
		return reported_from;
	}
	/**
	 * @param reported_from the reported_from to set
	 */
	public void setReported_from(String reported_from) {
		this.reported_from = reported_from;
	}
	/**
	 * @return the priority
	 */
	public String getPriority() {
		return priority;
	}
	/**
	 * @param priority the priority to set
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}
	/**
	 * @return the category_id
	 */
	public String getCategory_id() {
		return category_id;
	}
	/**
	 * @param category_id the category_id to set
	 */
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	/**
	 * @return the category_name
	 */
	public String getCategory_name() {
		return category_name;
	}
	/**
	 * @param category_name the category_name to set
	 */
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	/**
	 * @return the council_rate
	 */
	public String getCouncil_rate() {
		return council_rate;
	}
	/**
	 * @param council_rate the council_rate to set
	 */
	public void setCouncil_rate(String council_rate) {
		this.council_rate = council_rate;
	}
	/**
	 * @return the incident_latitude
	 */
	public String getIncident_latitude() {
		return incident_latitude;
	}
	/**
	 * @param incident_latitude the incident_latitude to set
	 */
	public void setIncident_latitude(String incident_latitude) {
		this.incident_latitude = incident_latitude;
	}
	/**
	 * @return the incident_longitude
	 */
	public String getIncident_longitude() {
		return incident_longitude;
	}
	/**
	 * @param incident_longitude the incident_longitude to set
	 */
	public void setIncident_longitude(String incident_longitude) {
		this.incident_longitude = incident_longitude;
	}
	/**
	 * @return the incident_location
	 */
	public String getIncident_location() {
		return incident_location;
	}
	/**
	 * @param incident_location the incident_location to set
	 */
	public void setIncident_location(String incident_location) {
		this.incident_location = incident_location;
	}
	/**
	 * @return the reject_comment
	 */
	public String getReject_comment() {
		return reject_comment;
	}
	/**
	 * @param reject_comment the reject_comment to set
	 */
	public void setReject_comment(String reject_comment) {
		this.reject_comment = reject_comment;
	}
	/**
	 * @return the report_close_date
	 */
	public String getReport_close_date() {
		return report_close_date;
	}
	/**
	 * @param report_close_date the report_close_date to set
	 */
	public void setReport_close_date(String report_close_date) {
		this.report_close_date = report_close_date;
	}
	/**
	 * @return the report_date
	 */
	public String getReport_date() {
		return report_date;
	}
	/**
	 * @param report_date the report_date to set
	 */
	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}
	/**
	 * @return the report_sub_date
	 */
	public String getReport_sub_date() {
		return report_sub_date;
	}
	/**
	 * @param report_sub_date the report_sub_date to set
	 */
	public void setReport_sub_date(String report_sub_date) {
		this.report_sub_date = report_sub_date;
	}
	/**
	 * @return the sync_status
	 */
	public String getSync_status() {
		return sync_status;
	}
	/**
	 * @param sync_status the sync_status to set
	 */
	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}
	/**
	 * @return the ward_name
	 */
	public String getWard_name() {
		return ward_name;
	}
	/**
	 * @param ward_name the ward_name to set
	 */
	public void setWard_name(String ward_name) {
		this.ward_name = ward_name;
	}
	/**
	 * @return the test_report
	 */
	public String getTest_report() {
		return test_report;
	}
	/**
	 * @param test_report the test_report to set
	 */
	public void setTest_report(String test_report) {
		this.test_report = test_report;
	}
	/**
	 * @return the created_by
	 */
	public String getCreated_by() {
		return created_by;
	}
	/**
	 * @param created_by the created_by to set
	 */
	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}
	/**
	 * @return the created_on
	 */
	public String getCreated_on() {
		return created_on;
	}
	/**
	 * @param created_on the created_on to set
	 */
	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}
	/**
	 * @return the updated_by
	 */
	public String getUpdated_by() {
		return updated_by;
	}
	/**
	 * @param updated_by the updated_by to set
	 */
	public void setUpdated_by(String updated_by) {
		this.updated_by = updated_by;
	}
	/**
	 * @return the updated_on
	 */
	public String getUpdated_on() {
		return updated_on;
	}
	/**
	 * @param updated_on the updated_on to set
	 */
	public void setUpdated_on(String updated_on) {
		this.updated_on = updated_on;
	}
	
}
