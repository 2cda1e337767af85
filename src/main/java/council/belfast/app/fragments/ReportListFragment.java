/*
 * Shows one report's list of notes, evidence files, progress entries or questionnaire answers,
 * with the header, rows and click behaviour chosen by listType. The caller must call
 * setHeaderParams and setData before the view is created, because onCreateView parses bgColor and
 * reads listType, and ItemAdapter counts and casts items. In onResume the "Note" and
 * "My_Reports_Note_List_Type" lists are reloaded from DbManager and rebuilt into Note objects by
 * buildNoteCollection. Tapping evidence opens a video player or a web viewer, and the add-note
 * button goes through AddNoteClickListener back into showReportDetail.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.VideoViewActivity;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.WorkerDetails;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the notes, evidence documents, progress entries or questionnaire answers of a report.
 */
public class ReportListFragment extends ListFragment {

    /**
     * Set in onAttach and then used for database access, inflation, intents and fragment
     * transactions, so nothing that uses it may run before the fragment is attached.
     */
    private FragmentActivity activity;
    /**
     * The report whose items are listed; set by setData and used for the allow-note query, note
     * reloads and the add-note screen.
     */
    int reportId;


    /**
     * Color.parseColor reads this in onCreateView, so setHeaderParams must run before the view is
     * created. A null argument there is replaced by MCSApplication.backgroundColour.
     */
    private String bgColor;
    private String fallbackColor;

    /**
     * Value of the report's allow_note_add column; only 1 shows the add-note button for My_Reports
     * note lists.
     */
    private int allowNoteAdd;
    ImageView addNoteButton;


    /**
     * Compared against "MY_REPORTS" when evidence is opened, to choose the container that the
     * viewer fragment replaces.
     */
    private String source;

    /**
     * The list handed in by setData, not a copy; clearing it in onResume empties the caller's list
     * as well. Its elements must match listType (Note, Evidence, Progres or QueAns), because
     * ItemAdapter casts them by that type.
     */
    List items;

    /**
     * Selects the header, the row layout and the click handling; recognised values are "Note",
     * "My_Reports_Note_List_Type", "sr_note_list_type", "evidence_docs_type", "Progress" and
     * "Questionnaries".
     */
    String listType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before inflation, but it only reads items when the list asks for
        // rows, so setData must already have run.
        ItemAdapter adapter = new ItemAdapter();
        setListAdapter(adapter);
        View view = inflater.inflate(
                R.layout.questionarries_list_content, container, false);
        ViewUtils.applyStyle((LinearLayout) view.findViewById(R.id.questionarre_layout_parent));
        view.setBackgroundColor(Color.parseColor(bgColor));
        TEXT_MESSAGES messages = AppUtils.getTextMessages(activity);

        TextView headerText = (TextView) view.findViewById(R.id.headerTxt);
        ImageView headerImage = (ImageView) view.findViewById(R.id.header_img);
        headerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        // The header gets a fixed height of MCSApplication.pageHeaderHeight pixels and the full
        // width of the page.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setBackgroundColor(Color.parseColor(bgColor));


        // The header icon is a square half the header height; with a header of 120 px it is 60 x
        // 60 px, plus a 5 px margin on each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                MCSApplication.pageHeaderHeight / 2,
                MCSApplication.pageHeaderHeight / 2);
        params.setMargins(5, 5, 5, 5);
        headerImage.setLayoutParams(params);
        // Queries the database on every view creation, so the add-note flag reflects the report's
        // current row.
        allowNoteAdd = readAllowNoteFlag(reportId);

        TextView empty = (TextView) view.findViewById(android.R.id.empty);
        empty.setText(messages.getMW_NO_DATA());

        // A drawer layout in the host activity is locked closed while this list is on screen.
        if (activity.findViewById(R.id.drawer_layout) != null) {
            DrawerLayout dl = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        Logger.logError(getClass(), "#################################" + listType);
        Logger.logError(getClass(), "#################################sr_note_list_type");
        // For note lists the add-note button is tinted white and given its listener. For
        // "My_Reports_Note_List_Type" it is made visible only when allowNoteAdd is 1; the other
        // two note types always show it, and otherwise it keeps the visibility it was inflated
        // with.
        if ((listType != null && listType.equals("Note")) ||
                (listType != null && listType.equalsIgnoreCase("My_Reports_Note_List_Type")) ||
                (listType != null && listType.equalsIgnoreCase("sr_note_list_type"))) {
            headerText.setText(messages.getMW_NOTES());
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));
            addNoteButton = (ImageView) view.findViewById(R.id.add_note_btn);
            addNoteButton.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
            if (listType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
                if (allowNoteAdd == 1) {
                    addNoteButton.setVisibility(View.VISIBLE);
                }
            } else {
                addNoteButton.setVisibility(View.VISIBLE);
            }
            // The listener calls back into this fragment and relies on listType and reportId still
            // being set when the button is tapped.
            addNoteButton.setOnClickListener(new AddNoteClickListener(this));
        } else if ((listType != null && listType.equalsIgnoreCase("evidence_docs_type"))) {
            headerText.setText(messages.getMW_DOCS_VIDEOS_TITLE());
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.documents_view));
        } else if ((listType != null && listType.equalsIgnoreCase("Progress"))) {
            // Progress is the only type with a literal header text and no header icon.
            headerText.setText("Progress");
            headerImage.setVisibility(View.GONE);
        } else if (listType != null && listType.equalsIgnoreCase("Questionnaries")) {
            headerText.setText(messages.getMW_QUE_AND_ANS_TITLE());
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.queans_view));
        } else if (listType.equalsIgnoreCase("sr_note_list_type")) {
            headerText.setText(messages.getMW_NOTES());
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));
        }
        ViewUtils.applyStyle(view);

        return view;
    }

    /**
     * Stores the report id, the items and the list type, and sorts the items in place for two
     * types. Progress entries are put in the reverse of Progres.OrderbyUpdatedDate's order, and
     * questionnaire answers are put in ascending qa_id order. listDetail must not be null, because
     * its size is logged first.
     */
    public void setData(int report_id, List listDetail, String type) {
        Logger.logError(getClass(), "-----------setData in QuestionnaireFragment------------" + listDetail.size());
        Logger.logError(getClass(), "------------Type is --------" + type);
        this.items = listDetail;
        this.listType = type;
        this.reportId = report_id;
        if (listType != null && listType.equalsIgnoreCase("Progress") && items.size() > 0) {
            // Any exception from the sort, such as an element of the wrong type, is dropped, and
            // the items keep whatever order the sort left them in.
            try {
                Collections.sort(items, Collections.reverseOrder(new Progres.OrderbyUpdatedDate()));
            } catch (Exception e) {

            }
        }
        if (listType != null && listType.equalsIgnoreCase("Questionnaries") && items.size() > 0) {
            try {
                Collections.sort(items, new QueAnsComparator(this));
            } catch (Exception e) {

            }
        }
    }

    /**
     * A null colour is replaced by the application-wide default, so bgColor is never null once
     * this has run; source is stored as given, including null.
     */
    public void setHeaderParams(String bgColor, String fallbackColor, String source) {
        this.source = source;
        if (bgColor != null) {
            this.bgColor = bgColor;
        } else {
            this.bgColor = MCSApplication.backgroundColour;
        }
        if (fallbackColor != null) {
            this.fallbackColor = fallbackColor;
        } else {
            this.fallbackColor = MCSApplication.themeColour;
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity, because the support fragment
        // manager is needed for the transactions below.
        this.activity = (FragmentActivity) activity;
    }

    /**
     * Turns each row of the cursor into a Note, reading the columns by name, and wraps the list in
     * a WorkerDetails. A null cursor gives a WorkerDetails whose notes were never set.
     */
    private WorkerDetails buildNoteCollection(Cursor curNote) {
        Logger.logError(getClass(), "---Capture---");
        WorkerDetails wd = new WorkerDetails();
        if (curNote != null) {
            ArrayList<Note> listOfNotes = new ArrayList<Note>();

            Logger.logError(getClass(), "mNoteCurson size======>" + curNote.getCount());

            // moveToNext starts from before the first row, so every row is read, and an empty
            // cursor yields an empty list.
            while (curNote.moveToNext()) {
                Note notes = new Note();
                notes.setReport_id(curNote.getInt(curNote.getColumnIndex("report_id")));
                notes.setNote_id(curNote.getString(curNote.getColumnIndex("note_id")));
                notes.setNote_matter(curNote.getString(curNote.getColumnIndex("note_matter")));
                notes.setNote_title(curNote.getString(curNote.getColumnIndex("note_title")));
                notes.setNote_type(curNote.getString(curNote.getColumnIndex("note_type")));
                notes.setNote_visibility(curNote.getString(curNote.getColumnIndex("note_visibility")));
                notes.setCreated_on(curNote.getString(curNote.getColumnIndex("created_on")));
                listOfNotes.add(notes);
            }
            wd.setNotes(listOfNotes);
        }
        return wd;
    }

    /**
     * Caches the row's views so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView title;
        TextView description;
        LinearLayout detailsLayout;
    }

    /**
     * Builds rows straight from the fragment's items field, so replacing items must be followed by
     * a new adapter, as onResume does.
     */
    class ItemAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewHolder holder;

        @Override
        public int getCount() {
            // The row count follows items at the time the list asks, which is why items must be
            // non-null before the list is shown.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered; otherwise the
            // ViewHolder saved in its tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mw_header_desc_list_layout, parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.mw_heading_txt);
                holder.description = (TextView) convertView.findViewById(R.id.mw_desc_txt);
                holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.detailsParent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ViewUtils.applyStyle(holder.detailsLayout);
            // Each type branch fills the same title and description views from its own pojo; the
            // items.size() check keeps an empty list from being indexed.
            if (listType != null && listType.equalsIgnoreCase("Questionnaries") && items.size() > 0) {
                holder.title.setText(((QueAns) items.get(position)).getQuestion());
                holder.title.setBackgroundColor(getResources().getColor(R.color.report_question_bg_color));
                holder.description.setText(((QueAns) items.get(position)).getAnswer());

            }
            if (listType != null && (listType.equalsIgnoreCase("sr_note_list_type") || listType.equalsIgnoreCase("Note") || (listType != null && listType.equalsIgnoreCase("My_Reports_Note_List_Type"))) &&
                    items.size() > 0) {
                Logger.logInfo(getClass(), "Note Title " + ((Note) items.get(position)).getNote_title());
                Logger.logInfo(getClass(), "Note Matter " + ((Note) items.get(position)).getNote_matter());
                Logger.logError(getClass(), "Note Visibility " + ((Note) items.get(position)).getNote_visibility());
                // Builds the title as "<title> on <shortened created_on> (<visibility>) ", for
                // example a note titled "Bin" gives "Bin on <short date> (<visibility>) ".
                holder.title.setText(((Note) items.get(position)).getNote_title() + " " + "on" + " " + AppUtils.shortenDateTimeString(((Note) items.get(position)).getCreated_on()) + " (" + ((Note) items.get(position)).getNote_visibility() + ") ");
                holder.description.setText(((Note) items.get(position)).getNote_matter());

            }
            if (listType != null && (listType.equalsIgnoreCase("evidence_docs_type")) && items.size() > 0) {
                holder.title.setText(((Evidence) items.get(position)).getFile_name());
                // Evidence rows show only the file name; the description view is hidden.
                holder.description.setVisibility(View.GONE);
            }

            if ((listType != null && (listType.equalsIgnoreCase("Progress")) && items.size() > 0)) {
                // Progress rows put the author and the date on separate lines: "<created_by>\n on
                // <created_on>".
                holder.title.setText(((Progres) items.get(position)).getCreated_by() + "\n" + " " + "on" + " " + ((Progres) items.get(position)).getCreated_on());
                holder.description.setText(((Progres) items.get(position)).getProgress());
            }
            return convertView;
        }


    }

    /**
     * Reloads the notes list when the fragment resumes.
     */
    @Override
    public void onResume() {
        // listType and items are read without a null check, so setData must have been called
        // before the fragment resumes.
        super.onResume();
        Logger.logError(getClass(), "============onResume()========" + listType);
        Logger.logError(getClass(), "============onResume()========" + reportId);
        Logger.logError(getClass(), "============onResume()========" + items.size());

        // Both note types are reloaded from the database, each with its own query, and wrapped in
        // a fresh adapter so edits made on the add-note screen appear when the user comes back.
        // For "sr_note_list_type" the existing items are shown again without a reload.
        if (listType.equalsIgnoreCase("Note")) {
            items.clear();
            Cursor curNotes = loadNotes(reportId);
            WorkerDetails worker = buildNoteCollection(curNotes);
            items = worker.getNotes();
            setListAdapter(new ItemAdapter());
        } else if (listType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
            items.clear();
            Cursor curNotes = loadMyReportNotes(reportId);
            WorkerDetails worker = buildNoteCollection(curNotes);
            items = worker.getNotes();
            setListAdapter(new ItemAdapter());
        } else if (listType.equalsIgnoreCase("sr_note_list_type")) {
            setListAdapter(new ItemAdapter());
        }
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Only evidence rows respond to taps; all other list types ignore them.
        if (listType != null && listType.equalsIgnoreCase("evidence_docs_type")) {
            Logger.logError(getClass(), "" + ((Evidence) items.get(position)).getMime_type());
            // A MIME type containing "video" opens VideoViewActivity with the file URL. Any other
            // type is shown in a TabWebFragment that loads the encoded file URL through the Google
            // Docs viewer.
            if (((Evidence) items.get(position)).getMime_type().contains("video")) {
                Intent playVideo = new Intent(activity, VideoViewActivity.class);
                playVideo.putExtra("VIDEO_URL", ((Evidence) items.get(position)).getFile_url());
                startActivity(playVideo);

            } else {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                TabWebFragment fragment = (TabWebFragment) activity.getSupportFragmentManager().findFragmentByTag("APEX_WEBVIEW");
                // An existing fragment tagged "APEX_WEBVIEW" is reused as it is, so in that case
                // the URL of the tapped file is not passed to it.
                if (fragment == null) {
                    fragment = TabWebFragment.newInstance(activity, "https://docs.google.com/viewer?url=" +
                            Uri.encode(((Evidence) items.get(position)).getFile_url()));
                }
                // Which container is replaced depends on source: "MY_REPORTS" uses frame_layout
                // and any other value uses content_frame.
                if (source.equalsIgnoreCase("MY_REPORTS")) {
                    transaction.replace(R.id.frame_layout, fragment, "APEX_WEBVIEW");
                } else {
                    transaction.replace(R.id.content_frame, fragment, "APEX_WEBVIEW");
                }
                transaction.addToBackStack("APEX_WEBVIEW");
                transaction.commit();
            }
        }
    }

    /**
     * Returns the cursor of the report's notes for buildNoteCollection; the database handle is
     * closed before the cursor is handed back.
     */
    private Cursor loadNotes(int report_id) {
        DbManager dbManager = DbManager.getInstance(activity);
        SQLiteDatabase mDb = dbManager.getReadableDatabase();
        Cursor mNoteCurson = null;
        mNoteCurson = dbManager.queryReportNotes(mDb, report_id);
        Logger.logInfo(getClass(), "Notes COUNT===>" + mNoteCurson.getCount());
        mDb.close();
        return mNoteCurson;
    }

    /**
     * Reads allow_note_add from the first row returned for the report. When no row comes back, the
     * current value of the allowNoteAdd field is returned unchanged, which starts at 0 and so
     * keeps the button hidden for My_Reports notes.
     */
    private int readAllowNoteFlag(int _report_id) {
        DbManager dbManager = DbManager.getInstance(activity);
        SQLiteDatabase mDb = dbManager.getReadableDatabase();
        Cursor cursor = null;
        cursor = dbManager.queryAllowNoteAdd(mDb, reportId);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            allowNoteAdd = cursor.getInt(cursor.getColumnIndex("allow_note_add"));
            Logger.logError(getClass(), "Add note flag>>>>>>>>>>>>" + allowNoteAdd);

        }
        mDb.close();
        return allowNoteAdd;
    }

    /**
     * Like loadNotes, but uses the My Reports notes query, which onResume uses for
     * "My_Reports_Note_List_Type".
     */
    private Cursor loadMyReportNotes(int _report_id) {
        DbManager dbManager = DbManager.getInstance(activity);
        Cursor myReportNotesCurson = null;
        SQLiteDatabase mDb = dbManager.getReadableDatabase();
        myReportNotesCurson = dbManager.queryMrReportNotes(mDb, _report_id);
        Logger.logInfo(getClass(), "Notes COUNT===>" + myReportNotesCurson.getCount());
        mDb.close();
        return myReportNotesCurson;
    }

    /**
     * Opens the add-note screen for the given report.
     */
    void showReportDetail(String reportId) {
        // The add-note fragment receives the report id, 0 and the current listType; the container
        // it replaces is chosen by listType rather than by source.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment addNoteFragment = Fragment.instantiate(activity, AddNoteFragment.class.getName());
        ((AddNoteFragment) addNoteFragment).setIds(Integer.parseInt(reportId), 0, listType);
        if (listType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
            transaction.replace(R.id.frame_layout, addNoteFragment);
        }
        else {

            transaction.replace(R.id.content_frame, addNoteFragment);
        }
        // Adding to the back stack lets the back button return to this list, where onResume then
        // reloads the notes.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
