/*
 * Click handler for the actual start view that opens the fragment's date picker bound to the view
 * given in the constructor.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

class ActualStartClickListener implements View.OnClickListener {

	private final MobileWorkerFragment parent;
	private final TextView view;

	public ActualStartClickListener(MobileWorkerFragment parent, TextView view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		parent.showDatePicker(view);
	}

}
