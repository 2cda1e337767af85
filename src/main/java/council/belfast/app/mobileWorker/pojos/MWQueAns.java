package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWQueAns {

	/**
	 * Starts empty. setQueAns stores the given list itself, so passing null replaces the default.
	 */
	private List<QueAns> QueAns = new ArrayList<QueAns>();

	/**
	 * @return the queAns
	 */
	public List<QueAns> getQueAns() {
		return QueAns;
	}

	/**
	 * @param queAns
	 *            the queAns to set
	 */
	public void setQueAns(List<QueAns> queAns) {
		this.QueAns = queAns;
	}

}
