/*
 * Builds a scrollable detail page from the local database for a service request, a case or an
 * asset. newInstance packs the ids, Tab and SUB_PARAM into arguments; onCreate unpacks them and
 * joins the final task status codes, and onCreateView inflates the page and hooks up swipe to
 * refresh. Every onResume, and every finished sync through onSyncFinished, calls buildSections. It
 * clears the layout and adds, per section, a grey header followed by rows or one no-data line.
 * Each section opens a cursor through a query helper, reads it forward once and closes it. Task
 * rows carry their task id for RelatedTaskClickListener, and note photos pass through
 * RoundedCornerTransform.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Detail page listing the tasks, relationships, owners and assets of a report,
 * or the notes and relationships of an asset.
 */
public class ReportRelationsFragment extends Fragment implements MobileWorkerSync.SyncFinishedCallback
{

	/**
	 * Assigned in onAttach and read by onCreate, every section builder and every query helper, for
	 * inflating views and opening the database, so none of them can run before the fragment is
	 * attached.
	 */
	FragmentActivity activity;
	private ObjectStore reportStore;
	/**
	 * The LinearLayout inside the scroll view that holds all sections; it is assigned in
	 * onCreateView, so buildSections, reached through onResume, finds it already set.
	 */
	private LinearLayout parentLayout;
	/**
	 * Copied from MCSApplication.textMessages in onCreate; it supplies every section header and
	 * every no-data line.
	 */
	private TEXT_MESSAGES messages;
	private RefreshCallback refreshCallback;
	/**
	 * Kept so onSyncFinished can stop the spinner that a swipe started.
	 */
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Keys the task and owner queries, and is the id relationship rows are matched against on
	 * service request and case pages.
	 */
	private int reportId;
	/**
	 * Keys the asset, notes and relationship queries; relationship rows are loaded by this id on
	 * every page type.
	 */
	private int assetId;
	// comma-separated codes of the final task statuses
	private String finalStatusCodes="";

	Tab tab;
	/**
	 * Its SP_CODE chooses which sections buildSections adds.
	 */
	SUB_PARAM subParam;

	/**
	 * Packs the four arguments under the keys "param1" to "param4". onCreate reads the same keys back,
	 * so a key renamed on one side must be renamed on the other.
	 */
	public static ReportRelationsFragment newInstance(int reportId, Tab tab, int assetId, SUB_PARAM subParam)
	{
		ReportRelationsFragment fragment = new ReportRelationsFragment();
		// Tab and SUB_PARAM travel as Serializable values, so onCreate gets them back with a cast;
		// the two ids travel as ints.
		Bundle args = new Bundle();
		args.putInt("param1", reportId);
		args.putSerializable("param2", tab);
		args.putInt("param3", assetId);
		args.putSerializable("param4", subParam);
		fragment.setArguments(args);

		return fragment;
	}


	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public ReportRelationsFragment()
	{
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		// Runs after onAttach, so activity is already set when the lookup values are read below.
		super.onCreate(savedInstanceState);

		// With no arguments bundle, reportId and assetId stay 0 and subParam stays null.
		// buildSections reads subParam unchecked, so the fragment is expected to come from
		// newInstance.
		if(getArguments() != null)
		{
			reportId = getArguments().getInt("param1");
			tab = (Tab) getArguments().getSerializable("param2");
			assetId = getArguments().getInt("param3");
			subParam = (SUB_PARAM) getArguments().getSerializable("param4");
		}

		messages = MCSApplication.textMessages;

		reportStore = new ObjectStore();
		// Collects the codes of the task statuses whose IS_FINAL is "1", trimmed and comma-joined.
		// For example, final codes " C " and "X" give "C,X". If no status is final, the string
		// stays empty.
		LookupValues values = AppUtils.getLookupValues(activity);
		for(int i=0;i<values.getLOV_VALUES().getTASK_STATUS().size();i++)
		{
			// IS_FINAL must equal "1" exactly, so a value such as " 1" or "true" does not mark a
			// status final; CODE is trimmed but IS_FINAL is not.
			if(values.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1"))
			{
				finalStatusCodes +=values.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim()+",";
			}
		}
		// Removes the trailing comma the loop leaves behind, so "C,X," becomes "C,X". An empty
		// string has no comma and is left unchanged.
		if(finalStatusCodes.endsWith(","))
		{
			finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The same layout is inflated by ReportTasksFragment; only parent_layout, scroll_view and
		// the swipe refresh layout are used here.
		View rootView = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
		parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
		ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
		scrollView.setVisibility(View.VISIBLE);

		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
		// A swipe starts a sync. onSyncFinished then rebuilds the page and stops the spinner.
		refreshLayout.setOnRefreshListener(new SectionRefreshListener(ReportRelationsFragment.this));
		// While a refresh runs, the spinner cycles through these four colours in turn.
		refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

		Logger.logError(getClass(),"Report ID:"+reportId);
		Logger.logError(getClass(),"Asset ID:"+assetId);

		return rootView;
	}

	/**
	 * Rebuilds the sections through onResume before clearing the indicator that the swipe turned on.
	 */
	@Override
	public void onSyncFinished()
	{
		Logger.logError(getClass(),"onresume called from my activity");
		// Calling onResume runs super.onResume as well as buildSections, so the whole page is
		// cleared and redrawn from the database after every sync.
		onResume();
		// refreshLayout is assigned in onCreateView, so this callback relies on the view having
		// been created before the sync ends.
		refreshLayout.setRefreshing(false);
	}


	/**
	 * Each call rebuilds every section from the local database.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// Because the page is rebuilt on every resume, rows changed in the database while the
		// fragment was in the background appear when it returns.
		buildSections();
	}

	/**
	 * Clears the page first, so repeated calls do not stack duplicate rows. SP_CODE decides which
	 * sections appear and in what order. SERVICE_REQUEST gives tasks, relationships, asset. CASE
	 * gives tasks, relationships, owners. ASSET gives notes and relationships. Any other code
	 * leaves the page empty.
	 */
	private void buildSections()
	{
		parentLayout.removeAllViews();

		// On service request and case pages the relationship rows are matched against reportId,
		// while the query still loads them by assetId. The comparison ignores case, so "case"
		// selects the same sections as "CASE".
		if(subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")|| subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
			addTaskSection();
			addRelationships(reportId);
		}
		if(subParam.getSP_CODE().equalsIgnoreCase("CASE"))
		{
			addOwnerSection();
		}


		// Service request pages get the asset section last, after tasks and relationships.
		if(subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST"))
		addAssetSection();

		// On asset pages the matching id and the loading id are both assetId.
		if(subParam.getSP_CODE().equalsIgnoreCase("ASSET"))
		{
			addAssetNotes();
			addRelationships(assetId);
		}


	}

	/**
	 * Adds a notes header, then one row per note of assetId. If the cursor is null or empty, a
	 * single no-data line is added instead.
	 */
	private void addAssetNotes()
	{

		// Notes are looked up by assetId; the notes header is added whatever the query returns.
		Cursor cursor = queryNotes(assetId);

		// Headers are inflated with no parent, so parentLayout supplies default layout params when
		// each one is added.
		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
		textView.setText(messages.getMW_NOTES());
		textView.setGravity(Gravity.LEFT);
		textView.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(textView);

		// A null cursor and an empty cursor both lead to the single no-data line in the else
		// branch.
		if(cursor != null && cursor.getCount() > 0)
		{
			// The cursor starts before the first row, so moveToNext visits each note once, in the
			// order the query returns them.
			while(cursor.moveToNext())
			{

				LinearLayout listItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.custom_list_view, null);
				TextView title = (TextView) listItem.findViewById(R.id.note_title);
				TextView desc = (TextView) listItem.findViewById(R.id.note_desc);
				TextView date = (TextView) listItem.findViewById(R.id.note_date);
				TextView visibility = (TextView) listItem.findViewById(R.id.note_visibility);
				ImageView noteImg = (ImageView) listItem.findViewById(R.id.note_image);
				View divider = listItem.findViewById(R.id.note_divider);
				LinearLayout parent = (LinearLayout) listItem.findViewById(R.id.parent);
				ExpandableTextView expTv1 = (ExpandableTextView) listItem.findViewById(R.id.expand_text_view);
				// The plain description view is hidden; the expandable view shows the note text
				// instead.
				desc.setVisibility(View.GONE);
				expTv1.setVisibility(View.VISIBLE);

				ViewUtils.applyStyle(parent);

				// getColumnIndexOrThrow throws IllegalArgumentException when the notes query lacks
				// a column, and nothing in this method catches it.
				String strTitle = cursor.getString(cursor.getColumnIndexOrThrow("note_title"));
				String strDesc = cursor.getString(cursor.getColumnIndexOrThrow("note_matter"));
				String strDate = cursor.getString(cursor.getColumnIndexOrThrow("created_on"));
				String strVisibility = cursor.getString(cursor.getColumnIndexOrThrow("note_visibility"));
				SimpleDateFormat sdf = null;
				// Stored dates carry seconds and a zone offset and are shown without them. If
				// parsing fails, the date view keeps its layout text and the rest of the row is
				// still filled.
				try
				{
					sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ",  Locale.ENGLISH);
					// The output pattern is the abbreviated month, day, comma, year, two spaces,
					// then hours and minutes with a trailing space; no zone is set on the
					// formatter, so the time is shown in the device's default zone.
					date.setText(new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH).format(sdf.parse(strDate)));
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				// Title and visibility show the raw column text; the note text goes only to the
				// expandable view.
				title.setText(strTitle);
				expTv1.setText(strDesc);
				visibility.setText(strVisibility);
				String imgUrl = cursor.getString(cursor.getColumnIndexOrThrow("photo"));
				// Only non-empty strings that URLUtil accepts are loaded; otherwise the image view
				// keeps its layout drawable. Corner radius is half of pageHeaderHeight, so a 96 px
				// header gives 48, with a 4 px inset.
				if(imgUrl != null && !imgUrl.isEmpty() && URLUtil.isValidUrl(imgUrl))
				{
					// Picasso loads the photo asynchronously into noteImg, showing ic_launcher
					// while loading and on error, and rounds the corners before display.
					com.squareup.picasso.Picasso.with(activity).load(imgUrl)
							.placeholder(getResources().getDrawable(R.drawable.ic_launcher))
							.transform(new RoundedCornerTransform(MCSApplication.pageHeaderHeight/2,4))
							.error(getResources().getDrawable(R.drawable.ic_launcher))
							.into(noteImg);
				}
				parentLayout.addView(listItem);
			}
		}
		else
		{
			TextView textView2 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			textView2.setText(messages.getMW_NO_DATA());
			parentLayout.addView(textView2);
		}
		if(cursor != null) cursor.close();
	}


	// Relationship rows are always loaded for the asset id; typeId selects which side of each row is shown.
	private void addRelationships(int typeId)
	{
		Cursor cursor = queryRelationships(assetId);
		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
		textView.setText(messages.getRELATIONSHIP());
		textView.setGravity(Gravity.LEFT);
		textView.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(textView);
		// isFound becomes true when any row matches typeId on either side. If no row matches, a
		// no-data line is added after the loop.
		boolean isFound = false;

		// Null and empty cursors show the no-data line from the else branch; a cursor with rows
		// can still end with that line if none of them match.
		if(cursor != null && cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				try
				{
					// jsonObject, relationship and data are reset on every row, so a row that
					// matches neither side never reuses the previous row's values.
					JSONObject jsonObject = null;
					String relationship = "";
					String data = "";
					// The from side is checked first. A row matching on both sides shows the to
					// data with from_relationship, once.
					if(cursor.getInt(cursor.getColumnIndexOrThrow("from_type_id")) == typeId)
					{
						// A from-side match shows to_data, and a to-side match below shows
						// from_data, so the displayed record is always the end that did not match.
						data = cursor.getString(cursor.getColumnIndexOrThrow("to_data"));
						// Data that is not valid JSON throws into the catch below before isFound
						// is set, so only that row is skipped.
						jsonObject = new JSONObject(data);
						isFound = true;
						relationship = cursor.getString(cursor.getColumnIndexOrThrow("from_relationship"));
					}
					else if(cursor.getInt(cursor.getColumnIndexOrThrow("to_type_id")) == typeId)
					{
						data = cursor.getString(cursor.getColumnIndexOrThrow("from_data"));
						jsonObject = new JSONObject(data);
						isFound = true;
						relationship = cursor.getString(cursor.getColumnIndexOrThrow("to_relationship"));
					}
					// Rows matching neither side leave data empty and add nothing.
					if(!data.isEmpty() && jsonObject!=null)
					{
						// Each relationship row starts from relationship_layout; any of title, id,
						// description, status or location missing from the JSON leaves that view
						// with its layout text.
						LinearLayout listItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.relationship_layout, null);
						TextView title = (TextView) listItem.findViewById(R.id.title);
						TextView desc = (TextView) listItem.findViewById(R.id.desc);
						TextView address = (TextView) listItem.findViewById(R.id.address);
						TextView assetIdView = (TextView) listItem.findViewById(R.id.asset_id);
						TextView status = (TextView) listItem.findViewById(R.id.status);
						TextView relationView = (TextView) listItem.findViewById(R.id.relation);
						View divider = listItem.findViewById(R.id.note_divider);
						LinearLayout parent = (LinearLayout) listItem.findViewById(R.id.parent);
						ViewUtils.applyStyle(parent);

						if(jsonObject.has("title"))
						{
							String strTitle = jsonObject.getString("title");
							title.setText(strTitle);
						}

						if(jsonObject.has("id"))
						{
							String strtaskId = jsonObject.getString("id");
							// The JSON id goes into the asset_id view whatever kind of record it
							// belongs to.
							assetIdView.setText(strtaskId);
						}

						if(jsonObject.has("description"))
						{
							String strDesc = jsonObject.getString("description");
							desc.setText(strDesc);
						}

						if(jsonObject.has("status"))
						{
							String strStatus = jsonObject.getString("status");
							status.setText(strStatus);
						}

						// An empty location shows the NO_LOCATION_AVAILABLE text. A missing key
						// leaves the layout text.
						if(jsonObject.has("location"))
						{
							if(!jsonObject.getString("location").isEmpty())
								address.setText(jsonObject.getString("location"));
							else
								address.setText(MCSApplication.textMessages.getNO_LOCATION_AVAILABLE());
						}

						// The label is from_relationship or to_relationship, taken from the side
						// that matched typeId.
						relationView.setText(relationship);
						parentLayout.addView(listItem);
						// Adds a 1 px black line after each relationship row.
						View viewDashLine = new View(activity);
						ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
						viewDashLine.setLayoutParams(lp1);
						viewDashLine.setBackgroundColor(Color.BLACK);
						parentLayout.addView(viewDashLine);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// Reached only after all rows were read. For example, three rows of which none names
			// typeId on either side give the header followed by one no-data line.
			if(!isFound)
			{
				TextView textView2 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
				textView2.setText(messages.getMW_NO_DATA());
				parentLayout.addView(textView2);
			}
		}
		else
		{
			TextView textView2 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			textView2.setText(messages.getMW_NO_DATA());
			parentLayout.addView(textView2);
		}
		if(cursor != null) cursor.close();
	}

	/**
	 * One row per owner of reportId. owner_disp is the title and owner_type_disp the description;
	 * the status icon and arrow are hidden.
	 */
	private void addOwnerSection()
	{
		// Owners are looked up by reportId, not assetId.
		Cursor cursor = queryOwners(reportId);
		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
		textView.setText(messages.getOWNER());
		textView.setGravity(Gravity.LEFT);
		textView.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(textView);

		// Null and empty cursors both show the no-data line under the owner header.
		if(cursor != null && cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				// Owners reuse the same list item layout as tasks and assets.
				LinearLayout listItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
				TextView listTitleTxt = (TextView) listItem.findViewById(R.id.mw_heading_txt);
				TextView listDescTxt = (TextView) listItem.findViewById(R.id.mw_desc_txt);
				ImageView taskStatusIndicator = (ImageView) listItem.findViewById(R.id.taskStatusIndicator);
				ImageView arrowSelect = (ImageView) listItem.findViewById(R.id.arrow_select);
				taskStatusIndicator.setVisibility(View.GONE);
				arrowSelect.setVisibility(View.GONE);

				// Despite the variable names, these hold the owner's display name and owner type.
				String taskTypeName = cursor.getString(cursor.getColumnIndexOrThrow("owner_disp"));
				String address = cursor.getString(cursor.getColumnIndexOrThrow("owner_type_disp"));

				listTitleTxt.setText(taskTypeName);
				listDescTxt.setText(address);

				parentLayout.addView(listItem);
			}
		}
		else
		{
			TextView textView2 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			textView2.setText(messages.getMW_NO_DATA());
			parentLayout.addView(textView2);
		}
		if(cursor != null) cursor.close();
	}

	/**
	 * One clickable row per task of reportId. The query receives finalStatusCodes as filled in onCreate.
	 */
	private void addTaskSection()
	{
		// finalStatusCodes must be filled before this runs; onCreate does that before the first
		// onResume.
		Cursor cursor = queryTasks(reportId);
		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
		textView.setText(messages.getMW_TASKS_TITLE());
		textView.setGravity(Gravity.LEFT);
		textView.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(textView);

		if(cursor != null && cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				LinearLayout listItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
				TextView listTitleTxt = (TextView) listItem.findViewById(R.id.mw_heading_txt);
				TextView listDescTxt = (TextView) listItem.findViewById(R.id.mw_desc_txt);
				ImageView taskStatusIndicator = (ImageView) listItem.findViewById(R.id.taskStatusIndicator);
				ImageView arrowSelect = (ImageView) listItem.findViewById(R.id.arrow_select);
				LinearLayout rowLayout = (LinearLayout) listItem.findViewById(R.id.row_layout);
				// actionTxt is inflated for every row but attached to row_layout only when the
				// task has action text.
				TextView actionTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);

				// RelatedTaskClickListener reads this tag as the task id. A tag of "0" or an empty tag
				// opens nothing.
				listItem.setTag(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
				// Each row gets its own RelatedTaskClickListener holding this fragment; the
				// listener finds the task through the row's tag.
				listItem.setOnClickListener(new RelatedTaskClickListener(this));

				// Only the arrow is hidden here; taskStatusIndicator stays visible to carry the
				// evidence thumbnail.
				arrowSelect.setVisibility(View.GONE);

				//Set data to UI

				String taskTypeName = cursor.getString(cursor.getColumnIndex("task_type_name"));
				String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));

				listTitleTxt.setText(taskTypeName);
				listDescTxt.setText(address);

				String imgUrl = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
				String strAction = cursor.getString(cursor.getColumnIndexOrThrow("action"));

				// The action label is appended to the row only when it is non-empty.
				if(strAction!=null && !strAction.isEmpty())
				{
					actionTxt.setText(strAction);
					rowLayout.addView(actionTxt);
				}

				// The evidence thumbnail is loaded into taskStatusIndicator only for a valid URL;
				// otherwise the view keeps its layout image.
				if(imgUrl != null && URLUtil.isValidUrl(imgUrl))
				{
					// Picasso shows the loading drawable while fetching and ic_launcher on
					// failure; centerInside keeps the whole picture within the resized bounds.
					com.squareup.picasso.Picasso.with(activity).load(imgUrl)
					.placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.centerInside()
					.resize((int) getResources().getDimension(R.dimen.list_item_image_height),(int) getResources().getDimension(R.dimen.list_item_image_width))
					.into(taskStatusIndicator);
				}

				parentLayout.addView(listItem);
			}
		}
		else
		{
			TextView textView2 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			textView2.setText(messages.getMW_NO_DATA());
			parentLayout.addView(textView2);
		}
		if(cursor != null) cursor.close();
	}

	/**
	 * Unlike tasks and owners, this section is keyed by assetId.
	 */
	private void addAssetSection()
	{
		// The asset section takes assetId while the task section above took reportId; both come
		// from newInstance.
		Cursor cursor = queryAssets(assetId);
		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
		textView.setText(messages.getASSET_NAME());
		textView.setGravity(Gravity.LEFT);
		textView.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(textView);

		if(cursor != null && cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				LinearLayout listItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
				TextView listTitleTxt = (TextView) listItem.findViewById(R.id.mw_heading_txt);
				TextView listDescTxt = (TextView) listItem.findViewById(R.id.mw_desc_txt);
				ImageView taskStatusIndicator = (ImageView) listItem.findViewById(R.id.taskStatusIndicator);
				ImageView arrowSelect = (ImageView) listItem.findViewById(R.id.arrow_select);
				// Asset rows show only name and description, so the indicator and arrow are
				// hidden.
				taskStatusIndicator.setVisibility(View.GONE);
				arrowSelect.setVisibility(View.GONE);


				// asset_name fills the title line and asset_description the second line.
				String taskTypeName = cursor.getString(cursor.getColumnIndexOrThrow("asset_name"));
				String address = cursor.getString(cursor.getColumnIndexOrThrow("asset_description"));

				listTitleTxt.setText(taskTypeName);
				listDescTxt.setText(address);

				parentLayout.addView(listItem);
			}
		}
		else
		{
			TextView textView2 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
			textView2.setText(messages.getMW_NO_DATA());
			parentLayout.addView(textView2);
		}
		if(cursor != null) cursor.close();
	}


	public interface RefreshCallback{
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		activity = (FragmentActivity) context;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		refreshCallback = null;
	}

	/**
	 * Opens a readable database from DbManager.getInstance, asks for the tasks of reportId, logs
	 * the row count and hands the cursor to addTaskSection, which closes it after reading.
	 */
	private Cursor queryTasks(int reportId) {

		DbManager mDbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = mDbManager.getReadableDatabase();
		// The null, null, "false" and 0 arguments are passed unchanged on every call; only
		// reportId and finalStatusCodes vary.
		Cursor cursor = mDbManager.queryTasksByReport(db,null, null, finalStatusCodes, "false",reportId, 0 );
		Logger.logInfo(getClass(), "Task COUNT===>" + cursor.getCount());
		db.close();
		return cursor;
	}

	/**
	 * Receives assetId from addAssetSection, despite the parameter name.
	 */
	private Cursor queryAssets(int reportId)
	{
		// Follows the same open, query, log and return sequence as queryTasks, for one asset id.
		DbManager mDbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = mDbManager.getReadableDatabase();
		Cursor cursor = mDbManager.queryAssetById(db, reportId);
		Logger.logInfo(getClass(), "Asset COUNT===>" + cursor.getCount());
		db.close();
		return cursor;
	}

	private Cursor queryOwners(int reportId)
	{

		// Returns the owner rows for reportId; addOwnerSection closes the cursor.
		DbManager mDbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = mDbManager.getReadableDatabase();
		Cursor cursor = mDbManager.queryReportOwnerById(db, reportId);
		Logger.logInfo(getClass(), "Asset COUNT===>" + cursor.getCount());
		db.close();
		return cursor;
	}

	/**
	 * Receives assetId from addAssetNotes.
	 */
	private Cursor queryNotes(int reportId)
	{

		// Notes come back in whatever order queryTypeNotes returns them, and addAssetNotes shows
		// them in that order.
		DbManager mDbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = mDbManager.getReadableDatabase();
		Cursor cursor = mDbManager.queryTypeNotes(db,reportId);
		Logger.logInfo(getClass(), "Notes COUNT===>" + cursor.getCount());
		db.close();
		return cursor;
	}

	/**
	 * Always receives assetId, on report pages as well as asset pages.
	 */
	private Cursor queryRelationships(int reportId)
	{
		// The cursor holds rows linked in both directions; addRelationships decides which side to
		// show.
		DbManager mDbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = mDbManager.getReadableDatabase();
		Cursor cursor = mDbManager.queryRelationships(db, reportId);
		Logger.logInfo(getClass(), "Notes COUNT===>" + cursor.getCount());
		db.close();
		return cursor;
	}


	/**
	 * Draws the source as a rounded rectangle into a new ARGB_8888 bitmap of the same size, inset
	 * by margin on every side. The inset border stays transparent.
	 */
	public class RoundedCornerTransform implements com.squareup.picasso.Transformation {
		/**
		 * Used for both the x and y corner radii.
		 */
		private final int radius;
		private final int margin;

		// radius is the corner radius, margin the inset from the bitmap edges, both in pixels
		public RoundedCornerTransform(final int radius, final int margin) {
			this.radius = radius;
			this.margin = margin;
		}

		@Override
		public Bitmap transform(final Bitmap source) {
			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			// CLAMP repeats edge pixels outward, but the rounded rectangle lies inside the bitmap,
			// so no clamped area is drawn.
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

			// The output matches the source size, so the margin shrinks the visible image instead
			// of enlarging the bitmap.
			Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			// For a 100x80 source with margin 4, the rectangle spans (4,4) to (96,76).
			canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() -margin), radius, radius, paint);

			// The source is recycled once copied and must not be used after this returns. The
			// check keeps the returned bitmap from being recycled.
			if (source != output) {
				source.recycle();
			}

			return output;
		}

		@Override
		public String key() {
			// Picasso combines this key into its cache key, and it does not change with radius or
			// margin.
			return "rounded";
		}
	}



}
