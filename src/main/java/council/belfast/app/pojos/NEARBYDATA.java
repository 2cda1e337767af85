/*
 * Holds COUNCIL_INFO entries in a list created empty; getCOUNCILINFO returns the live list, so
 * changes made through it stay here.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nearby council information: {"COUNCILINFO":[...]}.
 */
public class NEARBYDATA implements Serializable {

    private List<COUNCIL_INFO> COUNCILINFO = new ArrayList<>();

    public List<COUNCIL_INFO> getCOUNCILINFO() {
        return COUNCILINFO;
    }
}
