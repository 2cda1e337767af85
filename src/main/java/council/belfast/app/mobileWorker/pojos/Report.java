/*
 * Carries one report as forty-six text fields, each exposed by an unchecked getter and setter,
 * with no constructor logic, conversion or rules across fields. Data enters only through the
 * setters and leaves only through the getters, so every field is null until set and any string,
 * null or empty included, is kept as given. Several values appear twice, as a code and a display
 * name or as an id and a shown id. The class never keeps such pairs consistent, so a caller
 * changing one must change the other. Unlike some other classes of this package, it does not
 * implement Serializable.
 */
package council.belfast.app.mobileWorker.pojos;

public class Report {
    /**
     * report_id and disp_report_id are separate strings: setting report_id leaves the shown id
     * untouched, so a copy built field by field must set both.
     */
    private String report_id;
    private String disp_report_id;
    private String user_id;
    /**
     * user_id, owner_user_id, created_by and updated_by are four independent strings. Nothing here
     * ties the owner to the creator or sets updated_by when another setter runs.
     */
    private String owner_user_id;
    private String client_id;
    /**
     * council_id with council_name, and ward_id with ward_name, are parallel pairs with no lookup
     * between them; changing council_id alone leaves the old council_name in place.
     */
    private String council_id;
    private String council_name;
    private String ward_id;
    private String ward_name;
    private String incident_location;
    /**
     * Coordinates are held as text, so a caller must parse them: Double.parseDouble("54.6") gives
     * 54.6, while an empty value throws NumberFormatException, and a null one throws as well,
     * instead of giving zero.
     */
    private String incident_latitude;
    private String incident_longitude;
    /**
     * Every date field here (incident, report, submission, close, created and updated) is a plain
     * string with no format enforced. The class neither orders them nor checks that a close date
     * falls after the report date.
     */
    private String incident_date;
    /**
     * priority, status and impact each have a _name partner. The values compare as text, so "2"
     * and "02" are unequal even though both parse to the number 2.
     */
    private String priority;
    private String priority_name;
    private String report_date;
    private String category_id;
    private String category_name;
    private String report_sub_date;
    private String report_close_date;
    private String status;
    private String status_name;
    private String type;
    private String reported_from;
    /**
     * evidence and evidence_thumb_url are stored independently, so clearing evidence does not
     * clear the thumbnail text.
     */
    private String evidence;
    private String evidence_thumb_url;
    private String incident_submission_date;
    private String lifecycle_id;
    /**
     * Kept as text and never consulted by this class, so a flagged report still returns all its
     * fields; any filtering is done by whoever reads it.
     */
    private String delete_flag;
    private String checkin;
    private String test_report;
    private String sla;
    private String reject_status;
    private String edit_info;
    private String impact;
    private String impact_name;
    private String asset_id;
    private String summary;
    private String user_name;
    private String reject_comment;
    /**
     * Held as text like every other field here; any numeric use needs parsing by the caller, which
     * fails on empty or null.
     */
    private String council_rate;
    /**
     * A plain string with no fixed set of allowed values. The class accepts any text, so a caller
     * that switches on it must handle values it does not expect.
     */
    private String sync_status;
    private String created_on;
    private String created_by;
    private String updated_on;
    private String updated_by;

    /**
     * Returns the stored reference with no default, so it is null for a report whose impact was
     * never set.
     */
    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getImpact_name() {
        return impact_name;
    }

    public void setImpact_name(String impact_name) {
        this.impact_name = impact_name;
    }

    public String getEdit_info() {
        return edit_info;
    }

    public void setEdit_info(String edit_info) {
        this.edit_info = edit_info;
    }

    public String getSla() {
        return sla;
    }

    public void setSla(String sla) {
        this.sla = sla;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getReject_status() {
        return reject_status;
    }

    public void setReject_status(String reject_status) {
        this.reject_status = reject_status;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDisp_report_id() {
        return disp_report_id;
    }

    public void setDisp_report_id(String disp_report_id) {
        this.disp_report_id = disp_report_id;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getEvidence_thumb_url() {
        return evidence_thumb_url;
    }

    public void setEvidence_thumb_url(String evidence_thumb_url) {
        this.evidence_thumb_url = evidence_thumb_url;
    }

    public String getEvidence() {
        return evidence;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getLifecycle_id() {
        return lifecycle_id;
    }

    public void setLifecycle_id(String lifecycle_id) {
        this.lifecycle_id = lifecycle_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getCouncil_id() {
        return council_id;
    }

    public void setCouncil_id(String council_id) {
        this.council_id = council_id;
    }

    public String getCouncil_name() {
        return council_name;
    }

    public void setCouncil_name(String council_name) {
        this.council_name = council_name;
    }

    public String getWard_id() {
        return ward_id;
    }

    public void setWard_id(String ward_id) {
        this.ward_id = ward_id;
    }

    public String getIncident_date() {
        return incident_date;
    }

    public void setIncident_date(String incident_date) {
        this.incident_date = incident_date;
    }

    public String getIncident_submission_date() {
        return incident_submission_date;
    }

    public void setIncident_submission_date(String incident_submission_date) {
        this.incident_submission_date = incident_submission_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReported_from() {
        return reported_from;
    }

    public void setReported_from(String reported_from) {
        this.reported_from = reported_from;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCouncil_rate() {
        return council_rate;
    }

    public void setCouncil_rate(String council_rate) {
        this.council_rate = council_rate;
    }

    public String getIncident_latitude() {
        return incident_latitude;
    }

    public void setIncident_latitude(String incident_latitude) {
        this.incident_latitude = incident_latitude;
    }

    public String getIncident_longitude() {
        return incident_longitude;
    }

    public void setIncident_longitude(String incident_longitude) {
        this.incident_longitude = incident_longitude;
    }

    public String getIncident_location() {
        return incident_location;
    }

    public void setIncident_location(String incident_location) {
        this.incident_location = incident_location;
    }

    public String getReject_comment() {
        return reject_comment;
    }

    public void setReject_comment(String reject_comment) {
        this.reject_comment = reject_comment;
    }

    public String getReport_close_date() {
        return report_close_date;
    }

    public void setReport_close_date(String report_close_date) {
        this.report_close_date = report_close_date;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public String getReport_sub_date() {
        return report_sub_date;
    }

    public void setReport_sub_date(String report_sub_date) {
        this.report_sub_date = report_sub_date;
    }

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }

    public String getTest_report() {
        return test_report;
    }

    public void setTest_report(String test_report) {
        this.test_report = test_report;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    /**
     * Nothing in this class calls this when other fields change, so the caller must set it on each
     * edit.
     */
    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }
}
