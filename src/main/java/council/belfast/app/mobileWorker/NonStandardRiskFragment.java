/*
 * Shows the non-standard risk scores of one ServiceRisk as a row of square text tiles, each above
 * its group name, plus one detail block per risk with its code and a colour marker. newInstance
 * stores the risk in the arguments, onCreate reads it back, and onCreateView inflates the shared
 * risk layout, sets the title and calls populateRisks to fill both containers. The host activity
 * captured in onAttach supplies the inflater for every added view, so the code relies on the
 * lifecycle order attach, create, create view.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.ServiceRisk;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.Logger;

public class NonStandardRiskFragment extends Fragment {
    private FragmentActivity activity;
    private ServiceRisk serviceRisk;
    private LinearLayout circleLayout, contentLayout;
    private TEXT_MESSAGES messages;

    /**
     * Stores the risk serialized under "param1". Create the fragment through this method: onCreate
     * reads only that key, and without it serviceRisk stays null and populateRisks adds nothing.
     */
    public static NonStandardRiskFragment newInstance(ServiceRisk risk) {
        NonStandardRiskFragment fragment = new NonStandardRiskFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", risk);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serviceRisk = (ServiceRisk) getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.risk_layout, container, false);
        // Text comes from the application-wide message set when the view is created, so that set
        // must already be loaded before this fragment is shown.
        messages = MCSApplication.textMessages;
        circleLayout = (LinearLayout) view.findViewById(R.id.circle_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(messages.getMW_NON_STANDARD());
        populateRisks();
        return view;
    }

    /**
     * Adds one tile column and one detail block per risk entry, in list order; a null risk or an
     * empty list leaves both containers as inflated.
     */
    private void populateRisks(){
        if (serviceRisk != null && serviceRisk.getRisk().size() > 0) {

            // Each tile is a square a third of the screen width minus 10 px; on a 1080 px wide
            // screen that is 1080/3 - 10 = 350 px per side.
            int width = getResources().getDisplayMetrics().widthPixels/3 -10;

            for (int i = 0; i < serviceRisk.getRisk().size(); i++) {
                LinearLayout vl = new LinearLayout(activity);
                vl.setOrientation(LinearLayout.VERTICAL);
                Logger.logError(getClass(), "Risk score: "+serviceRisk.getRisk().get(i).getSt_score());
                String text = serviceRisk.getRisk().get(i).getNon_st_score();
                // Inflated with a null parent, so the XML root's layout attributes are dropped;
                // the tile gets explicit square params below, and the group label gets the
                // column's defaults.
                TextView nonCircleView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                TextView groupName = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                groupName.setText(serviceRisk.getRisk().get(i).getGroup());
                nonCircleView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                nonCircleView.setGravity(Gravity.CENTER);
                nonCircleView.setText(text);
                nonCircleView.setTextSize(25);
                vl.addView(nonCircleView);
                vl.addView(groupName);
                circleLayout.addView(vl);

                //For Content
                LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.risk_details_layout, null);
                TextView groupNameText = (TextView) view.findViewById(R.id.group_name);
                TextView dotView = (TextView) view.findViewById(R.id.dot_view);
                TextView codeLabel = (TextView) view.findViewById(R.id.label);
                TextView codeValue = (TextView) view.findViewById(R.id.value);
                codeLabel.setText(messages.getCODE());

                TextView dotView1 = (TextView) view.findViewById(R.id.dot_view1);
                TextView colorLabel = (TextView) view.findViewById(R.id.label1);
                TextView colorValue = (TextView) view.findViewById(R.id.value1);
                colorLabel.setText(messages.getCOLOR());

                groupNameText.setText(serviceRisk.getRisk().get(i).getGroup());
                // Both label rows start with the same HTML entity drawn at 40 sp in black; the
                // colour row's value uses it too, tinted with the risk's colour.
                dotView.setText(Html.fromHtml("&#8226;"));
                dotView.setTextSize(40);
                dotView.setTextColor(Color.BLACK);
                codeValue.setText(serviceRisk.getRisk().get(i).getCode());

                dotView1.setText(Html.fromHtml("&#8226;"));
                dotView1.setTextSize(40);
                dotView1.setTextColor(Color.BLACK);
                colorValue.setText(Html.fromHtml("&#8226;"));
                colorValue.setTextSize(40);
                // Color.parseColor throws IllegalArgumentException for a colour code it cannot
                // parse, which would end the loop and the view creation.
                colorValue.setTextColor(Color.parseColor(serviceRisk.getRisk().get(i).getColor_code()));

                contentLayout.addView(view);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }




    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept as a FragmentActivity because populateRisks uses its layout inflater; it is set
        // before onCreateView runs.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


}
