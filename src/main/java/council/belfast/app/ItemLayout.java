/*
 * LinearLayout that also carries a code, a name and a required flag as strings. Each value is null
 * until its setter runs, and the flag is kept as text, not a boolean.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.LinearLayout;

public class ItemLayout extends LinearLayout{
	private String code,name,isRequired;

	public ItemLayout(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}

	public String getI_IS_REQUIRED() {
		return isRequired;
	}

	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}

	public String getI_NAME() {
		return name;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}
}
