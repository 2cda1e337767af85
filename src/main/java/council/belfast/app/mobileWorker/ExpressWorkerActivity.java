/*
 * Shows the worker's tasks from the local database in a pull-to-refresh list and lets the user act
 * on one task through a popup menu. queryTasks collects the codes of every final task status from
 * the lookup values and passes them to DbManager.queryTasks. The resulting cursor is shared state:
 * the adapter draws from it, and showActionDialog reads the tapped row from it by position. When a
 * resume finds no rows, a MobileWorkerSync runs, and its onSyncFinished callback re-queries and
 * swaps the cursor. ICompleteItemTask posts an encrypted "iCompleteItem" request in the background
 * and shows the server's reply in a confirm dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbQueries;
import council.belfast.app.database.DbManager;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements SyncFinishedCallback so that a MobileWorkerSync built with this activity can report
 * back through onSyncFinished.
 */
public class ExpressWorkerActivity extends android.support.v4.app.FragmentActivity implements MobileWorkerSync.SyncFinishedCallback {
    private int workerType;
    /**
     * The cursor the adapter currently shows; onResume and onSyncFinished replace it so that list
     * positions and showActionDialog stay on the same rows.
     */
    Cursor cursor;
    Tab tab;
    TEXT_MESSAGES textMessages;


    private ListView listView;
    private TextView titleView;
    private TaskCursorAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Package-visible; holds the task_id of the row last opened by showActionDialog.
     */
    int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.express_worker_layout);

        // The starting intent must carry a Tab under "TAB", because its name becomes the screen
        // title a few lines below.
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        workerType = DbQueries.taskType;

        listView = (ListView) findViewById(R.id.listview);
        titleView = (TextView) findViewById(R.id.titleVw);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);


        textMessages = MCSApplication.textMessages;
        titleView.setText(tab.getTAB_NAME());

        // First query at creation; onResume runs the same query again right after, so the list is
        // refreshed at once.
        cursor = queryTasks();

        adapter = new TaskCursorAdapter(this, cursor);

        listView.setAdapter(adapter);

        // Each listener gets this activity so it can call back into methods such as
        // showActionDialog, loadData and deleteTask.
        listView.setOnItemClickListener(new ExpressWorkerItemClickListener(this));

        listView.setOnItemLongClickListener(new ExpressWorkerItemLongClickListener(this));


        swipeRefreshLayout.setOnRefreshListener(new ExpressWorkerRefreshListener(this));

        // Set the color scheme of the SwipeRefreshLayout with 4 colors
        swipeRefreshLayout.setColorSchemeColors(android.graphics.Color.RED, android.graphics.Color.GREEN, android.graphics.Color.BLUE, android.graphics.Color.CYAN);
    }

    /**
     * Plain alert with a single neutral OK button whose click is handled by
     * ExpressWorkerDismissClickListener.
     */
    private void showAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(textMessages.getCOMMON_ALERT());
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, textMessages.getOK_BUTTON(), new ExpressWorkerDismissClickListener(this));
        alertDialog.show();
    }


    /**
     * pos must be a row index of the current cursor, since moveToPosition moves the shared cursor
     * and the task id and coordinates are read from that row.
     */
    public void showActionDialog(final int pos) {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);

        cursor.moveToPosition(pos);

        taskId = cursor.getInt(cursor.getColumnIndexOrThrow("task_id"));

        final double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
        final double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));

        ListView list = (ListView) dialog.findViewById(R.id.listview);

        EditText editText = (EditText) dialog.findViewById(R.id.et_hint);

        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // a recognised format.
        editText.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

        editText.setVisibility(View.GONE);
        List<String> items = new ArrayList<>();

        // Five menu entries are added in a fixed order (directions, add form, map, close, photos).
        // Each uses the server-supplied label when it is non-null and non-empty, and an English
        // fallback otherwise.
        if (textMessages.getMW_DIRECTIONS() != null && !textMessages.getMW_DIRECTIONS().isEmpty()) {
            items.add(textMessages.getMW_DIRECTIONS());
        } else {
            items.add("Directions");
        }

        if (textMessages.getADD_FORM() != null && !textMessages.getADD_FORM().isEmpty()) {
            items.add(textMessages.getADD_FORM());
        } else {
            items.add("Add form");
        }


        if (textMessages.getLOC_MAP() != null && !textMessages.getLOC_MAP().isEmpty()) {
            items.add(textMessages.getLOC_MAP());
        } else {
            items.add("Map");
        }

        if (textMessages.getCLOSED() != null && !textMessages.getCLOSED().isEmpty()) {
            items.add(textMessages.getCLOSED());
        } else {
            items.add("Close");
        }

        if (textMessages.getMW_PHOTOS() != null && !textMessages.getMW_PHOTOS().isEmpty()) {
            items.add(textMessages.getMW_PHOTOS());
        } else {
            items.add("Photos");
        }

        // items holds five entries at this point, so this branch always runs.
        if (items.size() > 0) {

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, items);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_textview);
            list.setAdapter(spinnerArrayAdapter);

            // The listener gets the task's coordinates and the dialog, so it can act on the chosen
            // entry and dismiss the popup.
            list.setOnItemClickListener(new ExpressWorkerActionItemClickListener(this, latitude, longitude, dialog));

        }

        dialog.show();
    }

    /**
     * true asks for a partial sync (setFullSync(false)); false asks for a full one. Either way no
     * progress UI is shown, and completion arrives through onSyncFinished.
     */
    void loadData(boolean isGetData) {
        MobileWorkerSync t = new MobileWorkerSync(this);
        t.setShowProgress(false);

        if (isGetData) {
            t.setFullSync(false);
        } else {
            t.setFullSync(true);
        }

        t.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.logError(getClass(), "onresume called from my activity");

        // Re-queries on every resume so that task changes made on other screens appear in the
        // list.
        cursor = null;
        cursor = queryTasks();

        // With rows, the new cursor is simply swapped in. With none, the empty cursor is still
        // swapped in so the list clears, and a full sync then fills the local table.
        if (cursor != null && cursor.getCount() > 0) {

            // CursorAdapter.changeCursor closes the previous cursor before taking the new one.
            adapter.changeCursor(cursor);
            adapter.notifyDataSetChanged();

        } else {
            adapter.changeCursor(cursor);
            loadData(false);
        }
    }

    @Override
    public void onSyncFinished() {
        Logger.logError(getClass(), "ExpressWorker onRefresh");
        cursor = null;
        cursor = queryTasks();

        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();

        // Stop refresh animation
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * newView inflates news_list_item. bindView reuses that row for tasks by hiding the date and
     * description views and showing the address line with a place icon.
     */
    public class TaskCursorAdapter extends CursorAdapter {

        public TaskCursorAdapter(Context context, Cursor cursor) {
            super(context, cursor, 0);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {


            TextView newsTitleVw = (TextView) view.findViewById(R.id.news_title);
            TextView newsDescVw = (TextView) view.findViewById(R.id.news_desc);
            TextView newsDtVw = (TextView) view.findViewById(R.id.news_date);
            TextView addressVw = (TextView) view.findViewById(R.id.address);


            newsDtVw.setVisibility(View.GONE);
            newsDescVw.setVisibility(View.GONE);

            addressVw.setVisibility(View.VISIBLE);


            // getColumnIndexOrThrow throws IllegalArgumentException if the query result lacks the
            // column.
            String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
            String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));

            String taskId = cursor.getString(cursor.getColumnIndexOrThrow("task_id"));


            // The title is "task_id - subject", for example task 42 with subject "Bin" gives "42 -
            // Bin". It is only set when the subject is non-empty.
            if (subject != null && !subject.isEmpty()) {
                newsTitleVw.setText(taskId+" - "+subject);
            }

            addressVw.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.place), null, null, null);
            addressVw.setCompoundDrawablePadding(10);

            // A null or empty address shows the NO_LOCATION_AVAILABLE text instead.
            if (address != null && !address.isEmpty()) {
                addressVw.setText(address);
            } else {
                addressVw.setText(MCSApplication.textMessages.getNO_LOCATION_AVAILABLE());
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
        }
    }


    /**
     * Not cancelable, so the user must choose. OK passes the server's result code and the task key
     * to ExpressWorkerConfirmClickListener.
     */
    private void showConfirmDialog(String message, final int result, final int typePk) {
        TEXT_MESSAGES textMessages = MCSApplication.textMessages;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(textMessages.getOK_BUTTON(), new ExpressWorkerConfirmClickListener(this, result, typePk))
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), new ExpressWorkerCancelClickListener(this))
                .show();
    }

    /**
     * Deletes the local rows matching reportId and closes the database, then runs a full sync so
     * that onSyncFinished re-queries the list.
     */
    void deleteTask(int reportId) {
        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase db = dbManager.getWritableDatabase();
        dbManager.deleteTaskRows(db, new String[]{reportId + ""});
        db.close();
        loadData(false);
    }

    private Cursor queryTasks() {
        // Ends up as a comma-separated list of final status codes. For statuses CLOSED (final),
        // OPEN and DONE (final) the loop builds "CLOSED,DONE,", which is trimmed to "CLOSED,DONE".
        // With no final status it stays "".
        String finalCodes = "";

        LookupValues lookupValues = AppUtils.getLookupValues(this);
        String closing_taskcode = "";

        // Comma separated codes of all final task statuses
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {

            // Only a status whose IS_FINAL is exactly "1" counts as final. Codes are trimmed
            // before joining.
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                closing_taskcode = closing_taskcode + lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";

            }

        }

        // Strips the single trailing comma that the loop always leaves after the last code.
        if (closing_taskcode.endsWith(",")) {
            finalCodes = closing_taskcode.substring(0, closing_taskcode.length() - 1);
        } else {
            finalCodes = closing_taskcode;
        }

        Cursor cursor;

        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase db = dbManager.getReadableDatabase();
        // Asks DbManager for tasks in "DESC" order, passing the final status codes; the remaining
        // arguments are passed as they stand.
        cursor = dbManager.queryTasks(db, null, "DESC", finalCodes, "false", 0, null);
        Logger.logInfo(getClass(), "Task COUNT===>" + cursor.getCount());
        db.close();
        return cursor;
    }


    /**
     * Alert shown after a form is added; OK is handled by ExpressWorkerRefreshCancelClickListener.
     */
    void showMessage(String message) {
        TEXT_MESSAGES textMessages = MCSApplication.textMessages;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(textMessages.getCOMMON_ALERT())
                .setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(), new ExpressWorkerRefreshCancelClickListener(this))
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Logger.logError(getClass(), "===onActivityResult===");

        // Any RESULT_OK shows the success message, whatever the requestCode. An empty server text
        // falls back to "Added successfully.".
        if (resultCode == RESULT_OK) {

            if (textMessages.getADDING_SUCCESSFUL() != null && !textMessages.getADDING_SUCCESSFUL().isEmpty()) {
                showMessage(textMessages.getADDING_SUCCESSFUL());
            } else {
                showMessage("Added successfully.");
            }

        }

    }

    /**
     * Expects string params where [0] is the task key and [1] the type. onPreExecute shows a
     * progress dialog, doInBackground posts the request, and onPostExecute hands the reply to
     * handleResponse on the UI thread.
     */
    class ICompleteItemTask extends AsyncTask {

        ProgressDialog progressDialog;
        /**
         * Set in sendRequest on the background thread and read in handleResponse. AsyncTask makes
         * fields written in doInBackground visible in onPostExecute.
         */
        int typePk;

        @Override
        protected Object doInBackground(Object[] params) {
            return sendRequest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResponse((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ExpressWorkerActivity.this, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }


        /**
         * A null reply or a missing P_MESSAGE or P_RESULT throws inside the try, so no dialog
         * appears. The progress dialog is dismissed in every case because that step sits after the
         * try.
         */
        protected void handleResponse(JSONObject result) {

            try {
                Logger.logError(getClass(), "Response:" + result);

                String message;

                message = result.getString("P_MESSAGE");

                int workResult = result.getInt("P_RESULT");


                ExpressWorkerActivity.this.showConfirmDialog(message, workResult, typePk);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Any failure, such as a non-numeric param in Integer.parseInt or a network error, is
         * printed and null is returned.
         */
        protected JSONObject sendRequest(String... inputParams) {
            JSONObject json = null;

            WebServiceClient serviceClient = new WebServiceClient(ExpressWorkerActivity.this);
            try {
                JSONObject requestJson = new JSONObject();

                typePk = Integer.parseInt(inputParams[0]);

                requestJson.put("P_CLIENT_ID", AppUtils.getClientId(ExpressWorkerActivity.this));
                requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(ExpressWorkerActivity.this));
                requestJson.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(ExpressWorkerActivity.this)));
                requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(ExpressWorkerActivity.this));
                requestJson.put("P_WS_NAME", "iCompleteItem");
                requestJson.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(ExpressWorkerActivity.this));
                requestJson.put("P_USER_ID", AppUtils.getUserId(ExpressWorkerActivity.this));
                requestJson.put("P_TYPE", Integer.parseInt(inputParams[1]));
                requestJson.put("P_TYPE_PK", Integer.parseInt(inputParams[0]));
                // P_APP_ID is only sent when a non-zero app id is configured.
                if (AppConfig.appId != 0) {
                    requestJson.put("P_APP_ID", AppConfig.appId);
                }
                // Runs before encryptRequest, so client info is synced first whenever
                // hasStoredKeys reports none.
                if (!AppUtils.hasStoredKeys(ExpressWorkerActivity.this)) {
                    AppUtils.syncClientInfo(ExpressWorkerActivity.this);
                }

                // The whole request JSON is encrypted as one string and posted, and the reply is
                // read back as JSON.
                String encrptedDataJson = AppUtils.encryptRequest(ExpressWorkerActivity.this, requestJson.toString());
                json = serviceClient.postForJson(encrptedDataJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

    }
}
