package council.belfast.app.pojos;

import java.io.Serializable;

public class WARD implements Serializable{
    /**
     * The id is a String, so two wards match by equals on the text; both fields start null.
     */
    private String WARD_ID;
    private String WARD_NAME;

    public WARD() {
    }

    /**
     *
     * @return
     *     The WARD_ID
     */
    public String getWARD_ID() {
        return WARD_ID;
    }

    /**
     *
     * @param WARD_ID
     *     The WARD_ID
     */
    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }

    /**
     *
     * @return
     *     The WARD_NAME
     */
    public String getWARD_NAME() {
        return WARD_NAME;
    }

    /**
     *
     * @param WARD_NAME
     *     The WARD_NAME
     */
    public void setWARD_NAME(String WARD_NAME) {
        this.WARD_NAME = WARD_NAME;
    }

}
