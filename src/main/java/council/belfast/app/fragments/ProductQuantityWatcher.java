/*
 * Recomputes the product total each time the quantity changes, from the unit price in a sibling
 * view.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;
import council.belfast.app.FieldTextView;
import council.belfast.app.utils.AppUtils;

/**
 * Keeps PROD_TOTAL at quantity times the unit price shown in PROD_PRICE_UNIT, in the price's
 * currency. Without a price or a numeric quantity the total is blank.
 */
class ProductQuantityWatcher extends FormFieldFragment.EditTextWatcher {
    final FormFieldFragment owner;

    ProductQuantityWatcher(FormFieldFragment fragment, CustomEditText field) {
        fragment.super(field);
        this.owner = fragment;
    }

    @Override
    public void onTextValueChanged(CustomEditText field, String newValue) {
        // Both views are found relative to the quantity field and cast to FieldTextView.
        FieldTextView priceView = (FieldTextView) owner.findFieldByCode(field, "PROD_PRICE_UNIT");
        FieldTextView totalView = (FieldTextView) owner.findFieldByCode(field, "PROD_TOTAL");
        // ProductPriceListener writes the price as "<price> <currency>/<unit>".
        String price = priceView.getText().toString().split(" ")[0];
        try {
            // Example: price "2.50 GBP/kg" and quantity "4" give 10.0, which is rounded by
            // roundTo2Decimals and followed by a space and getProd_Price_Unit().
            Double total = Double.parseDouble(newValue) * Double.parseDouble(price);
            totalView.setText(AppUtils.roundTo2Decimals(total) + " " + priceView.getProd_Price_Unit());
        } catch (NumberFormatException e) {
            // An empty quantity or price also lands here, because parseDouble("") throws
            // NumberFormatException.
            totalView.setText("");
        }
    }
}
