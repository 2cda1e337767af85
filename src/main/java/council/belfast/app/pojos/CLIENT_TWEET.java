/*
 * Holds one parameter as a string VALUE, a list of sub-parameters and a map of extra named
 * properties, all serialized together.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CLIENT_TWEET implements Serializable
{
	private String VALUE;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	//Return VALUE value
	public String getVALUE()
	{
		return this.VALUE;
	}

	//Set VALUE value
	public void setVALUE(String v)
	{
		this.VALUE = v;
	}

	//Return SUB_PARAMS value
	public List<Object> getSUB_PARAMS ()
	{
		return this.SUB_PARAMS;
	}

	//Set SUB_PARAMS value
	public void setSUB_PARAMS (List<Object> s)
	{
		this.SUB_PARAMS = s;
	}

	//Additional properties
	public Map<String, Object> getAdditionalProperties ()
	{
		return this.additionalProperties;
	}

	/**
	 * Adds a single entry rather than replacing the map; a repeated key overwrites its earlier
	 * value, and the map field itself never becomes null.
	 */
	public void setAdditionalProperties (String k, Object v)
	{
		this.additionalProperties.put(k, v);
	}
	
}
