/*
 * Holds a text value and an untyped sub-parameter list that starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MAX_HEIGHT  implements Serializable{

    /**
     * Fixed at 1 so the serialized form's version check does not shift when members change;
     * altering it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * VALUE parameter for MAX_HEIGHT
     */
    private String VALUE;

    /**
     * SUB_PARAMS parameter for MAX_HEIGHT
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
