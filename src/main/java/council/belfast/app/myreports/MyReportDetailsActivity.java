/*
 * Shows the details of one stored report, chosen by the int extra "Report_ID" and styled with the
 * colours of the Tab passed as the "SELECTED_TAB" extra. onCreate inflates the details layout into
 * frame_layout. capture() then reads the report's questions, location and notes from DbManager
 * into reportData. populateViews() reads the report row to fill the header, the overview table and
 * five tappable information items. Later the show* methods put a fragment into the same
 * frame_layout and push that change onto the back stack, or call showAlert when there is nothing
 * to show. tab and textMessages must be set before populateViews or any show* method runs, because
 * all of them read both.
 */
package council.belfast.app.myreports;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.fragments.ReportLocationMapFragment;
import council.belfast.app.fragments.ReportListFragment;
import council.belfast.app.mobileWorker.WorkerDetails;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class MyReportDetailsActivity extends FragmentActivity implements View.OnClickListener {

    // UI components
    private TextView statusText, priorityText;
    private LinearLayout incidentImagesLayout;
    private TextView mNoPhotosText;
    private HorizontalScrollView incidentImagesScroll;
    private LinearLayout infoBody;
    private RelativeLayout headerLayout;
    /**
     * Tab read from the intent in onCreate. Its colours style the header, the overview table and
     * the items, and showQuestionnaire, showNotes and showDocuments write defaults into its null
     * colours.
     */
    Tab tab;

    /**
     * Created with the activity and filled in place by capture(). capture returns this same
     * object, so capturedData and reportData name one instance and see the same questions, notes
     * and location.
     */
    WorkerDetails reportData = new WorkerDetails();

    private WorkerDetails capturedData;
    /**
     * Copied from MCSApplication.textMessages in onCreate. It supplies every label, title and
     * alert string, so it must be assigned before populateViews or showAlert run.
     */
    TEXT_MESSAGES textMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Now, hook in the activity's root layout
        setContentView(R.layout.frame_layout);
        // The details layout is inflated separately and placed inside frame_layout, the same
        // container the show* methods later target with their fragment transactions.
        View view = getLayoutInflater().inflate(R.layout.mw_report_details_layout, null);
        FrameLayout frame = (FrameLayout) findViewById(R.id.frame_layout);
        // Clears the frame first so that the details view is the only child in it.
        frame.removeAllViews();
        frame.addView(view);

        // The tab must be present, since the next line calls getTAB_NAME on it and later code
        // reads its colours without checking tab for null.
        tab = (Tab)getIntent().getSerializableExtra("SELECTED_TAB");
        Logger.logError(getClass(),"Selected Tab:"+tab.getTAB_NAME()+"====================");

        LinearLayout mParentLayout = (LinearLayout)findViewById(R.id.parent_layout);
        ViewUtils.applyStyle(mParentLayout);
        // Colour strings go through Color.parseColor, which accepts forms such as "#RRGGBB" and
        // throws IllegalArgumentException for a string it does not recognise. The null check alone
        // does not cover a malformed value.
        if(tab.getTAB_BG_COLOR() != null){
            mParentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        textMessages = MCSApplication.textMessages;
        // capture() runs after textMessages is set and before populateViews. It fills reportData,
        // which showLocationFragment and showNotes read later.
        capturedData = capture();

        populateViews();


    }

    /**
     * Fills the page from the single row returned by queryReport: header title and colour, status
     * and priority texts, the overview table, and finally the information items through
     * addInfoItems.
     */
    private void populateViews() {
        Cursor c = queryReport();

        headerLayout = (RelativeLayout)findViewById(R.id.header_layout);
        View backButton = findViewById(R.id.details_back_btn);
        backButton.setVisibility(View.GONE);
        // The header gets full width and the app-wide pixel height
        // MCSApplication.pageHeaderHeight, replacing the size given by the layout file.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
        headerLayout.setLayoutParams(layoutParams);

        if(tab != null && tab.getTAB_BG_COLOR() != null)
            headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        statusText = (TextView)findViewById(R.id.StatusText);
        priorityText = (TextView)findViewById(R.id.PriorityText);

        incidentImagesLayout = (LinearLayout)findViewById(R.id.mw_incidentImages);
        mNoPhotosText = (TextView)findViewById(R.id.no_photos);
        mNoPhotosText.setText(textMessages.getMW_NO_PHOTOS());

        incidentImagesScroll = (HorizontalScrollView)findViewById(R.id.mw_horizantal_incidentImages);
        // Both this arrow and the status text further down use this activity as their listener,
        // and onClick is empty, so tapping either has no effect.
        findViewById(R.id.arrow_select_status).setOnClickListener(this);
        findViewById(R.id.divider).setVisibility(View.VISIBLE);
        // Moves the cursor onto its first row. Every column read below comes from that one report
        // row, so the query has to return at least one row.
        c.moveToFirst();
        Logger.logError(getClass(),"===Index==="+c.getColumnIndex("status"));
        Logger.logError(getClass(),"===count==="+c.getCount());
        // getColumnIndex returns -1 for a name the cursor lacks, so these column names must match
        // the columns selected by queryMrReportById.
        statusText.setText(c.getString(c.getColumnIndex("status")));
        priorityText.setText(c.getString(c.getColumnIndex("priority")));
        TextView headerText = (TextView)findViewById(R.id.headerTxt);
        // The title uses disp_report_id only when it is non-null, non-empty and longer than one
        // character; otherwise it uses report_id. " - " and the category name follow. For example,
        // disp_report_id "R-12" with category "Litter" gives "R-12 - Litter", while a
        // disp_report_id of "7" falls back to report_id.
        headerText.setText(((c.getString(c.getColumnIndex("disp_report_id"))!=null && !c.getString(c.getColumnIndex("disp_report_id")).isEmpty() &&c.getString(c.getColumnIndex("disp_report_id")).length()>1) ? c.getString(c.getColumnIndex("disp_report_id")) : c.getString(c.getColumnIndex("report_id"))) +" - "+c.getString(c.getColumnIndex("category_name")));
        if(tab != null && tab.getTAB_TEXT_COLOR() != null)
            headerText.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

        Button back = (Button)findViewById(R.id.details_back_btn);
        back.setVisibility(View.GONE);
        statusText.setOnClickListener(this);

        infoBody = (LinearLayout)findViewById(R.id.infobody);

        ImageView mapIcon = (ImageView)findViewById(R.id.locationMenuButton);
        if(tab.getTAB_BG_COLOR() != null){
            mapIcon.setColorFilter(Color.parseColor(tab.getTAB_BG_COLOR()));
        }
        // The map icon is tinted and given a listener but then hidden, so it takes no space.
        // Location has its own information item built in addInfoItems.
        mapIcon.setVisibility(View.GONE);
        incidentImagesScroll.setVisibility(View.GONE);

        incidentImagesScroll.setVisibility(View.GONE);
        // The inline photo strip and its empty message stay hidden, because photos are offered as
        // an information item in addInfoItems.
        mNoPhotosText.setVisibility(View.GONE);
        mapIcon.setOnClickListener(new EmptyClickListener(MyReportDetailsActivity.this));

        TextView photosMessage = (TextView)findViewById(R.id.PhotosTitle);
        TextView overViewtitle = (TextView)findViewById(R.id.OverViewTitle);
        TextView infoTitle = (TextView)findViewById(R.id.InformationTitle);
        TextView status = (TextView)findViewById(R.id.StatusLabel);
        TextView priority = (TextView)findViewById(R.id.PriorityLabel);

        status.setText(textMessages.getMW_STATUS_LABEL());
        priority.setText(textMessages.getPRIORITY());

        photosMessage.setText(textMessages.getMW_PHOTOS());
        infoTitle.setText(textMessages.getMW_INFORMATION_LABEL());

        // The photos title takes its colour from MCSApplication.fontColour rather than from the
        // tab.
        photosMessage.setTextColor(Color.parseColor(MCSApplication.fontColour));

        if(tab != null && tab.getTAB_BG_COLOR() != null) {
            overViewtitle.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            infoTitle.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        LinearLayout overViewLayout = (LinearLayout)findViewById(R.id.Overviewbody);
        overViewLayout.removeAllViews();
        // Removes any views already in the overview body, so it holds only the freshly built
        // table.
        overViewLayout.addView(buildOverviewTable(c));

        photosMessage.setVisibility(View.GONE);

        //set questions and answers, notes, docs, location and photos items and then display
        addInfoItems();
    }

    //overview table with incident status, priority and submission date
    private TableLayout buildOverviewTable(Cursor cursor) {
        // The table itself takes the tab colour when one is set, while each row added to it is
        // white.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TableLayout tableLayout = new TableLayout(this);
        if(tab.getTAB_BG_COLOR() != null){
            tableLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        // The loop makes one pass per possible row: i = 0 is status, 1 is priority, 2 is
        // submission date. The table ends with three rows, or two when priority is null.
        int j = 3;
        for (int i = 0; i < j; i++) {
            TableRow tl = new TableRow(this);
            tl.setBackgroundColor(Color.WHITE);

            if (i == 0) {
                String ti = textMessages.getMW_STATUS_LABEL();
                String dat = cursor.getString(cursor.getColumnIndex("status"));
                TableRow tlrow = buildInfoRow(ti, dat);
                tableLayout.addView(tlrow, params);
            } else if (i == 1) {
                // A null priority drops the whole row instead of showing a label with an empty
                // value.
                if(cursor.getString(cursor.getColumnIndex("priority"))!=null){
                    String ti = textMessages.getPRIORITY();
                    String dat = cursor.getString(cursor.getColumnIndex("priority"));
                    TableRow tlrow = buildInfoRow(ti, dat);
                    tableLayout.addView(tlrow, params);
                }
            }   else if (i == 2) {
                String ti = textMessages.getINCIDENT_DATE_LABEL();
                String dat = cursor.getString(cursor.getColumnIndex("incident_submission_date"));
                // The stored date goes through AppUtils.reformatWithMonthName before display, and
                // the exact output format is decided there.
                dat = AppUtils.reformatWithMonthName(dat);
                TableRow tlrow = buildInfoRow(ti, dat);
                tableLayout.addView(tlrow, params);
            }
        }
        return tableLayout;
    }

    //one label/value row of the overview table
    private TableRow buildInfoRow(String t, String d) {
        // Builds a row of two left-aligned TextViews, label then value. Both share one
        // LayoutParams with weight 1, so they split the row's spare width equally.
        TableRow tl = new TableRow(this);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(1, 1, 1, 1);
        layoutParams.weight = (float) 1;
        tl.setPadding(10, 10, 10, 10);
        tl.setBackgroundColor(Color.WHITE);

        TextView tit = new TextView(this);
        TextView dd = new TextView(this);
        tit.setGravity(Gravity.LEFT);
        dd.setGravity(Gravity.LEFT);
        tit.setText(t);
        dd.setText(d);
        // setTextSize(float) takes scaled pixels (sp), so 17 follows the user's font-size setting,
        // while the paddings and margins here are raw pixels.
        tit.setTextSize(17);
        dd.setTextSize(17);
        tit.setPadding(5, 5, 5, 5);
        dd.setPadding(5, 5, 5, 5);
        tl.addView(tit, layoutParams);
        tl.addView(dd, layoutParams);

        return tl;
    }

    //set questions and answers, notes, location, documents and photos text messages and then display
    private void addInfoItems() {
        // inflating all 5 items and adding one tap listener for each
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each of the five items is its own inflation of information_list_layout. The variable
        // letters do not follow the contents: lItem holds Q&A, mItem notes, nItem location, oItem
        // documents and pItem photos.
        View lItem = inflater.inflate(R.layout.information_list_layout, null)  ;
        View mItem = inflater.inflate(R.layout.information_list_layout, null);
        View nItem = inflater.inflate(R.layout.information_list_layout, null);
        View oItem = inflater.inflate(R.layout.information_list_layout, null);
        View pItem = inflater.inflate(R.layout.information_list_layout, null);

        // The icon side is 8% of the screen height in pixels, truncated to int. A 1920-pixel-tall
        // screen gives 153.6, so the icons are 153 by 153.
        int s = (int) (getResources().getDisplayMetrics().heightPixels * 0.08);
        // This single LayoutParams object is set on all five icons further down.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(s,s);

        // Add Que and Ans
        ImageView qImg = (ImageView)lItem.findViewById(R.id.list_item_icon);
        TextView qtxt = (TextView)lItem.findViewById(R.id.list_item_title);
        TextView qDesc = (TextView)lItem.findViewById(R.id.list_item_desc);
        RelativeLayout qItem = (RelativeLayout)lItem.findViewById(R.id.list_item_parent);
        View qdiv = lItem.findViewById(R.id.divider);
        // Each item's divider takes the tab colour when one is set; otherwise it keeps the colour
        // from the layout file.
        if(tab.getTAB_BG_COLOR() != null){
            qdiv.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        qImg.setImageDrawable(getResources().getDrawable(R.drawable.queans_view));
        qtxt.setText(textMessages.getMW_QUE_AND_ANS_TITLE());
        qDesc.setText(textMessages.getMW_VIEW_INFO());

        // Add Notes
        ImageView nImg = (ImageView)mItem.findViewById(R.id.list_item_icon);
        TextView ntxt = (TextView)mItem.findViewById(R.id.list_item_title);
        TextView nDesc = (TextView)mItem.findViewById(R.id.list_item_desc);
        View endiv = mItem.findViewById(R.id.divider);
        RelativeLayout notesParent = (RelativeLayout) mItem.findViewById(R.id.list_item_parent);
        if(tab.getTAB_BG_COLOR() != null){
            endiv.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        nImg.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));
        ntxt.setText(textMessages.getMW_NOTES());
        nDesc.setText(textMessages.getMW_NOTES_DESC());

        // Add Location
        ImageView lImg = (ImageView)nItem.findViewById(R.id.list_item_icon);
        TextView ltxt = (TextView)nItem.findViewById(R.id.list_item_title);
        TextView lDesc = (TextView)nItem.findViewById(R.id.list_item_desc);
        View eldiv = nItem.findViewById(R.id.divider);
        RelativeLayout locationParent = (RelativeLayout)nItem.findViewById(R.id.list_item_parent);
        if(tab.getTAB_BG_COLOR() != null){
            eldiv.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        lImg.setImageDrawable(getResources().getDrawable(R.drawable.map_view));
        ltxt.setText(textMessages.getLOC_DETAILS());
        lDesc.setText(textMessages.getMW_LOCATION_DESC());


        // Add Documents
        ImageView oImg = (ImageView)oItem.findViewById(R.id.list_item_icon);
        TextView otxt = (TextView)oItem.findViewById(R.id.list_item_title);
        TextView oDesc = (TextView)oItem.findViewById(R.id.list_item_desc);
        View edocdiv = oItem.findViewById(R.id.divider);
        RelativeLayout docsParent = (RelativeLayout)oItem.findViewById(R.id.list_item_parent);
        if(tab.getTAB_BG_COLOR() != null){
            edocdiv.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        oImg.setImageDrawable(getResources().getDrawable(R.drawable.documents_view));
        otxt.setText(textMessages.getMW_DOCS_VIDEOS_TITLE());
        oDesc.setText(textMessages.getMW_DOCS_VIDEOS_DESC());

        // Add Photos
        ImageView pImg = (ImageView)pItem.findViewById(R.id.list_item_icon);
        TextView ptxt = (TextView)pItem.findViewById(R.id.list_item_title);
        TextView pDesc = (TextView)pItem.findViewById(R.id.list_item_desc);
        View epdiv = pItem.findViewById(R.id.divider);
        RelativeLayout photosParent = (RelativeLayout)pItem.findViewById(R.id.list_item_parent);
        if(tab.getTAB_BG_COLOR() != null){
            epdiv.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }

        pImg.setImageDrawable(getResources().getDrawable(R.drawable.evidence_icon));
        ptxt.setText(textMessages.getMW_PHOTOS_TITLE());
        pDesc.setText(textMessages.getMW_PHOTOS_DESC());

        qImg.setLayoutParams(lp);
        nImg.setLayoutParams(lp);
        lImg.setLayoutParams(lp);
        oImg.setLayoutParams(lp);
        pImg.setLayoutParams(lp);

        // Items are added in the display order Q&A, location, documents, photos, notes, which
        // differs from the order in which they are built above.
        infoBody.addView(lItem);
        infoBody.addView(nItem);
        infoBody.addView(oItem);
        infoBody.addView(pItem);
        infoBody.addView(mItem);

        // Tinting happens only when the tab has a text colour other than white, compared ignoring
        // case, so "#ffffff" also leaves icons and titles in their defaults. The description texts
        // are never recoloured.
        if(tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().equalsIgnoreCase("#FFFFFF")){
            qImg.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            nImg.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            lImg.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            oImg.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            pImg.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()));

            qtxt.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            ntxt.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            ltxt.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            otxt.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            ptxt.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        }

        // Each item's parent layout gets its own listener object constructed with this activity,
        // and the listener classes decide what each tap does.
        qItem.setOnClickListener(new QuestionnaireClickListener(MyReportDetailsActivity.this));
        notesParent.setOnClickListener(new NotesClickListener(this));
        locationParent.setOnClickListener(new LocationCheckClickListener(this));
        docsParent.setOnClickListener(new DocumentsClickListener(this));
        photosParent.setOnClickListener(new PhotosClickListener(this));
    }

    // the report row for the Report_ID extra
    private Cursor queryReport() {
        // Looks up the report row for the "Report_ID" extra with queryMrReportById on a readable
        // database. Bundle.getInt returns 0 for a missing key, so 0 counts as no report, no query
        // runs and c stays null.
        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase database = dbManager.getReadableDatabase();
        Cursor c = null;
        Bundle extras = getIntent().getExtras();
        Logger.logError(getClass(), "Report ID: " + extras.getInt("Report_ID"));
        if (extras != null) {
            if (extras.getInt("Report_ID") != 0) {
                int reportID = extras.getInt("Report_ID");
                c = dbManager.queryMrReportById(database, reportID);
            }
        }
        Logger.logError(getClass(),"URLcount "+c.getCount());
        return c;
    }

    @Override
    public void onClick(View v) {
    }

    // show location fragment if location exists.
    final void showLocationFragment() {
        // These zero defaults are overwritten before use, because the map is shown only after both
        // coordinate strings have been parsed.
        Double lat = 0.0;
        Double longi = 0.0;

        Logger.logError(getClass(), "-----------Display Location fragment------------------------");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(
                "MAPS");

        Logger.logError(getClass(),"" + reportData.getLatitude());
        Logger.logError(getClass(),"" + reportData.getLongitude());
        // There are three outcomes. A null latitude or longitude shows the no-location alert. Both
        // present but either one empty does nothing at all. Both non-empty are parsed, and
        // Double.parseDouble throws NumberFormatException for text that is not a number.
        if (reportData.getLatitude() != null && reportData.getLongitude() != null) {
            if(!reportData.getLatitude().equals("") && !reportData.getLongitude().equals("")){
                lat = Double.parseDouble(reportData.getLatitude());
                longi = Double.parseDouble(reportData.getLongitude());
                LatLng ll = new LatLng(lat, longi);
                // The map fragment receives the coordinates, this activity and the stored location
                // text, and the transaction below tags it "MAPS".
                currentFragment = ReportLocationMapFragment.newInstance(ll, this, reportData.getIncidentLocation());
                ft.replace(R.id.frame_layout, currentFragment,
                        "MAPS");
                // Adding the transaction to the back stack lets Back reverse the replace.
                ft.addToBackStack((String) null);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                ft.commit();
            }
        } else {
            showAlert(textMessages.getNO_LOCATION_AVAILABLE(),"");
        }
    }

    final void showQuestionnaire() {
        Logger.logError(getClass(), "-----------Display Que and Ans fragment------------------------"+capturedData.getQuestions());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Missing tab colours are filled from app-wide defaults. This writes into the shared tab
        // object, so later calls see the defaults too. Text colour and header font image colour
        // both default to titleFontColour.
        if(tab.getTAB_BG_COLOR()==null){
            tab.setTAB_BG_COLOR(MCSApplication.backgroundColour);
        }
        if(tab.getTAB_TEXT_COLOR()==null){
            tab.setTAB_TEXT_COLOR(MCSApplication.titleFontColour);
        }
        if(tab.getHEADER_FONT_IMAGE_COLOR()==null){
            tab.setHEADER_FONT_IMAGE_COLOR(MCSApplication.titleFontColour);
        }
        // Fragment.instantiate builds the fragment through its no-argument constructor. setData
        // then hands over the report id, the question list from capture and a type string.
        Fragment currentFragment = Fragment.instantiate(this, ReportListFragment.class.getName());
        ((ReportListFragment)currentFragment).setData(getIntent().getExtras().getInt("Report_ID"),capturedData.getQuestions(),"Questionnaries");
        // After the defaulting above, these colours are null only if the MCSApplication defaults
        // are null, and in that case the fragment gets no header parameters.
        if(tab.getTAB_BG_COLOR() != null && tab.getHEADER_FONT_IMAGE_COLOR() != null)
            ((ReportListFragment)currentFragment).setHeaderParams(tab.getTAB_BG_COLOR(),tab.getHEADER_FONT_IMAGE_COLOR(),"MY_REPORTS");
        ft.replace(R.id.frame_layout, currentFragment);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    /**
     * Uses the same tab-colour defaulting as showQuestionnaire, then opens a ReportListFragment
     * with the notes that capture loaded.
     */
    final void showNotes() {
        if(tab.getTAB_BG_COLOR()==null){
            tab.setTAB_BG_COLOR(MCSApplication.backgroundColour);
        }
        if(tab.getTAB_TEXT_COLOR()==null){
            tab.setTAB_TEXT_COLOR(MCSApplication.titleFontColour);
        }
        if(tab.getHEADER_FONT_IMAGE_COLOR()==null){
            tab.setHEADER_FONT_IMAGE_COLOR(MCSApplication.titleFontColour);
        }
        Logger.logError(getClass(),"-----------Display notes fragment------------------------"+capturedData.getNotes());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Notes come from reportData, the same object logged above as capturedData, and are passed
        // with the type "My_Reports_Note_List_Type".
        Fragment currentFragment = Fragment.instantiate(this, ReportListFragment.class.getName());
        ((ReportListFragment)currentFragment).setData(getIntent().getExtras().getInt("Report_ID"),reportData.getNotes(),"My_Reports_Note_List_Type");
        if(tab.getTAB_BG_COLOR() != null && tab.getHEADER_FONT_IMAGE_COLOR() != null)
            ((ReportListFragment)currentFragment).setHeaderParams(tab.getTAB_BG_COLOR(),tab.getHEADER_FONT_IMAGE_COLOR(),"MY_REPORTS");

        ft.replace(R.id.frame_layout, currentFragment);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    final void showDocuments() {
        if(tab.getTAB_BG_COLOR()==null){
            tab.setTAB_BG_COLOR(MCSApplication.backgroundColour);
        }
        if(tab.getTAB_TEXT_COLOR()==null){
            tab.setTAB_TEXT_COLOR(MCSApplication.titleFontColour);
        }
        if(tab.getHEADER_FONT_IMAGE_COLOR()==null){
            tab.setHEADER_FONT_IMAGE_COLOR(MCSApplication.titleFontColour);
        }

        // The id is read straight from the extras, so getExtras() must return a bundle here.
        int id=getIntent().getExtras().getInt("Report_ID");
        // This passes the same "image%" argument as showPhotos, but through queryMrEvidenceFilesExceptMimeType
        // rather than queryMrEvidenceUrlsByMimeType.
        Cursor mEvidenceCursor = queryEvidence(id, "image%");
        ArrayList<Evidence> docsEvidence = new ArrayList<>();
        Logger.logError(getClass(),"Documents cursor size:"+mEvidenceCursor.getCount());
        // moveToFirst comes before the count check so that, when rows exist, the do-while starts
        // on the first row and visits each row once. An empty cursor goes straight to the alert.
        mEvidenceCursor.moveToFirst();
        if(mEvidenceCursor.getCount()>0){
            do {
                Evidence this_ev = new Evidence();
                // Each row becomes one Evidence holding name, URL and MIME type. A column missing
                // from the cursor would give index -1.
                this_ev.setFile_name(mEvidenceCursor.getString(mEvidenceCursor.getColumnIndex("file_name")));
                this_ev.setFile_url(mEvidenceCursor.getString(mEvidenceCursor.getColumnIndex("file_url")));
                this_ev.setMime_type(mEvidenceCursor.getString(mEvidenceCursor.getColumnIndex("mime_type")));
                docsEvidence.add(this_ev);
            } while (mEvidenceCursor.moveToNext());

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment currentFragment = Fragment.instantiate(this, ReportListFragment.class.getName());
            ((ReportListFragment)currentFragment).setData(id,docsEvidence,"evidence_docs_type");
            if(tab.getTAB_BG_COLOR() != null && tab.getHEADER_FONT_IMAGE_COLOR() != null)
                ((ReportListFragment)currentFragment).setHeaderParams(tab.getTAB_BG_COLOR(),tab.getHEADER_FONT_IMAGE_COLOR(),"MY_REPORTS");
            ft.replace(R.id.frame_layout, currentFragment);
            ft.addToBackStack((String) null);
            ft.commit();
        }else{
            showAlert(textMessages.getMW_NO_DOCS_AVAILABLE(),"");
        }
    }

    /**
     * Shows the report's image evidence. Unlike showDocuments, it keeps only file_url per row,
     * does not fill missing tab colours and opens an EvidenceViewerFragment instead of a list.
     */
    final void showPhotos() {

        int id=getIntent().getExtras().getInt("Report_ID");
        ArrayList<Evidence> evidence=new ArrayList<Evidence>();
        Cursor mURLCursor=queryEvidenceUrls(id,"image%");
        mURLCursor.moveToFirst();
        if(mURLCursor.getCount()>0){

            do{Evidence this_ev=new Evidence();
                this_ev.setFile_url(mURLCursor.getString(mURLCursor.getColumnIndex("file_url")));
                evidence.add(this_ev);
            } while(mURLCursor.moveToNext());

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment currentFragment;
            // Fragment.instantiate needs EvidenceViewerFragment to have a public no-argument
            // constructor, and the evidence list is set on the fragment directly before the
            // commit.
            currentFragment = Fragment.instantiate(this, EvidenceViewerFragment.class.getName());
            ((EvidenceViewerFragment)currentFragment).setEvidenceList(evidence);


            ft.replace(R.id.frame_layout, currentFragment);
            ft.addToBackStack((String) null);
            ft.commit();
        } else{
            // An empty result reuses the MW_NO_PHOTOS message that populateViews also sets on the
            // hidden no_photos text.
            showAlert(textMessages.getMW_NO_PHOTOS(),"");
        }
    }

    // Questionnaires list
    private Cursor queryQuestions(int id) {

        // Returns the question-and-answer rows for the report id, which capture walks into QueAns
        // objects using the _id, question and answer columns.
        DbManager dbManager = DbManager
                .getInstance(this);
        Cursor c=dbManager.queryMrQuestionAnswers(dbManager.getReadableDatabase(),id);
        Logger.logInfo(getClass(), "Questions COUNT===>" + c.getCount());
        return c;

    }
    // Note list
    private Cursor queryNotes(int id) {

        DbManager dbManager = DbManager
                .getInstance(this);
        SQLiteDatabase database = dbManager.getReadableDatabase();
        // The rows must carry the columns capture reads into each Note, such as note_id,
        // note_title, note_type and created_on.
        Cursor c=dbManager.queryMrReportNotes(database,id);
        Logger.logInfo(getClass(), "Notes COUNT===>" + c.getCount());
        database.close();
        return c;

    }

    // Location
    private Cursor queryLocation(int id) {

        DbManager dbManager = DbManager
                .getInstance(this);
        SQLiteDatabase database = dbManager.getReadableDatabase();
        // Location comes from the report summary query, and capture reads only its first row.
        Cursor c=dbManager.queryMrReportSummary(database, id);
        Logger.logInfo(getClass(), "Location COUNT===>" + c.getCount());
        database.close();
        return c;

    }

    // Evidence
    private Cursor queryEvidenceUrls(int id,String sql) {

        // Cursor of rows for the report id filtered by the given MIME pattern. showPhotos is its
        // only caller in this class and reads file_url from each row.
        DbManager mDbManager=DbManager.getInstance(this);
        SQLiteDatabase db=mDbManager.getReadableDatabase();
        Cursor c = mDbManager.queryMrEvidenceUrlsByMimeType(db, id, sql);
        Logger.logError(getClass(),"URLcount "+c.getCount());
        db.close();
        return c;
    }
    // Documents
    private Cursor queryEvidence(int id,String sql) {

        // Cursor used by showDocuments, which reads file_name, file_url and mime_type from each
        // row.
        DbManager mDbManager=DbManager.getInstance(this);
        SQLiteDatabase db=mDbManager.getReadableDatabase();
        Cursor c = mDbManager.queryMrEvidenceFilesExceptMimeType(db, id, sql);
        Logger.logError(getClass(),"URLcount "+c.getCount());
        db.close();
        return c;
    }

    /**
     * Loads questions, location and notes for the report into reportData and returns that same
     * object. With a Report_ID of 0 nothing is queried and reportData is returned as it stands.
     */
    private WorkerDetails capture(){
        Logger.logError(getClass(),"---Capture---");
        int id=getIntent().getExtras().getInt("Report_ID");
        if(id!=0){
            Cursor questionAns=queryQuestions(id);
            Cursor location=queryLocation(id);
            Cursor notes=queryNotes(id);

            if(questionAns!=null){
                Logger.logError(getClass(), "===Questions Size===" + questionAns .getCount());
                ArrayList<QueAns> questions = new ArrayList<QueAns>();
                // A fresh cursor sits before its first row, so moveToNext alone steps through
                // every row. An empty cursor still stores an empty list.
                while (questionAns.moveToNext()) {
                    QueAns data = new QueAns();
                    data.setQa_id(questionAns.getString(questionAns.getColumnIndex("_id")));
                    data.setAnswer(questionAns.getString(questionAns.getColumnIndex("answer")));
                    data.setQuestion(questionAns.getString(questionAns.getColumnIndex("question")));
                    questions.add(data);
                }
                reportData.setQuestions(questions);
            }
            if(location!=null){
                // Only the first summary row is used. If there is none, latitude and longitude
                // stay null and showLocationFragment ends in the no-location alert.
                if(location.moveToFirst()) {
                    Logger.logError(getClass(),"Location:"+location.getString(location.getColumnIndex("incident_location")));
                    Logger.logError(getClass(),"Location:"+location.getString(location.getColumnIndex("incident_latitude")));
                    Logger.logError(getClass(),"Location:"+location.getString(location.getColumnIndex("incident_longitude")));

                    reportData.setIncidentLocation(location.getString(location.getColumnIndex("incident_location")));
                    reportData.setLatitude(location.getString(location.getColumnIndex("incident_latitude")));
                    reportData.setLongitude(location.getString(location.getColumnIndex("incident_longitude")));
                }
            }
            if(notes!=null){
                ArrayList<Note> note=new ArrayList<Note>();
                Logger.logError(getClass(), "mNoteCurson size======>" + notes.getCount());
                while (notes.moveToNext()) {
                    Note nt = new Note();
                    // report_id is read as an int while every other note field is read as a
                    // string.
                    nt.setReport_id(notes.getInt(notes.getColumnIndex("report_id")));
                    nt.setNote_id(notes.getString(notes.getColumnIndex("note_id")));
                    nt.setNote_matter(notes.getString(notes.getColumnIndex("note_matter")));
                    nt.setNote_title(notes.getString(notes.getColumnIndex("note_title")));
                    nt.setNote_type(notes.getString(notes.getColumnIndex("note_type")));
                    nt.setNote_visibility(notes.getString(notes.getColumnIndex("note_visibility")));
                    nt.setCreated_on(notes.getString(notes.getColumnIndex("created_on")));

                    note.add(nt);
                }
                reportData.setNotes(note);
            }
        }
        return reportData;
    }

    /**
     * Shows a one-button dialog titled with COMMON_ALERT. The from string goes to the
     * ConfirmDialogClickListener attached to the OK button, and every caller here passes "".
     * show() both builds and displays the dialog.
     */
    void showAlert(String message, String from) {
        AlertDialog alert = new AlertDialog.Builder(MyReportDetailsActivity.this).
                setTitle(textMessages.getCOMMON_ALERT()).
                setMessage(message).
                setPositiveButton(textMessages.getOK_BUTTON(), new ConfirmDialogClickListener(MyReportDetailsActivity.this, from)).show();
    }
}
