/*
 * Dialog button listener that turns a multi-choice status dialog's checked entries into text in a
 * CustomEditText.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.Logger;

class StatusMultiChoiceApplyListener implements DialogInterface.OnClickListener {

    final FormFragment fragment;
    /**
     * Only the array reference is kept, so onClick reads whatever state the array holds when the
     * button is pressed.
     */
    final boolean[] checked;
    final String[] items;
    final CustomEditText editText;

    StatusMultiChoiceApplyListener(FormFragment fragment, boolean[] checked, String[] items, CustomEditText editText) {

        this.fragment = fragment;
        this.checked = checked;
        this.items = items;
        this.editText = editText;
    }

    /**
     * Writes the checked items, comma-separated, into the edit text; checked and items are
     * parallel arrays, items at least as long.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        String selected = "";
        for (int index = 0; index < checked.length; index++) {
            if (checked[index]) {
                Logger.logError(getClass(), "checked items:" + index);

                selected += items[index] + ",";
            }
        }
        // Strips the trailing comma, e.g. "Bins,Lights," becomes "Bins,Lights"; nothing checked
        // leaves the field empty.
        if (selected.length() > 0) {
            selected = selected.substring(0, selected.length() - 1);
        }
        editText.setText("");
        editText.setText(selected);
        // The dialog is dismissed here, after the field has been updated.
        dialogInterface.dismiss();
    }
}
