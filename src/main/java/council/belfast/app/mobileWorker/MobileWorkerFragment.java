/*
 * Shows one task's planning dates and its attachments, and lets the worker edit actual start,
 * actual end and actual travel time. newInstance puts the task id, tab and sub parameter into the
 * arguments, onCreate reads them back, and onCreateView inflates the layout, sets the labels and
 * wires pull-to-refresh. onResume reopens the file and task cursors, rebuilds the thumbnail rows
 * and binds the dates; onSyncFinished calls onResume again so synced data is redrawn. Tapping an
 * actual field leads to showDatePicker, whose DateSetListener writes the text and calls saveField,
 * which updates the task row and marks it for sync. onResume depends on rootView, the two layouts
 * and messages already being set by onCreateView.
 */
package council.belfast.app.mobileWorker;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MobileWorkerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MobileWorkerFragment extends Fragment implements MobileWorkerSync.SyncFinishedCallback {

	private Host listener;
	/**
	 * Set in onAttach; every database, dialog and inflater call here goes through it, so they only
	 * work while attached. A host that is not a FragmentActivity fails the cast.
	 */
	FragmentActivity activity;

	/**
	 * Id of the task shown; it keys both cursor queries and the row update in saveField.
	 */
	int taskId;

	Tab tab;

	private View rootView;

	/**
	 * Attachment rows of the task, replaced on each resume and walked once by showAttachments.
	 */
	private Cursor fileCursor;

	/**
	 * Task row read by bindDates; reopened on each resume after the previous cursor is closed.
	 */
	private Cursor taskCursor;
	/**
	 * Listener of the most recent picker, replaced on each showDatePicker call.
	 */
	private DatePickerDialog.OnDateSetListener dateListener;

	private SwipeRefreshLayout refreshLayout;

	private HorizontalScrollView incidentImagesScroll;

	private HorizontalScrollView documentsScroll;

	/**
	 * Row of image and video thumbnails, cleared and refilled on each resume.
	 */
	private LinearLayout incidentImagesLayout;

	/**
	 * Row for every other attachment type, filled the same way as the image row.
	 */
	private LinearLayout documentsLayout;

	private LinearLayout parentView;

	private TEXT_MESSAGES messages;

	private ArrayList<String> pendingItems = new ArrayList<String>();

	private SUB_PARAM param;
	

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Task id.
	 * @param param2
	 *            Tab of the task.
	 * @param param
	 *            Sub parameter.
	 * @return A new instance of fragment MobileWorkerFragment.
	 */

	public static MobileWorkerFragment newInstance(int param1, Tab param2, SUB_PARAM param) {
		// Arguments go in a Bundle so they survive the system recreating the fragment through the
		// no-arg constructor; putSerializable requires Tab and SUB_PARAM to be Serializable.
		MobileWorkerFragment fragment = new MobileWorkerFragment();
		Bundle args = new Bundle();
		args.putInt("param1", param1);
		args.putSerializable("param2", param2);
		args.putSerializable("param3", param);
		
		
		fragment.setArguments(args);
		return fragment;
	}

	public MobileWorkerFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, taskId stays 0 and tab and param stay null.
		if (getArguments() != null) {
			taskId = getArguments().getInt("param1");
			tab = (Tab) getArguments().getSerializable("param2");
			param = (SUB_PARAM) getArguments().getSerializable("param3");
		}
		
		
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_task_details_three, container, false);

		parentView = (LinearLayout) rootView.findViewById(R.id.parent_view);

		incidentImagesScroll = (HorizontalScrollView) rootView.findViewById(R.id.mw_horizantal_incidentImages);
		documentsScroll = (HorizontalScrollView) rootView.findViewById(R.id.mw_horizantal_documents);
		incidentImagesLayout = (LinearLayout) rootView.findViewById(R.id.mw_incidentImages);
		documentsLayout = (LinearLayout) rootView.findViewById(R.id.mw_incidentdocuments);

		// Label texts come from the application-wide message set; onResume, bindDates and
		// showAttachments also read this field, so it must be set here first.
		messages = MCSApplication.textMessages;

		/**
		 * Setting text to Respective view.
		 */

		TextView header_one = (TextView) rootView.findViewById(R.id.header_one);
		header_one.setText(messages.getMW_TASK_PLANNING());

		TextView header2 = (TextView) rootView.findViewById(R.id.header_two);
		header2.setText(messages.getMW_PHOTOS_TITLE());

		TextView header3 = (TextView) rootView.findViewById(R.id.header_three);

		TextView title_one = (TextView) rootView.findViewById(R.id.title_one);
		TextView planned_start_title = (TextView) rootView.findViewById(R.id.planned_start_title);
		TextView planned_end_title = (TextView) rootView.findViewById(R.id.planned_end_title);

		TextView planned_travel_time = (TextView) rootView.findViewById(R.id.planned_travel_time);

		TextView title_two = (TextView) rootView.findViewById(R.id.title_two);
		TextView scheduled_start_title = (TextView) rootView.findViewById(R.id.scheduled_start_title);
		TextView scheduled_end_title = (TextView) rootView.findViewById(R.id.scheduled_end_title);

		TextView title_three = (TextView) rootView.findViewById(R.id.title_three);

		TextView actual_start_title = (TextView) rootView.findViewById(R.id.actual_start_title);
		TextView actual_end_title = (TextView) rootView.findViewById(R.id.actual_end_title);
		TextView actual_travel_time_lable = (TextView) rootView.findViewById(R.id.actual_travel_time_lable);
		TextView durationlabel = (TextView) rootView.findViewById(R.id.title_three);
		
		
		TextView duration_data_lable = (TextView) rootView.findViewById(R.id.duration_label);
		duration_data_lable.setText(messages.getDURATION());
		durationlabel.setText(messages.getDURATION());

		actual_travel_time_lable.setText(messages.getACTUAL_TRAVEL_TIME());
		actual_end_title.setText(messages.getEND_TIME());
		actual_start_title.setText(messages.getSTART_TIME());
		title_three.setText(messages.getACTUAL());

		scheduled_end_title.setText(messages.getEND_TIME());
		scheduled_start_title.setText(messages.getSTART_TIME());

		planned_end_title.setText(messages.getPLANNED_TRAVEL_TIME());
		planned_end_title.setText(messages.getEND_TIME());
		planned_start_title.setText(messages.getSTART_TIME());

		title_one.setText(messages.getPLANNED());

		// Initialize refresh layout for pull down to refresh.
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.activity_main_swipe_refresh_layout);
		// The spinner that a pull shows is turned off only in onSyncFinished.
		refreshLayout.setOnRefreshListener(new MobileWorkerRefreshListener(this));
		refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

		
		
		return rootView;
	}

	@Override
	public void onSyncFinished() {
		Logger.logError(getClass(), "onresume called from my activity");
		// Calling onResume directly re-runs both queries and rebuilds the thumbnails and dates, so
		// the screen shows what the sync wrote.
		onResume();

		refreshLayout.setRefreshing(false);

	}

	/**
	 * Fills the planned, scheduled and actual fields from the first task row and wires the three
	 * actual fields to the date picker.
	 */
	private void bindDates(View rootView) {

		TextView planned_start_date = (TextView) rootView.findViewById(R.id.planned_start_date);

		TextView planned_end_date = (TextView) rootView.findViewById(R.id.planned_end_date);

		TextView scheduled_start_date = (TextView) rootView.findViewById(R.id.scheduled_start_date);

		TextView scheduled_end_date = (TextView) rootView.findViewById(R.id.scheduled_end_date);

		TextView actual_start_date = (TextView) rootView.findViewById(R.id.actual_start_date);

		final TextView actual_end_date = (TextView) rootView.findViewById(R.id.actual_end_date);

		TextView planned_travel_time = (TextView) rootView.findViewById(R.id.planned_travel_time);

		TextView actual_travel_time = (TextView) rootView.findViewById(R.id.actual_travel_time);

		// Preset so travel time shows the empty marker even when the task cursor has no row.
		actual_travel_time.setText(messages.getNULL_LOV());
		final TextView duration = (TextView) rootView.findViewById(R.id.duration);

		// Listeners are set on every call, replacing those set on the previous resume.
		actual_start_date.setOnClickListener(new ActualStartClickListener(this, actual_start_date));

		actual_end_date.setOnClickListener(new ActualEndClickListener(this, actual_end_date));

		actual_travel_time.setOnClickListener(new TravelTimeClickListener(this, actual_travel_time));

		// With no task row, every other field keeps the text it already had.
		if (taskCursor.getCount() != 0) {
			taskCursor.moveToFirst();

			// Planned start is read as a number. A null or zero value is skipped and leaves the
			// earlier text; otherwise the long is formatted with day, month, year, time and zone
			// offset.
			if (taskCursor.getString(taskCursor.getColumnIndex("planned_start")) != null
					&& taskCursor.getInt(taskCursor.getColumnIndex("planned_start")) != 0) {
				planned_start_date.setText(DateUtils.formatTime(
						taskCursor.getLong(taskCursor.getColumnIndex("planned_start")), "dd-MM-yyyy HH:mm:ss ZZZZZ"));
			}
			// Planned end is shown exactly as stored, without formatting.
			planned_end_date.setText(taskCursor.getString(taskCursor.getColumnIndex("planned_end")));

			if (taskCursor.getString(taskCursor.getColumnIndex("scheduled_start")) != null
					&& taskCursor.getInt(taskCursor.getColumnIndex("scheduled_start")) != 0) {
				scheduled_start_date.setText(DateUtils.formatTime(
						taskCursor.getLong(taskCursor.getColumnIndex("scheduled_start")), "dd-MM-yyyy HH:mm:ss ZZZZZ"));
			}
			scheduled_end_date.setText(taskCursor.getString(taskCursor.getColumnIndex("scheduled_end")));

			// Actual values are stored as text by saveField and shown unchanged; a null shows the
			// empty marker.
			if (taskCursor.getString(taskCursor.getColumnIndex("actual_start")) != null)
				actual_start_date.setText(taskCursor.getString(taskCursor.getColumnIndex("actual_start")));
			else
				actual_start_date.setText(messages.getNULL_LOV());

			if (taskCursor.getString(taskCursor.getColumnIndex("actual_end")) != null)
				actual_end_date.setText(taskCursor.getString(taskCursor.getColumnIndex("actual_end")));
			else
				actual_end_date.setText(messages.getNULL_LOV());

			if (taskCursor.getString(taskCursor.getColumnIndex("actual_travel_time")) != null)
				actual_travel_time.setText(taskCursor.getString(taskCursor.getColumnIndex("actual_travel_time")));
			else
				actual_travel_time.setText(messages.getNULL_LOV());

			// getColumnIndexOrThrow fails at once if the query lacks the column, instead of
			// returning -1.
			planned_travel_time.setText(taskCursor.getString(taskCursor.getColumnIndexOrThrow("planned_travel_time")));
			String durationUom = taskCursor.getString(taskCursor.getColumnIndexOrThrow("duration_uom"));
			String durationSt = taskCursor.getString(taskCursor.getColumnIndexOrThrow("duration"));
			// Both parts must be non-null and non-empty: "3" and "hours" give "3 hours", and a
			// missing or empty part gives the NONE message.
			if (durationSt != null && durationUom != null && !durationSt.isEmpty() && !durationUom.isEmpty())
				duration.setText(durationSt + " " + durationUom);
			else
				duration.setText(messages.getNONE());
		}

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both cursors are opened on every resume, so a sync's new files and task values are shown.
		if (fileCursor != null) {
			fileCursor.close();
		}
		if (taskCursor != null) {
			taskCursor.close();
		}
		// Attachments of this task are fetched with a fixed pattern string passed as the tab
		// argument.
		fileCursor = queryFiles(taskId, "%kkk%");
		
		taskCursor = queryTask(taskId);
		
		// Clearing first keeps thumbnails from piling up each time the fragment resumes or a sync
		// finishes.
		incidentImagesLayout.removeAllViews();
		documentsLayout.removeAllViews();

		// Both calls read the cursors opened just above, so they must follow the queries.
		showAttachments();
		bindDates(rootView);
		Logger.logError(getClass(), "===onresume===");
	}

	/**
	 * Executing database query to fetch attachments of current task.
	 */
	private Cursor queryFiles(int reportId, String tab) {
		// The cursor from DbManager for the given id and pattern is returned to onResume, which
		// stores it and closes it on the next resume.
		DbManager manager = DbManager.getInstance(activity);
		SQLiteDatabase database = manager.getReadableDatabase();
		Cursor queryFiles = manager.queryFilesExceptMimeType(database, reportId, tab);
		Logger.logError(getClass(), "FIles Count for task id: " + reportId + ":" + queryFiles.getCount());

		database.close();
		return queryFiles;
	}

	/**
	 * Executing database query to fetch current task details with respective
	 * task assignment details.
	 * 
	 * @param sr_id
	 */
	private Cursor queryTask(int sr_id) {
		Logger.logError(getClass(), "SR Details Reporti ID:" + sr_id);
		DbManager manager = DbManager.getInstance(activity);
		SQLiteDatabase database = manager.getReadableDatabase();
		// The cursor is kept in taskCursor and closed on the next resume.
		Cursor taskQuery = manager.queryTaskById(database, sr_id);
		Logger.logError(getClass(), "Task Cursor Size:" + taskQuery.getCount());
		return taskQuery;
	}

	public void showDatePicker(final TextView view) {
		Logger.logError(getClass(), "Date picker:");
		// A new DateSetListener is bound to the tapped view, so the chosen date is written back to
		// that view and saved to the column picked from its id.
		dateListener = new DateSetListener(this, view);

		// The dialog opens on today's date, taken from the default calendar.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		BoundedDatePickerDialog dialog = new BoundedDatePickerDialog(activity, dateListener, year, month, day);
		
		dialog.show();

	}

	

	/**
	 * Writes one actual field of this task to the database, with value already formatted by the
	 * caller.
	 */
	void saveField(String value, TextView view) {
		DbManager manager = DbManager.getInstance(activity);
		SQLiteDatabase database = manager.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		// The view id picks the column: actual start, actual end or actual travel time. Any other
		// view leaves the values empty, and nothing is written.
		if (view.getId() == R.id.actual_start_date) {
			contentValues.put("actual_start", value);
		} else if (view.getId() == R.id.actual_end_date) {
			contentValues.put("actual_end", value);
		} else if (view.getId() == R.id.actual_travel_time) {
			contentValues.put("actual_travel_time", value);
		}

		PreferenceManager.getDefaultSharedPreferences(activity);
		Date date = Calendar.getInstance().getTime();

		// Only when a column was chosen is the row stamped: sync_status becomes "1", updated_by
		// becomes the stored user email and updated_on becomes now with zone. Then the row for
		// taskId is updated.
		if (contentValues.size() > 0) {
			contentValues.put("sync_status", "1");
			contentValues.put("updated_by", PrefStore.getUserEmail(this.activity));
			contentValues.put("updated_on", AppUtils.formatDateWithZone(date));
			manager.updateTask(database, contentValues, "" + taskId);
		}
		

	}

	/**
	 * Builds one thumbnail per attachment row, sorts it into the image row or the documents row,
	 * and fills any row left empty with a no-data text.
	 */
	private void showAttachments() {
		if (fileCursor != null && fileCursor.getCount() > 0) {

			// The same list object goes to every listener made in the loop while it is still being
			// filled, so later image rows are added to the same list.
			ArrayList<String> imageUrls = new ArrayList<String>();
			ImageView thumbnailView;
			// The cursor is fresh from onResume, so moveToNext begins at the first row.
			while (fileCursor.moveToNext()) {
				String thumbUrl = fileCursor.getString(fileCursor.getColumnIndex("file_thumb_url"));
				String fileUrl = fileCursor.getString(fileCursor.getColumnIndexOrThrow("file_url"));
				String contentType = fileCursor.getString(fileCursor.getColumnIndexOrThrow("mime_type"));
				
				thumbnailView = new ImageView(activity);
				// Tag holds the file url
				thumbnailView.setTag(fileUrl);

				if (contentType.contains("image")) {
					imageUrls.add(fileUrl);
				}

				thumbnailView.setOnClickListener(new TaskAttachmentClickListener(this, contentType, imageUrls));

				// A valid URL is loaded by Picasso, with a loading placeholder and launcher-icon
				// error image. Any other non-null value is treated as a local path and decoded
				// only if the file exists. A null thumb leaves the view without an image.
				if (thumbUrl != null && URLUtil.isValidUrl(thumbUrl)) {
					Picasso.with(activity)
							.load(thumbUrl)
							.placeholder(getResources().getDrawable(R.drawable.loading))
							.error(getResources().getDrawable(R.drawable.ic_launcher))
							.resize((int) getResources().getDimension(R.dimen.gallery_image_width),
									(int) getResources().getDimension(R.dimen.gallery_image_height)).centerInside().into(thumbnailView);
				} else if (thumbUrl != null) {
					File imgFile = new File(thumbUrl);
					if (imgFile.exists()) {
						Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						// extractThumbnail scales and crops the decoded bitmap to the gallery
						// width and height from the dimension resources.
						bmp = ThumbnailUtils.extractThumbnail(bmp,
								(int) getResources().getDimension(R.dimen.gallery_image_width),
								(int) getResources().getDimension(R.dimen.gallery_image_height));
						thumbnailView.setImageBitmap(bmp);
						thumbnailView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(
								R.dimen.gallery_image_width), (int) getResources()
								.getDimension(R.dimen.gallery_image_height)));
					}
				}
				thumbnailView.setPadding(5, 5, 5, 5);
				// A MIME type containing "image" or "video" goes to the images row; anything else,
				// such as a PDF, goes to the documents row.
				if (contentType.contains("image") || contentType.contains("video")) {
					incidentImagesLayout.addView(thumbnailView);
				} else {
					documentsLayout.addView(thumbnailView);
				}

			}

			
			// Each row is checked on its own, so a task with only documents still shows no data in
			// the image row.
			if (incidentImagesLayout.getChildCount() == 0) {
				TextView noDataImages = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
				noDataImages.setText(messages.getMW_NO_DATA());
				
				incidentImagesLayout.addView(noDataImages);
			}
			if (documentsLayout.getChildCount() == 0) {
				TextView noDataDocuments = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
				noDataDocuments.setText(messages.getMW_NO_DATA());
				
				documentsLayout.addView(noDataDocuments);
			}

		} else {
			// With no cursor or no rows, both rows get a no-data text.
			TextView noDataImages = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			TextView noDataDocuments = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			noDataImages.setText(messages.getMW_NO_DATA());
			noDataDocuments.setText(messages.getMW_NO_DATA());

			incidentImagesLayout.addView(noDataImages);
			documentsLayout.addView(noDataDocuments);
		}

	}

	/**
	 * Listener held by this fragment; cleared when the fragment is detached.
	 */
	public interface Host {

	}

	

}
