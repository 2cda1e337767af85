/*
 * Handles a tap in the task action dialog by reading the label of the tapped row and running the
 * matching action: add photos, get directions, show the task on a map, close the task, or add a
 * form. Labels are compared case-insensitively against the activity's localized texts, in that
 * order, and the first match wins. Task data comes from whichever row activity.cursor currently
 * points at, and the dialog is dismissed after every tap.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.database.DbQueries;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;

import java.util.ArrayList;

class ExpressWorkerActionItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressWorkerActivity activity;
    /**
     * These are the task coordinates used for directions and the map; a value of 0 in either one
     * is treated as having no location.
     */
    final double latitude;
    final double longitude;
    final Dialog dialog;

    ExpressWorkerActionItemClickListener(ExpressWorkerActivity activity, double latitude, double longitude, Dialog dialog) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout lyt = (LinearLayout) view;
        // The row layout must hold the label TextView as its first child, or these casts fail.
        TextView txtVw = (TextView) lyt.getChildAt(0);
        if (txtVw.getText().toString().equalsIgnoreCase(activity.textMessages.getMW_PHOTOS())) {
            Intent intent = new Intent(activity, AddPhotoActivity.class);
            intent.putExtra("TAB", activity.tab);
            intent.putExtra("TYPE", DbQueries.taskTypeAlias);
            intent.putExtra("TYPE_PK", activity.taskId);
            // The task type alias doubles as the request code, so the photo result comes back
            // under that code.
            activity.startActivityForResult(intent, DbQueries.taskTypeAlias);

        } else if (txtVw.getText().toString().equalsIgnoreCase(activity.textMessages.getMW_DIRECTIONS())) {
            if (latitude != 0 &&
                    longitude != 0) {
                // The route starts at the device position held in HomeFragment's static fields and
                // ends at the task; for example, a task at 54.6,-5.9 gives daddr=54.6,-5.9.
                String url = "http://maps.google.com/maps?saddr=" + HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + latitude + "," + longitude;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Pinning the class name sends the intent straight to the maps app; if that app is
                // missing, startActivity throws ActivityNotFoundException.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                activity.startActivity(intent);
            } else {
                activity.showMessage(activity.textMessages.getNO_LOCATION_AVAILABLE());
            }

        } else if (txtVw.getText().toString().equalsIgnoreCase(activity.textMessages.getLOC_MAP())) {
            CursorDataHolder cursorDataHolder = new CursorDataHolder();
            // Builds a one-item list from the current cursor row, carrying its coordinates, task
            // id and address as strings for the map screen.
            cursorDataHolder.setMw_reportLat(activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("latitude")));
            cursorDataHolder.setMw_reportLong(activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("longitude")));
            cursorDataHolder.setMw_reportIdTxtVw(activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("task_id")));
            cursorDataHolder.setMw_reportIncidentLocation(activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("address")));

            ArrayList<CursorDataHolder> plottensoHoldersList = new ArrayList<>();
            plottensoHoldersList.add(cursorDataHolder);
            // Without non-zero coordinates, this tap does nothing except close the dialog.
            if (plottensoHoldersList.size() > 0
                    && latitude != 0
                    && longitude != 0) {
                Intent intent = new Intent(activity, MCSMapActivity.class);
                intent.putExtra("TYPE", DbQueries.serviceRequestType);
                intent.putExtra("INCIDENT_LOCATION", plottensoHoldersList);
                intent.putExtra("SUB_PARAM", new SUB_PARAM());
                intent.putExtra("TAB", activity.tab);
                activity.startActivity(intent);
            }

        } else if (txtVw.getText().toString().equalsIgnoreCase(activity.textMessages.getCLOSED())) {
            // The close loader receives the task id and DbQueries.taskType, both as strings.
            activity.new ICompleteItemTask().execute(new String[]{activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("task_id")), "" + DbQueries.taskType});
        } else if (txtVw.getText().toString().equalsIgnoreCase(activity.textMessages.getADD_FORM())) {
            // task_id is read as an int here, while the close action above reads it as a string.
            int taskId = activity.cursor.getInt(activity.cursor.getColumnIndexOrThrow("task_id"));
            Intent formsIntent = new Intent(activity, CreateTaskFormFragmentActivity.class);
            formsIntent.putExtra("TAB", activity.tab);
            formsIntent.putExtra("TASK_ID", taskId);
            formsIntent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_FORM);
            // The form screen's result comes back under request code DbQueries.taskType.
            activity.startActivityForResult(formsIntent, DbQueries.taskType);
        }
        // This runs after every branch, including taps whose label matched none of the actions.
        dialog.dismiss();

    }
}
