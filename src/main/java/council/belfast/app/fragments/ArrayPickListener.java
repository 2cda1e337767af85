/*
 * Item-click listener for a pick-list dialog. It writes the entry of values at the tapped position
 * into the form field, then closes the dialog.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class ArrayPickListener implements android.widget.AdapterView.OnItemClickListener {

    final FormFieldFragment owner;
    final CustomEditText field;
    final String[] values;
    final android.app.Dialog dialog;

    ArrayPickListener(FormFieldFragment dynamicFormFragment, CustomEditText customEditText, String[] strArr, android.app.Dialog dialog2) {
        owner = dynamicFormFragment;
        field = customEditText;
        values = strArr;
        dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        // The text is taken from values by position, not from the row's view, so values must list
        // its entries in the same order as the dialog's rows.
        field.setText(values[i]);
        dialog.dismiss();
    }
}
