/*
 * Wraps a list of I_LOOKUP entries for JSON mapping, along with a map of extra named values. The
 * list starts empty, and its getter returns the stored list, not a copy.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class I_LOOKUPS
    implements Serializable
{

    /**
     * Fixes the Gson key as "I_LOOKUP" independent of the Java field name, so renaming the field
     * keeps existing JSON readable.
     */
    @SerializedName("I_LOOKUP")
    private List<I_LOOKUP> I_LOOKUP = new ArrayList<I_LOOKUP>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<I_LOOKUP> getI_LOOKUP()
    {
        return I_LOOKUP;
    }

    public void setI_LOOKUP(List<I_LOOKUP> lookups)
    {
        this.I_LOOKUP = lookups;
    }

    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

}
