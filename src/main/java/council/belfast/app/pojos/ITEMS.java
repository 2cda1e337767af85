/*
 * Wraps a list of ITEM objects for JSON mapping, together with a map of extra named values;
 * getITEM returns the stored list itself, and setITEM keeps the caller's list without copying it.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ITEMS
    implements Serializable
{

    /**
     * Pins the JSON key to "ITEM" for Gson, so renaming the Java field later will not change the
     * key it reads or writes.
     */
    @SerializedName("ITEM")
    private List<ITEM> ITEM = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<ITEM> getITEM()
    {
        return ITEM;
    }

    public void setITEM(List<ITEM> items)
    {
        this.ITEM = items;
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
