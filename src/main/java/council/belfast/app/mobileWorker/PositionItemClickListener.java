/*
 * Records which row the user tapped by storing its position in the activity's index field, which
 * CreateDocumentClickListener later reads to pick the document template.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class PositionItemClickListener implements AdapterView.OnItemClickListener {
	final TaskDetailsFragmentActivity activity;

	PositionItemClickListener(TaskDetailsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.index = position;
	}
}
