/*
 * Button that carries seven strings, such as an action code, a branch and an alignment, through
 * B_-prefixed accessors that each map to one field. The class adds no behaviour of its own; any
 * use of these values happens in the code that reads them. Values are null until set.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.Button;

public class ParamButton extends Button{

	private String id,code,name,actionCode,branch,align,applicableFor;

	public String getB_APPLICABLE_FOR() {
		return applicableFor;
	}

	public void setB_APPLICABLE_FOR(String applicableFor) {
		this.applicableFor = applicableFor;
	}

	public String getB_ALIGN() {
		return align;
	}

	public void setB_ALIGN(String align) {
		this.align = align;
	}

	/**
	 * Only this Context constructor exists, so the button is created in code rather than inflated
	 * from XML.
	 */
	public ParamButton(Context context) {
		super(context);
	}

	public String getB_ID() {
		return id;
	}
	public void setB_ID(String id) {
		this.id = id;
	}
	public String getB_CODE() {
		return code;
	}
	public void setB_CODE(String code) {
		this.code = code;
	}
	public String getB_NAME() {
		return name;
	}
	public void setB_NAME(String name) {
		this.name = name;
	}
	public String getB_ACTION_CODE() {
		return actionCode;
	}
	public void setB_ACTION_CODE(String actionCode) {
		this.actionCode = actionCode;
	}
	public String getB_BRANCH() {
		return branch;
	}
	public void setB_BRANCH(String branch) {
		this.branch = branch;
	}

}
