package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * One entry in the SUB_PARAMS lists of SHOW_WELCOME_PAGE and SORT_TYPE; all five fields are
 * strings that start null.
 */
public class SUB_PARAM implements Serializable{
    private String SP_CODE;
    private String SP_TITLE;
    private String SP_VALUE;
    /**
     * Stored exactly as given; no URL format check happens here.
     */
    private String SP_IMAGE_URL;
    /**
     * A string, not a boolean, so the caller decides which text means the brand colour applies,
     * and must handle null when the source leaves it out.
     */
    private String SP_APPLY_BRAND_COLOUR;

    public SUB_PARAM() {
    }

    /**
     *
     * @return
     *     The SP_CODE
     */
    public String getSP_CODE() {
        return SP_CODE;
    }

    /**
     *
     * @param SP_CODE
     *     The SP_CODE
     */
    public void setSP_CODE(String SP_CODE) {
        this.SP_CODE = SP_CODE;
    }

    /**
     *
     * @return
     *     The SP_TITLE
     */
    public String getSP_TITLE() {
        return SP_TITLE;
    }

    /**
     *
     * @param SP_TITLE
     *     The SP_TITLE
     */
    public void setSP_TITLE(String SP_TITLE) {
        this.SP_TITLE = SP_TITLE;
    }

    /**
     *
     * @return
     *     The SP_VALUE
     */
    public String getSP_VALUE() {
        return SP_VALUE;
    }

    /**
     *
     * @param SP_VALUE
     *     The SP_VALUE
     */
    public void setSP_VALUE(String SP_VALUE) {
        this.SP_VALUE = SP_VALUE;
    }

    /**
     *
     * @return
     *     The SP_IMAGE_URL
     */
    public String getSP_IMAGE_URL() {
        return SP_IMAGE_URL;
    }

    /**
     *
     * @param SP_IMAGE_URL
     *     The SP_IMAGE_URL
     */
    public void setSP_IMAGE_URL(String SP_IMAGE_URL) {
        this.SP_IMAGE_URL = SP_IMAGE_URL;
    }

    /**
     *
     * @return
     *     The SP_APPLY_BRAND_COLOUR
     */
    public String getSP_APPLY_BRAND_COLOUR() {
        return SP_APPLY_BRAND_COLOUR;
    }

    /**
     *
     * @param SP_APPLY_BRAND_COLOUR
     *     The SP_APPLY_BRAND_COLOUR
     */
    public void setSP_APPLY_BRAND_COLOUR(String SP_APPLY_BRAND_COLOUR) {
        this.SP_APPLY_BRAND_COLOUR = SP_APPLY_BRAND_COLOUR;
    }

}
