/*
 * Shows the tasks of one report, taken from a JSON string argument rather than the database, one
 * row per entry of the "Task" array in the first report. newInstance packs the JSON, Tab and
 * SUB_PARAM. onCreate parses the JSON and gathers the final status codes, and onCreateView
 * inflates the page and calls resetLayout, which clears it and runs populateReports. Each row tags
 * itself with its task_id for TaskClickListener. Its status image is loaded by Picasso when
 * "status" is a URL, or read from a local file found through getIndicatorIcon. Only onCreateView
 * triggers a build; nothing here refreshes the list afterwards.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the tasks of one report as rows, each with a status icon and an optional action line. The
 * report JSON arrives as a string argument.
 */
public class ReportTasksFragment extends Fragment {


    /**
     * Assigned in onAttach and needed by onCreate, populateReports and getIndicatorIcon.
     */
    FragmentActivity activity;
    private TEXT_MESSAGES messages;
    private ViewCallbacks callbacks;
    /**
     * The parent_layout of the inflated page; resetLayout clears and refills it.
     */
    private LinearLayout contentLayout;
    private JSONObject reportJson;
    private WorkerDetails reportAdapter;
    Tab tab;
    SUB_PARAM subParam;
    private int assetId;
    /**
     * Starts empty and is filled in onCreate from the lookup task statuses.
     */
    private String finalStatusCodes = "";
    public ReportTasksFragment() {
        // Required empty public constructor
    }

    public interface ViewCallbacks {

    }

    /**
     * The report JSON is stored as a string under "param1", the Tab under "param2" and the
     * SUB_PARAM under "param4". onCreate reads them back under these keys.
     */
    public static ReportTasksFragment newInstance(String param1, Tab param2, SUB_PARAM param3) {
        ReportTasksFragment fragment = new ReportTasksFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putSerializable("param2", param2);
        args.putSerializable("param4", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = MCSApplication.textMessages;
        // Without an arguments bundle, reportJson stays null and the list shows "No data found"
        // under the header.
        if (getArguments() != null) {
            try {
                // If the JSON cannot be parsed, reportJson stays null and the list shows "No data
                // found" instead of failing.
                reportJson = new JSONObject(getArguments().getString("param1"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tab = (Tab) getArguments().getSerializable("param2");
            // Bundle.getInt returns 0 for an absent key, so assetId is 0 unless "param3" was put
            // in the arguments.
            assetId = getArguments().getInt("param3");
            subParam = (SUB_PARAM) getArguments().getSerializable("param4");
        }
        reportAdapter = new WorkerDetails();
        // onAttach runs before onCreate, so activity is already set for this lookup.
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        // Collect the codes of all final task statuses as a comma separated list
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            // IS_FINAL must be exactly "1"; values such as " 1" do not count.
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {

                // Codes are trimmed. For example, final codes "C " and "X" give "C,X" once the
                // trailing comma is cut below. New codes are appended to whatever value the field
                // already holds.
                finalStatusCodes = finalStatusCodes + lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
            }
        }
        // This strip only runs if at least one final status was found. With none, the value stays
        // empty.
        if (finalStatusCodes.endsWith(",")) {
            finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same page layout as ReportRelationsFragment, here without a swipe refresh listener
        // attached.
        View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        Logger.logError(getClass(), "Asset ID:" + assetId);
        // The list is built once per view creation, including when the fragment comes back from
        // the back stack and its view is recreated.
        resetLayout();
        return view;
    }

    private void resetLayout() {
        // Clearing first keeps a repeat call from duplicating the header and the rows.
        contentLayout.removeAllViews();
        populateReports();
    }

    /**
     * The header row is always added first. Any JSONException stops the build, and rows added
     * before it stay on screen. Examples are an empty "Reports" array or a task missing one of the
     * fields read below.
     */
    private void populateReports() {
        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        textView.setText(messages.getMW_TASKS_TITLE());
        textView.setGravity(Gravity.LEFT);
        textView.setBackgroundColor(Color.LTGRAY);
        contentLayout.addView(textView);
        try {
            // toString of a parsed JSONObject is at least "{}", so for any non-null reportJson
            // this condition comes down to the null check.
            if (reportJson != null && !reportJson.toString().isEmpty()) {
                // If "Reports" is missing, only the header is shown, without "No data found".
                if (reportJson.has("Reports") && reportJson.getJSONArray("Reports") != null) {
                    // Only the first report in the array is listed.
                    JSONObject reportArray = reportJson.getJSONArray("Reports").getJSONObject(0);
                    if (reportArray.has("Task")) {
                        // The "Task" array is read again on every pass; the loop bound and the
                        // tasks variable below refer to the same array.
                        for (int i = 0; i < reportArray.getJSONArray("Task").length(); i++) {
                            JSONArray tasks = reportArray.getJSONArray("Task");
                            LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                            TextView taskTitleText = (TextView) layout.findViewById(R.id.mw_heading_txt);
                            TextView taskAddressText = (TextView) layout.findViewById(R.id.mw_desc_txt);
                            ImageView imageView = (ImageView) layout.findViewById(R.id.taskStatusIndicator);
                            ImageView imageView1 = (ImageView) layout.findViewById(R.id.arrow_select);
                            LinearLayout rowLayout = (LinearLayout) layout.findViewById(R.id.row_layout);
                            // Inflated on every pass, but attached to row_layout only when the
                            // task has action text.
                            TextView textView1 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                            // The tag holds the task_id so a tap on the row can tell which task it
                            // belongs to.
                            layout.setTag(tasks.getJSONObject(i).getString("task_id"));
                            // Each row gets its own TaskClickListener holding this fragment.
                            layout.setOnClickListener(new TaskClickListener(this));
                            // The arrow is hidden; the indicator image stays for the status icon.
                            imageView1.setVisibility(View.GONE);
                            taskTitleText.setText(tasks.getJSONObject(i).getString("task_type_name"));
                            taskAddressText.setText(tasks.getJSONObject(i).getString("address"));
                            // "status" holds either an icon URL or a status code, which
                            // getIndicatorIcon maps to a local file.
                            String iconUrl = tasks.getJSONObject(i).getString("status");
                            String actionText = tasks.getJSONObject(i).getString("action");
                            // The action line is added only when the task has non-empty action
                            // text.
                            if(actionText != null && !actionText.isEmpty()) {
                                textView1.setText(actionText);
                                rowLayout.addView(textView1);
                            }
                            if (iconUrl != null && URLUtil.isValidUrl(iconUrl)) {

                                // Picasso loads asynchronously, showing the loading drawable while
                                // fetching and ic_launcher on failure; centerInside keeps the
                                // whole icon inside the resized bounds.
                                Picasso.with(activity).load(iconUrl)
                                        .placeholder(getResources().getDrawable(R.drawable.loading))
                                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                                        .centerInside()
                                        .resize((int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width))
                                        .into(imageView);
                            } else {

                                // The status is a code; show the locally stored indicator icon for it
                                try {
                                    // When no lookup code matches, the path is empty and no
                                    // existing file is found, so the indicator keeps its layout
                                    // image.
                                    File file = new File(getIndicatorIcon(iconUrl));
                                    if (file.exists()) {
                                        // The file is decoded at full size, then ThumbnailUtils
                                        // scales and crops it to the list image dimensions.
                                        Bitmap thumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()), (int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width));
                                        imageView.setImageBitmap(thumbImage);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                        // New LinearLayout params give the view itself those same
                                        // dimensions.
                                        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width)));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            contentLayout.addView(layout);
                        }
                    } else{
                        // Reports without a "Task" key get a fixed English "No data found" line
                        // instead of a text from messages.
                        TextView textView1 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                        textView1.setText("No data found");
                        contentLayout.addView(textView1);
                    }
                }
            } else{
                TextView textView1 = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView1.setText("No data found");
                contentLayout.addView(textView1);
            }
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * Matches CODE without regard to case. If codes repeat, the last match wins. The result is
     * empty when no code matches.
     */
    private String getIndicatorIcon(String code)
    {
        // Fetches the lookup values once per call, which means once per row whose status is not a
        // URL.
        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        String indicator_icon = "";
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            // The loop never breaks, so every status is compared. equalsIgnoreCase returns false
            // for a null code, so a null status gives an empty path.
            indicator_icon = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(code) ? lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getINDICATOR_ICON() : indicator_icon;
        }

        return indicator_icon;
    }
}
