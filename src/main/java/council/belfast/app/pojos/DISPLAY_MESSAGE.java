/*
 * Pairs a CODE string with a VALUE string, both null until set, through plain accessors with no
 * checks.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class DISPLAY_MESSAGE implements Serializable {

    private String CODE;
    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String cODE) {
        this.CODE = cODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String vALUE) {
        this.VALUE = vALUE;
    }

}
