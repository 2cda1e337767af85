/*
 * Describes one form through a CATEGORIES object, name, code, applicability, three colour strings,
 * a PAGES object and an open map of extra properties. Every accessor reads or writes a single
 * field with no validation, except setAdditionalProperties, which adds to the map rather than
 * replacing it. The class is Serializable, and its PAGES field carries a Gson naming annotation.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FORM implements Serializable{

    /**
     * The field has the same name as its type, and inside the class the bare name CATEGORIES in an
     * expression refers to this field.
     */
    private CATEGORIES CATEGORIES;
    private String F_NAME;
    private String F_CODE;
    private String F_APPLICABLE_FOR;
    private String F_BG_COLOR;
    private String F_TITLE_COLOR;
    private String F_DESC_COLOR;
    /**
     * Fixes the JSON key for Gson as PAGES. That matches the field name now and keeps the key
     * unchanged if the field is ever renamed.
     */
    @SerializedName("PAGES")
    private PAGES PAGES;
    /**
     * Starts empty and is only ever added to through setAdditionalProperties, never reassigned.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public CATEGORIES getCATEGORIES() {
        return CATEGORIES;
    }

    public void setCATEGORIES(CATEGORIES cATEGORIES) {
        this.CATEGORIES = cATEGORIES;
    }

    public String getF_NAME() {
        return F_NAME;
    }

    public void setF_NAME(String F_NAME) {
        this.F_NAME = F_NAME;
    }

    public String getF_CODE() {
        return F_CODE;
    }

    public void setF_CODE(String F_CODE) {
        this.F_CODE = F_CODE;
    }

    public String getF_APPLICABLE_FOR() {
        return F_APPLICABLE_FOR;
    }

    public void setF_APPLICABLE_FOR(String F_APPLICABLE_FOR) {
        this.F_APPLICABLE_FOR = F_APPLICABLE_FOR;
    }

    public String getF_BG_COLOR() {
        return F_BG_COLOR;
    }

    public void setF_BG_COLOR(String F_BG_COLOR) {
        this.F_BG_COLOR = F_BG_COLOR;
    }

    public String getF_TITLE_COLOR() {
        return F_TITLE_COLOR;
    }

    public void setF_TITLE_COLOR(String F_TITLE_COLOR) {
        this.F_TITLE_COLOR = F_TITLE_COLOR;
    }

    public String getF_DESC_COLOR() {
        return F_DESC_COLOR;
    }

    public void setF_DESC_COLOR(String F_DESC_COLOR) {
        this.F_DESC_COLOR = F_DESC_COLOR;
    }

    public PAGES getPAGES() {
        return PAGES;
    }

    public void setPAGES(PAGES pAGES) {
        this.PAGES = pAGES;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or overwrites one key in the existing map, so a duplicate name replaces the earlier
     * value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
