/*
 * Holds one work task as flat fields: ids, owner and contributor, numeric priority and status with
 * their display names, percentage complete, location, timestamps, contact details, schedule
 * windows and travel times. Values go in through plain setters or through with* methods, which set
 * the field and return the same instance so that several calls can be chained on one new object.
 * Nothing here validates, converts or cross-checks fields; int fields start at 0 and all others at
 * null.
 */
package council.belfast.app.mobileWorker.pojos;

public class Task{

    /**
     * task_id and report_id are ints that read 0 until set, so a Task built without them carries 0
     * for both.
     */
    private int task_id;
    private int report_id;
    /**
     * task_type holds the numeric type and task_type_name holds its label; the two are set
     * separately and nothing keeps them in step.
     */
    private int task_type;
    private String owner_type;
    /**
     * owner and contributor are strings, each paired with its own *_type string; each pair is set
     * independently.
     */
    private String owner;
    private String contributor_type;
    private String contributor;
    /**
     * priority and status are ints with separate label fields, priority_name and status_name;
     * setPriority or setStatus leaves the matching label unchanged, so a number and its label must
     * be updated together.
     */
    private int priority;
    private int status;
    private String subject;
    /**
     * Percentage complete is an int stored exactly as given, with no clamping to any range.
     */
    private int per_complete;
    /**
     * disp_seq is a plain int; this class applies no uniqueness or ordering rule to it.
     */
    private int disp_seq;
    /**
     * Latitude and longitude are strings kept exactly as set; a caller that needs numbers must
     * parse them and handle text that does not parse.
     */
    private String latitude;
    private String longitude;
    /**
     * Every date and time here, from created_on through scheduled_start, is a plain string, so
     * ordering or comparing them depends on the text format callers use.
     */
    private String created_on;
    private String updated_on;
    private String signature;
    private int user_confirmation;
    private String address;
    /**
     * form_id and category_id are strings here, while TaskForm holds the same-named ids as int, so
     * moving values between the two classes needs parsing or formatting.
     */
    private String form_id;
    private String category_id;
    private String actual_end;
    private String actual_start;
    private String created_by;
    private String planned_end;
    private String planned_start;
    private String scheduled_end;
    private String scheduled_start;
    private String sync_status;
    private String task_description;
    private String updated_by;
    private String contact_phone;
    private String contact_name;
    private String lifecycle_id;
    /**
     * type and type_pk are separate from task_type; both are ints that read 0 until set.
     */
    private int type;
    private int type_pk;
    private String status_name;
    /**
     * evidence_thumb_url is stored as text; nothing here checks that it is well formed.
     */
    private String evidence_thumb_url;
    private String asset_id;
    /**
     * The only field whose name starts with a capital letter; its accessors are still named
     * getCheckin and setCheckin.
     */
    private String Checkin;
    private String priority_name;
    private String sla;
    private String action;
    /**
     * parent_task_id reads 0 when never set, so a task with no parent looks the same as one whose
     * parent id is 0.
     */
    private int parent_task_id;
    /**
     * duration and duration_uom are two independent strings; nothing here combines or converts
     * them.
     */
    private String duration_uom;
    private String duration;
    private String actual_travel_time;
    private String planned_travel_time;

    private String task_type_name;


    public String getTask_type_name() {
        return task_type_name;
    }

    public void setTask_type_name(String task_type_name) {
        this.task_type_name = task_type_name;
    }

    public String getPlanned_travel_time() {
        return planned_travel_time;
    }

    public void setPlanned_travel_time(String planned_travel_time) {
        this.planned_travel_time = planned_travel_time;
    }

    public String getActual_travel_time() {
        return actual_travel_time;
    }

    public void setActual_travel_time(String actual_travel_time) {
        this.actual_travel_time = actual_travel_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration_uom() {
        return duration_uom;
    }

    public void setDuration_uom(String duration_uom) {
        this.duration_uom = duration_uom;
    }

    public int getParent_task_id() {
        return parent_task_id;
    }

    public void setParent_task_id(int parent_task_id) {
        this.parent_task_id = parent_task_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSla() {
        return sla;
    }

    public void setSla(String sla) {
        this.sla = sla;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }

    public String getCheckin() {
        return Checkin;
    }

    public void setCheckin(String checkin) {
        this.Checkin = checkin;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getEvidence_thumb_url() {
        return evidence_thumb_url;
    }

    public void setEvidence_thumb_url(String evidence_thumb_url) {
        this.evidence_thumb_url = evidence_thumb_url;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }


    /**
     * getType returns the int type field, not task_type; mixing up the two reads a different
     * value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_pk() {
        return type_pk;
    }

    public void setType_pk(int type_pk) {
        this.type_pk = type_pk;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getLifecycle_id() {
        return lifecycle_id;
    }

    public void setLifecycle_id(String lifecycle_id) {
        this.lifecycle_id = lifecycle_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    /**
     * Sets task_id and returns this same object, not a copy, so calls chain: new
     * Task().withTask_id(5).withStatus(2) yields one Task with task_id 5 and status 2.
     */
    public Task withTask_id(int task_id) {
        this.task_id = task_id;
        return this;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public Task withReport_id(int report_id) {
        this.report_id = report_id;
        return this;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public Task withOwner_type(String owner_type) {
        this.owner_type = owner_type;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Task withOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public String getContributor_type() {
        return contributor_type;
    }

    public void setContributor_type(String contributor_type) {
        this.contributor_type = contributor_type;
    }

    public Task withContributor_type(String contributor_type) {
        this.contributor_type = contributor_type;
        return this;
    }

    public String getContributor() {
        return contributor;
    }

    public void setContributor(String contributor) {
        this.contributor = contributor;
    }

    public Task withContributor(String contributor) {
        this.contributor = contributor;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Task withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Task withStatus(int status) {
        this.status = status;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Task withSubject(String subject) {
        this.subject = subject;
        return this;
    }


    public int getPer_complete() {
        return per_complete;
    }

    public void setPer_complete(int per_complete) {
        this.per_complete = per_complete;
    }

    public Task withPer_complete(int per_complete) {
        this.per_complete = per_complete;
        return this;
    }

    public int getDisp_seq() {
        return disp_seq;
    }

    public void setDisp_seq(int disp_seq) {
        this.disp_seq = disp_seq;
    }

    public Task withDisp_seq(int disp_seq) {
        this.disp_seq = disp_seq;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Task withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Task withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public Task withCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }

    /**
     * updated_on, task_type and every field declared after address have only a plain void setter
     * with no with* form, so a chain must end before any of them is set.
     */
    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }


    /**
     * signature is stored as a string of any length; this class neither checks nor transforms it.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Task withSignature(String signature) {
        this.signature = signature;
        return this;
    }


    /**
     * user_confirmation is an int with no fixed set of values enforced here, and 0 is also what it
     * reads before it is set.
     */
    public int getUser_confirmation() {
        return user_confirmation;
    }

    public void setUser_confirmation(int user_confirmation) {
        this.user_confirmation = user_confirmation;
    }

    public Task withUser_confirmation(int user_confirmation) {
        this.user_confirmation = user_confirmation;
        return this;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Last of the with* methods in field order; like the others, it changes this Task and returns
     * it.
     */
    public Task withAddress(String address) {
        this.address = address;
        return this;
    }


    public String getForm_id() {
        return form_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    /**
     * category_id is read and written as a string with no parsing, so a value such as "12" stays
     * text.
     */
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getActual_end() {
        return actual_end;
    }

    public void setActual_end(String actual_end) {
        this.actual_end = actual_end;
    }

    public String getActual_start() {
        return actual_start;
    }

    public void setActual_start(String actual_start) {
        this.actual_start = actual_start;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getPlanned_end() {
        return planned_end;
    }

    public void setPlanned_end(String planned_end) {
        this.planned_end = planned_end;
    }

    public String getPlanned_start() {
        return planned_start;
    }

    public void setPlanned_start(String planned_start) {
        this.planned_start = planned_start;
    }

    public String getScheduled_end() {
        return scheduled_end;
    }

    public void setScheduled_end(String scheduled_end) {
        this.scheduled_end = scheduled_end;
    }

    public String getScheduled_start() {
        return scheduled_start;
    }

    public void setScheduled_start(String scheduled_start) {
        this.scheduled_start = scheduled_start;
    }

    /**
     * sync_status is free text, separate from the int status field; changing one does not touch
     * the other.
     */
    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public String getTask_description() {
        return task_description;
    }

    public void setTask_description(String task_description) {
        this.task_description = task_description;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }


}
