/*
 * Holds one CODE and VALUE string pair as a serializable bean; both fields are null until set and
 * are never validated.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class NOTE_VISIBILITY implements Serializable {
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
