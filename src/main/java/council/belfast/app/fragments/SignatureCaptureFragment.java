/*
 * Captures a signature for a task and saves it as evidence. Cancel returns result 0, Clear wipes
 * the canvas, and Save renders the SignatureView to a bitmap. The save path inserts a TASK_SIGN
 * evidence row, updates the task status when a TASK_STATUS extra was given, writes "<TASK_ID>.png"
 * to the app files directory and finishes with RESULT_OK. taskInfo and taskStatus come from the
 * launching Intent in onCreate, and every save step reads them.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.SignatureView;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own click listener for all three buttons and dispatches on the view id.
 */
public class SignatureCaptureFragment extends Activity implements View.OnClickListener {
	private Button saveButton, cancelButton, clearButton;
	private SignatureView signatureView;
	private HashMap<String, String> taskInfo = new HashMap<String, String>();
	private TASK_STATU taskStatus;
	private TEXT_MESSAGES messages;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messages = AppUtils.getTextMessages(this);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mw_layout_signaturecapture);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.parent_layout);
		ViewUtils.applyStyle(linearLayout);

		saveButton = (Button) findViewById(R.id.btnMWSave);
		cancelButton = (Button) findViewById(R.id.btnMWCancel);
		clearButton = (Button) findViewById(R.id.btnMWClear);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		// Only Save and Cancel get the theme colour. Clear keeps its layout colour.
		saveButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		cancelButton.setTextColor(Color.parseColor(MCSApplication.themeColour));

		saveButton.setBackgroundResource(0);
		cancelButton.setBackgroundResource(0);
		clearButton.setBackgroundResource(0);

		saveButton.setText(messages.getMW_SAVE());
		cancelButton.setText(messages.getCANCEL_BUTTON());
		clearButton.setText(messages.getMW_SIGN_CLEAR());

		Intent callingIntent = getIntent();
		// Replaces the empty field map. saveSignature dereferences taskInfo. TASK_STATUS is
		// optional: only when it is given does saving also update the task status.
		taskInfo = (HashMap<String, String>) callingIntent.getSerializableExtra("TaskInfo");
		taskStatus = (TASK_STATU) callingIntent.getSerializableExtra("TASK_STATUS");

		signatureView = (SignatureView) findViewById(R.id.canvas);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			// 0 is the value of RESULT_CANCELED.
			case R.id.btnMWCancel:
				setResult(0);
				finish();
				break;
			case R.id.btnMWClear:
				signatureView.clear();
				break;
			case R.id.btnMWSave:
				// The drawing cache is built first so that getDrawingCache returns the current
				// strokes.
				signatureView.buildDrawingCache();
				Bitmap bitmap = signatureView.getDrawingCache();
				saveSignature(bitmap);
				Logger.logError(getClass(), "bitmap content is=========>"+bitmap);
				break;
		}
	}

	/**
	 * Records the signature as task evidence and writes the image to the
	 * app's files directory.
	 */
	private void saveSignature(Bitmap bitmap) {
		Logger.logError(getClass(), "mTaskInfoMap---" + taskInfo);
		Logger.logError(getClass(), " mTaskInfoMap.get(TaskTable.COLUMN_TASK_ID)---"
				+ taskInfo.get("task_id".toUpperCase()));
		// The key is "TASK_ID" after upper-casing, so task 42 gives "42.png". A missing key gives
		// "null.png".
		String fileName = taskInfo.get("task_id".toUpperCase()) + ".png";
		File filesDir = AppUtils.getAppFilesDir(this);
		File signaturePath = new File(filesDir.getAbsolutePath(), fileName);

		Logger.logError(getClass(), "Signature path====>" + signaturePath);

		// The evidence row, and any task status update, is written before the image file.
		// setResult(RESULT_OK) runs even if the write throws.
		saveEvidence(fileName);

		try {
			FileOutputStream outputStream = new FileOutputStream(signaturePath);
			// PNG is lossless, so Android ignores the quality value of 70.
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
			outputStream.flush();
			outputStream.close();
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putBoolean("is_signature_captured", false);
			editor.commit();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Inserts one TASK_SIGN evidence row pointing at fileName and returns the insertRecord result.
	 */
	private long saveEvidence(String fileName) {
		DbManager manager = DbManager.getInstance(this);
		SQLiteDatabase database = manager.getWritableDatabase();
		ContentValues values = new ContentValues();
		Date date = Calendar.getInstance().getTime();
		values.put("file_url", fileName);
		values.put("evidence_type", "TASK_SIGN");
		// "1" is stored in sync_status, the same value updateTaskStatus writes for the task.
		values.put("sync_status", "1");
		values.put("evidence_date", AppUtils.formatDateWithZone(date));
		values.put("file_name", fileName);
		// report_id is set only when a task id exists. Integer.parseInt throws
		// NumberFormatException if the id is not numeric.
		if (taskInfo.get("task_id".toUpperCase()) != null) {
			values.put("report_id",
					Integer.parseInt(taskInfo.get("task_id".toUpperCase())));
		}
		
		long result = manager.insertRecord(database, EvidenceTable.tableName, values);
		Logger.logError(getClass(), "update evidance table Result is====>" + result);

		// The evidence database handle is closed before updateTaskStatus opens its own writable
		// one.
		database.close();
		// Without a TASK_STATUS extra the caller saves the task status itself.
		if (taskStatus != null) {
			updateTaskStatus();
		}
		return result;
	}

	/**
	 * This method will update the task status
	 */
	private void updateTaskStatus() {
		// Sets the task's status code, status name and is_final from the TASK_STATUS extra, then
		// stamps sync and audit columns.
		DbManager dbManager = DbManager.getInstance(this);
		SQLiteDatabase database = dbManager.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", taskStatus.getCODE());
		values.put("status_name", taskStatus.getVALUE());
		values.put("is_final", true);
		Logger.logError(getClass(), "" + taskStatus.getVALUE());

		PreferenceManager.getDefaultSharedPreferences(this);

		Date date = Calendar.getInstance().getTime();
		// Three values were put above, so this test holds and the audit columns are always added.
		if (values.size() > 0) {
			values.put("sync_status", "1");
			values.put("updated_by", PrefStore.getUserEmail(this));
			values.put("updated_on", AppUtils.formatDateWithZone(date));
			// The task id is passed as a string. A missing id becomes "null".
			dbManager.updateTask(database, values, "" + taskInfo.get("task_id".toUpperCase()));
		}
	}
}
