/*
 * Holds a string VALUE and a list of SUB_PARAM entries as a serializable bean, read and written
 * only through its getters and setters; nothing is checked or derived.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SHOW_WELCOME_PAGE implements Serializable{
    private String VALUE;
    /**
     * Starts as an empty list, so getSUB_PARAMS returns a non-null list until setSUB_PARAMS stores
     * something else.
     */
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    public SHOW_WELCOME_PAGE() {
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
    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     *
     * @param SUB_PARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


}
