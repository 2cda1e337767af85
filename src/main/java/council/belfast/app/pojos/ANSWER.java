/*
 * Serializable answer record holding an id, a value of any type, and product order and asset data
 * objects that may be null, all reached through plain getters and setters.
 */
package council.belfast.app.pojos;

import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;

import java.io.Serializable;

public class ANSWER implements Serializable
{

	/**
	 * Typed as Object, so readers of getValue must check and cast the stored type.
	 */
	private Object VALUE;
	private PRODUCT_ORDER Prod_Order;
	private ASSET_DATA ASSET_DATA;
	private static final long serialVersionUID = 1L;
	private String ID;

	public ASSET_DATA getASSET_DATA() {
		return ASSET_DATA;
	}

	public void setASSET_DATA(ASSET_DATA ASSET_DATA) {
		this.ASSET_DATA = ASSET_DATA;
	}

	public PRODUCT_ORDER getProd_Order() {
		return Prod_Order;

	}

	public void setProd_Order(PRODUCT_ORDER prod_Order) {
		this.Prod_Order = prod_Order;
	}

	public Object getValue() {
		return VALUE;
	}

	public void setValue(Object VALUE) {
		this.VALUE = VALUE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}


}
