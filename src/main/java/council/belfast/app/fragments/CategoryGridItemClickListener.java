/*
 * Grid item click handler that hands each click to TabCategoryFragment.openCategory, so the
 * fragment decides what opening a category does.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class CategoryGridItemClickListener implements AdapterView.OnItemClickListener {

    final TabCategoryFragment owner;

    CategoryGridItemClickListener(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Forwards the position and the clicked view. The row id is ignored.
        owner.openCategory(position, view);
    }

}
