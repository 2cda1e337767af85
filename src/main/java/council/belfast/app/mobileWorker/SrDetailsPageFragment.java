/*
 * Shows one task's details, locations and notes from the local database, and reloads them after a
 * pull-to-refresh sync. newInstance stores the task id, tab and sub parameter as arguments, and
 * onCreate reads them back. onAttach keeps the host activity, which every query and inflation
 * needs. onCreateView inflates the layout and wires the swipe handler. Each onResume queries the
 * task into the cursor field and calls bindDetails, which rebuilds every row; onSyncFinished
 * repeats that path when MobileWorkerSync completes.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Implementing the sync callback lets SwipeRefreshHandler pass this fragment to MobileWorkerSync
 * as the receiver of onSyncFinished.
 */
public class SrDetailsPageFragment extends Fragment implements
		MobileWorkerSync.SyncFinishedCallback {

	/**
	 * Package-private so IncidentLocationClickListener can forward tab and subParam to the map
	 * screen.
	 */
	Tab tab;
	private SrDetailsListener listener;
	private TextView statusText, reportIdText, priorityText;
	private TEXT_MESSAGES textMessages;
	private LinearLayout queAnsContainer, addressesContainer;
	/**
	 * Set only from the arguments in onCreate and passed to all three queries as the task id.
	 */
	private int pageIndex;
	/**
	 * Assigned in onAttach and read by the listeners in this package; it is null before attach, so
	 * inflating and querying must happen after onAttach.
	 */
	android.support.v4.app.FragmentActivity hostActivity;
	private GridView gridView;
	private ArrayList<String> entries = new ArrayList<>();
	SUB_PARAM subParam;
	private SwipeRefreshLayout swipeRefresh;
	View rootView;
	/**
	 * The task row cursor, replaced on every onResume; bindDetails reads only its first row.
	 */
	private Cursor cursor;

	/**
	 * Returns a new instance of this fragment with the given task id, tab and
	 * sub parameter as arguments.
	 */
	public static SrDetailsPageFragment newInstance(int pageIndex, Tab tab,
			SUB_PARAM subParam) {
		SrDetailsPageFragment fragment = new SrDetailsPageFragment();
		Bundle args = new Bundle();
		// These keys must match the ones read back in onCreate; pageIndex is later used as the task id
		// for every query.
		args.putInt("param1", pageIndex);
		// putSerializable requires Tab and SUB_PARAM to be Serializable.
		args.putSerializable("param2", tab);
		args.putSerializable("param3", subParam);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the fields keep their defaults: pageIndex 0, and null tab and
		// subParam.
		if (getArguments() != null) {
			pageIndex = getArguments().getInt("param1");
			tab = (Tab) getArguments().getSerializable("param2");
			subParam = (SUB_PARAM) getArguments().getSerializable("param3");
		}
	}

	/**
	 * The framework recreates fragments through this empty constructor, so state arrives through
	 * the arguments set in newInstance.
	 */
	public SrDetailsPageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(
				R.layout.fragment_srdetails_page_fragment_one, container,
				false);

		queAnsContainer = (LinearLayout) rootView
				.findViewById(R.id.que_ans_container_layout);
		addressesContainer = (LinearLayout) rootView
				.findViewById(R.id.addresses_container_layout);
		gridView = (GridView) rootView.findViewById(R.id.gridview);
		statusText = (TextView) rootView.findViewById(R.id.status);
		priorityText = (TextView) rootView.findViewById(R.id.priority);

		reportIdText = (TextView) rootView.findViewById(R.id.disp_report_id);
		textMessages = MCSApplication.textMessages;

		swipeRefresh = (SwipeRefreshLayout) rootView
				.findViewById(R.id.activity_main_swipe_refresh_layout);

		swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this));
		swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
				Color.CYAN);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The query must run before bindDetails, which reads the task through the cursor field;
		// rootView is already set because onCreateView runs before onResume.
		cursor = queryTask(pageIndex);
		bindDetails(rootView);
	}

	@Override
	public void onSyncFinished() {
		Logger.logError(getClass(), "onresume called from my activity");
		// After a sync, the data is reloaded through the same path as onResume() and then the refresh
		// spinner is stopped.
		onResume();
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Builds the description block from the task cursor, then appends the locations and the notes
	 * to addressesContainer. Both containers are emptied first, so repeated calls on resume or
	 * after a sync do not duplicate rows.
	 */
	private void bindDetails(View rootView) {
		// Grab references to views contained within the rootView.
		TextView headerOneTitle = (TextView) (rootView.findViewById(R.id.header_one));
		TextView headerTwoTitle = (TextView) (rootView.findViewById(R.id.header_two));
		queAnsContainer = (LinearLayout) rootView
				.findViewById(R.id.que_ans_container_layout);

		headerOneTitle.setText(textMessages.getDESCRIPTION());
		headerTwoTitle.setText(textMessages.getMW_LOCATION_LABEL());
		// Three text views make up the description block: the task subject, a grey heading with
		// the file-action label, and the action text beneath it.
		TextView questionTitleTV = (TextView) hostActivity.getLayoutInflater()
				.inflate(R.layout.textview_layout, null);
		TextView ansTitleTV = (TextView) hostActivity.getLayoutInflater()
				.inflate(R.layout.textview_layout, null);
		ansTitleTV.setPadding(10, 10, 10, 10);
		ansTitleTV.setBackgroundColor(Color.LTGRAY);
		ansTitleTV.setText(textMessages.getPL_FILE_ACTION());
		ansTitleTV.setGravity(Gravity.LEFT);
		TextView valueTV = (TextView) hostActivity.getLayoutInflater().inflate(
				R.layout.textview_layout, null);
		valueTV.setGravity(Gravity.LEFT);
		questionTitleTV.setGravity(Gravity.LEFT);
		queAnsContainer.removeAllViews();
		queAnsContainer.addView(questionTitleTV);
		queAnsContainer.addView(ansTitleTV);
		queAnsContainer.addView(valueTV);

		// Only the first task row is used; with no row the subject and action stay empty, and the
		// status, priority and report id views keep their earlier text.
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {

				questionTitleTV.setText(cursor.getString(cursor
						.getColumnIndex("subject")));

				String action = cursor.getString(cursor
						.getColumnIndex("action"));
				// A null or empty action shows the no-data message; status and priority below fall
				// back to the NONE text in the same way.
				if (action == null || action.isEmpty()) {
					valueTV.setText(textMessages.getMW_NO_DATA());
				} else {
					valueTV.setText(action);
				}
				String status = cursor.getString(cursor
						.getColumnIndex("status_name"));
				if (status == null || status.isEmpty()) {
					statusText.setText(textMessages.getNONE());
				} else {
					statusText.setText(status);
				}
				String priority = cursor.getString(cursor
						.getColumnIndex("priority_name"));
				if (priority == null || priority.isEmpty()) {
					priorityText.setText(textMessages.getNONE());
				} else {
					priorityText.setText(priority);
				}

				// getColumnIndex returns -1 for an unknown column, whereas the
				// getColumnIndexOrThrow calls below throw IllegalArgumentException.
				reportIdText.setText(cursor.getString(cursor
						.getColumnIndex("task_id")));
			}
		}

		// Locations of the task
		Cursor addressesCursor = queryAddresses(pageIndex);
		// Made visible and cleared here because this container holds both the locations and the
		// notes sections.
		addressesContainer.setVisibility(View.VISIBLE);
		addressesContainer.removeAllViews();
		TextView headerTitle = (TextView) hostActivity.getLayoutInflater()
				.inflate(R.layout.textview_layout, null);
		headerTitle.setPadding(10, 10, 10, 10);
		headerTitle.setBackgroundColor(Color.LTGRAY);
		headerTitle.setText(textMessages.getMW_LOCATION_LABEL());
		headerTitle.setGravity(Gravity.LEFT);
		addressesContainer.addView(headerTitle);

		if (addressesCursor != null && addressesCursor.getCount() > 0) {
			// A newly returned cursor sits before its first row, so moveToNext visits every row,
			// starting with the first.
			while (addressesCursor.moveToNext()) {
				LinearLayout headerDescLayout = (LinearLayout) hostActivity
						.getLayoutInflater().inflate(
								R.layout.mw_header_desc_list_layout, null);
				TextView headingTxtVw = (TextView) headerDescLayout
						.findViewById(R.id.mw_heading_txt);
				TextView descTxtVw = (TextView) headerDescLayout
						.findViewById(R.id.mw_desc_txt);
				LinearLayout detailsParent = (LinearLayout) headerDescLayout
						.findViewById(R.id.detailsParent);
				Logger.logError(
						getClass(),
						"Address:"
								+ addressesCursor.getString(addressesCursor
										.getColumnIndex("locaiton_address")));
				// Column names such as locaiton_address are looked up exactly as written, so they
				// must match the query's column names.
				headingTxtVw
						.setText(addressesCursor.getString(addressesCursor
								.getColumnIndex("locaiton_address")));
				headingTxtVw.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.place),
						null, null, null);
				descTxtVw.setText(addressesCursor.getString(addressesCursor
						.getColumnIndex("purpose")));

				// The holder carries the row's type key, latitude, longitude and address; stored
				// as the row's tag, it is what IncidentLocationClickListener sends to the map.
				CursorDataHolder holder = new CursorDataHolder();
				holder.setMw_reportIdTxtVw(addressesCursor
						.getString(addressesCursor
								.getColumnIndexOrThrow("type_pk")));
				holder.setMw_reportLat(addressesCursor
						.getString(addressesCursor
								.getColumnIndexOrThrow("location_latitude")));
				holder.setMw_reportLong(addressesCursor
						.getString(addressesCursor
								.getColumnIndexOrThrow("location_longitude")));
				holder.setMw_reportIncidentLocation(addressesCursor
						.getString(addressesCursor
								.getColumnIndexOrThrow("locaiton_address")));
				headerDescLayout.setTag(holder);

				headerDescLayout
						.setOnClickListener(new IncidentLocationClickListener(this));

				addressesContainer.addView(headerDescLayout);
			}
		} else {

			TextView itemTV = (TextView) hostActivity.getLayoutInflater()
					.inflate(R.layout.textview_layout, null);
			itemTV.setText(textMessages.getMW_NO_DATA());
			addressesContainer.addView(itemTV);
		}

		// The notes follow the locations in the same container, under their own grey heading.
		Cursor reportsCursor = queryNotes(DbQueries.taskType, pageIndex);
		TextView notesheaderTitle = (TextView) hostActivity.getLayoutInflater()
				.inflate(R.layout.textview_layout, null);
		notesheaderTitle.setPadding(10, 10, 10, 10);
		notesheaderTitle.setBackgroundColor(Color.LTGRAY);
		notesheaderTitle.setText(textMessages.getMW_NOTES());
		notesheaderTitle.setGravity(Gravity.LEFT);
		addressesContainer.addView(notesheaderTitle);
		if (reportsCursor != null && reportsCursor.getCount() > 0) {
			while (reportsCursor.moveToNext()) {
				LinearLayout listItemLayout = (LinearLayout) hostActivity
						.getLayoutInflater().inflate(R.layout.custom_list_view,
								null);

				TextView noteTitle = (TextView) listItemLayout
						.findViewById(R.id.note_title);
				TextView noteDesc = (TextView) listItemLayout
						.findViewById(R.id.note_desc);
				TextView noteDate = (TextView) listItemLayout
						.findViewById(R.id.note_date);
				TextView noteVisibility = (TextView) listItemLayout
						.findViewById(R.id.note_visibility);
				ImageView imageView = (ImageView) listItemLayout
						.findViewById(R.id.note_image);
				View divider = listItemLayout.findViewById(R.id.note_divider);
				LinearLayout parent = (LinearLayout) listItemLayout
						.findViewById(R.id.parent);
				ExpandableTextView expandView = (ExpandableTextView) listItemLayout
						.findViewById(R.id.expand_text_view);
				// The plain description view is hidden, and the expandable view shows the same
				// note text so long notes can collapse.
				noteDesc.setVisibility(View.GONE);
				expandView.setVisibility(View.VISIBLE);
				ViewUtils.applyStyle(parent);
				noteTitle.setText(reportsCursor.getString(reportsCursor
						.getColumnIndexOrThrow("note_title")));
				noteDesc.setText(reportsCursor.getString(reportsCursor
						.getColumnIndexOrThrow("note_matter")));
				expandView.setText(reportsCursor.getString(reportsCursor
						.getColumnIndexOrThrow("note_matter")));

				String createdOn = reportsCursor.getString(reportsCursor
						.getColumnIndexOrThrow("created_on"));
				// The date is set only when created_on is non-empty, so DateUtils.formatSlaLabel
				// never receives null or an empty string.
				if (createdOn != null && !createdOn.isEmpty()) {
					noteDate.setText(DateUtils.formatSlaLabel(createdOn));
				}
				noteVisibility.setText(reportsCursor.getString(reportsCursor
						.getColumnIndexOrThrow("note_visibility")));
				final String url = reportsCursor.getString(reportsCursor
						.getColumnIndexOrThrow("photo"));
				// Only a non-empty string that URLUtil.isValidUrl accepts is loaded; otherwise the
				// image view keeps its layout default.
				if (url != null && !url.isEmpty() && URLUtil.isValidUrl(url)) {
					// Picasso loads asynchronously and shows the launcher icon while loading and
					// on error. The corner radius is half of pageHeaderHeight by integer division,
					// so 97 gives 48, and the inset is 4.
					Picasso.with(hostActivity).load(url)
							.placeholder(getResources().getDrawable(R.drawable.ic_launcher))
							.transform(new RoundedCornerTransformation(
									MCSApplication.pageHeaderHeight / 2, 4))
							.error(getResources().getDrawable(R.drawable.ic_launcher))
							.into(imageView);
				}
				addressesContainer.addView(listItemLayout);
			}
		} else {

			TextView itemTV = (TextView) hostActivity.getLayoutInflater()
					.inflate(R.layout.textview_layout, null);
			itemTV.setText(textMessages.getMW_NO_DATA());
			addressesContainer.addView(itemTV);
		}
		// The cursors are closed only after every row has been copied into views.
		if (addressesCursor != null) addressesCursor.close();
		if (reportsCursor != null) reportsCursor.close();
	}

	// Queries the notes of the task
	private Cursor queryNotes(int assetType, int taskId) {
		int reportId = taskId;
		Logger.logError(getClass(), "Task ID:" + reportId);
		DbManager manager = DbManager.getInstance(hostActivity);

		// Each query gets a readable database from the shared DbManager instance; bindDetails
		// closes the address and note cursors it receives.
		SQLiteDatabase db = manager.getReadableDatabase();

		return manager.queryComments(db, reportId, assetType);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The context must be an android.support.v4.app.FragmentActivity, or this cast throws ClassCastException.
		this.hostActivity = (android.support.v4.app.FragmentActivity) context;
	}

	// Queries the task
	private Cursor queryTask(int taskId) {
		Logger.logError(getClass(), "SR Details Reporti ID:" + taskId);
		DbManager manager = DbManager.getInstance(hostActivity);

		SQLiteDatabase db = manager.getReadableDatabase();

		Cursor cursor = manager.queryTaskById(db, taskId);
		Logger.logError(getClass(), "Task Cursor Size:" + cursor.getCount());
		return cursor;
	}

	// Queries the addresses of the task
	private Cursor queryAddresses(int taskId) {
		int tskId = taskId;
		Logger.logError(getClass(), "Address size:" + tskId);
		DbManager manager = DbManager.getInstance(hostActivity);

		SQLiteDatabase db = manager.getReadableDatabase();

		// The addresses and the notes both use taskType together with the task id, but through
		// different query methods.
		Cursor cursor = manager.queryAddresses(db, tskId,
				DbQueries.taskType);
		return cursor;
	}

	public interface SrDetailsListener {

	}

	/**
	 * Picasso transformation that draws an image inside a rounded rectangle inset by margin on
	 * every side.
	 */
	public class RoundedCornerTransformation implements Transformation {

		private final int radius;
		private final int margin;

		// radius is the corner radius, margin the inset of the rounded rectangle
		public RoundedCornerTransformation(final int radius, final int margin) {
			this.radius = radius;
			this.margin = margin;
		}

		@Override
		public Bitmap transform(Bitmap bitmap) {

			// The shader paints the source bitmap's pixels wherever the shape is drawn; CLAMP
			// repeats edge pixels if the shape extends past the bitmap.
			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));

			// The output keeps the source size, and pixels outside the rounded rectangle stay
			// transparent. For a 100x80 image with margin 4, the rectangle spans (4,4) to (96,76).
			final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Config.ARGB_8888);
			final Canvas canvas = new Canvas(output);

			canvas.drawRoundRect(new RectF(margin, margin,
					bitmap.getWidth() - margin, bitmap.getHeight() - margin),
					radius, radius, paint);

			// Picasso's Transformation contract requires recycling the input bitmap when a
			// different one is returned.
			if (bitmap != output) {
				bitmap.recycle();
			}

			return output;
		}

		@Override
		public String key() {
			return "rounded";
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

}
