/*
 * Builds an anonymous guest sign-up form from stored configuration and, when the guest-login
 * button is pressed, saves the chosen country, region and council as guest settings before opening
 * MainActivity. onCreate finds the tab whose C_CODE contains USER_DETAILS, loads that tab's stored
 * ROOT_COMPONENT, picks the ANON_SUBMISSION category and has FormFieldFragment build its page
 * views, with this activity as the button and pick listener. Clicks arrive at onButtonClicked,
 * which runs validateFields over the rendered view tree. That fills mMissingReqdField and
 * formDataCollector, which the click handler then reads to either save preferences or show the
 * missing-field dialog.
 */
package council.belfast.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import council.belfast.app.fragments.FormFieldFragment;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;

public class AnonymousRegistrationActivity extends BaseActivity implements FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener {

    private Tabs _Tabs;
    private ROOT_COMPONENT _RootComponent;
    private TEXT_MESSAGES textMessages;
    /**
     * Category whose C_CODE is ANON_SUBMISSION, set once in onCreate; its pages supply the views
     * shown.
     */
    CATEGORY _Category;
    private SharedPreferences sharedPreferences;
    /**
     * Values taken from the form, keyed by field I_CODE; filled by validateFields and never
     * cleared, so an entry from an earlier click stays until the same code is written again.
     */
    private HashMap<String, String> formDataCollector = new HashMap<String, String>();
    /**
     * Display names (I_NAME) of required fields left empty; cleared at the start of each
     * validateFields run and listed by showValidationDialog.
     */
    private ArrayList<String> mMissingReqdField = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String formId = null;
        _Tabs = AppUtils.getTabs(AnonymousRegistrationActivity.this);
        textMessages = AppUtils.getTextMessages(AnonymousRegistrationActivity.this);

        // The first tab whose C_CODE contains USER_DETAILS supplies the form id; tabs with a null
        // C_CODE are skipped. If none matches, formId stays null and the storage key suffix below
        // becomes "_null".
        for (int tabPos = 0; tabPos < _Tabs.getTABS().size(); tabPos++) {
            Logger.logError(getClass(), "" + _Tabs.getTABS().get(tabPos).getTAB_NAME());
            if (_Tabs.getTABS().get(tabPos).getC_CODE() != null) {
                if (_Tabs.getTABS().get(tabPos).getC_CODE().contains("USER_DETAILS")) {
                    // get formID
                    formId = _Tabs.getTABS().get(tabPos).getF_ID();
                    break;
                }
            }
        }


        // The stored form is looked up under the ROOT_COMPONENT class name with the form id
        // appended after an underscore, e.g. form id 12 gives the suffix "_12".
        _RootComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), AnonymousRegistrationActivity.this, "_" + formId);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AnonymousRegistrationActivity.this);

        // This activity is passed as both listener arguments, so button clicks reach
        // onButtonClicked and list picks reach onItemPicked.
        FormFieldFragment formFieldFragment = new FormFieldFragment(AnonymousRegistrationActivity.this, AnonymousRegistrationActivity.this);
        HashMap<String, String> formValues = new HashMap<String, String>();

        // The form must hold a category whose C_CODE equals ANON_SUBMISSION, ignoring case,
        // because the page loop below reads _Category and needs it set.
        for (int category = 0; category < _RootComponent.getFORMS().getCATEGORIES().size(); category++) {
            if (_RootComponent.getFORMS().getCATEGORIES().get(category).getC_CODE().equalsIgnoreCase("ANON_SUBMISSION")) {
                _Category = _RootComponent.getFORMS().getCATEGORIES().get(category);
                break;
            }
        }
        // Each setContentView replaces the previous one, so with several pages only the last
        // page's view remains on screen.
        for (int i = 0; i < _Category.getPAGES().size(); i++) {
            View v = formFieldFragment.createPageView(_Category.getPAGES().get(i), _Category.getPAGES().get(i).getP_NAME(), formValues, null, null, null);
            setContentView(v);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onButtonClicked(View button) {
        // Every clicked view is cast to ParamButton, so only ParamButton instances may be reported
        // here. Action codes are compared ignoring case; a null code or any other code does
        // nothing.
        ParamButton clickedButton = (ParamButton) button;
        Logger.logError(getClass(), "Clicked button is---->" + clickedButton.getText());
        if (clickedButton.getB_ACTION_CODE() != null) {
            if (clickedButton.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
                finish();
            } else if (clickedButton.getB_ACTION_CODE().equalsIgnoreCase("iGuestLogin")) {
                // Success is decided by whether mMissingReqdField is empty, which validateFields
                // fills as a side effect.
                validateFields(clickedButton);
                if (mMissingReqdField.size() == 0) {
                    CLIENT client = AppUtils.getClient(this);
                    Logger.logError(getClass(), "Default Guest User Id--->" + client.getDEF_GUEST_USER_ID());
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // DEF_GUEST_USER_ID must be a decimal integer string or parseInt throws
                    // NumberFormatException. The id is stored through PrefStore, apart from the
                    // editor used for the keys below.
                    PrefStore.setGuestUserId(AnonymousRegistrationActivity.this, Integer.parseInt(client.getDEF_GUEST_USER_ID()));
                    // Values come from formDataCollector; a code that validateFields never stored
                    // yields null here.
                    edit.putString("guest_user_council", formDataCollector.get("COUNCIL_ID"));
                    edit.putString("guest_user_region", formDataCollector.get("REGION_ID"));
                    edit.putString("guest_user_country", formDataCollector.get("USER_COUNTRY"));
                    edit.putString("User_Role", "GUEST");
                    // commit writes synchronously, so the guest settings are saved before
                    // openMainScreen runs.
                    edit.commit();
                    Logger.logError(getClass(), "Default Guest User Id--->" + client.getDEF_GUEST_USER_ID());
                    Logger.logError(getClass(), "Guest User Country---->" + formDataCollector.get("USER_COUNTRY"));
                    Logger.logError(getClass(), "Guest User COUNCIL_ID---->" + formDataCollector.get("COUNCIL_ID"));
                    Logger.logError(getClass(), "Guest User REGION_ID---->" + formDataCollector.get("REGION_ID"));
                    openMainScreen();
                } else {
                    // show a dialog with missing fields.
                    showValidationDialog();
                }
            }
        }
    }

    /**
     * Walks the view tree from the button's grandparent LinearLayout: each ScrollView child, that
     * ScrollView's first child, its LinearLayout children, and their LinearLayout rows, where
     * child index 1 of a row is checked for a CustomEditText. Only fields whose I_CODE is
     * USER_COUNTRY, REGION_ID or COUNCIL_ID are examined.
     */
    private boolean validateFields(ParamButton button) {
        mMissingReqdField.clear();
        boolean isValidated = true;
        LinearLayout mScrollCheckLayout = null;
        for (int i = 0; i < ((LinearLayout) button.getParent().getParent()).getChildCount(); i++) {

                if (((LinearLayout) button.getParent().getParent()).getChildAt(i) instanceof ScrollView) {
                    // Both casts require a layout shape: the button's grandparent must be a
                    // LinearLayout, and each ScrollView's first child must be a LinearLayout too.
                    mScrollCheckLayout = (LinearLayout) ((ScrollView) (((LinearLayout) button.getParent().getParent())).getChildAt(i)).getChildAt(0);
                    if (mScrollCheckLayout.getChildCount() > 0) {

                        for (int j = 0; j < mScrollCheckLayout.getChildCount(); j++) { // children of the LinearLayout inside the ScrollView

                            if (mScrollCheckLayout.getChildAt(j) instanceof LinearLayout) {
                                LinearLayout linearLayout = (LinearLayout) mScrollCheckLayout.getChildAt(j);
                                if (linearLayout.getChildCount() > 0) {
                                    for (int k = 0; k < linearLayout.getChildCount(); k++) {
                                        if (linearLayout.getChildAt(k) instanceof LinearLayout) {
                                            LinearLayout fieldRow = (LinearLayout) linearLayout.getChildAt(k);

                                            if (fieldRow.getChildAt(1) instanceof CustomEditText) {
                                                CustomEditText customEditText = (CustomEditText) fieldRow.getChildAt(1);

                                                // Example: with I_IS_REQUIRED "1" and text equal to
                                                // the placeholder, I_NAME is added to the missing
                                                // list; otherwise the chosen text is looked up in
                                                // FormFieldFragment.councilIdsByName and the result
                                                // stored under this field's I_CODE.
                                                if (customEditText.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
                                                    // A required field counts as missing while its text
                                                    // is empty or equals its placeholder. I_IS_REQUIRED must
                                                    // parse as an integer, and only 1 means required.
                                                    if (Integer.parseInt(customEditText.getI_IS_REQUIRED()) == 1 && (TextUtils.isEmpty(customEditText.getText()) || customEditText.getText().toString().equals(customEditText.getI_PLACEHOLDER()))) {
                                                        mMissingReqdField.add(customEditText.getI_NAME());
                                                        isValidated = false;
                                                    } else {
                                                        // The stored value is what councilIdsByName returns
                                                        // for the text shown, not the text itself; an
                                                        // optional field left empty also reaches this
                                                        // branch.
                                                        formDataCollector.put(customEditText.getI_CODE(), FormFieldFragment.councilIdsByName.get(customEditText.getText().toString()));
                                                        isValidated = true;
                                                    }
                                                }else if (customEditText.getI_CODE().equalsIgnoreCase("REGION_ID")) {
                                                    if (Integer.parseInt(customEditText.getI_IS_REQUIRED()) == 1 && (TextUtils.isEmpty(customEditText.getText()) || customEditText.getText().toString().equals(customEditText.getI_PLACEHOLDER()))) {
                                                        mMissingReqdField.add(customEditText.getI_NAME());
                                                        isValidated = false;
                                                    } else {
                                                        formDataCollector.put(customEditText.getI_CODE(), FormFieldFragment.councilIdsByName.get(customEditText.getText().toString()));
                                                        isValidated = true;
                                                    }
                                                }else if (customEditText.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
                                                    if (Integer.parseInt(customEditText.getI_IS_REQUIRED()) == 1 && (TextUtils.isEmpty(customEditText.getText()) || customEditText.getText().toString().equals(customEditText.getI_PLACEHOLDER()))) {
                                                        mMissingReqdField.add(customEditText.getI_NAME());
                                                        isValidated = false;
                                                    } else {
                                                        formDataCollector.put(customEditText.getI_CODE(), FormFieldFragment.councilIdsByName.get(customEditText.getText().toString()));
                                                        isValidated = true;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }



        return isValidated;
    }

    /**
     * NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task, clearing the task
     * it would join, so back from the main screen does not return here; finish also ends this
     * activity.
     */
    private void openMainScreen() {
        Intent intent = new Intent(AnonymousRegistrationActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * REPORT_VALIDATION_BODY must contain "#": everything from the first "#" to the end is
     * replaced by a newline and the missing names, one per line. Example: "Please complete: #"
     * with Name and Email missing gives "Please complete: \nName\nEmail\n".
     */
    private void showValidationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AnonymousRegistrationActivity.this);
        final StringBuffer mshowMissingReqdFieldText = new StringBuffer(); // holds multiline text values
        String message = textMessages.getREPORT_VALIDATION_BODY();
        for (int i = 0; i < mMissingReqdField.size(); i++) {
            mshowMissingReqdFieldText.append(mMissingReqdField.get(i) + "\n");
        }
        String finalMessageText = message.replace(message.substring(message.indexOf("#"), message.length()), "\n" + mshowMissingReqdFieldText);
        builder.setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(finalMessageText)
                .setPositiveButton(textMessages.getOK_BUTTON(), new DismissDialogListener(AnonymousRegistrationActivity.this)
                ).show();
    }

    /**
     * Picks need no handling here; chosen values are read back from the fields in validateFields.
     */
    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {

    }
}
