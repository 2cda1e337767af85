/*
 * Shows the details page for one task as three stacked sections (contacts, forms and
 * relationships), each built from a local database query and rebuilt together by refreshAll. The
 * task id, tab and SUB_PARAM come in through newInstance's argument bundle and are read back in
 * onCreate. The host activity is captured in onAttach, which must have run before onCreateView,
 * because every view and query uses it. Pulling to refresh starts a sync through
 * SwipeRefreshListener, and onSyncFinished rebuilds the sections and stops the spinner. Form rows
 * pass taps to listeners that call back into queryTaskFormsByType and openTaskCreate.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import org.json.JSONObject;

public class SrDetailsFragment extends Fragment implements MobileWorkerSync.SyncFinishedCallback {
  /**
   * Bundle keys shared only by newInstance, which writes them, and onCreate, which reads them:
   * param1 is the task id, param2 the tab and param3 the SUB_PARAM.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final String ARG_PARAM3 = "param3";

  /**
   * Set in onAttach. It serves as the context for inflating views, opening the database and
   * building dialogs, and SwipeRefreshListener also reads it to start the sync.
   */
  android.support.v4.app.FragmentActivity activity;
  private DetailsCallback listener;
  /**
   * Stays 0 when the fragment was created without an arguments bundle, because onCreate then skips
   * reading it.
   */
  private int taskId;

  private LinearLayout parentLayout;
  /**
   * The three section containers are created once per view and reused on each refresh. Each
   * populate method clears its own container before refilling it.
   */
  private LinearLayout ownersLayout;
  private LinearLayout formsLayout;
  private LinearLayout relationshipLayout;
  private Tab tab;
  private SUB_PARAM subParam;
  /**
   * Assigned in onCreateView, so the populate methods and showAlert depend on that having run
   * first.
   */
  TEXT_MESSAGES texts;
  private SwipeRefreshLayout swipeRefresh;

  /**
   * The framework recreates fragments through this no-arg constructor. Data therefore travels in
   * the arguments bundle, which survives recreation, rather than through constructor parameters.
   */
  public SrDetailsFragment() {
    // Required empty public constructor
  }

  public static SrDetailsFragment newInstance(int param1, Tab tab, SUB_PARAM param) {
    SrDetailsFragment fragment = new SrDetailsFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM1, param1);
    args.putSerializable(ARG_PARAM2, tab);
    args.putSerializable(ARG_PARAM3, param);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      taskId = getArguments().getInt(ARG_PARAM1);
      tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
      subParam = (SUB_PARAM) getArguments().getSerializable(ARG_PARAM3);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
    // Must be set before refreshAll below, because every section title is read from it.
    texts = MCSApplication.textMessages;
    parentLayout = (LinearLayout)view.findViewById(R.id.parent_layout);

    ScrollView scrollView = (ScrollView)view.findViewById(R.id.scroll_view);
    scrollView.setVisibility(View.VISIBLE);
    ownersLayout = new LinearLayout(activity);
    formsLayout = new LinearLayout(activity);
    relationshipLayout = new LinearLayout(activity);

    ownersLayout.setOrientation(LinearLayout.VERTICAL);
    formsLayout.setOrientation(LinearLayout.VERTICAL);
    relationshipLayout.setOrientation(LinearLayout.VERTICAL);

    // One params object is shared by all three sections, so each fills the parent's width and
    // height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    ownersLayout.setLayoutParams(params);
    formsLayout.setLayoutParams(params);
    relationshipLayout.setLayoutParams(params);

    swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
    swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
    // Scheme colors for animation
    swipeRefresh.setColorSchemeColors(
        Color.RED, Color.GREEN, Color.BLUE, Color.CYAN
    );

    // Builds the initial content synchronously from the local database before the view is
    // returned.
    refreshAll();
    return view;
  }

  /**
   * The page is emptied, then each populate method refills its own section and adds it back, so
   * the call order sets the on-screen order: contacts, forms, relationships.
   */
  private void refreshAll() {
    parentLayout.removeAllViews();
    populateOwners();
    populateForms();
    populateRelationships(taskId);
  }

  /**
   * Called by the MobileWorkerSync that a swipe starts. The data is reloaded first and the spinner
   * is stopped afterwards.
   */
  @Override
  public void onSyncFinished() {
    Logger.logError(getClass(), "onresume called from my activity");
    refreshAll();
         /* Stop swipe refreshing if it's refreshing */
    swipeRefresh.setRefreshing(false);
  }

  private void populateOwners() {

    Cursor result = queryOwners(taskId);

    TextView titleText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
    // The container is cleared before the title is added, so a repeated refresh does not duplicate
    // rows.
    ownersLayout.removeAllViews();
    titleText.setText(texts.getCONTACT());
    titleText.setGravity(Gravity.LEFT);
    titleText.setBackgroundColor(Color.LTGRAY);
    ownersLayout.addView(titleText);

    // A null or empty cursor yields the title followed by a single no-data line.
    if (result != null && result.getCount() > 0) {
      while (result.moveToNext()) {
        LinearLayout setLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);

        TextView heading = (TextView) setLayout.findViewById(R.id.mw_heading_txt);
        TextView desc = (TextView) setLayout.findViewById(R.id.mw_desc_txt);

        ImageView taskIndicator = (ImageView) setLayout.findViewById(R.id.taskStatusIndicator);
        ImageView nextArrow = (ImageView) setLayout.findViewById(R.id.arrow_select);
        // getColumnIndexOrThrow throws IllegalArgumentException if the owners query lacks this
        // column, which aborts the whole section build.
        String name = result.getString(result.getColumnIndexOrThrow("owner_name"));
        String email = result.getString(result.getColumnIndexOrThrow("email"));
        heading.setText(name);
        desc.setText(email);

        // Picasso loads the photo asynchronously, showing the launcher icon while it loads and if
        // it fails. The image is rounded with radius half the page header height; for example, a
        // 120 px header gives a radius of 60 and a 4 px margin.
        com.squareup.picasso.Picasso.with(activity)
            .load(result.getString(result.getColumnIndexOrThrow("photo")))
            .placeholder(getResources().getDrawable(R.drawable.ic_launcher)).transform(new RoundedTransform(MCSApplication.pageHeaderHeight / 2, 4))
            .error(getResources().getDrawable(R.drawable.ic_launcher))
             .into(taskIndicator);
        // Only the image is swapped to the call button here; no click handler is attached to it in
        // this method.
        nextArrow.setImageDrawable(getResources().getDrawable(R.drawable.call_btn));
        ownersLayout.addView(setLayout);
      }
    } else {
      TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
      emptyText.setText(texts.getMW_NO_DATA());
      ownersLayout.addView(emptyText);
    }
    if (result != null) result.close();
    // Adding a view that still has a parent throws IllegalStateException. Repeated refreshes work
    // only because refreshAll empties parentLayout first.
    parentLayout.addView(ownersLayout);
  }

  public void showAlert(String msg, String title) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(msg);
    builder.setTitle(title);
    // The OK button text comes from the loaded text messages, so this needs onCreateView to have
    // run.
    builder.setNeutralButton(texts.getOK_BUTTON(), new SrDetailsDismissListener(this));
    builder.show();

  }

  private void populateForms() {

    Cursor result = queryTaskForms(taskId);

    TextView titleText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
    formsLayout.removeAllViews();

    titleText.setText(texts.getFORM());
    titleText.setGravity(Gravity.LEFT);
    titleText.setBackgroundColor(Color.LTGRAY);

    formsLayout.addView(titleText);

    if (result != null && result.getCount() > 0) {

      while (result.moveToNext()) {
        // Each form is one plain text row, and its click behaviour depends on which ids the cursor
        // row carries.
        TextView setLayout = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        setLayout.setGravity(Gravity.LEFT);

        String reportID = result.getString(result.getColumnIndexOrThrow("report_id"));
        String taskFormID = result.getString(result.getColumnIndexOrThrow("task_form_id"));

        Logger.logError(getClass(), "reportID:" + reportID);
        Logger.logError(getClass(), "taskFormID:" + taskFormID);
        // A row with a report id shows the category with that id (for example "Litter - 42") and
        // opens the submitted report on tap. Otherwise the row shows only the category name and is
        // clickable only when it has a task form id.
        if (reportID != null && !reportID.isEmpty()) {
          setLayout.setText(result.getString(result.getColumnIndexOrThrow("category_name")) + " - " + reportID);
          setLayout.setOnClickListener(new SubmittedReportClickListener(this));
        } else {
          setLayout.setText(result.getString(result.getColumnIndexOrThrow("category_name")));
          // TaskFormClickListener later reads this tag and parses it as an integer to look the
          // form up.
          setLayout.setTag(result.getString(result.getColumnIndexOrThrow("task_form_id")));
          if (taskFormID != null && !taskFormID.isEmpty()) {
            setLayout.setOnClickListener(new TaskFormClickListener(this, setLayout));
          }
        }
        formsLayout.addView(setLayout);
      }
    } else {
      TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
      emptyText.setText(texts.getMW_NO_DATA());
      formsLayout.addView(emptyText);
    }
    if (result != null) result.close();
    parentLayout.addView(formsLayout);
  }

  /**
   * Called by TaskFormClickListener once it has resolved the form and category ids. The current
   * tab and task id are added so TaskCreateActivity knows which task the form belongs to.
   */
  void openTaskCreate(String taskFormID, String formId, String catId) {
    Intent intent = new Intent(activity, TaskCreateActivity.class);
    intent.putExtra("TAB", tab);
    intent.putExtra("TASK_FORM_ID", taskFormID);
    intent.putExtra("FORM_ID", formId);
    intent.putExtra("CAT_ID", catId);
    intent.putExtra("TASK_ID", taskId);
    intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_TASK_FORM_ID);
    startActivity(intent);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host is not a support FragmentActivity.
    activity = (android.support.v4.app.FragmentActivity) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public interface DetailsCallback {


  }

  /**
   * The three query helpers follow the same pattern: get the singleton DbManager's readable
   * database, run the query, log the row count, close the database and return the cursor. Closing
   * the cursor is left to the caller.
   */
  private Cursor queryTaskForms(int taskId) {
    DbManager dbManager = DbManager.getInstance(activity);
    SQLiteDatabase db = dbManager.getReadableDatabase();
    Cursor result = dbManager.queryTaskFormsByTask(db, taskId);
    Logger.logInfo(getClass(), "Task forms count===>" + result.getCount());
    db.close();
    return result;
  }

  /**
   * Looks up a single task form by its id. TaskFormClickListener uses it to find the form_id and
   * category_id behind a tapped row.
   */
  Cursor queryTaskFormsByType(int formId) {
    DbManager dbManager = DbManager.getInstance(activity);
    SQLiteDatabase db = dbManager.getReadableDatabase();
    Cursor result = dbManager.queryTaskFormById(db, formId);
    Logger.logInfo(getClass(), "Task forms count===>" + result.getCount());
    db.close();
    return result;
  }

  private Cursor queryOwners(int taskId) {
    DbManager dbManager = DbManager.getInstance(activity);
    SQLiteDatabase db = dbManager.getReadableDatabase();
    Cursor result = dbManager.queryOwnerById(db, taskId);
    Logger.logInfo(getClass(), "Owners COUNT===>" + result.getCount());
    db.close();
    return result;
  }

  private void populateRelationships(int taskId) {

    // The relationship rows are not filtered by task in the query. The loop below keeps only rows
    // whose from or to side matches taskId.
    Cursor result = queryNotes();

    TextView titleText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
    relationshipLayout.removeAllViews();
    titleText.setText(texts.getRELATIONSHIP());
    titleText.setGravity(Gravity.LEFT);
    titleText.setBackgroundColor(Color.LTGRAY);
    relationshipLayout.addView(titleText);

    if (result != null && result.getCount() > 0) {
      while (result.moveToNext()) {
        try {

          // These defaults make a row whose ends both differ from taskId fall through the check
          // below, so no view is added for it.
          String relationShip = "";
          JSONObject relationshipDataJSON = null;
          String relationshipData = "";

          // When the task is the from end, the row shows the to end's data under the
          // from_relationship label, and the reverse applies. For example, if from_type_id is 7
          // and taskId is 7, to_data is parsed.
          if (result.getInt(result.getColumnIndexOrThrow("from_type_id")) == taskId) {
            relationshipData = result.getString(result.getColumnIndexOrThrow("to_data"));
            relationshipDataJSON = new JSONObject(relationshipData);
            relationShip = result.getString(result.getColumnIndexOrThrow("from_relationship"));
          } else if (result.getInt(result.getColumnIndexOrThrow("to_type_id")) == taskId) {
            relationshipData = result.getString(result.getColumnIndexOrThrow("from_data"));
            relationshipDataJSON = new JSONObject(relationshipData);
            relationShip = result.getString(result.getColumnIndexOrThrow("to_relationship"));
          }

          if (!relationshipData.isEmpty() && relationshipDataJSON != null) {

            LinearLayout setLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.relationship_layout, null);

            TextView titleTxt = (TextView) setLayout.findViewById(R.id.title);
            TextView descTxt = (TextView) setLayout.findViewById(R.id.desc);
            TextView addressTxt = (TextView) setLayout.findViewById(R.id.address);
            TextView assetIdTxt = (TextView) setLayout.findViewById(R.id.asset_id);
            TextView statusTxt = (TextView) setLayout.findViewById(R.id.status);
            TextView relationTxt = (TextView) setLayout.findViewById(R.id.relation);
            View divider = setLayout.findViewById(R.id.note_divider);
            // This local name hides the field of the same name, so inside this block parentLayout
            // means the row's own inner container, not the page.
            LinearLayout parentLayout = (LinearLayout) setLayout.findViewById(R.id.parent);

            ViewUtils.applyStyle(parentLayout);


            // Each text is set only when its key is present. A missing key leaves whatever the
            // inflated layout holds.
            if (relationshipDataJSON.has("title"))
              titleTxt.setText(relationshipDataJSON.getString("title"));
            if (relationshipDataJSON.has("id"))
              assetIdTxt.setText(relationshipDataJSON.getString("id"));
            if (relationshipDataJSON.has("description"))
              descTxt.setText(relationshipDataJSON.getString("description"));
            if (relationshipDataJSON.has("status"))
              statusTxt.setText(relationshipDataJSON.getString("status"));

            // An empty location shows the no-location text, while a missing location key leaves
            // the address untouched.
            if (relationshipDataJSON.has("location")) {
              if (!relationshipDataJSON.getString("location").isEmpty())
                addressTxt.setText(relationshipDataJSON.getString("location"));
              else
                addressTxt.setText(MCSApplication.textMessages.getNO_LOCATION_AVAILABLE());
            }
            relationTxt.setText(relationShip);
            relationshipLayout.addView(setLayout);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // A count of 1 means only the title was added, because no row matched the task, so the
      // no-data line is shown.
      if (relationshipLayout.getChildCount() == 1) {
        TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        emptyText.setText(texts.getMW_NO_DATA());
        relationshipLayout.addView(emptyText);
      }
    } else {
      TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
      emptyText.setText(texts.getMW_NO_DATA());
      relationshipLayout.addView(emptyText);
    }
    if (result != null) result.close();
    parentLayout.addView(relationshipLayout);
  }

  /**
   * Loads the relationship rows that populateRelationships then filters by task.
   */
  private Cursor queryNotes() {
    DbManager dbManager = DbManager.getInstance(activity);
    SQLiteDatabase db = dbManager.getReadableDatabase();
    Cursor result = dbManager.queryRelationships(db, 0);
    Logger.logInfo(getClass(), "Notes COUNT===>" + result.getCount());
    db.close();
    return result;

  }

  /**
   * Picasso transformation that redraws a bitmap through a BitmapShader into a rounded rectangle
   * on a new ARGB_8888 bitmap of the same size. The rectangle starts margin pixels in from the
   * left and top, and everything outside it stays transparent.
   */
  public class RoundedTransform implements com.squareup.picasso.Transformation {
    private final int radius;
    private final int margin;

    public RoundedTransform(final int radius, final int margin) {
      this.radius = radius;
      this.margin = margin;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
      final Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);

      // Picasso expects the source to be recycled when a different bitmap is returned. Output is
      // always a new bitmap here, so the source is always recycled.
      if (source != output) {
        source.recycle();
      }

      return output;
    }

    @Override
    public String key() {
      // Picasso uses this key in its cache key, so every instance counts as the same
      // transformation whatever its radius and margin.
      return "rounded";
    }
  }
}
