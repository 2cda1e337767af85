/*
 * Shows pages described by JSON in a ViewPager. The param1 argument is a JSON array of page
 * objects, each holding a PAGE_NAME and a REGIONS array. onCreate() parses that array, and
 * onCreateView() splits it into the parallel pageTitles and pageRegions lists. The nested adapter
 * builds one RegionQuestionFragment per page and passes that page's regions on as its own param1
 * string. onCreate() must have parsed the array before onCreateView() runs.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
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

public class TabPageFragment extends Fragment {


    private JSONArray pagesJson;
    ArrayList<RegionQuestionFragment> fragments = new ArrayList<RegionQuestionFragment>();
    /**
     * pageTitles and pageRegions are parallel, so index i of each describes page i; the adapter's
     * page count is the size of pageTitles.
     */
    ArrayList<String> pageTitles = new ArrayList<String>();
    ArrayList<JSONArray> pageRegions = new ArrayList<JSONArray>();
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Logger.logError(getClass(), "===onCreate()=======");

        // pagesJson stays null when getArguments() is null or param1 does not parse, and onCreateView() below calls
        // pagesJson.length().
        if (getArguments() != null) {

            String json = getArguments().getString("param1");
            Logger.logError(getClass(), "json:" + json);
            try {
                pagesJson = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_question_answer, container, false);

        Logger.logError(getClass(),
                "===onCreateView()=======" + pagesJson.length());

        viewPager = (ViewPager) view.findViewById(R.id.vpPager);

        Logger.logError(getClass(), "Pages Length:" + pagesJson.length());
        // Cleared because onCreateView can run again for the same fragment instance, and its lists
        // would otherwise gain a second copy of every page.
        pageTitles.clear();
        pageRegions.clear();
        for (int i = 0; i < pagesJson.length(); i++) {

            try {
                // When a REGIONS or PAGE_NAME lookup throws JSONException, the exception is
                // printed and the loop moves on to the next page.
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
        // Uses the child fragment manager because the page fragments live inside this fragment,
        // not directly in the activity.
        QuestionPagerAdapter adapterViewPager = new QuestionPagerAdapter(
                getChildFragmentManager());

        viewPager.setAdapter(adapterViewPager);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {

            super(fm);

        }

        /**
         * Removes the page fragment in its own committed transaction without calling the
         * superclass, so FragmentStatePagerAdapter records no saved state for that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            Fragment fragment = (Fragment) object;

            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();

            ft.remove(fragment);

            ft.commit();

        }

        @Override
        public int getCount() {

            return pageTitles.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {

            return pageTitles.get(position);

        }

        @Override
        public Fragment getItem(int position) {

            RegionQuestionFragment fragment = new RegionQuestionFragment();

            // The regions travel as JSON text because a Bundle cannot hold a JSONArray.
            Bundle args = new Bundle();
            args.putString("param1", pageRegions.get(position).toString());

            fragment.setArguments(args);
            Logger.logError(getClass(), "===getItem===" + pageRegions.get(position).toString());
            return fragment;
        }
    }
}
