/*
 * Button listener that only dismisses its dialog, whichever button fires.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final FormFragment fragment;

	DismissListener(FormFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
