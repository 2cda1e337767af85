/*
 * Keeps the shared selectedItems list in step with the checked rows of a multi-choice dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceSelector implements
		DialogInterface.OnMultiChoiceClickListener {
	final FormFragment fragment;
	final ArrayList selectedItems;

	MultiChoiceSelector(FormFragment parent, ArrayList items) {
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
		// The boxed argument selects remove(Object), so the index value itself is removed: check
		// 2, check 0, then uncheck 2 leaves [0].
		if (this.selectedItems.contains(Integer.valueOf(which)))
			this.selectedItems.remove(Integer.valueOf(which));
	}
}
