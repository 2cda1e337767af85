package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A country with its display labels, language code and time zone, plus its list of USER_REGION
 * entries.
 */
public class USER_COUNTRY implements Serializable{
    private String NAME;
    private String CODE;
    /**
     * REGION_LABEL and COUNCIL_LABEL are plain text stored as given; nothing here supplies a
     * fallback when they are null.
     */
    private String REGION_LABEL;
    private String COUNCIL_LABEL;
    private String COUNTRY_LANG_CODE;
    /**
     * A string, not a boolean or a structure; whatever it encodes is interpreted by the caller.
     */
    private String REGION_WISE_DATA;
    /**
     * Country, region and council each carry their own time zone string; nothing here decides
     * which one takes precedence.
     */
    private String COUNTRY_TIME_ZONE;
    private String COUNTRY_DESC;
    /**
     * Empty by default, so a country with no regions iterates zero times; setting null removes
     * that guarantee.
     */
    private List<USER_REGION> REGIONS = new ArrayList<USER_REGION>();

    public USER_COUNTRY() {
    }

    /**
     *
     * @return
     *     The CODE
     */
    public String getCODE() {
        return CODE;
    }

    /**
     *
     * @param CODE
     *     The CODE
     */
    public void setCODE(String CODE) {
        this.CODE = CODE;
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
     *     The REGION_LABEL
     */
    public String getREGION_LABEL() {
        return REGION_LABEL;
    }

    /**
     *
     * @param REGION_LABEL
     *     The REGION_LABEL
     */
    public void setREGION_LABEL(String REGION_LABEL) {
        this.REGION_LABEL = REGION_LABEL;
    }

    /**
     *
     * @return
     *     The COUNCIL_LABEL
     */
    public String getCOUNCIL_LABEL() {
        return COUNCIL_LABEL;
    }

    /**
     *
     * @param COUNCIL_LABEL
     *     The COUNCIL_LABEL
     */
    public void setCOUNCIL_LABEL(String COUNCIL_LABEL) {
        this.COUNCIL_LABEL = COUNCIL_LABEL;
    }

    /**
     *
     * @return
     *     The COUNTRY_LANG_CODE
     */
    public String getCOUNTRY_LANG_CODE() {
        return COUNTRY_LANG_CODE;
    }

    /**
     *
     * @param COUNTRY_LANG_CODE
     *     The COUNTRY_LANG_CODE
     */
    public void setCOUNTRY_LANG_CODE(String COUNTRY_LANG_CODE) {
        this.COUNTRY_LANG_CODE = COUNTRY_LANG_CODE;
    }

    /**
     *
     * @return
     *     The REGION_WISE_DATA
     */
    public String getREGION_WISE_DATA() {
        return REGION_WISE_DATA;
    }

    /**
     *
     * @param REGION_WISE_DATA
     *     The REGION_WISE_DATA
     */
    public void setREGION_WISE_DATA(String REGION_WISE_DATA) {
        this.REGION_WISE_DATA = REGION_WISE_DATA;
    }

    /**
     *
     * @return
     *     The COUNTRY_TIME_ZONE
     */
    public String getCOUNTRY_TIME_ZONE() {
        return COUNTRY_TIME_ZONE;
    }

    /**
     *
     * @param COUNTRY_TIME_ZONE
     *     The COUNTRY_TIME_ZONE
     */
    public void setCOUNTRY_TIME_ZONE(String COUNTRY_TIME_ZONE) {
        this.COUNTRY_TIME_ZONE = COUNTRY_TIME_ZONE;
    }

    /**
     *
     * @return
     *     The COUNTRY_DESC
     */
    public String getCOUNTRY_DESC() {
        return COUNTRY_DESC;
    }

    /**
     *
     * @param COUNTRY_DESC
     *     The COUNTRY_DESC
     */
    public void setCOUNTRY_DESC(String COUNTRY_DESC) {
        this.COUNTRY_DESC = COUNTRY_DESC;
    }

    /**
     *
     * @return
     *     The REGIONS
     */
    public List<USER_REGION> getREGIONS() {
        return REGIONS;
    }

    /**
     *
     * @param REGIONS
     *     The REGIONS
     */
    public void setREGIONS(List<USER_REGION> REGIONS) {
        // Keeps the caller's list, not a copy.
        this.REGIONS = REGIONS;
    }

}
