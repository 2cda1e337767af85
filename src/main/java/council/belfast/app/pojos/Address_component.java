/*
 * Holds one component's full name and its type tags; types starts empty, so getTypes returns an
 * empty list rather than null until setTypes replaces it.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One address component of a geocoding result.
 */
public class Address_component implements Serializable {

    private String long_name;
    private List<String> types = new ArrayList<>();

    public String getLong_name() {
        return long_name;
    }

    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
