/*
 * Holds REPORTS entries in a list created empty; unlike its neighbours this class is not
 * Serializable.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports near a place, as the server returns them: {"REPORTS":[...]}.
 */
public class NEAR_BY_INCIDENTS {

    private List<REPORTS> REPORTS = new ArrayList<>();

    public List<REPORTS> getREPORTS() {
        return REPORTS;
    }
}
