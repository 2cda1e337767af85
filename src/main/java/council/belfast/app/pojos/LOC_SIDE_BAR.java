/*
 * Pairs a text value with a typed list of SUB_PARAM entries that starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LOC_SIDE_BAR implements Serializable{

    private String VALUE;
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * The accessors use the singular name SUB_PARAM for the SUB_PARAMS list.
     */
    public List<SUB_PARAM> getSUB_PARAM() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAM(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
