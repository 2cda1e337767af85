/*
 * Holds identifying and environment details of a client device as plain strings and ints, with one
 * getter and setter per field and no validation or derived values. Two accessor pairs,
 * getIP_ADDR/setIP_ADDR and getIP_ADDRESS/setIP_ADDRESS, read and write the same IP_ADDR field, so
 * whichever setter runs last decides what both getters return. Unlike most neighbouring holders,
 * it does not implement Serializable.
 */
package council.belfast.app.pojos;

public class DEVICE_DETAIL {

    private String IP_ADDR;
    private String P_DEVICE_NAME;
    private String UDID;
    /**
     * Numeric fields start at 0 when never set, so an unset value looks the same as an explicit
     * zero.
     */
    private int TEST_MODE;
    private int ZIP_VERSION;
    /**
     * Coordinates are kept as text exactly as given, and nothing here parses or range-checks them,
     * so callers that convert to numbers must handle null or malformed strings.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private String LANG_CODE;
    private String BRAND;
    private String DEVICE;
    private String SYSTEM_VERSION;
    private String MODEL;
    private String SYSTEM_NAME;
    private String USER_AGENT;
    private String APP_VERSION;

    public String getIP_ADDR() {
        return IP_ADDR;
    }

    public void setIP_ADDR(String iPADDR) {
        this.IP_ADDR = iPADDR;
    }

    public String getP_DEVICE_NAME() {
        return P_DEVICE_NAME;
    }

    public void setP_DEVICE_NAME(String pDEVICENAME) {
        this.P_DEVICE_NAME = pDEVICENAME;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String uDID) {
        this.UDID = uDID;
    }

    public int getTEST_MODE() {
        return TEST_MODE;
    }

    public void setTEST_MODE(int TEST_MODE) {
        this.TEST_MODE = TEST_MODE;
    }

    public int getZIP_VERSION() {
        return ZIP_VERSION;
    }

    public void setZIP_VERSION(int ZIP_VERSION) {
        this.ZIP_VERSION = ZIP_VERSION;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLANG_CODE() {
        return LANG_CODE;
    }

    public void setLANG_CODE(String LANG_CODE) {
        this.LANG_CODE = LANG_CODE;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    public String getSYSTEM_VERSION() {
        return SYSTEM_VERSION;
    }

    public void setSYSTEM_VERSION(String SYSTEM_VERSION) {
        this.SYSTEM_VERSION = SYSTEM_VERSION;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getSYSTEM_NAME() {
        return SYSTEM_NAME;
    }

    public void setSYSTEM_NAME(String SYSTEM_NAME) {
        this.SYSTEM_NAME = SYSTEM_NAME;
    }

    /**
     * Alias of getIP_ADDR, since both return the single IP_ADDR field. For example, after
     * setIP_ADDR(x) then setIP_ADDRESS(y), both getters return y.
     */
    public String getIP_ADDRESS() {
        return IP_ADDR;
    }

    /**
     * Overwrites the same field as setIP_ADDR, so the two setters are interchangeable.
     */
    public void setIP_ADDRESS(String IP_ADDRESS) {
        this.IP_ADDR = IP_ADDRESS;
    }

    public String getUSER_AGENT() {
        return USER_AGENT;
    }

    public void setUSER_AGENT(String USER_AGENT) {
        this.USER_AGENT = USER_AGENT;
    }

    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    public void setAPP_VERSION(String APP_VERSION) {
        this.APP_VERSION = APP_VERSION;
    }



}
