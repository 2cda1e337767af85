/*
 * Reloads the task list when the user pulls to refresh, calling loadData with true; the refresh
 * cancel dialog passes false instead.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class ExpressWorkerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerRefreshListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(true);
    }
}
