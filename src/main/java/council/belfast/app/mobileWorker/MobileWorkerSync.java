/*
 * Runs the mobile worker's two-way sync with the server as a chain of background steps, each of
 * which starts the next. After start checks the network, saved survey forms flagged IS_UPDATED are
 * turned one by one into SURVEY_FORM_POJO entries. Each form's local evidence files are uploaded
 * first, and the returned server URLs are written back into the stored form. Unsynced evidence and
 * file rows from the database are uploaded next, then one encrypted iMWSync request carries local
 * ids, notes, outcomes, comments, progress, tasks, assets and the collected forms.
 * WebServiceClient reports each upload through onResultIndexed, where the syncing flag and the
 * pending counts decide which phase has finished. On a "success" reply the synced local data and
 * reject preferences are cleared and the SyncFinishedCallback is notified unless silent.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.Report;
import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.EvidenceImagePaths;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.SURVEY_FORM_POJO;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEST;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the uploader's result listener, so upload completions come back into onResultIndexed on
 * this same instance; the fields below carry state between the chained steps and are not reset
 * between separate start calls.
 */
public class MobileWorkerSync implements WebServiceClient.ResultListener {
	
	/**
	 * Server URLs returned for the current form's files, each followed by '#', written into that
	 * form's draft_evidance_paths once all its files are done.
	 */
	private StringBuffer serverFileUrls=new StringBuffer();
	/**
	 * Value of draft_report_is_primary for the form being submitted; "1" makes UploadFileTask send
	 * REPORT_EVI, anything else REPORT_QA_EVI.
	 */
	private String primaryFlag;
	/**
	 * True only while saved survey forms are being processed; onResultIndexed uses it to treat a
	 * result as a form-file upload rather than an evidence upload.
	 */
	boolean syncing;
	
	/**
	 * Created in PrepareSyncTask.onPreExecute when showProgress is set, and dismissed and nulled
	 * by SyncDataTask.onPostExecute on every outcome.
	 */
	ProgressDialog progressDialog;
	private TEXT_MESSAGES messages;
	/**
	 * When true, no offline dialog or server-error dialog is shown and the callback is not
	 * invoked; the "Error from server" toast still appears.
	 */
	private boolean silent;
	/**
	 * Only takes effect when a context was supplied, since the dialog is built on it.
	 */
	private boolean showProgress;
	private boolean fullSync;
	
	private SharedPreferences prefs;
	private WebServiceClient uploader;
	
	/**
	 * Accumulates the '#'-separated draft paths of the form being submitted; cleared before moving
	 * to the next form and after its files finish uploading.
	 */
	private StringBuffer evidencePaths=new StringBuffer();
	/**
	 * Handed to the uploader for each form-file upload; onResultIndexed later reads it, minus a
	 * trailing ':', as the answer value of the image-picker question.
	 */
	private StringBuffer answerValues =new StringBuffer();
	
	/**
	 * Question id under which the uploaded files' answer is added to the form's report data.
	 */
	private String imagePickerId;
	/**
	 * Parallel to savedForms: entry i holds the report data of savedForms entry i, so both lists
	 * must be filled and read with the same index.
	 */
	private ArrayList<ArrayList<REPORT_DATA>> reportDataLists=new ArrayList<ArrayList<REPORT_DATA>>();
	/**
	 * P_TASK_ID of the form whose files are uploading, used to find that form again in the stored
	 * data and reset to "" once it has been updated.
	 */
	private String taskId="";
	
	/**
	 * Number of evidence uploads started in the current run; static, so every instance shares it,
	 * and the evidence phase ends when the uploader reports this index.
	 */
	static int pendingEvidenceCount=0;
	/**
	 * Number of local files of the current form still to upload; the form-file phase for that form
	 * ends when the uploader reports this index.
	 */
	static int pendingFileCount=0;
	/**
	 * Index into savedForms and reportDataLists of the form now being processed.
	 */
	private int currentIndex;
	Context context;
	/**
	 * Handed to the uploader for each evidence upload; a trailing ':' is stripped once all
	 * evidence uploads have been reported.
	 */
	private StringBuffer pendingPaths=new StringBuffer();
	/**
	 * Stored form details whose IS_UPDATED is "1", rebuilt at the start of each form pass.
	 */
	private ArrayList<HashMap<String, String>> savedForms= new ArrayList<HashMap<String, String>>();
	
	/**
	 * Forms built so far in this run; sent as the task forms of the sync request and cleared only
	 * after a successful sync.
	 */
	private ArrayList<SURVEY_FORM_POJO> surveyForms=new ArrayList<SURVEY_FORM_POJO>();
	
	/**
	 * Implemented by the screens that start a sync, so they can refresh or stop waiting once the
	 * sync ends, fails or cannot start.
	 */
	public interface SyncFinishedCallback {
	    public void onSyncFinished();
	}
	SyncFinishedCallback callback;

	public MobileWorkerSync(){}
	
	/**
	 * Takes the callback from the fragment only for the listed fragment types; for any other
	 * fragment type both callback and context stay null.
	 */
	public MobileWorkerSync(Fragment fragment, Context context) {
		if(fragment instanceof MobileWorkerHomeFragment){
			this.callback = (MobileWorkerHomeFragment) fragment;
			this.context = context;
		}
		if(fragment instanceof ReportDetailsFragment){
			this.callback = (ReportDetailsFragment) fragment;
			this.context = context;
		}
		if(fragment instanceof ReportRelationsFragment){
			this.callback = (ReportRelationsFragment) fragment;
			this.context = context;
		}
		if(fragment instanceof ReportHistoryFragment){
			this.callback = (ReportHistoryFragment) fragment;
			this.context = context;
		}
		if (fragment instanceof SrDetailsPageFragment) {
			this.callback = (SrDetailsPageFragment) fragment;
			this.context = context;
		}
		if (fragment instanceof SrDetailsFragment) {
			this.callback = (SrDetailsFragment) fragment;
			this.context = context;
		}
		if (fragment instanceof MobileWorkerFragment) {
			this.callback = (MobileWorkerFragment) fragment;
			this.context = context;
		}

		// Repeats the first check; the assignment it makes is identical.
		if (fragment instanceof MobileWorkerHomeFragment) {
			this.callback = (MobileWorkerHomeFragment) fragment;
			this.context = context;
		}

	}

	/**
	 * The activity is always kept as the dialog context, but it becomes the callback only when it
	 * is an ExpressWorkerActivity.
	 */
	public MobileWorkerSync(FragmentActivity context) {
		this.context = context;
		if (context instanceof ExpressWorkerActivity) {
			this.callback =	(ExpressWorkerActivity) context;
		}
	}

	public void setShowProgress(boolean show) {
		showProgress = show;
	}
	
	public void setSilent(boolean flag) {
		silent = flag;
	}

	/** True asks the server for everything again (sync id 0), as on a first sync. */
	public void setFullSync(boolean full) {
		fullSync = full;
	}
	
	/**
	 * Entry point; the uploader, preferences and messages created here are used by every later
	 * step, so the setters must be called before this.
	 */
	public void start() {
		uploader = new WebServiceClient(MCSApplication.appContext, this, true);
        prefs = PreferenceManager.getDefaultSharedPreferences(MCSApplication.appContext);
        messages = MCSApplication.textMessages;
		// Check internet connection, otherwise display alert message
        if (AppUtils.isNetworkAvailable(MCSApplication.appContext)) {
            new PrepareSyncTask().execute();
        } else if(!silent){
            // Offline: the callback is told at once so the caller stops waiting, and the dialog
            // offers the wireless settings screen or does nothing.
            callback.onSyncFinished();
            showConfirmDialog(messages.getCOMMON_MESSAGE(),messages.getCOMMON_CHECK_YOUR_INTERNET(), new SyncWirelessSettingsListener(),new SyncNoOpClickListener());
        }
	}
	
	//=================confirm dialog=================
	public void showConfirmDialog(String title, String message,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		// Needs an Activity context for the dialog window and uses the messages loaded in start,
		// so it only works after start.
		new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), positiveListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negativeListener).show();
	}
	
	
	/**
	 * Runs on the PrepareSyncTask background thread; either starts submitting the first updated
	 * form or, when there is nothing to submit, goes straight to the evidence upload phase.
	 */
	private void syncSurveyForms(){
		syncing=true;
		ArrayList<HashMap<String, String>> listofSavedSurveyformDetails=new ArrayList<HashMap<String,String>>();
		ArrayList<ArrayList<REPORT_DATA>> reportDataList=new ArrayList<ArrayList<REPORT_DATA>>();
		// Saved forms are stored per user, under a key suffix of "_" plus the user id; the same
		// key is used wherever this data is read or saved.
		SurveyFormsData data = (SurveyFormsData)ObjectStore.load(SurveyFormsData.class.getSimpleName(), MCSApplication.appContext, "_"+AppUtils.getUserId(MCSApplication.appContext));
		if(data !=null){
			listofSavedSurveyformDetails=data.getListofSavedSurveyformDetails();
			reportDataList=data.getmReportDataList();
		}else{
			Logger.logError(getClass(), "Start  SyncMobileWorkerTask");
			syncing=false;
			// syncing is cleared before the evidence phase so that evidence upload results are not
			// taken as form-file results in onResultIndexed.
			try {
				UploadEvidenceImagesTask evidencesTask=new UploadEvidenceImagesTask();
				evidencesTask.executeOnExecutor(UploadEvidenceImagesTask.THREAD_POOL_EXECUTOR);
				evidencesTask.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			return;
		}

		Logger.logError(getClass(), "Total Report size:"+listofSavedSurveyformDetails.size());
		Logger.logError(getClass(), "Total Report Data Size:"+reportDataList.size());
		savedForms.clear();
		reportDataLists.clear();
		currentIndex=0;
		
		// Keeps only forms with IS_UPDATED "1" and takes the report data at the same position; for
		// example, flags ["0","1","1"] give savedForms entries 1 and 2 and reportDataLists entries
		// 1 and 2. A missing flag counts as not updated.
		for (int j = 0; j < listofSavedSurveyformDetails.size(); j++) {
			HashMap<String, String> details=listofSavedSurveyformDetails.get(j);
			if(details.get("IS_UPDATED")!=null){
				if(details.get("IS_UPDATED").equalsIgnoreCase("1")){
					savedForms.add(details);
					reportDataLists.add(reportDataList.get(j));
				}
			}
		}
		// Only the first form is started here; each following form is started from
		// buildSurveyFormPojo once the previous one is built.
		if(savedForms.size()>0){
			submitSingleReport(savedForms.get(currentIndex),reportDataLists.get(currentIndex),currentIndex);
		}
		else{
			syncing=false;
			try {
				UploadEvidenceImagesTask evidencesTask=new UploadEvidenceImagesTask();
				evidencesTask.executeOnExecutor(UploadEvidenceImagesTask.THREAD_POOL_EXECUTOR);
				evidencesTask.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	} 
	
	/**
	 * Collects everything still to upload from two queries: evidence rows keep their report id and
	 * use the older call (useNewWSCall false), while file rows take their type from mime_type and
	 * carry file name, type and type_pk. Rows with a null file_url are skipped in both, and an
	 * empty result leads UploadEvidenceImagesTask to go straight to the data sync.
	 */
	public ArrayList<EvidenceImagePaths> getEvidenceImagePaths() {

		ArrayList<EvidenceImagePaths> imagePathList = new ArrayList<EvidenceImagePaths>();
		DbManager dbManager = DbManager.getInstance(MCSApplication.appContext);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor evidenceCursor = dbManager.queryUnsyncedEvidence(db);
		Cursor imagesCursor  = dbManager.queryUnsyncedFiles(db);
		Logger.logError(getClass(), "imagesCursor siizeeeeee" + evidenceCursor.getCount());
		if (evidenceCursor != null && evidenceCursor.moveToFirst()) {
			do {
				if (evidenceCursor.getString(evidenceCursor
						.getColumnIndex("file_url")) != null) {
					EvidenceImagePaths path = new EvidenceImagePaths();
					String evidenceType = evidenceCursor
							.getString(evidenceCursor
									.getColumnIndex("evidence_type"));
					path.setEvidenceType(evidenceType);
					String imagePath = evidenceCursor.getString(evidenceCursor
							.getColumnIndex("file_url"));
					String reportId = evidenceCursor
							.getString(evidenceCursor
									.getColumnIndex("report_id"));
					path.setImagePath(imagePath);
					path.setReportId(reportId);
					path.setUseNewWSCall(false);
					imagePathList.add(path);

				}

			} while (evidenceCursor.moveToNext());
		}
		if (imagesCursor != null && imagesCursor.moveToFirst()) {
			do {
				if (imagesCursor.getString(imagesCursor
						.getColumnIndex("file_url")) != null) {
					EvidenceImagePaths path = new EvidenceImagePaths();
					String evidenceType = imagesCursor.getString(imagesCursor
							.getColumnIndex("mime_type"));
					path.setEvidenceType(evidenceType);
					String imagePath = imagesCursor.getString(imagesCursor
							.getColumnIndex("file_url"));
					path.setImagePath(imagePath);
					path.setUseNewWSCall(true);
					path.setFile_name(imagesCursor.getString(imagesCursor
                            .getColumnIndexOrThrow("file_name")));
					path.setFile_type(imagesCursor.getString(imagesCursor
                            .getColumnIndexOrThrow("type")));
					path.setFile_type_pk(imagesCursor
                            .getString(imagesCursor.getColumnIndexOrThrow("type_pk")));
					imagePathList.add(path);

				}

			} while (imagesCursor.moveToNext());
		}
		// Both cursors come from this database, so it is closed only after both loops have read
		// them.
		db.close();
		return imagePathList;
	}

	/**
	 * The file type is taken from file_type first, then evidence_type, then "REPORT_EVI". P_ID
	 * stays -1 for file rows that carry a type_pk. Integer.parseInt throws if the report id is
	 * null or not numeric when a P_ID is needed.
	 */
	private void uploadEvidence(EvidenceImagePaths evidenceImagePaths) {

		HashMap<String, Object> fileUploadMap = new HashMap<String, Object>();
		String reportId = evidenceImagePaths.getReportId();
		String imagePath = evidenceImagePaths.getImagePath();
		String evidencetype = evidenceImagePaths.getEvidenceType();
		int P_ID = -1;
		String fileType = "";
		if(evidenceImagePaths.getFile_type() !=null){
			fileUploadMap.put("P_TYPE", evidenceImagePaths.getFile_type());
			fileType = evidenceImagePaths.getFile_type();
		}else if (evidencetype != null) {
			fileUploadMap.put("P_TYPE", evidencetype);
			fileType = evidencetype;
		} else {
			fileUploadMap.put("P_TYPE", "REPORT_EVI");
			fileType = "REPORT_EVI";
		}
		// Signature evidence is stored with a path relative to the app files directory, so it is
		// made absolute here before upload.
		if (evidencetype != null
				&& evidencetype.equalsIgnoreCase("TASK_SIGN")) {
			fileUploadMap.put("P_ID", reportId);
			imagePath=AppUtils.getAppFilesDir(MCSApplication.appContext).getAbsolutePath()+"/"+imagePath;
			P_ID = Integer.parseInt(reportId);
		} else {

            if(evidenceImagePaths.getFile_type_pk() == null){
                fileUploadMap.put("P_ID",""+reportId);
                P_ID=Integer.parseInt(reportId);
            }

		}
		if (imagePath.endsWith(".mp4")) {

			fileUploadMap.put("P_FILE_NAME", "video.mp4");
			fileUploadMap.put("P_MIME_TYPE", "video/mp4");

		} else if (imagePath.endsWith(".3gp")) {

			fileUploadMap.put("P_FILE_NAME", new File(imagePath).getName());
			fileUploadMap.put("P_MIME_TYPE", "video/3gp");

		} else {
			fileUploadMap.put("P_FILE_NAME", "sample.png");
			fileUploadMap.put("P_MIME_TYPE", "image/*");
		}

		// Upload completion is reported through onResultIndexed, which counts these calls against
		// pendingEvidenceCount.
		uploader.uploadEvidenceFile(imagePath, pendingPaths, P_ID,
				fileType, evidenceImagePaths, "", "","");

	}
	
	/**
	 * Runs the data sync on the thread pool and blocks the calling thread until its background
	 * work returns; interruptions and failures are only logged.
	 */
	private void startSyncTask() {
		try {
			SyncDataTask syncTask=new SyncDataTask();
			syncTask.executeOnExecutor(SyncDataTask.THREAD_POOL_EXECUTOR);
			syncTask.get();

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Serializes each collected form with Gson and joins them into a JSON array string only for
	 * logging, e.g. two forms give "[{...},{...}]" and none gives "[]"; the list itself is what
	 * gets returned and sent.
	 */
	private ArrayList<SURVEY_FORM_POJO> getSurveyFormsJson(){
		Type jsonType=null;
		String recordString = "";
		for (int i = 0; i < surveyForms.size(); i++) {
			jsonType = new SurveyFormTypeToken().getType();
			Gson gson = new Gson();
			Logger.logError(getClass(), "Json Object:"+i+surveyForms.get(i));
			String recordJsonString = gson.toJson(surveyForms.get(i), jsonType);
			Logger.logError(getClass(), "Josn String:"+i+recordJsonString);
			recordString = recordString + recordJsonString + ",";
		}
		// Drops the comma left after the last form, unless there were no forms at all.
		recordString = recordString.length() > 0 ? recordString.substring(0,recordString.length() - 1):recordString;
		recordString = "[" + recordString+ "]";
		Logger.logError(getClass(), "Final Survey Form Json:"+recordString);
		return surveyForms;
		
	}
	
	/**
	 * A form without draft evidence, or whose paths are all server URLs, is built right away;
	 * otherwise its local files are uploaded and the form is built later from onResultIndexed once
	 * the last upload is reported.
	 */
	private void submitSingleReport(HashMap<String, String> details, ArrayList<REPORT_DATA> mReportData, int index) {
		Logger.logError(getClass(), "SubmitSingleReport:------------");
			String path=null;

			// These fields are kept on the instance because onResultIndexed needs them after the
			// uploads finish.
			if(details.get("draft_evidance_paths")!=null){
				primaryFlag=details.get("draft_report_is_primary");
				imagePickerId=details.get("draft_report_imagepicker_id");
				taskId=details.get("P_TASK_ID");
				Logger.logError(getClass(), "==All Paths==="+ details.get("draft_evidance_paths"));
				evidencePaths.append(details.get("draft_evidance_paths"));
				if (evidencePaths.toString().endsWith("#")) {
					evidencePaths.delete(evidencePaths.length()-1, evidencePaths.length());
				}

				String allPaths[] = evidencePaths.toString().split("#");
				ArrayList<String> finalFilePaths=new ArrayList<String>();
				for (int m = 0; m < allPaths.length; m++) {
					if (!allPaths[m].contains("http://")) {
						finalFilePaths.add(allPaths[m]);
					}
				}
				// Set before any upload starts, so onResultIndexed can recognise the last file by
				// comparing its index with this count.
				pendingFileCount=finalFilePaths.size();
				if (finalFilePaths.size() > 0) {
					for (String filePath : finalFilePaths) {
						path = filePath;

						// executeOnExecutor exists only from API level 11, so older devices use
						// execute; in both cases get() waits for each upload task before starting
						// the next.
						if (Build.VERSION.SDK_INT >= 11) {
							try {
								UploadFileTask uploadTask = new UploadFileTask();
								uploadTask.executeOnExecutor(UploadFileTask.THREAD_POOL_EXECUTOR, path);
								uploadTask.get();
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						} else {

							try {
								UploadFileTask uploadTask = new UploadFileTask();
								uploadTask.execute(path);
								uploadTask.get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (ExecutionException e) {
								e.printStackTrace();
							}						
						}

						Logger.logError(getClass(), "Final Paths----->"+path); 
					}
			}else{
				buildSurveyFormPojo(index);
				
			}
		}else{
			buildSurveyFormPojo(index);
			
		}
	}

	/**
	 * Packs the form's details and report data into a SURVEY_FORM_POJO, adds it to surveyForms,
	 * then starts the next form or, after the last one, the evidence phase. With three forms this
	 * runs for indexes 0, 1 and 2, and after index 2 currentIndex is 3, which ends the form pass.
	 */
	private void buildSurveyFormPojo(int index){
		currentIndex=index;
		ROOT_REPORT_DATA rootData=new ROOT_REPORT_DATA();
		rootData.setREPORT_DATA(reportDataLists.get(index));
		SURVEY_FORM_POJO pojo=new SURVEY_FORM_POJO();
		if (savedForms.get(index).get("P_CATEGORY_ID")!=null) {
			pojo.setCategory_id(Integer.parseInt(savedForms.get(index).get("P_CATEGORY_ID")));
		}
		if (savedForms.get(index).get("P_FORM_ID")!=null) {
			pojo.setForm_id(Integer.parseInt(savedForms.get(index).get("P_FORM_ID")));
		}
		pojo.setP_report_data(rootData);
		if (savedForms.get(index).get("P_TASK_ID")!=null) {
			pojo.setTask_id(Integer.parseInt(savedForms.get(index).get("P_TASK_ID")));
		}
		if (savedForms.get(index).get("P_TASK_FORM_ID")!=null) {
			pojo.setTask_form_id(Integer.parseInt(savedForms.get(index).get("P_TASK_FORM_ID")));
		}
		pojo.setCreated_on(savedForms.get(index).get("created_on"));
		pojo.setForm_name(savedForms.get(index).get("form_name"));
		pojo.setCategory_name(savedForms.get(index).get("category_name"));
		pojo.setCreated_by(savedForms.get(index).get("created_by"));
		// A non-empty task_form_id takes precedence over P_TASK_FORM_ID, since it is applied
		// afterwards.
		if(savedForms.get(index).get("task_form_id")!=null && (!savedForms.get(index).get("task_form_id").isEmpty())){
			pojo.setTask_form_id(Integer.parseInt(savedForms.get(index).get("task_form_id")));
		}	
		surveyForms.add(pojo);
		currentIndex++;
		// The per-form buffers are cleared so the next form starts with no paths or answer text of
		// its own; when that form has no files, this call leads straight back here, so the nesting
		// depth grows with the number of forms.
		if(savedForms.size()>1 && currentIndex<savedForms.size()){
			evidencePaths.delete(0, evidencePaths.length());
			answerValues.delete(0, answerValues.length());
			submitSingleReport(savedForms.get(currentIndex),reportDataLists.get(currentIndex),currentIndex);
		}else{
			syncing=false;
			try {
				UploadEvidenceImagesTask evidencesTask=new UploadEvidenceImagesTask();
				evidencesTask.executeOnExecutor(UploadEvidenceImagesTask.THREAD_POOL_EXECUTOR);
				evidencesTask.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads every report id held locally; the server receives these as LOCAL_REPORT_IDS.
	 */
	private ArrayList<Integer> getLocalReportIds(){
		Logger.logError(getClass(), "---------getReject Report IDS----------");
		DbManager dbManager = DbManager.getInstance(MCSApplication.appContext);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryReportIds(db, null, null);
		Logger.logInfo(getClass(),"Count"+cursor.getColumnCount());
		ArrayList<Integer> reportIds = new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			do {

				reportIds.add(cursor.getInt(cursor.getColumnIndex("report_id")));

			} while (cursor.moveToNext());
		}
		return reportIds;	
	}
	
	/**
	 * Reads every task id held locally; the server receives these as LOCAL_TASK_IDS.
	 */
	private ArrayList<Integer> getLocalTaskIds(){
		DbManager dbManager = DbManager.getInstance(MCSApplication.appContext);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryTaskIds(db, null, null);
		Logger.logInfo(getClass(),"Count"+cursor.getColumnCount());
		ArrayList<Integer> taskIds = new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				taskIds.add(cursor.getInt(cursor.getColumnIndex("task_id")));
			} while (cursor.moveToNext());
		}
		return taskIds;	
	}

	/**
	 * Reads every asset id held locally; the server receives these as LOCAL_ASSET_IDS.
	 */
	private ArrayList<Integer> getLocalAssetIds(){
		DbManager dbManager = DbManager.getInstance(MCSApplication.appContext);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryAssetIds(db, null, null);
		Logger.logInfo(getClass(),"Count"+cursor.getColumnCount());
		ArrayList<Integer> assetIds = new ArrayList<Integer>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				assetIds.add(cursor.getInt(cursor.getColumnIndex("asset_id")));
			} while (cursor.moveToNext());
		}
		return assetIds;
	}
	
	/**
	 * Report ids from queryFinalReportIds, sent to the server as REJECT_REPORT_IDS.
	 */
	private ArrayList<Integer> getRejectReportIds(){
		Logger.logError(getClass(), "---------getReject Report IDS----------");
		DbManager dbManager = DbManager.getInstance(MCSApplication.appContext);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryFinalReportIds(db, null, null);
		Logger.logInfo(getClass(),"Count"+cursor.getColumnCount());
		ArrayList<Integer> reportIds = new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				reportIds.add(cursor.getInt(cursor.getColumnIndex("report_id")));
			} while (cursor.moveToNext());
		}
		return reportIds;	
	}
	
	/**
	 * Parses the comma-separated pref_reject_task_ids value: "12,34" gives [12, 34], "12" gives
	 * [12] and an empty value gives an empty list. A non-numeric entry makes Integer.parseInt
	 * throw, which aborts the sync request built from it.
	 */
	private ArrayList<Integer> getRejectTaskIdsFromPrefs(){
		ArrayList<Integer> taskIds = new ArrayList<Integer>();
		String taskIdsString = prefs.getString("pref_reject_task_ids", "");
		Logger.logError(getClass(), "---------getReject Report IDS----------"+taskIdsString);
		if (!taskIdsString.isEmpty() && taskIdsString.contains(",")){
			String[] taskIdsArray = taskIdsString.split(",");
			for (int i = 0; i < taskIdsArray.length; i++) {
				taskIds.add(Integer.parseInt(taskIdsArray[i]));
			}
		}else if (!taskIdsString.isEmpty()) {
			taskIds.add(Integer.parseInt(taskIdsString));
		}
		return taskIds;
	}

	@Override
	public void onResult(JSONObject array) {
		
	}
	
	@Override
	public void onResultIndexed(JSONObject array, int index) {
		// While forms are syncing, each file upload response that has P_FILE_URL adds that URL and
		// a '#' to serverFileUrls.
		if(syncing && array.has("P_FILE_URL")){
			try {
				serverFileUrls.append(array.get("P_FILE_URL")+"#");

				Logger.logError(getClass(), "**************serverReturnedFileURLs***********"+serverFileUrls);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		// The uploader's index reaching pendingFileCount marks the current form's last file; the
		// counter is reset so the next form's uploads are counted from the start again.
		if (syncing && index == pendingFileCount){
			Logger.logError(getClass(), "== Files Upload done===");
			pendingFileCount =0;
			if(evidencePaths!=null)
			evidencePaths.delete(0, evidencePaths.length());
			uploader.resetCounter();

			QUESTION question=new QUESTION();
			ANSWER answer=new ANSWER();
			REPORT_DATA reportData=new REPORT_DATA();
			question.setID(imagePickerId);
			question.setVALUE("");
			answer.setID("");
			// Strips the trailing separator so the answer holds only the values; for example,
			// "u1:u2:" becomes "u1:u2".
			if(answerValues.toString().endsWith(":")){
				answerValues.delete(answerValues.length()-1, answerValues.length());
			}
			answer.setValue(answerValues.toString());
			reportData.setQUESTION(question);
			reportData.setANSWER(answer);
			reportDataLists.get(currentIndex).add(reportData);
			answerValues.delete(0, answerValues.length());

			SurveyFormsData data = (SurveyFormsData) ObjectStore.load(SurveyFormsData.class.getSimpleName(), MCSApplication.appContext, "_"+ AppUtils.getUserId(MCSApplication.appContext));
			if (data != null) {
				ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = data.getListofSavedSurveyformDetails();
				for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
					if(listofSavedSurveyformDetails.get(i).get("P_TASK_ID")!=null){
						if (listofSavedSurveyformDetails.get(i).get("P_TASK_ID").equalsIgnoreCase(taskId)) {
							HashMap<String, String> surveyForm = listofSavedSurveyformDetails.get(i);
							surveyForm.put("draft_evidance_paths", serverFileUrls.toString());
							listofSavedSurveyformDetails.remove(i);
							listofSavedSurveyformDetails.add(i, surveyForm);
							serverFileUrls.delete(0, serverFileUrls.length());
							taskId="";
							Logger.logError(getClass(), "**************evidence paths***********"+surveyForm.get("draft_evidance_paths"));
							data.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
							ObjectStore.save(data, MCSApplication.appContext, "_"+ AppUtils.getUserId(MCSApplication.appContext));
						}

					}
				}

			}
			// Continues the form pass from the form whose files just finished, which adds it to
			// surveyForms and moves on.
			buildSurveyFormPojo(currentIndex);

		} else if(pendingEvidenceCount == index){

			// Evidence phase finished: once the uploader reports an index equal to
			// pendingEvidenceCount, the data sync is started and this thread waits for its
			// background work.
			pendingEvidenceCount =0;
			if (pendingPaths.toString().endsWith(":")) {
				pendingPaths.delete(pendingPaths.length() - 1, pendingPaths.length());
			}
			uploader.resetCounter();
			try {
				SyncDataTask syncTask=new SyncDataTask();
				syncTask.executeOnExecutor(SyncDataTask.THREAD_POOL_EXECUTOR);
				syncTask.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}
	
	// AsyncTask to upload files
	class UploadFileTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... paramsa) {

			// Uploads one local form file, whose path is the only parameter. The type depends on
			// primaryFlag of the form being submitted, so this must run while that form's fields
			// are set.
			HashMap<String, Object> fileUploadMap = new HashMap<String, Object>();
			String fileType;
			if (primaryFlag != null && primaryFlag.equalsIgnoreCase("1")) {
				fileUploadMap.put("P_TYPE", "REPORT_EVI");
				fileType = "REPORT_EVI";
			} else {
				fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
				fileType = "REPORT_QA_EVI";
			}
			{

				if (paramsa[0].endsWith(".mp4")) {

					fileUploadMap.put("P_FILE_NAME", "video.mp4");
					fileUploadMap.put("P_MIME_TYPE", "video/mp4");

				} else if (paramsa[0].endsWith(".3gp")) {

					fileUploadMap.put("P_FILE_NAME", new File(paramsa[0])
							.getName());
					fileUploadMap.put("P_MIME_TYPE", "video/3gp");

				} else {

					fileUploadMap.put("P_FILE_NAME", "sample.png");
					fileUploadMap.put("P_MIME_TYPE", "image/*");

				}
			}

			Logger.logError(getClass(),"fileUploadMap:"+fileUploadMap);
			// answerValues is passed as the buffer for this upload; P_ID is -1 and no
			// EvidenceImagePaths is given, unlike evidence uploads.
			uploader.uploadEvidenceFile(paramsa[0], answerValues, -1, fileType,
					null, "", "","");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onUploadComplete(result);
		}

		protected void onUploadComplete(Void result) {

		}
	}

	/**
	 * Uploads all pending evidence and file rows. When there are none it runs the data sync
	 * itself, since no upload result will arrive to start it.
	 */
	class UploadEvidenceImagesTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			
			ArrayList<EvidenceImagePaths> imagesPath = new ArrayList<EvidenceImagePaths>();

			imagesPath = getEvidenceImagePaths();
			Logger.logInfo(getClass(),"==imagePaths=="+imagesPath);
			// Set before any upload starts, so onResultIndexed can tell when the last one has been
			// reported.
			pendingEvidenceCount = imagesPath.size();
			if (pendingEvidenceCount > 0) {
				Logger.logError(getClass(), "Updating evidences to server......................");
				
				for (int i = 0; i < imagesPath.size(); i++) {
					uploadEvidence(imagesPath.get(i));
				}

			}else{
				startSyncTask();
			}		
			return null;
		}
		
	}
	
	// AsyncTask for server data
	class SyncDataTask extends AsyncTask<Void, Void, String> {
		
		/**
		 * Measure the time from building the request to handling a successful reply, for logging
		 * only.
		 */
		long durationMs = 0;
		long startTimeMs = 0;

		@Override
		protected String doInBackground(Void... params) {
			String syncResponse = null;
			try {
				startTimeMs = System.currentTimeMillis();
				SURVAY_POJO syncPojo = new SURVAY_POJO();
				
				// Gathers all local state the server needs: held ids, new notes, outcomes,
				// comments, progress, reject lists, tasks, assets and the collected survey forms.
				syncPojo.setLOCAL_REPORT_IDS(getLocalReportIds());
				syncPojo.setLOCAL_TASK_IDS(getLocalTaskIds());
				syncPojo.setLOCAL_ASSET_IDS(getLocalAssetIds());
				syncPojo.setNote(DataImporter.getNotes(MCSApplication.appContext));
				syncPojo.setOutcome(DataImporter.getOutcomes(MCSApplication.appContext));
				syncPojo.setComment(DataImporter.getComments(MCSApplication.appContext));
				syncPojo.setProgress(DataImporter.getTaskProgress(MCSApplication.appContext));
				
				syncPojo.setREJECT_REPORT_IDS(getRejectReportIds());
				syncPojo.setREJECT_TASK_IDS(getRejectTaskIdsFromPrefs());
				syncPojo.setTask(DataImporter.getTasks(MCSApplication.appContext));
				syncPojo.setAsset(DataImporter.getAssets(MCSApplication.appContext));
				syncPojo.setTaskForm(getSurveyFormsJson());
				// Client keys are fetched first when none are stored, since the access key and
				// client id below come from them.
				if(!AppUtils.hasStoredKeys(MCSApplication.appContext)) {
                    AppUtils.syncClientInfo(MCSApplication.appContext);
                }
				//===server params===
                SYNC_POJO pojo = new SYNC_POJO();
				pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(MCSApplication.appContext));
				pojo.setP_CLIENT_ID(AppUtils.getClientId(MCSApplication.appContext));
				pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(MCSApplication.appContext)));
				pojo.setP_CUR_LAT("");
				pojo.setP_CUR_LNG("");
				pojo.setP_DATA(new TEST());
				pojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(MCSApplication.appContext));
				pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(MCSApplication.appContext));
				pojo.setP_INPUT_FORMAT("JSON");

				// When the stored sync id is "0", an empty SURVAY_POJO is sent instead of the
				// gathered local data.
				if(AppUtils.getMwSyncId().equals("0")) {
					pojo.setP_SYNC_DATA(new SURVAY_POJO());
				} else {
					pojo.setP_SYNC_DATA(syncPojo);
				}

				// An app id of 0 means none is set, so the field is left out.
				if(AppConfig.appId != 0)
					pojo.setP_APP_ID(AppConfig.appId);

				// A full sync asks for everything by sending 0; otherwise the stored id is parsed,
				// and Integer.parseInt throws on a non-numeric value, which the catch below turns
				// into a null result.
				pojo.setP_SYNC_ID(fullSync ? 0 : Integer.parseInt(AppUtils.getMwSyncId()));
				pojo.setP_USER_ID(AppUtils.getUserId(MCSApplication.appContext));
				pojo.setP_WS_NAME("iMWSync");
				
				Type jsonType = new SyncPojoTypeToken().getType();
				Gson gson = new Gson();
				String recordString = gson.toJson(pojo, jsonType);
				// The JSON request is encrypted before sending; any exception along the way leaves
				// syncResponse null, which onPostExecute handles as a failure.
				String encoded_request = AppUtils.encryptRequest(MCSApplication.appContext, recordString);
				syncResponse = uploader.syncData(encoded_request);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return syncResponse;
		}

		@Override
		protected void onPreExecute() {
			Logger.logError(getClass(), "Mobile Worker Data SYnc started....");

		}

		@Override
		protected void onPostExecute(String result) {
			Logger.logError(getClass(), "=========" + result);
			// Only a reply of "success", in any letter case, clears local data; every other reply,
			// including null, takes the failure branch.
			if (result != null && !result.isEmpty() && result.equalsIgnoreCase("success")) {
				SharedPreferences.Editor editor = prefs.edit();
				// deleting rows from tables
				DbManager dbManager = null;
				SQLiteDatabase db = null;
				try {
					dbManager = DbManager.getInstance(MCSApplication.appContext);
					db = dbManager.getWritableDatabase();
					dbManager.clearTasks(db);
					dbManager.deleteNoteRows(db);
					dbManager.deleteSyncedProgress(db);
					dbManager.deleteTapHistory(db, null);
					dbManager.deleteLocationRows(db, null);
					dbManager.deleteSyncedEvidence(db);
					dbManager.deleteOutcomeRows(db);
					dbManager.deleteCommentRows(db);
					dbManager.deleteFileRows(db);
					dbManager.clearTaskForms(db);
					surveyForms.clear();
					// Every stored form is marked not updated and its task form rows are deleted,
					// so the next sync does not submit them again.
					SurveyFormsData data = (SurveyFormsData) ObjectStore.load(SurveyFormsData.class.getSimpleName(), MCSApplication.appContext, "_"+ AppUtils.getUserId(MCSApplication.appContext));
					if (data != null) {
						ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = data.getListofSavedSurveyformDetails();
						for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
							listofSavedSurveyformDetails.get(i).put("IS_UPDATED", "0");
							dbManager.deleteTaskFormById(db, listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID"));
							dbManager.deleteTaskFormsBySyncStatus(db, "1");
						}
						data.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
						ObjectStore.save(data, MCSApplication.appContext, "_"+ AppUtils.getUserId(MCSApplication.appContext));
					}


					db.close();
					//=============clear old report ids and task ids=======
					File f=new File(AppUtils.getAppFilesDir(MCSApplication.appContext)+"/iMWIncident");
					Logger.logError(getClass(), ""+f.listFiles());
					for(File file : f.listFiles()) {
							Object object = DataImporter.importFile(MCSApplication.appContext,
									file.getName(), new FileInputStream(file), true);
								// Files that import as REJECT_REPORTS_TASKS list reports and tasks
								// deleted on the server; their ids are joined with commas, e.g.
								// reports 5 and 9 give "5,9", and those rows are deleted locally.
								if(object instanceof REJECT_REPORTS_TASKS) {
									REJECT_REPORTS_TASKS singleFR = (REJECT_REPORTS_TASKS) object;
									
									List<Report> reports = singleFR.getDeleted().getReport();
									String reportIds = "";
									for (int i = 0; i < reports.size(); i++) {
										reportIds += reports.get(i).getReport_id() + ",";
									}
									
									List<Task> tasks = singleFR.getDeleted().getTask();
									String taskIds = "";
									for (int i = 0; i < tasks.size(); i++) {
										taskIds += tasks.get(i).getTask_id() + ",";
									}
									
									// Removes the comma after the last id; an empty list stays "".
									if (reportIds.length() > 0) {
										reportIds = reportIds.substring(0, reportIds.length() - 1);
									}
									if (taskIds.length() > 0) {
										taskIds = taskIds.substring(0, taskIds.length() - 1);
									}
									Logger.logError(getClass(), "Report Ids to be delted:"+reportIds);
									Logger.logError(getClass(), "Task Ids to be delted:"+taskIds);
									db = dbManager.getWritableDatabase();
									dbManager.deleteReports(db, reportIds, null);
									dbManager.deleteTasks(db, taskIds, null);
									db.close();

									
								}
					}
					
					// clearing preferences
					editor.putBoolean("pref_is_reject_all_reports_selected", false);
					// Reset the reject selections and the sync-required flag only after local data
					// has been cleared.
					editor.putBoolean("pref_is_reject_all_tasks_selected", false);
					editor.putBoolean("pref_is_sync_required", false);
					editor.putString("pref_reject_task_ids", "");
					editor.commit();
					
					durationMs = System.currentTimeMillis() - startTimeMs;
					Logger.logError(getClass(), "====##Total Time###====="+durationMs);
					
					// The callback is told before the dialog is dismissed; in silent mode it is
					// not told at all.
					if(!silent){
						callback.onSyncFinished();
					}
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				} catch (Exception e) {
					// Any failure while clearing data still closes the progress dialog and
					// notifies the callback, so the caller does not wait forever.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if(!silent){
						callback.onSyncFinished();
					}
					e.printStackTrace();
				}
				
				
			} else {
				
				// A dialog is shown only when the reply matches the server-unreachable or
				// server-issue message; other failure replies get just the toast.
				if (!silent
						&& result != null
						&& (result
								.equalsIgnoreCase(messages.getSERVER_NOT_REACHABLE()) || result
								.equalsIgnoreCase(messages.getSERVER_ISSUE()))) {
					new DialogHelper(MCSApplication.appContext)
							.showDialog(messages.getCOMMON_ALERT(),
									result,
									messages.getOK_BUTTON(), new SyncDismissListener());
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				if(!silent){
					callback.onSyncFinished();
				}
				// Shown on every failure, silent or not.
				Toast.makeText(MCSApplication.appContext, "Error from server", Toast.LENGTH_LONG).show();
			}

		}
		
	}
	/**
	 * Captures SYNC_POJO as a Gson type so the whole request object is serialized with its
	 * declared type.
	 */
	class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {
	}
	class SurveyFormTypeToken extends TypeToken<SURVEY_FORM_POJO> {
	}
	/**
	 * Closes the server error dialog without further action.
	 */
	public class SyncDismissListener implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
		}

	}
	/**
	 * Opens the wireless settings screen with request code 10; context must be an Activity, as the
	 * cast requires.
	 */
	public class SyncWirelessSettingsListener implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			((Activity) context)
					.startActivityForResult(new Intent(
							Settings.ACTION_WIRELESS_SETTINGS), 10);
		}
	}
	/**
	 * Cancel choice for the offline dialog; no action is taken.
	 */
	public class SyncNoOpClickListener implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	}
	
	/**
	 * First step of the chain: shows the optional progress dialog on the UI thread, then runs the
	 * whole form, evidence and data chain on its background thread.
	 */
	private class PrepareSyncTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is drawn from a custom layout on a transparent background and cannot be
			// cancelled, so only the end of the sync removes it.
			if(showProgress && context != null){
				progressDialog = ProgressDialog.show(context,null, null, true);
				progressDialog.setContentView(R.layout.progress_bar_layout);
				progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The network is checked again because it may have dropped since start; if it has,
			// nothing runs, and the progress dialog and callback are not handled here.
			if(AppUtils.isNetworkAvailable(MCSApplication.appContext)){
				syncSurveyForms();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);		
		}
		
	}


}
