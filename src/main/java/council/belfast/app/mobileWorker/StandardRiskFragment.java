/*
 * Shows the standard risk scores of one ServiceRisk: each risk gets an animated circular progress
 * view above its group name in one row, plus a detail block with its code and a colour marker.
 * newInstance puts the risk in the arguments, onCreate reads it back, and onCreateView inflates
 * the shared risk layout, sets the standard title and calls populateRisks. Views are built with
 * the host activity captured in onAttach, which the lifecycle sets before onCreateView runs.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.ServiceRisk;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.CircleProgressView;

public class StandardRiskFragment extends Fragment {
    private FragmentActivity activity;
    private ServiceRisk serviceRisk;
    /**
     * Both containers come from risk_layout in onCreateView: circleLayout takes the circles and
     * contentLayout the detail blocks.
     */
    private LinearLayout circleLayout, contentLayout;
    private TEXT_MESSAGES messages;

    /**
     * The risk is stored serialized under "param1" and read back in onCreate.
     */
    public static StandardRiskFragment newInstance(ServiceRisk risk) {
        StandardRiskFragment fragment = new StandardRiskFragment();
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
        messages = MCSApplication.textMessages;
        circleLayout = (LinearLayout) view.findViewById(R.id.circle_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(messages.getMW_STANDARD());
        populateRisks();
        return view;
    }

    /**
     * Adds one circle column and one detail block per risk, in list order; a null risk or an empty
     * list adds nothing.
     */
    private void populateRisks(){
        if (serviceRisk != null && serviceRisk.getRisk().size() > 0) {

            // Circles are squares a third of the screen width minus 10 px; on a 720 px wide
            // screen, 720/3 - 10 = 230 px, with 5 px margins on each side.
            int width = getResources().getDisplayMetrics().widthPixels/3 -10;

            for (int i = 0; i < serviceRisk.getRisk().size(); i++) {
                //For Circles
                CircleProgressView progressView = new CircleProgressView(activity);
                LinearLayout vl = new LinearLayout(activity);
                vl.setOrientation(LinearLayout.VERTICAL);
                // The standard score string must parse as a float: null throws
                // NullPointerException and other text throws NumberFormatException, ending the
                // loop and the view creation.
                float val = Float.parseFloat(serviceRisk.getRisk().get(i).getSt_score());
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                lp.setMargins(5, 5, 5, 5);
                progressView.setLayoutParams(lp);
                progressView.setAnimDuration(3000);
                progressView.setValueWidthPercent(MCSApplication.pageHeaderHeight / 2);
                progressView.setTextSize(16);
                // The circle and the detail block's marker share the risk's colour code, so it
                // must be a string that Color.parseColor accepts.
                progressView.setColor(Color.parseColor(serviceRisk.getRisk().get(i).getColor_code()));
                progressView.setDrawText(true);
                progressView.setDrawInnerCircle(false);
                progressView.setFormatDigits(0);
                progressView.setTouchEnabled(false);
                progressView.setUnit("%");
                progressView.setStepSize(0.5f);
                progressView.setValueAnimated(val, 100, true);
                progressView.setValueAnimated(val, 100, true);
                progressView.setPadding(5, 5, 5, 5);
                // Inflated with a null parent, so the group label gets the default layout params
                // of the vertical column it is added to.
                final TextView groupName = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                groupName.setText(serviceRisk.getRisk().get(i).getGroup());
                vl.addView(progressView);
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
        // Cast so that populateRisks can use the FragmentActivity's inflater; attaching to any
        // other Context type throws ClassCastException.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


}
