/*
 * Carries a CODE and VALUE string pair, both null until set, and a map of extra named properties
 * that starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NOTE_VISIBILITY implements Serializable{

    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The CODE
     */
    public String getCODE() {
        return CODE;
    }

    /**
     * @param CODE The CODE
     */
    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     * @return The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     * @param VALUE The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * Returns the live map, so entries the caller adds or removes persist in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds one entry per call. A name that is already present has its earlier value replaced.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
