package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener3 implements AdapterView.OnItemClickListener {

    final TabCategoryFragment owner;

    ListItemClickListener3(TabCategoryFragment fragment) {
        this.owner = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Forwards the position and the clicked view. The row id is ignored.
        owner.openCategory(position, view);
    }

}
