/*
 * Keeps a list of Outcome entries that starts as an empty ArrayList. setOutcome stores the given
 * list as is, null included.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseOutcome {

    private List<Outcome> Outcome = new ArrayList<Outcome>();

    /**
     * 
     * @return
     *     The Outcome
     */
    public List<Outcome> getOutcome() {
        return Outcome;
    }

    /**
     * 
     * @param Outcome
     *     The Outcome
     */
    public void setOutcome(List<Outcome> Outcome) {
        this.Outcome = Outcome;
    }

}
