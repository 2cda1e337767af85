/*
 * Pairs one VALUE string, null until set, with a list of SUB_PARAM items that starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_SR_SORT_OPT  implements Serializable{

    private String VALUE;

    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    /**
     * @return The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     * @param VALUE The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * @return The SUBPARAMS
     */
    public List<SUB_PARAM> getSUB_PARAMS() {
        // Returns the live list, so items the caller adds or removes persist in this object.
        return SUB_PARAMS;
    }

    /**
     * @param SUB_PARAMS The SUBPARAMS
     */
    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        // Replaces the list reference as given, with no copy; a null argument leaves the getter
        // returning null.
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
