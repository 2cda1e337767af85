/*
 * Item click listener whose handler does nothing, so tapping a row in a list that uses it has no
 * effect.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final FormFragment fragment;

	NoOpItemClickListener(FormFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view,
			int position, long id) {
		// do nothing
	}
}
