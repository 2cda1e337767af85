/*
 * Text watcher that a TaskDetailsFragment attaches to its status search field. Each change hands
 * the whole current text to the fragment's status adapter filter.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the owning fragment's status list on each text change. Android's Filter applies the
 * results asynchronously.
 */
class TaskStatusSearchTextWatcher implements TextWatcher {

    final TaskDetailsFragment fragment;

    TaskStatusSearchTextWatcher(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }

    @Override
	public void afterTextChanged(Editable editable) {
    }

    @Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // statusAdapter must be assigned before the first keystroke reaches this watcher.
        fragment.statusAdapter.getFilter().filter(charsequence);
    }
}
