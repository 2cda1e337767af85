/*
 * Holds a VALUE string and a list of SUB_PARAM entries as a serializable bean. The list starts
 * empty, and its getter returns it live.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class REPORT_SORT_OPT implements Serializable {
    private String VALUE;
    /**
     * Typed as SUB_PARAM, unlike the Object lists in several sibling classes.
     */
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
