/*
 * Swipe-to-refresh handler: each pull creates and executes a new LoadFilterTask bound to the
 * FilterResultListActivity instance.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class FilterResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FilterResultListActivity activity;
    FilterResultRefreshListener(FilterResultListActivity context) {

        this.activity = context;
    }

    @Override
    public void onRefresh() {

        FilterResultListActivity.LoadFilterTask loadFilterTask = activity.new LoadFilterTask();
        loadFilterTask.execute();
    }
}
