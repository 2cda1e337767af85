package council.belfast.app.pojos;

/**
 * Unlike the other classes here this one is not Serializable, so ObjectOutputStream rejects it
 * with NotSerializableException.
 */
public class TAP_HISTORY {
    /**
     * Integer fields are null until set; unboxing one into an int throws NullPointerException.
     */
    private Integer TAP_ID;
    private String TYPE;
    private Integer TYPE_PK;
    /**
     * Start and end times are plain strings; nothing here parses them or checks that END_TS comes
     * after START_TS.
     */
    private String START_TS;
    private String END_TS;
    /**
     * ACTIVE_TIME, ZIP_VERSION and TEST_MODE are primitives that default to 0, so an unset value
     * cannot be told apart from a real zero.
     */
    private long ACTIVE_TIME;
    private int ZIP_VERSION;
    /**
     * Coordinates are kept as text, as in USER_COUNCIL; parse them before doing arithmetic.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private Integer USER_ID;
    /**
     * An Integer here but a String in USER_COUNCIL; copying across needs Integer.parseInt, which
     * throws NumberFormatException on non-numeric text.
     */
    private Integer COUNCIL_ID;
    private String LANG_CODE;
    /**
     * An int rather than a boolean, so what each value means is left to callers.
     */
    private int TEST_MODE;

    public TAP_HISTORY() {
    }

    /**
     *
     * @return
     *     The TAP_ID
     */
    public Integer getTAP_ID() {
        return TAP_ID;
    }

    /**
     *
     * @param TAP_ID
     *     The TAP_ID
     */
    public void setTAP_ID(Integer TAP_ID) {
        this.TAP_ID = TAP_ID;
    }

    /**
     *
     * @return
     *     The TYPE
     */
    public String getTYPE() {
        return TYPE;
    }

    /**
     *
     * @param TYPE
     *     The TYPE
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     *
     * @return
     *     The TYPE_PK
     */
    public Integer getTYPE_PK() {
        return TYPE_PK;
    }

    /**
     *
     * @param TYPE_PK
     *     The TYPE_PK
     */
    public void setTYPE_PK(Integer TYPE_PK) {
        this.TYPE_PK = TYPE_PK;
    }

    /**
     *
     * @return
     *     The START_TS
     */
    public String getSTART_TS() {
        return START_TS;
    }

    /**
     *
     * @param START_TS
     *     The START_TS
     */
    public void setSTART_TS(String START_TS) {
        this.START_TS = START_TS;
    }

    /**
     *
     * @return
     *     The END_TS
     */
    public String getEND_TS() {
        return END_TS;
    }

    /**
     *
     * @param END_TS
     *     The END_TS
     */
    public void setEND_TS(String END_TS) {
        this.END_TS = END_TS;
    }

    /**
     *
     * @return
     *     The ACTIVE_TIME
     */
    public long getACTIVE_TIME() {
        return ACTIVE_TIME;
    }

    /**
     *
     * @param ACTIVE_TIME
     *     The ACTIVE_TIME
     */
    public void setACTIVE_TIME(long ACTIVE_TIME) {
        this.ACTIVE_TIME = ACTIVE_TIME;
    }

    /**
     *
     * @return
     *     The ZIP_VERSION
     */
    public int getZIP_VERSION() {
        return ZIP_VERSION;
    }

    /**
     *
     * @param ZIP_VERSION
     *     The ZIP_VERSION
     */
    public void setZIP_VERSION(int ZIP_VERSION) {
        this.ZIP_VERSION = ZIP_VERSION;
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
     *     The USER_ID
     */
    public Integer getUSER_ID() {
        return USER_ID;
    }

    /**
     *
     * @param USER_ID
     *     The USER_ID
     */
    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    /**
     *
     * @return
     *     The COUNCIL_ID
     */
    public Integer getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    /**
     *
     * @param COUNCIL_ID
     *     The COUNCIL_ID
     */
    public void setCOUNCIL_ID(Integer COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    /**
     *
     * @return
     *     The LANG_CODE
     */
    public String getLANG_CODE() {
        return LANG_CODE;
    }

    /**
     *
     * @param LANG_CODE
     *     The LANG_CODE
     */
    public void setLANG_CODE(String LANG_CODE) {
        this.LANG_CODE = LANG_CODE;
    }

    /**
     *
     * @return
     *     The TEST_MODE
     */
    public int getTEST_MODE() {
        return TEST_MODE;
    }

    /**
     *
     * @param TEST_MODE
     *     The TEST_MODE
     */
    public void setTEST_MODE(int TEST_MODE) {
        this.TEST_MODE = TEST_MODE;
    }

}
