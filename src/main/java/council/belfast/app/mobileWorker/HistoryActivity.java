/*
 * Shows the history entries for one record as a list styled with the calling tab's colours.
 * onCreate reads the record key from the TYPE_PK extra and queries the local database for rows of
 * the case type with that key. It hands the cursor to an inner CursorAdapter, which inflates a row
 * layout and fills it from each row. The cursor stays in a field for the life of the screen and is
 * closed in onDestroy. When the query returns no rows, an alert is shown instead of the list.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;

public class HistoryActivity extends Activity
{
	ListView listView;
	private Tab tab;
	private Toolbar toolbar;
	private TEXT_MESSAGES textMessages;
	/**
	 * Owned by this activity: the adapter reads from it while the list is shown, and onDestroy
	 * closes it.
	 */
	Cursor cursor;
	int typePk;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		listView = (ListView) findViewById(R.id.listview);
		textMessages = AppUtils.getTextMessages(this);
		Intent intent = getIntent();
		// A missing extra gives 0, which is still used both in the query and in the title.
		typePk = intent.getIntExtra("TYPE_PK", 0);
		// The query runs before the toolbar is styled, and its result decides below whether the
		// list or the alert appears.
		cursor = loadHistory(typePk);
		tab = (Tab) intent.getSerializableExtra("TAB");
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		// Each colour is applied only when the tab gives a non-empty string; Color.parseColor
		// throws on text it cannot parse.
		if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
			toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		if (tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty())
			toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
		// The title joins the key and a label; for example, key 42 with no localized label gives
		// "42 - History".
		if (textMessages.getHISTORY() != null && !textMessages.getHISTORY().isEmpty())
			toolbar.setTitle(typePk + " - " + textMessages.getHISTORY());
		else
			toolbar.setTitle(typePk + " - " + "History");
		// A null cursor and an empty one are treated alike: the list gets no adapter and the
		// no-data alert is shown.
		if (cursor != null && cursor.getCount() > 0)
		{
			HistoryCursorAdapter adapter = new HistoryCursorAdapter(this, cursor);
			listView.setAdapter(adapter);
		}
		else
			showAlert(textMessages.getMW_NO_DATA());
	}

	@Override
	protected void onDestroy()
	{
		// The cursor is closed here and not earlier because the adapter keeps reading rows for as
		// long as the list is visible.
		if (cursor != null)
			cursor.close();
		super.onDestroy();
	}

	private void showAlert(String message)
	{
		new AlertDialog.Builder(this).setTitle(textMessages.getCOMMON_ALERT()).setMessage(message).setCancelable(false).setPositiveButton(textMessages.getOK_BUTTON(), new HistoryDismissListener(this)).show();
	}

	private Cursor loadHistory(int pk)
	{
		DbManager dbManager = DbManager.getInstance(this);
		// The case-type constant is passed as text and the key as an int.
		return dbManager.queryHistoryByTypePk(dbManager.getReadableDatabase(), DbQueries.caseType + "", pk);
	}

	public class HistoryCursorAdapter extends CursorAdapter
	{
		public HistoryCursorAdapter(Context context, Cursor cursor)
		{
			super(context, cursor);
		}

		// The newView method is used to inflate a new view and return it,
		// you don't bind any data to the view at this point.
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
			return LayoutInflater.from(context).inflate(R.layout.history_list_item_layout, parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
			// bindView runs for each visible row with the cursor already moved to that row, so the
			// column reads below return that row's values.
			TextView txt1 = (TextView) view.findViewById(R.id.txt1);
			TextView txt2 = (TextView) view.findViewById(R.id.txt2);
			TextView txt3 = (TextView) view.findViewById(R.id.txt3);
			// Extract properties from cursor
			String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
			String created_by = cursor.getString(cursor.getColumnIndexOrThrow("created_by"));
			String created_on = cursor.getString(cursor.getColumnIndexOrThrow("created_on"));
			// The column is spelled colour_code; getColumnIndexOrThrow fails if the query does not
			// return it, and Color.parseColor throws on a value it cannot read.
			String color_code = cursor.getString(cursor.getColumnIndexOrThrow("colour_code"));
			View vertical_line = view.findViewById(R.id.vertical_line);
			// Gives the side bar a fixed width of 2 pixels and the full height of the row; it is
			// drawn in the row's colour.
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
			vertical_line.setBackgroundColor(Color.parseColor(color_code));
			vertical_line.setLayoutParams(params);
			vertical_line.setPadding(2, 2, 2, 2);
			txt1.setText(content);
			txt1.setTextColor(Color.parseColor(color_code));
			// The stored date text is rewritten with a month name before it is displayed.
			txt2.setText(AppUtils.reformatWithMonthName(created_on));
			txt3.setText(created_by);
		}
	}
}
