/*
 * Fragment showing the first page of a report's details, read from a JSON string in its arguments:
 * status, priority, report id, question-and-answer rows and evidence thumbnails. onCreate parses
 * the arguments and onAttach stores the host activity. onCreateView then finds the views, opens
 * database cursors for the service-request and case sub-parameters, and calls populateReports,
 * which ends by calling populateEvidence. Image and video evidence go into one horizontal strip
 * and other files into a second one. Each thumbnail carries an EvidenceClickListener, which reads
 * this fragment's activity, reportJson and tab fields directly.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.Logger;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrDetailsPageOneFragment extends Fragment{
    /**
     * Set in onAttach. It serves as the inflater source, the Picasso context and the DbManager
     * context, and EvidenceClickListener starts its viewers from it.
     */
    android.support.v4.app.FragmentActivity activity;

    /**
     * Null if the argument is not valid JSON. populateReports calls has on it without a null
     * check, so the exception is caught there and no rows appear, while populateEvidence shows
     * no-data in both strips.
     */
    JSONObject reportJson;
    Tab tab;
    private SUB_PARAM subParam;
    private ArrayList<String> images=new ArrayList<>();
    private Cursor questionsCursor;
    private TextView reportIdText;
    private TextView statusText;
    private TextView priorityText;
    private int reportId;
    private TextView headerTwoText;
    private TextView headerThreeText;
    private HorizontalScrollView incidentImagesScroll;
    private HorizontalScrollView documentsScroll;
    private GridView gridView;
    private LinearLayout queAnsContainer;
    private LinearLayout incidentImagesLayout;
    private LinearLayout documentsLayout;
    private Cursor detailsCursor;
    private Cursor urlCursor;
    private TEXT_MESSAGES textMessages;
    private LinearLayout addressesContainer;

    private Callback listener;

    /**
     * Stores the sub-parameter under param3, unlike the notes fragment, which uses param4.
     * onCreate here reads the same three keys that are written.
     */
    public static SrDetailsPageOneFragment newInstance(String report,Tab screenTab,SUB_PARAM subParam) {
        SrDetailsPageOneFragment fragment = new SrDetailsPageOneFragment();
        Bundle args = new Bundle();
        args.putString("param1", report);
        args.putSerializable("param2", screenTab);
        args.putSerializable("param3", subParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView dereferences subParam, so the fragment must be created with arguments,
        // normally through newInstance.
        if (getArguments() != null) {

            try {
                reportJson = new JSONObject(getArguments().getString("param1"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tab=(Tab)getArguments().getSerializable("param2");
            subParam=(SUB_PARAM) getArguments().getSerializable("param3");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_srdetails_page_fragment_one, container, false);
        queAnsContainer = (LinearLayout) rootView.findViewById(R.id.que_ans_container_layout);
        addressesContainer=(LinearLayout) rootView.findViewById(R.id.addresses_container_layout);
        gridView = (GridView) rootView.findViewById(R.id.gridview);

        // The labels are read before populateReports and populateEvidence use them for the NONE
        // and no-data text.
        textMessages=MCSApplication.textMessages;
        statusText=(TextView) rootView.findViewById(R.id.status);
        priorityText=(TextView) rootView.findViewById(R.id.priority);
        reportIdText=(TextView) rootView.findViewById(R.id.disp_report_id);

        incidentImagesScroll=(HorizontalScrollView)rootView.findViewById(R.id.mw_horizantal_incidentImages);
        documentsScroll=(HorizontalScrollView) rootView.findViewById(R.id.mw_horizantal_documents);

        headerTwoText=(TextView) rootView.findViewById(R.id.header_two);
        headerThreeText=(TextView) rootView.findViewById(R.id.header_three);

        // Both section headers and both strips are made visible here, whatever the layout sets.
        headerThreeText.setVisibility(View.VISIBLE);
        headerTwoText.setVisibility(View.VISIBLE);
        incidentImagesScroll.setVisibility(View.VISIBLE);
         documentsScroll.setVisibility(View.VISIBLE) ;

        incidentImagesLayout=(LinearLayout) rootView.findViewById(R.id.mw_incidentImages);
        documentsLayout=(LinearLayout) rootView.findViewById(R.id.mw_incidentdocuments);

        // Cursors are opened only when the sub-parameter code is SERVICE_REQUEST or CASE, compared
        // without regard to case; the text on screen still comes from the JSON.
        if(subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")
                || subParam.getSP_CODE().equalsIgnoreCase("CASE")){
            questionsCursor = queryQuestions(reportId);
            detailsCursor = queryDetails(reportId);
            urlCursor = queryUrls(reportId, "%kkk%");
        }
        populateReports();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Fills status, priority and report id from Reports[0], then adds one row per QueAns entry, or
     * a single no-data line if Reports or QueAns is missing. Any exception is printed and ends the
     * fill early. populateEvidence is called after the try block, so it runs either way.
     */
    private void populateReports() {
        try {
            if(reportJson.has("Reports")) {
                if(reportJson.getJSONArray("Reports") != null) {
                    JSONObject report = reportJson.getJSONArray("Reports").getJSONObject(0);
                    String status="";
                    String priority="";
                    if(report.has("status_name")){
                        status=report.getString("status_name");
                    }
                    if(report.has("priority")){
                        priority=report.getString("priority");
                    }
                    // Missing and empty values are treated alike; a report with no status_name, or
                    // with status_name set to an empty string, shows the NONE label.
                    if(status!=null&&!status.isEmpty()){
                        statusText.setText(status);
                    }else{
                        statusText.setText(textMessages.getNONE());
                    }
                    if(priority!=null&&!priority.isEmpty()){
                        priorityText.setText(priority);
                    }else{
                        priorityText.setText(textMessages.getNONE());
                    }
                    // Without report_id, the id view keeps its text from the layout.
                    if(report.has("report_id")) {
                        reportIdText.setText(report.getString("report_id"));
                    }
                    if(report.has("QueAns")) {

                        // Each entry gets its own inflated row. A missing question or answer key
                        // only leaves that text view as inflated.
                        for (int i = 0; i < report.getJSONArray("QueAns").length(); i++) {
                            JSONArray question=  report.getJSONArray("QueAns");
                            LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                            TextView header = (TextView) linearLayout.findViewById(R.id.mw_heading_txt);
                            TextView desc = (TextView) linearLayout.findViewById(R.id.mw_desc_txt);
                            LinearLayout detailsParent = (LinearLayout) linearLayout.findViewById(R.id.detailsParent);
                            if(question.getJSONObject(i).has("question")) {
                                header.setText(question.getJSONObject(i).getString("question"));
                            }
                            if(question.getJSONObject(i).has("answer")) {
                                desc.setText(question.getJSONObject(i).getString("answer"));
                            }
                            queAnsContainer.addView(linearLayout);

                        }
                    }else{
                        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                        textView.setText(textMessages.getMW_NO_DATA());
                        queAnsContainer.addView(textView);
                    }
                }else{
                    TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                    textView.setText(textMessages.getMW_NO_DATA());
                    queAnsContainer.addView(textView);
                }
            }else{
                TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView.setText(textMessages.getMW_NO_DATA());
                queAnsContainer.addView(textView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        populateEvidence();
    }

    /**
     * Builds a tappable thumbnail for each entry in Reports[0].Evidence. Every entry must have
     * file_thumb_url, file_url and mime_type, or getString throws and the catch ends the loop. A
     * report without a Reports key adds nothing to either strip.
     */
    private void populateEvidence() {

        try {
            // A single list shared by every listener made in the loop. Image URLs are appended as
            // the loop runs, so by the time the user taps, each image listener sees all of them;
            // for example, with evidence of image A, PDF B and image C, tapping A opens the slider
            // with A and C.
            ArrayList<String> imageArray=new ArrayList<>();
            if(reportJson!=null&&!reportJson.toString().isEmpty()) {

                if (reportJson.has("Reports")) {
                    if (reportJson.getJSONArray("Reports") != null) {
                        JSONObject report = reportJson.getJSONArray("Reports").getJSONObject(0);

                        if(report.has("Evidence")){
                            for (int i = 0; i < report.getJSONArray("Evidence").length(); i++) {
                                JSONArray evidence=report.getJSONArray("Evidence");
                                String thumbUrl=evidence.getJSONObject(i).getString("file_thumb_url");
                                String url=evidence.getJSONObject(i).getString("file_url");
                                String type=evidence.getJSONObject(i).getString("mime_type");
                                final ImageView imageView = new ImageView(activity);
                                // The full file URL is kept in the view's tag, where
                                // EvidenceClickListener reads it for videos and documents.
                                imageView.setTag(url);

                                if(type.contains("image")) {
                                    imageArray.add(url);
                                }
                                final ArrayList<String> finalImageArray = imageArray;
                                imageView.setOnClickListener(new EvidenceClickListener(this, type, finalImageArray));


                                // A valid URL is loaded remotely at the gallery dimensions, with
                                // the loading drawable shown as placeholder. Anything else is
                                // treated as a local file path.
                                if (thumbUrl != null && URLUtil.isValidUrl(thumbUrl)) {
                                    com.squareup.picasso.Picasso.with(activity).load(thumbUrl).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)).centerInside().into(imageView);

                                } else {
                                    File file = new File(thumbUrl);
                                    // If the local file is missing, the image view is still added,
                                    // blank but tappable.
                                    if (file.exists()) {
                                        // extractThumbnail centre-crops the decoded bitmap to the
                                        // gallery width and height. Explicit layout params are set
                                        // only on this local-file path.
                                        imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()), (int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));
                                        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));

                                    }
                                }
                                imageView.setPadding(5, 5, 5, 5);
                                // Images and videos share the incident strip, and every other MIME
                                // type goes to the documents strip.
                                if(type.contains("image")||type.contains("video")) {
                                    incidentImagesLayout.addView(imageView);
                                }else{
                                    documentsLayout.addView(imageView);
                                }
                            }
                            // After the loop, an empty strip gets a no-data line; for example,
                            // evidence made only of PDFs fills the documents strip and puts the
                            // message in the incident strip.
                            if(incidentImagesLayout.getChildCount()==0){
                                TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                                textView.setText(textMessages.getMW_NO_DATA());
                                incidentImagesLayout.addView(textView);
                            }
                            if(documentsLayout.getChildCount()==0){
                                TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                                textView.setText(textMessages.getMW_NO_DATA());
                                documentsLayout.addView(textView);
                            }

                        } else{
                            // Two separate views are inflated because one view cannot be added to
                            // two parents.
                            TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                            TextView textView1 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                            textView.setText(textMessages.getMW_NO_DATA());
                            textView1.setText(textMessages.getMW_NO_DATA());
                            incidentImagesLayout.addView(textView);
                            documentsLayout.addView(textView1);
                        }

                    }

            }} else{
                TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                TextView textView1 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView.setText(textMessages.getMW_NO_DATA());
                textView1.setText(textMessages.getMW_NO_DATA());
                incidentImagesLayout.addView(textView);
                documentsLayout.addView(textView1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host.
        activity=(android.support.v4.app.FragmentActivity) context;
    }

    public interface Callback {
    }
    /**
     * Opens a readable database, runs the question-and-answer query for the id, and logs the
     * cursor's count. It then closes the database and returns the cursor.
     */
    private Cursor queryQuestions(int reportId) {
		 Logger.logError(getClass(), "Reporti ID:" + reportId);
        DbManager dbManager = DbManager.getInstance(activity);
        SQLiteDatabase db = dbManager.getReadableDatabase();
        Cursor questionsCursor = dbManager.queryReportQuestionAnswers(db, reportId);
        Logger.logInfo(this.getClass(), "Questions COUNT===>" + questionsCursor.getCount());
        db.close();
        return questionsCursor;
    }
    /**
     * Unlike the other two queries, this one does not close the database before returning the
     * cursor.
     */
    private Cursor queryDetails(int reportId) {
        Logger.logError(getClass(), "SR Details Reporti ID:" + reportId);
        DbManager dbManager = DbManager.getInstance(activity);
        SQLiteDatabase db = dbManager.getReadableDatabase();

        return dbManager.queryReportById(db, reportId);
    }
    /**
     * The second argument is forwarded unchanged to DbManager's evidence-file query. The count is
     * logged before the database is closed and the cursor is returned.
     */
    private Cursor queryUrls(int reportId, String googlePlayID) {

        DbManager dbManager = DbManager.getInstance(activity);
        SQLiteDatabase db = dbManager.getReadableDatabase();
        Cursor cursor = dbManager.queryEvidenceFilesExceptMimeType(db, reportId,
                googlePlayID);
        Logger.logError(getClass(), "URLcount " + cursor.getCount());
        db.close();

        return cursor;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        listener=null;
    }



}
