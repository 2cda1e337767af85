package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as MM_ACTION_LIST but not Serializable. MWParams types its MM_TASK_ACTION_LIST field
 * as MM_ACTION_LIST rather than this class.
 */
public class MM_TASK_ACTION_LIST {


	private String VALUE;
	/**
	 * Starts empty, so the getter returns non-null unless null is set.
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
		SUB_PARAMS = sUBPARAMS;
	}
}
