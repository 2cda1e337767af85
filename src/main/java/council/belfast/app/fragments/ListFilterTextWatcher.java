/*
 * Text watcher that, on each text change, passes the whole current text to the owning
 * TabCategoryFragment's list adapter filter; the before and after callbacks do nothing.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class ListFilterTextWatcher implements TextWatcher {

    final TabCategoryFragment owner;

    ListFilterTextWatcher(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // listAdapter is read at each keystroke, so it must be assigned before the user can type,
        // or this call throws a NullPointerException.
        owner.listAdapter.filter(s.toString());
    }

    public void afterTextChanged(Editable s) {
    }

}
