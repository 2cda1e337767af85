/*
 * Text watcher that, on each text change, passes the whole current text to the owning
 * TabCategoryFragment's grid adapter filter; the before and after callbacks do nothing.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class GridFilterTextWatcher implements TextWatcher {

    final TabCategoryFragment owner;

    GridFilterTextWatcher(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // gridAdapter is read at each keystroke, so it must be assigned before the user can type,
        // or this call throws a NullPointerException.
        owner.gridAdapter.filter(s.toString());
    }

    public void afterTextChanged(Editable s) {
    }

}
