/*
 * Read-only holder for one location row with no setters or constructor, so its fields are set by
 * reflection and read through the getters.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Address.json. type, type_pk, is_default and location_id are text; the import
 * parses them to int when they are not empty.
 */
public class Address {

    private String location_id;
    private String type;
    private String type_pk;
    private String location_address;
    /**
     * Latitude and longitude are text, so a caller must parse them before any map or distance use.
     * An empty or null value must be handled before parsing.
     */
    private String location_latitude;
    private String location_longitude;
    private String uprn;
    private String usrn;
    private String purpose;
    /**
     * is_default and delete_flag are flags held as strings, so their meaning rests on the text the
     * source sends. A null getter result means the key was missing.
     */
    private String is_default;
    private String created_by;
    private String created_on;
    private String updated_by;
    private String updated_on;
    private String delete_flag;

    public String getLocation_id() {
        return location_id;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getLocation_latitude() {
        return location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public String getUprn() {
        return uprn;
    }

    public String getUsrn() {
        return usrn;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public String getDelete_flag() {
        return delete_flag;
    }
}
