/*
 * Gathers the parameters of one report request: six int ids, three strings for language code,
 * P_WS_NAME and access key, two ROOT_REPORT_DATA payloads and a DEVICE_DETAIL. Each getter and
 * setter reads or writes its field directly, with no checks, so the caller must fill in every
 * value the receiving side needs.
 */
package council.belfast.app.pojos;

/**
 * Does not implement Serializable, unlike every other class shown in this package, so Java
 * serialization of an object that holds one fails unless that field is marked transient.
 */
public class Report_Request_Params {
            /**
             * The int ids default to 0 when no setter is called, so an unset id cannot be told
             * apart from an id of 0.
             */
            private int P_APP_ID;
            private int  P_COUNCIL_ID;
            private int  P_CATEGORY_ID;
            private int  P_FORM_ID;
            private int  P_USER_ID;
            private int  P_CLIENT_ID;
            private String  P_LANGUAGE_CODE;
            private String  P_WS_NAME;
            private String  P_ACCESS_KEY;
            /**
             * P_JSON_DATA and P_REPORT_DATA share the same type but are separate fields; setting
             * one leaves the other unchanged.
             */
            private ROOT_REPORT_DATA  P_JSON_DATA;
            private DEVICE_DETAIL  P_DEVICE_DETAIL;
            private ROOT_REPORT_DATA  P_REPORT_DATA;

    public int getP_APP_ID() {
        return P_APP_ID;
    }

    /**
     * The setters take parameters with a lowercase p_ prefix, which is why they assign through
     * this. to reach the matching uppercase field.
     */
    public void setP_APP_ID(int p_APP_ID) {
        this.P_APP_ID = p_APP_ID;
    }

    public ROOT_REPORT_DATA getP_JSON_DATA() {
        return P_JSON_DATA;
    }

    public void setP_JSON_DATA(ROOT_REPORT_DATA p_JSON_DATA) {
        this.P_JSON_DATA = p_JSON_DATA;
    }

    public ROOT_REPORT_DATA getP_REPORT_DATA() {
        return P_REPORT_DATA;
    }

    public void setP_REPORT_DATA(ROOT_REPORT_DATA p_REPORT_DATA) {
        this.P_REPORT_DATA = p_REPORT_DATA;
    }

    public int getP_COUNCIL_ID() {
        return P_COUNCIL_ID;
    }

    public void setP_COUNCIL_ID(int p_COUNCIL_ID) {
        this.P_COUNCIL_ID = p_COUNCIL_ID;
    }

    public int getP_CATEGORY_ID() {
        return P_CATEGORY_ID;
    }

    public void setP_CATEGORY_ID(int p_CATEGORY_ID) {
        this.P_CATEGORY_ID = p_CATEGORY_ID;
    }

    public int getP_FORM_ID() {
        return P_FORM_ID;
    }

    public void setP_FORM_ID(int p_FORM_ID) {
        this.P_FORM_ID = p_FORM_ID;
    }

    public int getP_USER_ID() {
        return P_USER_ID;
    }

    public void setP_USER_ID(int p_USER_ID) {
        this.P_USER_ID = p_USER_ID;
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

    public void setP_DEVICE_DETAIL(DEVICE_DETAIL p_DEVICE_DETAIL) {
        this.P_DEVICE_DETAIL = p_DEVICE_DETAIL;
    }

    public String getP_LANGUAGE_CODE() {
        return P_LANGUAGE_CODE;
    }

    public void setP_LANGUAGE_CODE(String p_LANGUAGE_CODE) {
        this.P_LANGUAGE_CODE = p_LANGUAGE_CODE;
    }

    public String getP_WS_NAME() {
        return P_WS_NAME;
    }

    public void setP_WS_NAME(String p_WS_NAME) {
        this.P_WS_NAME = p_WS_NAME;
    }

    public String getP_ACCESS_KEY() {
        return P_ACCESS_KEY;
    }

    public void setP_ACCESS_KEY(String p_ACCESS_KEY) {
        this.P_ACCESS_KEY = p_ACCESS_KEY;
    }
}
