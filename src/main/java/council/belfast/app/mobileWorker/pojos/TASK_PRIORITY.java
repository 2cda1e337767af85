/*
 * Pairs a string CODE with its VALUE text and keeps any extra named properties in a map that only
 * grows.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TASK_PRIORITY implements Serializable {

    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or replaces one entry instead of replacing the map; a second call with the same name
     * overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
