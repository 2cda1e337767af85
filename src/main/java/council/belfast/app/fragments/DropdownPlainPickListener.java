/*
 * Item-click listener for a dropdown dialog. It copies the tapped row's visible text into the form
 * field, then dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DropdownPlainPickListener implements android.widget.AdapterView.OnItemClickListener {

    final FormFieldFragment owner;
    final CustomEditText field;
    final android.app.Dialog dialog;

    DropdownPlainPickListener(FormFieldFragment dynamicFormFragment, CustomEditText customEditText, android.app.Dialog dialog2) {
        owner = dynamicFormFragment;
        field = customEditText;
        dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each row view must be a LinearLayout whose first child is a TextView, or these casts
        // throw ClassCastException.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        field.setText(textView.getText().toString());
        dialog.dismiss();
    }
}
