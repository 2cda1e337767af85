/*
 * Holds Location entries in a list created empty, so getLOCATIONS never starts out null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The locations list: {"LOCATIONS":[...]}.
 */
public class LOCATIONS implements Serializable {

    private List<Location> LOCATIONS = new ArrayList<>();

    public List<Location> getLOCATIONS() {
        return LOCATIONS;
    }
}
