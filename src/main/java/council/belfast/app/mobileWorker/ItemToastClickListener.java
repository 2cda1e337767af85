/*
 * Item click handler that logs the click and shows a short toast with the entry at the clicked
 * position in the activity's groupNames. It relies on positions lining up with that list.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import council.belfast.app.utils.Logger;

class ItemToastClickListener implements AdapterView.OnItemClickListener {

    final FilterResultListActivity activity;
    ItemToastClickListener(FilterResultListActivity context) {

        this.activity = context;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Toast the clicked group name


        Logger.logError(getClass(), "onItemClick");
        Toast.makeText(activity,
                "" + activity.groupNames.get(position),
                Toast.LENGTH_SHORT).show();

    }
}
