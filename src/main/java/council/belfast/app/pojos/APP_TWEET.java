/*
 * Serializable holder for a setting value: a string VALUE, an untyped SUB_PARAMS list and a
 * name-to-value map of extra properties; both collections start empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APP_TWEET implements Serializable
{

	private String VALUE;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}

	public List<Object> getSUB_PARAMS() {
		return SUB_PARAMS;
	}

	public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
		this.SUB_PARAMS = SUB_PARAMS;
	}

	/**
	 * Returns the live map, so entries a caller adds through it are stored in this object.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
