package council.belfast.app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory class to convert page definitions to form UI
 *
 */
public class PageViewFactory implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * context must be assigned before createPageView or createRegionView runs, because every view
     * here is built from it.
     */
    Context context;
    private Map<String, String> answers = new HashMap<>();
    TEXT_MESSAGES textMessages;
    NoteVisibilityItemClickListener listener;
    private String backgroundColor;
    private String headerColor;

    /**
     * Captures Page object and converts it to corresponding form of UI
     *
     * @return Corresponding View of the page
     */
    public View createPageView(Object pageObject, final String pageCode, Map<String, String> answerMap, String _backgroundColor, String _headerColor, String title) {
        this.backgroundColor = _backgroundColor;
        this.headerColor = _headerColor;
        PAGE pageModel = null;
        if (pageObject instanceof PAGE)
            pageModel = (PAGE) pageObject;
        // The caller's map is kept by reference, so answers read later come from that same map.
        // createRegionView assigns it again for each region.
        this.answers = answerMap;
        Logger.logError(getClass(), "createViewforReports:" + answers);
        textMessages = AppUtils.getTextMessages(context);
        Logger.logError(getClass(), "----Construction of Page----" + pageCode);


        ScrollView scrollview = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scrollParams.setMargins(5, 5, 5, 5);
        scrollview.setLayoutParams(scrollParams);

        // A null colour falls back to the app-wide background colour. A non-null value must be a
        // string that Color.parseColor accepts, or an IllegalArgumentException is thrown.
        if (_backgroundColor != null)
            scrollview.setBackgroundColor(Color.parseColor(_backgroundColor));
        else
            scrollview.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        LinearLayout pageLayout = new LinearLayout(context);
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout headerLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
        headerLayout.setLayoutParams(headerLayoutParams);
        // setMargins changes the params object the header already holds, so the 1 px bottom margin
        // still applies at the next layout pass.
        headerLayoutParams.setMargins(0, 0, 0, 1);
        if (_backgroundColor != null)
            headerLayout.setBackgroundColor(Color.parseColor(_backgroundColor));
        else
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        LinearLayout footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView titleView = new TextView(context);
        titleView.setText(pageModel.getP_NAME());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTag(pageModel.getP_CODE());
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(20);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The title takes 40% of the screen width and each button 30%. On a 1080 px screen that is
        // 432 px plus 324 px per button, so a left and a right header button fill the width with
        // the title.
        titleView.setWidth((int) (width * 0.4));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // P_ID must be a decimal integer string, because it becomes the title's view id. Any other
        // value throws NumberFormatException before any view is attached.
        titleView.setId(Integer.parseInt(pageModel.getP_ID()));
        if (_headerColor != null)
            titleView.setTextColor(Color.parseColor(_headerColor));
        else
            titleView.setTextColor(Color.WHITE);
        ParamButton[] buttons = null;

        ArrayList<BUTTON> buttonList = new ArrayList<BUTTON>();
        Logger.logError(getClass(), titleView.getText().toString());
        // getBUTTONS() must be non-null. Its entries are copied into a local list in their
        // original order.
        for (int i = 0; i < pageModel.getBUTTONS().size(); i++) {
            buttonList.add(pageModel.getBUTTONS().get(i));
        }

        if (buttonList != null && buttonList.size() > 0) {
            buttons = new ParamButton[buttonList.size()];

            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = new ParamButton(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                buttons[i].setLayoutParams(layoutParams);
                buttons[i].setText(buttonList.get(i).getB_NAME());
                // The tag and B_BRANCH both carry the button's branch.
                buttons[i].setTag(buttonList.get(i).getB_BRANCH());
                buttons[i].setB_ACTION_CODE(buttonList.get(i).getB_ACTION_CODE());
                buttons[i].setB_CODE(buttonList.get(i).getB_CODE());
                buttons[i].setB_ID(buttonList.get(i).getB_ID());
                buttons[i].setB_BRANCH(buttonList.get(i).getB_BRANCH());
                // Taps are delivered to this factory's onClick.
                buttons[i].setOnClickListener(this);
                buttons[i].setGravity(Gravity.CENTER);
                buttons[i].setB_ALIGN(buttonList.get(i).getB_ALIGN());

                buttons[i].setTextSize(18);
                width = context.getResources().getDisplayMetrics().widthPixels;
                buttons[i].setWidth((int) (width * 0.3));
                buttons[i].setSingleLine(true);
                buttons[i].setEllipsize(TextUtils.TruncateAt.END);

                Logger.logError(getClass(), "" + buttons[i].getB_CODE());


                Logger.logError(getClass(), "Header color:" + _headerColor);
                if (_headerColor != null)
                    buttons[i].setTextColor(Color.parseColor(_headerColor));
                else
                    buttons[i].setTextColor(Color.WHITE);
                // The title goes into the header exactly once. With one button it is added on that
                // button's pass. With two or more it is added on the second button's pass (i ==
                // 1). With no buttons the else branch below adds it.
                if (buttons.length == 1) {

                    RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pageHeadingParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    // Removing the background drawable lets header buttons show the header
                    // background behind them.
                    buttons[i].setBackgroundResource(0);
                    headerLayout.addView(titleView, pageHeadingParams);

                } else if (i == 1) {
                    RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // -1 is the value of RelativeLayout.TRUE, so this matches the one-argument
                    // addRule used in the single-button case.
                    pageHeadingParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    buttons[i].setBackgroundResource(0);
                    headerLayout.addView(titleView, pageHeadingParams);
                }


                // Where a button goes depends only on B_DISP_POS, compared without case. "header"
                // buttons are attached only when B_ALIGN is "left" or "right". Header buttons with
                // any other alignment, and buttons with any other position, get no parent and are
                // not displayed.
                if ("header".equalsIgnoreCase(buttonList.get(i).getB_DISP_POS())) {
                    buttons[i].setBackgroundResource(0);
                    if ("right".equalsIgnoreCase(buttonList.get(i).getB_ALIGN())) {

                        RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        pageHeadingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        headerLayout.addView(buttons[i], pageHeadingParams);

                    } else if ("left".equalsIgnoreCase(buttonList.get(i).getB_ALIGN())) {
                        RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        pageHeadingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                        pageHeadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        headerLayout.addView(buttons[i], pageHeadingParams);

                    }
                } else if ("footer".equalsIgnoreCase(buttonList.get(i).getB_DISP_POS())) {
                    Logger.logError(getClass(), "==============FOOTER BUTTON FOUND==============================================");
                    RelativeLayout.LayoutParams pageHeadingParams = null;

                    // Footer buttons replace the header text colour set above with the
                    // button_text_color resource on a white background.
                    buttons[i].setTextColor(context.getResources().getColor(R.color.button_text_color));
                    pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);


                    buttons[i].setBackgroundColor(Color.WHITE);
                    buttons[i].setGravity(Gravity.CENTER);

                    footerLayout.addView(buttons[i], pageHeadingParams);
                }
            }

        } else {
            RelativeLayout.LayoutParams pageHeadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            pageHeadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            headerLayout.addView(titleView, pageHeadingParams);
        }
        pageLayout.addView(headerLayout);


        View lineView = new View(context);
        lineView.setBackgroundColor(Color.WHITE);
        // A 1 px white rule separates the header from the scrolling content.
        lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        pageLayout.addView(lineView);

        if (pageModel.getREGIONS() != null) {

            LinearLayout regionLayout = new LinearLayout(context);
            regionLayout.setOrientation(LinearLayout.VERTICAL);
            if (_backgroundColor != null)
                regionLayout.setBackgroundColor(Color.parseColor(_backgroundColor));
            else
                regionLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));


            ArrayList<REGION> regions = AppUtils.filterRegions(pageModel.getREGIONS(), context);
            for (int i = 0; i < regions.size(); i++) {
                // A region with a non-empty R_HEADER shows that header in the header colour.
                // Otherwise it shows R_NAME, always in the app font colour.
                if (regions.get(i).getR_HEADER() != null && !regions.get(i).getR_HEADER().equalsIgnoreCase("")) {
                    TextView regionHeader = new TextView(context);
                    if (headerColor != null)
                        regionHeader.setTextColor(Color.parseColor(headerColor));
                    else
                        regionHeader.setTextColor(Color.parseColor(MCSApplication.fontColour));
                    regionHeader.setText(regions.get(i).getR_HEADER());

                    regionHeader.setTextSize(20);
                    regionHeader.setPadding(10, 8, 8, 8);

                    LinearLayout.LayoutParams regionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    regionLayoutParams.setMargins(0, 0, 0, 0);
                    regionHeader.setLayoutParams(regionLayoutParams);
                    regionLayout.addView(regionHeader);
                } else {
                    TextView regionName = new TextView(context);
                    regionName.setTextColor(Color.parseColor(MCSApplication.fontColour));

                    regionName.setText(regions.get(i).getR_NAME());

                    regionName.setTextSize(20);
                    regionName.setPadding(10, 8, 8, 8);

                    LinearLayout.LayoutParams regionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    regionLayoutParams.setMargins(0, 0, 0, 0);
                    regionName.setLayoutParams(regionLayoutParams);

                    regionLayout.addView(regionName);
                }

                TableLayout.LayoutParams regionLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                regionLayoutParams.setMargins(0, 5, 0, 5);

                // Regions built for a page pass false as the click-event status and pass this
                // page's P_ID down to their items.
                regionLayout.addView(createRegionView(regions.get(i), answers, false, pageModel.getP_ID()), regionLayoutParams);

                // The footer text appears only when R_FOOTER is non-empty. It is added after the
                // region's items, so it renders below them.
                if (regions.get(i).getR_FOOTER() != null && !regions.get(i).getR_FOOTER().equalsIgnoreCase("")) {
                    TextView regionFooter = new TextView(context);
                    regionFooter.setTextColor(Color.parseColor(MCSApplication.fontColour));
                    regionFooter.setText(regions.get(i).getR_FOOTER());
                    regionFooter.setTextSize(18);
                    regionFooter.setPadding(10, 8, 8, 8);

                    LinearLayout.LayoutParams regionLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    regionLayoutParams1.setMargins(0, 0, 0, 0);
                    regionLayout.addView(regionFooter);
                }
            }

            // The footer sits at the end of the scrolled content, so footer buttons scroll with
            // the regions. When the page has no REGIONS the footer is never attached.
            regionLayout.addView(footerLayout);
            scrollview.addView(regionLayout);
        }


        pageLayout.addView(scrollview);


        ViewUtils.prepareView(pageLayout);
        return pageLayout;
    }


    /**
     * Captures Region Object and converts it to corresponding form of UI
     *
     * @return Corresponding View of the region
     */
    public LinearLayout createRegionView(REGION region, Map<String, String> answerMap, boolean setClickEventStatus, String pageID) {
        Logger.logError(getClass(), "---Construct Region for Reports-----" + region.getR_NAME());
        this.answers = answerMap;
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<ITEM> items = AppUtils.filterItems(region.getITEMS(), context);
        Logger.logError(getClass(), "===No of Items===" + items.size());

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                TextView itemView = new TextView(context);
                itemView.setText(items.get(i).getI_NAME());
                itemView.setPadding(0, 5, 0, 5);

                // Every item, including child items not built here, is stamped with the page id
                // before the parent check below.
                items.get(i).setP_ID(pageID);
                // Child items are built by their parent lookup item
                if (items.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
                    itemLayout.addView(createItemView(items.get(i), items.get(i).getI_CODE(), setClickEventStatus));
                }
            }
        }
        return itemLayout;
    }

}
