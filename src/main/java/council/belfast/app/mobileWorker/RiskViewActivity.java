/*
 * Shows the risks of a report on two swipeable pages, standard risks first and non-standard
 * second, with two bullet dots under the pager. The ServiceRisk comes from the local database when
 * a nonzero report_id extra is passed, and otherwise from the serialized RISK_OBJECT extra.
 * RiskPagerAdapter hands that one ServiceRisk to both page fragments. The TAB extra colours the
 * toolbar and the optional SUB_PARAM supplies its title.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.pojos.Risk;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.ServiceRisk;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

public class RiskViewActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private LinearLayout dotsLayout;
    private ViewPager viewPager;
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;

    private int type;
    private Tab tab;
    private TEXT_MESSAGES messages;
    private SUB_PARAM subParam;
    private ServiceRisk risk;

    TextView[] dots;
    private int reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_fragment_activity_layout);

        toolbar = (Toolbar) findViewById(R.id.app_bar);

        // Set before loadRisk, because an empty query result shows an alert built from these
        // messages.
        messages = MCSApplication.textMessages;

        toolbar.setTitleTextColor(Color.WHITE);

        tab = (Tab) getIntent().getSerializableExtra("TAB");
        subParam = (SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");
        reportId = getIntent().getIntExtra("report_id", 0);
        // Read before the database branch, because queryRisks filters by this type as well as by
        // the report id.
        type = getIntent().getIntExtra("TYPE", 0);
        // A report_id of 0, which is also what a missing extra reads as, selects the object passed
        // in the intent instead of the database.
        if(reportId!=0)
        {
            risk=loadRisk();
        }else
        {
            risk = (ServiceRisk) getIntent().getSerializableExtra("RISK_OBJECT");
        }
        Logger.logError(getClass(), "Selected Report ID:" + reportId);

        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dots = new TextView[2];

        dots[0] = new TextView(this);
        dots[1] = new TextView(this);
        dots[0].setText(Html.fromHtml("&#8226;"));
        dots[0].setTextSize(30);
        dots[1].setText(Html.fromHtml("&#8226;"));
        dots[1].setTextSize(30);

        dotsLayout.addView(dots[0]);
        dotsLayout.addView(dots[1]);
        // Only the first dot is coloured here, matching page 0, where the pager starts.
        dots[0].setTextColor(Color.BLUE);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        // TAB is required: a missing extra fails on this call, and Color.parseColor throws for a
        // colour string it cannot parse.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        if (subParam != null)
            toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setNavigationOnClickListener(new RiskViewCloseListener(this));

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new RiskPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new RiskPageChangeListener(this));
    }

    /**
     * Maps each cursor row to a Risk, reading columns by name with getColumnIndexOrThrow, so a
     * missing column throws. With no rows the alert is shown instead, and the returned ServiceRisk
     * has no risk list set.
     */
    private ServiceRisk loadRisk() {
        ServiceRisk serviceRisk=new ServiceRisk();
        ArrayList<Risk> riskArrayList=new ArrayList<>();
        Risk risk;
        Cursor cursor=queryRisks(reportId);
        if(cursor != null && cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                risk=new Risk();
                risk.setSt_score(cursor.getString(cursor.getColumnIndexOrThrow("st_score")));
                risk.setNon_st_score(cursor.getString(cursor.getColumnIndexOrThrow("non_st_score")));
                risk.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                risk.setCode(cursor.getString(cursor.getColumnIndexOrThrow("code")));
                risk.setColor_code(cursor.getString(cursor.getColumnIndexOrThrow("color_code")));
                risk.setGroup(cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
                risk.setRank(cursor.getString(cursor.getColumnIndexOrThrow("rank")));
                risk.setScore_id(cursor.getString(cursor.getColumnIndexOrThrow("score_id")));
                risk.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                risk.setType_pk(cursor.getString(cursor.getColumnIndexOrThrow("type_pk")));
                riskArrayList.add(risk);
            }
            serviceRisk.setRisk(riskArrayList);
        }else{
            showMessage(messages.getMW_NO_DATA());
        }
        return serviceRisk;
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap; its only button goes to
     * RiskExitDialogListener.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(this).setTitle(messages.getCOMMON_ALERT()).setMessage(message).setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(), new RiskExitDialogListener(this)).show();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Uses the shared DbManager instance and its readable database, passing both the report id and
     * the activity's type.
     */
    private Cursor queryRisks(int id) {
        Logger.logError(getClass(), "ID:" + id);
        DbManager dbManager = DbManager.getInstance(this);
        Cursor cursor = dbManager.queryRisks(dbManager.getReadableDatabase(), id, type);
        Logger.logError(getClass(), "Risk records length:" + cursor.getCount());
        return cursor;
    }


    public class RiskPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private int pageCount = 2;

        public RiskPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is POSITION_NONE, which makes the ViewPager treat every page as changed whenever
            // notifyDataSetChanged is called.
            return -2;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Logger.logError(getClass(), "" + position);
            Fragment fragment = null;
            // Both pages receive the same ServiceRisk. Because pageCount is 2, only positions 0
            // and 1 are requested and the null default is never returned.
            switch (position) {
                case 0:
                    fragment = StandardRiskFragment.newInstance(risk);
                    break;
                case 1:
                    fragment = NonStandardRiskFragment.newInstance(risk);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles read as "Page 0" and "Page 1".
            return "Page " + position;
        }
    }

}
