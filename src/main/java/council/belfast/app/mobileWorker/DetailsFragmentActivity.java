/*
 * Shows one service request, case or asset in a three-page ViewPager and turns the stored menu
 * configuration into the actions a mobile worker can take on it. onCreate picks the mode from the
 * SUB_PARAM extra's SP_CODE, loads the report or asset row from the local SQLite database and
 * builds toolbar submenus from MWParams. findMenuCode maps a clicked title back to its code, and
 * the handle*Menu methods act on that code. Priority and asset status changes are written locally
 * and raise a pending-sync flag in default SharedPreferences. DetailsLoaderTask posts a status
 * change to the server and updates the local row only when the server answers P_RESULT 1; after
 * each local write reportCursor is reopened and the pager rebuilds its pages.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.SUB_PARAMS;
import council.belfast.app.pojos.ASSET_STATUS;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LIFECYCLE;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PRIORITY;
import council.belfast.app.pojos.STATUS;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * onClick and onSyncFinished are defined here; the other implemented interfaces let the fragments
 * and the sync job call back into this activity.
 */
public class DetailsFragmentActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener,
        MobileWorkerSync.SyncFinishedCallback, ReportDetailsFragment.OnFragmentInteractionListener, ReportRelationsFragment.RefreshCallback {
    /**
     * Every local update ends with notifyDataSetChanged on this adapter, so all three pages are
     * rebuilt with fresh data.
     */
    public android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    /**
     * Zero when the report_id extra is missing. In report mode it keys every report query and
     * update; asset-menu actions use assetId instead.
     */
    private int reportId;
    /**
     * In asset mode this comes from the asset_id extra; otherwise it is read from the asset_id
     * column of the loaded report row.
     */
    private int assetId;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Supplies the toolbar and header colours and is passed on to every started activity and page.
     */
    private Tab tab;
    /**
     * Holds the current report row. It is null in asset mode, so code that reads it without a null
     * check (priority dialog, case outcome) works only when a report was loaded. Each update
     * closes it and opens a fresh query in its place.
     */
    private Cursor reportCursor;
    /**
     * Three page-indicator bullets, one per pager page.
     */
    TextView[] dots;
    private LinearLayout headerLayout;
    /**
     * Localized UI texts from MCSApplication; several dialogs fall back to fixed English text when
     * an entry is null or empty.
     */
    TEXT_MESSAGES messages;
    /**
     * Menu configuration loaded in onCreate. The menu build and findMenuCode walk the same branch
     * of it, which keeps titles and codes in step.
     */
    private MWParams params;
    private Toolbar toolbar;
    /**
     * Its SP_CODE decides which row is loaded and which menu branch is used. A code other than
     * "SERVICE_REQUEST", "CASE" or "ASSET" still loads a report but adds no configured submenus.
     */
    SUB_PARAM subParam;
    /**
     * Posts a status change to the server off the UI thread and, on success, passes it to
     * updateReportStatus. The fields keep the request arguments so onStatusResult, which runs
     * later on the UI thread, can use them. As with any AsyncTask, one instance can be executed
     * only once.
     */
    class DetailsLoaderTask extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog progressDialog;
        String srStatusNew = "", srStatusOld = "";
        String srReportId = "",noteValue ="",finalFlag="";
        String lifecycleId="";

        /**
         * Runs on the UI thread before the request starts; onStatusResult dismisses this dialog
         * whatever the outcome.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(DetailsFragmentActivity.this, "", messages.getACTIVITY_UPDATING());
        }

        /**
         * Callers must pass at least seven arguments. Indices 0 to 6 are read outside the try, so
         * a shorter array throws on the background thread. Inside the try, any failure is
         * logged and null is returned. That includes a non-numeric status or id, a network
         * error or an encryption error.
         */
        protected JSONObject doInBackground(String... arg) {
            srStatusNew = arg[2];
            srStatusOld = arg[0];
            srReportId = arg[3];
            noteValue = arg[4];
            finalFlag = arg[5];
            lifecycleId = arg[6];
            // The client uses this activity as its context; the request below is built and sent
            // entirely on the background thread.
            WebServiceClient client = new WebServiceClient(DetailsFragmentActivity.this);
            JSONObject jsonObject = null;
            try {
                JSONObject paramObject = new JSONObject();
                paramObject.put("P_STATUS_CHANGE_NOTE","");
                // Status, report id and council id are parsed to int so the JSON carries numbers.
                // A non-numeric value throws NumberFormatException, which the catch turns into a
                // null result. The change note is always sent empty.
                paramObject.put("P_NEW_STATUS", Integer.parseInt(arg[0]));
                paramObject.put("P_OLD_STATUS", Integer.parseInt(arg[1]));
                paramObject.put("P_REPORT_ID", Integer.parseInt(arg[2]));
                paramObject.put("P_UPDATED_BY", PrefStore.getUserEmail(DetailsFragmentActivity.this));
                paramObject.put("P_CLIENT_ID", AppUtils.getClientId(DetailsFragmentActivity.this));
                paramObject.put("P_USER_ID", AppUtils.getUserId(DetailsFragmentActivity.this));
                paramObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(DetailsFragmentActivity.this));
                paramObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(DetailsFragmentActivity.this)));
                paramObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(DetailsFragmentActivity.this));
                paramObject.put("P_WS_NAME", "iUpdateSRStatus");
                paramObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(DetailsFragmentActivity.this));
                // P_APP_ID is added only when AppConfig.appId is non-zero; with zero the field is
                // left out of the request entirely.
                if (AppConfig.appId != 0) {
                    paramObject.put("P_APP_ID", AppConfig.appId);
                }
				// When no keys are stored, syncClientInfo runs first on this background thread,
				// before the request is encrypted and posted.
				if (!AppUtils.hasStoredKeys(DetailsFragmentActivity.this)) {
					AppUtils.syncClientInfo(DetailsFragmentActivity.this);
				}
                // The JSON is serialised, encrypted and posted in one call. Whatever postForJson
                // returns, including null, becomes the task result.
                jsonObject = client.postForJson(AppUtils.encryptRequest(DetailsFragmentActivity.this,paramObject.toString()));
            } catch (Exception e) {
                Logger.logError(getClass(), "Status update request failed: " + e);
            }
            return jsonObject;
        }

        /**
         * Runs on the UI thread with the value from doInBackground and leaves all handling to
         * onStatusResult.
         */
        protected void onPostExecute(JSONObject updateJson) {
            onStatusResult(updateJson);
        }

        /**
         * P_RESULT 1 applies the change locally. P_RESULT 0 shows the server message with
         * DetailsDialogDismissClickListener. Anything else goes to showAlert with an empty action. A null result
         * shows a fixed failure message through showAlert, also with an empty action.
         */
        protected void onStatusResult(JSONObject result) {
            // Dismissed before the try, so the progress dialog closes even when reading the result
            // throws. Setting it to null prevents a second dismiss.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Branches are checked in order: success, server refusal, no response, then any other
            // result. A non-null result without P_RESULT falls to the last branch, and if
            // P_MESSAGE is also missing, getString throws and no alert appears.
            try {if (result != null && result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {
                    // The arguments are positional. The server message goes into the lifeCycleID
                    // slot, and updateReportStatus shows that slot in its closing alert. finalFlag
                    // becomes isFinal and lifecycleId becomes statusName. serviceRequestType means
                    // sync_status is not set.
                    updateReportStatus(srStatusNew, srStatusOld, result.getString("P_MESSAGE"), finalFlag, lifecycleId, DbQueries.serviceRequestType);
                } else if (result != null && result.has("P_RESULT") && result.getInt("P_RESULT") == 0) {
                    DialogHelper dialogHelper = new DialogHelper(DetailsFragmentActivity.this);
                    dialogHelper.showDialog(messages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), messages.getOK_BUTTON(), new DetailsDialogDismissClickListener(this));
                }
                    else if (result == null) {
                    showAlert("Unable to update the status. Please try again.", "");
                } else {
                    showAlert(result.getString("P_MESSAGE"), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requires the TAB and SUB_PARAM extras, because both are dereferenced without null checks.
     * The tab colours go through Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot parse. requestWindowFeature must come before setContentView, as Android
     * requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.details_fragment_activity_layout);
        headerLayout = (LinearLayout) findViewById(R.id.details_header);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        subParam = (SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");
        reportId = getIntent().getIntExtra("report_id", 0);
        getIntent().getIntExtra("task_id", 0);
        messages = MCSApplication.textMessages;
        if (reportId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("report_id", reportId);
        }
        // Asset mode: the header shows the asset's category and sub-category, each only when
        // non-empty, and reportCursor stays null.
        if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            assetId = getIntent().getIntExtra("asset_id", 0);
            Cursor cursor = queryAssetReport(assetId);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The header background and both text colours come from the tab, matching the
                // toolbar.
                headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

                String categoryName = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                String subCatName = cursor.getString(cursor.getColumnIndexOrThrow("sub_category"));
                TextView tvCategory = new TextView(this);
                TextView tvSubcategory = new TextView(this);
                tvCategory.setPadding(2, 2, 2, 2);
                tvSubcategory.setPadding(2, 2, 2, 2);
                tvCategory.setTextSize(18);
                tvSubcategory.setTextSize(18);
                tvCategory.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                tvSubcategory.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

                if (categoryName != null && !categoryName.isEmpty()) {
                    tvCategory.setText(categoryName);
                    headerLayout.addView(tvCategory);
                }

                if (subCatName != null && !subCatName.isEmpty()) {
                    tvSubcategory.setText(subCatName);
                    headerLayout.addView(tvSubcategory);
                }
            }
        } else {
            // Report mode: a row for reportId must exist. On an empty cursor moveToFirst returns
            // false and getInt then throws. The cursor stays open as reportCursor for later reads.
            reportCursor = queryReport(reportId);
            reportCursor.moveToFirst();
            assetId = reportCursor.getInt(reportCursor.getColumnIndex("asset_id"));
        }
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        // One bullet per page; the count of three matches DetailsPagerAdapter's pageCount and must
        // change with it.
        dots = new TextView[3];
        dots[0] = new TextView(this);
        dots[1] = new TextView(this);
        dots[2] = new TextView(this);
        dots[0].setText(Html.fromHtml("&#8226;"));
        dots[0].setTextSize(30);
        dots[1].setText(Html.fromHtml("&#8226;"));
        dots[1].setTextSize(30);
        dots[2].setText(Html.fromHtml("&#8226;"));
        dots[2].setTextSize(30);

        dotsLayout.addView(dots[0]);
        dotsLayout.addView(dots[1]);
        dotsLayout.addView(dots[2]);

        // Only the first bullet is coloured here; the other two keep the default text colour.
        dots[0].setTextColor(Color.BLUE);

        /*Toolbar Setup*/
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        // The static menu resource is inflated first, and the configured submenus are added after
        // it.
        toolbar.inflateMenu(R.menu.menu_sr_settings_options);

        // MWParams must already be saved in ObjectStore. The loops below dereference it and the
        // chosen MW_SM_* branch without checks.
        params = (MWParams) ObjectStore.load(MWParams.class.getSimpleName(), this, null);
        // Each mode runs the same build on its own branch. Every top-level entry becomes a submenu
        // titled by SP_TITLE, with group id equal to its index, item id 0 and order 1. A null or
        // empty child list leaves the submenu empty. Children are added with a title only, so a
        // click can be told apart only by that title, which findMenuCode matches against.
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            for (int i = 0; i < params.getMW_SM_SR().getSUB_PARAMS().size(); i++) {
                SubMenu submenu = toolbar.getMenu().addSubMenu(i, 0, 1, params.getMW_SM_SR().getSUB_PARAMS().get(i).getSP_TITLE());
                if (params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); j++) {
                        submenu.add(params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_TITLE());
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            for (int i = 0; i < params.getMW_SM_CASE().getSUB_PARAMS().size(); i++) {
                SubMenu submenu = toolbar.getMenu().addSubMenu(i, 0, 1, params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSP_TITLE());
                if (params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); j++) {
                        submenu.add(params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_TITLE());
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            for (int i = 0; i < params.getMW_SM_ASSET().getSUB_PARAMS().size(); i++) {
                SubMenu submenu = toolbar.getMenu().addSubMenu(i, 0, 1, params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSP_TITLE());
                if (params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); j++) {
                        submenu.add(params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_TITLE());
                    }
                }
            }
        }
        // Toolbar menu clicks go to DetailsMenuItemListener.
        toolbar.setOnMenuItemClickListener(new DetailsMenuItemListener(this));
        /*Toolbar Setup end*/
        /*ViewPager**/
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        // Pages come from DetailsPagerAdapter, and page changes are reported to
        // DetailsPageChangeListener.
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new DetailsPageChangeListener(this));
    }

    /**
     * Lists every PRIORITY lookup value, in lookup order, in a dialog. PrioritySelectListener
     * receives the same lookupValues and the dialog. This dialog reads reportCursor without a null
     * check, so it needs report mode; the only caller shown is the case menu.
     */
    public void showPriorityDialog() {
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.list_search_layout);
        TextView tvTitle = (TextView) myDialog.findViewById(R.id.sort_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.LEFT);
        final EditText hint = (EditText) myDialog.findViewById(R.id.et_hint);
        hint.setVisibility(View.GONE);
        if (messages.getSELECT_PRIORITY() != null && !messages.getSELECT_PRIORITY().isEmpty()) {
            tvTitle.setText(messages.getSELECT_PRIORITY());
        } else {
            tvTitle.setText("Select Priority");
        }
        ListView list = (ListView) myDialog.findViewById(R.id.listview);
        AppUtils.getClient(this);

        Logger.logError(getClass(), "Index:" + reportCursor.getColumnIndexOrThrow("priority"));
        // The current priority is read from reportCursor, with null turned into "". It is used
        // only for the log line below.
        String selCode = reportCursor.getString(reportCursor.getColumnIndexOrThrow("priority")) != null ? reportCursor.getString(reportCursor.getColumnIndexOrThrow("priority")) : "";
        final ArrayList<PRIORITY> priorityArrayList = new ArrayList<>();
        Logger.logError(getClass(), "selectedCode:" + selCode);
        priorityArrayList.clear();
        // The lookup values must contain a PRIORITY list under LOV_VALUES; its entries are copied
        // into a local list in their original order.
        final LookupValues lookupValues = AppUtils.getLookupValues(this);
        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
            priorityArrayList.add(lookupValues.getLOV_VALUES().getPRIORITY().get(i));
        }

        String[] operaionList = new String[priorityArrayList.size()];
        for (int i = 0; i < operaionList.length; i++) {
            operaionList[i] = priorityArrayList.get(i).getVALUE();
        }
        // With no priority values no adapter is set, so the dialog opens with its title and an
        // empty list.
        if (operaionList.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, operaionList);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new PrioritySelectListener(this, lookupValues, myDialog));
        }
        myDialog.show();
    }

    /**
     * Writes the chosen priority code and value to the report row with sync_status "1" and sets
     * pref_is_sync_required. While that flag is true, handleStatusClick refuses status changes.
     * The cursor is then reopened so later reads see the new priority, and the pages are rebuilt.
     */
    void updatePriority(PRIORITY priority) {
        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase db = dbManager.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sync_status", "1");
        cv.put("priority", priority.getCODE());
        cv.put("priority_name", priority.getVALUE());
        dbManager.updateReport(db, cv, "" + reportId);
        // commit writes synchronously, so the flag is stored before the pages are refreshed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        db.close();
        // The old cursor is closed before it is replaced. moveToFirst is needed because some
        // readers, such as showPriorityDialog, call getString without moving the cursor.
        reportCursor.close();
        reportCursor = null;
        reportCursor = queryReport(reportId);
        reportCursor.moveToFirst();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation before a status change, falling back to fixed English text when the
     * localized alert is null or empty. StatusChangeListener receives the view, screen type,
     * status code and lifecycle id, and DismissListener handles Cancel.
     */
    void showStatusChangeAlert(View v, String statusCode, String lifeCycleID, int fromScreen) {
        String alertMsg = "Do you want to change Report Status.";
        if (messages.getREPORT_STATUS_CHANGE_ALERT() != null && !messages.getREPORT_STATUS_CHANGE_ALERT().isEmpty()) {
            alertMsg = messages.getREPORT_STATUS_CHANGE_ALERT();
        }
        showConfirmDialog(MCSApplication.textMessages.getCOMMON_ALERT(), alertMsg,
                new StatusChangeListener(this, v, fromScreen, statusCode, lifeCycleID),
                new DismissListener(this));
    }

    /**
     * Called when a background sync ends; it rebuilds the pager pages so they show the synced
     * data.
     */
    @Override
    public void onSyncFinished() {
        Logger.logError(getClass(), "onresume called from my activity");
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * srStatusNew is the row key for the delete, the update and the requery, and Integer.parseInt
     * requires it to be numeric. srStatusOld is written as the status code and statusName as
     * status_name. Example: a call with ("42", "7", msg, "0", "N", serviceRequestType) updates row
     * 42 to status "7", status_name "N" and is_final "false", sets no sync_status, and then shows
     * msg.
     */
    final void updateReportStatus(String srStatusNew, String srStatusOld, String lifeCycleID, String isFinal, String statusName, int fromScreen) {
        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase db = dbManager.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only the caseType path marks the row sync_status "1". The serviceRequestType path reaches
        // here only after the server has accepted the change.
        if (fromScreen == DbQueries.caseType) {
            cv.put("sync_status", "1");
        }
        // isFinal is compared with equals, so it must not be null, and only the exact string "1"
        // counts as final; such a row is deleted through deleteReports instead of updated.
        if (isFinal.equals("1")) {
            Logger.logError(getClass(), "isFinal:" + isFinal);
            dbManager.deleteReports(db, srStatusNew, null);
            db.close();
            reportCursor.close();
        } else {
            // is_final is always written as "false" here, because a final change took the delete
            // branch.
            cv.put("status", srStatusOld);
            cv.put("status_name", statusName);
            cv.put("is_final", "false");
            dbManager.updateReport(db, cv, srStatusNew);
        }
        // Both branches reach this point. The requery uses the same key, and the pages are rebuilt
        // from the new cursor.
        db.close();
        reportCursor.close();
        reportCursor = queryReport(Integer.parseInt(srStatusNew));
        reportCursor.moveToFirst();
        pagerAdapter.notifyDataSetChanged();
        showAlert(lifeCycleID, isFinal);
    }

    /**
     * The action string goes unchanged to ExitConfirmClickListener. Callers pass "1", "" or the
     * isFinal flag.
     */
    private void showAlert(String message, final String action) {
        TEXT_MESSAGES msgs = MCSApplication.textMessages;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(msgs.getCOMMON_ALERT())
                .setMessage(message)
                .setPositiveButton(msgs.getOK_BUTTON(), new ExitConfirmClickListener(this, action));
        alertBuilder.show();
    }

    /**
     * Used when handleStatusClick finds no network. OK goes to WirelessSettingsClickListener and
     * Cancel goes to WirelessSettingsListener.
     */
    private void showNoInternetAlert() {
        TEXT_MESSAGES msgs = MCSApplication.textMessages;
        showConfirmDialog(msgs.getCOMMON_ALERT(),
                msgs.getCOMMON_CHECK_YOUR_INTERNET(),
                new WirelessSettingsClickListener(this),
                new WirelessSettingsListener(this));
    }

    /**
     * Builds a two-button alert with localized OK and Cancel labels and shows it at once. The
     * caller's listeners decide what each button does.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        TEXT_MESSAGES msgs = MCSApplication.textMessages;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(msgs.getOK_BUTTON(), positiveListener)
                .setNegativeButton(msgs.getCANCEL_BUTTON(), negativeListener);
        alertBuilder.show();
    }

    /**
     * Handles a service request menu item by its code.
     */
    void handleServiceRequestMenu(String code) {
        Logger.logError(getClass(), "CLicked Item is:" + code);
        if (code.equalsIgnoreCase("MW_SM_SR_ADD_NOTE")) {
            Intent intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_CATEGORY);
            intent.putExtra("CATEGORY_TYPE", DbQueries.serviceRequestType);
            intent.putExtra("TASK_ID", reportId);
            // onActivityResult does not check the request code, so every child started here
            // refreshes the pager on return in the same way.
            startActivityForResult(intent, DbQueries.serviceRequestType);
        } else if (code.equalsIgnoreCase("MW_SM_SR_ADD_TASK")) {
            Intent intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_TASK_FORM);
            intent.putExtra("CATEGORY_TYPE", DbQueries.serviceRequestType);
            intent.putExtra("TASK_ID", reportId);
            startActivityForResult(intent, DbQueries.serviceRequestType);
        } else if (code.equalsIgnoreCase("MW_SM_SR_ADD_PHOTO")) {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", DbQueries.serviceRequestType);
            intent.putExtra("TYPE_PK", reportId);
            startActivityForResult(intent, DbQueries.serviceRequestType);
        } else if (code.equalsIgnoreCase("MW_SM_SR_UPDATE_STATUS")) {
            // Goes through handleStatusClick with serviceRequestType, so it needs both network
            // access and no pending sync.
            handleStatusClick(DbQueries.serviceRequestType);
        } else if (code.equalsIgnoreCase("MW_SM_SR_HISTORY")) {
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("TYPE_PK", reportId);
            intent.putExtra("TAB", tab);
            startActivity(intent);
        } else if (code.equalsIgnoreCase("MW_SM_SR_RISK")) {
            Intent intent = new Intent(this, RiskViewActivity.class);
            intent.putExtra("report_id", reportId);
            intent.putExtra("SUB_PARAM", subParam);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", DbQueries.serviceRequestType);
            startActivity(intent);
        }
    }

    /**
     * Case actions are keyed by reportId. The status action passes serviceRequestType, so it also needs
     * the network. MW_SM_CASE_REL does nothing.
     */
    void handleCaseMenu(String code) {
        Logger.logError(getClass(), "CLicked Item is:" + code);
        if (code.equalsIgnoreCase("MW_SM_CASE_NOTE")) {
            Intent intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_CATEGORY);
            intent.putExtra("CATEGORY_TYPE", DbQueries.caseType);
            intent.putExtra("TASK_ID", reportId);
            startActivityForResult(intent, DbQueries.caseType);
        } else if (code.equalsIgnoreCase("MW_SM_CASE_TASK")) {
            Intent intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            // Unlike the note form, the task form gets no CATEGORY_TYPE extra, and it uses
            // TYPE_TASK_EDIT.
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_TASK_EDIT);
            intent.putExtra("TASK_ID", reportId);
            startActivityForResult(intent, DbQueries.caseType);
        } else if (code.equalsIgnoreCase("MW_SM_CASE_OUTCOME")) {
            // Reads category_id from reportCursor at its current row, so this action works only in
            // report mode.
            String category_id = reportCursor.getString(reportCursor.getColumnIndexOrThrow("category_id"));
            Logger.logError(getClass(), "Category id:" + category_id);
            Intent intent = new Intent(this, AddOutcomeActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", DbQueries.serviceRequestType);
            intent.putExtra("TYPE_PK", reportId);
            intent.putExtra("CATEGORY_ID", category_id);
            startActivityForResult(intent, DbQueries.caseType);
        } else if (code.equalsIgnoreCase("MW_SM_CASE_PHOTO")) {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", DbQueries.caseType);
            intent.putExtra("TYPE_PK", reportId);
            // Whatever request code is given, the return refreshes the pager the same way, because
            // onActivityResult ignores the code.
            startActivityForResult(intent, DbQueries.serviceRequestType);
        } else if (code.equalsIgnoreCase("MW_SM_CASE_STATUS")) {
            handleStatusClick(DbQueries.serviceRequestType);
        } else if (code.equalsIgnoreCase("MW_SM_CASE_PRIORITY")) {
            // Priority can be changed only from this case menu. The change is saved locally and
            // raises the pending-sync flag.
            showPriorityDialog();
        } else if (code.equalsIgnoreCase("MW_SM_CASE_HISTORY")) {
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("TYPE_PK", reportId);
            intent.putExtra("TAB", tab);
            startActivity(intent);
        } else if (code.equalsIgnoreCase("MW_SM_CASE_REL")) {

        } else if (code.equalsIgnoreCase("MW_SM_CASE_RISK")) {
            Intent intent = new Intent(this, RiskViewActivity.class);
            intent.putExtra("report_id", reportId);
            intent.putExtra("SUB_PARAM", subParam);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", DbQueries.caseType);
            startActivity(intent);
        }
    }

    /**
     * Asset actions are keyed by assetId rather than reportId and use assetType.
     * MW_SM_ASSET_SR does nothing.
     */
    void handleAssetMenu(String code) {
        Logger.logError(getClass(), "CLicked Item is:" + code);
        if (code.equalsIgnoreCase("MW_SM_ASSET_NOTE")) {
            Intent intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_CATEGORY);
            intent.putExtra("CATEGORY_TYPE", DbQueries.assetType);
            intent.putExtra("TASK_ID", assetId);
            startActivityForResult(intent, DbQueries.assetType);
        } else if (code.equalsIgnoreCase("MW_SM_ASSET_TASK")) {
            Intent intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_SERVICE);
            intent.putExtra("CATEGORY_TYPE", DbQueries.assetType);
            /*Task id*/
            intent.putExtra("TASK_ID", assetId);
            startActivityForResult(intent, DbQueries.assetType);
        } else if (code.equalsIgnoreCase("MW_SM_ASSET_SR")) {

        } else if (code.equalsIgnoreCase("MW_SM_ASSET_PHOTO")) {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", DbQueries.assetType);
            intent.putExtra("TYPE_PK", assetId);
            startActivityForResult(intent, DbQueries.assetType);
        } else if (code.equalsIgnoreCase("MW_SM_ASSET_STATUS")) {
            // Asset status is chosen in a local dialog rather than through handleStatusClick, so
            // neither network nor pending sync is checked.
            showAssetStatusDialog();
        } else if (code.equalsIgnoreCase("MW_SM_ASSET_HISTORY")) {
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("TYPE_PK", assetId);
            intent.putExtra("TAB", tab);
            startActivity(intent);
        } else if (code.equalsIgnoreCase("MW_SM_ASSET_RISK")) {
            Intent intent = new Intent(this, RiskViewActivity.class);
            // RiskViewActivity receives assetId under the report_id key, together with TYPE
            // assetType.
            intent.putExtra("report_id", assetId);
            intent.putExtra("SUB_PARAM", subParam);
            intent.putExtra("TYPE", DbQueries.assetType);
            intent.putExtra("TAB", tab);
            startActivity(intent);
        } else if (code.equalsIgnoreCase("MW_SM_ASSET_MDM")) {
            // MDM data needs the network. When offline, a confirm dialog with the internet text is
            // shown instead, with NoOpDialogListener on OK and DetailsCloseClickListener on
            // Cancel, and nothing is started.
            if (AppUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, MDMDataActivity.class);
                intent.putExtra("ASSET_ID", assetId);
                startActivity(intent);
            } else {
                showConfirmDialog(messages.getCOMMON_ALERT(),
                        messages.getCOMMON_CHECK_YOUR_INTERNET(),
                        new NoOpDialogListener(this),
                        new DetailsCloseClickListener(this));
            }
        }
    }

    /**
     * Same dialog as showPriorityDialog, but filled from the ASSET_STATUS lookup. It queries the
     * asset row itself instead of using reportCursor, so it works in asset mode. The current
     * status is only logged; AssetStatusSelectListener handles the choice.
     */
    private void showAssetStatusDialog() {
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.list_search_layout);
        TextView tvTitle = (TextView) myDialog.findViewById(R.id.sort_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.LEFT);
        final EditText hint = (EditText) myDialog.findViewById(R.id.et_hint);
        hint.setVisibility(View.GONE);
        if (messages.getSELECT_STATUS() != null && !messages.getSELECT_STATUS().isEmpty()) {
            tvTitle.setText(messages.getSELECT_STATUS());
        } else {
            tvTitle.setText("Select Status");
        }
        ListView list = (ListView) myDialog.findViewById(R.id.listview);
        AppUtils.getClient(this);
        Cursor cursor = queryAssetReport(assetId);
        String selCode = "";
        // moveToFirst is checked, so a missing asset row or a null status leaves selCode as "".
        if (cursor != null && cursor.moveToFirst() && cursor.getString(cursor.getColumnIndexOrThrow("status")) != null) {
            selCode = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        }
        final ArrayList<ASSET_STATUS> priorityArrayList = new ArrayList<>();
        Logger.logError(getClass(), "selectedCode:" + selCode);
        priorityArrayList.clear();
        final LookupValues lookupValues = AppUtils.getLookupValues(this);
        for (int i = 0; i < lookupValues.getLOV_VALUES().getASSET_STATUS().size(); i++) {
            priorityArrayList.add(lookupValues.getLOV_VALUES().getASSET_STATUS().get(i));
        }

        String[] operaionList = new String[priorityArrayList.size()];
        for (int i = 0; i < operaionList.length; i++) {
            operaionList[i] = priorityArrayList.get(i).getVALUE();
        }
        // An empty ASSET_STATUS list leaves the dialog without an adapter, showing only the title.
        if (operaionList.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, operaionList);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AssetStatusSelectListener(this, lookupValues, myDialog));
        }
        myDialog.show();
    }

    /**
     * Writes the chosen status code and value to the asset row with sync_status "1" and raises the
     * pending-sync flag. That flag then also blocks report status changes in handleStatusClick.
     * finish closes this screen once the write is done.
     */
    void updateAssetStatus(ASSET_STATUS assetStatus) {
        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase db = dbManager.getWritableDatabase();
        ContentValues cv = new ContentValues();
        /*Update Sync status column*/
        cv.put("sync_status", "1");
        cv.put("status", assetStatus.getCODE());
        cv.put("status_name", assetStatus.getVALUE());
        dbManager.updateAsset(db, cv, "" + assetId);
        // commit is synchronous, so the flag is stored before finish runs.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        db.close();
        pagerAdapter.notifyDataSetChanged();
        finish();
    }

    /**
     * Opens a readable database and returns the report cursor. Callers call moveToFirst before
     * reading, and the cursor is theirs to close.
     */
    private Cursor queryReport(int taskId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + taskId);
        DbManager dbManager = DbManager.getInstance(this);
        return dbManager.queryReportById(dbManager.getReadableDatabase(), taskId);
    }

    /**
     * Gets menu code by selected menu title.
     */
    final String findMenuCode(String title) {
        String code = "";
        // Only second-level entries are searched, because top-level entries became submenu headers
        // and carry no action. The first title match, ignoring case, wins, so duplicate titles in
        // different groups all resolve to the first one's code. Example: a click on "add note"
        // matches a child titled "Add Note" and returns its SP_CODE.
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            for (int i = 0; i < params.getMW_SM_SR().getSUB_PARAMS().size(); i++) {
                if (params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); j++) {
                        if (title.equalsIgnoreCase(params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_TITLE())) {
                            code = params.getMW_SM_SR().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_CODE();
                            return code;
                        }
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            for (int i = 0; i < params.getMW_SM_CASE().getSUB_PARAMS().size(); i++) {
                if (params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); j++) {
                        if (title.equalsIgnoreCase(params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_TITLE())) {
                            code = params.getMW_SM_CASE().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_CODE();
                            return code;
                        }
                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            for (int i = 0; i < params.getMW_SM_ASSET().getSUB_PARAMS().size(); i++) {
                if (params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); j++) {
                        if (title.equalsIgnoreCase(params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_TITLE())) {
                            code = params.getMW_SM_ASSET().getSUB_PARAMS().get(i).getSUB_PARAMS().get(j).getSP_CODE();
                            return code;
                        }
                    }
                }
            }
        }
        // Reached with "" when no child title matches or when SP_CODE is none of the three modes;
        // the handle*Menu methods treat "" as no action.
        return code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_files:
                Logger.logError(getClass(), "Image FIles Clicked");
                break;
            case R.id.img_notes:
                Logger.logError(getClass(), "Image NOtes clicked");
                break;
            case R.id.expand_view:
                Logger.logError(getClass(), "Button expand View Clicked");
                // The clicked view must be an ImageView whose parent LinearLayout contains
                // horizontal_layout, otherwise the casts throw. Each click sets VISIBLE to GONE
                // and any other state, INVISIBLE included, to VISIBLE.
                LinearLayout root = (LinearLayout) ((ImageView) v).getParent();
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) root.findViewById(R.id.horizontal_layout);
                if (horizontalScrollView.getVisibility() == View.VISIBLE) {
                    horizontalScrollView.setVisibility(View.GONE);
                } else {
                    horizontalScrollView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_timer:
                Logger.logError(getClass(), "Image timer Clicked");
                break;
            case R.id.img_flag:
                Logger.logError(getClass(), "Image flag Clicked");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError(getClass(), "onActivityResult========");
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Three fixed pages built from the same reportId, tab, assetId and subParam, so they always
     * describe the same record.
     */
    public class DetailsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private int pageCount = 3;

        public DetailsPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. Every page reports itself as gone, so each
            // notifyDataSetChanged call makes the ViewPager remove and re-add all pages instead of
            // keeping them.
            return -2;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Positions outside 0 to 2 return null; getCount keeps the ViewPager inside that range.
         */
        @Override
        public Fragment getItem(int position) {
            Logger.logError(getClass(), "MyPagerAdapter:" + position);
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = ReportDetailsFragment.newInstance(reportId, tab, assetId, subParam);
                    break;
                case 1:
                    fragment = ReportRelationsFragment.newInstance(reportId, tab, assetId, subParam);
                    break;
                case 2:
                    fragment = ReportHistoryFragment.newInstance(reportId, tab, assetId, subParam);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }
    }

    /**
     * The caseType path needs only that no sync is pending. Every other path also needs the
     * network. Pending sync is the preference flag that the local priority and asset status
     * updates set.
     */
    private void handleStatusClick(int fromScreen) {
        String statusCode = null, lifecycleId = null, srId = null;
        // Defaults to false when the preference has never been written.
        boolean isSyncRequired = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_is_sync_required", false);
        TEXT_MESSAGES messages = MCSApplication.textMessages;
        if (fromScreen == DbQueries.caseType) {
            if (!isSyncRequired) {
                // A null or empty cursor leaves all three values null. The picker still opens, but
                // a null lifecycle id matches no lifecycle, so the list is empty.
                if (reportCursor != null && reportCursor.getCount() > 0) {
                    reportCursor.moveToFirst();
                    statusCode = reportCursor.getString(reportCursor.getColumnIndex("status"));
                    lifecycleId = reportCursor.getString(reportCursor.getColumnIndex("lifecycle_id"));
                    srId = reportCursor.getString(reportCursor.getColumnIndex("report_id"));
                    Logger.logError(getClass(), "====Status is clicked=statusCode===" + statusCode);
                    Logger.logError(getClass(), "====Status is clicked=lifeCycleID===" + lifecycleId);
                }
                showStatusPicker(statusCode, lifecycleId, srId, fromScreen);
            } else {
                showAlert(messages.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
            }
        } else {
            if (AppUtils.isNetworkAvailable(this) && !isSyncRequired) {
                if (reportCursor != null && reportCursor.getCount() > 0) {
                    reportCursor.moveToFirst();
                    statusCode = reportCursor.getString(reportCursor.getColumnIndex("status"));
                    lifecycleId = reportCursor.getString(reportCursor.getColumnIndex("lifecycle_id"));
                    srId = reportCursor.getString(reportCursor.getColumnIndex("report_id"));
                    Logger.logError(getClass(), "====Status is clicked=statusCode===" + statusCode);
                    Logger.logError(getClass(), "====Status is clicked=lifeCycleID===" + lifecycleId);
                }
                showStatusPicker(statusCode, lifecycleId, srId, fromScreen);
            } else {
                /*Perform checks for connectivity and pending sync.*/
                if (!AppUtils.isNetworkAvailable(this)) {
                    showNoInternetAlert();
                } else if (isSyncRequired) {
                    showAlert(messages.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
                }
            }
        }
    }

    /**
     * Lists the statuses the current one may move to. For each STATUS_LIFECYCLE of TYPE "1" whose
     * LIFECYCLE_ID matches lifecycleId, every transition whose FROM_STATUS matches statusCode
     * contributes its TO_STATUS codes, each looked up among the STATUS lookup values. Matching
     * entries are added in that order, and every comparison ignores case. A null client gives an
     * empty list. Example: lifecycle "3", status "A", a transition from A to [B, C]: the list
     * shows B's VALUE, then C's.
     */
    public void showStatusPicker(final String statusCode, final String lifecycleId, final String reportId, final int type) {
        CLIENT clientDetails = AppUtils.getClient(this);
        final LookupValues lookupValues = AppUtils.getLookupValues(this);

        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.list_search_layout);
        TextView tvTitle = (TextView) myDialog.findViewById(R.id.sort_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.LEFT);
        final EditText hint = (EditText) myDialog.findViewById(R.id.et_hint);
        hint.setVisibility(View.GONE);
        if (messages.getSELECT_STATUS() != null && !messages.getSELECT_STATUS().isEmpty()) {
            tvTitle.setText(messages.getSELECT_STATUS());
        } else {
            tvTitle.setText("Select Status");
        }
        ListView list = (ListView) myDialog.findViewById(R.id.listview);
        ArrayList<STATUS> statusArrayList = new ArrayList<>();
        statusArrayList.clear();
        if (clientDetails != null) {
            /*Fetch all workflow information.*/
            List<STATUS_LIFECYCLE> statusLifecyclesList = clientDetails.getSTATUS_LIFECYCLES();
            for (int i = 0; i < statusLifecyclesList.size(); i++) {
                Logger.logError(getClass(), "status type:" + statusLifecyclesList.get(i).getTYPE());
                Logger.logError(getClass(), "lifecycle id:" + statusLifecyclesList.get(i).getLIFECYCLE_ID());
                if (statusLifecyclesList.get(i).getTYPE().equalsIgnoreCase("1") && statusLifecyclesList.get(i).getLIFECYCLE_ID().equalsIgnoreCase(lifecycleId)) {
                    for (int j = 0; j < statusLifecyclesList.get(i).getLIFECYCLES().size(); j++) {
                        Logger.logError(getClass(), "" + statusLifecyclesList.get(i).getLIFECYCLES().get(j).getFROM_STATUS());
                        // Duplicates are not removed. Two matching transitions that share a
                        // target, or two lookup entries with the same code, add the same status
                        // twice.
                        if (statusLifecyclesList.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(statusCode)) {
                            for (int k = 0; k < statusLifecyclesList.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
                                for (int l = 0; l < lookupValues.getLOV_VALUES().getSTATUS().size(); l++) {
                                    if (statusLifecyclesList.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getSTATUS().get(l).getCODE())) {
                                        statusArrayList.add(lookupValues.getLOV_VALUES().getSTATUS().get(l));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String[] operaionList = new String[statusArrayList.size()];
        for (int i = 0; i < operaionList.length; i++) {
            operaionList[i] = statusArrayList.get(i).getVALUE();
            Logger.logError(getClass(), "" + operaionList[i]);
        }
        // With no allowed transitions no adapter is set, and the dialog shows only its title.
        if (operaionList.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, operaionList);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            list.setAdapter(adapter);
            // The reportId passed here is this method's String parameter, taken from the report_id
            // column, not the int field of the same name. The current status code, the screen type
            // and the dialog are passed along with it.
            list.setOnItemClickListener(new DetailsOptionListener(this, reportId, statusCode, type, myDialog));
        }
        myDialog.show();

    }

    /**
     * Same as queryReport but for asset rows. The returned cursor is not moved to a row, and the
     * caller owns it.
     */
    private Cursor queryAssetReport(int assetId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + assetId);
        DbManager dbManager = DbManager.getInstance(this);
        return dbManager.queryAssetDetailsById(dbManager.getReadableDatabase(), assetId);
    }

}
