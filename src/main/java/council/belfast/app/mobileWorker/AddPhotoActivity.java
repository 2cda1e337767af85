/*
 * Lets a worker attach a camera photo, a gallery image or a short video to the record named by the
 * TYPE and TYPE_PK extras, then returns a result to the caller. onCreate reads those extras and
 * shows a chooser dialog whose buttons are handled by separate listener classes. The capture and
 * pick methods launch other apps with request codes 1, 3 and 19. onActivityResult turns each
 * returned item into a file path and either passes it to UploadTask, when UPLOAD_FILE is true, or
 * inserts it into the evidence or file table according to type. outputUri is kept across
 * recreation so a camera result can still find its file.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.FileTable;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class AddPhotoActivity extends FragmentActivity {

    /**
     * File Uri given to the camera app as EXTRA_OUTPUT for photos and videos; it is the only
     * record of where the capture was written, so it is saved in onSaveInstanceState and restored
     * in onCreate.
     */
    private Uri outputUri;

    /**
     * When true, the chosen file goes to the server through UploadTask instead of a local database
     * insert.
     */
    private boolean uploadFile;
    /**
     * Key of the owning record: written as type_pk in the file table, as report_id in the evidence
     * table, and passed to the upload.
     */
    private int typePk;
    /**
     * Record kind compared with DbQueries.serviceRequestType and caseType to choose the target
     * table.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_create);
        // The system may destroy this activity while the camera app is in front; restoring
        // outputUri here lets onActivityResult locate the captured file afterwards.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("outputUri");
        }

        Intent intent = getIntent();
        // Missing extras fall back to 0, 0 and false.
        type = intent.getIntExtra("TYPE", 0);
        typePk = intent.getIntExtra("TYPE_PK", 0);
        uploadFile = intent.getBooleanExtra("UPLOAD_FILE", false);


        // The chooser opens on every onCreate, including after recreation.
        showPickOptions();

    }

    private void showPickOptions() {

        // Button labels come from the shared TEXT_MESSAGES held by MCSApplication, so it must
        // already be loaded when this activity starts.
        TEXT_MESSAGES textMessages = MCSApplication.textMessages;
        Dialog dialog = new Dialog(AddPhotoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();
        Button takePhoto = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button retake = (Button) dialog.findViewById(R.id.alertPickFromGallery);
        Button videoButton = (Button) dialog.findViewById(R.id.alertRecordVideo);
        Button cancel = (Button) dialog.findViewById(R.id.alertCancelBtn);
        takePhoto.setText(textMessages.getEVIDENCE_CAMERA());
        retake.setText(textMessages.getEVIDENCE_LIBRARY());
        videoButton.setText(textMessages.getEVIDENCE_VIDEO());
        cancel.setText(textMessages.getCANCEL_BUTTON());

        // Each listener receives this activity and the dialog; which action a button runs is
        // decided inside those listener classes.
        takePhoto.setOnClickListener(new DismissAndRefreshPhotoListener(AddPhotoActivity.this, dialog));
        retake.setOnClickListener(new AddPhotoDismissListener(AddPhotoActivity.this, dialog));
        videoButton.setOnClickListener(new AddPhotoDialogClickListener(AddPhotoActivity.this, dialog));
        cancel.setOnClickListener(new PhotoDismissListener(AddPhotoActivity.this, dialog));


    }

    /**
     * Builds a file Uri in the public Pictures directory, named with the current millisecond count
     * plus .png. It stores the Uri in outputUri and asks a camera app to write the photo there
     * under request code 1.
     */
    final void captureImage() {

        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if (!path.exists()) {
            path.mkdir();
        }
        Logger.logError(getClass(), "Image: " + path.getAbsolutePath());
        outputUri = Uri.fromFile(new File(path.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png"));
        Logger.logError(getClass(), "outputFileUri:" + outputUri);

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, 1);

    }

    /**
     * Opens the system image picker over external media; the chosen item's content Uri returns
     * under request code 3 and is resolved to a file path in onActivityResult.
     */
    public void pickFromGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 3);

    }

    /**
     * Same pattern as captureImage, but it uses the public Movies directory, an .mp4 name and
     * request code 19.
     */
    public void recordVideo() {

        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath());
        if (!path.exists()) {
            path.mkdir();
        }
        Logger.logError(getClass(), "Image: " + path.getAbsolutePath());
        outputUri = Uri.fromFile(new File(path.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4"));
        Logger.logError(getClass(), "outputFileUri:" + outputUri);

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        // Recording is limited to 10 seconds, and quality 0 requests low quality, which keeps
        // files small.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, 19);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have a null outputUri when the camera result
        // arrives.
        outState.putParcelable("outputUri", outputUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError(getClass(), "===onActivityResult===");
        // values and videoPath are shared by the branches below; videoPath holds the file path for
        // both video and gallery results.
        ContentValues values = null;
        String videoPath = null;
        // A cancelled capture or pick returns the cancel code to the caller and closes this
        // activity.
        if (resultCode == RESULT_CANCELED) {
            setResult(resultCode);
            finish();
            return;
        }

        // This called when calls for captureImage() in OnClick method
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Photos always take their path from outputUri, because a camera given EXTRA_OUTPUT
            // writes to that file.
            if (uploadFile) {

                new UploadTask().execute(outputUri.getPath());
            } else {

                values = new ContentValues();
                Logger.logError(getClass(), "outputFileUri path:" + outputUri.getPath());
                if (!outputUri.getPath().isEmpty()) {
                    // Types serviceRequestType and caseType go to the evidence table keyed by
                    // report_id. All other types go to the file table keyed by type_pk and type.
                    if (type == DbQueries.serviceRequestType || type == DbQueries.caseType) {

                        saveReportEvidence(values, outputUri.getPath(), "image/*");
                    } else {

                        saveEvidence(values, outputUri.getPath(), "image/*");
                    }
                }
            }

        }

        // The video path is taken from the returned Intent's Uri, or else from outputUri, the
        // EXTRA_OUTPUT file that camera apps answering with no data have written.
        if (requestCode == 19) {
            switch (resultCode) {
                case RESULT_OK:
                    Uri videoID = data != null && data.getData() != null ? data.getData() : outputUri;

                    Logger.logError(getClass(), "videoID: " + (videoID != null ? videoID.getPath() : null));
                    // When there is neither data nor outputUri, nothing is saved or uploaded and
                    // the activity is not finished.
                    if (videoID != null) {

                        videoPath = videoID.getPath();

                        if (uploadFile) {

                            new UploadTask().execute(videoPath);

                        } else {
                            values = new ContentValues();
                            if (type == DbQueries.serviceRequestType || type == DbQueries.caseType) {
                                saveReportEvidence(values, videoPath, "video/*");

                            } else {

                                saveEvidence(values, videoPath, "video/*");
                            }
                        }
                    }
                    break;
            }
        }


        // Gallery picks return a content Uri, so the real file path is read from the MediaStore
        // DATA column.
        if (requestCode == 3) {
            switch (resultCode) {
                case RESULT_OK:
                    Uri imageId = data.getData();

                    ContentResolver cr = getContentResolver();

                    if (imageId != null) {

                        // A fresh ContentValues is needed because values is still null on this
                        // branch.
                        ContentValues values1 = new ContentValues();

                        String[] imageProjection = {MediaStore.MediaColumns._ID,
                                MediaStore.Images.ImageColumns.DATE_TAKEN,
                                MediaStore.MediaColumns.DATA};

                        // Results are sorted newest first and only the first row is read. With no
                        // row, videoPath stays null and the pick is returned as cancelled.
                        Cursor projectionCursor = cr.query(imageId, imageProjection, null, null,
                                imageProjection[1] + " DESC");
                        if (projectionCursor != null && projectionCursor.moveToFirst()) {
                            Logger.logError(getClass(), "Path===" + projectionCursor.getString(2));
                            videoPath = projectionCursor.getString(2);
                        }
                        if (projectionCursor != null) {
                            projectionCursor.close();
                        }
                        if (videoPath == null) {
                            setResult(RESULT_CANCELED);
                            finish();
                            break;
                        }

                        if (uploadFile) {

                            new UploadTask().execute(videoPath);
                        } else {
                            if (type == DbQueries.serviceRequestType || type == DbQueries.caseType) {
                                saveReportEvidence(values1, videoPath, "image/*");
                            } else {

                                saveEvidence(values1, videoPath, "image/*");
                            }
                        }
                    }

                    break;

                case RESULT_CANCELED:
                    setResult(resultCode);
                    finish();
                    break;
            }
        }
    }


    /**
     * Inserts one row into the file table for types other than service requests and cases. A
     * successful insert flags that a sync is required, and the method then returns RESULT_OK to
     * the caller.
     */
    private void saveEvidence(ContentValues values, String filePath, String mimeType) {

        DbManager manager = DbManager.getInstance(AddPhotoActivity.this);
        SQLiteDatabase database = manager.getReadableDatabase();

        Calendar calendar = Calendar.getInstance();
        Date createdOn = calendar.getTime();

        File file = new File(filePath);
        values.put("file_url", filePath);
        values.put("file_thumb_url", filePath);
        values.put("file_name", file.getName());
        values.put("type_pk", typePk);
        values.put("type", type);
        values.put("sync_status", "1");
        values.put("mime_type", mimeType);
        // Size is stored in whole kilobytes by integer division: a 1,536-byte file gives 1, and
        // anything under 1,024 bytes gives 0.
        values.put("file_size", file.length() / 1024);
        values.put("created_by", PrefStore.getUserEmail(AddPhotoActivity.this));
        values.put("created_on", AppUtils.formatDateWithZone(createdOn));

        long rowId = manager.insertRecord(database, FileTable.tableName, values);

        // pref_is_sync_required is set only when the insert returned a positive row id; either way
        // the activity reports RESULT_OK and finishes.
        if (rowId > 0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            prefsEditor.putBoolean("pref_is_sync_required", true);
            prefsEditor.commit();
        }
        Logger.logInfo(getClass(), "Evidence inserted row Id==>" + rowId);
        database.close();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Counterpart of saveEvidence for service requests and cases. The row goes to the evidence
     * table with report_id from typePk, evidence_type REPORT_EVI and evidence_date in place of
     * created_on, and it has no size or creator columns.
     */
    private void saveReportEvidence(ContentValues values, String filePath, String mimeType) {

        DbManager manager = DbManager.getInstance(AddPhotoActivity.this);
        SQLiteDatabase database = manager.getReadableDatabase();

        File file = new File(filePath);

        Calendar calendar = Calendar.getInstance();
        Date createdOn = calendar.getTime();

        values.put("file_url", filePath);
        values.put("file_name", file.getName());
        values.put("report_id", typePk);
        values.put("sync_status", "1");
        values.put("evidence_type", "REPORT_EVI");
        values.put("mime_type", mimeType);
        values.put("file_thumb_url", filePath);
        values.put("evidence_date", AppUtils.formatDateWithZone(createdOn));

        long rowId = manager.insertRecord(database, EvidenceTable.tableName, values);

        if (rowId > 0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            prefsEditor.putBoolean("pref_is_sync_required", true);
            prefsEditor.commit();
        }
        Logger.logInfo(getClass(), "Evidence inserted row Id==>" + rowId);
        database.close();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs the upload off the UI thread behind a progress dialog, then returns RESULT_OK and
     * closes the activity.
     */
    class UploadTask extends AsyncTask<String, Void, Void> {

        /**
         * onPreExecute replaces this with the dialog that ProgressDialog.show returns, so this
         * first instance is never shown.
         */
        ProgressDialog progressDialog = new ProgressDialog(AddPhotoActivity.this);

        @Override
        protected Void doInBackground(String... params) {
            uploadFile(params);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishUpload(aVoid);
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(AddPhotoActivity.this, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT(), false, false);
        }

        /**
         * Only the first path is sent, and the upload is always tagged REPORT_EVI with typePk,
         * whatever value type holds.
         */
        protected Void uploadFile(String... params) {

            WebServiceClient client = new WebServiceClient(AddPhotoActivity.this, null);
            client.uploadEvidenceFile(params[0], new StringBuffer(), typePk, "REPORT_EVI", null, "", "", "");
            return null;
        }

        /**
         * Runs on the UI thread from onPostExecute; the dialog is dismissed before finish so it is
         * not left attached to a closing activity.
         */
        protected void finishUpload(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            setResult(RESULT_OK);
            finish();
        }
    }


}
