/*
 * RadioGroup that carries six strings, including a page id and a type, through paired accessors
 * with no further logic; each value is null until set. Only the Context constructor is present, so
 * the group is created in code rather than inflated from layout XML.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.RadioGroup;

public class PageRadioGroup extends RadioGroup{



	private String code,name,isRequired,type,id,pageId;

	public String getPAGE_ID() {
		return pageId;
	}

	public void setPAGE_ID(String pageId) {
		this.pageId = pageId;
	}

	public String getI_ID() {
		return id;
	}

	public void setI_ID(String id) {
		this.id = id;
	}

	public String getI_TYPE() {
		return type;
	}

	public void setI_TYPE(String type) {
		this.type = type;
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

	public PageRadioGroup(Context context) {
		super(context);
	}

}
