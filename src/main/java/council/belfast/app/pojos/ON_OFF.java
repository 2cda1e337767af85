/*
 * Holds a CODE and VALUE string pair as a serializable bean. Each field stays null until its
 * setter runs, and the setters store input as given, with no checks.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ON_OFF implements Serializable {
    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<>();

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
