package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named lifecycle grouping: id, name and type as strings plus its list of LIFECYCLE entries.
 */
public class STATUS_LIFECYCLE implements Serializable{
    private String LIFECYCLE_ID;
    private String NAME;
    private String TYPE;
    /**
     * Empty rather than null by default, so a lifecycle with no entries iterates zero times; the
     * setter can still store null.
     */
    private List<LIFECYCLE> LIFECYCLES = new ArrayList<LIFECYCLE>();

    public STATUS_LIFECYCLE() {
    }

    /**
     *
     * @return
     *     The LIFECYCLE_ID
     */
    public String getLIFECYCLE_ID() {
        return LIFECYCLE_ID;
    }

    /**
     *
     * @param LIFECYCLE_ID
     *     The LIFECYCLE_ID
     */
    public void setLIFECYCLE_ID(String LIFECYCLE_ID) {
        this.LIFECYCLE_ID = LIFECYCLE_ID;
    }

    /**
     *
     * @return
     *     The NAME
     */
    public String getNAME() {
        return NAME;
    }

    /**
     *
     * @param NAME
     *     The NAME
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     *
     * @return
     *     The TYPE
     */
    public String getTYPE() {
        return TYPE;
    }

    /**
     *
     * @param TYPE
     *     The TYPE
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     *
     * @return
     *     The LIFECYCLES
     */
    public List<LIFECYCLE> getLIFECYCLES() {
        return LIFECYCLES;
    }

    /**
     *
     * @param LIFECYCLES
     *     The LIFECYCLES
     */
    public void setLIFECYCLES(List<LIFECYCLE> LIFECYCLES) {
        // Keeps the passed list by reference; later changes to it show through here.
        this.LIFECYCLES = LIFECYCLES;
    }

}
