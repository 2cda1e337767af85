/*
 * Serializable bean pairing a category id with its name, both strings, null until set and never
 * validated or converted here.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ASSET_CATEGORY implements Serializable
{

	private String CATEGORY_ID;
	private String CATEGORY_NAME;


	public String getCATEGORY_ID() {
		return CATEGORY_ID;
	}

	public void setCATEGORY_ID(String CATEGORY_ID) {
		this.CATEGORY_ID = CATEGORY_ID;
	}

	public String getCATEGORY_NAME() {
		return CATEGORY_NAME;
	}

	public void setCATEGORY_NAME(String CATEGORY_NAME) {
		this.CATEGORY_NAME = CATEGORY_NAME;
	}



}
