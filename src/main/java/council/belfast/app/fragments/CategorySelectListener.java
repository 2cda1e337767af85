/*
 * Turns the rows checked in a category picker dialog into two strings on the FormFragment.
 * selectedCodes gains each chosen C_ID followed by ':', and pendingValue is rebuilt from empty
 * with each C_NAME followed by ','. Positions run from 0 to categoryNames.size()-1 and are read
 * from selectedForm.getCATEGORIES() at the same index. Each checked index is added as text to
 * unusedNames, and then pendingValue is shown in categoryField and the dialog is dismissed.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;

class CategorySelectListener implements View.OnClickListener {
    final FormFragment fragment;
    final ListView categoryList;
    final CustomEditText categoryField;
    final Dialog dialog;

    CategorySelectListener(FormFragment fragment, ListView listView, CustomEditText editText, Dialog dialog) {
        this.fragment = fragment;

        categoryList = listView;
        categoryField = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray checkedPositions = this.categoryList.getCheckedItemPositions();
        this.fragment.pendingValue = "";
        // The loop has no condition of its own and leaves only through the return in the
        // end-of-list branch.
        for (int i = 0; ; i++) {
            if (i >= FormFragment.categoryNames.size()) {
                // Strip the trailing separators
                if ((this.fragment.selectedCodes.length() > 0) && (this.fragment.pendingValue.length() > 0)) {
                    // Example: rows 0 and 2 named Litter and Graffiti give "Litter,Graffiti,",
                    // which becomes "Litter,Graffiti". With no row checked, pendingValue stays
                    // empty and nothing is cut.
                    this.fragment.selectedCodes = this.fragment.selectedCodes.substring(0, -1 + this.fragment.selectedCodes.length());
                    this.fragment.pendingValue = this.fragment.pendingValue.substring(0, -1 + this.fragment.pendingValue.length());
                }
                categoryField.setText("");
                categoryField.setText(this.fragment.pendingValue);
                this.dialog.dismiss();
                return;
            }
            if (!checkedPositions.get(i))
                continue;
            this.fragment.selectedCodes = (this.fragment.selectedCodes + this.fragment.selectedForm.getCATEGORIES().get(i).getC_ID() + ":");
            this.fragment.pendingValue = (this.fragment.pendingValue + this.fragment.selectedForm.getCATEGORIES().get(i).getC_NAME() + ",");
            this.fragment.unusedNames.add("" + i);
        }
    }
}
