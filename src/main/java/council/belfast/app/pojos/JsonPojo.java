package council.belfast.app.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Top-level holder for FORMS. It is not Serializable, and FORMS stays null until set.
 */
@SuppressWarnings("ALL")
public class JsonPojo
{

    private FORMS FORMS;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public FORMS getFORMS()
    {
        return FORMS;
    }

    public void setFORMS(FORMS forms)
    {
        this.FORMS = forms;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

}
