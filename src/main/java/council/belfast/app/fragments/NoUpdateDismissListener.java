/*
 * Click handler for the no-update dialog shown after a refresh; it only dismisses the dialog
 * without touching the fragment.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoUpdateDismissListener implements DialogInterface.OnClickListener{
	final CategoryFragment owner;

	NoUpdateDismissListener(CategoryFragment categoryFragment) {
		owner = categoryFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
