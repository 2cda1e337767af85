/*
 * Wraps the REPORT_DATA list, which stays null until setREPORT_DATA runs; the setter keeps the
 * caller's own list, not a copy.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answers of a report form: {"REPORT_DATA":[...]}.
 */
public class ROOT_REPORT_DATA implements Serializable {

    private ArrayList<REPORT_DATA> REPORT_DATA;

    public void setREPORT_DATA(ArrayList<REPORT_DATA> REPORT_DATA) {
        this.REPORT_DATA = REPORT_DATA;
    }
}
