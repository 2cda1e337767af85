package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every SUB_PARAM in the list is itself
 * Serializable.
 */
public class MM_ACTION_LIST implements Serializable{

	private String VALUE;
	/**
	 * Starts as an empty list, so getSUB_PARAMS returns non-null until setSUB_PARAMS(null) is
	 * called.
	 */
	private List<SUB_PARAM> SUB_PARAMS =  new ArrayList<SUB_PARAM>();

	/**
	 * @return the vALUE
	 */
	public String getVALUE() {
		return VALUE;
	}

	/**
	 * @param vALUE
	 *            the vALUE to set
	 */
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}

	/**
	 * @return the sUBPARAMS
	 */
	public List<SUB_PARAM> getSUB_PARAMS() {
		return SUB_PARAMS;
	}

	/**
	 * @param sUBPARAMS
	 *            the sUBPARAMS to set
	 */
	public void setSUB_PARAMS(List<SUB_PARAM> sUBPARAMS) {
		SUB_PARAMS = sUBPARAMS;
	}
}
