/*
 * Builds a detail page for one record, with its content chosen by the sub-parameter code. Service
 * requests and cases show status, priority, display id and question/answer rows, while assets show
 * status, id, description and a list of addresses. onCreate reads the arguments from newInstance,
 * onAttach keeps the host activity, and onCreateView binds the views and then calls
 * populateDetails, which opens fresh database cursors and rebuilds each section. populatePhotos
 * sorts attachment rows into a media strip and a documents strip and wires each one to an
 * AttachmentClickListener, while address rows open the map through MapOpenListener; a finished
 * pull-to-refresh sync repeats the rebuild.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the details of a service request, case or asset: information, photos, documents and addresses.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface.
 */
public class ReportDetailsFragment extends Fragment implements MobileWorkerSync.SyncFinishedCallback{
    /**
     * Bundle keys: param1 holds the report id, param2 the tab, param3 the sub-parameter and param4
     * the record id, matching the reads in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Package-private so the click listeners can forward it as the TAB extra to the screens they
     * open.
     */
    Tab tab;
    /**
     * Key for service requests and cases, used by the question, request and evidence file queries.
     */
    private int reportId;
    /**
     * Key for assets, used by the asset, address and asset file queries.
     */
    private int recordId;
    /**
     * Its SP_CODE is compared case-insensitively with SERVICE_REQUEST, CASE and ASSET to pick the
     * branch here and in AttachmentClickListener. It is also sent to the map screen as SUB_PARAM.
     */
    SUB_PARAM subParam;
    private LinearLayout addressesContainer;
    private LinearLayout questionsContainer;
    private GridView photosGrid;
    private TextView statusText;
    private TextView priorityText;
    private TextView reportIdText;
    private LinearLayout incidentImagesLayout;
    private HorizontalScrollView incidentImagesScroll;
    private LinearLayout documentsLayout;
    private HorizontalScrollView documentsScroll;
    private TextView infoHeader;
    private TextView photosHeader;
    private TextView documentsHeader;
    /* Pull to refresh starts a report sync. */
    private SwipeRefreshLayout swipeRefresh;


    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Set only when the host passes the interface check in onAttach, and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so populateDetails can inflate
     * rows with it; the listeners use it as the Context for their intents.
     */
    FragmentActivity activity;
    /**
     * Source of every header, NONE and no-data text, taken from MCSApplication in onCreateView.
     */
    private TEXT_MESSAGES messages;
    /**
     * Each populateDetails call replaces these cursors with newly opened ones. The two
     * package-private cursors are read again at click time by AttachmentClickListener.
     */
    private Cursor questionsCursor;
    private Cursor addressCursor;
    private Cursor filesCursor;
    Cursor serviceRequestCursor;
    Cursor assetCursor;


    public ReportDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the four values into arguments so that onCreate can read them back. For example,
     * newInstance(42, tab, 7, sp) gives reportId 42 and recordId 7.
     */
    public static ReportDetailsFragment newInstance(int param1, Tab param2, int inspectionID, SUB_PARAM SUB_PARAM) {
        ReportDetailsFragment fragment = new ReportDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        args.putSerializable(ARG_PARAM3, SUB_PARAM);
        args.putInt(ARG_PARAM4, inspectionID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: ids 0 and references null.
        if (getArguments() != null) {
            reportId = getArguments().getInt(ARG_PARAM1);
            tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
            subParam = (SUB_PARAM) getArguments().getSerializable(ARG_PARAM3);
            recordId = getArguments().getInt(ARG_PARAM4);
        }
    }

    /**
     * The view lookups must come before populateDetails, because it writes into these fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_srdetails_page_fragment_one, container, false);
        messages = MCSApplication.textMessages;
        questionsContainer = (LinearLayout) v.findViewById(R.id.que_ans_container_layout);
        addressesContainer = (LinearLayout) v.findViewById(R.id.addresses_container_layout);
        photosGrid = (GridView) v.findViewById(R.id.gridview);
        statusText = (TextView) v.findViewById(R.id.status);
        priorityText = (TextView) v.findViewById(R.id.priority);
        reportIdText = (TextView) v.findViewById(R.id.disp_report_id);
        incidentImagesScroll = (HorizontalScrollView) v.findViewById(R.id.mw_horizantal_incidentImages);
        documentsScroll = (HorizontalScrollView) v.findViewById(R.id.mw_horizantal_documents);
        infoHeader = (TextView) v.findViewById(R.id.header_one);
        photosHeader = (TextView) v.findViewById(R.id.header_two);
        documentsHeader = (TextView) v.findViewById(R.id.header_three);
        /*Set the labels */
        infoHeader.setText(messages.getMW_INFORMATION_LABEL());
        photosHeader.setText(messages.getMW_PHOTOS_TITLE());
        documentsHeader.setText(messages.getDOCUMENTS());
        /* Ensure the labels are shown*/
        documentsHeader.setVisibility(View.VISIBLE);
        // The strips stay visible for every code; populatePhotos fills them with placeholders when
        // there are no files.
        photosHeader.setVisibility(View.VISIBLE);
        incidentImagesScroll.setVisibility(View.VISIBLE);
        documentsScroll.setVisibility(View.VISIBLE);
        incidentImagesLayout = (LinearLayout) v.findViewById(R.id.mw_incidentImages);
        documentsLayout = (LinearLayout) v.findViewById(R.id.mw_incidentdocuments);

        /* Refresh listener implementation */
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pulling starts a MobileWorkerSync with this fragment as callback. onSyncFinished then
        // rebuilds the page and stops the spinner.
        swipeRefresh.setOnRefreshListener(new ReportDetailsRefreshListener(this));
        // Configure the refreshing colors
        swipeRefresh.setColorSchemeColors(
                Color.RED,
        Color.GREEN,
        Color.BLUE,
        Color.CYAN);
        // The page is filled here and not in onResume, so only a new view or a finished sync
        // rebuilds it.
        populateDetails();


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs when the sync started by pull to refresh completes. swipeRefresh is assigned in
     * onCreateView, so this relies on the view already being created.
     */
    @Override
    public void onSyncFinished() {
        Logger.logError(getClass(), "onresume called from my activity");
        // Reloads from the database so that synced rows appear; the spinner is stopped only after
        // the rebuild.
        populateDetails();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Works in two passes: it first opens the cursors for the current code, then fills the
     * sections from them. A code other than the three known ones opens nothing and leaves the page
     * unchanged. Both file queries get the same pattern string, passed through to DbManager as
     * given.
     */
    private void populateDetails() {
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            questionsCursor = queryQuestions(reportId);
            serviceRequestCursor = queryServiceRequest(reportId);
            filesCursor = queryRequestFiles(reportId, "%kkk%");
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")){
            assetCursor = queryAsset(recordId);
            addressCursor = queryAssetAddresses(recordId);
            filesCursor = queryAssetFiles(recordId,"%kkk%");
        }

        /************
         * Populate Request Information (questions/answers)
         ************/

        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            // The count check and moveToFirst guard against an empty result. moveToFirst also
            // leaves the cursor on the row that AttachmentClickListener later reads category_name
            // and report_id from.
            if (serviceRequestCursor != null && serviceRequestCursor.getCount() > 0 && serviceRequestCursor.moveToFirst()) {
                String status = serviceRequestCursor.getString(serviceRequestCursor.getColumnIndex("status_name"));
                String priority = serviceRequestCursor.getString(serviceRequestCursor.getColumnIndex("priority_name"));
                // A null or empty status or priority falls back to the NONE text. For example,
                // status "Open" with an empty priority shows "Open" and the NONE label.
                if (status != null && !status.isEmpty()) {
                    statusText.setText(status);
                } else {
                    statusText.setText(messages.getNONE());
                }
                if (priority != null && !priority.isEmpty()) {
                    priorityText.setText(priority);
                } else {
                    priorityText.setText(messages.getNONE());
                }
                reportIdText.setText(serviceRequestCursor.getString(serviceRequestCursor.getColumnIndex("disp_report_id")));
            }

            // The cursor comes fresh from queryQuestions, so moveToNext starts before the first
            // row and visits each row once, adding one heading/answer row per question.
            if (questionsCursor != null && questionsCursor.getCount() > 0) {
                // Clearing first keeps a refresh from stacking a second copy of the rows.
                questionsContainer.removeAllViews();
                while (questionsCursor.moveToNext()) {
                    LinearLayout aView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                    TextView headingTxtView = (TextView) aView.findViewById(R.id.mw_heading_txt);
                    TextView descTxtView = (TextView) aView.findViewById(R.id.mw_desc_txt);
                    LinearLayout detailsParent = (LinearLayout) aView.findViewById(R.id.detailsParent);
                    headingTxtView.setText(questionsCursor.getString
                            (questionsCursor.getColumnIndex("question")));
                    descTxtView.setText(questionsCursor.getString
                            (questionsCursor.getColumnIndex("answer")));
                    questionsContainer.addView(aView);
                }
            } else {
                // With no questions, the section holds a single no-data line.
                questionsContainer.removeAllViews();
                TextView aView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                aView.setText(messages.getMW_NO_DATA());
                questionsContainer.addView(aView);
            }
            // Shared with the asset branch; it reads filesCursor, which the first pass has just
            // replaced.
            populatePhotos();


        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {


            // For assets the priority line is hidden, and the asset description fills the
            // information section as one text line.
            if (assetCursor != null && assetCursor.getCount() > 0 && assetCursor.moveToFirst()) {
                priorityText.setVisibility(View.GONE);

                questionsContainer.removeAllViews();
                String status = assetCursor.getString(assetCursor.getColumnIndex("status_name"));
                if (status != null && !status.isEmpty()) {
                    statusText.setText(status);
                } else {
                    statusText.setText(messages.getNONE());
                }
                // The asset id is shown where the display report id appears for requests.
                reportIdText.setText(assetCursor.getString(assetCursor.getColumnIndex("asset_id")));
                TextView aView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                aView.setText(assetCursor.getString(assetCursor.getColumnIndex("asset_description")));
                questionsContainer.addView(aView);

            } else {
                TextView aView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                aView.setText(messages.getMW_NO_DATA());
                questionsContainer.addView(aView);

            }
            populatePhotos();


            // The addresses section is shown only in this branch, and it always starts with the
            // task address title, even when there are no addresses.
            addressesContainer.setVisibility(View.VISIBLE);
            addressesContainer.removeAllViews();
            TextView sectionTitle = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            sectionTitle.setText(messages.getMW_TASK_ADDRESS());
            sectionTitle.setBackgroundColor(Color.LTGRAY);
            sectionTitle.setGravity(Gravity.LEFT);
            addressesContainer.addView(sectionTitle);
            // Each address row shows locaiton_address with a place icon next to its purpose, or
            // the NONE text when the purpose is null or empty.
            if (addressCursor != null && addressCursor.getCount() > 0) {
                while (addressCursor.moveToNext()) {
                    LinearLayout aView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                    TextView headingTxtView = (TextView) aView.findViewById(R.id.mw_heading_txt);
                    TextView descTxtView = (TextView) aView.findViewById(R.id.mw_desc_txt);
                    LinearLayout detailsParent = (LinearLayout) aView.findViewById(R.id.detailsParent);
                    headingTxtView.setText(addressCursor.getString
                            (addressCursor.getColumnIndex("locaiton_address")));
                    String purpose = addressCursor.getString
                            (addressCursor.getColumnIndex("purpose"));
                    descTxtView.setGravity(Gravity.RIGHT);
                    if (purpose != null && !purpose.isEmpty()) {
                        descTxtView.setText(purpose);
                    } else {
                        descTxtView.setText(messages.getNONE());
                    }
                    headingTxtView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.place), null, null, null);
                    // getColumnIndexOrThrow raises IllegalArgumentException here if any of the
                    // four columns is missing. MapOpenListener reads this holder back from the tag
                    // when the row is tapped.
                    CursorDataHolder tag = new CursorDataHolder();
                    tag.setMw_reportIdTxtVw(addressCursor.getString(addressCursor.getColumnIndexOrThrow("type_pk")));
                    tag.setMw_reportLat(addressCursor.getString(addressCursor.getColumnIndexOrThrow("location_latitude")));
                    tag.setMw_reportLong(addressCursor.getString(addressCursor.getColumnIndexOrThrow("location_longitude")));
                    tag.setMw_reportIncidentLocation(addressCursor.getString(addressCursor.getColumnIndexOrThrow("locaiton_address")));
                    // One log line per column, sent through Logger's error level.
                    Logger.logError(getClass(), ">>>" + addressCursor.getString(addressCursor.getColumnIndex("locaiton_address")));
                    Logger.logError(getClass(), ">>>" + addressCursor.getString(addressCursor.getColumnIndex("location_latitude")));
                    Logger.logError(getClass(), ">>>" + addressCursor.getString(addressCursor.getColumnIndex("location_longitude")));
                    Logger.logError(getClass(), ">>>" + addressCursor.getString(addressCursor.getColumnIndex("type")));
                    Logger.logError(getClass(), ">>>" + addressCursor.getString(addressCursor.getColumnIndex("type_pk")));
                    aView.setTag(tag);
                    addressesContainer.addView(aView);
                    // Each row gets its own listener instance, and all of them point back at this
                    // fragment.
                    aView.setOnClickListener(new MapOpenListener(this));
                }
            } else {
                TextView aView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                aView.setText(messages.getMW_NO_DATA());
                addressesContainer.addView(aView);
            }


        }
    }


    private void populatePhotos() {
        // Both strips are emptied first so that a refresh replaces their contents instead of
        // appending to them.
        incidentImagesLayout.removeAllViews();
        documentsLayout.removeAllViews();
        if (filesCursor != null && filesCursor.getCount() > 0) {
            // A single list is shared by every listener made in this loop and keeps growing. By
            // the time a thumbnail is tapped, it holds the file_url of each image row in cursor
            // order; non-image rows are never added.
            ArrayList<String> pics = new ArrayList<>();

            while (filesCursor.moveToNext()) {
                String url = filesCursor.getString(filesCursor.getColumnIndex("file_thumb_url"));
                final String url1 = filesCursor.getString(filesCursor.getColumnIndexOrThrow("file_url"));
                final String contentType = filesCursor.getString(filesCursor.getColumnIndexOrThrow("mime_type"));
                ImageView attachedImage = new ImageView(activity);

                // The full file_url is stored as the tag, which AttachmentClickListener reads for
                // videos and documents.
                attachedImage.setTag(url1);
                if (contentType.contains("image")) {
                    pics.add(url1);
                }
                attachedImage.setOnClickListener(new AttachmentClickListener(this, contentType, pics));
                // Strings URLUtil accepts as URLs go through the x call chain with the loading and
                // launcher drawables and the gallery size. Any other non-null string is taken as a
                // local file path.
                if (url != null && URLUtil.isValidUrl(url)) {
                    Picasso.with(activity).load(url).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)).centerInside().into(attachedImage);

                } else if (url != null) {
                    // If the path does not exist, the view gets no image but is still added below.
                    File imgFile = new File(url);
                    if (imgFile.exists()) {
                        // The decoded bitmap is cropped to the gallery size, and the view is given
                        // that same fixed size; the remote branch sizes through resize and
                        // centerInside instead.
                        Bitmap decodedByte = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imgFile.getAbsolutePath()), (int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                        attachedImage.setImageBitmap(decodedByte);
                        attachedImage.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));
                    }

                }
                attachedImage.setPadding(5, 5, 5, 5);
                // Sorting example: "image/jpeg" goes to the media strip and into the image list,
                // "video/mp4" goes to the media strip only, and "application/pdf" goes to
                // documents.
                if (contentType.contains("image") || contentType.contains("video")) {
                    incidentImagesLayout.addView(attachedImage);
                } else {
                    documentsLayout.addView(attachedImage);
                }
            }
            // When every file lands in one strip, the other strip gets a no-data line. For
            // example, a single PDF leaves the media strip empty, so it shows the placeholder.
            if (incidentImagesLayout.getChildCount() == 0) {
                TextView incidentimagesNo_data = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                incidentimagesNo_data.setText(messages.getMW_NO_DATA());
                incidentImagesLayout.addView(incidentimagesNo_data);
            }
            if (documentsLayout.getChildCount() == 0) {
                TextView documentsNo_data = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                documentsNo_data.setText(messages.getMW_NO_DATA());
                documentsLayout.addView(documentsNo_data);
            }
        } else {

            // With no files at all, both strips get a placeholder.
            TextView incidentimagesNo_data = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            TextView documentsNo_data = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            incidentimagesNo_data.setText(messages.getMW_NO_DATA());
            documentsNo_data.setText(messages.getMW_NO_DATA());
            incidentImagesLayout.addView(incidentimagesNo_data);
            documentsLayout.addView(documentsNo_data);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a host that is not a FragmentActivity; a host
        // that is one but lacks the interface is rejected below.
        this.activity = (FragmentActivity) context;
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private Cursor queryQuestions(int reportId) {
        Logger.logError(getClass(), "Reporti ID:" + reportId);
        // Each query helper takes the DbManager instance for the activity and its readable
        // database, then asks DbManager for the rows.
        DbManager db = DbManager.getInstance(activity);
        SQLiteDatabase dbInstance = db.getReadableDatabase();
        Cursor cursor = db.queryReportQuestionAnswers(dbInstance, reportId);
        Logger.logInfo(getClass(), "Questions COUNT===>" + cursor.getCount());
        dbInstance.close();
        return cursor;
    }

    private Cursor queryServiceRequest(int reportId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + reportId);
        DbManager db = DbManager.getInstance(activity);
        SQLiteDatabase dbInstance = db.getReadableDatabase();
        return db.queryReportById(dbInstance, reportId);
    }

    private Cursor queryAsset(int recordId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + recordId);
        DbManager db = DbManager.getInstance(activity);
        SQLiteDatabase dbInstance = db.getReadableDatabase();
        return db.queryAssetDetailsById(dbInstance, recordId);
    }

    private Cursor queryAssetAddresses(int recordId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + recordId);
        DbManager db = DbManager.getInstance(activity);
        SQLiteDatabase dbInstance = db.getReadableDatabase();
        // Addresses are filtered by DbQueries.assetType, the same value MapOpenListener sends as
        // TYPE.
        return db.queryAddresses(dbInstance, recordId, DbQueries.assetType);
    }

    private Cursor queryRequestFiles(int reportId, String type_pk){
        DbManager db = DbManager.getInstance(activity);
        SQLiteDatabase dbInstance = db.getReadableDatabase();
        // The second argument holds the pattern string from populateDetails and is passed on
        // unchanged; rows are looked up by reportId.
        Cursor cursorFile = db.queryEvidenceFilesExceptMimeType(dbInstance, reportId, type_pk);
        Logger.logError(getClass(), "URLcount " + cursorFile.getCount());
        dbInstance.close();

        return cursorFile;
    }

    /* Get file uploads for asset tasks. */
    private Cursor queryAssetFiles(int recordId, String type){
        DbManager db = DbManager.getInstance(activity);
        SQLiteDatabase dbInstance = db.getReadableDatabase();
        // Looks rows up by recordId instead of reportId, using the same pattern string.
        Cursor cursorFile = db.queryFilesExceptMimeType(dbInstance, recordId, type);
        Logger.logError(getClass(), "URLcount " + cursorFile.getCount());
        dbInstance.close();

        return cursorFile;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clears only the listener set in onAttach; activity keeps its value until the next
        // onAttach.
        listener = null;
    }


    /**
     * An empty interface that onAttach requires the host to implement.
     */
    public interface OnFragmentInteractionListener {
    }

}
