/*
 * Serializable bean for one category: twelve string attributes and the list of PAGE objects it
 * contains. Every value passes through its getter and setter unchanged. The access, sharing,
 * brand-colour flag and date fields therefore stay raw strings, and callers must interpret their
 * format. The bean has no behaviour beyond storing these values.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CATEGORY implements Serializable {

    private String C_ACCESS_LEVEL;
    private String C_ACCESS_ROLES;
    private String C_APPLICABLE_FOR;
    private String C_APPLY_BRAND_COLOUR;
    private String C_CODE;
    private String C_DESCRIPTION;
    /**
     * Kept as plain text like C_EFS_DATE; nothing here parses either date or checks how the two
     * are ordered.
     */
    private String C_EFE_DATE;
    private String C_EFS_DATE;
    private String C_ID;
    private String C_IMAGE_URL;
    private String C_NAME;
    private String C_SHARING;
    /**
     * Starts as an empty list, so getPAGES returns an empty list rather than null for a category
     * built without pages. Java serialization of a category also writes every PAGE in this list,
     * so each PAGE must be Serializable for that to succeed.
     */
    private List<PAGE> PAGES = new ArrayList<>();

    public String getC_ACCESS_ROLES() {
        return C_ACCESS_ROLES;
    }

    public void setC_ACCESS_ROLES(String C_ACCESS_ROLES) {
        this.C_ACCESS_ROLES = C_ACCESS_ROLES;
    }

    public String getC_ACCESS_LEVEL() {
        return C_ACCESS_LEVEL;
    }

    public void setC_ACCESS_LEVEL(String C_ACCESS_LEVEL) {
        this.C_ACCESS_LEVEL = C_ACCESS_LEVEL;
    }

    public String getC_APPLY_BRAND_COLOUR() {
        return C_APPLY_BRAND_COLOUR;
    }

    public void setC_APPLY_BRAND_COLOUR(String C_APPLY_BRAND_COLOUR) {
        this.C_APPLY_BRAND_COLOUR = C_APPLY_BRAND_COLOUR;
    }

    public String getC_ID() {
        return C_ID;
    }

    public void setC_ID(String C_ID) {
        this.C_ID = C_ID;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public void setC_CODE(String C_CODE) {
        this.C_CODE = C_CODE;
    }

    public String getC_SHARING() {
        return C_SHARING;
    }

    public void setC_SHARING(String C_SHARING) {
        this.C_SHARING = C_SHARING;
    }

    public String getC_APPLICABLE_FOR() {
        return C_APPLICABLE_FOR;
    }

    public void setC_APPLICABLE_FOR(String C_APPLICABLE_FOR) {
        this.C_APPLICABLE_FOR = C_APPLICABLE_FOR;
    }

    public String getC_IMAGE_URL() {
        return C_IMAGE_URL;
    }

    public void setC_IMAGE_URL(String C_IMAGE_URL) {
        this.C_IMAGE_URL = C_IMAGE_URL;
    }

    public List<PAGE> getPAGES() {
        return PAGES;
    }

    /**
     * Stores the given list by reference, so later edits to the caller's list appear through
     * getPAGES, and passing null replaces the empty default with null.
     */
    public void setPAGES(List<PAGE> PAGES) {
        this.PAGES = PAGES;
    }

    public String getC_DESCRIPTION() {
        return C_DESCRIPTION;
    }

    public void setC_DESCRIPTION(String C_DESCRIPTION) {
        this.C_DESCRIPTION = C_DESCRIPTION;
    }

    public String getC_EFS_DATE() {
        return C_EFS_DATE;
    }

    public void setC_EFS_DATE(String C_EFS_DATE) {
        this.C_EFS_DATE = C_EFS_DATE;
    }

    public String getC_EFE_DATE() {
        return C_EFE_DATE;
    }

    public void setC_EFE_DATE(String C_EFE_DATE) {
        this.C_EFE_DATE = C_EFE_DATE;
    }
}
