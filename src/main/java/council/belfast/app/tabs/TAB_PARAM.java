/*
 * Holds one named parameter with a default value and a description, plus an open map of extra
 * properties; a tab keeps these in its parameter list.
 */
package council.belfast.app.tabs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TAB_PARAM implements Serializable {

private String PARAM_NAME;
private String DEFAULT_VALUE;
private String PARAM_DESCRIPTION;
private Map<String, Object> additionalProperties = new HashMap<String, Object>();


public String getPARAM_NAME() {
return PARAM_NAME;
}


public void setPARAM_NAME(String PARAM_NAME) {
this.PARAM_NAME = PARAM_NAME;
}


public String getDEFAULT_VALUE() {
return DEFAULT_VALUE;
}


public void setDEFAULT_VALUE(String DEFAULT_VALUE) {
this.DEFAULT_VALUE = DEFAULT_VALUE;
}


public String getPARAM_DESCRIPTION() {
return PARAM_DESCRIPTION;
}


public void setPARAM_DESCRIPTION(String PARAM_DESCRIPTION) {
this.PARAM_DESCRIPTION = PARAM_DESCRIPTION;
}


/**
 * Returns the map itself, so entries added through it are seen by this object.
 */
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}


/**
 * Adds or replaces one entry; a repeated name overwrites the earlier value.
 */
public void setAdditionalProperties(String name, Object value) {
this.additionalProperties.put(name, value);
}



}
