/*
 * Click handler for the actual end view: a tap asks the fragment to open its date picker bound to
 * that same view, whatever view was tapped.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

class ActualEndClickListener implements View.OnClickListener {

	private final MobileWorkerFragment parent;
	private final TextView startDate;

	public ActualEndClickListener(MobileWorkerFragment parent, TextView startDate) {
		this.parent = parent;
		this.startDate = startDate;
	}

	@Override
	public void onClick(View v) {
		parent.showDatePicker(startDate);
	}

}
