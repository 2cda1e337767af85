/*
 * Handles a tap on a row of a choice dialog. It first notifies the owning fragment's button
 * listener, then copies the row's label into the text field and closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class ButtonChoiceClickListener implements AdapterView.OnItemClickListener {
    final FormFieldFragment owner;
    final CustomEditText textField;
    final Dialog dialog;

    ButtonChoiceClickListener(FormFieldFragment fragment, CustomEditText field, Dialog dlg) {
        owner = fragment;
        textField = field;
        dialog = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.buttonListener.onButtonClicked(view);
        // Each row must be a LinearLayout whose first child is the label TextView, otherwise these
        // casts throw.
        LinearLayout layout = (LinearLayout) view;
        TextView textView = (TextView) layout.getChildAt(0);
        textField.setText(textView.getText().toString());
        dialog.dismiss();
    }
}
