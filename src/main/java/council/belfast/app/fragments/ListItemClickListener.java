package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row position to LocationHolder.selectItem.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
   final LocationHolder holder;

   ListItemClickListener(LocationHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.holder.selectItem(position);
   }
}
