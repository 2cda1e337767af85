/*
 * Pairs a string CODE with its VALUE text; unlike the status, priority and type pairs, it has no
 * extra-property map.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class TASK_PROGRESS implements Serializable {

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
