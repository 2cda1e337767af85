/*
 * A serializable pair of CODE and VALUE strings with plain accessors. Both are null until set, and
 * no value is checked.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class CLEAN_AREA implements Serializable {

    private String CODE;
    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
