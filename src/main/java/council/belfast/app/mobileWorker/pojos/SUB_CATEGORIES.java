/*
 * Holds a code, a name and a display sequence, all as text, with plain getters and setters.
 * SC_DISP_SEQ is a string, so sorting by it puts "10" before "9" unless it is parsed first.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class SUB_CATEGORIES implements Serializable {
    private String SC_CODE;
    private String SC_NAME;
    private String SC_DISP_SEQ;

    public String getSC_CODE() {
        return SC_CODE;
    }

    public void setSC_CODE(String SC_CODE) {
        this.SC_CODE = SC_CODE;
    }

    public String getSC_NAME() {
        return SC_NAME;
    }

    public void setSC_NAME(String SC_NAME) {
        this.SC_NAME = SC_NAME;
    }

    public String getSC_DISP_SEQ() {
        return SC_DISP_SEQ;
    }

    public void setSC_DISP_SEQ(String SC_DISP_SEQ) {
        this.SC_DISP_SEQ = SC_DISP_SEQ;
    }
}
