/*
 * Switch that carries one extra string code, which stays null until setI_CODE stores it; it has no
 * behaviour beyond the standard switch.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.Switch;

public class ItemSwitch extends Switch{

	private String code;

	public ItemSwitch(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}
}
