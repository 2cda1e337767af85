/*
 * Lets a user write a titled note for the record identified by reportId, then post it to the
 * server or store it on the device, depending on the note list type passed to setIds. onCreate
 * loads the localized messages and the note visibility lookup. onCreateView builds the form and
 * picks the default visibility, and onClick checks the input and sends the note down one save
 * path. Server posts run in AddNoteTask, which sends an encrypted request and, on success, records
 * the server's note id in MrNoteTable. Local saves insert into CommentTable or NoteTable and set
 * the pref_is_sync_required flag.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.CommentTable;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.database.MrNoteTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.NOTE_VISIBILITY;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AddNoteFragment extends Fragment implements View.OnClickListener {
	int noteId;
	int reportId;
	/**
	 * Set in onAttach before onCreate reads it; it is the context for every dialog, preference and
	 * database call here.
	 */
	android.support.v4.app.FragmentActivity hostActivity;
	private ProgressDialog progressDialog;
	private Button addButton, backButton;
	private EditText descriptionInput, titleInput;
	private TextView titleLabel;
	/**
	 * The fragment itself, kept so AddNoteTask can pass the fragment, not the task, to
	 * WebServiceClient.
	 */
	private AddNoteFragment selfFragment;
	private TEXT_MESSAGES textMessages;
	/**
	 * Visibility code, not display text, sent to the server and stored with local notes;
	 * onCreateView overwrites it with INTERNAL or PUBLIC.
	 */
	String visibility = "PUBLIC";
	/**
	 * Lookup entries pairing a CODE with a display VALUE; onCreate replaces this list when the
	 * lookup supplies one.
	 */
	List<NOTE_VISIBILITY> visibilityOptions = new ArrayList<NOTE_VISIBILITY>();
	EditText visibilityField;

	/**
	 * Decides both the default visibility and where onClick sends the note; it is compared
	 * case-insensitively against fixed strings and DbQueries type values.
	 */
	private String noteListType;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a support FragmentActivity; onClick uses its support
		// fragment manager to go back.
		hostActivity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textMessages = AppUtils.getTextMessages(hostActivity);
		// Not cancelable, so the user cannot dismiss it while AddNoteTask runs;
		// handleAddNoteResult closes it.
		progressDialog = new ProgressDialog(hostActivity);
		progressDialog.setCancelable(false);
		selfFragment = this;

		// Loaded from the ObjectStore under the class's simple name; the chain below expects a
		// stored object whose LOV values exist.
		LookupValues lookupValues = (LookupValues) ObjectStore.load(
				LookupValues.class.getSimpleName(), hostActivity, null);

		// visibilityOptions stays empty when the lookup has no NOTE_VISIBILITY list; onCreateView
		// and showVisibilityPicker both iterate it.
		if (lookupValues.getLOV_VALUES().getNOTE_VISIBILITY() != null)
			visibilityOptions = lookupValues.getLOV_VALUES()
					.getNOTE_VISIBILITY();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mw_add_note_layout, container,
				false);

		RelativeLayout relativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.add_notes_controls);
		ViewUtils.applyStyle(relativeLayout);
		// Locks the host's navigation drawer closed while this form is shown, when the host layout
		// has one.
		if (hostActivity.findViewById(R.id.drawer_layout) != null) {
			((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout))
					.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		backButton = (Button) rootView.findViewById(R.id.backBtn);
		addButton = (Button) rootView.findViewById(R.id.addNoteBtn);

		titleLabel = (TextView) rootView.findViewById(R.id.note_title);
		titleLabel.setText(textMessages.getMW_NOTES());

		descriptionInput = (EditText) rootView
				.findViewById(R.id.note_desc_edtTxt);
		titleInput = (EditText) rootView.findViewById(R.id.note_title_edtTxt);
		visibilityField = (EditText) rootView
				.findViewById(R.id.note_visibilit_selection);
		// Not focusable, so a tap reaches onClick and opens the picker instead of the keyboard.
		visibilityField.setFocusable(false);
		visibilityField.setVisibility(View.GONE);

		backButton.setBackgroundResource(0);
		addButton.setBackgroundResource(0);

		backButton.setTextColor(Color.parseColor(MCSApplication.themeColour));
		addButton.setTextColor(Color.parseColor(MCSApplication.themeColour));

		addButton.setText(textMessages.getCOMMON_ADD());
		backButton.setText(textMessages.getBACK_BUTTON());
		descriptionInput.setHint(textMessages.getMW_ADD_NOTE_CONTENT_HINT());
		titleInput.setHint(textMessages.getADD_NOTE_VIEW_TITLE());

		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		visibilityField.setOnClickListener(this);

		// Report note lists post PUBLIC notes with the picker hidden; every other list type
		// defaults to INTERNAL and shows the picker.
		if (!noteListType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
			visibility = "INTERNAL";
			visibilityField.setVisibility(View.VISIBLE);

		} else {
			visibility = "PUBLIC";
			visibilityField.setVisibility(View.GONE);
		}

		// Shows the display VALUE of the option whose CODE matches the chosen default. With
		// options [{PUBLIC, "Public"}, {INTERNAL, "Internal"}] and a non-report list, the field
		// reads "Internal". If no CODE matches, the field keeps the layout's text.
		for (int i = 0; i < visibilityOptions.size(); i++) {
			if (!noteListType.equalsIgnoreCase("My_Reports_Note_List_Type")) {

				if (visibilityOptions.get(i).getCODE()
						.equalsIgnoreCase("INTERNAL"))
					visibilityField.setText(visibilityOptions.get(i).getVALUE());

			} else {
				if (visibilityOptions.get(i).getCODE()
						.equalsIgnoreCase("PUBLIC"))
					visibilityField.setText(visibilityOptions.get(i).getVALUE());

			}
		}
		rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		return rootView;
	}

	/**
	 * This method sets the reportId and note ids so that it can be used while
	 * adding the note.
	 * 
	 * @param reportId
	 *            int value of report id
	 * @param noteId
	 *            int value of reportNote id
	 * @param noteListType
	 *            type of the note list the note is added to
	 */
	public void setIds(int reportId, int noteId, String noteListType) {
		// Must be called before onCreateView, because both onCreateView and onClick call
		// equalsIgnoreCase on noteListType.
		Logger.logError(getClass(), "reportId=============================>"
				+ reportId);
		Logger.logError(getClass(), "noteId=============================>"
				+ noteId);
		this.reportId = reportId;
		this.noteId = noteId;
		this.noteListType = noteListType;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Opens a dialog listing each option's display VALUE in lookup order, so a row position
	 * matches the same index in visibilityOptions. Item clicks go to
	 * NoteVisibilityItemClickListener together with this dialog.
	 */
	private void showVisibilityPicker() {

		final Dialog dialog = new Dialog(hostActivity);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle(textMessages.getPLEASE_SELECT());

		final ListView lv = (ListView) dialog.findViewById(R.id.listview);

		EditText filter = (EditText) dialog.findViewById(R.id.et_hint);
		// The layout's search box is hidden, so the list is shown unfiltered.
		filter.setVisibility(View.GONE);

		final String[] paymentTypes = new String[visibilityOptions.size()];

		for (int i = 0; i < paymentTypes.length; i++) {

			paymentTypes[i] = visibilityOptions.get(i).getVALUE();

		}

		// With no options the dialog still opens, but its list has no adapter and shows nothing.
		if (paymentTypes.length > 0) {
			Logger.logError(getClass(), "category size>>>>"
					+ paymentTypes.length);
			ArrayAdapter<String> objArrayAdapter = new ArrayAdapter<String>(
					hostActivity, R.layout.customtextview_layout,
					R.id.textview_list_item, paymentTypes);
			objArrayAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			lv.setAdapter(objArrayAdapter);

			lv.setOnItemClickListener(new NoteVisibilityItemClickListener(this,
					dialog));
		}
		dialog.show();
		dialog.setCancelable(true);
	}

	@Override
	public void onClick(View view) {
		// Hides the soft keyboard on every click before acting on it.
		AppUtils.hideKeyboard(hostActivity, view);
		switch (view.getId()) {
		case R.id.backBtn:
			hostActivity.getSupportFragmentManager().popBackStackImmediate();
			break;

		case R.id.addNoteBtn:
			// Title and description are both required. If either is empty, the error is shown and
			// the click stops before any save or request.
			if (descriptionInput.getText() == null
					|| descriptionInput.getText().toString().equals("")
					|| titleInput.getText() == null
					|| titleInput.getText().toString().equals("")) {
				showErrorMessage(textMessages
						.getMW_ADD_NOTE_TITLE_DESC());
				return;
			}
			// Report note lists send the note to the server; other list types
			// store it locally and flag a pending sync.
			if (noteListType.equalsIgnoreCase("My_Reports_Note_List_Type") ||
					noteListType.equalsIgnoreCase("sr_note_list_type")) {
				if (AppUtils.isNetworkAvailable(hostActivity)) {
					// sendAddNoteRequest reads these by position: description first, then title.
					new AddNoteTask().execute(descriptionInput.getText()
							.toString(), titleInput.getText().toString());
				} else {
					// Without a network the note is neither sent nor saved locally. The user gets
					// a dialog whose positive button is wired to WirelessSettingsClickListener.
					showConfirmDialog(
							textMessages
							.getCOMMON_ALERT(),
							textMessages
							.getCOMMON_CHECK_YOUR_INTERNET(),
							new WirelessSettingsClickListener(this),
							new AddNoteNoOpClickListener(this));
				}

			} else {

				// Task and asset list types go to CommentTable. The visibility field must be
				// non-empty; if it is empty, the click ends with no message.
				if (noteListType.equalsIgnoreCase(DbQueries.taskTypeAlias + "")||
						noteListType.equalsIgnoreCase(DbQueries.assetType + "") ) {
					if (visibilityField.getText() == null
							|| visibilityField.getText().toString().equals("")) {
						return;
					}

					// The fields are cleared whether or not the insert succeeds; only the message
					// differs.
					if (saveNoteToNotes() > 0) {
						showSuccessMessage(textMessages
								.getMW_ADD_NOTE_SUCCESSFUL());
						descriptionInput.setText("");
						titleInput.setText("");
					} else {
						descriptionInput.setText("");
						titleInput.setText("");
						showErrorMessage(textMessages.getMW_ADD_NOTE_ERROR());
					}

				}else if (noteListType.equalsIgnoreCase(DbQueries.serviceRequestType + "")) {

					// Service request notes skip the visibility check and go straight to
					// NoteTable.
					if (saveReportNote() > 0) {
						showSuccessMessage(textMessages
								.getMW_ADD_NOTE_SUCCESSFUL());
						descriptionInput.setText("");
						titleInput.setText("");
					} else {
						descriptionInput.setText("");
						titleInput.setText("");
						showErrorMessage(textMessages
								.getMW_ADD_NOTE_ERROR());
						return;
					}

				}else {
					// Any other list type also needs a visibility value, and an empty one is
					// reported with the title/description error text.
					if (visibilityField.getText() == null
							|| visibilityField.getText().toString().equals("")) {
						showErrorMessage(textMessages
								.getMW_ADD_NOTE_TITLE_DESC());
						return;
					}

					if (saveReportNote() > 0) {
						showSuccessMessage(textMessages
								.getMW_ADD_NOTE_SUCCESSFUL());
						descriptionInput.setText("");
						titleInput.setText("");
					} else {
						descriptionInput.setText("");
						titleInput.setText("");
						showErrorMessage(textMessages.getMW_ADD_NOTE_ERROR());
						return;
					}
				}

			}
			break;

		// Taps on the read-only visibility field open the picker.
		case R.id.note_visibilit_selection:
			Logger.logError(getClass(), "---Visibility clicked --- ");

			showVisibilityPicker();

			break;
		}
	}

	/**
	 * Shows a server-supplied message. It shares its title and OK text with showErrorMessage and
	 * showSuccessMessage and differs only in the listener attached to OK.
	 */
	private void showMessage(String msg) {
		new AlertDialog.Builder(hostActivity)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(msg)
		.setPositiveButton(textMessages.getOK_BUTTON(),
				new CloseActivityListener(this)).show();
	}

	/**
	 * Used for validation and failed-save messages, with DismissSettingsListener on OK.
	 */
	private void showErrorMessage(String msg) {
		new AlertDialog.Builder(hostActivity)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(msg)
		.setPositiveButton(textMessages.getOK_BUTTON(),
				new DismissSettingsListener(this)).show();
	}

	/**
	 * Used after a note is saved or accepted, with FinishActivityListener on OK.
	 */
	private void showSuccessMessage(String msg) {
		new AlertDialog.Builder(hostActivity)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(msg)
		.setPositiveButton(textMessages.getOK_BUTTON(),
				new FinishActivityListener(this)).show();
	}

	/**
	 * Inserts the note into CommentTable, linked by type_pk (reportId) and type (noteListType),
	 * with sync_status 1 and the author's email, user id and photo. A positive insert result
	 * counts as success and sets the shared pref_is_sync_required flag. onClick uses the returned
	 * result to choose its message.
	 */
	private long saveNoteToNotes() {
		DbManager dbManager =  DbManager.getInstance(hostActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();
		ContentValues values = new ContentValues();
		Date createdOnDate = Calendar.getInstance().getTime();
		// Formats the timestamp with its zone at the moment of saving.
		String formatedDate = AppUtils.formatDateWithZone(createdOnDate);

		Logger.logError(getClass(), "Created ON date for Note----->" + PrefStore.getUserPhoto(hostActivity));

		values.put("created_on", formatedDate);
		values.put("note_matter",
				descriptionInput.getText().toString());
		values.put("note_title", titleInput
				.getText().toString());
		values.put("note_visibility",
				visibility);
		values.put("type_pk", reportId);
		values.put("sync_status",
				"1");

		values.put("type", noteListType);
		values.put("created_by",
				PrefStore.getUserEmail(hostActivity));
		values.put("created_on",
				AppUtils.formatDateWithZone(createdOnDate));
		values.put("user_id",
				AppUtils.getUserId(hostActivity));
		values.put("photo",
				PrefStore.getUserPhoto(hostActivity));

		long result = dbManager.insertRecord(db,
				CommentTable.tableName, values);
		// The flag is set only after a successful insert, so a failed save leaves the sync state
		// as it was.
		if (result > 0) {
			SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
					hostActivity).edit();
			edit.putBoolean("pref_is_sync_required", true);
			// commit writes synchronously, so the flag is stored before the success dialog
			// appears.
			edit.commit();
		}
		Logger.logError(getClass(), "Insert Note Result is====>" + result);

		// The database handle is closed after the insert whether it succeeded or not.
		db.close();
		return result;
	}

	/**
	 * Same steps as saveNoteToNotes, but it writes to NoteTable keyed by report_id, without the
	 * type or created_by columns. A positive result also sets pref_is_sync_required.
	 */
	private long saveReportNote() {
		DbManager dbManager =  DbManager.getInstance(hostActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();
		ContentValues values = new ContentValues();
		Date createdOnDate = Calendar.getInstance().getTime();
		String formatedDate = AppUtils.formatDateWithZone(createdOnDate);

		Logger.logError(getClass(), "Created ON date for Note----->" + formatedDate);

		values.put("created_on", formatedDate);
		values.put("note_matter",
				descriptionInput.getText().toString());
		values.put("note_title", titleInput
				.getText().toString());
		values.put("note_visibility",
				visibility);
		values.put("report_id", reportId);
		values.put("sync_status",
				"1");

		values.put("user_id",
				AppUtils.getUserId(hostActivity));
		values.put("photo",
				PrefStore.getUserPhoto(hostActivity));

		long result = dbManager.insertRecord(db,
				NoteTable.tableName, values);
		if (result > 0) {
			SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
					hostActivity).edit();
			edit.putBoolean("pref_is_sync_required", true);
			edit.commit();
		}
		Logger.logError(getClass(), "Insert Note Result is====>" + result);

		db.close();
		return result;
	}

	/**
	 * Records a note the server has accepted in MrNoteTable, adding the server-issued note_id to
	 * the local fields, and leaves the sync flag unchanged. Only handleAddNoteResult calls it,
	 * after P_RESULT is 1. The noteId parameter shadows the field of the same name.
	 */
	private long saveNoteUpdate(int noteId) {
		DbManager dbManager =  DbManager.getInstance(hostActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();
		ContentValues values = new ContentValues();
		String formatedDate = AppUtils.formatDateWithZone(Calendar
				.getInstance().getTime());

		Logger.logError(getClass(), "Created ON date for Note----->"
				+ formatedDate);

		values.put("created_on", formatedDate);
		values.put("note_matter",
				descriptionInput.getText().toString());
		values.put("note_title", titleInput
				.getText().toString());
		values.put("note_visibility",
				visibility);
		values.put("report_id", reportId);
		values.put("sync_status",
				"1");
		values.put("user_id",
				AppUtils.getUserId(hostActivity));
		values.put("note_id", noteId);

		long result = dbManager.insertRecord(db,
				MrNoteTable.tableName, values);
		Logger.logError(getClass(), "Insert Note Result is====>" + result);

		db.close();
		return result;
	}

	/**
	 * Two-button alert with the localized OK and Cancel labels; onClick uses it for the no-network
	 * prompt.
	 */
	public void showConfirmDialog(
			String title,
			String message,
			android.content.DialogInterface.OnClickListener positiveButtonListener,
			android.content.DialogInterface.OnClickListener negativeButtonListener) {
		new AlertDialog.Builder(hostActivity).setTitle(title)
		.setMessage(message)
		.setPositiveButton(textMessages.getOK_BUTTON(), positiveButtonListener)
		.setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeButtonListener).show();
	}

	// -----------------------------------------------------------------------------------------
	// Task for Add note
	// -----------------------------------------------------------------------------------------
	private class AddNoteTask extends AsyncTask<String, String, JSONObject> {

		/**
		 * The task runs sendAddNoteRequest off the UI thread with (description, title) and hands
		 * the JSON reply to handleAddNoteResult on the UI thread.
		 */
		@Override
		protected JSONObject doInBackground(String... param) {
			return sendAddNoteRequest(param);
		}

		@Override
		protected void onPostExecute(final JSONObject json) {
			handleAddNoteResult(json);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the request starts; handleAddNoteResult dismisses it when the reply, or
			// null, arrives.
			progressDialog.setMessage(textMessages.getCOMMON_PLEASE_WAIT());
			progressDialog.show();
		}

		/**
		 * Builds the iAddNote request from the fragment's reportId and visibility, with param[0]
		 * as the note matter and param[1] as the title. It then encrypts the request and posts it
		 * through WebServiceClient.
		 */
		protected JSONObject sendAddNoteRequest(String... param) {
			String encryptedString = "";
			WebServiceClient client = new WebServiceClient(hostActivity, selfFragment);
			try {
				JSONObject json = new JSONObject();
				json.put("P_REPORT_ID", reportId);
				json.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(hostActivity));
				json.put("P_USER_ID", AppUtils.getUserId(hostActivity));
				json.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(hostActivity));
				json.put("P_NOTE_VISIBILITY", visibility);
				json.put("P_WS_NAME", "iAddNote");
				json.put("P_NOTE_MATTER", param[0]);
				json.put("P_NOTE_TITLE", param[1]);
				json.put("P_NOTE_TYPE", "REPORT_NOTE");

				json.put("P_CLIENT_ID",
						AppUtils.getClientId(hostActivity));
				json.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(hostActivity));

				// P_APP_ID is added only when AppConfig.appId is non-zero; otherwise the key is
				// absent from the request.
				if(AppConfig.appId != 0){
					json.put("P_APP_ID",
							AppConfig.appId);
				} 

				// Client keys are synced first when none are stored, so encryptRequest has them.
				if (!AppUtils.hasStoredKeys(hostActivity)) {
					AppUtils.syncClientInfo(hostActivity);
				}

				encryptedString = AppUtils.encryptRequest(hostActivity, json.toString());
			} catch (Exception e) {
			}
			return client.postForJson(encryptedString);
		}

		/**
		 * Closes the progress dialog, then checks P_RESULT. A value of 1 means the note was
		 * accepted; any other value, or a missing key, shows the server's P_MESSAGE. A null reply
		 * only closes the dialog.
		 */
		protected void handleAddNoteResult(JSONObject json) {
			super.onPostExecute(json);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (json != null) {
				try {
					if (json.has("P_RESULT")
							&& json.getInt("P_RESULT") == 1) {
						// For list types other than sr_note_list_type, when P_NOTE_ID is present,
						// the note is stored in MrNoteTable and success is shown only if that
						// insert returns a positive id. sr_note_list_type, or a reply without
						// P_NOTE_ID, shows success at once.
						if (json.has("P_NOTE_ID") && !noteListType.equalsIgnoreCase("sr_note_list_type")) {
							// P_NOTE_ID is read as a string and parsed; a non-numeric value throws
							// and is caught below without any message to the user.
							long result = saveNoteUpdate(Integer.parseInt(json
									.getString("P_NOTE_ID")));
							if (result > 0) {
								showSuccessMessage(textMessages
										.getMW_ADD_NOTE_SUCCESSFUL());
							}
						} else {
							showSuccessMessage(textMessages
									.getMW_ADD_NOTE_SUCCESSFUL());
						}
					} else {
						showMessage(json
								.getString("P_MESSAGE"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
