/*
 * Groups a list of Citizen entries with a map of extra keyed values. Both start empty, and both
 * getters return the held objects themselves, so changes made through them are seen here.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Citizens {

    private List<Citizen> Citizen = new ArrayList<Citizen>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Adds or replaces one entry rather than swapping out the map. Calling it twice with the same
     * key keeps only the second value.
     */
    public void setAdditionalProperties(String key, Object val) {
        this.additionalProperties.put(key, val);
    }

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The Citizen
     */
    public List<Citizen> getCitizen() {
        return Citizen;
    }

    /**
     * 
     * @param Citizen
     *     The Citizen
     */
    public void setCitizen(List<Citizen> Citizen) {
        this.Citizen = Citizen;
    }

}
