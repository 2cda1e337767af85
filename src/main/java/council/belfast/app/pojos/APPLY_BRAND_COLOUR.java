/*
 * Serializable holder for one setting: a string VALUE and an untyped SUB_PARAMS list that starts
 * empty, so reads before any set return an empty list.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APPLY_BRAND_COLOUR implements Serializable
{

	private String VALUE;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();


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


}
