/*
 * Holds USER_COUNTRY entries in a list created empty; getCOUNTRIES returns that same list, so
 * changes made through it persist.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries file of a language: {"COUNTRIES":[USER_COUNTRY…]}.
 */
public class USER_COUNTRIES implements Serializable {

    private List<USER_COUNTRY> COUNTRIES = new ArrayList<USER_COUNTRY>();

    public List<USER_COUNTRY> getCOUNTRIES() {
        return COUNTRIES;
    }
}
