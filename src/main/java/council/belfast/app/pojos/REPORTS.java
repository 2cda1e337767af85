/*
 * Holds one report as nine strings: id, reported date, latitude, longitude, status, user name,
 * category, marker URL and an info string. It is a serializable bean with a fixed
 * serialVersionUID. Every value, including the coordinates and date, is kept as text, so any
 * parsing into numbers or dates must happen in the caller.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class REPORTS implements Serializable {
    /**
     * Fixed at 1 so that Java serialization checks this constant rather than a version computed
     * from the class shape, which would otherwise change when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    private String REPORT_ID;
    private String DATE_REPORTED;
    /**
     * Stored as a string, not a number; nothing here parses it or checks that it is in range.
     */
    private String LATITUDE;
    private String STATUS;
    private String LONGITUDE;
    private String UNAME;
    private String CATEGORY;
    private String MARKER_URL;
    private String INFO_STRING;

    public String getINFO_STRING() {
        return INFO_STRING;
    }

    public void setINFO_STRING(String INFO_STRING) {
        this.INFO_STRING = INFO_STRING;
    }

    public String getMARKER_URL() {
        return MARKER_URL;
    }

    public void setMARKER_URL(String MARKER_URL) {
        this.MARKER_URL = MARKER_URL;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getUNAME() {
        return UNAME;
    }

    public void setUNAME(String UNAME) {
        this.UNAME = UNAME;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getDATE_REPORTED() {
        return DATE_REPORTED;
    }

    public void setDATE_REPORTED(String DATE_REPORTED) {
        this.DATE_REPORTED = DATE_REPORTED;
    }

    public String getREPORT_ID() {
        return REPORT_ID;
    }

    public void setREPORT_ID(String REPORT_ID) {
        this.REPORT_ID = REPORT_ID;
    }
}
