/*
 * Holds one link record between two typed items as thirteen text fields, each read and written
 * through a plain getter and setter pair with no checks, conversion or ties between fields.
 * Nothing is set by a constructor, so every getter returns null until its setter has run, and
 * setters keep null or empty text as given.
 */
package council.belfast.app.mobileWorker.pojos;

public class Relationship {
    /**
     * Kept as raw text and never read by this class, so a record with any flag value still returns
     * all its other fields; filtering is left to callers.
     */
    private String delete_flag;
    private String relationship_id;
    private String type;
    /**
     * type and type_pk are independent strings: setting one never changes the other.
     */
    private String type_pk;
    /**
     * The from and to sides are held as separate pairs here, in from_relationship and
     * to_relationship, and in from_data and to_data. Reversing a link means swapping each pair by
     * hand, because no method keeps them together.
     */
    private String from_type_id;
    private String to_type_id;
    private String relationship_type;
    private String created_by;
    /**
     * Stored as text with no format check, so sorting records by it with String.compareTo matches
     * time order only when the text puts its largest unit first.
     */
    private String created_on;
    private String from_relationship;
    private String to_relationship;
    private String from_data;
    private String to_data;

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getFrom_relationship() {
        return from_relationship;
    }

    public void setFrom_relationship(String from_relationship) {
        this.from_relationship = from_relationship;
    }

    public String getTo_relationship() {
        return to_relationship;
    }

    public void setTo_relationship(String to_relationship) {
        this.to_relationship = to_relationship;
    }

    public String getFrom_data() {
        return from_data;
    }

    public void setFrom_data(String from_data) {
        this.from_data = from_data;
    }

    public String getTo_data() {
        return to_data;
    }

    public void setTo_data(String to_data) {
        this.to_data = to_data;
    }

    public String getType_pk() {
        return type_pk;
    }

    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

    public String getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_type_id() {
        return from_type_id;
    }

    public void setFrom_type_id(String from_type_id) {
        this.from_type_id = from_type_id;
    }

    public String getTo_type_id() {
        return to_type_id;
    }

    public void setTo_type_id(String to_type_id) {
        this.to_type_id = to_type_id;
    }

    public String getRelationship_type() {
        return relationship_type;
    }

    public void setRelationship_type(String relationship_type) {
        this.relationship_type = relationship_type;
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
