/*
 * Shows the notes attached to one report, passed in as the REPORT_ID extra, in a list that is
 * reloaded from a web service each time the screen resumes. onResume starts a NotesFetchTask. The
 * task shows a progress dialog and builds and encrypts the request on a background thread. Back on
 * the UI thread it refills the shared notes list and attaches a fresh NotesAdapter. NotesAdapter
 * binds each Note into a recycled row and loads its photo through Picasso with
 * NotesRoundedTransformation. The task stores itself in notesFetchTask so onPause can dismiss its
 * dialog, and a failed fetch or unreadable reply closes the activity.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesDisplayActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar   toolbar;
    SwipeRefreshLayout swipeRefresh;
    int reportId;
    /**
     * Shared between the fetch task, which clears and refills it, and the adapter, which reads it
     * by position. It is only changed in showNotes, which runs on the UI thread.
     */
    private ArrayList<Note> notes = new ArrayList<Note>();
    private TEXT_MESSAGES messages;
    private ListView listView;
    /**
     * Holds the most recently started fetch task, set in its onPreExecute; it stays null until the
     * first fetch begins.
     */
    private NotesFetchTask notesFetchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_display_activity_layout);
        messages = MCSApplication.textMessages;
        // The intent must carry extras, since getExtras() returns null when there are none; a
        // missing REPORT_ID key reads as 0.
        reportId=getIntent().getExtras().getInt("REPORT_ID");
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        listView = (ListView) findViewById(R.id.home_page_listview);
        toolbar.setBackgroundColor(Color.GRAY);
        toolbar.setTitle(messages.getMW_NOTES());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new FinishActivityClickListener(this));
        // The toolbar inflates its own menu and sends taps to MenuItemClickListener, so these
        // items do not pass through onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.menu_add_note);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        listView.setDivider(null);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Nothing comes back from the started screen. A newly added note shows up because onResume
     * fetches the list again when this activity returns to the front.
     */
    void openAddNote(int reportId) {
        Intent intent=new Intent(NotesDisplayActivity.this,MWAddNoteActivity.class);
        intent.putExtra("TYPE", "ADD_NOTE");
        intent.putExtra("TYPE_PK", reportId);
        intent.putExtra("REPORT_ID",reportId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is refreshed
        // after returning from another screen. The empty String array is passed as the params
        // array itself, which is why doInBackground can cast it to String[].
        new NotesFetchTask().execute(new String[0]);
    }

    @Override
    protected void onPause() {
        // Closes the last task's dialog while the activity leaves the foreground, so the dialog
        // window does not outlive the visible activity. The task itself is not cancelled, and its
        // onPostExecute still runs.
        if (notesFetchTask != null && notesFetchTask.progressDialog != null
                && notesFetchTask.progressDialog.isShowing()) {
            notesFetchTask.progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both known ids are consumed and report true; any other item goes to the default handling
        // and returns its result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;

            case R.id.action_favorite:
                Logger.logError(getClass(), "TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT");
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Raw AsyncTask. doInBackground runs off the UI thread and only builds and sends the request.
     * onPreExecute and onPostExecute run on the UI thread and are the only parts that touch views.
     */
    class NotesFetchTask extends AsyncTask {
        final NotesDisplayActivity activity = NotesDisplayActivity.this;
        ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchNotes((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showNotes((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            // Registers this task before any work starts, so onPause can find its dialog.
            notesFetchTask = this;
            progressDialog = ProgressDialog.show(NotesDisplayActivity.this,
                    "", MCSApplication.textMessages
                            .getCOMMON_PLEASE_WAIT());
        }

        /**
         * Chooses by reply shape. A Note array fills the list, and otherwise a P_MESSAGE is shown
         * in a dialog. Anything else closes the activity, including the null result returned by a
         * failed fetch.
         */
        protected void showNotes(JSONObject result) {
            try{
                // Cleared first so each reload replaces the earlier entries instead of appending
                // to them.
                notes.clear();
                if (result != null
                        && result.has("Note")) {
                    JSONArray todoLists = result.getJSONArray("Note");

                    // Each array entry becomes one Note; a key absent from the entry leaves the
                    // matching Note field unset.
                    for (int i = 0; i < todoLists.length(); i++) {
                        JSONObject jsonObj = todoLists.getJSONObject(i);
                        Note note = new Note();

                        if (jsonObj.has("note_title")) {
                            note.setNote_title(jsonObj.getString("note_title"));
                        }
                        if (jsonObj.has("note_matter")) {
                            note.setNote_matter(jsonObj.getString("note_matter"));
                        }

                        if (jsonObj.has("created_on")) {
                            note.setCreated_on(jsonObj.getString("created_on"));
                        }
                        if (jsonObj.has("created_by")) {
                        }
                        if (jsonObj.has("note_visibility")) {
                            note.setNote_visibility(jsonObj.getString("note_visibility"));
                        }
                        if (jsonObj.has("note_visibility")) {
                            note.setNote_visibility(jsonObj.getString("note_visibility"));
                        }
                        if (jsonObj.has("photo")) {
                            note.setNote_imageview(jsonObj.getString("photo"));
                        }

                        notes.add(note);
                    }
                    // A new adapter is set after every successful parse, so the ListView rebinds
                    // from the refreshed list. An empty Note array gives an empty list rather than
                    // closing the screen.
                    listView.setAdapter(new NotesAdapter());
                } else if (result != null && result.has("P_MESSAGE")) {
                    new DialogHelper(NotesDisplayActivity.this)
                            .showDialog(MCSApplication.textMessages
                                            .getCOMMON_ALERT(),
                                    result.getString("P_MESSAGE"),
                                    MCSApplication.textMessages.getOK_BUTTON(),
                                    new ExitDialogClickListener(this));
                } else {
                    finish();
                }
            }catch (Exception e){finish();
                e.printStackTrace();
            }

            // Runs after every branch, including the error path, so the dialog is closed even when
            // finish() was called.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Builds the iGetReportNote request from stored session values and the report id, then
         * encrypts and posts it. Any exception along the way is printed and null is returned,
         * which showNotes treats as a reason to close.
         */
        protected JSONObject fetchNotes(String... urls) {
            JSONObject jsonObj = null;

            WebServiceClient wsClient = new WebServiceClient(
                    NotesDisplayActivity.this);

            try {
                JSONObject mainObj = new JSONObject();
                mainObj.put("P_ACCESS_KEY",
                        AppUtils.getAccessKey(NotesDisplayActivity.this));
                mainObj.put("P_CLIENT_ID",
                        AppUtils.getClientId(NotesDisplayActivity.this));
                // The council id is stored as a string; a non-numeric value throws here and ends
                // in the null return.
                mainObj.put("P_COUNCIL_ID",
                        Integer.parseInt(AppUtils
                                .getCouncilId(NotesDisplayActivity.this)));
                mainObj.put("P_DEVICE_DETAIL",
                        AppUtils.getDeviceDetailsJson(NotesDisplayActivity.this));
                mainObj.put("P_USER_ID",
                        AppUtils.getUserId(NotesDisplayActivity.this));
                mainObj.put("P_LANGUAGE_CODE",
                        AppUtils.getLanguageCode(NotesDisplayActivity.this));
                mainObj.put("P_WS_NAME", "iGetReportNote");
                mainObj.put("P_REPORT_ID", reportId);
                // A zero app id leaves the P_APP_ID key out of the request entirely.
                if (AppConfig.appId != 0) {
                    mainObj.put("P_APP_ID", AppConfig.appId);
                }

                // When no keys are stored, client info is synced first, so the sync always happens
                // before the request is encrypted and sent.
                if (!AppUtils.hasStoredKeys(NotesDisplayActivity.this))
                    AppUtils.syncClientInfo(NotesDisplayActivity.this);

               jsonObj = wsClient
                        .postForJson(AppUtils.encryptRequest(
                                NotesDisplayActivity.this, mainObj.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return jsonObj;
        }
    }

    /**
     * Reads the activity's notes list directly rather than holding its own copy, so it shows
     * whatever showNotes last loaded.
     */
    class NotesAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(NotesDisplayActivity.this);
        /**
         * Reassigned on every getView call, so it only refers to the row currently being bound.
         */
        NotesViewHolder holder;

        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row looks up its child views once and stores them as its tag; a recycled row
            // takes them back from the tag instead of searching again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_list_view, parent, false);
                holder = new NotesViewHolder();
                holder.title=(TextView) convertView.findViewById(R.id.note_title);
                holder.description = (TextView) convertView.findViewById(R.id.note_desc);
                holder.date = (TextView) convertView.findViewById(R.id.note_date);
                holder.visibility=(TextView)convertView.findViewById(R.id.note_visibility);
                holder.imageView=(ImageView)convertView.findViewById(R.id.note_image);
                holder.divider = convertView.findViewById(R.id.note_divider);
                holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
                convertView.setTag(holder);
            } else {
                holder = (NotesViewHolder) convertView.getTag();
            }
            // Applied on every bind, to new and recycled rows alike.
            ViewUtils.applyStyle(holder.parent);
            holder.title.setText(notes.get(position).getNote_title());
            holder.description.setText(notes.get(position).getNote_matter());
            holder.date.setText(notes.get(position).getCreated_on());
            holder.visibility.setText(notes.get(position).getNote_visibility());
            // Rows whose photo is not a valid URL skip the image call, and their ImageView is
            // cleared.
            if (android.webkit.URLUtil.isValidUrl(notes.get(position).getNote_imageview())) {
                // The corner radius is MCSApplication.pageHeaderHeight and the inset is 4 pixels
                // on each side; the launcher icon shows while loading and when loading fails.
                com.squareup.picasso.Picasso.with(NotesDisplayActivity.this).load(notes.get(position).getNote_imageview())
                        .transform(new NotesRoundedTransformation(MCSApplication.pageHeaderHeight, 4))
                        .placeholder(getResources().getDrawable(R.drawable.ic_launcher))
                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                        .into(holder.imageView);
            } else {
                // Cancelling stops a load still pending for an earlier row from later filling this
                // recycled ImageView.
                com.squareup.picasso.Picasso.with(NotesDisplayActivity.this).cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }
            return convertView;
        }
    }

    class NotesViewHolder {
        ImageView imageView;
        TextView title;
        TextView description;
        TextView date;
        TextView visibility;
        View divider;
        LinearLayout parent;
    }

    /**
     * Draws the source into a rounded rectangle of the same size, inset by margin. The name
     * returned by key() is always "rounded", whatever the radius and margin.
     */
    public class NotesRoundedTransformation implements com.squareup.picasso.Transformation {
        private final int radius;
        private final  int margin;


        public NotesRoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            // The clamped BitmapShader fills the rounded rectangle with the image's own pixels.
            // For example, a 100 x 80 source with margin 4 is painted into the rectangle from (4,
            // 4) to (96, 76) of a new 100 x 80 bitmap. That leaves a 4-pixel transparent border.
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source
                    .getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // The output is a newly created bitmap, so the source is recycled, as Picasso expects
            // of a transformation that returns a different bitmap.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }
}
