/*
 * Links a list tap to the HomeFragment it was built with. Only the row position reaches openTab;
 * the tapped view and the row id are ignored.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row position to HomeFragment.openTab.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
   final HomeFragment holder;

   ListItemClickListener(HomeFragment holder) {
      this.holder = holder;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.holder.openTab(position);
   }
}
