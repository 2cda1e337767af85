/*
 * Holds a serializable text VALUE and a list of SUB_PARAM entries, plus a name-to-object map for
 * any other keys. The getters return the live list and map rather than copies, so a caller that
 * changes them changes this object.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WELCOME_PAGE implements Serializable {

    private String VALUE;

    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String vALUE) {
        this.VALUE = vALUE;
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> sUBPARAMS) {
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
