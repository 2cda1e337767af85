/*
 * Carries one VALUE string plus a list of SUB_PARAMS, and is Serializable with a fixed
 * serialVersionUID of 1.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DISPLAY_VIEW implements Serializable{

    private final static long serialVersionUID = 1L;
    private String VALUE;
    /**
     * Starts as an empty list, so getSUB_PARAMS is non-null unless setSUB_PARAMS is given null.
     * The getter hands out the live list, so a caller's edits change this object.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String vALUE) {
        this.VALUE = vALUE;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> sUBPARAMS) {
        this.SUB_PARAMS = sUBPARAMS;
    }

}
