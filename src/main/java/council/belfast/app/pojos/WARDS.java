/*
 * Holds WARD entries in a list created empty; getWARDS returns the live list, never a copy.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wards list: {"WARDS":[...]}.
 */
public class WARDS implements Serializable {

    private List<WARD> WARDS = new ArrayList<>();

    public List<WARD> getWARDS() {
        return WARDS;
    }
}
