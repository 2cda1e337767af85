/*
 * Holds four strings for one sub-entry of a P_PARAM, namely code, title, value and image URL, as a
 * serializable bean. Each field starts null and is stored as given.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class P_SUB_PARAM implements Serializable {
    private String P_SP_CODE;
    private String P_SP_TITLE;
    private String P_SP_VALUE;
    /**
     * Kept as plain text; nothing here checks that it is a well-formed URL.
     */
    private String P_SP_IMAGE_URL;

    public String getP_SP_CODE() {
        return P_SP_CODE;
    }

    public void setP_SP_CODE(String P_SP_CODE) {
        this.P_SP_CODE = P_SP_CODE;
    }

    public String getP_SP_TITLE() {
        return P_SP_TITLE;
    }

    public void setP_SP_TITLE(String P_SP_TITLE) {
        this.P_SP_TITLE = P_SP_TITLE;
    }

    public String getP_SP_VALUE() {
        return P_SP_VALUE;
    }

    public void setP_SP_VALUE(String P_SP_VALUE) {
        this.P_SP_VALUE = P_SP_VALUE;
    }

    public String getP_SP_IMAGE_URL() {
        return P_SP_IMAGE_URL;
    }

    public void setP_SP_IMAGE_URL(String P_SP_IMAGE_URL) {
        this.P_SP_IMAGE_URL = P_SP_IMAGE_URL;
    }
}
