/*
 * List item click handler for a CategoryReportFragment whose body is empty, so a click causes no
 * navigation or data change from here.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Swallows item clicks. Selection state still changes as the list allows.
 */
class CategoryReportNoOpItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryReportFragment owner;

    CategoryReportNoOpItemClickListener(CategoryReportFragment fragment) {
        this.owner = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
    }
}
