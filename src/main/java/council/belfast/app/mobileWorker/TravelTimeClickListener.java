/*
 * Click handler for the actual travel time view; like the date fields, it opens the fragment's
 * date picker bound to the view it was given.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.TextView;

class TravelTimeClickListener implements View.OnClickListener {

	private final MobileWorkerFragment parent;
	private final TextView startDate;

	public TravelTimeClickListener(MobileWorkerFragment parent, TextView startDate) {
		this.parent = parent;
		this.startDate = startDate;
	}

	@Override
	public void onClick(View v) {
		parent.showDatePicker(startDate);
	}

}
