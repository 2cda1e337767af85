/*
 * Carries a VALUE string, an untyped SUB_PARAMS list and a map of extra named properties as a
 * serializable bean. The list and map start empty, and the getters return the stored objects
 * themselves.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REPORT_TWEET_TEXT implements Serializable {
    private String VALUE;
    /**
     * The setter can replace this list, including with null, while the getter hands out the
     * current list for in-place changes.
     */
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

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

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or overwrites one named entry in the existing map; it never replaces the map as a
     * whole.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
