package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * One region inside USER_COUNTRY.REGIONS; the id, name and time zone are strings that start null.
 */
public class USER_REGION implements Serializable{
    /**
     * A String, like USER_COUNCIL.REGION_ID, so linking a council to its region compares text with
     * equals.
     */
    private String REGION_ID;
    private String NAME;
    private String REGION_TIME_ZONE;

    public USER_REGION() {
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
     *     The NAME
     */
    public String getNAME() {
        return NAME;
    }

    /**
     *
     * @param NAME
     *     The NAME
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     *
     * @return
     *     The REGION_TIME_ZONE
     */
    public String getREGION_TIME_ZONE() {
        return REGION_TIME_ZONE;
    }

    /**
     *
     * @param REGION_TIME_ZONE
     *     The REGION_TIME_ZONE
     */
    public void setREGION_TIME_ZONE(String REGION_TIME_ZONE) {
        this.REGION_TIME_ZONE = REGION_TIME_ZONE;
    }

}
