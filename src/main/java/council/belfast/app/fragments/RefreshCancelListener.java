/*
 * Negative-button handler of RefreshListener's no-network prompt; it only dismisses the dialog, so
 * that refresh attempt simply ends there.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class RefreshCancelListener implements DialogInterface.OnClickListener{
	final RefreshListener refreshListener;

	RefreshCancelListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
