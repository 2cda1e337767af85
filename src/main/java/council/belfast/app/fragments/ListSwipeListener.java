/*
 * Swipe-to-dismiss callback for the worker list: any row may be swiped, and for each dismissed
 * position it logs the position, records it one lower in the fragment's pendingAnimatePosition and
 * invalidates the shared list adapter.
 */
package council.belfast.app.fragments;

import android.widget.ListView;

import council.belfast.app.utils.Logger;
import council.belfast.app.utils.SwipeDismissTouchListener;

class ListSwipeListener implements SwipeDismissTouchListener.DismissCallback {

    ListSwipeListener(MobileWorkerListFragment mobileworkerlistfragment)
    {
        owner = mobileworkerlistfragment;
    }

    @Override
    public boolean canDismiss(int i)
    {
        return true;
    }

    @Override
    public void onDismissed(ListView listview, int positions[])
    {
        if(positions.length > 0)
            Logger.logError(getClass(), (new StringBuilder()).append(positions[0]).append("--Position REcieved from listener").toString());
        int dismissed[] = positions;
        int count = dismissed.length;
        for(int j = 0; j < count; j++)
        {
            int position = dismissed[j];
            Logger.logError(getClass(), (new StringBuilder()).append("-----switpe listener=====").append(position).toString());
            // For dismissed positions {3, 5}, this sets 2 and then 4, so only the last position,
            // minus one, is left afterwards.
            owner.pendingAnimatePosition = position - 1;
            MobileWorkerListFragment.listAdapter.notifyDataSetInvalidated();
        }

    }

    final council.belfast.app.fragments.MobileWorkerListFragment owner;
}
