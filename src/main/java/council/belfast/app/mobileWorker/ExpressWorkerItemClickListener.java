/*
 * Opens the details screen for the tapped task in the list, passing its task id, type and tab.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.database.DbQueries;

//On item clicking
class ExpressWorkerItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerItemClickListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position,
                            long id) {

        // The shared cursor must be moved to the tapped row first, because task_id is read from
        // wherever it points; it stays on that row afterwards.
        activity.cursor.moveToPosition(position);
        Intent intent = new Intent(activity, ExpressWorkerDetailsActivity.class);
        intent.putExtra("TYPE", DbQueries.serviceRequestType);
        intent.putExtra("TYPE_PK", activity.cursor.getInt(activity.cursor.getColumnIndexOrThrow("task_id")));
        intent.putExtra("TAB", activity.tab);
        activity.startActivity(intent);
    }
}
