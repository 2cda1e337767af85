/*
 * Serializable bean for one sub-category: its id, name and category id, all strings left null
 * until set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ASSET_SUB_CATEGORY implements Serializable
{

	private String SUB_CATEGORY_ID;
	private String SUB_CATEGORY_NAME;
	/**
	 * The category is referenced by id string alone, so finding it means comparing ids with
	 * equals.
	 */
	private String CATEGORY_ID;


	public String getSUB_CATEGORY_ID() {
		return SUB_CATEGORY_ID;
	}

	public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
		this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
	}

	public String getSUB_CATEGORY_NAME() {
		return SUB_CATEGORY_NAME;
	}

	public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
		this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
	}

	public String getCATEGORY_ID() {
		return CATEGORY_ID;
	}

	public void setCATEGORY_ID(String CATEGORY_ID) {
		this.CATEGORY_ID = CATEGORY_ID;
	}


}
