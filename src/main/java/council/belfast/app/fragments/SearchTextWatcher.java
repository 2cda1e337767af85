/*
 * Forwards each change in the search text to the fragment's adapter filter, so the list narrows on
 * every keystroke; the before and after callbacks do nothing.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final AutoRouteFragment fragment;

	SearchTextWatcher(AutoRouteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.adapter.filter(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
