/*
 * Either lists a report's notes or opens the add-note form, depending on the TYPE extra. For
 * DISPLAY_NOTE, NotesLoadTask posts an encrypted iGetReportNote request for the report id on a
 * background thread, turns each returned entry into a Note, and then puts a ReportListFragment
 * with that list in the content frame. Any other TYPE puts an AddNoteFragment in the same frame.
 * When the reply has no notes, the server's P_MESSAGE is shown, or the activity closes if there is
 * none.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.AddNoteFragment;
import council.belfast.app.fragments.ReportListFragment;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MWAddNoteActivity extends FragmentActivity {
	private int reportId;
	private ArrayList<Note> notes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mwadd_note);
		Bundle extras = getIntent().getExtras();
		// getInt gives 0 when REPORT_ID is absent.
		reportId = extras.getInt("REPORT_ID");
		notes = new ArrayList<>();
		// TYPE must be present: a missing extra makes getString return null and this call throw.
		// The match ignores case, so display_note also loads notes.
		if(extras.getString("TYPE").equalsIgnoreCase("DISPLAY_NOTE")) {
			new NotesLoadTask().execute();
		}else{
			showNoteFragment(reportId);
		}
	}

	private void showNoteFragment(int reportId){

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment noteFragment;
		Fragment newFragment =  noteFragment = Fragment.instantiate(this,
				AddNoteFragment.class.getName());
		((AddNoteFragment)noteFragment).setIds(reportId, 0, "sr_note_list_type");
		ft.replace(R.id.content_frame, newFragment);
		ft.commit();
	}

	private void showNotesFragment(){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		Fragment newFragment = Fragment.instantiate(this,
				ReportListFragment.class.getName());

		((ReportListFragment)newFragment).setData(reportId, notes, "sr_note_list_type");
		((ReportListFragment)newFragment).setHeaderParams(MCSApplication.themeColour, MCSApplication.fontColour, "MOBILE_WORKER");
		ft.replace(R.id.content_frame, newFragment);
		ft.commit();
	}

	class NotesLoadTask extends AsyncTask<String, Void, JSONObject> {

		final MWAddNoteActivity activity = MWAddNoteActivity.this;
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MWAddNoteActivity.this,
					"", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		@Override
		protected JSONObject doInBackground(String... param) {
			return fetchNotes(param);
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			handleNotesResult(jsonObject);
		}

		protected void handleNotesResult(JSONObject jsonObject) {

			try {

				// A Note array that is present but empty still shows the notes list, just with no
				// rows.
				if (jsonObject != null
						&& jsonObject.has("Note")) {

					JSONArray jArrayOfNotes = jsonObject
							.getJSONArray("Note");

					for (int i = 0; i < jArrayOfNotes.length(); i++) {
						JSONObject jo = jArrayOfNotes.getJSONObject(i);
						Note note = new Note();
						// Each field is copied only when its key is present, so an absent key
						// leaves that field unset instead of failing.
						if (jo.has("note_title"))
							note.setNote_title(jo.getString("note_title"));
						if (jo.has("note_matter"))
							note.setNote_matter(jo.getString("note_matter"));
						if (jo.has("created_on"))
							note.setCreated_on(jo.getString("created_on"));
						if (jo.has("created_by"))
							note.setCreated_by(jo.getString("created_by"));
						if (jo.has("note_visibility"))
							note.setNote_visibility(jo.getString("note_visibility"));
						// Notes are appended to the list made in onCreate; the task runs once per
						// activity, so nothing is loaded twice.
						notes.add(note);
					}
					showNotesFragment();
				}else{
					if (jsonObject != null && jsonObject.has("P_MESSAGE")) {
						new DialogHelper(MWAddNoteActivity.this).showDialog(
								MCSApplication.textMessages.getCOMMON_ALERT(),
								jsonObject.getString("P_MESSAGE"),
								MCSApplication.textMessages.getOK_BUTTON(),
								new NoteDismissFinishListener(this));

					}else{
						// A null reply, or one with neither Note nor P_MESSAGE, closes the screen
						// with no message.
						finish();
					}
				}

			} catch (Exception e) {
				// A malformed entry ends parsing and closes the activity; the dialog is still
				// dismissed below because dismissal sits outside the try.
				finish();
				e.printStackTrace();
			}

			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		protected JSONObject fetchNotes(String... param) {

			// Stays null on any request failure, such as a council id that is not a number, and
			// handleNotesResult answers null by finishing the activity.
			JSONObject jsoResponse = null;
			WebServiceClient client = new WebServiceClient(
					MWAddNoteActivity.this);

			try {
				JSONObject jsoRequest = new JSONObject();
				jsoRequest.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(MWAddNoteActivity.this));
				jsoRequest.put("P_CLIENT_ID",
						AppUtils.getClientId(MWAddNoteActivity.this));
				jsoRequest.put("P_COUNCIL_ID", Integer.parseInt(AppUtils
						.getCouncilId(MWAddNoteActivity.this)));
				jsoRequest.put(
						"P_DEVICE_DETAIL",
						AppUtils.getDeviceDetailsJson(MWAddNoteActivity.this));
				jsoRequest.put("P_USER_ID",
						AppUtils.getUserId(MWAddNoteActivity.this));
				jsoRequest.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(MWAddNoteActivity.this));
				jsoRequest
						.put("P_WS_NAME", "iGetReportNote");
				jsoRequest
						.put("P_REPORT_ID", reportId);

				// P_APP_ID is added only when the configured id is nonzero.
				if (AppConfig.appId != 0) {
					jsoRequest.put("P_APP_ID",
							AppConfig.appId);
				}

				if (!AppUtils.hasStoredKeys(MWAddNoteActivity.this))
					AppUtils.syncClientInfo(MWAddNoteActivity.this);

				jsoResponse = client.postForJson(AppUtils.encryptRequest(
						MWAddNoteActivity.this, jsoRequest.toString()));

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return jsoResponse;
		}
	}
}
