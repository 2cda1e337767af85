package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ward locations file of a language: {"LOCATIONS":[…]}.
 */
public class LOCATIONS implements Serializable {

    private List<Location> LOCATIONS = new ArrayList<Location>();

    public List<Location> getLOCATIONS() {
        return LOCATIONS;
    }
}
