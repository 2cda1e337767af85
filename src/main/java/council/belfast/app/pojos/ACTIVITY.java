/*
 * Serializable bean for one activity entry holding its id, name and category id as strings; fields
 * stay null until set and no value is checked or converted.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ACTIVITY implements Serializable
{

	private String ACTIVITY_ID;
	private String ACTIVITY_NAME;
	private String CATEGORY_ID;


	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}

	public void setACTIVITY_ID(String ACTIVITY_ID) {
		this.ACTIVITY_ID = ACTIVITY_ID;
	}

	public String getACTIVITY_NAME() {
		return ACTIVITY_NAME;
	}

	public void setACTIVITY_NAME(String ACTIVITY_NAME) {
		this.ACTIVITY_NAME = ACTIVITY_NAME;
	}

	public String getCATEGORY_ID() {
		return CATEGORY_ID;
	}

	public void setCATEGORY_ID(String CATEGORY_ID) {
		this.CATEGORY_ID = CATEGORY_ID;
	}


}
