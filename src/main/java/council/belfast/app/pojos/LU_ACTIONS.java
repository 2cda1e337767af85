/*
 * Wraps a list of LU_ACTION entries, which starts empty, together with a map for extra named
 * properties.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LU_ACTIONS  implements Serializable{

    private List<LU_ACTION> I_LU_ACTION = new ArrayList<LU_ACTION>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<LU_ACTION> getI_LU_ACTION() {
        return I_LU_ACTION;
    }

    /**
     * Stores the given list itself, so later edits to it show here; passing null makes the getter
     * return null instead of an empty list.
     */
    public void setI_LU_ACTION(List<LU_ACTION> I_LU_ACTION) {
        this.I_LU_ACTION = I_LU_ACTION;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
