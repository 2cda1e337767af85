/*
 * Text watcher that refilters the owner's list on every edit, passing the whole current text
 * rather than only the changed range.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class DefaultListFilterTextWatcher implements TextWatcher {

    final TabCategoryFragment owner;

    DefaultListFilterTextWatcher(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Same behaviour as ListFilterTextWatcher: refilters the list with the full current text.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // owner.listAdapter must be set before the first keystroke; clearing the field passes an
        // empty string.
        owner.listAdapter.filter(s.toString());
    }

    public void afterTextChanged(Editable s) {
    }

}
