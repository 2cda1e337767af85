/*
 * Mutable holder for a list of AUTOROUTE entries; the list starts empty and the setter replaces it
 * by reference.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;

public class AUTOROUTELIST
{
    ArrayList<AUTOROUTE> AUTOROUTELIST = new ArrayList<>();

    public ArrayList<AUTOROUTE> getAUTOROUTELIST() {
        return  AUTOROUTELIST;
    }

    public void setAUTOROUTELIST( ArrayList<AUTOROUTE> AUTOLIST) {
        this.AUTOROUTELIST = AUTOLIST;
    }
}
