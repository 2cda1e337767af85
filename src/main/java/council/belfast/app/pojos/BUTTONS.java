/*
 * Serializable wrapper that holds a list of BUTTON objects plus a map of extra named properties.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BUTTONS implements Serializable {

    private List<BUTTON> BUTTON = new ArrayList<BUTTON>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<BUTTON> getBUTTON() {
        return BUTTON;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getBUTTON; passing null makes getBUTTON return null.
     */
    public void setBUTTON(List<BUTTON> BUTTON) {
        this.BUTTON = BUTTON;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
