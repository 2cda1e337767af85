/*
 * Pairs one VALUE string, null until set, with a list of SUB_PARAM items that starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_SM_SR implements Serializable {

    private String VALUE;

    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        // Stores the given list reference as is, so later changes through either reference are
        // shared, and null is accepted.
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
