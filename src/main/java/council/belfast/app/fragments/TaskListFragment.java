/*
 * Lists the tasks of one report type from the local database. onAttach stores the host activity,
 * and onCreate uses it to load text messages, client parameters and the joined codes of final task
 * statuses. onCreateView then queries tasks with typePk and those codes, copies the rows into
 * WorkerDetails and sets TaskAdapter, which draws each row from that list. Each status icon comes
 * from the matching TASK_STATUS entry, fetched by Picasso for an http: address or read from a file
 * otherwise. The back button pops the back stack and the add button opens task creation.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.WorkerDetails;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class TaskListFragment extends ListFragment{
	
	/**
	 * Holds the list built by loadTasks. The adapter reads its size and rows, so it must be filled
	 * before the adapter is set.
	 */
	private WorkerDetails taskManager;
	/**
	 * Set in onAttach. Every settings lookup and database open here, and the intents and
	 * back-stack call in the listeners, go through it.
	 */
	FragmentActivity hostActivity;
	/**
	 * Report type key used by the task query and sent as TYPE_PK when adding a task. It stays 0
	 * unless setTypePk runs before onCreateView.
	 */
	int typePk;
	private TEXT_MESSAGES textMessages;
	private CLIENT_PARAMS clientParams;
	/**
	 * Built in onCreate() from the statuses whose IS_FINAL is "1". For example, codes "5" and " 7 " give
	 * "5,7".
	 */
	private String finalStatusCodes="" ;
	/**
	 * APPLY_BRAND_COLOUR value; stays null when the client parameters have no such entry.
	 */
	private String brandColor;
	private ImageView addTaskButton;
	
	public void setTypePk(int typePk) {
		this.typePk = typePk;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// finalStatusCodes is appended to, not reset, so onCreate must run only once per instance
		// for the list to stay correct.
		taskManager=new WorkerDetails();
		textMessages=AppUtils.getTextMessages(hostActivity);
		clientParams=AppUtils.getClientParams(hostActivity);
		
		if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
			brandColor = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		
		LookupValues lookupValues = AppUtils.getLookupValues(hostActivity);
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
			// getIS_FINAL() must be non-null for every status, or equals throws.
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1"))
			{
				finalStatusCodes=finalStatusCodes+lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim()+",";
			}
		}
		// Trims the comma left by the last append, e.g. "5,7," becomes "5,7". When no status is
		// final the string stays empty.
		if(finalStatusCodes.endsWith(","))
			finalStatusCodes=finalStatusCodes.substring(0,finalStatusCodes.length()-1);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.task_list_layout, container, false);
		
		LinearLayout parent=(LinearLayout) v.findViewById(R.id.parent_layout);
		ViewUtils.applyStyle(parent);
		
		TextView headerTxt=(TextView) v.findViewById(R.id.headerTxt);
		RelativeLayout headerLayout=(RelativeLayout) v.findViewById(R.id.header_layout);
		Button backBtn=(Button) v.findViewById(R.id.tasks_back_btn);
		addTaskButton=(ImageView) v.findViewById(R.id.add_task);
		
		// Resource id 0 removes the button's background drawable.
		backBtn.setBackgroundResource(0);
		backBtn.setText(textMessages.getBACK_BUTTON());
		backBtn.setOnClickListener(new TaskListBackListener(this));
		
		// The header is hidden, yet its title and its pageHeaderHeight height are still applied
		// below.
		headerLayout.setVisibility(View.GONE);
		headerTxt.setText(textMessages.getMW_TASKS_TITLE());
		
		backBtn.setTextColor(Color.parseColor(MCSApplication.themeColour));
		v.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				MCSApplication.pageHeaderHeight));
		
		addTaskButton.setOnClickListener(new AddTaskClickListener(this));
		// Tasks must be loaded before the adapter is set, because getCount reads taskManager.
		// taskManager and textMessages come from onCreate(), so it must have run first.
		loadTasks(queryTasks(typePk));
		setListAdapter(new TaskAdapter());
		return v;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onAttach(Activity activity) {
		// onCreate() reads settings through hostActivity, so it depends on this assignment.
		hostActivity=(FragmentActivity) activity;
		super.onAttach(activity);
	}
	
	/**
	 * Scans all TASK_STATUS entries and returns the INDICATOR_ICON of the last one whose CODE
	 * equals code, ignoring case. It returns "" when none matches. Codes are not trimmed here, so
	 * a code stored as " 3 " does not match status 3.
	 */
	private String getStatusIcon(String code) {
		LookupValues lookupValues = AppUtils.getLookupValues(hostActivity);
		String url = "";
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS()
				.size(); i++) {
			if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE()
					.equalsIgnoreCase(code)) {
				url = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
						.getINDICATOR_ICON();
			}
		}
		return url;
	}
	
	/**
	 * Asks queryTasksByReport for tasks of type_pk, passing finalStatusCodes and "false", and logs
	 * the row count.
	 */
	private Cursor queryTasks(int type_pk){
		Cursor cursor=null;
		DbManager dbManager=DbManager.getInstance(hostActivity);
		SQLiteDatabase db=dbManager.getReadableDatabase();
		cursor=dbManager.queryTasksByReport(db,null,null,finalStatusCodes,"false",type_pk,0);
		Logger.logInfo(getClass(), "Task COUNT===>"+cursor.getCount());
		db.close();
		return cursor;
	}
	/**
	 * Turns each remaining row into a Task by column name and replaces the WorkerDetails list in
	 * one setTasks call. A null cursor leaves the earlier list in place. Each named column must be
	 * in the query result, since getColumnIndex gives -1 for a missing one.
	 */
	private void loadTasks(Cursor cursor){
		if(cursor != null){
			ArrayList<Task> tasks=new ArrayList<Task>();
			while (cursor.moveToNext()) {
				Task task =new Task();
				task.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
				task.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
				task.setTask_description(cursor.getString(cursor.getColumnIndex("task_description")));
				task.setTask_type(cursor.getInt(cursor.getColumnIndex("task_type")));
				task.setActual_end(cursor.getString(cursor.getColumnIndex("actual_end")));
				task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
				task.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				task.setForm_id(cursor.getString(cursor.getColumnIndex("form_id")));
				task.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
				task.setLifecycle_id(cursor.getString(cursor.getColumnIndex("lifecycle_id")));
				tasks.add(task);
			}
			taskManager.setTasks(tasks);
		}
		
	}
	/**
	 * Tapping a row does nothing.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {}
	
	/**
	 * Reads rows straight from taskManager's list by position; getItem returns null and getItemId
	 * 0 for every row.
	 */
	private class TaskAdapter extends BaseAdapter{
		/**
		 * Created with the adapter, after onAttach has set hostActivity.
		 */
		LayoutInflater inflater=LayoutInflater.from(hostActivity);
		@Override
		public int getCount() {
			return taskManager.getTasks().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReportDetailsFragment.ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored as the tag. The title, description and
			// icon lookups and the ViewUtils styling therefore run only when a row is first
			// inflated.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.mw_report_details_list_item_layout, parent,false);
				LinearLayout parentLayout=(LinearLayout) convertView.findViewById(R.id.detailsParent);
				ViewUtils.applyStyle(parentLayout);
				
				holder=new ReportDetailsFragment.ViewHolder();
				holder.title=(TextView) convertView.findViewById(R.id.mw_heading_txt);
				holder.description=(TextView) convertView.findViewById(R.id.mw_desc_txt);
				holder.icon=(ImageView) convertView.findViewById(R.id.taskStatusIndicator);
				
				convertView.setTag(holder);	
			}else{
				holder=(ReportDetailsFragment.ViewHolder) convertView.getTag();
			}
			// Reset on every bind, whether the row is new or recycled.
			convertView.findViewById(R.id.detailsParent).setBackgroundColor(Color.WHITE);
			holder.title.setText(taskManager.getTasks().get(position).getSubject());
			holder.description.setText(taskManager.getTasks().get(position).getAddress());
						
			if (AppUtils.isFlagEnabled(brandColor, null)) {
				holder.icon.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
			} else {
				holder.icon.setColorFilter(null);
			}
			holder.icon.setColorFilter(null);
			// The int status becomes a code string, e.g. status 4 is looked up as "4".
			final String imagePath = getStatusIcon(""
					+ taskManager.getTasks().get(position).getStatus());

			// Picasso shows the loading drawable while fetching and ic_launcher on error, resized
			// to the list item image dimensions.
			if (imagePath != null && imagePath.contains("http:")) {
				com.squareup.picasso.Picasso.with(hostActivity).load(imagePath)
						.placeholder(getResources().getDrawable(R.drawable.loading))
						.error(getResources().getDrawable(R.drawable.ic_launcher))
						.centerInside()
						.resize((int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width))
						.into(holder.icon);
			} else {
				try {
					// The lookup runs again here. Nothing is drawn when no file exists at the
					// path, which includes the "" returned for an unmatched status.
					File fileIcon = new File(getStatusIcon(""
							+ taskManager.getTasks().get(position).getStatus()));
					if (fileIcon.exists()) {
						Bitmap bm = BitmapFactory
								.decodeFile(fileIcon.getAbsolutePath());
						// extractThumbnail scales and centre-crops the decoded image to the list
						// item image dimensions.
						bm = ThumbnailUtils.extractThumbnail(bm,
								(int) getResources().getDimension(R.dimen.list_item_image_height),
								(int) getResources().getDimension(R.dimen.list_item_image_width));
						
						holder.icon.setImageBitmap(bm);
						holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.list_item_image_height), 
								(int) getResources().getDimension(R.dimen.list_item_image_width));
						holder.icon.setLayoutParams(lp);
					}
				} catch (Exception e) {
					// A failure while reading, decoding or scaling the file is only printed, and
					// the row gets no new icon.
					e.printStackTrace();
				}
			}
			return convertView;
		}
	}
}
