/*
 * Holds a list of Owner entries, empty at first. getOwner and setOwner read and replace that one
 * list reference, and callers may add to it directly.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTOwner {

    private List<Owner> Owner = new ArrayList<Owner>();

    /**
     * 
     * @return
     *     The Owner
     */
    public List<Owner> getOwner() {
        return Owner;
    }

    /**
     * 
     * @param Owner
     *     The Owner
     */
    public void setOwner(List<Owner> Owner) {
        this.Owner = Owner;
    }

}
