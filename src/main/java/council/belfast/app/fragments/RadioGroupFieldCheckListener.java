/*
 * Rebuilds the item views under a radio group when its choice changes. Items come from
 * CategoryReportFragment or FormFragment, depending on which fragment is the owner's
 * buttonListener. They go into the static FormFieldFragment.items, then each gets a view appended
 * to the group's parent after the old item views are removed.
 */
package council.belfast.app.fragments;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import council.belfast.app.PageRadioGroup;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.utils.Logger;

/**
 * When a radio choice changes, replaces the item views beside the group in its parent with the
 * items for that choice.
 */
class RadioGroupFieldCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FormFieldFragment owner;
    /**
     * Supplies the I_CODE and PAGE_ID used to look up the items for a choice.
     */
    final PageRadioGroup radioFragment;

    RadioGroupFieldCheckListener(FormFieldFragment fragment, PageRadioGroup radioModel) {
        owner = fragment;
        radioFragment = radioModel;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the id of the newly checked button.
        Logger.logError(this.getClass(), "checkedID:" + checkedId);
            // Nothing is rebuilt while helpEnabled is true.
            if (!owner.helpEnabled) {
                // items is static, so this clears the list shared by every FormFieldFragment.
                FormFieldFragment.items.clear();
                // The group's parent must be a LinearLayout, or this cast throws.
                LinearLayout grandLayout = (LinearLayout) radioGroup.getParent();
                // The checked button is looked up inside the group, and its label is passed on as
                // the choice text.
                RadioButton radiobutton = (RadioButton) radioGroup.findViewById(checkedId);
                // The checked button's view id, as text, is passed on as the selected code.
                String pageID = "" + checkedId;
                Logger.logError(this.getClass(), "=====customRadioGroup.getI_CODE()===" +
                        radioFragment.getI_CODE());
                Logger.logError(this.getClass(), "===radiobutton.getText().toString()=" +
                        radiobutton.getText().toString());
                Logger.logError(this.getClass(), "===selectedLookupCode===" + pageID);
                // If buttonListener is neither fragment type, items stays empty and the layout is
                // left untouched.
                if (owner.buttonListener instanceof CategoryReportFragment) {
                    // Report pages look up items by choice text, checked id and the group's
                    // PAGE_ID.
                    FormFieldFragment.items = CategoryReportFragment.findPageItems(radiobutton
                            .getText().toString(), pageID,
                            radioFragment.getPAGE_ID());
                } else if (owner.buttonListener instanceof FormFragment) {
                    // Forms filter their items by the group's I_CODE, the choice text and the
                    // checked id.
                    FormFieldFragment.items = FormFragment.filterItemsByParent(radioFragment
                            .getI_CODE(), radiobutton.getText().toString(), pageID);
                }
                Logger.logError(this.getClass(), "Test " + FormFieldFragment.items.size());
                // An empty result removes the previous item views.
                if (owner.buttonListener instanceof CategoryReportFragment
                        || owner.buttonListener instanceof FormFragment) {
                    if (FormFieldFragment.items.size() > 0 && grandLayout != null) {
                        // childCount is taken once, before any removal. After removals, getChildAt
                        // returns null for indexes past the end, and null fails instanceof, so
                        // those steps do nothing. Example: with children [group, A, B], A and B
                        // are removed, then index 2 is passed.
                        int childCount = grandLayout.getChildCount();
                        for (int j = 0; j < childCount; j++) {

                            // RadioGroup extends LinearLayout, so this test removes every other
                            // LinearLayout child but keeps the group itself.
                            if (grandLayout.getChildAt(j) instanceof LinearLayout &&
                                    !(grandLayout.getChildAt(j) instanceof RadioGroup)) {
                                grandLayout.removeViewAt(j);
                                // Steps back so the child that shifted into slot j is checked as
                                // well.
                                j--;
                            }
                        }
                        // This one params object is reused for every item view added below.
                        LinearLayout.LayoutParams
                                layoutParams = new LinearLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                .WRAP_CONTENT);
                        // Margins are in pixels: 5 above and below each new item view.
                        layoutParams.setMargins(0, 5, 0, 5);
                        for (ITEM item : FormFieldFragment.items) {
                            // New item views go after the group and after any children that are
                            // not LinearLayouts. The false argument is passed to every item the
                            // same way.
                            grandLayout.addView(owner
                                            .createItemView(item, item
                                                    .getI_CODE(), false),
                                    layoutParams);
                        }
                        Logger.logError(this.getClass(), "Number of childs:"
                                + grandLayout.getChildCount());
                    } else {
                        // This is the same parent as grandLayout. When grandLayout is null, this
                        // is null too and nothing happens, so removal without rebuilding happens
                        // only when no items were found.
                        LinearLayout grandGrandLayout = (LinearLayout) radioGroup.getParent();
                        if (grandGrandLayout != null) {
                            int childCount = grandGrandLayout.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                if (grandGrandLayout.getChildAt(j) instanceof LinearLayout &&
                                        !(grandGrandLayout.getChildAt(j) instanceof RadioGroup)) {
                                    grandGrandLayout.removeViewAt(j);
                                    j--;
                                }
                            }
                        }
                    }
                }
            }
    }
}
