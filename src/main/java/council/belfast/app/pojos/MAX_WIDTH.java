/*
 * Stores a text value alongside a sub-parameter list of any objects, which begins as an empty
 * ArrayList.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MAX_WIDTH  implements Serializable {

    /**
     * Pinned to 1 so the version read back from a stream stays stable across member changes; a new
     * number rejects previously written instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * VALUE parameter for MAX_WIDTH
     */
    private String VALUE;

    /**
     * SUB_PARAMS parameter for MAX_WIDTH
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

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
