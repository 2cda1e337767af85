/*
 * Holds a template's TEMPLATE_ID and TEMPLATE_NAME as strings, null until set, and nothing here
 * links or validates the two.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class DOCUMENT_TEMPLATE implements Serializable {

    private String TEMPLATE_ID;
    private String TEMPLATE_NAME;

    public String getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(String tEMPLATE_ID) {
        this.TEMPLATE_ID = tEMPLATE_ID;
    }

    public String getTEMPLATE_NAME() {
        return TEMPLATE_NAME;
    }

    public void setTEMPLATE_NAME(String tEMPLATE_NAME) {
        this.TEMPLATE_NAME = tEMPLATE_NAME;
    }

}
