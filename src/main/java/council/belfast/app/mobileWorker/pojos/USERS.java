/*
 * Carries one user's record as plain string fields, each with a getter and a setter. Values that
 * read as numbers, such as LATITUDE, LONGITUDE and DISTANCE, or as a flag, such as
 * LOC_TRACK_ENABLED, are kept as text. Callers must parse them and handle null, since no field has
 * a default.
 */
package council.belfast.app.mobileWorker.pojos;

public class USERS {
    /**
     * Every field stays null until its setter runs, and the setters store what they are given
     * without any check.
     */
    private String EMAIL;
    private String NAME;
    private String DISTANCE;
    private String LATITUDE;
    private String LONGITUDE;
    private String LAST_UPDATED;
    private String PHOTO;
    /**
     * Held as a string, so any on/off test is a string comparison the caller makes.
     */
    private String LOC_TRACK_ENABLED;
    private String CHECK_IN;
    private String USER_ID;

    public String getCHECK_IN() {
        return CHECK_IN;
    }

    public void setCHECK_IN(String CHECK_IN) {
        this.CHECK_IN = CHECK_IN;
    }
    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
    public String getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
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
    public String getLAST_UPDATED() {
        return LAST_UPDATED;
    }

    public void setLAST_UPDATED(String LAST_UPDATED) {
        this.LAST_UPDATED = LAST_UPDATED;
    }
    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }
    public String getLOC_TRACK_ENABLED() {
        return LOC_TRACK_ENABLED;
    }

    public void setLOC_TRACK_ENABLED(String LOC_TRACK_ENABLED) {
        this.LOC_TRACK_ENABLED = LOC_TRACK_ENABLED;
    }

}
