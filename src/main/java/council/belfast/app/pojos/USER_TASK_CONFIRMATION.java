package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * A code/value pair like TASK_TYPE; both strings are null until set and are stored as given.
 */
public class USER_TASK_CONFIRMATION implements Serializable{
    private String CODE;
    private String VALUE;

    public USER_TASK_CONFIRMATION() {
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

}
