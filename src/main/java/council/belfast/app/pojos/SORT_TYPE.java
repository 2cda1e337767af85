/*
 * Serializable bean pairing a string VALUE with a list of SUB_PARAM entries; values are stored and
 * returned exactly as given, with no checks.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SORT_TYPE implements Serializable{
    private String VALUE;
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    public SORT_TYPE() {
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
        // Returns the stored list itself, so adding to it changes this object.
        return SUB_PARAMS;
    }

    /**
     *
     * @param SUB_PARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        // Stores the reference as given; passing null makes later getSUB_PARAMS calls return null.
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
