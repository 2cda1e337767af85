/*
 * Turns a list row tap into openTab, so the tab order must match the row order. The row view and
 * id are ignored.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the NestedTabsFragment tab at the clicked list position, passed through unchanged.
 */
class NestedTabsItemClickListener implements AdapterView.OnItemClickListener {
  final NestedTabsFragment fragment;
  
  NestedTabsItemClickListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.fragment.openTab(position);
  }
}
