/*
 * Shows one report's details from the local database: status and priority labels coloured from
 * lookup values, a strip of image thumbnails, and five rows that open question, location,
 * document, task and note screens. onAttach stores the activity, onCreate loads texts, lookup
 * values, the web client and client settings, and onCreateView builds the views. When
 * setReportArgs supplied a bundle, onCreateView opens cursors and copies their rows into a
 * WorkerDetails object for the navigation methods. Tapping the status lists allowed next statuses,
 * and a confirmed choice is posted by StatusUpdateTask and applied locally on success. Camera,
 * gallery and video results become evidence rows appended to the strip.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.mobileWorker.WorkerDetails;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.STATUS;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also acts as the click listener for the back button, the status text and the status arrow, which
 * setupHeader registers and onClick tells apart by view id.
 */
public class ReportDetailsFragment extends Fragment implements OnClickListener{

	
	/*<<<<<<<<<*****  LOCAL MEMBERS  ******>>>>>>>>*/
	
	FragmentActivity activity;
	/**
	 * Set by setReportArgs before the view is created; when it is null, onCreateView opens no
	 * cursors and reportId keeps its previous value.
	 */
	private Bundle arguments;
	
	/**
	 * Holds the STATUS, PRIORITY and TASK_STATUS lists used for label text, colours, the
	 * final-code filter and the status dialog choices.
	 */
	LookupValues lookupValues;
	/**
	 * Result of buildCapturedData, which returns capturedData itself, so both fields refer to the
	 * same object once the view is built.
	 */
	WorkerDetails reportData;
	
	private Tab tab;
	/**
	 * Last decoded thumbnail, shared by showImages and onActivityResult; each result handler puts
	 * whatever this holds into its new ImageView after its own decode step.
	 */
	private Bitmap thumbnail;
	/**
	 * Opened in onCreateView; buildCapturedData reads all but mReportCursor, and closeCursors
	 * closes all but mReportCursor.
	 */
	private Cursor mQuestionsCursor, mNoteCurson, mReportCursor, mLocationCursor;
	private Cursor mImagesCursor;
	private Cursor mTaskCursor;
	private View rootView;
	private RelativeLayout headerLayout;
	private TextView statusText, priorityText;
	TEXT_MESSAGES textMessages;
	private LinearLayout imagesLayout;
	private TextView noPhotosText;
	private HorizontalScrollView imagesScroll;
	/**
	 * Filled in place by buildCapturedData; location data is kept in the title, description and
	 * status fields as location text, latitude and longitude.
	 */
	private WorkerDetails capturedData = new WorkerDetails(); 
	/**
	 * Read from arguments in onCreateView; buildInfoList runs before that assignment, so its
	 * report query uses the value the field holds at that moment.
	 */
	private int reportId;
	private LinearLayout infoBody;
	private WebServiceClient webService;
	private CLIENT client;
	private String finalStatusCodes = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// activity must already be set here; the fragment lifecycle calls onAttach before
		// onCreate, and onAttach assigns it.
		textMessages = AppUtils.getTextMessages(activity);
		lookupValues = AppUtils.getLookupValues(activity);
		webService = new WebServiceClient(activity);
		// When no lookup values are cached they are loaded from a language folder under the app
		// files directory, e.g. a language code "EN" gives a path ending in "/en/".
		if(lookupValues == null)
		{
			ClientParamsLoader parameterLoader = new ClientParamsLoader(activity);
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
			
			String filePath = AppUtils.getAppFilesDir(activity)+"/"+AppConstants.hashKeyP + "/" + AppUtils.getLanguageCode(activity).toLowerCase()+"/";
			Logger.logError(AppRefresher.class, "-----filepath-----"+filePath);
			lookupValues = parameterLoader.loadLookup(filePath);						
		}
		
		// The host activity's intent carries a serialized Tab under the extra key "TAB".
		tab = (Tab)activity.getIntent().getSerializableExtra("TAB");
		// Supplies the status lifecycles; when it is null, showStatusDialog builds an empty choice
		// list.
		client = AppUtils.getClient(activity);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
		// Start time for the total build time logged just before the view is returned.
		long startTime = System.currentTimeMillis();
		
		// rootView still refers to the previous view, or null on the first call, because it is
		// inflated further down.
		AppUtils.hideKeyboard(activity, rootView);
		
		// Locks the navigation drawer closed while the details are shown; onResume repeats this
		// when the screen comes back.
		if(activity.findViewById(R.id.drawer_layout) != null)
		{
			((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		
		rootView = inflater.inflate(R.layout.mw_report_details_layout, container, false);
		
		LinearLayout parent = (LinearLayout)rootView.findViewById(R.id.parent_layout);
		ViewUtils.applyStyle(parent);
		
		// Builds a comma-separated list of task status codes whose IS_FINAL is "1", trimmed. Final
		// codes " 4 " and "9" give "4,9" once the trailing comma is dropped. With no final status
		// the string stays empty. queryTasks passes it on. It starts empty on each view creation.
		finalStatusCodes = "";
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1"))
			{
				finalStatusCodes = finalStatusCodes + lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim()+",";
			}
		}
		
		if(finalStatusCodes.endsWith(","))
			finalStatusCodes = finalStatusCodes.substring(0,finalStatusCodes.length() - 1);
		
		// setupHeader must run before buildInfoList and showImages, because it binds infoBody,
		// statusText, priorityText, imagesLayout, noPhotosText and imagesScroll, which they use.
		setupHeader();
		buildInfoList(inflater, container);
		// Without arguments no cursors are opened, so showImages shows the no-photos text and the
		// status and priority labels stay unset.
		if(arguments != null)
		{
			reportId = arguments.getInt("report_id");
			// Bundle.getInt returns 0 when "task_id" is absent, and that 0 is passed to the task
			// query.
			int taskId = arguments.getInt("task_id");
			mQuestionsCursor = queryQuestions(reportId);
			mTaskCursor = queryTasks(reportId, taskId);
			mNoteCurson = queryNotes(reportId); 
			mLocationCursor = queryLocation(reportId);  
			// Needs the question, task, note and location cursors already open; it walks each with
			// moveToNext, leaving them past their last row.
			reportData = buildCapturedData();
			// The pattern "image%" is passed as the mime-type filter for the thumbnail strip;
			// showDocuments passes the same pattern to the query for other evidence.
			mImagesCursor = queryImages(reportId, "image%"); 
			// Queried again now that reportId holds the argument value, replacing the cursor set
			// in buildInfoList.
			mReportCursor = queryReport(reportId); 
		}
		
		showImages();
		
		// Only the first report row is read for status and priority; an empty result leaves both
		// labels unset.
		if(mReportCursor != null && mReportCursor.getCount() > 0)
		{
			Logger.logError(getClass(), "mReportCursor count:"+mReportCursor.getCount());
			mReportCursor.moveToFirst();
			String status = mReportCursor.getString(mReportCursor.getColumnIndex("status"));
			String priority = mReportCursor.getString(mReportCursor.getColumnIndex("priority"));
			showStatus(status,lookupValues);
			showPriority(priority,lookupValues);
		}
		
		// The host's search field and top bar are hidden only when both views exist in the
		// activity layout.
		if(activity.findViewById(R.id.searchField) != null 
		   && activity.findViewById(R.id.topbar_headerLayout) != null)
		{
			activity.findViewById(R.id.searchField).setVisibility(View.GONE);
			activity.findViewById(R.id.topbar_headerLayout).setVisibility(View.GONE);
		}
		
		Logger.logError(getClass(), "====Total Time===="+(System.currentTimeMillis() - startTime));
        return rootView;
    }
		
	/**
	 * Inflates five copies of the same row layout, fills each with a drawable, a title and a
	 * description, themes the icons and titles, adds them to infoBody and wires each row to the
	 * screen it opens.
	 */
	private void buildInfoList(LayoutInflater inflater,ViewGroup container)
	{
		final View questionsList = inflater.inflate(R.layout.information_list_layout, container, false); 
		final View notesList = inflater.inflate(R.layout.information_list_layout, container, false);  
		final View locationList = inflater.inflate(R.layout.information_list_layout, container, false);  
		final View documentsList = inflater.inflate(R.layout.information_list_layout, container, false); 
		final View tasksList = inflater.inflate(R.layout.information_list_layout, container, false); 
		
		final ImageView tasksIcon = (ImageView)tasksList.findViewById(R.id.list_item_icon);
		final TextView tasksTitle =  (TextView)tasksList.findViewById(R.id.list_item_title);
		TextView tasksDesc =  (TextView)tasksList.findViewById(R.id.list_item_desc);
		final RelativeLayout tasksListParent =  (RelativeLayout)tasksList.findViewById(R.id.list_item_parent);
		
		final ImageView questionsIcon = (ImageView)questionsList.findViewById(R.id.list_item_icon);
		final TextView questionsTitle =  (TextView)questionsList.findViewById(R.id.list_item_title);
		TextView questionsDesc =  (TextView)questionsList.findViewById(R.id.list_item_desc);
		final RelativeLayout questionsListParent =  (RelativeLayout)questionsList.findViewById(R.id.list_item_parent);
		
		final ImageView notesIcon = (ImageView)notesList.findViewById(R.id.list_item_icon);
		final TextView notesTitle =  (TextView)notesList.findViewById(R.id.list_item_title);
		TextView notesDesc =  (TextView)notesList.findViewById(R.id.list_item_desc);
		final RelativeLayout notesListParent =  (RelativeLayout)notesList.findViewById(R.id.list_item_parent);
		
		final ImageView locationIcon = (ImageView)locationList.findViewById(R.id.list_item_icon);
		final TextView locationTitle = (TextView)locationList.findViewById(R.id.list_item_title);
		TextView locationDesc =  (TextView)locationList.findViewById(R.id.list_item_desc);
		final RelativeLayout locationListParent =  (RelativeLayout)locationList.findViewById(R.id.list_item_parent);
		
		final ImageView documentsIcon = (ImageView)documentsList.findViewById(R.id.list_item_icon);
		final TextView documentsTitle = (TextView)documentsList.findViewById(R.id.list_item_title);
		TextView documentsDesc =  (TextView)documentsList.findViewById(R.id.list_item_desc);
		final RelativeLayout documentsListParent =  (RelativeLayout)documentsList.findViewById(R.id.list_item_parent);
		
		// Icon side is 8% of the screen height, e.g. a 1920 px screen gives 153.6, truncated by
		// the cast to 153 px square.
		int height = (int)(getResources().getDisplayMetrics().heightPixels * 0.08);
		// One LayoutParams instance is shared by all five icons, so a change to it affects each of
		// them.
		final RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(height,height);
		
		questionsIcon.setImageDrawable(getResources().getDrawable(R.drawable.queans_view));
		questionsTitle.setText(textMessages.getMW_QUE_AND_ANS_TITLE());
		questionsDesc.setText(textMessages.getMW_VIEW_INFO());
		
		notesIcon.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));
		notesTitle.setText(textMessages.getMW_NOTES());
		notesDesc.setText(textMessages.getMW_NOTES_DESC());
		
		locationIcon.setImageDrawable(getResources().getDrawable(R.drawable.map_view));
		locationTitle.setText(textMessages.getLOC_DETAILS());
		locationDesc.setText(textMessages.getMW_LOCATION_DESC());
		
		documentsIcon.setImageDrawable(getResources().getDrawable(R.drawable.documents_view));
		documentsTitle.setText(textMessages.getMW_DOCS_VIDEOS_TITLE());
		documentsDesc.setText(textMessages.getMW_DOCS_VIDEOS_DESC());
		
		tasksIcon.setImageDrawable(getResources().getDrawable(R.drawable.task_icon));
		tasksTitle.setText(textMessages.getMW_TASKS_TITLE());
		tasksDesc.setText(textMessages.getMW_TASKS_DESC());
		
		// Rows appear in this order (questions, location, documents, tasks, notes), which differs
		// from the order they were inflated.
		infoBody.addView(questionsList);
		infoBody.addView(locationList);
		infoBody.addView(documentsList);
		infoBody.addView(tasksList);
		infoBody.addView(notesList);
		
		
		// Uses the reportId held before onCreateView assigns it; onCreateView replaces this cursor
		// when arguments exist.
		mReportCursor = queryReport(reportId);
		mReportCursor.moveToFirst();
		
		// Color.parseColor throws on a string it cannot read, so themeColour must be in a form
		// such as "#RRGGBB".
		questionsIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		notesIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		locationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		documentsIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		tasksIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		
		questionsTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
		notesTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
		locationTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
		documentsTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
		tasksTitle.setTextColor(Color.parseColor(MCSApplication.themeColour));
		
		questionsIcon.setLayoutParams(itemLayoutParams);
		notesIcon.setLayoutParams(itemLayoutParams);
		locationIcon.setLayoutParams(itemLayoutParams);
		documentsIcon.setLayoutParams(itemLayoutParams);
		tasksIcon.setLayoutParams(itemLayoutParams);
		
		// Each row's parent layout takes the tap, so the whole row area opens the matching screen.
		questionsListParent.setOnClickListener(new OnClickListener() {
			
			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View v) 
			{
				showQuestionsFragment();
			}
		});
		
		notesListParent.setOnClickListener(new OnClickListener() {
			
			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View v) 
			{
				showNotesFragment();
			}
		});
		locationListParent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				showLocationFragment();
			}
		});
		
		documentsListParent.setOnClickListener(new OnClickListener() {
			
			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View v) 
			{
				showDocuments();
			}
		});
		
		// The tasks row opens TaskListFragment through showDetailFragment, using report_id from
		// arguments.
		tasksListParent.setOnClickListener(new OnClickListener() {
			
			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{
				showDetailFragment();
			}
		});
	}
	
	/**
	 * Shows the no-photos text and returns when the image cursor is null or empty; otherwise adds
	 * one ImageView per cursor row, in cursor order, to imagesLayout.
	 */
	private void showImages()
	{
		if(mImagesCursor != null && mImagesCursor.getCount() != 0)
		{
			noPhotosText.setVisibility(View.GONE);
			imagesScroll.setVisibility(View.VISIBLE);
		}
		else
		{
			
			noPhotosText.setVisibility(View.VISIBLE);
			imagesScroll.setVisibility(View.GONE);
			return;
		}
		int count = mImagesCursor.getCount();
		Logger.logError(getClass(), "ImagesCount "+count);
		
		for(int i=0;i<count;i++)
		{
			ImageView imageView = new ImageView(activity);
			// View ids start at 1, so row 0 gets id 1 and row 4 gets id 5.
			imageView.setId(i+1);
			
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
				}
			});
			
			String path = null;
			
			mImagesCursor.moveToPosition(i);
			path = mImagesCursor.getString(mImagesCursor.getColumnIndex("file_url"));
			
			// A value that is a valid URL loads a remote thumbnail through Picasso; anything else
			// is handled as a local file path.
			if(path != null && URLUtil.isValidUrl(path))
			{
				String ref = path;
				// The thumbnail name inserts "_THUMB" before the extension, e.g. "x/photo.png"
				// becomes "x/photo_THUMB.png" and "x/photo.jpg" becomes "x/photo_THUMB.jpg". A
				// ".jpeg" name does not contain ".jpg", so it is changed only once.
				if(path.contains(".png"))
				{
					ref = path.replace(".png", "_THUMB.png");
				}
				if(ref.contains(".jpeg"))
				{
					ref = ref.replace(".jpeg", "_THUMB.jpeg");
				}
				if(ref.contains(".jpg"))
				{
					ref = ref.replace(".jpg", "_THUMB.jpg");
				}
				
				// Picasso shows the loading drawable while fetching and the launcher icon on
				// error, resizing to the gallery width and height and keeping the whole image
				// inside them.
				com.squareup.picasso.Picasso
			    .with(activity)
			    .load(ref)
			    .placeholder(getResources().getDrawable(R.drawable.loading))
			    .error(getResources().getDrawable(R.drawable.ic_launcher))
			    .resize((int)getResources().getDimension(R.dimen.gallery_image_width),(int)getResources().getDimension(R.dimen.gallery_image_height))
			    .centerInside()
			    .into(imageView);
			}
			else
			{
				// The local file is decoded at full size and then cropped to the gallery size by
				// extractThumbnail; when the file is missing the view is added with no image.
				File f = new File(path); 
				
				if(f.exists())
				{
					thumbnail = BitmapFactory.decodeFile(f.getAbsolutePath());
					thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, (int)getResources().getDimension(R.dimen.gallery_image_width), (int)getResources().getDimension(R.dimen.gallery_image_height));
					imageView.setImageBitmap(thumbnail);
					imageView.setLayoutParams(new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.gallery_image_width),(int)getResources().getDimension(R.dimen.gallery_image_height)));
				}
			}
			
			// The tag keeps the original path or URL, not the derived thumbnail URL.
			imageView.setTag(path);
			imageView.setPadding(5, 5, 5, 5);
			// Inserted at index i so the strip keeps cursor order.
			imagesLayout.addView(imageView, i);
			
			noPhotosText.setVisibility(View.GONE);
			imagesScroll.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * Matches the status code case-insensitively against the lookup STATUS list and shows its
	 * display value in its colour; with no match the label is set to an empty string in black
	 * (#000000).
	 */
	private void showStatus(String status,LookupValues lookupValues)
	{
		String statusValue = "", statusColorCode ="#000000";
		if(lookupValues != null && lookupValues.getLOV_VALUES().getSTATUS() != null)
		{
			for (int i = 0; i < lookupValues.getLOV_VALUES().getSTATUS().size(); i++) {
				if(lookupValues.getLOV_VALUES().getSTATUS().get(i).getCODE().equalsIgnoreCase(status))
				{
					statusValue = lookupValues.getLOV_VALUES().getSTATUS().get(i).getVALUE();
					
					if(lookupValues.getLOV_VALUES().getSTATUS().get(i).getCOLOR_CODE() != null)
						statusColorCode = lookupValues.getLOV_VALUES().getSTATUS().get(i).getCOLOR_CODE();
					// The first matching entry wins; later entries with the same code are ignored.
					break;
				}
			}
		}
		
		// statusValue is null only when a matched entry has a null VALUE; then the label is
		// cleared and its colour is left unchanged.
		if(statusValue != null)
		{
			statusText.setText(statusValue);
			statusText.setTextColor(Color.parseColor(statusColorCode));
		}
		else
		{
			statusText.setText("");
		}
	}
	
	/**
	 * Lists the statuses reachable from status: each lifecycle of TYPE "1" whose id equals
	 * lifeCycleID contributes, for each transition whose FROM_STATUS equals status, the lookup
	 * entries whose CODE equals one of its TO_STATUS codes. Example: from "2" with TO_STATUS
	 * ["3","5"] the list holds the lookup entries for 3 and 5.
	 */
	public void showStatusDialog(final String status,final TextView statusText,final String lifeCycleID,final String reportIdStr)
	{
		final Dialog statusDialog = new Dialog(activity);
		statusDialog.setContentView(R.layout.list_search_layout);
		statusDialog.setTitle("Select Status");
		
		final ListView listview = (ListView)statusDialog.findViewById(R.id.listview);
		ArrayList<STATUS> statusList = new ArrayList<STATUS>();
		statusList.clear();
		
		if(client != null)
		{
			List<STATUS_LIFECYCLE> SL =  client.getSTATUS_LIFECYCLES();
			for (int i = 0; i < SL.size(); i++) {
				Logger.logError(getClass(), "status type:"+SL.get(i).getTYPE());
				Logger.logError(getClass(), "lifecycle id:"+SL.get(i).getLIFECYCLE_ID());
				if(SL.get(i).getTYPE().equalsIgnoreCase("1")
						&& SL.get(i).getLIFECYCLE_ID().equalsIgnoreCase(lifeCycleID))
				{
					for (int j = 0; j < SL.get(i).getLIFECYCLES().size(); j++) 
					{
						Logger.logError(getClass(), ""+SL.get(i).getLIFECYCLES().get(j).getFROM_STATUS());
						if(SL.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(status))
						{
							for (int k = 0; k < SL.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) 
							{
								// Each lookup entry with a matching code is added, and duplicates
								// coming from different transitions are kept.
								for (int l = 0; l < lookupValues.getLOV_VALUES().getSTATUS().size(); l++) {
									if(SL.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getSTATUS().get(l).getCODE()))
										statusList.add(lookupValues.getLOV_VALUES().getSTATUS().get(l));
								}
							}
						}
					}
				}
			}
		}
		
		// Only display values reach the list; confirmStatusChange maps the tapped text back to a
		// STATUS by comparing VALUE.
		String[] statusValuesList = new String[statusList.size()];
		
		for(int i=0;i<statusValuesList.length;i++)
		{
			statusValuesList[i] = statusList.get(i).getVALUE();
			Logger.logError(getClass(), ""+statusValuesList[i]);
		}
		
		// With no reachable status the dialog still opens, showing an empty list with no item
		// handler.
		if(statusValuesList.length > 0)
		{
			  ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,R.layout.customtextview_layout,R.id.textview_list_item,statusValuesList);
			  adapter.setDropDownViewResource(R.layout.spinner_textview);
		      listview.setAdapter(adapter);
		      
		      listview.setOnItemClickListener(new OnItemClickListener()
			  {
				  @Override
				  public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				  {
					  // The tapped row view is passed on so its text can be read once the user
					  // confirms; the choice dialog closes as soon as the confirm dialog is shown.
					  confirmStatusChange(view, status, reportIdStr);
					  statusDialog.dismiss();
				  }
			  });
		}
	
		statusDialog.show();
	}
	
	/**
	 * Asks for confirmation; on OK it starts StatusUpdateTask with parameters in the order new
	 * code, old code, report id, display value, colour, final flag, which is the order
	 * updateStatusInBackground reads them.
	 */
	void confirmStatusChange(final View view, final String status, final String reportIdStr)
	{
		showConfirmDialog(textMessages.getCOMMON_ALERT(), "Do you want to change Report Status.", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// the picked row shows the new status value; its code, colour and final flag come from the lookup values
				String statusValue = ((TextView) view.findViewById(R.id.textview_list_item)).getText().toString();
				for (int i = 0; i < lookupValues.getLOV_VALUES().getSTATUS().size(); i++) {
					STATUS newStatus = lookupValues.getLOV_VALUES().getSTATUS().get(i);
					if(newStatus.getVALUE().equals(statusValue))
					{
						new StatusUpdateTask().execute(newStatus.getCODE(),status,reportIdStr,statusValue,
								newStatus.getCOLOR_CODE(),newStatus.getIS_FINAL());
						break;
					}
				}
			}
		}, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// DO NOTHING
			}
		});
	}
	
	/**
	 * Applies a status the server accepted: a final flag "1" deletes the report row, any other
	 * flag writes the new status and is_final "false". It then refreshes mReportCursor and shows
	 * the server message, whose OK pops two back-stack entries when the flag is "1".
	 */
	private void updateStatus(String reportId, String status, String message, String isFinal)
	{
		DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getWritableDatabase();
		Logger.logError(getClass(), "isFinal:"+isFinal);
		// isFinal must not be null, since equals is called on it.
		if(isFinal.equals("1"))
		{
			Logger.logError(getClass(), "isFinal:"+isFinal);
			dbManager.deleteReports(db, reportId, null);
		}
		else
		{
			ContentValues vals = new ContentValues();
			vals.put("status", status);
			vals.put("is_final", "false");
			dbManager.updateReport(db, vals, reportId);
		}
		db.close();
		
		// The old report cursor is closed before being replaced, so the next status tap reads the
		// updated row.
		mReportCursor.close();
		mReportCursor = queryReport(this.reportId);
		
		showMessage(message,isFinal);
	}
	
	/**
	 * Same lookup as showStatus, run against the PRIORITY list; an unmatched code shows an empty
	 * label in black.
	 */
	private void showPriority(String priority,LookupValues lookupValues)
	{
		String priorityValue = "",priorityColorCode ="#000000";
		if(lookupValues != null && lookupValues.getLOV_VALUES().getPRIORITY() != null)
		{
			for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
				Logger.logError(getClass(), "");
				if(lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE().equalsIgnoreCase(priority))
				{
					priorityValue = lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE();
					
					if(lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCOLOR_CODE() != null)
						priorityColorCode = lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCOLOR_CODE();
					
					break;
				}
			}
		}
		
		if(priorityValue != null)
		{
			priorityText.setText(priorityValue);
			priorityText.setTextColor(Color.parseColor(priorityColorCode));
		}
		else
		{
			priorityText.setText("");
		}
	}
	
    /**
     * Locks the drawer again when the screen resumes, e.g. after coming back from a child
     * fragment.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	if(activity.findViewById(R.id.drawer_layout) != null)
		{
			((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
    }
	
	/**
	 * Binds the header and overview views, applies the background, theme and font colours and the
	 * localized texts, and registers this fragment as click listener for the back button, the
	 * status text and the status arrow.
	 */
	private void setupHeader()
	{
		/*<<<<<<<<<*****  MAIN BACKGROUND  ******>>>>>>>>*/
		rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		
		/*<<<<<<<<<*****  HEADER  ******>>>>>>>>*/
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
		
		LinearLayout.LayoutParams layoutParams = null;
		// The header height comes from the app-wide pageHeaderHeight value, with full width.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		headerLayout.setLayoutParams(layoutParams);
		
		statusText = (TextView)rootView.findViewById(R.id.StatusText);
		priorityText = (TextView)rootView.findViewById(R.id.PriorityText);
		
		imagesLayout = (LinearLayout)rootView.findViewById(R.id.mw_incidentImages);
		noPhotosText = (TextView)rootView.findViewById(R.id.no_photos);
		
		noPhotosText.setText(textMessages.getMW_NO_PHOTOS());
		imagesScroll = (HorizontalScrollView)rootView.findViewById(R.id.mw_horizantal_incidentImages);
		
		rootView.findViewById(R.id.arrow_select_status).setOnClickListener(this);
		
		TextView headerText = null;
		Button detailsBackBtn = (Button) rootView.findViewById(R.id.details_back_btn);
		headerText = (TextView)rootView.findViewById(R.id.headerTxt);
		headerText.setText(textMessages.getMW_REPORT_DETAILS_TITLE());
		// Removing the background leaves only the themed text on the back button.
		detailsBackBtn.setBackgroundResource(0);
		detailsBackBtn.setTextColor(Color.parseColor(MCSApplication.themeColour));
		detailsBackBtn.setText(textMessages.getBACK_BUTTON());
		detailsBackBtn.setOnClickListener(this);
		
		statusText.setOnClickListener(this);
		
		infoBody = (LinearLayout)rootView.findViewById(R.id.infobody);
		
		ImageView locationMenuButton = (ImageView)rootView.findViewById(R.id.locationMenuButton);
		locationMenuButton.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		// The location menu icon opens the notes list, the same screen as the notes row.
		locationMenuButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				showNotesFragment();
			}
		});
		
		TextView photosTitle = (TextView)rootView.findViewById(R.id.PhotosTitle);
		TextView overViewTitle = (TextView)rootView.findViewById(R.id.OverViewTitle);
		TextView informationTitle = (TextView)rootView.findViewById(R.id.InformationTitle);
		TextView statusLabel = (TextView)rootView.findViewById(R.id.StatusLabel);
		TextView priorityLabel = (TextView)rootView.findViewById(R.id.PriorityLabel);
		
		statusLabel.setText(textMessages.getMW_STATUS_LABEL());
		priorityLabel.setText(textMessages.getPRIORITY());
		
		photosTitle.setText(textMessages.getMW_PHOTOS());
		overViewTitle.setText(textMessages.getMW_OVERVIEW());
		informationTitle.setText(textMessages.getMW_INFORMATION_LABEL());
		
		photosTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
		overViewTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
		informationTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
	}
	
	/**
	 * Closes the five data cursors that buildCapturedData reads; mReportCursor is not closed here.
	 */
	private void closeCursors()
	{
		if(mQuestionsCursor != null)
			mQuestionsCursor.close();
		
		if(mTaskCursor != null)
			mTaskCursor.close();
		
		if(mNoteCurson != null)
        	mNoteCurson.close();
		
		if(mLocationCursor != null)
			mLocationCursor.close();
		
		if(mImagesCursor != null)
			mImagesCursor.close();
	}

	/*<<<<<<<<<*****  FRAGMENT OVERRIDE METHODS  ******>>>>>>>>*/
	
	@Override
	public void onActivityCreated(Bundle outState)
	{
		super.onActivityCreated(outState);
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; the fragment manager, the dialogs
        // and the database helpers all use this reference.
        this.activity = (FragmentActivity) activity;
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// Cursors closed here are opened again only when onCreateView runs, while data already
		// copied into capturedData stays available.
		closeCursors();
	}

	/**
	 * Must be called before the view is created; onCreateView reads "report_id" and "task_id", and
	 * saveEvidence and showDetailFragment read "report_id".
	 */
	public void setReportArgs(Bundle args)
	{
		arguments = args;
	}
	
	/**
	 * Each query helper gets a database from the shared DbManager, runs one query, logs the row
	 * count and closes its database handle before returning the cursor.
	 */
	private Cursor queryQuestions(int reportId) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryReportQuestionAnswers(db, reportId);
		Logger.logInfo(getClass(), "Questions COUNT===>"+cursor.getCount());
		db.close();
		return cursor;
	}
	
	private Cursor queryTasks(int reportId,int taskId) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		// The comma-separated final status codes and the string "false" are passed as filters
		// together with the report and task ids.
		Cursor cursor = dbManager.queryTasksByReport(db, null, null, finalStatusCodes,"false", reportId, taskId);
		Logger.logInfo(getClass(), "Task COUNT===>"+cursor.getCount());
		db.close();
		return cursor;
	}

	private Cursor queryNotes(int reportId) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryReportNotes(db, reportId);
		Logger.logInfo(getClass(), "Notes COUNT===>"+cursor.getCount());
		db.close();
		return cursor;
	}
	
	private Cursor queryLocation(int reportId) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryReportSummary(db, reportId);
		Logger.logInfo(getClass(), "Location COUNT===>"+cursor.getCount());
		db.close();
		return cursor;
	}

	/**
	 * captureLocation is passed as the mime-type pattern, e.g. "image%" for the thumbnail strip.
	 */
	private Cursor queryImages(int reportId,String captureLocation) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryEvidenceUrlsByMimeType(db, reportId, captureLocation);
		Logger.logError(getClass(), "URLcount "+cursor.getCount());
		db.close();
		return cursor;
	}

	/**
	 * evidenceType is passed to the query that excludes that mime type; showDocuments calls it
	 * with "image%".
	 */
	private Cursor queryEvidence(int reportId,String evidenceType) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryEvidenceFilesExceptMimeType(db, reportId, evidenceType);
		Logger.logError(getClass(), "URLcount "+cursor.getCount());
		db.close();
		return cursor;
	}

	private Cursor queryReport(int reportId) 
	{
		final DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager.queryReportByPk(db, reportId);
		Logger.logError(getClass(), "URLcount "+cursor.getCount());
		db.close();
		return cursor;
	}
	
	/**
	 * Copies each open cursor into capturedData and leaves that part unchanged when its cursor is
	 * null. On a fresh cursor moveToNext starts before the first row, so each loop reads every row
	 * once; a second call without new cursors would find no rows.
	 */
	private WorkerDetails buildCapturedData() 
	{
		Logger.logError(getClass(), "---Capture---");
		ArrayList<QueAns> quesAnsArrayList;
		if (mQuestionsCursor != null) 
		{
			quesAnsArrayList = new ArrayList<QueAns>();

			while (mQuestionsCursor.moveToNext()) 
			{
				QueAns c = new QueAns();
				c.setQa_id(mQuestionsCursor.getString(mQuestionsCursor.getColumnIndex("_id")));
				c.setAnswer(mQuestionsCursor.getString(mQuestionsCursor.getColumnIndex("answer")));
				c.setQuestion(mQuestionsCursor
						.getString(mQuestionsCursor.getColumnIndex("question")));

				quesAnsArrayList.add(c);
			}
			capturedData.setQuestions(quesAnsArrayList);
		}
			
		if (mLocationCursor != null) 
		{
			// Only the first location row is read; latitude and longitude are stored as strings in
			// description and status, which showLocationFragment parses.
			if(mLocationCursor.moveToNext())
			{
				capturedData.setTitle(mLocationCursor.getString(mLocationCursor.getColumnIndex("incident_location")));
				capturedData.setDescription(mLocationCursor.getString(mLocationCursor.getColumnIndex("incident_latitude")));
				capturedData.setStatus(mLocationCursor.getString(mLocationCursor.getColumnIndex("incident_longitude")));
			}
		}
	
		if (mNoteCurson != null) 
		{
			ArrayList<Note> noteArrayList = new ArrayList<Note>();
			Logger.logError(getClass(), "mNoteCurson size======>"+mNoteCurson.getCount());
			while (mNoteCurson.moveToNext()) 
			{
				Note note = new Note();
				note.setReport_id(mNoteCurson.getInt(mNoteCurson.getColumnIndex("report_id")));
				note.setNote_id(mNoteCurson.getString(mNoteCurson.getColumnIndex("note_id")));
				note.setNote_matter(mNoteCurson.getString(mNoteCurson.getColumnIndex("note_matter")));
				note.setNote_title(mNoteCurson.getString(mNoteCurson.getColumnIndex("note_title")));
				note.setNote_type(mNoteCurson.getString(mNoteCurson.getColumnIndex("note_type")));
				note.setNote_visibility(mNoteCurson.getString(mNoteCurson.getColumnIndex("note_visibility")));
				note.setCreated_on(mNoteCurson.getString(mNoteCurson.getColumnIndex("created_on")));
				
				noteArrayList.add(note);
			}
			capturedData.setNotes(noteArrayList);
		}
		
		if (mTaskCursor != null) 
		{
			ArrayList<Task> taskArrayList = new ArrayList<Task>();
			
			while (mTaskCursor.moveToNext()) 
			{
				Task task = new Task();
				task.setSubject(mTaskCursor.getString(mTaskCursor.getColumnIndex("subject")));
				task.setTask_id(mTaskCursor.getInt(mTaskCursor.getColumnIndex("task_id")));
				task.setTask_description(mTaskCursor.getString(mTaskCursor.getColumnIndex("task_description")));
				task.setTask_type(mTaskCursor.getInt(mTaskCursor.getColumnIndex("task_type")));
				task.setActual_end(mTaskCursor.getString(mTaskCursor.getColumnIndex("actual_end")));
				// Task status and type are read as ints, unlike the string codes used in the
				// lookup lists.
				task.setStatus(mTaskCursor.getInt(mTaskCursor.getColumnIndex("status")));
				task.setAddress(mTaskCursor.getString(mTaskCursor.getColumnIndex("address")));
				task.setForm_id(mTaskCursor.getString(mTaskCursor.getColumnIndex("form_id")));
				task.setCategory_id(mTaskCursor.getString(mTaskCursor.getColumnIndex("category_id")));
				task.setLifecycle_id(mTaskCursor.getString(mTaskCursor.getColumnIndex("lifecycle_id")));
				
				taskArrayList.add(task);
			}
			capturedData.setTasks(taskArrayList);
		}
		
		return capturedData;
	}
	
	/**
	 * Replaces content_frame with a ReportListFragment in "Note" mode and adds the transaction to
	 * the back stack, so back returns to these details.
	 */
	final void showNotesFragment() {
		Logger.logError(getClass(), "-----------Display notes fragment------------------------"+reportData.getNotes());
		
		FragmentManager fragManager = activity.getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragManager.beginTransaction();
		
		Fragment nextFragment = Fragment.instantiate(activity, ReportListFragment.class.getName());
		((ReportListFragment) nextFragment).setData(reportId, capturedData.getNotes(), "Note");
		((ReportListFragment) nextFragment).setHeaderParams(MCSApplication.themeColour, MCSApplication.fontColour, "MOBILE_WORKER");
		fragTransaction.replace(R.id.content_frame, nextFragment);
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	
	/**
	 * Opens a map at the stored latitude and longitude; the values must parse as doubles. When
	 * either is null the no-location message is shown, and when both are set but either is empty
	 * nothing happens.
	 */
	final void showLocationFragment()
	{
		Logger.logError(getClass(), "-----------Display Location fragment------------------------");
		FragmentManager fragManager = activity.getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragManager.beginTransaction();
		fragManager.findFragmentByTag("MAPS");
		Double latitude = 0.0;
		Double longitude = 0.0;
		if(reportData.getDescription() != null && reportData.getStatus() != null)
		{
			if(!reportData.getDescription().equals("") && !reportData.getStatus().equals(""))
			{
				latitude = Double.parseDouble(reportData.getDescription());
				longitude = Double.parseDouble(reportData.getStatus());
				fragTransaction.replace(R.id.content_frame,ReportLocationMapFragment.newInstance( new LatLng(latitude,longitude) , activity ,reportData.getTitle()), "MAPS");
				fragTransaction.addToBackStack(null);
				fragTransaction.setTransition(8194);
				fragTransaction.commit();
			}
		}
		else
		{
			showMessage(textMessages.getNO_LOCATION_AVAILABLE(),"");
		}
	}

	/**
	 * Opens a ReportListFragment in "Questionnaries" mode with the question and answer pairs
	 * copied by buildCapturedData.
	 */
	final void showQuestionsFragment() {
		Logger.logError(getClass(), "-----------Display Que and Ans fragment------------------------"+reportData.getQuestions());
		
		FragmentManager fragManager = activity.getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragManager.beginTransaction();
		
		Fragment nextFragment = Fragment.instantiate(activity, ReportListFragment.class.getName());
		((ReportListFragment) nextFragment).setData(reportId, reportData.getQuestions(), "Questionnaries");
		((ReportListFragment) nextFragment).setHeaderParams(MCSApplication.themeColour, MCSApplication.fontColour, "MOBILE_WORKER");
		fragTransaction.replace(R.id.content_frame, nextFragment);
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	
	/**
	 * Shows a dialog without a title offering camera, gallery and video capture plus cancel; each
	 * choice dismisses the dialog before starting its intent.
	 */
	final void showImagePickOptions()
	{
		/*<<<<<<<<<*****  ALERTDIALOG CALL METHOD  ******>>>>>>>>*/
	    final Dialog alertDialog = new Dialog(activity);
	    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    alertDialog.setContentView(R.layout.image_pick_options);
	    alertDialog.show();
	    
	    Button takePhoto = (Button)alertDialog.findViewById(R.id.alertTakePhoto);
	    Button pickFromGllery = (Button)alertDialog.findViewById(R.id.alertPickFromGallery);
	    Button recordVideo = (Button)alertDialog.findViewById(R.id.alertRecordVideo);
	    Button cancelBtn = (Button)alertDialog.findViewById(R.id.alertCancelBtn);
	    
	    takePhoto.setText(textMessages.getEVIDENCE_CAMERA());
	    pickFromGllery.setText(textMessages.getEVIDENCE_LIBRARY());
	    recordVideo.setText(textMessages.getEVIDENCE_VIDEO());
	    cancelBtn.setText(textMessages.getCANCEL_BUTTON());
	    
	    takePhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
				takePhoto();
			}
		});
	    
	    pickFromGllery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
				pickImage();
			}
		});
	    
	    
	    recordVideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
				recordVideo();
			}
		});
	    
	    cancelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
			}
		});
	}
	
	/**
	 * Request code 1 is handled in onActivityResult; no output location is given, so the handler
	 * takes the newest image in the media store as the capture.
	 */
	final void takePhoto() {
		Intent intent = new Intent();
	    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
	    startActivityForResult(intent, 1);
	}
	
	/**
	 * Request code 3; the handler reads the file path of the picked image from the returned
	 * content URI.
	 */
	public void pickImage() 
	{
		Intent pickImageIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImageIntent, 3);

	}
	
	/**
	 * Request code 19; recording is limited to 10 seconds at video quality 0, the low-quality
	 * setting.
	 */
	public void recordVideo() 
	{
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intent, 19);
	}

	/**
	 * Handles request codes 1 (camera), 19 (video) and 3 (gallery). Each finds a file path through
	 * a media-store query, stores it with saveEvidence, and appends a thumbnail view to the strip
	 * without reloading the image cursor.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Logger.logError(getClass(), "===onActivityResult===");
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) 
		{
			ContentValues values = new ContentValues();
			ContentResolver cr = activity.getContentResolver();

			String[] imageColumns = {
			ImageColumns._ID,
			ImageColumns.DATE_TAKEN, ImageColumns.DATA };
			// Newest image first, so the first row is the most recent photo taken up to now,
			// normally the one just captured.
			String imageOrderBy = imageColumns[1] + " DESC";
			String imageWhere = ImageColumns.DATE_TAKEN + " <= ?";
			// DATE_TAKEN holds milliseconds, the same unit as currentTimeMillis, so images dated
			// in the future are excluded.
			String[] imageArguments = { System.currentTimeMillis() + "" };
			Cursor imageCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					imageColumns, imageWhere, imageArguments, imageOrderBy);
			String imageLocation = null;
			if (imageCursor.moveToFirst()) 
			{
				Logger.logError(getClass(), "Path==="+imageCursor.getString(2));
				imageLocation = imageCursor.getString(2);
				File f = new File(imageLocation);
				if (f.exists())
				{
					thumbnail = BitmapFactory.decodeFile(f.getAbsolutePath());
					thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, (int)getResources().getDimension(R.dimen.gallery_image_width), (int)getResources().getDimension(R.dimen.gallery_image_height));
				}
			}
			imageCursor.close();
			
			saveEvidence(values,imageLocation,"image/*");
			
			ImageView imageView = new ImageView(activity);
			imageView.setImageBitmap(thumbnail);
			imageView.setPadding(5, 5, 5, 5);
			imageView.setLayoutParams(new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.gallery_image_width),(int)getResources().getDimension(R.dimen.gallery_image_height)));
			imageView.setTag(imageLocation);
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
				}
			});
			
			// Appended after any views added by showImages.
			imagesLayout.addView(imageView);
			noPhotosText.setVisibility(View.GONE);
			imagesScroll.setVisibility(View.VISIBLE);
		}
		
		// Only RESULT_OK is handled for video; any other result leaves the screen unchanged.
		if (requestCode == 19) 
		{
			switch (resultCode) 
			{
				case Activity.RESULT_OK:
			
				android.net.Uri uri = data.getData();
				if (uri != null) 
				{
					ContentValues values = new ContentValues();
					ContentResolver cr = activity.getContentResolver();
					String[] imageColumns = {
					     ImageColumns._ID, // 0
					    ImageColumns.DATE_TAKEN, // 1
					    ImageColumns.DATA }; // 2
					String imageOrderBy = imageColumns[1] + " DESC";
					String imageLocation = null;
					Cursor imagecursor = cr.query(uri, imageColumns, null, null, imageOrderBy);

					if (imagecursor.moveToFirst()) 
					{
						 imageLocation = imagecursor.getString(2);
						 // The video thumbnail is made from the file at MINI_KIND size instead of
						 // being decoded from an image.
						 thumbnail = ThumbnailUtils.createVideoThumbnail( imageLocation , MediaStore.Video.Thumbnails.MINI_KIND);
					}
					imagecursor.close();
					
					saveEvidence(values,imageLocation,"video/*");

					ImageView imageView = new ImageView(activity);
					imageView.setImageBitmap(thumbnail);
					imageView.setPadding(5, 5, 5, 5);
					imageView.setLayoutParams(new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.gallery_image_width),(int)getResources().getDimension(R.dimen.gallery_image_height)));
					// Unlike the image branches, the video view gets no tag or click listener.
					imagesLayout.addView(imageView);
					noPhotosText.setVisibility(View.GONE);
					imagesScroll.setVisibility(View.VISIBLE);
				}
			}
		}
		
		if (requestCode == 3) 
		{
			switch (resultCode) 
			{
				case Activity.RESULT_OK:
					 
					android.net.Uri selectedImage = data.getData();
					ContentResolver cr = activity.getContentResolver();
	
					if (selectedImage != null) 
					{
						ContentValues values = new ContentValues();
						
						String[] imageColumns = {
						     ImageColumns._ID, // 0
						    ImageColumns.DATE_TAKEN, // 1
						    ImageColumns.DATA }; // 2
						String imageOrderBy = imageColumns[1] + " DESC";
	
						Cursor imagecursor = cr.query(selectedImage, imageColumns, null, null, imageOrderBy);
	
						String imageLocation = null;
						
						if (imagecursor.moveToFirst()) 
						{
							Logger.logError(getClass(), "Path==="+imagecursor.getString(2));
							 imageLocation = imagecursor.getString(2);
							 File f = new File(imageLocation);
							
							 if(f.exists())
							 {
								 thumbnail = BitmapFactory.decodeFile(f.getAbsolutePath());
								thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, (int)getResources().getDimension(R.dimen.gallery_image_width), (int)getResources().getDimension(R.dimen.gallery_image_height));
							 }
						}
						
						imagecursor.close();
						
						saveEvidence(values,imageLocation,"image/*");
						
						ImageView imageView = new ImageView(activity);
						imageView.setImageBitmap(thumbnail);
						imageView.setPadding(5, 5, 5, 5);
						imageView.setLayoutParams(new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.gallery_image_width),(int)getResources().getDimension(R.dimen.gallery_image_height)));
						imageView.setTag(imageLocation);
						imageView.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) 
							{
							}
						});
						
						
						imagesLayout.addView(imageView);
						noPhotosText.setVisibility(View.GONE);
						imagesScroll.setVisibility(View.VISIBLE);
					}
				
					break;
				// Cancelling the gallery clears the shared thumbnail, so a later handler does not
				// reuse it.
				case Activity.RESULT_CANCELED:
					thumbnail = null;
					break;
				}
		}
	}
	
	/**
	 * Inserts one evidence row for the report with sync_status "1", type "REPORT_EVI" and the
	 * given mime type. A positive row id sets pref_is_sync_required, which onClick checks before
	 * allowing a status change.
	 */
	private void saveEvidence(ContentValues values,String imageLocation,String mimeType)
	{
		DbManager dbManager = DbManager.getInstance(activity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		
		// file_name is the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
		File file = new File(imageLocation);
		values.put("file_url", imageLocation);
		values.put("file_name", file.getName());
		// report_id is read from arguments, so setReportArgs must have been called.
		values.put("report_id", arguments.getInt("report_id"));
		values.put("sync_status", "1");
		values.put("evidence_type", "REPORT_EVI");
		values.put("mime_type", mimeType);
		
		long id = dbManager.insertRecord(db, EvidenceTable.tableName, values);
		
		if(id > 0)
		{
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
		}
		Logger.logInfo(getClass(), "Evidence inserted row Id==>"+id);
		db.close();
	}
	
	/**
	 * Collects evidence returned by the query that excludes "image%" into Evidence objects and
	 * opens them in a ReportListFragment; with no rows it shows the no-documents message and opens
	 * nothing.
	 */
	final void showDocuments() {

		Cursor cursor = queryEvidence(reportId, "image%");
		
		ArrayList<Evidence> documentsList = new ArrayList<Evidence>();
		
		Logger.logError(getClass(), "Documents cursor size:"+cursor.getCount());
		
		// Moving to the first row before the count check lets the do-while read row 0 first and
		// then each later row.
		cursor.moveToFirst();
		
		if(cursor.getCount() > 0)
		{
			do
			{
				Evidence evidence = new Evidence();
				
				evidence.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
				evidence.setFile_url(cursor.getString(cursor.getColumnIndex("file_url")));
				evidence.setMime_type(cursor.getString(cursor.getColumnIndex("mime_type")));
				
				documentsList.add(evidence);
			}while(cursor.moveToNext());
		}
		else
		{
			showMessage(textMessages.getMW_NO_DOCS_AVAILABLE(), "");
			return;
		}
		
		FragmentManager fragManager = activity.getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragManager.beginTransaction();

		Fragment nextFragment = Fragment.instantiate(activity, ReportListFragment.class.getName());
		((ReportListFragment) nextFragment).setData(reportId, documentsList, "evidence_docs_type");
		((ReportListFragment) nextFragment).setHeaderParams(MCSApplication.themeColour, MCSApplication.fontColour, "MOBILE_WORKER");
		fragTransaction.replace(R.id.content_frame, nextFragment);
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}

	/**
	 * Back pops one back-stack entry. A status tap opens the status dialog only with a network
	 * connection and no pending sync; otherwise it shows the no-internet alert or the sync
	 * message.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.details_back_btn:
			activity.getSupportFragmentManager().popBackStackImmediate();
			break;
		case R.id.StatusText:
		case R.id.arrow_select_status:
			// A pending local sync blocks the change; that message is shown with "1", so its OK
			// pops two back-stack entries.
			Boolean isSync = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_is_sync_required", false);
			if(AppUtils.isNetworkAvailable(activity) && !isSync)
			{
				Logger.logError(getClass(), "====Status is clicked====");
				String status = null, lifeCycleID = null, report_id = null;
				// With no report row, status, lifecycle id and report id stay null; no lifecycle
				// id equals null, so the dialog lists no choices.
				if(mReportCursor != null && mReportCursor.getCount() > 0)
				{
					mReportCursor.moveToFirst();
					 status = mReportCursor.getString(mReportCursor.getColumnIndex("status"));
					 lifeCycleID = mReportCursor.getString(mReportCursor.getColumnIndex("lifecycle_id"));
					 report_id = mReportCursor.getString(mReportCursor.getColumnIndex("report_id"));
					Logger.logError(getClass(), "====Status is clicked=statusCode==="+status);
					Logger.logError(getClass(), "====Status is clicked=lifeCycleID==="+lifeCycleID);
				}
				showStatusDialog(status, statusText, lifeCycleID,report_id);
			}
			else if(!AppUtils.isNetworkAvailable(activity))
			{
				showNoInternetAlert();
			}
			else
			{
				showMessage(textMessages.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
			}
			break;
		}
	}

	/**
	 * Uses the shared confirm layout, but both buttons only dismiss the alert.
	 */
	private void showNoInternetAlert() {
		showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		},new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * OK and cancel labels come from the localized messages; the caller's listeners decide what
	 * each button does.
	 */
	public void showConfirmDialog(String title,String msgText,DialogInterface.OnClickListener ok,DialogInterface.OnClickListener cancel)
	{
		AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);

		alertbox.setTitle(title);
		alertbox.setMessage(msgText);
		alertbox.setPositiveButton(textMessages.getOK_BUTTON(),ok);

		alertbox.setNegativeButton(textMessages.getCANCEL_BUTTON(),cancel);

		alertbox.show();
	}

	/**
	 * Only an isFinal of "1" makes OK run the fragment manager's popBackStackImmediate() twice. Any other value just
	 * closes the message. isFinal must not be null.
	 */
	void showMessage(String text,final String isFinal)
	{
		AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);

		alertbox.setTitle(textMessages.getCOMMON_ALERT());
		alertbox.setMessage(text);
		alertbox.setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				
				if(isFinal.equals("1"))
				{
					activity.getSupportFragmentManager().popBackStackImmediate();
					activity.getSupportFragmentManager().popBackStackImmediate();
				}
			}
		});

		alertbox.show();
	}

	/**
	 * Opens TaskListFragment for the report id from arguments and adds the transaction to the back
	 * stack.
	 */
	final void showDetailFragment()
	{
		FragmentManager fragManager = activity.getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragManager.beginTransaction();
		
		Fragment nextFragment = Fragment.instantiate(activity, TaskListFragment.class.getName());
		((TaskListFragment) nextFragment).setTypePk(arguments.getInt("report_id"));
		
		fragTransaction.replace(R.id.content_frame, nextFragment);
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	
	static class ViewHolder 
	{
        ImageView icon;
        TextView title;
        TextView description;
    }
	
	/**
	 * Posts the status change to the web service off the UI thread, then applies the result on the
	 * UI thread. Parameters are read by position: new code, old code, report id, display value,
	 * colour, final flag.
	 */
	class StatusUpdateTask extends AsyncTask<String, String, JSONObject>
	{
		String reportId = "", newStatus = "", statusValue = "", colorCode = "#000000", isFinal = "";
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			// The progress dialog, with an empty title, stays up until handleResult dismisses it.
			progressDialog = ProgressDialog.show(activity, "", "Updating...");
		}

		@Override
		protected JSONObject doInBackground(String... params) 
		{
			return updateStatusInBackground(params);
		}
		
		protected JSONObject updateStatusInBackground(String... params) 
		{
			JSONObject respObj = null;
			 // Assigned before the try block, so handleResult has these values even when building
			 // or sending the request fails.
			 reportId = params[2];
			 newStatus = params[0];
			 statusValue = params[3];
			 colorCode = params[4];
			 isFinal = params[5];
			try {
				
				
				JSONObject reqObj = new JSONObject();
				
				reqObj.put("P_STATUS_CHANGE_NOTE", "");
				// The new and old codes, the report id and the council id must parse as integers;
				// otherwise the exception is caught and null is returned.
				reqObj.put("P_NEW_STATUS", Integer.parseInt(params[0]));
				reqObj.put("P_OLD_STATUS", Integer.parseInt(params[1]));
				reqObj.put("P_REPORT_ID", Integer.parseInt(params[2]));
				reqObj.put("P_UPDATED_BY", PrefStore.getUserEmail(activity));
				reqObj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				reqObj.put("P_USER_ID", AppUtils.getUserId(activity));
				reqObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				reqObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
				reqObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				reqObj.put("P_WS_NAME", "iUpdateSRStatus");
				reqObj.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(activity));
				
				// P_APP_ID is sent only when a non-zero app id is configured.
				if(AppConfig.appId != 0)
				{
					reqObj.put("P_APP_ID", AppConfig.appId);
				}
				
				// When no keys are stored, client info is synced before the request is encrypted.
				if(!AppUtils.hasStoredKeys(activity))
				{
					AppUtils.syncClientInfo(activity);
				}
				String request = AppUtils.encryptRequest(activity, reqObj.toString());
				
				// Any exception in this block leaves respObj null, which handleResult receives.
				respObj = webService.postForJson(request);
			} catch (Exception e) {
			}
			
			return respObj;
		}
		
		@Override
		protected void onPostExecute(JSONObject result) 
		{
			handleResult(result);
		}
		
		protected void handleResult(JSONObject response) {
			
			// The progress dialog is dismissed first, whatever the outcome.
			if(progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		
			try
			{
				JSONObject respObj = response;
				// Success needs P_RESULT equal to 1: the label changes at once, then updateStatus
				// changes the local row and shows P_MESSAGE. Any other result only shows
				// P_MESSAGE. A null response throws here and is caught, so only the progress
				// dialog closes.
				if(respObj.has("P_RESULT") && (respObj.getInt("P_RESULT")==1))
				{
					statusText.setText(statusValue);
					statusText.setTextColor(Color.parseColor(colorCode));
					updateStatus(reportId, newStatus, respObj.getString("P_MESSAGE"),isFinal);
				}
				else
				{
					showMessage(respObj.getString("P_MESSAGE"),"");
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
