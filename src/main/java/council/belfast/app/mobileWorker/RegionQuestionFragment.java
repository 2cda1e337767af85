/*
 * Shows question-and-answer pairs grouped by region in an expandable list with every group opened.
 * onCreate parses the "param1" string argument into a JSON array. onCreateView turns each region
 * into a name in regionNames and a list of QueAns in answersByRegion keyed by that name, then
 * attaches RegionAdapter, which reads both collections by group position. Headers use the
 * application's theme and font colours, and child rows show the question as heading and the answer
 * as description.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.QueAns;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionQuestionFragment extends Fragment {

    ExpandableListView expandableList;
    private ArrayList<String> regionNames = new ArrayList<String>();
    /**
     * Keyed by region name, so two regions with the same name share one entry holding the later
     * region's answers, while regionNames lists the name twice.
     */
    private HashMap<String, ArrayList<QueAns>> answersByRegion = new HashMap<String, ArrayList<QueAns>>();
    private Context context;
    /**
     * Parsed once in onCreate; it stays null when there are no arguments or the string is not a
     * valid JSON array, and the list then shows no groups.
     */
    JSONArray regionData;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The field is typed Context, but attaching to a context that is not a FragmentActivity fails here with
        // ClassCastException.
        this.context = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String regionString = getArguments().getString("param1");
            try {
                this.regionData = new JSONArray(regionString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_question_answer, container, false);
        // Cleared first because onCreateView runs again whenever the view is recreated, and the
        // collections would otherwise gain duplicate groups.
        regionNames.clear();
        answersByRegion.clear();
        // One try covers the whole loop, so a region missing INFORMATIONS or REGION_NAME stops
        // parsing there: earlier regions stay and later ones are dropped.
        try {
            if (regionData != null) {
                for (int i = 0; i < regionData.length(); i++) {
                    JSONObject region = regionData.getJSONObject(i);

                    JSONArray informations = region.getJSONArray("INFORMATIONS");

                    ArrayList<QueAns> qAns = new ArrayList<QueAns>();
                    for (int j = 0; j < informations.length(); j++) {
                        JSONObject object = informations.getJSONObject(j);
                        QueAns qAnsData = new QueAns();
                        // QUESTION and ANSWER are optional; a missing key leaves that field of the
                        // QueAns unset, but the entry is still added.
                        if (object.has("QUESTION")) {
                            qAnsData.setQuestion(object.getString("QUESTION"));
                        }
                        if (object.has("ANSWER")) {
                            qAnsData.setAnswer(object.getString("ANSWER"));
                        }
                        qAns.add(qAnsData);
                    }
                    // Name and answers are added together, so every group position has a map entry
                    // for getChildrenCount and getChild.
                    regionNames.add(region.getString("REGION_NAME"));
                    answersByRegion.put(region.getString("REGION_NAME"), qAns);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        expandableList = (ExpandableListView) view.findViewById(R.id.expndlst);
        expandableList.setAdapter(new RegionAdapter());
        // Runs after the adapter is set, so every group starts expanded and all answers are
        // visible without tapping.
        for (int i = 0; i < regionNames.size(); i++) {
            expandableList.expandGroup(i);
        }
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    //////////////Region list Adapter////////////////////
    public class RegionAdapter extends BaseExpandableListAdapter {

        ViewHolder holder;

        @Override
        public int getGroupCount() {
            return regionNames.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Looks up the group's name, then its answer list; for regions [North, South], group 1
            // returns the size of South's list.
            return answersByRegion.get(regionNames.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            expandableList.expandGroup(groupPosition);
            return regionNames.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return answersByRegion.get(regionNames.get(groupPosition)).get(
                    childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Builds a new header view on each call, ignoring convertView, styled with colours parsed
         * from the application's colour strings.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            TextView rowLayout = (TextView) ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.textview_layout, null);

            // Color.parseColor throws IllegalArgumentException if either application colour string
            // cannot be parsed.
            rowLayout.setTextColor(Color.parseColor(MCSApplication.fontColour));
            rowLayout.setText(regionNames.get(groupPosition));
            rowLayout.setGravity(Gravity.LEFT);
            rowLayout.setTextSize(22);
            rowLayout.setPadding(40, 10, 10, 10);
            rowLayout.setTypeface(null, Typeface.BOLD);
            rowLayout.setBackgroundColor(Color.parseColor(MCSApplication.themeColour));

            return rowLayout;
        }

        @Override
        public View getChildView(final int groupPosition,
                                 final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // Rows are recycled: a fresh row gets a ViewHolder stored as its tag, and a reused row
            // hands it back, saving the findViewById lookups.
            final QueAns qAns = (QueAns) getChild(groupPosition,
                    childPosition);

            if (convertView == null) {
                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.mw_header_desc_list_layout, null);

                holder = new ViewHolder();
                holder.headingText = (TextView) convertView
                        .findViewById(R.id.mw_heading_txt);
                holder.descriptionText = (TextView) convertView
                        .findViewById(R.id.mw_desc_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.headingText.setText(qAns.getQuestion());
            holder.descriptionText.setText(qAns.getAnswer());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition,
                                         int childPosition) {
            return true;
        }
    }

    /**
     * Caches the heading and description views of one child row.
     */
    static class ViewHolder {
        TextView headingText;
        TextView descriptionText;
    }
}
