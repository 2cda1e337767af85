/*
 * Keeps a list of Relationship entries that starts as an empty ArrayList. Callers may add to the
 * returned list directly or replace it through setRelationship.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTRelationships {

    private List<Relationship> Relationship = new ArrayList<Relationship>();

    /**
     * 
     * @return
     *     The Relationship
     */
    public List<Relationship> getRelationship() {
        return Relationship;
    }

    /**
     * 
     * @param Relationship
     *     The Relationship
     */
    public void setRelationship(List<Relationship> Relationship) {
        this.Relationship = Relationship;
    }

}
