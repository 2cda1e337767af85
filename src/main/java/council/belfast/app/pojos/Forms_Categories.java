/*
 * Wraps the FORMS list; the field has no initial value, so getFORMS returns null until a list is
 * assigned.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The forms with their categories, as loaded for the report forms: {"FORMS":[...]}.
 */
public class Forms_Categories implements Serializable {

    private ArrayList<FORMS> FORMS;

    public ArrayList<FORMS> getFORMS() {
        return FORMS;
    }

    public void setFORMS(ArrayList<FORMS> FORMS) {
        this.FORMS = FORMS;
    }
}
