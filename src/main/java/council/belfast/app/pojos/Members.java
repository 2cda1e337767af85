/*
 * Holds MEMBER entries in a list created empty; getMEMBERS returns that live list rather than
 * null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The councillors list: {"MEMBERS":[...]}.
 */
public class Members implements Serializable {

    private List<MEMBER> MEMBERS = new ArrayList<>();

    public List<MEMBER> getMEMBERS() {
        return MEMBERS;
    }
}
