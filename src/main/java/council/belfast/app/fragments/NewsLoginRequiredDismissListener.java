/*
 * A dialog button listener for NewsFragment. The button index is ignored, so it can serve any
 * button slot.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * A click listener that dismisses a dialog.
 */
class NewsLoginRequiredDismissListener implements DialogInterface.OnClickListener {
	
	final NewsFragment	fragment;

	NewsLoginRequiredDismissListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only closes the dialog; the fragment stays where it is.
	 */
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}

}
