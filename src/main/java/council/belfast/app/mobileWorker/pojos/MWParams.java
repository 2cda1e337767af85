/*
 * Groups nineteen section objects, one field per section type, such as header lists, sidebars,
 * sort options, action lists and a WEB_SERVICE_URL object. Each field is reached only through a
 * plain getter and setter pair, with no validation, defaulting or copying, so the object is a
 * passive holder filled by whatever builds it. No call order is needed, and a section that was
 * never set reads back as null. Java serialization of the whole object succeeds only if every
 * non-null section it holds is itself Serializable.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

import council.belfast.app.pojos.WEB_SERVICE_URL;

public class MWParams implements Serializable{

	/**
	 * No field is initialised, so every section starts as null. The lists inside MM_HEADER_LIST
	 * and MM_ACTION_LIST start empty, but here a caller must null-check a getter's result before
	 * reaching into it.
	 */
	private MM_HEADER_LIST MM_HEADER_LIST;
	private MW_SR_SIDEBAR MW_SR_SIDEBAR;
	private MW_ASSET_SIDEBAR MW_ASSET_SIDEBAR;
	private MW_CASE_SIDEBAR MW_CASE_SIDEBAR;
	private MW_TASK_SORT_OPT MW_TASK_SORT_OPT;
	private MW_SR_SORT_OPT MW_SR_SORT_OPT;
	private MW_SM_TASK MW_SM_TASK;
	private MW_SM_SR MW_SM_SR;
	private MW_SM_CASE MW_SM_CASE;
	private MW_SM_ASSET MW_SM_ASSET;
	private MW_CASE_SORT_OPT MW_CASE_SORT_OPT;
	private MW_ASSET_SORT_OPT MW_ASSET_SORT_OPT;
	/**
	 * This field and MM_ACTION_LIST below are both of type MM_ACTION_LIST, so each carries a VALUE
	 * string and a SUB_PARAM list. They stay separate objects unless the same instance is passed
	 * to both setters.
	 */
	private MM_ACTION_LIST MM_TASK_ACTION_LIST;
	private MM_ACTION_LIST MM_ACTION_LIST;
	private MW_HEADER_LIST MW_HEADER_LIST;
	private MW_INCIDENT_SIDEBAR MW_INCIDENT_SIDEBAR;
	private MW_INCIDENT_SORT MW_INCIDENT_SORT;
	private MW_TASKS_SIDEBAR MW_TASKS_SIDEBAR;
	/**
	 * As with every field here, the name equals the type name. In type positions it names the
	 * class from council.belfast.app.pojos, and in expressions it names this field.
	 */
	private WEB_SERVICE_URL WEB_SERVICE_URL;
	
	/**
	 * @return the mM_HEADER_LIST
	 */
	public MM_HEADER_LIST getMM_HEADER_LIST() {
		// Returns the stored reference, not a copy. A change made through it, such as adding to
		// its SUB_PARAMS list, is visible in this object.
		return MM_HEADER_LIST;
	}

	/**
	 * @param mM_HEADER_LIST
	 *            the mM_HEADER_LIST to set
	 */
	public void setMM_HEADER_LIST(MM_HEADER_LIST mM_HEADER_LIST) {
		// The assignment works without this. because the parameter name differs from the field
		// only in case. Renaming the parameter to the field's exact name would assign the
		// parameter to itself and leave the field unchanged, and every setter below follows this
		// pattern.
		MM_HEADER_LIST = mM_HEADER_LIST;
	}

	/**
	 * @return the mW_SR_SIDEBAR
	 */
	public MW_SR_SIDEBAR getMW_SR_SIDEBAR() {
		return MW_SR_SIDEBAR;
	}

	/**
	 * @param mW_SR_SIDEBAR
	 *            the mW_SR_SIDEBAR to set
	 */
	public void setMW_SR_SIDEBAR(MW_SR_SIDEBAR mW_SR_SIDEBAR) {
		MW_SR_SIDEBAR = mW_SR_SIDEBAR;
	}

	/**
	 * @return the mW_ASSET_SIDEBAR
	 */
	public MW_ASSET_SIDEBAR getMW_ASSET_SIDEBAR() {
		return MW_ASSET_SIDEBAR;
	}

	/**
	 * @param mW_ASSET_SIDEBAR
	 *            the mW_ASSET_SIDEBAR to set
	 */
	public void setMW_ASSET_SIDEBAR(MW_ASSET_SIDEBAR mW_ASSET_SIDEBAR) {
		MW_ASSET_SIDEBAR = mW_ASSET_SIDEBAR;
	}

	/**
	 * @return the mW_CASE_SIDEBAR
	 */
	public MW_CASE_SIDEBAR getMW_CASE_SIDEBAR() {
		return MW_CASE_SIDEBAR;
	}

	/**
	 * @param mW_CASE_SIDEBAR
	 *            the mW_CASE_SIDEBAR to set
	 */
	public void setMW_CASE_SIDEBAR(MW_CASE_SIDEBAR mW_CASE_SIDEBAR) {
		MW_CASE_SIDEBAR = mW_CASE_SIDEBAR;
	}

	public MW_TASK_SORT_OPT getMW_TASK_SORT_OPT() {
		return MW_TASK_SORT_OPT;
	}

	public void setMW_TASK_SORT_OPT(MW_TASK_SORT_OPT mW_TASK_SORT_OPT) {
		MW_TASK_SORT_OPT = mW_TASK_SORT_OPT;
	}

	public MW_SR_SORT_OPT getMW_SR_SORT_OPT() {
		return MW_SR_SORT_OPT;
	}

	public void setMW_SR_SORT_OPT(MW_SR_SORT_OPT mW_SR_SORT_OPT) {
		MW_SR_SORT_OPT = mW_SR_SORT_OPT;
	}

	public MW_SM_TASK getMW_SM_TASK() {
		return MW_SM_TASK;
	}

	public void setMW_SM_TASK(MW_SM_TASK mW_SM_TASK) {
		MW_SM_TASK = mW_SM_TASK;
	}

	public MW_SM_SR getMW_SM_SR() {
		return MW_SM_SR;
	}

	public void setMW_SM_SR(MW_SM_SR mW_SM_SR) {
		MW_SM_SR = mW_SM_SR;
	}

	public MW_SM_CASE getMW_SM_CASE() {
		return MW_SM_CASE;
	}

	public void setMW_SM_CASE(MW_SM_CASE mW_SM_CASE) {
		MW_SM_CASE = mW_SM_CASE;
	}

	public MW_SM_ASSET getMW_SM_ASSET() {
		return MW_SM_ASSET;
	}

	public void setMW_SM_ASSET(MW_SM_ASSET mW_SM_ASSET) {
		MW_SM_ASSET = mW_SM_ASSET;
	}

	public MW_CASE_SORT_OPT getMW_CASE_SORT_OPT() {
		return MW_CASE_SORT_OPT;
	}

	public void setMW_CASE_SORT_OPT(MW_CASE_SORT_OPT mW_CASE_SORT_OPT) {
		MW_CASE_SORT_OPT = mW_CASE_SORT_OPT;
	}

	/**
	 * @return the mW_ASSET_SORT_OPT
	 */
	public MW_ASSET_SORT_OPT getMW_ASSET_SORT_OPT() {
		return MW_ASSET_SORT_OPT;
	}

	/**
	 * @param mW_ASSET_SORT_OPT
	 *            the mW_ASSET_SORT_OPT to set
	 */
	public void setMW_ASSET_SORT_OPT(MW_ASSET_SORT_OPT mW_ASSET_SORT_OPT) {
		MW_ASSET_SORT_OPT = mW_ASSET_SORT_OPT;
	}

	/**
	 * @return the mM_TASK_ACTION_LIST
	 */
	public MM_ACTION_LIST getMM_TASK_ACTION_LIST() {
		return MM_TASK_ACTION_LIST;
	}

	/**
	 * @param mM_TASK_ACTION_LIST
	 *            the mM_TASK_ACTION_LIST to set
	 */
	public void setMM_TASK_ACTION_LIST(MM_ACTION_LIST mM_TASK_ACTION_LIST) {
		MM_TASK_ACTION_LIST = mM_TASK_ACTION_LIST;
	}

	/**
	 * @return the mM_ACTION_LIST
	 */
	public MM_ACTION_LIST getMM_ACTION_LIST() {
		return MM_ACTION_LIST;
	}

	/**
	 * @param mM_ACTION_LIST
	 *            the mM_ACTION_LIST to set
	 */
	public void setMM_ACTION_LIST(MM_ACTION_LIST mM_ACTION_LIST) {
		MM_ACTION_LIST = mM_ACTION_LIST;
	}

	/**
	 * @return the mW_HEADER_LIST
	 */
	public MW_HEADER_LIST getMW_HEADER_LIST() {
		return MW_HEADER_LIST;
	}

	/**
	 * @param mW_HEADER_LIST
	 *            the mW_HEADER_LIST to set
	 */
	public void setMW_HEADER_LIST(MW_HEADER_LIST mW_HEADER_LIST) {
		MW_HEADER_LIST = mW_HEADER_LIST;
	}

	public MW_INCIDENT_SIDEBAR getMW_INCIDENT_SIDEBAR() {
		return MW_INCIDENT_SIDEBAR;
	}

	public void setMW_INCIDENT_SIDEBAR(MW_INCIDENT_SIDEBAR mW_INCIDENT_SIDEBAR) {
		MW_INCIDENT_SIDEBAR = mW_INCIDENT_SIDEBAR;
	}

	public MW_INCIDENT_SORT getMW_INCIDENT_SORT() {
		return MW_INCIDENT_SORT;
	}

	public void setMW_INCIDENT_SORT(MW_INCIDENT_SORT mW_INCIDENT_SORT) {
		MW_INCIDENT_SORT = mW_INCIDENT_SORT;
	}

	/**
	 * @return the mW_TASKS_SIDEBAR
	 */
	public MW_TASKS_SIDEBAR getMW_TASKS_SIDEBAR() {
		return MW_TASKS_SIDEBAR;
	}

	/**
	 * @param mW_TASKS_SIDEBAR
	 *            the mW_TASKS_SIDEBAR to set
	 */
	public void setMW_TASKS_SIDEBAR(MW_TASKS_SIDEBAR mW_TASKS_SIDEBAR) {
		MW_TASKS_SIDEBAR = mW_TASKS_SIDEBAR;
	}

	public WEB_SERVICE_URL getWEB_SERVICE_URL() {
		return WEB_SERVICE_URL;
	}

	/**
	 * Stores whatever reference is passed, including null, which clears the section; this holds
	 * for each setter in the class.
	 */
	public void setWEB_SERVICE_URL(WEB_SERVICE_URL wEB_SERVICE_URL) {
		WEB_SERVICE_URL = wEB_SERVICE_URL;
	}
}
