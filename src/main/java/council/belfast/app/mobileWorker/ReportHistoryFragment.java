/*
 * Shows a refreshable history for one report or asset, choosing its sections by the sub-param
 * code. onCreate unpacks the arguments from newInstance, onAttach keeps the host activity, and
 * onCreateView wires the layout and the pull-to-refresh listener. Every onResume, and every
 * finished sync through onSyncFinished, calls populateContent. It clears the container and
 * rebuilds it from local database queries: notes and outcomes by reportId, tasks and service
 * requests by assetId. Each section is a grey header followed by one row per record or a single
 * no-data line, and remote images are loaded with Picasso.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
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

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment to display list of data based on selected tab and sub param
 */
public class ReportHistoryFragment extends Fragment implements MobileWorkerSync.SyncFinishedCallback {
    /**
     * Argument keys. The Tab is stored and read under the literal "param2", so both places must
     * change together.
     */
    private static final String REPORT_ID = "param1";
    private static final String SUBPARAM_PARAM = "param4";

    /**
     * Key for assetId, which selects tasks and service requests, while reportId selects notes and
     * outcomes.
     */
    private static final String ASSET_ID = "param3";
    private int reportId;
    private int assetId;

    /**
     * Set in onCreateView. onSyncFinished turns its spinner off, so a sync finishing before the
     * view exists would find it null.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * populateContent empties this container, and every load method then appends its header and
     * rows in call order.
     */
    private LinearLayout contentLayout;
    private ReloadListener listener;

    /**
     * Set in onAttach and visible to the package. It supplies the layout inflater, the database
     * context and the Picasso context.
     */
    FragmentActivity activity;

    /**
     * Its SP_CODE decides which sections populateContent builds.
     */
    SUB_PARAM subParam;
    Tab tab;
    private String text = "";
    private TEXT_MESSAGES messages;

    /**
     * Android recreates fragments through a public no-argument constructor and then restores their
     * arguments, which is why all state travels in the Bundle.
     */
    public ReportHistoryFragment() {

    }

    /**
     * reportId is stored and read back under REPORT_ID. tab and subParam travel as
     * Serializable extras.
     */
    public static ReportHistoryFragment newInstance(int reportId, Tab tab, int assetId, SUB_PARAM subParam) {
        ReportHistoryFragment fragment = new ReportHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(REPORT_ID, reportId);
        args.putSerializable("param2", tab);
        args.putSerializable(SUBPARAM_PARAM, subParam);
        args.putInt(ASSET_ID, assetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (0 and null), and populateContent then
        // reads subParam. The fragment therefore expects to be built through newInstance.
        if (getArguments() != null) {
            reportId = getArguments().getInt(REPORT_ID);
            tab = (Tab) getArguments().getSerializable("param2");
            assetId = getArguments().getInt(ASSET_ID);
            subParam = (SUB_PARAM) getArguments().getSerializable(SUBPARAM_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
        // Every load method takes its header and no-data texts from this shared object, so it must
        // be set before content is populated.
        messages = MCSApplication.textMessages;
        contentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);

        // The scroll view is made visible whatever its layout default is.
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pull-to-refresh starts a sync. Its completion arrives in onSyncFinished, which rebuilds
        // the content and stops the spinner.
        refreshLayout.setOnRefreshListener(new ReportHistoryRefreshListener(this));
        // The refresh spinner cycles through these four colours.
        refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        Logger.logError(getClass(), "Report ID:" + reportId);
        Logger.logError(getClass(), "Asset ID:" + assetId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen always rebuilds the sections from
        // the current database contents.
        populateContent();
    }

    /**
     * Called through MobileWorkerSync.SyncFinishedCallback when a sync started from this fragment
     * completes.
     */
    @Override
    public void onSyncFinished() {
        Logger.logError(getClass(), "onresume called from my activity");
        // Rebuilds the list first and only then hides the refresh indicator, so the spinner stays
        // visible until the new rows are in place.
        onResume();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Always adds a grey header. It then adds one row per note, or a single no-data line when the
     * cursor is null or empty.
     */
    private void loadNotes() {
        // Notes are keyed by reportId.
        Cursor cursor = queryNotes(reportId);

        TextView headerTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        headerTxt.setText(messages.getMW_NOTES());
        headerTxt.setGravity(Gravity.LEFT);
        headerTxt.setBackgroundColor(Color.LTGRAY);
        this.contentLayout.addView(headerTxt);


        if (cursor != null && cursor.getCount() > 0){
            // A fresh cursor sits before the first row, so moveToNext visits each note in query
            // order until it returns false.
            while (cursor.moveToNext()) {
                LinearLayout line = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.custom_list_view, null);

                TextView titleTxt = (TextView) line.findViewById(R.id.note_title);
                final TextView descTxt = (TextView) line.findViewById(R.id.note_desc);
                TextView dateTxt = (TextView) line.findViewById(R.id.note_date);
                TextView visibilityTxt = (TextView) line.findViewById(R.id.note_visibility);
                ImageView notePhoto = (ImageView) line.findViewById(R.id.note_image);
                View divider = line.findViewById(R.id.note_divider);
                final LinearLayout layout = (LinearLayout) line.findViewById(R.id.parent);
                final ExpandableTextView noteExpTxt = (ExpandableTextView) line.findViewById(R.id.expand_text_view);
                // The note text goes into both views, but only the expandable one is shown, so
                // long notes can collapse.
                descTxt.setVisibility(View.GONE);
                noteExpTxt.setVisibility(View.VISIBLE);

                ViewUtils.applyStyle(layout);

                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
                // the notes query must return note_title, note_matter, created_on, note_visibility
                // and photo.
                titleTxt.setText(cursor.getString(cursor.getColumnIndexOrThrow("note_title")));
                descTxt.setText(cursor.getString(cursor.getColumnIndexOrThrow("note_matter")));
                noteExpTxt.setText(cursor.getString(cursor.getColumnIndexOrThrow("note_matter")));
                String date = cursor.getString(cursor.getColumnIndexOrThrow("created_on"));

                // A null or empty created_on leaves the date label blank instead of being
                // formatted.
                if (date != null && !date.isEmpty()){
                    dateTxt.setText(DateUtils.formatSlaLabel(date));
                }

                // Visibility is shown exactly as stored.
                visibilityTxt.setText(cursor.getString(cursor.getColumnIndexOrThrow("note_visibility")));

                String photoUrl =  cursor.getString(cursor.getColumnIndexOrThrow("photo"));
                // A remote photo is requested only for a non-empty, valid URL; otherwise the image
                // view keeps its layout default. The corner radius is half the header height: a
                // header of 96 px gives a radius of 48 with a 4 px inset.
                if (photoUrl != null && !photoUrl.isEmpty() && URLUtil.isValidUrl(photoUrl)){
                    // The same launcher icon is shown while loading and when loading fails.
                    Drawable placeholder = getResources().getDrawable(R.drawable.ic_launcher);
                    Drawable errorHolder = getResources().getDrawable(R.drawable.ic_launcher);
                    RoundedCornersTransform rounded_transform=new RoundedCornersTransform(MCSApplication.pageHeaderHeight/2, 4);
                    Picasso.with(activity).load(photoUrl).placeholder(placeholder).transform(rounded_transform).error(errorHolder).into(notePhoto);
                }

                // Each finished row is appended below the header in cursor order.
                this.contentLayout.addView(line);
            }
        }else{
            TextView noDataTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataTxt.setText(messages.getMW_NO_DATA());
            this.contentLayout.addView(noDataTxt);
        }
    }

    /**
     * Outcome rows are built in code: four 18sp text lines (activity, outcome, result, date)
     * followed by a 1 px black divider. A null or empty cursor gives the no-data line.
     */
    private void loadOutcomes() {
        // Outcomes are keyed by reportId, like notes.
        Cursor cursor = queryOutcomes(reportId);

        TextView headerTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        headerTxt.setText(messages.getOUTCOME());
        headerTxt.setGravity(Gravity.LEFT);
        headerTxt.setBackgroundColor(Color.LTGRAY);
        this.contentLayout.addView(headerTxt);


        if (cursor != null && cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                // A vertical stack, so the four lines and the divider sit one below another.
                LinearLayout line = new LinearLayout(activity);
                line.setOrientation(LinearLayout.VERTICAL);

                TextView activityName = new TextView(activity);
                TextView outcome = new TextView(activity);
                TextView result = new TextView(activity);
                TextView date = new TextView(activity);

                // Text sizes are in sp and padding is in px, and both are applied alike to all
                // four lines.
                activityName.setTextSize(18);
                outcome.setTextSize(18);
                result.setTextSize(18);
                date.setTextSize(18);

                activityName.setPadding(2, 2, 2, 2);
                outcome.setPadding(2, 2, 2, 2);
                result.setPadding(2, 2, 2, 2);
                date.setPadding(2, 2, 2, 2);

                LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                TextView headingTxt = (TextView) layout.findViewById(R.id.mw_heading_txt);
                TextView descTxt = (TextView) layout.findViewById(R.id.mw_desc_txt);
                ImageView indicator = (ImageView) layout.findViewById(R.id.taskStatusIndicator);
                ImageView arrow = (ImageView) layout.findViewById(R.id.arrow_select);

                // All four columns must exist or getColumnIndexOrThrow throws. A null value only
                // gives an empty line.
                String activityStr = cursor.getString(cursor.getColumnIndexOrThrow("activity_name"));
                String outcomeStr = cursor.getString(cursor.getColumnIndexOrThrow("outcome_name"));
                String resultStr = cursor.getString(cursor.getColumnIndexOrThrow("result_name"));
                String prDate = cursor.getString(cursor.getColumnIndexOrThrow("created_on"));

                // As with notes, the date line stays empty when created_on is null or empty.
                if (prDate != null && !prDate.isEmpty()){
                    date.setText(DateUtils.formatSlaLabel(prDate));
                }

                activityName.setText(activityStr);
                outcome.setText(outcomeStr);
                result.setText(resultStr);

                line.addView(activityName);
                line.addView(outcome);
                line.addView(result);
                line.addView(date);

                View v = new View(activity);
                // Full-width, 1 px high rule that separates consecutive outcomes.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                v.setBackgroundColor(Color.BLACK);
                v.setLayoutParams(params);

                line.addView(v);

                // The divider belongs to each row, so the last outcome is also followed by a rule.
                this.contentLayout.addView(line);
            }
        }else{
            TextView noDataTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataTxt.setText(messages.getMW_NO_DATA());
            this.contentLayout.addView(noDataTxt);
        }
    }

    /**
     * method used to display tasks in the list view for selected asset
     */
    private void loadTasks() {
        // Tasks are keyed by assetId, not reportId.
        Cursor cursor = queryTasks(assetId);

        TextView headerTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);

        headerTxt.setText(messages.getMW_TASKS_TITLE());

        headerTxt.setGravity(Gravity.LEFT);
        headerTxt.setBackgroundColor(Color.LTGRAY);
        this.contentLayout.addView(headerTxt);

        if (cursor != null && cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                TextView headingTxt = (TextView) layout.findViewById(R.id.mw_heading_txt);
                TextView descTxt = (TextView) layout.findViewById(R.id.mw_desc_txt);
                ImageView indicator = (ImageView) layout.findViewById(R.id.taskStatusIndicator);
                ImageView arrow = (ImageView) layout.findViewById(R.id.arrow_select);
                // The arrow is hidden and no click listener is set, so task rows are display-only.
                arrow.setVisibility(View.GONE);

                // subject becomes the heading and address becomes the description.
                headingTxt.setText(cursor.getString(cursor.getColumnIndex("subject")));
                descTxt.setText(cursor.getString(cursor.getColumnIndexOrThrow("address")));

                String statusImage = cursor.getString(cursor.getColumnIndexOrThrow("status"));

                // The status column holds either an image URL or a status code. A URL is loaded
                // remotely at the list-item dimensions. Anything else, including null, is looked
                // up as a code for a local icon file.
                if (statusImage != null && URLUtil.isValidUrl(statusImage)){
                    Picasso.with(activity).load(statusImage).placeholder(getResources().getDrawable(R.drawable.loading))
                            .error(getResources().getDrawable(R.drawable.ic_launcher))
                            .centerInside().resize((int) getResources().getDimension(R.dimen.list_item_image_height),
                            (int)getResources().getDimension(R.dimen.list_item_image_width)).into(indicator);
                }else{
                    // Any exception during the lookup or decoding is printed, and the indicator
                    // keeps its default image.
                    try{
                        // The lookup gives an empty path when no status code matches.
                        String stsIndicator = getTaskStatusIcon(statusImage);
                        File imgFile = new  File(stsIndicator);
                        // If no file exists at the looked-up path, the indicator keeps its layout
                        // default.
                        if(imgFile.exists()){
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            // extractThumbnail scales and centre-crops the decoded bitmap to the
                            // list-item dimension values.
                            myBitmap = ThumbnailUtils.extractThumbnail(myBitmap,((int) getResources().getDimension(R.dimen.list_item_image_height)),(int)getResources().getDimension(R.dimen.list_item_image_width));
                            indicator.setImageBitmap(myBitmap);
                            indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            // Fixed layout params size the indicator from the list-item dimensions
                            // instead of from the bitmap.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((int) getResources().getDimension(R.dimen.list_item_image_height)),(int)getResources().getDimension(R.dimen.list_item_image_width));
                            indicator.setLayoutParams(params);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                // The row is added whether or not an indicator image was set.
                this.contentLayout.addView(layout);
            }
        }else{
            TextView noDataTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);

            noDataTxt.setText(messages.getMW_NO_DATA());
            this.contentLayout.addView(noDataTxt);
        }
    }

    /**
     * method used to display list of SR for selected asset
     */
    private void loadServiceRequests() {
        // The header is added before the query runs, so it appears even when there are no service
        // requests.
        TextView headerTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);

        headerTxt.setText(messages.getMW_SERVICE_REQUESTS_TITLE());

        headerTxt.setGravity(Gravity.LEFT);
        headerTxt.setBackgroundColor(Color.LTGRAY);
        this.contentLayout.addView(headerTxt);

        // The service requests come from one row whose "reports" column holds JSON shaped like
        // {"report":[...]}. Only the first row is read.
        Cursor cursor = queryServiceRequests(assetId);

        // moveToFirst returns false for an empty result, which gives the header followed by a
        // no-data line.
        if (!cursor.moveToFirst()) {
            TextView noDataTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataTxt.setText(messages.getMW_NO_DATA());
            this.contentLayout.addView(noDataTxt);
            return;
        }
        JSONObject srJsonObject = null;
        JSONArray arrayList = null;
        try{
            String json = cursor.getString(cursor.getColumnIndexOrThrow("reports"));
            Logger.logError(getClass(), "json: " + json);
            // Unparseable text or a missing report key throws JSONException before any row is
            // added, leaving only the header.
            srJsonObject = new JSONObject(json);
            arrayList = srJsonObject.getJSONArray("report");
            Logger.logError(getClass(), "Array:" + arrayList);
            if (arrayList != null) {
                // An empty array gives the no-data line. A JSONException, such as a missing key in
                // any entry, stops the loop: rows already added stay, and no no-data line is
                // shown.
                if (arrayList.length() > 0) {
                    for (int i = 0; i < arrayList.length(); i++) {
                        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                        // Each field is read with getString, which throws JSONException for a
                        // missing key and returns numbers in their string form.
                        String id = arrayList.getJSONObject(i).getString("report_id");
                        String catName = arrayList.getJSONObject(i).getString("category_name");
                        String userName = arrayList.getJSONObject(i).getString("user_name");
                        String statusName = arrayList.getJSONObject(i).getString("status_name");
                        String thumbUrl = arrayList.getJSONObject(i).getString("evidence_thumb_url");
                        // The tag carries report_id as a string. ReportClickListener parses it
                        // back to an int, so it must be numeric.
                        layout.setTag(id);

                        TextView headingTxt = (TextView) layout.findViewById(R.id.mw_heading_txt);
                        TextView descTxt = (TextView) layout.findViewById(R.id.mw_desc_txt);
                        ImageView indicator = (ImageView) layout.findViewById(R.id.taskStatusIndicator);
                        ImageView arrow = (ImageView) layout.findViewById(R.id.arrow_select);

                        arrow.setVisibility(View.GONE);

                        // For example, report_id 12 and category_name Graffiti give the heading
                        // "12 - Graffiti". The description is user_name, a line break, then
                        // status_name.
                        headingTxt.setText(id + " - " + catName);
                        descTxt.setText(userName + "\n" + statusName);
                        // Without a valid URL the indicator keeps its layout default.
                        if (thumbUrl != null && URLUtil.isValidUrl(thumbUrl)){
                            RoundedCornersTransform rounded_transform=new RoundedCornersTransform(MCSApplication.pageHeaderHeight/2, 4);
                            // Thumbnails get the same rounded corners as note photos and are sized
                            // to a square of pageHeaderHeight on each side.
                            Picasso.with(activity).load(thumbUrl).placeholder(getResources().getDrawable(R.drawable.loading))
                                    .transform(rounded_transform).error(getResources().getDrawable(R.drawable.ic_launcher))
                                    .centerCrop().resize(MCSApplication.pageHeaderHeight, MCSApplication.pageHeaderHeight).into(indicator);
                        }
                        // Each row gets its own listener bound to this fragment.
                        layout.setOnClickListener(new ReportClickListener(this));

                        this.contentLayout.addView(layout);
                    }
                }else{
                    TextView noDataTxt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                    noDataTxt.setText(messages.getMW_NO_DATA());
                    this.contentLayout.addView(noDataTxt);
                }
            }
        }catch (JSONException x) {
            x.printStackTrace();
        }

    }

    /**
     * method used to display different sub menu items for each tab
     */
    private void populateContent() {
        // Clearing first lets repeated refreshes rebuild the list without duplicating rows.
        this.contentLayout.removeAllViews();
        // SP_CODE is matched ignoring case. CASE shows notes and outcomes, SERVICE_REQUEST shows
        // notes only, and ASSET shows tasks and service requests. Any other code leaves the
        // content empty.
        if (subParam.getSP_CODE().equalsIgnoreCase("CASE") || subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            //load notes
            loadNotes();
        }

        if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            //load outcomes
            loadOutcomes();
        }

        // Tasks are listed before service requests.
        if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            //load tasks
            loadTasks();

            //load SR's
            loadServiceRequests();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept for inflation, database access and the listeners. The cast requires the
        // host to be a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment leaves its host.
        listener = null;
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size as a rounded rectangle inset
     * by margin, leaving the border transparent. For example, a 100x100 source with margin 4 fills
     * the rectangle 4..96 on both axes.
     */
    public class RoundedCornersTransform implements Transformation {
        /**
         * Corner radius in pixels, used as both the x and the y radius of the rounded rectangle.
         * The margin is an inset in pixels on all four sides.
         */
        private final int radius;
        private final int margin;

        public RoundedCornersTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;


        }

        @Override
        public Bitmap transform(final Bitmap source) {
            // Anti-aliasing smooths the curved corner edges.
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP repeats the edge pixels, so the shader never tiles the source inside the inset
            // rectangle.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // ARGB_8888 keeps an alpha channel, which the transparent corners and border need.
            Bitmap output = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // For a 96x96 source with margin 4, the rectangle spans 4 to 92 on each axis.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // The source is recycled once it has been copied, so the caller must use only the
            // returned bitmap.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso folds this key into the cache key of the transformed image. The key is the
            // same string whatever the radius and margin.
            return "rounded";
        }

    }

    /**
     * Opens a readable database through the shared DbManager and queries the notes for the report.
     * It logs the row count, closes the database and returns the cursor for loadNotes to iterate.
     */
    private Cursor queryNotes(int reportId) {

        DbManager dbMGR = DbManager.getInstance(activity);
        SQLiteDatabase db = dbMGR.getReadableDatabase();
        Cursor cr = dbMGR.queryReportNotes(db, reportId);
        Logger.logInfo(getClass(), "Notes COUNT===>" + cr.getCount());
        db.close();

        return cr;
    }

    /**
     * Returns the asset-details cursor whose first row loadServiceRequests reads. Unlike the other
     * query helpers, it leaves the database open.
     */
    private Cursor queryServiceRequests(int assetId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + assetId);
        DbManager dbMGR = DbManager.getInstance(activity);
        SQLiteDatabase db = dbMGR.getReadableDatabase();
        return dbMGR.queryAssetDetailsById(db, assetId);
    }

    /**
     * Tasks for the asset come from queryTasksByTypePk with assetId as the key. It follows the
     * same open, count and close sequence as queryNotes.
     */
    private Cursor queryTasks(int assetId) {
        DbManager dbMGR = DbManager.getInstance(activity);
        SQLiteDatabase db = dbMGR.getReadableDatabase();
        Cursor cr = dbMGR.queryTasksByTypePk(db, assetId);
        Logger.logInfo(getClass(), "Notes COUNT===>" + cr.getCount());
        db.close();

        return cr;
    }

    /**
     * Outcomes for the report come from queryOutcomes, with the same open, count and close
     * sequence as queryNotes.
     */
    private Cursor queryOutcomes(int reportId) {
        DbManager dbMGR = DbManager.getInstance(activity);
        SQLiteDatabase db = dbMGR.getReadableDatabase();
        Cursor cr = dbMGR.queryOutcomes(db, reportId);
        Logger.logInfo(getClass(), "Notes COUNT===>" + cr.getCount());
        db.close();

        return cr;
    }

    /**
     * Declares no methods. The listener field of this type is only ever cleared, in onDetach.
     */
    public interface ReloadListener {
    }

    /*
        Get Task Status Icon
        */
    private String getTaskStatusIcon(String status) {
        // Maps a task status code to its indicator icon path from the lookup values, comparing
        // codes without regard to case. It returns an empty string when no code matches.
        LookupValues lkup = AppUtils.getLookupValues(activity);
        String taskStatusPath = "";
        for (int i = 0; i < lkup.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            // The loop never breaks, so if codes are duplicated the last matching entry wins.
            taskStatusPath = lkup.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(status) ? lkup.getLOV_VALUES().getTASK_STATUS().get(i).getINDICATOR_ICON() : taskStatusPath;
        }

        return taskStatusPath;
    }
}
