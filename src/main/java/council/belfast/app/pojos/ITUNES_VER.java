/*
 * Holds a string value with an untyped sub-parameter list and an extra-properties map, passed
 * through unchanged by simple accessors.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ITUNES_VER implements Serializable
{

    private List<Object> SUB_PARAMS = new ArrayList<>();
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getVALUE()
    {
        return VALUE;
    }

    public void setVALUE(String value)
    {
        this.VALUE = value;
    }

    public List<Object> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> subParams)
    {
        this.SUB_PARAMS = subParams;
    }

    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    /**
     * Adding a name that is already present replaces its earlier value rather than keeping both.
     */
    public void setAdditionalProperties(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

}
