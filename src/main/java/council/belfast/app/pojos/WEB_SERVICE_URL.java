/*
 * Serializable bean holding a string VALUE, an untyped SUB_PARAMS list and a HashMap of additional
 * named properties; none of the values is parsed or checked. The list is replaced by reference
 * through its setter, while the map is kept and filled one key at a time.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WEB_SERVICE_URL implements Serializable{
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public WEB_SERVICE_URL() {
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
        // Returns the live map, so entries a caller puts into it directly are held here just as if
        // they came through setAdditionalProperties.
        return this.additionalProperties;
    }

    /**
     *
     * @param name
     * @param value
     *     The additionalProperties
     */
    public void setAdditionalProperties(String name, Object value) {
        // A repeated name replaces the previous value instead of adding a second entry.
        this.additionalProperties.put(name, value);
    }

}
