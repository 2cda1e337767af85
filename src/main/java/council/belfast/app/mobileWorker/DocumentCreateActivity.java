/*
 * Lets the user write a document from a server template in a rich-text editor and send it back to
 * the server. onCreate reads the task id, template id and tab from the launching intent, starts
 * LoadTemplateTask to fetch the template and gives each toolbar button its own listener object
 * that holds this activity. LoadTemplateTask stores the fetched string in htmlContent and loads it
 * into the editor. showSaveDialog picks the text to save and builds a dialog with a name field and
 * a list of file extensions. SaveDocumentTask posts the activity's content, fileName,
 * fileMimeType, taskId and templateId as an encrypted request and shows the answer in a dialog
 * whose OK button uses okListener.
 */
package council.belfast.app.mobileWorker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbQueries;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.MIME_TYPE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.RichEditor;
import council.belfast.app.utils.WebServiceClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class DocumentCreateActivity extends Activity {

    RichEditor editor;
    /**
     * Its text, when not empty, is what showSaveDialog takes as the content to save.
     */
    TextView preview;
    /**
     * Raw response from the template request, set in showContent; showSaveDialog falls back to it
     * when preview is empty.
     */
    private String htmlContent;
    private Button doneButton;
    private TEXT_MESSAGES messages;
    private int templateId;
    private int taskId;
    private SharedPreferences prefs;
    private Tab tab;
    /**
     * Sent as P_FILEMIMETYPE and P_FILENAME; uploadDocument reads these fields only when the save
     * task runs, so they must be set before it executes.
     */
    int fileMimeType;
    String fileName;
    /**
     * Filled by showSaveDialog and sent as P_CONTENT.
     */
    private String content;



    /**
     * Built once with this activity and shared by every result dialog in showResult.
     */
    DialogInterface.OnClickListener okListener = new DocumentCreateCloseClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_document_layout);
        messages = MCSApplication.textMessages;

        TextView titleTv = (TextView) findViewById(R.id.title);
        // A null or empty translated title falls back to the literal "Create Document".
        if (messages.getCREATE_DOCUMENT() != null && !messages.getCREATE_DOCUMENT().isEmpty()) {
            titleTv.setText(messages.getCREATE_DOCUMENT());
        } else {
            titleTv.setText("Create Document");
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();

        // Both ids default to 0 when the launching intent does not carry them.
        taskId = intent.getIntExtra("TASK_ID",0);
        templateId = intent.getIntExtra("P_TEMPLATE_ID", 0);
        tab = (Tab) intent.getSerializableExtra("TAB");

        Logger.logError(getClass(),"Template id;"+templateId);

        // Safe to start before the editor is looked up: onPreExecute runs right away on this
        // thread, but onPostExecute is posted to the main thread and runs only after onCreate
        // returns, by which time editor is assigned. Argument order matters, as fetchContent reads
        // index 0 as the task and index 1 as the template.
        new LoadTemplateTask().execute(taskId,templateId);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        // Initialize the View
        editor = (RichEditor) findViewById(R.id.editor);

        // Half the screen height in pixels, so a display 1920 pixels tall gives a 960-pixel
        // editor.
        editor.setEditorHeight(screenHeight / 2);


        doneButton = (Button) findViewById(R.id.done_btn);
        // Unlike the title, the save label has no fallback text if the message is missing.
        doneButton.setText(messages.getMW_SAVE());
        doneButton.setOnClickListener(new DocumentCreateButtonClickListener(this));

        // Set the Editor's Padding
        editor.setPadding(10, 10, 10, 10);

        // View instantiation
        preview = (TextView) findViewById(R.id.preview);
        // Set the Editor's Callback
        editor.setOnTextChangeListener(new DocumentCreateEditorContentListener(this));

        findViewById(R.id.action_undo).setOnClickListener(new DocumentCreateUndoClickListener(
                this));

        findViewById(R.id.action_redo).setOnClickListener(new DocumentCreateRedoClickListener(
                this));

        findViewById(R.id.action_bold).setOnClickListener(new DocumentCreateBoldClickListener(
                this));

        findViewById(R.id.action_italic)
                .setOnClickListener(new DocumentCreateItalicClickListener(this));

        findViewById(R.id.action_subscript)
                .setOnClickListener(new DocumentCreateSubscriptClickListener(this));

        findViewById(R.id.action_superscript)
                .setOnClickListener(new DocumentCreateSuperscriptClickListener(this));

        findViewById(R.id.action_strikethrough)
                .setOnClickListener(new DocumentCreateStrikeThroughClickListener(this));

        findViewById(R.id.action_underline)
                .setOnClickListener(new DocumentCreateUnderlineClickListener(this));

        findViewById(R.id.action_heading1)
                .setOnClickListener(new DocumentCreateHeadingOneClickListener(this));

        findViewById(R.id.action_heading2)
                .setOnClickListener(new DocumentCreateHeadingTwoClickListener(this));

        findViewById(R.id.action_heading3)
                .setOnClickListener(new DocumentCreateHeadingThreeClickListener(this));

        findViewById(R.id.action_heading4)
                .setOnClickListener(new DocumentCreateHeadingFourClickListener(this));

        findViewById(R.id.action_heading5)
                .setOnClickListener(new DocumentCreateHeadingFiveClickListener(this));

        findViewById(R.id.action_heading6)
                .setOnClickListener(new DocumentCreateHeadingSixClickListener(this));

        findViewById(R.id.action_txt_color).setOnClickListener(
                new DocumentCreateTextColorClickListener(this));

        findViewById(R.id.action_bg_color).setOnClickListener(
                new DocumentCreateTextBackgroundClickListener(this));

        findViewById(R.id.action_indent)
                .setOnClickListener(new DocumentCreateIndentClickListener(this));

        findViewById(R.id.action_outdent)
                .setOnClickListener(new DocumentCreateOutdentClickListener(this));

        findViewById(R.id.action_align_left)
                .setOnClickListener(new DocumentCreateAlignLeftClickListener(this));

        findViewById(R.id.action_align_center)
                .setOnClickListener(new DocumentCreateAlignCenterClickListener(this));

        findViewById(R.id.action_align_right)
                .setOnClickListener(new DocumentCreateAlignRightClickListener(this));

        findViewById(R.id.action_blockquote)
                .setOnClickListener(new DocumentCreateBlockquoteClickListener(this));

        findViewById(R.id.action_insert_image).setOnClickListener(new DocumentCreatePictureClickListener(this));
        findViewById(R.id.action_insert_link).setOnClickListener(
                new DocumentCreateLinkClickListener(this));

        findViewById(R.id.action_insert_checkbox).setOnClickListener(
                new DocumentCreateTodoClickListener(this));

    }


    /**
     * Fetches template HTML off the main thread, showing a wait dialog from start to finish.
     */
    class LoadTemplateTask extends AsyncTask<Integer, Object, String> {
    ProgressDialog progressDialog;

    @Override
    protected String doInBackground(Integer... params) {
        return fetchContent(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showContent(result);
    }

    @Override
    protected void onPreExecute() {
        TEXT_MESSAGES messages = MCSApplication.textMessages;
        // Shown before the background work starts and dismissed in showContent.
        progressDialog = ProgressDialog.show(DocumentCreateActivity.this, "",
                messages.getCOMMON_PLEASE_WAIT());
    }

    protected void showContent(String jsonResponse) {
        Logger.logError(getClass(), "jsonResponse:" + jsonResponse);
        // The whole response string is used as HTML as is; after a failed fetch it is "" and the
        // editor is left empty.
        htmlContent = jsonResponse;

        editor.setHtml(htmlContent);

        // Dismissed after the editor is filled, so the wait dialog covers loading the HTML too.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * With execute(taskId, templateId), params[0] is the task id sent as P_REPORT_ID and params[1]
     * the template id sent as P_TEMPLATE_ID; for example, task 42 and template 7 yield P_REPORT_ID
     * 42 and P_TEMPLATE_ID 7.
     */
    protected String fetchContent(Integer... params) {

        WebServiceClient client = new WebServiceClient(DocumentCreateActivity.this);
        String jsonResponse = "";

        try {
            CLIENT clientInfo = MCSApplication.currentClient;

            JSONObject obj = new JSONObject();

            obj.put("P_CLIENT_ID", AppUtils.getClientId(DocumentCreateActivity.this));
            obj.put("P_ACCESS_KEY", AppUtils.getAccessKey(DocumentCreateActivity.this));
            obj.put("P_LANGUAGE_CODE",
                    AppUtils.getLanguageCode(DocumentCreateActivity.this));
            obj.put("P_WS_NAME", "iGetTemplateContent");
            obj.put("P_DEVICE_DETAIL",
                    AppUtils.getDeviceDetailsJson(DocumentCreateActivity.this));
            obj.put("P_USER_ID", AppUtils.getUserId(DocumentCreateActivity.this));
            obj.put("P_TEMPLATE_ID", params[1]);
            obj.put("P_REPORT_ID", params[0]);
            // Integer.parseInt throws if the stored version is not a plain integer; the catch
            // below then leaves the response as "".
            obj.put("P_APP_VERSION",
                    Integer.parseInt(clientInfo.getAPP_VERSION()));

            // P_APP_ID is sent only when a non-zero app id is configured.
            if (AppConfig.appId != 0) {
                obj.put("P_APP_ID", AppConfig.appId);
            }

            // Client keys are synced, if none are stored, just before encryptRequest uses them.
            if (!AppUtils.hasStoredKeys(DocumentCreateActivity.this)) {
                AppUtils.syncClientInfo(DocumentCreateActivity.this);
            }

            String encryptedReq = AppUtils.encryptRequest(
                    DocumentCreateActivity.this, obj.toString());
            // Any exception above skips this line, so the method returns "" rather than null.
            jsonResponse = client.postForString(encryptedReq);
            Logger.logError(getClass(), "Final r:" + jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResponse;
    }
}


/**
 * Sends the document to the server in the background and reports the outcome in a dialog.
 */
class SaveDocumentTask extends AsyncTask<String, Object, JSONObject> {
    ProgressDialog progressDialog;


    @Override
    protected JSONObject doInBackground(String... params) {

        return uploadDocument(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        TEXT_MESSAGES messages = MCSApplication.textMessages;
        progressDialog = ProgressDialog.show(DocumentCreateActivity.this, "",
                messages.getCOMMON_PLEASE_WAIT());
    }

    /**
     * The progress dialog is dismissed first, whatever the outcome. A dialog appears only when
     * P_RESULT is 1 and P_MESSAGE is present, when P_RESULT is 0, or when there is no result at
     * all. Any other result shows nothing.
     */
    protected void showResult(JSONObject jsonObject) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        TEXT_MESSAGES messages = MCSApplication.textMessages;
        if (jsonObject == null) {
            new DialogHelper(DocumentCreateActivity.this).showDialog(
                    messages.getMESSAGES_VIEW_TITLE(),
                    "Document could not be saved.", messages.getOK_BUTTON(),
                    okListener);
            return;
        }
        try {
            if (jsonObject.has("P_RESULT") && jsonObject.getInt("P_RESULT") == 1) {
                if (jsonObject.has("P_MESSAGE")) {
                    String message = jsonObject.getString("P_MESSAGE");
                    new DialogHelper(DocumentCreateActivity.this).showDialog(
                            messages
                                    .getMESSAGES_VIEW_TITLE(),
                            message, messages.getOK_BUTTON(),
                            okListener);
                }
            } else if (jsonObject.has("P_RESULT") && jsonObject.getInt("P_RESULT") == 0) {
                new DialogHelper(DocumentCreateActivity.this).showDialog(
                        messages
                                .getMESSAGES_VIEW_TITLE(),
                        jsonObject.getString("P_MESSAGE"), messages.getOK_BUTTON(),
                        okListener);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Ignores its arguments; every document value comes from the activity's fields at the time it
     * runs.
     */
    protected JSONObject uploadDocument(String... params) {

        JSONObject jsonObject = null;

        WebServiceClient client = new WebServiceClient(DocumentCreateActivity.this);

        try {
            CLIENT clientInfo = MCSApplication.currentClient;

            PreferenceManager
                    .getDefaultSharedPreferences(DocumentCreateActivity.this);

            JSONObject obj = new JSONObject();

            obj.put("P_CLIENT_ID", AppUtils.getClientId(DocumentCreateActivity.this));
            obj.put("P_ACCESS_KEY", AppUtils.getAccessKey(DocumentCreateActivity.this));
            obj.put("P_LANGUAGE_CODE",
                    AppUtils.getLanguageCode(DocumentCreateActivity.this));
            obj.put("P_WS_NAME", "iCreateDocument");
            obj.put("P_DEVICE_DETAIL",
                    AppUtils.getDeviceDetailsJson(DocumentCreateActivity.this));
            obj.put("P_USER_ID", AppUtils.getUserId(DocumentCreateActivity.this));
            obj.put(
                    "P_TEMPLATE_ID", templateId);
            obj.put("P_APP_VERSION",
                    Integer.parseInt(clientInfo.getAPP_VERSION()));

            // P_TYPE_PK is read together with P_TYPE, so the task id here is paired with the
            // taskTypeAlias type.
            obj.put("P_TYPE", DbQueries.taskTypeAlias);
            obj.put("P_TYPE_PK", taskId);
            obj.put("P_TEMPLATE_ID", templateId);
            obj.put("P_ROLE_ID", AppUtils.getUserRoleId(DocumentCreateActivity.this));
            obj.put("P_FILEMIMETYPE", fileMimeType);
            obj.put("P_FILENAME", fileName);
            obj.put("P_CONTENT", content);
            // The creator is identified by the email stored in preferences, separate from
            // P_USER_ID.
            obj.put("P_CREATED_BY", PrefStore.getUserEmail(DocumentCreateActivity.this));

            if (AppConfig.appId != 0) {
                obj.put("P_APP_ID", AppConfig.appId);
            }

            if (!AppUtils.hasStoredKeys(DocumentCreateActivity.this)) {
                AppUtils.syncClientInfo(DocumentCreateActivity.this);
            }

            String encryptedReq = AppUtils.encryptRequest(
                    DocumentCreateActivity.this, obj.toString());
            // Stays null when building, encrypting or posting fails, which sends showResult into
            // its "could not be saved" branch.
            jsonObject = client.postForJson(encryptedReq);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}

    // Asks for the document name and file type before saving.
    final void showSaveDialog(View v) {
        // The preview text wins; only when it is empty is the fetched template HTML saved instead.
        content = preview.getText().toString();

        if (content.isEmpty()){
            content = htmlContent;
        }

        // Supplies the MIME_TYPE entries that become the file type choices below.
        LookupValues lov = AppUtils.getLookupValues(this);

        final Dialog listSearchDialog = new Dialog(this);
        // The shared list-search layout is reused, so its search box is hidden and its order
        // layout holds the name field and Done button.
        listSearchDialog.setContentView(R.layout.list_search_layout);
        if (messages.getSAVE_AS() != null && !messages.getSAVE_AS().isEmpty()) {
            listSearchDialog.setTitle(messages.getSAVE_AS());
        } else {
            listSearchDialog.setTitle("Save as");
        }

        final LinearLayout layout = (LinearLayout) listSearchDialog.findViewById(R.id.order_layout);
        final ListView documentTypeListView = (ListView) listSearchDialog.findViewById(R.id.listview);
        final EditText searchEditText = (EditText) listSearchDialog
                .findViewById(R.id.et_hint);
        searchEditText.setVisibility(View.GONE);

        final CLIENT clientInfo = MCSApplication.currentClient;

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        String date = sdf1.format(cal.getTime());

        final EditText editText = new EditText(this);
        // Default name is client name, task id and date joined by underscores, e.g. client
        // "ClientA" and task 42 give "ClientA_42_" followed by day, abbreviated month and
        // four-digit year joined by hyphens.
        String defaultTitle = clientInfo.getCLIENT_NAME()+"_"+taskId+"_"+date;
        editText.setText(defaultTitle);

        Button button = new Button(this);
        button.setText(messages.getDONE_BUTTON());


        // The listener gets the name field and the dialog, so it can read the typed name and close
        // the dialog.
        button.setOnClickListener(new DocumentCreateTitleClickListener(this, editText,
                listSearchDialog));

        layout.setVisibility(View.VISIBLE);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText);
        layout.addView(button);

        int index = 0;
        // Array is sized to the MIME_TYPE list and filled in list order, so list position i shows
        // the extension of the i-th entry.
        final String[] fileTypes = new String[lov.getLOV_VALUES().getMIME_TYPE().size()];
        Logger.logError(getClass(), "Size:" + fileTypes.length);
        for (MIME_TYPE mimeType : lov.getLOV_VALUES().getMIME_TYPE()) {
            Logger.logError(getClass(),
                    "" + mimeType.getFILE_EXTENSION());
            fileTypes[index] = mimeType.getFILE_EXTENSION();
            index += 1;
        }

        // Only scrolls to the first row when there is one file type.
        if (fileTypes.length == 1) {
            documentTypeListView.setSelection(0);
        }

        ArrayAdapter<String> documentTypeAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_single_choice, fileTypes);
        documentTypeListView.setAdapter(documentTypeAdapter);
        documentTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Passing lov lets the listener map a clicked position back to the MIME_TYPE entry in the
        // same order.
        documentTypeListView.setOnItemClickListener(new DocumentCreateMimeTypeItemClickListener(
                this, lov));

        listSearchDialog.show();
    }


}
