/*
 * Holds three strings as a serializable bean: an id, a name and the ACTIVITY_ID it belongs to. All
 * three start null and are stored exactly as given.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class OUTCOME implements Serializable {
    private String OUTCOME_ID;
    private String OUTCOME_NAME;
    /**
     * Links the record to an activity only by this id string; nothing here checks that such an
     * activity exists.
     */
    private String ACTIVITY_ID;

    public String getOUTCOME_ID() {
        return OUTCOME_ID;
    }

    public void setOUTCOME_ID(String OUTCOME_ID) {
        this.OUTCOME_ID = OUTCOME_ID;
    }

    public String getOUTCOME_NAME() {
        return OUTCOME_NAME;
    }

    public void setOUTCOME_NAME(String OUTCOME_NAME) {
        this.OUTCOME_NAME = OUTCOME_NAME;
    }

    public String getACTIVITY_ID() {
        return ACTIVITY_ID;
    }

    public void setACTIVITY_ID(String ACTIVITY_ID) {
        this.ACTIVITY_ID = ACTIVITY_ID;
    }
}
