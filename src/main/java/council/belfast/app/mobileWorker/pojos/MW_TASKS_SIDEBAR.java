/*
 * Pairs one VALUE string, null until set, with a list of SUB_PARAM__ items that starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_TASKS_SIDEBAR  implements Serializable {

    private String VALUE;

    private List<SUB_PARAM__> SUB_PARAMS = new ArrayList<SUB_PARAM__>();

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
    public List<SUB_PARAM__> getSUB_PARAMS() {
        // Returns the stored list itself, so edits the caller makes to it change this object's
        // contents.
        return SUB_PARAMS;
    }

    /**
     * @param SUB_PARAMS The SUBPARAMS
     */
    public void setSUB_PARAMS(List<SUB_PARAM__> SUB_PARAMS) {
        // Stores the given reference with no copy and no null check, so passing null makes the
        // getter return null.
        this.SUB_PARAMS = SUB_PARAMS;
    }

}
