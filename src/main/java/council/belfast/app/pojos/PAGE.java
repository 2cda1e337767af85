/*
 * Describes one page as five identifying strings (id, name, code, applicability and an image URL)
 * plus child lists of REGION, BUTTON and ABOUT_US entries. It forms one level of a nested
 * serializable tree, whose REGION entries in turn hold ITEM lists.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PAGE implements Serializable {
    private String P_ID;
    private String P_NAME;
    private String P_CODE;
    private String P_APPLICABLE_FOR;
    private String P_IMAGE_URL;
    /**
     * The three child lists start empty, so a page built without setters returns empty lists
     * rather than null; the setters may still store null.
     */
    private List<REGION> REGIONS = new ArrayList<>();
    private List<BUTTON> BUTTONS = new ArrayList<>();
    private List<ABOUT_US> ABOUTUS = new ArrayList<>();

    public String getP_ID() {
        return P_ID;
    }

    public void setP_ID(String P_ID) {
        this.P_ID = P_ID;
    }

    public String getP_NAME() {
        return P_NAME;
    }

    public void setP_NAME(String P_NAME) {
        this.P_NAME = P_NAME;
    }

    public String getP_CODE() {
        return P_CODE;
    }

    public void setP_CODE(String P_CODE) {
        this.P_CODE = P_CODE;
    }

    public String getP_APPLICABLE_FOR() {
        return P_APPLICABLE_FOR;
    }

    public void setP_APPLICABLE_FOR(String P_APPLICABLE_FOR) {
        this.P_APPLICABLE_FOR = P_APPLICABLE_FOR;
    }

    public String getP_IMAGE_URL() {
        return P_IMAGE_URL;
    }

    public void setP_IMAGE_URL(String P_IMAGE_URL) {
        this.P_IMAGE_URL = P_IMAGE_URL;
    }

    /**
     * Returns the stored list itself, so adding or removing regions through it changes this page
     * directly.
     */
    public List<REGION> getREGIONS() {
        return REGIONS;
    }

    public void setREGIONS(List<REGION> REGIONS) {
        this.REGIONS = REGIONS;
    }

    public List<BUTTON> getBUTTONS() {
        return BUTTONS;
    }

    public void setBUTTONS(List<BUTTON> BUTTONS) {
        this.BUTTONS = BUTTONS;
    }

    public List<ABOUT_US> getABOUTUS() {
        return ABOUTUS;
    }

    public void setABOUTUS(List<ABOUT_US> ABOUTUS) {
        this.ABOUTUS = ABOUTUS;
    }
}
