package council.belfast.app.fragments;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import council.belfast.app.CustomEditText;
import council.belfast.app.MainActivity;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds popup selection dialogs for dynamic form fields.
 */
public class PageViewFactory implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    private CLIENT client;
    String[] categoryNames;
    String[] choiceLabels;
    BoundedDatePickerDialog helper;

    TEXT_MESSAGES textMessages;

    ArrayAdapter<String> adapter;
    Forms_Categories formCategories;
    COUNCILS council = null;

    OnItemPickedListener listener;
    Context context;
    private Map<String, String> answers = new HashMap<String, String>();
    String currentValue = "";
    String defaultCategoryId = "";
    private int selectedIndex;
    public static Map<String, String> councilIdsByName = new HashMap<String, String>();
    LookupValues lookupValues;

    /**
     * Only afterTextChanged forwards anything. The other two callbacks are final and empty, so
     * subclasses implement onTextValueChanged alone.
     */
    public abstract class EditTextWatcher implements TextWatcher {
        private CustomEditText editText;

        public EditTextWatcher(CustomEditText editText) {
            this.editText = editText;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before,
                                        int count) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start,
                                            int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The text is read from the watched view, not from the Editable passed in.
            String newValue = editText.getText().toString();
            onTextValueChanged(editText, newValue);
        }

        public abstract void onTextValueChanged(CustomEditText existingView,
                                                String newValue);
    }

    /**
     * Fills the list with product names for the category and sub-category typed in the
     * neighbouring PROD_CATEGORY and PROD_SUB_CATEGORY fields. When the category field is empty,
     * the list view is left untouched.
     */
    private void populateProductSubCategories(final CustomEditText view,
                                              ListView listview, final Dialog dialog) {
        View item1;
        item1 = view;
        CustomEditText field = (CustomEditText) findFieldByCode(item1,
                "PROD_CATEGORY");
        CustomEditText field1 = (CustomEditText) findFieldByCode(item1,
                "PROD_SUB_CATEGORY");

        Logger.logError(getClass(),
                "==Prod Category==" + field.getText().toString());
        Logger.logError(getClass(),
                "==Prod Sub Category==" + field1.getText().toString());

        String prodCatCode = "";
        String prodSubCatCode = "";

        // The category text must be non-empty. The sub-category text may be empty, in which case
        // products are filtered by category alone.
        if ((field.getText() != null)
                && !field.getText().toString().equals("")
                && (field1.getText() != null)) {
            PRODUCT_CATEGORIES prodCat = (PRODUCT_CATEGORIES) ObjectStore
                    .load(PRODUCT_CATEGORIES.class.getSimpleName(), context,
                            null);

            // Categories are matched by display name, not code, and the loop has no break. If two
            // categories share a name, the last one sets prodCatCode.
            for (int i = 0; i < prodCat.getPROD_CATEGORIES().size(); i++) {

                if (prodCat.getPROD_CATEGORIES().get(i).getC_NAME()
                        .equals(field.getText().toString())) {

                    prodCatCode = prodCat.getPROD_CATEGORIES().get(i)
                            .getC_CODE();

                    // The result is kept across iterations, so the last matching sub-category
                    // wins. If nothing matches, the value from before the loop stays.
                    for (int a = 0; a < prodCat.getPROD_CATEGORIES().get(i)
                            .getSUB_CATEGORIES().size(); a++) {
                        prodSubCatCode = prodCat.getPROD_CATEGORIES().get(i)
                                .getSUB_CATEGORIES().get(a).getSC_NAME()
                                .equals(field1.getText().toString()) ? prodCat
                                .getPROD_CATEGORIES().get(i)
											.getSUB_CATEGORIES().get(a).getSC_NAME()
								: prodSubCatCode;
                    }

                }

            }
            Logger.logError(getClass(), "==prodCatCode==" + prodCatCode);
            Logger.logError(getClass(), "==prodSubCatCode==" + prodSubCatCode);

            PRODUCT_PLUGIN prodPlugin = (PRODUCT_PLUGIN) ObjectStore.load(
                    PRODUCT_PLUGIN.class.getSimpleName(), context, null);
            List<String> products = new ArrayList<String>();
            // Trimmed so stray spaces do not defeat the equals checks below. An empty result
            // selects the category-only branch.
            prodSubCatCode = prodSubCatCode.trim();
            // A product is listed when its C_CODE equals prodCatCode and either its SC_CODE equals
            // prodSubCatCode, or prodSubCatCode is empty. Example: prodCatCode "A" with
            // prodSubCatCode "" lists every product whose C_CODE is "A".
            for (int c = 0; c < prodPlugin.getPRODUCTS().size(); c++) {
                if (prodCatCode.equals(prodPlugin.getPRODUCTS().get(c)
                        .getC_CODE())
                        && prodSubCatCode.equals(prodPlugin.getPRODUCTS()
                        .get(c).getSC_CODE())) {
                    products.add(prodPlugin.getPRODUCTS().get(c).getNAME());
                } else if (prodCatCode.equals(prodPlugin.getPRODUCTS().get(c)
                        .getC_CODE()) && prodSubCatCode.equals("")) {
                    products.add(prodPlugin.getPRODUCTS().get(c).getNAME());
                }
            }
            String[] prodName = new String[products.size()];
            for (int b = 0; b < prodName.length; b++) {
                prodName[b] = products.get(b);
                Logger.logError(getClass(), "===Prod Name-===" + prodName[b]);
            }

            // With no matching products the list view keeps whatever adapter and click listener it
            // already had.
            if (prodName.length > 0) {
                Logger.logError(getClass(), "category size>>>>"
                        + prodName.length);
                adapter = new ArrayAdapter<String>(context,
                        R.layout.customtextview_layout,
                        R.id.textview_list_item, prodName);
                adapter.setDropDownViewResource(R.layout.spinner_textview);
                listview.setAdapter(adapter);

                listview.setOnItemClickListener(new ProductItemClickListener(this, view, prodPlugin,dialog));
            }
        }
    }

    /**
     * Lists the categories of the form whose name matches the USER_COUNTRY field.
     */
    private void populateForms(final CustomEditText view, ListView listview,
                               final Dialog dialog) {
        // The names are built once per factory and reused on later calls, even if the country
        // field has changed since.
        if (categoryNames == null) {
            CustomEditText countryfield = (CustomEditText) findFieldByCode(view, "USER_COUNTRY");
            String country = countryfield.getText().toString();

            FORMS form = new FORMS();
            Forms_Categories formsCat = (Forms_Categories) ObjectStore.load(
                    Forms_Categories.class.getSimpleName(), context, null);

            // The country is matched case-insensitively, and the first match wins. With no match,
            // the freshly constructed FORMS is used.
            for (int i = 0; i < formsCat.getFORMS().size(); i++) {
                if (formsCat.getFORMS().get(i).getF_NAME().equalsIgnoreCase(country)){
                    form = formsCat.getFORMS().get(i);
                    break;
                }
            }

            this.categoryNames = new String[form.getCATEGORIES().size()];
            for (int i = 0; i < this.categoryNames.length; i++) {
                categoryNames[i] = form.getCATEGORIES().get(i).getC_NAME();
                // councilIdsByName is static, so entries are shared across all factories. Entries
                // are never removed here, and a repeated name overwrites the earlier id.
                councilIdsByName.put(form.getCATEGORIES().get(i).getC_NAME(), form.getCATEGORIES().get(i).getC_ID());
            }
        }
        adapter = new ArrayAdapter<String>(context,
                R.layout.customtextview_layout, R.id.textview_list_item,
                categoryNames);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new FormCategoryItemClickListener(this, view, dialog));
    }

    /**
     * Lists every form name and records each name's F_CODE in councilIdsByName.
     */
    private void populateFormCategories(final CustomEditText view,
                                        ListView listview, final Dialog dialog) {
        formCategories = (Forms_Categories) ObjectStore.load(
                Forms_Categories.class.getSimpleName(), context, null);
        // With nothing stored, the list view is left as it was.
        if (formCategories == null || formCategories.getFORMS().size() == 0) {
            return;
        }

        List<String> categoriesList = new ArrayList<String>();
        for (int i = 0; i < formCategories.getFORMS().size(); i++) {
            // Forms without a name are skipped. Positions in categoryName can then differ from
            // positions in getFORMS().
            if (formCategories.getFORMS().get(i).getF_NAME() != null) {
                categoriesList.add(formCategories.getFORMS().get(i).getF_NAME());
                councilIdsByName.put(formCategories.getFORMS().get(i).getF_NAME(), formCategories.getFORMS().get(i).getF_CODE());
            }
        }
        String[] categoryName = new String[categoriesList.size()];

        for (int i = 0; i < categoryName.length; i++) {
            categoryName[i] = categoriesList.get(i);
        }
        adapter = new ArrayAdapter<String>(context,
                R.layout.customtextview_layout, R.id.textview_list_item,
                categoryName);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new FormItemClickListener(this, view, categoryName, dialog));
    }

    /**
     * Offers the statuses reachable from the field's current answer through type "2" lifecycles.
     */
    private void populateStatuses(final CustomEditText view,
                                  ListView listview, final Dialog dialog) {

        // This call runs before the loops below, which read lookupValues.
        String statusCode = view.getI_KEYBOARD_TYPE();
        String value = this.answers.get(view.getI_ID());
        lookupLovValue(statusCode, value);

        List<STATUS_LIFECYCLE> statusLifeCycyles;
        List<TASK_STATU> taskStats = new ArrayList<TASK_STATU>();
        // Without a client, taskStats stays empty and no list is set.
        if (client != null) {
            statusLifeCycyles = client.getSTATUS_LIFECYCLES();
            for (int i = 0; i < statusLifeCycyles.size(); i++) {
                if (statusLifeCycyles.get(i).getTYPE().equalsIgnoreCase("2")) {
                    for (int a = 0; a < statusLifeCycyles.get(i).getLIFECYCLES()
                            .size(); a++) {
                        // FROM_STATUS is compared case-insensitively with the stored answer for
                        // this field.
                        if (statusLifeCycyles.get(i).getLIFECYCLES().get(a)
                                .getFROM_STATUS()
                                .equalsIgnoreCase(this.answers.get(view.getI_ID()))) {
                            for (int b = 0; b < statusLifeCycyles.get(i)
                                    .getLIFECYCLES().get(a).getTO_STATUS()
                                    .size(); b++) {
                                // Every lookup entry whose CODE matches a TO_STATUS is added. A
                                // code matching several entries therefore appears several times.
                                for (int c = 0; c < lookupValues
                                        .getLOV_VALUES().getTASK_STATUS()
                                        .size(); c++) {
                                    if (statusLifeCycyles.get(i).getLIFECYCLES()
                                            .get(a).getTO_STATUS().get(b)
                                            .equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(c).getCODE())) {
                                        Logger.logError(getClass(), "Life cycle code:"
                                                + lookupValues.getLOV_VALUES().getTASK_STATUS().get(c).getCODE());
                                        taskStats.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(c));
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        Logger.logError(getClass(), "lov_values---->"
                + lookupValues.getLOV_VALUES().getTASK_STATUS().size());
        // The array length follows the count of reachable statuses collected above.
        String[] taskStatuses = new String[taskStats.size()];

        for (int c = 0; c < taskStatuses.length; c++) {
            taskStatuses[c] = lookupValues.getLOV_VALUES().getTASK_STATUS()
                    .get(c).getVALUE();
            Logger.logError(getClass(), "-----" + taskStatuses[c]);
        }

        if (taskStatuses.length > 0) {
            Logger.logError(getClass(), "category size>>>>"
                    + taskStatuses.length);
            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item,
                    taskStatuses);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new TaskStatusItemClickListener(this, view, dialog));
        }
    }

    private void populatePriorities(final CustomEditText view,
                                    ListView listview, final Dialog dialog) {
        // Labels keep the order of the lookup list, so a clicked position is also an index into
        // getTASK_PRIORITY().
        String[] priorities = new String[lookupValues.getLOV_VALUES()
                .getTASK_PRIORITY().size()];
        for (int i = 0; i < priorities.length; i++) {
            priorities[i] = lookupValues.getLOV_VALUES().getTASK_PRIORITY()
                    .get(i).getVALUE();
        }
        if (priorities.length > 0) {
            Logger.logError(getClass(), "category size>>>>" + priorities.length);
            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item,
                    priorities);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new TaskPriorityItemClickListener(this, view, dialog));
        }
    }

    private void populateTaskTypes(final CustomEditText view, ListView listview,
                                   final Dialog dialog) {
        // Labels keep the order of getTASK_TYPE(), so a clicked position indexes that list.
        String[] taskTypes = new String[lookupValues.getLOV_VALUES()
                .getTASK_TYPE().size()];
        for (int i = 0; i < taskTypes.length; i++) {
            taskTypes[i] = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
                    .getVALUE();
        }
        if (taskTypes.length > 0) {
            Logger.logError(getClass(), "category size>>>>" + taskTypes.length);
            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item,
                    taskTypes);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new TaskTypeItemClickListener(this, view, dialog));
        }
    }

    /**
     * textMessages must already be set, because both the title and the button text come from it.
     */
    private void showAlertForField(String errorMsg, final CustomEditText view) {
        new AlertDialog.Builder(context)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(errorMsg)
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        new FieldAlertOkListener(this, view)).show();
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(context)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        new MessageAlertOkListener(this)).show();
    }

    /**
     * Reloads app data off the main thread, then restarts MainActivity.
     */
    class LanguageUpdateTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            AppRefresher.refresh(context);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog
                    .show(context, "", textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Guarded so dismiss is not called on a dialog that is not showing.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Intent restartActivity = new Intent(context, MainActivity.class);
            // The clear flags drop the current activity stack, so MainActivity is started afresh
            // rather than resumed.
            restartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(restartActivity);

        }

    }

    public interface ButtonClickListener {
        void onButtonClicked(View v);
    }

    public interface OnItemPickedListener {
        void onItemPicked(AdapterView<?> parent, View view, int position, long id);
    }

}
