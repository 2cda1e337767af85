/*
 * Serializable bean with a string VALUE, an untyped SUB_PARAMS list and a name-to-value map of
 * extra properties. The list can be replaced as a whole, while the map is only ever filled one
 * entry at a time through setAdditionalProperties.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TEST1 implements Serializable{
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    /**
     * Never reassigned, so it is never null; keys and values are whatever callers put in.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public TEST1() {
    }

    /**
     *
     * @return
     *     The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     *
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     *
     * @return
     *     The SUB_PARAMS
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     *
     * @param SUB_PARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    /**
     *
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     *
     * @param name
     * @param value
     *     The additionalProperties
     */
    public void setAdditionalProperties(String name, Object value) {
        // Putting a name that is already present overwrites its earlier value; a null name is
        // accepted, as HashMap allows it.
        this.additionalProperties.put(name, value);
    }

}
