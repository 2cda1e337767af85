/*
 * Shows one task from the local database as a three-page swipe view with dot indicators, under a
 * toolbar whose colours come from the Tab extra and whose submenus come from the stored MWParams.
 * A menu pick's title is turned into a code by findCodeByTitle, and handleMenuAction then either
 * opens another activity or shows a list dialog built from the lookup values. Picks in those
 * dialogs go to changeStatus, changePriority or changeProgress, which update the task row, flag a
 * sync and refresh the pager. onCreate must set params, taskParam, cursor and pagerAdapter before
 * any of this runs, because the menu, the dialogs and the writes all read those fields.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.TASK_PROGRESS;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TASK_PRIORITY;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The View.OnClickListener method only reads the view id. Menu clicks, page changes and dialog
 * buttons are handled by separate listener classes that are given this activity.
 */
public class TaskDetailsFragmentActivity extends AppCompatActivity implements View.OnClickListener, ReportDetailsFragment.OnFragmentInteractionListener, ReportRelationsFragment.RefreshCallback {
    Tab tab;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Holds one indicator per pager page, so its length of 3 must match the adapter's pageCount.
     */
    TextView[] dots;
    /**
     * Key of the task row, read from the "task_id" extra and 0 when that extra is absent. It is
     * used for the database read and writes, passed to every page fragment, and sent to each child
     * activity.
     */
    int taskId;
    private MWParams params;
    /**
     * Header entry whose SP_CODE is TASK. onCreate reads its title right after the search, so the
     * header list must contain such an entry.
     */
    private SUB_PARAM taskParam;
    private Toolbar toolbar;
    /**
     * Single task row, positioned on its first row. The dialogs read per_complete, status,
     * priority and lifecycle_id from it, and only saveStatus reloads it.
     */
    private Cursor cursor;
    private TEXT_MESSAGES messages;
    HashMap<String,String> valueMap = new HashMap<>();
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_fragment_activity_layout);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        taskId = getIntent().getIntExtra("task_id",0);
        Logger.logError(getClass(),"Selected Task ID:"+taskId);
        messages = MCSApplication.textMessages;
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        // All three dots get the same HTML entity at size 30. Only the first is coloured blue, to
        // mark page 0 when the screen opens.
        dots = new TextView[3];
        dots[0] =  new TextView(this);
        dots[1] =  new TextView(this);
        dots[2] =  new TextView(this);
        dots[0].setText(Html.fromHtml("&#8226;"));
        dots[0].setTextSize(30);
        dots[1].setText(Html.fromHtml("&#8226;"));
        dots[1].setTextSize(30);
        dots[2].setText(Html.fromHtml("&#8226;"));
        dots[2].setTextSize(30);
        dotsLayout.addView(dots[0]);
        dotsLayout.addView(dots[1]);
        dotsLayout.addView(dots[2]);
        dots[0].setTextColor(Color.BLUE);
        this.toolbar=(Toolbar)findViewById(R.id.app_bar);
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so the
        // "TAB" extra must be present and hold valid colour strings.
        this.toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        this.toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setNavigationOnClickListener(new TaskDetailsFinishClickListener(this));
        toolbar.inflateMenu(R.menu.menu_sr_settings_options);
        // The stored parameters must already be saved, because the loops below read the header
        // list and the task submenu list from them without a null check.
        params= (MWParams) ObjectStore.load(MWParams.class.getSimpleName(),this,null);
        // The loop does not break, so if several header entries have code TASK, the last one wins.
        for (int i=0;i<params.getMW_HEADER_LIST().getSUB_PARAMS().size();i++){
            if (params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_CODE().equalsIgnoreCase("TASK")){
                taskParam=params.getMW_HEADER_LIST().getSUB_PARAMS().get(i);
            }
        }

        toolbar.setTitle(taskParam.getSP_TITLE());
        if (taskParam.getSP_CODE().equalsIgnoreCase("TASK")){
            for (int i=0;i<params.getMW_SM_TASK().getSUB_PARAMS().size();i++){
                // Each top-level task menu entry becomes a submenu with group id i, item id 0 and
                // order 1. Its children are added below it as plain items identified only by their
                // titles.
                SubMenu subMenu1Item3 = toolbar.getMenu().addSubMenu(i, 0, 1, params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSP_TITLE());

                if (params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS()!=null && params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size()>0) {
                    for (int y = 0; y < params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); y++) {
                        subMenu1Item3.add(params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().get(y).getSP_TITLE());
                    }

                }
            }
        }
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        // The row must be loaded before the pager or any dialog uses it. If no row matches taskId,
        // moveToFirst returns false and every later getString on this cursor fails.
        cursor=loadReport(taskId);
        cursor.moveToFirst();
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new TaskDetailsFragmentActivity.TaskPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Fixed three-page adapter. Every page is built from the same taskId, tab and taskParam, so a
     * refresh shows the current database state without any new arguments.
     */
    public class TaskPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must stay equal to the number of switch cases in getItem and to the length of the dots
         * array.
         */
        private int pageCount = 3;

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE, so the pages are rebuilt on every refresh
            return -2;
        }



        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 matches no case and returns null.
            Fragment fragment = null;
            Logger.logError(getClass(),""+position);
                switch (position) {
                    case 0:
                        fragment = SrDetailsPageFragment.newInstance(taskId, tab,taskParam);
                        break;
                    case 1:
                        fragment = SrDetailsFragment.newInstance(taskId, tab,taskParam);
                        break;
                    case 2:
                        fragment = MobileWorkerFragment.newInstance(taskId,tab,taskParam);
                        break;
                }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, so the first page is "Page 0".
            return "Page " + position;
        }
    }

    /**
     * Searches only the child items of each task submenu, never the top-level titles, and compares
     * titles case-insensitively. The first match returns its SP_CODE. With no match it returns an
     * empty string, which equals none of the codes in handleMenuAction, so the click does nothing.
     * Child titles must therefore be unique across all submenus for each item to reach its own
     * code.
     */
    String findCodeByTitle(String title) {
        for (int i=0;i<params.getMW_SM_TASK().getSUB_PARAMS().size();i++){
            if (params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS()!=null && params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size()>0) {
                for (int y = 0; y < params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); y++) {
                    if (title.equalsIgnoreCase(params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().get(y).getSP_TITLE())){
                        return params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().get(y).getSP_CODE();
                    }
                }

            }
        }
        return "";
    }
    /**
     * Codes are compared case-insensitively. Activities that can change the task are started for a
     * result with request code DbQueries.taskType, so onActivityResult refreshes the pager when
     * they return. History and risk are view-only and use startActivity, and the status, priority,
     * progress and document codes open dialogs on this screen.
     */
    void handleMenuAction(String code) {
        if (code.equalsIgnoreCase("MW_SM_TASK_NOTE")){
            Intent intent= new Intent(this,TaskCreateActivity.class);
            intent.putExtra("TAB",tab);
            intent.putExtra("TYPE_OF_FORM",TaskCreateActivity.TYPE_CATEGORY);
            intent.putExtra("CATEGORY_TYPE",DbQueries.taskType);
            intent.putExtra("TASK_ID",taskId);
            // The note and sub-task actions both open TaskCreateActivity, differ only in
            // TYPE_OF_FORM, and share request code taskType.
            startActivityForResult(intent,DbQueries.taskType);

        }else if (code.equalsIgnoreCase("MW_SM_TASK_SUB_TASK")){
            Intent intent= new Intent(this,TaskCreateActivity.class);
            intent.putExtra("TAB",tab);
            intent.putExtra("TYPE_OF_FORM",TaskCreateActivity.TYPE_TASK);
            intent.putExtra("CATEGORY_TYPE",DbQueries.taskType);
            intent.putExtra("TASK_ID",taskId);
            startActivityForResult(intent,DbQueries.taskType);

        }else if (code.equalsIgnoreCase("MW_SM_TASK_PHOTO")){
            // The photo screen takes the owner type and key under "TYPE" and "TYPE_PK", not
            // "TASK_ID".
            Intent intent= new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB",tab);
            intent.putExtra("TYPE",DbQueries.taskType);
            intent.putExtra("TYPE_PK",taskId);
            startActivityForResult(intent,DbQueries.taskType);
        }else if (code.equalsIgnoreCase("MW_SM_TASK_FORM")) {
            // The form activity is given TaskCreateActivity's TYPE_FORM constant as its form type.
            Intent intent = new Intent(this, CreateTaskFormFragmentActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TASK_ID",taskId);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_FORM);
            startActivityForResult(intent,DbQueries.taskType);
        }else if (code.equalsIgnoreCase("MW_SM_TASK_DOC")) {
            showDocumentDialog();
        }else if (code.equalsIgnoreCase("MW_SM_TASK_STATUS")) {
            showStatusDialog();
        }else if (code.equalsIgnoreCase("MW_SM_TASK_PRIORITY")) {
            showPriorityDialog();
        }else if (code.equalsIgnoreCase("MW_SM_TASK_PROGRESS")) {
            showProgressDialog();
        }else if (code.equalsIgnoreCase("MW_SM_TASK_HISTORY")) {
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("TYPE_PK",taskId);
            intent.putExtra("TAB",tab);
            startActivity(intent);
        }else if (code.equalsIgnoreCase("MW_SM_TASK_REL")) {
            // related reports have no action here
        }else if (code.equalsIgnoreCase("MW_SM_TASK_RISK")) {
            // The risk screen receives the task id under "report_id", together with the TASK
            // header entry.
            Intent intent= new Intent(TaskDetailsFragmentActivity.this,RiskViewActivity.class);
            intent.putExtra("report_id",taskId);
            intent.putExtra("SUB_PARAM",taskParam);
            intent.putExtra("TAB",tab);
            intent.putExtra("TYPE",DbQueries.taskType);
            startActivity(intent);
        }

    }


    /**
     * notifyDataSetChanged() on the adapter runs first for every request and result code, including cancelled
     * results. Request code 12 also closes this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logError(getClass(),"===onActivityResult===");
        pagerAdapter.notifyDataSetChanged();
        if (requestCode==DbQueries.taskType && resultCode==RESULT_OK){
            pagerAdapter.notifyDataSetChanged();
        }else if ((requestCode==DbQueries.taskType) && resultCode==RESULT_OK){
            pagerAdapter.notifyDataSetChanged();
        }else if (requestCode==12) {
            pagerAdapter.notifyDataSetChanged();
            finish();
        }
    }

    /**
     * Copies every TASK_PROGRESS lookup value in order, with no filtering, so position i in the
     * list is entry i of that lookup list. That lookup list goes to ProgressItemClickListener.
     * selectedCode is only logged. If the lookup list is empty, no adapter is set and an empty
     * dialog is still shown.
     */
    private void showProgressDialog() {
        Dialog alert_dialog = new Dialog(this);
        alert_dialog.setContentView(R.layout.list_search_layout);
        alert_dialog.setTitle("Select Priority");
        ListView lv = (ListView) alert_dialog.findViewById(R.id.listview);

        final EditText et_hint=(EditText)alert_dialog.findViewById(R.id.et_hint);
        et_hint.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        et_hint.setVisibility(View.GONE);

        CLIENT client=AppUtils.getClient(this);
        String selectedCode="";
        // A null per_complete leaves selectedCode as the empty string.
        if (cursor.getString(cursor.getColumnIndexOrThrow("per_complete"))!=null){
            selectedCode=cursor.getString(cursor.getColumnIndexOrThrow("per_complete"));
        }

        String[] values;
        ArrayList<TASK_PROGRESS> arrayList =new ArrayList<>();

        Logger.logError(getClass(),"selectedCode:"+selectedCode);
        arrayList.clear();

        LookupValues lookupValues=AppUtils.getLookupValues(this);
        for (int i=0;i<lookupValues.getLOV_VALUES().getTASK_PROGRESS().size();i++){
            arrayList.add(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i));
        }
        values=new String[arrayList.size()];
        for (int i=0;i<values.length;i++){
            values[i]=arrayList.get(i).getVALUE();
        }
        if (values.length>0){

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout,R.id.textview_list_item,values);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
            lv.setAdapter(dataAdapter);
            lv.setOnItemClickListener(new ProgressItemClickListener(this,lookupValues,alert_dialog));
        }
        alert_dialog.show();

    }

    /**
     * Shows the document templates as a single-choice list with a Done button. The title uses the
     * SELECT_TEMPLATE message, or "Select Template" when that message is null or empty. Tapping a
     * row goes to PositionItemClickListener, and the Done listener receives both the dialog and
     * the lookup values.
     */
    private void showDocumentDialog() {
        LookupValues lookupValues=AppUtils.getLookupValues(this);

        final Dialog alert_dialog = new Dialog(this);
        alert_dialog.setContentView(R.layout.list_search_layout);
        Button btnDone = (Button) alert_dialog.findViewById(R.id.btn_done);
        TextView sort_title=(TextView)alert_dialog.findViewById(R.id.sort_title);
        sort_title.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.VISIBLE);
        sort_title.setGravity(Gravity.LEFT);
        btnDone.setText(messages.getDONE_BUTTON());
        if (messages.getSELECT_TEMPLATE()!=null && !messages.getSELECT_TEMPLATE().isEmpty()){
            sort_title.setText(messages.getSELECT_TEMPLATE());
        }else {
            sort_title.setText("Select Template");

        }


        ListView lv = (ListView) alert_dialog.findViewById(R.id.listview);
        EditText et_hint=(EditText)alert_dialog.findViewById(R.id.et_hint);
        et_hint.setVisibility(View.GONE);
        // Names are copied in lookup order, so list position i is template i.
        String[] items= new String[lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().size()];
        Logger.logError(getClass(),"Size:" + items.length);
        for (int i=0;i<lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().size();i++){
            Logger.logError(getClass(),""+lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().get(i).getTEMPLATE_NAME());
            items[i]=lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().get(i).getTEMPLATE_NAME();
        }
        if (items.length==1){
            lv.setSelection(0);
        }

        // Defining Array Adapter for the ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,items);

        // Setting Adapter for the ListView
        lv.setAdapter(adapter);
        lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        lv.setOnItemClickListener(new PositionItemClickListener(this));

        btnDone.setOnClickListener(new CreateDocumentClickListener(this,alert_dialog,lookupValues));

        // Unlike the other dialogs, this one opens only when at least one template exists.
        if (items.length>0){
            alert_dialog.show();
        }

    }
    /**
     * Opens a readable database from the DbManager singleton and returns the query result for this
     * task id. Callers must move the cursor onto its row before reading it.
     */
    private Cursor loadReport(int reportId) {
        Logger.logError(this.getClass(),"SR Details Reporti ID:"+reportId);
        DbManager dbManager =DbManager.getInstance(this);
        return dbManager.queryTaskById(dbManager.getReadableDatabase(),reportId);

    }
    /**
     * Offers only the statuses reachable from the task's current status. It keeps lifecycles whose
     * TYPE is "2" and whose LIFECYCLE_ID equals the row's lifecycle_id, finds transitions whose
     * FROM_STATUS equals the current status, and resolves each TO_STATUS code to its TASK_STATUS
     * lookup entry, all case-insensitively. For example, a current status OPEN with a transition
     * OPEN to [CLOSED, HOLD] lists CLOSED, then HOLD. Order follows TO_STATUS, not the lookup
     * list. A status matched by several transitions is listed more than once.
     */
    public void showStatusDialog(){
        Dialog alert_dialog = new Dialog(this);
        alert_dialog.setContentView(R.layout.list_search_layout);
        alert_dialog.setTitle(messages.getMW_STATUS_LABEL());
        ListView lv = (ListView) alert_dialog.findViewById(R.id.listview);

        final EditText et_hint=(EditText)alert_dialog.findViewById(R.id.et_hint);
        et_hint.setVisibility(View.GONE);
        et_hint.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        CLIENT client=AppUtils.getClient(this);
        String selectedCode="";
        // A null status leaves selectedCode empty, so only transitions whose FROM_STATUS is empty
        // can match.
        if (cursor.getString(cursor.getColumnIndexOrThrow("status"))!=null){
            selectedCode=cursor.getString(cursor.getColumnIndexOrThrow("status"));
        }

        String[] values;
        ArrayList<TASK_STATU> arrayList =new ArrayList<>();

        Logger.logError(getClass(),"selectedCode:"+selectedCode);
        arrayList.clear();

        LookupValues lookupValues=AppUtils.getLookupValues(this);
        // With no client the list stays empty, and the dialog opens with no adapter.
        if (client!=null){
            List<STATUS_LIFECYCLE> status_lifecycles=client.getSTATUS_LIFECYCLES();

            Logger.logError(getClass(),"Life cycle ID:"+cursor.getString(cursor.getColumnIndexOrThrow("lifecycle_id")));
            for (int i=0;i<status_lifecycles.size();i++) {
                if (status_lifecycles.get(i).getTYPE().equalsIgnoreCase("2")) {
                    if (status_lifecycles.get(i).getLIFECYCLE_ID().equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("lifecycle_id")))) {
                        for (int j = 0; j < status_lifecycles.get(i).getLIFECYCLES().size(); j++) {
                            if (status_lifecycles.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(selectedCode)) {
                                for (int k = 0; k < status_lifecycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
                                    for (int x=0;x<lookupValues.getLOV_VALUES().getTASK_STATUS().size();x++) {
                                        if (status_lifecycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(x).getCODE())){

                                            arrayList.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(x));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        values=new String[arrayList.size()];
        for (int i=0;i<values.length;i++){
            values[i]=arrayList.get(i).getVALUE();
        }
        if (values.length>0){

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.customtextview_layout,R.id.textview_list_item,values);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
            lv.setAdapter(dataAdapter);
            lv.setOnItemClickListener(new StatusItemClickListener(this,lookupValues,alert_dialog));
        }
        alert_dialog.show();
    }

    /**
     * Same pattern as the progress dialog, using TASK_PRIORITY. List positions equal lookup
     * indexes, and the title comes from the PRIORITY message.
     */
    public void showPriorityDialog(){
        Dialog alert_dialog = new Dialog(this);
        alert_dialog.setContentView(R.layout.list_search_layout);
        alert_dialog.setTitle(messages.getPRIORITY());
        ListView lv = (ListView) alert_dialog.findViewById(R.id.listview);

        final EditText et_hint=(EditText)alert_dialog.findViewById(R.id.et_hint);
        et_hint.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        et_hint.setVisibility(View.GONE);

        CLIENT client=AppUtils.getClient(this);
        String selectedCode="";
        if (cursor.getString(cursor.getColumnIndexOrThrow("priority"))!=null){
            selectedCode=cursor.getString(cursor.getColumnIndexOrThrow("priority"));
        }

        String[] values;
        ArrayList<TASK_PRIORITY> arrayList =new ArrayList<>();

        Logger.logError(getClass(),"selectedCode:"+selectedCode);
        arrayList.clear();

        LookupValues lookupValues=AppUtils.getLookupValues(this);
        for (int i=0;i<lookupValues.getLOV_VALUES().getTASK_PRIORITY().size();i++){
            arrayList.add(lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i));
        }
        values=new String[arrayList.size()];
        for (int i=0;i<values.length;i++){
            values[i]=arrayList.get(i).getVALUE();
        }
        if (values.length>0){

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.customtextview_layout,R.id.textview_list_item,values);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
            lv.setAdapter(dataAdapter);
            lv.setOnItemClickListener(new PriorityItemClickListener(this,lookupValues,alert_dialog));
        }
        alert_dialog.show();
    }


    /**
     * Looks up the chosen status's code in TASK_STATUS. An IS_SIGNATURE of "1" asks for sign-off
     * confirmation first; any other value saves at once. If no entry has the code, nothing
     * happens, and if several entries share it, the action runs once for each.
     */
    void changeStatus(TASK_STATU status) {
        LookupValues lookupValues=AppUtils.getLookupValues(this);

        for (int i=0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(status.getCODE())){
                if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_SIGNATURE().equalsIgnoreCase("1")) {
                    confirmSignOff(status);
                } else {
                    saveStatus(status);
                }
            }
        }

    }
    /**
     * Writes the priority code and display name to the task row. It also writes sync_status "1",
     * the signed-in user's email as updated_by and a zoned timestamp as updated_on, then sets
     * pref_is_sync_required. The pager is refreshed after the write, so the pages show the new
     * value. The cursor is not reloaded, so its priority column keeps the old value.
     */
    void changePriority(TASK_PRIORITY priority) {
        pagerAdapter.notifyDataSetChanged();
        DbManager dbManager=DbManager.getInstance(this);
        SQLiteDatabase db=dbManager.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("priority",priority.getCODE());
        cv.put("priority_name",priority.getVALUE());

        Logger.logError(getClass(),""+priority.getVALUE());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Date currentTime = Calendar.getInstance().getTime();

        if(cv.size() > 0) {
            cv.put("sync_status", "1");
            cv.put("updated_by", PrefStore.getUserEmail(TaskDetailsFragmentActivity.this));
            cv.put("updated_on", AppUtils.formatDateWithZone(currentTime));
            dbManager.updateTask(db,cv,""+taskId);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TaskDetailsFragmentActivity.this).edit();
            editor.putBoolean("pref_is_sync_required", true);
            // commit writes the preference synchronously, so the flag is stored before the pager
            // refresh that follows.
            editor.commit();

            pagerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same write and sync flag as changePriority, but only per_complete is set from the progress
     * code. No display name is stored.
     */
    void changeProgress(TASK_PROGRESS progress)  {
        pagerAdapter.notifyDataSetChanged();
        DbManager dbManager=DbManager.getInstance(this);
        SQLiteDatabase db=dbManager.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("per_complete",progress.getCODE());
        Logger.logError(getClass(),""+progress.getVALUE());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Date currentTime = Calendar.getInstance().getTime();

        if(cv.size() > 0) {
            cv.put("sync_status", "1");
            cv.put("updated_by", PrefStore.getUserEmail(TaskDetailsFragmentActivity.this));
            cv.put("updated_on", AppUtils.formatDateWithZone(currentTime));
            dbManager.updateTask(db,cv,""+taskId);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TaskDetailsFragmentActivity.this).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();

            pagerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Called directly for statuses without a signature requirement. It writes the status code and
     * name with the same sync fields and flag as changePriority.
     */
    private void saveStatus(TASK_STATU status) {
        pagerAdapter.notifyDataSetChanged();
        DbManager dbManager=DbManager.getInstance(this);
        SQLiteDatabase db=dbManager.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("status",status.getCODE());
        cv.put("status_name",status.getVALUE());
        Logger.logError(getClass(),""+status.getVALUE());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Date currentTime = Calendar.getInstance().getTime();

        if(cv.size() > 0) {
            cv.put("sync_status", "1");
            cv.put("updated_by", PrefStore.getUserEmail(TaskDetailsFragmentActivity.this));
            cv.put("updated_on", AppUtils.formatDateWithZone(currentTime));
            dbManager.updateTask(db,cv,""+taskId);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TaskDetailsFragmentActivity.this).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
            // The status dialog offers the steps from the row's status, so the row is read again.
            cursor=loadReport(taskId);
            cursor.moveToFirst();

            pagerAdapter.notifyDataSetChanged();

        }
    }
    /**
     * Asks for confirmation using the shared text messages. The chosen status is handed only to
     * the OK button's listener and the cancel button uses the dismiss listener, so this method
     * writes nothing itself.
     */
    private void confirmSignOff(final TASK_STATU status){
        TEXT_MESSAGES messages= MCSApplication.textMessages;
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(messages.getSIGN_OFF())
                .setNegativeButton(messages.getCANCEL_BUTTON(),new TaskDetailsDialogDismissListener(this))
                .setPositiveButton(messages.getOK_BUTTON(), new StatusDialogClickListener(this,status)).show();
    }


}
