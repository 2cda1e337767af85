/*
 * Describes one configurable tab as a flat set of text values, together with a list of its named
 * parameters. The values cover its identity, its link and icon addresses, display switches, access
 * settings, colours and optional HTML. Every value, flags and colours included, is kept as a
 * String and passed through plain getters and setters with no checks or conversion. Callers
 * therefore decide how a flag or colour text is read. The object only holds data and makes no
 * calls of its own.
 */
package council.belfast.app.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The element type of the parameter list also implements Serializable, since serializing a tab
 * writes out that list with it.
 */
public class Tab implements Serializable{

private String TAB_ID;
private String TAB_NAME;
private String TAB_URL;
private String ICON_URL;
private String HOME_ICON_URL;
private String URL_TYPE;
private String APPLICABLE_FOR;
/**
 * Kept as text like every other flag here, so the values it may take are fixed by whatever code
 * reads it.
 */
private String LOGIN_REQUIRED;
private String DISP_DEV_HEADER;
private String DISP_HOME_SCREEN;
private String TAB_STATUS;
private String CLIENT_ID;
private String COUNCIL_ID;
private String DESCRIPTION;
private String F_ID;
private String C_ID;
private String C_CODE;
private String LOCAL_VIEW;
private String ACCESS_ROLES;
private String ACCESS_LEVEL;
private String APPLY_BRAND_COLOUR;
private String TAB_BG_COLOR;
private String TAB_ARRAY_COLOR;
private String TAB_TEXT_COLOR;
private String SHOW_ICON;
private String SHOW_DESC;
private String DISPLAY_VIEW;
/**
 * Starts as an empty list, so a tab whose parameters were never set returns an empty list rather
 * than null.
 */
private List<TAB_PARAM> TAB_PARAMS = new ArrayList<TAB_PARAM>();
private String PARENT_TAB_ID;
private String RANDOM_GRID_HEIGHT;
private String HTML_CONTENT;
private String HEADER_FONT_IMAGE_COLOR;

public String getHEADER_FONT_IMAGE_COLOR() {
	return HEADER_FONT_IMAGE_COLOR;
}
/**
 * From here down the setter parameters start with a lower-case letter, so they differ from the
 * field and plain assignment reaches the field without this.
 */
public void setHEADER_FONT_IMAGE_COLOR(String hEADER_FONT_IMAGE_COLOR) {
	HEADER_FONT_IMAGE_COLOR = hEADER_FONT_IMAGE_COLOR;
}
public String getRANDOM_GRID_HEIGHT() {
	return RANDOM_GRID_HEIGHT;
}
public void setRANDOM_GRID_HEIGHT(String rANDOM_GRID_HEIGHT) {
	RANDOM_GRID_HEIGHT = rANDOM_GRID_HEIGHT;
}
public String getHTML_CONTENT() {
	return HTML_CONTENT;
}
public void setHTML_CONTENT(String hTML_CONTENT) {
	HTML_CONTENT = hTML_CONTENT;
}
public String getPARENT_TAB_ID() {
	return PARENT_TAB_ID;
}
public void setPARENT_TAB_ID(String pARENT_TAB_ID) {
	PARENT_TAB_ID = pARENT_TAB_ID;
}
public String getSHOW_ICON() {
	return SHOW_ICON;
}
public void setSHOW_ICON(String sHOW_ICON) {
	SHOW_ICON = sHOW_ICON;
}
public String getSHOW_DESC() {
	return SHOW_DESC;
}
public void setSHOW_DESC(String sHOW_DESC) {
	SHOW_DESC = sHOW_DESC;
}
public String getDISPLAY_VIEW() {
	return DISPLAY_VIEW;
}
public void setDISPLAY_VIEW(String dISPLAY_VIEW) {
	DISPLAY_VIEW = dISPLAY_VIEW;
}
public String getTAB_BG_COLOR() {
	return TAB_BG_COLOR;
}
public void setTAB_BG_COLOR(String tAB_BG_COLOR) {
	TAB_BG_COLOR = tAB_BG_COLOR;
}
public String getTAB_ARRAY_COLOR() {
	return TAB_ARRAY_COLOR;
}
public void setTAB_ARRAY_COLOR(String tAB_ARRAY_COLOR) {
	TAB_ARRAY_COLOR = tAB_ARRAY_COLOR;
}
public String getTAB_TEXT_COLOR() {
	return TAB_TEXT_COLOR;
}
public void setTAB_TEXT_COLOR(String tAB_TEXT_COLOR) {
	TAB_TEXT_COLOR = tAB_TEXT_COLOR;
}


public String getACCESS_ROLES() {
return ACCESS_ROLES;
}


public void setACCESS_ROLES(String ACCESS_ROLES) {
this.ACCESS_ROLES = ACCESS_ROLES;
}


public String getACCESS_LEVEL() {
return ACCESS_LEVEL;
}


public void setACCESS_LEVEL(String ACCESS_LEVEL) {
this.ACCESS_LEVEL = ACCESS_LEVEL;
}


public String getAPPLY_BRAND_COLOUR() {
return APPLY_BRAND_COLOUR;
}


public void setAPPLY_BRAND_COLOUR(String APPLY_BRAND_COLOUR) {
this.APPLY_BRAND_COLOUR = APPLY_BRAND_COLOUR;
}


public String getTAB_ID() {
return TAB_ID;
}


public void setTAB_ID(String TAB_ID) {
this.TAB_ID = TAB_ID;
}


public String getTAB_NAME() {
return TAB_NAME;
}


public void setTAB_NAME(String TAB_NAME) {
this.TAB_NAME = TAB_NAME;
}


public String getTAB_URL() {
return TAB_URL;
}


public void setTAB_URL(String TAB_URL) {
this.TAB_URL = TAB_URL;
}


public String getICON_URL() {
return ICON_URL;
}


public void setICON_URL(String ICON_URL) {
this.ICON_URL = ICON_URL;
}


public String getHOME_ICON_URL() {
return HOME_ICON_URL;
}


public void setHOME_ICON_URL(String HOME_ICON_URL) {
this.HOME_ICON_URL = HOME_ICON_URL;
}


public String getURL_TYPE() {
return URL_TYPE;
}


public void setURL_TYPE(String URL_TYPE) {
this.URL_TYPE = URL_TYPE;
}


public String getAPPLICABLE_FOR() {
return APPLICABLE_FOR;
}


public void setAPPLICABLE_FOR(String APPLICABLE_FOR) {
this.APPLICABLE_FOR = APPLICABLE_FOR;
}


public String getLOGIN_REQUIRED() {
return LOGIN_REQUIRED;
}


public void setLOGIN_REQUIRED(String LOGIN_REQUIRED) {
this.LOGIN_REQUIRED = LOGIN_REQUIRED;
}


public String getDISP_DEV_HEADER() {
return DISP_DEV_HEADER;
}


public void setDISP_DEV_HEADER(String DISP_DEV_HEADER) {
this.DISP_DEV_HEADER = DISP_DEV_HEADER;
}


public String getDISP_HOME_SCREEN() {
return DISP_HOME_SCREEN;
}


public void setDISP_HOME_SCREEN(String DISP_HOME_SCREEN) {
this.DISP_HOME_SCREEN = DISP_HOME_SCREEN;
}


public String getTAB_STATUS() {
return TAB_STATUS;
}


public void setTAB_STATUS(String TAB_STATUS) {
this.TAB_STATUS = TAB_STATUS;
}


public String getCLIENT_ID() {
return CLIENT_ID;
}


public void setCLIENT_ID(String CLIENT_ID) {
this.CLIENT_ID = CLIENT_ID;
}


public String getCOUNCIL_ID() {
return COUNCIL_ID;
}


public void setCOUNCIL_ID(String COUNCIL_ID) {
this.COUNCIL_ID = COUNCIL_ID;
}


public String getDESCRIPTION() {
return DESCRIPTION;
}


public void setDESCRIPTION(String DESCRIPTION) {
this.DESCRIPTION = DESCRIPTION;
}


public String getF_ID() {
return F_ID;
}


public void setF_ID(String F_ID) {
this.F_ID = F_ID;
}


public String getC_ID() {
return C_ID;
}


public void setC_ID(String C_ID) {
this.C_ID = C_ID;
}


public String getC_CODE() {
return C_CODE;
}


public void setC_CODE(String C_CODE) {
this.C_CODE = C_CODE;
}


/**
 * Returns the stored list itself, so adding to it changes this tab's parameters.
 */
public List<TAB_PARAM> getTAB_PARAMS() {
return TAB_PARAMS;
}


/**
 * Stores the given reference instead of copying it; the starting empty list is dropped, and
 * whatever is passed, null included, is what the getter returns next.
 */
public void setTAB_PARAMS(List<TAB_PARAM> TAB_PARAMS) {
this.TAB_PARAMS = TAB_PARAMS;
}


public String getLOCAL_VIEW() {
return LOCAL_VIEW;
}


public void setLOCAL_VIEW(String LOCAL_VIEW) {
this.LOCAL_VIEW = LOCAL_VIEW;
}

}
