/*
 * Screen for recording an outcome against a record identified by the TYPE and TYPE_PK intent
 * extras. The user picks three linked values in turn from the application's lookup lists: an
 * activity limited to the intent's CATEGORY_ID, then an outcome of that activity, then a result of
 * that outcome. Each pick is made in a list dialog whose item listener receives this activity and
 * the dialog. Pressing add saves one row to the outcome table, flags that a sync is needed, and
 * finishes with RESULT_OK. Hints use server text messages, with English defaults where those are
 * missing.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.OutcomeTable;
import council.belfast.app.pojos.ACTIVITY;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.OUTCOME;
import council.belfast.app.pojos.Result;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddOutcomeActivity extends FragmentActivity implements
		OnClickListener {

	private Button addButton;
	private TextView titleView;
	/**
	 * type and typePk come from intent extras, default to 0, and are saved as the type and type_pk
	 * columns.
	 */
	private int type;
	private int typePk;
	/**
	 * Filters the activity choices in onCreate; when the extra is absent it is null, equals never
	 * matches it, and the activity list ends up empty.
	 */
	private String categoryId;
	private EditText outcomeNoteEdit;
	private LookupValues lookupValues;

	/**
	 * These are package-visible rather than private; the three selections are read by this class
	 * but never assigned in it.
	 */
	EditText activityNameEdit,outcomeNameEdit;
	ACTIVITY selectedActivity;
	OUTCOME selectedOutcome;
	Result selectedResult;
	EditText outcomeResultEdit;
	/**
	 * Row positions in each picker match indices in these lists. activityChoices is filled once in
	 * onCreate, while outcomeChoices and resultChoices are rebuilt each time their picker opens,
	 * so they follow the current upstream selection.
	 */
	ArrayList<ACTIVITY> activityChoices = new ArrayList<ACTIVITY>();
	ArrayList<OUTCOME> outcomeChoices = new ArrayList<OUTCOME>();
	ArrayList<Result> resultChoices = new ArrayList<Result>();

	 /**
	  * Application-wide text set; onCreate calls its getters directly, so it must already be
	  * loaded.
	  */
	 TEXT_MESSAGES messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_outcome_layout);

		messages =  MCSApplication.textMessages;

		Intent intent = getIntent();

		// A missing extra yields 0 for TYPE and TYPE_PK and null for CATEGORY_ID.
		type = intent.getIntExtra("TYPE", 0);
		typePk = intent.getIntExtra("TYPE_PK", 0);
		categoryId = intent.getStringExtra("CATEGORY_ID");

		activityNameEdit = (EditText) findViewById(R.id.activity_name_et);
        outcomeNameEdit = (EditText) findViewById(R.id.outcome_name_et);
        outcomeResultEdit = (EditText) findViewById(R.id.outcome_result_et);
		outcomeNoteEdit = (EditText) findViewById(R.id.outcome_note);
		addButton = (Button) findViewById(R.id.addOutcomeBtn);
		titleView = (TextView) findViewById(R.id.title);

		// Each hint uses the server text when it is present and non-empty, otherwise an English
		// default.
		if(messages.getSELECT_ACTIVITY()!=null && !messages.getSELECT_ACTIVITY().isEmpty())
		{
			activityNameEdit.setHint(messages.getSELECT_ACTIVITY());
		}
		else {
			activityNameEdit.setHint("Activity");
		}

        if(messages.getSELECT_OUTCOME()!=null && !messages.getSELECT_OUTCOME().isEmpty())
        {
            outcomeNameEdit.setHint(messages.getSELECT_OUTCOME());
            // The title is set only in this branch; without SELECT_OUTCOME text it keeps the value
            // from its layout.
            titleView.setText(messages.getOUTCOME());
        }
        else {
            outcomeNameEdit.setHint("Outcome");
        }

        if(messages.getRESULT()!=null && !messages.getRESULT().isEmpty())
        {
            outcomeResultEdit.setHint(messages.getRESULT());
        }
        else {
            outcomeResultEdit.setHint("Result");
        }

        if(messages.getADD_NOTE()!=null && !messages.getADD_NOTE().isEmpty())
        {
            outcomeNoteEdit.setHint(messages.getADD_NOTE());
        }
        else {
            outcomeNoteEdit.setHint("Add note");
        }


		// Tapping any of the three fields routes through onClick to open the picker for that
		// level.
		activityNameEdit.setOnClickListener(this);
		outcomeNameEdit.setOnClickListener(this);
        outcomeResultEdit.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Unlike the hints, the button label has no fallback text.
		addButton.setText(messages.getCOMMON_ADD());
		lookupValues = MCSApplication.lookupValues;
		// Keeps the activities whose CATEGORY_ID equals the intent's, in lookup order; for
		// example, with categoryId "3", activities in categories "3", "5" and "3" give two
		// choices.
		for(int i=0;i<lookupValues.getLOV_VALUES().getACTIVITY().size();i++){
			if(lookupValues.getLOV_VALUES().getACTIVITY().get(i).getCATEGORY_ID().equals(categoryId)){
				activityChoices.add(lookupValues.getLOV_VALUES().getACTIVITY().get(i));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: the add button tries to save, and each field opens its own
		// picker.
		switch (v.getId()) {
		case R.id.addOutcomeBtn:
			submitIfComplete();
			break;
		case R.id.activity_name_et:
            showActivityPicker();
            break;
		case R.id.outcome_name_et:
            showOutcomePicker();
            break;
        case R.id.outcome_result_et:
            showResultPicker();
            break;
		default:
			break;
		}
	}



	/**
	 * Saves only when all three selections exist and all three fields show text; otherwise it
	 * returns without telling the user anything.
	 */
	private void submitIfComplete() {
        if(selectedActivity == null ||(selectedOutcome == null)|| (selectedResult == null)||
                activityNameEdit.getText().toString().isEmpty()||
                outcomeNameEdit.getText().toString().isEmpty()||
                outcomeResultEdit.getText().toString().isEmpty()){
               return;
		}
		else
		saveOutcome();
	}

	/**
	 * Writes one row from the current selections and the note, then closes the database and ends
	 * the screen with RESULT_OK whatever the insert returned.
	 */
	private void saveOutcome() {
		DbManager manager = DbManager.getInstance(this);
		SQLiteDatabase db = manager.getWritableDatabase();
		ContentValues values = new ContentValues();
		Date now = Calendar.getInstance().getTime();

		String nowStr = AppUtils.formatDateWithZone(now);

		// Both the names and the ids of the activity, outcome and result are stored; the ids go
		// into the activity, outcome and result columns.
		values.put("outcome_name", selectedOutcome.getOUTCOME_NAME());
		values.put("activity_name", selectedActivity.getACTIVITY_NAME());
		values.put("result_name", selectedResult.getRESULT_NAME());
		values.put("note", outcomeNoteEdit.getText().toString());
		values.put("type_pk", typePk);
		values.put("sync_status", "1");
		values.put("type", type);
		// created_by is the user email kept by PrefStore, and created_on is the same instant
		// formatted with its time zone.
		values.put("created_by", PrefStore.getUserEmail(this));
		values.put("created_on", AppUtils.formatDateWithZone(now));
        values.put("result",selectedResult.getRESULT_ID());
        values.put("activity",selectedActivity.getACTIVITY_ID());
        values.put("outcome",selectedOutcome.getOUTCOME_ID());

		long returned = manager.insertRecord(db, OutcomeTable.tableName,
				values);
		// A row id above 0 counts as success; only then is pref_is_sync_required set in the
		// default shared preferences, and commit writes it synchronously.
		if (returned > 0) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			Editor editor = preferences.edit();
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
		}

		Logger.logError(this.getClass(),
				"Insert OUtcome Result is====>" + returned);
		// The database is closed after logging, and setResult and finish follow even when the
		// insert returned 0 or less.
		db.close();

		setResult(RESULT_OK);
		finish();
	}


	/**
	 * Opens a dialog listing the filtered activity names, with the search box of the shared list
	 * layout hidden and the SELECT_ACTIVITY text used as both title and heading.
	 */
	private void showActivityPicker() {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(messages.getSELECT_ACTIVITY());
		dialog.setContentView(R.layout.list_search_layout);
		ListView listView = (ListView) dialog.findViewById(R.id.listview);
		EditText editText = (EditText) dialog.findViewById(R.id.et_hint);
		editText.setVisibility(View.GONE);

		TextView txt_heading = (TextView) dialog
				.findViewById(R.id.sort_title);
		txt_heading.setText(messages.getSELECT_ACTIVITY());

		String[] itemList = new String[activityChoices.size()];
		for (int i = 0; i < itemList.length; i++) {
			itemList[i] = activityChoices.get(i).getACTIVITY_NAME();
			Logger.logError(this.getClass(), "" + itemList[i]);
		}

		// With no choices the list gets no adapter or listener, so the dialog opens empty and
		// nothing can be picked.
		if (itemList.length > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.customtextview_layout, R.id.textview_list_item,
					itemList);
			// The drop-down resource is only used by spinner-style views; a ListView draws rows
			// with the item layout given to the constructor.
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ActivitySelectListener(this,
					dialog));
		}
		dialog.show();
	}

	/**
	 * Opens only once the activity field shows text; otherwise the tap does nothing. Outcomes are
	 * filtered again on each opening by the selected activity's id.
	 */
	private void showOutcomePicker() {
		if (activityNameEdit.getText() != null
				&& activityNameEdit.getText().toString() != null
				&& !activityNameEdit.getText().toString().isEmpty()) {
			Dialog dialog = new Dialog(this);
			dialog.setTitle(messages.getSELECT_OUTCOME());
			dialog.setContentView(R.layout.list_search_layout);
			ListView listView = (ListView) dialog.findViewById(R.id.listview);
			EditText editText = (EditText) dialog.findViewById(R.id.et_hint);
			editText.setVisibility(View.GONE);

			TextView txt_heading = (TextView) dialog
					.findViewById(R.id.sort_title);
			txt_heading.setText(messages.getSELECT_OUTCOME());

			outcomeChoices.clear();
			 for(int j=0;j<lookupValues.getLOV_VALUES().getOUTCOME().size();j++){
				// The comparison ignores case, so a selected id of "a1" matches outcomes whose
				// ACTIVITY_ID is "A1". It calls getACTIVITY_ID on selectedActivity, so an activity
				// must be selected, not just typed into the field.
				if(selectedActivity.getACTIVITY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getOUTCOME().get(j).getACTIVITY_ID())){
					outcomeChoices.add(lookupValues.getLOV_VALUES().getOUTCOME().get(j));
				}
			}

			String[] itemList = new String[outcomeChoices.size()];
			for (int i = 0; i < itemList.length; i++) {
				itemList[i] = outcomeChoices.get(i).getOUTCOME_NAME();
				Logger.logError(this.getClass(), "" + itemList[i]);
			}

			if (itemList.length > 0) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.customtextview_layout, R.id.textview_list_item,
						itemList);
				adapter.setDropDownViewResource(R.layout.spinner_textview);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AddOutcomeItemClickListener(this,
						dialog));
			}
			dialog.show();

		}
	}

	/**
	 * Opens only once the outcome field shows text, and lists the results whose OUTCOME_ID matches
	 * the selected outcome's id, ignoring case.
	 */
	private void showResultPicker() {
		if (outcomeNameEdit.getText() != null
				&& outcomeNameEdit.getText().toString() != null
				&& !outcomeNameEdit.getText().toString().isEmpty()) {
			Dialog dialog = new Dialog(this);
			dialog.setTitle(messages.getSELECT_RESULT());
			dialog.setContentView(R.layout.list_search_layout);
			ListView listView = (ListView) dialog.findViewById(R.id.listview);
			EditText editText = (EditText) dialog.findViewById(R.id.et_hint);
			editText.setVisibility(View.GONE);

			TextView txt_heading = (TextView) dialog
					.findViewById(R.id.sort_title);
			txt_heading.setText(messages.getSELECT_RESULT());

			resultChoices.clear();
             for(int k=0;k<lookupValues.getLOV_VALUES().getRESULT().size();k++){
			// A null selectedOutcome matches no result, so the list stays empty instead of
			// throwing.
			if(selectedOutcome!=null &&
					selectedOutcome.getOUTCOME_ID().
					equalsIgnoreCase(lookupValues.getLOV_VALUES().getRESULT().get(k).getOUTCOME_ID())) {
				resultChoices.add(lookupValues.getLOV_VALUES().getRESULT().get(k));
			}
				}



			String[] itemList = new String[resultChoices.size()];
			for (int i = 0; i < itemList.length; i++) {
				itemList[i] = resultChoices.get(i).getRESULT_NAME();
				Logger.logError(this.getClass(), "" + itemList[i]);
			}

			// As in the other pickers, no adapter or listener is set when nothing matches, and an
			// empty dialog is still shown.
			if (itemList.length > 0) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.customtextview_layout, R.id.textview_list_item,
						itemList);
				adapter.setDropDownViewResource(R.layout.spinner_textview);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AddOutcomeResultClickListener(this,
						dialog));
			}
			dialog.show();

		}
	}
}
