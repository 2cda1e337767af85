package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MM_HEADER_LIST implements Serializable {

	private String VALUE;
	/**
	 * Starts empty, so getSUB_PARAMS returns non-null unless null is set.
	 */
	private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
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
		// Stores the given list itself, not a copy, so later changes to it show through
		// getSUB_PARAMS.
		SUB_PARAMS = sUBPARAMS;
	}
}
