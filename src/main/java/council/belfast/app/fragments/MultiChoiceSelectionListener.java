/*
 * Tracks which positions of a multi-choice dialog are checked, by adding or removing the boxed
 * index in the shared list.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    final FormFragment fragment;
    final ArrayList selected;

    MultiChoiceSelectionListener(FormFragment fragment, ArrayList selectedItems) {

        this.fragment = fragment;
        this.selected = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        if (isChecked) {
            selected.add(which);
        } else if (selected.contains(which)) {
            // Integer.valueOf forces remove(Object); passing the int would remove by position
            // instead.
            selected.remove(Integer.valueOf(which));
        }
    }
}
