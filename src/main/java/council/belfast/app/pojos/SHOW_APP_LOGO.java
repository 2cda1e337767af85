/*
 * Holds a VALUE string and an untyped SUB_PARAMS list as a serializable bean with a fixed
 * serialVersionUID. The list starts empty, and its getter returns the live list.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SHOW_APP_LOGO implements Serializable {
    /**
     * Pins the serialization version at 1 so that stored forms do not depend on a version computed
     * from the class layout.
     */
    private static final long serialVersionUID = 1L;
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();

    public String getVALUE() {
        return this.VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public List<Object> getSUB_PARAMS() {
        return this.SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }
}
