/*
 * Groups a list of P_SUB_PARAM entries under one P_PARAM_CODE string in a serializable bean. The
 * list starts empty, and its getter returns the live list.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class P_PARAM implements Serializable {
    private String P_PARAM_CODE;
    /**
     * Empty until filled, so a parameter with no sub-entries returns an empty list, not null,
     * unless the setter stores null.
     */
    private List<P_SUB_PARAM> P_SUB_PARAMS = new ArrayList<>();

    public String getP_PARAM_CODE() {
        return P_PARAM_CODE;
    }

    public void setP_PARAM_CODE(String P_PARAM_CODE) {
        this.P_PARAM_CODE = P_PARAM_CODE;
    }

    public List<P_SUB_PARAM> getP_SUB_PARAMS() {
        return P_SUB_PARAMS;
    }

    public void setP_SUB_PARAMS(List<P_SUB_PARAM> P_SUB_PARAMS) {
        this.P_SUB_PARAMS = P_SUB_PARAMS;
    }
}
