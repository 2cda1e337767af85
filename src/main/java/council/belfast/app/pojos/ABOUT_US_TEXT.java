/*
 * Serializable holder for one text setting: a string VALUE, a list of untyped SUB_PARAMS and a map
 * of extra named properties, with both collections starting empty rather than null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ABOUT_US_TEXT implements Serializable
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

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * Puts one entry into the map; a repeated name replaces the earlier value.
	 */
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
