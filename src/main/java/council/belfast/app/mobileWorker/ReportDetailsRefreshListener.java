/*
 * Pull-to-refresh handler for ReportDetailsFragment. Each pull starts a non-silent
 * MobileWorkerSync that shows no progress display of its own, so the swipe indicator is the only
 * visible progress.
 */
package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class ReportDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ReportDetailsFragment reportDetailsFragment;
    ReportDetailsRefreshListener(ReportDetailsFragment fragment){
        this.reportDetailsFragment = fragment;
    }
    @Override
    public void onRefresh() {
        // Each pull starts a new task with the fragment as callback; onSyncFinished clears the
        // refresh indicator once it completes.
        MobileWorkerSync syncTask = new MobileWorkerSync(reportDetailsFragment,reportDetailsFragment.activity);
        syncTask.setSilent(false);
        syncTask.setShowProgress(false);
        syncTask.start();
    }


}
