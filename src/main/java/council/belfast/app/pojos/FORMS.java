/*
 * Describes one form entry with type, id, name, code, applicability, description and three colour
 * strings, a list of CATEGORY objects and two further string fields. Setters assign fields
 * directly without this, because each parameter name differs from its field. Unlike FORM,
 * categories here are a list rather than a single object, and there is no extra-properties map.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FORMS implements Serializable{
	
	private String F_FORM_TYPE;
	private String F_ID;
	private String F_NAME;
	private String F_CODE;
	private String F_APPLICABLE_FOR;
	private String F_BG_COLOR;
	private String F_TITLE_COLOR;
	private String F_DESC_COLOR;
	private String F_DESCRIPTION;
	/**
	 * Starts as an empty list, so getCATEGORIES is non-null unless setCATEGORIES is given null.
	 * The returned list is the stored one, not a copy.
	 */
	private List<CATEGORY> CATEGORIES = new ArrayList<CATEGORY>();
	/**
	 * Both are plain strings, and nothing in this class interprets or checks their content.
	 */
	private String MOBILE_WORKER_FORMS;
	private String APPLICATION_FORMS;
	
	public String getF_FORM_TYPE() {
		return F_FORM_TYPE;
	}
	/**
	 * The parameter fORMTYPE differs from the field name, so the bare F_FORM_TYPE on the left
	 * refers to the field. Every setter below follows the same pattern.
	 */
	public void setF_FORM_TYPE(String fORMTYPE) {
		F_FORM_TYPE = fORMTYPE;
	}
	public String getF_ID() {
		return F_ID;
	}
	public void setF_ID(String fID) {
		F_ID = fID;
	}
	public String getF_NAME() {
		return F_NAME;
	}
	public void setF_NAME(String fNAME) {
		F_NAME = fNAME;
	}
	public String getF_CODE() {
		return F_CODE;
	}
	public void setF_CODE(String fCODE) {
		F_CODE = fCODE;
	}
	public String getF_APPLICABLE_FOR() {
		return F_APPLICABLE_FOR;
	}
	public void setF_APPLICABLE_FOR(String fAPPLICABLEFOR) {
		F_APPLICABLE_FOR = fAPPLICABLEFOR;
	}
	public String getF_BG_COLOR() {
		return F_BG_COLOR;
	}
	public void setF_BG_COLOR(String fBGCOLOR) {
		F_BG_COLOR = fBGCOLOR;
	}
	public String getF_TITLE_COLOR() {
		return F_TITLE_COLOR;
	}
	public void setF_TITLE_COLOR(String fTITLECOLOR) {
		F_TITLE_COLOR = fTITLECOLOR;
	}
	public String getF_DESC_COLOR() {
		return F_DESC_COLOR;
	}
	public void setF_DESC_COLOR(String fDESCCOLOR) {
		F_DESC_COLOR = fDESCCOLOR;
	}
	public String getF_DESCRIPTION() {
		return F_DESCRIPTION;
	}
	public void setF_DESCRIPTION(String fDESCRIPTION) {
		F_DESCRIPTION = fDESCRIPTION;
	}
	public List<CATEGORY> getCATEGORIES() {
		return CATEGORIES;
	}
	public void setCATEGORIES(List<CATEGORY> cATEGORIES) {
		CATEGORIES = cATEGORIES;
	}
	public String getMOBILE_WORKER_FORMS() {
		return MOBILE_WORKER_FORMS;
	}
	public void setMOBILE_WORKER_FORMS(String mOBILEWORKERFORMS) {
		MOBILE_WORKER_FORMS = mOBILEWORKERFORMS;
	}
	public String getAPPLICATION_FORMS() {
		return APPLICATION_FORMS;
	}
	public void setAPPLICATION_FORMS(String aPPLICATIONFORMS) {
		APPLICATION_FORMS = aPPLICATIONFORMS;
	}
	
	
	
	

}
