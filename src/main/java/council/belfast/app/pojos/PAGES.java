/*
 * Wraps a list of PAGE objects together with a map of extra named properties, acting as the
 * serializable top level of the page tree.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGES implements Serializable {
    /**
     * Gson reads and writes this field under the key PAGE; the field shares its name with its
     * element type, which Java allows because type names and variable names are resolved
     * separately.
     */
    @SerializedName(value = "PAGE")
    private List<PAGE> PAGE = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public List<PAGE> getPAGE() {
        return this.PAGE;
    }

    public void setPAGE(List<PAGE> PAGE) {
        this.PAGE = PAGE;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
