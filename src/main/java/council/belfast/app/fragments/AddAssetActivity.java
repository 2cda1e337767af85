/*
 * Lets the user pick an asset in three cascading steps (category, sub category, then asset) from
 * the lookup lists held in MCSApplication.lookupValues, and returns the choice to the calling
 * activity. Each of the three fields opens a dialog listing names drawn from those lists, filtered
 * by the ID of the object chosen one step above. The item listeners are given this activity and
 * the dialog. submitAsset reads the selected category, sub category and asset fields, packs their
 * IDs and names into an ASSET_DATA extra, sets RESULT_OK and finishes; unless every selection is
 * present it does nothing.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.ASSET;
import council.belfast.app.pojos.ASSET_CATEGORY;
import council.belfast.app.pojos.ASSET_DATA;
import council.belfast.app.pojos.ASSET_SUB_CATEGORY;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

public class AddAssetActivity extends FragmentActivity implements View.OnClickListener {
    private EditText noteEdit;
    private Button submitButton;
    private TextView titleView;
    EditText categoryEdit, subCategoryEdit, assetEdit;
    /**
     * Taken from the application-wide static when the activity is created; every dialog reads its
     * lists from it.
     */
    private LookupValues lookupValues;
    private int selectedType;
    private int selectedTypePk;
    /**
     * A null value means nothing has been chosen at that level; the dialog filters and submitAsset
     * read these fields.
     */
    ASSET_CATEGORY selectedCategory;
    ASSET_SUB_CATEGORY selectedSubCategory;
    ASSET selectedAsset;
    /**
     * Each dialog's name array is built from these lists in order, so position i in a dialog's
     * list corresponds to element i of its list here.
     */
    ArrayList<ASSET_CATEGORY> categories = new ArrayList<>();
    ArrayList<ASSET_SUB_CATEGORY> subCategories = new ArrayList<>();
    ArrayList<ASSET> assets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses an outcome layout: its three edit fields are relabelled by hint as category, sub
        // category and asset, and the note field is hidden.
        setContentView(R.layout.add_outcome_layout);
        Intent intent = getIntent();
        selectedType = intent.getIntExtra("TYPE", 0);
        selectedTypePk = intent.getIntExtra("TYPE_PK", 0);
        categoryEdit = (EditText) findViewById(R.id.activity_name_et);
        subCategoryEdit = (EditText) findViewById(R.id.outcome_name_et);
        assetEdit = (EditText) findViewById(R.id.outcome_result_et);
        noteEdit = (EditText) findViewById(R.id.outcome_note);
        noteEdit.setVisibility(View.GONE);
        submitButton = (Button) findViewById(R.id.addOutcomeBtn);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("Asset");
        categoryEdit.setHint("Category");
        subCategoryEdit.setHint("Sub category");
        assetEdit.setHint("Asset");
        // A click on each field opens that field's selection dialog.
        categoryEdit.setOnClickListener(this);
        subCategoryEdit.setOnClickListener(this);
        assetEdit.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        lookupValues = MCSApplication.lookupValues;
        // The category list is copied once here; unlike subCategories and assets, it is not
        // rebuilt later.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getASSET_CATEGORY().size(); i++) {
            categories.add(lookupValues.getLOV_VALUES().getASSET_CATEGORY().get(i));
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addOutcomeBtn:
                submitAsset();
                break;
            case R.id.activity_name_et:
                showCategoryDialog();
                break;
            case R.id.outcome_name_et:
                showSubCategoryDialog();
                break;
            case R.id.outcome_result_et:
                showAssetDialog();
                break;
        }
    }


    private void submitAsset() {
        // All three objects must be chosen and the category and asset fields must be non-empty;
        // the sub category text is not checked.
        if (selectedCategory != null && selectedSubCategory != null && selectedAsset != null) {
            if (!categoryEdit.getText().toString().isEmpty() && !assetEdit.getText().toString().isEmpty()) {
                Intent intent = new Intent();
                ASSET_DATA asset_data = new ASSET_DATA();
                // Integer.parseInt throws NumberFormatException if a lookup ID string is not a
                // whole number: "42" becomes 42, but "42a" throws.
                asset_data.setASSET_ID(Integer.parseInt(selectedAsset.getASSET_ID()));
                asset_data.setCATEGORY_ID(Integer.parseInt(selectedCategory.getCATEGORY_ID()));
                asset_data.setSUB_CATGEORY_ID(Integer.parseInt(selectedSubCategory.getSUB_CATEGORY_ID()));
                asset_data.setASSET_NAME(selectedAsset.getASSET_NAME());
                asset_data.setCATEGORY_NAME(selectedCategory.getCATEGORY_NAME());
                asset_data.setSUB_CATEGORY_NAME(selectedSubCategory.getSUB_CATEGORY_NAME());
                intent.putExtra("ASSET_DATA", asset_data);
                // The caller receives the ASSET_DATA extra only through this RESULT_OK path; no
                // result is set on the other paths.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void showCategoryDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle("Select Category");
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        String[] values = new String[categories.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = categories.get(i).getCATEGORY_NAME();
            Logger.logError(getClass(), "" + values[i]);
        }


        // With no categories the dialog still opens, but its list is empty and has no item
        // listener.
        if (values.length > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.customtextview_layout, R.id.textview_list_item, values);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(dataAdapter);
            listView.setOnItemClickListener(new AssetCategorySelectListener(this, dialog));
        }
        dialog.show();

    }

    private void showSubCategoryDialog() {
        // The sub category dialog needs text in the category field; if that field is empty, the
        // click does nothing.
        if (categoryEdit.getText() != null && categoryEdit.getText().toString() != null) {
            if (!categoryEdit.getText().toString().isEmpty()) {


                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.list_search_layout);
                dialog.setTitle("Select Sub category");
                ListView listView = (ListView) dialog.findViewById(R.id.listview);
                // The list is cleared and refilled on every opening so it follows the current
                // selectedCategory. IDs are compared as strings ignoring case, so category "5"
                // picks sub categories whose CATEGORY_ID is "5".
                subCategories.clear();
                for (int i = 0; i < lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY().size(); i++) {
                    // If no category object is selected, no sub category matches and the list stays empty.
                    if (selectedCategory != null && selectedCategory.getCATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY().get(i).getCATEGORY_ID()))

                    {
                        subCategories.add(lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY().get(i));
                    }
                }
                String[] values = new String[subCategories.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = subCategories.get(i).getSUB_CATEGORY_NAME();
                    Logger.logError(getClass(), "" + values[i]);
                }


                if (values.length > 0) {
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.customtextview_layout, R.id.textview_list_item, values);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
                    listView.setAdapter(dataAdapter);
                    listView.setOnItemClickListener(new SubCategoryClickListener(this, dialog));
                }
                dialog.show();

            }
        }

    }

    private void showAssetDialog() {
        // This branch runs once the sub category field has text, and filters assets by the
        // selected sub category's ID.
        if (subCategoryEdit.getText() != null && subCategoryEdit.getText().toString() != null
                && !subCategoryEdit.getText().toString().isEmpty()) {


            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle("Select Asset");
            ListView listView = (ListView) dialog.findViewById(R.id.listview);
            assets.clear();
            for (int i = 0; i < lookupValues.getLOV_VALUES().getASSET().size(); i++) {
                // A null selectedSubCategory matches nothing, which leaves the dialog's list
                // empty.
                if (selectedSubCategory != null && selectedSubCategory.getSUB_CATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getASSET().get(i).getSUB_CATEGORY_ID())

                        ) {
                    assets.add(lookupValues.getLOV_VALUES().getASSET().get(i));
                }
            }
            String[] values = new String[assets.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = assets.get(i).getASSET_NAME();
                Logger.logError(getClass(), "" + values[i]);
            }


            if (values.length > 0) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.customtextview_layout, R.id.textview_list_item, values);
                dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
                listView.setAdapter(dataAdapter);
                // Position i in the list is assets.get(i), because values was filled from assets
                // in the same order.
                listView.setOnItemClickListener(new AssetSelectItemListener(this, dialog));
            }
            dialog.show();

        } else if (categoryEdit.getText() != null && categoryEdit.getText().toString() != null) {
            if (!categoryEdit.getText().toString().isEmpty()) {


                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.list_search_layout);
                dialog.setTitle("Select Asset");
                ListView listView = (ListView) dialog.findViewById(R.id.listview);
                assets.clear();
                for (int i = 0; i < lookupValues.getLOV_VALUES().getASSET().size(); i++) {
                    if (selectedCategory != null && selectedCategory.getCATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getASSET().get(i).getCATEGORY_ID())

                            ) {
                        assets.add(lookupValues.getLOV_VALUES().getASSET().get(i));
                    }
                }
                String[] values = new String[assets.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = assets.get(i).getASSET_NAME();
                    Logger.logError(getClass(), "" + values[i]);
                }


                if (values.length > 0) {
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.customtextview_layout, R.id.textview_list_item, values);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
                    listView.setAdapter(dataAdapter);
                    // This branch attaches AssetPickListener, not the AssetSelectItemListener used
                    // when a sub category has been chosen.
                    listView.setOnItemClickListener(new AssetPickListener(this, dialog));
                }
                dialog.show();

            }
        }


    }
}
