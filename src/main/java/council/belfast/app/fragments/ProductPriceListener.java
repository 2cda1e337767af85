/*
 * Handles a product pick. It copies the tapped row's text into the field, then looks that name up
 * in the plugin's product list to fill the price-unit field with a rounded price, the currency and
 * the unit, and closes the dialog.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.FieldTextView;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.utils.AppUtils;

class ProductPriceListener implements android.widget.AdapterView.OnItemClickListener {

    final FormFieldFragment owner;
    final CustomEditText field;
    final PRODUCT_PLUGIN plugin;
    final android.app.Dialog dialog;

    ProductPriceListener(FormFieldFragment dynamicFormFragment, CustomEditText customEditText, PRODUCT_PLUGIN product_plugin, android.app.Dialog dialog2) {
        owner = dynamicFormFragment;
        field = customEditText;
        plugin = product_plugin;
        dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        field.setText(textView.getText().toString());
        // The position parameter i is reused as the loop index. Each product whose NAME matches
        // the text, ignoring case, and has a non-empty PRICE writes the field, so the last match
        // wins; with no match the field keeps its old text.
        for (i = 0; i < plugin.getPRODUCTS().size(); i++) {
            FieldTextView fieldTextView = (FieldTextView) owner.findFieldByCode(field, "PROD_PRICE_UNIT");
            if (plugin.getPRODUCTS().get(i).getNAME().equalsIgnoreCase(textView.getText().toString()) && plugin.getPRODUCTS().get(i).getPRICE() != null && !plugin.getPRODUCTS().get(i).getPRICE().equals("")) {
                // Example: a PRICE of "3.456" with CURRENCY_CODE "EUR" and UNIT_NAME "kg" shows
                // the two-decimal rounding of 3.456 followed by " EUR/kg".
                fieldTextView.setText(AppUtils.roundTo2Decimals(Double.valueOf(Double.parseDouble(plugin.getPRODUCTS().get(i).getPRICE()))) + " " + plugin.getPRODUCTS().get(i).getCURRENCY_CODE() + "/" + plugin.getPRODUCTS().get(i).getUNIT_NAME());
                fieldTextView.setProd_Price_Unit(plugin.getPRODUCTS().get(i).getCURRENCY_CODE());
            }
        }
        dialog.dismiss();
    }
}
