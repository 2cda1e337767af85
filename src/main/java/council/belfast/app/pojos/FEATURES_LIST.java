/*
 * Holds a VALUE string, a list of SUB_PARAM entries and an open map of extra named properties, all
 * mutable and Serializable.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FEATURES_LIST implements Serializable{

    private String VALUE;
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUBPARAMS) {
        this.SUB_PARAMS = SUBPARAMS;
    }
    /**
     * Returns the live map, so callers can add or remove entries directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or replaces one entry without swapping the map, so a repeated name overwrites its
     * earlier value. For example, ("a",1) then ("a",2) leaves a mapped to 2.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
