/*
 * Rebuilds the child fields under a radio group when its selection changes. The static
 * FormFieldFragment.items list is replaced with items looked up from the checked option. The
 * layout that holds the group is stripped of its old child field layouts, and one view per new
 * item is added. The list is shared static state, so any other reader of FormFieldFragment.items
 * sees these children afterwards.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import council.belfast.app.PageRadioGroup;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.utils.Logger;

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PageRadioGroup radioGroup;

	final FormFieldFragment form;

	RadioGroupCheckListener(FormFieldFragment form_, PageRadioGroup radioGroup_) {
		this.form = form_;
        this.radioGroup = radioGroup_;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// No rebuild happens while form.helpEnabled is set.
		if (!form.helpEnabled) {

			// Emptied first, so a lookup that finds nothing leaves no stale items from the
			// previous selection.
			FormFieldFragment.items.clear();
			// get the layout in which radiogroup is present
			LinearLayout linearLayout = (LinearLayout) group.getParent();
			RadioButton radiobutton = (RadioButton) group.findViewById(checkedId);
			// The checked view id, as a string, is used as the lookup code. For example, id 3
			// becomes "3".
			String selectedLookupCode = checkedId + "";
			Logger.logError(getClass(), "=====customRadioGroup.getI_CODE()===" + radioGroup.getI_CODE());
			Logger.logError(getClass(),
							"===radiobutton.getText().toString()=" + radiobutton.getText().toString());
			Logger.logError(getClass(), "===selectedLookupCode===" + selectedLookupCode);

			// Children come from CategoryReportFragment by option text, code and page.
			// filterItemsByParent is the fallback when that returns none.
			FormFieldFragment.items = CategoryReportFragment.findPageItems(radiobutton.getText().toString(), selectedLookupCode,
															  radioGroup.getPAGE_ID());

			if (FormFieldFragment.items.size() == 0) {
				FormFieldFragment.items = FormFragment.filterItemsByParent(radioGroup.getI_CODE(),
																	 radiobutton.getText().toString(),
																	 selectedLookupCode);
			}

			// New views are added only when there are items and the group has a parent
			// LinearLayout to hold them.
			if (FormFieldFragment.items.size() > 0 && linearLayout != null) {

				int childCount = linearLayout.getChildCount();
				//For removing old childs and load news child view.

				for (int index = 0; index < childCount; index++) {

					// RadioGroup extends LinearLayout, so it is excluded so that the group itself
					// stays. After a removal, later children shift down one slot, and index--
					// rechecks that slot. For example, with children [RadioGroup, A, B], A is
					// removed at 1, B moves to 1 and is removed too. Indexes past the end return
					// null and fail the instanceof test.
					if (linearLayout.getChildAt(index) instanceof LinearLayout
							&& !(linearLayout.getChildAt(index) instanceof RadioGroup)) {
						linearLayout.removeViewAt(index);
						index--;
					}
				}

				// Loading the updated field view.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Five units of space above and below each added field view.
				params.setMargins(0,
								  5,
								  0,
								  5);
				View itemView;

				for (ITEM item : FormFieldFragment.items) {

					itemView = form.createItemView(item,
												   item.getI_CODE(),
												   false);

					linearLayout.addView(itemView,
										 params);

				}

				Logger.logError(getClass(), "Number of childs:" + linearLayout.getChildCount());
			}
			else {
				// With no items, the old child layouts are still removed, so a selection with no
				// children clears the previous ones.
				linearLayout = (LinearLayout) group.getParent();

				if (linearLayout != null) {
					int childCount = linearLayout.getChildCount();
					//For removing old childs and load news child view.

					for (int i = 0; i < childCount; i++) {

						if (linearLayout.getChildAt(i) instanceof LinearLayout
								&& !(linearLayout.getChildAt(i) instanceof RadioGroup)) {

							linearLayout.removeViewAt(i);
							i--;
						}
					}

				}

			}
		}

	}

}
