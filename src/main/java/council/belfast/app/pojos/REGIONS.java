/*
 * Wraps a list of REGION entries and a map of extra named properties as a serializable bean. Both
 * start empty; the list setter replaces the list, while the property setter adds one entry at a
 * time.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REGIONS implements Serializable {
    /**
     * The field shares its name with its element type, which Java permits because type names and
     * variable names are resolved separately.
     */
    private List<REGION> REGION = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public List<REGION> getREGION() {
        return this.REGION;
    }

    public void setREGION(List<REGION> REGION) {
        this.REGION = REGION;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
