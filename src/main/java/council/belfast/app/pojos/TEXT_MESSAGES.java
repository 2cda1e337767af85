/*
 * A plain mutable JavaBean that holds a large set of display and configuration strings, one
 * private String field per entry. Each field has a getter that returns it and a setter that
 * replaces it. No method reads or writes any field other than its own, so the only shared state is
 * the instance itself and calls can come in any order. Every field starts as null and stays null
 * until its setter runs. Setters store whatever reference they are given, null or blank included,
 * without trimming or checking.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Because the class is Serializable and every field is a private, non-transient String, default
 * Java serialization writes and restores every field by name, nulls included. The stream version
 * number is computed from the class's structure, so adding, removing or renaming any field or
 * accessor changes it, and streams written before such a change fail to deserialize with
 * InvalidClassException.
 */
public class TEXT_MESSAGES implements Serializable {

	/**
	 * No field in this class has an initializer or is final, so each one is null on a new instance
	 * and can be reassigned any number of times through its setter.
	 */
	private String MENU_BUTTON;
	private String CATEGORY_ACCESS_DENIED; 
	private String AUDIT_SUBMIT_SR; 
	private String SERVER_NOT_REACHABLE; 
	private String SIGN_UP; 
	private String LOGIN_PLACE_PASSWORD;
	private String LOGIN_PLACE_USERNAME; 
	private String TODAY; 
	private String YESTERDAY; 
	private String TOMORROW; 
	/**
	 * COLOR and CODE are held as free text like every other field; no format or range is checked
	 * when they are set, so a caller that needs a specific format must check the value itself.
	 */
	private String COLOR; 
	private String CODE; 
	/**
	 * MW_NON_STANDARD and MW_STANDARD are independent fields; setting one leaves the other
	 * untouched, and nothing here keeps them mutually exclusive.
	 */
	private String MW_NON_STANDARD; 
	private String MW_STANDARD; 
	private String LONE_WORKER; 
	private String SELECT_TEMPLATE; 
	private String ADDING_SUCCESSFUL; 
	private String CURRENT_LOCATION_SELECTED; 
	private String SELECT_ACTIVITY; 
	private String RESULT; 
	private String SELECT_OUTCOME; 
	private String SELECT_RESULT; 
	private String ADD_NOTE; 
	private String SEARCH; 
	private String ALLOCATE; 
	private String CONTRIBUTOR; 
	private String COMMENTS; 
	private String SELECT_OWNER; 
	private String PLEASE_SELECT; 
	private String INDIVIDUAL; 
	private String SELECT_PRIORITY; 
	private String REPORT_STATUS_CHANGE_ALERT; 
	private String SELECT_STATUS; 
	private String CREATE_DOCUMENT; 
	private String SAVE_AS; 
	private String ADD_FORM; 
	private String TASK_ID; 
	private String DUE; 
	private String CHOOSE; 
	private String CAPTURE_IMAGE; 
	private String SHOW_FILES; 
	private String CALL; 
	private String HISTORY; 
	private String NONE; 
	private String DESCRIPTION;
	private String PLANNED;
	private String START_TIME;
	private String END_TIME;
	private String PLANNED_TRAVEL_TIME;
	private String SCHEDULED;
	private String ACTUAL;
	private String ACTUAL_TRAVEL_TIME;
	private String DURATION;
	private String DOCUMENTS;
	private String CONTACT;
	private String FORM;
	private String RELATIONSHIP;
	private String OWNER;
	private String OUTCOME;
	private String ASSET_NAME;
	private String FLAG;
	private String CLOSED;
	/**
	 * Held only as text; this class keeps no timer, countdown or time value, so any figure
	 * combined with this text must come from the caller.
	 */
	private String TIME_REMAINING_TO_CHECKIN;
	private String CHECK_IN_TIME_EXCEEDED;
	private String CHECK_IN_ALERT;
	private String SIGN_IN_PIN_ALERT;
	private String PLEASE_SELECT_EXTEND_TIME;
	private String OPTIONS;
	private String EXTEND;
	private String CHECK_IN;
	private String REQUEST_HELP;
	private String CALL_SUPERVISOR;
	private String SOS;
	private String SYNC_BUTTON;
	private String PL_FILE_ACTION;
	/**
	 * LAN_HEADER_TEXT_CY is stored separately from LAN_HEADER_TEXT further down, so one instance
	 * carries both at once and neither setter fills in the other.
	 */
	private String LAN_HEADER_TEXT_CY;
	/**
	 * DONE_BUTTON_CY, DONE_BUTTON and KEYBOARD_DONE are three separate slots; a caller that reads
	 * one gets null for it even if the others have been set.
	 */
	private String DONE_BUTTON_CY;
	private String MW_TOTAL_NO_OF_SERVICE_REQUESTS;
	private String MW_PHOTOS_DESC;
	private String MW_PHOTOS_TITLE;
	private String INCIDENT_DATE_LABEL;
	private String DELETE_REPORT_CONFIRM;
	/**
	 * The NEAR_BY_ prefix used from here to NEAR_BY_INFO_PHONE differs from the NEARBY_ prefix on
	 * the label fields further down, and the accessors repeat each spelling exactly, so
	 * getNEAR_BY_DETAILS and getNEARBY_STATUS_LABEL belong to different fields.
	 */
	private String NEAR_BY_DETAILS;
	private String NEAR_BY_DIRECTIONS;
	private String NEAR_BY_INFO_ADDRESS;
	private String NEAR_BY_INFO_DETAILS;
	private String NEAR_BY_INFO_EMAIL;
	private String NEAR_BY_INFO_FURTHER_DETAILS;
	private String NEAR_BY_INFO_NAME;
	private String NEAR_BY_INFO_PHONE;
	private String DRAFT_DELETE_ALERT;
	/**
	 * The pattern is held as raw text and is never compiled here, so the setter accepts a
	 * malformed pattern; a PatternSyntaxException can only arise when a caller passes it to
	 * java.util.regex.Pattern.compile.
	 */
	private String EMAIL_REGEX;
	private String SUBMIT_SUCCESS_TITLE;
	private String CHANGE_LOCATION;
	private String EDIT_LOCATION;
	private String FIND_ADD_NUMBER;
	private String ERROR_MAX_LENGTH_REACHED;
	/**
	 * MW_SYNC_ON_LOGOUT and MW_SYNC_ON_SR_STATUS_CHANGE are Strings, not booleans; no parsing
	 * happens here, so a caller must decide for itself how text such as "true" or "1" is read.
	 */
	private String MW_SYNC_ON_LOGOUT;
	private String MW_SYNC_ON_SR_STATUS_CHANGE;
	/**
	 * Another setting kept as text rather than boolean; its getter returns exactly what was
	 * stored, and null if nothing was set.
	 */
	private String MAP_SHOW_WMSOVERLAY;
	private String MW_NO_DATA;
	private String NO_DRAFTS;
	private String MW_TASK_CONTACT;
	private String MW_NO_CONTACT_DETAILS;
	private String MW_NO_TASKS_REPORTS_WITH_LOC;
	/**
	 * The limit is a String, so "10" stays the text "10"; a caller that converts it with
	 * Integer.parseInt gets NumberFormatException on non-numeric text and on null.
	 */
	private String AUTOROUTEMAXLIMIT;
	/**
	 * PRODUCT_VIEW_ORDER is a single String with no list structure; if it encodes an ordering,
	 * splitting and interpreting it is left entirely to the caller.
	 */
	private String PRODUCT_VIEW_ORDER;
	private String PRODUCT_PLUGIN_ADD_PRODUCT;
	private String MAP_VIEW_OPTION_HYBRID;
	/**
	 * MAPS_SHOW_NEARBY is also text; nothing links it to the NEARBY_ label fields that follow, so
	 * each must be set on its own.
	 */
	private String MAPS_SHOW_NEARBY;
	private String NEARBY_REPORTID_LABEL;
	private String NEARBY_DATE_REPORTED_LABEL;
	private String NEARBY_STATUS_LABEL;
	private String NEARBY_CATEGORY_LABEL;
	private String TAP_TO_DISMISS_HELP_TEXT;
	private String HELP_TEXT_ALTERNATE_LOCATIONS;
	private String HELP_TEXT_SELECT_LOCATION;
	private String HELP_TEXT_SELECT_SATELLITE_MODE;
	private String HELP_TEXT_SELECT_STANDARD_MODE;
	private String HELP_TEXT_SELECT_FURTHER_HELP;
	private String FG_PWD_HEADER_TEXT;
	private String FORGOT_PASS_EMAIL;
	private String NO_MESSAGES;
	private String NO_URL_FOUND;
	private String REGISTER_VIEW_LOGIN;
	private String REGISTER_VIEW_FORGOT_PASSWORD;
	private String FIND_ADD_STREET;
	private String FIND_ADD_CITY;
	private String FIND_ADD_POST;
	private String FIND_ADD_COUNTRY;
	private String FIND_ADD_ERROR_MESSAGE;
	private String FIND_ADD_BUTTON_FIND;
	private String FIND_ADD_BUTTON_CANCEL;
	private String FIND_ADD_HOME_LABEL;
	private String COMMON_MORE;
	private String MAP_FETCH_LOCATION_DETAILS;
	private String COMMON_PLEASE_WAIT;
	private String COMMON_LOADING;
	private String REGISTER_VIEW_CHANGE_EMAIL;
	private String PROGRESS_CUSTOMER;
	private String PROGRESS_CATEGORY;
	private String PROGRESS_CONFIRMATION;
	private String SUBMIT_REPORT;
	private String NEXT_BUTTON;
	private String PAY_NOW_BUTTON;
	private String CANCEL_REP_MSG;
	private String COMMON_INVALID_INPUT;
	private String ADD_EMAIL_MSG;
	private String MAP_VIEW_HEADER_TITLE;
	private String MAP_VIEW_HEADER_DESCRIPTION;
	private String MAP_VIEW_OPTION_STANDARD;
	private String MAP_VIEW_OPTION_SATELLITE;
	/**
	 * Despite its name, NULL_LOV gets no special handling: it starts null like every other field
	 * and stores whatever its setter receives.
	 */
	private String NULL_LOV;
	private String SETTING_LANGUAGE_UPDATE_INFO;
	/**
	 * OK_BUTTON and CANCEL_BUTTON are separate from FIND_ADD_BUTTON_CANCEL and
	 * FIND_ADD_BUTTON_FIND above, so filling the general button texts does not fill the
	 * address-search ones.
	 */
	private String OK_BUTTON;
	private String CANCEL_BUTTON;
	private String COMMON_CHECK_YOUR_INTERNET;
	private String COMMON_ALERT;
	private String COMMON_MESSAGE;
	private String COMMON_CALL_TITLE;
	private String COMMON_CALL_BODY;
	private String REPORT_VALIDATION_BODY;
	private String LOGIN_FAILED_ALERT_BODY;
	/**
	 * LOGIN_LOGIN_BUTTON, LOGIN_BUTTON_TITLE and LOGIN_TITLE are distinct fields with distinct
	 * accessors; the instance holds each value independently.
	 */
	private String LOGIN_LOGIN_BUTTON;
	private String LOGIN_FORGET_BUTTON;
	private String LOGIN_USERNAME_TITLE;
	private String LOGIN_PASSWORD_TITLE;
	private String LOGIN_VALIDATING;
	private String FORGOT_PAGE_TITLE;
	private String LOGIN_VALIDATION_ALERT_BODY;
	private String LOGIN_VALIDATION_ALERT_TITLE;
	private String SIGN_OFF;
	private String INVALID_LOGIN;
	private String SERVER_ISSUE;
	private String ALREADY_REGISTERED_MSG;
	private String REGISTER_SUCCESS;
	private String USER_UPDATE_SUCCESS;
	private String USER_UPDATE_FAILURE;
	private String FG_PASS_MAIL_ERROR;
	private String FG_PASS_MAIL_NOT_FOUND;
	private String ERROR_CONTACT_ADMIN;
	private String SYNC_SUCCESS;
	private String SYNC_FAILURE;
	private String SUBMIT_REPORT_SUCCESS;
	private String SUBMIT_REPORT_FAILURE;
	private String FG_PASS_MESSAGE;
	private String CONTACT_INFO_MISSING_WAIT;
	private String NOT_SPECIFIED;
	private String NO_LOCATION_AVAILABLE;
	private String CONTACT_INFO_MISSING;
	private String VIEW_INT_MAP;
	private String REP_IMAGE_ALT;
	private String NO_QA_FOUND;
	private String DOWNLOAD_MSG;
	private String REP_EVIDENCE;
	private String NO_EVI_FOUND;
	private String LOC_DETAILS;
	private String LOC_MAP;
	private String NO_LOC_MAP;
	/**
	 * PRIORITY, PRIORITY_TEXT and SELECT_PRIORITY are three unrelated slots as far as this class
	 * goes; no method derives one from another.
	 */
	private String PRIORITY;
	private String PRIORITY_TEXT;
	private String MAP_ALERT_NO_ADDRESS;
	private String COMMON_ALERT_LOGIN_REQUIRED;
	private String IS_DEEMED_TEXT;
	private String PR_NOT_INDICATED_TEXT;
	private String ITEM_MANDATORY_MSG;
	private String START_BUTTON;
	private String COUNCIL_MAP_ITEM_ROW;
	private String KEYBOARD_DONE;
	private String IMAGE_PICKER_TITLE;
	private String SUBMIT_REPORT_INFO;
	private String SUBMIT_FILE_INFO;
	private String UPDATE_REPORT_INFO;
	private String REGION_SELECTION_MESSAGE_TITLE;
	private String DONE_BUTTON;
	private String NUMBER_ITEM_MSG;
	private String LAN_HEADER_TEXT;
	/**
	 * The accessors getLAN_VIEW_TITILE and setLAN_VIEW_TITILE repeat this field name letter for
	 * letter, so renaming the field means renaming both accessors and every caller together.
	 */
	private String LAN_VIEW_TITILE;
	private String LOC_MANUAL_SEARCH_INVALID_ALERT;
	private String ADD_NOTE_TITLE_MESSAGE_BODY;
	private String ADD_NOTE_BODY_MESSAGE;
	private String COMMON_ADD;
	private String ADD_NOTE_VIEW_TITLE;
	private String ZIP_UPDATE_ALERT_BODY;
	private String ZIP_NO_UPDATE_ALERT_BODY;
	private String ACTIVITY_UPDATING;
	private String ACTIVITY_UPDATING_REPORTS;
	private String ACTIVITY_UPDATING_REPORT_FILES;
	private String MESSAGES_VIEW_TITLE;
	private String MESSAGES_LOGIN_ALERT_BODY;
	private String HOME_VIEW_TITLE;
	private String BACK_BUTTON;
	private String TASK_EDIT_TITLE;
	private String ADD_EVIDENCE_INFO;
	private String REGISTER_INFO_REGISTERING;
	private String MAP_HINT_TEXT;
	private String MAP_VIEW_SIDEBAR_HELP_TEXT;
	private String MORE_VIEW_TITLE;
	private String LOGIN_TITLE;
	private String LOGIN_BUTTON_TITLE;
	private String EVIDENCE_CAMERA;
	private String EVIDENCE_LIBRARY;
	private String EVIDENCE_VIDEO;
	/**
	 * BUTTON_SUBMIT and SUBMIT_REPORT are separate fields; setting either leaves the other null
	 * until it is set too.
	 */
	private String BUTTON_SUBMIT;
	private String FEATURES_VIEW_TITLE;
	/**
	 * MW_NOTE_PUBLIC, MW_NOTE_PRIVATE and MW_NOTE_INTERNAL are three plain Strings with no enum or
	 * shared type tying them together, so nothing here enforces that all three are present.
	 */
	private String MW_NOTE_PUBLIC;
	private String MW_NOTE_PRIVATE;
	private String MW_NOTE_INTERNAL;
	private String MW_ADD_NOTE_CONTENT_HINT;
	private String MW_ADD_NOTE_SUCCESSFUL;
	private String MW_ADD_NOTE_ERROR;
	private String MW_COMMON_GO;
	private String MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
	private String MW_QUE_AND_ANS_TITLE;
	private String MW_VIEW_INFO;
	private String MW_NOTES;
	private String MW_NOTES_DESC;
	private String MW_LOCATION_DESC;
	private String MW_DOCS_VIDEOS_TITLE;
	private String MW_DOCS_VIDEOS_DESC;
	private String MW_TASKS_TITLE;
	private String MW_TASKS_DESC;
	private String MW_NO_TASKS;
	private String MW_REPORT_DETAILS_TITLE;
	/**
	 * MW_PHOTOS, MW_PHOTOS_TITLE and MW_PHOTOS_DESC each keep their own value; the getter of one
	 * never falls back to another when its own field is null.
	 */
	private String MW_PHOTOS;
	private String MW_OVERVIEW;
	private String MW_STATUS_LABEL;
	private String MW_INFORMATION_LABEL;
	private String MW_NO_DOCS_AVAILABLE;
	private String MW_NO_PHOTOS;
	private String MW_SERVICE_REQUESTS_TITLE;
	private String MW_DIRECTIONS;
	private String MW_REJECT;
	private String MW_REJECT_ALERT_MSG;
	private String MW_REJECT_REPORT_ALERT;
	private String MW_REJECT_ALL_TASKS_ALERT;
	private String MW_SAVE;
	private String MW_SIGN_CLEAR;
	private String MW_TASK_DETAILS;
	private String MW_LOCATION_LABEL;
	private String MW_TASK_PLANNING;
	private String MW_TASK_ADDRESS;
	private String MW_NO_TASK_FORM;
	/**
	 * Last field; every field above has exactly one getter and one setter below, and each pair
	 * touches only the field whose name it repeats.
	 */
	private String MW_ADD_NOTE_TITLE_DESC;

	/**
	 * Under the JavaBeans naming rule, a name whose first two letters are capitals is not
	 * lowercased, so getMENU_BUTTON and setMENU_BUTTON form a property named MENU_BUTTON, which
	 * matches the field name exactly; the same holds for every accessor pair in the class.
	 */
	public String getMENU_BUTTON() {
		return MENU_BUTTON;
	}

	/**
	 * The parameter differs from the field only in its first letter's case, and Java identifiers
	 * are case-sensitive, so the bare assignment targets the field without needing this; if the
	 * parameter were given the field's exact name it would shadow the field and the assignment
	 * would change nothing.
	 */
	public void setMENU_BUTTON(String mENU_BUTTON) {
		MENU_BUTTON = mENU_BUTTON;
	}

	/**
	 * Returns the stored reference directly; since String is immutable, a caller cannot change the
	 * text held in this object through the returned value.
	 */
	public String getCATEGORY_ACCESS_DENIED() {
		return CATEGORY_ACCESS_DENIED;
	}

	public void setCATEGORY_ACCESS_DENIED(String cATEGORY_ACCESS_DENIED) {
		CATEGORY_ACCESS_DENIED = cATEGORY_ACCESS_DENIED;
	}

	public String getAUDIT_SUBMIT_SR() {
		return AUDIT_SUBMIT_SR;
	}

	public void setAUDIT_SUBMIT_SR(String aUDIT_SUBMIT_SR) {
		AUDIT_SUBMIT_SR = aUDIT_SUBMIT_SR;
	}

	public String getSERVER_NOT_REACHABLE() {
		return SERVER_NOT_REACHABLE;
	}

	public void setSERVER_NOT_REACHABLE(String sERVER_NOT_REACHABLE) {
		SERVER_NOT_REACHABLE = sERVER_NOT_REACHABLE;
	}

	public String getSIGN_UP() {
		return SIGN_UP;
	}

	public void setSIGN_UP(String sIGN_UP) {
		SIGN_UP = sIGN_UP;
	}

	public String getLOGIN_PLACE_PASSWORD() {
		return LOGIN_PLACE_PASSWORD;
	}

	public void setLOGIN_PLACE_PASSWORD(String lOGIN_PLACE_PASSWORD) {
		LOGIN_PLACE_PASSWORD = lOGIN_PLACE_PASSWORD;
	}

	public String getLOGIN_PLACE_USERNAME() {
		return LOGIN_PLACE_USERNAME;
	}

	public void setLOGIN_PLACE_USERNAME(String lOGIN_PLACE_USERNAME) {
		LOGIN_PLACE_USERNAME = lOGIN_PLACE_USERNAME;
	}

	/**
	 * Returns stored text only; no date is computed, so TODAY, YESTERDAY and TOMORROW hold
	 * whatever was set, independent of the current clock.
	 */
	public String getTODAY() {
		return TODAY;
	}

	public void setTODAY(String tODAY) {
		TODAY = tODAY;
	}

	public String getYESTERDAY() {
		return YESTERDAY;
	}

	public void setYESTERDAY(String yESTERDAY) {
		YESTERDAY = yESTERDAY;
	}

	public String getTOMORROW() {
		return TOMORROW;
	}

	public void setTOMORROW(String tOMORROW) {
		TOMORROW = tOMORROW;
	}

	public String getCOLOR() {
		return COLOR;
	}

	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getMW_NON_STANDARD() {
		return MW_NON_STANDARD;
	}

	public void setMW_NON_STANDARD(String mW_NON_STANDARD) {
		MW_NON_STANDARD = mW_NON_STANDARD;
	}

	public String getMW_STANDARD() {
		return MW_STANDARD;
	}

	public void setMW_STANDARD(String mW_STANDARD) {
		MW_STANDARD = mW_STANDARD;
	}

	public String getLONE_WORKER() {
		return LONE_WORKER;
	}

	public void setLONE_WORKER(String lONE_WORKER) {
		LONE_WORKER = lONE_WORKER;
	}

	public String getSELECT_TEMPLATE() {
		return SELECT_TEMPLATE;
	}

	public void setSELECT_TEMPLATE(String sELECT_TEMPLATE) {
		SELECT_TEMPLATE = sELECT_TEMPLATE;
	}

	public String getADDING_SUCCESSFUL() {
		return ADDING_SUCCESSFUL;
	}

	public void setADDING_SUCCESSFUL(String aDDING_SUCCESSFUL) {
		ADDING_SUCCESSFUL = aDDING_SUCCESSFUL;
	}

	public String getCURRENT_LOCATION_SELECTED() {
		return CURRENT_LOCATION_SELECTED;
	}

	public void setCURRENT_LOCATION_SELECTED(String cURRENT_LOCATION_SELECTED) {
		CURRENT_LOCATION_SELECTED = cURRENT_LOCATION_SELECTED;
	}

	public String getSELECT_ACTIVITY() {
		return SELECT_ACTIVITY;
	}

	public void setSELECT_ACTIVITY(String sELECT_ACTIVITY) {
		SELECT_ACTIVITY = sELECT_ACTIVITY;
	}

	/**
	 * RESULT, SELECT_RESULT and the OUTCOME fields are unrelated slots; reading this one never
	 * reflects a value set through another.
	 */
	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

	public String getSELECT_OUTCOME() {
		return SELECT_OUTCOME;
	}

	public void setSELECT_OUTCOME(String sELECT_OUTCOME) {
		SELECT_OUTCOME = sELECT_OUTCOME;
	}

	public String getSELECT_RESULT() {
		return SELECT_RESULT;
	}

	public void setSELECT_RESULT(String sELECT_RESULT) {
		SELECT_RESULT = sELECT_RESULT;
	}

	public String getADD_NOTE() {
		return ADD_NOTE;
	}

	public void setADD_NOTE(String aDD_NOTE) {
		ADD_NOTE = aDD_NOTE;
	}

	public String getSEARCH() {
		return SEARCH;
	}

	public void setSEARCH(String sEARCH) {
		SEARCH = sEARCH;
	}

	public String getALLOCATE() {
		return ALLOCATE;
	}

	public void setALLOCATE(String aLLOCATE) {
		ALLOCATE = aLLOCATE;
	}

	public String getCONTRIBUTOR() {
		return CONTRIBUTOR;
	}

	public void setCONTRIBUTOR(String cONTRIBUTOR) {
		CONTRIBUTOR = cONTRIBUTOR;
	}

	public String getCOMMENTS() {
		return COMMENTS;
	}

	public void setCOMMENTS(String cOMMENTS) {
		COMMENTS = cOMMENTS;
	}

	public String getSELECT_OWNER() {
		return SELECT_OWNER;
	}

	public void setSELECT_OWNER(String sELECT_OWNER) {
		SELECT_OWNER = sELECT_OWNER;
	}

	public String getPLEASE_SELECT() {
		return PLEASE_SELECT;
	}

	public void setPLEASE_SELECT(String pLEASE_SELECT) {
		PLEASE_SELECT = pLEASE_SELECT;
	}

	public String getINDIVIDUAL() {
		return INDIVIDUAL;
	}

	public void setINDIVIDUAL(String iNDIVIDUAL) {
		INDIVIDUAL = iNDIVIDUAL;
	}

	public String getSELECT_PRIORITY() {
		return SELECT_PRIORITY;
	}

	public void setSELECT_PRIORITY(String sELECT_PRIORITY) {
		SELECT_PRIORITY = sELECT_PRIORITY;
	}

	public String getREPORT_STATUS_CHANGE_ALERT() {
		return REPORT_STATUS_CHANGE_ALERT;
	}

	public void setREPORT_STATUS_CHANGE_ALERT(String rEPORT_STATUS_CHANGE_ALERT) {
		REPORT_STATUS_CHANGE_ALERT = rEPORT_STATUS_CHANGE_ALERT;
	}

	public String getSELECT_STATUS() {
		return SELECT_STATUS;
	}

	public void setSELECT_STATUS(String sELECT_STATUS) {
		SELECT_STATUS = sELECT_STATUS;
	}

	public String getCREATE_DOCUMENT() {
		return CREATE_DOCUMENT;
	}

	public void setCREATE_DOCUMENT(String cREATE_DOCUMENT) {
		CREATE_DOCUMENT = cREATE_DOCUMENT;
	}

	public String getSAVE_AS() {
		return SAVE_AS;
	}

	public void setSAVE_AS(String sAVE_AS) {
		SAVE_AS = sAVE_AS;
	}

	public String getADD_FORM() {
		return ADD_FORM;
	}

	public void setADD_FORM(String aDD_FORM) {
		ADD_FORM = aDD_FORM;
	}

	public String getTASK_ID() {
		return TASK_ID;
	}

	public void setTASK_ID(String tASK_ID) {
		TASK_ID = tASK_ID;
	}

	public String getDUE() {
		return DUE;
	}

	public void setDUE(String dUE) {
		DUE = dUE;
	}

	public String getCHOOSE() {
		return CHOOSE;
	}

	public void setCHOOSE(String cHOOSE) {
		CHOOSE = cHOOSE;
	}

	public String getCAPTURE_IMAGE() {
		return CAPTURE_IMAGE;
	}

	public void setCAPTURE_IMAGE(String cAPTURE_IMAGE) {
		CAPTURE_IMAGE = cAPTURE_IMAGE;
	}

	public String getSHOW_FILES() {
		return SHOW_FILES;
	}

	public void setSHOW_FILES(String sHOW_FILES) {
		SHOW_FILES = sHOW_FILES;
	}

	public String getCALL() {
		return CALL;
	}

	public void setCALL(String cALL) {
		CALL = cALL;
	}

	public String getHISTORY() {
		return HISTORY;
	}

	public void setHISTORY(String hISTORY) {
		HISTORY = hISTORY;
	}

	/**
	 * The field is named NONE, but like the others it is null until set; a caller that gets null
	 * here has an unset field, not this text.
	 */
	public String getNONE() {
		return NONE;
	}

	public void setNONE(String nONE) {
		NONE = nONE;
	}

	public String getDESCRIPTION() {
		return DESCRIPTION;
	}

	public void setDESCRIPTION(String dESCRIPTION) {
		DESCRIPTION = dESCRIPTION;
	}

	public String getPLANNED() {
		return PLANNED;
	}

	public void setPLANNED(String pLANNED) {
		PLANNED = pLANNED;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getEND_TIME() {
		return END_TIME;
	}

	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}

	public String getPLANNED_TRAVEL_TIME() {
		return PLANNED_TRAVEL_TIME;
	}

	public void setPLANNED_TRAVEL_TIME(String pLANNED_TRAVEL_TIME) {
		PLANNED_TRAVEL_TIME = pLANNED_TRAVEL_TIME;
	}

	public String getSCHEDULED() {
		return SCHEDULED;
	}

	public void setSCHEDULED(String sCHEDULED) {
		SCHEDULED = sCHEDULED;
	}

	public String getACTUAL() {
		return ACTUAL;
	}

	public void setACTUAL(String aCTUAL) {
		ACTUAL = aCTUAL;
	}

	public String getACTUAL_TRAVEL_TIME() {
		return ACTUAL_TRAVEL_TIME;
	}

	public void setACTUAL_TRAVEL_TIME(String aCTUAL_TRAVEL_TIME) {
		ACTUAL_TRAVEL_TIME = aCTUAL_TRAVEL_TIME;
	}

	public String getDURATION() {
		return DURATION;
	}

	public void setDURATION(String dURATION) {
		DURATION = dURATION;
	}

	public String getDOCUMENTS() {
		return DOCUMENTS;
	}

	public void setDOCUMENTS(String dOCUMENTS) {
		DOCUMENTS = dOCUMENTS;
	}

	public String getCONTACT() {
		return CONTACT;
	}

	public void setCONTACT(String cONTACT) {
		CONTACT = cONTACT;
	}

	public String getFORM() {
		return FORM;
	}

	public void setFORM(String fORM) {
		FORM = fORM;
	}

	public String getRELATIONSHIP() {
		return RELATIONSHIP;
	}

	public void setRELATIONSHIP(String rELATIONSHIP) {
		RELATIONSHIP = rELATIONSHIP;
	}

	public String getOWNER() {
		return OWNER;
	}

	public void setOWNER(String oWNER) {
		OWNER = oWNER;
	}

	public String getOUTCOME() {
		return OUTCOME;
	}

	public void setOUTCOME(String oUTCOME) {
		OUTCOME = oUTCOME;
	}

	public String getASSET_NAME() {
		return ASSET_NAME;
	}

	public void setASSET_NAME(String aSSET_NAME) {
		ASSET_NAME = aSSET_NAME;
	}

	public String getFLAG() {
		return FLAG;
	}

	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}

	public String getCLOSED() {
		return CLOSED;
	}

	public void setCLOSED(String cLOSED) {
		CLOSED = cLOSED;
	}

	public String getTIME_REMAINING_TO_CHECKIN() {
		return TIME_REMAINING_TO_CHECKIN;
	}

	public void setTIME_REMAINING_TO_CHECKIN(String tIME_REMAINING_TO_CHECKIN) {
		TIME_REMAINING_TO_CHECKIN = tIME_REMAINING_TO_CHECKIN;
	}

	public String getCHECK_IN_TIME_EXCEEDED() {
		return CHECK_IN_TIME_EXCEEDED;
	}

	public void setCHECK_IN_TIME_EXCEEDED(String cHECK_IN_TIME_EXCEEDED) {
		CHECK_IN_TIME_EXCEEDED = cHECK_IN_TIME_EXCEEDED;
	}

	public String getCHECK_IN_ALERT() {
		return CHECK_IN_ALERT;
	}

	public void setCHECK_IN_ALERT(String cHECK_IN_ALERT) {
		CHECK_IN_ALERT = cHECK_IN_ALERT;
	}

	public String getSIGN_IN_PIN_ALERT() {
		return SIGN_IN_PIN_ALERT;
	}

	public void setSIGN_IN_PIN_ALERT(String sIGN_IN_PIN_ALERT) {
		SIGN_IN_PIN_ALERT = sIGN_IN_PIN_ALERT;
	}

	public String getPLEASE_SELECT_EXTEND_TIME() {
		return PLEASE_SELECT_EXTEND_TIME;
	}

	public void setPLEASE_SELECT_EXTEND_TIME(String pLEASE_SELECT_EXTEND_TIME) {
		PLEASE_SELECT_EXTEND_TIME = pLEASE_SELECT_EXTEND_TIME;
	}

	public String getOPTIONS() {
		return OPTIONS;
	}

	public void setOPTIONS(String oPTIONS) {
		OPTIONS = oPTIONS;
	}

	public String getEXTEND() {
		return EXTEND;
	}

	public void setEXTEND(String eXTEND) {
		EXTEND = eXTEND;
	}

	public String getCHECK_IN() {
		return CHECK_IN;
	}

	public void setCHECK_IN(String cHECK_IN) {
		CHECK_IN = cHECK_IN;
	}

	public String getREQUEST_HELP() {
		return REQUEST_HELP;
	}

	public void setREQUEST_HELP(String rEQUEST_HELP) {
		REQUEST_HELP = rEQUEST_HELP;
	}

	public String getCALL_SUPERVISOR() {
		return CALL_SUPERVISOR;
	}

	public void setCALL_SUPERVISOR(String cALL_SUPERVISOR) {
		CALL_SUPERVISOR = cALL_SUPERVISOR;
	}

	public String getSOS() {
		return SOS;
	}

	public void setSOS(String sOS) {
		SOS = sOS;
	}

	public String getSYNC_BUTTON() {
		return SYNC_BUTTON;
	}

	public void setSYNC_BUTTON(String sYNC_BUTTON) {
		SYNC_BUTTON = sYNC_BUTTON;
	}

	public String getPL_FILE_ACTION() {
		return PL_FILE_ACTION;
	}

	public void setPL_FILE_ACTION(String pL_FILE_ACTION) {
		PL_FILE_ACTION = pL_FILE_ACTION;
	}

	public String getLAN_HEADER_TEXT_CY() {
		return LAN_HEADER_TEXT_CY;
	}

	public void setLAN_HEADER_TEXT_CY(String lAN_HEADER_TEXT_CY) {
		LAN_HEADER_TEXT_CY = lAN_HEADER_TEXT_CY;
	}

	public String getDONE_BUTTON_CY() {
		return DONE_BUTTON_CY;
	}

	public void setDONE_BUTTON_CY(String dONE_BUTTON_CY) {
		DONE_BUTTON_CY = dONE_BUTTON_CY;
	}

	public String getMW_TOTAL_NO_OF_SERVICE_REQUESTS() {
		return MW_TOTAL_NO_OF_SERVICE_REQUESTS;
	}

	/**
	 * The signature wraps onto a second line, but the name still follows the same set plus
	 * field-name pattern as the other setters, so bean-style property matching treats it like any
	 * other.
	 */
	public void setMW_TOTAL_NO_OF_SERVICE_REQUESTS(
			String mW_TOTAL_NO_OF_SERVICE_REQUESTS) {
		MW_TOTAL_NO_OF_SERVICE_REQUESTS = mW_TOTAL_NO_OF_SERVICE_REQUESTS;
	}

	public String getMW_PHOTOS_DESC() {
		return MW_PHOTOS_DESC;
	}

	public void setMW_PHOTOS_DESC(String mW_PHOTOS_DESC) {
		MW_PHOTOS_DESC = mW_PHOTOS_DESC;
	}

	public String getMW_PHOTOS_TITLE() {
		return MW_PHOTOS_TITLE;
	}

	public void setMW_PHOTOS_TITLE(String mW_PHOTOS_TITLE) {
		MW_PHOTOS_TITLE = mW_PHOTOS_TITLE;
	}

	public String getINCIDENT_DATE_LABEL() {
		return INCIDENT_DATE_LABEL;
	}

	public void setINCIDENT_DATE_LABEL(String iNCIDENT_DATE_LABEL) {
		INCIDENT_DATE_LABEL = iNCIDENT_DATE_LABEL;
	}

	public String getDELETE_REPORT_CONFIRM() {
		return DELETE_REPORT_CONFIRM;
	}

	public void setDELETE_REPORT_CONFIRM(String dELETE_REPORT_CONFIRM) {
		DELETE_REPORT_CONFIRM = dELETE_REPORT_CONFIRM;
	}

	public String getNEAR_BY_DETAILS() {
		return NEAR_BY_DETAILS;
	}

	public void setNEAR_BY_DETAILS(String nEAR_BY_DETAILS) {
		NEAR_BY_DETAILS = nEAR_BY_DETAILS;
	}

	public String getNEAR_BY_DIRECTIONS() {
		return NEAR_BY_DIRECTIONS;
	}

	public void setNEAR_BY_DIRECTIONS(String nEAR_BY_DIRECTIONS) {
		NEAR_BY_DIRECTIONS = nEAR_BY_DIRECTIONS;
	}

	public String getNEAR_BY_INFO_ADDRESS() {
		return NEAR_BY_INFO_ADDRESS;
	}

	public void setNEAR_BY_INFO_ADDRESS(String nEAR_BY_INFO_ADDRESS) {
		NEAR_BY_INFO_ADDRESS = nEAR_BY_INFO_ADDRESS;
	}

	public String getNEAR_BY_INFO_DETAILS() {
		return NEAR_BY_INFO_DETAILS;
	}

	public void setNEAR_BY_INFO_DETAILS(String nEAR_BY_INFO_DETAILS) {
		NEAR_BY_INFO_DETAILS = nEAR_BY_INFO_DETAILS;
	}

	public String getNEAR_BY_INFO_EMAIL() {
		return NEAR_BY_INFO_EMAIL;
	}

	public void setNEAR_BY_INFO_EMAIL(String nEAR_BY_INFO_EMAIL) {
		NEAR_BY_INFO_EMAIL = nEAR_BY_INFO_EMAIL;
	}

	public String getNEAR_BY_INFO_FURTHER_DETAILS() {
		return NEAR_BY_INFO_FURTHER_DETAILS;
	}

	/**
	 * Same wrapped-signature form as above; the parameter again differs from the field only by its
	 * lowercase first letter, which keeps the assignment pointed at the field.
	 */
	public void setNEAR_BY_INFO_FURTHER_DETAILS(
			String nEAR_BY_INFO_FURTHER_DETAILS) {
		NEAR_BY_INFO_FURTHER_DETAILS = nEAR_BY_INFO_FURTHER_DETAILS;
	}

	public String getNEAR_BY_INFO_NAME() {
		return NEAR_BY_INFO_NAME;
	}

	public void setNEAR_BY_INFO_NAME(String nEAR_BY_INFO_NAME) {
		NEAR_BY_INFO_NAME = nEAR_BY_INFO_NAME;
	}

	public String getNEAR_BY_INFO_PHONE() {
		return NEAR_BY_INFO_PHONE;
	}

	public void setNEAR_BY_INFO_PHONE(String nEAR_BY_INFO_PHONE) {
		NEAR_BY_INFO_PHONE = nEAR_BY_INFO_PHONE;
	}

	public String getDRAFT_DELETE_ALERT() {
		return DRAFT_DELETE_ALERT;
	}

	public void setDRAFT_DELETE_ALERT(String dRAFT_DELETE_ALERT) {
		DRAFT_DELETE_ALERT = dRAFT_DELETE_ALERT;
	}

	/**
	 * Returns the pattern exactly as stored; callers that compile it on every use pay the compile
	 * cost each time, since this object keeps no compiled Pattern.
	 */
	public String getEMAIL_REGEX() {
		return EMAIL_REGEX;
	}

	/**
	 * Accepts any text, including null; no syntax check runs here, so an invalid pattern is only
	 * detected when a caller compiles it.
	 */
	public void setEMAIL_REGEX(String eMAIL_REGEX) {
		EMAIL_REGEX = eMAIL_REGEX;
	}

	public String getSUBMIT_SUCCESS_TITLE() {
		return SUBMIT_SUCCESS_TITLE;
	}

	public void setSUBMIT_SUCCESS_TITLE(String sUBMIT_SUCCESS_TITLE) {
		SUBMIT_SUCCESS_TITLE = sUBMIT_SUCCESS_TITLE;
	}

	public String getCHANGE_LOCATION() {
		return CHANGE_LOCATION;
	}

	public void setCHANGE_LOCATION(String cHANGE_LOCATION) {
		CHANGE_LOCATION = cHANGE_LOCATION;
	}

	public String getEDIT_LOCATION() {
		return EDIT_LOCATION;
	}

	public void setEDIT_LOCATION(String eDIT_LOCATION) {
		EDIT_LOCATION = eDIT_LOCATION;
	}

	public String getFIND_ADD_NUMBER() {
		return FIND_ADD_NUMBER;
	}

	public void setFIND_ADD_NUMBER(String fIND_ADD_NUMBER) {
		FIND_ADD_NUMBER = fIND_ADD_NUMBER;
	}

	public String getERROR_MAX_LENGTH_REACHED() {
		return ERROR_MAX_LENGTH_REACHED;
	}

	public void setERROR_MAX_LENGTH_REACHED(String eRROR_MAX_LENGTH_REACHED) {
		ERROR_MAX_LENGTH_REACHED = eRROR_MAX_LENGTH_REACHED;
	}

	public String getMW_SYNC_ON_LOGOUT() {
		return MW_SYNC_ON_LOGOUT;
	}

	public void setMW_SYNC_ON_LOGOUT(String mW_SYNC_ON_LOGOUT) {
		MW_SYNC_ON_LOGOUT = mW_SYNC_ON_LOGOUT;
	}

	public String getMW_SYNC_ON_SR_STATUS_CHANGE() {
		return MW_SYNC_ON_SR_STATUS_CHANGE;
	}

	public void setMW_SYNC_ON_SR_STATUS_CHANGE(String mW_SYNC_ON_SR_STATUS_CHANGE) {
		MW_SYNC_ON_SR_STATUS_CHANGE = mW_SYNC_ON_SR_STATUS_CHANGE;
	}

	/**
	 * Returns the stored text, not a boolean, so a caller must compare it or parse it and decide
	 * how null is treated.
	 */
	public String getMAP_SHOW_WMSOVERLAY() {
		return MAP_SHOW_WMSOVERLAY;
	}

	public void setMAP_SHOW_WMSOVERLAY(String mAP_SHOW_WMSOVERLAY) {
		MAP_SHOW_WMSOVERLAY = mAP_SHOW_WMSOVERLAY;
	}

	public String getMW_NO_DATA() {
		return MW_NO_DATA;
	}

	public void setMW_NO_DATA(String mW_NO_DATA) {
		MW_NO_DATA = mW_NO_DATA;
	}

	public String getNO_DRAFTS() {
		return NO_DRAFTS;
	}

	public void setNO_DRAFTS(String nO_DRAFTS) {
		NO_DRAFTS = nO_DRAFTS;
	}

	public String getMW_TASK_CONTACT() {
		return MW_TASK_CONTACT;
	}

	public void setMW_TASK_CONTACT(String mW_TASK_CONTACT) {
		MW_TASK_CONTACT = mW_TASK_CONTACT;
	}

	public String getMW_NO_CONTACT_DETAILS() {
		return MW_NO_CONTACT_DETAILS;
	}

	public void setMW_NO_CONTACT_DETAILS(String mW_NO_CONTACT_DETAILS) {
		MW_NO_CONTACT_DETAILS = mW_NO_CONTACT_DETAILS;
	}

	public String getMW_NO_TASKS_REPORTS_WITH_LOC() {
		return MW_NO_TASKS_REPORTS_WITH_LOC;
	}

	public void setMW_NO_TASKS_REPORTS_WITH_LOC(
			String mW_NO_TASKS_REPORTS_WITH_LOC) {
		MW_NO_TASKS_REPORTS_WITH_LOC = mW_NO_TASKS_REPORTS_WITH_LOC;
	}

	/**
	 * Returns the limit as text; with nothing set it returns null, which Integer.parseInt rejects
	 * with NumberFormatException.
	 */
	public String getAUTOROUTEMAXLIMIT() {
		return AUTOROUTEMAXLIMIT;
	}

	/**
	 * Stores the text unchanged, so values such as " 10" keep their spaces; any trimming before
	 * numeric conversion is up to the caller.
	 */
	public void setAUTOROUTEMAXLIMIT(String aUTOROUTEMAXLIMIT) {
		AUTOROUTEMAXLIMIT = aUTOROUTEMAXLIMIT;
	}

	public String getPRODUCT_VIEW_ORDER() {
		return PRODUCT_VIEW_ORDER;
	}

	public void setPRODUCT_VIEW_ORDER(String pRODUCT_VIEW_ORDER) {
		PRODUCT_VIEW_ORDER = pRODUCT_VIEW_ORDER;
	}

	public String getPRODUCT_PLUGIN_ADD_PRODUCT() {
		return PRODUCT_PLUGIN_ADD_PRODUCT;
	}

	public void setPRODUCT_PLUGIN_ADD_PRODUCT(String pRODUCT_PLUGIN_ADD_PRODUCT) {
		PRODUCT_PLUGIN_ADD_PRODUCT = pRODUCT_PLUGIN_ADD_PRODUCT;
	}

	public String getMAP_VIEW_OPTION_HYBRID() {
		return MAP_VIEW_OPTION_HYBRID;
	}

	public void setMAP_VIEW_OPTION_HYBRID(String mAP_VIEW_OPTION_HYBRID) {
		MAP_VIEW_OPTION_HYBRID = mAP_VIEW_OPTION_HYBRID;
	}

	public String getMAPS_SHOW_NEARBY() {
		return MAPS_SHOW_NEARBY;
	}

	public void setMAPS_SHOW_NEARBY(String mAPS_SHOW_NEARBY) {
		MAPS_SHOW_NEARBY = mAPS_SHOW_NEARBY;
	}

	public String getNEARBY_REPORTID_LABEL() {
		return NEARBY_REPORTID_LABEL;
	}

	public void setNEARBY_REPORTID_LABEL(String nEARBY_REPORTID_LABEL) {
		NEARBY_REPORTID_LABEL = nEARBY_REPORTID_LABEL;
	}

	public String getNEARBY_DATE_REPORTED_LABEL() {
		return NEARBY_DATE_REPORTED_LABEL;
	}

	public void setNEARBY_DATE_REPORTED_LABEL(String nEARBY_DATE_REPORTED_LABEL) {
		NEARBY_DATE_REPORTED_LABEL = nEARBY_DATE_REPORTED_LABEL;
	}

	public String getNEARBY_STATUS_LABEL() {
		return NEARBY_STATUS_LABEL;
	}

	public void setNEARBY_STATUS_LABEL(String nEARBY_STATUS_LABEL) {
		NEARBY_STATUS_LABEL = nEARBY_STATUS_LABEL;
	}

	public String getNEARBY_CATEGORY_LABEL() {
		return NEARBY_CATEGORY_LABEL;
	}

	public void setNEARBY_CATEGORY_LABEL(String nEARBY_CATEGORY_LABEL) {
		NEARBY_CATEGORY_LABEL = nEARBY_CATEGORY_LABEL;
	}

	public String getTAP_TO_DISMISS_HELP_TEXT() {
		return TAP_TO_DISMISS_HELP_TEXT;
	}

	public void setTAP_TO_DISMISS_HELP_TEXT(String tAP_TO_DISMISS_HELP_TEXT) {
		TAP_TO_DISMISS_HELP_TEXT = tAP_TO_DISMISS_HELP_TEXT;
	}

	public String getHELP_TEXT_ALTERNATE_LOCATIONS() {
		return HELP_TEXT_ALTERNATE_LOCATIONS;
	}

	public void setHELP_TEXT_ALTERNATE_LOCATIONS(
			String hELP_TEXT_ALTERNATE_LOCATIONS) {
		HELP_TEXT_ALTERNATE_LOCATIONS = hELP_TEXT_ALTERNATE_LOCATIONS;
	}

	public String getHELP_TEXT_SELECT_LOCATION() {
		return HELP_TEXT_SELECT_LOCATION;
	}

	public void setHELP_TEXT_SELECT_LOCATION(String hELP_TEXT_SELECT_LOCATION) {
		HELP_TEXT_SELECT_LOCATION = hELP_TEXT_SELECT_LOCATION;
	}

	public String getHELP_TEXT_SELECT_SATELLITE_MODE() {
		return HELP_TEXT_SELECT_SATELLITE_MODE;
	}

	public void setHELP_TEXT_SELECT_SATELLITE_MODE(
			String hELP_TEXT_SELECT_SATELLITE_MODE) {
		HELP_TEXT_SELECT_SATELLITE_MODE = hELP_TEXT_SELECT_SATELLITE_MODE;
	}

	public String getHELP_TEXT_SELECT_STANDARD_MODE() {
		return HELP_TEXT_SELECT_STANDARD_MODE;
	}

	public void setHELP_TEXT_SELECT_STANDARD_MODE(
			String hELP_TEXT_SELECT_STANDARD_MODE) {
		HELP_TEXT_SELECT_STANDARD_MODE = hELP_TEXT_SELECT_STANDARD_MODE;
	}

	public String getHELP_TEXT_SELECT_FURTHER_HELP() {
		return HELP_TEXT_SELECT_FURTHER_HELP;
	}

	public void setHELP_TEXT_SELECT_FURTHER_HELP(
			String hELP_TEXT_SELECT_FURTHER_HELP) {
		HELP_TEXT_SELECT_FURTHER_HELP = hELP_TEXT_SELECT_FURTHER_HELP;
	}

	public String getFG_PWD_HEADER_TEXT() {
		return FG_PWD_HEADER_TEXT;
	}

	public void setFG_PWD_HEADER_TEXT(String fG_PWD_HEADER_TEXT) {
		FG_PWD_HEADER_TEXT = fG_PWD_HEADER_TEXT;
	}

	public String getFORGOT_PASS_EMAIL() {
		return FORGOT_PASS_EMAIL;
	}

	public void setFORGOT_PASS_EMAIL(String fORGOT_PASS_EMAIL) {
		FORGOT_PASS_EMAIL = fORGOT_PASS_EMAIL;
	}

	public String getNO_MESSAGES() {
		return NO_MESSAGES;
	}

	public void setNO_MESSAGES(String nO_MESSAGES) {
		NO_MESSAGES = nO_MESSAGES;
	}

	public String getNO_URL_FOUND() {
		return NO_URL_FOUND;
	}

	public void setNO_URL_FOUND(String nO_URL_FOUND) {
		NO_URL_FOUND = nO_URL_FOUND;
	}

	public String getREGISTER_VIEW_LOGIN() {
		return REGISTER_VIEW_LOGIN;
	}

	public void setREGISTER_VIEW_LOGIN(String rEGISTER_VIEW_LOGIN) {
		REGISTER_VIEW_LOGIN = rEGISTER_VIEW_LOGIN;
	}

	public String getREGISTER_VIEW_FORGOT_PASSWORD() {
		return REGISTER_VIEW_FORGOT_PASSWORD;
	}

	public void setREGISTER_VIEW_FORGOT_PASSWORD(
			String rEGISTER_VIEW_FORGOT_PASSWORD) {
		REGISTER_VIEW_FORGOT_PASSWORD = rEGISTER_VIEW_FORGOT_PASSWORD;
	}

	public String getFIND_ADD_STREET() {
		return FIND_ADD_STREET;
	}

	public void setFIND_ADD_STREET(String fIND_ADD_STREET) {
		FIND_ADD_STREET = fIND_ADD_STREET;
	}

	public String getFIND_ADD_CITY() {
		return FIND_ADD_CITY;
	}

	public void setFIND_ADD_CITY(String fIND_ADD_CITY) {
		FIND_ADD_CITY = fIND_ADD_CITY;
	}

	public String getFIND_ADD_POST() {
		return FIND_ADD_POST;
	}

	public void setFIND_ADD_POST(String fIND_ADD_POST) {
		FIND_ADD_POST = fIND_ADD_POST;
	}

	public String getFIND_ADD_COUNTRY() {
		return FIND_ADD_COUNTRY;
	}

	public void setFIND_ADD_COUNTRY(String fIND_ADD_COUNTRY) {
		FIND_ADD_COUNTRY = fIND_ADD_COUNTRY;
	}

	public String getFIND_ADD_ERROR_MESSAGE() {
		return FIND_ADD_ERROR_MESSAGE;
	}

	public void setFIND_ADD_ERROR_MESSAGE(String fIND_ADD_ERROR_MESSAGE) {
		FIND_ADD_ERROR_MESSAGE = fIND_ADD_ERROR_MESSAGE;
	}

	public String getFIND_ADD_BUTTON_FIND() {
		return FIND_ADD_BUTTON_FIND;
	}

	public void setFIND_ADD_BUTTON_FIND(String fIND_ADD_BUTTON_FIND) {
		FIND_ADD_BUTTON_FIND = fIND_ADD_BUTTON_FIND;
	}

	public String getFIND_ADD_BUTTON_CANCEL() {
		return FIND_ADD_BUTTON_CANCEL;
	}

	public void setFIND_ADD_BUTTON_CANCEL(String fIND_ADD_BUTTON_CANCEL) {
		FIND_ADD_BUTTON_CANCEL = fIND_ADD_BUTTON_CANCEL;
	}

	public String getFIND_ADD_HOME_LABEL() {
		return FIND_ADD_HOME_LABEL;
	}

	public void setFIND_ADD_HOME_LABEL(String fIND_ADD_HOME_LABEL) {
		FIND_ADD_HOME_LABEL = fIND_ADD_HOME_LABEL;
	}

	public String getCOMMON_MORE() {
		return COMMON_MORE;
	}

	public void setCOMMON_MORE(String cOMMON_MORE) {
		COMMON_MORE = cOMMON_MORE;
	}

	public String getMAP_FETCH_LOCATION_DETAILS() {
		return MAP_FETCH_LOCATION_DETAILS;
	}

	public void setMAP_FETCH_LOCATION_DETAILS(String mAP_FETCH_LOCATION_DETAILS) {
		MAP_FETCH_LOCATION_DETAILS = mAP_FETCH_LOCATION_DETAILS;
	}

	public String getCOMMON_PLEASE_WAIT() {
		return COMMON_PLEASE_WAIT;
	}

	public void setCOMMON_PLEASE_WAIT(String cOMMON_PLEASE_WAIT) {
		COMMON_PLEASE_WAIT = cOMMON_PLEASE_WAIT;
	}

	public String getCOMMON_LOADING() {
		return COMMON_LOADING;
	}

	public void setCOMMON_LOADING(String cOMMON_LOADING) {
		COMMON_LOADING = cOMMON_LOADING;
	}

	public String getREGISTER_VIEW_CHANGE_EMAIL() {
		return REGISTER_VIEW_CHANGE_EMAIL;
	}

	public void setREGISTER_VIEW_CHANGE_EMAIL(String rEGISTER_VIEW_CHANGE_EMAIL) {
		REGISTER_VIEW_CHANGE_EMAIL = rEGISTER_VIEW_CHANGE_EMAIL;
	}

	public String getPROGRESS_CUSTOMER() {
		return PROGRESS_CUSTOMER;
	}

	public void setPROGRESS_CUSTOMER(String pROGRESS_CUSTOMER) {
		PROGRESS_CUSTOMER = pROGRESS_CUSTOMER;
	}

	public String getPROGRESS_CATEGORY() {
		return PROGRESS_CATEGORY;
	}

	public void setPROGRESS_CATEGORY(String pROGRESS_CATEGORY) {
		PROGRESS_CATEGORY = pROGRESS_CATEGORY;
	}

	public String getPROGRESS_CONFIRMATION() {
		return PROGRESS_CONFIRMATION;
	}

	public void setPROGRESS_CONFIRMATION(String pROGRESS_CONFIRMATION) {
		PROGRESS_CONFIRMATION = pROGRESS_CONFIRMATION;
	}

	public String getSUBMIT_REPORT() {
		return SUBMIT_REPORT;
	}

	public void setSUBMIT_REPORT(String sUBMIT_REPORT) {
		SUBMIT_REPORT = sUBMIT_REPORT;
	}

	public String getNEXT_BUTTON() {
		return NEXT_BUTTON;
	}

	public void setNEXT_BUTTON(String nEXT_BUTTON) {
		NEXT_BUTTON = nEXT_BUTTON;
	}

	public String getPAY_NOW_BUTTON() {
		return PAY_NOW_BUTTON;
	}

	public void setPAY_NOW_BUTTON(String pAY_NOW_BUTTON) {
		PAY_NOW_BUTTON = pAY_NOW_BUTTON;
	}

	public String getCANCEL_REP_MSG() {
		return CANCEL_REP_MSG;
	}

	public void setCANCEL_REP_MSG(String cANCEL_REP_MSG) {
		CANCEL_REP_MSG = cANCEL_REP_MSG;
	}

	public String getCOMMON_INVALID_INPUT() {
		return COMMON_INVALID_INPUT;
	}

	public void setCOMMON_INVALID_INPUT(String cOMMON_INVALID_INPUT) {
		COMMON_INVALID_INPUT = cOMMON_INVALID_INPUT;
	}

	public String getADD_EMAIL_MSG() {
		return ADD_EMAIL_MSG;
	}

	public void setADD_EMAIL_MSG(String aDD_EMAIL_MSG) {
		ADD_EMAIL_MSG = aDD_EMAIL_MSG;
	}

	public String getMAP_VIEW_HEADER_TITLE() {
		return MAP_VIEW_HEADER_TITLE;
	}

	public void setMAP_VIEW_HEADER_TITLE(String mAP_VIEW_HEADER_TITLE) {
		MAP_VIEW_HEADER_TITLE = mAP_VIEW_HEADER_TITLE;
	}

	public String getMAP_VIEW_HEADER_DESCRIPTION() {
		return MAP_VIEW_HEADER_DESCRIPTION;
	}

	public void setMAP_VIEW_HEADER_DESCRIPTION(
			String mAP_VIEW_HEADER_DESCRIPTION) {
		MAP_VIEW_HEADER_DESCRIPTION = mAP_VIEW_HEADER_DESCRIPTION;
	}

	public String getMAP_VIEW_OPTION_STANDARD() {
		return MAP_VIEW_OPTION_STANDARD;
	}

	public void setMAP_VIEW_OPTION_STANDARD(String mAP_VIEW_OPTION_STANDARD) {
		MAP_VIEW_OPTION_STANDARD = mAP_VIEW_OPTION_STANDARD;
	}

	public String getMAP_VIEW_OPTION_SATELLITE() {
		return MAP_VIEW_OPTION_SATELLITE;
	}

	public void setMAP_VIEW_OPTION_SATELLITE(String mAP_VIEW_OPTION_SATELLITE) {
		MAP_VIEW_OPTION_SATELLITE = mAP_VIEW_OPTION_SATELLITE;
	}

	/**
	 * Returns null both when nothing was set and when null was explicitly set; this class gives no
	 * way to tell the two apart.
	 */
	public String getNULL_LOV() {
		return NULL_LOV;
	}

	public void setNULL_LOV(String nULL_LOV) {
		NULL_LOV = nULL_LOV;
	}

	public String getSETTING_LANGUAGE_UPDATE_INFO() {
		return SETTING_LANGUAGE_UPDATE_INFO;
	}

	public void setSETTING_LANGUAGE_UPDATE_INFO(
			String sETTING_LANGUAGE_UPDATE_INFO) {
		SETTING_LANGUAGE_UPDATE_INFO = sETTING_LANGUAGE_UPDATE_INFO;
	}

	/**
	 * Returns the general confirm-button text only; it does not fall back to DONE_BUTTON or any
	 * other button field when its own field is null.
	 */
	public String getOK_BUTTON() {
		return OK_BUTTON;
	}

	public void setOK_BUTTON(String oK_BUTTON) {
		OK_BUTTON = oK_BUTTON;
	}

	public String getCANCEL_BUTTON() {
		return CANCEL_BUTTON;
	}

	public void setCANCEL_BUTTON(String cANCEL_BUTTON) {
		CANCEL_BUTTON = cANCEL_BUTTON;
	}

	public String getCOMMON_CHECK_YOUR_INTERNET() {
		return COMMON_CHECK_YOUR_INTERNET;
	}

	public void setCOMMON_CHECK_YOUR_INTERNET(
			String cOMMON_CHECK_YOUR_INTERNET) {
		COMMON_CHECK_YOUR_INTERNET = cOMMON_CHECK_YOUR_INTERNET;
	}

	public String getCOMMON_ALERT() {
		return COMMON_ALERT;
	}

	public void setCOMMON_ALERT(String cOMMON_ALERT) {
		COMMON_ALERT = cOMMON_ALERT;
	}

	public String getCOMMON_MESSAGE() {
		return COMMON_MESSAGE;
	}

	public void setCOMMON_MESSAGE(String cOMMON_MESSAGE) {
		COMMON_MESSAGE = cOMMON_MESSAGE;
	}

	public String getCOMMON_CALL_TITLE() {
		return COMMON_CALL_TITLE;
	}

	public void setCOMMON_CALL_TITLE(String cOMMON_CALL_TITLE) {
		COMMON_CALL_TITLE = cOMMON_CALL_TITLE;
	}

	public String getCOMMON_CALL_BODY() {
		return COMMON_CALL_BODY;
	}

	public void setCOMMON_CALL_BODY(String cOMMON_CALL_BODY) {
		COMMON_CALL_BODY = cOMMON_CALL_BODY;
	}

	public String getREPORT_VALIDATION_BODY() {
		return REPORT_VALIDATION_BODY;
	}

	public void setREPORT_VALIDATION_BODY(String rEPORT_VALIDATION_BODY) {
		REPORT_VALIDATION_BODY = rEPORT_VALIDATION_BODY;
	}

	public String getLOGIN_FAILED_ALERT_BODY() {
		return LOGIN_FAILED_ALERT_BODY;
	}

	public void setLOGIN_FAILED_ALERT_BODY(String lOGIN_FAILED_ALERT_BODY) {
		LOGIN_FAILED_ALERT_BODY = lOGIN_FAILED_ALERT_BODY;
	}

	public String getLOGIN_LOGIN_BUTTON() {
		return LOGIN_LOGIN_BUTTON;
	}

	public void setLOGIN_LOGIN_BUTTON(String lOGIN_LOGIN_BUTTON) {
		LOGIN_LOGIN_BUTTON = lOGIN_LOGIN_BUTTON;
	}

	public String getLOGIN_FORGET_BUTTON() {
		return LOGIN_FORGET_BUTTON;
	}

	public void setLOGIN_FORGET_BUTTON(String lOGIN_FORGET_BUTTON) {
		LOGIN_FORGET_BUTTON = lOGIN_FORGET_BUTTON;
	}

	public String getLOGIN_USERNAME_TITLE() {
		return LOGIN_USERNAME_TITLE;
	}

	public void setLOGIN_USERNAME_TITLE(String lOGIN_USERNAME_TITLE) {
		LOGIN_USERNAME_TITLE = lOGIN_USERNAME_TITLE;
	}

	public String getLOGIN_PASSWORD_TITLE() {
		return LOGIN_PASSWORD_TITLE;
	}

	public void setLOGIN_PASSWORD_TITLE(String lOGIN_PASSWORD_TITLE) {
		LOGIN_PASSWORD_TITLE = lOGIN_PASSWORD_TITLE;
	}

	public String getLOGIN_VALIDATING() {
		return LOGIN_VALIDATING;
	}

	public void setLOGIN_VALIDATING(String lOGIN_VALIDATING) {
		LOGIN_VALIDATING = lOGIN_VALIDATING;
	}

	public String getFORGOT_PAGE_TITLE() {
		return FORGOT_PAGE_TITLE;
	}

	public void setFORGOT_PAGE_TITLE(String fORGOT_PAGE_TITLE) {
		FORGOT_PAGE_TITLE = fORGOT_PAGE_TITLE;
	}

	public String getLOGIN_VALIDATION_ALERT_BODY() {
		return LOGIN_VALIDATION_ALERT_BODY;
	}

	public void setLOGIN_VALIDATION_ALERT_BODY(
			String lOGIN_VALIDATION_ALERT_BODY) {
		LOGIN_VALIDATION_ALERT_BODY = lOGIN_VALIDATION_ALERT_BODY;
	}

	public String getLOGIN_VALIDATION_ALERT_TITLE() {
		return LOGIN_VALIDATION_ALERT_TITLE;
	}

	public void setLOGIN_VALIDATION_ALERT_TITLE(
			String lOGIN_VALIDATION_ALERT_TITLE) {
		LOGIN_VALIDATION_ALERT_TITLE = lOGIN_VALIDATION_ALERT_TITLE;
	}

	public String getSIGN_OFF() {
		return SIGN_OFF;
	}

	public void setSIGN_OFF(String sIGN_OFF) {
		SIGN_OFF = sIGN_OFF;
	}

	public String getINVALID_LOGIN() {
		return INVALID_LOGIN;
	}

	public void setINVALID_LOGIN(String iNVALID_LOGIN) {
		INVALID_LOGIN = iNVALID_LOGIN;
	}

	public String getSERVER_ISSUE() {
		return SERVER_ISSUE;
	}

	public void setSERVER_ISSUE(String sERVER_ISSUE) {
		SERVER_ISSUE = sERVER_ISSUE;
	}

	public String getALREADY_REGISTERED_MSG() {
		return ALREADY_REGISTERED_MSG;
	}

	public void setALREADY_REGISTERED_MSG(String aLREADY_REGISTERED_MSG) {
		ALREADY_REGISTERED_MSG = aLREADY_REGISTERED_MSG;
	}

	public String getREGISTER_SUCCESS() {
		return REGISTER_SUCCESS;
	}

	public void setREGISTER_SUCCESS(String rEGISTER_SUCCESS) {
		REGISTER_SUCCESS = rEGISTER_SUCCESS;
	}

	public String getUSER_UPDATE_SUCCESS() {
		return USER_UPDATE_SUCCESS;
	}

	public void setUSER_UPDATE_SUCCESS(String uSER_UPDATE_SUCCESS) {
		USER_UPDATE_SUCCESS = uSER_UPDATE_SUCCESS;
	}

	public String getUSER_UPDATE_FAILURE() {
		return USER_UPDATE_FAILURE;
	}

	public void setUSER_UPDATE_FAILURE(String uSER_UPDATE_FAILURE) {
		USER_UPDATE_FAILURE = uSER_UPDATE_FAILURE;
	}

	public String getFG_PASS_MAIL_ERROR() {
		return FG_PASS_MAIL_ERROR;
	}

	public void setFG_PASS_MAIL_ERROR(String fG_PASS_MAIL_ERROR) {
		FG_PASS_MAIL_ERROR = fG_PASS_MAIL_ERROR;
	}

	public String getFG_PASS_MAIL_NOT_FOUND() {
		return FG_PASS_MAIL_NOT_FOUND;
	}

	public void setFG_PASS_MAIL_NOT_FOUND(String fG_PASS_MAIL_NOT_FOUND) {
		FG_PASS_MAIL_NOT_FOUND = fG_PASS_MAIL_NOT_FOUND;
	}

	public String getERROR_CONTACT_ADMIN() {
		return ERROR_CONTACT_ADMIN;
	}

	public void setERROR_CONTACT_ADMIN(String eRROR_CONTACT_ADMIN) {
		ERROR_CONTACT_ADMIN = eRROR_CONTACT_ADMIN;
	}

	public String getSYNC_SUCCESS() {
		return SYNC_SUCCESS;
	}

	public void setSYNC_SUCCESS(String sYNC_SUCCESS) {
		SYNC_SUCCESS = sYNC_SUCCESS;
	}

	public String getSYNC_FAILURE() {
		return SYNC_FAILURE;
	}

	public void setSYNC_FAILURE(String sYNC_FAILURE) {
		SYNC_FAILURE = sYNC_FAILURE;
	}

	public String getSUBMIT_REPORT_SUCCESS() {
		return SUBMIT_REPORT_SUCCESS;
	}

	public void setSUBMIT_REPORT_SUCCESS(String sUBMIT_REPORT_SUCCESS) {
		SUBMIT_REPORT_SUCCESS = sUBMIT_REPORT_SUCCESS;
	}

	public String getSUBMIT_REPORT_FAILURE() {
		return SUBMIT_REPORT_FAILURE;
	}

	public void setSUBMIT_REPORT_FAILURE(String sUBMIT_REPORT_FAILURE) {
		SUBMIT_REPORT_FAILURE = sUBMIT_REPORT_FAILURE;
	}

	public String getFG_PASS_MESSAGE() {
		return FG_PASS_MESSAGE;
	}

	public void setFG_PASS_MESSAGE(String fG_PASS_MESSAGE) {
		FG_PASS_MESSAGE = fG_PASS_MESSAGE;
	}

	public String getCONTACT_INFO_MISSING_WAIT() {
		return CONTACT_INFO_MISSING_WAIT;
	}

	public void setCONTACT_INFO_MISSING_WAIT(String cONTACT_INFO_MISSING_WAIT) {
		CONTACT_INFO_MISSING_WAIT = cONTACT_INFO_MISSING_WAIT;
	}

	public String getNOT_SPECIFIED() {
		return NOT_SPECIFIED;
	}

	public void setNOT_SPECIFIED(String nOT_SPECIFIED) {
		NOT_SPECIFIED = nOT_SPECIFIED;
	}

	public String getNO_LOCATION_AVAILABLE() {
		return NO_LOCATION_AVAILABLE;
	}

	public void setNO_LOCATION_AVAILABLE(String nO_LOCATION_AVAILABLE) {
		NO_LOCATION_AVAILABLE = nO_LOCATION_AVAILABLE;
	}

	public String getCONTACT_INFO_MISSING() {
		return CONTACT_INFO_MISSING;
	}

	public void setCONTACT_INFO_MISSING(String cONTACT_INFO_MISSING) {
		CONTACT_INFO_MISSING = cONTACT_INFO_MISSING;
	}

	public String getVIEW_INT_MAP() {
		return VIEW_INT_MAP;
	}

	public void setVIEW_INT_MAP(String vIEW_INT_MAP) {
		VIEW_INT_MAP = vIEW_INT_MAP;
	}

	public String getREP_IMAGE_ALT() {
		return REP_IMAGE_ALT;
	}

	public void setREP_IMAGE_ALT(String rEP_IMAGE_ALT) {
		REP_IMAGE_ALT = rEP_IMAGE_ALT;
	}

	public String getNO_QA_FOUND() {
		return NO_QA_FOUND;
	}

	public void setNO_QA_FOUND(String nO_QA_FOUND) {
		NO_QA_FOUND = nO_QA_FOUND;
	}

	public String getDOWNLOAD_MSG() {
		return DOWNLOAD_MSG;
	}

	public void setDOWNLOAD_MSG(String dOWNLOAD_MSG) {
		DOWNLOAD_MSG = dOWNLOAD_MSG;
	}

	public String getREP_EVIDENCE() {
		return REP_EVIDENCE;
	}

	public void setREP_EVIDENCE(String rEP_EVIDENCE) {
		REP_EVIDENCE = rEP_EVIDENCE;
	}

	public String getNO_EVI_FOUND() {
		return NO_EVI_FOUND;
	}

	public void setNO_EVI_FOUND(String nO_EVI_FOUND) {
		NO_EVI_FOUND = nO_EVI_FOUND;
	}

	public String getLOC_DETAILS() {
		return LOC_DETAILS;
	}

	public void setLOC_DETAILS(String lOC_DETAILS) {
		LOC_DETAILS = lOC_DETAILS;
	}

	public String getLOC_MAP() {
		return LOC_MAP;
	}

	public void setLOC_MAP(String lOC_MAP) {
		LOC_MAP = lOC_MAP;
	}

	public String getNO_LOC_MAP() {
		return NO_LOC_MAP;
	}

	public void setNO_LOC_MAP(String nO_LOC_MAP) {
		NO_LOC_MAP = nO_LOC_MAP;
	}

	public String getPRIORITY() {
		return PRIORITY;
	}

	public void setPRIORITY(String pRIORITY) {
		PRIORITY = pRIORITY;
	}

	public String getPRIORITY_TEXT() {
		return PRIORITY_TEXT;
	}

	public void setPRIORITY_TEXT(String pRIORITY_TEXT) {
		PRIORITY_TEXT = pRIORITY_TEXT;
	}

	public String getMAP_ALERT_NO_ADDRESS() {
		return MAP_ALERT_NO_ADDRESS;
	}

	public void setMAP_ALERT_NO_ADDRESS(String mAP_ALERT_NO_ADDRESS) {
		MAP_ALERT_NO_ADDRESS = mAP_ALERT_NO_ADDRESS;
	}

	public String getCOMMON_ALERT_LOGIN_REQUIRED() {
		return COMMON_ALERT_LOGIN_REQUIRED;
	}

	public void setCOMMON_ALERT_LOGIN_REQUIRED(String cOMMON_ALERT_LOGIN_REQUIRED) {
		COMMON_ALERT_LOGIN_REQUIRED = cOMMON_ALERT_LOGIN_REQUIRED;
	}

	public String getIS_DEEMED_TEXT() {
		return IS_DEEMED_TEXT;
	}

	public void setIS_DEEMED_TEXT(String iS_DEEMED_TEXT) {
		IS_DEEMED_TEXT = iS_DEEMED_TEXT;
	}

	public String getPR_NOT_INDICATED_TEXT() {
		return PR_NOT_INDICATED_TEXT;
	}

	public void setPR_NOT_INDICATED_TEXT(String pR_NOT_INDICATED_TEXT) {
		PR_NOT_INDICATED_TEXT = pR_NOT_INDICATED_TEXT;
	}

	public String getITEM_MANDATORY_MSG() {
		return ITEM_MANDATORY_MSG;
	}

	public void setITEM_MANDATORY_MSG(String iTEM_MANDATORY_MSG) {
		ITEM_MANDATORY_MSG = iTEM_MANDATORY_MSG;
	}

	public String getSTART_BUTTON() {
		return START_BUTTON;
	}

	public void setSTART_BUTTON(String sTART_BUTTON) {
		START_BUTTON = sTART_BUTTON;
	}

	public String getCOUNCIL_MAP_ITEM_ROW() {
		return COUNCIL_MAP_ITEM_ROW;
	}

	public void setCOUNCIL_MAP_ITEM_ROW(String cOUNCIL_MAP_ITEM_ROW) {
		COUNCIL_MAP_ITEM_ROW = cOUNCIL_MAP_ITEM_ROW;
	}

	public String getKEYBOARD_DONE() {
		return KEYBOARD_DONE;
	}

	public void setKEYBOARD_DONE(String kEYBOARD_DONE) {
		KEYBOARD_DONE = kEYBOARD_DONE;
	}

	public String getIMAGE_PICKER_TITLE() {
		return IMAGE_PICKER_TITLE;
	}

	public void setIMAGE_PICKER_TITLE(String iMAGE_PICKER_TITLE) {
		IMAGE_PICKER_TITLE = iMAGE_PICKER_TITLE;
	}

	public String getSUBMIT_REPORT_INFO() {
		return SUBMIT_REPORT_INFO;
	}

	public void setSUBMIT_REPORT_INFO(String sUBMIT_REPORT_INFO) {
		SUBMIT_REPORT_INFO = sUBMIT_REPORT_INFO;
	}

	public String getSUBMIT_FILE_INFO() {
		return SUBMIT_FILE_INFO;
	}

	public void setSUBMIT_FILE_INFO(String sUBMIT_FILE_INFO) {
		SUBMIT_FILE_INFO = sUBMIT_FILE_INFO;
	}

	public String getUPDATE_REPORT_INFO() {
		return UPDATE_REPORT_INFO;
	}

	public void setUPDATE_REPORT_INFO(String uPDATE_REPORT_INFO) {
		UPDATE_REPORT_INFO = uPDATE_REPORT_INFO;
	}

	public String getREGION_SELECTION_MESSAGE_TITLE() {
		return REGION_SELECTION_MESSAGE_TITLE;
	}

	public void setREGION_SELECTION_MESSAGE_TITLE(
			String rEGION_SELECTION_MESSAGE_TITLE) {
		REGION_SELECTION_MESSAGE_TITLE = rEGION_SELECTION_MESSAGE_TITLE;
	}

	public String getDONE_BUTTON() {
		return DONE_BUTTON;
	}

	public void setDONE_BUTTON(String dONE_BUTTON) {
		DONE_BUTTON = dONE_BUTTON;
	}

	public String getNUMBER_ITEM_MSG() {
		return NUMBER_ITEM_MSG;
	}

	public void setNUMBER_ITEM_MSG(String nUMBER_ITEM_MSG) {
		NUMBER_ITEM_MSG = nUMBER_ITEM_MSG;
	}

	public String getLAN_HEADER_TEXT() {
		return LAN_HEADER_TEXT;
	}

	public void setLAN_HEADER_TEXT(String lAN_HEADER_TEXT) {
		LAN_HEADER_TEXT = lAN_HEADER_TEXT;
	}

	/**
	 * The getter name keeps the field's exact spelling, so under the JavaBeans rule the property
	 * name is LAN_VIEW_TITILE; a lookup under any other spelling will not find it.
	 */
	public String getLAN_VIEW_TITILE() {
		return LAN_VIEW_TITILE;
	}

	/**
	 * Pairs with the getter above under the same spelling; both must change together for the
	 * JavaBeans pair to stay matched.
	 */
	public void setLAN_VIEW_TITILE(String lAN_VIEW_TITILE) {
		LAN_VIEW_TITILE = lAN_VIEW_TITILE;
	}

	public String getLOC_MANUAL_SEARCH_INVALID_ALERT() {
		return LOC_MANUAL_SEARCH_INVALID_ALERT;
	}

	public void setLOC_MANUAL_SEARCH_INVALID_ALERT(
			String lOC_MANUAL_SEARCH_INVALID_ALERT) {
		LOC_MANUAL_SEARCH_INVALID_ALERT = lOC_MANUAL_SEARCH_INVALID_ALERT;
	}

	public String getADD_NOTE_TITLE_MESSAGE_BODY() {
		return ADD_NOTE_TITLE_MESSAGE_BODY;
	}

	public void setADD_NOTE_TITLE_MESSAGE_BODY(
			String aDD_NOTE_TITLE_MESSAGE_BODY) {
		ADD_NOTE_TITLE_MESSAGE_BODY = aDD_NOTE_TITLE_MESSAGE_BODY;
	}

	public String getADD_NOTE_BODY_MESSAGE() {
		return ADD_NOTE_BODY_MESSAGE;
	}

	public void setADD_NOTE_BODY_MESSAGE(String aDD_NOTE_BODY_MESSAGE) {
		ADD_NOTE_BODY_MESSAGE = aDD_NOTE_BODY_MESSAGE;
	}

	public String getCOMMON_ADD() {
		return COMMON_ADD;
	}

	public void setCOMMON_ADD(String cOMMON_ADD) {
		COMMON_ADD = cOMMON_ADD;
	}

	public String getADD_NOTE_VIEW_TITLE() {
		return ADD_NOTE_VIEW_TITLE;
	}

	public void setADD_NOTE_VIEW_TITLE(String aDD_NOTE_VIEW_TITLE) {
		ADD_NOTE_VIEW_TITLE = aDD_NOTE_VIEW_TITLE;
	}

	public String getZIP_UPDATE_ALERT_BODY() {
		return ZIP_UPDATE_ALERT_BODY;
	}

	public void setZIP_UPDATE_ALERT_BODY(String zIP_UPDATE_ALERT_BODY) {
		ZIP_UPDATE_ALERT_BODY = zIP_UPDATE_ALERT_BODY;
	}

	public String getZIP_NO_UPDATE_ALERT_BODY() {
		return ZIP_NO_UPDATE_ALERT_BODY;
	}

	public void setZIP_NO_UPDATE_ALERT_BODY(String zIP_NO_UPDATE_ALERT_BODY) {
		ZIP_NO_UPDATE_ALERT_BODY = zIP_NO_UPDATE_ALERT_BODY;
	}

	public String getACTIVITY_UPDATING() {
		return ACTIVITY_UPDATING;
	}

	public void setACTIVITY_UPDATING(String aCTIVITY_UPDATING) {
		ACTIVITY_UPDATING = aCTIVITY_UPDATING;
	}

	public String getACTIVITY_UPDATING_REPORTS() {
		return ACTIVITY_UPDATING_REPORTS;
	}

	public void setACTIVITY_UPDATING_REPORTS(String aCTIVITY_UPDATING_REPORTS) {
		ACTIVITY_UPDATING_REPORTS = aCTIVITY_UPDATING_REPORTS;
	}

	public String getACTIVITY_UPDATING_REPORT_FILES() {
		return ACTIVITY_UPDATING_REPORT_FILES;
	}

	public void setACTIVITY_UPDATING_REPORT_FILES(
			String aCTIVITY_UPDATING_REPORT_FILES) {
		ACTIVITY_UPDATING_REPORT_FILES = aCTIVITY_UPDATING_REPORT_FILES;
	}

	public String getMESSAGES_VIEW_TITLE() {
		return MESSAGES_VIEW_TITLE;
	}

	public void setMESSAGES_VIEW_TITLE(String mESSAGES_VIEW_TITLE) {
		MESSAGES_VIEW_TITLE = mESSAGES_VIEW_TITLE;
	}

	public String getMESSAGES_LOGIN_ALERT_BODY() {
		return MESSAGES_LOGIN_ALERT_BODY;
	}

	public void setMESSAGES_LOGIN_ALERT_BODY(String mESSAGES_LOGIN_ALERT_BODY) {
		MESSAGES_LOGIN_ALERT_BODY = mESSAGES_LOGIN_ALERT_BODY;
	}

	public String getHOME_VIEW_TITLE() {
		return HOME_VIEW_TITLE;
	}

	public void setHOME_VIEW_TITLE(String hOME_VIEW_TITLE) {
		HOME_VIEW_TITLE = hOME_VIEW_TITLE;
	}

	public String getBACK_BUTTON() {
		return BACK_BUTTON;
	}

	public void setBACK_BUTTON(String bACK_BUTTON) {
		BACK_BUTTON = bACK_BUTTON;
	}

	public String getTASK_EDIT_TITLE() {
		return TASK_EDIT_TITLE;
	}

	public void setTASK_EDIT_TITLE(String tASK_EDIT_TITLE) {
		TASK_EDIT_TITLE = tASK_EDIT_TITLE;
	}

	public String getADD_EVIDENCE_INFO() {
		return ADD_EVIDENCE_INFO;
	}

	public void setADD_EVIDENCE_INFO(String aDD_EVIDENCE_INFO) {
		ADD_EVIDENCE_INFO = aDD_EVIDENCE_INFO;
	}

	public String getREGISTER_INFO_REGISTERING() {
		return REGISTER_INFO_REGISTERING;
	}

	public void setREGISTER_INFO_REGISTERING(String rEGISTER_INFO_REGISTERING) {
		REGISTER_INFO_REGISTERING = rEGISTER_INFO_REGISTERING;
	}

	public String getMAP_HINT_TEXT() {
		return MAP_HINT_TEXT;
	}

	public void setMAP_HINT_TEXT(String mAP_HINT_TEXT) {
		MAP_HINT_TEXT = mAP_HINT_TEXT;
	}

	public String getMAP_VIEW_SIDEBAR_HELP_TEXT() {
		return MAP_VIEW_SIDEBAR_HELP_TEXT;
	}

	public void setMAP_VIEW_SIDEBAR_HELP_TEXT(String mAP_VIEW_SIDEBAR_HELP_TEXT) {
		MAP_VIEW_SIDEBAR_HELP_TEXT = mAP_VIEW_SIDEBAR_HELP_TEXT;
	}

	public String getMORE_VIEW_TITLE() {
		return MORE_VIEW_TITLE;
	}

	public void setMORE_VIEW_TITLE(String mORE_VIEW_TITLE) {
		MORE_VIEW_TITLE = mORE_VIEW_TITLE;
	}

	public String getLOGIN_TITLE() {
		return LOGIN_TITLE;
	}

	public void setLOGIN_TITLE(String lOGIN_TITLE) {
		LOGIN_TITLE = lOGIN_TITLE;
	}

	public String getLOGIN_BUTTON_TITLE() {
		return LOGIN_BUTTON_TITLE;
	}

	public void setLOGIN_BUTTON_TITLE(String lOGIN_BUTTON_TITLE) {
		LOGIN_BUTTON_TITLE = lOGIN_BUTTON_TITLE;
	}

	public String getEVIDENCE_CAMERA() {
		return EVIDENCE_CAMERA;
	}

	public void setEVIDENCE_CAMERA(String eVIDENCE_CAMERA) {
		EVIDENCE_CAMERA = eVIDENCE_CAMERA;
	}

	public String getEVIDENCE_LIBRARY() {
		return EVIDENCE_LIBRARY;
	}

	public void setEVIDENCE_LIBRARY(String eVIDENCE_LIBRARY) {
		EVIDENCE_LIBRARY = eVIDENCE_LIBRARY;
	}

	public String getEVIDENCE_VIDEO() {
		return EVIDENCE_VIDEO;
	}

	public void setEVIDENCE_VIDEO(String eVIDENCE_VIDEO) {
		EVIDENCE_VIDEO = eVIDENCE_VIDEO;
	}

	/**
	 * Independent of getSUBMIT_REPORT; the two return different fields even when a caller expects
	 * the same text.
	 */
	public String getBUTTON_SUBMIT() {
		return BUTTON_SUBMIT;
	}

	public void setBUTTON_SUBMIT(String bUTTON_SUBMIT) {
		BUTTON_SUBMIT = bUTTON_SUBMIT;
	}

	public String getFEATURES_VIEW_TITLE() {
		return FEATURES_VIEW_TITLE;
	}

	public void setFEATURES_VIEW_TITLE(String fEATURES_VIEW_TITLE) {
		FEATURES_VIEW_TITLE = fEATURES_VIEW_TITLE;
	}

	/**
	 * One of three note texts read separately; nothing here checks that a value was set before it
	 * is returned, so callers see null for any of the three left unset.
	 */
	public String getMW_NOTE_PUBLIC() {
		return MW_NOTE_PUBLIC;
	}

	public void setMW_NOTE_PUBLIC(String mW_NOTE_PUBLIC) {
		MW_NOTE_PUBLIC = mW_NOTE_PUBLIC;
	}

	public String getMW_NOTE_PRIVATE() {
		return MW_NOTE_PRIVATE;
	}

	public void setMW_NOTE_PRIVATE(String mW_NOTE_PRIVATE) {
		MW_NOTE_PRIVATE = mW_NOTE_PRIVATE;
	}

	public String getMW_NOTE_INTERNAL() {
		return MW_NOTE_INTERNAL;
	}

	public void setMW_NOTE_INTERNAL(String mW_NOTE_INTERNAL) {
		MW_NOTE_INTERNAL = mW_NOTE_INTERNAL;
	}

	public String getMW_ADD_NOTE_CONTENT_HINT() {
		return MW_ADD_NOTE_CONTENT_HINT;
	}

	public void setMW_ADD_NOTE_CONTENT_HINT(String mW_ADD_NOTE_CONTENT_HINT) {
		MW_ADD_NOTE_CONTENT_HINT = mW_ADD_NOTE_CONTENT_HINT;
	}

	public String getMW_ADD_NOTE_SUCCESSFUL() {
		return MW_ADD_NOTE_SUCCESSFUL;
	}

	public void setMW_ADD_NOTE_SUCCESSFUL(String mW_ADD_NOTE_SUCCESSFUL) {
		MW_ADD_NOTE_SUCCESSFUL = mW_ADD_NOTE_SUCCESSFUL;
	}

	public String getMW_ADD_NOTE_ERROR() {
		return MW_ADD_NOTE_ERROR;
	}

	public void setMW_ADD_NOTE_ERROR(String mW_ADD_NOTE_ERROR) {
		MW_ADD_NOTE_ERROR = mW_ADD_NOTE_ERROR;
	}

	public String getMW_COMMON_GO() {
		return MW_COMMON_GO;
	}

	public void setMW_COMMON_GO(String mW_COMMON_GO) {
		MW_COMMON_GO = mW_COMMON_GO;
	}

	public String getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY() {
		return MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
	}

	public void setMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(
			String mW_AUTO_ROUTE_UPDATED_SUCCESSFULLY) {
		MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY = mW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
	}

	public String getMW_QUE_AND_ANS_TITLE() {
		return MW_QUE_AND_ANS_TITLE;
	}

	public void setMW_QUE_AND_ANS_TITLE(String mW_QUE_AND_ANS_TITLE) {
		MW_QUE_AND_ANS_TITLE = mW_QUE_AND_ANS_TITLE;
	}

	public String getMW_VIEW_INFO() {
		return MW_VIEW_INFO;
	}

	public void setMW_VIEW_INFO(String mW_VIEW_INFO) {
		MW_VIEW_INFO = mW_VIEW_INFO;
	}

	public String getMW_NOTES() {
		return MW_NOTES;
	}

	public void setMW_NOTES(String mW_NOTES) {
		MW_NOTES = mW_NOTES;
	}

	public String getMW_NOTES_DESC() {
		return MW_NOTES_DESC;
	}

	public void setMW_NOTES_DESC(String mW_NOTES_DESC) {
		MW_NOTES_DESC = mW_NOTES_DESC;
	}

	public String getMW_LOCATION_DESC() {
		return MW_LOCATION_DESC;
	}

	public void setMW_LOCATION_DESC(String mW_LOCATION_DESC) {
		MW_LOCATION_DESC = mW_LOCATION_DESC;
	}

	public String getMW_DOCS_VIDEOS_TITLE() {
		return MW_DOCS_VIDEOS_TITLE;
	}

	public void setMW_DOCS_VIDEOS_TITLE(String mW_DOCS_VIDEOS_TITLE) {
		MW_DOCS_VIDEOS_TITLE = mW_DOCS_VIDEOS_TITLE;
	}

	public String getMW_DOCS_VIDEOS_DESC() {
		return MW_DOCS_VIDEOS_DESC;
	}

	public void setMW_DOCS_VIDEOS_DESC(String mW_DOCS_VIDEOS_DESC) {
		MW_DOCS_VIDEOS_DESC = mW_DOCS_VIDEOS_DESC;
	}

	public String getMW_TASKS_TITLE() {
		return MW_TASKS_TITLE;
	}

	public void setMW_TASKS_TITLE(String mW_TASKS_TITLE) {
		MW_TASKS_TITLE = mW_TASKS_TITLE;
	}

	public String getMW_TASKS_DESC() {
		return MW_TASKS_DESC;
	}

	public void setMW_TASKS_DESC(String mW_TASKS_DESC) {
		MW_TASKS_DESC = mW_TASKS_DESC;
	}

	public String getMW_NO_TASKS() {
		return MW_NO_TASKS;
	}

	public void setMW_NO_TASKS(String mW_NO_TASKS) {
		MW_NO_TASKS = mW_NO_TASKS;
	}

	public String getMW_REPORT_DETAILS_TITLE() {
		return MW_REPORT_DETAILS_TITLE;
	}

	public void setMW_REPORT_DETAILS_TITLE(String mW_REPORT_DETAILS_TITLE) {
		MW_REPORT_DETAILS_TITLE = mW_REPORT_DETAILS_TITLE;
	}

	public String getMW_PHOTOS() {
		return MW_PHOTOS;
	}

	public void setMW_PHOTOS(String mW_PHOTOS) {
		MW_PHOTOS = mW_PHOTOS;
	}

	public String getMW_OVERVIEW() {
		return MW_OVERVIEW;
	}

	public void setMW_OVERVIEW(String mW_OVERVIEW) {
		MW_OVERVIEW = mW_OVERVIEW;
	}

	public String getMW_STATUS_LABEL() {
		return MW_STATUS_LABEL;
	}

	public void setMW_STATUS_LABEL(String mW_STATUS_LABEL) {
		MW_STATUS_LABEL = mW_STATUS_LABEL;
	}

	public String getMW_INFORMATION_LABEL() {
		return MW_INFORMATION_LABEL;
	}

	public void setMW_INFORMATION_LABEL(String mW_INFORMATION_LABEL) {
		MW_INFORMATION_LABEL = mW_INFORMATION_LABEL;
	}

	public String getMW_NO_DOCS_AVAILABLE() {
		return MW_NO_DOCS_AVAILABLE;
	}

	public void setMW_NO_DOCS_AVAILABLE(String mW_NO_DOCS_AVAILABLE) {
		MW_NO_DOCS_AVAILABLE = mW_NO_DOCS_AVAILABLE;
	}

	public String getMW_NO_PHOTOS() {
		return MW_NO_PHOTOS;
	}

	public void setMW_NO_PHOTOS(String mW_NO_PHOTOS) {
		MW_NO_PHOTOS = mW_NO_PHOTOS;
	}

	public String getMW_SERVICE_REQUESTS_TITLE() {
		return MW_SERVICE_REQUESTS_TITLE;
	}

	public void setMW_SERVICE_REQUESTS_TITLE(String mW_SERVICE_REQUESTS_TITLE) {
		MW_SERVICE_REQUESTS_TITLE = mW_SERVICE_REQUESTS_TITLE;
	}

	public String getMW_DIRECTIONS() {
		return MW_DIRECTIONS;
	}

	public void setMW_DIRECTIONS(String mW_DIRECTIONS) {
		MW_DIRECTIONS = mW_DIRECTIONS;
	}

	public String getMW_REJECT() {
		return MW_REJECT;
	}

	public void setMW_REJECT(String mW_REJECT) {
		MW_REJECT = mW_REJECT;
	}

	public String getMW_REJECT_ALERT_MSG() {
		return MW_REJECT_ALERT_MSG;
	}

	public void setMW_REJECT_ALERT_MSG(String mW_REJECT_ALERT_MSG) {
		MW_REJECT_ALERT_MSG = mW_REJECT_ALERT_MSG;
	}

	public String getMW_REJECT_REPORT_ALERT() {
		return MW_REJECT_REPORT_ALERT;
	}

	public void setMW_REJECT_REPORT_ALERT(String mW_REJECT_REPORT_ALERT) {
		MW_REJECT_REPORT_ALERT = mW_REJECT_REPORT_ALERT;
	}

	public String getMW_REJECT_ALL_TASKS_ALERT() {
		return MW_REJECT_ALL_TASKS_ALERT;
	}

	public void setMW_REJECT_ALL_TASKS_ALERT(String mW_REJECT_ALL_TASKS_ALERT) {
		MW_REJECT_ALL_TASKS_ALERT = mW_REJECT_ALL_TASKS_ALERT;
	}

	public String getMW_SAVE() {
		return MW_SAVE;
	}

	public void setMW_SAVE(String mW_SAVE) {
		MW_SAVE = mW_SAVE;
	}

	public String getMW_SIGN_CLEAR() {
		return MW_SIGN_CLEAR;
	}

	public void setMW_SIGN_CLEAR(String mW_SIGN_CLEAR) {
		MW_SIGN_CLEAR = mW_SIGN_CLEAR;
	}

	public String getMW_TASK_DETAILS() {
		return MW_TASK_DETAILS;
	}

	public void setMW_TASK_DETAILS(String mW_TASK_DETAILS) {
		MW_TASK_DETAILS = mW_TASK_DETAILS;
	}

	public String getMW_LOCATION_LABEL() {
		return MW_LOCATION_LABEL;
	}

	public void setMW_LOCATION_LABEL(String mW_LOCATION_LABEL) {
		MW_LOCATION_LABEL = mW_LOCATION_LABEL;
	}

	public String getMW_TASK_PLANNING() {
		return MW_TASK_PLANNING;
	}

	public void setMW_TASK_PLANNING(String mW_TASK_PLANNING) {
		MW_TASK_PLANNING = mW_TASK_PLANNING;
	}

	public String getMW_TASK_ADDRESS() {
		return MW_TASK_ADDRESS;
	}

	public void setMW_TASK_ADDRESS(String mW_TASK_ADDRESS) {
		MW_TASK_ADDRESS = mW_TASK_ADDRESS;
	}

	public String getMW_NO_TASK_FORM() {
		return MW_NO_TASK_FORM;
	}

	public void setMW_NO_TASK_FORM(String mW_NO_TASK_FORM) {
		MW_NO_TASK_FORM = mW_NO_TASK_FORM;
	}

	public String getMW_ADD_NOTE_TITLE_DESC() {
		return MW_ADD_NOTE_TITLE_DESC;
	}

	/**
	 * Last setter; like all the others it replaces the previous value outright, so a second call
	 * with null clears text set earlier.
	 */
	public void setMW_ADD_NOTE_TITLE_DESC(String mW_ADD_NOTE_TITLE_DESC) {
		MW_ADD_NOTE_TITLE_DESC = mW_ADD_NOTE_TITLE_DESC;
	}

}
