/*
 * Holds an ID and VALUE string pair as a serializable bean; REPORT_DATA pairs it with an ANSWER.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class QUESTION implements Serializable {
    private String ID;
    private String VALUE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
