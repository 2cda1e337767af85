/*
 * Records the checked positions of a multi-choice dialog in the selectedItems list shared with the
 * caller, adding on check and removing on uncheck.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceSelectorThree implements
		DialogInterface.OnMultiChoiceClickListener {
	final FormFragment fragment;
	final ArrayList selectedItems;

    MultiChoiceSelectorThree(FormFragment parent,
                             ArrayList items) {
        this.fragment = parent;
        this.selectedItems = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which,
                        boolean isChecked) {
        if (isChecked) {
            this.selectedItems.add(Integer.valueOf(which));
            return;
        }
        // Removal goes by boxed value through remove(Object): after checking 1 and 3 and then
        // unchecking 1, the list is [3].
        if (this.selectedItems.contains(Integer.valueOf(which)))
            this.selectedItems.remove(Integer.valueOf(which));
    }
}
