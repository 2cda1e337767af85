/*
 * Serializable bean describing one status entry: a CODE and VALUE, colour settings for text and
 * background, flags marked IS_INITIAL, IS_FINAL and IS_SIGNATURE, and an indicator icon, all as
 * strings with plain accessors.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ASSET_STATUS implements Serializable
{

	private String CODE;
	private String VALUE;
	/**
	 * Colour fields are text; turning them into colour values, and coping with null or malformed
	 * text, falls to callers.
	 */
	private String COLOR_CODE;
	private String FONT_COLOR;
	private String BG_COLOR;
	/**
	 * The IS_ flags are strings, not booleans, so callers compare text and an unset flag reads as
	 * null.
	 */
	private String IS_INITIAL;
	private String IS_FINAL;
	private String IS_SIGNATURE;
	private String INDICATOR_ICON;

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String CODE) {
		this.CODE = CODE;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}

	public String getCOLOR_CODE() {
		return COLOR_CODE;
	}

	public void setCOLOR_CODE(String COLOR_CODE) {
		this.COLOR_CODE = COLOR_CODE;
	}

	public String getFONT_COLOR() {
		return FONT_COLOR;
	}

	public void setFONT_COLOR(String FONT_COLOR) {
		this.FONT_COLOR = FONT_COLOR;
	}

	public String getBG_COLOR() {
		return BG_COLOR;
	}

	public void setBG_COLOR(String BG_COLOR) {
		this.BG_COLOR = BG_COLOR;
	}

	public String getIS_INITIAL() {
		return IS_INITIAL;
	}

	public void setIS_INITIAL(String IS_INITIAL) {
		this.IS_INITIAL = IS_INITIAL;
	}

	public String getIS_FINAL() {
		return IS_FINAL;
	}

	public void setIS_FINAL(String IS_FINAL) {
		this.IS_FINAL = IS_FINAL;
	}

	public String getIS_SIGNATURE() {
		return IS_SIGNATURE;
	}

	public void setIS_SIGNATURE(String IS_SIGNATURE) {
		this.IS_SIGNATURE = IS_SIGNATURE;
	}

	public String getINDICATOR_ICON() {
		return INDICATOR_ICON;
	}

	public void setINDICATOR_ICON(String INDICATOR_ICON) {
		this.INDICATOR_ICON = INDICATOR_ICON;
	}


}
