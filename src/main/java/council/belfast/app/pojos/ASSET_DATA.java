/*
 * Serializable bean carrying an asset with its category and sub-category, each as a numeric id
 * beside a name, through plain getters and setters.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ASSET_DATA implements Serializable
{

	/**
	 * Ids are primitive ints, unlike the string ids of ASSET, so an unset id reads as 0 and cannot
	 * be told from a real id of 0.
	 */
	private int ASSET_ID;
	private int CATEGORY_ID;
	private int SUB_CATGEORY_ID;
	private String ASSET_NAME;
	private String CATEGORY_NAME;
	private String SUB_CATEGORY_NAME;

	public int getASSET_ID() {
		return ASSET_ID;
	}

	public void setASSET_ID(int ASSET_ID) {
		this.ASSET_ID = ASSET_ID;
	}

	public int getCATEGORY_ID() {
		return CATEGORY_ID;
	}

	public void setCATEGORY_ID(int CATEGORY_ID) {
		this.CATEGORY_ID = CATEGORY_ID;
	}

	public int getSUB_CATGEORY_ID() {
		return SUB_CATGEORY_ID;
	}

	public void setSUB_CATGEORY_ID(int SUB_CATGEORY_ID) {
		this.SUB_CATGEORY_ID = SUB_CATGEORY_ID;
	}

	public String getASSET_NAME() {
		return ASSET_NAME;
	}

	public void setASSET_NAME(String ASSET_NAME) {
		this.ASSET_NAME = ASSET_NAME;
	}

	public String getCATEGORY_NAME() {
		return CATEGORY_NAME;
	}

	public void setCATEGORY_NAME(String CATEGORY_NAME) {
		this.CATEGORY_NAME = CATEGORY_NAME;
	}

	public String getSUB_CATEGORY_NAME() {
		return SUB_CATEGORY_NAME;
	}

	public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
		this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
	}


}
