/*
 * Serializable bean for one button: eight string attributes plus an open map of extra named
 * properties. Each getter returns exactly what its setter last stored, or null until set. Nothing
 * is parsed or checked, so values such as the display position, alignment and action code stay
 * text that callers must interpret.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BUTTON implements Serializable {

    private String B_ACTION_CODE;
    private String B_ALIGN;
    private String B_APPLICABLE_FOR;
    private String B_BRANCH;
    private String B_CODE;
    private String B_DISP_POS;
    private String B_ID;
    private String B_NAME;
    /**
     * Created once here and never reassigned, so getAdditionalProperties always returns this same
     * live map and any change a caller makes to it is kept.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getB_ID() {
        return B_ID;
    }

    public void setB_ID(String B_ID) {
        this.B_ID = B_ID;
    }

    public String getB_BRANCH() {
        return B_BRANCH;
    }

    public void setB_BRANCH(String B_BRANCH) {
        this.B_BRANCH = B_BRANCH;
    }

    public String getB_CODE() {
        return B_CODE;
    }

    public void setB_CODE(String B_CODE) {
        this.B_CODE = B_CODE;
    }

    public String getB_NAME() {
        return B_NAME;
    }

    public void setB_NAME(String B_NAME) {
        this.B_NAME = B_NAME;
    }

    public String getB_DISP_POS() {
        return B_DISP_POS;
    }

    public void setB_DISP_POS(String B_DISP_POS) {
        this.B_DISP_POS = B_DISP_POS;
    }

    public String getB_ALIGN() {
        return B_ALIGN;
    }

    public void setB_ALIGN(String B_ALIGN) {
        this.B_ALIGN = B_ALIGN;
    }

    public String getB_ACTION_CODE() {
        return B_ACTION_CODE;
    }

    public void setB_ACTION_CODE(String B_ACTION_CODE) {
        this.B_ACTION_CODE = B_ACTION_CODE;
    }

    public String getB_APPLICABLE_FOR() {
        return B_APPLICABLE_FOR;
    }

    public void setB_APPLICABLE_FOR(String B_APPLICABLE_FOR) {
        this.B_APPLICABLE_FOR = B_APPLICABLE_FOR;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Stores a single entry, and a repeated name replaces its value. Every value must be
     * Serializable, or Java serialization of the button throws NotSerializableException.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
