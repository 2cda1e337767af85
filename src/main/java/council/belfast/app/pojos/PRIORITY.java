/*
 * Holds a CODE and VALUE pair, three colour strings and a map of extra properties as a
 * serializable bean. The colour fields are stored exactly as given, with no check on their format.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PRIORITY implements Serializable {
    private String CODE;
    private String VALUE;
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String BG_COLOR;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public String getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Swaps in the whole map rather than adding one entry, so the caller's map is shared, not
     * copied, and passing null makes the getter return null.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
