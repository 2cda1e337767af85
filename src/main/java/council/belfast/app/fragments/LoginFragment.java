/*
 * Turns a stored form definition into a swipeable form, validates what the user typed and posts it
 * to a web service. onCreateView fills pages and pageViews side by side, so index i is the same
 * page in both lists and in the pager. onButtonClicked chooses, per press, between closing,
 * moving, validating and moving, or validating every page and starting RegisterTask. Validation
 * fills formValues, missingFields and invalidField, which the error dialogs and the background
 * request then read. The task's result, kept in response, picks between the already-registered
 * dialog and a plain message.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The citizen registration form that CitizenRegistrationActivity hosts. Its pages are the
 * category REGISTER of the form of the first tab whose C_CODE contains USER_DETAILS. A button with
 * an action code posts the collected values under that code as the web-service name (iPopView
 * closes the screen); a button without one moves to the page its branch names.
 */
public class LoginFragment extends Fragment implements FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener {

    /**
     * Set in onAttach, so it is null until the fragment is attached. All dialogs and the task use
     * it.
     */
    FragmentActivity activity;
    ViewPager pager;
    /** The last registration response; the result dialog's OK reads it. */
    JSONObject response = new JSONObject();
    private TEXT_MESSAGES messages;
    /**
     * Page models and their built views, kept in the same order. showPage searches pages, and the
     * pager serves pageViews.
     */
    private List<PAGE> pages = new ArrayList<PAGE>();
    private ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Field values keyed by I_CODE. validatePages never clears this map, so values read from
     * earlier pages stay until RegisterTask sends them.
     */
    private HashMap<String, String> formValues = new HashMap<String, String>();
    private ArrayList<String> missingFields = new ArrayList<String>();
    private CustomEditText invalidField;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException unless the host is a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_details_fragment, container, false);
        pager = (ViewPager) view.findViewById(R.id.myfivepanelpager);
        messages = AppUtils.getTextMessages(activity);
        Tab formTab = null;
        for (Tab tab : AppUtils.getTabs(activity).getTABS()) {
            if (tab.getC_CODE() != null && tab.getC_CODE().contains("USER_DETAILS")) {
                formTab = tab;
                break;
            }
        }
        // The form is loaded under the class's simple name plus "_" and the tab's F_ID. If no tab
        // matches, root stays null and the pager is empty.
        ROOT_COMPONENT root = formTab == null ? null
                : (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + formTab.getF_ID());
        // The builder reports button presses and picks back to this fragment through the two
        // listener interfaces.
        FormFieldFragment pageBuilder = new FormFieldFragment(activity, this);
        if (root != null && root.getFORMS() != null && root.getFORMS().getCATEGORIES() != null) {
            for (CATEGORY category : root.getFORMS().getCATEGORIES()) {
                if ("REGISTER".equalsIgnoreCase(category.getC_CODE())) {
                    for (PAGE page : category.getPAGES()) {
                        pages.add(page);
                        // formTab is non-null here, because root can only be non-null once a tab
                        // was found.
                        pageViews.add(pageBuilder.createPageView(page, page.getP_NAME(), formValues,
                                formTab.getTAB_BG_COLOR(), formTab.getHEADER_FONT_IMAGE_COLOR(), null));
                    }
                    // Only the first REGISTER category is used.
                    break;
                }
            }
        }
        // Pages are built once, up front. The adapter only attaches and detaches those same View
        // objects, so typed text survives swiping away and back.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return view;
    }

    void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onButtonClicked(View view) {
        // Only a ParamButton carries the action code, alignment and branch read below, so other
        // views are ignored.
        if (!(view instanceof ParamButton)) {
            return;
        }
        AppUtils.hideKeyboard(activity, view);
        ParamButton button = (ParamButton) view;
        String action = button.getB_ACTION_CODE();
        // iPopView closes the screen before any validation, so nothing is checked or sent.
        if (action != null && action.equalsIgnoreCase("iPopView")) {
            activity.finish();
        } else if (button.getB_ALIGN() != null && button.getB_ALIGN().equalsIgnoreCase("LEFT") && action == null) {
            showPage(button.getB_BRANCH());
        } else if (action == null ? validatePages(pageViews.get(pager.getCurrentItem())) : validatePages(pageViews.toArray(new View[0]))) {
            if (action == null) {
                showPage(button.getB_BRANCH());
            } else if (AppUtils.isNetworkAvailable(activity)) {
                new RegisterTask().execute(action);
            } else {
                new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE())
                        .setMessage(messages.getCOMMON_CHECK_YOUR_INTERNET())
                        .setPositiveButton(messages.getOK_BUTTON(), new OpenWirelessSettingsFromLoginListener(this))
                        .setNegativeButton(messages.getCANCEL_BUTTON(), new CloseDialogListener(this)).show();
            }
        } else if (invalidField != null) {
            // The dialog is not cancellable, so it ends only through OK and its
            // FocusEditTextClickListener.
            new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(invalidField.getI_ERR_MSG())
                    .setCancelable(false)
                    .setPositiveButton(messages.getOK_BUTTON(), new FocusEditTextClickListener(this, invalidField)).show();
        } else {
            // REPORT_VALIDATION_BODY must contain '#'; from there on it is replaced by the list.
            String body = messages.getREPORT_VALIDATION_BODY();
            // Example: a body of "Please fill in:#" with Name and Email missing gives "Please fill
            // in:" followed by Name and Email, each on its own line.
            StringBuilder list = new StringBuilder();
            for (String name : missingFields) {
                list.append("\n").append(name);
            }
            new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE())
                    .setMessage(body.substring(0, body.indexOf("#")) + list)
                    .setPositiveButton(messages.getOK_BUTTON(), new DismissOnlyClickListener(this)).show();
        }
    }

    /**
     * Picks are ignored here, because validation reads every field's text directly.
     */
    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
    }

    /** Shows the last page whose P_ID is the branch. */
    private void showPage(String branch) {
        // The loop does not stop at a match. A null or unknown branch matches nothing and leaves
        // the pager where it is.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getP_ID().equalsIgnoreCase(branch)) {
                pager.setCurrentItem(i);
            }
        }
    }

    /**
     * Collects every field of the pages into formValues (country, region and council as their ids
     * through FormFieldFragment.councilIdsByName). Required fields left empty go to missingFields;
     * the first value that fails its I_REGEXP becomes invalidField. True when neither happened.
     */
    private boolean validatePages(View... pages) {
        // Errors are reset on each run so that earlier failures do not linger, while formValues
        // keeps its entries.
        missingFields.clear();
        invalidField = null;
        for (View page : pages) {
            collectFields(page);
        }
        return missingFields.isEmpty() && invalidField == null;
    }

    /**
     * Walks the view tree depth-first, so layout order decides which invalid field counts as first
     * and the order of missingFields.
     */
    private void collectFields(View view) {
        if (view instanceof CustomEditText) {
            CustomEditText field = (CustomEditText) view;
            String text = field.getText() == null ? "" : field.getText().toString();
            if (text.isEmpty()) {
                // Only the string "1" marks a field as required. An empty field is never checked
                // against I_REGEXP.
                if ("1".equals(field.getI_IS_REQUIRED())) {
                    missingFields.add(field.getI_NAME());
                }
            } else if (field.getI_REGEXP() != null && !field.getI_REGEXP().isEmpty() && !text.matches(field.getI_REGEXP())) {
                if (invalidField == null) {
                    invalidField = field;
                }
            }
            String code = field.getI_CODE();
            // These three lookups are stored as the id found under the displayed text in the
            // static councilIdsByName. Every other code keeps its raw text, even when empty or
            // invalid.
            if (code.equalsIgnoreCase("USER_COUNTRY") || code.equalsIgnoreCase("REGION_ID") || code.equalsIgnoreCase("COUNCIL_ID")) {
                formValues.put(code, FormFieldFragment.councilIdsByName.get(text));
            } else {
                formValues.put(code, text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The email is already registered: offers login, forgot password, or a return to the second
     * page to change the email.
     */
    private void showAlreadyRegistered(String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(messages.getCOMMON_MESSAGE());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(message);
        layout.addView(text);
        String[] labels = {messages.getREGISTER_VIEW_LOGIN(), messages.getREGISTER_VIEW_FORGOT_PASSWORD(), messages.getREGISTER_VIEW_CHANGE_EMAIL()};
        // Labels and listeners are paired by index, so the two arrays must stay in the same order.
        // Each listener receives the dialog.
        View.OnClickListener[] listeners = {new LoginRedirectClickListener(this, dialog), new ForgotPasswordClickListener(this, dialog), new SwitchToTabClickListener(this, dialog)};
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(activity);
            button.setText(labels[i]);
            button.setOnClickListener(listeners[i]);
            layout.addView(button);
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and own the progress dialog. Only
     * doInBackground runs off it.
     */
    class RegisterTask extends AsyncTask<String, Void, JSONObject> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "", messages.getREGISTER_INFO_REGISTERING());
        }

        /**
         * wsName[0] is the pressed button's action code, sent as P_WS_NAME.
         */
        @Override
        protected JSONObject doInBackground(String... wsName) {
            try {
                JSONObject params = new JSONObject();
                params.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                JSONObject userData = new JSONObject();
                // Values are copied from formValues as they stand. In Android's org.json a null
                // value removes the key, so a lookup without an id is left out.
                for (Map.Entry<String, String> entry : formValues.entrySet()) {
                    userData.put(entry.getKey(), entry.getValue());
                }
                params.put("P_USER_DATA", userData);
                params.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(activity));
                params.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                params.put("P_WS_NAME", wsName[0]);
                params.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                // An appId of 0 leaves P_APP_ID out of the request.
                if (AppConfig.appId != 0) {
                    params.put("P_APP_ID", AppConfig.appId);
                }
                // When no keys are stored yet, client info is synced before the request is
                // encrypted.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.syncClientInfo(activity);
                }
                // The whole parameter JSON is encrypted as one string and posted.
                JSONObject json = new WebServiceClient(activity).postForJson(AppUtils.encryptRequest(activity, params.toString()));
                // Both keys together mean a new account, so its user id and role are stored before
                // the response is returned.
                if (json != null && json.has("P_IS_REGISTERED") && json.has("P_USER_ID")) {
                    PrefStore.setUserId(activity, json.getInt("P_USER_ID"));
                    // As after a login: the role decides the tabs the main screen shows.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("User_Role", json.optString("P_ROLE"))
                            .putString("pref_user_role_id", json.optString("P_ROLE_ID")).commit();
                }
                return json;
            } catch (JSONException e) {
                Logger.logError(getClass(), "Registration request failed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null result becomes an empty object, so the checks below and
            // RegistrationSuccessClickListener never see null.
            response = result != null ? result : new JSONObject();
            // P_IS_REGISTERED without a new P_USER_ID: the email belongs to an existing user.
            if (response.has("P_IS_REGISTERED") && !response.has("P_USER_ID")) {
                showAlreadyRegistered(messages.getALREADY_REGISTERED_MSG());
            } else {
                // When P_MESSAGE is absent, as after a failed request, USER_UPDATE_FAILURE is
                // shown instead. The dialog is not cancellable, so OK's listener always runs.
                new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(response.optString("P_MESSAGE", messages.getUSER_UPDATE_FAILURE()))
                        .setCancelable(false)
                        .setPositiveButton(messages.getOK_BUTTON(), new RegistrationSuccessClickListener(LoginFragment.this)).show();
            }
        }
    }
}
