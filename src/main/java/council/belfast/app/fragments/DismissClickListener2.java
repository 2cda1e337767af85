package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * A click listener that dismisses a dialog.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
	
	final NewsFragment	fragment;

	DismissClickListener2(NewsFragment fragment) {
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
