/*
 * Holds one parameter code string and a map of extra named values, each reached through plain
 * accessors.
 */
package council.belfast.app.pojos;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class I_PARAM {
    private String I_PARAM_CODE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getI_PARAM_CODE()
    {
        return I_PARAM_CODE;
    }

    public void setI_PARAM_CODE(String value)
    {
        this.I_PARAM_CODE = value;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts into the stored HashMap, so a repeated name overwrites its earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
