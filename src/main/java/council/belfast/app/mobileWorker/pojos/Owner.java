/*
 * Read-only owner record made up of type, type_pk, name, email, role and photo plus audit fields,
 * all strings with no setters.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Owner.json.
 */
public class Owner {

    private String owner_id;
    private String type;
    private String type_pk;
    private String owner_name;
    private String email;
    private String role;
    /**
     * photo is a plain string, so whether it holds a url or some other form depends on the source,
     * and callers must allow for null.
     */
    private String photo;
    private String created_by;
    private String created_on;
    private String delete_flag;

    public String getOwner_id() {
        return owner_id;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getDelete_flag() {
        return delete_flag;
    }
}
