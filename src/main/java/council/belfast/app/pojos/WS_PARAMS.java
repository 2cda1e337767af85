/*
 * Groups request parameters under P_ names: two int ids, an access key, a name, a DEVICE_DETAIL,
 * an app version and a list of TAP_HISTORY entries. It is a plain bean with an empty constructor
 * and one getter and setter per field, with no checks on any value.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;

public class WS_PARAMS {
	public WS_PARAMS() {
	}

	private int P_APP_ID;
	private int P_CLIENT_ID;
	private String P_ACCESS_KEY;
	private String P_WS_NAME;
	private DEVICE_DETAIL P_DEVICE_DETAIL;
	/**
	 * A boxed Double, so the version can stay null, while the two int ids default to 0 when never
	 * set.
	 */
	private Double P_APP_VERSION;
	/**
	 * Starts null, not empty, so callers must set a list before they iterate it.
	 */
	private ArrayList<TAP_HISTORY> P_TAP_HISTORY;



	public int getP_APP_ID() {
		return P_APP_ID;
	}

	public void setP_APP_ID(int p_APP_ID) {
		this.P_APP_ID = p_APP_ID;
	}

	public int getP_CLIENT_ID() {
		return P_CLIENT_ID;
	}

	public void setP_CLIENT_ID(int p_CLIENT_ID) {
		this.P_CLIENT_ID = p_CLIENT_ID;
	}

	public String getP_ACCESS_KEY() {
		return P_ACCESS_KEY;
	}

	public void setP_ACCESS_KEY(String p_ACCESS_KEY) {
		this.P_ACCESS_KEY = p_ACCESS_KEY;
	}

	public String getP_WS_NAME() {
		return P_WS_NAME;
	}

	public void setP_WS_NAME(String p_WS_NAME) {
		this.P_WS_NAME = p_WS_NAME;
	}

	public DEVICE_DETAIL getP_DEVICE_DETAIL() {
		return P_DEVICE_DETAIL;
	}

	public void setP_DEVICE_DETAIL(DEVICE_DETAIL p_DEVICE_DETAIL) {
		this.P_DEVICE_DETAIL = p_DEVICE_DETAIL;
	}

	public Double getP_APP_VERSION() {
		return P_APP_VERSION;
	}

	public void setP_APP_VERSION(Double p_APP_VERSION) {
		this.P_APP_VERSION = p_APP_VERSION;
	}

	public ArrayList<TAP_HISTORY> getP_TAP_HISTORY() {
		return P_TAP_HISTORY;
	}

	public void setP_TAP_HISTORY(ArrayList<TAP_HISTORY> p_TAP_HISTORY) {
		this.P_TAP_HISTORY = p_TAP_HISTORY;
	}

}
