/*
 * Applies a task status chosen from a dialog list. The tapped row's first text is compared,
 * ignoring case, with every status lookup value; the matching TASK_STATU goes to the activity's
 * changeStatus, and the dialog is dismissed.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TASK_STATU;

class StatusItemClickListener implements AdapterView.OnItemClickListener {
	final TaskDetailsFragmentActivity activity;
	final LookupValues values;
	final Dialog dialog;

	StatusItemClickListener(TaskDetailsFragmentActivity activity,
			LookupValues values, Dialog dialog) {
		this.activity = activity;
		this.values = values;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row must be a LinearLayout whose first child is a TextView, or these casts throw
		// ClassCastException.
		LinearLayout Layout = (LinearLayout) view;
		TextView itemValueTV = (TextView) Layout.getChildAt(0);
		TASK_STATU selectedItem = null;

		// Every entry is checked, so the last case-insensitive match is kept; with no match,
		// changeStatus receives null.
		for (int i = 0; i < values.getLOV_VALUES().getTASK_STATUS().size(); i++) {

			selectedItem = values
					.getLOV_VALUES()
					.getTASK_STATUS()
					.get(i)
					.getVALUE()
					.equalsIgnoreCase(itemValueTV.getText().toString()) ? values
					.getLOV_VALUES().getTASK_STATUS().get(i) : selectedItem;
		}

		activity.changeStatus(selectedItem);

		dialog.dismiss();
	}

}
