/*
 * Shows the guest user details form as a set of swipeable pages and logs how long the screen
 * stayed active. onAttach stores the activity. onCreate finds the tab whose code contains
 * USER_DETAILS_ANON and loads its cached form tree. onCreateView may show a login-required alert,
 * prefills values from the guest preferences and builds the pager. The inner FormPagerAdapter
 * builds every page view up front through FormFieldFragment, which reports button clicks and list
 * picks back to this fragment; buttons can open the login or registration screen. onResume and
 * onStop bracket the usage interval that onStop passes to AppUtils.logUsage.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import council.belfast.app.CitizenRegistrationActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.UserLoginActivity;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserDetailsFragment extends Fragment implements ViewPager.OnPageChangeListener, FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener, WebServiceClient.ResultListener {

    private String logTag = UserDetailsFragment.class.getSimpleName();
    /**
     * Prefill values handed to each page builder; onCreateView replaces this map with the guest
     * council, country and region.
     */
    Map<String, String> formValues = new HashMap<>();
    ViewPager pager;
    /**
     * Reset and refilled by the FormPagerAdapter constructor, one entry per form page, in the same
     * order as pageViews.
     */
    private List<PAGE> pages = new ArrayList<>();
    ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
    private HashMap<String, String> guestValues = new HashMap<>();
    /**
     * Prebuilt page views that the pager adapter serves by position; they are kept here even after
     * the pager detaches them.
     */
    ArrayList<View> pageViews;
    private SharedPreferences preferences;
    /**
     * Points at this fragment; the adapter passes it to FormFieldFragment as the callback target
     * for clicks and picks.
     */
    private UserDetailsFragment fragmentRef;
    ProgressDialog progressDialog;
    private ClientParamsLoader formLoader;

    private Tabs tabs;

    private String tabBgColor;

    private String headerFontColor;

    private String homeIconUrl;

    private FragmentActivity activity;

    private Tab anonTab;

    /**
     * Set by onResume() and read by onStop() to compute active_time. It stays 0 if onResume() never ran.
     */
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before onCreateView builds the adapter, which reads it.
        fragmentRef = this;
        // activity is already set here because onAttach runs before onCreate.
        formLoader = new ClientParamsLoader(activity);
        progressDialog = new ProgressDialog(activity);
        tabs = AppUtils.getTabs(activity);
        String formId = null;
        // Tabs with no code are skipped, and only the first tab whose code contains
        // USER_DETAILS_ANON is used for the form id, colours and usage key.
        for (int j = 0; j < tabs.getTABS().size(); j++) {
            if (tabs.getTABS().get(j).getC_CODE() != null) {
                if (tabs.getTABS().get(j).getC_CODE().contains("USER_DETAILS_ANON")) {
                    formId = tabs.getTABS().get(j).getF_ID();
                    tabBgColor = tabs.getTABS().get(j).getTAB_BG_COLOR();
                    headerFontColor = tabs.getTABS().get(j).getHEADER_FONT_IMAGE_COLOR();
                    homeIconUrl = tabs.getTABS().get(j).getHOME_ICON_URL();
                    anonTab = tabs.getTABS().get(j);
                    break;
                }
            }
        }
        // The cache key adds "_" plus the form id, e.g. id 12 gives "_12"; if no tab matched, the
        // null id becomes "_null".
        rootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + formId);
    }

    @Override
    public void onAttach(Activity activiy) {
        super.onAttach(activiy);
        this.activity = (FragmentActivity) activiy;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_details_fragment, container, false);

        Logger.logError(getClass(), "------Anonymous Color------" + MCSApplication.backgroundColour);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // backgroundColour must hold a valid colour such as "#RRGGBB".
        view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));


        Bundle args = getArguments();
        // The alert shows only when this argument is "1" (any case) and the stored user id is 0;
        // the form is still built below either way.
        if (args != null && args.getString("IS_LOGIN_REQUIRED") != null) {
            String isLoginRequired = args.getString("IS_LOGIN_REQUIRED");
            if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1")) {
                if (PrefStore.getUserId(activity) == 0) {
                    TEXT_MESSAGES messages = MCSApplication.textMessages;
                    DialogHelper dialogHelper = new DialogHelper(activity);
                    dialogHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), alertClickListener);
                }
            }
        }
        pager = (ViewPager) view.findViewById(R.id.myfivepanelpager);
        // Must exist before the adapter is built, because the adapter constructor fills this list.
        pageViews = new ArrayList<View>();
        // buildGuestParams on the next line reads preferences, so this assignment has to come
        // first.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        formValues = buildGuestParams(PrefStore.getUserDetails(activity));
        // Building the adapter creates every page view at once from rootComponent, which onCreate
        // must already have loaded.
        FormPagerAdapter pagerAdapter = new FormPagerAdapter(activity, "USER_DETAILS_ANON");
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        return view;
    }

    /**
     * As a field initializer this runs when the fragment is constructed, so the listener already
     * exists when onCreateView passes it to the alert.
     */
    DialogInterface.OnClickListener alertClickListener = new UserDetailsLoginRequiredDismissListener(this);

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onButtonClicked(View view) {
        Logger.logError(RegisteredUserDetailsFragment.class, "on clicked dispatched here*" + view.getTag());
        onActionClick(view);
    }


    /**
     * Each of the three guest preferences defaults to an empty string when absent; e.g. a saved
     * council "3" gives COUNCIL_ID=3.
     */
    private Map<String, String> buildGuestParams(String user) {
        Map<String, String> guestParams = new HashMap<>();
        guestParams.put("COUNCIL_ID", preferences.getString("guest_user_council", ""));
        guestParams.put("USER_COUNTRY", preferences.getString("guest_user_country", ""));
        guestParams.put("REGION_ID", preferences.getString("guest_user_region", ""));
        return guestParams;
    }

    public void onActionClick(View v) {
        // The clicked view must be a ParamButton or the cast throws ClassCastException; action
        // codes are compared ignoring case, and a null or unknown code does nothing.
        ParamButton button = (ParamButton) v;
        if (button.getB_ACTION_CODE() != null) {
            if (button.getB_ACTION_CODE().equalsIgnoreCase("iCheckLogin")) {
                Intent intent = new Intent(activity.getApplicationContext(), UserLoginActivity.class);
                startActivity(intent);

            } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iRegisterUser")) {
                AppUtils.hideKeyboard(activity,button);
                Intent intent = new Intent(activity.getApplicationContext(), CitizenRegistrationActivity.class);
                startActivity(intent);

            }
        }
    }

    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long arg3) {
        onListItemSelected(parent, view, position, arg3);

    }


    private void onListItemSelected(AdapterView<?> parent, View view, int position, long arg3) {

    }


    @Override
    public void onResult(JSONObject result) {

    }

    @Override
    public void onResultIndexed(JSONObject result, int index) {

    }

    class FormPagerAdapter extends PagerAdapter {

        Context context;
        final private FormFieldFragment formBuilder;

        /**
         * Resets pages and reloads guestValues, then picks the category whose code equals
         * pagerFormCCode ignoring case. For each page of that category it builds a view through
         * formBuilder with formValues and the tab colours, and adds the page and its view to pages
         * and pageViews. If the cached forms or categories are missing, it returns with no pages,
         * so getCount is 0.
         */
        public FormPagerAdapter(Context context, String pagerFormCCode) {
            this.context = context;
            formBuilder = new FormFieldFragment(context, fragmentRef);
            pages = new ArrayList<>();
            CATEGORY c;
            c = new CATEGORY();
            guestValues = formLoader.loadParams();
            Logger.logError(this.getClass(), "Form name to be used>>>>>>" + pagerFormCCode);
            if (rootComponent.getFORMS() == null || rootComponent.getFORMS().getCATEGORIES() == null)
                return;
            for (int j = 0; j < rootComponent.getFORMS().getCATEGORIES().size(); j++) {
                // If no category matches, c stays the blank CATEGORY created above.
                if (rootComponent.getFORMS().getCATEGORIES().get(j).getC_CODE().equalsIgnoreCase(pagerFormCCode)) {
                    c = rootComponent.getFORMS().getCATEGORIES().get(j);
                    break;
                }
            }
            for (int i = 0; i < c.getPAGES().size(); i++) {
                pages.add(c.getPAGES().get(i));
                View v = formBuilder.createPageView(c.getPAGES().get(i), c.getPAGES().get(i).getP_NAME(), formValues, tabBgColor, headerFontColor, homeIconUrl);
                // The app background colour is applied on top of whatever the page builder set.
                v.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
                pageViews.add(v);

            }
        }


        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its view, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pageViews.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the container; it stays in pageViews so
            // instantiateItem can add it again later.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // A view still in the list keeps its index; one not found gives -1, which PagerAdapter
            // treats as POSITION_UNCHANGED.
            return pageViews.indexOf(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }


        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
            super.restoreState(arg0, arg1);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logError(getClass(), "====onStop====");
        // Example: resumed at 1,000,000 ms and stopped at 1,045,000 ms gives an active time of
        // 45,000 ms; the clock is read separately for each value, so the logged figures can differ
        // by a millisecond.
        Logger.logError(getClass(), "TAP: endTime:" + (System.currentTimeMillis() - startTime));
        ContentValues values = new ContentValues();
        values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        // The tab id is added only when onCreate found a matching tab; the usage row is logged
        // either way.
        if (anonTab != null)
            values.put("type_pk", anonTab.getTAB_ID());
        AppUtils.logUsage(activity, values);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start of the interval that onStop() logs.
        startTime = System.currentTimeMillis();
    }
}
