/*
 * Holds one action entry as five text fields prefixed I_LU_ plus a map for extra named properties;
 * the text fields stay null until set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LU_ACTION implements Serializable{

    /**
     * Every field is text, including I_LU_SRNO, so any numeric comparison needs parsing first:
     * compared as strings, "10" sorts before "9".
     */
    private String I_LU_SRNO;
    private String I_LU_BUTTON_NAME;
    private String I_LU_ACTION_TYPE;
    private String I_LU_ACTION_VALUE;
    private String I_LU_DESCRIPTION;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getI_LU_SRNO() {
        return I_LU_SRNO;
    }

    public void setI_LU_SRNO(String I_LU_SRNO) {
        this.I_LU_SRNO = I_LU_SRNO;
    }

    public String getI_LU_BUTTON_NAME() {
        return I_LU_BUTTON_NAME;
    }

    public void setI_LU_BUTTON_NAME(String I_LU_BUTTON_NAME) {
        this.I_LU_BUTTON_NAME = I_LU_BUTTON_NAME;
    }

    public String getI_LU_ACTION_TYPE() {
        return I_LU_ACTION_TYPE;
    }

    public void setI_LU_ACTION_TYPE(String I_LU_ACTION_TYPE) {
        this.I_LU_ACTION_TYPE = I_LU_ACTION_TYPE;
    }

    public String getI_LU_ACTION_VALUE() {
        return I_LU_ACTION_VALUE;
    }

    public void setI_LU_ACTION_VALUE(String I_LU_ACTION_VALUE) {
        this.I_LU_ACTION_VALUE = I_LU_ACTION_VALUE;
    }

    public String getI_LU_DESCRIPTION() {
        return I_LU_DESCRIPTION;
    }

    public void setI_LU_DESCRIPTION(String I_LU_DESCRIPTION) {
        this.I_LU_DESCRIPTION = I_LU_DESCRIPTION;
    }

    /**
     * Returns the live map, so a caller's additions and removals change this object directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts one entry. A repeated name replaces the earlier value, and HashMap also accepts a null
     * name.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
