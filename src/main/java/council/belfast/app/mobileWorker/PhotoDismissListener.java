/*
 * Click handler that first dismisses the given dialog and then finishes the add-photo activity,
 * leaving that screen.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;

class PhotoDismissListener implements View.OnClickListener
{
	final AddPhotoActivity activity;
	final Dialog dialog;

	PhotoDismissListener(AddPhotoActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override public void onClick(View v)
	{
		dialog.dismiss();
		activity.finish();
	}
}
