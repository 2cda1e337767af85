package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.database.DbQueries;

/**
 * Handles the two-row upload menu. The stored reportId is the value sent as TYPE_PK; the tapped
 * row arrives separately as position.
 */
class UploadOptionClickListener implements AdapterView.OnItemClickListener {

    final FilterResultListActivity activity;
    final Dialog dialog;
    final int reportId;

    UploadOptionClickListener(FilterResultListActivity context, Dialog dialog, int reportId) {

        this.activity = context;
        this.dialog = dialog;
        this.reportId = reportId;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {

        // The dialog closes before branching, so any row other than 0 or 1 just closes it.
        dialog.dismiss();

        // Row 0 opens AddPhotoActivity in upload mode and row 1 lists existing files. Both report
        // back under serviceRequestType.
        if (position == 0) {

            Intent addPhoto = new Intent(
                    activity, AddPhotoActivity.class);
            addPhoto.putExtra("TAB", activity.tab);
            addPhoto.putExtra("TYPE", DbQueries.serviceRequestType);
            addPhoto.putExtra("TYPE_PK", reportId);
            addPhoto.putExtra("UPLOAD_FILE", true);
            activity.startActivityForResult(addPhoto,
                    DbQueries.serviceRequestType);

        } else if (position == 1) {

            Intent displayFiles = new Intent(
                    activity, DisplayFilesActivity.class);
            displayFiles.putExtra("TAB", activity.tab);
            displayFiles.putExtra("TYPE", DbQueries.serviceRequestType);
            displayFiles.putExtra("TYPE_PK", reportId);
            activity.startActivityForResult(displayFiles,
                    DbQueries.serviceRequestType);
        }
    }

}
