/*
 * Pairs the FORMS object with a HashMap of extra name/value pairs that starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Top-level holder for FORMS, the root of a form file. FORMS stays null until set.
 */
@SuppressWarnings("ALL")
public class ROOT_COMPONENT implements Serializable
{

    private FORMS FORMS;
    /**
     * Keys are unique: setAdditionalProperties adds or overwrites one entry per call, so a
     * repeated name keeps only its last value; HashMap also accepts null names and values.
     */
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
