/*
 * Fills a form input from a dropdown shown in a dialog. Clicking a row copies the text of the
 * row's first child view into the input and closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final CustomEditText input;
    final Dialog dialog;
    final FormFragment owner;

    DropdownItemClickListener(FormFragment ownerVar, CustomEditText customEditText, Dialog dialog) {
        this.owner = ownerVar;
        this.input = customEditText;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row must be a LinearLayout whose first child is a TextView, or the cast throws
        // ClassCastException. The position and id arguments are not used.
        this.input.setText(((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString());
        this.dialog.dismiss();
    }
}
