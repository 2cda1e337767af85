/*
 * Holds one owner entry of a report as twelve text fields, set and read through plain getter and
 * setter pairs with no checks or conversion. Every field starts null, and the setters keep
 * whatever string they are given.
 */
package council.belfast.app.mobileWorker.pojos;

public class ReportOwner {
    /**
     * Links this entry to a report only by matching text; no reference to a Report object is kept.
     */
    private String report_id;
    /**
     * owner_type and owner are each paired with a _disp field that is kept apart from them, so
     * changing owner leaves owner_disp showing the old value until it is set too.
     */
    private String owner_type;
    private String owner_type_disp;
    private String owner;
    private String owner_disp;
    private String report_owner_id;
    /**
     * Held as text, not a boolean, so an equals check on it is case-sensitive and two spellings of
     * one word compare unequal.
     */
    private String edit;
    private String delete_flag;
    private String created_on;
    private String created_by;
    private String comments;
    /**
     * A plain string; the class neither loads nor checks what it names.
     */
    private String photo;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getReport_owner_id() {
        return report_owner_id;
    }

    public void setReport_owner_id(String report_owner_id) {
        this.report_owner_id = report_owner_id;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getOwner_type_disp() {
        return owner_type_disp;
    }

    public void setOwner_type_disp(String owner_type_disp) {
        this.owner_type_disp = owner_type_disp;
    }

    public String getOwner_disp() {
        return owner_disp;
    }

    public void setOwner_disp(String owner_disp) {
        this.owner_disp = owner_disp;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
