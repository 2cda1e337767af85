/*
 * Holds a code, title, value and image URL as text, plus a list of SUB_PARAMS children. The list
 * starts empty, so getSUB_PARAMS returns a list rather than null unless setSUB_PARAMS was given
 * null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SUB_PARAM implements Serializable {
    private String SP_CODE;
    private String SP_TITLE;
    private String SP_VALUE;
    private String SP_IMAGE_URL;
    private List<SUB_PARAMS> SUB_PARAMS = new ArrayList<>();

    public String getSP_CODE() {
        return SP_CODE;
    }

    public void setSP_CODE(String SP_CODE) {
        this.SP_CODE = SP_CODE;
    }

    public String getSP_TITLE() {
        return SP_TITLE;
    }

    public void setSP_TITLE(String SP_TITLE) {
        this.SP_TITLE = SP_TITLE;
    }

    public String getSP_VALUE() {
        return SP_VALUE;
    }

    public void setSP_VALUE(String SP_VALUE) {
        this.SP_VALUE = SP_VALUE;
    }

    public String getSP_IMAGE_URL() {
        return SP_IMAGE_URL;
    }

    public void setSP_IMAGE_URL(String SP_IMAGE_URL) {
        this.SP_IMAGE_URL = SP_IMAGE_URL;
    }

    public List<SUB_PARAMS> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getSUB_PARAMS.
     */
    public void setSUB_PARAMS(List<SUB_PARAMS> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }
}
