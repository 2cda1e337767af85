package council.belfast.app.pojos;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Serializable holder for one reported location's address parts, identifiers and coordinates. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing a
 * field then makes previously serialized instances unreadable.
 */
public class LOCATION_DATA implements Serializable {

    /**
     * The is_reversegeocode_done.
     */
    private int IS_REVERSEGEOCODE_DONE;
    /**
     * Identifiers are kept as text, so leading zeros survive and no format check happens here.
     */
    private String REPORT_USRN;
    private String REPORT_UPRN;
    private String LPI_KEY;
    private String REPORT_COUNTY;
    private String REPORT_SUBLOCALITY;
    private String GEO_LOCATION_TYPE;
    private String GEO_TYPES;

    public int getIS_REVERSEGEOCODE_DONE() {
        return IS_REVERSEGEOCODE_DONE;
    }

    public void setIS_REVERSEGEOCODE_DONE(int IS_REVERSEGEOCODE_DONE) {
        this.IS_REVERSEGEOCODE_DONE = IS_REVERSEGEOCODE_DONE;
    }

    public String getREPORT_USRN() {
        return REPORT_USRN;
    }

    public void setREPORT_USRN(String REPORT_USRN) {
        this.REPORT_USRN = REPORT_USRN;
    }

    public String getREPORT_UPRN() {
        return REPORT_UPRN;
    }

    public void setREPORT_UPRN(String REPORT_UPRN) {
        this.REPORT_UPRN = REPORT_UPRN;
    }

    public String getLPI_KEY() {
        return LPI_KEY;
    }

    public void setLPI_KEY(String LPI_KEY) {
        this.LPI_KEY = LPI_KEY;
    }

    public String getREPORT_COUNTY() {
        return REPORT_COUNTY;
    }

    public void setREPORT_COUNTY(String REPORT_COUNTY) {
        this.REPORT_COUNTY = REPORT_COUNTY;
    }

    public String getREPORT_SUBLOCALITY() {
        return REPORT_SUBLOCALITY;
    }

    public void setREPORT_SUBLOCALITY(String REPORT_SUBLOCALITY) {
        this.REPORT_SUBLOCALITY = REPORT_SUBLOCALITY;
    }

    public String getGEO_LOCATION_TYPE() {
        return GEO_LOCATION_TYPE;
    }

    public void setGEO_LOCATION_TYPE(String GEO_LOCATION_TYPE) {
        this.GEO_LOCATION_TYPE = GEO_LOCATION_TYPE;
    }

    public String getGEO_TYPES() {
        return GEO_TYPES;
    }

    public void setGEO_TYPES(String GEO_TYPES) {
        this.GEO_TYPES = GEO_TYPES;
    }

    /**
     * The report_street_name.
     */
    private String REPORT_STREET_NAME;

    /**
     * Gets the report_street_name.
     *
     * @return the report_street_name
     */
    public String getREPORT_STREET_NAME() {
        return REPORT_STREET_NAME;
    }

    /**
     * Sets the report_street_name.
     *
     * @param REPORT_STREET_NAME the new report_street_name
     */
    public void setREPORT_STREET_NAME(String REPORT_STREET_NAME) {
        this.REPORT_STREET_NAME = REPORT_STREET_NAME;
    }

    /**
     * The report_address_number.
     */
    private String REPORT_ADDRESS_NUMBER;

    /**
     * Gets the report_address_number.
     *
     * @return the report_address_number
     */
    public String getREPORT_ADDRESS_NUMBER() {
        return REPORT_ADDRESS_NUMBER;
    }

    /**
     * Sets the report_address_number.
     *
     * @param REPORT_ADDRESS_NUMBER the new report_address_number
     */
    public void setREPORT_ADDRESS_NUMBER(String REPORT_ADDRESS_NUMBER) {
        this.REPORT_ADDRESS_NUMBER = REPORT_ADDRESS_NUMBER;
    }

    /**
     * The report_address2.
     */
    private String REPORT_ADDRESS2;

    /**
     * Gets the report_address2.
     *
     * @return the report_address2
     */
    public String getREPORT_ADDRESS2() {
        return REPORT_ADDRESS2;
    }

    /**
     * Sets the report_address2.
     *
     * @param REPORT_ADDRESS2 the new report_address2
     */
    public void setREPORT_ADDRESS2(String REPORT_ADDRESS2) {
        this.REPORT_ADDRESS2 = REPORT_ADDRESS2;
    }

    /**
     * The location.
     */
    private String LOCATION;

    /**
     * Gets the location.
     *
     * @return the location
     */
    public String getLOCATION() {
        return LOCATION;
    }

    /**
     * Sets the location.
     *
     * @param LOCATION the new location
     */
    public void setLOCATION(String LOCATION) {
        // Assigned before decoding so that, if decoding throws, the field still holds the value
        // exactly as passed in. A null argument is stored as null and skips the decode.
        this.LOCATION = LOCATION;
        // Decode utf-8 text
        if (LOCATION != null) {
            String text = null;
            try {
                // Encodes with the platform default charset, then decodes those bytes as UTF-8. On
                // a UTF-8 default the result equals the input. On another default, non-ASCII text
                // can change: an "é" encoded as a single Latin-1 byte is not valid UTF-8 and comes
                // back as a replacement character.
                text = new String(LOCATION.getBytes(), "UTF-8");
                this.LOCATION = text;

            } catch (UnsupportedEncodingException e) {
                // Only the stack trace is printed. The setter still returns normally, so the
                // caller is never told, and the field keeps the undecoded value.
                e.printStackTrace();
            }
        }

    }

    /**
     * The report_pincode.
     */
    private String REPORT_PINCODE;

    /**
     * Gets the report_pincode.
     *
     * @return the report_pincode
     */
    public String getREPORT_PINCODE() {
        return REPORT_PINCODE;
    }

    /**
     * Sets the report_pincode.
     *
     * @param REPORT_PINCODE the new report_pincode
     */
    public void setREPORT_PINCODE(String REPORT_PINCODE) {
        this.REPORT_PINCODE = REPORT_PINCODE;
    }

    /**
     * The incident_longitude.
     */
    private String INCIDENT_LONGITUDE;

    /**
     * Gets the incident_longitude.
     *
     * @return the incident_longitude
     */
    public String getINCIDENT_LONGITUDE() {
        return INCIDENT_LONGITUDE;
    }

    /**
     * Sets the incident_longitude.
     *
     * @param INCIDENT_LONGITUDE the new incident_longitude
     */
    public void setINCIDENT_LONGITUDE(String INCIDENT_LONGITUDE) {
        // Stored exactly as given, with no parsing or range check. A non-numeric value only fails
        // where some caller converts it.
        this.INCIDENT_LONGITUDE = INCIDENT_LONGITUDE;
    }

    /**
     * The report_country.
     */
    private String REPORT_COUNTRY;

    /**
     * Gets the report_country.
     *
     * @return the report_country
     */
    public String getREPORT_COUNTRY() {
        return REPORT_COUNTRY;
    }

    /**
     * Sets the report_country.
     *
     * @param REPORT_COUNTRY the new report_country
     */
    public void setREPORT_COUNTRY(String REPORT_COUNTRY) {
        this.REPORT_COUNTRY = REPORT_COUNTRY;
    }

    /**
     * The report_address1.
     */
    private String REPORT_ADDRESS1;

    /**
     * Gets the report_address1.
     *
     * @return the report_address1
     */
    public String getREPORT_ADDRESS1() {
        return REPORT_ADDRESS1;
    }

    /**
     * Sets the report_address1.
     *
     * @param REPORT_ADDRESS1 the new report_address1
     */
    public void setREPORT_ADDRESS1(String REPORT_ADDRESS1) {
        this.REPORT_ADDRESS1 = REPORT_ADDRESS1;
    }

    /**
     * The report_state.
     */
    private String REPORT_STATE;

    /**
     * Gets the report_state.
     *
     * @return the report_state
     */
    public String getREPORT_STATE() {
        return REPORT_STATE;
    }

    /**
     * Sets the report_state.
     *
     * @param REPORT_STATE the new report_state
     */
    public void setREPORT_STATE(String REPORT_STATE) {
        this.REPORT_STATE = REPORT_STATE;
    }

    /**
     * The report_town.
     */
    private String REPORT_TOWN;

    /**
     * Gets the report_town.
     *
     * @return the report_town
     */
    public String getREPORT_TOWN() {
        return REPORT_TOWN;
    }

    /**
     * Sets the report_town.
     *
     * @param REPORT_TOWN the new report_town
     */
    public void setREPORT_TOWN(String REPORT_TOWN) {
        this.REPORT_TOWN = REPORT_TOWN;
    }

    /**
     * The report_city.
     */
    private String REPORT_CITY;

    /**
     * Gets the report_city.
     *
     * @return the report_city
     */
    public String getREPORT_CITY() {
        return REPORT_CITY;
    }

    /**
     * Sets the report_city.
     *
     * @param REPORT_CITY the new report_city
     */
    public void setREPORT_CITY(String REPORT_CITY) {
        this.REPORT_CITY = REPORT_CITY;
    }

    /**
     * The incident_latitude.
     */
    private String INCIDENT_LATITUDE;

    /**
     * Gets the incident_latitude.
     *
     * @return the incident_latitude
     */
    public String getINCIDENT_LATITUDE() {
        return INCIDENT_LATITUDE;
    }

    /**
     * Sets the incident_latitude.
     *
     * @param INCIDENT_LATITUDE the new incident_latitude
     */
    public void setINCIDENT_LATITUDE(String INCIDENT_LATITUDE) {
        // Same as longitude: text with no numeric check, so a blank or malformed latitude is
        // accepted here.
        this.INCIDENT_LATITUDE = INCIDENT_LATITUDE;
    }

}
