/*
 * Records the tapped index of a single-choice dialog in selectedItems and in the fragment's
 * selectedIndex, which ChoiceTextListener reads.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class SingleChoiceListener implements DialogInterface.OnClickListener {
	final FormFragment fragment;
	final ArrayList selectedItems;

	SingleChoiceListener(FormFragment parent, ArrayList items) {
		this.fragment = parent;
		this.selectedItems = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each tap appends, so earlier taps stay in the list.
		this.selectedItems.add(Integer.valueOf(which));
		this.fragment.selectedIndex = which;
	}
}
