/*
 * Starts a new MobileWorkerSync each time the user swipes to refresh, giving it the stored
 * fragment and that fragment's activity. The sync is set not silent and without its own progress
 * display before start is called.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Runs a MobileWorkerSync with the fragment as its callback, so finishing the sync rebuilds the
 * list.
 */
class ReportHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ReportHistoryFragment fragment;

    ReportHistoryRefreshListener(ReportHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MobileWorkerSync mSyncTask = new MobileWorkerSync(fragment, fragment.activity);
        mSyncTask.setSilent(false);
        mSyncTask.setShowProgress(false);
        mSyncTask.start();
    }
}
