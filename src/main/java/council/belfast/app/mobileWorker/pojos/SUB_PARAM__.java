/*
 * Holds a code, title, value and image URL as text, plus a HashMap of extra named values that
 * starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SUB_PARAM__ implements Serializable {
    private String SP_CODE;
    private String SP_TITLE;
    private String SP_VALUE;
    private String SP_IMAGE_URL;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getSP_CODE() {
        return SP_CODE;
    }

    public void setSP_CODE(String SP_CODE) {
        this.SP_CODE = SP_CODE;
    }

    public String getSP_TITLE() {
        return SP_TITLE;
    }

    public void setSP_TITLE(String SP_TITLE) {
        this.SP_TITLE = SP_TITLE;
    }

    public String getSP_VALUE() {
        return SP_VALUE;
    }

    public void setSP_VALUE(String SP_VALUE) {
        this.SP_VALUE = SP_VALUE;
    }

    public String getSP_IMAGE_URL() {
        return SP_IMAGE_URL;
    }

    public void setSP_IMAGE_URL(String SP_IMAGE_URL) {
        this.SP_IMAGE_URL = SP_IMAGE_URL;
    }

    /**
     * Returns the live map, so changes made through it alter this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Adds or replaces one entry rather than swapping the whole map. A second call with the same
     * name overwrites the first value, and HashMap accepts a null name or value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
