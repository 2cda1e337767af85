/*
 * Serializable value holder that pairs one string VALUE with a free-form SUB_PARAMS list and a map
 * of extra named properties. SUB_PARAMS starts empty and setSUB_PARAMS swaps in the caller's list
 * itself. The map is created once, is never replaced, and is only added to.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BACKGROUND_COLOUR implements Serializable {

    private String VALUE;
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
        return additionalProperties;
    }

    /**
     * Adds one entry instead of replacing the map; calling again with the same name overwrites the
     * earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
