/*
 * Serializable bean for one asset: its id and name plus category and sub-category ids, all strings
 * that stay null until set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ASSET implements Serializable
{

	private String ASSET_ID;
	private String ASSET_NAME;
	private String CATEGORY_ID;
	/**
	 * Both category ids are plain strings; no category object is held, so resolving them is left
	 * to callers.
	 */
	private String SUB_CATEGORY_ID;

	public String getSUB_CATEGORY_ID() {
		return SUB_CATEGORY_ID;
	}

	public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
		this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
	}

	public String getASSET_ID() {
		return ASSET_ID;
	}

	public void setASSET_ID(String ASSET_ID) {
		this.ASSET_ID = ASSET_ID;
	}

	public String getASSET_NAME() {
		return ASSET_NAME;
	}

	public void setASSET_NAME(String ASSET_NAME) {
		this.ASSET_NAME = ASSET_NAME;
	}

	public String getCATEGORY_ID() {
		return CATEGORY_ID;
	}

	public void setCATEGORY_ID(String CATEGORY_ID) {
		this.CATEGORY_ID = CATEGORY_ID;
	}


}
