/*
 * Mutable asset record in which every field except reports has a setter, so a caller can change a
 * row before it is sent again. Ids and codes are int, so an absent value reads as 0 rather than
 * null. Dates, coordinates and reports stay strings.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Asset.json, and one element of the Asset list the sync uploads. reports is the
 * text of a JSON object {"report":[...]} and is stored as it is.
 */
public class Asset {

    /**
     * As an int, asset_id defaults to 0 when unset, so an id of 0 cannot be told apart from a
     * missing one.
     */
    private int asset_id;
    private String asset_name;
    /**
     * asset_code and erp_code are int, so a code with a leading zero such as 007 is held as 7.
     * Non-numeric text, or a value beyond int range, fails when deserialised into these fields.
     */
    private int asset_code;
    private String category;
    private String sub_category;
    private int erp_code;
    private String asset_description;
    private String creation_date;
    private String expiry_date;
    /**
     * status holds the numeric code and status_name its label. They are set separately, and
     * nothing here keeps them in step.
     */
    private int status;
    private String status_name;
    private String location;
    private String latitude;
    private String longitude;
    private String created_by;
    private String created_on;
    /**
     * reports has a getter but no setter, so it keeps whatever it held when the object was built
     * and is sent back unchanged.
     */
    private String reports;

    public int getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public int getAsset_code() {
        return asset_code;
    }

    public void setAsset_code(int asset_code) {
        this.asset_code = asset_code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public int getErp_code() {
        return erp_code;
    }

    public void setErp_code(int erp_code) {
        this.erp_code = erp_code;
    }

    public String getAsset_description() {
        return asset_description;
    }

    public void setAsset_description(String asset_description) {
        this.asset_description = asset_description;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    /**
     * Returns the raw JSON text, so a caller must parse it again to reach the report array.
     */
    public String getReports() {
        return reports;
    }
}
