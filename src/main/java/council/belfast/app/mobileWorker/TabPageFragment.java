package council.belfast.app.mobileWorker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.aj;
import android.support.v4.app.al;
import android.support.v4.app.y;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.R;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one pager page per entry of the JSON array given as param1. Each page passes its REGIONS
 * array to a new RegionQuestionFragment.
 */
public class TabPageFragment extends Fragment {


    private JSONArray pagesJson;
    ArrayList<RegionQuestionFragment> fragments = new ArrayList<RegionQuestionFragment>();
    ArrayList<String> pageTitles = new ArrayList<String>();
    ArrayList<JSONArray> pageRegions = new ArrayList<JSONArray>();
    private ViewPager viewPager;

    @Override
    public void a_(Bundle savedInstanceState) {

        super.a_(savedInstanceState);

        Logger.logError(getClass(), "===onCreate()=======");

        // pagesJson stays null when g() is null or param1 does not parse, and a() below calls
        // pagesJson.length().
        if (g() != null) {

            String json = g().getString("param1");
            Logger.logError(getClass(), "json:" + json);
            try {
                pagesJson = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_question_answer, container, false);

        Logger.logError(getClass(),
                "===onCreateView()=======" + pagesJson.length());

        viewPager = (ViewPager) view.findViewById(R.id.vpPager);

        Logger.logError(getClass(), "Pages Length:" + pagesJson.length());
        // A page without REGIONS is skipped entirely. Titles and regions are matched by index, and
        // the page count comes from pageTitles.
        for (int i = 0; i < pagesJson.length(); i++) {

            try {
                JSONObject pageObject = pagesJson.getJSONObject(i);
                JSONArray regionArray = pageObject.getJSONArray("REGIONS");
                pageRegions.add(regionArray);

                Logger.logError(getClass(), "Regions Length:" + regionArray.length());

                new ArrayList<>();
                new HashMap<>();
                pageTitles.add(pageObject.getString("PAGE_NAME"));


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }

        Logger.logError(getClass(), "Fragments Size:" + fragments.size());
        QuestionPagerAdapter adapterViewPager = new QuestionPagerAdapter(
                h().f());

        viewPager.setAdapter(adapterViewPager);

        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {

        super.d(savedInstanceState);
    }

    @Override
    public void a(Context context) {

        super.a(context);
    }

    /**
     * Page count and titles come from pageTitles.
     */
    private class QuestionPagerAdapter extends aj {

        public QuestionPagerAdapter(y fm) {

            super(fm);

        }

        @Override
        public void a(ViewGroup container, int position, Object object) {

            Fragment fragment = (Fragment) object;

            al ft = fragment.j().a();

            ft.a(fragment);

            ft.a();

        }

        @Override
        public int b() {

            return pageTitles.size();

        }

        @Override
        public CharSequence c(int position) {

            return pageTitles.get(position);

        }

        /**
         * Builds a new fragment on every call, carrying only that page's regions as JSON text
         * under param1.
         */
        @Override
        public Fragment a(int position) {

            RegionQuestionFragment fragment = new RegionQuestionFragment();

            Bundle args = new Bundle();
            args.putString("param1", pageRegions.get(position).toString());

            fragment.g(args);
            Logger.logError(getClass(), "===getItem===" + pageRegions.get(position).toString());
            return fragment;
        }
    }
}
