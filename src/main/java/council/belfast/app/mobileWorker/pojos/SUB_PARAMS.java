/*
 * Holds a code, title and value as text through plain getters and setters, with no image URL or
 * child list; every field is null until set.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class SUB_PARAMS implements Serializable {
    private String SP_CODE;
    private String SP_TITLE;
    private String SP_VALUE;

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
}
