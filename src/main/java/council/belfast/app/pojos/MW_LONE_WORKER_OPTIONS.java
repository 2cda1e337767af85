/*
 * Stores one CODE and VALUE string pair as a serializable bean, with plain getters and setters and
 * no checks on what is stored.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class MW_LONE_WORKER_OPTIONS implements Serializable {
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
