package council.belfast.app.mobileWorker;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    private final ReportDetailsFragment reportDetialsFragment;
    RefreshListener2(ReportDetailsFragment fragment){
        this.reportDetialsFragment = fragment;
    }
    @Override
    public void onRefresh() {
        // Each pull starts a new task with the fragment as callback; onSyncFinished clears the
        // refresh indicator once it completes.
        MobileWorkerSync syncTask = new MobileWorkerSync(reportDetialsFragment,reportDetialsFragment.activity);
        syncTask.setSilent(false);
        syncTask.setShowProgress(false);
        syncTask.start();
    }


}
