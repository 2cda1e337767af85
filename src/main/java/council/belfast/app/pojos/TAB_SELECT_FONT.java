/*
 * Carries a string VALUE and a list of arbitrary SUB_PARAMS objects as a serializable bean; the
 * setters store references without copying or validation.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAB_SELECT_FONT implements Serializable{
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    public TAB_SELECT_FONT() {
    }

    /**
     *
     * @return
     *     The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     *
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     *
     * @return
     *     The SUB_PARAMS
     */
    public List<Object> getSUB_PARAMS() {
        // Returns the live list, which starts empty, so callers can add elements directly; it is
        // null only after setSUB_PARAMS(null).
        return SUB_PARAMS;
    }

    /**
     *
     * @param SUB_PARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
