/*
 * Describes one region of a page: ten strings for identity, header and footer text, an image URL,
 * access settings and text type, plus a list of ITEM entries and a map of extra properties. PAGE
 * and REGIONS hold these in lists, so a REGION sits between a page and its items in the nested
 * tree. Every getter returns the stored value or collection directly, with no checks or copies.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REGION implements Serializable {
    private String R_ID;
    private String R_CODE;
    private String R_NAME;
    private String R_APPLICABLE_FOR;
    private String R_FOOTER;
    private String R_IMAGE_URL;
    private String R_HEADER;
    /**
     * Both access fields are plain strings stored as given; this class does not interpret them or
     * enforce them in any way.
     */
    private String R_ACCESS_LEVEL;
    private String R_ACCESS_ROLES;
    private String R_TEXT_TYPE;
    /**
     * Starts empty so a region read without setters yields an empty item list; the getter returns
     * this live list, so changes through it show here.
     */
    private List<ITEM> ITEMS = new ArrayList<>();
    /**
     * Filled only one name at a time through setAdditionalProperties; the getter exposes the same
     * map, so callers can also change it directly.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getR_ACCESS_ROLES() {
        return R_ACCESS_ROLES;
    }

    public void setR_ACCESS_ROLES(String R_ACCESS_ROLES) {
        this.R_ACCESS_ROLES = R_ACCESS_ROLES;
    }

    public String getR_ACCESS_LEVEL() {
        return R_ACCESS_LEVEL;
    }

    public void setR_ACCESS_LEVEL(String R_ACCESS_LEVEL) {
        this.R_ACCESS_LEVEL = R_ACCESS_LEVEL;
    }

    public String getR_ID() {
        return R_ID;
    }

    public void setR_ID(String R_ID) {
        this.R_ID = R_ID;
    }

    public String getR_CODE() {
        return R_CODE;
    }

    public void setR_CODE(String R_CODE) {
        this.R_CODE = R_CODE;
    }

    public String getR_NAME() {
        return R_NAME;
    }

    public void setR_NAME(String R_NAME) {
        this.R_NAME = R_NAME;
    }

    public String getR_FOOTER() {
        return R_FOOTER;
    }

    public void setR_FOOTER(String R_FOOTER) {
        this.R_FOOTER = R_FOOTER;
    }

    public String getR_APPLICABLE_FOR() {
        return R_APPLICABLE_FOR;
    }

    public void setR_APPLICABLE_FOR(String R_APPLICABLE_FOR) {
        this.R_APPLICABLE_FOR = R_APPLICABLE_FOR;
    }

    public String getR_IMAGE_URL() {
        return R_IMAGE_URL;
    }

    public void setR_IMAGE_URL(String R_IMAGE_URL) {
        this.R_IMAGE_URL = R_IMAGE_URL;
    }

    public List<ITEM> getITEMS() {
        return ITEMS;
    }

    public void setITEMS(List<ITEM> ITEMS) {
        this.ITEMS = ITEMS;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name overwrites the earlier value in the map, as HashMap.put does.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getR_HEADER() {
        return R_HEADER;
    }

    public void setR_HEADER(String R_HEADER) {
        this.R_HEADER = R_HEADER;
    }

    public String getR_TEXT_TYPE() {
        return R_TEXT_TYPE;
    }

    public void setR_TEXT_TYPE(String R_TEXT_TYPE) {
        this.R_TEXT_TYPE = R_TEXT_TYPE;
    }
}
