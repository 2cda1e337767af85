/*
 * Applies a multi-choice dialog by joining the checked items, in list order, with commas into the
 * edit text, then closing the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.Logger;

class MultiChoiceApplyListener implements DialogInterface.OnClickListener {

    final FormFragment fragment;
    final boolean[] checked;
    final String[] items;
    final CustomEditText editText;

    MultiChoiceApplyListener(FormFragment fragment, boolean[] checked, String[] items, CustomEditText editText) {

        this.fragment = fragment;
        this.checked = checked;
        this.items = items;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String selected = "";
        // checked[i] indexes items, so items needs at least as many entries as checked.
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                Logger.logError(getClass(), "checked items:" + i);

                selected += items[i] + ",";
            }
        }
        // Drops the trailing comma. For example, flags {true, false, true} over items A, B, C
        // build "A,C," and then "A,C". With nothing checked, the field is cleared to empty.
        if (selected.length() > 0) {
            selected = selected.substring(0, selected.length() - 1);
        }
        editText.setText("");
        editText.setText(selected);
        dialog.dismiss();
    }
}
