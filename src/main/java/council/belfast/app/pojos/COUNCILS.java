/*
 * Wraps a list of COUNCIL records and a map of extra named properties; the list starts empty and
 * is returned live, so callers can add to it directly.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class COUNCILS implements Serializable{

	
	private List<COUNCIL> COUNCILS = new ArrayList<COUNCIL>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	//Return COUNCILS value
	public List<COUNCIL> getCOUNCILS ()
	{
		return this.COUNCILS;
	}

	//Set COUNCILS value
	public void setCOUNCILS (List<COUNCIL> c)
	{
		// Stores the caller's list itself; passing null makes getCOUNCILS return null instead of
		// an empty list.
		this.COUNCILS = c;
	}

	//Additional property
	public Map<String, Object> getAdditionalProperties()
	{
		return this.additionalProperties;
	}

	public void setAdditionalProperties (String k, Object v)
	{
		this.additionalProperties.put(k, v);
	}
}
