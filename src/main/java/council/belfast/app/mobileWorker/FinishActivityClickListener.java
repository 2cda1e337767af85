/*
 * Finishes the given NotesDisplayActivity when its view is tapped, closing that screen.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class FinishActivityClickListener implements android.view.View.OnClickListener {


	final NotesDisplayActivity activity;

	FinishActivityClickListener(NotesDisplayActivity notesdisplayactivity) {
		super();
		activity = notesdisplayactivity;
	}

	@Override
	public void onClick(View view) {
        activity.finish();
    }
}
