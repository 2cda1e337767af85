/*
 * Fragment that lists the notes of one report, built from a JSON string passed in its arguments.
 * newInstance packs the report JSON, tab and sub-parameter into a Bundle, and onCreate reads them
 * back. onAttach keeps the host activity, and onCreateView inflates the layout and then fills the
 * notes container. Each entry of Reports[0].Note becomes an inflated row showing title, expandable
 * text, date and visibility, plus an optional photo that Picasso loads through the inner
 * rounded-corner transform. When report data or notes are missing, a no-data line appears under
 * the header instead.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ReportNotesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReportNotesFragment extends Fragment{
    /**
     * Parsed report. It stays null if the argument is not valid JSON, and populateNotes then shows
     * the no-data line.
     */
    private JSONObject reportJson;
    private Tab tab;
    private android.support.v4.app.FragmentActivity activity;
    private SUB_PARAM subParam;
    private Callback listener;
    private LinearLayout notesContainer;
    private TEXT_MESSAGES textMessages;

    /**
     * The keys param1, param2 and param4 must match the ones read in onCreate. The tab and
     * sub-parameter travel as Serializable extras.
     */
    public static ReportNotesFragment newInstance(String report,Tab screenTab,SUB_PARAM sub_param) {
        ReportNotesFragment fragment = new ReportNotesFragment();
        Bundle args = new Bundle();
        args.putString("param1", report);
        args.putSerializable("param2", screenTab);
        args.putSerializable("param4", sub_param);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the application-wide holder before the view is built, because populateNotes
        // takes its header and no-data labels from it.
        textMessages = MCSApplication.textMessages;
        if (getArguments() != null) {
            try {
                // Invalid JSON is only printed, which leaves reportJson null.
                reportJson = new JSONObject(getArguments().getString("param1"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tab=(Tab)getArguments().getSerializable("param2");
            subParam=(SUB_PARAM)getArguments().getSerializable("param4");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
        // The container that refreshNotes clears and populateNotes fills with a header and note
        // rows.
        notesContainer=(LinearLayout) rootView.findViewById(R.id.parent_layout);

        ScrollView scrollView=(ScrollView) rootView.findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        Logger.logError(getClass(), "Report ID:" + reportJson);

        // The notes are built each time the view is created.
        refreshNotes();


        return rootView;
    }
    /**
     * Clears the container before repopulating, so a repeated call rebuilds the list rather than
     * appending a second header and copies of every note.
     */
    private void refreshNotes() {
        notesContainer.removeAllViews();
        populateNotes();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host. populateNotes uses this field as its inflater
        // source and Picasso context, so rows can only be built after attach.
        activity=(android.support.v4.app.FragmentActivity) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        listener=null;
    }
    /**
     * Adds a light grey header, then one row per note, or a single no-data line. Rows are inflated
     * without a parent, so they take default layout params when added. Any exception, such as a
     * note that lacks one of the keys read below, is printed and ends the loop; rows already added
     * stay on screen.
     */
    private void populateNotes() {
        TextView hedertextView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        hedertextView.setText(textMessages.getMW_NOTES());
        hedertextView.setGravity(Gravity.LEFT);
        hedertextView.setBackgroundColor(Color.LTGRAY);

        notesContainer.addView(hedertextView);

        try {
            // A null report shows no-data. A report without a Reports key adds nothing beyond the
            // header.
            if(reportJson!=null&&!reportJson.toString().isEmpty()) {

                if (reportJson.has("Reports")) {
                    // getJSONArray throws rather than returning null when Reports is not an array,
                    // and the catch below absorbs that.
                    if (reportJson.getJSONArray("Reports") != null) {
                        // Only the first report in the array is shown.
                        JSONObject report = reportJson.getJSONArray("Reports").getJSONObject(0);

                        if(report.has("Note")){
                            // The Note array is read again on each pass, and i indexes it for
                            // every field below.
                            for (int i = 0; i < report.getJSONArray("Note").length(); i++) {
                                JSONArray evidence=report.getJSONArray("Note");
                                LinearLayout linearLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.custom_list_view, null);
                           /* get All widgets*/
                                TextView heading = (TextView) linearLayout. findViewById(R.id.note_title);
                                TextView description = (TextView) linearLayout. findViewById(R.id.note_desc);
                                TextView dateTxt = (TextView) linearLayout. findViewById(R.id.note_date);
                                TextView noteVisibility = (TextView) linearLayout. findViewById(R.id.note_visibility);
                                ImageView image = (ImageView) linearLayout. findViewById(R.id.note_image);
                                View divider = linearLayout. findViewById(R.id.note_divider);
                                LinearLayout parent = (LinearLayout) linearLayout. findViewById(R.id.parent);
                                ExpandableTextView expandableTextView = (ExpandableTextView) linearLayout.findViewById(R.id.expand_text_view);

                             /* set Data on views*/
                                description.setVisibility(View.GONE);
                                expandableTextView.setVisibility(View.VISIBLE);
                                ViewUtils.applyStyle(parent);
                                heading.setText(evidence.getJSONObject(i).getString("note_title"));
                                description.setText(evidence.getJSONObject(i).getString("note_matter"));
                                expandableTextView.setText(evidence.getJSONObject(i).getString("note_matter"));
                                String date =evidence.getJSONObject(i).getString("created_on");
                                // An empty created_on skips formatting and leaves the date view as
                                // inflated.
                                if(date!=null&&!date.isEmpty()) {
                                    dateTxt.setText(DateUtils.formatSlaLabel(date));
                                }
                                noteVisibility.setText(evidence.getJSONObject(i).getString("note_visibility"));
                                String imageUrl =evidence.getJSONObject(i).getString("photo");
                                // Only well-formed URLs are loaded, so a blank or relative photo
                                // value leaves the image view as inflated.
                                if(imageUrl!=null&&!imageUrl.isEmpty()&& URLUtil.isValidUrl(imageUrl)) {
                                    // The launcher icon shows while loading and on error. The
                                    // photo is centre-cropped to a square with sides of
                                    // pageHeaderHeight, then rounded with radius half that side
                                    // and a 4 px margin; for example, a height of 80 gives an 80
                                    // by 80 crop, radius 40, drawn from 4 to 76.
                                    com.squareup.picasso.Picasso.with(activity).load(imageUrl).placeholder(getResources().getDrawable(R.drawable.ic_launcher)).transform(new RoundedCornerTransform(MCSApplication.pageHeaderHeight/2, 4)).error(getResources().getDrawable(R.drawable.ic_launcher)).centerCrop().resize(MCSApplication.pageHeaderHeight,MCSApplication.pageHeaderHeight).into(image);
                                }
                                notesContainer.addView(linearLayout);
                            }
                        } else{
                            TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                            textView.setText(textMessages.getMW_NO_DATA());
                            notesContainer.addView(textView);
                        }

                    }

                }} else{
                TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView.setText(textMessages.getMW_NO_DATA());
                notesContainer.addView(textView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Picasso transformation that paints the source through a clamped bitmap shader into a new
     * ARGB bitmap of the same size. Only a rounded rectangle inset by margin is filled, so the
     * pixels outside it stay transparent.
     */
    public class RoundedCornerTransform implements com.squareup.picasso.Transformation {

        private final int radius,margin;

        public RoundedCornerTransform(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Right and bottom are both computed from the width, so the filled area is a square; a
            // 100 px wide source with margin 4 spans 4 to 96 on both axes.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,source.getWidth() - margin), radius, radius, paint);
            // Picasso expects the input bitmap to be recycled when the transform returns a
            // different one.
            if (source != output) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // The cache key is constant, so Picasso treats every instance as the same transform
            // whatever its radius or margin.
            return "rounded";
        }
    }


    public interface Callback {

    }

}
