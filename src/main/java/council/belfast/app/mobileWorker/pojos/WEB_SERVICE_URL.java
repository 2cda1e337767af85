/*
 * Holds a string VALUE, a list of untyped SUB_PARAMS and a map of extra named properties. The list
 * starts empty, but setSUB_PARAMS stores whatever list it is given, null included. Because the
 * elements are Object, callers must cast each one.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WEB_SERVICE_URL {
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
