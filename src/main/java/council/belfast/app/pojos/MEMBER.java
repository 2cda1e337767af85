package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Serializable record for one councillor entry. No serialVersionUID is declared, so adding or
 * removing a field breaks reading older serialized copies. Every field is a String, so nothing
 * here validates ids, numbers, URLs or addresses.
 */
public class MEMBER implements Serializable {

    /**
     * The banner_url.
     */
    private String BANNER_URL;
    /**
     * The ward_id.
     */
    private String WARD_ID;
    /**
     * The details.
     */
    private String DETAILS;
    /**
     * The photo_url.
     */
    private String PHOTO_URL;
    /**
     * The councillor_id.
     */
    private String COUNCILLOR_ID;
    /**
     * The name.
     */
    private String NAME;
    /**
     * The phone.
     */
    private String PHONE;
    /**
     * The mobile.
     */
    private String MOBILE;
    /**
     * The email.
     */
    private String EMAIL;
    /**
     * The disp_seq.
     */
    private String DISP_SEQ;

    /**
     * Gets the banner_url.
     *
     * @return the banner_url
     */
    public String getBANNER_URL() {
        return BANNER_URL;
    }

    /**
     * Sets the banner_url.
     *
     * @param BANNER_URL the new banner_url
     */
    public void setBANNER_URL(String BANNER_URL) {
        this.BANNER_URL = BANNER_URL;
    }

    /**
     * Gets the ward_id.
     *
     * @return the ward_id
     */
    public String getWARD_ID() {
        // Text, so it only matches another ward's WARD_ID by exact string equality: "07" and "7"
        // differ.
        return WARD_ID;
    }

    /**
     * Sets the ward_id.
     *
     * @param WARD_ID the new ward_id
     */
    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }

    /**
     * Gets the details.
     *
     * @return the details
     */
    public String getDETAILS() {
        return DETAILS;
    }

    /**
     * Sets the details.
     *
     * @param DETAILS the new details
     */
    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    /**
     * Gets the photo_url.
     *
     * @return the photo_url
     */
    public String getPHOTO_URL() {
        // Stored as given. No check here that it is a well-formed or absolute URL.
        return PHOTO_URL;
    }

    /**
     * Sets the photo_url.
     *
     * @param PHOTO_URL the new photo_url
     */
    public void setPHOTO_URL(String PHOTO_URL) {
        this.PHOTO_URL = PHOTO_URL;
    }

    /**
     * Gets the councillor_id.
     *
     * @return the councillor_id
     */
    public String getCOUNCILLOR_ID() {
        return COUNCILLOR_ID;
    }

    /**
     * Sets the councillor_id.
     *
     * @param COUNCILLOR_ID the new councillor_id
     */
    public void setCOUNCILLOR_ID(String COUNCILLOR_ID) {
        this.COUNCILLOR_ID = COUNCILLOR_ID;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getNAME() {
        return NAME;
    }

    /**
     * Sets the name.
     *
     * @param NAME the new name
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Gets the phone.
     *
     * @return the phone
     */
    public String getPHONE() {
        return PHONE;
    }

    /**
     * Sets the phone.
     *
     * @param PHONE the new phone
     */
    public void setPHONE(String PHONE) {
        // Phone, mobile and email values are accepted as any text, including empty or null.
        this.PHONE = PHONE;
    }

    /**
     * Gets the mobile.
     *
     * @return the mobile
     */
    public String getMOBILE() {
        return MOBILE;
    }

    /**
     * Sets the mobile.
     *
     * @param MOBILE the new mobile
     */
    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    /**
     * Gets the email.
     *
     * @return the email
     */
    public String getEMAIL() {
        return EMAIL;
    }

    /**
     * Sets the email.
     *
     * @param EMAIL the new email
     */
    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    /**
     * Gets the disp_seq.
     *
     * @return the disp_seq
     */
    public String getDISP_SEQ() {
        // Held as text. Sorted as strings, "10" comes before "9", so display order follows numeric
        // order only when values are compared as numbers.
        return DISP_SEQ;
    }

    /**
     * Sets the disp_seq.
     *
     * @param DISP_SEQ the new disp_seq
     */
    public void setDISP_SEQ(String DISP_SEQ) {
        this.DISP_SEQ = DISP_SEQ;
    }

}
