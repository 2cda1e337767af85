package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * A code/value pair with its display colour; the strings start null and are stored as given, with
 * no check that the code is known.
 */
public class TASK_PRIORITY  implements Serializable{
    private String CODE;
    private String VALUE;
    private String COLOR_CODE;

    public TASK_PRIORITY() {
    }

    /**
     *
     * @return
     *     The CODE
     */
    public String getCODE() {
        return CODE;
    }

    /**
     *
     * @param CODE
     *     The CODE
     */
    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     *
     * @return
     *     The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     *
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     *
     * @return
     *     The COLOR_CODE
     */
    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

}
