/*
 * Each text change passes the full current text to the filter of the owner's adapter. The before
 * and after callbacks do nothing.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the lookup dialog: filters the list the dialog currently shows.
 */
class HintTextWatcher implements TextWatcher {
    /**
     * The owner is read at every change, so whatever adapter it holds at that moment gets the
     * text.
     */
    final FormFieldFragment owner;

    HintTextWatcher(FormFieldFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The dialog's list adapter is set after this watcher, so it is read on each change.
        owner.adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
