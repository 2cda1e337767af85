/*
 * Holds one note's fields as plain values: text for the title, body, type, visibility, dates,
 * photo and sync status, and two int identifiers. No method checks or converts anything. Each
 * setter stores its argument as given, and each getter returns the field unchanged.
 */
package council.belfast.app.mobileWorker.pojos;

public class Note {

    private String photo;
    private String note_imageview;
    /**
     * The note's own id is text, while report_id and user_id below are int, so code comparing ids
     * across these fields must convert between the two forms.
     */
    private String note_id;
    /**
     * Stays 0 until set, because int fields cannot be null. The String fields around it start as
     * null.
     */
    private int report_id;
    private int user_id;
    private String note_title;
    private String note_matter;
    private String note_type;
    /**
     * Kept as plain text; nothing here parses the date or checks its format.
     */
    private String created_on;
    private String created_by;
    private String note_visibility;
    private String sync_status;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNote_imageview() {
        return note_imageview;
    }

    public void setNote_imageview(String note_imageview) {
        this.note_imageview = note_imageview;
    }



    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNote_title() {
        return note_title;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public String getNote_matter() {
        return note_matter;
    }

    public void setNote_matter(String note_matter) {
        this.note_matter = note_matter;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getNote_visibility() {
        return note_visibility;
    }

    public void setNote_visibility(String note_visibility) {
        this.note_visibility = note_visibility;
    }

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }
}
