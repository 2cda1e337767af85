/*
 * Holds a serializable text VALUE, an untyped SUB_PARAMS list and a map for any extra named
 * properties. List entries are plain Objects, so readers must cast them to whatever type they
 * expect.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WELCOME_TEXT implements Serializable {

    private String VALUE;

    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String vALUE) {
        this.VALUE = vALUE;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> sUBPARAMS) {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts the pair into the shared map, so a repeated name replaces the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
