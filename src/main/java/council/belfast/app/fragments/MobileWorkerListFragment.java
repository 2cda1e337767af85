/*
 * Shows a mobile worker's locally stored reports or tasks as a searchable list and runs the
 * upload-and-sync cycle with the server. DbManager cursors become CursorDataHolder rows in the
 * static displayedItems and in filteredReports, which ReportListAdapter renders and whose
 * positions the click handlers use. Drawer selections sort reports, open map, route or form
 * screens, or mark everything final. A sync runs in a fixed order: SyncStartTask submits saved
 * surveys with their files, EvidenceUploadTask uploads unsynced evidence, and onResultIndexed
 * counts upload callbacks against uploadCount or evidenceTotal before it starts SyncTask, which
 * rebuilds local data from the reply.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import council.belfast.app.MCSApplication;
import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.DataImporter;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM_;
import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.EvidenceImagePaths;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.mobileWorker.pojos.Report;
import council.belfast.app.pojos.SURVEY_FORM_POJO;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEST;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileWorkerListFragment extends android.support.v4.app.ListFragment implements View.OnClickListener,
		MobileWorkerActivity.MenuItemSelectedListener, WebServiceClient.ResultListener {

	/**
	 * Set in onAttach, which runs before onCreate, so every database, preference, dialog and
	 * fragment-transaction call in this class can use it from onCreate onward.
	 */
	android.support.v4.app.FragmentActivity currentActivity;
	/**
	 * Localized labels and messages; they are reloaded in onCreate, onCreateView, SegmentLoadTask
	 * and EvidenceUploadTask, so the text follows the current language when views are rebuilt.
	 */
	TEXT_MESSAGES textMsg;
	private TextView reportsTab,tasksTab;
	
	private ImageView rightMenuButton,leftMenuButton;
	
	public EditText searchField;
	/**
	 * Either "Reports" or "Tasks"; onClick switches it. It picks the query, the row layout, the
	 * detail fragment and the autoroute preference key everywhere in this class. Being static, it
	 * keeps the last segment when the fragment is created again.
	 */
	public static String currentSegment="Reports";
	
	private DrawerLayout drawerLayout;
	
	private MWParams mwParams;
	private SharedPreferences prefs;
	private SUB_PARAM leftMenuParam;
	private SUB_PARAM_ rightMenuParam;
	
	
	/**
	 * Static, so a view inflated by an earlier instance is still referenced when onCreateView runs
	 * again; it is detached from its old parent before the new inflation replaces it.
	 */
	static View rootView;
	static Context appContext;
	private ArrayList<SURVEY_FORM_POJO> surveyForms=new ArrayList<SURVEY_FORM_POJO>();
	private ArrayList<HashMap<String,String>> savedSurveyForms=new ArrayList<HashMap<String,String>>();
	private CLIENT client;
	/**
	 * Result buffer handed to uploadEvidenceFile for each survey file; onResultIndexed strips a
	 * trailing ':' and stores the rest as the answer value for imagePickerId, then empties it.
	 */
	private StringBuffer answerBuffer=new StringBuffer();
	/**
	 * Parallel to savedSurveyForms: entry i holds the question and answer data of saved survey i,
	 * which is how submitSavedSurveys pairs them.
	 */
	private ArrayList<ArrayList<REPORT_DATA>> reportDataList=new ArrayList<ArrayList<REPORT_DATA>>();
	/**
	 * Only the saved surveys flagged IS_UPDATED "1"; pendingReportData keeps the matching report
	 * data at the same index, and surveyIndex walks both lists together.
	 */
	private ArrayList<HashMap<String,String>> pendingSurveys=new ArrayList<HashMap<String,String>>();
	private ArrayList<ArrayList<REPORT_DATA>> pendingReportData=new ArrayList<ArrayList<REPORT_DATA>>();
	/**
	 * Question ID read from the survey's draft_report_imagepicker_id; the answer built from
	 * uploaded file results is attached to this question.
	 */
	private String imagePickerId;
	/**
	 * '#'-separated file paths of the survey being submitted; it is cleared before the next survey
	 * starts and when its uploads finish, because submitSingleReport appends to it.
	 */
	private StringBuffer evidencePaths=new StringBuffer();
	/**
	 * Copied from draft_report_is_primary; "1" makes ImageUploadTask send REPORT_EVI, any other
	 * value or null sends REPORT_QA_EVI.
	 */
	private String isPrimary;
	
	/**
	 * Filled by bindRowButtons from the expanded row's coordinates; a row without both coordinates
	 * leaves the values from an earlier row in place.
	 */
	Double selectedLat=null;
	Double selectedLng=null;

	private WebServiceClient uploader;
	/**
	 * Result buffer for evidence uploads in the evidence phase; a trailing ':' is removed once all
	 * of them have reported back.
	 */
	private StringBuffer uploadResults=new StringBuffer();
	/**
	 * True only while saved surveys are being submitted; onResultIndexed uses it to tell
	 * survey-file callbacks apart from evidence-file callbacks.
	 */
	boolean isUploading;
	/**
	 * Index into pendingSurveys and pendingReportData of the survey being submitted;
	 * submitNextSurvey advances it.
	 */
	private int surveyIndex;
	private ArrayList<String> evidenceTypes=new ArrayList<String>();
	/**
	 * -2 means no row is waiting to expand; getView calls bindRowButtons for the matching position
	 * once and then resets it to -2.
	 */
	int pendingAnimatePosition=-2;
	/**
	 * The rows as currently shown; list click positions index into it and filterItems keeps it in
	 * step with the adapter's visible items.
	 */
	ArrayList<CursorDataHolder> filteredReports=new ArrayList<CursorDataHolder>();
	/**
	 * With sortOrder, set from the right menu; both empty makes buildItemsFromCursor order reports
	 * by submission date, newest first.
	 */
	private String sortColumn="";
	private String sortOrder="";
	/**
	 * Comma-separated codes of task statuses whose IS_FINAL is "1", e.g. codes 5 and 7 give "5,7";
	 * task queries receive it to tell open tasks from finished ones.
	 */
	private String finalTaskStatusCodes="";

	private LookupValues lookupValues;
	/**
	 * Server file URLs from survey uploads, each followed by '#'; written back as the matching
	 * saved survey's draft_evidance_paths.
	 */
	private StringBuffer uploadedFileUrls=new StringBuffer();
	/**
	 * P_TASK_ID of the survey whose files are uploading; onResultIndexed uses it to find the saved
	 * survey to update, then clears it.
	 */
	private String taskIdForEvidence="";

	private CLIENT_PARAMS clientParams;
	private String brandColour;

	/**
	 * Passed to the login-required dialog shown by onCreateView when no user is stored.
	 */
	DialogInterface.OnClickListener loginDialogListener=new DismissTaskDialogListener(this);

	/**
	 * Task objects rebuilt together with displayedItems whenever the Tasks segment is loaded;
	 * cleared for reports.
	 */
	ArrayList<Task> tasks=new ArrayList<Task>();

	/**
	 * Static list shared by the builders: buildItemsFromCursor and applyItemList clear and refill
	 * it and return this same instance, and the map view receives it.
	 */
	static ArrayList<CursorDataHolder> displayedItems=new ArrayList<CursorDataHolder>();

	/**
	 * Replaced by every updateReportList call; filterItems notifies this static reference after
	 * changing the visible items.
	 */
	public static ReportListAdapter listAdapter;

	/**
	 * SQL fragment mapping priority codes to labels, e.g. a code 1 labelled High gives "( CASE
	 * WHEN r.priority =1 THEN 'High'  END ),"; an empty priority list leaves the previous value.
	 */
	public static String priorityCaseSql="";

	/**
	 * Number of unsynced evidence files sent in the evidence phase; when a callback index equals
	 * it, the phase ends and SyncTask runs.
	 */
	static int evidenceTotal=0;

	/**
	 * Number of local files of the current survey; a callback index equal to it ends that survey's
	 * uploads.
	 */
	static int uploadCount=0;

	/**
	 * Reads lookup values once and derives finalTaskStatusCodes and priorityCaseSql from them;
	 * currentActivity is already set because onAttach runs first.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		textMsg=AppUtils.getTextMessages(currentActivity);

		client=AppUtils.getClient(currentActivity);

		lookupValues=AppUtils.getLookupValues(currentActivity);

		// Only statuses with IS_FINAL "1" are collected, each trimmed and followed by a comma.
		for(int i=0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")){
				finalTaskStatusCodes=finalTaskStatusCodes+lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim()+",";
			}
		}
		// Drops the last comma, so "5,7," becomes "5,7"; with no final statuses the string stays
		// empty.
		if(finalTaskStatusCodes.endsWith(",")){
			finalTaskStatusCodes=finalTaskStatusCodes.substring(0, finalTaskStatusCodes.length()-1);
		}

		String commaSeperatedSql="";
		for(int i=0;i<lookupValues.getLOV_VALUES().getPRIORITY().size();i++){
			// single quotes in the label are doubled so the SQL literal stays intact
			commaSeperatedSql=commaSeperatedSql+"WHEN r.priority ="+lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE()+""
					+ " THEN '"+String.valueOf(lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE()).replace("'", "''")+"' ";

		}

		// The CASE wrapper is built only when at least one priority exists, since "CASE END" alone
		// is not valid SQL.
		if(!commaSeperatedSql.isEmpty()){
			priorityCaseSql="( CASE "+commaSeperatedSql+" END ),";
		}
		Logger.logError(getClass(), "===case statement====="+priorityCaseSql);

		Logger.logError(getClass(), "====commaSeperatedFinalTaskStatusCodes======"+finalTaskStatusCodes);

	}

	/**
	 * Builds the header, segment tabs and menu buttons, applies theme colours, and creates the
	 * uploader whose callbacks come back to this fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		AppUtils.updateLastLocation(currentActivity);

		final Bundle bundle=getArguments();
		// When the arguments ask for login and the stored user ID is 0, a dialog tells the user to
		// log in and its OK button runs loginDialogListener.
		if(bundle!=null&&bundle.getString("IS_LOGIN_REQUIRED")!=null){
			String flagLoginRequired=bundle.getString("IS_LOGIN_REQUIRED");
			if(flagLoginRequired!=null&&!flagLoginRequired.isEmpty()&&  flagLoginRequired.equalsIgnoreCase("1")){
				int userId=PrefStore.getUserId(currentActivity);
				if(userId==0){

					TEXT_MESSAGES messages=MCSApplication.textMessages;
					new DialogHelper(currentActivity).showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), loginDialogListener);

				}

			}
		}

		// The static rootView may still sit in the previous container; it is removed before a new
		// view is inflated into its place.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
			currentActivity.getSupportFragmentManager().beginTransaction().commit();
			
		}
		try {
			rootView = inflater.inflate(R.layout.mw_reports_layout, container, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Any exception from inflation is only printed, so the lookups below rely on inflation
		// having succeeded.
		LinearLayout parentLayout=(LinearLayout)rootView.findViewById(R.id.parent_layout);

		ViewUtils.applyStyle(parentLayout);
		AppUtils.hideKeyboard(currentActivity, rootView);
		textMsg=AppUtils.getTextMessages(currentActivity);
		
		prefs=PreferenceManager.getDefaultSharedPreferences(currentActivity);
		
		reportsTab=(TextView)rootView.findViewById(R.id.seg_reports);
		tasksTab=(TextView)rootView.findViewById(R.id.seg_tasks);
		
		reportsTab.setText(textMsg.getMW_SERVICE_REQUESTS_TITLE());
		tasksTab.setText(textMsg.getMW_TASKS_TITLE());
		
		rightMenuButton=(ImageView)rootView.findViewById(R.id.rightMenu);
		leftMenuButton=(ImageView)rootView.findViewById(R.id.leftMenu);
		
		reportsTab.setOnClickListener(this);
		tasksTab.setOnClickListener(this);
		rightMenuButton.setOnClickListener(this);
		leftMenuButton.setOnClickListener(this);
		
		// In the Tasks segment the right drawer gets lock mode 1 on every view creation, matching
		// what onClick does when the Tasks tab is chosen.
		if(!currentSegment.equals("Reports")){
			
			((DrawerLayout) currentActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(
		    		1,Gravity.RIGHT);
		}
		
		rightMenuButton.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		leftMenuButton.setColorFilter(Color.parseColor(MCSApplication.themeColour));
		
		clientParams=AppUtils.getClientParams(currentActivity);
		// Brand colour is taken only when the client parameters define it; otherwise brandColour
		// stays null.
		if(clientParams.getAPPLY_BRAND_COLOUR()!=null){
			brandColour=clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		
		drawerLayout = (DrawerLayout) currentActivity.findViewById(R.id.drawer_layout);
		
		// Holds the right-menu sort options (MW_INCIDENT_SORT) and left-menu entries
		// (MW_INCIDENT_SIDEBAR) that onItemSelected indexes by position.
		mwParams=(MWParams) ObjectStore.load(MWParams.class.getSimpleName(), currentActivity, null);
		
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		RelativeLayout headerLayout=(RelativeLayout)rootView.findViewById(R.id.headerLayout);
		headerLayout.setLayoutParams(lp);
		
		rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		// This fragment is registered as the ResultListener, so upload replies arrive in onResult
		// and onResultIndexed.
		uploader=new WebServiceClient(currentActivity,this);
		searchField=(EditText)rootView.findViewById(R.id.searchField);
		return rootView;
	}

	/**
	 * Returns an evidence cursor for the report id and MIME pattern that getView passes; the
	 * caller closes the cursor.
	 */
	private Cursor queryEvidenceCursor(int sortColumn,String sortOrder){
		
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db=dbManager.getReadableDatabase();
		Cursor imagesCursor=dbManager.queryEvidenceFilesExceptMimeType(db, sortColumn,sortOrder);
		Logger.logError(getClass(), "URLcount "+imagesCursor.getCount());
		db.close();
		return imagesCursor;
	}

	/**
	 * Keeps the activity both as currentActivity and in the static appContext used by the adapter,
	 * dialogs and file paths.
	 */
	@Override
	public void onAttach(Activity activity) {
		currentActivity=(android.support.v4.app.FragmentActivity) activity;
		appContext=activity;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	/**
	 * Rebuilds priorityCaseSql, then either starts a full sync or just reloads the current
	 * segment, restores drawer locks, clears the search text and installs the swipe handling.
	 */
	@Override
	public void onResume(){
		super.onResume();	
		
		getListView().setBackgroundColor(Color.LTGRAY);

		String commaSeperatedSql="";
		for(int i=0;i<lookupValues.getLOV_VALUES().getPRIORITY().size();i++){
			// single quotes in the label are doubled so the SQL literal stays intact
			commaSeperatedSql=commaSeperatedSql+"WHEN r.priority ="+lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE()+""
					+ " THEN '"+String.valueOf(lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE()).replace("'", "''")+"' ";

		}

		if(!commaSeperatedSql.isEmpty()){
			priorityCaseSql="( CASE "+commaSeperatedSql+" END ),";
		}

		// AppConstants.syncRequested is a one-shot request for a full sync. It is cleared before the
		// sync starts, so the next call here only reloads the list.
		if(AppConstants.syncRequested){
			Logger.logError(getClass(), "======SYNC REQUIRED=============");
			AppConstants.syncRequested=false;
			new SyncStartTask().execute();
		}else{
			Logger.logError(getClass(), "======SYNC NOOTTTTT REQUIRED FETCH REPORTS=============");
			new SegmentLoadTask().execute();
			
		}

		// Tasks segment: right drawer mode 1 and left drawer unlocked; Reports segment: both
		// drawers unlocked with mode 0.
		if(!currentSegment.equals("Reports")){			
			((DrawerLayout) currentActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(
		    		1,Gravity.RIGHT);
			((DrawerLayout) currentActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(0,Gravity.LEFT);
		}else{
			drawerLayout.setDrawerLockMode(0);
		}
		
		String timeStr=prefs.getString("pref_mw_sync_last_upated_date", "");
		if(!timeStr.equals("")){
			Logger.logError(getClass(), "*********TIME IS REFRESHED***********");
		}
		searchField.setVisibility(View.VISIBLE);
		searchField.setText("");
		
		final ListView listview = getListView();
		Logger.logError(getClass(), "--------onResume---------");
		// Swipe-to-dismiss is wired only from Honeycomb on; the same touch listener also supplies
		// the list's scroll listener, and ListSwipeListener receives the swipe results.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			if(listview!=null){
				SwipeDismissTouchListener touchListener =
					    new SwipeDismissTouchListener(
					    		listview,
					            new ListSwipeListener(this));
				listview.setOnTouchListener(touchListener);
		    
				listview.setOnScrollListener(touchListener.createScrollListener());
		 
			}
		}
		getListView().requestFocus();
		
	}

	@Override
	public void onPause(){
		super.onPause();    
	}

	/**
	 * Opens the detail screen for the tapped row, reading ids from filteredReports at the same
	 * position.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		Logger.logError(getClass(), "Clicked Position " + position);
		AppUtils.hideKeyboard(currentActivity, l);
		// List position N maps to filteredReports[N]; an empty list ignores clicks.
		if(filteredReports.size()>0 && position>=0){
			String category_Name = filteredReports.get(position).getMw_reportNameTxtVw();
			Logger.logError(getClass(), "category_Name" + category_Name);
			Bundle bundle = new Bundle();
			if(filteredReports.get(position).getMw_reportIdTxtVw()!=null){
				Logger.logError(getClass(), "Selected Reportid id===="+filteredReports.get(position).getMw_reportIdTxtVw());
				// Ids are stored as strings in the holder and parsed here; a task row also carries
				// its report_id, so both keys can be set.
				bundle.putInt("report_id", Integer.parseInt(filteredReports.get(position).getMw_reportIdTxtVw()));
			}
			
			if(filteredReports.get(position).getMw_taskID()!=null){
				Logger.logError(getClass(), "===selected task id======"+filteredReports.get(position).getMw_taskID());
				bundle.putInt("task_id", Integer.parseInt(filteredReports.get(position).getMw_taskID()));
			}
			
			// Reports open ReportDetailsFragment with the id bundle; tasks open
			// TaskDetailsFragment through setSelectedTask, so their bundle is built but not
			// attached.
			if(currentSegment.equalsIgnoreCase("Reports")){
				android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
				ReportDetailsFragment frag = (ReportDetailsFragment) Fragment
						.instantiate(currentActivity, ReportDetailsFragment.class.getName());
				frag.setArguments(bundle);
				transaction.replace(R.id.content_frame, frag);
				transaction.setTransition(8194);
				transaction.addToBackStack((String) null);
				transaction.commit();
			}else{
				android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
				TaskDetailsFragment frag = (TaskDetailsFragment) Fragment
						.instantiate(currentActivity, TaskDetailsFragment.class.getName());
				frag.setSelectedTask(currentActivity, filteredReports.get(position).getMw_taskID());
				transaction.replace(R.id.content_frame, frag);
				transaction.addToBackStack((String) null);
				transaction.commit();
			}
		}

	}

	/**
	 * Handles drawer selections; the group string says which drawer, and position indexes that
	 * drawer's sub-parameter list in mwParams.
	 */
	@Override
	public void onItemSelected(View view, int position, String group) {
		
		Logger.logError(getClass(), "===========Drawer navigation Item clicked====================="+position);
		AppUtils.hideKeyboard(currentActivity, view);
		if(group.equalsIgnoreCase("RIGHT_MENU")){
			drawerLayout.closeDrawer(Gravity.RIGHT);
			rightMenuParam=mwParams.getMW_INCIDENT_SORT().getSUB_PARAMS().get(position);
			Logger.logError(getClass(), "====List Item Code===="+rightMenuParam.getSP_CODE());
			String columnString=null;
			String orderByString=null;
			Logger.logError(getClass(), "*****columnString:"+columnString);
			Logger.logError(getClass(), "*****orderByString:"+orderByString);
			// SP_CODE holds "column,order", e.g. "incident_submission_date,DSC" gives sortColumn
			// incident_submission_date and sortOrder "DESC"; any other order such as "ASC" is kept
			// as written.
			String colOrdString[]=rightMenuParam.getSP_CODE().split(",");
			// Sorting applies only to the Reports segment and only when the code splits into
			// exactly two parts; otherwise nothing reloads.
			if(currentSegment.equalsIgnoreCase("Reports") && colOrdString.length==2){
				
				if(colOrdString[1].equalsIgnoreCase("DSC")){
					sortColumn=colOrdString[0];
					sortOrder="DESC";
					new FetchItemsTask().execute(colOrdString[0],"DESC");

				}else{
					sortColumn=colOrdString[0];
					sortOrder=colOrdString[1];
					new FetchItemsTask().execute(colOrdString[0],colOrdString[1]);
					
				}
			}
		
		}else if(group.equalsIgnoreCase("LEFT_MENU")){
			drawerLayout.closeDrawer(Gravity.LEFT);
			leftMenuParam=mwParams.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS().get(position);
			
			// LIST_VIEW clears any autoroute selection and reloads the current segment at once on
			// the calling thread, without a progress dialog.
			if(leftMenuParam.getSP_CODE().equalsIgnoreCase("LIST_VIEW")){
				SharedPreferences.Editor editor=prefs.edit();
				editor.putBoolean("is_autoroute_selected", false);
				editor.putString("autoroute_report_ids", "");
				editor.putString("autoroute_task_ids", "");
				editor.commit();
				Cursor cursor=null;
				DbManager dbManager = DbManager.getInstance(currentActivity);
			    SQLiteDatabase db = dbManager.getReadableDatabase();
				if(currentSegment.equalsIgnoreCase("Reports")){
					 cursor = dbManager
								.queryReports(db, sortColumn, sortOrder, "false",0,null);	
				}else{
					 cursor = dbManager
								.queryTasks(db, null, null, finalTaskStatusCodes,"false",0,null);
				}
				// The query still reports only "false" to its is-final argument, so this reload
				// matches what loadItemsForSegment shows without autoroute.
				Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
				updateReportList(buildItemsFromCursor(cursor));
				db.close();
			}else if(leftMenuParam.getSP_CODE().equalsIgnoreCase("MAP_VIEW")){
				SharedPreferences.Editor editor=prefs.edit();
				editor.putBoolean("is_autoroute_selected", false);
				editor.putString("autoroute_report_ids", "");
				editor.putString("autoroute_task_ids", "");
				editor.commit();
				android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
				
				DbManager dbManager = DbManager.getInstance(currentActivity);
				SQLiteDatabase db = dbManager.getReadableDatabase();
				ArrayList latLngsList=null;
				
				if(currentSegment.equalsIgnoreCase("Reports")){
					latLngsList= dbManager.queryReportLocationRows(db, sortColumn, sortOrder,"false");	
				}else{
					latLngsList=dbManager.queryTaskLocations(db, null, null, finalTaskStatusCodes,"false");
				}
				Logger.logError(getClass(),"===latLngsList==="+latLngsList);
				Logger.logInfo(getClass(), "latLngsList"	+ latLngsList.size());
				db.close();
				if (latLngsList.size() != 0 && displayedItems.size() != 0) {
					MapFragment frag = new MapFragment();
					frag.setData(latLngsList, displayedItems,currentActivity);
					transaction.replace(R.id.content_frame, frag,"MAPS");
					transaction.addToBackStack((String) null);
					transaction.setTransition(8194);
					transaction.commit();
				
				} else {
					showInfoDialog(textMsg.getCOMMON_MESSAGE(), textMsg.getMW_NO_TASKS_REPORTS_WITH_LOC(), "");
				}
			}else if(leftMenuParam.getSP_CODE().equalsIgnoreCase("MW_GET_NEXT_WORK")){
				SharedPreferences.Editor editor=prefs.edit();
				editor.putBoolean("is_autoroute_selected", false);
				editor.putString("autoroute_report_ids", "");
				editor.putString("autoroute_task_ids", "");
				editor.commit();
				android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
				FormFragment frag = new FormFragment();
				frag.setFormName("MW_GET_WORK");
				transaction.replace(R.id.content_frame, frag);
				transaction.addToBackStack((String) null);
				transaction.commit();

			}else if(leftMenuParam.getSP_CODE().equalsIgnoreCase("MW_AUTO_ROUTE")){
			
				android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
				AutoRouteFragment frag = (AutoRouteFragment) Fragment
						.instantiate(currentActivity, AutoRouteFragment.class.getName());
				frag.setType(currentSegment);
				frag.setHeaderText(leftMenuParam.getSP_TITLE());
				transaction.replace(R.id.content_frame, frag);
				transaction.addToBackStack((String) null);
				transaction.commit();

			}else if(leftMenuParam.getSP_CODE().equalsIgnoreCase("MW_REJECT_ALL_SR")){
				showConfirmDialog(textMsg.getMW_REJECT(), textMsg.getMW_REJECT_REPORT_ALERT(),leftMenuParam.getSP_CODE());
			}
			
			else if(leftMenuParam.getSP_CODE().equalsIgnoreCase("MW_REJECT_ALL_TASK")){
				showConfirmDialog(textMsg.getMW_REJECT(), textMsg.getMW_REJECT_ALL_TASKS_ALERT(),leftMenuParam.getSP_CODE());
				
			}else if(leftMenuParam.getSP_CODE().equalsIgnoreCase("CHERRY_PICK")){
				SharedPreferences.Editor editor=prefs.edit();
				editor.putBoolean("is_autoroute_selected", false);
				editor.putString("autoroute_report_ids", "");
				editor.putString("autoroute_task_ids", "");
				editor.commit();
				android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
				AutoRouteFragment frag = (AutoRouteFragment) Fragment
						.instantiate(currentActivity, AutoRouteFragment.class.getName());
				frag.setType(currentSegment);
				frag.setDoneMode(true);
				frag.setHeaderText(leftMenuParam.getSP_TITLE());
				transaction.replace(R.id.content_frame, frag);
				transaction.addToBackStack((String) null);
				transaction.commit();
			}
		}
		
	}
	
	/**
	 * The dialog cannot be cancelled by back or outside taps, so one of its two buttons decides;
	 * OK hands the action code and a preference editor to RejectAllListener.
	 */
	private void showConfirmDialog(String title,String msg,String code){

		 final AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(currentActivity);
		 final SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(currentActivity).edit();
		 confirmBuilder.setTitle(title)
	        .setMessage(msg)
	        .setCancelable(false)
	        .setPositiveButton(textMsg.getOK_BUTTON(), new RejectAllListener(this,code,editor))
	        .setNegativeButton(textMsg.getCANCEL_BUTTON(), new DismissTasksListener(this))
	        .show();
	
	}
	
	/**
	 * Single-button, non-cancellable notice; its OK button goes to DismissRejectListener.
	 */
	private void showInfoDialog(String title,String msg,String code){

		 final AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(currentActivity);
		 confirmBuilder.setTitle(title)
	        .setMessage(msg)
	        .setCancelable(false)
	        .setPositiveButton(textMsg.getOK_BUTTON(), new DismissRejectListener(this))
	        .show();
	}
	
	/**
	 * Marks every report id returned by queryReportIds as final, flags that a sync is needed, and
	 * reloads the current segment in the background.
	 */
	final void markReportsFinal(){
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();
		Cursor cursor = dbManager
				.queryReportIds(db, null, null);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		if (cursor != null && cursor.moveToFirst()) {
				do {
					ContentValues cv=new ContentValues();
					cv.put("is_final", "true");
					dbManager.updateReport(db, cv, cursor.getString(cursor
							.getColumnIndex("report_id")));
		         } while (cursor.moveToNext());
		      }
		db.close();

		SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(currentActivity).edit();
		editor.putBoolean("pref_is_sync_required", true);
		editor.commit();
		new SegmentLoadTask().execute();
		
	}
	
	/**
	 * Marks each open task (its status not in finalTaskStatusCodes) as final and records its id
	 * for the next sync's reject list.
	 */
	final void markTasksFinal(){
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();
		Cursor cursor = dbManager
				.queryOpenTaskIds(db, null, null,finalTaskStatusCodes);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		
		if (cursor != null && cursor.moveToFirst()) {
				do {
					ContentValues cv=new ContentValues();
					cv.put("is_final", "true");
					dbManager.updateTaskById(db, cv, Integer.parseInt(cursor.getString(cursor.getColumnIndex("task_id"))));
				
					//Save Rejected Task Ids
					String reportsToReject=prefs.getString("pref_reject_task_ids", "");
					if(reportsToReject.isEmpty()){
						SharedPreferences.Editor editor=prefs.edit();
						editor.putString("pref_reject_task_ids",cursor.getString(cursor.getColumnIndex("task_id")) );
						editor.commit();
					}else{
						SharedPreferences.Editor editor=prefs.edit();
						editor.putString("pref_reject_task_ids",reportsToReject+","+ cursor.getString(cursor.getColumnIndex("task_id")));
						editor.commit();
					}
					
		         } while (cursor.moveToNext());
		      }
		db.close();
		SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(currentActivity).edit();
		editor.putBoolean("pref_is_sync_required", true);
		editor.commit();
		new SegmentLoadTask().execute();

	}

	/**
	 * Runs on FetchItemsTask's background thread with the sort column and order; FetchItemsTask is
	 * started only from onItemSelected after rightMenuParam is set, which the log lines read.
	 */
	private ArrayList<CursorDataHolder> loadFilteredItems(String params0,
			String params1) {
		
		ArrayList<CursorDataHolder> unSyncedReports=new ArrayList<CursorDataHolder>();
			
		if(currentSegment.equalsIgnoreCase("Reports")){
			// With autoroute on, only the stored ids are queried; if autoroute is on but the id
			// list is empty, no branch returns and the empty list at the end is returned.
			if(prefs.getBoolean("is_autoroute_selected", false)){
		
				if(!prefs.getString("autoroute_report_ids", "").equals("")){
					String ids=prefs.getString("autoroute_report_ids", "");
					DbManager dbManager = DbManager.getInstance(currentActivity);
					SQLiteDatabase db = dbManager.getReadableDatabase();
					Cursor	cursor = dbManager
							.queryReportsByIds(db, params0, params1,ids);
					Logger.logError(getClass(), rightMenuParam.getSP_CODE()+":"+ cursor.getCount());
					Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
					db.close();
					return  buildItemsFromCursor(cursor);
				}
		
			}else{
				DbManager dbManager = DbManager.getInstance(currentActivity);
				SQLiteDatabase db = dbManager.getReadableDatabase();
				Cursor cursor = dbManager
						.queryReports(db, params0, params1, "false",0,null);
				Logger.logError(getClass(), rightMenuParam.getSP_CODE()+":"+ cursor.getCount());
				Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
				db.close();	
				return buildItemsFromCursor(cursor);
			}
		}else{
			
			if(prefs.getBoolean("is_autoroute_selected", false)){
				
				if(!prefs.getString("autoroute_task_ids", "").equals("")){
					String ids=prefs.getString("autoroute_task_ids", "");
					DbManager dbManager = DbManager.getInstance(currentActivity);
					SQLiteDatabase db = dbManager.getReadableDatabase();
					Cursor	cursor = dbManager
							.queryTasksByIds(db, params0, params1,ids);
					Logger.logError(getClass(), rightMenuParam.getSP_CODE()+":"+ cursor.getCount());
					Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
					db.close();	
					return buildItemsFromCursor(cursor);
				}
				
			}else{
				
				DbManager dbManager = DbManager.getInstance(currentActivity);
				SQLiteDatabase db = dbManager.getReadableDatabase();
				Cursor cursor = dbManager
						.queryAllTasks(db, params0, params1);
				Logger.logError(getClass(), rightMenuParam.getSP_CODE()+":"+ cursor.getCount());
				Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
				db.close();
				return buildItemsFromCursor(cursor);
			}

		}
		return unSyncedReports;
		
	}
	
	/**
	 * Runs on SegmentLoadTask's background thread; returns a new list holding the current
	 * segment's rows, restricted to the autoroute ids when autoroute is on.
	 */
	private ArrayList<CursorDataHolder> loadItemsForSegment(){
		
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		
		ArrayList<CursorDataHolder> unSyncedReports=new ArrayList<CursorDataHolder>();
		
		Cursor cursor=null;
		
		if(currentSegment.equalsIgnoreCase("Reports")){
			
			if(prefs.getBoolean("is_autoroute_selected", false) && !prefs.getString("autoroute_report_ids", "").equalsIgnoreCase("")){
				Logger.logError(getClass(), "------Pref is true---------");

				if(!prefs.getString("autoroute_report_ids", "").equalsIgnoreCase("")){

					ArrayList<CursorDataHolder> dataList=new ArrayList<CursorDataHolder>();
					// A stored list such as "4,9" is split and each id queried alone, so rows keep
					// the route order; a single id takes the branch below.
					if(prefs.getString("autoroute_report_ids", "").contains(",")){
						String reportIds[]=prefs.getString("autoroute_report_ids", "").split(",");
						for(int i=0;i<reportIds.length;i++){
							
							Logger.logError(getClass(), "Autoroute id:"+reportIds[i]);
							if(reportIds[i]!=null && !reportIds[i].equals("")){
								 cursor=dbManager.queryReportByFinal(db, Integer.parseInt(reportIds[i]),"false");
							}
							// readHolderFromCursor keeps raw column values, including the status
							// code rather than its label, which applyItemList relies on for tasks.
							dataList.add(readHolderFromCursor(cursor));
						}
						
					}else{
						
						if(!prefs.getString("autoroute_report_ids", "").equals("")){
							 cursor= dbManager.queryReportByFinal(db, Integer.parseInt(prefs.getString("autoroute_report_ids", "")),"false");
							dataList.add(readHolderFromCursor(cursor));
						}
						
					}
					
					// applyItemList refills displayedItems and, for tasks, the Task list, before
					// its copy is added to the returned list.
					unSyncedReports.addAll(applyItemList(dataList));
				}
				
			}else{
				
				// Without autoroute the current sort fields apply, so a sort chosen from the right
				// menu survives a segment reload.
				cursor = dbManager
						.queryReports(db, sortColumn, sortOrder, "false",0,null);
				Logger.logInfo(getClass(), "Count" + cursor.getCount());
				unSyncedReports.addAll(buildItemsFromCursor(cursor));
			
			}

		}
		else{
			if(prefs.getBoolean("is_autoroute_selected", false) && !prefs.getString("autoroute_task_ids", "").equalsIgnoreCase("")){
				
				Logger.logError(getClass(), "------Pref is true---------");

				if(!prefs.getString("autoroute_task_ids", "").equalsIgnoreCase("")){

					ArrayList<CursorDataHolder> dataList=new ArrayList<CursorDataHolder>();
					if(prefs.getString("autoroute_task_ids", "").contains(",")){
						String reportIds[]=prefs.getString("autoroute_task_ids", "").split(",");
						for(int i=0;i<reportIds.length;i++){
							
							Logger.logError(getClass(), "Autoroute id:"+reportIds[i]);
							if(!reportIds[i].equals("")){
								 cursor= dbManager.queryTaskByIdAndFinal(db, Integer.parseInt(reportIds[i]),"false");
							}
							dataList.add(readHolderFromCursor(cursor));
						}
						
					}else{
						
						if(!prefs.getString("autoroute_task_ids", "").equals("")){
							 cursor= dbManager.queryTaskByIdAndFinal(db, Integer.parseInt(prefs.getString("autoroute_task_ids", "")),"false");
							dataList.add(readHolderFromCursor(cursor));
						}
						
					}
					unSyncedReports.addAll(applyItemList(dataList));
				}else{
					cursor = dbManager
							.queryTasks(db, null,null,finalTaskStatusCodes,"false",0,null);
					Logger.logInfo(getClass(), "Count" + cursor.getCount());
					unSyncedReports.addAll(buildItemsFromCursor(cursor));
				}

			}else{
				// Tasks use queryTasks with the final status codes, so the list shows what that
				// query returns for open tasks.
				Logger.logError(getClass(), "-------------------Task Segment-------------"+finalTaskStatusCodes);
				cursor = dbManager
						.queryTasks(db, null,null,finalTaskStatusCodes,"false",0,null);
				Logger.logInfo(getClass(), "Count" + cursor.getCount());
				unSyncedReports.addAll(buildItemsFromCursor(cursor));
			}
		
		}
		
		db.close();
		
		return unSyncedReports;
	}

	/**
	 * Tabs switch the segment and reload only when it actually changes; a tap on the active tab
	 * only clears the search and recolours the tabs. The menu buttons close the other drawer
	 * first, then toggle their own.
	 */
	@Override
	public void onClick(View v) {
		Logger.logError(getClass(), "Clicked View ID:"+v.getId());
		AppUtils.hideKeyboard(currentActivity, v);
		switch(v.getId()){
		
		case R.id.seg_reports:
			// The right-menu button is shown only for reports, since sorting is applied only in
			// that segment.
			searchField.setText("");
			rightMenuButton.setVisibility(View.VISIBLE);
			reportsTab.setTextColor(Color.parseColor(MCSApplication.themeColour));
			tasksTab.setTextColor(Color.GRAY);
			if(!currentSegment.equals("Reports")){
				
				((DrawerLayout) currentActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(
			    		0,Gravity.RIGHT);
			}
			if(!currentSegment.equalsIgnoreCase("Reports")){
				currentSegment="Reports";
				new SegmentLoadTask().execute();

			}
			
			break;
		case R.id.seg_tasks:
			
			((DrawerLayout) currentActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(
		    		1,Gravity.RIGHT);
			rightMenuButton.setVisibility(View.GONE);
			reportsTab.setTextColor(Color.GRAY);
			searchField.setText("");
			tasksTab.setTextColor(Color.parseColor(MCSApplication.themeColour));
			if(!currentSegment.equalsIgnoreCase("Tasks")){
				currentSegment="Tasks";
				new SegmentLoadTask().execute();
			}
			break;
		case R.id.rightMenu:
			
			drawerLayout.closeDrawer(Gravity.LEFT);
			
			if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
				drawerLayout.closeDrawer(Gravity.RIGHT);
			}else{
				drawerLayout.openDrawer(Gravity.RIGHT);
			}
			
			break;
		case R.id.leftMenu:
			
			drawerLayout.closeDrawer(Gravity.RIGHT);
			
			if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
				drawerLayout.closeDrawer(Gravity.LEFT);
			}else{
				drawerLayout.openDrawer(Gravity.LEFT);
			}
			break;
		}
	}
	
	/**
	 * Expands or collapses the action buttons of one row: each button visible before is hidden and
	 * each hidden one is shown, so a second call on the same row collapses it.
	 */
	private void bindRowButtons(final int position,final ReportRowHolder holder){
		
		final Button checkinBtn=holder.checkinButton;
		Button statusBtn=holder.statusButton;
		Button directionsBtn=holder.directionsButton;
		Button rejectBtn=holder.rejectButton;
		
		if(position < filteredReports.size()){
			Logger.logError(getClass(), "doAnimation:::::::::::::::::::::::::::::::"+position);
			Logger.logError(getClass(), "====new list size======="+filteredReports.size());
			Logger.logError(getClass(), "====new list size task id======="+filteredReports.get(position).getMw_taskID());
			Logger.logError(getClass(), "====new list size  report id======="+filteredReports.get(position).getMw_reportIdTxtVw());
			String status="";
			// Report rows set the selected coordinates from the incident location and never show
			// check-in controls.
			if(currentSegment.equalsIgnoreCase("Reports")){
				if(filteredReports.get(position).getMw_reportLat()!=null && filteredReports.get(position).getMw_reportLong()!=null){
					selectedLat=Double.parseDouble(filteredReports.get(position).getMw_reportLat());
					selectedLng=Double.parseDouble(filteredReports.get(position).getMw_reportLong());
				}
				status=filteredReports.get(position).getMw_statusTxtVw();
				String reportId=filteredReports.get(position).getMw_reportIdTxtVw();
				Logger.logError(getClass(), "status:"+status);
				Logger.logError(getClass(), "Id:"+reportId);
				
				holder.checkinButton.setVisibility(View.GONE);
				holder.checkinStateImage.setVisibility(View.GONE);
			}else{

				// Task rows toggle the check-in button too and use the task's own coordinates.
				if(checkinBtn!=null && checkinBtn.getVisibility()==View.VISIBLE){
					checkinBtn.setVisibility(View.GONE);
				}else if(checkinBtn!=null){
					checkinBtn.setVisibility(View.VISIBLE);
				}
			
				if(position <= filteredReports.size()){
					if(filteredReports.get(position).getMw_taskLat()!=null && filteredReports.get(position).getMw_taskLong()!=null){
						selectedLat=Double.parseDouble(filteredReports.get(position).getMw_taskLat());
						selectedLng=Double.parseDouble(filteredReports.get(position).getMw_taskLong());
					}
				}
				
				status=filteredReports.get(position).getMw_taskStatus();

				filteredReports.get(position).getMw_taskID();
				
			}
			directionsBtn.setText(textMsg.getMW_DIRECTIONS());
			rejectBtn.setText(textMsg.getMW_REJECT());
			
			if(rejectBtn!=null){
				// The reject button gets a listener bound to this row position, which later
				// indexes the list in the reject flow.
				rejectBtn.setOnClickListener(new RejectAlertClickListener(this, position));
			}
			
			Logger.logError(getClass(), "statusBtn.isShown()====="+statusBtn.getVisibility());
			// The status button shows the row's status text when it becomes visible.
			if(statusBtn!=null && statusBtn.getVisibility()==View.VISIBLE){
				statusBtn.setVisibility(View.GONE);
			}else if(statusBtn!=null){
				Logger.logError(getClass(), "====statusBtn==="+status);
				statusBtn.setText(status);
				statusBtn.setVisibility(View.VISIBLE);
			}

			if(directionsBtn!=null && directionsBtn.getVisibility()==View.VISIBLE){
				directionsBtn.setVisibility(View.GONE);
			}else if(directionsBtn!=null){
				directionsBtn.setVisibility(View.VISIBLE);
			}
			
			if(rejectBtn!=null && rejectBtn.getVisibility()==View.VISIBLE){
				
				rejectBtn.setVisibility(View.GONE);
			}else if(rejectBtn!=null){
			
				rejectBtn.setVisibility(View.VISIBLE);
			}
			
			// Once a check-in is stored, the check-in button shows only on the checked-in task's
			// row, relabelled "Options" and opening TaskClickListener.
			if(PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("pref_is_checkin_done", false)){
				
				if(filteredReports!=null && filteredReports.get(position).getMw_taskID()!=null
						&& !filteredReports.get(position).getMw_taskID().equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_check_in_task_id", ""))){
					checkinBtn.setVisibility(View.GONE);
				}else{
					checkinBtn.setVisibility(View.VISIBLE);
				}
					
				checkinBtn.setText("Options");
				checkinBtn.setOnClickListener(new TaskClickListener(this,position));
				
			}
		
		}
	}
	
	/**
	 * Reuses the image-pick dialog layout as a task options menu, relabelling its buttons as
	 * Extend, Call Supervisor and Check out; the dialog is half the screen wide.
	 */
	void showImagePickOptions(String tag){
		
		final Dialog dialog = new Dialog(appContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.image_pick_options);
		dialog.show();

		LinearLayout layout=(LinearLayout)dialog.findViewById(R.id.mainregitrationFailedLayout);

		ViewUtils.applyStyle(layout);

		DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
		FrameLayout.LayoutParams p=new FrameLayout.LayoutParams(displayMetrics.widthPixels/2, FrameLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(p);

		Button takePhotoBtn=(Button)dialog.findViewById(R.id.alertTakePhoto);
		Button pickFromGalleryBtn=(Button)dialog.findViewById(R.id.alertPickFromGallery);
		Button recordVideoBtn=(Button)dialog.findViewById(R.id.alertRecordVideo);
		Button cancelBtn=(Button)dialog.findViewById(R.id.alertCancelBtn);
		Button recordAudioBtn=(Button)dialog.findViewById(R.id.alertRecordAudio);
		Button pickVideoBtn=(Button)dialog.findViewById(R.id.alertpickvideo);
		
		takePhotoBtn.setText("Extend");
		recordVideoBtn.setText("Call Supervisor");
		pickFromGalleryBtn.setText("Check out");
		cancelBtn.setText(MCSApplication.textMessages.getCANCEL_BUTTON());
		pickVideoBtn.setVisibility(View.VISIBLE);
		pickVideoBtn.setVisibility(View.GONE);
		recordVideoBtn.setVisibility(View.VISIBLE);
	
		// The relabelled buttons keep their original ids: take-photo is Extend, gallery is Check
		// out.
		takePhotoBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
	
		pickFromGalleryBtn.setOnClickListener(new CompleteTaskListener(this, dialog));
		
		cancelBtn.setOnClickListener(new RefreshAfterDismissListener(this, dialog));

	}
	
	/**
	 * Turns a report status code into its label by case-insensitive match; the first match wins
	 * and no match gives "".
	 */
	private String getReportStatusLabel(String statusCode){
		
		Logger.logError(getClass(), "===statusCode===="+statusCode);
		
		// If lookup values are missing, they are loaded from the language folder under the app
		// files directory.
		if(lookupValues==null){
			ClientParamsLoader adapter=new ClientParamsLoader(currentActivity);
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(currentActivity);
			String filePath=AppUtils.getAppFilesDir(currentActivity)+"/"+AppConstants.hashKeyP+"/"+AppUtils.getLanguageCode(currentActivity).toLowerCase()+"/";
			Logger.logError(AppRefresher.class, "-----filepath-----"+filePath);
			lookupValues=adapter.loadLookup(filePath);
			
		}
		
		if(lookupValues.getLOV_VALUES().getSTATUS()!=null){
		
			for(int i=0;i<lookupValues.getLOV_VALUES().getSTATUS().size();i++){
				Logger.logError(getClass(), "===Report Status Code===="+lookupValues.getLOV_VALUES().getSTATUS().get(i).getCODE());
				
				Logger.logError(getClass(), "===Report Status Value===="+lookupValues.getLOV_VALUES().getSTATUS().get(i).getVALUE());
				if(lookupValues.getLOV_VALUES().getSTATUS().get(i).getCODE().equalsIgnoreCase(statusCode)){
					
					return lookupValues.getLOV_VALUES().getSTATUS().get(i).getVALUE();
				}
			}
			
		}
		
		return "";
	}
	
	/**
	 * Returns the label of the last task status whose code matches, or "" when none does.
	 */
	private String getTaskStatusLabel(String statusCode){
		
		String value="";
		
		for(int i=0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(statusCode)){
				
				value=lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
			}
		}
		
		return value;
	}

	/**
	 * Opens the detail screen for a displayedItems position; adding 1 and later subtracting 1
	 * leaves the same index, e.g. 3 reads displayedItems[3].
	 */
	void openItemDetail(int position1, View view) {
		
		int position=position1+1;
		Logger.logError(getClass(), "Clicked Position " + position);
		AppUtils.hideKeyboard(currentActivity, view);
		Bundle bundle=null;
		if(displayedItems.size()>0){

			String category_Name = displayedItems.get(position-1).getMw_reportNameTxtVw();
			Logger.logError(getClass(), "category_Name" + category_Name);
			bundle = new Bundle();
			if(displayedItems.get(position-1).getMw_reportIdTxtVw()!=null){
				bundle.putInt("report_id", Integer.parseInt(displayedItems.get(position-1).getMw_reportIdTxtVw()));
			}
			
			if(displayedItems.get(position-1).getMw_taskID()!=null){

				bundle.putInt("task_id", Integer.parseInt(displayedItems.get(position-1).getMw_taskID()));
			}
			
		}
		
		// Unlike onListItemClick, the detail fragment is added on top of the list instead of
		// replacing it; with an empty list the report fragment gets null arguments.
		if(currentSegment.equalsIgnoreCase("Reports")){
			android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
			ReportDetailsFragment frag = (ReportDetailsFragment) Fragment
					.instantiate(currentActivity, ReportDetailsFragment.class.getName());
			frag.setArguments(bundle);
			transaction.add(R.id.content_frame, frag);
			transaction.addToBackStack((String) null);
			transaction.commit();
		}else{
			
			Logger.logError(getClass(), "-----------Display Task fragment------------------------"+displayedItems.get(position-1).getMw_taskID());
			android.support.v4.app.FragmentTransaction transaction = currentActivity.getSupportFragmentManager().beginTransaction();
			TaskDetailsFragment frag = (TaskDetailsFragment) Fragment
					.instantiate(currentActivity, TaskDetailsFragment.class.getName());
			frag.setSelectedTask(currentActivity, displayedItems.get(position-1).getMw_taskID());
			transaction.add(R.id.content_frame, frag);
			transaction.addToBackStack((String) null);
			transaction.commit();
			 
		}

	}
	
	/**
	 * Finds a task status icon by code or by label; getView passes the stored label, so the label
	 * match is what usually hits. The first match wins and none gives "".
	 */
	private String getTaskStatusIcon(String statusCode){
		
		String icon="";
		
		for(int i=0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(statusCode) || lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(statusCode) ){
				
				icon=lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getINDICATOR_ICON();
				break;
			}
		}
		
		return icon;
	}
	
	/**
	 * Rebuilds the shared displayedItems (and tasks for the Tasks segment) from every cursor row
	 * and returns displayedItems itself, not a copy.
	 */
	public ArrayList<CursorDataHolder> buildItemsFromCursor(Cursor cursor){
		Logger.logError(getClass(), "===Cursor Row Count===" + cursor.getCount());
		int count = 0;
		tasks.clear();
		displayedItems.clear();
		if (cursor != null && cursor.moveToFirst()) {
			
			try{
		
			// A failing row stops the loop and keeps the rows read so far; the cursor is closed in
			// every case by the finally block.
			do {
				count++;
				if(currentSegment.equalsIgnoreCase("Reports")){
					CursorDataHolder dataHolder = new CursorDataHolder();
					dataHolder.setMw_reportIdTxtVw(""+ cursor.getInt(cursor.getColumnIndex("_id")));
					dataHolder.setMw_reportNameTxtVw(cursor.getString(cursor.getColumnIndex("category_name")));
					dataHolder.setMw_statusTxtVw(getReportStatusLabel(cursor.getString(cursor.getColumnIndex("status"))));
					dataHolder.setMw_reportIncidentLocation(cursor.getString(cursor.getColumnIndex("incident_location")));
					dataHolder.setMw_reportLat(cursor.getString(cursor.getColumnIndex("incident_latitude")));
					dataHolder.setMw_reportLong(cursor.getString(cursor.getColumnIndex("incident_longitude")));
					dataHolder.setMw_priority(cursor.getString(cursor.getColumnIndex("priority")));
					dataHolder.setMw_submissionDate(cursor.getString(cursor.getColumnIndex("incident_submission_date")));
					displayedItems.add(dataHolder);
					
					// The list is re-sorted after each added row; empty sort fields mean newest
					// submission first, and a sort on any column other than
					// incident_submission_date keeps the cursor order.
					if(sortColumn==null || sortColumn.isEmpty() || sortOrder==null || sortOrder.isEmpty()){
						Collections.sort(displayedItems, Collections.reverseOrder(new CursorDataHolder.OrderbyReportSubmissionDate()));
					}else{
						if(sortColumn.equalsIgnoreCase("incident_submission_date") && sortOrder.equalsIgnoreCase("ASC")){
							Collections.sort(displayedItems, new CursorDataHolder.OrderbyReportSubmissionDate());
						}else if(sortColumn.equalsIgnoreCase("incident_submission_date") && sortOrder.equalsIgnoreCase("DSC")){
							Collections.sort(displayedItems, Collections.reverseOrder(new CursorDataHolder.OrderbyReportSubmissionDate()));
							
						}
						
					}
			
				}else{
					// Task rows fill both a Task object and a holder; the holder's status fields
					// hold the label from getTaskStatusLabel.
					Task task1=new Task();
					task1.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
					task1.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
					task1.setTask_description(cursor.getString(cursor.getColumnIndex("task_description")));
					task1.setTask_type(cursor.getInt(cursor.getColumnIndex("task_type")));
					task1.setActual_end(cursor.getString(cursor.getColumnIndex("actual_end")));
					task1.setAddress(cursor.getString(cursor.getColumnIndex("address")));
					task1.setForm_id(cursor.getString(cursor.getColumnIndex("form_id")));
					task1.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
					task1.setLifecycle_id(cursor.getString(cursor.getColumnIndex("lifecycle_id")));
					task1.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
					tasks.add(task1);
					
					CursorDataHolder dataHolder = new CursorDataHolder();
					dataHolder.setMw_taskID(""+ cursor.getInt(cursor.getColumnIndex("task_id")));
					dataHolder.setMw_taskAddressTxtVw(cursor.getString(cursor.getColumnIndex("address")));
					dataHolder.setMw_taskNameTxtVw(cursor.getString(cursor.getColumnIndex("task_description")));
					dataHolder.setMw_reportIdTxtVw(""+ cursor.getInt(cursor.getColumnIndex("report_id")));
					dataHolder.setMw_taskSubject(cursor.getString(cursor.getColumnIndex("subject")));
					dataHolder.setMw_taskLat(cursor.getString(cursor.getColumnIndex("latitude")));
					dataHolder.setMw_taskLong(cursor.getString(cursor.getColumnIndex("longitude")));
					dataHolder.setMw_taskStatus(getTaskStatusLabel(cursor.getString(cursor.getColumnIndex("status"))));
					dataHolder.setMw_taskType(cursor.getString(cursor.getColumnIndex("type")));
					dataHolder.setMw_taskActualEndDate(cursor.getString(cursor.getColumnIndex("actual_end")));
					dataHolder.setMw_taskFormId(cursor.getString(cursor.getColumnIndex("form_id")));
					dataHolder.setMw_taskCategoryID(cursor.getString(cursor.getColumnIndex("category_id")));
					dataHolder.setMw_tasklifiCycleID(cursor.getString(cursor.getColumnIndex("lifecycle_id")));
					dataHolder.setMw_statusTxtVw(getTaskStatusLabel(cursor.getString(cursor.getColumnIndex("status"))));
					dataHolder.setMw_contactName(cursor.getString(cursor.getColumnIndex("contact_name")));
					dataHolder.setMw_taskCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					dataHolder.setMw_taskUpdated_on(cursor.getString(cursor.getColumnIndex("updated_on")));
					displayedItems.add(dataHolder);
					
					// Task rows are kept newest-updated first, whatever sort the query used.
					Collections.sort(displayedItems, Collections.reverseOrder(new CursorDataHolder.OrderbyUpdatedDate()));
				
				}
				
			} while (cursor.moveToNext());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				cursor.close();
			}
		
		}
		
		return displayedItems;
	}
	
	/**
	 * Replaces displayedItems with the given rows; for tasks it also rebuilds Task objects,
	 * parsing id, type and status as integers, so those fields must hold numeric raw values or
	 * parseInt throws.
	 */
	public ArrayList<CursorDataHolder> applyItemList(ArrayList<CursorDataHolder> arrayList){
		
		displayedItems.clear();
		tasks.clear();
		displayedItems.addAll(arrayList);
		
		if(!currentSegment.equalsIgnoreCase("Reports")){

			for(int i=0;i<arrayList.size();i++){
				Task task1=new Task();
				task1.setSubject(arrayList.get(i).getMw_taskSubject());
				task1.setTask_id(Integer.parseInt(arrayList.get(i).getMw_taskID()));
				task1.setTask_description(arrayList.get(i).getMw_taskNameTxtVw());
				task1.setTask_type(Integer.parseInt(arrayList.get(i).getMw_taskType()));
				task1.setActual_end(arrayList.get(i).getMw_taskActualEndDate());
				task1.setStatus(Integer.parseInt(arrayList.get(i).getMw_taskStatus()));
				task1.setAddress(arrayList.get(i).getMw_taskAddressTxtVw());
				task1.setForm_id(arrayList.get(i).getMw_taskFormId());
				task1.setCategory_id(arrayList.get(i).getMw_taskCategoryID());
				task1.setLifecycle_id(arrayList.get(i).getMw_tasklifiCycleID());
				tasks.add(task1);
			}
		}
		
		Logger.logError(getClass(), "arrayList:"+arrayList);
		return displayedItems;

	}
	
	/**
	 * Reads the cursor into one holder; if the cursor has several rows, each overwrites the last,
	 * so the final row wins. An empty or null cursor gives an empty holder.
	 */
	public CursorDataHolder readHolderFromCursor(Cursor cursor){
		Logger.logError(getClass(), "===Cursor Row Count===" + cursor.getCount());
		int count = 0;
		CursorDataHolder dataHolder = new CursorDataHolder();
		if (cursor != null && cursor.moveToFirst()) {
			try{
				do {
					count++;
					
					if(currentSegment.equalsIgnoreCase("Reports")){
					
						dataHolder.setMw_reportIdTxtVw(""+ cursor.getInt(cursor.getColumnIndex("_id")));
						dataHolder.setMw_reportNameTxtVw(cursor.getString(cursor.getColumnIndex("category_name")));
						dataHolder.setMw_statusTxtVw(cursor.getString(cursor.getColumnIndex("status")));
						dataHolder.setMw_reportIncidentLocation(cursor.getString(cursor.getColumnIndex("incident_location")));
						dataHolder.setMw_reportLat(cursor.getString(cursor.getColumnIndex("incident_latitude")));
						dataHolder.setMw_reportLong(cursor.getString(cursor.getColumnIndex("incident_longitude")));
						dataHolder.setMw_priority(cursor.getString(cursor.getColumnIndex("priority")));

					}else{
					
						dataHolder.setMw_taskID(""+ cursor.getInt(cursor.getColumnIndex("task_id")));
						dataHolder.setMw_taskAddressTxtVw(cursor.getString(cursor.getColumnIndex("address")));
						dataHolder.setMw_taskNameTxtVw(cursor.getString(cursor.getColumnIndex("task_description")));
						dataHolder.setMw_taskSubject(cursor.getString(cursor.getColumnIndex("subject")));
						dataHolder.setMw_taskLat(cursor.getString(cursor.getColumnIndex("latitude")));
						dataHolder.setMw_taskLong(cursor.getString(cursor.getColumnIndex("longitude")));
						dataHolder.setMw_taskStatus(cursor.getString(cursor.getColumnIndex("status")));
						dataHolder.setMw_taskType(cursor.getString(cursor.getColumnIndex("type")));
						dataHolder.setMw_taskActualEndDate(cursor.getString(cursor.getColumnIndex("actual_end")));
						dataHolder.setMw_taskFormId(cursor.getString(cursor.getColumnIndex("form_id")));
						dataHolder.setMw_taskCategoryID(cursor.getString(cursor.getColumnIndex("category_id")));
						dataHolder.setMw_tasklifiCycleID(cursor.getString(cursor.getColumnIndex("lifecycle_id")));
				
					}
				
				} while (cursor.moveToNext());
			}catch(Exception e){
				// a failing row leaves the holder as filled so far
			}finally{
				cursor.close();
			}
		
		}
		
		return dataHolder;
	}
	
	/**
	 * Marks the report at this displayedItems position final, flags a sync as needed, and reloads
	 * reports straight away.
	 */
	void saveReportAsFinal(final int position){
		Logger.logError(getClass(), "Save Task Details on Back key press//////////////////////");
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();

		ContentValues cv=new ContentValues();
			
		Logger.logError(getClass(), ""+displayedItems.get(position).getMw_reportIdTxtVw());
		cv.put("is_final", "true");
		int res=dbManager.updateReport(db, cv, displayedItems.get(position).getMw_reportIdTxtVw());
		Logger.logError(getClass(), "update task table Result is====>"+res +" --for report id--->"+ displayedItems.get(position).getMw_reportIdTxtVw());
				
		db.close();
		 
		SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(currentActivity).edit();
		editor.putBoolean("pref_is_sync_required", true);
		editor.commit();
			
		reloadReports("false");

	}
	
	/**
	 * The isReSync string is passed as the query's fourth argument; callers here always pass
	 * "false".
	 */
	private void reloadReports(String isReSync){
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager
				.queryReports(db, sortColumn, sortOrder, isReSync,0,null);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		updateReportList(buildItemsFromCursor(cursor));
		db.close();
	}
	
	/**
	 * Records the task id for the sync's reject list, marks the task final, flags a sync, then
	 * reloads the open tasks.
	 */
	void saveTaskAsFinal(int position){
		Logger.logError(getClass(), "Save Task Details on Back key press//////////////////////");
		
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getWritableDatabase();

		ContentValues cv=new ContentValues();
		
		//Save Rejected Task Ids
		String reportsToReject=prefs.getString("pref_reject_task_ids", "");
		if(reportsToReject.isEmpty()){
			SharedPreferences.Editor editor=prefs.edit();
			editor.putString("pref_reject_task_ids", displayedItems.get(position).getMw_taskID());
			editor.commit();
		}else{
			SharedPreferences.Editor editor=prefs.edit();
			editor.putString("pref_reject_task_ids",reportsToReject+","+ displayedItems.get(position).getMw_taskID());
			editor.commit();
		}
		
		Logger.logError(getClass(), "====size of the tasks is===="+displayedItems.size());
		
		Logger.logError(getClass(), ""+displayedItems.get(position).getMw_reportIdTxtVw());
		cv.put("is_final", "true");
		int res=dbManager.updateTaskById(db, cv, Integer.parseInt(displayedItems.get(position).getMw_taskID()));
		Logger.logError(getClass(), "update task table Result is====>"+res +" --for report id--->"+displayedItems.get(position).getMw_taskID());
			
		SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(currentActivity).edit();
		editor.putBoolean("pref_is_sync_required", true);
		editor.commit();
		  
		db.close();
		reloadTasks("false");

	}
	
	private void reloadTasks(String isReSync){
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		Cursor cursor = dbManager
				.queryTasks(db, null, null, finalTaskStatusCodes,"false",0,null);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		updateReportList(buildItemsFromCursor(cursor));

	}
	
	/**
	 * Copies the rows into filteredReports and installs a fresh adapter over them, so click
	 * positions and the visible rows start in step.
	 */
	public void updateReportList(ArrayList<CursorDataHolder> arrayList){
		
		Logger.logError(getClass(), "=====updateReportList======"+arrayList.size());
		filteredReports.clear();
		filteredReports.addAll(arrayList);
		
		listAdapter=new ReportListAdapter(arrayList);
		
		setListAdapter(listAdapter);

	}
	
	/**
	 * Starts SyncTask on the thread pool and blocks until its background work ends; it is called
	 * from EvidenceUploadTask's background thread, so the wait stays off the main thread.
	 */
	private void runSyncTask(){
	
		try {
			SyncTask syncTask = new SyncTask();
			syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			syncTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * After a sync, any autoroute selection is dropped and the current segment is reloaded with
	 * the current sort.
	 */
	private void refreshListAfterSync(){
		
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db = dbManager.getReadableDatabase();
		 
		Logger.logError(getClass(), "===============================refreshListAfterSync===============================================");
		
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("is_autoroute_selected", false);
		editor.putString("autoroute_report_ids", "");
		editor.putString("autoroute_task_ids", "");
		editor.commit();
		
		if(currentSegment.equalsIgnoreCase("Reports")){
			Cursor cursor = dbManager
					.queryReports(db, sortColumn,sortOrder,"false",0,null);
			Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
			updateReportList(buildItemsFromCursor(cursor));
			db.close();
		}else{
		
			updateReportList(buildItemsFromCursor(dbManager
					.queryTasks(db, null,null,finalTaskStatusCodes,"false",0,null)));
			db.close();
		}
		
	}
	
	/**
	 * Collects unsynced evidence rows with their type, path and report id; rows whose file_url is
	 * null are skipped.
	 */
	public ArrayList<EvidenceImagePaths> getEvidenceImagePaths(){
		
		ArrayList<EvidenceImagePaths> evidenceURLs=new ArrayList<EvidenceImagePaths>();
		DbManager dbManager = DbManager.getInstance(currentActivity);
		SQLiteDatabase db=dbManager.getReadableDatabase();
		
		Cursor cursor=dbManager.queryUnsyncedEvidence(db);
		Logger.logError(getClass(), "imagesCursor siizeeeeee"+ cursor.getCount());
		
		if (cursor != null && cursor.moveToFirst()) {
			do {
				if(cursor.getString(cursor.getColumnIndex("file_url"))!=null){
					EvidenceImagePaths path=new EvidenceImagePaths();
					path.setEvidenceType(cursor.getString(cursor.getColumnIndex("evidence_type")));
					path.setImagePath(cursor.getString(cursor.getColumnIndex("file_url")));
					path.setReportId(cursor.getString(cursor.getColumnIndex("report_id")));
					evidenceURLs.add(path);
				}
				
			} while (cursor.moveToNext());
		}
		db.close();
		return evidenceURLs;
	
	}
	
	/**
	 * Uploads one evidence file for a report or task id; a null type falls back to REPORT_EVI, and
	 * the id must parse as an integer.
	 */
	private void uploadEvidence(String reportId,String filePath,String evidenceType){
		
		int id=-1;
		
		HashMap<String,String> fileUploadMap=new HashMap<String,String>();
		
		if(evidenceType!=null){
			fileUploadMap.put("P_TYPE", evidenceType);
		}else{
			fileUploadMap.put("P_TYPE", "REPORT_EVI");
			evidenceType="REPORT_EVI";
		}
		
		// Signature files (TASK_SIGN) are stored relative to the app files directory, so the path
		// is made absolute before upload.
		if(evidenceType!=null && evidenceType.equalsIgnoreCase("TASK_SIGN")){
			fileUploadMap.put("P_ID", reportId);
			filePath=AppUtils.getAppFilesDir(appContext).getAbsolutePath()+"/"+filePath;
			id=Integer.parseInt(reportId);
		}else{
			fileUploadMap.put("P_ID", ""+reportId);
			id=Integer.parseInt(reportId);
		}
		
		if(filePath.endsWith(".mp4")){
			fileUploadMap.put("P_FILE_NAME", "video.mp4");
			fileUploadMap.put("P_MIME_TYPE", "video/mp4");
		}else if(filePath.endsWith(".3gp")){
			fileUploadMap.put("P_FILE_NAME",new File(filePath).getName() );
			fileUploadMap.put("P_MIME_TYPE", "video/3gp");
		}else{
			fileUploadMap.put("P_FILE_NAME", "sample.png");
			fileUploadMap.put("P_MIME_TYPE", "image/*");
		}
		uploader.uploadEvidenceFile(filePath,uploadResults, id, evidenceType,null,"","","");
		
	}

	/**
	 * Plain results are only logged; upload progress is handled in onResultIndexed.
	 */
	@Override
	public void onResult(JSONObject errorJson) {
		Logger.logInfo(getClass(), "errorJson"+errorJson);
	}

	/**
	 * Upload callbacks arrive here with a running index. During survey submission each returned
	 * P_FILE_URL is collected; the survey finishes when the index equals uploadCount. In the
	 * evidence phase the sync starts when the index equals evidenceTotal.
	 */
	@Override
	public void onResultIndexed(JSONObject successJson, int index) {

		Logger.logError(getClass(), "successJson index"+index);
		Logger.logError(getClass(), "Evidence Response Json---->"+successJson);
		if(isUploading){
			 
			if(successJson.has("P_FILE_URL")){
				try {
					uploadedFileUrls.append(successJson.get("P_FILE_URL")+"#");
					Logger.logError(getClass(), "**************serverReturnedFileURLs***********"+uploadedFileUrls);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 
			}
		}
		// Last file of the current survey: counters and path buffers are reset before the answer
		// is saved, so the next survey starts clean.
		if(isUploading && index==uploadCount){
			Logger.logError(getClass(), "== Files Upload done===");
			uploadCount=0;
		
			if(evidencePaths!=null){
				evidencePaths.delete(0, evidencePaths.length());
			}
	
			uploader.resetCounter();
			
			QUESTION question=new QUESTION();
			ANSWER answer=new ANSWER();
			REPORT_DATA dat=new REPORT_DATA();
		
			question.setID(imagePickerId);
			question.setVALUE("");
			answer.setID("");
			// The result buffer ends with ':' after the last file, e.g. "a:b:" becomes "a:b"
			// before it is stored as the answer.
			if(answerBuffer.toString().endsWith(":")){
				answerBuffer.delete(answerBuffer.length()-1, answerBuffer.length());
			}
			answer.setValue(answerBuffer.toString());
			
			dat.setQUESTION(question);
			dat.setANSWER(answer);
			
			// The answer is added to the survey's own report data at surveyIndex.
			pendingReportData.get(surveyIndex).add(dat);
			
			answerBuffer.delete(0, answerBuffer.length());
			
			SurveyFormsData data=(SurveyFormsData)ObjectStore.load(SurveyFormsData.class.getSimpleName(),currentActivity,"_"+ AppUtils.getUserId(currentActivity));
			if(data!=null){
				ArrayList<HashMap<String,String>> reports=data.getListofSavedSurveyformDetails();
				for(int j=0;j<reports.size();j++){
					if(reports.get(j).get("P_TASK_ID")!=null && reports.get(j).get("P_TASK_ID").equalsIgnoreCase(taskIdForEvidence)){
						HashMap<String,String> report=reports.get(j);
						report.put("draft_evidance_paths", uploadedFileUrls.toString());
						reports.remove(j);
						reports.add(j,report);
						uploadedFileUrls.delete(0, uploadedFileUrls.length());
						taskIdForEvidence="";
						Logger.logError(getClass(), "**************evidence paths***********"+report.get("draft_evidance_paths"));
						data.setListofSavedSurveyformDetails(reports);
						ObjectStore.save(data,currentActivity,"_"+ AppUtils.getUserId(currentActivity));
					}
				}
			}
		
			// Moves on to the next pending survey, or to the evidence phase after the last one.
			submitNextSurvey(surveyIndex);
			
		}else if(evidenceTotal==index){
			evidenceTotal=0;
			if(uploadResults.toString().endsWith(":")){
				uploadResults.delete(uploadResults.length()-1, uploadResults.length());
			}
			uploader.resetCounter();
			
			if(successJson!=null){
				if(successJson.toString().contains("P_FILE_URL")){
				}
			}
			
			try {
				SyncTask syncTask = new SyncTask();
				syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				syncTask.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		
		}
		
	}
	
	/**
	 * Records the current survey as done and advances surveyIndex. Pending buffers are cleared
	 * before the next survey starts, because submitSingleReport appends to evidencePaths.
	 */
	private void submitNextSurvey(int index){
		
		// Example with three pending surveys: index 0 moves to 1, and 1 < 3 submits survey 1; from
		// index 2 it moves to 3, which ends the survey phase.
		surveyIndex=index;
		ROOT_REPORT_DATA root=new ROOT_REPORT_DATA();
		root.setREPORT_DATA(pendingReportData.get(surveyIndex));
		
		SURVEY_FORM_POJO pojo=new SURVEY_FORM_POJO();

		surveyForms.add(pojo);
		surveyIndex++;
		// With only one pending survey the first test fails at once, so that survey goes straight
		// to the evidence phase.
		if(pendingSurveys.size()>1 && surveyIndex<pendingSurveys.size()){
			evidencePaths.delete(0, evidencePaths.length());
			answerBuffer.delete(0, answerBuffer.length());
			submitSingleReport(pendingSurveys.get(surveyIndex),pendingReportData.get(surveyIndex), surveyIndex);	
		}else{
			// isUploading is cleared before evidence uploads so their callbacks take the evidence
			// branch of onResultIndexed.
			isUploading=false;
			try {
				EvidenceUploadTask task=new EvidenceUploadTask();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				task.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * All local task ids, sent in the sync so the server knows what the device holds.
	 */
	private ArrayList<Integer> getLocalTaskIds(){
		DbManager dbManager = DbManager.getInstance(currentActivity);
		Cursor cursor=dbManager.queryTaskIds(dbManager.getReadableDatabase(), null, null);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		ArrayList<Integer> ids=new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ids.add(cursor.getInt(cursor.getColumnIndex("task_id")));
			} while (cursor.moveToNext());
		}
		return ids;
	}

	/**
	 * All local report ids, sent for the same purpose as the task ids.
	 */
	private ArrayList<Integer> getLocalReportIds(){
		Logger.logError(getClass(), "---------getReject Report IDS----------");
		DbManager dbManager = DbManager.getInstance(currentActivity);
		Cursor cursor=dbManager.queryReportIds(dbManager.getReadableDatabase(), null, null);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		ArrayList<Integer> ids=new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ids.add(cursor.getInt(cursor.getColumnIndex("report_id")));
			} while (cursor.moveToNext());
		}
		return ids;
	}

	/**
	 * Ids of reports marked final, which the sync sends as rejected reports.
	 */
	private ArrayList<Integer> getRejectedReportIds(){
		Logger.logError(getClass(), "---------getReject Report IDS----------");
		DbManager dbManager = DbManager.getInstance(currentActivity);
		Cursor cursor=dbManager.queryFinalReportIds(dbManager.getReadableDatabase(), null, null);
		Logger.logInfo(getClass(), "Count" + cursor.getColumnCount());
		ArrayList<Integer> ids=new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ids.add(cursor.getInt(cursor.getColumnIndex("report_id")));
			} while (cursor.moveToNext());
		}
		return ids;
	}

	/**
	 * Parses the stored reject list: "12,15" gives [12, 15], "12" gives [12], "" gives an empty
	 * list; a non-numeric entry makes parseInt throw.
	 */
	private ArrayList<Integer> getRejectedTaskIds(){
		ArrayList<Integer> ids=new ArrayList<Integer>();
		String rejectedIds=prefs.getString("pref_reject_task_ids", "");
		Logger.logError(getClass(), "---------getReject Report IDS----------"+rejectedIds);
		if(!rejectedIds.isEmpty() && rejectedIds.contains(",")){
			String taskIds[]=rejectedIds.split(",");
			for(int i=0;i<taskIds.length;i++){
				ids.add(Integer.parseInt(taskIds[i]));
			}
		}else if(!rejectedIds.isEmpty()){
			ids.add(Integer.parseInt(rejectedIds));
		}
		return ids;
	}
	
	/**
	 * Asks to confirm a reject, with the first argument shown as the message; OK runs
	 * ReportActionListener with the status code and row position.
	 */
	void showRejectDialog(String title,final int position,String statusCOde){
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		builder.setTitle(textMsg.getMW_REJECT())
	        .setMessage(title)
	        .setCancelable(false)
	        .setPositiveButton(textMsg.getOK_BUTTON(), new ReportActionListener(this, statusCOde, position))
	        .setNegativeButton(textMsg.getCANCEL_BUTTON(), new NotifyAfterDismissListener(this))
	        .show();
	}

	/**
	 * Runs on SyncStartTask's background thread; it loads the user's saved surveys, queues those
	 * flagged IS_UPDATED "1" with their report data, and submits the first, or goes straight to
	 * evidence upload when none qualify.
	 */
	private void submitSavedSurveys(){
		isUploading=true;
		// Saved surveys are stored per user under a key suffixed with "_" and the user id.
		SurveyFormsData data=(SurveyFormsData)ObjectStore.load(SurveyFormsData.class.getSimpleName(),
				currentActivity,"_"+ AppUtils.getUserId(currentActivity));
		Logger.logError(getClass(), "Test:"+data);
		if(data!=null){
			savedSurveyForms=data.getListofSavedSurveyformDetails();
			reportDataList=data.getmReportDataList();
			Logger.logError(getClass(), "Total Report size:"+savedSurveyForms.size());
			Logger.logError(getClass(), "Total Report Data Size:"+reportDataList.size());
			pendingSurveys.clear();
			pendingReportData.clear();
			surveyIndex=0;
			for(int i=0;i<savedSurveyForms.size();i++){
				HashMap<String,String> survey=savedSurveyForms.get(i);
				if(survey.get("IS_UPDATED")!=null && survey.get("IS_UPDATED").equalsIgnoreCase("1")){
					pendingSurveys.add(survey);
					pendingReportData.add(reportDataList.get(i));
				}
			}
			if(pendingSurveys.size()>0){
				submitSingleReport(pendingSurveys.get(surveyIndex),pendingReportData.get(surveyIndex), surveyIndex);
			}else{
				isUploading=false;
				try {
					EvidenceUploadTask task=new EvidenceUploadTask();
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					task.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}else{
			Logger.logError(getClass(), "Test:   syncMobielworkerTaskkkkkkkkkkkkkkkkkkkkkkk");
			isUploading=false;
			try {
				EvidenceUploadTask task=new EvidenceUploadTask();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				task.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uploads the local files of one survey, each in its own ImageUploadTask and one after
	 * another; the survey is completed from onResultIndexed, or at once when it has no draft paths
	 * or no local files.
	 */
	private void submitSingleReport(HashMap<String,String> survey,ArrayList<REPORT_DATA> reportData,int index){
		Logger.logError(getClass(), "SubmitSingleReport:------------");
		if(survey.get("draft_evidance_paths")!=null){
			isPrimary=survey.get("draft_report_is_primary");
			imagePickerId=survey.get("draft_report_imagepicker_id");
			taskIdForEvidence=survey.get("P_TASK_ID");
			Logger.logError(getClass(), "==All Paths==="+survey.get("draft_evidance_paths"));
			evidencePaths.append(survey.get("draft_evidance_paths"));
			if(evidencePaths.toString().endsWith("#")){
				evidencePaths.delete(evidencePaths.length()-1, evidencePaths.length());
			}
			String paths[]=evidencePaths.toString().split("#");
			// only files not yet on the server are uploaded
			ArrayList<String> localPaths=new ArrayList<String>();
			for(int i=0;i<paths.length;i++){
				if(!paths[i].contains("http://")){
					localPaths.add(paths[i]);
				}
			}
			uploadCount=localPaths.size();
			if(localPaths.size()>0){
				for(String path:localPaths){
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
						try {
							// get() waits for each task's background upload call before the next
							// file starts.
							ImageUploadTask task=new ImageUploadTask();
							task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
							task.get();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						try {
							ImageUploadTask task=new ImageUploadTask();
							task.execute(path);
							task.get();
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
					}
					Logger.logError(getClass(), "Final Paths----->"+path);
				}
			}else{
				submitNextSurvey(index);
			}
		}else{
			submitNextSurvey(index);
		}
	}
	
	/**
	 * Uploads one survey file in the background; the evidence type comes from isPrimary and
	 * replies go into answerBuffer through onResultIndexed.
	 */
	class ImageUploadTask extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
		}
		@Override
		protected Void doInBackground(String... fileNames)
		{
			return uploadFile(fileNames);
		}
		@Override
		protected void onPostExecute(Void result)
		{
			onUploadDone(result);
		}
		protected void onUploadDone(Void result){
		}
		
		/**
		 * The first file name decides the file name and MIME entries: .mp4, .3gp, or an image
		 * otherwise.
		 */
		protected Void uploadFile(String... fileNames){

			String evidenceType=null;
			
			HashMap<String,String> fileUploadMap=new HashMap<String,String>();
			
			if(isPrimary!=null && isPrimary.equalsIgnoreCase("1")){
				fileUploadMap.put("P_TYPE", "REPORT_EVI");
				evidenceType="REPORT_EVI";
			}else{
				fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
				evidenceType="REPORT_QA_EVI";
			}
			
			if(fileNames[0].endsWith(".mp4")){
				fileUploadMap.put("P_FILE_NAME", "video.mp4");
				fileUploadMap.put("P_MIME_TYPE", "video/mp4");
			}else if(fileNames[0].endsWith(".3gp")){
				fileUploadMap.put("P_FILE_NAME",new File(fileNames[0]).getName() );
				fileUploadMap.put("P_MIME_TYPE", "video/3gp");
			}else{
				fileUploadMap.put("P_FILE_NAME", "sample.png");
				fileUploadMap.put("P_MIME_TYPE", "image/*");
			}
			
			Logger.logError(getClass(), "fileUploadMap:"+fileUploadMap);
			uploader.uploadEvidenceFile(fileNames[0], answerBuffer, -1, evidenceType,null,"","","");
			
			return null;
		}
	}
	
	/**
	 * Posts the device's local state to the iMWSync service and, on a reply, clears synced local
	 * data and imports the downloaded files.
	 */
	class SyncTask extends AsyncTask<Void, Void, String>{
		
		long totalTimeMillis=0;
		long startTimeMillis=0;
		@Override
		protected void onPreExecute(){
			Logger.logError(getClass(), "Mobile Worker Data SYnc started....");
		}
		@Override
		protected String doInBackground(Void... params) {
			
			String result=null;
			try{
				startTimeMillis=System.currentTimeMillis();
				 
				SURVAY_POJO syncPOJO=new SURVAY_POJO();
				// The payload lists local and final ids, notes, task progress, rejected task ids
				// and task changes.
				syncPOJO.setLOCAL_REPORT_IDS(getLocalReportIds());
				syncPOJO.setLOCAL_TASK_IDS(getLocalTaskIds());
				
				syncPOJO.setNote(DataImporter.getNotes(currentActivity));
				syncPOJO.setProgress(DataImporter.getTaskProgress(currentActivity));
				
				syncPOJO.setREJECT_REPORT_IDS(getRejectedReportIds());
				syncPOJO.setREJECT_TASK_IDS(getRejectedTaskIds());
				syncPOJO.setTask(DataImporter.getTasks(currentActivity));
				
				// Client keys are fetched first when none are stored, because the request below
				// reads the access key and client id.
				if(!AppUtils.hasStoredKeys(currentActivity)){
					AppUtils.syncClientInfo(currentActivity);
				}
				
				SYNC_POJO pojo=new SYNC_POJO();
				pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(currentActivity));
				pojo.setP_CLIENT_ID(AppUtils.getClientId(currentActivity));
				pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(currentActivity)));
				 
				pojo.setP_CUR_LAT("");
				pojo.setP_CUR_LNG("");
				pojo.setP_DATA(new TEST());
				pojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(currentActivity));
				pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(currentActivity));
				pojo.setP_INPUT_FORMAT("JSON");
				if(AppConfig.appId!=0){
					pojo.setP_APP_ID(AppConfig.appId);
				}
				 
				// A stored sync id of "0" sends an empty payload instead of local changes.
				if(AppUtils.getMwSyncId().equals("0")){
					pojo.setP_SYNC_DATA(new SURVAY_POJO());
				}else{
					pojo.setP_SYNC_DATA(syncPOJO);
				}
				 
				pojo.setP_SYNC_ID(Integer.parseInt(AppUtils.getMwSyncId()));
				pojo.setP_USER_ID(AppUtils.getUserId(currentActivity));
				pojo.setP_WS_NAME("iMWSync");
				 
				// Gson serializes with an explicit type token, then the JSON is encrypted before
				// syncData sends it.
				Type pojoType = new WorkerListSyncPojoTypeToken(this).getType();
				String json = new com.google.gson.Gson().toJson(pojo, pojoType);
			
				String encryptedJsonReq=AppUtils.encryptRequest(currentActivity, json);
			
				result=uploader.syncData(encryptedJsonReq);
			 
			}catch(Exception e){
				e.printStackTrace();
				result=null;
			}
			return result;	 
				 
		}		
		
		@Override
		protected void onPostExecute(String result)
		{
			handleSyncResponse(result);
		}
		
		/**
		 * On a non-empty reply it deletes synced local rows, resets the IS_UPDATED flags of saved
		 * surveys, imports every file from the iMWIncident folder, and clears the reject and
		 * sync-required preferences.
		 */
		protected void handleSyncResponse(String result){
			Logger.logError(getClass(), "========="+result);
			if(result!=null && !result.isEmpty()){
				SharedPreferences.Editor editor=prefs.edit();
			
				try{
			 
					DbManager dbManager = DbManager.getInstance(currentActivity);
					//Delete Local Data
					SQLiteDatabase db=dbManager.getWritableDatabase();
					dbManager.deleteFinalReports(db);
					dbManager.clearTasks(db);
					dbManager.deleteNoteRows(db);
					dbManager.deleteSyncedEvidence(db);
					dbManager.deleteSyncedProgress(db);
					dbManager.clearTaskForms(db);
					db.close();
					
					surveyForms.clear();
					
					SurveyFormsData data=(SurveyFormsData)ObjectStore.load(SurveyFormsData.class.getSimpleName(),currentActivity,"_"+ AppUtils.getUserId(currentActivity));
				
					if(data!=null){
						ArrayList<HashMap<String,String>> reports=data.getListofSavedSurveyformDetails();
						
						for (int j = 0; j < reports.size(); j++) {
							// Every saved survey is marked not updated, so the next sync submits
							// only surveys changed after this one.
							reports.get(j).put("IS_UPDATED", "0");
						}
					 
						data.setListofSavedSurveyformDetails(reports);
					 
						ObjectStore.save(data,currentActivity,"_"+ AppUtils.getUserId(currentActivity));
					}
			 
					String path=AppUtils.getAppFilesDir(appContext)+"/"+"iMWIncident";
				
					File extractDir = new File(path);
					Logger.logError(getClass(), ""+extractDir.listFiles());
					// A missing folder makes listFiles return null and the loop throw; the catch
					// then skips the preference reset and the list refresh.
					for (File file : extractDir.listFiles()){
						Object obj = DataImporter.importFile(appContext, file.getName(), new FileInputStream(file),true);
						 
						// Deleted report and task ids from the reply are joined with commas, e.g.
						// 3 and 8 give "3,8", after the last comma is dropped.
						if(obj instanceof REJECT_REPORTS_TASKS){
							 
							final REJECT_REPORTS_TASKS tasks_Reports_obj=(REJECT_REPORTS_TASKS)obj;
							 
							List<Report> reports=tasks_Reports_obj.getDeleted().getReport();
							String ids="";
							for(int i=0;i<reports.size();i++){
								ids=ids+reports.get(i).getReport_id()+",";
							}
							List<council.belfast.app.mobileWorker.pojos.Task> tasks=tasks_Reports_obj.getDeleted().getTask();
							String task_ids="";
							for(int i=0;i<tasks.size();i++){
								task_ids=task_ids+tasks.get(i).getTask_id()+",";
							}
							
							if(ids.length()>0){
								ids=ids.substring(0, ids.length()-1);
							}
							if(task_ids.length()>0){
								task_ids=task_ids.substring(0, task_ids.length()-1);
							}
							
							Logger.logError(getClass(), "Report Ids to be delted:"+ids);
							Logger.logError(getClass(), "Task Ids to be delted:"+task_ids);
							
							//Delete Data
							SQLiteDatabase db1=dbManager.getWritableDatabase();
							dbManager.deleteReports(db1, ids, null);
							dbManager.deleteTasks(db1, task_ids,null);
							db1.close();
						}
					 
					}
				 
					editor.putBoolean("pref_is_reject_all_reports_selected", false);
					editor.putBoolean("pref_is_reject_all_tasks_selected", false);
					editor.putBoolean("pref_is_sync_required", false);
					editor.putString("pref_reject_task_ids", "");
					editor.commit();
				 
					totalTimeMillis = (System.currentTimeMillis() - startTimeMillis);
				
					Logger.logError(getClass(), "====##Total Time###====="+totalTimeMillis);
				 
					refreshListAfterSync();
			
				}catch(Exception e){
					e.printStackTrace();
				}

			}else{
				Toast.makeText(currentActivity, "Error from server", Toast.LENGTH_LONG).show();
			}

		}

	}
	
	/**
	 * Uploads every unsynced evidence file in the background; with none it runs the sync directly,
	 * otherwise onResultIndexed starts it after the last callback.
	 */
	class EvidenceUploadTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute()
		{
			Logger.logError(getClass(), "onPreeeeeeeeeeeeeeeeeeeeeeeeee");
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			Logger.logError(getClass(), "doInBackground starteddddddddddddddd");
			textMsg=AppUtils.getTextMessages(currentActivity);
		 	 
			final ArrayList<EvidenceImagePaths> images=new ArrayList<EvidenceImagePaths>();
			images.addAll(getEvidenceImagePaths());
			Logger.logInfo(getClass(), "==imagePaths=="+images);
			
			// Must be set before the uploads start, because callbacks compare their index with it.
			evidenceTotal=images.size();
		 
			Logger.logInfo(getClass(), "==evidenceTypeList=="+evidenceTypes);
		 
			if(evidenceTotal>0){
				Logger.logError(getClass(), "Updating evidences to server......................");
		
				for(int i=0;i<images.size();i++){
					uploadEvidence((images.get(i).getReportId()), images.get(i).getImagePath(),images.get(i).getEvidenceType());
				}
			}else{
				// no evidence to upload, sync directly
				runSyncTask();
			}
		 	   
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			Logger.logError(getClass(), "onPostExecute......");
		}

	}
	
	/**
	 * Caches one row's views in the row's tag so recycled rows skip the view lookups.
	 */
	static class ReportRowHolder{
		ImageView thumbnail;
		TextView titleText;
		TextView subtitleText;
		Button rejectButton;
		Button directionsButton;
		Button statusButton;
		ImageView arrowImage;
		LinearLayout parentLayout;
		Button checkinButton;
		ImageView checkinStateImage;
	}
	
	/**
	 * Renders the visible rows: items is the filtered view of allItems, the snapshot taken when
	 * the adapter was built.
	 */
	class ReportListAdapter extends BaseAdapter {
		final MobileWorkerListFragment fragment = MobileWorkerListFragment.this;

		ReportRowHolder currenHolder;
		private List<CursorDataHolder> items = new ArrayList<CursorDataHolder>();
		LayoutInflater inflater = LayoutInflater.from(appContext);
		ImageLoader placeholderLoader=new ImageLoader(appContext,R.drawable.ic_launcher);
		/**
		 * Full row set kept for filterItems, so clearing the search brings every row back.
		 */
		private ArrayList<CursorDataHolder> allItems;
		
		ReportListAdapter(ArrayList<CursorDataHolder> arrayList){
			
			Logger.logError(getClass(), "======"+arrayList.size());
			items.addAll(arrayList);
			filteredReports.addAll(arrayList);
			allItems=new ArrayList<CursorDataHolder>();
			allItems.addAll(items);
			
		}
		
		/**
		 * Counts only the currently visible items; getItem and getItemId are not used, since
		 * clicks read filteredReports by position.
		 */
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Fills a recycled or new row; only the row matching pendingAnimatePosition keeps its
		 * action buttons expanded, all others start collapsed.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReportRowHolder holder;
			Bitmap bm=null;
			if (convertView == null) {
				holder = new ReportRowHolder();
				convertView = inflater.inflate(R.layout.layout_mobile_worker_list_item, parent, false);

				holder.thumbnail = (ImageView) convertView.findViewById(R.id.mw_report_item_image);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.mw_report_name);
				holder.subtitleText = (TextView) convertView
						.findViewById(R.id.mw_task_address_txt);
				holder.directionsButton = (Button) convertView.findViewById(R.id.mw_report_directions);
				holder.statusButton = (Button) convertView.findViewById(R.id.mw_report_status);
				holder.rejectButton = (Button) convertView.findViewById(R.id.mw_report_reject);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.mw_arrow);
				holder.checkinStateImage=(ImageView) convertView.findViewById(R.id.checkin_in_state_imag);
				holder.checkinButton=(Button) convertView.findViewById(R.id.mw_task_checkin);
				holder.parentLayout=(LinearLayout)convertView.findViewById(R.id.parent_layout);

				convertView.setTag(holder);
			} else {
				holder = (ReportRowHolder) convertView.getTag();
			}
			currenHolder=holder;

			ViewUtils.applyStyle(holder.parentLayout);
			holder.parentLayout.setBackgroundColor(Color.WHITE);
			ImageView thumbnail = (ImageView) convertView
					.findViewById(R.id.mw_report_item_image);
			
			thumbnail.setColorFilter(null);
			if(pendingAnimatePosition!=-2 && position==pendingAnimatePosition){
				bindRowButtons(pendingAnimatePosition,holder);
				pendingAnimatePosition=-2;
			}else{
				
				holder.directionsButton.setVisibility(View.GONE);
				holder.statusButton.setVisibility(View.GONE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.checkinButton.setVisibility(View.GONE);
				
			}
			
			// Each row's arrow gets its position as its view id, so one shared listener type can
			// tell rows apart.
			holder.arrowImage.setId(position);
			holder.arrowImage.setOnClickListener(new MenuClickListener(this));
			holder.directionsButton.setOnClickListener(new DirectionsClickListener(this));
			holder.statusButton.setOnClickListener(new StatusRefreshClickListener(this));

			Logger.logError(getClass(), "=image path=="+items.get(position).getMw_incidentImageVw());
			holder.thumbnail.setColorFilter(null);

			if(currentSegment.equalsIgnoreCase("Reports")){

				Cursor evidenceCursor=null;
				if(items.get(position).getMw_reportIdTxtVw()!=null){
					evidenceCursor = queryEvidenceCursor(
							Integer.parseInt(items.get(position).getMw_reportIdTxtVw()),
							"image%");

				}

				String imgPath=null;

				// The first evidence file of the report is the thumbnail; for a remote file the
				// extension gains "_THUMB", e.g. "a.jpg" becomes "a_THUMB.jpg".
				if(evidenceCursor!=null && evidenceCursor.getCount()>0){
					evidenceCursor.moveToPosition(0);
					imgPath=evidenceCursor.getString(evidenceCursor.getColumnIndex("file_url"));

					if(imgPath!=null && imgPath.contains("http")){

						if(imgPath.contains(".png")){
							imgPath=imgPath.replace(".png","_THUMB.png");
						}else if(imgPath.contains(".jpeg")){
							imgPath=imgPath.replace(".jpeg","_THUMB.jpeg");
						}else if(imgPath.contains(".jpg")){
							imgPath=imgPath.replace(".jpg","_THUMB.jpg");
						}
					}

				}else{
					imgPath=items.get(position).getMw_incidentImageVw();
				}
				if(evidenceCursor!=null){
					evidenceCursor.close();
				}
				// Remote images are loaded with Picasso at the list image size; a local path is
				// decoded and scaled only if the file exists, and a null path shows the launcher
				// icon.
				if (imgPath != null && imgPath.contains("http:")){
					com.squareup.picasso.Picasso.with(currentActivity).load(imgPath).placeholder(getResources().getDrawable(R.drawable.loading)).centerInside()
							.resize((int)getResources().getDimension(R.dimen.list_item_image_height),(int)getResources().getDimension(R.dimen.list_item_image_width))
							.error(getResources().getDrawable(R.drawable.ic_launcher)).into(thumbnail);
				}else if (imgPath != null && !imgPath.equals("")) {
					try {

						File imgFile = new File(imgPath);
						if(imgFile.exists()){
							bm = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(
											imgFile.getAbsolutePath()),(int)getResources().getDimension(R.dimen.list_item_image_height),(int)getResources().getDimension(R.dimen.list_item_image_width)
							);
							holder.thumbnail.setImageBitmap(bm);
							holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
							LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.list_item_image_height),(int)getResources().getDimension(R.dimen.list_item_image_width));
							holder.thumbnail.setLayoutParams(layout);
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}

				if(imgPath==null){
					holder.thumbnail.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
				}
				
				holder.thumbnail.setVisibility(View.VISIBLE);
				holder.titleText
						.setText(items.get(position).getMw_reportIdTxtVw()+" - "+items.get(position).getMw_reportNameTxtVw());
				holder.subtitleText.setText(items
						.get(position).getMw_reportIncidentLocation());
				
			}else{
				
				// Task rows show the icon of their status label; remote icons are loaded with
				// Picasso.
				String imgPath=getTaskStatusIcon(items.get(position).getMw_taskStatus());
				if(imgPath!=null && !imgPath.equals("") && imgPath.contains("http:")){
					com.squareup.picasso.Picasso.with(currentActivity).load(imgPath).placeholder(getResources().getDrawable(R.drawable.loading)).centerInside()
							.resize((int)getResources().getDimension(R.dimen.list_item_image_height),(int)getResources().getDimension(R.dimen.list_item_image_width))
							.error(getResources().getDrawable(R.drawable.ic_launcher)).into(holder.thumbnail);
				}else{
					try {
						File imgFile = new File(getTaskStatusIcon(imgPath));
						if(imgFile.exists()){
							
							bm = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imgFile.getAbsolutePath()),(int)getResources().getDimension(R.dimen.list_item_image_width),(int)getResources().getDimension(R.dimen.list_item_image_height));
						
							holder.thumbnail.setImageBitmap(bm);
							holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
							LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.list_item_image_width),(int)getResources().getDimension(R.dimen.list_item_image_height));
							holder.thumbnail.setLayoutParams(layout);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				  
				holder.titleText
						.setText(items.get(position).getMw_taskID()+" - "+items.get(position).getMw_taskSubject());
				holder.subtitleText.setText(items
						.get(position).getMw_taskAddressTxtVw());
						
				if(items.get(position).getMw_taskAddressTxtVw()!=null && !items.get(position).getMw_taskAddressTxtVw().isEmpty()){
					holder.subtitleText.setText(items
							.get(position).getMw_taskAddressTxtVw());
					holder.subtitleText.setVisibility(View.VISIBLE);
				}else{
					holder.subtitleText.setVisibility(View.GONE);
				}
				
				// The timer badge is shown only on the row whose id matches the stored check-in
				// task id.
				if(items.get(position).getMw_taskID()!=null && !items.get(position).getMw_taskID().equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_check_in_task_id", "")) ){
					holder.checkinStateImage.setVisibility(View.GONE);
				}else{
					holder.checkinStateImage.setVisibility(View.VISIBLE);
					holder.checkinStateImage.setImageDrawable(getResources().getDrawable(R.drawable.timer));
					holder.checkinStateImage.setColorFilter(Color.RED,PorterDuff.Mode.SRC_ATOP);
				}
			}

			return convertView;
		}
		
		/**
		 * Filters allItems by a case-insensitive substring of any text field, e.g. "park" matches
		 * a location "Park Road"; an empty string restores everything. Task id and contact name
		 * are compared without lowercasing.
		 */
		public void filterItems(String str){
			String searchString = str.toLowerCase();
			items.clear();
			filteredReports.clear();
			if (searchString.length() == 0) {
				items.addAll(allItems);
				filteredReports.addAll(allItems);
			} else {
				for (CursorDataHolder itm : allItems) {
					if ((itm.getMw_reportNameTxtVw() != null
							 && itm.getMw_reportNameTxtVw()
									.toLowerCase().contains(searchString))
							 || itm.getMw_priority() != null && itm.getMw_priority().toLowerCase().contains(searchString)
							 || itm.getMw_statusTxtVw() != null && itm.getMw_statusTxtVw().toLowerCase().contains(searchString)
							 || itm.getMw_taskAddressTxtVw() != null && itm.getMw_taskAddressTxtVw().toLowerCase().contains(searchString)
							 || itm.getMw_reportIncidentLocation() != null && itm.getMw_reportIncidentLocation().toLowerCase().contains(searchString)
							 || itm.getMw_taskNameTxtVw() != null && itm.getMw_taskNameTxtVw().toLowerCase().contains(searchString)
							 || itm.getMw_reportIdTxtVw() != null && itm.getMw_reportIdTxtVw().toLowerCase().contains(searchString)
							 || itm.getMw_taskSubject() != null && itm.getMw_taskSubject().toLowerCase().contains(searchString)
							 || itm.getMw_taskID() != null && itm.getMw_taskID().contains(searchString)
							 || itm.getMw_contactName() != null && itm.getMw_contactName().contains(searchString)) {
						
						Logger.logError(getClass(), "----"+itm.getMw_reportIdTxtVw());

						items.add(itm);
					}
				}
				// filteredReports mirrors the visible items so click positions keep matching rows.
				filteredReports.addAll(items);
			}

			listAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Reloads reports with a chosen sort in the background behind a progress dialog; arguments are
	 * the column and the order.
	 */
	private class FetchItemsTask extends AsyncTask<String,Void,ArrayList<CursorDataHolder>>{
		
		ProgressDialog prgDialog=null;
		
		@Override
		protected void onPreExecute(){
			prgDialog= ProgressDialog.show(currentActivity, "", "Fetching data...");
		}
		@Override
		protected ArrayList<CursorDataHolder> doInBackground(String... params) {
			
			return loadFilteredItems(params[0], params[1]);
		}
		@Override
		protected void onPostExecute(ArrayList<CursorDataHolder> result){
			if(prgDialog!=null && prgDialog.isShowing()){
				prgDialog.dismiss();
				prgDialog=null;
			}
			if(result!=null){
				updateReportList(result);
			}
			
		}
		
	}
	
	/**
	 * Loads the current segment in the background behind a progress dialog, then recolours the
	 * tabs and shows the result.
	 */
	class SegmentLoadTask extends AsyncTask<Void,Void,ArrayList<CursorDataHolder>>{

		ProgressDialog prgDialog=null;
		
		@Override
		protected void onPreExecute(){
			textMsg=AppUtils.getTextMessages(currentActivity);
			prgDialog=ProgressDialog.show(currentActivity, "", textMsg.getACTIVITY_UPDATING());
		}
		@Override
		protected ArrayList<CursorDataHolder> doInBackground(Void... params) {
			
			ArrayList<CursorDataHolder> elements=null;
			elements=loadItemsForSegment();
			
			return elements;
		}
		@Override
		protected void onPostExecute(ArrayList<CursorDataHolder> result){
			
			if(prgDialog!=null && prgDialog.isShowing()){
				prgDialog.dismiss();
				prgDialog=null;
			}
			
			if(currentSegment.equalsIgnoreCase("Reports")){
				reportsTab.setTextColor(Color.parseColor(MCSApplication.themeColour));
				tasksTab.setTextColor(Color.GRAY);
				rightMenuButton.setVisibility(View.VISIBLE);
			}else{
				reportsTab.setTextColor(Color.GRAY);
				tasksTab.setTextColor(Color.parseColor(MCSApplication.themeColour));
				rightMenuButton.setVisibility(View.GONE);
			}

			// The result is copied into displayedItems and filteredReports before a new adapter is
			// installed, and each load adds a search watcher to the field.
			if(result!=null){
				if(displayedItems!=null){
					displayedItems.clear();
					displayedItems.addAll(result);
					filteredReports.clear();
					filteredReports.addAll(result);
				}
				
				updateReportList(result);
			
				if(listAdapter!=null){
					setListAdapter(listAdapter);
				}
				String timeStr=prefs.getString("pref_mw_sync_last_upated_date", "");
				if(!timeStr.equals("")){
					Logger.logError(getClass(), "*********TIME IS REFRESHED***********");
				}
				
				searchField.addTextChangedListener(new WorkerListSearchTextWatcher(this));
			}
			
		}
	}

	/**
	 * Runs the submit-and-upload chain on its background thread when the network is available,
	 * then reloads the list on the thread pool; without a network it only reloads.
	 */
	private class SyncStartTask extends AsyncTask<Void,Void,Void>{

		ProgressDialog prgDialog;

		@Override
		protected void onPreExecute(){
			prgDialog=ProgressDialog.show(currentActivity, "", textMsg.getACTIVITY_UPDATING());
			Logger.logError(getClass(), "--------------------------------onPreExecute()----------------------------------------");
		}
		@Override
		protected Void doInBackground(Void... params) {
			if(AppUtils.isNetworkAvailable(currentActivity)){
				submitSavedSurveys();
				Logger.logError(getClass(), "--------------------------------doInBackground----------------------------------------");
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result){
			if(prgDialog!=null && prgDialog.isShowing()){
				prgDialog.dismiss();
			}
			Logger.logError(getClass(), "--------------------------------onPost----------------------------------------");
			new SegmentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

}
