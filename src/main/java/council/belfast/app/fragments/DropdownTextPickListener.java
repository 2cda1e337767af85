/*
 * Item-click listener that takes the label shown in the tapped dropdown row, writes it into the
 * form field and closes the dialog.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DropdownTextPickListener implements android.widget.AdapterView.OnItemClickListener {

    final FormFieldFragment owner;
    final CustomEditText field;
    final android.app.Dialog dialog;

    DropdownTextPickListener(FormFieldFragment dynamicFormFragment, CustomEditText customEditText, android.app.Dialog dialog2) {
        owner = dynamicFormFragment;
        field = customEditText;
        dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row layout must be a LinearLayout with a TextView as its first child for both casts
        // to succeed.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        field.setText(textView.getText().toString());
        dialog.dismiss();
    }
}
