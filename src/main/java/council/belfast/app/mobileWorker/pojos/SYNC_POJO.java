/*
 * Describes one request envelope: caller identity and routing values (user, client, council, app,
 * web-service name, action, access key), positions, sync bookkeeping, loosely typed payload slots
 * and an optional typed survey batch with device details. Every field is set and read through a
 * plain getter and setter with no checks or conversion. Int fields start at 0 and all others at
 * null, so an unset id cannot be told apart from an id of 0.
 */
package council.belfast.app.mobileWorker.pojos;

import council.belfast.app.pojos.DEVICE_DETAIL;

public class SYNC_POJO {

    /**
     * P_TIME is free-form text; no format is imposed on it here.
     */
    private String P_TIME;
    private String P_WS_NAME;
    private int P_COUNCIL_ID;
    /**
     * Two coordinate pairs are kept, P_CUR_LAT/P_CUR_LNG and P_LAT/P_LNG, all as strings, so
     * whatever text is set is stored unparsed and unvalidated.
     */
    private String P_CUR_LAT;
    private String P_CUR_LNG;
    private String P_LNG;
    private String P_LAT;
    /**
     * P_PIN is an int, so leading zeros cannot be represented once a value is stored here.
     */
    private int P_PIN;
    private int P_APP_ID;
    private int P_TYPE;
    private int P_TYPE_PK;
    private String P_ACTION;
    /**
     * P_FILTER_DATA, P_LOC_DATA, P_DATA and P_TASK_DATA are typed Object and accept any value; a
     * reader must know the actual type and cast to it.
     */
    private Object P_FILTER_DATA;
    private String P_LANGUAGE_CODE;
    private Object P_LOC_DATA;
    private String P_INPUT_FORMAT;
    private int P_SYNC_ID;
    private String P_CREATED_BY;
    private Object P_DATA;
    private int P_USER_ID;
    private String P_ACCESS_KEY;
    private int P_CLIENT_ID;
    private Object P_TASK_DATA;
    /**
     * The only payload with a concrete type; it nests a whole SURVAY_POJO batch, and that batch's
     * lists may themselves still be null.
     */
    private SURVAY_POJO P_SYNC_DATA;
    private DEVICE_DETAIL P_DEVICE_DETAIL;

    public int getP_APP_ID() {
        return P_APP_ID;
    }

    public void setP_APP_ID(int p_APP_ID) {
        this.P_APP_ID = p_APP_ID;
    }


    public Object getP_TASK_DATA() {
        return P_TASK_DATA;
    }

    public void setP_TASK_DATA(Object p_TASK_DATA) {
        this.P_TASK_DATA = p_TASK_DATA;
    }

    public String getP_CREATED_BY() {
        return P_CREATED_BY;
    }

    public void setP_CREATED_BY(String p_CREATED_BY) {
        this.P_CREATED_BY = p_CREATED_BY;
    }

    public String getP_LAT() {
        return P_LAT;
    }

    public void setP_LAT(String p_LAT) {
        this.P_LAT = p_LAT;
    }


    public String getP_LNG() {
        return P_LNG;
    }

    public void setP_LNG(String p_LNG) {
        this.P_LNG = p_LNG;
    }

    public String getP_TIME() {
        return P_TIME;
    }

    public void setP_TIME(String p_TIME) {
        this.P_TIME = p_TIME;
    }

    public int getP_PIN() {
        return P_PIN;
    }

    public void setP_PIN(int p_PIN) {
        this.P_PIN = p_PIN;
    }

    public int getP_TYPE() {
        return P_TYPE;
    }

    public void setP_TYPE(int p_TYPE) {
        this.P_TYPE = p_TYPE;
    }

    public int getP_TYPE_PK() {
        return P_TYPE_PK;
    }

    public void setP_TYPE_PK(int p_TYPE_PK) {
        this.P_TYPE_PK = p_TYPE_PK;
    }

    public String getP_ACTION() {
        return P_ACTION;
    }

    public void setP_ACTION(String p_ACTION) {
        this.P_ACTION = p_ACTION;
    }

    public Object getP_FILTER_DATA() {
        return P_FILTER_DATA;
    }

    public void setP_FILTER_DATA(Object p_FILTER_DATA) {
        this.P_FILTER_DATA = p_FILTER_DATA;
    }

    public String getP_LANGUAGE_CODE() {
        return P_LANGUAGE_CODE;
    }

    public void setP_LANGUAGE_CODE(String p_LANGUAGE_CODE) {
        this.P_LANGUAGE_CODE = p_LANGUAGE_CODE;
    }

    public Object getP_LOC_DATA() {
        return P_LOC_DATA;
    }

    public void setP_LOC_DATA(Object p_LOC_DATA) {
        this.P_LOC_DATA = p_LOC_DATA;
    }

    public String getP_INPUT_FORMAT() {
        return P_INPUT_FORMAT;
    }

    public void setP_INPUT_FORMAT(String p_INPUT_FORMAT) {
        this.P_INPUT_FORMAT = p_INPUT_FORMAT;
    }

    public int getP_SYNC_ID() {
        return P_SYNC_ID;
    }

    public void setP_SYNC_ID(int p_SYNC_ID) {
        this.P_SYNC_ID = p_SYNC_ID;
    }

    public Object getP_DATA() {
        return P_DATA;
    }

    public void setP_DATA(Object p_DATA) {
        this.P_DATA = p_DATA;
    }

    public String getP_CUR_LAT() {
        return P_CUR_LAT;
    }

    public void setP_CUR_LAT(String p_CUR_LAT) {
        this.P_CUR_LAT = p_CUR_LAT;
    }

    public String getP_CUR_LNG() {
        return P_CUR_LNG;
    }

    public void setP_CUR_LNG(String p_CUR_LNG) {
        this.P_CUR_LNG = p_CUR_LNG;
    }


    public int getP_COUNCIL_ID() {
        return P_COUNCIL_ID;
    }

    public void setP_COUNCIL_ID(int p_COUNCIL_ID) {
        this.P_COUNCIL_ID = p_COUNCIL_ID;
    }

    public String getP_WS_NAME() {
        return P_WS_NAME;
    }

    public void setP_WS_NAME(String p_WS_NAME) {
        this.P_WS_NAME = p_WS_NAME;
    }

    public int getP_USER_ID() {
        return P_USER_ID;
    }

    public void setP_USER_ID(int p_USER_ID) {
        this.P_USER_ID = p_USER_ID;
    }

    public String getP_ACCESS_KEY() {
        return P_ACCESS_KEY;
    }

    public void setP_ACCESS_KEY(String p_ACCESS_KEY) {
        this.P_ACCESS_KEY = p_ACCESS_KEY;
    }

    public int getP_CLIENT_ID() {
        return P_CLIENT_ID;
    }

    public void setP_CLIENT_ID(int p_CLIENT_ID) {
        this.P_CLIENT_ID = p_CLIENT_ID;
    }

    public DEVICE_DETAIL getP_DEVICE_DETAIL() {
        return P_DEVICE_DETAIL;
    }

    /**
     * Stores the given DEVICE_DETAIL reference as is, so later changes to that object are seen
     * through this envelope.
     */
    public void setP_DEVICE_DETAIL(DEVICE_DETAIL p_DEVICE_DETAIL) {
        this.P_DEVICE_DETAIL = p_DEVICE_DETAIL;
    }

    /**
     * Returns the field as Object even though it can hold only a SURVAY_POJO or null, because of
     * its declared type and the setter below; callers cast back to reach the lists, for example
     * ((SURVAY_POJO) sync.getP_SYNC_DATA()).getTask().
     */
    public Object getP_SYNC_DATA() {
        return P_SYNC_DATA;
    }

    public void setP_SYNC_DATA(SURVAY_POJO p_SYNC_DATA) {
        this.P_SYNC_DATA = p_SYNC_DATA;
    }
}
