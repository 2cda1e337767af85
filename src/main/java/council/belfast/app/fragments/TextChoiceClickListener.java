/*
 * Puts the text of the chosen list row into the field and closes the dialog, without notifying the
 * owner's button listener.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class TextChoiceClickListener implements AdapterView.OnItemClickListener {
    final FormFieldFragment owner;
    final CustomEditText textField;
    final Dialog dialog;

    TextChoiceClickListener(FormFieldFragment fragment, CustomEditText field, Dialog dlg) {
        owner = fragment;
        textField = field;
        dialog = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Works only for rows laid out as a LinearLayout with a TextView as child 0; the cast
        // fails for any other row view.
        LinearLayout layout = (LinearLayout) view;
        TextView textView = (TextView) layout.getChildAt(0);
        textField.setText(textView.getText().toString());
        dialog.dismiss();
    }
}
