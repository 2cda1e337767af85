/*
 * Pairs one VALUE string, null until set, with a list of SUB_PARAM_ items that starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_INCIDENT_SORT implements Serializable {

    private String VALUE;

    private List<SUB_PARAM_> SUB_PARAMS = new ArrayList<SUB_PARAM_>();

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
    public List<SUB_PARAM_> getSUB_PARAMS() {
        // Returns the stored list itself, so edits the caller makes to it change this object's
        // contents.
        return SUB_PARAMS;
    }

    /**
     * @param SUB_PARAMS The SUBPARAMS
     */
    public void setSUB_PARAMS(List<SUB_PARAM_> SUB_PARAMS) {
        // Keeps the given reference with no copy or null check, so passing null makes the getter
        // return null.
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
