/*
 * Lists the signed-in user's saved draft reports, opens one for editing when tapped, and submits
 * every unsent draft to the server one after another. Drafts and their answers are stored in a
 * DraftReportData through ObjectStore as two parallel lists that must keep the same indexes, and
 * most methods reload that object, change it and save it back. Submission runs as a chain:
 * submitPendingReports gathers the unsent drafts, and submitReport either uploads each evidence
 * file through EvidenceUploadTask or sends the report straight away with SubmitReportTask. The
 * upload callbacks or onReportSubmitted then move the chain to the next draft. Progress lives in
 * shared instance fields such as currentReportIndex, answerBuffer and evidencePaths, so two chains
 * running at once would mix their state.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.AppConfig;
import council.belfast.app.R;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.Report_Request_Params;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements ResultListener so the WebServiceClient built in onCreate reports evidence upload
 * outcomes back through onResult and onResultIndexed.
 */
public class DraftReportsFragment extends ListFragment implements View.OnClickListener, WebServiceClient.ResultListener {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can already
     * build the uploader and read preferences with it.
     */
    private FragmentActivity activity;
    private SharedPreferences preferences;
    /**
     * Question id read from the draft being submitted; onResultIndexed uses it as the id of the
     * evidence answer it appends.
     */
    private String imagePickerId;
    private Button submitAllButton;
    /**
     * Shared by both task types; a non-null value makes SubmitReportTask skip showing a new
     * dialog.
     */
    private ProgressDialog progressDialog;
    private ROOT_REPORT_DATA rootReportData;
    private CLIENT client;
    /**
     * Copied from the draft's "draft_report_is_primary" value; "1" makes EvidenceUploadTask send
     * REPORT_EVI, and any other value or null sends REPORT_QA_EVI.
     */
    private String isPrimary;
    private ImageView addReportButton;
    /**
     * Indexes pendingReports and pendingReportData, not draftReports; it is reset to 0 at the
     * start of a run and advanced after each report answers.
     */
    private int currentReportIndex;
    private long startTime;
    private Tab selectedTab;
    /**
     * Each map holds one draft's fields under "draft_report_..." keys. Several methods replace
     * this list with a fresh copy from ObjectStore, and the adapter always reads this field, so it
     * shows whichever list was assigned last.
     */
    ArrayList<HashMap<String, String>> draftReports = new ArrayList<HashMap<String, String>>();
    DraftReportAdapter draftAdapter;
    /**
     * Handed to the uploader with each evidence file and later read by onResultIndexed as the
     * evidence answer's value, after one trailing ':' is removed; it is cleared before each
     * report.
     */
    private StringBuffer answerBuffer = new StringBuffer();
    private ArrayList<ArrayList<REPORT_DATA>> reportDataList = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * Holds the same map objects as draftReports, so flagging a pending map as submitted also
     * changes the matching draftReports entry that markAllSubmitted copies from.
     */
    private ArrayList<HashMap<String, String>> pendingReports = new ArrayList<HashMap<String, String>>();
    /**
     * Runs parallel to pendingReports: entry i holds the answers of the draft in pendingReports
     * entry i.
     */
    private ArrayList<ArrayList<REPORT_DATA>> pendingReportData = new ArrayList<ArrayList<REPORT_DATA>>();
    private WebServiceClient fileUploader;
    /**
     * The '#'-separated evidence paths of the current report; it is cleared before each report so
     * one draft's paths never reach the next.
     */
    private StringBuffer evidencePaths = new StringBuffer();
    /**
     * Only logged; nothing in this class changes it from 0.
     */
    private int processedCount = 0;
    TEXT_MESSAGES textMessages;
    /**
     * Static, so every instance of this fragment shares it; it holds the number of evidence files
     * of the report being uploaded, which is the index onResultIndexed waits for.
     */
    static int pendingUploads = 0;
    static int instanceCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The uploader receives this fragment as its listener, so upload outcomes arrive in
		// onResult and onResultIndexed.
		fileUploader = new WebServiceClient(activity,this);
	    preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	    rootReportData = new ROOT_REPORT_DATA();
	    client = AppUtils.getClient(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_home_fragment, container, false);
		TextView title = (TextView) view.findViewById(R.id.home_frag_title);
		addReportButton = (ImageView) view.findViewById(R.id.add_report);
	    submitAllButton = (Button) view.findViewById(R.id.btn_submit_all);
	    // Passing 0 removes any background drawable from the button.
	    submitAllButton.setBackgroundResource(0);
	    submitAllButton.setOnClickListener(this);
	    addReportButton.setOnClickListener(this);

	    Tabs tabsObject = AppUtils.getTabs(activity);
		AppUtils.getVisibleTabs(tabsObject, activity);
		title.setBackgroundColor(Color.parseColor(MCSApplication.themeColour));
		title.setTextColor(Color.parseColor(MCSApplication.tabSelectFontColour));
		// Takes the name of the first tab whose LOCAL_VIEW is "DRAFT_REPORTS", case ignored, as
		// the title, and keeps that tab for the usage log in onPause; when none matches,
		// selectedTab stays null and onPause logs without a type_pk.
		for (int i = 0; i < tabsObject.getTABS().size(); i++) {
			if (tabsObject.getTABS().get(i).getLOCAL_VIEW()!=null && tabsObject.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS")) {
				title.setText(tabsObject.getTABS().get(i).getTAB_NAME());	
				selectedTab = tabsObject.getTABS().get(i);
				break;
			}
		}
		Bundle bundle = getArguments();
		// The login prompt appears only when the argument is "1" and the stored user id is 0; the
		// view is still built and returned either way.
		if(bundle!=null && bundle.getString("IS_LOGIN_REQUIRED") != null){
		String loginRequired = bundle.getString("IS_LOGIN_REQUIRED");
			if (loginRequired != null && !loginRequired.isEmpty() && loginRequired.equalsIgnoreCase("1")) {
				int counciluserid = PrefStore.getUserId(activity);
			if(counciluserid==0){
				TEXT_MESSAGES textMessages = MCSApplication.textMessages;
				DialogHelper dialogHelper = new DialogHelper(activity);
				dialogHelper.showDialog(textMessages.getMESSAGES_VIEW_TITLE(),textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(),loginPromptListener);
			}
			}
		}
		
		ViewUtils.applyStyle((RelativeLayout) view.findViewById(R.id.home_fragment_layout));
		title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				MCSApplication.pageHeaderHeight));
		
		// Drafts are stored per user: the key suffix is "_" followed by the user id, and every
		// load and save of drafts in this class uses the same suffix.
		DraftReportData dataObject = (DraftReportData)ObjectStore.load(DraftReportData.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
		textMessages= AppUtils.getTextMessages(activity);
		view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.themeColour));
		// With saved data the submit-all button is shown even when the list is empty; without it
		// only the no-drafts message appears and no adapter is set here.
		if(dataObject!=null){
			submitAllButton.setVisibility(View.VISIBLE);
			draftReports = dataObject.getListofreports();
			Logger.logError(this.getClass(),"Draft Reports Size--->" + draftReports.size());
			draftAdapter = new DraftReportAdapter();
			
			if(draftReports.size()>0){
				setListAdapter(new DraftReportAdapter());
				setListAdapter(draftAdapter);
			}
		}else{
			showMessage(textMessages.getNO_DRAFTS(),textMessages.getCOMMON_ALERT());
			return view;
		}
		
		return view;
	} 
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity acvitity) {
	    super.onAttach(acvitity);
	    this.activity = (FragmentActivity)acvitity;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logInfo(this.getClass(), "onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logInfo(this.getClass(), "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.logInfo(this.getClass(), "onDetach");
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // The swipe listener is attached on every resume, replacing the touch and scroll listeners
        // set before; dismissed rows are handed to ListDeleteListener.
        ListView listView = getListView();
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(listView, new ListDeleteListener(this));
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.createScrollListener());
        // Marks the start of the visible period that onPause reports as active_time.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: resumed at 1000 ms and paused at 4000 ms gives active_time 3000, start_ts 1000
        // and end_ts 4000; the end time is read a second time, so it can be a millisecond later.
        ContentValues values = new ContentValues();
        values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        if(selectedTab!=null){
        values.put("type_pk", selectedTab.getTAB_ID());
        }
        AppUtils.logUsage(activity,values);
    }
	
	/**
	 * Removes a Draft Report from the Draft Report List
	 */
	protected void removeDraftReport(int position) {
		// Works on a freshly loaded copy, so the position must index the stored list; both lists
		// lose one entry so their indexes keep matching, and draftReports is pointed at the saved
		// list for the adapter.
		DraftReportData data = (DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
		if(data!=null){
			draftReports = data.getListofreports();
			draftReports.remove(position);
			// The answers list runs parallel to the drafts and loses the same entry.
			data.getReportDataArrayList().remove(position);
			data.setListofreports(draftReports);
			boolean isSerialized= ObjectStore.save(data, activity, "_"+AppUtils.getUserId(activity));
			Logger.logError(this.getClass(), "isSerialized:"+isSerialized);
			// With no drafts left, popping the back stack leaves this screen.
			if(draftReports.size()==0){
				activity.getSupportFragmentManager().popBackStack();
			}

		}
		
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		AppUtils.hideKeyboard(activity, v);
		// Without a stored form id the tap does nothing; the form id selects which stored
		// ROOT_COMPONENT supplies the categories.
		String formid = preferences.getString("report_id_form_id", "");
		if(!formid.equals("")){
		ROOT_COMPONENT rootComponent = (ROOT_COMPONENT)ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_"+formid);
		ArrayList<CATEGORY> categories = (ArrayList<CATEGORY>) rootComponent.getFORMS().getCATEGORIES();
		SharedPreferences.Editor editor = preferences.edit();
		HashMap<String, String> map = new HashMap<String, String>();
		CATEGORY category = new CATEGORY();
		// The draft is matched to the category with the same id, case ignored. If none matches,
		// category stays a new empty CATEGORY and the draft still opens with it; if categories is
		// empty, map stays empty and the submitted check below cannot stop the tap.
		for (int i = 0; i < categories.size(); i++) {
			
			map = draftReports.get(position);
			Logger.logError(this.getClass(), "ArrayList " + position+":"+map);
			if(map.get("draft_report_category_id")!=null){
			if (map.get("draft_report_category_id").equalsIgnoreCase(categories.get(i).getC_ID())) {
				category = categories.get(i);
				// Records the tapped position in the draft as draft_report_index before it is
				// opened; this also reloads draftReports from storage.
				updateDraftIndex(position, map);
				break;
			}}
		}
		// Submitted drafts cannot be opened again: the alert appears and nothing else happens.
		if(map.get("draft_report_is_submitted")!=null && map.get("draft_report_is_submitted").equalsIgnoreCase("true")){
			showMessage("Report Already Submitted", textMessages.getCOMMON_MESSAGE());
			return;
		}
		Logger.logError(this.getClass(),"Category ID--------------->"+category.getC_ID());
		Logger.logError(this.getClass(),"form id------------>"+formid);
		
		// The chosen category and form go into preferences; SubmitReportTask later reads "form_id"
		// from there.
		editor.putString("category_id", category.getC_ID());
		editor.putString("category_name", category.getC_NAME());
		editor.putString("form_id", formid);
		editor.commit();
		FragmentTransaction transaction =activity.getSupportFragmentManager().beginTransaction();
		CategoryReportFragment reportFragment = new CategoryReportFragment();
		reportFragment.setCategory(category);
		// Reads draftReports after updateDraftIndex reloaded it, so the map passed on carries the
		// stored draft_report_index.
		reportFragment.setDraftValues(draftReports.get(position));
		reportFragment.setTabColors(MCSApplication.themeColour, MCSApplication.tabSelectFontColour);
		transaction.replace(R.id.realtabcontent, reportFragment);
		transaction.addToBackStack("CategoryList");
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		transaction.commit();
		return;
	}
}
	
	public void showMessage(String message,String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setMessage(message);
	    builder.setTitle(title);
	    builder.setNeutralButton(textMessages.getOK_BUTTON(), new DismissDraftDialogListener(this));
	    builder.show();
	}

	public void confirmSubmitAll() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setMessage("Are you sure you want to submit All reports");
	    builder.setTitle(textMessages.getCOMMON_ALERT());
	    builder.setPositiveButton(textMessages.getOK_BUTTON(), new DismissRefreshDialogListener(this))
	           .setNegativeButton(textMessages.getCANCEL_BUTTON(), new DismissClearDialogListener(this));
	    builder.show();
	}
	
	/**
	 * Stores on every draft the submitted flag it has in this run's list, where each report the
	 * server took was flagged, and persists the list once after the loop.
	 */
	private void markAllSubmitted() {
		// Example: stored flags [null, null] and in-memory flags [true, null] after a run leave
		// the stored list as [true, null]. The in-memory list must be at least as long as the
		// stored one.
		DraftReportData dataObject = (DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
		if (dataObject != null) {
			ArrayList<HashMap<String, String>> persistedReports = dataObject.getListofreports();
			for (int index = 0; index < persistedReports.size(); index++) {
				HashMap<String, String> map = persistedReports.get(index);

				Logger.logError(this.getClass(),"Save Submit Status Report Map is:" + map);
				map.put("draft_report_is_submitted", draftReports.get(index).get("draft_report_is_submitted"));
				persistedReports.set(index, map);
				dataObject.setListofreports(persistedReports);
			}		
			boolean isSerialized = ObjectStore.save(dataObject, activity, "_"+AppUtils.getUserId(activity));
			Logger.logError(this.getClass(),"isSerialized:" + isSerialized);
		}
		
	}

	private void updateDraftIndex(int indexPosition, HashMap<String, String> reportMap) {
		
		// The index is written both to the caller's map and to the stored entry at the same
		// position, then saved; draftReports is replaced by the stored list.
		reportMap.put("draft_report_index", indexPosition+"");
		DraftReportData dataObject = (DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
		if (dataObject != null) {
			draftReports = dataObject.getListofreports();
			HashMap<String, String> map = draftReports.get(indexPosition);
			map.put("draft_report_index", indexPosition+"");
			draftReports.set(indexPosition, map);
			dataObject.setListofreports(draftReports);
			boolean isSerialized = ObjectStore.save(dataObject, activity, "_"+AppUtils.getUserId(activity));
			Logger.logError(this.getClass(),"isSerialized:" + isSerialized);
		}
		
		
	}

	class EvidenceUploadTask extends AsyncTask<String,Void,Void> {

		@Override
		protected void onPreExecute() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			} else if (progressDialog == null) {
				progressDialog = ProgressDialog.show(activity, "",textMessages.getSUBMIT_REPORT_INFO());
			}
		}

		@Override
		protected Void doInBackground(String... path) {
			HashMap<String, String> fileUploadMap = new HashMap<String,String>();
			String repId="";
			// Only "1", case ignored, selects REPORT_EVI; null or any other value selects
			// REPORT_QA_EVI, and that type is what the uploader receives.
			if(isPrimary !=null && isPrimary.equalsIgnoreCase("1")){
				fileUploadMap.put("P_TYPE", "REPORT_EVI");
				repId = "REPORT_EVI";
			}else{
				fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
				repId = "REPORT_QA_EVI";
			}
			
			// File name and MIME type follow the path's extension: ".mp4" and ".3gp" count as
			// video and anything else as an image. This map is only logged, while the uploader
			// gets the path and repId.
			if(path[0].endsWith(".mp4")){
				fileUploadMap.put("P_FILE_NAME", "video.mp4");
				fileUploadMap.put("P_MIME_TYPE", "video/mp4");
			}else if(path[0].endsWith(".3gp")){
				fileUploadMap.put("P_FILE_NAME", "video.3gp");
				fileUploadMap.put("P_MIME_TYPE", "video/3gp");
			}
			else{
				fileUploadMap.put("P_FILE_NAME", "sample.png");
				fileUploadMap.put("P_MIME_TYPE", "image/*");
			}
			
			Logger.logError(this.getClass(),"fileUploadMap:"+fileUploadMap);
			// Runs on the task's background thread; the outcome comes back through onResult or
			// onResultIndexed, not from this call.
			fileUploader.uploadEvidenceFile(
					path[0],answerBuffer,-1,repId,null,"","","");
			return null; 
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	
	final void submitPendingReports() {
		DraftReportData dataObject = (DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
		if(dataObject != null) {		
			draftReports = dataObject.getListofreports();
			reportDataList = dataObject.getReportDataArrayList();
			Logger.logError(this.getClass(),"Total Report size:"+draftReports.size());
			Logger.logError(this.getClass(),"Total Report Data Size:"+reportDataList.size());
			// Every run starts from storage and clears the pending lists, both buffers and the
			// index, so nothing left from an earlier run is sent again.
			pendingReports.clear();
			pendingReportData.clear();
			evidencePaths.delete(0, evidencePaths.length());
			answerBuffer.delete(0, answerBuffer.length());
			currentReportIndex = 0;
			// A draft is pending when its submitted flag is missing or anything but "true", case
			// ignored. Example: flags [true, null, false] make drafts 1 and 2 pending as pending
			// entries 0 and 1, with answers taken from the same indexes of reportDataList.
			for (int index = 0; index < draftReports.size(); index++) {
				HashMap<String, String> map = draftReports.get(index);
				if (!(map.get("draft_report_is_submitted") == null)) {
					if (map.get("draft_report_is_submitted").equalsIgnoreCase("true")) {
						//submitted
					} else {
						// not submitted - add to pendingReports collection
						pendingReports.add(map);
						pendingReportData.add(reportDataList.get(index));
					}
				} else {
					// not submitted - add to pendingReports collection
					pendingReports.add(map);
					pendingReportData.add(reportDataList.get(index));
				}
			}
			
			// Only the first pending report starts here; onReportSubmitted starts each later one
			// after the previous one finishes.
			if (pendingReports.size() > 0) {
				submitReport(pendingReports.get(currentReportIndex),pendingReportData.get(currentReportIndex),currentReportIndex);
			}
		}
		
	}
	
	private void submitReport(HashMap<String, String> map, ArrayList<REPORT_DATA> reportData,int count) {
		Logger.logError(this.getClass(), "SubmitSingleReport:------------");
		// A draft with evidence paths sends its files first, and its report goes out only after
		// the last upload answers; a draft without them is submitted directly with its pending
		// index.
		if (map.get("draft_evidance_paths") != null) {
			isPrimary = map.get("draft_report_is_primary");
			imagePickerId = map.get("draft_report_imagepicker_id");
			Logger.logError(this.getClass(), "==All Paths===" + map.get("draft_evidance_paths"));
			evidencePaths.append(map.get("draft_evidance_paths"));
			// One trailing '#' is dropped before splitting. Example: "a.jpg#b.mp4#" becomes
			// "a.jpg#b.mp4", splits into two paths and sets pendingUploads to 2.
			if (evidencePaths.toString().endsWith("#")) {
				evidencePaths.delete(evidencePaths.length() - 1, evidencePaths.length());
			}
			String[] path = evidencePaths.toString().split("#");
			pendingUploads = path.length;
			for (String finalPath : path) {
				// From Honeycomb on, execute runs tasks one at a time, so the thread pool executor
				// is named to let these uploads run together; older versions use plain execute.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		            new EvidenceUploadTask().execute(finalPath);
		        } else {
		            new EvidenceUploadTask().executeOnExecutor(EvidenceUploadTask.THREAD_POOL_EXECUTOR, finalPath);
		        }
				Logger.logError(this.getClass(), "Final Paths----->" + finalPath);
			}
		} else {			
				new SubmitReportTask().execute(count);			
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.add_report:
				// prepareNewReport only fetches the default preferences and keeps nothing.
				prepareNewReport();
				Logger.logError(this.getClass(),"add_report clicked");
				break;
				
			case R.id.btn_submit_all:
				confirmSubmitAll();
				break;
			
		}
	}

	class SubmitReportTask extends AsyncTask<Integer, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			// A dialog left non-null by an earlier task is reused instead of showing another one.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(activity, "",textMessages.getSUBMIT_REPORT_INFO());
			}
		}
		

		@Override
		protected JSONObject doInBackground(Integer... reportPosition) {
			return sendReport(reportPosition);
		}

		
		@Override
		protected void onPostExecute(JSONObject result) {
			onReportSubmitted(result);
		}

		protected JSONObject sendReport(Integer... reportPosition) {
			// This log runs before the assignment below, so it prints the previous index.
			Logger.logError(this.getClass(), "submit report asynctask called for report number:"+currentReportIndex);
			// The index is set from the argument, so onReportSubmitted flags the report this task
			// actually sent.
			currentReportIndex = reportPosition[0];
			rootReportData.setREPORT_DATA(pendingReportData.get(reportPosition[0]));
			JSONObject response = null;
			try {
				Report_Request_Params request_Params = new Report_Request_Params();
				// parseInt throws on a missing or non-numeric council, category or form id, and
				// the catch below then returns null, which onReportSubmitted treats as a failed
				// report. Example: no "form_id" preference gives "" and a NumberFormatException.
				request_Params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
				request_Params.setP_CATEGORY_ID(Integer.parseInt(pendingReports.get(reportPosition[0]).get("draft_report_category_id")));
				request_Params.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
				request_Params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
				request_Params.setP_FORM_ID(Integer.parseInt(preferences.getString("form_id", "")));
				request_Params.setP_USER_ID(AppUtils.getUserId(activity));
				request_Params.setP_WS_NAME("iSubmitReport");
				request_Params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
				request_Params.setP_REPORT_DATA(rootReportData);
				request_Params.setP_CLIENT_ID(AppUtils.getClientId(activity));
				// An app id of 0 is left out of the request.
				if(AppConfig.appId!=0){
					request_Params.setP_APP_ID(AppConfig.appId);
				}
				// Serialize the request parameters to JSON
				Type tokenType = new ReportRequestParamsToken(this).getType();
				// The request is serialized with the type from ReportRequestParamsToken and then
				// encrypted; when no keys are stored yet, client info is synced before encrypting.
				String jsonRequestTemplate = new Gson().toJson(request_Params,tokenType);
				
				if (!AppUtils.hasStoredKeys(activity))
					AppUtils.syncClientInfo(activity);
				String encryptedData = AppUtils.encryptRequest(activity, jsonRequestTemplate);

				response = fileUploader.postForJson(encryptedData);
				Logger.logError(this.getClass(), "--------Submit Report WebService Response is---------");
				if (response != null) {
					Logger.logError(this.getClass(), "P_RESULT>>"+ response.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
		
		/**
		 * Flags the report submitted unless the result is null, then advances to the next pending
		 * report and starts it. After the last one, or when only one was pending, the dialog is
		 * dismissed and the flags are stored. A null result shows the failure alert but does not
		 * stop the chain.
		 */
		protected void onReportSubmitted(JSONObject result) {
			if (result != null) {
				pendingReports.get(currentReportIndex).put("draft_report_is_submitted", "true");
			}
			Logger.logError(this.getClass(), "onPostExecute---count:"+processedCount);
			Logger.logError(this.getClass(), "onPostExecute---count:"+pendingReports.size());
			// Example: with three pending reports, the results for 0 and 1 start reports 1 and 2.
			// After report 2 the index is 3, so the dialog is dismissed and the flags are
			// persisted.
			currentReportIndex = currentReportIndex + 1;
			if (pendingReports.size() > 1) {
				if (currentReportIndex < pendingReports.size()) {
					evidencePaths.delete(0, evidencePaths.length());
					answerBuffer.delete(0, answerBuffer.length());
					submitReport(pendingReports.get(currentReportIndex),pendingReportData.get(currentReportIndex),currentReportIndex);
				} else {
					// Mark all drafts as submitted
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					markAllSubmitted();
				}
			} else {
				// Mark all drafts as submitted
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				markAllSubmitted();
			}
			if(result!=null){
				if(result.has("P_RESULT") && result.has("P_MESSAGE")){
				}
			}else{
				showAlert(textMessages.getSUBMIT_REPORT_FAILURE());
			}

		}
		
	}
	
	private void prepareNewReport() {
		PreferenceManager.getDefaultSharedPreferences(activity);
	}
	
	// Evidence upload failed: reset the pending upload state
	@Override
	public void onResult(JSONObject resultObject) {
		Logger.logError(this.getClass(), "---Error Received--"+resultObject);
		pendingUploads = 0;
		if(evidencePaths!=null){
		evidencePaths.delete(0, evidencePaths.length());
		}
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		progressDialog = null;
		// Flags set by reports that finished earlier in this run are persisted. The chain does not
		// continue from here, so the remaining pending reports stay unsent until the next
		// submit-all.
		markAllSubmitted();
	}

	// Once the last evidence file is uploaded, attach the uploaded files to the report and submit it
	@Override
	public void onResultIndexed(JSONObject resultObject, int i) {
		Logger.logError(this.getClass(), "== Files Uploaded Response =="+resultObject+ " and position " + i);
		// Only the callback whose index equals pendingUploads acts. With two files, the call with
		// i = 2 builds the answer and submits, and other calls are only logged.
		if(i == pendingUploads){
		Logger.logError(this.getClass(), "== Files Upload done===");
		pendingUploads = 0;
		if(evidencePaths!=null){
		evidencePaths.delete(0, evidencePaths.length());
		}
		fileUploader.resetCounter();
		QUESTION question = new QUESTION();
		ANSWER answer = new ANSWER();
		REPORT_DATA data = new REPORT_DATA();
		question.setID(imagePickerId);
		question.setVALUE("");
		answer.setID("");
		// Example: a buffer of "12:34:" becomes the answer value "12:34"; the question id is the
		// draft's image picker id and its value is empty.
		if (answerBuffer.toString().endsWith(":")) {
			answerBuffer.delete(answerBuffer.length() - 1, answerBuffer.length());
		}
		answer.setValue(answerBuffer.toString());
		data.setQUESTION(question);
		data.setANSWER(answer);
		// The evidence answer joins the current pending report's answers, so it goes out with that
		// report.
		pendingReportData.get(currentReportIndex).add(data);
		// The upload answers on its own thread; the report's task starts on the main thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new SubmitReportTask().execute(currentReportIndex);
			}
		});
		}
		
	}
	
	/**
	 * Not cancelable, so the back key does not close it; only the OK button does.
	 */
	private void showAlert(String message) {
	    new AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
	            .setCancelable(false).setPositiveButton(textMessages.getOK_BUTTON(), new DismissConfirmDialogListener(this))
	            .show();
	}
	
	/**
	 * The selected positions go to RemoveSelectedItemsListener for the OK button; this dialog is
	 * also not cancelable.
	 */
	void showRetryDialog(String message,int[] selected) {
	    new AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_ALERT()).setMessage(message)
	            .setCancelable(false).setNegativeButton(textMessages.getCANCEL_BUTTON(),new DismissDeleteDialogListener(this))
	            .setPositiveButton(textMessages.getOK_BUTTON(),new RemoveSelectedItemsListener(this,selected)).show();

	}
	
	/**
	 * Built as a field initializer, so it already exists when onCreateView passes it to the login
	 * dialog.
	 */
	DialogInterface.OnClickListener loginPromptListener = new DismissSelectDialogListener(this);
	

	/**
	 * Rows come straight from the outer draftReports field, so the count follows whichever list
	 * that field holds; getItem and getItemId carry no data.
	 */
	class DraftReportAdapter extends BaseAdapter {
		
		LayoutInflater inflater;
		 ViewHolder viewHolder;
		
		public DraftReportAdapter() {
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			return draftReports.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row looks up its child views once and stores them in its tag, and a recycled
			// row reads them back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.draft_list_item_layout,
						parent, false);

				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView.findViewById(R.id.draft_report_title);
				viewHolder.createdDate = (TextView) convertView.findViewById(R.id.draft_report_created_date);
				viewHolder.image = (ImageView) convertView.findViewById(R.id.draft_image);
				viewHolder.statusImage = (ImageView)convertView.findViewById(R.id.draft_status_image);
				viewHolder.parentLayout = (RelativeLayout)convertView.findViewById(R.id.draft_layout_parent);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
				
			ViewUtils.applyStyle(viewHolder.parentLayout);
			
			
			Logger.logDebug(this.getClass(), "TAB Name--------->" + draftReports.get(position).get("draft_report_category_name"));
			Logger.logError(this.getClass(), "Map Data:" + draftReports.get(position));

			// Cleared first so a recycled row never keeps the previous draft's picture when this
			// draft has none or decoding fails.
			viewHolder.image.setImageDrawable(null);
			if (draftReports.get(position).get("draft_report_evidence") != null) {
				String path = draftReports.get(position).get("draft_report_evidence");
				if (path != null) {
					
					File imageFile = new File(path);
					Bitmap bitmap;
					// Video drafts get a MINI_KIND frame thumbnail, and other files are decoded as
					// images. When decoding returns null the image view stays empty.
					if(path.endsWith(".3gp")||path.endsWith(".mp4")){
						bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
					}
					else{
						bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
					}
					System.gc();
					if (bitmap != null) {
						// The bitmap is scaled to list_item_image_width by list_item_image_height,
						// while the layout below sizes the view as a square with
						// list_item_image_height on each side.
						BitmapDrawable iDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, (int)getResources().getDimension(R.dimen.list_item_image_width), (int)getResources().getDimension(R.dimen.list_item_image_height), false));
						viewHolder.image.setImageDrawable(iDrawable);
					}

				}
			}

			viewHolder.image.setPadding(5, 5, 5, 5);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.list_item_image_height), (int)getResources().getDimension(R.dimen.list_item_image_height));

			viewHolder.image.setLayoutParams(layoutParams);
			viewHolder.title.setText(draftReports.get(position).get("draft_report_category_name"));
			viewHolder.createdDate.setText(draftReports.get(position).get("draft_report_created_on"));
			
			Logger.logError(this.getClass(),"isReportSubmitted:"+draftReports.get(position).get("draft_report_is_submitted"));
			
			// The flag is compared case-sensitively here, so only the exact string "true" shows
			// the submitted icon.
			if(draftReports.get(position).get("draft_report_is_submitted")!=null && draftReports.get(position).get("draft_report_is_submitted").equals("true")){
				viewHolder.statusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.report_submitted_icon));
			}else{
				viewHolder.statusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.report_not_submitted_icon));
			}
			
			return convertView;
		}
	}
	
	/**
	 * Static, so it holds no reference to the fragment; each row view stores one holder in its
	 * tag.
	 */
	static class ViewHolder {
	   RelativeLayout parentLayout;
	   ImageView image;
	   TextView title;
	   TextView createdDate;
	   ImageView statusImage;
	}
    
}
