/*
 * Carries one note record as plain fields, with a getter and setter for each. Nothing here checks,
 * converts or links the values.
 */
package council.belfast.app.mobileWorker.pojos;

public class Comment {

    /**
     * The four int fields default to 0 until set, so an unset note_id or user_id reads as 0 rather
     * than as missing.
     */
    private int note_id;
    private int type;
    private int type_pk;
    private int user_id;
    /**
     * String fields start as null, so a getter called before its setter returns null.
     */
    private String note_visibility;
    private String note_title;
    private String note_matter;
    private String created_by;
    /**
     * Kept as text, with no parsing or format check in this class.
     */
    private String created_on;
    /**
     * Null until setPhoto is called; the class puts no limit on its length or content.
     */
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getNote_id() {
        return note_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNote_visibility() {
        return note_visibility;
    }

    public void setNote_visibility(String note_visibility) {
        this.note_visibility = note_visibility;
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
}
