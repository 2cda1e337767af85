/*
 * Spinner that carries fourteen string attributes next to its selection, set and read through
 * paired accessors with no other logic. The accessor names are upper-case keys that differ from
 * the camelCase fields, and each pair maps to exactly one field; for example, getP_ID and setP_ID
 * read and write pId. Every value is null until its setter runs, and the required flag is kept as
 * a String.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.Spinner;

public class ItemSpinner extends Spinner{
   
	private String code,name,isRequired,countryCode,placeholder,id,description,parentLookupCodeId,helpText,answerLookupCodeId,answerCode,answer,errMsg,pId;

	public String getP_ID() {
		return pId;
	}

	public void setP_ID(String pId) {
		this.pId = pId;
	}

	public String getI_ERR_MSG() {
		return errMsg;
	}

	public void setI_ERR_MSG(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getI_LU_ANSWER_LOOKUP_CODE_ID() {
		return answerLookupCodeId;
	}

	public void setI_LU_ANSWER_LOOKUP_CODE_ID(String answerLookupCodeId) {
		this.answerLookupCodeId = answerLookupCodeId;
	}

	public String getI_LU_ANSWER_CODE() {
		return answerCode;
	}

	public void setI_LU_ANSWER_CODE(String answerCode) {
		this.answerCode = answerCode;
	}

	public String getI_LU_ANSWER() {
		return answer;
	}

	public void setI_LU_ANSWER(String answer) {
		this.answer = answer;
	}

	public String getI_ID() {
		return id;
	}

	public void setI_ID(String id) {
		this.id = id;
	}

	public String getI_DESCRIPTION() {
		return description;
	}

	public void setI_DESCRIPTION(String description) {
		this.description = description;
	}

	public String getI_PARENT_LOOKUP_CODE_ID() {
		return parentLookupCodeId;
	}

	public void setI_PARENT_LOOKUP_CODE_ID(String parentLookupCodeId) {
		this.parentLookupCodeId = parentLookupCodeId;
	}

	public String getI_HELP_TEXT() {
		return helpText;
	}

	public void setI_HELP_TEXT(String helpText) {
		this.helpText = helpText;
	}

	public String getI_PLACEHOLDER() {
		return placeholder;
	}

	public void setI_PLACEHOLDER(String placeholder) {
		this.placeholder = placeholder;
	}

	public String getI_COUNTRY_CODE() {
		return countryCode;
	}

	public void setI_COUNTRY_CODE(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getI_CODE() {
		return code;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}

	public String getI_NAME() {
		return name;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}

	public String getI_IS_REQUIRED() {
		return isRequired;
	}

	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}

	/**
	 * Only this Context constructor exists, so the spinner is built in code; inflating it from
	 * layout XML needs a constructor that also takes an AttributeSet.
	 */
	public ItemSpinner(Context context) {
		super(context);
	}

}
