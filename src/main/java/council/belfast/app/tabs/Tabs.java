/*
 * Holds Tab entries in a list created empty; getTABS returns the live list, kept in the order it
 * was filled.
 */
package council.belfast.app.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tabs file of a language: {"TABS":[Tab…]}.
 */
public class Tabs implements Serializable {

    private List<Tab> TABS = new ArrayList<Tab>();

    public List<Tab> getTABS() {
        return TABS;
    }
}
