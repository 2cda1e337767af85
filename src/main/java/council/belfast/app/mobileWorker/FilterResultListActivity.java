/*
 * Shows, as a scrolling list, the service requests, tasks or cases that the web service returns
 * for the filter passed in the launching intent. onCreate reads the filter, the tab styling and
 * the service name from the intent. It also loads the stored MWParams for the row action codes,
 * then starts LoadFilterTask, which encrypts and posts the request off the main thread.
 * handleResult stores the reply in resultJson, sets currentType from whichever list key the reply
 * holds, and binds ResultListAdapter. After that the adapter, onClick and removeItem all read
 * those two fields. Tapping a row's expand icon builds a strip of action buttons from the MWParams
 * lists, while CallRequestTask and the expandable and choice dialogs serve further flows.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterResultListActivity extends FragmentActivity implements View.OnClickListener {
    Tab tab;
    private TextView titleView;
    private String actionName;
    ListView listView;
    private ProgressDialog progressDialog;
    /**
     * Last reply from LoadFilterTask. The adapter is given the JSONArray stored under currentType,
     * which is the same object removeItem edits in place, so a removal shows once the rows are
     * redrawn.
     */
    private JSONObject resultJson;
    /**
     * Key of the list being shown: ServiceRequest, Task or Case. It picks which JSON fields the
     * adapter reads and which action list onClick uses; any value other than ServiceRequest takes
     * the task path.
     */
    String currentType = "ServiceRequest";
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Row count of the last list reply. It is not reset between loads, so a reply without any list
     * key keeps the previous count, and its start value of 0 lets handleResult close the screen.
     */
    private int resultCount;
    private RelativeLayout parentLayout;
    /**
     * Actions offered on ServiceRequest rows; each SUB_PARAM gives a button label (SP_VALUE) and
     * an action code (SP_CODE).
     */
    private List<SUB_PARAM> actionList;
    /**
     * The row whose allocate button was tapped; it is removed when request 1006 returns
     * RESULT_OK, then reset to 0.
     */
    int pendingPosition;
    /**
     * Actions offered on Task and Case rows, read the same way as actionList.
     */
    private List<SUB_PARAM> taskActionList;
    private TEXT_MESSAGES messages;
    Dialog dialog;

    private ExpandableListView expandableList;
    /**
     * Children of the expandable dialog, keyed by group name. GroupedListAdapter needs an entry
     * here for every name in groupNames, or its count lookup throws.
     */
    HashMap<String, JSONArray> childrenByGroup = new HashMap<String, JSONArray>();
    /**
     * Group order for the expandable dialog; each group position indexes into this list.
     */
    ArrayList<String> groupNames = new ArrayList<String>();
    private int pendingCount = 0;

    private ROOT_REPORT_DATA filterData;
    private MWParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result_list);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);
        titleView = (TextView) findViewById(R.id.page_title);
        parentLayout = (RelativeLayout) findViewById(R.id.parent);
        ViewUtils.applyStyle(parentLayout);
        messages = MCSApplication.textMessages;
        // MWParams must already be in ObjectStore: a null result fails on the next line and
        // onCreate stops there.
        params = (MWParams) ObjectStore.load(MWParams.class.getSimpleName(), this, null);
        actionList = params.getMM_ACTION_LIST().getSUB_PARAMS();
        taskActionList = params.getMM_TASK_ACTION_LIST().getSUB_PARAMS();
        // LoadFilterTask sends FILTER_DATA as P_FILTER_DATA and B_ACTION as P_WS_NAME. TAB only
        // styles the header and may be absent.
        filterData = (ROOT_REPORT_DATA) getIntent().getSerializableExtra("FILTER_DATA");
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        actionName = getIntent().getStringExtra("B_ACTION");
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // While this pull-to-refresh spinner runs, LoadFilterTask skips its progress dialog, and
        // handleResult stops the spinner when the reply arrives.
        swipeRefresh.setOnRefreshListener(new FilterResultRefreshListener(this));
        swipeRefresh.setColorSchemeColors(Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.CYAN);

        if (tab != null) {
            titleView.setText(tab.getTAB_NAME());
            // Colour strings go through Color.parseColor, which accepts forms such as #RRGGBB and
            // throws on text it cannot parse, so null and empty values are skipped here rather
            // than parsed.
            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                titleView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                parentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            }

            if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                titleView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            } else {
                titleView.setTextColor(Color.WHITE);
            }
        }
        // The list is loaded once here; onResume does not reload it.
        new LoadFilterTask().execute();
    }

    /**
     * Each option falls back to English text when its message is null or empty. button1 is hidden,
     * so a list tap or back is the only way out. The report id goes to
     * UploadOptionClickListener together with the dialog.
     */
    void showChoiceDialog(int reportId) {

        // This local dialog shadows the dialog field, which keeps pointing at the expandable
        // dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.alert_list);
        if (messages.getCHOOSE() != null && !messages.getCHOOSE().isEmpty()) {
            dialog.setTitle(messages.getCHOOSE());
        } else {
            dialog.setTitle("Choose...");
        }
        ListView lv = (ListView) dialog.findViewById(R.id.choice_list);
        // The array order fixes the positions that UploadOptionClickListener receives: 0 is the
        // capture option and 1 is the file list.
        String[] choices = new String[]{messages.getCAPTURE_IMAGE() != null && !messages.getCAPTURE_IMAGE().isEmpty() ? messages.getCAPTURE_IMAGE() : "Capture Image",
                messages.getSHOW_FILES() != null && !messages.getSHOW_FILES().isEmpty() ? messages.getSHOW_FILES() : "Show files"
        };
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, choices);
        lv.setAdapter(dataAdapter);
        lv.setOnItemClickListener(new UploadOptionClickListener(this, dialog, reportId));
        Button btn1 = (Button) dialog.findViewById(R.id.button1);
        btn1.setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a dialog listing groupNames with their children from childrenByGroup, with every group
     * expanded up front, so both must be filled before the call. Child taps go to
     * ExpandableChildClickListener, and the dialog is kept in the dialog field.
     */
    final void showExpandableDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.fragment_question_answer);
        dialog.setCancelable(true);
        dialog.setTitle("");

        expandableList = (ExpandableListView) dialog.findViewById(R.id.expndlst);
        GroupedListAdapter adapter = new GroupedListAdapter();
        expandableList.setAdapter(adapter);
        expandableList.setOnItemClickListener(new ItemToastClickListener(this));
        expandableList.setOnChildClickListener(new ExpandableChildClickListener(this));
        for (int i = 0; i < groupNames.size(); i++) {
            expandableList.expandGroup(i);
        }
        dialog.show();
    }

    /**
     * A one-button alert whose OK button is wired to DismissAndFinishListener for this activity.
     * The title and button text come from the shared text messages, which must already be loaded.
     */
    public void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(MCSApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(MCSApplication.textMessages.getOK_BUTTON(), new DismissAndFinishListener(this))
                .show();

    }

    /**
     * Deletes the row at position from the current list, then redraws the visible rows; getCount
     * reads the same array, so the row count drops too. JSONArray.remove shifts later entries down
     * by one and returns null for an out-of-range index, and a missing list throws, which is
     * caught and ignored.
     */
    private void removeItem(int position) {
        try {
            resultJson.getJSONArray(currentType).remove(position);
            listView.invalidateViews();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // a successful result for request 1006 drops the handled entry from the list
        if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                removeItem(pendingPosition);
                pendingPosition = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the expand icon is handled. The row's files, notes and flag views also route here
        // and fall through to default.
        switch (v.getId()) {
            case R.id.expand_view:
                Logger.logError(this.getClass(), "Button expand View Clicked");
                // In critical_layout the icon and its horizontal action strip share a parent
                // LinearLayout, so the strip is found through that parent.
                ImageView imgView = (ImageView) v;
                LinearLayout layout = (LinearLayout) imgView.getParent();
                final HorizontalScrollView scrollView = (HorizontalScrollView) layout.findViewById(R.id.horizontal_layout);
                final LinearLayout linearLayout = (LinearLayout) scrollView.findViewById(R.id.dynamic_btn_layout);
                // A second tap hides the strip. Opening it rebuilds the buttons from scratch, so a
                // recycled row never shows another row's buttons.
                if (scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.setVisibility(View.GONE);
                } else {
                    linearLayout.removeAllViews();
                    if (currentType.equalsIgnoreCase("ServiceRequest")) {
                        Logger.logError(this.getClass(), "Clicked Object:" + imgView.getTag().toString());
                        for (int i = 0; i < actionList.size(); i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Margins are raw pixels, 2 on each side.
                            params.setMargins(2, 2, 2, 2);

                            Button button = new Button(this);
                            button.setLayoutParams(params);
                            button.setText(actionList.get(i).getSP_VALUE());
                            // Each tag is the row's JSON text, then ###, then the action code; for
                            // a code A1 it reads {…row fields…}###A1. One tag thus carries both
                            // the row and the chosen action.
                            button.setTag(imgView.getTag().toString() + "###" + actionList.get(i).getSP_CODE());
                            button.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
                            button.setTextColor(Color.WHITE);
                            button.setOnClickListener(new ActionButtonClickListener(this));
                            linearLayout.addView(button);
                        }

                    } else {
                        // Task and Case rows both use the task action list and
                        // ContactActionButtonListener.
                        for (int i = 0; i < taskActionList.size(); i++) {

                            ImageView v1 = (ImageView) v;
                            Logger.logError(this.getClass(), "SP_CODE:" + taskActionList.get(i).getSP_CODE());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(2, 2, 2, 2);

                            Button button = new Button(this);
                            button.setLayoutParams(params);
                            button.setText(taskActionList.get(i).getSP_VALUE());
                            button.setTag(v1.getTag().toString() + "###" + taskActionList.get(i).getSP_CODE());
                            button.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
                            button.setTextColor(Color.WHITE);
                            button.setOnClickListener(new ContactActionButtonListener(this));
                            linearLayout.addView(button);
                        }
                    }
                    scrollView.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Adapter for the expandable dialog over groupNames and childrenByGroup. Group and child ids
     * are plain positions.
     */
    public class GroupedListAdapter extends BaseExpandableListAdapter {
        FilterResultListActivity.ChildHolder childHolder;

        public int getGroupCount() {
            return groupNames.size();
        }

        public int getChildrenCount(int groupPosition) {
            // Logs the count, then returns it. A group name missing from childrenByGroup throws
            // NullPointerException here.
            Logger.logError(this.getClass(), "getChildrenCount" + childrenByGroup.get(groupNames.get(groupPosition)).length());
            return childrenByGroup.get(groupNames.get(groupPosition)).length();
        }

        public Object getGroup(int groupPosition) {
            // Returns the group's children array, not its name.
            return childrenByGroup.get(groupNames.get(groupPosition));
        }

        public Object getChild(int groupPosition, int childPosition) {
            JSONObject child = null;
            try {
                // An index past the array end is logged and yields null, which getChildView then
                // cannot read.
                child = childrenByGroup.get(groupNames.get(groupPosition)).getJSONObject(childPosition);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return child;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public boolean hasStableIds() {
            return true;
        }

        /**
         * A new TextView is inflated on each call instead of reusing convertView. Gravity 3 is
         * Gravity.LEFT, and typeface style 1 is Typeface.BOLD. MCSApplication.fontColour must be a
         * string that Color.parseColor accepts.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView textView = (TextView) ((LayoutInflater) getSystemService("layout_inflater"))
                    .inflate(R.layout.textview_layout, null);
            textView.setTextColor(Color.parseColor(MCSApplication.fontColour));
            textView.setText(groupNames.get(groupPosition));
            textView.setGravity(3);
            textView.setTextSize(22.0F);
            textView.setPadding(40, 10, 10, 10);
            textView.setTypeface(null, 1);
            textView.setBackgroundColor(Color.GRAY);
            return (View) textView;
        }

        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            JSONObject child = (JSONObject) getChild(groupPosition, childPosition);
            // Views are looked up only when a row is first inflated; reused rows get them back
            // from the tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
                convertView = layoutInflater.inflate(R.layout.mw_header_desc_list_layout, null);
                this.childHolder = new FilterResultListActivity.ChildHolder();
                this.childHolder.headingView = (TextView) convertView.findViewById(R.id.mw_heading_txt);
                this.childHolder.descView = (TextView) convertView.findViewById(R.id.mw_desc_txt);
                convertView.setTag(this.childHolder);
            } else {
                this.childHolder = (FilterResultListActivity.ChildHolder) convertView.getTag();
            }
            try {
                // The heading is the localised call prefix, a space and the child's name field. A
                // child with no name throws here and leaves the heading as the reused view had it.
                this.childHolder.headingView.setText(messages.getCALL() + " " + child.getString("name"));
            } catch (Exception exception) {
            }
            // 8 is View.GONE, so a child row shows only its heading.
            this.childHolder.descView.setVisibility(8);
            return convertView;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Posts an iDoCall request in the background, then shows the server's message. Execute it with
     * the group as the first argument and the target user id as the second.
     */
    class CallRequestTask extends AsyncTask<String, String, JSONObject> {

        ProgressDialog progressDialog;

        CallRequestTask() {

        }

        @Override
        protected JSONObject doInBackground(String... params) {
            return callServer(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleCallResult(jsonObject);
        }

        /**
         * Runs on the main thread before doInBackground; handleCallResult dismisses this dialog.
         */
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(FilterResultListActivity.this, "",
                    MCSApplication.textMessages.getACTIVITY_UPDATING());
        }

        /**
         * Builds the request JSON, encrypts it and posts it. Any exception is logged and makes the
         * method return null.
         */
        protected JSONObject callServer(String... params) {
            JSONObject resultJson = null;
            WebServiceClient webServiceClient = new WebServiceClient(FilterResultListActivity.this, null);
            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FilterResultListActivity.this);
                int checkin_type_pk = sharedPreferences.getInt("pref_checkin_type_pk", 0);
                int checkin_type = sharedPreferences.getInt("pref_check_in_type", 0);
                JSONObject taskJson = new JSONObject(PrefStore.getUserDetails(FilterResultListActivity.this));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("P_GROUP", params[0]);
                jsonObject.put("P_FROM_USER_ID", AppUtils.getUserId(FilterResultListActivity.this));
                jsonObject.put("P_TO_USER_ID", params[1]);
                jsonObject.put("P_USER_ID", AppUtils.getUserId(FilterResultListActivity.this));
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(FilterResultListActivity.this));
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(FilterResultListActivity.this));
                jsonObject.put("P_WS_NAME", "iDoCall");
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(FilterResultListActivity.this));
                // P_APP_ID is sent only when an app id is configured; a value of 0 means none.
                if (AppConfig.appId != 0) {
                    jsonObject.put("P_APP_ID", AppConfig.appId);
                }
                // When no client keys are stored they are synced first, so the sync completes
                // before encryptRequest runs.
                if (!AppUtils.hasStoredKeys(FilterResultListActivity.this)) {
                    AppUtils.syncClientInfo(FilterResultListActivity.this);
                }
                String requestString = AppUtils.encryptRequest(FilterResultListActivity.this, jsonObject.toString());
                resultJson = webServiceClient.postForJson(requestString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultJson;
        }

        protected void handleCallResult(JSONObject resultJson) {
            try {
            // The message appears only when the reply has both P_RESULT and P_MESSAGE. The
            // P_RESULT value itself is not checked, and a null reply shows nothing.
            if (resultJson != null && resultJson.has("P_RESULT")) {
                if (resultJson.has("P_MESSAGE")) {
                    showMessage(resultJson.getString("P_MESSAGE"));
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Dismissed whatever the outcome, because it sits after the catch.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Views of one expandable child row, looked up once per inflated view and kept in that view's
     * tag.
     */
    static class ChildHolder {
        TextView headingView;
        TextView descView;
    }

    // draws the thumbnail with rounded corners, inset on every side
    public class RoundedTransform implements com.squareup.picasso.Transformation {
        private final int radius;
        private final int inset;

        public RoundedTransform(int radius, int inset) {
            this.radius = radius;
            this.inset = inset;
        }

        @Override public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            // The output matches the source size in ARGB_8888, so the inset border stays
            // transparent. With inset 4 on a 100×100 source, the rounded rectangle spans 4 to 96
            // on each axis.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset, source.getWidth() - inset), radius, radius, paint);

            // Picasso expects the source to be recycled whenever a different bitmap is returned,
            // and output is always a new bitmap here.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        /**
         * Picasso uses this string in the cache key of the transformed image; it does not vary
         * with radius or inset.
         */
        @Override public String key() {
            return "rounded";
        }
    }

    /**
     * Binds one JSONArray of rows, the array held under currentType in resultJson, to
     * critical_layout views. Which JSON fields it reads depends on currentType.
     */
    class ResultListAdapter extends BaseAdapter {
        JSONArray items;
        LayoutInflater inflater = getLayoutInflater();

        ResultListAdapter(JSONArray items) {
            this.items = items;
        }

        public int getCount() {
            // Reads the live array length, so rows removed by removeItem drop out of the count.
            return items.length();
        }

        public Object getItem(int index) {
            try {
                return items.get(index);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public long getItemId(int index) {
            return index;
        }

        public View getView(int index, View convertView, ViewGroup container) {
            ViewHolder viewHolder = null;
            View view = convertView;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.critical_layout, null);
                viewHolder.addressView = (TextView) view.findViewById(R.id.list_item_address);
                viewHolder.idView = (TextView) view.findViewById(R.id.list_item_id);
                viewHolder.slaView = (TextView) view.findViewById(R.id.txt_sla);
                viewHolder.statusView = (TextView) view.findViewById(R.id.list_item_status);
                viewHolder.priorityView = (TextView) view.findViewById(R.id.list_item_priority);
                viewHolder.titleView = (TextView) view.findViewById(R.id.list_item_title);
                viewHolder.layout1 = (LinearLayout) view.findViewById(R.id.layout1);
                viewHolder.layout2 = (LinearLayout) view.findViewById(R.id.layout2);
                viewHolder.layout3 = (LinearLayout) view.findViewById(R.id.layout3);
                viewHolder.layout4 = (LinearLayout) view.findViewById(R.id.layout4);
                viewHolder.layout5 = (LinearLayout) view.findViewById(R.id.layout5);
                viewHolder.filesView = (TextView) view.findViewById(R.id.img_files);
                viewHolder.notesView = (TextView) view.findViewById(R.id.img_notes);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.list_img);
                viewHolder.timerView = (ImageView) view.findViewById(R.id.img_timer);
                viewHolder.flagView = (ImageView) view.findViewById(R.id.img_flag);
                viewHolder.tasksView = (TextView) view.findViewById(R.id.img_tasks);
                viewHolder.expandView = (ImageView) view.findViewById(R.id.expand_view);
                viewHolder.scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_layout);
                viewHolder.parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // A recycled row still carries the previous row's state, so the action strip, flag and
            // SLA text are reset on every bind.
            viewHolder.expandView.setVisibility(View.VISIBLE);
            viewHolder.scrollView.setVisibility(View.GONE);
            viewHolder.flagView.setVisibility(View.GONE);
            viewHolder.slaView.setText("");
            // These listeners route to onClick, which acts only on the expand icon.
            viewHolder.filesView.setOnClickListener(FilterResultListActivity.this);
            viewHolder.notesView.setOnClickListener(FilterResultListActivity.this);
            viewHolder.flagView.setOnClickListener(FilterResultListActivity.this);
            viewHolder.notesView.setOnClickListener(FilterResultListActivity.this);
            viewHolder.expandView.setOnClickListener(FilterResultListActivity.this);
            try {
                // The timer icon shows only when check_in is the string 1; the comparison ignores
                // case.
                if(items.getJSONObject(index).getString("check_in").equalsIgnoreCase("1")) {
                    viewHolder.timerView.setVisibility(View.VISIBLE);
                }else
                {
                    viewHolder.timerView.setVisibility(View.GONE);
                }

                viewHolder.filesView.setText(items.getJSONObject(index).getString("tot_file"));
                viewHolder.notesView.setText(items.getJSONObject(index).getString("tot_note"));
                viewHolder.tasksView.setText(items.getJSONObject(index).getString("tot_task"));
                // getString throws JSONException for a missing key, and the catch below then skips
                // every later field of this row, leaving the reused view's old values. This log
                // line already needs evidence_thumb_url.
                Logger.logError(this.getClass(), "TEST:" + items.getJSONObject(index).getString("evidence_thumb_url"));
                if (currentType.equalsIgnoreCase("ServiceRequest")) {
                    // The row object becomes the expand icon's tag, and onClick turns it into the
                    // prefix of each action button's tag.
                    viewHolder.expandView.setTag(items.getJSONObject(index));
                    viewHolder.titleView.setText(items.getJSONObject(index).getString("category_name"));
                    viewHolder.addressView.setText(items.getJSONObject(index).getString("incident_location"));
                    viewHolder.idView.setText(items.getJSONObject(index).getString("disp_report_id"));
                    viewHolder.statusView.setText(items.getJSONObject(index).getString("status_name"));
                    // ServiceRequest rows show the localised "none" text as their priority.
                    viewHolder.priorityView.setText(messages.getNONE());
                    Logger.logError(this.getClass(), "Evidence URL:" + items.getJSONObject(index).getString("evidence_thumb_url"));
                    String destPath = items.getJSONObject(index).getString("evidence_thumb_url");

                    // A thumbnail is requested only for a non-empty, valid URL. Otherwise the
                    // image view is cleared.
                    if (destPath != null && !destPath.isEmpty() && URLUtil.isValidUrl(destPath)) {
                        int r = MCSApplication.pageHeaderHeight;
                        // thumbnail: loading placeholder, rounded corners, launcher icon on error
                        com.squareup.picasso.Picasso.with(FilterResultListActivity.this).load(destPath).placeholder(getResources().getDrawable(R.drawable.loading)).transform(new RoundedTransform(r, 4)).error(getResources().getDrawable(R.drawable.ic_launcher)).centerCrop().resize(MCSApplication.pageHeaderHeight, MCSApplication.pageHeaderHeight).into(viewHolder.imageView);
                    } else {
                        // Cancelling stops a load started for an earlier row of this recycled view
                        // from landing here later.
                        com.squareup.picasso.Picasso.with(FilterResultListActivity.this).cancelRequest(viewHolder.imageView);
                        viewHolder.imageView.setImageDrawable(null);
                    }
                } else {
                    // Task and Case rows read subject, address, task_id and priority_name in place
                    // of the ServiceRequest fields.
                    viewHolder.expandView.setTag(items.getJSONObject(index));
                    viewHolder.priorityView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setText(items.getJSONObject(index).getString("subject"));
                    viewHolder.addressView.setText(items.getJSONObject(index).getString("address"));
                    viewHolder.idView.setText(items.getJSONObject(index).getString("task_id"));
                    viewHolder.statusView.setText(items.getJSONObject(index).getString("status_name"));
                    viewHolder.priorityView.setText(items.getJSONObject(index).getString("priority_name"));
                    String destPath = items.getJSONObject(index).getString("evidence_thumb_url");

                    if (destPath != null && !destPath.isEmpty() && URLUtil.isValidUrl(destPath)) {
                        int r = MCSApplication.pageHeaderHeight;
                        com.squareup.picasso.Picasso.with(FilterResultListActivity.this).load(destPath).placeholder(getResources().getDrawable(R.drawable.loading)).transform(new RoundedTransform(r, 4)).error(getResources().getDrawable(R.drawable.ic_launcher)).centerCrop().resize(MCSApplication.pageHeaderHeight, MCSApplication.pageHeaderHeight).into(viewHolder.imageView);
                    } else {
                        com.squareup.picasso.Picasso.with(FilterResultListActivity.this).cancelRequest(viewHolder.imageView);
                        viewHolder.imageView.setImageDrawable(null);
                    }
                }
            } catch (Exception e) {
            }
            // Runs even when binding failed part way, because it sits after the catch.
            ViewUtils.applyStyle(viewHolder.parentLayout);
            return view;
        }
    }

    /**
     * Cached view lookups for one result row, stored in the row's tag. layout1 to layout5 are
     * looked up but not otherwise used here.
     */
    static class ViewHolder {
        private LinearLayout parentLayout;
        private LinearLayout layout1;
        private LinearLayout layout2;
        private LinearLayout layout3;
        private LinearLayout layout4;
        private LinearLayout layout5;
        private TextView titleView;
        private TextView addressView;
        private TextView idView;
        private TextView statusView;
        private TextView slaView;
        private TextView priorityView;
        private ImageView imageView;
        private TextView notesView;
        private TextView filesView;
        private TextView tasksView;
        private ImageView timerView;
        private ImageView flagView;
        private ImageView expandView;
        private HorizontalScrollView scrollView;
    }
    /**
     * Fetches the filtered list off the main thread and binds it in handleResult. Each load needs
     * a new instance, because an AsyncTask can be executed only once.
     */
    class LoadFilterTask extends AsyncTask<String, String, JSONObject> {

        protected JSONObject fetchResults(String... params) {
            JSONObject jsonObject = null;
            WebServiceClient client = new WebServiceClient(FilterResultListActivity.this);
            try {
                SYNC_POJO param = new SYNC_POJO();
                param.setP_ACCESS_KEY(AppUtils.getAccessKey(FilterResultListActivity.this));
                param.setP_CLIENT_ID(AppUtils.getClientId(FilterResultListActivity.this));
                // The council id is parsed as an int. A non-numeric id throws, is caught below,
                // and the task returns null.
                param.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(FilterResultListActivity.this)));
                // Location comes from HomeFragment's static fields, as they stand when the task
                // runs.
                param.setP_CUR_LAT(HomeFragment.latitude);
                param.setP_CUR_LNG(HomeFragment.longitude);
                param.setP_FILTER_DATA(filterData);
                param.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(FilterResultListActivity.this));
                param.setP_USER_ID(AppUtils.getUserId(FilterResultListActivity.this));
                param.setP_WS_NAME(actionName);
                param.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(FilterResultListActivity.this));
                if (AppConfig.appId != 0) {
                    param.setP_APP_ID(AppConfig.appId);
                }
                // The request is serialised with Gson as SYNC_POJO, then encrypted, syncing client
                // keys first if none are stored.
                Type listType = new TypeToken<SYNC_POJO>() {
                }.getType();
                Gson gson = new Gson();
                String jsonString = gson.toJson(param, listType);
                if (!AppUtils.hasStoredKeys(FilterResultListActivity.this)) {
                    AppUtils.syncClientInfo(FilterResultListActivity.this);
                }
                String requestString = AppUtils.encryptRequest(FilterResultListActivity.this, jsonString);
                jsonObject = client.postForJson(requestString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        protected void onPreExecute() {
            // A pull-to-refresh already shows its own spinner, so the progress dialog is shown
            // only for other loads.
            if (!swipeRefresh.isRefreshing()) {
                progressDialog = ProgressDialog.show(FilterResultListActivity.this, "",
                        MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
            }
        }

        protected JSONObject doInBackground(String... params) {
            return fetchResults(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResult(result);
        }

        /**
         * The first key found wins, in the order ServiceRequest, Task, Case. A null result shows an
         * error alert, then throws at the first has() call, and the catch skips everything after it, including finish(), so
         * the screen stays open. The refresh spinner and the dialog are still cleared below.
         */
        protected void handleResult(JSONObject result) {
            try {
                if (result == null) {
                    DialogHelper errorDialog = new DialogHelper(FilterResultListActivity.this);
                    errorDialog.showDialog(messages.getCOMMON_ALERT(), "Unable to load results. Please try again.", messages.getOK_BUTTON(), new DismissDialogListener(this));
                }

                resultJson = result;
                if (resultJson.has("ServiceRequest")) {
                    currentType = "ServiceRequest";
                    resultCount = resultJson.getJSONArray("ServiceRequest").length();
                    listView.setAdapter(new ResultListAdapter(resultJson.getJSONArray("ServiceRequest")));
                } else if (resultJson.has("Task")) {
                    currentType = "Task";
                    resultCount = resultJson.getJSONArray("Task").length();
                    listView.setAdapter(new ResultListAdapter(resultJson.getJSONArray("Task")));
                } else if (resultJson.has("Case")) {
                    currentType = "Case";
                    resultCount = resultJson.getJSONArray("Case").length();
                    listView.setAdapter(new ResultListAdapter(resultJson.getJSONArray("Case")));
                }
                else if(resultJson != null && resultJson.has("P_RESULT")) {
                    if(resultJson.getInt("P_RESULT") == 0) {
                        DialogHelper dialog = new DialogHelper(FilterResultListActivity.this);
                        dialog.showDialog(messages.getCOMMON_ALERT(), resultJson.getString("P_MESSAGE"), messages.getOK_BUTTON(), new DismissDialogListener(this));
                    }
                }

                // An empty list closes the screen, and so does a first reply that has no list key,
                // since the count then stays 0. On a refresh, the previous count is kept instead.
                if (resultCount == 0) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These two steps sit after the catch, so the spinner and the dialog are cleared even
            // when handling failed.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
