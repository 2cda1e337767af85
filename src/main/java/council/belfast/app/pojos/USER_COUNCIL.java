package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * A council's details; every field, including the id and the coordinates, is a String that starts
 * null and is stored without checks.
 */
public class USER_COUNCIL implements Serializable{
    private String COUNCIL_NAME;
    /**
     * A String here but an Integer in TAP_HISTORY; moving an id between them needs a conversion
     * that fails on non-numeric text.
     */
    private String COUNCIL_ID;
    private String COUNCIL_DESC;
    /**
     * A string flag, not a boolean; callers compare it against the source's exact text and must
     * handle null.
     */
    private String ANONYMOUS_SUBMISSION;
    private String ADDRESS;
    private String COUNTRY;
    /**
     * The same String type as USER_REGION.REGION_ID, so matching a council to its region is a
     * string equals comparison, not ==.
     */
    private String REGION_ID;
    /**
     * Kept as raw text; nothing here checks that it names a real time zone.
     */
    private String COUNCIL_TIME_ZONE;
    /**
     * Latitude and longitude stay strings; parse them before numeric use, and expect null or
     * non-numeric text.
     */
    private String LATITUDE;
    private String LONGITUDE;
    /**
     * Stored without any format check, like PHONE_NUMBER and POST_CODE.
     */
    private String WEBSITE_URL;
    private String PHONE_NUMBER;
    private String POST_CODE;

    public USER_COUNCIL() {
    }

    /**
     *
     * @return
     *     The COUNCIL_NAME
     */
    public String getCOUNCIL_NAME() {
        return COUNCIL_NAME;
    }

    /**
     *
     * @param COUNCIL_NAME
     *     The COUNCIL_NAME
     */
    public void setCOUNCIL_NAME(String COUNCIL_NAME) {
        this.COUNCIL_NAME = COUNCIL_NAME;
    }

    /**
     *
     * @return
     *     The COUNCIL_ID
     */
    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    /**
     *
     * @param COUNCIL_ID
     *     The COUNCIL_ID
     */
    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    /**
     *
     * @return
     *     The COUNCIL_DESC
     */
    public String getCOUNCIL_DESC() {
        return COUNCIL_DESC;
    }

    /**
     *
     * @param COUNCIL_DESC
     *     The COUNCIL_DESC
     */
    public void setCOUNCIL_DESC(String COUNCIL_DESC) {
        this.COUNCIL_DESC = COUNCIL_DESC;
    }

    /**
     *
     * @return
     *     The ANONYMOUS_SUBMISSION
     */
    public String getANONYMOUS_SUBMISSION() {
        return ANONYMOUS_SUBMISSION;
    }

    /**
     *
     * @param ANONYMOUS_SUBMISSION
     *     The ANONYMOUS_SUBMISSION
     */
    public void setANONYMOUS_SUBMISSION(String ANONYMOUS_SUBMISSION) {
        this.ANONYMOUS_SUBMISSION = ANONYMOUS_SUBMISSION;
    }

    /**
     *
     * @return
     *     The ADDRESS
     */
    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     *
     * @param ADDRESS
     *     The ADDRESS
     */
    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    /**
     *
     * @return
     *     The COUNTRY
     */
    public String getCOUNTRY() {
        return COUNTRY;
    }

    /**
     *
     * @param COUNTRY
     *     The COUNTRY
     */
    public void setCOUNTRY(String COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    /**
     *
     * @return
     *     The REGION_ID
     */
    public String getREGION_ID() {
        return REGION_ID;
    }

    /**
     *
     * @param REGION_ID
     *     The REGION_ID
     */
    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    /**
     *
     * @return
     *     The COUNCIL_TIME_ZONE
     */
    public String getCOUNCIL_TIME_ZONE() {
        return COUNCIL_TIME_ZONE;
    }

    /**
     *
     * @param COUNCIL_TIME_ZONE
     *     The COUNCIL_TIME_ZONE
     */
    public void setCOUNCIL_TIME_ZONE(String COUNCIL_TIME_ZONE) {
        this.COUNCIL_TIME_ZONE = COUNCIL_TIME_ZONE;
    }

    /**
     *
     * @return
     *     The LATITUDE
     */
    public String getLATITUDE() {
        return LATITUDE;
    }

    /**
     *
     * @param LATITUDE
     *     The LATITUDE
     */
    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    /**
     *
     * @return
     *     The LONGITUDE
     */
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    /**
     *
     * @param LONGITUDE
     *     The LONGITUDE
     */
    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    /**
     *
     * @return
     *     The WEBSITE_URL
     */
    public String getWEBSITE_URL() {
        return WEBSITE_URL;
    }

    /**
     *
     * @param WEBSITE_URL
     *     The WEBSITE_URL
     */
    public void setWEBSITE_URL(String WEBSITE_URL) {
        this.WEBSITE_URL = WEBSITE_URL;
    }

    /**
     *
     * @return
     *     The PHONE_NUMBER
     */
    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    /**
     *
     * @param PHONE_NUMBER
     *     The PHONE_NUMBER
     */
    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    /**
     *
     * @return
     *     The POST_CODE
     */
    public String getPOST_CODE() {
        return POST_CODE;
    }

    /**
     *
     * @param POST_CODE
     *     The POST_CODE
     */
    public void setPOST_CODE(String POST_CODE) {
        this.POST_CODE = POST_CODE;
    }

}
