/*
 * Holds a VALUE string and an untyped SUB_PARAMS list and is Serializable, without the
 * extra-properties map that similar holders have.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HOME_PAGE_THEME implements Serializable{

    private String VALUE;
    /**
     * Begins empty. The setter replaces the list reference, and the getter returns the current
     * list for direct editing.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> SUBPARAMS) {
        this.SUB_PARAMS = SUBPARAMS;
    }

}
