/*
 * Serializable bean that holds a client's configuration as it was set. It carries identity and key
 * strings; sync, location tracking and batch settings; nearby and display options; lists of
 * SERVER, LANGUAGE and STATUS_LIFECYCLE entries; and a FORMS object. Every scalar is a String
 * returned unchanged, so flags, intervals, times and limits must be parsed by whatever reads them.
 * The lists start empty and each list setter swaps in the caller's list by reference. Extra named
 * values collect in an open map that is never replaced.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CLIENT implements Serializable {

    /**
     * Fixed serialization version. Changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String ACCESS_KEY;
    private String APP_VERSION;
    /**
     * The enabled flag and the interval below are separate strings. Nothing here ties one to the
     * other, and neither is parsed or range-checked.
     */
    private String AUTO_SYNC_ENABLED;
    private String AUTO_SYNC_INTERVAL;
    private String BATCH_PROC_FREQ;
    private String BATCH_PROC_FREQ_CS;
    private String CHILD_WISE_DATA;
    private String CLIENT_ID;
    private String CLIENT_NAME;
    private String CL_DESC;
    private String CL_KEY;
    /**
     * The language code is not checked against the LANGUAGES list, and the time zone string is not
     * checked against any zone list.
     */
    private String CL_LANG_CODE;
    private String CL_TIME_ZONE;
    private String CUSTOM_TABS_BG;
    private String DEFAULT_NEARBY_DISP;
    /**
     * The default ids are stored as given; nothing here checks that they match any server,
     * language or other entry held by this object.
     */
    private String DEF_COUNCIL_ID;
    private String DEF_COUNTRY_CODE;
    private String DEF_GUEST_USER_ID;
    private String DEF_REGION_ID;
    private String END_TRACKING_TIME;
    private FORMS FORMS;
    private String HOME_PAGE_THEME;
    private String ISTORE_VERSION;
    private String LLPG_SERVICE;
    /**
     * The _CS and _CZ variants of accuracy, tracking interval and batch frequency are independent
     * fields, so setting one leaves its partner untouched.
     */
    private String LOC_ACCURACY_CS;
    private String LOC_ACCURACY_CZ;
    private String LOC_TRACK_ENABLED;
    private String LOC_TRACK_INTERVAL;
    private String LOC_TRACK_INTERVAL_CS;
    private String NEARBY_BUTTON;
    private String SHOW_NEARBY;
    /**
     * Start and end tracking times are kept as raw text. No format is enforced, and nothing checks
     * that the start comes before the end.
     */
    private String START_TRACKING_TIME;
    private String TEST_FIRST_NAME;
    private String TEST_LAST_NAME;
    /**
     * Stored as a string only; nothing here compiles it or matches anything against it.
     */
    private String TEST_MOBILE_PATTERN;
    private String USAGE_COLLECTION;
    /**
     * A numeric limit held as text. A reader wanting a number has to parse it; for example
     * Integer.parseInt("25") gives 25, while null or non-digit text throws NumberFormatException.
     */
    private String WAYPOINT_LIMIT;
    private String ZIP_VERSION;
    /**
     * SERVERS and V6_SERVERS are separate lists of the same SERVER type. Each starts empty, and
     * setting one never changes the other.
     */
    private List<SERVER> SERVERS = new ArrayList<SERVER>();
    private List<SERVER> V6_SERVERS = new ArrayList<SERVER>();
    private List<LANGUAGE> LANGUAGES = new ArrayList<LANGUAGE>();
    /**
     * Starts empty, so getSTATUS_LIFECYCLES returns an empty list rather than null until a setter
     * stores something else.
     */
    private List<STATUS_LIFECYCLE> STATUS_LIFECYCLES = new ArrayList<STATUS_LIFECYCLE>();
    private FORMS forms = new FORMS();
    /**
     * Private, initialized here and assigned nowhere else, so getAdditionalProperties never
     * returns null and always hands back this same live map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getAUTO_SYNC_ENABLED() {
        return AUTO_SYNC_ENABLED;
    }

    public void setAUTO_SYNC_ENABLED(String AUTO_SYNC_ENABLED) {
        this.AUTO_SYNC_ENABLED = AUTO_SYNC_ENABLED;
    }

    public String getAUTO_SYNC_INTERVAL() {
        return AUTO_SYNC_INTERVAL;
    }

    public void setAUTO_SYNC_INTERVAL(String AUTO_SYNC_INTERVAL) {
        this.AUTO_SYNC_INTERVAL = AUTO_SYNC_INTERVAL;
    }

    public String getLLPG_SERVICE() {
        return LLPG_SERVICE;
    }

    public void setLLPG_SERVICE(String LLPG_SERVICE) {
        this.LLPG_SERVICE = LLPG_SERVICE;
    }

    public String getUSAGE_COLLECTION() {
        return USAGE_COLLECTION;
    }

    public void setUSAGE_COLLECTION(String USAGE_COLLECTION) {
        this.USAGE_COLLECTION = USAGE_COLLECTION;
    }

    public String getCUSTOM_TABS_BG() {
        return CUSTOM_TABS_BG;
    }

    public void setCUSTOM_TABS_BG(String CUSTOM_TABS_BG) {
        this.CUSTOM_TABS_BG = CUSTOM_TABS_BG;
    }

    public List<SERVER> getV6_SERVERS() {
        return V6_SERVERS;
    }

    /**
     * Despite the differently named parameter, this assigns V6_SERVERS only and stores the
     * caller's list by reference.
     */
    public void setV6_SERVERS(List<SERVER> lv6_SERVERS) {
        this.V6_SERVERS = lv6_SERVERS;
    }

    public String getCL_KEY() {
        return CL_KEY;
    }

    public void setCL_KEY(String CL_KEY) {
        this.CL_KEY = CL_KEY;
    }

    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    public void setAPP_VERSION(String APP_VERSION) {
        this.APP_VERSION = APP_VERSION;
    }

    public String getISTORE_VERSION() {
        return ISTORE_VERSION;
    }

    public void setISTORE_VERSION(String ISTORE_VERSION) {
        this.ISTORE_VERSION = ISTORE_VERSION;
    }

    public String getWAYPOINT_LIMIT() {
        return WAYPOINT_LIMIT;
    }

    public void setWAYPOINT_LIMIT(String WAYPOINT_LIMIT) {
        this.WAYPOINT_LIMIT = WAYPOINT_LIMIT;
    }

    public String getSHOW_NEARBY() {
        return SHOW_NEARBY;
    }

    public void setSHOW_NEARBY(String SHOW_NEARBY) {
        this.SHOW_NEARBY = SHOW_NEARBY;
    }

    public String getNEARBY_BUTTON() {
        return NEARBY_BUTTON;
    }

    public void setNEARBY_BUTTON(String NEARBY_BUTTON) {
        this.NEARBY_BUTTON = NEARBY_BUTTON;
    }

    public String getDEFAULT_NEARBY_DISP() {
        return DEFAULT_NEARBY_DISP;
    }

    public void setDEFAULT_NEARBY_DISP(String DEFAULT_NEARBY_DISP) {
        this.DEFAULT_NEARBY_DISP = DEFAULT_NEARBY_DISP;
    }

    public List<STATUS_LIFECYCLE> getSTATUS_LIFECYCLES() {
        return STATUS_LIFECYCLES;
    }

    public void setSTATUS_LIFECYCLES(List<STATUS_LIFECYCLE> STATUS_LIFECYCLES) {
        this.STATUS_LIFECYCLES = STATUS_LIFECYCLES;
    }

    public List<SERVER> getSERVERS() {
        return SERVERS;
    }

    /**
     * Keeps the caller's list itself, so later changes to it are visible through getSERVERS;
     * passing null makes the getter return null.
     */
    public void setSERVERS(List<SERVER> SERVERS) {
        this.SERVERS = SERVERS;
    }

    public String getTEST_FIRST_NAME() {
        return TEST_FIRST_NAME;
    }

    public void setTEST_FIRST_NAME(String TEST_FIRST_NAME) {
        this.TEST_FIRST_NAME = TEST_FIRST_NAME;
    }

    public String getTEST_LAST_NAME() {
        return TEST_LAST_NAME;
    }

    public void setTEST_LAST_NAME(String TEST_LAST_NAME) {
        this.TEST_LAST_NAME = TEST_LAST_NAME;
    }

    public String getHOME_PAGE_THEME() {
        return HOME_PAGE_THEME;
    }

    public void setHOME_PAGE_THEME(String HOME_PAGE_THEME) {
        this.HOME_PAGE_THEME = HOME_PAGE_THEME;
    }

    public String getACCESS_KEY() {
        return ACCESS_KEY;
    }

    public void setACCESS_KEY(String ACCESS_KEY) {
        this.ACCESS_KEY = ACCESS_KEY;
    }

    public String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public void setCLIENT_ID(String CLIENT_ID) {
        this.CLIENT_ID = CLIENT_ID;
    }

    public String getCLIENT_NAME() {
        return CLIENT_NAME;
    }

    public void setCLIENT_NAME(String CLIENT_NAME) {
        this.CLIENT_NAME = CLIENT_NAME;
    }

    public String getCL_DESC() {
        return CL_DESC;
    }

    public void setCL_DESC(String CL_DESC) {
        this.CL_DESC = CL_DESC;
    }

    public String getCL_TIME_ZONE() {
        return CL_TIME_ZONE;
    }

    public void setCL_TIME_ZONE(String CL_TIME_ZONE) {
        this.CL_TIME_ZONE = CL_TIME_ZONE;
    }

    public String getCL_LANG_CODE() {
        return CL_LANG_CODE;
    }

    public void setCL_LANG_CODE(String CL_LANG_CODE) {
        this.CL_LANG_CODE = CL_LANG_CODE;
    }

    public String getCHILD_WISE_DATA() {
        return CHILD_WISE_DATA;
    }

    public void setCHILD_WISE_DATA(String CHILD_WISE_DATA) {
        this.CHILD_WISE_DATA = CHILD_WISE_DATA;
    }

    public String getZIP_VERSION() {
        return ZIP_VERSION;
    }

    /**
     * Assigns ZIP_VERSION from the lower-case parameter unchanged; no version comparison or format
     * check happens here.
     */
    public void setZIP_VERSION(String zip_version) {
        this.ZIP_VERSION = zip_version;
    }

    public String getDEF_COUNTRY_CODE() {
        return DEF_COUNTRY_CODE;
    }

    public void setDEF_COUNTRY_CODE(String DEF_COUNTRY_CODE) {
        this.DEF_COUNTRY_CODE = DEF_COUNTRY_CODE;
    }

    public String getDEF_REGION_ID() {
        return DEF_REGION_ID;
    }

    public void setDEF_REGION_ID(String DEF_REGION_ID) {
        this.DEF_REGION_ID = DEF_REGION_ID;
    }

    public String getDEF_COUNCIL_ID() {
        return DEF_COUNCIL_ID;
    }

    public void setDEF_COUNCIL_ID(String DEF_COUNCIL_ID) {
        this.DEF_COUNCIL_ID = DEF_COUNCIL_ID;
    }

    public String getDEF_GUEST_USER_ID() {
        return DEF_GUEST_USER_ID;
    }

    public void setDEF_GUEST_USER_ID(String DEF_GUEST_USER_ID) {
        this.DEF_GUEST_USER_ID = DEF_GUEST_USER_ID;
    }

    public String getLOC_TRACK_ENABLED() {
        return LOC_TRACK_ENABLED;
    }

    public void setLOC_TRACK_ENABLED(String LOC_TRACK_ENABLED) {
        this.LOC_TRACK_ENABLED = LOC_TRACK_ENABLED;
    }

    public String getLOC_TRACK_INTERVAL() {
        return LOC_TRACK_INTERVAL;
    }

    public void setLOC_TRACK_INTERVAL(String LOC_TRACK_INTERVAL) {
        this.LOC_TRACK_INTERVAL = LOC_TRACK_INTERVAL;
    }

    public String getBATCH_PROC_FREQ() {
        return BATCH_PROC_FREQ;
    }

    public void setBATCH_PROC_FREQ(String BATCH_PROC_FREQ) {
        this.BATCH_PROC_FREQ = BATCH_PROC_FREQ;
    }

    public String getLOC_TRACK_INTERVAL_CS() {
        return LOC_TRACK_INTERVAL_CS;
    }

    public void setLOC_TRACK_INTERVAL_CS(String LOC_TRACK_INTERVAL_CS) {
        this.LOC_TRACK_INTERVAL_CS = LOC_TRACK_INTERVAL_CS;
    }

    public String getBATCH_PROC_FREQ_CS() {
        return BATCH_PROC_FREQ_CS;
    }

    public void setBATCH_PROC_FREQ_CS(String BATCH_PROC_FREQ_CS) {
        this.BATCH_PROC_FREQ_CS = BATCH_PROC_FREQ_CS;
    }

    public String getSTART_TRACKING_TIME() {
        return START_TRACKING_TIME;
    }

    public void setSTART_TRACKING_TIME(String START_TRACKING_TIME) {
        this.START_TRACKING_TIME = START_TRACKING_TIME;
    }

    public String getEND_TRACKING_TIME() {
        return END_TRACKING_TIME;
    }

    public void setEND_TRACKING_TIME(String END_TRACKING_TIME) {
        this.END_TRACKING_TIME = END_TRACKING_TIME;
    }

    public String getLOC_ACCURACY_CZ() {
        return LOC_ACCURACY_CZ;
    }

    public void setLOC_ACCURACY_CZ(String LOC_ACCURACY_CZ) {
        this.LOC_ACCURACY_CZ = LOC_ACCURACY_CZ;
    }

    public String getLOC_ACCURACY_CS() {
        return LOC_ACCURACY_CS;
    }

    public void setLOC_ACCURACY_CS(String LOC_ACCURACY_CS) {
        this.LOC_ACCURACY_CS = LOC_ACCURACY_CS;
    }

    public String getTEST_MOBILE_PATTERN() {
        return TEST_MOBILE_PATTERN;
    }

    public void setTEST_MOBILE_PATTERN(String TEST_MOBILE_PATTERN) {
        this.TEST_MOBILE_PATTERN = TEST_MOBILE_PATTERN;
    }

    public List<LANGUAGE> getLANGUAGES() {
        return LANGUAGES;
    }

    /**
     * Replaces the LANGUAGES list by reference, with no copying and no check of CL_LANG_CODE
     * against its contents.
     */
    public void setLANGUAGES(List<LANGUAGE> LANGUAGES) {
        this.LANGUAGES = LANGUAGES;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Adds or overwrites a single entry. A repeated name replaces the old value, and Java
     * serialization of a CLIENT fails with NotSerializableException if any value is not
     * Serializable.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Returns the FORMS value last passed to setForms, or null if setForms has not been called.
     */
    public FORMS getForms() {
        return FORMS;
    }

    /**
     * Stores the given FORMS reference without copying it; passing null makes getForms return null
     * again.
     */
    public void setForms(FORMS FORMS) {
        this.FORMS = FORMS;
    }
}
