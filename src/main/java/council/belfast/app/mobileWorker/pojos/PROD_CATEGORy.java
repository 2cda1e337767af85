package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PROD_CATEGORy implements Serializable {

    private String C_CODE;
    private String C_NAME;
    /**
     * This is a String, so sorting on it directly is textual: "10" comes before "9".
     */
    private String C_DISP_SEQ;
    /**
     * Starts empty, not null. The getter and setter share the list by reference, and serializing
     * writes each SUB_CATEGORIES element.
     */
    private List<SUB_CATEGORIES> SUB_CATEGORIES = new ArrayList<SUB_CATEGORIES>();

    /**
     * @return The C_CODE
     */
    public String getC_CODE() {
        return C_CODE;
    }

    /**
     * @param C_CODE The C_CODE
     */
    public void setC_CODE(String C_CODE) {
        this.C_CODE = C_CODE;
    }

    /**
     * @return The C_NAME
     */
    public String getC_NAME() {
        return C_NAME;
    }

    /**
     * @param C_NAME The C_NAME
     */
    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    /**
     * @return The C_DISP_SEQ
     */
    public String getC_DISP_SEQ() {
        return C_DISP_SEQ;
    }

    /**
     * @param C_DISP_SEQ The C_DISP_SEQ
     */
    public void setC_DISP_SEQ(String C_DISP_SEQ) {
        this.C_DISP_SEQ = C_DISP_SEQ;
    }

    /**
     * @return The SUBCATEGORIES
     */
    public List<SUB_CATEGORIES> getSUB_CATEGORIES() {
        return SUB_CATEGORIES;
    }

    /**
     * @param SUB_CATEGORIES The SUBCATEGORIES
     */
    public void setSUB_CATEGORIES(List<SUB_CATEGORIES> SUB_CATEGORIES) {
        this.SUB_CATEGORIES = SUB_CATEGORIES;
    }

}
