/*
 * Builds a filter screen for reports from the form category whose code is REPORT_FILTER, prefilled
 * from the selections passed in as the "Data" extra. Tapping a filter field queries the distinct
 * values of the column named by that field's code. It then opens a multi-choice dialog with the
 * current selections checked, and FilterDoneClickListener writes the result back into filters. The
 * iFilter button returns filters as the "Data" extra with result code 10, while iPopView closes
 * the screen without setting a result.
 */
package council.belfast.app.myreports;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.fragments.FormFieldFragment;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FilterOptionsActivity extends android.support.v4.app.FragmentActivity implements FormFieldFragment.ButtonClickListener, FormFieldFragment.OnItemPickedListener {

    private DbManager dbHelper;
    private ArrayList<View> views = new ArrayList<>();
    private FormFieldFragment pageViewBuilder;
    private CATEGORY filterCategory = null;
    /**
     * Static, so it is shared by every instance and keeps its content for the life of the process;
     * each onCreate appends the filter pages without clearing it first.
     */
    private static ArrayList<PAGE> allPages = new ArrayList<>();
    /**
     * Maps a field code to its selected values. FilterDoneClickListener writes to it, and it is
     * sent back as the "Data" extra. It starts with the incoming Data.
     */
    HashMap<String, ArrayList<String>> filters = new HashMap<>();
    private Tab tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_options);

        // The tab is passed to buildPage, and the field dialogs read their header colours from it,
        // so it must be present in the intent.
        tab = (Tab) getIntent().getSerializableExtra("SELECTED_TAB");

        pageViewBuilder = new FormFieldFragment(this, this);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);

        // Maps each field code to its selected values joined by commas, the form that buildPage
        // receives for prefilling.
        HashMap<String, String> Filteredoption_Data = new HashMap<>();

        if (getIntent() != null && getIntent().getSerializableExtra("Data") != null) {
            HashMap<String, ArrayList<String>> data = (HashMap<String, ArrayList<String>>) getIntent().getSerializableExtra("Data");
            // The incoming selections also seed filters, so pressing iFilter without changes hands
            // back the same selections.
            filters.putAll(data);
            Set<Map.Entry<String, ArrayList<String>>> set = data.entrySet();
            for (Map.Entry<String, ArrayList<String>> entry : set) {
                ArrayList<String> entry_value = entry.getValue();
                StringBuffer buffer = new StringBuffer();
                // Example: ["A", "B"] builds "A,B,", and the trailing comma is cut below to give
                // "A,B"; an empty list gives "" and is left as is.
                for (int i = 0; i < entry_value.size(); i++) {
                    buffer.append(entry_value.get(i) + ",");
                }
                String joinedValues = buffer.toString();

                if (joinedValues.endsWith(",")) {
                    joinedValues = joinedValues.substring(0, joinedValues.length() - 1);
                }
                Filteredoption_Data.put(entry.getKey().toString(), joinedValues);
                System.out.println(entry.getKey() + " = " + entry.getValue());
            }

        }

        String formsJson = AppUtils.getClient(this).getForms().getAPPLICATION_FORMS();
        // The parsed forms are looked up under a key made of "_" and the forms JSON string, so
        // they must have been stored under that same key beforehand.
        ROOT_COMPONENT formsComponent = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), this, "_" + formsJson);
        for (int j = 0; j < formsComponent.getFORMS().getCATEGORIES().size(); j++) {
            CATEGORY category = formsComponent.getFORMS().getCATEGORIES().get(j);
            // Matching ignores case and the first matching category wins; if none matches, no
            // pages are built and the screen stays empty.
            if (category.getC_CODE().equalsIgnoreCase("REPORT_FILTER")) {
                filterCategory = formsComponent.getFORMS().getCATEGORIES().get(j);
                break;
            }
        }

        if (filterCategory != null) {
            for (int i = 0; i < filterCategory.getPAGES().size(); i++) {
                allPages.add(filterCategory.getPAGES().get(i));
                // Every page is built with the same prefill map and tab, and its view is added to
                // the parent layout in page order.
                View pageLayout = pageViewBuilder.buildPage(filterCategory.getPAGES().get(i), filterCategory.getPAGES().get(i).getP_NAME(), Filteredoption_Data, tab);
                parentLayout.addView(pageLayout);
            }
        }

    }

    @Override
    public void onButtonClicked(View buttonArg) {
        if (buttonArg instanceof ParamButton) {

            Logger.logError(getClass(), "Button Clicked: " + ((ParamButton) buttonArg).getB_CODE());
            ParamButton paramButton = (ParamButton) buttonArg;
            // Action codes are compared ignoring case; any other action code on a ParamButton does
            // nothing.
            if (paramButton != null && paramButton.getB_ACTION_CODE().equalsIgnoreCase("iFilter")) {
                Intent intent = new Intent();
                intent.putExtra("Data", filters);
                // The caller must check for result code 10 to read the filters back; the map holds
                // lists of strings keyed by field code.
                setResult(10, intent);
                finish();
            } else if (paramButton != null && paramButton.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
                finish();
            }
        } else if (buttonArg instanceof CustomEditText) {

            Logger.logError(getClass(), "edit text Clicked: " + ((CustomEditText) buttonArg).getI_CODE());
            final CustomEditText customEditText = (CustomEditText) buttonArg;
            dbHelper = DbManager.getInstance(this);
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            // The field's code is placed inside distinct(...) as a column name, so it must name a
            // column that queryMrReportColumn can select.
            Cursor cursor = dbHelper.queryMrReportColumn(sqLiteDatabase, "distinct(" + customEditText.getI_CODE() + ")");

            ArrayList<String> data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    String str = cursor.getString(cursor.getColumnIndex(customEditText.getI_CODE()));
                    Logger.logError(getClass(), "Filter Options:" + str);
                    // Null values are skipped, so a row with no value for this column adds nothing
                    // to the list.
                    if (str != null) {
                        data.add(str);
                    }
                } while (cursor.moveToNext());
            }

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle(customEditText.getI_NAME());
            final ListView listView = (ListView) dialog.findViewById(R.id.listview);
            EditText et_hint = (EditText) dialog.findViewById(R.id.et_hint);
            RelativeLayout header_layout = (RelativeLayout) dialog.findViewById(R.id.header_layout);
            // The header colour is applied only when the tab's value is set and non-empty;
            // Color.parseColor then needs a form such as "#RRGGBB" or a colour name.
            if (this.tab.getTAB_BG_COLOR() != null && !this.tab.getTAB_BG_COLOR().isEmpty()) {
                header_layout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
            }
            TextView sort_title = (TextView) dialog.findViewById(R.id.sort_title);
            sort_title.setVisibility(View.VISIBLE);
            sort_title.setText(customEditText.getI_NAME());
            if (this.tab.getHEADER_FONT_IMAGE_COLOR() != null && !this.tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                sort_title.setTextColor(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()));
            }

            // The search box of the shared list layout is hidden here, so the full list of values
            // is always shown.
            et_hint.setVisibility(View.GONE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The same data list goes to FilterDoneClickListener, which maps checked row positions
            // back to these strings, so row order must match.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, data);
            listView.setAdapter(arrayAdapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button button = (Button) dialog.findViewById(R.id.btn_done);
            button.setVisibility(View.VISIBLE);
            button.setText(MCSApplication.textMessages.getDONE_BUTTON());
            button.setTextColor(Color.WHITE);
            // Pre-checks use the current filters map, matched by exact string.
            ArrayList<String> selected_list = filters.get(customEditText.getI_CODE());
            // Example: data ["A","B","C"] with saved ["C"] checks only row 2; saved values missing
            // from data are not shown and are dropped when Done rewrites this field's entry.
            for (int i = 0; i < data.size(); i++) {
                if (selected_list != null && selected_list.contains(data.get(i))) {
                    listView.setItemChecked(i, true);
                }
            }
            button.setOnClickListener(new FilterDoneClickListener(this, listView, data, dialog, customEditText));
            dialog.show();
        }
    }

    /**
     * Item picks from the built form fields are ignored on this screen; filter choices go through
     * the edit-text dialog instead.
     */
    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {

    }


}
