/*
 * Shows one report in a three-page ViewPager with a dot indicator and a toolbar coloured from the
 * Tab passed in the intent. onCreate reads TAB, SUB_PARAM and report_id, builds three bullet dots
 * and starts LoadReportTask, which posts an encrypted iGetReportDetail request. A successful reply
 * is stored in reportJson, and DetailsPagerAdapter hands its string form, with tab and subParam,
 * to the detail, tasks and notes fragments. IndicatorPageListener receives page changes.
 * onActivityResult asks the adapter to rebuild its pages.
 */
package council.belfast.app.mobileWorker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONObject;

public class AssetSRDetailsActivity extends FragmentActivity implements View.OnClickListener,ReportDetailsFragment.OnFragmentInteractionListener,ReportRelationsFragment.RefreshCallback {

    /**
     * One bullet per pager page, so the array size must match the adapter's pageCount of 3.
     */
    TextView[] dots;
    private Toolbar toolbar;
    private Tab tab;
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    JSONObject reportJson;
    private LinearLayout dotsContainer;
    private ViewPager viewPager;
    private int reportId;
    private SUB_PARAM subParam;
    TEXT_MESSAGES messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_fragment_activity_layout);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        subParam = (SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");
        // Falls back to 0 when the extra is absent, and that 0 is still sent as P_REPORT_ID.
        reportId=getIntent().getIntExtra("report_id",0);
        messages = MCSApplication.textMessages;
        dotsContainer = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dots = new TextView[3];
        dots[0] = new TextView(this);
        dots[1] = new TextView(this);
        dots[2] = new TextView(this);
        // The HTML entity renders as a bullet character, drawn at text size 30 to act as the
        // indicator dot.
        dots[0].setText(Html.fromHtml("&#8226;"));
        dots[0].setTextSize(30);
        dots[1].setText(Html.fromHtml("&#8226;"));
        dots[1].setTextSize(30);
        dots[2].setText(Html.fromHtml("&#8226;"));
        dots[2].setTextSize(30);
        dotsContainer.addView(dots[0]);
        dotsContainer.addView(dots[1]);
        dotsContainer.addView(dots[2]);
        // Only the first dot is highlighted at start, matching page 0.
        dots[0].setTextColor(Color.BLUE);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setNavigationOnClickListener(new AssetSRDetailsFinishClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        // reportId travels as a string through execute and is parsed back to an int in
        // fetchReportDetail.
        new LoadReportTask().execute("" + reportId);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    class LoadReportTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            return fetchReportDetail(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleReportResult(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(AssetSRDetailsActivity.this, "", messages.getACTIVITY_UPDATING());
        }

        /**
         * Builds and encrypts the iGetReportDetail request and posts it. Any exception, such as a
         * non-numeric council id, yields null, which handleReportResult shows as a server issue.
         */
        protected JSONObject fetchReportDetail(String... params) {
            JSONObject jsonObject = null;
            WebServiceClient serviceClient = new WebServiceClient(AssetSRDetailsActivity.this);
            try {
                JSONObject object = new JSONObject();
                object.put("P_REPORT_ID", Integer.parseInt(params[0]));
                object.put("P_CLIENT_ID", AppUtils.getClientId(AssetSRDetailsActivity.this));
                object.put("P_USER_ID", AppUtils.getUserId(AssetSRDetailsActivity.this));
                object.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(AssetSRDetailsActivity.this));
                object.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(AssetSRDetailsActivity.this)));
                object.put("P_ACCESS_KEY", AppUtils.getAccessKey(AssetSRDetailsActivity.this));
                object.put("P_WS_NAME", "iGetReportDetail");
                object.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(AssetSRDetailsActivity.this));
                if (AppConfig.appId!=0) {
                    object.put("P_APP_ID", AppConfig.appId);
                }
                if(!AppUtils.hasStoredKeys(AssetSRDetailsActivity.this)){
                    AppUtils.syncClientInfo(AssetSRDetailsActivity.this);
                }
                String encryptedString = AppUtils.encryptRequest(AssetSRDetailsActivity.this, object.toString());
                jsonObject = serviceClient.postForJson(encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        protected void handleReportResult(JSONObject result) {
            // The progress dialog is dismissed before any alert so that the alert is not shown
            // beneath it; nulling it makes a repeated dismiss a no-op.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                // There are three outcomes: no reply, a refusal marked by P_RESULT 0, or a reply
                // used as the report. A reply without P_RESULT counts as success.
                if (result == null) {
                    new DialogHelper(AssetSRDetailsActivity.this).showDialog(messages.getCOMMON_ALERT(), messages.getSERVER_ISSUE(), messages.getOK_BUTTON(), new DismissClickListener(this));
                } else if (result.has("P_RESULT") && result.getInt("P_RESULT") == 0) {
                    new DialogHelper(AssetSRDetailsActivity.this).showDialog(messages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), messages.getOK_BUTTON(), new DismissClickListener(this));
                } else {
                    reportJson = result;
                    // The reportObj argument is not kept; the pages read the activity's reportJson
                    // field when they are created.
                    pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager(), reportJson);
                    viewPager.setAdapter(pagerAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public class DetailsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private int pageCount = 3;
        /**
         * reportObj is accepted but not stored; getItem reads the outer activity's reportJson
         * instead.
         */
        public DetailsPagerAdapter(FragmentManager fm, JSONObject reportObj) {
            super(fm);
        }

        // POSITION_NONE: pages are recreated whenever the data set changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return pageCount;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            Logger.logError(getClass(), "MyPagerAdapter:" + position);
            Fragment fragment;
            // Each page receives the whole report as a string together with the same tab and
            // subParam; position selects which fragment is built.
            switch (position) {
                case 0:
                    fragment = SrDetailsPageOneFragment.newInstance(reportJson.toString(),tab, subParam);
                    return fragment;
                case 1:
                    fragment = ReportTasksFragment.newInstance(reportJson.toString(), tab, subParam);
                    return fragment;
                case 2:

                    fragment = ReportNotesFragment.newInstance(reportJson.toString(), tab, subParam);
                    return fragment;
                // Not reached through getCount, which caps positions at 2.
                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, so the first page is "Page 0".
            return "Page " + position;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            Logger.logError(getClass(), "onActivityResult========");
            // Because getItemPosition returns POSITION_NONE, every page is rebuilt from the
            // current reportJson. Nothing here fetches the report again.
            pagerAdapter.notifyDataSetChanged();
    }
}
