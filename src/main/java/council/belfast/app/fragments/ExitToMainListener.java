/*
 * Click handler for the zip-updated dialog: dismisses it, starts MainActivity through the fragment
 * and finishes the host activity, so the app reopens on its main screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.MainActivity;

class ExitToMainListener implements DialogInterface.OnClickListener{
	final CategoryFragment owner;

	ExitToMainListener(CategoryFragment categoryFragment) {
		owner = categoryFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(owner.activity, MainActivity.class);
		owner.startActivity(intent);
		owner.activity.finish();
	}
}
