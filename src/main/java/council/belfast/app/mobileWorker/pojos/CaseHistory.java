/*
 * Holds a list of History entries that starts empty. The getter gives out the live list, and the
 * setter swaps in a new one, null included.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseHistory {

    private List<History> History = new ArrayList<History>();

    /**
     * 
     * @return
     *     The History
     */
    public List<History> getHistory() {
        return History;
    }

    /**
     * 
     * @param History
     *     The History
     */
    public void setHistory(List<History> History) {
        this.History = History;
    }

}
