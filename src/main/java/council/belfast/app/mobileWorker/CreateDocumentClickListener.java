/*
 * Opens the document-creation screen once the user confirms a template in a dialog. The dialog is
 * closed, the template at the activity's index field (set by PositionItemClickListener) is looked
 * up, and DocumentCreateActivity is started for a result with the task's tab, task id and numeric
 * template id.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.database.DbQueries;
import council.belfast.app.pojos.DOCUMENT_TEMPLATE;
import council.belfast.app.pojos.LookupValues;

class CreateDocumentClickListener implements View.OnClickListener {
	final TaskDetailsFragmentActivity activity;
	final Dialog dialog;
	final LookupValues values;

	CreateDocumentClickListener(TaskDetailsFragmentActivity activity,
			Dialog dialog, LookupValues values) {
		this.activity = activity;
		this.dialog = dialog;
		this.values = values;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before the null check, so it closes even when values is null and
		// nothing is launched.
		dialog.dismiss();

		if (values != null) {
			Intent intent = new Intent(activity,
					DocumentCreateActivity.class);
			intent.putExtra("TAB", activity.tab);
			intent.putExtra("TASK_ID", activity.taskId);
			DOCUMENT_TEMPLATE selectedItem = values.getLOV_VALUES()
					.getDOCUMENT_TEMPLATE().get(activity.index);
			// TEMPLATE_ID is held as a string; parseInt turns "12" into 12 and throws
			// NumberFormatException for a non-numeric id.
			int templateNumber = Integer.parseInt(selectedItem.getTEMPLATE_ID());
			intent.putExtra("P_TEMPLATE_ID", templateNumber);
			activity.startActivityForResult(intent,DbQueries.taskType);
		}
	}
}
