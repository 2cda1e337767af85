/*
 * Handles a pick one level below the product category. It sets the field from the tapped row,
 * blanks the product and price-unit fields that depend on it, and closes the dialog.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.FieldTextView;

class ProductPickListener implements android.widget.AdapterView.OnItemClickListener {

    final FormFieldFragment owner;
    final CustomEditText field;
    final android.app.Dialog dialog;

    ProductPickListener(FormFieldFragment dynamicFormFragment, CustomEditText customEditText, android.app.Dialog dialog2) {
        owner = dynamicFormFragment;
        field = customEditText;
        dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        // Only the product and price unit are cleared here, so the category above keeps its picked
        // value.
        field.setText(textView.getText().toString());
        ((CustomEditText) owner.findFieldByCode(field, "PROD_PRODUCT")).setText("");
        ((FieldTextView) owner.findFieldByCode(field, "PROD_PRICE_UNIT")).setText("");
        dialog.dismiss();
    }
}
