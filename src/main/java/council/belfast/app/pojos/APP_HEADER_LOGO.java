/*
 * Serializable holder pairing a string VALUE with an untyped SUB_PARAMS list that starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APP_HEADER_LOGO implements Serializable
{

	private String VALUE;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	/**
	 * A fixed version id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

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
